/*
 * Renders a home-screen prayer widget from values stored in the SharedPreferences that the
 * home_widget plugin passes to onUpdate. For each widget ID, onUpdate builds a new RemoteViews
 * from the prayer_widget layout. It wires tap targets that either open MainActivity with a
 * deep-link URI or send a background broadcast, then fills texts and visibilities from the stored
 * keys. It then applies one of three themes and pushes the result with
 * AppWidgetManager.updateAppWidget. The label helpers turn the stored locale code into fixed
 * captions, and applyRootBackground and setStyledTitleText are called from inside the same
 * per-widget loop. The class has no fields, so nothing but the preferences and resources carries
 * over between updates.
 */
package com.jalsaro.main;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;

import es.antonborri.home_widget.HomeWidgetBackgroundIntent;
import es.antonborri.home_widget.HomeWidgetLaunchIntent;
import es.antonborri.home_widget.HomeWidgetProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extends the plugin's HomeWidgetProvider, whose onUpdate form receives the stored widget data as
 * a SharedPreferences next to the usual AppWidgetManager arguments.
 */
public final class PrayerWidgetProvider extends HomeWidgetProvider {

    /**
     * All preferences except the alarm flags are read once before the loop, so every ID in
     * appWidgetIds gets the same theme, colours, shortcuts and locale. Only the RemoteViews object
     * is built per widget. With an empty appWidgetIds array, the colour is still parsed but no
     * widget is touched.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, SharedPreferences widgetData) {
        // ---- Read locale & preferences ----
        String locale = widgetData.getString("locale", "fa");
        // The switch further down handles only 1, 2 and 3. Any other value leaves the layout's own
        // colours, drawables and box backgrounds in place, and applyRootBackground falls back to
        // its default drawable.
        int theme = widgetData.getInt("widget_theme", 3);
        // applyRootBackground matches this against 40, 50, 60, 70, 80, 90 and 100 exactly. An
        // in-between value such as 75 is not rounded and gets the default background.
        int transparency = widgetData.getInt("widget_tr", 90);
        // The stored value holds hex digits without the leading '#'. Prefixing the default gives
        // "#FF00695C", the eight-digit alpha-first form that Color.parseColor accepts next to
        // six-digit "#RRGGBB". A value parseColor cannot read throws IllegalArgumentException
        // here, before any widget is updated. The colour is used for text in themes 1 and 3; theme
        // 2 does not use it.
        int hexColor = Color.parseColor("#" + widgetData.getString("widget_tc", "FF00695C"));

        // Each slot holds a shortcut index from 0 to 5, where index i controls widget_short_(i+1).
        // The defaults 0, 1 and 2 show the first three shortcuts. Only membership matters below:
        // slot order does not change which buttons appear, and repeated values shrink the set. For
        // example, 4, 4, 1 shows only widget_short_2 and widget_short_5.
        List<Integer> shortcutsList = CollectionsKt.listOf(
                widgetData.getInt("short1", 0),
                widgetData.getInt("short2", 1),
                widgetData.getInt("short3", 2)
        );

        // Each ID gets its own new RemoteViews, and every attribute is set again. updateAppWidget
        // replaces the widget's whole view with this object instead of merging it with what was
        // shown before.
        for (int widgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.prayer_widget);

            // ---- Pending intents (click actions) ----
            HomeWidgetLaunchIntent actHelper = HomeWidgetLaunchIntent.INSTANCE;
            // A tap on the root opens MainActivity carrying this URI as its data. Child views that
            // get their own pending intents below handle their own taps instead.
            views.setOnClickPendingIntent(R.id_2.widget_root, actHelper.getActivity(context, MainActivity.class, Uri.parse("jalsaRo://widget_clicked")));
            // The settings icon and the six shortcuts each open MainActivity with a different URI,
            // so a tap can be told apart by its URI. The trailing "0" comes from concatenating the
            // int literal 0 into the path.
            views.setOnClickPendingIntent(R.id_2.widget_setting, actHelper.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://setting/" + 0)));
            // The shortcut URIs run in slot order: quran, dua, hadith, sahifa, nahj, subjects.
            // Their captions come later from getQuranLabel, getMafatihLabel, getHadithLabel,
            // getSahifaLabel, getNahjLabel and getLibraryLabel, in the same order.
            views.setOnClickPendingIntent(R.id_2.widget_short_1, actHelper.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://quran")));
            views.setOnClickPendingIntent(R.id_2.widget_short_2, actHelper.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://dua")));
            views.setOnClickPendingIntent(R.id_2.widget_short_3, actHelper.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://hadith")));
            views.setOnClickPendingIntent(R.id_2.widget_short_4, actHelper.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://sahifa")));
            views.setOnClickPendingIntent(R.id_2.widget_short_5, actHelper.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://nahj")));
            views.setOnClickPendingIntent(R.id_2.widget_short_6, actHelper.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://subjects")));

            // These pending intents are broadcasts from the home_widget plugin rather than
            // activity launches, so tapping them does not open MainActivity.
            HomeWidgetBackgroundIntent backgroundHelper = HomeWidgetBackgroundIntent.INSTANCE;
            // The refresh view and the countdown view send the same refresh URI. Only one of them
            // is visible at a time, decided from until_str further down, so either one triggers
            // the same action.
            views.setOnClickPendingIntent(R.id_2.until_to_button_refresh, backgroundHelper.getBroadcast(context, Uri.parse("homeWidgetExample://refresh")));
            views.setOnClickPendingIntent(R.id_2.until_to_button, backgroundHelper.getBroadcast(context, Uri.parse("homeWidgetExample://refresh")));
            // The two calendar date blocks send different URIs, switch_1 and switch_2, so the
            // receiver can tell which block was tapped.
            views.setOnClickPendingIntent(R.id_2.widget_calendar_1, backgroundHelper.getBroadcast(context, Uri.parse("homeWidgetExample://switch_1")));
            views.setOnClickPendingIntent(R.id_2.widget_calendar_2, backgroundHelper.getBroadcast(context, Uri.parse("homeWidgetExample://switch_2")));

            // One PendingIntent object serves both reminder views. The locale check below makes
            // exactly one of them visible, and both trigger the same switch_3 action.
            PendingIntent switchEvent = backgroundHelper.getBroadcast(context, Uri.parse("homeWidgetExample://switch_3"));
            views.setOnClickPendingIntent(R.id_2.switch_event_reminder, switchEvent);
            views.setOnClickPendingIntent(R.id_2.switch_event_reminder_2, switchEvent);

            // ---- Alarm flags ----
            boolean a1 = widgetData.getBoolean("alarm_pray1", false);
            // The flags alarm_pray1 to alarm_pray6 pair with widget_alarm_1 to widget_alarm_6
            // further down; a missing key reads as false. The icons use INVISIBLE rather than
            // GONE, so a disabled alarm keeps its space in the layout, unlike hidden shortcuts.
            boolean a2 = widgetData.getBoolean("alarm_pray2", false);
            boolean a3 = widgetData.getBoolean("alarm_pray3", false);
            boolean a4 = widgetData.getBoolean("alarm_pray4", false);
            boolean a5 = widgetData.getBoolean("alarm_pray5", false);
            boolean a6 = widgetData.getBoolean("alarm_pray6", false);

            // ---- Until text / visibility ----
            CharSequence until = widgetData.getString("until_str", getUpdateLabel(String.valueOf(locale)));
            // When until_str is absent, the default passed in is the localized update label, which
            // is never empty. The countdown view then shows that label. Only a stored empty string
            // hides it and shows the refresh view instead; null is treated the same as empty.
            views.setViewVisibility(R.id_2.until_to_button, until == null || until.length() == 0 ? View.GONE : View.VISIBLE);

            // The refresh view always takes the opposite visibility of the countdown view. For
            // example, until_str = "" gives until_to_button GONE and until_to_button_refresh
            // VISIBLE.
            views.setViewVisibility(R.id_2.until_to_button_refresh, until == null || until.length() == 0 ? View.VISIBLE : View.GONE);

            // Both texts are set whatever their visibility, so the hidden view also holds current
            // text.
            views.setTextViewText(R.id_2.until_to_button_refresh, getUpdateLabel(String.valueOf(locale)));
            views.setTextViewText(R.id_2.until_to_button, until);

            // ---- Alarm icons ----
            views.setViewVisibility(R.id_2.widget_alarm_1, a1 ? View.VISIBLE : View.INVISIBLE);
            views.setViewVisibility(R.id_2.widget_alarm_2, a2 ? View.VISIBLE : View.INVISIBLE);
            views.setViewVisibility(R.id_2.widget_alarm_3, a3 ? View.VISIBLE : View.INVISIBLE);
            views.setViewVisibility(R.id_2.widget_alarm_4, a4 ? View.VISIBLE : View.INVISIBLE);
            views.setViewVisibility(R.id_2.widget_alarm_5, a5 ? View.VISIBLE : View.INVISIBLE);
            views.setViewVisibility(R.id_2.widget_alarm_6, a6 ? View.VISIBLE : View.INVISIBLE);

            // ---- Shortcut enable/disable ----
            views.setViewVisibility(R.id_2.widget_short_1, shortcutsList.contains(0) ? View.VISIBLE : View.GONE);
            // Shortcuts use GONE, so a hidden shortcut gives up its space. With the defaults 0, 1
            // and 2, the checks for 3, 4 and 5 fail, and widget_short_4 to widget_short_6 drop out
            // of the layout.
            views.setViewVisibility(R.id_2.widget_short_2, shortcutsList.contains(1) ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id_2.widget_short_3, shortcutsList.contains(2) ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id_2.widget_short_4, shortcutsList.contains(3) ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id_2.widget_short_5, shortcutsList.contains(4) ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id_2.widget_short_6, shortcutsList.contains(5) ? View.VISIBLE : View.GONE);

            // ---- Reminder icon language specific ----
            boolean en = Intrinsics.areEqual(locale, "en");
            // Exactly one reminder view is shown. "en" shows switch_event_reminder_2, and every
            // other code, including "fa", "ur" and "ar", shows switch_event_reminder.
            // Intrinsics.areEqual is a null-safe equals, so a null locale counts as not English.
            views.setViewVisibility(R.id_2.switch_event_reminder, en ? View.GONE : View.VISIBLE);
            views.setViewVisibility(R.id_2.switch_event_reminder_2, en ? View.VISIBLE : View.GONE);

            // ---- Date & city/day/event texts ----
            views.setTextViewText(R.id_2.first_day, widgetData.getString("day1", "title"));
            views.setTextViewText(R.id_2.first_month, widgetData.getString("month1", "title"));
            views.setTextViewText(R.id_2.first_year, widgetData.getString("year1", "title"));
            views.setTextViewText(R.id_2.second_day, widgetData.getString("day2", "title"));
            views.setTextViewText(R.id_2.second_month, widgetData.getString("month2", "title"));
            views.setTextViewText(R.id_2.second_year, widgetData.getString("year2", "title"));
            views.setTextViewText(R.id_2.widget_city, widgetData.getString("city", "title"));
            views.setTextViewText(R.id_2.widget_today, widgetData.getString("weekday", "title"));

            // Events default to an empty string, so with no data the events view is blank rather
            // than showing "title" like the fields above.
            String eventsText = widgetData.getString("events", "");
            views.setTextViewText(R.id_2.calendar_events, eventsText);

            // This toggle uses the myAppWidget scheme, not the homeWidgetExample scheme of every
            // other broadcast here. Code that dispatches on these URIs has to recognise this
            // scheme separately.
            views.setOnClickPendingIntent(R.id_2.widget_event_switch, backgroundHelper.getBroadcast(context, Uri.parse("myAppWidget://updatecounter")));

            // 1. Apply the root background
            applyRootBackground(views, theme, transparency);

            // 2. Apply the styled texts
            setStyledTitleText(R.id_2.widget_title_1, widgetData.getString("title1", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_title_2, widgetData.getString("title2", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_title_3, widgetData.getString("title3", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_title_4, widgetData.getString("title4", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_title_5, widgetData.getString("title5", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_title_6, widgetData.getString("title6", "title"),views,theme);
            // The keys pray1 to pray6 fill widget_pray_1 to widget_pray_6 the same way title1 to
            // title6 fill the title views, including the "title" fallback.
            setStyledTitleText(R.id_2.widget_pray_1, widgetData.getString("pray1", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_pray_2, widgetData.getString("pray2", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_pray_3, widgetData.getString("pray3", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_pray_4, widgetData.getString("pray4", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_pray_5, widgetData.getString("pray5", "title"),views,theme);
            setStyledTitleText(R.id_2.widget_pray_6, widgetData.getString("pray6", "title"),views,theme);
            // Shortcut captions come from the locale rather than from stored text. String.valueOf
            // turns a null locale into the text "null", which no label switch lists. A null locale
            // therefore gets each helper's default caption, and the helpers' own null branch is
            // never reached from here.
            setStyledTitleText(R.id_2.widget_short_1, getQuranLabel(String.valueOf(locale)),views,theme);
            setStyledTitleText(R.id_2.widget_short_2, getMafatihLabel(String.valueOf(locale)),views,theme);
            setStyledTitleText(R.id_2.widget_short_3, getHadithLabel(String.valueOf(locale)),views,theme);
            setStyledTitleText(R.id_2.widget_short_4, getSahifaLabel(String.valueOf(locale)),views,theme);
            setStyledTitleText(R.id_2.widget_short_5, getNahjLabel(String.valueOf(locale)),views,theme);
            setStyledTitleText(R.id_2.widget_short_6, getLibraryLabel(String.valueOf(locale)),views,theme);

            // ---- Apply theme ----
            switch (theme) {
                // Each case sets the same views with its own resources: the seven boxes, shortcut
                // backgrounds and text colours, every other text colour, the icons and the alarm
                // drawables. The themes differ in where text colour comes from. Theme 1 mixes
                // hexColor with R.color entries, theme 2 uses only text_theme_2, and theme 3 uses
                // hexColor everywhere.
                case 1: {
                    // First theme
                    views.setInt(R.id_2.box_0, "setBackgroundResource", R.drawable.circle_shape);
                    views.setInt(R.id_2.box_1, "setBackgroundResource", R.drawable.inner_shape);
                    views.setInt(R.id_2.box_2, "setBackgroundResource", R.drawable.inner_shape);
                    views.setInt(R.id_2.box_3, "setBackgroundResource", R.drawable.inner_shape);
                    views.setInt(R.id_2.box_4, "setBackgroundResource", R.drawable.inner_shape);
                    views.setInt(R.id_2.box_5, "setBackgroundResource", R.drawable.inner_shape);
                    views.setInt(R.id_2.box_6, "setBackgroundResource", R.drawable.inner_shape);

                    views.setInt(R.id_2.widget_short_1, "setBackgroundResource", R.drawable.rounded_shape);
                    views.setInt(R.id_2.widget_short_2, "setBackgroundResource", R.drawable.rounded_shape);
                    views.setInt(R.id_2.widget_short_3, "setBackgroundResource", R.drawable.rounded_shape);
                    views.setInt(R.id_2.widget_short_4, "setBackgroundResource", R.drawable.rounded_shape);
                    views.setInt(R.id_2.widget_short_5, "setBackgroundResource", R.drawable.rounded_shape);
                    views.setInt(R.id_2.widget_short_6, "setBackgroundResource", R.drawable.rounded_shape);

                    // Shortcut text colors
                    views.setTextColor(R.id_2.widget_short_1, context.getColor(R.color.text_theme_13));
                    views.setTextColor(R.id_2.widget_short_2, context.getColor(R.color.text_theme_13));
                    views.setTextColor(R.id_2.widget_short_3, context.getColor(R.color.text_theme_13));
                    views.setTextColor(R.id_2.widget_short_4, context.getColor(R.color.text_theme_13));
                    views.setTextColor(R.id_2.widget_short_5, context.getColor(R.color.text_theme_13));
                    views.setTextColor(R.id_2.widget_short_6, context.getColor(R.color.text_theme_13));

                    // Base text colors
                    views.setTextColor(R.id_2.first_day, hexColor);
                    views.setTextColor(R.id_2.first_month, hexColor);
                    views.setTextColor(R.id_2.first_year, hexColor);
                    views.setTextColor(R.id_2.second_day, hexColor);
                    views.setTextColor(R.id_2.second_month, hexColor);
                    views.setTextColor(R.id_2.second_year, hexColor);
                    views.setTextColor(R.id_2.widget_city, hexColor);
                    views.setTextColor(R.id_2.until_to_button, hexColor);
                    views.setTextColor(R.id_2.until_to_button_refresh, hexColor);
                    views.setTextColor(R.id_2.calendar_events, hexColor);
                    // R.id_2.Data gets a colour in every theme, but this class never sets its
                    // text, so its content comes from the layout.
                    views.setTextColor(R.id_2.Data, hexColor);
                    views.setTextColor(R.id_2.widget_today, hexColor);

                    // Prayer sections (incl. title views)
                    views.setTextColor(R.id_2.widget_pray_1, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_title_1, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_pray_2, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_title_2, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_pray_3, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_title_3, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_pray_4, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_title_4, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_pray_5, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_title_5, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_pray_6, context.getColor(R.color.text_theme_12));
                    views.setTextColor(R.id_2.widget_title_6, context.getColor(R.color.text_theme_12));

                    // Icon drawables
                    views.setTextViewCompoundDrawables(R.id_2.switch_event_reminder, R.drawable.ic_baseline_change_circle_24, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.switch_event_reminder_2, R.drawable.ic_baseline_change_circle_24, 0, 0, 0);


                    views.setImageViewResource(R.id_2.widget_setting, R.drawable.ic_baseline_settings_24);
                    views.setImageViewResource(R.id_2.location_icon, R.drawable.map_marker);
                    views.setImageViewResource(R.id_2.widget_event_switch, R.drawable.calendar_check);

                    views.setTextViewCompoundDrawables(R.id_2.until_to_button_refresh, R.drawable.ic_baseline_refresh_24, 0, 0, 0);

                    // Themes 1 and 2 use the same shortcut icons; only theme 3 switches to the _2
                    // variants.
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_1, R.drawable.quran, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_2, R.drawable.dua, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_3, R.drawable.hadith, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_4, R.drawable.sahifa, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_5, R.drawable.nahj, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_6, R.drawable.subjects, 0, 0, 0);

                    // Alarm icons
                    views.setImageViewResource(R.id_2.widget_alarm_1, R.drawable.volume_high);
                    views.setImageViewResource(R.id_2.widget_alarm_2, R.drawable.volume_high);
                    views.setImageViewResource(R.id_2.widget_alarm_3, R.drawable.volume_high);
                    views.setImageViewResource(R.id_2.widget_alarm_4, R.drawable.volume_high);
                    views.setImageViewResource(R.id_2.widget_alarm_5, R.drawable.volume_high);
                    views.setImageViewResource(R.id_2.widget_alarm_6, R.drawable.volume_high);
                    break;
                }
                case 2: {
                    // Theme 2 gives box_0 the same inner_shape_2 as the other boxes. Its reminder,
                    // settings, location, calendar, refresh and alarm icons switch to the white or
                    // alternative drawables.
                    views.setInt(R.id_2.box_0, "setBackgroundResource", R.drawable.inner_shape_2);
                    views.setInt(R.id_2.box_1, "setBackgroundResource", R.drawable.inner_shape_2);
                    views.setInt(R.id_2.box_2, "setBackgroundResource", R.drawable.inner_shape_2);
                    views.setInt(R.id_2.box_3, "setBackgroundResource", R.drawable.inner_shape_2);
                    views.setInt(R.id_2.box_4, "setBackgroundResource", R.drawable.inner_shape_2);
                    views.setInt(R.id_2.box_5, "setBackgroundResource", R.drawable.inner_shape_2);
                    views.setInt(R.id_2.box_6, "setBackgroundResource", R.drawable.inner_shape_2);

                    views.setInt(R.id_2.widget_short_1, "setBackgroundResource", R.drawable.rounded_shape_2);
                    views.setInt(R.id_2.widget_short_2, "setBackgroundResource", R.drawable.rounded_shape_2);
                    views.setInt(R.id_2.widget_short_3, "setBackgroundResource", R.drawable.rounded_shape_2);
                    views.setInt(R.id_2.widget_short_4, "setBackgroundResource", R.drawable.rounded_shape_2);
                    views.setInt(R.id_2.widget_short_5, "setBackgroundResource", R.drawable.rounded_shape_2);
                    views.setInt(R.id_2.widget_short_6, "setBackgroundResource", R.drawable.rounded_shape_2);

                    // Theme 2 does not use hexColor: every text view, shortcuts included, takes
                    // text_theme_2, so the stored widget_tc value has no visible effect in this
                    // theme.
                    views.setTextColor(R.id_2.widget_short_1, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_short_2, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_short_3, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_short_4, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_short_5, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_short_6, context.getColor(R.color.text_theme_2));

                    views.setTextColor(R.id_2.first_day, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.first_month, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.first_year, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.second_day, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.second_month, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.second_year, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_city, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.until_to_button, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.until_to_button_refresh, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.calendar_events, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.Data, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_today, context.getColor(R.color.text_theme_2));

                    views.setTextColor(R.id_2.widget_pray_1, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_title_1, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_pray_2, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_title_2, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_pray_3, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_title_3, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_pray_4, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_title_4, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_pray_5, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_title_5, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_pray_6, context.getColor(R.color.text_theme_2));
                    views.setTextColor(R.id_2.widget_title_6, context.getColor(R.color.text_theme_2));

                    views.setTextViewCompoundDrawables(R.id_2.switch_event_reminder, R.drawable.ic_baseline_change_circle_24_white, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.switch_event_reminder_2, R.drawable.ic_baseline_change_circle_24_white, 0, 0, 0);


                    views.setImageViewResource(R.id_2.widget_setting, R.drawable.ic_baseline_settings_24_white);
                    views.setImageViewResource(R.id_2.location_icon, R.drawable.ic_baseline_location_on_24);
                    views.setImageViewResource(R.id_2.widget_event_switch, R.drawable.ic_baseline_calendar_today_24);

                    views.setTextViewCompoundDrawables(R.id_2.until_to_button_refresh, R.drawable.ic_baseline_refresh_24_white, 0, 0, 0);

                    views.setTextViewCompoundDrawables(R.id_2.widget_short_1, R.drawable.quran, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_2, R.drawable.dua, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_3, R.drawable.hadith, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_4, R.drawable.sahifa, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_5, R.drawable.nahj, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_6, R.drawable.subjects, 0, 0, 0);

                    views.setImageViewResource(R.id_2.widget_alarm_1, R.drawable.volume_high_white);
                    views.setImageViewResource(R.id_2.widget_alarm_2, R.drawable.volume_high_white);
                    views.setImageViewResource(R.id_2.widget_alarm_3, R.drawable.volume_high_white);
                    views.setImageViewResource(R.id_2.widget_alarm_4, R.drawable.volume_high_white);
                    views.setImageViewResource(R.id_2.widget_alarm_5, R.drawable.volume_high_white);
                    views.setImageViewResource(R.id_2.widget_alarm_6, R.drawable.volume_high_white);
                    break;
                }
                case 3: {
                    // Theme 3 uses inner_shape_3 for all seven boxes, including box_0.
                    views.setInt(R.id_2.box_0, "setBackgroundResource", R.drawable.inner_shape_3);
                    views.setInt(R.id_2.box_1, "setBackgroundResource", R.drawable.inner_shape_3);
                    views.setInt(R.id_2.box_2, "setBackgroundResource", R.drawable.inner_shape_3);
                    views.setInt(R.id_2.box_3, "setBackgroundResource", R.drawable.inner_shape_3);
                    views.setInt(R.id_2.box_4, "setBackgroundResource", R.drawable.inner_shape_3);
                    views.setInt(R.id_2.box_5, "setBackgroundResource", R.drawable.inner_shape_3);
                    views.setInt(R.id_2.box_6, "setBackgroundResource", R.drawable.inner_shape_3);

                    views.setInt(R.id_2.widget_short_1, "setBackgroundResource", R.drawable.rounded_shape_3);
                    views.setInt(R.id_2.widget_short_2, "setBackgroundResource", R.drawable.rounded_shape_3);
                    views.setInt(R.id_2.widget_short_3, "setBackgroundResource", R.drawable.rounded_shape_3);
                    views.setInt(R.id_2.widget_short_4, "setBackgroundResource", R.drawable.rounded_shape_3);
                    views.setInt(R.id_2.widget_short_5, "setBackgroundResource", R.drawable.rounded_shape_3);
                    views.setInt(R.id_2.widget_short_6, "setBackgroundResource", R.drawable.rounded_shape_3);

                    // In theme 3, hexColor colours every text view, shortcut captions included.
                    // The stored widget_tc value alone therefore sets the widget's text colour.
                    views.setTextColor(R.id_2.widget_short_1, hexColor);
                    views.setTextColor(R.id_2.widget_short_2, hexColor);
                    views.setTextColor(R.id_2.widget_short_3, hexColor);
                    views.setTextColor(R.id_2.widget_short_4, hexColor);
                    views.setTextColor(R.id_2.widget_short_5, hexColor);
                    views.setTextColor(R.id_2.widget_short_6, hexColor);

                    views.setTextColor(R.id_2.first_day, hexColor);
                    views.setTextColor(R.id_2.first_month, hexColor);
                    views.setTextColor(R.id_2.first_year, hexColor);
                    views.setTextColor(R.id_2.second_day, hexColor);
                    views.setTextColor(R.id_2.second_month, hexColor);
                    views.setTextColor(R.id_2.second_year, hexColor);
                    views.setTextColor(R.id_2.widget_city, hexColor);
                    views.setTextColor(R.id_2.until_to_button, hexColor);
                    views.setTextColor(R.id_2.until_to_button_refresh, hexColor);

                    views.setTextColor(R.id_2.calendar_events, hexColor);
                    views.setTextColor(R.id_2.Data, hexColor);
                    views.setTextColor(R.id_2.widget_today, hexColor);

                    views.setTextColor(R.id_2.widget_pray_1, hexColor);
                    views.setTextColor(R.id_2.widget_title_1, hexColor);
                    views.setTextColor(R.id_2.widget_pray_2, hexColor);
                    views.setTextColor(R.id_2.widget_title_2, hexColor);
                    views.setTextColor(R.id_2.widget_pray_3, hexColor);
                    views.setTextColor(R.id_2.widget_title_3, hexColor);
                    views.setTextColor(R.id_2.widget_pray_4, hexColor);
                    views.setTextColor(R.id_2.widget_title_4, hexColor);
                    views.setTextColor(R.id_2.widget_pray_5, hexColor);
                    views.setTextColor(R.id_2.widget_title_5, hexColor);
                    views.setTextColor(R.id_2.widget_pray_6, hexColor);
                    views.setTextColor(R.id_2.widget_title_6, hexColor);

                    // Theme 3 reuses the theme 1 icons for reminder, settings, location, calendar
                    // and refresh. It uses the _2 shortcut icons and volume_high_green for alarms.
                    views.setTextViewCompoundDrawables(R.id_2.switch_event_reminder, R.drawable.ic_baseline_change_circle_24, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.switch_event_reminder_2, R.drawable.ic_baseline_change_circle_24, 0, 0, 0);



                    views.setImageViewResource(R.id_2.widget_setting, R.drawable.ic_baseline_settings_24);
                    views.setImageViewResource(R.id_2.location_icon, R.drawable.map_marker);
                    views.setImageViewResource(R.id_2.widget_event_switch, R.drawable.calendar_check);

                    views.setTextViewCompoundDrawables(R.id_2.until_to_button_refresh, R.drawable.ic_baseline_refresh_24, 0, 0, 0);

                    views.setTextViewCompoundDrawables(R.id_2.widget_short_1, R.drawable.quran_2, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_2, R.drawable.dua_2, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_3, R.drawable.hadith_2, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_4, R.drawable.sahifa_2, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_5, R.drawable.nahj_2, 0, 0, 0);
                    views.setTextViewCompoundDrawables(R.id_2.widget_short_6, R.drawable.subjects_2, 0, 0, 0);

                    views.setImageViewResource(R.id_2.widget_alarm_1, R.drawable.volume_high_green);
                    views.setImageViewResource(R.id_2.widget_alarm_2, R.drawable.volume_high_green);
                    views.setImageViewResource(R.id_2.widget_alarm_3, R.drawable.volume_high_green);
                    views.setImageViewResource(R.id_2.widget_alarm_4, R.drawable.volume_high_green);
                    views.setImageViewResource(R.id_2.widget_alarm_5, R.drawable.volume_high_green);
                    views.setImageViewResource(R.id_2.widget_alarm_6, R.drawable.volume_high_green);
                    break;
                }
            }

            // Final update
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }

    /**
     * Maps a locale code to the widget_short_1 caption. "en" gives a capitalised English word,
     * "fa", "ur" and "ar" each give a native-script word, and any other code, such as "de", gets
     * the lowercase fallback. The null check comes first because switching on a null String throws
     * NullPointerException.
     */
    public final String getQuranLabel(String locale) {
        if (locale == null) {
            return "quran";
        }
        switch (locale) {
            case "en":
                return "Quran";
            case "fa":
                return "قرآن";
            case "ur":
                return "قرآن";
            case "ar":
                return "قرآن";
            default:
                return "quran";
        }
    }

    /**
     * Supplies the widget_short_2 caption, with the same null, locale and fallback rules as
     * getQuranLabel.
     */
    public final String getMafatihLabel(String locale) {
        if (locale == null) {
            return "mafatih";
        }
        switch (locale) {
            case "en":
                return "Mafatih";
            case "fa":
                return "مفاتیح";
            case "ur":
                return "مفاتیح";
            case "ar":
                return "مفاتيح";
            default:
                return "mafatih";
        }
    }

    /**
     * Supplies the widget_short_3 caption, with the same null, locale and fallback rules as
     * getQuranLabel.
     */
    public final String getHadithLabel(String locale) {
        if (locale == null) {
            return "hadith";
        }
        switch (locale) {
            case "en":
                return "Hadith";
            case "fa":
                return "حدیث";
            case "ur":
                return "حدیث";
            case "ar":
                return "حدیث";
            default:
                return "hadith";
        }
    }

    /**
     * Supplies the widget_short_4 caption. The "fa", "ur" and "ar" cases each return their own
     * literal, and unknown codes fall back to lowercase "sahifa".
     */
    public final String getSahifaLabel(String locale) {
        if (locale == null) {
            return "sahifa";
        }
        switch (locale) {
            case "en":
                return "Sahifa";
            case "fa":
                return "صحیفه";
            case "ur":
                return "صحیفہ";
            case "ar":
                return "صحيفه";
            default:
                return "sahifa";
        }
    }

    /**
     * Supplies the widget_short_5 caption, with the same rules. Unknown codes and null give
     * lowercase "nahj", while "en" gives the capitalised form.
     */
    public final String getNahjLabel(String locale) {
        if (locale == null) {
            return "nahj";
        }
        switch (locale) {
            case "en":
                return "Nahj";
            case "fa":
                return "نهج";
            case "ur":
                return "نہج";
            case "ar":
                return "نهج";
            default:
                return "nahj";
        }
    }

    /**
     * Supplies the widget_short_6 caption. Null and unknown codes return "subjects", the same word
     * as this shortcut's URI path, while "en" returns "Library", so English and fallback captions
     * use different words here.
     */
    public final String getLibraryLabel(String locale) {
        if (locale == null) {
            return "subjects";
        }
        switch (locale) {
            case "en":
                return "Library";
            case "fa":
                return "کتابخانه";
            case "ur":
                return "کتب خانہ";
            case "ar":
                return "\u0627\u0644\u0645\u06a9\u062a\u0628\u0629";
            default:
                return "subjects";
        }
    }

    /**
     * Supplies both the refresh view's text and the default countdown text in onUpdate. Unlike the
     * shortcut helpers, "en", null and unknown codes all return the same lowercase "update".
     */
    public final String getUpdateLabel(String locale) {
        if (locale == null) {
            return "update";
        }
        switch (locale) {
            case "en":
                return "update";
            case "fa":
                return "بروزرسانی";
            case "ur":
                return "اپ ڈیٹ";
            case "ar":
                return "تحديث";
            default:
                return "update";
        }
    }


    // Picks the root background drawable from the theme and the transparency level
    public final void applyRootBackground(RemoteViews views, int theme, int transparency) {

        // This default is the drawable for the preference defaults read in onUpdate (theme 3,
        // transparency 90). So a widget with no saved settings gets the same background whether or
        // not those keys exist.
        int bgRes = R.drawable.outer_rounded_shape_3_90; // default

        // THEME 1
        if (theme == 1) {
            // The ifs are not chained with else, but each compares for equality with a different
            // value, so at most one can match; no match keeps the default. For example, theme 1
            // with 70 gives outer_rounded_shape_1_70, while theme 1 with 65 keeps
            // outer_rounded_shape_3_90.
            if (transparency == 40) bgRes = R.drawable.outer_rounded_shape_1_40;
            if (transparency == 50) bgRes = R.drawable.outer_rounded_shape_1_50;
            if (transparency == 60) bgRes = R.drawable.outer_rounded_shape_1_60;
            if (transparency == 70) bgRes = R.drawable.outer_rounded_shape_1_70;
            if (transparency == 80) bgRes = R.drawable.outer_rounded_shape_1_80;
            if (transparency == 90) bgRes = R.drawable.outer_rounded_shape_1_90;
            if (transparency == 100) bgRes = R.drawable.outer_rounded_shape_1_100;
        }

        // THEME 2
        if (theme == 2) {
            // Same ladder for theme 2; for example, transparency 100 gives
            // outer_rounded_shape_2_100, and 95 keeps the theme 3 default.
            if (transparency == 40) bgRes = R.drawable.outer_rounded_shape_2_40;
            if (transparency == 50) bgRes = R.drawable.outer_rounded_shape_2_50;
            if (transparency == 60) bgRes = R.drawable.outer_rounded_shape_2_60;
            if (transparency == 70) bgRes = R.drawable.outer_rounded_shape_2_70;
            if (transparency == 80) bgRes = R.drawable.outer_rounded_shape_2_80;
            if (transparency == 90) bgRes = R.drawable.outer_rounded_shape_2_90;
            if (transparency == 100) bgRes = R.drawable.outer_rounded_shape_2_100;
        }

        // THEME 3
        if (theme == 3) {
            // For theme 3 with 90, the match assigns the same drawable the default already holds,
            // so the result does not depend on whether this check runs.
            if (transparency == 40) bgRes = R.drawable.outer_rounded_shape_3_40;
            if (transparency == 50) bgRes = R.drawable.outer_rounded_shape_3_50;
            if (transparency == 60) bgRes = R.drawable.outer_rounded_shape_3_60;
            if (transparency == 70) bgRes = R.drawable.outer_rounded_shape_3_70;
            if (transparency == 80) bgRes = R.drawable.outer_rounded_shape_3_80;
            if (transparency == 90) bgRes = R.drawable.outer_rounded_shape_3_90;
            if (transparency == 100) bgRes = R.drawable.outer_rounded_shape_3_100;
        }

        // Apply background
        views.setInt(R.id_2.widget_root, "setBackgroundResource", bgRes);

    }

    // Sets the text as a spannable carrying a normal style span
    public final void setStyledTitleText(int viewId, String title, RemoteViews views, int theme) {
        // Wraps the title in a SpannableString so the RemoteViews receives a CharSequence.
        // StyleSpan(Typeface.NORMAL) marks the text with regular style instead of any bold or
        // italic.
        SpannableString spannable = new SpannableString(title);
        // The span runs from index 0 to title.length(), covering every character; the last
        // argument 0 passes no span flags.
        if (title != null) {
            spannable.setSpan(
                    new StyleSpan(Typeface.NORMAL),
                    0,
                    title.length(),
                    0
            );
        }
        // Only the text is set here. The colours and backgrounds of these same views are set
        // afterwards in onUpdate's theme switch.
        views.setTextViewText(viewId, spannable);


    }

}

/*
 * Builds a home-screen widget of up to thirteen shortcut buttons, using values read from the
 * SharedPreferences that the HomeWidgetProvider base class passes to onUpdate. onUpdate reads the
 * theme, transparency and text colour once. It then builds a fresh RemoteViews for every widget id
 * and pushes it to the AppWidgetManager. Each button gets a launch intent, a label, a visibility,
 * a top icon, a background chosen by applyBackground, and the shared text colour. No state is kept
 * between calls, so each update depends only on the current contents of widgetData.
 */
package com.jalsaro.main;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;

import es.antonborri.home_widget.HomeWidgetLaunchIntent;
import es.antonborri.home_widget.HomeWidgetProvider;

import kotlin.collections.CollectionsKt;

public final class PrayerWidgetProvider4 extends HomeWidgetProvider {
    /**
     * Runs whenever the host requests an update. All per-button settings are re-read inside the
     * loop, so every widget id in appWidgetIds is rendered from the same stored preferences and
     * looks identical.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, SharedPreferences widgetData) {
        // When the keys are absent, the theme defaults to 3 and the transparency to 90.
        // applyBackground maps that pair to outer_rounded_shape_3_90.
        int theme = widgetData.getInt("widget_theme_4", 3);
        int trans = widgetData.getInt("widget_tr_4", 90);

        // Theme 2 takes its text colour from a colour resource and ignores widget_tc_4. Every
        // other theme prepends "#" to the stored hex string, so the default "FF00695C" becomes
        // "#FF00695C", an opaque ARGB colour. Color.parseColor throws IllegalArgumentException on
        // a string it cannot parse, which ends the update before any widget is refreshed.
        int tc = theme == 2 ? context.getColor(R.color.text_theme_2) : Color.parseColor("#" + widgetData.getString("widget_tc_4", "FF00695C"));

        for (int widgetId : appWidgetIds) {
            // A new RemoteViews is created per widget id, so settings applied to one widget never
            // carry over to the next.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.prayer_widget_4);

            HomeWidgetLaunchIntent homeWidget = HomeWidgetLaunchIntent.INSTANCE;

            // The URI's last path segment runs from 1 to 13 and matches the N in
            // widget_short_w4_N. The target is MainActivity in every case, so this number is the
            // only thing in the intent that tells the taps apart.
            views.setOnClickPendingIntent(R.id.widget_short_w4_1, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/1")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_2, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/2")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_3, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/3")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_4, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/4")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_5, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/5")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_6, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/6")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_7, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/7")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_8, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/8")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_9, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/9")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_10, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/10")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_11, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/11")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_12, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/12")));
            views.setOnClickPendingIntent(R.id.widget_short_w4_13, homeWidget.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://shortcuts/13")));

            // Only the first five shortcuts are visible when nothing is stored. Buttons 6 to 13
            // stay hidden until their short_w4_N key is set to true.
            boolean bl1 = widgetData.getBoolean("short_w4_1", true);
            boolean bl2 = widgetData.getBoolean("short_w4_2", true);
            boolean bl3 = widgetData.getBoolean("short_w4_3", true);
            boolean bl4 = widgetData.getBoolean("short_w4_4", true);
            boolean bl5 = widgetData.getBoolean("short_w4_5", true);
            boolean bl6 = widgetData.getBoolean("short_w4_6", false);
            boolean bl7 = widgetData.getBoolean("short_w4_7", false);
            boolean bl8 = widgetData.getBoolean("short_w4_8", false);
            boolean bl9 = widgetData.getBoolean("short_w4_9", false);
            boolean bl10 = widgetData.getBoolean("short_w4_10", false);
            boolean bl11 = widgetData.getBoolean("short_w4_11", false);
            boolean bl12 = widgetData.getBoolean("short_w4_12", false);
            boolean bl13 = widgetData.getBoolean("short_w4_13", false);

            // Labels default to an empty string, so a visible button with no stored label shows
            // only its icon.
            String w1 = widgetData.getString("short_w4_1_str", "");
            String w2 = widgetData.getString("short_w4_2_str", "");
            String w3 = widgetData.getString("short_w4_3_str", "");
            String w4 = widgetData.getString("short_w4_4_str", "");
            String w5 = widgetData.getString("short_w4_5_str", "");
            String w6 = widgetData.getString("short_w4_6_str", "");
            String w7 = widgetData.getString("short_w4_7_str", "");
            String w8 = widgetData.getString("short_w4_8_str", "");
            String w9 = widgetData.getString("short_w4_9_str", "");
            String w10 = widgetData.getString("short_w4_10_str", "");
            String w11 = widgetData.getString("short_w4_11_str", "");
            String w12 = widgetData.getString("short_w4_12_str", "");
            String w13 = widgetData.getString("short_w4_13_str", "");

            views.setTextViewText(R.id.widget_short_w4_1, w1);
            views.setTextViewText(R.id.widget_short_w4_2, w2);
            views.setTextViewText(R.id.widget_short_w4_3, w3);
            views.setTextViewText(R.id.widget_short_w4_4, w4);
            views.setTextViewText(R.id.widget_short_w4_5, w5);
            views.setTextViewText(R.id.widget_short_w4_6, w6);
            views.setTextViewText(R.id.widget_short_w4_7, w7);
            views.setTextViewText(R.id.widget_short_w4_8, w8);
            views.setTextViewText(R.id.widget_short_w4_9, w9);
            views.setTextViewText(R.id.widget_short_w4_10, w10);
            views.setTextViewText(R.id.widget_short_w4_11, w11);
            views.setTextViewText(R.id.widget_short_w4_12, w12);
            views.setTextViewText(R.id.widget_short_w4_13, w13);

            // View.GONE removes a hidden button from layout entirely, rather than leaving an empty
            // gap as View.INVISIBLE would. The visible buttons therefore close up around it.
            views.setViewVisibility(R.id.widget_short_w4_1, bl1 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_2, bl2 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_3, bl3 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_4, bl4 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_5, bl5 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_6, bl6 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_7, bl7 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_8, bl8 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_9, bl9 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_10, bl10 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_11, bl11 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_12, bl12 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.widget_short_w4_13, bl13 ? View.VISIBLE : View.GONE);

            // The arguments are left, top, right and bottom drawables, so the icon sits above the
            // label. Theme 2 uses the plain drawable and every other theme uses the "_2" variant,
            // so the icon follows the same theme-2 switch as the text colour.
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_1, 0, theme == 2 ? R.drawable.quran : R.drawable.quran_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_2, 0, theme == 2 ? R.drawable.dua : R.drawable.dua_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_3, 0, theme == 2 ? R.drawable.hadith : R.drawable.hadith_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_4, 0, theme == 2 ? R.drawable.sahifa : R.drawable.sahifa_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_5, 0, theme == 2 ? R.drawable.nahj : R.drawable.nahj_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_6, 0, theme == 2 ? R.drawable.subjects : R.drawable.subjects_2, 0, 0);
            // Buttons 7 to 13 all use the same quran icon pair as button 1; only their label and
            // launch URI tell them apart.
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_7, 0, theme == 2 ? R.drawable.quran : R.drawable.quran_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_8, 0, theme == 2 ? R.drawable.quran : R.drawable.quran_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_9, 0, theme == 2 ? R.drawable.quran : R.drawable.quran_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_10, 0, theme == 2 ? R.drawable.quran : R.drawable.quran_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_11, 0, theme == 2 ? R.drawable.quran : R.drawable.quran_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_12, 0, theme == 2 ? R.drawable.quran : R.drawable.quran_2, 0, 0);
            views.setTextViewCompoundDrawables(R.id.widget_short_w4_13, 0, theme == 2 ? R.drawable.quran : R.drawable.quran_2, 0, 0);

            // Collecting the thirteen ids here lets background and text colour be applied in a
            // single loop. Each button receives the same theme, transparency and colour, so a
            // change to those rules only needs making once.
            List<Integer> viewIds = CollectionsKt.listOf(new Integer[]{R.id.widget_short_w4_1, R.id.widget_short_w4_2, R.id.widget_short_w4_3, R.id.widget_short_w4_4, R.id.widget_short_w4_5, R.id.widget_short_w4_6, R.id.widget_short_w4_7, R.id.widget_short_w4_8, R.id.widget_short_w4_9, R.id.widget_short_w4_10, R.id.widget_short_w4_11, R.id.widget_short_w4_12, R.id.widget_short_w4_13});
            for (int viewId : viewIds) {
                applyBackground(views, theme, trans, viewId);
                // tc was resolved once before the widget loop, so every button on every widget
                // gets the same colour.
                views.setTextColor(viewId, tc);
            }
            // updateAppWidget replaces the whole previous content of this widget with the
            // RemoteViews built above.
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }

    // Picks the rounded background for the theme and transparency; unknown values fall back to theme 3 at 90.
    public final void applyBackground(RemoteViews views, int theme, int trans, int viewId) {
        // d is set before any theme check so it always holds a valid drawable id when setInt runs,
        // even when no branch below matches. For example, theme 1 with 70 yields
        // outer_rounded_shape_1_70, while theme 4 with 70 matches no block and stays at
        // outer_rounded_shape_3_90.
        int d = R.drawable.outer_rounded_shape_3_90;
        if (theme == 1) {
            d = R.drawable.outer_rounded_shape_3_90;
            if (trans == 40) d = R.drawable.outer_rounded_shape_1_40;
            if (trans == 50) d = R.drawable.outer_rounded_shape_1_50;
            if (trans == 60) d = R.drawable.outer_rounded_shape_1_60;
            if (trans == 70) d = R.drawable.outer_rounded_shape_1_70;
            if (trans == 80) d = R.drawable.outer_rounded_shape_1_80;
            if (trans == 90) d = R.drawable.outer_rounded_shape_1_90;
            if (trans == 100) d = R.drawable.outer_rounded_shape_1_100;
        }
        // Each theme block changes d only on an exact transparency of 40, 50, 60, 70, 80, 90 or
        // 100. For example, theme 2 with 80 gives outer_rounded_shape_2_80, but theme 2 with 85
        // keeps outer_rounded_shape_3_90, pairing a theme-3 background with theme-2 text and
        // icons.
        if (theme == 2) {
            if (trans == 40) d = R.drawable.outer_rounded_shape_2_40;
            if (trans == 50) d = R.drawable.outer_rounded_shape_2_50;
            if (trans == 60) d = R.drawable.outer_rounded_shape_2_60;
            if (trans == 70) d = R.drawable.outer_rounded_shape_2_70;
            if (trans == 80) d = R.drawable.outer_rounded_shape_2_80;
            if (trans == 90) d = R.drawable.outer_rounded_shape_2_90;
            if (trans == 100) d = R.drawable.outer_rounded_shape_2_100;
        }
        // The theme-3 block makes the result for theme 3 independent of the starting value of d.
        // For example, 100 gives outer_rounded_shape_3_100, and any unlisted value gives
        // outer_rounded_shape_3_90.
        if (theme == 3) {
            if (trans == 40) d = R.drawable.outer_rounded_shape_3_40;
            if (trans == 50) d = R.drawable.outer_rounded_shape_3_50;
            if (trans == 60) d = R.drawable.outer_rounded_shape_3_60;
            if (trans == 70) d = R.drawable.outer_rounded_shape_3_70;
            if (trans == 80) d = R.drawable.outer_rounded_shape_3_80;
            if (trans == 90) d = R.drawable.outer_rounded_shape_3_90;
            if (trans == 100) d = R.drawable.outer_rounded_shape_3_100;
        }
        // RemoteViews cannot hold a direct reference to a view. It records the method name and
        // argument, and the host calls View.setBackgroundResource with d on the button when it
        // applies these views.
        views.setInt(viewId, "setBackgroundResource", d);
    }
}

/*
 * Renders a home-screen widget with six prayer rows, two day and month pairs, a weekday, and
 * either a countdown button or a refresh button. Every value comes from the SharedPreferences that
 * the HomeWidgetProvider base class passes to onUpdate. onUpdate reads the shared settings once.
 * For each widget id it then builds a fresh RemoteViews from prayer_widget_3, wires the click
 * intents, fills the texts and alarm icons, styles the views by theme and pushes the result with
 * updateAppWidget. applyOuterShape, setSpannedText and getUpdateLabel are helpers that onUpdate
 * calls, and none of them keeps state between calls. Keys ending in _3 hold this widget's own
 * look, while the content keys have no suffix.
 */
package com.jalsaro.main;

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

import es.antonborri.home_widget.HomeWidgetBackgroundIntent;
import es.antonborri.home_widget.HomeWidgetLaunchIntent;
import es.antonborri.home_widget.HomeWidgetProvider;

import kotlin.text.StringsKt;

/**
 * Has no fields, so an update depends only on the preferences passed in and the context; each call
 * to onUpdate rebuilds every styled view from those values.
 */
public final class PrayerWidgetProvider3 extends HomeWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, SharedPreferences sharedPreferences) {
        // The locale picks the update label and, for themes 1 to 3, which background the sixth box
        // gets; it is en when the key is missing.
        String locale = sharedPreferences.getString("locale", "en");
        // Theme falls back to 3 and transparency to 90, the same pair applyOuterShape starts from,
        // so an unset widget gets outer_rounded_shape_3_90.
        int theme = sharedPreferences.getInt("widget_theme_3", 3);
        int transparency = sharedPreferences.getInt("widget_tr_3", 90);
        // The stored value is hex without the hash, e.g. the default FF00695C becomes #FF00695C
        // and is read as ARGB. A string Color.parseColor cannot read throws
        // IllegalArgumentException here, before any id is drawn. Only themes 1 and 3 use this
        // colour; theme 2 takes its colour from a resource.
        int parseColor = Color.parseColor("#" + sharedPreferences.getString("widget_tc_3", "FF00695C"));
        // The settings read above are shared by every id, but each id gets its own RemoteViews, so
        // one id's views are never handed to another.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_widget_3);
            HomeWidgetLaunchIntent launchIntent = HomeWidgetLaunchIntent.INSTANCE;
            // Tapping the widget body opens MainActivity with a widget_clicked URI, and the
            // settings icon opens the same activity with a setting URI, so the app can tell the
            // two taps apart by the data it receives.
            remoteViews.setOnClickPendingIntent(R.id_2.widget_root_w3, launchIntent.getActivity(context, MainActivity.class, Uri.parse("jalsaRo://widget_clicked")));
            remoteViews.setOnClickPendingIntent(R.id_2.widget_setting_w3, launchIntent.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://setting/2")));
            HomeWidgetBackgroundIntent backgroundIntent = HomeWidgetBackgroundIntent.INSTANCE;
            // The refresh button and the countdown button send the same background broadcast
            // without opening the app, so a tap on either runs the same refresh handling; only one
            // of them is visible at a time.
            remoteViews.setOnClickPendingIntent(R.id_2.until_to_button_refresh_w3, backgroundIntent.getBroadcast(context, Uri.parse("homeWidgetExample://refresh")));
            remoteViews.setOnClickPendingIntent(R.id_2.until_to_button_w3, backgroundIntent.getBroadcast(context, Uri.parse("homeWidgetExample://refresh")));
            // alarm_prayN controls the speaker icon of row N, from 1 to 6; a missing key counts as
            // off and hides that icon.
            boolean alarm1 = sharedPreferences.getBoolean("alarm_pray1", false);
            boolean alarm2 = sharedPreferences.getBoolean("alarm_pray2", false);
            boolean alarm3 = sharedPreferences.getBoolean("alarm_pray3", false);
            boolean alarm4 = sharedPreferences.getBoolean("alarm_pray4", false);
            boolean alarm5 = sharedPreferences.getBoolean("alarm_pray5", false);
            boolean alarm6 = sharedPreferences.getBoolean("alarm_pray6", false);
            // When until_str was never stored, the localized update label becomes the countdown
            // text and the countdown button stays visible. The refresh-only state shows only when
            // an empty string was stored.
            String untilText = sharedPreferences.getString("until_str", getUpdateLabel(String.valueOf(locale)));
            boolean untilEmpty = untilText == null || untilText.length() == 0;
            // Without a countdown text only the refresh button is shown
            remoteViews.setViewVisibility(R.id_2.until_to_button_w3, untilEmpty ? View.GONE : View.VISIBLE);
            // This is the inverse of the countdown button's visibility, so exactly one of the two
            // is shown.
            remoteViews.setViewVisibility(R.id_2.until_to_button_refresh_w3, untilEmpty ? View.VISIBLE : View.GONE);
            // The refresh button always shows the update label, whatever until_str holds.
            remoteViews.setTextViewText(R.id_2.until_to_button_refresh_w3, getUpdateLabel(String.valueOf(locale)));
            remoteViews.setTextViewText(R.id_2.until_to_button_w3, untilText);
            // INVISIBLE rather than GONE, so a disabled alarm icon keeps its space and the
            // six rows stay aligned.
            remoteViews.setViewVisibility(R.id_2.widget_alarm_1_w3, alarm1 ? View.VISIBLE : View.INVISIBLE);
            remoteViews.setViewVisibility(R.id_2.widget_alarm_2_w3, alarm2 ? View.VISIBLE : View.INVISIBLE);
            remoteViews.setViewVisibility(R.id_2.widget_alarm_3_w3, alarm3 ? View.VISIBLE : View.INVISIBLE);
            remoteViews.setViewVisibility(R.id_2.widget_alarm_4_w3, alarm4 ? View.VISIBLE : View.INVISIBLE);
            remoteViews.setViewVisibility(R.id_2.widget_alarm_5_w3, alarm5 ? View.VISIBLE : View.INVISIBLE);
            remoteViews.setViewVisibility(R.id_2.widget_alarm_6_w3, alarm6 ? View.VISIBLE : View.INVISIBLE);
            // The day, month and weekday strings are shown exactly as stored; a missing key shows
            // the literal placeholder title.
            remoteViews.setTextViewText(R.id_2.first_day_w3, sharedPreferences.getString("day1_c", "title"));
            remoteViews.setTextViewText(R.id_2.first_month_w3, sharedPreferences.getString("month1_c", "title"));
            remoteViews.setTextViewText(R.id_2.second_day_w3, sharedPreferences.getString("day2_c", "title"));
            remoteViews.setTextViewText(R.id_2.second_month_w3, sharedPreferences.getString("month2_c", "title"));
            remoteViews.setTextViewText(R.id_2.widget_today_w3, sharedPreferences.getString("weekday", "title"));
            // Runs for every theme value, so the outer background is always set, even for theme
            // values that the block below leaves unstyled.
            applyOuterShape(remoteViews, theme, transparency);
            // Titles and prayer times go through setSpannedText instead of setTextViewText, and
            // the theme passed along has no effect there.
            setSpannedText(R.id_2.widget_title_1_w3, sharedPreferences.getString("title1", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_title_2_w3, sharedPreferences.getString("title2", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_title_3_w3, sharedPreferences.getString("title3", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_title_4_w3, sharedPreferences.getString("title4", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_title_5_w3, sharedPreferences.getString("title5", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_title_6_w3, sharedPreferences.getString("title6", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_pray_1_w3, sharedPreferences.getString("pray1", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_pray_2_w3, sharedPreferences.getString("pray2", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_pray_3_w3, sharedPreferences.getString("pray3", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_pray_4_w3, sharedPreferences.getString("pray4", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_pray_5_w3, sharedPreferences.getString("pray5", "title"), remoteViews, theme);
            setSpannedText(R.id_2.widget_pray_6_w3, sharedPreferences.getString("pray6", "title"), remoteViews, theme);
            // Themes 1 and 3 set the same inner shapes, green icons and custom text colour. Theme
            // 2 uses the _2 inner shapes, white icons and the text_theme_2 colour. Any other theme
            // value skips all three branches, so boxes, colours and icons stay as the layout
            // defines them.
            if (theme != 1) {
                if (theme != 2) {
                    if (theme == 3) {
                        remoteViews.setInt(R.id_2.box_1_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                        remoteViews.setInt(R.id_2.box_2_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                        remoteViews.setInt(R.id_2.box_3_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                        remoteViews.setInt(R.id_2.box_4_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                        remoteViews.setInt(R.id_2.box_5_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                        // Only the sixth box depends on locale. A code starting with en keeps the
                        // plain inner shape, and any other code, e.g. fa, gets the full_rounded
                        // variant. The test is case-sensitive, so EN takes the full_rounded
                        // branch.
                        if (StringsKt.startsWith(locale, "en", false)) {
                            remoteViews.setInt(R.id_2.box_6_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                        } else {
                            remoteViews.setInt(R.id_2.box_6_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape_full_rounded);
                        }
                        remoteViews.setImageViewResource(R.id_2.widget_setting_w3, R.drawable.ic_baseline_settings_24);
                        // The refresh icon is the left compound drawable of the refresh text; the
                        // three zeros leave the top, right and bottom slots empty.
                        remoteViews.setTextViewCompoundDrawables(R.id_2.until_to_button_refresh_w3, R.drawable.ic_baseline_refresh_24, 0, 0, 0);
                        remoteViews.setImageViewResource(R.id_2.widget_alarm_1_w3, R.drawable.volume_high_green);
                        remoteViews.setImageViewResource(R.id_2.widget_alarm_2_w3, R.drawable.volume_high_green);
                        remoteViews.setImageViewResource(R.id_2.widget_alarm_3_w3, R.drawable.volume_high_green);
                        remoteViews.setImageViewResource(R.id_2.widget_alarm_4_w3, R.drawable.volume_high_green);
                        remoteViews.setImageViewResource(R.id_2.widget_alarm_5_w3, R.drawable.volume_high_green);
                        remoteViews.setImageViewResource(R.id_2.widget_alarm_6_w3, R.drawable.volume_high_green);
                        // Data_w3 is coloured in each branch, but this class never sets its text,
                        // so its content comes from the layout.
                        remoteViews.setTextColor(R.id_2.first_day_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.first_month_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.second_day_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.second_month_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.until_to_button_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.until_to_button_refresh_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.Data_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_today_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_pray_1_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_title_1_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_pray_2_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_title_2_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_pray_3_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_title_3_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_pray_4_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_title_4_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_pray_5_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_title_5_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_pray_6_w3, parseColor);
                        remoteViews.setTextColor(R.id_2.widget_title_6_w3, parseColor);
                    }
                } else {
                    // Theme 2 looks up text_theme_2 through context.getColor for each of the
                    // twenty text views, and they all get the same colour.
                    remoteViews.setInt(R.id_2.box_1_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape_2);
                    remoteViews.setInt(R.id_2.box_2_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape_2);
                    remoteViews.setInt(R.id_2.box_3_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape_2);
                    remoteViews.setInt(R.id_2.box_4_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape_2);
                    remoteViews.setInt(R.id_2.box_5_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape_2);
                    if (StringsKt.startsWith(locale, "en", false)) {
                        remoteViews.setInt(R.id_2.box_6_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape_2);
                    } else {
                        remoteViews.setInt(R.id_2.box_6_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape_2_full_rounded);
                    }
                    remoteViews.setTextColor(R.id_2.first_day_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.first_month_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.second_day_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.second_month_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.until_to_button_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.until_to_button_refresh_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.Data_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_today_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_pray_1_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_title_1_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_pray_2_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_title_2_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_pray_3_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_title_3_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_pray_4_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_title_4_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_pray_5_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_title_5_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_pray_6_w3, context.getColor(R.color.text_theme_2));
                    remoteViews.setTextColor(R.id_2.widget_title_6_w3, context.getColor(R.color.text_theme_2));
                    // Theme 2 is the only branch that sets the white settings, refresh and alarm
                    // icons.
                    remoteViews.setImageViewResource(R.id_2.widget_setting_w3, R.drawable.ic_baseline_settings_24_white);
                    remoteViews.setTextViewCompoundDrawables(R.id_2.until_to_button_refresh_w3, R.drawable.ic_baseline_refresh_24_white, 0, 0, 0);
                    remoteViews.setImageViewResource(R.id_2.widget_alarm_1_w3, R.drawable.volume_high_white);
                    remoteViews.setImageViewResource(R.id_2.widget_alarm_2_w3, R.drawable.volume_high_white);
                    remoteViews.setImageViewResource(R.id_2.widget_alarm_3_w3, R.drawable.volume_high_white);
                    remoteViews.setImageViewResource(R.id_2.widget_alarm_4_w3, R.drawable.volume_high_white);
                    remoteViews.setImageViewResource(R.id_2.widget_alarm_5_w3, R.drawable.volume_high_white);
                    remoteViews.setImageViewResource(R.id_2.widget_alarm_6_w3, R.drawable.volume_high_white);
                }
            } else {
                // Theme 1 sets the same values as the theme 3 branch, in a different order. A
                // change meant for both themes has to be made in both branches.
                remoteViews.setInt(R.id_2.box_1_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                remoteViews.setInt(R.id_2.box_2_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                remoteViews.setInt(R.id_2.box_3_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                remoteViews.setInt(R.id_2.box_4_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                remoteViews.setInt(R.id_2.box_5_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                if (StringsKt.startsWith(locale, "en", false)) {
                    remoteViews.setInt(R.id_2.box_6_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape);
                } else {
                    remoteViews.setInt(R.id_2.box_6_w3, "setBackgroundResource", R.drawable.widget_2_inner_shape_full_rounded);
                }
                remoteViews.setTextColor(R.id_2.first_day_w3, parseColor);
                remoteViews.setTextColor(R.id_2.first_month_w3, parseColor);
                remoteViews.setTextColor(R.id_2.second_day_w3, parseColor);
                remoteViews.setTextColor(R.id_2.second_month_w3, parseColor);
                remoteViews.setTextColor(R.id_2.until_to_button_w3, parseColor);
                remoteViews.setTextColor(R.id_2.until_to_button_refresh_w3, parseColor);
                remoteViews.setTextColor(R.id_2.Data_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_today_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_pray_1_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_title_1_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_pray_2_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_title_2_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_pray_3_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_title_3_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_pray_4_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_title_4_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_pray_5_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_title_5_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_pray_6_w3, parseColor);
                remoteViews.setTextColor(R.id_2.widget_title_6_w3, parseColor);
                remoteViews.setImageViewResource(R.id_2.widget_setting_w3, R.drawable.ic_baseline_settings_24);
                remoteViews.setTextViewCompoundDrawables(R.id_2.until_to_button_refresh_w3, R.drawable.ic_baseline_refresh_24, 0, 0, 0);
                remoteViews.setImageViewResource(R.id_2.widget_alarm_1_w3, R.drawable.volume_high_green);
                remoteViews.setImageViewResource(R.id_2.widget_alarm_2_w3, R.drawable.volume_high_green);
                remoteViews.setImageViewResource(R.id_2.widget_alarm_3_w3, R.drawable.volume_high_green);
                remoteViews.setImageViewResource(R.id_2.widget_alarm_4_w3, R.drawable.volume_high_green);
                remoteViews.setImageViewResource(R.id_2.widget_alarm_5_w3, R.drawable.volume_high_green);
                remoteViews.setImageViewResource(R.id_2.widget_alarm_6_w3, R.drawable.volume_high_green);
            }
            // Pushes the finished views for this id only; the remaining ids are handled in later
            // passes of the loop.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    // Picks the outer background drawable for the theme and transparency level
    public final void applyOuterShape(RemoteViews remoteViews, int theme, int transparency) {
        // Starting from the theme 3, 90 drawable means any value not listed below falls back to
        // it. For example, theme 1 with transparency 45 matches no check and gets
        // outer_rounded_shape_3_90 rather than a theme 1 shape.
        int shape = R.drawable.outer_rounded_shape_3_90;
        if (theme == 1) {
            // Only the exact steps 40, 50, 60, 70, 80, 90 and 100 pick a drawable. With theme 1
            // and transparency 70, the 70 check sets outer_rounded_shape_1_70, and the later
            // checks cannot match, so that choice stays.
            shape = transparency == 40 ? R.drawable.outer_rounded_shape_1_40 : shape;
            if (transparency == 50) {
                shape = R.drawable.outer_rounded_shape_1_50;
            }
            if (transparency == 60) {
                shape = R.drawable.outer_rounded_shape_1_60;
            }
            if (transparency == 70) {
                shape = R.drawable.outer_rounded_shape_1_70;
            }
            if (transparency == 80) {
                shape = R.drawable.outer_rounded_shape_1_80;
            }
            if (transparency == 90) {
                shape = R.drawable.outer_rounded_shape_1_90;
            }
            if (transparency == 100) {
                shape = R.drawable.outer_rounded_shape_1_100;
            }
        }
        // The theme checks are separate ifs, but a single theme value can satisfy at most one of
        // them, so the order of these blocks does not change the result.
        if (theme == 2) {
            if (transparency == 40) {
                shape = R.drawable.outer_rounded_shape_2_40;
            }
            if (transparency == 50) {
                shape = R.drawable.outer_rounded_shape_2_50;
            }
            if (transparency == 60) {
                shape = R.drawable.outer_rounded_shape_2_60;
            }
            if (transparency == 70) {
                shape = R.drawable.outer_rounded_shape_2_70;
            }
            if (transparency == 80) {
                shape = R.drawable.outer_rounded_shape_2_80;
            }
            if (transparency == 90) {
                shape = R.drawable.outer_rounded_shape_2_90;
            }
            if (transparency == 100) {
                shape = R.drawable.outer_rounded_shape_2_100;
            }
        }
        if (theme == 3) {
            if (transparency == 40) {
                shape = R.drawable.outer_rounded_shape_3_40;
            }
            if (transparency == 50) {
                shape = R.drawable.outer_rounded_shape_3_50;
            }
            if (transparency == 60) {
                shape = R.drawable.outer_rounded_shape_3_60;
            }
            if (transparency == 70) {
                shape = R.drawable.outer_rounded_shape_3_70;
            }
            if (transparency == 80) {
                shape = R.drawable.outer_rounded_shape_3_80;
            }
            if (transparency == 90) {
                // This picks the same drawable the method starts from, so theme 3 at 90 looks the
                // same as an unknown theme or an unlisted transparency.
                shape = R.drawable.outer_rounded_shape_3_90;
            }
            if (transparency == 100) {
                shape = R.drawable.outer_rounded_shape_3_100;
            }
        }
        // The background is set on widget_root_w3, the same view whose tap opens MainActivity.
        remoteViews.setInt(R.id_2.widget_root_w3, "setBackgroundResource", shape);
    }

    /**
     * Applies a StyleSpan with style Typeface.NORMAL across the whole text before setting it.
     * The theme argument does not affect the result.
     */
    public final void setSpannedText(int viewId, String text, RemoteViews remoteViews, int theme) {
        // The RemoteViews receives a SpannableString instead of a plain String, so the span set
        // below travels with the text to the widget host.
        SpannableString spannableString = new SpannableString(text);
        if (text != null) {
            // The span runs from 0 to the text length with flags 0 and covers the whole string.
            // Typeface.NORMAL asks for the regular style, neither bold nor italic.
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), 0);
        }
        remoteViews.setTextViewText(viewId, spannableString);
    }

    /**
     * Compares the whole locale string for equality, so a region form such as fa_IR matches no
     * branch and gets the English label. This differs from the prefix test that chooses the sixth
     * box's shape.
     */
    public final String getUpdateLabel(String locale) {
        if ("en".equals(locale)) {
            return "update";
        }
        // The fa, ur and ar branches each return one fixed label in that language's script, and it
        // is shown as is.
        if ("fa".equals(locale)) {
            return "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc";
        }
        if ("ur".equals(locale)) {
            return "\u0627\u067e \u0688\u06cc\u0679";
        }
        if ("ar".equals(locale)) {
            return "\u062a\u062d\u062f\u064a\u062b";
        }
        // Any other code gets the English label. This includes the text null that String.valueOf
        // yields for a null locale.
        return "update";
    }
}

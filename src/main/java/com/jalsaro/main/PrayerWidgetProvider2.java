/*
 * Renders a home-screen widget from values the Dart side stores in the SharedPreferences that
 * HomeWidgetProvider passes to onUpdate. onUpdate reads the locale, theme number, transparency and
 * text color once. Then, for each widget id, it builds a RemoteViews with click intents,
 * countdown-or-refresh visibility, date and prayer texts, a root background from
 * applyWidgetBackground and theme-specific colors and drawables, and pushes it to
 * AppWidgetManager. getUpdateLabel supplies the localized refresh label, used both as the button
 * text and as the countdown fallback.
 */
package com.jalsaro.main;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import es.antonborri.home_widget.HomeWidgetBackgroundIntent;
import es.antonborri.home_widget.HomeWidgetLaunchIntent;
import es.antonborri.home_widget.HomeWidgetProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PrayerWidgetProvider2 extends HomeWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, SharedPreferences widgetData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        Intrinsics.checkNotNullParameter(widgetData, "widgetData");
        // If the stored locale were null, String.valueOf below turns it into "null", which matches
        // no language in getUpdateLabel and yields "update".
        String locale = widgetData.getString("locale", "en");
        // Defaults to theme 3. A value other than 1, 2 or 3 skips every theme branch below and
        // gets the default root background.
        int theme = widgetData.getInt("widget_theme_2", 3);
        // Only 40, 50, 60, 70, 80, 90 and 100 select a specific background drawable in
        // applyWidgetBackground; any other number keeps its default.
        int transparency = widgetData.getInt("widget_tr_2", 90);
        // The stored hex has no '#', so "FF00695C" becomes "#FF00695C" and is read as ARGB. A
        // malformed value makes Color.parseColor throw, and no widget id is updated. The color is
        // parsed even when theme 2 ignores it.
        int parseColor = Color.parseColor("#" + widgetData.getString("widget_tc_2", "FF00695C"));
        for (int appWidgetId : appWidgetIds) {
            // A fresh RemoteViews per id means every property below is set again for each widget
            // instance.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_widget_2);
            // Tapping the widget body or the settings icon opens MainActivity with different URIs,
            // so the app can tell the two taps apart.
            remoteViews.setOnClickPendingIntent(R.id.widget_root_w2, HomeWidgetLaunchIntent.INSTANCE.getActivity(context, MainActivity.class, Uri.parse("jalsaRo://widget_clicked")));
            remoteViews.setOnClickPendingIntent(R.id.widget_setting_w2, HomeWidgetLaunchIntent.INSTANCE.getActivity(context, MainActivity.class, Uri.parse("homeWidgetExample://setting/1")));
            // The refresh button and the countdown view send the same background broadcast URI, so
            // tapping either requests a refresh without opening the app.
            remoteViews.setOnClickPendingIntent(R.id.until_to_button_refresh_w2, HomeWidgetBackgroundIntent.INSTANCE.getBroadcast(context, Uri.parse("homeWidgetExample://refresh")));
            remoteViews.setOnClickPendingIntent(R.id.until_to_button_w2, HomeWidgetBackgroundIntent.INSTANCE.getBroadcast(context, Uri.parse("homeWidgetExample://refresh")));
            // When the key is missing, the fallback is the localized label, which is non-empty.
            // The countdown view then shows " - update" for "en", and the refresh button stays
            // hidden. The refresh button appears only when the stored value is null or an empty
            // string.
            String untilText = widgetData.getString("until_str_2", getUpdateLabel(String.valueOf(locale)));
            // Show the countdown when there is one, otherwise the refresh button
            boolean untilEmpty = untilText == null || untilText.length() == 0;
            // Exactly one of the two views is shown.
            remoteViews.setViewVisibility(R.id.until_to_button_w2, untilEmpty ? View.GONE : View.VISIBLE);
            remoteViews.setViewVisibility(R.id.until_to_button_refresh_w2, untilEmpty ? View.VISIBLE : View.GONE);
            // Both texts are set even though one of the two views is hidden.
            remoteViews.setTextViewText(R.id.until_to_button_refresh_w2, getUpdateLabel(String.valueOf(locale)));
            // A stored "02:15" is displayed as " - 02:15".
            remoteViews.setTextViewText(R.id.until_to_button_w2, " - " + untilText);
            // Each default here is a placeholder that shows until the Dart side has written the
            // key.
            remoteViews.setTextViewText(R.id.first_day_w2, widgetData.getString("day1_c", "day"));
            remoteViews.setTextViewText(R.id.first_month_w2, widgetData.getString("month1_c", "month"));
            remoteViews.setTextViewText(R.id.second_day_w2, widgetData.getString("day2_c", "day"));
            remoteViews.setTextViewText(R.id.second_month_w2, widgetData.getString("month2_c", "month"));
            remoteViews.setTextViewText(R.id.widget_today_w2, widgetData.getString("weekday", "weekday"));
            remoteViews.setTextViewText(R.id.pray_time_w2, widgetData.getString("near_pray", "pray 00:00"));
            // The root background is chosen from theme and transparency. The branches below style
            // only the inner boxes, texts and icons.
            applyWidgetBackground(remoteViews, theme, transparency);
            // Theme 1 colors every text with the stored color and uses the plain drawables and
            // dark icons.
            if (theme == 1) {
                remoteViews.setTextColor(R.id.first_day_w2, parseColor);
                remoteViews.setInt(R.id.first_day_w2, "setBackgroundResource", R.drawable.widget_2_number_bg);
                remoteViews.setInt(R.id.second_day_w2, "setBackgroundResource", R.drawable.widget_2_number_bg);
                remoteViews.setInt(R.id.box_1_w2, "setBackgroundResource", R.drawable.widget_2_rounded_shape);
                remoteViews.setInt(R.id.box_2_w2, "setBackgroundResource", R.drawable.widget_2_rounded_shape);
                remoteViews.setInt(R.id.box_3_w2, "setBackgroundResource", R.drawable.widget_2_rounded_shape);
                remoteViews.setTextColor(R.id.pray_time_w2, parseColor);
                remoteViews.setTextColor(R.id.first_month_w2, parseColor);
                remoteViews.setTextColor(R.id.second_day_w2, parseColor);
                remoteViews.setTextColor(R.id.second_month_w2, parseColor);
                remoteViews.setTextColor(R.id.until_to_button_w2, parseColor);
                remoteViews.setTextColor(R.id.until_to_button_refresh_w2, parseColor);
                remoteViews.setTextColor(R.id.Data_w2, parseColor);
                remoteViews.setTextColor(R.id.widget_today_w2, parseColor);
                remoteViews.setImageViewResource(R.id.widget_setting_w2, R.drawable.ic_baseline_settings_24);
                remoteViews.setTextViewCompoundDrawables(R.id.until_to_button_refresh_w2, R.drawable.ic_baseline_refresh_24, 0, 0, 0);
            } else if (theme == 2) {
                // Theme 2 ignores the stored color and uses the text_theme_2 resource color, the
                // _2 drawable variants and white icons.
                remoteViews.setTextColor(R.id.first_day_w2, context.getColor(R.color.text_theme_2));
                remoteViews.setInt(R.id.first_day_w2, "setBackgroundResource", R.drawable.widget_2_number_bg_2);
                remoteViews.setInt(R.id.second_day_w2, "setBackgroundResource", R.drawable.widget_2_number_bg_2);
                remoteViews.setInt(R.id.box_1_w2, "setBackgroundResource", R.drawable.widget_2_rounded_shape_2);
                remoteViews.setInt(R.id.box_2_w2, "setBackgroundResource", R.drawable.widget_2_rounded_shape_2);
                remoteViews.setInt(R.id.box_3_w2, "setBackgroundResource", R.drawable.widget_2_rounded_shape_2);
                remoteViews.setTextColor(R.id.first_month_w2, context.getColor(R.color.text_theme_2));
                remoteViews.setTextColor(R.id.pray_time_w2, context.getColor(R.color.text_theme_2));
                remoteViews.setTextColor(R.id.second_day_w2, context.getColor(R.color.text_theme_2));
                remoteViews.setTextColor(R.id.second_month_w2, context.getColor(R.color.text_theme_2));
                remoteViews.setTextColor(R.id.until_to_button_w2, context.getColor(R.color.text_theme_2));
                remoteViews.setTextColor(R.id.until_to_button_refresh_w2, context.getColor(R.color.text_theme_2));
                remoteViews.setTextColor(R.id.Data_w2, context.getColor(R.color.text_theme_2));
                remoteViews.setTextColor(R.id.widget_today_w2, context.getColor(R.color.text_theme_2));
                remoteViews.setImageViewResource(R.id.widget_setting_w2, R.drawable.ic_baseline_settings_24_white);
                remoteViews.setTextViewCompoundDrawables(R.id.until_to_button_refresh_w2, R.drawable.ic_baseline_refresh_24_white, 0, 0, 0);
            } else if (theme == 3) {
                // Theme 3 sets the same drawables, icons and text colors as theme 1 in a different
                // order, so on screen the two differ only in the root background picked by
                // applyWidgetBackground.
                remoteViews.setImageViewResource(R.id.widget_setting_w2, R.drawable.ic_baseline_settings_24);
                remoteViews.setInt(R.id.first_day_w2, "setBackgroundResource", R.drawable.widget_2_number_bg);
                remoteViews.setInt(R.id.second_day_w2, "setBackgroundResource", R.drawable.widget_2_number_bg);
                remoteViews.setTextViewCompoundDrawables(R.id.until_to_button_refresh_w2, R.drawable.ic_baseline_refresh_24, 0, 0, 0);
                remoteViews.setInt(R.id.box_1_w2, "setBackgroundResource", R.drawable.widget_2_rounded_shape);
                remoteViews.setInt(R.id.box_2_w2, "setBackgroundResource", R.drawable.widget_2_rounded_shape);
                remoteViews.setInt(R.id.box_3_w2, "setBackgroundResource", R.drawable.widget_2_rounded_shape);
                remoteViews.setTextColor(R.id.pray_time_w2, parseColor);
                remoteViews.setTextColor(R.id.first_day_w2, parseColor);
                remoteViews.setTextColor(R.id.first_month_w2, parseColor);
                remoteViews.setTextColor(R.id.second_day_w2, parseColor);
                remoteViews.setTextColor(R.id.second_month_w2, parseColor);
                remoteViews.setTextColor(R.id.until_to_button_w2, parseColor);
                remoteViews.setTextColor(R.id.until_to_button_refresh_w2, parseColor);
                remoteViews.setTextColor(R.id.Data_w2, parseColor);
                remoteViews.setTextColor(R.id.widget_today_w2, parseColor);
            }
            // updateAppWidget replaces that id's views with this RemoteViews. With an unmatched
            // theme, the texts keep the layout's own colors and drawables.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * Maps theme 1 to 3 and transparency 40 to 100 in steps of ten to one of the
     * outer_rounded_shape drawables. Any unmatched pair keeps the starting value, for example
     * theme 2 with transparency 55, or theme 4 with any transparency.
     */
    public final void applyWidgetBackground(RemoteViews remoteViews, int theme, int transparency) {
        int background = R.drawable.outer_rounded_shape_3_90;
        if (theme == 1) {
            // The ternary covers 40 only; its other branch equals the method's default. Theme 1
            // with 45 therefore gets the same drawable as any unmatched case, while theme 1 with
            // 70 is overwritten by the if below.
            background = transparency == 40 ? R.drawable.outer_rounded_shape_1_40 : R.drawable.outer_rounded_shape_3_90;
            if (transparency == 50) {
                background = R.drawable.outer_rounded_shape_1_50;
            }
            if (transparency == 60) {
                background = R.drawable.outer_rounded_shape_1_60;
            }
            if (transparency == 70) {
                background = R.drawable.outer_rounded_shape_1_70;
            }
            if (transparency == 80) {
                background = R.drawable.outer_rounded_shape_1_80;
            }
            if (transparency == 90) {
                background = R.drawable.outer_rounded_shape_1_90;
            }
            if (transparency == 100) {
                background = R.drawable.outer_rounded_shape_1_100;
            }
        }
        // These theme checks are separate ifs rather than else-if. Because theme holds one value,
        // at most one block runs, and inside it at most one transparency test matches.
        if (theme == 2) {
            if (transparency == 40) {
                background = R.drawable.outer_rounded_shape_2_40;
            }
            if (transparency == 50) {
                background = R.drawable.outer_rounded_shape_2_50;
            }
            if (transparency == 60) {
                background = R.drawable.outer_rounded_shape_2_60;
            }
            if (transparency == 70) {
                background = R.drawable.outer_rounded_shape_2_70;
            }
            if (transparency == 80) {
                background = R.drawable.outer_rounded_shape_2_80;
            }
            if (transparency == 90) {
                background = R.drawable.outer_rounded_shape_2_90;
            }
            if (transparency == 100) {
                background = R.drawable.outer_rounded_shape_2_100;
            }
        }
        // Theme 3 with transparency 90 resolves to the same drawable as the starting default.
        if (theme == 3) {
            if (transparency == 40) {
                background = R.drawable.outer_rounded_shape_3_40;
            }
            if (transparency == 50) {
                background = R.drawable.outer_rounded_shape_3_50;
            }
            if (transparency == 60) {
                background = R.drawable.outer_rounded_shape_3_60;
            }
            if (transparency == 70) {
                background = R.drawable.outer_rounded_shape_3_70;
            }
            if (transparency == 80) {
                background = R.drawable.outer_rounded_shape_3_80;
            }
            if (transparency == 90) {
                background = R.drawable.outer_rounded_shape_3_90;
            }
            if (transparency == 100) {
                background = R.drawable.outer_rounded_shape_3_100;
            }
        }
        // Only the root view's background is changed here.
        remoteViews.setInt(R.id.widget_root_w2, "setBackgroundResource", background);
    }

    /**
     * Returns the label for "en", "fa", "ur" or "ar". Any other value, including the string
     * "null", gets "update". Intrinsics.areEqual compares with equals and tolerates a null
     * argument.
     */
    public final String getUpdateLabel(String locale) {
        return Intrinsics.areEqual(locale, "en") ? "update" : Intrinsics.areEqual(locale, "fa") ? "بروزرسانی" : Intrinsics.areEqual(locale, "ur") ? "اپ ڈیٹ" : Intrinsics.areEqual(locale, "ar") ? "تحديث" : "update";
    }
}

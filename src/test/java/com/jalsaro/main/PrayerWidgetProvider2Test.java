/*
 * Places the second prayer widget through WidgetHost after writing its keys into the shared widget
 * preferences, then reads back texts, colours, drawables, visibility and tap targets. Its own
 * settings use the suffix _2, while the date and weekday keys have the same names the other
 * widgets read. The last two tests reuse WidgetHost's shared checks for the background table and
 * for a colour that throws.
 */
package com.jalsaro.main;

import static com.jalsaro.main.WidgetHost.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerWidgetProvider2Test {
    @Test
    public void drawsDatesAndNextPrayerInThemeOneWithItsTaps() throws Exception {
        // Theme 1 with widget_tr_2 = 70 should give outer_rounded_shape_1_70 on the root; the
        // colour is stored as hex digits without '#' and comes back as 0xFF123456.
        data().putInt("widget_theme_2", 1).putInt("widget_tr_2", 70).putString("widget_tc_2", "FF123456")
                .putString("day1_c", "12").putString("month1_c", "Rajab").putString("day2_c", "2").putString("month2_c", "Jan")
                .putString("weekday", "Friday").putString("near_pray", "Maghrib 17:40").putString("until_str_2", "01:20").commit();
        View w = place(PrayerWidgetProvider2.class);

        assertEquals("12 Rajab 2 Jan", text(w, R.id.first_day_w2) + " " + text(w, R.id.first_month_w2) + " " + text(w, R.id.second_day_w2) + " " + text(w, R.id.second_month_w2));
        assertEquals("Friday", text(w, R.id.widget_today_w2));
        assertEquals("Maghrib 17:40", text(w, R.id.pray_time_w2));
        // This widget puts " - " before the countdown, unlike the third, which shows it bare.
        assertEquals(" - 01:20", text(w, R.id.until_to_button_w2));
        assertEquals(View.VISIBLE, visibility(w, R.id.until_to_button_w2));
        assertEquals(View.GONE, visibility(w, R.id.until_to_button_refresh_w2));

        assertEquals(R.drawable.outer_rounded_shape_1_70, background(w, R.id.widget_root_w2));
        assertEquals(R.drawable.widget_2_number_bg, background(w, R.id.first_day_w2));
        assertEquals(R.drawable.widget_2_rounded_shape, background(w, R.id.box_3_w2));
        assertEquals(0xFF123456, textColor(w, R.id.first_day_w2));
        assertEquals(0xFF123456, textColor(w, R.id.pray_time_w2));
        assertEquals(0xFF123456, textColor(w, R.id.Data_w2));
        assertEquals(R.drawable.ic_baseline_settings_24, image(w, R.id.widget_setting_w2));
        assertEquals(R.drawable.ic_baseline_refresh_24, compound(w, R.id.until_to_button_refresh_w2, 0));

        // The settings Uri ends in 1 here, 0 for the first provider and 2 for the third.
        assertEquals("jalsaRo://widget_clicked", opens(w, R.id.widget_root_w2));
        assertEquals("homeWidgetExample://setting/1", opens(w, R.id.widget_setting_w2));
        // The countdown and the refresh button broadcast the same Uri rather than opening the app.
        assertEquals("homeWidgetExample://refresh", sends(w, R.id.until_to_button_w2));
        assertEquals("homeWidgetExample://refresh", sends(w, R.id.until_to_button_refresh_w2));
    }

    @Test
    public void themeTwoIgnoresStoredColourAndUnknownThemeOnlySetsBackground() throws Exception {
        data().putInt("widget_theme_2", 2).putString("widget_tc_2", "FF123456").commit();
        View dark = place(PrayerWidgetProvider2.class);
        assertEquals(color(R.color.text_theme_2), textColor(dark, R.id.pray_time_w2));
        assertEquals(R.drawable.widget_2_number_bg_2, background(dark, R.id.second_day_w2));
        assertEquals(R.drawable.widget_2_rounded_shape_2, background(dark, R.id.box_1_w2));
        assertEquals(R.drawable.ic_baseline_settings_24_white, image(dark, R.id.widget_setting_w2));
        assertEquals(R.drawable.ic_baseline_refresh_24_white, compound(dark, R.id.until_to_button_refresh_w2, 0));

        // Theme 7 is outside 1-3: the root falls back to the theme 3 shape at 90, and the themed
        // box and settings icon are left without a drawable, which reads as 0.
        data().putInt("widget_theme_2", 7).commit();
        View unknown = place(PrayerWidgetProvider2.class);
        assertEquals(R.drawable.outer_rounded_shape_3_90, background(unknown, R.id.widget_root_w2));
        assertEquals(0, background(unknown, R.id.box_1_w2));
        assertEquals(0, image(unknown, R.id.widget_setting_w2));
    }

    @Test
    public void countdownGivesWayToRefreshOnlyWhenStoredEmpty() throws Exception {
        // With nothing stored the countdown stays visible and reads " - update", in English,
        // whereas the first widget falls back to the fa label.
        View missing = place(PrayerWidgetProvider2.class);
        assertEquals(" - update", text(missing, R.id.until_to_button_w2));
        assertEquals(View.VISIBLE, visibility(missing, R.id.until_to_button_w2));
        assertEquals(View.GONE, visibility(missing, R.id.until_to_button_refresh_w2));

        // Only an empty countdown swaps in the refresh button, whose label follows the stored
        // locale.
        data().putString("locale", "ur").putString("until_str_2", "").commit();
        View empty = place(PrayerWidgetProvider2.class);
        assertEquals(View.GONE, visibility(empty, R.id.until_to_button_w2));
        assertEquals(View.VISIBLE, visibility(empty, R.id.until_to_button_refresh_w2));
        assertEquals("اپ ڈیٹ", text(empty, R.id.until_to_button_refresh_w2));
    }

    @Test
    public void transparencyPicksBackgroundPerTheme() {
        assertBackgrounds(R.layout.prayer_widget_2, R.id.widget_root_w2, new PrayerWidgetProvider2()::applyWidgetBackground);
    }

    @Test
    public void malformedColourUpdatesNoWidget() throws Exception {
        // The weekday text must keep its old value on every placed widget.
        assertMalformedColourUpdatesNothing(PrayerWidgetProvider2.class, "widget_tc_2", "weekday", R.id.widget_today_w2);
    }
}

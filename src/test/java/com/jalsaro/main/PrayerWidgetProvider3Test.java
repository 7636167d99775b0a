/*
 * Places the third, prayer-list widget after storing its keys and checks rows, dates, alarm icons,
 * countdown, theme drawables and taps. Theme, transparency and colour keys end in _3, but the
 * countdown is read from the unsuffixed until_str, the same key the first widget uses. One test
 * walks locale and theme together to show how box 6 picks its shape.
 */
package com.jalsaro.main;

import static com.jalsaro.main.WidgetHost.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerWidgetProvider3Test {
    @Test
    public void drawsPrayerRowsInThemeOneWithItsTaps() throws Exception {
        // Only rows 1 and 6 and alarm 6 are stored, which is enough to see both alarm states.
        data().putInt("widget_theme_3", 1).putInt("widget_tr_3", 100).putString("widget_tc_3", "FF123456")
                .putString("title1", "Fajr").putString("pray1", "05:01").putString("title6", "Isha").putString("pray6", "20:10")
                .putString("day1_c", "12").putString("month1_c", "Rajab").putString("day2_c", "2").putString("month2_c", "Jan")
                .putString("weekday", "Friday").putBoolean("alarm_pray6", true).putString("until_str", "01:20").commit();
        View w = place(PrayerWidgetProvider3.class);

        assertEquals("Fajr 05:01 Isha 20:10", text(w, R.id.widget_title_1_w3) + " " + text(w, R.id.widget_pray_1_w3) + " " + text(w, R.id.widget_title_6_w3) + " " + text(w, R.id.widget_pray_6_w3));
        assertEquals("12 Rajab 2 Jan Friday", text(w, R.id.first_day_w3) + " " + text(w, R.id.first_month_w3) + " " + text(w, R.id.second_day_w3)
                + " " + text(w, R.id.second_month_w3) + " " + text(w, R.id.widget_today_w3));
        // An alarm that is not switched on leaves its icon INVISIBLE rather than GONE, so the row
        // keeps its space.
        assertEquals(View.INVISIBLE, visibility(w, R.id.widget_alarm_1_w3));
        assertEquals(View.VISIBLE, visibility(w, R.id.widget_alarm_6_w3));
        // No " - " prefix here, unlike the second widget.
        assertEquals("01:20", text(w, R.id.until_to_button_w3));
        assertEquals(View.VISIBLE, visibility(w, R.id.until_to_button_w3));
        assertEquals(View.GONE, visibility(w, R.id.until_to_button_refresh_w3));

        assertEquals(R.drawable.outer_rounded_shape_1_100, background(w, R.id.widget_root_w3));
        // Boxes reuse the second widget's drawable names, here its inner shape.
        assertEquals(R.drawable.widget_2_inner_shape, background(w, R.id.box_1_w3));
        assertEquals(0xFF123456, textColor(w, R.id.widget_pray_6_w3));
        assertEquals(0xFF123456, textColor(w, R.id.Data_w3));
        // The alarm icon is green in theme 1 and white in theme 2.
        assertEquals(R.drawable.volume_high_green, image(w, R.id.widget_alarm_6_w3));
        assertEquals(R.drawable.ic_baseline_settings_24, image(w, R.id.widget_setting_w3));

        assertEquals("jalsaRo://widget_clicked", opens(w, R.id.widget_root_w3));
        assertEquals("homeWidgetExample://setting/2", opens(w, R.id.widget_setting_w3));
        assertEquals("homeWidgetExample://refresh", sends(w, R.id.until_to_button_w3));
    }

    @Test
    public void themeTwoIgnoresStoredColour() throws Exception {
        // An empty until_str with no locale stored: refresh replaces the countdown and is labelled
        // "update".
        data().putInt("widget_theme_3", 2).putString("widget_tc_3", "FF123456").putString("until_str", "").commit();
        View dark = place(PrayerWidgetProvider3.class);
        assertEquals(color(R.color.text_theme_2), textColor(dark, R.id.widget_title_1_w3));
        // The refresh label follows the theme 2 text colour too.
        assertEquals(color(R.color.text_theme_2), textColor(dark, R.id.until_to_button_refresh_w3));
        assertEquals(R.drawable.widget_2_inner_shape_2, background(dark, R.id.box_1_w3));
        assertEquals(R.drawable.volume_high_white, image(dark, R.id.widget_alarm_1_w3));
        assertEquals(R.drawable.ic_baseline_refresh_24_white, compound(dark, R.id.until_to_button_refresh_w3, 0));
        assertEquals(View.GONE, visibility(dark, R.id.until_to_button_w3));
        assertEquals(View.VISIBLE, visibility(dark, R.id.until_to_button_refresh_w3));
        assertEquals("update", text(dark, R.id.until_to_button_refresh_w3));
    }

    @Test
    public void boxSixIsFullyRoundedUnlessLocaleStartsWithEn() throws Exception {
        // Locales whose string starts with "en", including en_GB, get the plain shape; any other
        // gets the full-rounded one, e.g. fa gives widget_2_inner_shape_full_rounded in theme 3.
        String[] locales = {"en", "en_GB", "fa", "ar"};
        int[] theme3 = {R.drawable.widget_2_inner_shape, R.drawable.widget_2_inner_shape, R.drawable.widget_2_inner_shape_full_rounded, R.drawable.widget_2_inner_shape_full_rounded};
        for (int i = 0; i < locales.length; i++) {
            // Both keys are rewritten each pass and a new widget is placed, so each check sees
            // only its own locale.
            data().putString("locale", locales[i]).putInt("widget_theme_3", 3).commit();
            assertEquals(locales[i], theme3[i], background(place(PrayerWidgetProvider3.class), R.id.box_6_w3));
        }
        // The locale left over from the loop is ar, so theme 2 gives its full-rounded shape.
        data().putInt("widget_theme_3", 2).commit();
        assertEquals(R.drawable.widget_2_inner_shape_2_full_rounded, background(place(PrayerWidgetProvider3.class), R.id.box_6_w3));
        data().putString("locale", "en").commit();
        assertEquals(R.drawable.widget_2_inner_shape_2, background(place(PrayerWidgetProvider3.class), R.id.box_6_w3));
        // Theme 1 shares theme 3's pair of shapes, and ur counts as not en.
        data().putInt("widget_theme_3", 1).commit();
        assertEquals(R.drawable.widget_2_inner_shape, background(place(PrayerWidgetProvider3.class), R.id.box_6_w3));
        data().putString("locale", "ur").commit();
        assertEquals(R.drawable.widget_2_inner_shape_full_rounded, background(place(PrayerWidgetProvider3.class), R.id.box_6_w3));
    }

    @Test
    public void transparencyPicksBackgroundPerTheme() {
        // applyOuterShape is checked for every theme and step by WidgetHost.assertBackgrounds.
        assertBackgrounds(R.layout.prayer_widget_3, R.id.widget_root_w3, new PrayerWidgetProvider3()::applyOuterShape);
    }

    @Test
    public void malformedColourUpdatesNoWidget() throws Exception {
        assertMalformedColourUpdatesNothing(PrayerWidgetProvider3.class, "widget_tc_3", "weekday", R.id.widget_today_w3);
    }
}

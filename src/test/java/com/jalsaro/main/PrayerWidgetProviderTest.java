/*
 * Covers the first, full prayer widget: six prayer rows with alarms, two dated calendars with
 * city, weekday and events, a countdown, and six shortcut slots of which three are shown. Its keys
 * carry no suffix. Tests write them into the shared preferences, place the widget through
 * WidgetHost and read back texts, colours, drawables and taps, and call the label getters directly
 * to check each locale's words.
 */
package com.jalsaro.main;

import static com.jalsaro.main.WidgetHost.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerWidgetProviderTest {
    @Test
    public void drawsSavedDayInThemeOneWithItsTaps() throws Exception {
        // short1 to short3 hold zero-based slot numbers: 3, 4 and 5 show widget_short_4 to
        // widget_short_6 and hide the first three, as the array check below expects.
        data().putString("locale", "en").putInt("widget_theme", 1).putInt("widget_tr", 50).putString("widget_tc", "FF123456")
                .putString("title1", "Fajr").putString("pray1", "05:01").putString("title6", "Isha").putString("pray6", "20:10")
                .putString("day1", "12").putString("month1", "Rajab").putString("year1", "1448")
                .putString("day2", "2").putString("month2", "Jan").putString("year2", "2027")
                .putString("city", "Qom").putString("weekday", "Friday").putString("events", "Eid")
                .putBoolean("alarm_pray2", true).putString("until_str", "01:20")
                .putInt("short1", 3).putInt("short2", 4).putInt("short3", 5).commit();
        View w = place(PrayerWidgetProvider.class);

        assertEquals("Fajr 05:01 Isha 20:10", text(w, R.id.widget_title_1) + " " + text(w, R.id.widget_pray_1) + " " + text(w, R.id.widget_title_6) + " " + text(w, R.id.widget_pray_6));
        assertEquals("12 Rajab 1448 2 Jan 2027", text(w, R.id.first_day) + " " + text(w, R.id.first_month) + " " + text(w, R.id.first_year)
                + " " + text(w, R.id.second_day) + " " + text(w, R.id.second_month) + " " + text(w, R.id.second_year));
        assertEquals("Qom Friday Eid", text(w, R.id.widget_city) + " " + text(w, R.id.widget_today) + " " + text(w, R.id.calendar_events));
        assertEquals(View.INVISIBLE, visibility(w, R.id.widget_alarm_1));
        // Only alarm_pray2 is on, so alarm 2 shows and alarm 1 stays INVISIBLE.
        assertEquals(View.VISIBLE, visibility(w, R.id.widget_alarm_2));
        assertEquals("01:20", text(w, R.id.until_to_button));
        assertEquals(View.VISIBLE, visibility(w, R.id.until_to_button));
        assertEquals(View.GONE, visibility(w, R.id.until_to_button_refresh));
        // With this data switch_event_reminder is gone and switch_event_reminder_2 shows; with
        // nothing stored the first one shows instead.
        assertEquals(View.GONE, visibility(w, R.id.switch_event_reminder));
        assertEquals(View.VISIBLE, visibility(w, R.id.switch_event_reminder_2));
        int[] shortcuts = {R.id.widget_short_1, R.id.widget_short_2, R.id.widget_short_3, R.id.widget_short_4, R.id.widget_short_5, R.id.widget_short_6};
        int[] shown = new int[6];
        for (int i = 0; i < 6; i++) {
            shown[i] = visibility(w, shortcuts[i]);
        }
        assertArrayEquals(new int[]{View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE}, shown);
        // Slot labels come from the locale, en here, not from stored strings.
        assertEquals("Sahifa Nahj Library", text(w, R.id.widget_short_4) + " " + text(w, R.id.widget_short_5) + " " + text(w, R.id.widget_short_6));

        assertEquals(R.drawable.outer_rounded_shape_1_50, background(w, R.id.widget_root));
        // Boxes differ within one theme: box_0 takes circle_shape while box_6 takes inner_shape.
        assertEquals(R.drawable.circle_shape, background(w, R.id.box_0));
        assertEquals(R.drawable.inner_shape, background(w, R.id.box_6));
        assertEquals(R.drawable.rounded_shape, background(w, R.id.widget_short_4));
        // In theme 1 only some texts take the stored colour: the city does, while prayer texts use
        // text_theme_12 and shortcut labels text_theme_13.
        assertEquals(0xFF123456, textColor(w, R.id.widget_city));
        assertEquals(color(R.color.text_theme_12), textColor(w, R.id.widget_pray_1));
        assertEquals(color(R.color.text_theme_13), textColor(w, R.id.widget_short_4));
        assertEquals(R.drawable.ic_baseline_settings_24, image(w, R.id.widget_setting));
        assertEquals(R.drawable.map_marker, image(w, R.id.location_icon));
        assertEquals(R.drawable.volume_high, image(w, R.id.widget_alarm_2));
        // Shortcut icons sit on side 0, the left, here; the fourth widget puts them on top.
        assertEquals(R.drawable.sahifa, compound(w, R.id.widget_short_4, 0));
        assertEquals(R.drawable.ic_baseline_refresh_24, compound(w, R.id.until_to_button_refresh, 0));

        assertEquals("jalsaRo://widget_clicked", opens(w, R.id.widget_root));
        assertEquals("homeWidgetExample://setting/0", opens(w, R.id.widget_setting));
        // Slot 6 is labelled Library but opens the subjects Uri.
        assertEquals("homeWidgetExample://sahifa", opens(w, R.id.widget_short_4));
        assertEquals("homeWidgetExample://subjects", opens(w, R.id.widget_short_6));
        assertEquals("homeWidgetExample://refresh", sends(w, R.id.until_to_button));
        // The calendar and event-reminder switches broadcast switch_1 to switch_3; the event
        // switch uses the separate myAppWidget scheme.
        assertEquals("homeWidgetExample://switch_1", sends(w, R.id.widget_calendar_1));
        assertEquals("homeWidgetExample://switch_2", sends(w, R.id.widget_calendar_2));
        assertEquals("homeWidgetExample://switch_3", sends(w, R.id.switch_event_reminder_2));
        assertEquals("myAppWidget://updatecounter", sends(w, R.id.widget_event_switch));
    }

    @Test
    public void themeTwoIgnoresStoredColourAndThemeThreeFollowsIt() throws Exception {
        // Theme 2 ignores the stored colour and uses white settings and alarm icons with the plain
        // quran icon.
        data().putInt("widget_theme", 2).putString("widget_tc", "FF123456").commit();
        View dark = place(PrayerWidgetProvider.class);
        assertEquals(color(R.color.text_theme_2), textColor(dark, R.id.widget_city));
        assertEquals(color(R.color.text_theme_2), textColor(dark, R.id.widget_short_1));
        assertEquals(R.drawable.inner_shape_2, background(dark, R.id.box_1));
        assertEquals(R.drawable.ic_baseline_settings_24_white, image(dark, R.id.widget_setting));
        assertEquals(R.drawable.volume_high_white, image(dark, R.id.widget_alarm_1));
        assertEquals(R.drawable.quran, compound(dark, R.id.widget_short_1, 0));

        // Only widget_theme changes; the colour stored for theme 2 is still set, and theme 3
        // applies it to shortcut and prayer texts alike.
        data().putInt("widget_theme", 3).commit();
        View light = place(PrayerWidgetProvider.class);
        assertEquals(0xFF123456, textColor(light, R.id.widget_short_1));
        assertEquals(0xFF123456, textColor(light, R.id.widget_title_1));
        assertEquals(R.drawable.inner_shape_3, background(light, R.id.box_0));
        assertEquals(R.drawable.rounded_shape_3, background(light, R.id.widget_short_1));
        // Theme 3 uses the green alarm icon and the _2 shortcut icons.
        assertEquals(R.drawable.volume_high_green, image(light, R.id.widget_alarm_1));
        assertEquals(R.drawable.quran_2, compound(light, R.id.widget_short_1, 0));
    }

    @Test
    public void countdownGivesWayToRefreshOnlyWhenStoredEmpty() throws Exception {
        // No until_str: the countdown shows the update label of the default locale, fa.
        View missing = place(PrayerWidgetProvider.class);
        assertEquals("بروزرسانی", text(missing, R.id.until_to_button));
        assertEquals(View.VISIBLE, visibility(missing, R.id.until_to_button));
        assertEquals(View.GONE, visibility(missing, R.id.until_to_button_refresh));
        assertEquals(View.VISIBLE, visibility(missing, R.id.switch_event_reminder));

        // An empty string, unlike a missing key, hides the countdown and shows the refresh button.
        data().putString("until_str", "").commit();
        View empty = place(PrayerWidgetProvider.class);
        assertEquals(View.GONE, visibility(empty, R.id.until_to_button));
        assertEquals(View.VISIBLE, visibility(empty, R.id.until_to_button_refresh));
        // With no locale stored the refresh label is also the fa one.
        assertEquals("بروزرسانی", text(empty, R.id.until_to_button_refresh));
    }

    @Test
    public void defaultShortcutSlotsShowTheFirstThree() throws Exception {
        // Without short1 to short3 the first three slots show and slots 4-6 stay gone.
        View w = place(PrayerWidgetProvider.class);
        assertEquals(View.VISIBLE, visibility(w, R.id.widget_short_1));
        assertEquals(View.VISIBLE, visibility(w, R.id.widget_short_3));
        assertEquals(View.GONE, visibility(w, R.id.widget_short_4));
        assertEquals(View.GONE, visibility(w, R.id.widget_short_6));
    }

    @Test
    public void labelsFollowLocale() {
        // The getters are called on a fresh provider with no widget placed, so only the locale
        // argument decides.
        PrayerWidgetProvider p = new PrayerWidgetProvider();
        String[] locales = {"en", "fa", "ur", "ar", "de"};
        String[][] expected = {
                {"Quran", "Mafatih", "Hadith", "Sahifa", "Nahj", "Library", "update"},
                {"قرآن", "مفاتیح", "حدیث", "صحیفه", "نهج", "کتابخانه", "بروزرسانی"},
                {"قرآن", "مفاتیح", "حدیث", "صحیفہ", "نہج", "کتب خانہ", "اپ ڈیٹ"},
                {"قرآن", "مفاتيح", "حدیث", "صحيفه", "نهج", "المکتبة", "تحديث"},
                {"quran", "mafatih", "hadith", "sahifa", "nahj", "subjects", "update"}};
        for (int i = 0; i < locales.length; i++) {
            String l = locales[i];
            assertArrayEquals(l, expected[i], new String[]{p.getQuranLabel(l), p.getMafatihLabel(l), p.getHadithLabel(l),
                    p.getSahifaLabel(l), p.getNahjLabel(l), p.getLibraryLabel(l), p.getUpdateLabel(l)});
        }
    }

    @Test
    public void transparencyPicksBackgroundPerTheme() {
        // applyRootBackground is checked for every theme and step by WidgetHost.assertBackgrounds.
        assertBackgrounds(R.layout.prayer_widget, R.id.widget_root, new PrayerWidgetProvider()::applyRootBackground);
    }

    @Test
    public void malformedColourUpdatesNoWidget() throws Exception {
        // The city text must keep its old value on both placed widgets.
        assertMalformedColourUpdatesNothing(PrayerWidgetProvider.class, "widget_tc", "city", R.id.widget_city);
    }
}

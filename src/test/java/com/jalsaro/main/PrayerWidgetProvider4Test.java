/*
 * Places the fourth, shortcut-grid widget and checks its thirteen shortcut views: which ones show,
 * their labels, icons, per-slot backgrounds and colours, and the launch Uri each one opens. Keys
 * end in _w4 or _4; visibility per slot comes from the short_w4_N booleans and labels from
 * short_w4_N_str.
 */
package com.jalsaro.main;

import static com.jalsaro.main.WidgetHost.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerWidgetProvider4Test {
    /**
     * Ordered so that SHORTCUTS[n - 1] is slot n; the Uri and default-visibility loops rely on
     * that order.
     */
    private static final int[] SHORTCUTS = {R.id.widget_short_w4_1, R.id.widget_short_w4_2, R.id.widget_short_w4_3, R.id.widget_short_w4_4,
            R.id.widget_short_w4_5, R.id.widget_short_w4_6, R.id.widget_short_w4_7, R.id.widget_short_w4_8, R.id.widget_short_w4_9,
            R.id.widget_short_w4_10, R.id.widget_short_w4_11, R.id.widget_short_w4_12, R.id.widget_short_w4_13};

    @Test
    public void drawsStoredShortcutsInThemeOneThatOpenTheApp() throws Exception {
        // Turning slot 2 off hides it although it shows by default, and turning slot 13 on shows
        // it although it is hidden by default.
        data().putInt("widget_theme_4", 1).putInt("widget_tr_4", 40).putString("widget_tc_4", "FF123456")
                .putBoolean("short_w4_2", false).putBoolean("short_w4_13", true)
                .putString("short_w4_1_str", "Quran").putString("short_w4_13_str", "Tasbih").commit();
        View w = place(PrayerWidgetProvider4.class);

        assertEquals("Quran", text(w, R.id.widget_short_w4_1));
        assertEquals("Tasbih", text(w, R.id.widget_short_w4_13));
        // A slot with no stored label gets an empty text.
        assertEquals("", text(w, R.id.widget_short_w4_3));
        assertEquals(View.VISIBLE, visibility(w, R.id.widget_short_w4_1));
        assertEquals(View.GONE, visibility(w, R.id.widget_short_w4_2));
        assertEquals(View.VISIBLE, visibility(w, R.id.widget_short_w4_13));
        // Side 1 is the top drawable; theme 1 uses the _2 icon set, and slot 13 repeats slot 1's
        // icon.
        assertEquals(R.drawable.quran_2, compound(w, R.id.widget_short_w4_1, 1));
        assertEquals(R.drawable.subjects_2, compound(w, R.id.widget_short_w4_6, 1));
        assertEquals(R.drawable.quran_2, compound(w, R.id.widget_short_w4_13, 1));
        for (int id : SHORTCUTS) {
            // Here each shortcut carries the outer shape itself, picked from widget_tr_4 = 40 and
            // theme 1.
            assertEquals(R.drawable.outer_rounded_shape_1_40, background(w, id));
            assertEquals(0xFF123456, textColor(w, id));
        }
        for (int n = 1; n <= SHORTCUTS.length; n++) {
            assertEquals("homeWidgetExample://shortcuts/" + n, opens(w, SHORTCUTS[n - 1]));
        }
    }

    @Test
    public void firstFiveShortcutsShowUntilTurnedOff() throws Exception {
        View w = place(PrayerWidgetProvider4.class);
        for (int n = 1; n <= SHORTCUTS.length; n++) {
            // Nothing stored: slots 1-5 show and 6-13 are gone.
            assertEquals("shortcut " + n, n <= 5 ? View.VISIBLE : View.GONE, visibility(w, SHORTCUTS[n - 1]));
        }
        assertEquals(R.drawable.outer_rounded_shape_3_90, background(w, R.id.widget_short_w4_1));
        assertEquals(0xFF00695C, textColor(w, R.id.widget_short_w4_1));
    }

    @Test
    public void themeTwoIgnoresStoredColourAndTakesPlainIcons() throws Exception {
        // Theme 2 doesn't throw on a value that isn't a colour, and takes text_theme_2 instead.
        data().putInt("widget_theme_4", 2).putString("widget_tc_4", "not a colour").commit();
        View w = place(PrayerWidgetProvider4.class);
        assertEquals(color(R.color.text_theme_2), textColor(w, R.id.widget_short_w4_5));
        assertEquals(R.drawable.nahj, compound(w, R.id.widget_short_w4_5, 1));
        assertEquals(R.drawable.outer_rounded_shape_2_90, background(w, R.id.widget_short_w4_5));
    }

    @Test
    public void transparencyPicksBackgroundPerTheme() {
        PrayerWidgetProvider4 p = new PrayerWidgetProvider4();
        // applyBackground also takes the view id, so the lambda binds slot 7 to fit
        // BackgroundRule.
        assertBackgrounds(R.layout.prayer_widget_4, R.id.widget_short_w4_7, (views, theme, tr) -> p.applyBackground(views, theme, tr, R.id.widget_short_w4_7));
    }

    @Test
    public void malformedColourUpdatesNoWidget() throws Exception {
        // The first shortcut's label must keep its old value on both placed widgets.
        assertMalformedColourUpdatesNothing(PrayerWidgetProvider4.class, "widget_tc_4", "short_w4_1_str", R.id.widget_short_w4_1);
    }
}

/*
 * Plays the home screen for the widget tests on Robolectric: it finds a provider's layout through
 * the manifest, places widgets with the shadow AppWidgetManager so their update runs, and reads
 * views back as resource ids, colours and texts. Tap helpers report which launch or broadcast a
 * PendingIntent fired. Test data goes in through data(), the preferences file the providers read,
 * before place() is called.
 */
package com.jalsaro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.List;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The home screen of the widget tests: places widgets as the manifest declares them, and reads them. */
final class WidgetHost {
    /**
     * Static helpers only, so no instances.
     */
    private WidgetHost() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The widget data that the app's Dart side saves into. */
    static SharedPreferences.Editor data() {
        // Callers must commit() the editor before place(); commit writes at once, so the provider
        // update sees the values.
        return app().getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit();
    }

    /** The initial layout of the provider's widget, as its manifest entry declares it. */
    static int layoutOf(Class<? extends AppWidgetProvider> provider) throws Exception {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app().getPackageName());
        // Only receivers of this package that handle APPWIDGET_UPDATE are scanned, with meta-data
        // loaded so the provider XML can be found.
        for (ResolveInfo receiver : app().getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA)) {
            ActivityInfo info = receiver.activityInfo;
            if (info.name.equals(provider.getName())) {
                // The provider meta-data names an XML resource; its first start tag is the root
                // element whose android:initialLayout is read, 0 if the attribute is absent.
                XmlResourceParser xml = app().getResources().getXml(info.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
                while (xml.next() != XmlPullParser.START_TAG) {
                }
                return xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
            }
        }
        // A provider the manifest doesn't declare fails here rather than being placed with a wrong
        // layout.
        throw new AssertionError(provider.getName() + " is not an APPWIDGET_UPDATE receiver in the manifest");
    }

    /** Puts the provider's widget on the home screen, which updates it, and returns its view. */
    static View place(Class<? extends AppWidgetProvider> provider) throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        // Each call creates a new widget id and runs the provider's onUpdate for it, so placing
        // twice in one test gives two separate widgets, each drawn from the data at that moment.
        return shadowOf(manager).getViewFor(shadowOf(manager).createWidget(provider, layoutOf(provider)));
    }

    /** The views of a layout after one of the providers' background rules ran on them. */
    static View applied(int layout, Consumer<RemoteViews> rule) {
        // The views are built straight from the layout and only the rule runs on them, so no
        // stored data or provider update is involved.
        RemoteViews views = new RemoteViews(app().getPackageName(), layout);
        rule.accept(views);
        return views.apply(app(), new FrameLayout(app()));
    }

    /**
     * Matches provider methods that take views, theme and transparency, such as
     * applyWidgetBackground.
     */
    interface BackgroundRule {
        void apply(RemoteViews views, int theme, int transparency);
    }

    /** Each theme 1-3 and step 40-100 picks its own shape; anything else gets theme 3 at 90. */
    static void assertBackgrounds(int layout, int viewId, BackgroundRule rule) {
        for (int theme = 1; theme <= 3; theme++) {
            // 3 themes times 7 steps is 21 cases; e.g. theme 2 at 60 expects the drawable named
            // outer_rounded_shape_2_60.
            for (int transparency = 40; transparency <= 100; transparency += 10) {
                // Copies for the lambda, which needs effectively final values.
                int theme0 = theme, transparency0 = transparency;
                View view = applied(layout, views -> rule.apply(views, theme0, transparency0));
                assertEquals(theme + "_" + transparency, drawable("outer_rounded_shape_" + theme + "_" + transparency), background(view, viewId));
            }
        }
        // Off-step (45), below range (35, 0) and unknown themes (4, 0) must all fall back.
        int[][] unknown = {{1, 45}, {2, 35}, {3, 0}, {4, 40}, {0, 90}};
        for (int[] pair : unknown) {
            View view = applied(layout, views -> rule.apply(views, pair[0], pair[1]));
            assertEquals(pair[0] + "_" + pair[1], R.drawable.outer_rounded_shape_3_90, background(view, viewId));
        }
    }

    /** A malformed stored colour makes the provider throw before any of its widgets is updated. */
    static void assertMalformedColourUpdatesNothing(Class<? extends AppWidgetProvider> provider, String colourKey, String textKey, int textId) throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        // Two widgets are placed with the old data first, so the check also covers widgets after
        // the first id.
        int[] ids = shadowOf(manager).createWidgets(provider, layoutOf(provider), 2);
        data().putString(textKey, "changed").putString(colourKey, "#00695C").commit();
        // onUpdate is called by hand with both ids after the colour is changed to one with '#',
        // and must throw.
        assertThrows(IllegalArgumentException.class, () -> shadowOf(manager).getAppWidgetProviderFor(ids[0]).onUpdate(app(), manager, ids));
        // Neither widget may show the new text, so the throw came before any view was updated.
        for (int id : ids) {
            assertNotEquals("changed", text(shadowOf(manager).getViewFor(id), textId));
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int textColor(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    static int background(View root, int id) {
        return resId(root.findViewById(id).getBackground());
    }

    static int image(View root, int id) {
        return resId(((ImageView) root.findViewById(id)).getDrawable());
    }

    /** The compound drawable on the given side: 0 left, 1 top. */
    static int compound(View root, int id, int side) {
        return resId(((TextView) root.findViewById(id)).getCompoundDrawables()[side]);
    }

    static int color(int colorRes) {
        return app().getColor(colorRes);
    }

    static int drawable(String name) {
        return app().getResources().getIdentifier(name, "drawable", app().getPackageName());
    }

    private static int resId(Drawable drawable) {
        // Reads the resource id Robolectric recorded when the drawable was inflated; no drawable
        // reads as 0.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** Taps the view; returns the Uri of the MainActivity launch that the tap started. */
    static String opens(View root, int id) {
        root.findViewById(id).performClick();
        // getNextStartedActivity removes the launch from the queue, so each tap is read once.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started.getDataString();
    }

    /** Taps the view; returns the Uri of the broadcast to the app that the tap sent, and no launch. */
    static String sends(View root, int id) {
        int before = shadowOf(app()).getBroadcastIntents().size();
        root.findViewById(id).performClick();
        // A broadcast tap must start no activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        // Exactly one new broadcast, taken by its index from the count before the tap.
        assertEquals(before + 1, broadcasts.size());
        Intent sent = broadcasts.get(before);
        // The broadcast must be limited to the app's own package.
        assertEquals(app().getPackageName(), sent.getPackage());
        return sent.getDataString();
    }
}

// Stand-in for the home-widget plugin's background intent (a Flutter plugin that no registry here
// serves): a tap sends the app a broadcast with the Uri as its data, which the plugin hands to a
// callback on the Dart side (not run here).
package es.antonborri.home_widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class HomeWidgetBackgroundIntent {
    public static final HomeWidgetBackgroundIntent INSTANCE = new HomeWidgetBackgroundIntent();

    public PendingIntent getBroadcast(Context context, Uri uri) {
        // Package and Uri only; the plugin also names its receiver and action.
        Intent intent = new Intent(null, uri).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}

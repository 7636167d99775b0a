// Stand-in for the home-widget plugin's launch intent (a Flutter plugin that no registry here
// serves): a tap opens the given activity with the Uri as its data.
package es.antonborri.home_widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class HomeWidgetLaunchIntent {
    public static final HomeWidgetLaunchIntent INSTANCE = new HomeWidgetLaunchIntent();

    public PendingIntent getActivity(Context context, Class<? extends Activity> activityClass, Uri uri) {
        // No action is set here; the plugin also sets its own launch action on the intent.
        Intent intent = new Intent(context, activityClass).setData(uri);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}

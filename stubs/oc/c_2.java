// Stand-in for the home-widget plugin's launch intent (a Flutter plugin that no registry here
// serves), under the shortened name that the providers call: a tap opens the given activity with
// the Uri as its data.
package oc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class c_2 {
    public static final c_2 a = new c_2();

    public PendingIntent a(Context context, Class<? extends Activity> activityClass, Uri uri) {
        Intent intent = new Intent(context, activityClass).setData(uri);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}

// Stand-in for the home-widget plugin's background intent (a Flutter plugin that no registry here
// serves), under the shortened name that the providers call: a tap sends the app a broadcast with
// the Uri as its data, which the plugin hands to a callback on the Dart side (not run here).
package oc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class a_2 {
    public static final a_2 a = new a_2();

    public PendingIntent a(Context context, Uri uri) {
        Intent intent = new Intent(null, uri).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}

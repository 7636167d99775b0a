// Kotlin's Intrinsics under the shortened name that the app's classes call; hands on to kotlin-stdlib.
package kd;

import kotlin.jvm.internal.Intrinsics;

public final class l_2 {
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}

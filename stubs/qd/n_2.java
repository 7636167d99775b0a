// Kotlin's StringsKt.startsWith with default arguments, under the shortened name that the
// providers call; hands on to kotlin-stdlib. Bit 2 of mask marks ignoreCase as left at its
// default, false.
package qd;

import kotlin.text.StringsKt;

public final class n_2 {
    public static boolean k(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}

// Kotlin's CollectionsKt under the shortened name that the providers call; hands on to kotlin-stdlib.
package zc;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class h_2 {
    @SafeVarargs
    public static <T> List<T> g(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}

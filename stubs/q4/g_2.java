/* Stand-in for kotlin-stdlib's Intrinsics under the short name the files use; hands on to kotlin-stdlib. */
package q4;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void h(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}

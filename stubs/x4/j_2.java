/* Stand-in for kotlin-stdlib's StringsKt under the short name the files use; hands on to kotlin-stdlib. */
package x4;

import kotlin.text.StringsKt;

public final class j_2 {
    public static boolean C(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}

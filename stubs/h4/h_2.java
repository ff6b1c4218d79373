/* Stand-in for kotlin-stdlib's coroutine IntrinsicsKt under the short name the files use; hands on to kotlin-stdlib. */
package h4;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class h_2 {
    public static Object getCOROUTINE_SUSPENDED() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}

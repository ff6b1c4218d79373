/* Stand-in for kotlin-stdlib's ResultKt under the short name the files use; hands on to kotlin-stdlib. */
package kotlin;

public final class a_2 {
    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

/* Stand-in for kotlinx-coroutines' CoroutineScope() and launch under the short name the files use; hands on to kotlinx-coroutines. */
package y4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class u_2 {
    public static D4.c_2 a(CoroutineContext context) {
        return new D4.c_2(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }

    /* Launches block in scope; a null context or start takes launch's default (the int is the Kotlin defaults mask). */
    public static Job j(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<CoroutineScope, Continuation<? super Unit>, Object> block, int defaults) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, block);
    }
}

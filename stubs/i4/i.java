/* Stand-in for kotlin-stdlib's SuspendLambda under the short name the files use: create goes to j, invokeSuspend to m. */
package i4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i extends SuspendLambda {
    public i(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    public abstract Continuation j(Object value, Continuation continuation);

    public abstract Object m(Object result);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return j(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }
}

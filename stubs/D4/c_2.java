/* Stand-in for kotlinx-coroutines' context scope under the short name the files use: the scope y4.u_2.a returns. */
package D4;

import kotlin.coroutines.CoroutineContext;

public final class c_2 implements y4.s_2 {
    private final CoroutineContext context;

    public c_2(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}

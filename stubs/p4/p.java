/* Stand-in for kotlin-stdlib's Function2 under the short name the files use: invoke is g. */
package p4;

import kotlin.jvm.functions.Function2;

public interface p extends Function2<Object, Object, Object> {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}

/*
 * Stand-in for Flutter's MethodCall (q the method name, w an argument from the argument map);
 * media3's SampleQueue also hands out its format in it (built as new e_2(18, false)).
 */
package j2;

import java.util.Map;

public final class e_2 {
    public final Object q;
    public final Map<String, Object> arguments;
    public f0.o_2 format;

    public e_2(String method, Map<String, Object> arguments) {
        q = method;
        this.arguments = arguments;
    }

    /* The format holder's form; its int and flag choose nothing here. */
    public e_2(int kind, boolean flag) {
        this(null, null);
    }

    public Object w(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}

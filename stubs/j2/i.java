/* Stand-in for Flutter's MethodChannel: H registers the handler on the messenger under the channel name, null removes it. */
package j2;

import java.util.Map;

public final class i {
    private final Map<String, M3.l_2> messenger;
    private final String name;

    public i(Map<String, M3.l_2> messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void H(M3.l_2 handler) {
        if (handler == null) {
            messenger.remove(name);
        } else {
            messenger.put(name, handler);
        }
    }
}

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.selsaza.signature.ApkPatcherPlugin;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * Plays the Flutter engine for ApkPatcherPlugin: attaches it, sends each method call on the
 * command line (a method name, then its key=value arguments), prints each reply and detaches.
 * --apk=FILE makes FILE the installed base APK.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    public static void main(String[] args) {
        ExampleHost.run(PluginExample.class, args);
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        I3.a_2 binding = new I3.a_2(app);
        ApkPatcherPlugin plugin = new ApkPatcherPlugin();
        plugin.onAttachedToEngine(binding);
        M3.l_2 handler = binding.c.get("com.hianthroid.eibapp/apk_patcher");
        String method = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String arg : ExampleHost.args()) {
            if (arg.startsWith("--apk=")) {
                app.getApplicationInfo().sourceDir = arg.substring(6);
            } else if (arg.contains("=")) {
                String value = arg.substring(arg.indexOf('=') + 1);
                arguments.put(arg.substring(0, arg.indexOf('=')), arg.startsWith("requiredBytes=") ? (Object) Long.valueOf(value) : value);
            } else {
                if (method != null) {
                    System.out.println(method + " -> " + call(handler, method, arguments));
                }
                method = arg;
                arguments = new HashMap<>();
            }
        }
        if (method != null) {
            System.out.println(method + " -> " + call(handler, method, arguments));
        }
        plugin.onDetachedFromEngine(binding);
    }

    /* Sends one call to the apk_patcher channel's handler and runs the main looper until its reply comes. */
    static String call(M3.l_2 handler, String method, Map<String, Object> arguments) {
        String[] reply = new String[1];
        handler.k(new j2.e_2(method, arguments), new L3.i() {
            @Override
            public void c(Object result) {
                reply[0] = "value: " + result;
            }

            @Override
            public void a(String code, String message, Object details) {
                reply[0] = "error " + code + ": " + message;
            }

            @Override
            public void b() {
                reply[0] = "not implemented";
            }
        });
        while (reply[0] == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return reply[0];
    }
}

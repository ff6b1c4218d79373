/*
 * Drives ApkPatcherPlugin's method channel handler without a Flutter engine. A bare word starts a
 * new call and key=value pairs fill that call's arguments. A call is sent only when the next bare
 * word or the end of the arguments is reached, so an --apk given after a method still applies to
 * it. call is shared with the tests, which use it to get each reply as text.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.selsaza.signature.ApkPatcherPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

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
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(app);
        ApkPatcherPlugin plugin = new ApkPatcherPlugin();
        plugin.onAttachedToEngine(binding);
        // The handler is found by channel name in the binding's messenger, so it is there only
        // after onAttachedToEngine.
        MethodChannel.MethodCallHandler handler = binding.getBinaryMessenger().handlers.get("com.hianthroid.eibapp/apk_patcher");
        String method = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String arg : ExampleHost.args()) {
            if (arg.startsWith("--apk=")) {
                app.getApplicationInfo().sourceDir = arg.substring(6);
            } else if (arg.contains("=")) {
                String value = arg.substring(arg.indexOf('=') + 1);
                // Only requiredBytes becomes a Long and every other value stays a String; only the
                // first '=' splits, so a value may itself contain '='.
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
    static String call(MethodChannel.MethodCallHandler handler, String method, Map<String, Object> arguments) {
        String[] reply = new String[1];
        handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = "value: " + result;
            }

            @Override
            public void error(String code, String message, Object details) {
                reply[0] = "error " + code + ": " + message;
            }

            @Override
            public void notImplemented() {
                reply[0] = "not implemented";
            }
        });
        // The reply may arrive later, from work posted to the main looper, so this loop keeps
        // idling the looper until one of the three callbacks sets it; if none ever does, the loop
        // never ends.
        while (reply[0] == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return reply[0];
    }
}

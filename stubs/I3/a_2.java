/*
 * Stand-in for Flutter's FlutterPluginBinding (the engine is not rebuilt): a is the application
 * context, c the messenger, here the method-call handlers registered under their channel names.
 */
package I3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public final Context a;
    public final Map<String, M3.l_2> c = new HashMap<>();

    public a_2(Context context) {
        a = context;
    }
}

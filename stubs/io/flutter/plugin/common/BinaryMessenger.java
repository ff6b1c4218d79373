/* Stand-in for Flutter's BinaryMessenger: here the method-call handlers registered under their channel names. */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
}

// Stand-in for the Flutter engine's messenger between the Dart side and Android: it keeps the
// handler set for each channel name and delivers calls to it, without encoding them to bytes.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Delivers a call from the Dart side to the handler of the channel, if one is set. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        // Without a handler, result is never called here; Flutter replies empty instead.
        if (handler != null) {
            handler.onMethodCall(call, result);
        }
    }
}

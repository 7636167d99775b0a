// Stand-in for the Flutter engine's method call: the name of the method that the Dart side calls.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;

    /**
     * Takes no arguments, unlike Flutter's.
     */
    public MethodCall(String method) {
        this.method = method;
    }
}

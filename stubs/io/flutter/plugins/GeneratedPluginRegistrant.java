// Stand-in for the registrant that Flutter's build tool generates to attach the app's Dart
// plugins to the engine. Their Android sides are not rebuilt here (the home-widget plugin's
// classes that the widgets use are in stubs/es/antonborri/home_widget), so there is nothing to
// attach.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}

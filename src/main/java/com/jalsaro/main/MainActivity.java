/*
 * Hosts the Flutter UI: configureFlutterEngine registers the generated plugins, then opens the
 * "native/islamic" method channel. Its handler forwards each call to handleFlavorCall, which
 * answers "getFlavor" with a fixed flavor string.
 */
package com.jalsaro.main;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends FlutterActivity {
    public static final void handleFlavorCall(MethodCall methodCall, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(methodCall, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        // Only "getFlavor" is answered. Any other method name returns without calling result at
        // all.
        if (methodCall.method.equals("getFlavor")) {
            result.success("mayket");
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "native/islamic").setMethodCallHandler((methodCall, result) -> {
            MainActivity.handleFlavorCall(methodCall, result);
        });
    }
}

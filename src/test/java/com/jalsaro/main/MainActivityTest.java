/*
 * Starts MainActivity the way the launcher would, from the manifest's launch intent, then sends
 * method calls over the Flutter engine's binary messenger on the "native/islamic" channel and
 * records what comes back.
 */
package com.jalsaro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launches the app as the home screen does, and calls its method channel as the Dart side does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BinaryMessenger messenger;
    /**
     * JUnit 4 makes a new instance for each test method, so every test begins with no recorded
     * replies.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry resolves to any other activity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before its engine's
        // messenger is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    @Test
    public void launchedAppAnswersFlavorOnItsChannel() {
        messenger.send("native/islamic", new MethodCall("getFlavor"), answers::add);
        assertEquals(List.of("mayket"), answers);
    }

    @Test
    public void otherMethodsGetNoAnswer() {
        messenger.send("native/islamic", new MethodCall("getVersion"), answers::add);
        // The lowercase name gets no reply either, so the method name must match exactly.
        messenger.send("native/islamic", new MethodCall("getflavor"), answers::add);
        assertTrue(answers.isEmpty());
    }
}

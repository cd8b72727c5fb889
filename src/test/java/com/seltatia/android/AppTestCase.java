/*
 * Base for the app's Robolectric tests: before each test it resets the singletons and launches
 * AppActivity, after each it stops the audio threads, and it offers reflection helpers for private
 * statics, a main-looper drain, log lookups by tag and a bounded poll for work done on other
 * threads.
 */
package com.seltatia.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltatia.android.audio.NativeAudioController;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Starts the app as a device would: AppActivity launched. The app's singletons outlive a test,
 * so each test begins with them cleared, and ends with the audio threads gone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected AppActivity activity;

    @Before
    public void startApp() throws Exception {
        // Reset before the activity is built, so its onCreate creates fresh singletons instead of
        // reusing the previous test's.
        setStatic(ActivitiesManager.class, "sInstance", null);
        setStatic(Feedbacks.class, "instance", null);
        setStatic(GameServices.class, "instance", null);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stopAudio() throws Exception {
        // The thread array is read before destroy, so the threads it held can still be joined
        // afterwards.
        Thread[] threads = (Thread[]) getStatic(NativeAudioController.class, "sThreads");
        NativeAudioController.destroy();
        for (Thread thread : threads) {
            // Waits at most five seconds per thread, so a stuck thread slows teardown without
            // hanging it.
            thread.join(5000);
        }
    }

    static Object getStatic(Class<?> klass, String name) throws Exception {
        Field field = klass.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    static void setStatic(Class<?> klass, String name, Object value) throws Exception {
        Field field = klass.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    // What reached the game's JS
    static List<String> jsCalls() {
        return logged(Cocos2dxJavascriptJavaBridge.TAG);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for up to 5 s; the final assert checks once more, so a condition met
        // right at the deadline still passes.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}

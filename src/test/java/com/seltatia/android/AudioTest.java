/*
 * Exercises the threaded audio controller and the simpler NativeAudioEngine against
 * ShadowDeviceSoundPool, which records each play and holds load reports until released. Tests wait
 * for the controller's threads, preload, release loads until nothing is pending, then play and
 * read the recorded plays, covering volume, thread choice by priority, unloads, mode switches with
 * their saved settings, dropping of late effects and retries of failed loads.
 */
package com.seltatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.seltatia.android.audio.AudioHandler;
import com.seltatia.android.audio.AudioHandlerThread;
import com.seltatia.android.audio.NativeAudioController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@Config(shadows = ShadowDeviceSoundPool.class)
public class AudioTest extends AppTestCase {

    private static final String TAP = "sounds/tap.wav";

    @Before
    public void waitForThreads() throws Exception {
        // plays is static, so entries from earlier tests are cleared here.
        ShadowDeviceSoundPool.plays.clear();
        waitFor(() -> logged("CocosPrAudioController").contains("All threads have been created!"));
    }

    private void preload(String path, int priority) throws Exception {
        NativeAudioController.preloadEffect(path, priority);
        awaitLoads();
    }

    private static void awaitLoads() throws Exception {
        waitFor(() -> {
            // Released on every poll, because a load may be issued after an earlier poll has run,
            // and its report would otherwise stay held.
            ShadowDeviceSoundPool.completeLoads();
            return !NativeAudioController.isPreloading();
        });
    }

    @Test
    public void controllerPlaysOnTheThreadOfItsPriorityAtItsVolume() throws Exception {
        assertEquals(NativeAudioController.ENGINE_MODE_24_CHANNELS, NativeAudioController.getMode());
        assertEquals(NativeAudioController.ENGINE_MODE_24_CHANNELS, NativeAudioController.getRecommendedMode());
        // Robolectric's AudioManager reports no output sample rate.
        assertEquals(-1, NativeAudioController.getSampleRate());

        NativeAudioController.preloadEffect(TAP, 2);
        Thread.sleep(100);
        // Without completeLoads the load report is still held, so the preload stays pending.
        assertTrue(NativeAudioController.isPreloading());
        awaitLoads();
        NativeAudioController.setCustomVolume(0.5f);
        assertEquals(0, NativeAudioController.playEffect(TAP, 0.8f, 2, 2));

        waitFor(() -> ShadowDeviceSoundPool.plays.size() == 1);
        // Entry format is thread name, sound id, volume and loop; the priority-2 play ran on
        // thread 2, named secondaryThread.
        assertEquals("secondaryThread 1 0.2 0", ShadowDeviceSoundPool.plays.get(0));

        // Plays jump the queue, so this one waits until the unload is no longer queued.
        NativeAudioController.unloadEffect(TAP, 2);
        AudioHandlerThread thread = ((AudioHandlerThread[]) getStatic(NativeAudioController.class, "sThreads"))[2];
        // Waits until the unload has left the queue of thread 2, the one that played above.
        waitFor(() -> !thread.mHandler.hasMessages(AudioHandler.MESSAGE_UNLOAD));
        NativeAudioController.playEffect(TAP, 0.8f, 2, 2);
        Thread.sleep(200);
        // The sound is unloaded, so the second play records nothing.
        assertEquals(1, ShadowDeviceSoundPool.plays.size());
    }

    @Test
    public void missingSoundFailsWithoutLeavingThePreloadPending() throws Exception {
        preload("sounds/missing.wav", 0);
        waitFor(() -> logged("CocosPrAudioSoundPool").contains("Sound sounds/missing.wav failed to load!"));
    }

    @Test
    public void setModeRebootsTheThreadsAndTheSavedSettingsAreReadBack() throws Exception {
        NativeAudioController.setMode(NativeAudioController.ENGINE_MODE_16_CHANNELS);
        waitFor(() -> jsCalls().equals(Arrays.asList("pr.audio.onSoundEngineRebooted();")));
        // In 16-channel mode the controller runs two threads, each with an 8-stream pool.
        assertTrue(logged("CocosPrAudioThread").contains("Created Thread firstThread with handler's pool size: 8 [isLimited:false]"));
        assertTrue(logged("CocosPrAudioThread").contains("Created Thread secondThread with handler's pool size: 8 [isLimited:false]"));

        // Either thread may be asked, so both preload; plays alternate between them.
        preload(TAP, 0);
        NativeAudioController.playEffect(TAP, 1f, 2, 0);
        NativeAudioController.playEffect(TAP, 1f, 2, 0);
        waitFor(() -> ShadowDeviceSoundPool.plays.size() == 2);
        // Either thread may take either play, so only the set of entries is checked.
        assertTrue(ShadowDeviceSoundPool.plays.containsAll(Arrays.asList("firstThread 1 0.5 0", "secondThread 1 0.5 0")));

        NativeAudioController.setCustomVolume(0.25f);
        // Tears the threads down as the shared teardown does; init then reads mode and volume back
        // from what the earlier calls saved.
        stopAudio();
        NativeAudioController.init(activity);
        assertEquals(NativeAudioController.ENGINE_MODE_16_CHANNELS, NativeAudioController.getMode());
        assertEquals(NativeAudioController.ENGINE_MODE_24_CHANNELS, NativeAudioController.getRecommendedMode());
        assertEquals(0.25f, NativeAudioController.getCustomVolume(), 0f);

        // Until the two old threads are gone, effects of the fourth thread's priority still go to them.
        waitFor(() -> Collections.frequency(logged("CocosPrAudioController"), "All threads have been created!") == 3);
        NativeAudioController.setMode(NativeAudioController.ENGINE_MODE_24_CHANNELS);
        NativeAudioController.preloadEffect(TAP, 3);
        NativeAudioController.playEffect(TAP, 1f, 0, 3);
        NativeAudioController.unloadEffect(TAP, 3);
        // Two JS calls are expected: the earlier reboot notice and the one from this second
        // setMode.
        waitFor(() -> jsCalls().size() == 2);
    }

    @Test
    public void lateLowPriorityEffectsAreDroppedOutsideLimitedMode() {
        AudioHandler handler = new AudioHandler(null, Looper.getMainLooper(), 4, false);
        // At priority 0 a value of 41 is dropped and 40 kept, so 40 is the last one allowed;
        // priority 1 is not dropped, nor is anything in limited mode.
        assertTrue(handler.shouldIgnoreEffect(0, 41));
        assertFalse(handler.shouldIgnoreEffect(0, 40));
        assertFalse(handler.shouldIgnoreEffect(1, 1000));

        AudioHandler limited = new AudioHandler(null, Looper.getMainLooper(), 4, true);
        assertFalse(limited.shouldIgnoreEffect(0, 1000));
    }

    @Test
    public void engineKeepsTwoPoolsAndRetriesMissingSounds() {
        NativeAudioEngine.preloadEffect(TAP, 0);
        assertNotEquals(-1, NativeAudioEngine.playEffect(TAP, 1f, 0, -1));
        // The sound was preloaded under 0 only, so a play under 1 finds nothing and returns -1.
        assertEquals(-1, NativeAudioEngine.playEffect(TAP, 1f, 1, 0));

        NativeAudioEngine.preloadEffect(TAP, 5);
        assertNotEquals(-1, NativeAudioEngine.playEffect(TAP, 1f, 5, 0));
        // The game's loop reaches SoundPool as its loop: -1 repeats forever, 0 plays once.
        assertTrue(ShadowDeviceSoundPool.plays.get(0).endsWith(" 0.5 -1"));
        assertTrue(ShadowDeviceSoundPool.plays.get(1).endsWith(" 0.5 0"));

        NativeAudioEngine.unloadEffect(TAP, 0);
        assertEquals(-1, NativeAudioEngine.playEffect(TAP, 1f, 0, 0));

        NativeAudioEngine.preloadEffect("sounds/missing.wav", 0);
        NativeAudioEngine.preloadEffect("sounds/missing.wav", 0);
        // One log per attempt: a failed load is not remembered, so the second preload tries again,
        // and the sound still cannot be played.
        assertEquals(2, logged("NativeAudioEngine").size());
        assertEquals(-1, NativeAudioEngine.playEffect("sounds/missing.wav", 1f, 0, 0));
    }
}

/*
 * Runs the app's native sound engine as a static set of AudioHandlerThreads. init picks a mode
 * from the API level and reads the output sample rate. It then lets a stored preference override
 * the mode, loads the saved volume, and starts two or four threads depending on the mode. Each
 * thread calls back when it is created and when it is destroyed, and these counters drive a
 * restart. setMode flags a reboot and destroys the threads; once the last one is gone, the mode is
 * saved and a new set is started, and JSBridge is told when all of them are up.
 */
package com.seltatia.android.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.seltatia.android.AppActivity;
import com.seltatia.android.JSBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NativeAudioController {

    public static final String ENGINE_MODE_8_CHANNELS = "engineMode8Channels";
    public static final String ENGINE_MODE_16_CHANNELS = "engineMode16Channels";
    public static final String ENGINE_MODE_24_CHANNELS = "engineMode24Channels";

    private static final String TAG = "CocosPrAudioController";
    private static final String SHARED_PREFERENCES_NAME = "audio_engine_prefs";
    private static final String SHARED_PREFERENCES_PREFERRED_MODE = "preferred_mode";
    private static final String SHARED_PREFERENCES_CUSTOM_VOLUME = "custom_volume";

    /**
     * Replaced by createThreads on each start; its length, 2 or 4, is what the routing methods
     * check rather than sMode.
     */
    private static AudioHandlerThread[] sThreads;
    private static String sMode;
    /**
     * Alternation state for the two-thread model: false sends the next play to thread 0.
     */
    private static boolean sRouteToSecondaryThread;
    /**
     * The mode chosen from the API level, kept even when a stored preference overrides sMode, and
     * returned by getRecommendedMode.
     */
    private static String sOptimalMode;
    /**
     * Counters compared with sThreads.length; createThreads and destroy reset them before the
     * threads start calling back.
     */
    private static int sCreatedThreads;
    private static int sDestroyedThreads;
    /**
     * sShouldRebootAfterDestroying is set by setMode and used up by the last onThreadDestroyed.
     * That call in turn sets sShouldNotifyAfterCreating, so the last onThreadCreated of the new
     * set notifies JSBridge.
     */
    private static boolean sShouldRebootAfterDestroying;
    private static boolean sShouldNotifyAfterCreating;
    /**
     * -1 means the sample rate could not be read.
     */
    private static int sSampleRate = -1;
    private static float sCustomVolume;

    private NativeAudioController() {
        throw new Error("Object is static-only!");
    }

    private static void createThreads(final Context context) {
        Log.i(TAG, "Starting Audio Engine...");
        sCreatedThreads = 0;
        String[] names;
        if (sMode.equals(ENGINE_MODE_24_CHANNELS)) {
            names = FOUR_THREADS_MODEL_NAMES;
        } else {
            names = TWO_THREADS_MODEL_NAMES;
        }

        sThreads = new AudioHandlerThread[names.length];

        for (int i = 0; i < names.length; i++) {
            AudioHandlerThread thread = new AudioHandlerThread(names[i], context);
            sThreads[i] = thread;
            // Each started thread builds its handler on its own looper and then calls
            // onThreadCreated.
            thread.start();
        }
    }

    public static void destroy() {
        if (sThreads == null) return;
        // Counting restarts here, and the teardown itself finishes asynchronously as each thread
        // calls onThreadDestroyed.
        sDestroyedThreads = 0;
        for (int i = 0; i < sThreads.length; i++) {
            sThreads[i].killSoundPool();
        }
    }

    private static void detectOptimalMode() {
        sMode = ENGINE_MODE_24_CHANNELS;
        // API levels 24 through 27 (N to O_MR1) use 8 channels; every other level uses 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            sMode = ENGINE_MODE_8_CHANNELS;
        }
        sOptimalMode = sMode;
    }

    private static void detectSampleRate(final Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String property = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        try {
            // A missing property gives null, which parseInt also rejects with
            // NumberFormatException, so both cases yield -1.
            sSampleRate = Integer.parseInt(property);
        } catch (NumberFormatException ignored) {
            sSampleRate = -1;
        }
    }

    private static void dumpInfo() {
        Log.i(TAG, "Mode: " + sMode);
        Log.i(TAG, "Sample Rate: " + sSampleRate);
        Log.i(TAG, "Total Threads: " + sThreads.length);
    }

    public static float getCustomVolume() {
        return sCustomVolume;
    }

    public static String getMode() {
        return sMode;
    }

    public static String getRecommendedMode() {
        return sOptimalMode;
    }

    public static int getSampleRate() {
        return sSampleRate;
    }

    public static void init(final Context context) {
        detectOptimalMode();
        detectSampleRate(context);
        loadPreferences(context);
        createThreads(context);
    }

    public static boolean isLimited() {
        return sMode.equals(ENGINE_MODE_8_CHANNELS);
    }

    public static boolean isPreloading() {
        if (sThreads == null) return false;
        boolean isPreloading = false;
        for (int i = 0; i < sThreads.length; i++) {
            if (sThreads[i].isPreloading()) {
                isPreloading = true;
                break;
            }
        }

        return isPreloading;
    }

    private static void loadPreferences(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String overrideMode = prefs.getString(SHARED_PREFERENCES_PREFERRED_MODE, "");
        sCustomVolume = prefs.getFloat(SHARED_PREFERENCES_CUSTOM_VOLUME, 1.0f);
        if (overrideMode != "") {
            sMode = overrideMode;
            Log.i(TAG, "Overriding default optimal mode with user preference: " + overrideMode);
        }
        Log.i(TAG, "Custom Volume Gain: " + sCustomVolume);
    }

    /**
     * Synchronized because each audio thread calls this from its own looper thread.
     */
    public static synchronized void onThreadCreated() {
        sCreatedThreads++;
        Log.i(TAG, "Created threads: " + sCreatedThreads + "/" + sThreads.length);
        if (sCreatedThreads >= sThreads.length) {
            Log.i(TAG, "All threads have been created!");
            if (sShouldNotifyAfterCreating) {
                sShouldNotifyAfterCreating = false;
                JSBridge.getInstance().onSoundEngineRebooted();
            }
            dumpInfo();
        }
    }

    public static synchronized void onThreadDestroyed() {
        sDestroyedThreads++;
        Log.i(TAG, "Destroyed threads: " + sDestroyedThreads + "/" + sThreads.length);
        if (sDestroyedThreads >= sThreads.length) {
            Log.i(TAG, "All threads have been destroyed!");
            if (sShouldRebootAfterDestroying) {
                sShouldRebootAfterDestroying = false;
                // The notify flag is set before createThreads, so the new threads, which call back
                // asynchronously, can see it.
                sShouldNotifyAfterCreating = true;
                final Context context = Cocos2dxActivity.getContext();
                // The new mode is saved only once every old thread is gone, and loadPreferences
                // applies it on the next init.
                savePreferredMode(context);
                createThreads(context);
            }

        }
    }

    public static int playEffect(final String path, final float volume, final int uniqueId, final int priority) {
        if (sThreads == null) return -1;
        // With the four threads of 24-channel mode priority indexes straight into them and must be
        // below 4. Two threads alternate on each call. The threads that exist decide, because
        // after setMode the old ones stay until they are destroyed.
        if (sThreads.length == FOUR_THREADS_MODEL_NAMES.length) {
            sThreads[priority].playEffect(path, volume, uniqueId);
        } else {
            if (sRouteToSecondaryThread) {
                sThreads[1].playEffect(path, volume, uniqueId);
                sRouteToSecondaryThread = false;
            } else {
                sThreads[0].playEffect(path, volume, uniqueId);
                sRouteToSecondaryThread = true;
            }
        }
        // 0 is returned whenever threads exist, even if the chosen thread has no handler and drops
        // the effect.
        return 0;
    }

    public static final String[] TWO_THREADS_MODEL_NAMES = {
            "firstThread",
            "secondThread",
    };

    public static final String[] FOUR_THREADS_MODEL_NAMES = {
            "primaryThread",
            "primarySupportThread",
            "secondaryThread",
            "secondarySupportThread",
    };


    public static void preloadEffect(final String path, final int priority) {
        if (sThreads == null) return;
        if (sThreads.length == FOUR_THREADS_MODEL_NAMES.length) {
            sThreads[priority].preloadEffect(path);
        } else {
            // Both threads preload the effect, because alternation can send its play to either
            // one.
            sThreads[0].preloadEffect(path);
            sThreads[1].preloadEffect(path);
        }
    }

    private static void saveCustomVolume(final Context context) {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putFloat(SHARED_PREFERENCES_CUSTOM_VOLUME, sCustomVolume).apply();
    }

    private static void savePreferredMode(final Context context) {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString(SHARED_PREFERENCES_PREFERRED_MODE, sMode).apply();
    }

    public static void setCustomVolume(float value) {
        sCustomVolume = value;
        // The new volume reaches each running thread through its queue, and it is saved so the
        // next init restores it.
        for (AudioHandlerThread thread : sThreads) {
            thread.setCustomVolume(sCustomVolume);
        }
        saveCustomVolume(AppActivity.getInstance().getApplicationContext());
    }

    public static void setMode(final String mode) {
        // sMode is set and the reboot is flagged before destroy, so the threads restart with this
        // mode only after all of them have reported destruction. With no threads yet, destroy
        // returns at once and nothing is restarted or saved.
        sMode = mode;
        sShouldRebootAfterDestroying = true;
        destroy();
    }

    public static void unloadEffect(final String path, final int priority) {
        if (sThreads == null) return;
        if (sThreads.length == FOUR_THREADS_MODEL_NAMES.length) {
            sThreads[priority].unloadEffect(path);
        } else {
            sThreads[0].unloadEffect(path);
            sThreads[1].unloadEffect(path);
        }
    }
}

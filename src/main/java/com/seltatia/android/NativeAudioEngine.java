package com.seltatia.android;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Two SoundPools with separate stream limits. init must run before any static call, otherwise the
 * pool fields are null.
 */
public class NativeAudioEngine {
    private static final String LOG_TAG = "NativeAudioEngine";
    private static final int TARGET_POOL_MAIN = 0;
    private static final int TARGET_POOL_SECONDARY = 1;

    private static NativeAudioEngine instance;

    public static synchronized NativeAudioEngine getInstance() {
        if (instance == null) {
            instance = new NativeAudioEngine();
        }

        return instance;
    }

    public static int playEffect(String audioFileName, float volume, int target, int loop) {
        NativeAudioEngine instance = getInstance();

        // Any target other than TARGET_POOL_MAIN goes to the secondary pool.
        if (target == TARGET_POOL_MAIN) {
            return instance.mMainPool.play(audioFileName, volume, loop);
        } else {
            return instance.mSecondaryPool.play(audioFileName, volume, loop);
        }
    }

    public static void preloadEffect(String audioFileName, int target) {
        NativeAudioEngine instance = getInstance();

        if (target == TARGET_POOL_MAIN) {
            instance.mMainPool.preload(audioFileName);
        } else {
            instance.mSecondaryPool.preload(audioFileName);
        }
    }

    public static void unloadEffect(String audioFileName, int target) {
        NativeAudioEngine instance = getInstance();

        if (target == TARGET_POOL_MAIN) {
            instance.mMainPool.unload(audioFileName);
        } else {
            instance.mSecondaryPool.unload(audioFileName);
        }
    }

    private SoundPoolWrapper mMainPool;
    private SoundPoolWrapper mSecondaryPool;

    private NativeAudioEngine() {
    }

    public void init(Context context) {
        // Setup audio pools with fixed stream counts
        mMainPool = new SoundPoolWrapper();
        mMainPool.setContext(context);
        // setMaxStreams builds the SoundPool, so it must follow setContext and precede any
        // preload. Calling it again discards loaded sounds.
        mMainPool.setMaxStreams(8);

        mSecondaryPool = new SoundPoolWrapper();
        mSecondaryPool.setContext(context);
        mSecondaryPool.setMaxStreams(6);
    }

    private class SoundPoolWrapper {

        private int maxStreams; // Max number of possible streams
        private Context context;

        // Sound pool stores all the audio information for a specific context
        private SoundPool soundPool;

        // Tracks the most recent stream ids, dropping the oldest beyond maxStreams
        private ArrayList<Integer> recentStreams = new ArrayList<>();

        // Map to store the different sound id's
        private final HashMap<String, Integer> soundIds = new HashMap<>();

        // Map to store the stream ids for a given key. A buffer can be played
        // simultaneously on different streams and also played with different
        // settings for volume and looping
        private final HashMap<String, ArrayList<Integer>> streamIdsByName = new HashMap<>();

        // Load a sound for playback
        private int loadSound(String audioFileName) {
            int sid = -1;

            // The pool keeps its own copy of the descriptor, so this one is closed after the load.
            try (AssetFileDescriptor afd = context.getAssets().openFd(audioFileName)) {
                // Priority 0. Loading is asynchronous, so a play right after preload may be
                // silent.
                sid = soundPool.load(afd, 0);
            }
            catch(Exception ex) {
                Log.e(LOG_TAG, "Error loading sound: " + ex.getMessage(), ex);
                sid = -1;
            }

            // SoundPool returns 0 for a failed load. Mapping it to -1 keeps a single failure value
            // for preload to test.
            if (sid == 0) {
                sid = -1;
            }

            return sid;
        }

        /**
         * Keeps only the last maxStreams ids: with 8, the 9th call drops the first.
         */
        private void trackStream(int streamId) {
            recentStreams.add(streamId);

            if (recentStreams.size() > maxStreams) {
                recentStreams.remove(0);
            }
        }

        // Play
        private int play(String audioFileName, float volume, int loop) {
            int streamId = -1;
            Integer soundId = soundIds.get(audioFileName);

            if (soundId != null) {
                // Volume is halved on both channels, so 1.0 plays at 0.5. loop follows SoundPool:
                // 0 plays once, -1 repeats forever.
                streamId = soundPool.play(soundId, volume * 0.5f, volume * 0.5f, 0, loop, 1f);

                ArrayList<Integer> streamIds = streamIdsByName.get(audioFileName);

                if (streamIds == null) {
                    streamIds = new ArrayList<>();
                    streamIdsByName.put(audioFileName, streamIds);
                }

                streamIds.add(streamId);
            }

            // Tracked even when the sound was never preloaded and the id is -1.
            trackStream(streamId);
            return streamId;
        }

        // Preload
        private void preload(String audioFileName) {
            // Names already loaded are skipped. Failed loads are not cached, so a later preload
            // retries.
            Integer soundId = soundIds.get(audioFileName);

            if (soundId != null) {
                return;
            }

            soundId = loadSound(audioFileName);

            if (soundId != -1) {
                soundIds.put(audioFileName, soundId);
            }
        }

        // Set the context for playback
        private void setContext(Context context) {
            this.context = context;
        }

        // Set the max streams
        private void setMaxStreams(int maxStreams) {
            this.maxStreams = maxStreams;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                this.soundPool = new SoundPool.Builder().setAudioAttributes(audioAttrib).setMaxStreams(maxStreams).build();
            }
            else {
                this.soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
            }
        }

        // Unload given sound from memory
        private void unload(String audioFileName) {
            // Get and stop all the streams that are playing that buffer and remove them
            synchronized (streamIdsByName) {
                ArrayList<Integer> streamIds = streamIdsByName.get(audioFileName);

                if (streamIds != null) {

                    // stop each of those streams
                    for (int streamId : streamIds) {
                        soundPool.stop(streamId);
                    }
                }

                // Stream ids pile up per name on every play and are cleared only here.
                streamIdsByName.remove(audioFileName);
            }

            Integer soundId = soundIds.get(audioFileName);
            if (soundId != null) {
                soundPool.unload(soundId);
                soundIds.remove(audioFileName);
            }
        }
    }
}

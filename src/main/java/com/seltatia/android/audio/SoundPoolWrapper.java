/*
 * Wraps an Android SoundPool so sound effects are loaded, played and unloaded by path.
 * preloadEffect loads an asset descriptor and records the pool's sound ID under its path. A
 * pending counter goes up for each new path and down when the pool's load-complete callback fires
 * or the load fails at once. playEffect looks up that ID and plays it at the given volume, scaled
 * by a fixed half and by mCustomVolume, so an effect must be preloaded before it can play.
 */
package com.seltatia.android.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SoundPoolWrapper {
    /**
     * Passed unchanged to SoundPool.play as the stream priority.
     */
    public final static int LOW_PRIORITY = 0;
    public final static int MID_PRIORITY = 1;
    public final static int HIGH_PRIORITY = 2;

    private final static String TAG = "CocosPrAudioSoundPool";
    private static final int INVALID_SOUND_ID = -1;
    private static final float DEFAULT_VOLUME = 0.5f;

    /**
     * Maps a path to its SoundPool sound ID; only successful loads are stored, so a failed path
     * can be preloaded again.
     */
    private final HashMap<String, Integer> mSoundIDPaths = new HashMap<>();
    private final HashMap<String, ArrayList<Integer>> mStreamIDsMap = new HashMap<>();
    private SoundPool mSoundPool;
    public float mCustomVolume = 1f;
    private int mPoolSize = -1;
    /**
     * Counts loads started but not yet finished; the callback decrements it for every completed
     * load, whatever its status.
     */
    private int mPendingToLoad = 0;

    public SoundPoolWrapper(int poolSize) {
        mPoolSize = poolSize;
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            mSoundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(mPoolSize)
                    .build();
        } else {
            // Devices before Lollipop use the older constructor on the music stream with a source
            // quality of 0.
            mSoundPool = new SoundPool(mPoolSize, AudioManager.STREAM_MUSIC, 0);
        }

        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                onEffectLoaded();
            }
        });

    }

    private void onEffectFailedToLoad(String path) {
        mPendingToLoad--;
        Log.e(TAG, "Sound " + path + " failed to load!");
    }

    private void onEffectLoaded() {
        mPendingToLoad--;
    }

    public int getAmountOfPendingSounds() {
        return mPendingToLoad;
    }

    public Integer playEffect(String path, float volume, int priority) {
        // Stays -1 when the path was never preloaded successfully. Volume example: volume 1 with
        // mCustomVolume 1 gives 1 * 0.5 * 1 = 0.5 on each channel.
        Integer playedEffectStreamId = INVALID_SOUND_ID;
        Integer soundId = mSoundIDPaths.get(path);

        if (soundId != null) {
            // Played once (no loop) at a rate just above normal speed
            playedEffectStreamId = mSoundPool.play(soundId, volume * DEFAULT_VOLUME * mCustomVolume, volume * DEFAULT_VOLUME * mCustomVolume, priority, 0, 1.0001f);
        }
        return playedEffectStreamId;
    }

    public void preloadEffect(String path, AssetFileDescriptor assetFileDescriptor) {
        Integer soundId = mSoundIDPaths.get(path);
        // A path that is already loaded is not loaded again, but its descriptor is still closed
        // below.
        if (soundId == null) {
            //adding pending effect
            mPendingToLoad++;

            soundId = INVALID_SOUND_ID;
            if (assetFileDescriptor != null) {
                soundId = mSoundPool.load(assetFileDescriptor, 0);
            }
            // SoundPool.load returns 0 on failure, so 0 is folded into the same invalid value.
            if (soundId == 0) {
                soundId = INVALID_SOUND_ID;
            }

            if (soundId != INVALID_SOUND_ID) {
                mSoundIDPaths.put(path, soundId);
            } else {
                // Undoes the increment above, so a null descriptor or a failed load leaves the
                // counter unchanged.
                onEffectFailedToLoad(path);
            }
        }

        // The pool keeps its own copy of the descriptor, so the one handed in is closed, used or not.
        if (assetFileDescriptor != null) {
            try {
                assetFileDescriptor.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void release() {
        // Nothing recreates mSoundPool, so any later call goes to the released pool.
        mSoundPool.release();
    }

    public void unloadEffect(String path) {
        mStreamIDsMap.remove(path);
        // An unknown path leaves the pool untouched.
        Integer soundId = mSoundIDPaths.get(path);
        if (soundId != null) {
            mSoundPool.unload(soundId);
            mSoundIDPaths.remove(path);
        }
    }
}

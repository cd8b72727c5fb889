/*
 * Runs on an audio thread's looper and turns queued messages into calls on one SoundPoolWrapper.
 * The owning AudioHandlerThread posts play, preload, unload, volume and release messages, and
 * handleMessage dispatches each one by its what code, mapping the three play codes to a priority.
 * Play messages carry their send time, so stale low-priority effects can be dropped. A release
 * message tears down the pool and then tells the thread to shut itself down.
 */
package com.seltatia.android.audio;

import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class AudioHandler extends Handler {
    private static final String TAG = "CocosPrAudioHandler";
    public static final int MESSAGE_PRELOAD = 1;
    public static final int MESSAGE_UNLOAD = 2;
    public static final int MESSAGE_PLAY_LOW_PRIORITY = 3;
    public static final int MESSAGE_PLAY_MID_PRIORITY = 4;
    public static final int MESSAGE_PLAY_HIGH_PRIORITY = 5;
    public static final int MESSAGE_RELEASE_POOL = 6;
    public static final int MESSAGE_SET_VOLUME = 7;

    public SoundPoolWrapper mSoundPoolWrapper;
    private boolean mIsLimited;
    private AudioHandlerThread mThread;

    public AudioHandler(AudioHandlerThread thread, Looper looper, int poolSize, boolean isLimited) {
        super(looper);
        mThread = thread;
        mIsLimited = isLimited;
        mSoundPoolWrapper = new SoundPoolWrapper(poolSize);
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_PRELOAD:
                preloadEffect(msg.getData());
                break;

            case MESSAGE_PLAY_LOW_PRIORITY:
            case MESSAGE_PLAY_MID_PRIORITY:
            case MESSAGE_PLAY_HIGH_PRIORITY:
                // Subtracting the low-priority code maps the three play codes onto 0, 1 and 2; for
                // example, MESSAGE_PLAY_HIGH_PRIORITY gives 5 - 3 = 2.
                playEffect(msg.getData(), msg.what - MESSAGE_PLAY_LOW_PRIORITY);
                break;
            case MESSAGE_UNLOAD:
                unloadEffect((String) msg.obj);
                break;
            case MESSAGE_SET_VOLUME:
                // obj holds the boxed Float sent by AudioHandlerThread.setCustomVolume, and the
                // cast unboxes it.
                mSoundPoolWrapper.mCustomVolume = (float) msg.obj;
                break;
            case MESSAGE_RELEASE_POOL:
                release();
                break;
        }
    }

    public void playEffect(final Bundle data, final int priority) {
        final long dispatchedAt = data.getLong("dispatchedAt");

        if (shouldIgnoreEffect(priority, System.currentTimeMillis() - dispatchedAt)) {
            return;
        }

        final String path = data.getString("path");
        final float volume = data.getFloat("volume");

        mSoundPoolWrapper.playEffect(path, volume, priority);
    }

    // Outside limited mode, low-priority effects delayed by more than 40 ms are dropped.
    public boolean shouldIgnoreEffect(final int priority, final long diff) {
        if (mIsLimited) return false;
        // diff is measured from the sender's dispatchedAt stamp, so a delay of 41 ms is outdated
        // and a delay of exactly 40 ms is not.
        final boolean isOutdated = diff > 40;
        return priority == SoundPoolWrapper.LOW_PRIORITY && isOutdated;
    }

    public void preloadEffect(final Bundle data) {
        final String path = data.getString("path");
        final AssetFileDescriptor afd = data.getParcelable("afd");
        mSoundPoolWrapper.preloadEffect(path, afd);
    }

    public void release(){
        mSoundPoolWrapper.release();
        // The cast requires this handler's looper to belong to an AudioHandlerThread.
        final AudioHandlerThread handlerThread = (AudioHandlerThread) getLooper().getThread();
        // Posting delays the thread shutdown until handling of the release message has returned.
        post(new Runnable() {
            @Override
            public void run() {
                handlerThread.onSoundPoolKilled();
            }
        });
    }

    public void unloadEffect(final String path) {
        mSoundPoolWrapper.unloadEffect(path);
    }
}

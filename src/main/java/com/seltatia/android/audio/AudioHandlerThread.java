/*
 * Owns one looper thread and the AudioHandler that does its sound work. The handler is created in
 * onLooperPrepared, with a pool size chosen from the controller's mode and the thread name, and
 * the thread then reports itself as created. The play, preload, unload and volume methods run on
 * caller threads and only post messages. They return silently while mHandler is null, which is
 * before the looper is ready or after teardown. killSoundPool drops queued work and enqueues a
 * release, which ends in onSoundPoolKilled.
 */
package com.seltatia.android.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.seltatia.android.Capabilities;

public class AudioHandlerThread extends HandlerThread {
    private static final String TAG = "CocosPrAudioThread";
    public AudioHandler mHandler;

    public Context mContext;

    public AudioHandlerThread(String name, Context context) {
        super(name);
        mContext = context;
    }

    public Boolean isPreloading() {
        if (mHandler == null) return false;
        return (mHandler.hasMessages(AudioHandler.MESSAGE_PRELOAD) || mHandler.mSoundPoolWrapper.getAmountOfPendingSounds() != 0);
    }

    public void killSoundPool() {
        if (mHandler == null) return;
        // Pending play, preload and unload work is discarded, a queued volume change stays in
        // place, and the release message goes to the back of the queue.
        mHandler.removeMessages(AudioHandler.MESSAGE_PLAY_LOW_PRIORITY);
        mHandler.removeMessages(AudioHandler.MESSAGE_PLAY_MID_PRIORITY);
        mHandler.removeMessages(AudioHandler.MESSAGE_PLAY_HIGH_PRIORITY);
        mHandler.removeMessages(AudioHandler.MESSAGE_PRELOAD);
        mHandler.removeMessages(AudioHandler.MESSAGE_UNLOAD);
        Message message = Message.obtain(mHandler);
        message.what = AudioHandler.MESSAGE_RELEASE_POOL;
        mHandler.sendMessage(message);

    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        int poolSize;
        // Read once here, so a thread keeps the limited setting and pool size of the mode that was
        // current when it started.
        boolean isLimited = NativeAudioController.isLimited();

        switch (NativeAudioController.getMode()) {
            case NativeAudioController.ENGINE_MODE_16_CHANNELS:
                poolSize = 8;
                break;

            case NativeAudioController.ENGINE_MODE_24_CHANNELS:
                // In the four-thread model the two support threads, primarySupportThread and
                // secondarySupportThread, get 3 slots and the other two get 5.
                if (getName().contains("Support")) {
                    poolSize = 3;
                } else {
                    poolSize = 5;
                }
                break;

            case NativeAudioController.ENGINE_MODE_8_CHANNELS:
                poolSize = 4;
                break;

            default:
                // An unrecognized mode string reaches the wrapper as a pool size of -1.
                poolSize = -1;
                break;
        }

        mHandler = new AudioHandler(this, getLooper(), poolSize, isLimited);
        // Sent only after the handler exists, because setCustomVolume does nothing while mHandler
        // is null.
        setCustomVolume(NativeAudioController.getCustomVolume());
        Log.i(TAG, "Created Thread " + getName() + " with handler's pool size: " + poolSize + " [isLimited:" + isLimited + "]");
        // Called last, so the controller counts a thread only once its handler can take messages.
        NativeAudioController.onThreadCreated();
    }

    public void onSoundPoolKilled() {
        mHandler.release();
        // Clearing mHandler makes later calls from other threads return early instead of posting
        // to a quitting looper.
        mHandler = null;
        Log.i(TAG, "The thread " + getName() + " has been destroyed.");
        NativeAudioController.onThreadDestroyed();
        quit();
        interrupt();
    }

    public void playEffect(final String path, final float volume, final int priority) {
        // Read once: the thread's teardown may clear mHandler while this runs on the caller's
        // thread.
        final AudioHandler handler = mHandler;
        if (handler == null) return;
        final Message message = Message.obtain(handler);
        message.what = AudioHandler.MESSAGE_PLAY_LOW_PRIORITY + priority;
        Bundle data = new Bundle();
        data.putString("path", path);
        data.putFloat("volume", volume);
        data.putLong("dispatchedAt", System.currentTimeMillis());
        message.setData(data);
        // Putting it at the front lets an effect overtake queued preloads and unloads, and the
        // dispatchedAt stamp lets the handler drop it if it still arrives late.
        handler.sendMessageAtFrontOfQueue(message);
    }

    public void preloadEffect(final String path) {
        final AudioHandler handler = mHandler;
        if (handler == null) return;
        final Message message = Message.obtain(handler);
        message.what = AudioHandler.MESSAGE_PRELOAD;
        // The descriptor is resolved on the caller's thread and travels to the audio thread in the
        // Bundle.
        final AssetFileDescriptor afd = Capabilities.getResourceFileDescriptor(mContext, path);
        Bundle data = new Bundle();
        data.putString("path", path);
        data.putParcelable("afd", afd);
        message.setData(data);
        handler.sendMessage(message);
    }

    public void setCustomVolume(float volume) {
        final AudioHandler handler = mHandler;
        if (handler == null) return;
        final Message message = Message.obtain(handler);
        message.what = AudioHandler.MESSAGE_SET_VOLUME;
        message.obj = volume;
        handler.sendMessage(message);
    }

    public void unloadEffect(final String path) {
        final AudioHandler handler = mHandler;
        if (handler == null) return;
        final Message message = Message.obtain(handler);
        message.what = AudioHandler.MESSAGE_UNLOAD;
        message.obj = path;
        handler.sendMessage(message);
    }
}

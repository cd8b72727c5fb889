package com.seltatia.android;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Robolectric's SoundPool returns 0 from a load of a file descriptor and never reports it
 * complete. A device returns an id and reports the load later, on the looper of the thread that
 * set the listener: this does the same, holding the reports until completeLoads().
 */
@Implements(SoundPool.class)
public class ShadowDeviceSoundPool extends ShadowSoundPool {

    // Each play as "thread soundId volume loop"
    static final List<String> plays = Collections.synchronizedList(new ArrayList<>());
    private static final List<Runnable> heldLoads = Collections.synchronizedList(new ArrayList<>());

    @RealObject
    private SoundPool pool;
    private final AtomicInteger soundIds = new AtomicInteger();
    private SoundPool.OnLoadCompleteListener listener;
    private Handler handler;

    static void completeLoads() {
        synchronized (heldLoads) {
            heldLoads.forEach(Runnable::run);
            heldLoads.clear();
        }
    }

    @Implementation
    @Override
    protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        super.setOnLoadCompleteListener(listener);
        this.listener = listener;
        handler = new Handler(Looper.myLooper());
    }

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
        int soundId = soundIds.incrementAndGet();
        if (listener != null) {
            heldLoads.add(() -> handler.post(() -> listener.onLoadComplete(pool, soundId, 0)));
        }
        return soundId;
    }

    @Implementation
    @Override
    protected int _play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
        plays.add(Thread.currentThread().getName() + " " + soundId + " " + leftVolume + " " + loop);
        return super._play(soundId, leftVolume, rightVolume, priority, loop, rate, playerIId);
    }
}

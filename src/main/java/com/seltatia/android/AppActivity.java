/*
 * The game's Android activity publishes itself and its package name through static fields, then
 * starts settings, activity tracking and both audio paths, so static helpers reaching the activity
 * or its layout work only after onCreate. Sign-in results are handed to GameServices by request
 * code.
 */
package com.seltatia.android;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.seltatia.android.audio.NativeAudioController;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The static calls of the other classes reach the running instance through
 * getInstance(), so onCreate stores it before starting the rest.
 */
public class AppActivity extends Cocos2dxActivity {

    public static String PACKAGE_NAME;

    private static AppActivity sInstance;

    public static AppActivity getInstance() {
        return sInstance;
    }

    public static FrameLayout getLayout() {
        // Throws NullPointerException if called before the first onCreate, since sInstance is
        // still null.
        return sInstance.mFrameLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        PACKAGE_NAME = getPackageName();

        PrismaSettings.init("k-pop-tiles-deluxe");
        ActivitiesManager.getInstance();
        NativeAudioController.init(this);
        NativeAudioEngine.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GameServices.RC_SIGN_IN) {
            GameServices.getInstance().onSignInResult(data, this);
        }
    }
}

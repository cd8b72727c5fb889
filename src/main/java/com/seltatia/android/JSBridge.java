/*
 * Forwards native events to the game's JavaScript by evaluating a fixed global call through the
 * Cocos2d-x bridge, one call per event. Each method posts the evaluation with runOnGLThread, the
 * thread the Cocos2d-x script engine runs on, so the methods can be called from the UI thread or
 * any other.
 */
package com.seltatia.android;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JSBridge {

    private static JSBridge instance;

    private JSBridge() {
    }

    /**
     * Holds no state; the singleton only gives callers one shared object.
     */
    public static synchronized JSBridge getInstance() {
        if (instance == null) {
            instance = new JSBridge();
        }

        return instance;
    }

    public void onGoogleGamesAuth() {
        AppActivity.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is passed to the script function; the event name alone is the message.
                Cocos2dxJavascriptJavaBridge.evalString("pr.gameServices.onUserSignedIn();");
            }
        });
    }

    public void onRewardedVideoCompleted() {
        AppActivity.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("pr.ads.onRewardedVideoDidComplete();");
            }
        });
    }

    public void onRewardedVideoDismissed() {
        AppActivity.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("pr.ads.onRewardedVideoDidDismiss();");
            }
        });
    }

    public void onSoundEngineRebooted() {
        AppActivity.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("pr.audio.onSoundEngineRebooted();");
            }
        });
    }
}

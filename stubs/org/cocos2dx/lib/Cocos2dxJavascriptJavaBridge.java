// Stand-in for the Cocos2d-x engine's bridge into the game's JS, which can't be had here: the
// script goes to the log, where the game would receive it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJSBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}

// Stand-in for the Cocos2d-x engine's activity, which can't be had here: called members only.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;

    // The layout that holds the game.
    protected FrameLayout mFrameLayout;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    // There is no GL thread without the engine: the runnable runs at once.
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}

/*
 * Wraps string key/value pairs in a fresh Bundle and passes it, with an event name, to the
 * FirebaseAnalytics instance for AppActivity's application context. A separate entry point passes
 * a key and value to that same instance on their own. Nothing is cached: each call looks up
 * AppActivity.getInstance() and FirebaseAnalytics.getInstance() again.
 */
package com.seltatia.android;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    /**
     * An empty Bundle is still passed, so the event goes out with no parameters instead of a null
     * Bundle.
     */
    public static void reportEvent(String event) {
        Bundle params = new Bundle();
        FirebaseAnalytics.getInstance(AppActivity.getInstance().getApplicationContext()).a(event, params);
    }

    public static void reportEventWithOneParameter(String event, String param1Key, String param1Value) {
        Bundle params = new Bundle();
        params.putString(param1Key, param1Value);
        FirebaseAnalytics.getInstance(AppActivity.getInstance().getApplicationContext()).a(event, params);
    }

    public static void reportEventWithThreeParameters(String event,
                                                      String param1Key, String param1Value,
                                                      String param2Key, String param2Value,
                                                      String param3Key, String param3Value) {
        // Keys are put in order, so when two keys are equal the later value replaces the earlier
        // one; if param1Key equals param3Key, only param3Value remains.
        Bundle params = new Bundle();
        params.putString(param1Key, param1Value);
        params.putString(param2Key, param2Value);
        params.putString(param3Key, param3Value);
        FirebaseAnalytics.getInstance(AppActivity.getInstance().getApplicationContext()).a(event, params);
    }

    public static void reportEventWithTwoParameters(String event,
                                                    String param1Key, String param1Value,
                                                    String param2Key, String param2Value) {
        Bundle params = new Bundle();
        params.putString(param1Key, param1Value);
        params.putString(param2Key, param2Value);
        FirebaseAnalytics.getInstance(AppActivity.getInstance().getApplicationContext()).a(event, params);
    }

    public static void setUserProperty(String key, String value) {
        FirebaseAnalytics.getInstance(AppActivity.getInstance().getApplicationContext()).b(key, value);
    }
}

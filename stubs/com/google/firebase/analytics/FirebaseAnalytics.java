// Stand-in for Firebase Analytics, a service that can't be had here: events and user properties
// go to the log. Called members only, under the names the app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class FirebaseAnalytics {

    public static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics sInstance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }

        return sInstance;
    }

    // Logs an event, its parameters in key order
    public void a(String event, Bundle params) {
        StringBuilder text = new StringBuilder("Event " + event);
        for (String key : new TreeSet<>(params.keySet())) {
            text.append(' ').append(key).append('=').append(params.getString(key));
        }
        Log.i(TAG, text.toString());
    }

    // Sets a user property
    public void b(String name, String value) {
        Log.i(TAG, "User property " + name + "=" + value);
    }
}

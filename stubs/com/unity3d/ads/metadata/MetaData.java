// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: called members only.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import com.unity3d.ads.UnityAds;

import java.util.HashMap;

public class MetaData {

    private final HashMap<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        entries.put(key, value);
    }

    public void commit() {
        Log.i(UnityAds.TAG, "Metadata: " + entries);
    }
}

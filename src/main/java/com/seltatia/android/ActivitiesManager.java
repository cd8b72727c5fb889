/*
 * Keeps a list of the app's live activities so one can be closed by class. Creating the singleton
 * through getInstance registers it for lifecycle callbacks on AppActivity's Application. From then
 * on, each onActivityCreated appends the activity, each onActivityDestroyed removes it, and
 * forceStopActivityWithClass scans that list. Activities created before registration are never
 * tracked.
 */
package com.seltatia.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public class ActivitiesManager implements Application.ActivityLifecycleCallbacks {
    
    // Singleton instance
    private static ActivitiesManager sInstance;
    
    // Debug
    private static final String TAG = "CocosPrActvManager";
    
    private ArrayList<Activity> activities = new ArrayList<Activity>();
    
    /**
     * Throws if an instance already exists. getInstance is synchronized, so concurrent first calls
     * through it build only one instance.
     */
    public ActivitiesManager() {
        if (sInstance != null) {
            throw new Error("[ActivitiesManager] Object is a singleton!");
        }
        
        init();
    }
    
    // Singleton
    public static synchronized ActivitiesManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivitiesManager();
        }
        
        return sInstance;
    }
    
    // Init
    private void init() {
        // AppActivity's instance must exist before the first getInstance call, because its
        // getApplication() is where the callbacks are registered.
        AppActivity.getInstance().getApplication().registerActivityLifecycleCallbacks(this);
    }
    
    // Public
    public void forceStopActivityWithClass(Class klass) {
        // Scans in creation order and finishes only the first activity that is an instance of
        // klass, so subclasses match too. The entry leaves the list later, when
        // onActivityDestroyed fires, not here.
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            
            if (klass.isInstance(activity)) {
                activity.finish();
                Log.i(TAG, "Forcing Stop: " + activity);
                break;
            }
        }
    }
    
    // Activity life cycle callbacks
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        Log.i(TAG, "Created Activity: " + activity);
        Log.i(TAG, "Total Tracked Activities: " + activities.size());
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        Log.i(TAG, "Destroyed Activity: " + activity);
        Log.i(TAG, "Total Tracked Activities: " + activities.size());
    }
    
    // Not used callbacks
    @Override
    public void onActivityPaused(Activity activity) {}
    
    @Override
    public void onActivityResumed(Activity activity) {}
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    
    @Override
    public void onActivityStarted(Activity activity) {}
    
    @Override
    public void onActivityStopped(Activity activity) {}
}

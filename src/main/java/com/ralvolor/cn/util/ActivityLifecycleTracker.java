/*
 * Once registered as the Application's lifecycle callbacks, adds each activity to AppManager's
 * stack when it is created and removes it when destroyed. The other callbacks do nothing.
 */
package com.ralvolor.cn.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps AppManager's activity stack in step with the activities the system creates and destroys.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs at creation, so an activity is on the stack before it starts.
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // On recreation after a configuration change, the old instance is removed here and the new
        // one is added in onActivityCreated.
        AppManager.getInstance().removeActivity(activity);
    }
}

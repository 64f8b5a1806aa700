/*
 * Keeps a stack of live activities and finishes them selectively or all at once. init registers an
 * ActivityLifecycleTracker for the application's activity lifecycle callbacks, and addActivity and
 * removeActivity push and drop entries. The finish methods walk the stack from top to bottom by
 * descending index, so removing the entry just finished never skips one still to be checked.
 * getActivityStack hands out the live stack itself, not a copy.
 */
package com.ralvolor.cn.util;

import android.app.Activity;
import android.app.Application;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 *
 */
public class AppManager {
    /**
     * The top holds the most recently added activity; every method reads and changes this one
     * shared stack.
     */
    private Stack<Activity> activityStack;

    private AppManager() {
        activityStack = new Stack<>();
    }

    private static class SingletonHolder {
        private static final AppManager instance = new AppManager();
    }

    public static AppManager getInstance() {
        return SingletonHolder.instance;
    }

    private void registerLifecycleCallbacks(Application application, ActivityLifecycleTracker callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void init(Application application) {
        registerLifecycleCallbacks(application, new ActivityLifecycleTracker());
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 将Activity从堆栈删除
     */
    public void removeActivity(Activity activity) {
        // Removes the first equal entry; an activity not in the stack leaves it unchanged.
        activityStack.remove(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivities(Class<? extends Activity>... acts) {
        // Going downward matters: finishActivity removes the entry at i, and only entries above i,
        // already visited, shift.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity act = activityStack.get(i);
            for (Class<? extends Activity> needFinishActClass : acts) {
                // Exact class-name match, so subclasses of a listed class are kept. Example: stack
                // [Main, Detail, Detail] with Detail passed finishes both Detail entries, top
                // first.
                if (needFinishActClass.getName().equals(act.getClass().getName())) {
                    finishActivity(act);
                }
            }
        }
    }

    /**
     * 结束除指定class意外的Activity
     */
    public void finishAllExcept(Class<? extends Activity>... acts) {
        // If no classes are passed, keep stays false for every entry and all activities are
        // finished.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity act = activityStack.get(i);
            boolean keep = false;
            for (Class<? extends Activity> needFineshActClass : acts) {
                if (needFineshActClass.getName().equals(act.getClass().getName())) {
                    keep = true;
                    break;
                }
            }
            if (!keep) {
                finishActivity(act);
            }
        }
    }

    /**
     * 结束所有的Activity
     */
    public void finishAll() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity act = activityStack.get(i);
            finishActivity(act);
        }
    }

    /**
     * 结束指定的Activity
     */
    private void finishActivity(Activity act) {
        // An activity that is already finishing is skipped here and stays in the stack until
        // removeActivity drops it.
        if (act != null && !act.isFinishing()) {
            act.finish();
            activityStack.remove(act);
        }
    }

    /**
     * Changes made through the returned stack change the tracked activities directly.
     */
    public Stack<Activity> getActivityStack(){
        return activityStack;
    }

    public boolean containsActivity(Activity activity){
        return activityStack.contains(activity);
    }

    public int getActivityCount(){
        return activityStack.size();
    }
}

/*
 * Process-wide singleton holding a stack of opened activities. Each addActivity first drops
 * entries that are finishing or destroyed, then pushes the new activity.
 */
package com.minenix.book.common;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 记录已打开的 Activity
 */
public class AppManagerDelegate {

    private static final AppManagerDelegate sInstance = new AppManagerDelegate();

    private final Stack<Activity> mActivities = new Stack<>();

    public static AppManagerDelegate getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // Removal goes through the iterator, because removing from the stack inside a for-each
        // would throw ConcurrentModificationException.
        for (Iterator<Activity> it = mActivities.iterator(); it.hasNext(); ) {
            Activity old = it.next();
            if (old.isFinishing() || old.isDestroyed()) {
                it.remove();
            }
        }
        mActivities.add(activity);
    }
}

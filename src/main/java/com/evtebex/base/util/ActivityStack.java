/*
 * Keeps a process-wide stack of weak references to activities so callers can read the most
 * recently added one or finish them in bulk. The one instance comes from getInstance through a
 * Singleton whose factory builds it. addActivity pushes an entry, removeActivity drops one, and
 * the two bulk methods walk the stack, calling finish on each activity still alive before removing
 * its entry. Changes and peeks lock on the stack itself, but the emptiness checks and the size
 * that is logged afterwards are read outside that lock. Entries are matched by the identity of the
 * WeakReference object, so callers must pass back the same reference they added.
 */
package com.evtebex.base.util;

import android.app.Activity;

import com.evtebex.base.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.ListIterator;
import java.util.Stack;

public class ActivityStack {

    private static Singleton<ActivityStack> sInstance =
            new Singleton<ActivityStack>() {
        @Override
        public ActivityStack instance() {
            return new ActivityStack();
        }
    };

    public static ActivityStack getInstance() {
        return sInstance.getInstance();
    }

    /**
     * The top is the last activity added. Weak references do not keep a finished activity from
     * being collected, and a cleared reference stays in the stack until something removes it.
     */
    private final Stack<WeakReference<Activity>> activities =
                                                    new Stack<WeakReference<Activity>>();

    /**
     * @param activity add activity to manager
     */
    public void addActivity(WeakReference<Activity> activity) {
        // Null references and already cleared ones are ignored, so an entry can only be cleared
        // after it has been added.
        if (activity == null || activity.get() == null)
            return;
        synchronized (activities) {
            activities.add(activity);
        }
        LogFacade.debug("ActivityUtil", "addActivity -> current size(" + activities.size() + ")");
    }

    /**
     * @param activity remove activity from manager
     */
    public void removeActivity(WeakReference<Activity> activity) {
        if (activity == null || activities.empty()) {
            return;
        }
        synchronized (activities) {
            // WeakReference keeps Object's equals, so this removes an entry only when this exact
            // reference object was added. A fresh WeakReference to the same activity matches
            // nothing.
            activities.remove(activity);
        }
        LogFacade.debug("ActivityUtil", "removeActivity -> current size(" + activities.size() + ")");
    }

    /**
     * @param activity
     * remove all activity
     * Except paramActivity form manager
     */
    public void removeAllActivityExcept(WeakReference<Activity> activity) {
        try {
            if (activities.isEmpty()) {
                return;
            }
            synchronized (activities) {
                ListIterator<WeakReference<Activity>> listIterator = activities.listIterator();
                Activity currentActivity;
                while (listIterator.hasNext()) {
                    WeakReference<Activity> next = listIterator.next();
                    // Identity test: only the same WeakReference object that was added is kept.
                    // Passing null keeps nothing, because null entries are never added.
                    if (next == activity)
                        continue;
                    currentActivity = (next != null && next.get() != null) ? next.get() : null;
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                    // The entry is dropped whether or not its activity was still alive, so cleared
                    // references are purged as well. Removing through the iterator avoids a
                    // ConcurrentModificationException.
                    listIterator.remove();
                }
            }
        } catch (Exception e) {
            LogFacade.error("ActivityUtil", "removeAllActivityExcept failed -> " + e.toString());
        }
        LogFacade.debug("ActivityUtil", "removeAllActivityExcept -> current size(" + activities.size() + ")");
    }

    /**
     * @return WeakReference<Activity>
     * Obtain the top Of current activity
     */
    public WeakReference<Activity> getTopActivity() {
        WeakReference<Activity> topActivity = null;
        // An empty stack gives null. A non-null result may still hold a cleared reference, so
        // callers must check get().
        if (!activities.empty()) {
            synchronized (activities) {
                topActivity = activities.peek();
            }
        }
        return topActivity;
    }

    /**
     * remove all activity from manager
     */
    public void removeAllActivity() {
        try {
            if (activities.isEmpty()) {
                return;
            }
            synchronized (activities) {
                ListIterator<WeakReference<Activity>> listIterator = activities.listIterator();
                Activity currentActivity;
                while (listIterator.hasNext()) {
                    WeakReference<Activity> next = listIterator.next();
                    currentActivity = (next != null && next.get() != null) ? next.get() : null;
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                    listIterator.remove();
                }
            }
        } catch (Exception e) {
            LogFacade.error("ActivityUtil", "removeAllActivity failed -> " + e.toString());
        }
        LogFacade.debug("ActivityUtil", "removeAllActivity -> current size(" + activities.size() + ")");
    }
}

/*
 * Queues diamond-history messages and shows them one at a time as entry views in a vertical
 * LinearLayout. addAnimMessage adds to the queue under the instance lock and, once a container has
 * been set, starts a repeating Timer. Each tick (first at once, then every 1500 ms) switches to
 * the UI thread, removes with an exit animation the first child shown for at least 2500 ms, and,
 * if the container held no child when the tick began, moves the queue head into it. The timer
 * stops when the queue and container are both empty after an exit animation, or in release. The
 * container must be set before messages are added for the timer to start.
 */
package com.evtebex.main.ui.view.diamondHistory;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.evtebex.base.log.LogFacade;

import common.anim.AnimUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.hinow.mobile.lite.R;

public class DiamondHistoryAnimManager {
    private static final String TAG = "DiamondHistoryAnimManager";

    /**
     * Compared with the child count taken at the start of a tick, so a new entry is added only
     * when the container was empty.
     */
    private static final int MAX_EXIST_ENTRY_NUM = 1;
    /**
     * Minimum milliseconds an entry stays on screen, measured from the update time stamped when
     * its view was built.
     */
    private static final int ENTRY_CLEAR_INTERVAL = 2500;
    /**
     * Tick period in milliseconds. Worked case: a message shown at 0 ms is still young at 1500 ms,
     * starts leaving at 3000 ms, and the next message can appear at 4500 ms once the view is gone.
     */
    private static final int ENTRY_CLEAR_TIMER_EXECUTE_TIME = 1500;

    private WeakReference<Activity> mActRef;
    private LinearLayout mEntryViewContainer;
    /**
     * Pending messages; every add, take and clear happens under this object's lock.
     */
    private List<DiamondHistoryMessage> mEntryList = new ArrayList<>();
    /**
     * One exit animation shared by all removals; its listener is replaced on each removal.
     */
    private Animation mEntryOutAnim;
    /**
     * Non-null while a timer is scheduled, which tells addAnimMessage not to start another.
     */
    private Timer mEntryClearTimer;

    public DiamondHistoryAnimManager(Activity act) {
        mActRef = new WeakReference<>(act);
        mEntryOutAnim = AnimationUtils.loadAnimation(act,R.anim.entry_out);
    }

    /**
     * Only builds the view, which plays its entry animation and tags itself with the message; the
     * caller adds it to the container.
     */
    private View addEntryView(DiamondHistoryMessage animModel) {
        DiamondHistoryEntryView entryView = new DiamondHistoryEntryView(mActRef.get(), animModel);
        return entryView;
    }

    private void cancelEntryClearTimer() {
        if (mEntryClearTimer != null) {
            LogFacade.info(TAG, "cancel EntryClearTimer");
            mEntryClearTimer.cancel();
            mEntryClearTimer = null;
        }
    }

    /**
     * Matches entries by uid read from each child's tag, and returns null when there is no
     * container or no match.
     */
    private View findViewByMessage(DiamondHistoryMessage message) {
        if (mEntryViewContainer == null) {
            return null;
        }

        for (int i = 0, j = mEntryViewContainer.getChildCount(); i < j; i++) {
            DiamondHistoryMessage msg = (DiamondHistoryMessage) mEntryViewContainer.getChildAt(i).getTag();
            if (msg.getUid().equals(message.getUid())) {
                return mEntryViewContainer.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * An index past the end or a missing child is ignored.
     */
    private void removeEntryView(int index) {
        if (mEntryViewContainer == null) {
            return;
        }

        if (index >= mEntryViewContainer.getChildCount()) {
            return;
        }

        final View removeView = mEntryViewContainer.getChildAt(index);
        if (removeView == null) {
            return;
        }

        // The listener is set again here because the animation object is shared, so only the view
        // being removed is handled at its end.
        mEntryOutAnim.setAnimationListener(new AnimUtil.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mEntryViewContainer == null) {
                    return;
                }
                // The view is hidden at once, but detaching it is posted to run after the current
                // animation callback finishes.
                removeView.setVisibility(View.GONE);
                mEntryViewContainer.post(() -> mEntryViewContainer.removeView(removeView));

                // Stops the timer only if the queue is empty and the container has no children at
                // this point; a later addAnimMessage starts a new one because the field is then
                // null.
                if (mEntryList.size() == 0 && mEntryViewContainer.getChildCount() == 0) {
                    cancelEntryClearTimer();
                }
            }
        });

        // Posting starts the animation on the view's UI thread.
        removeView.post(() -> {
            if (removeView != null) {
                removeView.startAnimation(mEntryOutAnim);
            }
        });
    }

    private void startClearEntryTimer() {
        LogFacade.info(TAG, "startClearEntryTimer");
        mEntryClearTimer = new Timer();
        mEntryClearTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so the tick is skipped when the activity is gone or
                // finishing.
                if (!isActivityAvailable()) {
                    return;
                }
                mActRef.get().runOnUiThread(() -> {
                    // The count is taken before any removal, so a tick that starts a removal does
                    // not also show the next message.
                    int count = mEntryViewContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        DiamondHistoryMessage message = (DiamondHistoryMessage) mEntryViewContainer.getChildAt(i).getTag();
                        // Only the first expired entry is removed per tick; children without a
                        // message tag are skipped.
                        if (message != null && (System.currentTimeMillis() - message.getUpdateTime() >= ENTRY_CLEAR_INTERVAL)) {
                            removeEntryView(i);
                            break;
                        }
                    }

                    // Takes the same lock as addAnimMessage and release, because the queue is also
                    // changed from the caller's thread.
                    synchronized (DiamondHistoryAnimManager.this) {
                        if (count < MAX_EXIST_ENTRY_NUM && mEntryList.size() > 0) {
                            startEntryAnim(mEntryList.get(0));
                            mEntryList.remove(0);
                        }
                    }
                });
            }
        }, 0, ENTRY_CLEAR_TIMER_EXECUTE_TIME);
    }

    /**
     * A message whose uid is already shown is not added a second time.
     */
    private void startEntryAnim(final DiamondHistoryMessage message) {
        View view = findViewByMessage(message);
        if (view == null) {
            final View addView = addEntryView(message);
            mEntryViewContainer.addView(addView);
            mEntryViewContainer.invalidate();
        }
    }

    /**
     * The queue is also changed on the UI thread, under the same lock.
     */
    public synchronized void addAnimMessage(DiamondHistoryMessage message) {
        if (message == null) {
            return;
        }
        mEntryList.add(message);

        // Starts a timer only when none is running and a container exists; messages added earlier
        // wait in the queue.
        if (mEntryClearTimer == null && mEntryViewContainer != null) {
            startClearEntryTimer();
        }
    }

    public void addEntryViewContainer(LinearLayout layout) {
        // A null or horizontal layout is rejected, leaving any earlier container in place.
        if (layout == null || layout.getOrientation() == LinearLayout.HORIZONTAL) {
            return;
        }
        mEntryViewContainer = layout;
    }

    public boolean isActivityAvailable() {
        return (mActRef != null && mActRef.get() != null && !mActRef.get().isDestroyed() && !mActRef.get().isFinishing());
    }

    /**
     * Any exception, for example from a container that was never set, is logged instead of thrown.
     */
    public void release() {
        try {
            cancelEntryClearTimer();
            synchronized (this) {
                mEntryList.clear();
            }
            mEntryViewContainer.removeAllViews();
        } catch (Exception e) {
            LogFacade.error(TAG, "release -> " + e.getMessage());
        }
    }
}

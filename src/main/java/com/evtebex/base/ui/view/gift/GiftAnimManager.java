/*
 * Queues incoming gift messages and shows them as GiftView rows in a vertical LinearLayout, at
 * most four at once. addAnimMessage appends to a synchronized list and, once a container is set,
 * starts a Timer whose background thread ticks every second: each tick fades out at most one row
 * idle for four seconds or more, and if fewer than four rows were counted it posts to the UI
 * thread to show the queue head. A message from the same sender for the same gift as a shown row
 * is merged into that row's count instead. release stops the timer and clears queue and container.
 */
package com.evtebex.base.ui.view.gift;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.base.AnimRes;
import com.app.base.IdRes2;
import com.app.base.StringResources;
import com.evtebex.base.log.LogFacade;

import common.anim.AnimListeners;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GiftAnimManager {

    private static final String TAG = "GiftAnimManager";

    /**
     * Period in ms between timer ticks; the first tick runs immediately.
     */
    private static final int GIFT_CLEAR_TIMER_EXECUTE_TIME = 1000;

    /**
     * A row whose update time is at least this many ms old is removed on a later tick.
     */
    private static final int GIFT_CLEAR_INTERVAL = 4000;

    private static final int MAX_EXIST_GIFT_NUM = 4;

    /**
     * Does not keep the activity reachable; isActivityAvailable checks it before each tick's work.
     */
    private WeakReference<Activity> mActRef;

    /**
     * Timer会开启一个新线程
     */
    private Timer mGiftClearTimer;

    private LinearLayout mGiftViewContainer;

    /**
     * Pending messages, appended from any thread; the UI-thread consumer locks the list itself so
     * its empty check and remove(0) happen together.
     */
    private List<GiftAnimMessage> mGiftList = Collections.synchronizedList(new ArrayList<>());

    /**
     * 移除礼物时使用的动画
     */
    private Animation mGiftOutAnim;

    private OnLoadGiftImageListener mLoadGiftImageListener;

    public GiftAnimManager(Activity activity, OnLoadGiftImageListener listener) {
        mActRef = new WeakReference<>(activity);

        mGiftOutAnim = AnimationUtils.loadAnimation(activity, AnimRes.gift_out);

        mLoadGiftImageListener = listener;
    }

    private void cancelGiftClearTimer() {
        if (mGiftClearTimer != null) {
            LogFacade.info(TAG, "cancel mGiftClearTimer");

            mGiftClearTimer.cancel();
            mGiftClearTimer = null;
        }
    }


    /**
     * Matches on sender uid and gift id through each row's tag and returns the first match, or
     * null with no container or no match; every child must carry a GiftAnimMessage tag with a
     * non-null sendUid, as GiftView sets.
     */
    private View findViewByMessage(GiftAnimMessage message) {
        if (mGiftViewContainer == null) {
            return null;
        }

        int num = mGiftViewContainer.getChildCount();

        for (int i = 0; i < num; i++) {
            GiftAnimMessage msg = (GiftAnimMessage) mGiftViewContainer.getChildAt(i).getTag();
            if (msg.getSendUid().equals(message.getSendUid()) &&
                    msg.getGiftId().equals(message.getGiftId())) {
                return mGiftViewContainer.getChildAt(i);
            }
        }

        return null;
    }

    /**
     * An index past the last child is ignored; otherwise the row is hidden after the out animation
     * ends and removed in a later post.
     */
    private void removeGiftView(int index) {
        if (mGiftViewContainer == null) {
            return;
        }

        if (index >= mGiftViewContainer.getChildCount()) {
            return;
        }

        View view = mGiftViewContainer.getChildAt(index);
        if (view == null) {
            return;
        }

        // 删除礼物
        mGiftOutAnim.setAnimationListener(new AnimListeners.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mGiftViewContainer == null) {
                    return;
                }
                view.setVisibility(View.GONE);

                mGiftViewContainer.post(() -> mGiftViewContainer.removeView(view));

                // 移除最后一个礼物时，停止计时器，再有礼物时继续开启
                if (mGiftList.size() == 0 &&
                        mGiftViewContainer.getChildCount() == 0 &&
                        mGiftClearTimer != null) {
                    cancelGiftClearTimer();
                }
            }
        });

        // removeGiftView is called from the timer thread, so starting the animation is posted to
        // the view's UI thread.
        view.post(() -> view.startAnimation(mGiftOutAnim));
    }

    private void startClearGiftTimer() {
        LogFacade.info(TAG, "startClearGiftTimer");
        // Timer runs its task on its own thread, so the child lookups below happen off the UI
        // thread.
        mGiftClearTimer = new Timer();
        mGiftClearTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isActivityAvailable()) {
                    return;
                }

                // num is read before any removal and still counts a row that is only starting its
                // out animation.
                int num = mGiftViewContainer.getChildCount();

                // 移除已完成礼物的展示
                for (int i = 0; i < num; i++) {
                    View view = mGiftViewContainer.getChildAt(i);
                    if (view == null) {
                        break;
                    }
                    GiftAnimMessage msg = (GiftAnimMessage) view.getTag();

                    // E.g. a row last updated at t=10000 ms is picked by the first tick at or
                    // after t=14000; only the first expired row is handled per tick, so several
                    // expired rows go one per second.
                    if (System.currentTimeMillis() - msg.getUpdateTime() >= GIFT_CLEAR_INTERVAL) {
                        removeGiftView(i);
                        break;
                    }
                }

                // 添加新的礼物展示
                if (num < MAX_EXIST_GIFT_NUM && mGiftList.size() > 0) {
                    mActRef.get().runOnUiThread(() -> {
                        GiftAnimMessage head;
                        synchronized (mGiftList) {
                            if (mGiftList.isEmpty()) {
                                return;
                            }
                            head = mGiftList.remove(0);
                        }
                        startGiftAnim(head);
                    });
                }
            }
        }, 0, GIFT_CLEAR_TIMER_EXECUTE_TIME);
    }

    /**
     * Runs on the UI thread. With no matching row a new GiftView is added; otherwise the incoming
     * count is added to the shown message, and a running count-up simply goes higher, while a
     * finished one restarts from its counter: giftNum 3 ends with counter 4, then +2 makes giftNum
     * 5 and the row shows 4 and 5.
     */
    private void startGiftAnim(GiftAnimMessage message) {
        // 生成礼物视图
        View view = findViewByMessage(message);

        if (view == null) {
            GiftView giftView = new GiftView(mActRef.get(), message, mLoadGiftImageListener);
            mGiftViewContainer.addView(giftView);
            mGiftViewContainer.invalidate();
        } else {
            // 对视图更新number
            GiftAnimMessage old = (GiftAnimMessage) view.getTag();
            old.setGiftNum(old.getGiftNum() + message.getGiftNum());
            view.setTag(old);

            if (old.isComboAnimationOver()) {
                MagicTextView giftNumTV = view.findViewById(IdRes2.gift_num_tv);
                giftNumTV.setText(mActRef.get().getString(StringResources.gift_send_num,
                                giftNumTV.getTag())
                );

                ((GiftView) view).startComboAnim(giftNumTV);
            }
        }
    }

    /**
     * Null is ignored. The timer starts only when none runs and a container is set, so messages
     * added before addGiftViewContainer wait for a later add.
     */
    public synchronized void addAnimMessage(GiftAnimMessage message) {
        if (message == null) {
            return;
        }

        mGiftList.add(message);

        // 未设置礼物容器时不开启计时器
        if (mGiftClearTimer == null && mGiftViewContainer != null) {
            startClearGiftTimer();
        }
    }

    /**
     * Null or horizontal containers are ignored, leaving any earlier container in place.
     */
    public void addGiftViewContainer(LinearLayout giftViewContainer) {
        if (giftViewContainer == null) {
            return;
        }

        if (giftViewContainer.getOrientation() == LinearLayout.HORIZONTAL) {
            return;
        }

        mGiftViewContainer = giftViewContainer;
    }


    public boolean isActivityAvailable() {
        return mActRef != null && mActRef.get() != null &&
                !mActRef.get().isDestroyed() && !mActRef.get().isFinishing();
    }

    /**
     * After release the container is null, so later messages are queued but start no timer until a
     * container is added again.
     */
    public void release() {
        cancelGiftClearTimer();

        mGiftList.clear();

        if (mGiftViewContainer != null) {
            mGiftViewContainer.removeAllViews();
            mGiftViewContainer = null;
        }
    }

    public interface OnLoadGiftImageListener {
        void onLoadGiftImage(ImageView giftIV, String url, int width, int height);
    }

}

/*
 * One gift row: inflates its layout, plays a VIP-level entry animation from an SVGA asset, fills
 * in sender and gift name, asks the listener to load the gift image, then slides in. When the
 * slide-in ends it shows the image and count and runs the combo count-up: each 200 ms scale pulse
 * steps the counter kept in the number view's tag until it passes the message's giftNum. The
 * message is this view's tag and its updateTime is refreshed at creation and after each pulse,
 * which GiftAnimManager uses to decide when to remove the row.
 */
package com.evtebex.base.ui.view.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.app.base.AnimRes;
import com.app.base.IdRes2;
import com.app.base.LayoutRes2;
import com.app.base.StringResources;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.SvgaUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import common.anim.AnimListeners;

import java.lang.ref.WeakReference;

public class GiftView extends ConstraintLayout {

    private static final String TAG = "GiftView";

    /**
     * Lets the SVGA load callback check whether the activity still exists.
     */
    private WeakReference<Activity> mActRef;

    private GiftAnimMessage mAnimMessage;

    private GiftAnimManager.OnLoadGiftImageListener mListener;

    public GiftView(
            Activity act,
            GiftAnimMessage msg,
            GiftAnimManager.OnLoadGiftImageListener listener) {
        super(act);

        mActRef = new WeakReference<>(act);
        mAnimMessage = msg;
        mListener = listener;

        init();
    }

    private void init() {
        // The listener for this slide-in is attached just after startAnimation; the animation runs
        // only on later frames, so its end is still caught.
        TranslateAnimation transAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), AnimRes.gift_in);

        LayoutInflater.from(getContext()).inflate(LayoutRes2.item_gift_anim, this);

        SVGAImageView svgaIV = findViewById(IdRes2.svga_iv);
        // On a load failure only a log line is written and the row shows without the entry
        // animation.
        SvgaUtil.getInstance().playFromAssets(
            "vip" + mAnimMessage.getVipLevel() + "_entry.svga",
            new SvgaUtil.SvgaLoadCallback() {
                @Override
                public void loadError(String errorMsg) {
                    LogFacade.info(TAG, "loadError -> " + errorMsg);
                }

                @Override
                public void loadSuccess(SVGAVideoEntity entity) {
                    // The load completes later, so the activity may be gone by then; in that case
                    // no drawable is set.
                    if (mActRef.get() == null || mActRef.get().isDestroyed()) {
                        return;
                    }

                    SVGADrawable drawable = new SVGADrawable(entity);
                    svgaIV.setImageDrawable(drawable);
                    svgaIV.startAnimation();
                }
            });
        MagicTextView giftNumTV = findViewById(IdRes2.gift_num_tv);
        TextView sendUsernameTV = findViewById(IdRes2.send_username_tv);
        sendUsernameTV.setText(mAnimMessage.getSendUsername());

        TextView contentTV = findViewById(IdRes2.content_tv);
        contentTV.setText(
                getContext().getString(StringResources.gift_receive_tip, mAnimMessage.getGiftName())
        );

        SimpleDraweeView giftIV = findViewById(IdRes2.gift_iv);
        if (mListener != null) {
            // Image loading is left to the caller at 48 by 48; with no listener the gift image
            // stays empty.
            mListener.onLoadGiftImage(giftIV, mAnimMessage.getGiftUrl(), 48, 48);
        }

        // The number view's tag is the combo counter, starting at 1; the text always shows its
        // current value.
        giftNumTV.setTag(1);
        mAnimMessage.setUpdateTime(System.currentTimeMillis());

        // The manager reads this tag both to match rows and for updateTime.
        setTag(mAnimMessage);
        startAnimation(transAnim);

        transAnim.setAnimationListener(new AnimListeners.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation a) {
                if (giftNumTV != null) {
                    giftNumTV.setVisibility(View.VISIBLE);
                    giftIV.setVisibility(View.VISIBLE);
                    giftNumTV.setText(getContext().getString(StringResources.gift_send_num, giftNumTV.getTag()));
                    startComboAnim(giftNumTV);
                }
            }
        });
    }

    /**
     * Public so GiftAnimManager can restart the count-up after a merged count; each call scales
     * the number from 1.8x back to 1x over 200 ms with an overshoot.
     */
    public void startComboAnim(MagicTextView giftNumTV) {
        // 按比例缩小
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(giftNumTV, "scaleX", 1.8f, 1.0f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(giftNumTV, "scaleY", 1.8f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(objectAnimator1, objectAnimator2);
        set.start();

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (giftNumTV != null) {
                    // 更新当前时间
                    GiftAnimMessage msg = (GiftAnimMessage) getTag();
                    msg.setUpdateTime(System.currentTimeMillis());

                    // 连击计数加一，未达到礼物数量时继续播放
                    giftNumTV.setTag((int) giftNumTV.getTag() + 1);
                    if ((int) giftNumTV.getTag() <= msg.getGiftNum()) {
                        giftNumTV.setText(getContext().getString(StringResources.gift_send_num, giftNumTV.getTag()));
                        startComboAnim(giftNumTV);
                    } else {
                        // The counter is left one above giftNum, so a later merged count resumes
                        // from the next number.
                        msg.setComboAnimationOver(true);
                    }
                }
            }
        });
    }

}

/*
 * Builds one entry row for a diamond-history message: it inflates the row layout, slides in with
 * the entry_in animation, plays a VIP-level SVGA from assets, and fills in the username, content
 * and avatar. Building a view with a message also stamps the message's update time and tags the
 * view with it. The manager reads that tag to match entries by uid and to decide when an entry has
 * been shown long enough. The attribute constructor leaves the message null and does not run init.
 */
package com.evtebex.main.ui.view.diamondHistory;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SvgaUtil;
import com.evtebex.main.image.FrescoUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.WeakReference;

import tv.hinow.mobile.lite.R;

public class DiamondHistoryEntryView extends FrameLayout {

    private static final String TAG = "EntryView";

    /**
     * Held weakly and checked in the SVGA callback, so a late result does not touch a destroyed
     * activity.
     */
    private WeakReference<Activity> mActRef;

    private DiamondHistoryMessage mAnimMessage;

    public DiamondHistoryEntryView(Activity act, DiamondHistoryMessage model) {
        super(act);
        this.mActRef = new WeakReference<>(act);
        this.mAnimMessage = model;
        init();
    }

    public DiamondHistoryEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        // Loaded before inflating and started only at the end of init, after the row is filled in.
        final TranslateAnimation entryAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.entry_in);
        LayoutInflater.from(getContext()).inflate(R.layout.item_diamond_history_entry, this);

        final SVGAImageView svgaImageView = findViewById(R.id.svga_iv);
        // The asset name comes from the VIP level; for example, level 3 loads "vip3_entry.svga". A
        // load error is only logged and leaves the image view empty.
        SvgaUtil.getInstance().playFromAssets("vip" + mAnimMessage.getVipLevel() + "_entry.svga", new SvgaUtil.SvgaLoadCallback() {
            @Override
            public void loadError(String url) {
                LogFacade.info(TAG, "loadError -> " + url);
            }

            @Override
            public void loadSuccess(SVGAVideoEntity entity) {
                // Skips playback when the activity has been collected or destroyed by the time the
                // result arrives.
                if (mActRef.get() == null) {
                    return;
                }
                if (mActRef.get().isDestroyed()) {
                    return;
                }
                SVGADrawable drawable = new SVGADrawable(entity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }
        });

        TextView usernameTV = findViewById(R.id.username_tv);
        usernameTV.setText(mAnimMessage.getUsername());

        TextView contentTV = findViewById(R.id.content_tv);
        contentTV.setText(mAnimMessage.getContent());

        SimpleDraweeView avatarSDV = findViewById(R.id.avatar_iv);
        // The 40 dp size is used both as the display box and as the decode size.
        int avatarSize = DensityUtil.dpToPx(getContext(), 40);
        FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
        config.setOssProcess(true);
        config.setUrl(mAnimMessage.getAvatar());
        config.setWidth(avatarSize);
        config.setHeight(avatarSize);
        config.setResizeHeight(avatarSize);
        config.setResizeWidth(avatarSize);
        FrescoUtil.loadImage(avatarSDV, config);

        // Stamps the shared message object, which the manager's timer compares with the current
        // time to age the entry out.
        mAnimMessage.setUpdateTime(System.currentTimeMillis());
        // The tag is how the manager finds the message for a child view.
        this.setTag(mAnimMessage);
        this.startAnimation(entryAnim);
    }
}

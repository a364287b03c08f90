/*
 * A GSY standard player with its own layout, with double-tap handling emptied and surface drags
 * stripped of any seek, volume or brightness effect.
 */
package com.evtebex.main.ui.activity.video;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import tv.hinow.mobile.lite.R;

/**
 * 移除手势操作
 */
public class EmptyControlVideoPlayerBlack extends StandardGSYVideoPlayer {

    public EmptyControlVideoPlayerBlack(Context context) {
        super(context, true);
    }


    @Override
    protected void touchDoubleUp() {

    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Clearing all three flags after the parent's logic runs leaves none set, so a drag ends
        // with no gesture mode chosen.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_control_video_player;
    }

}

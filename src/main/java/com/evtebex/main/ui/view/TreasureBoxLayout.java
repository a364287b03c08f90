/*
 * Shows a treasure box animation and a countdown until the box can be opened. checkTreasureBox
 * loads the animated image and makes the view clickable only when the box is openable. Otherwise
 * it saves the opening time and starts a one-second countdown timer. When the timer finishes, the
 * animation plays, the countdown hides and the view becomes clickable. mAnim and mTimer are kept
 * so callers can stop them with cancelAnim and cancelCountDownTimer.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.view.BaseConstrainLayout;
import com.evtebex.main.bean.treasurebox.TreasureBox;
import com.evtebex.main.image.FrescoUtil;
import com.evtebex.main.image.TimeFormat;

import tv.hinow.mobile.lite.R;

public class TreasureBoxLayout extends BaseConstrainLayout {

  private static final String TAG = "TreasureBoxLayout";
  private SimpleDraweeView mTreasureBoxIV;
  private TextView mCountDownTV;
  /**
   * Set only by Fresco's onFinalImageSet callback, so it is null until the image has loaded and
   * again after cancelAnim.
   */
  private Animatable mAnim;
  private CountDownTimer mTimer;

  public TreasureBoxLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void initView(Context context, AttributeSet attrs, View view) {
    mTreasureBoxIV = view.findViewById(R.id.treasure_box_iv);
    mCountDownTV = view.findViewById(R.id.count_down_tv);
  }

  @Override
  public int getLayoutResource() {
    return R.layout.layout_treasure_box;
  }

  private void startCountDownTimer(int nextCanBeOpenedSeconds) {
    // Cancelling first keeps at most one timer running when checkTreasureBox is called again.
    cancelCountDownTimer();
    if (mCountDownTV != null) {
      mCountDownTV.setVisibility(VISIBLE);
    }
    // Example: 90 seconds gives 90000 ms, ticking every 1000 ms. A tick with 89999 ms left shows
    // 89 seconds because the division truncates.
    mTimer = new CountDownTimer(nextCanBeOpenedSeconds * 1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        int second = (int) (millisUntilFinished / 1000);
        if (mCountDownTV != null) {
          mCountDownTV.setText(TimeFormat.toHourMinSecond(second));
        }
      }

      @Override
      public void onFinish() {
        cancelCountDownTimer();
        if (mAnim != null) {
          mAnim.start();
        }
        if (mCountDownTV != null) {
          mCountDownTV.setVisibility(GONE);
        }
        setClickable(true);
      }
    };
    mTimer.start();
  }

  public void cancelAnim() {
    if (mAnim != null) {
      mAnim.stop();
      mAnim = null;
    }
  }

  public void cancelCountDownTimer() {
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
  }

  public void checkTreasureBox(TreasureBox treasureBox) {
    // The load is requested whenever no Animatable has arrived yet. Autoplay is on only when the
    // box can already be opened.
    if (mAnim == null) {
      FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
      config.setUrl("asset:///anim_treasure_box.webp");
      config.setAutoPlayAnim(treasureBox.isCanBeOpened());
      config.setControllerListener(new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
          mAnim = animatable;
        }
      });
      FrescoUtil.loadImage(mTreasureBoxIV, config);
    }

    setClickable(treasureBox.isCanBeOpened());

    if (!treasureBox.isCanBeOpened()) {
      LogFacade.info(TAG, "nextCanBeOpenedSeconds " + treasureBox.getNextCanBeOpenedSeconds() + "s");

      // Only waits under 7200 seconds are saved, as an absolute epoch-millisecond string. For
      // example, 60 seconds at now = 1000000 ms stores "1060000". Longer waits leave the saved
      // value as it was.
      if (treasureBox.getNextCanBeOpenedSeconds() < 1200 * 6) {
        String time = String.valueOf(System.currentTimeMillis() + (treasureBox.getNextCanBeOpenedSeconds() * 1000));
        MmkvDataPref.getInstance().put("next_treasure_box_time", time);
      }

      startCountDownTimer(treasureBox.getNextCanBeOpenedSeconds());
    } else {
      // An openable box clears the saved opening time.
      MmkvDataPref.getInstance().put("next_treasure_box_time", "");
    }
  }
}

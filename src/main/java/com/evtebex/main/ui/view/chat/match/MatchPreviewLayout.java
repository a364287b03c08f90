/*
 * Builds the match preview screen around a local video container. initView places the close and
 * records buttons below the status bar, mirrored for right-to-left layouts. The bottom menu and
 * the matching tip come from ViewStubs inflated on first use, and the filter bar appears only
 * after showFilterLayout. Each button forwards its click to the OnMatchPreviewListener given to
 * init, and clicks are ignored while none is set. init must run before anything inflates the
 * bottom menu, because its slide-up animation is loaded with the activity held in mActRef.
 */
package com.evtebex.main.ui.view.chat.match;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.view.BaseConstrainLayout;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;
import com.evtebex.main.image.ViewUtil;

import java.lang.ref.WeakReference;

import tv.hinow.mobile.lite.R;

public class MatchPreviewLayout extends BaseConstrainLayout {

  private static final String TAG = "MatchPreviewLayout";
  private OnMatchPreviewListener mListener;
  private ConstraintLayout mBottomLayout;
  /**
   * Weak so this view does not keep the activity alive. It is read only when the bottom menu
   * animation is loaded.
   */
  private WeakReference<Activity> mActRef;
  private ConstraintLayout mMatchingTipLayout;
  /**
   * Last visibility applied to the matching tip, so setVisibility runs only when the requested
   * state changes.
   */
  private boolean mMatchingTipVisible = false;
  private ConstraintLayout mShowFaceTipLayout;
  private FrameLayout mLocalVideoContainer;
  /**
   * Null until showFilterLayout runs, so updateMatchType does nothing before then.
   */
  private TextView mFilterTV;


  public interface OnMatchPreviewListener {

    void onCloseIVClick();

    void onMatchButtonClick();

    void onShowMatchTypeDialog();

    void onShowMaskDialog();

    void onShowFilterDialog();

    void onRecordsIVClick();
  }

  /**
   * Null until initView has looked it up.
   */
  public FrameLayout getLocalVideoContainer() {
    return mLocalVideoContainer;
  }

  public MatchPreviewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init(Activity activity, OnMatchPreviewListener listener) {
    mActRef = new WeakReference<>(activity);
    mListener = listener;
  }

  @Override
  public int getLayoutResource() {
    return R.layout.layout_match_preview;
  }

  @Override
  public void initView(Context context, AttributeSet attrs, View view) {
    mLocalVideoContainer = view.findViewById(R.id.local_video_container);
    mShowFaceTipLayout = view.findViewById(R.id.show_face_tip_layout);

    initCloseIV();
    initRecordsIV();
  }

  private void initRecordsIV() {
    ImageView recordsIV = findViewById(R.id.records_iv);
    recordsIV.setOnClickListener(new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (mListener != null) {
          mListener.onRecordsIVClick();
        }
      }
    });

    // The cast assumes the parent is a ConstraintLayout. setMargins takes left, top, right,
    // bottom, so the 20dp end margin goes on the left in RTL and on the right otherwise. The top
    // margin is the status bar height plus 18dp, e.g. 48px + 36px = 84px at density 2.
    MarginLayoutParams lp = (ConstraintLayout.LayoutParams) recordsIV.getLayoutParams();
    int marginE = DensityUtil.dpToPx(getContext(), 20);
    int marginT = DeviceUtil.getStatusBarHeight(getContext()) + DensityUtil.dpToPx(getContext(), 18);
    if (ViewUtil.isRtl()) {
      lp.setMargins(marginE, marginT, 0, 0);
    } else {
      lp.setMargins(0, marginT, marginE, 0);
    }
    recordsIV.setLayoutParams(lp);
  }

  private void initCloseIV() {
    ImageView closeIV = findViewById(R.id.close_iv);
    closeIV.setOnClickListener(new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (mListener != null) {
          mListener.onCloseIVClick();
        }
      }
    });

    // Mirror of the records button: the 20dp margin goes on the start side, which is the right in
    // RTL and the left otherwise.
    MarginLayoutParams lp = (ConstraintLayout.LayoutParams) closeIV.getLayoutParams();
    int marginS = DensityUtil.dpToPx(getContext(), 20);
    int marginT = DeviceUtil.getStatusBarHeight(getContext()) + DensityUtil.dpToPx(getContext(), 18);
    if (ViewUtil.isRtl()) {
      lp.setMargins(0, marginT, marginS, 0);
    } else {
      lp.setMargins(marginS, marginT, 0, 0);
    }
    closeIV.setLayoutParams(lp);
  }

  private ConstraintLayout getBottomLayout() {
    // Once inflated, the ViewStub leaves the hierarchy and findViewById returns null for it, so
    // the cached layout is checked first. Null is returned only when the stub was never inflated
    // and cannot be found.
    if (mBottomLayout == null && findViewById(R.id.match_bottom_viewstub) == null) {
      LogFacade.error(TAG, "match_bottom_viewstub == null");
      return null;
    }

    if (mBottomLayout == null) {
      // The click listeners and the slide-up animation are attached only here, so the animation
      // plays once, on first inflation.
      mBottomLayout = (ConstraintLayout) ((ViewStub) findViewById(R.id.match_bottom_viewstub)).inflate();

      View maskIV = mBottomLayout.findViewById(R.id.mask_iv);
      maskIV.setOnClickListener(new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          if (mListener != null) {
            mListener.onShowMaskDialog();
          }
        }
      });

      View filterIV = mBottomLayout.findViewById(R.id.filter_iv);
      filterIV.setOnClickListener(new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          if (mListener != null) {
            mListener.onShowFilterDialog();
          }
        }
      });

      View matchButton = mBottomLayout.findViewById(R.id.match_button);
      matchButton.setOnClickListener(new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          if (mListener != null) {
            mListener.onMatchButtonClick();
          }
        }
      });

      AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mActRef.get(), R.anim.bottom_menu_slide_up);
      mBottomLayout.startAnimation(animationSet);
    }

    return mBottomLayout;
  }

  private ConstraintLayout getMatchingTipLayout() {
    if (mMatchingTipLayout == null && findViewById(R.id.matching_tip_viewstub) == null) {
      LogFacade.error(TAG, "matching_tip_viewstub == null");
      return null;
    }

    if (mMatchingTipLayout == null) {
      mMatchingTipLayout = (ConstraintLayout) ((ViewStub) findViewById(R.id.matching_tip_viewstub)).inflate();
    }

    return mMatchingTipLayout;
  }

  public void setMatchButtonEnable(boolean enable) {
    // Each update method that calls getBottomLayout inflates the bottom menu if this is its first
    // use.
    if (getBottomLayout() != null) {
      mBottomLayout.findViewById(R.id.match_button).setEnabled(enable);
    }
  }

  public void updateMatchButtonContent(String content) {
    if (getBottomLayout() != null && !TextUtils.isEmpty(content)) {
      ((TextView) mBottomLayout.findViewById(R.id.match_button)).setText(content);
    }
  }

  public void updateMatchType(String matchTypeName) {
    if (mFilterTV != null) {
      mFilterTV.setText(matchTypeName);
    }
  }

  public void updateMaskIV(String url) {
    if (getBottomLayout() != null) {
      // The literal "ic_clear" selects the bundled mask icon. Any other value is loaded as an
      // image URL, requested at 56dp and resized to 36dp.
      if (url.equals("ic_clear")) {
        ((ImageView) mBottomLayout.findViewById(R.id.mask_iv)).setImageResource(R.drawable.ic_chat_mask);
      } else {
        int requestWidth = DensityUtil.dpToPx(getContext(), 56);
        int resizeWidth = DensityUtil.dpToPx(getContext(), 36);
        SimpleDraweeView maskIV = mBottomLayout.findViewById(R.id.mask_iv);
        FrescoUtil.FrescoConfig frescoConfig = new FrescoUtil.FrescoConfig();
        frescoConfig.setUrl(url);
        frescoConfig.setOssProcess(true);
        frescoConfig.setWidth(requestWidth);
        frescoConfig.setHeight(requestWidth);
        frescoConfig.setResizeWidth(resizeWidth);
        frescoConfig.setResizeHeight(resizeWidth);
        FrescoUtil.loadImage(maskIV, frescoConfig);
      }
    }
  }


  public void updateMatchingTip(boolean showMatchingTip, String content) {
    // Example: the flag starts false, so updateMatchingTip(false, "x") changes no visibility but
    // still inflates the tip to set its text. updateMatchingTip(true, null) inflates and shows the
    // tip without touching its text.
    if (mMatchingTipVisible != showMatchingTip) {
      mMatchingTipVisible = showMatchingTip;

      if (getMatchingTipLayout() != null) {
        mMatchingTipLayout.setVisibility(mMatchingTipVisible ? VISIBLE : GONE);
      }
    }

    if (!TextUtils.isEmpty(content) && getMatchingTipLayout() != null) {
      ((TextView) mMatchingTipLayout.findViewById(R.id.matching_tip_tv)).setText(content);
    }
  }

  public void setShowFaceTipLayoutVisible(boolean visible) {
    if (mShowFaceTipLayout != null) {
      mShowFaceTipLayout.setVisibility(visible ? VISIBLE : GONE);
    }
  }

  public void showFilterLayout() {
    mFilterTV = findViewById(R.id.filter_tv);
    ConstraintLayout filterLayout = findViewById(R.id.match_filter_layout);
    filterLayout.setVisibility(VISIBLE);
    MarginLayoutParams lp = (ConstraintLayout.LayoutParams) filterLayout.getLayoutParams();
    int marginT = DeviceUtil.getStatusBarHeight(getContext()) + DensityUtil.dpToPx(getContext(), 12);
    // The left, right and bottom margins are reset to zero; the top margin is the status bar
    // height plus 12dp.
    lp.setMargins(0, marginT, 0, 0);
    filterLayout.setLayoutParams(lp);
    filterLayout.setOnClickListener(new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (mListener != null) {
          mListener.onShowMatchTypeDialog();
        }
      }
    });
  }
}

/*
 * Horizontal strip of circular avatars, one per match-history entry, kept in step with a
 * ViewPager2 that shows the same entries. Tapping an avatar selects its page. A page change
 * enlarges the matching avatar, gives it the selected background and scrolls the strip toward it.
 * initTab must be called first: it registers the pager callbacks and a one-shot layout listener,
 * then adds one avatar per entry, in list order.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.match.MatchHistory;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

import java.util.List;

import tv.hinow.mobile.lite.R;

public class SlideMatchRecordAvatarView extends HorizontalScrollView {
    private Context mContext;
    private LinearLayout mContainer;
    private List<MatchHistory> mMatchHistoryList;
    private ViewPager2 mViewPager;
    /**
     * currIndex follows the page reported while scrolling; lastIndex is the page last reported as
     * selected. scrollToChild uses both.
     */
    private int currIndex = 0;
    private int lastIndex = 0;

    public SlideMatchRecordAvatarView(Context context) {
        this(context, null);
    }

    public SlideMatchRecordAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideMatchRecordAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void addTab() {
        // Avatars are 56 dp wide, except the selected one at 76 dp. The first entry starts out
        // selected, which matches what refresh(0) would produce.
        int sizeSmall = DensityUtil.dp2px(getContext(), 56.0F);
        int sizeLarge = DensityUtil.dp2px(getContext(), 76.0F);
        int widthResize = DeviceUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 40.0F);
        int heightResize = DensityUtil.dp2px(getContext(), 400.0F);
        int margin = DensityUtil.dp2px(getContext(), 16.0F);
        int padding = DensityUtil.dp2px(getContext(), 3.0F);
        for (int i = 0; i < mMatchHistoryList.size(); i++) {
            SimpleDraweeView cover = new SimpleDraweeView(getContext());
            if (i == 0) {
                cover.setBackgroundResource(R.drawable.bg_match_history_avatar_selected);
            }
            cover.setPaddingRelative(padding, padding, padding, padding);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    i == 0 ? sizeLarge : sizeSmall,
                    i == 0 ? sizeLarge : sizeSmall);
            layoutParams.setMarginStart(margin);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            cover.setLayoutParams(layoutParams);

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(mMatchHistoryList.get(i).getAvatar());
            config.setOssProcess(true);
            config.setPlaceholderRes(R.color.color_bg);
            config.setCircleCrop(true);
            config.setWidth(widthResize);
            config.setHeight(heightResize);
            config.setResizeWidth(i == 0 ? sizeLarge : sizeSmall);
            config.setResizeHeight(i == 0 ? sizeLarge : sizeSmall);
            FrescoUtil.loadImage(cover, config);

            int finalI = i;
            // refresh resizes the avatars immediately. setCurrentItem then fires onPageSelected,
            // which records lastIndex and refreshes again.
            cover.setOnClickListener(v -> {
                refresh(finalI);
                mViewPager.setCurrentItem(finalI);
            });
            mContainer.addView(cover);
        }
        invalidate();
    }

    private void init() {
        mContainer = new LinearLayout(mContext);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(params);

        // HorizontalScrollView allows only one direct child, so existing children are cleared
        // before the container is added.
        removeAllViews();
        addView(mContainer);
    }

    /**
     * The parameter hides the field of the same name. Only the passed index gets the large size
     * and the selected background; every other avatar goes back to small, and resource 0 clears
     * its background.
     */
    private void refresh(int currIndex) {
        int sizeSmall = DensityUtil.dp2px(getContext(), 56.0F);
        int sizeLarge = DensityUtil.dp2px(getContext(), 76.0F);
        for (int i = 0; i < mMatchHistoryList.size(); i++) {
            SimpleDraweeView cover = (SimpleDraweeView) mContainer.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cover.getLayoutParams();
            layoutParams.height = (i == currIndex ? sizeLarge : sizeSmall);
            layoutParams.width = (i == currIndex ? sizeLarge : sizeSmall);
            cover.setLayoutParams(layoutParams);

            cover.setBackgroundResource(i == currIndex ? R.drawable.bg_match_history_avatar_selected : 0);
        }
    }

    private void registerListener() {
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Scrolls only once the pager has settled, and never when the current index is the
                // first or last entry.
                if (state == ViewPager2.SCROLL_STATE_IDLE && SlideMatchRecordAvatarView.this.currIndex != mMatchHistoryList.size() - 1 && SlideMatchRecordAvatarView.this.currIndex != 0) {
                    scrollToChild(currIndex);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currIndex = position;
                invalidate();

            }

            @Override
            public void onPageSelected(int position) {
                lastIndex = position;
                refresh(position);
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first call, so it runs once, after the first layout, when
                // the avatars have positions.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mMatchHistoryList.isEmpty()) {
                    return;
                }
                currIndex = mViewPager.getCurrentItem();
                scrollToChild(currIndex);
            }
        });
    }

    private void scrollToChild(int position) {
        int x = 0;

        // x is a child's left edge minus the target avatar's width. That child is the target
        // itself when lastIndex is past position, and otherwise the child at lastIndex. Example:
        // if the child at lastIndex has left 232 px and the target is 56 px wide, x = 176.
        if (lastIndex > position) {
            x = mContainer.getChildAt(position).getLeft() -
                    mContainer.getChildAt(position).getWidth();
        } else {
            x = mContainer.getChildAt(lastIndex).getLeft() -
                    mContainer.getChildAt(position).getWidth();
        }

        smoothScrollTo(x, 0);
    }

    public void initTab(List<MatchHistory> matchHistory, ViewPager2 viewPager) {
        mMatchHistoryList = matchHistory;
        mViewPager = viewPager;

        // The pager callbacks are registered before the avatars exist; the layout listener holds
        // back the first scroll until they are laid out.
        registerListener();
        addTab();
    }
}

/*
 * Horizontal strip of text tabs kept in step with a ViewPager2. initTab stores the names and the
 * pager, registers the page callbacks, then builds one TextView per name inside a single
 * horizontal LinearLayout. Selecting a page restyles the tabs, and clicking a tab moves the pager.
 * When the pager settles on a page that is neither first nor last, the strip smooth-scrolls toward
 * that tab. currIndex and lastIndex are shared by the callbacks, the click handlers and
 * scrollToChild.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.evtebex.base.util.DensityUtil;

import java.util.List;

import tv.hinow.mobile.lite.R;

public class SlideTabView extends HorizontalScrollView {
  private int currIndex = 0; //当前下标
  /**
   * Last page reported by onPageSelected. It stays 0 until the first selection and decides whose
   * left edge scrollToChild measures from.
   */
  private int lastIndex = 0;
  private List<String> mTabNameList;
  private Context mContext;
  private ViewPager2 mViewPager;
  //设置相应的参数和监听
  private void registerListener() {
    // onPageScrolled keeps currIndex at the page the scroll starts from, so when the state returns
    // to idle it holds the settled page.
    mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageScrollStateChanged(int state) {
        //不为初始状态或末状态，
        int last = mTabNameList.size() - 1;
        // State 0 is the idle state. The first and last pages are skipped, so with five tabs only
        // pages 1 to 3 trigger scrolling.
        if (state == 0 && currIndex != last && currIndex != 0) {
          //滑动到下一个Item并且item不是最后一个
          scrollToChild(currIndex);
        }
      }
      //界面滑动的时候触发 position:当前页面,offset:滑动百分比,offsetPixels:滑动偏移像素
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currIndex = position;
        invalidate();
      }
      //页面已经选定的时候触发 position：当前页面
      @Override
      public void onPageSelected(int position) {
        lastIndex = position;
        refresh(position);
      }
    });
    //首次布局完成后滚动到当前页对应的标签
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removing itself makes this run once, after the first layout, when the tab positions and
        // widths are known.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        currIndex = mViewPager.getCurrentItem();
        scrollToChild(currIndex);
      }
    });
  }

  public SlideTabView(Context context) {
    this(context, null);
  }

  public SlideTabView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlideTabView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    init();
  }

  private LinearLayout mContainer;
  //初始化mContainer
  private void init() {
    mContainer = new LinearLayout(mContext);
    mContainer.setOrientation(LinearLayout.HORIZONTAL);//将布局调整为水平
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    mContainer.setLayoutParams(lp);
    this.removeAllViews();
    this.addView(mContainer);
  }

  /**
   * If the last selection lies beyond the target, the target's own left edge is used; otherwise
   * the last selection's left edge is used. The target's width is then subtracted. Example:
   * lastIndex 3 and position 2, with tab 2 at left 232 and 100 wide, gives 132. smoothScrollTo
   * clamps results outside the scroll range.
   */
  private void scrollToChild(int position) {
    int left = lastIndex > position ?
        mContainer.getChildAt(position).getLeft() : mContainer.getChildAt(lastIndex).getLeft();
    int s = mContainer.getChildAt(position).getWidth();
    int offset = left - s;
    smoothScrollTo(offset, 0);
  }

  //初始化数据
  public void initTab(List<String> tabNameList, ViewPager2 vp) {
    mTabNameList = tabNameList;
    mViewPager = vp;
    registerListener();
    addTab();
  }

  private void addTab() {
    // An 8dp margin on each side gives 16dp between neighbouring tabs. The text gets 20dp
    // horizontal and 7dp vertical padding.
    int marginW = DensityUtil.dpToPx(getContext(), 8F);
    int marginT = DensityUtil.dpToPx(getContext(), 7F);
    int padding = DensityUtil.dpToPx(getContext(), 20F);
    for (int i = 0; i < mTabNameList.size(); i++) {
      TextView tv = new TextView(getContext());
      final int index = i;
      // Tab 0 starts styled as selected whatever the pager's current item is; onPageSelected later
      // restyles every tab through refresh.
      tv.setBackgroundResource(
          i == 0 ? R.drawable.bg_anchor_tab_language_selected : R.drawable.bg_anchor_tab_language_normal);
      tv.setTextColor(ContextCompat.getColor(getContext(), (i == 0 ? R.color.color_white : R.color.color_gray)));
      tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      tv.setText(mTabNameList.get(i));
      tv.setPaddingRelative(padding, marginT, padding, marginT);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      lp.setMarginStart(marginW);
      lp.setMarginEnd(marginW);
      tv.setLayoutParams(lp);
      tv.setOnClickListener((View.OnClickListener) v -> {
        // index is captured per tab, so a click on the tab already at currIndex does nothing.
        if (currIndex != index) {
          mViewPager.setCurrentItem(index);
        }
      });
      mContainer.addView(tv);
    }
    invalidate();
  }


  private void refresh(int selPosition) {
    // Assumes the container's children match the names one-to-one, in the order addTab added them,
    // each a TextView.
    for (int i = 0; i < mTabNameList.size(); i++) {
      TextView title = (TextView) mContainer.getChildAt(i);
      title.setBackgroundResource(
          selPosition == i ? R.drawable.bg_anchor_tab_language_selected : R.drawable.bg_anchor_tab_language_normal);
      title.setTextColor(ContextCompat.getColor(getContext(), (selPosition == i ? R.color.color_white : R.color.color_gray)));
    }
  }
}

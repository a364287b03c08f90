/*
 * Shows one VIP privilege description taken from the "vip_privilege_desc" intent extra: its title
 * in the toolbar, a header background, a swipeable picture pager with a page indicator, and the
 * description text. A buy button opens the VIP purchase page, and it is shown only when the
 * account's isNewVipLifetime is false. onCreate reads the extra before initToolbar and initContent
 * run, because both dereference privilegeDesc without a null check.
 */
package com.evtebex.main.ui.activity.money;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.ToolbarActivity;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.vip.VipPrivilegeDesc;
import com.evtebex.main.databinding.ActivityVipDescBinding;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.adapter.VipDescPicAdapter;

import java.util.Arrays;

import tv.hinow.mobile.lite.R;

public class VipDescActivity extends ToolbarActivity {

  private ActivityVipDescBinding binding;

  private VipPrivilegeDesc privilegeDesc;

  @Override
  public int getLayoutResource() {
    return R.layout.activity_vip_desc;
  }

  @Override
  @NonNull
  public String tag() {
    return "VipDescActivity";
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (MmkvDataPref.getInstance().getBoolean("slide_back", true) &&
            !ViewUtil.isRtl()) {
      SlideBack.create().attachToActivity(this);
    }

    StatusBarCompat.translucentStatusBar(this);

    // The extra has to be present and a VipPrivilegeDesc; every later init step reads it directly.
    privilegeDesc = (VipPrivilegeDesc) getIntent().
            getSerializableExtra("vip_privilege_desc");

    binding = ((ActivityVipDescBinding) getViewDataBinding());

    initToolbar();
    initContent();
  }

  private void initContent() {
    binding.backgroundView.setBackgroundResource(privilegeDesc.getHeaderBackground());

    initPicPager();

    binding.descTv.setText(privilegeDesc.getDesc());

    // For an account whose isNewVipLifetime is true, the buy button keeps its layout visibility
    // and gets no click listener.
    if (!AccountManager.getInstance().getAccount().isNewVipLifetime()) {
      binding.buyTv.setVisibility(View.VISIBLE);
      binding.buyTv.setOnClickListener(new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          Navigator.openBuyVip(VipDescActivity.this);
        }
      });
    }
  }

  private void initPicPager() {
    VipDescPicAdapter adapter = new VipDescPicAdapter();
    adapter.setActivityRef(this);

    binding.picViewPager.setAdapter(adapter);
    // This callback keeps the indicator's selected dot in step with the page shown in the pager.
    binding.picViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        binding.indicatorLayout.selected(position);
      }
    });

    adapter.updateList(Arrays.asList(privilegeDesc.getPicUrl()));

    // The indicator is made visible and initialised only when there are two or more pictures; with
    // one picture it is left as laid out.
    if (privilegeDesc.getPicUrl().length > 1) {
      // show indicator
      binding.indicatorLayout.setVisibility(View.VISIBLE);
      binding.indicatorLayout.init(privilegeDesc.getPicUrl().length,
              R.drawable.shape_indicator_normal_white,
              R.drawable.shape_indicator_selected);
    }
  }

  private void initToolbar() {
    registerNavigationIV(binding.navigationIv);
    setNavigation(R.drawable.selector_topbar_back_white, new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        VipDescActivity.this.finish();
      }
    });

    registerTitleTV(binding.titleTv);
    setMainTitle(privilegeDesc.getTitle());

    // The status bar is translucent, so the toolbar is offset by the status bar height to sit
    // below it.
    int topMargin = DeviceUtil.getStatusBarHeight(this);
    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.toolbar.getLayoutParams();
    lp.topMargin = topMargin;
    binding.toolbar.setLayoutParams(lp);
  }

}

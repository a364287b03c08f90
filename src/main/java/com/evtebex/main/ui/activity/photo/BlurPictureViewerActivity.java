/*
 * Shows a user's album as a full-screen swipeable pager in which the photos can carry an overlay
 * until the viewer may see them. onCreate reads the UserDetail and start position from the intent
 * or the saved state. setupAdapter then turns the album into a list of URLs, wires up the page
 * counter and hands both to BlurPhotoViewerAdapter. The overlay's two buttons either buy album
 * access through UserInfoViewModel or open the VIP page. The EventBus handlers hide the overlay
 * once a VIP or purchase event arrives. userDetail is read by all of these paths and must be set
 * before setupAdapter runs.
 */
package com.evtebex.main.ui.activity.photo;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.main.bean.AlbumList;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.databinding.ActivityBlurPictureViewerBinding;
import com.evtebex.main.event.BecomeVipEvent;
import com.evtebex.main.event.BuyAlbumPrivilegeEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.adapter.BlurPhotoViewerAdapter;
import com.evtebex.main.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class BlurPictureViewerActivity extends PermissionActivity {
    private ActivityBlurPictureViewerBinding binding;
    private UserDetail userDetail;
    /**
     * Zero-based index of the page shown first; it is 0 when the intent has no start_pos extra.
     */
    private int startPos;
    private BlurPhotoViewerAdapter adapter;
    private UserInfoViewModel viewModel;

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    /**
     * Needs binding and userDetail set beforehand. viewModel may still be null here, which works
     * because it is read only inside the click callback, after onCreate has run initViewModel.
     */
    private void setupAdapter() {
        adapter = new BlurPhotoViewerAdapter();
        adapter.setListener(new BlurPhotoViewerAdapter.PhotoActionListener() {
            @Override
            public void onPrimaryClick() {
                viewModel.buyAlbumPrivilege(BlurPictureViewerActivity.this, userDetail.getUserId());
            }

            @Override
            public void onSecondaryClick() {
                Navigator.openPage(BlurPictureViewerActivity.this, "vip_center");
            }
        });
        // The overlay starts visible exactly when AccountManager reports that this user's details
        // can't be viewed.
        adapter.setOverlayVisible(!AccountManager.getInstance().canViewDetail(userDetail));
        adapter.setActivityRef(this);
        binding.indicatorTv.setVisibility(View.VISIBLE);
        binding.imageViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so with 5 photos the third page reads 3/5.
                binding.indicatorTv.setText(position + 1 + "/" + userDetail.getAlbumList().size());
            }
        });
        // setCurrentItem(0) on a fresh pager doesn't change the page, so the first label is
        // written here. For any other start position, the callback writes it when the pager moves.
        if (startPos == 0) {
            binding.indicatorTv.setText("1/" + userDetail.getAlbumList().size());
        }
        binding.imageViewpager.setAdapter(adapter);
        // The adapter takes plain URLs, so each Album is reduced to its getUrl value in album
        // order.
        List<String> list = new ArrayList<>();
        for (AlbumList.Album album : userDetail.getAlbumList()) {
            list.add(album.getUrl());
        }
        adapter.updateList(list);
        // Passing false jumps straight to the start page without a scroll animation.
        binding.imageViewpager.setCurrentItem(startPos, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added to the window, so both
        // window calls stay ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        disableScreenRecord();
        StatusBarCompat.translucentStatusBar(this);
        // Swipe-to-close is attached only when the slide_back preference is on (true if it was
        // never set) and the layout is left-to-right.
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }
        userDetail = (UserDetail) getIntent().getSerializableExtra("user_detail");
        startPos = getIntent().getIntExtra("start_pos", 0);
        // The saved bundle is used only when the intent carried no user_detail, and then start_pos
        // is taken from the same bundle.
        if (userDetail == null && savedInstanceState != null) {
            userDetail = (UserDetail) savedInstanceState.getSerializable("user_detail");
            startPos = savedInstanceState.getInt("start_pos");
        }
        binding = (ActivityBlurPictureViewerBinding) getViewDataBinding();
        setupAdapter();
        initViewModel();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userDetail != null) {
            outState.putSerializable("user_detail", userDetail);
            outState.putInt("start_pos", startPos);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_blur_picture_viewer;
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBecomeVipEvent(BecomeVipEvent event) {
        // A VIP upgrade removes the overlay on every page. If the album is already marked as
        // bought, nothing changes.
        if (adapter != null && !userDetail.isHasBought()) {
            adapter.setOverlayVisible(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBuyAlbumPrivilegeEvent(BuyAlbumPrivilegeEvent event) {
        // Only a purchase for this same user counts. Setting hasBought turns any repeat of the
        // event into a no-op.
        if (adapter != null && event.getUid().equals(userDetail.getUserId()) && !userDetail.isHasBought()) {
            userDetail.setHasBought(true);
            adapter.setOverlayVisible(false);
            adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public String tag() {
        return "BlurPictureViewerActivity";
    }
}

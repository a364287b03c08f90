/*
 * Shows a three-column grid of anchors loaded by SayHiViewModel, together with a button that sends
 * a greeting to every listed anchor. Tapping the button closes the screen and posts
 * CheckInAfterSayHiEvent. A null list closes the screen at once. Refresh, load-more, back-key and
 * slide-back handling are all turned off, so the result and the button are the ways this code
 * closes it.
 */
package com.evtebex.main.ui.fragment.anchor;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.databinding.FragmentSayHiBinding;
import com.evtebex.main.event.CheckInAfterSayHiEvent;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.SayHiViewModel;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

public class SayHiFragment extends RefreshFragment<Anchor> {

    private FragmentSayHiBinding binding;
    private SayHiViewModel viewModel;

    private void initRefreshLayout() {
        viewModel = new ViewModelProvider(this).get(SayHiViewModel.class);
        viewModel.getAnchors().observe(this, anchorList -> {
            if (anchorList == null) {
                // A null result means there is nothing to show, so the screen closes.
                finish();
            } else {
                handleData(anchorList);
                // The button appears only once data has been shown.
                binding.sayHiButton.setVisibility(View.VISIBLE);
            }
        });
        viewModel.loadSayHiList();
    }

    @Override
    public int getContentColor() {
        return getResources().getColor(R.color.color_white);
    }

    @Override
    public void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        setLayoutManager(layoutManager);
        int spacing = DensityUtil.dp2px(getContext(), 2.0F);
        setItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item is offset on the left by twice the 2dp spacing.
                outRect.set(spacing * 2, 0, 0, 0);
            }
        });
        setAdapter(new BaseAdapter<>(R.layout.item_say_hi));
        super.initRecyclerView();
        // Four gaps of twice the spacing are taken from the screen width, and rows are 1.2 times
        // one third of what remains. For example, 1080 px with 6 px spacing gives 1032, then 344
        // after integer division, and 413 after rounding.
        int matchParentWidth = DeviceUtil.getScreenWidth(getContext()) - spacing * 2 * 4;
        int columnWidth = Math.round(Math.round(matchParentWidth / 3) * 1.2f);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.commonRv.getLayoutParams();
        // The list height fits two such rows plus 8dp. For example, 413 × 2 plus 24 px gives 850
        // px.
        lp.height = columnWidth * 2 + DensityUtil.dp2px(getContext(), 8.0F);
        binding.commonRv.setLayoutParams(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The binding is assigned before super.onViewCreated, so it is already set if the base
        // class builds the list during that call.
        binding = (FragmentSayHiBinding) getViewDataBinding();
        super.onViewCreated(view, savedInstanceState);
        hideToolbar();
        initRefreshLayout();
        //Say hi按钮点击
        binding.sayHiButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The greeting is sent to the items currently shown. The screen then closes and
                // the follow-up event is posted.
                viewModel.sendSayHiToList(getItems());
                finish();
                EventBus.getDefault().post(new CheckInAfterSayHiEvent());
            }
        });
    }

    @Override
    public boolean backKeyEnable() {
        return false;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_say_hi;
    }

    @Override
    public boolean slideBackEnable() {
        return false;
    }

    @Override
    public boolean isRefreshing() {
        // Always reports that no refresh is in progress.
        return false;
    }

    @NonNull
    @Override
    public String tag() {
        return "SayHiFragment";
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

}

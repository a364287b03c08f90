/*
 * Binds the main screen's bottom tabs in a selectable list. Each tab icon is sized from dp values
 * carried by the item, and the selected tab plays an animation on its icon.
 */
package com.evtebex.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.tab.MainBottomTab;
import com.evtebex.main.databinding.ItemMainBottomTabBinding;

import tv.hinow.mobile.lite.R;

/**
 * 主页底部选项Adapter
 *
 */
public class MainBottomTabAdapter extends SelectableAdapter<MainBottomTab> {

    public MainBottomTabAdapter() {
        super(R.layout.item_main_bottom_tab);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false);
        return new TabViewHolder(viewDataBinding);
    }


    public class TabViewHolder extends SelectableViewHolder {

        public TabViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int pos, MainBottomTab item) {
            super.setItem(pos, item);

            Context context = ContextToast.getInstance().getContext();

            ItemMainBottomTabBinding binding = (ItemMainBottomTabBinding) getViewDataBinding();

            // The icon's existing ConstraintLayout params are changed in place, with sizes
            // converted from the item's dp values. For example, an item with a 24 by 24 icon gets
            // 72 by 72 pixels if dpToPx uses a density of 3.
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.tabIcon.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(context, item.getIconHeight());
            layoutParams.width = DensityUtil.dpToPx(context, item.getIconWidth());
            // A value of -1 keeps the top margin already on the params. Any other value, including
            // 0, replaces it.
            if (item.getMarginTop() != -1) {
                layoutParams.topMargin = DensityUtil.dpToPx(context, item.getMarginTop());
            }

            // Only a selected tab starts the animation, and it starts again on each bind.
            // Unselected rows leave their icon's animation as it is.
            if (item.isSelected()) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_main_bottom_tab);
                binding.tabIcon.startAnimation(animation);
            }
        }
    }
}

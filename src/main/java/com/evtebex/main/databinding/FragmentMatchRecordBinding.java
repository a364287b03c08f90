/*
 * Holds the random-match history's three views: the avatar strip, the pager and the page state
 * view. Nothing is bound from data, so the constructor passes the root to ViewDataBinding and then
 * stores the views.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.main.ui.view.SlideMatchRecordAvatarView;

/**
 * Binding for the random-match history: the strip of matched users' avatars above the pager of
 * match details, and the page state.
 */
public abstract class FragmentMatchRecordBinding extends ViewDataBinding {

    @NonNull
    public final SlideMatchRecordAvatarView avatarView;

    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Views arrive sorted by id (avatar_view, page_state_view, view_pager), matching the casts in
     * the concrete binding.
     */
    protected FragmentMatchRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SlideMatchRecordAvatarView avatarView
            , PageStateView pageStateView
            , ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.pageStateView = pageStateView;
        this.viewPager = viewPager;
    }
}

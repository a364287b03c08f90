/*
 * Lets a fragment drive the toolbar and the container of its hosting activity without knowing the
 * activity's exact type. Both accessors test the activity with instanceof, which is false for
 * null. So they return null when the fragment is detached or hosted by another kind of activity.
 * Every toolbar call goes through getToolbarActivity and is silently dropped in that case instead
 * of failing.
 */
package com.evtebex.base.ui.fragment;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.evtebex.base.ui.activity.FragmentContainer;
import com.evtebex.base.ui.activity.ToolbarActivity;
import com.evtebex.base.ui.impl.IToolbar;
import com.evtebex.base.ui.impl.IToolbarFragment;

public abstract class ToolbarFragment extends BaseFragment implements IToolbar, IToolbarFragment {

    @Override
    public FragmentContainer getFragmentContainer() {
        Activity parent = getActivity();
        return parent instanceof FragmentContainer ? (FragmentContainer) parent : null;
    }

    @Override
    public ToolbarActivity getToolbarActivity() {
        // The host may be both a FragmentContainer and a ToolbarActivity, and each accessor checks
        // its own type on its own.
        Activity parent = getActivity();
        return parent instanceof ToolbarActivity ? (ToolbarActivity) parent : null;
    }

    @Override
    public void hideToolbar() {
        ToolbarActivity toolbarActivity = getToolbarActivity();
        if (toolbarActivity != null) {
            toolbarActivity.hideToolbar();
        }
    }

    @Override
    public void setMenu(int drawableId, View.OnClickListener listener) {
        ToolbarActivity toolbarActivity = getToolbarActivity();
        if (toolbarActivity != null) {
            toolbarActivity.setMenu(drawableId, listener);
        }
    }

    @Override
    public void setMenuVisible(boolean visible) {
        ToolbarActivity toolbarActivity = getToolbarActivity();
        if (toolbarActivity != null) {
            toolbarActivity.setMenuVisible(visible);
        }
    }

    @Override
    public void setNavigation(int drawableId, View.OnClickListener listener) {
        ToolbarActivity toolbarActivity = getToolbarActivity();
        if (toolbarActivity != null) {
            toolbarActivity.setNavigation(drawableId, listener);
        }
    }

    @Override
    public void setMainTitle(@StringRes int resId) {
        // getString needs an attached fragment and throws IllegalStateException otherwise. So when
        // detached, this overload fails, while the String overload is quietly ignored.
        setMainTitle(getString(resId));
    }

    @Override
    public void setMainTitle(@NonNull String title) {
        ToolbarActivity toolbarActivity = getToolbarActivity();
        if (toolbarActivity != null) {
            toolbarActivity.setMainTitle(title);
        }
    }

    @Override
    public void setSubMenu(int drawableId, View.OnClickListener listener) {
        ToolbarActivity toolbarActivity = getToolbarActivity();
        if (toolbarActivity != null) {
            toolbarActivity.setSubMenu(drawableId, listener);
        }
    }

    @Override
    public void setSubNavigation(int drawableId, View.OnClickListener listener) {
        ToolbarActivity toolbarActivity = getToolbarActivity();
        if (toolbarActivity != null) {
            toolbarActivity.setSubNavigation(drawableId, listener);
        }
    }


}

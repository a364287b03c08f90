/*
 * It also remembers the one hosted fragment: replaceFragment and setFragment write it, and
 * getFragment and getBaseFragment read it. The toolbar views are plain fields filled by the
 * register calls, and each setter checks its field for null before use.
 */
package com.evtebex.base.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.evtebex.base.ui.fragment.BaseFragment;
import com.evtebex.base.ui.impl.IToolbar;
import com.evtebex.base.ui.impl.IToolbarActivity;

/**
 * Activity whose layout holds a toolbar. The subclass registers the toolbar views it has; every
 * toolbar call on a view that was not registered is ignored.
 */
public abstract class ToolbarActivity extends PermissionActivity implements IToolbar, IToolbarActivity {

    /**
     * Changes only through replaceFragment and setFragment; a fragment transaction made elsewhere
     * does not update it.
     */
    private Fragment mFragment;

    private View mToolbar;

    private ImageView mMenuIV;

    private ImageView mNavigationIV;

    private ImageView mSubMenuIV;

    private ImageView mSubNavigationIV;

    private TextView mTitleTV;

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public BaseFragment getBaseFragment() {
        // Returns null when no fragment is held or when it is not a BaseFragment, so callers must
        // check.
        return mFragment instanceof BaseFragment ? (BaseFragment) mFragment : null;
    }

    @Override
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        // Set before the transaction, so getFragment returns the new fragment at once even though
        // the commit applies later.
        mFragment = fragment;
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but a change made then
        // is lost if the activity is recreated from the saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Remembers a fragment that is already in the container (e.g. restored after recreation).
     */
    protected void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void registerToolbar(View toolbar) {
        mToolbar = toolbar;
    }

    @Override
    public void registerMenuIV(ImageView menuIV) {
        mMenuIV = menuIV;
    }

    @Override
    public void registerNavigationIV(ImageView navigationIV) {
        mNavigationIV = navigationIV;
    }

    @Override
    public void registerSubMenuIV(ImageView subMenuIV) {
        mSubMenuIV = subMenuIV;
    }

    @Override
    public void registerSubNavigationIV(ImageView subNavigationIV) {
        mSubNavigationIV = subNavigationIV;
    }

    @Override
    public void registerTitleTV(TextView titleTV) {
        mTitleTV = titleTV;
    }

    @Override
    public void setMenu(@DrawableRes int resId, View.OnClickListener listener) {
        setIcon(mMenuIV, resId, listener);
    }

    @Override
    public void setMenuVisible(boolean visible) {
        // Only toggles visibility; setMenu also makes the icon visible again.
        if (mMenuIV != null) {
            mMenuIV.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setNavigation(@DrawableRes int resId, View.OnClickListener listener) {
        setIcon(mNavigationIV, resId, listener);
    }

    @Override
    public void setSubMenu(@DrawableRes int resId, View.OnClickListener listener) {
        setIcon(mSubMenuIV, resId, listener);
    }

    @Override
    public void setSubNavigation(@DrawableRes int resId, View.OnClickListener listener) {
        setIcon(mSubNavigationIV, resId, listener);
    }

    @Override
    public void setMainTitle(@StringRes int resId) {
        // getString throws for an unknown id before the title view is even checked for null.
        setMainTitle(getString(resId));
    }

    @Override
    public void setMainTitle(@NonNull String title) {
        if (mTitleTV != null) {
            mTitleTV.setText(title);
        }
    }

    @Override
    public void hideToolbar() {
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the icon with its click listener; resId 0 keeps the current image.
     */
    private void setIcon(ImageView iv, @DrawableRes int resId, View.OnClickListener listener) {
        if (iv == null) {
            return;
        }
        // For example, setMenu(0, l) keeps the old image but still sets the listener and shows the
        // icon.
        if (resId != 0) {
            iv.setImageResource(resId);
        }
        // A null listener removes the click handler, while a non-null one also makes the view
        // clickable.
        iv.setOnClickListener(listener);
        // Always made visible, even if setMenuVisible(false) hid the view earlier.
        iv.setVisibility(View.VISIBLE);
    }
}

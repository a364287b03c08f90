/*
 * showFragment is the single entry point. It reuses a fragment the FragmentManager already holds
 * in the container, and otherwise asks the factory, so setFragmentFactory must be called first.
 * ToolbarActivity remembers the fragment, which then decides slide back and the back key.
 */
package com.evtebex.base.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evtebex.base.ui.impl.IBaseFragment;
import com.evtebex.base.ui.impl.IFragmentContainer;
import com.evtebex.base.ui.impl.IFragmentFactory;
import com.evtebex.base.ui.impl.ISlideBack;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.slideback.SlideControlLayout;

/**
 * Hosts one fragment, built by the IFragmentFactory from a tag, in the view getContainerViewId().
 * Slide back is attached when the hosted fragment allows it, and the back key is ignored when the
 * fragment turns it off.
 */
public abstract class FragmentContainer extends ToolbarActivity implements IFragmentContainer, ISlideBack {

    private IFragmentFactory mFragmentFactory;

    private SlideControlLayout mSlideControlLayout;

    @Override
    public void setFragmentFactory(IFragmentFactory factory) {
        mFragmentFactory = factory;
    }

    /**
     * Puts the fragment for tag into the container, with args as its arguments. After a
     * recreation the fragment the system restored into the container is kept instead.
     *
     * @return the hosted fragment, or null when the factory knows no such tag
     */
    protected Fragment showFragment(String tag, Bundle args) {
        // Checking the container first stops a second copy from replacing the fragment restored
        // after recreation.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerViewId());
        if (fragment != null) {
            // Only records the fragment; no transaction runs, and args are not applied to a
            // restored fragment.
            setFragment(fragment);
        } else {
            // A restored fragment needs no factory; a new fragment cannot be made without one.
            if (mFragmentFactory == null) {
                logError("showFragment -> no fragment factory");
                return null;
            }
            fragment = mFragmentFactory.createFragment(tag);
            if (fragment == null) {
                logError("showFragment -> unknown fragment tag " + tag);
                return null;
            }
            if (args != null) {
                fragment.setArguments(args);
            }
            // replaceFragment records the fragment before the commit applies, so slideBackEnable
            // already sees it.
            replaceFragment(getContainerViewId(), fragment);
        }
        // Attached at most once, because enableSlideBack keeps the first layout it made.
        if (slideBackEnable()) {
            enableSlideBack();
        }
        return fragment;
    }

    @Override
    public boolean slideBackEnable() {
        // IBaseFragment is checked first, so its answer wins even if the fragment also implements
        // ISlideBack. Any other fragment, or no fragment, gives false.
        Fragment fragment = getFragment();
        if (fragment instanceof IBaseFragment) {
            return ((IBaseFragment) fragment).slideBackEnable();
        }
        return fragment instanceof ISlideBack && ((ISlideBack) fragment).slideBackEnable();
    }

    @Override
    public void enableSlideBack() {
        if (mSlideControlLayout == null) {
            mSlideControlLayout = SlideBack.create().attachToActivity(this);
        }
    }

    @Override
    public SlideControlLayout getSlideControlLayout() {
        return mSlideControlLayout;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getFragment();
        // Only an IBaseFragment can block the back key; with no fragment or a fragment of another
        // type, back works as usual.
        if (fragment instanceof IBaseFragment && !((IBaseFragment) fragment).backKeyEnable()) {
            return;
        }
        super.onBackPressed();
    }
}

/*
 * Passes slide-back control to the hosting activity when that activity is a FragmentContainer. If
 * it is not, or the fragment is detached, enableSlideBack does nothing and getSlideControlLayout
 * returns null. Slide-back is reported as enabled unless a subclass overrides slideBackEnable.
 */
package com.evtebex.base.ui.fragment;

import androidx.annotation.NonNull;

import com.evtebex.base.ui.activity.FragmentContainer;
import com.evtebex.base.ui.impl.ISlideBack;
import com.evtebex.base.ui.slideback.SlideControlLayout;

public abstract class SlideBackFragment extends ToolbarFragment implements ISlideBack {

    @Override
    public void enableSlideBack() {
        FragmentContainer parent = getFragmentContainer();
        if (parent != null) {
            parent.enableSlideBack();
        }
    }

    @Override
    @NonNull
    public String tag() {
        // Fixed log tag for every subclass that does not override it.
        return "SlideBackFragment";
    }

    @Override
    public boolean slideBackEnable() {
        return true;
    }

    @Override
    public SlideControlLayout getSlideControlLayout() {
        FragmentContainer parent = getFragmentContainer();
        if (parent != null) {
            return parent.getSlideControlLayout();
        }
        return null;
    }
}

/*
 * Enables swipe-back only when the "slide_back" preference, which defaults to true, is set and the
 * layout is not right-to-left.
 */
package com.evtebex.main.ui.fragment.base;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.fragment.SlideBackFragment;
import com.evtebex.main.image.ViewUtil;

/**
 * Allow slide back.
 *
 */
public abstract class SlideBackFragment2 extends SlideBackFragment {

    @Override
    public boolean slideBackEnable() {
        return MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl();
    }
}

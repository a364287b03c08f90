package com.evtebex.base.ui.impl;

import androidx.fragment.app.Fragment;

/**
 * Builds the fragment that belongs to a given tag.
 */
public interface IFragmentFactory {

    /**
     * 向FragmentContainer提供fragment
     *
     * @param tag fragment tag
     * @return {@link Fragment}
     */
    Fragment createFragment(String tag);
}

/*
 * Adds the app's loading, network error, server error and empty views to the page-state view
 * passed in, after the base class has set it up. The loading view shows the common loading text.
 */
package com.evtebex.main.ui.fragment.base;

import com.evtebex.base.ui.fragment.BaseFragment;
import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;

import tv.hinow.mobile.lite.R;

public abstract class PageStateFragment extends BaseFragment {

    @Override
    public void initPageStateView(PageStateView pageStateView) {
        super.initPageStateView(pageStateView);
        pageStateView
                .register(new LoadingView(getContext())
                        .setLoadingMsg(getString(R.string.common_loading)))
                .register(new NetworkErrorView(getContext()))
                .register(new ServerErrorView(getContext()))
                .register(new EmptyView(getContext()));
    }
}

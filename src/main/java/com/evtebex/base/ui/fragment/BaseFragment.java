/*
 * Base fragment that inflates its layout through data binding once and reuses it, ties EventBus
 * registration to onCreate and a one-time release, and reports page start and end to the Umeng
 * analytics agent. It also forwards loading, empty and error states to an optional PageStateView.
 * Lifecycle callbacks drive shared flags: mPaused follows onPause and onResume, mHasLazyLoaded
 * makes onFirstUserVisible fire once on the first resume when requireLazyLoad is true, and
 * mFragmentDestroyed keeps release to a single run. Subclasses change behaviour by overriding
 * requireEventBus, requireLazyLoad, getLayoutResource and tag.
 */
package com.evtebex.base.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.impl.IBaseFragment;
import com.evtebex.base.ui.impl.IContext;
import com.evtebex.base.ui.impl.IEventBus;
import com.evtebex.base.ui.impl.ILog;
import com.evtebex.base.ui.pagestate.IPageState;
import com.evtebex.base.ui.pagestate.PageStateView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements IContext, IEventBus, ILog,
        IBaseFragment, IPageState {

    /**
     * Set by whichever runs first, onPause while the activity is finishing or onDestroy, so
     * release is never run twice.
     */
    private boolean mFragmentDestroyed;

    /**
     * Becomes true on the first onResume when lazy loading is on and never resets, so later
     * resumes skip onFirstUserVisible.
     */
    private boolean mHasLazyLoaded;

    /**
     * Null until initPageStateView is called; every show, hide, refresh-listener and
     * loading-message method below does nothing while it is null.
     */
    private PageStateView mPageStateView;

    private boolean mPaused;

    private boolean mRegisterEventBus;

    private Toast mToast;

    private ViewDataBinding mViewDataBinding;

    @Override
    public boolean backKeyEnable() {
        return true;
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity());
        }
        return null;
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        return mViewDataBinding;
    }

    @Override
    public boolean hasLazyLoaded() {
        return mHasLazyLoaded;
    }

    @Override
    public void hideEmpty() {
        if (null != mPageStateView) {
            mPageStateView.hideEmpty();
        }
    }

    @Override
    public void hideLoading() {
        if (null != mPageStateView) {
            mPageStateView.hideLoading();
        }
    }

    @Override
    public void hideNetworkError() {
        if (null != mPageStateView) {
            mPageStateView.hideNetworkError();
        }
    }

    @Override
    public void hideServerError() {
        if (null != mPageStateView) {
            mPageStateView.hideServerError();
        }
    }

    @Override
    public void initPageStateView(PageStateView pageStateView) {
        mPageStateView = pageStateView;
    }

    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void logDebug(@NonNull String msg) {
        logDebug("", msg);
    }

    @Override
    public void logDebug(String tag, @NonNull String msg) {
    }

    @Override
    public void logError(@NonNull String msg) {
        logError("", msg);
    }

    @Override
    public void logError(String tag, @NonNull String msg) {
        if (TextUtils.isEmpty(tag)) {
            LogFacade.error(tag(), msg);
        } else {
            LogFacade.error(tag(), tag + ":" + msg);
        }
    }

    @Override
    public void logInfo(@NonNull String msg) {
        logInfo("", msg);
    }

    @Override
    public void logInfo(String tag, @NonNull String msg) {
        if (TextUtils.isEmpty(tag)) {
            LogFacade.info(tag(), msg);
        } else {
            LogFacade.info(tag(), tag + ": " + msg);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logDebug("onCreate");
        if (requireEventBus()) {
            registerEventBus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives the fragment's view, so when the view is recreated, for example on
        // return from the back stack, the same root view is returned instead of a new inflation.
        // getLayoutResource must be overridden, since the base returns 0.
        if (null == mViewDataBinding) {
            mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        }
        return mViewDataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logDebug("onDestroy");
        // onPause may already have released if the activity was finishing; the flag stops a second
        // unregister here.
        if (!mFragmentDestroyed) {
            mFragmentDestroyed = true;
            release();
        }
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        logDebug("onPause");
        mPaused = true;
        // Page end is reported on every pause and page start on every resume under tag(), so
        // without an override of tag every fragment is reported as "BaseFragment".
        MobclickAgent.onPageEnd(tag());
        // When the activity is finishing, release runs here rather than waiting for onDestroy, so
        // the fragment stops receiving EventBus events while its screen is closing.
        if (null != getActivity() && getActivity().isFinishing() && !mFragmentDestroyed) {
            mFragmentDestroyed = true;
            release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logDebug("onResume");
        mPaused = false;
        MobclickAgent.onPageStart(tag());
        if (requireLazyLoad() && !mHasLazyLoaded) {
            mHasLazyLoaded = true;
            logDebug("onFirstUserVisible");
            onFirstUserVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logDebug("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        logDebug("onStop");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logDebug("onViewCreated");
    }

    @Override
    public void registerEventBus() {
        if (!mRegisterEventBus) {
            logDebug("registerEventBus");
            mRegisterEventBus = true;
            EventBus.getDefault().register(this);
        } else {
            logError("already register EventBus");
        }
    }

    @Override
    public void release() {
        if (requireEventBus()) {
            unregisterEventBus();
        }
    }

    @Override
    public boolean requireEventBus() {
        return false;
    }

    @Override
    public boolean requireLazyLoad() {
        return false;
    }

    @Override
    public void setOnRefreshListener(PageStateView.OnRefreshListener onRefreshListener) {
        if (null != mPageStateView) {
            mPageStateView.setOnRefreshListener(onRefreshListener);
        }
    }

    @Override
    public void showEmpty() {
        if (null != mPageStateView) {
            mPageStateView.showEmpty();
        }
    }

    @Override
    public void showLoading() {
        if (null != mPageStateView) {
            mPageStateView.showLoading();
        }
    }

    @Override
    public void showNetworkError(String msg) {
        if (null != mPageStateView) {
            mPageStateView.showNetworkError(msg);
        }
    }

    @Override
    public void showServerError(String msg) {
        if (null != mPageStateView) {
            mPageStateView.showServerError(msg);
        }
    }

    @Override
    public boolean slideBackEnable() {
        return true;
    }

    @Override
    public void toast(@NonNull String message) {
        // Empty messages are rejected and logged; unlike the dialog's version, a non-empty message
        // is still logged when no activity is attached to show it.
        if (TextUtils.isEmpty(message)) {
            logError("toast", "message is empty");
            return;
        }
        if (null != getActivity()) {
            getActivity().runOnUiThread(() -> {
                if (mToast == null) {
                    mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(message);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                }
                mToast.show();
            });
        }
        logInfo("toast", message);
    }

    @Override
    public void toast(int resId) {
        // Fragment.getString resolves through the fragment's context and throws
        // IllegalStateException when the fragment is not attached.
        toast(getString(resId));
    }

    @Override
    public void unregisterEventBus() {
        if (mRegisterEventBus) {
            logDebug("unregisterEventBus");
            mRegisterEventBus = false;
            EventBus.getDefault().unregister(this);
        } else {
            logError("not register EventBus yet");
        }
    }

    @Override
    public void updateLoadingMsg(String loadingMsg) {
        if (null != mPageStateView) {
            mPageStateView.updateLoadingMsg(loadingMsg);
        }
    }

    @LayoutRes
    @Override
    public int getLayoutResource() {
        return 0;
    }

    @NonNull
    @Override
    public String tag() {
        return "BaseFragment";
    }
}

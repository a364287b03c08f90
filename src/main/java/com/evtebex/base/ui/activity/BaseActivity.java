/*
 * Subclasses choose the layout, EventBus use and log tag by overriding interface methods. The
 * lifecycle callbacks keep mStop and mReleased current, and mReleased makes sure that whichever of
 * onPause or onDestroy comes first is the one that calls release.
 */
package com.evtebex.base.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.impl.IBaseActivity;
import com.evtebex.base.ui.impl.IEventBus;
import com.evtebex.base.ui.impl.ILog;
import com.evtebex.base.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Activity base: data-binding content view from getLayoutResource, entry in ActivityStack while
 * alive, optional EventBus registration, toasts and logging under tag(). release runs once, at
 * pause when finishing or else at destroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, IEventBus, ILog {

    /**
     * One reference for the whole life of the activity; ActivityStack compares references by
     * identity.
     */
    private WeakReference<Activity> mActRef;

    /**
     * Set before release is called, so when both onPause and onDestroy run, the second one sees it
     * and skips release.
     */
    private boolean mReleased;

    /**
     * EventBus throws if the same subscriber registers twice; this flag turns a repeated register
     * or unregister into a logged error.
     */
    private boolean mRegisterEventBus;

    /**
     * True from onStop until the next onStart or onResume; isStop reads it.
     */
    private boolean mStop;

    /**
     * One toast is kept per activity and reused, so a new message replaces the shown text instead
     * of stacking toasts.
     */
    private Toast mToast;

    private ViewDataBinding mViewDataBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logDebug("onCreate");
        ActivityStack.getInstance().addActivity(getActRef());
        // A value of 0 means the subclass sets its own content view, and getViewDataBinding then
        // stays null.
        if (getLayoutResource() != 0) {
            mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutResource());
        }
        // If requireEventBus returns true, the subclass also needs subscriber methods, because
        // EventBus rejects a subscriber that has none when it registers.
        if (requireEventBus()) {
            registerEventBus();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStop = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared again on resume, so isStop is false whenever the activity is in the foreground.
        mStop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finishing activity may get onDestroy late; resources are let go at pause instead.
        if (isFinishing() && !mReleased) {
            mReleased = true;
            release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stopped activity is not necessarily finishing, so release is not run here.
        mStop = true;
    }

    @Override
    protected void onDestroy() {
        logDebug("onDestroy");
        ActivityStack.getInstance().removeActivity(getActRef());
        // Skipped when onPause already released a finishing activity. This branch covers
        // activities destroyed without finishing, such as on configuration recreation.
        if (!mReleased) {
            mReleased = true;
            release();
        }
        super.onDestroy();
    }

    @Override
    public WeakReference<Activity> getActRef() {
        // Created lazily once, so every caller gets the same reference object.
        if (mActRef == null) {
            mActRef = new WeakReference<>(this);
        }
        return mActRef;
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        return mViewDataBinding;
    }

    @Override
    public boolean isStop() {
        return mStop;
    }

    @Override
    public boolean isAvailable() {
        // A finishing activity is not yet destroyed, but it already counts as unavailable.
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Keeps the window out of screenshots and screen recordings.
     */
    public void disableScreenRecord() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void release() {
        // Unregisters only when requireEventBus is true, so a subclass that calls registerEventBus
        // itself while requireEventBus is false must also unregister itself.
        if (requireEventBus()) {
            unregisterEventBus();
        }
    }

    @Override
    public boolean requireEventBus() {
        return false;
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
    public void toast(@StringRes int resId) {
        // getString throws Resources.NotFoundException for an unknown id.
        toast(getString(resId));
    }

    @Override
    public void toast(@NonNull String msg) {
        // Null or empty text is logged and dropped, so Toast never receives an empty message.
        if (TextUtils.isEmpty(msg)) {
            logError("toast", "message is empty");
            return;
        }
        // This can be called from any thread; the toast is created and shown on the UI thread.
        runOnUiThread(() -> {
            if (mToast == null) {
                // Uses the application context so the kept Toast does not hold a reference to this
                // activity.
                mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msg);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        });
        // Logged straight away on the calling thread, possibly before the toast appears.
        logInfo("toast", msg);
    }

    @Override
    public void logDebug(@NonNull String msg) {
        // An empty tag logs msg alone; for example, logInfo("toast", "hi") logs "toast: hi".
        // Everything is logged under the activity's tag().
        logDebug("", msg);
    }

    @Override
    public void logDebug(String tag, @NonNull String msg) {
        LogFacade.debug(tag(), TextUtils.isEmpty(tag) ? msg : tag + ": " + msg);
    }

    @Override
    public void logError(@NonNull String msg) {
        logError("", msg);
    }

    @Override
    public void logError(String tag, @NonNull String msg) {
        LogFacade.error(tag(), TextUtils.isEmpty(tag) ? msg : tag + ": " + msg);
    }

    @Override
    public void logInfo(@NonNull String msg) {
        logInfo("", msg);
    }

    @Override
    public void logInfo(String tag, @NonNull String msg) {
        LogFacade.info(tag(), TextUtils.isEmpty(tag) ? msg : tag + ": " + msg);
    }
}

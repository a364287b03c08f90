/*
 * Base for data-bound dialogs: onCreate inflates the layout from getLayoutResource through data
 * binding and sets it as content. It then registers with the default EventBus when requireEventBus
 * is true, and sizes, positions and dims the window from the overridable getters before calling
 * initViews. Subclasses change the dialog by overriding those getters rather than onCreate. Toasts
 * reuse one Toast shown on the owner activity's UI thread, and EventBus registration is tracked by
 * one flag shared by registerEventBus, unregisterEventBus and release.
 */
package com.evtebex.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.base.Styles;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.impl.IContext;
import com.evtebex.base.ui.impl.IDialog;
import com.evtebex.base.ui.impl.IEventBus;
import com.evtebex.base.ui.impl.ILog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialog extends Dialog implements IContext, IEventBus, ILog, IDialog {

    /**
     * dim：调节明暗的程度值
     */
    private static final float DEFAULT_DIM = 0.4f;

    /**
     * True between registerEventBus and unregisterEventBus, so the dialog is never registered
     * twice with the default EventBus, which rejects a repeated register with an exception.
     */
    private boolean mRegisterEventBus;

    /**
     * Reused across toast calls, so a new message replaces the text of the current Toast instead
     * of queuing another one.
     */
    private Toast mToast;

    private ViewDataBinding mViewDataBinding;

    public BaseDialog(@NonNull Context context) {
        super(context, Styles.BaseDialog);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        return mViewDataBinding;
    }

    @Override
    public void initViews() {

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

    /**
     * A non-empty tag becomes a prefix of the message, so logError("toast", "message is empty") is
     * written under tag() "BaseDialog" as "toast: message is empty"; an empty or null tag writes
     * the message unchanged.
     */
    @Override
    public void logError(String tag, @NonNull String msg) {
        if (TextUtils.isEmpty(tag)) {
            LogFacade.error(tag(), msg);
        } else {
            LogFacade.error(tag(), tag + ": " + msg);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLayoutResource must be overridden with a real layout, since the base returns 0. The
        // root is inflated without a parent, so the window size comes from getWidth and getHeight
        // below.
        mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutResource(), null, false);
        setContentView(mViewDataBinding.getRoot());

        if (requireEventBus()) {
            registerEventBus();
        }
        // 设置dialog属性
        Window window = getWindow();
        if (null != window) {
            window.setGravity(getLocation());
            WindowManager.LayoutParams lp = window.getAttributes();
            // The 0.4 dim is always written first, and only a getDimAmount of exactly 0 clears it;
            // the base value -1, or any other non-zero return, keeps 0.4.
            lp.dimAmount = DEFAULT_DIM;
            lp.width = getWidth();
            lp.height = getHeight();
            window.setAttributes(lp);
            if (getDimAmount() == 0) {
                window.setDimAmount(0);
            }
        }
        initViews();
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
    public void toast(@NonNull String message) {
        if (TextUtils.isEmpty(message)) {
            logError("toast", "message is empty");
            return;
        }
        // Without an owner activity the message is neither shown nor logged, so setOwnerActivity
        // must have been called for toasts to appear.
        if (getOwnerActivity() != null) {
            // Creating and updating the Toast is posted to the UI thread, so the shared mToast is
            // only touched there even when toast is called from a worker thread.
            getOwnerActivity().runOnUiThread(() -> {
                if (mToast == null) {
                    mToast = Toast.makeText(getOwnerActivity(), message, Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(message);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                }
                mToast.show();
            });
            logInfo("toast", message);
        }
    }

    @Override
    public void toast(int resId) {
        if (getOwnerActivity() != null) {
            toast(getOwnerActivity().getString(resId));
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
    public int getDimAmount() {
        return -1;
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @LayoutRes
    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public int getLocation() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean requireEventBus() {
        return false;
    }

    @NonNull
    @Override
    public String tag() {
        return "BaseDialog";
    }
}

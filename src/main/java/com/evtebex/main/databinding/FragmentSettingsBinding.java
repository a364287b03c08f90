/*
 * Exposes the settings rows and the log-out text as final public fields, set once by
 * FragmentSettingsBindingImpl, so the fragment can reach each row without a lookup.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.ui.view.ItemView;

/**
 * Binding for the settings page: the setting rows and the log-out button.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

    @NonNull
    public final ItemView aboutLayout;

    @NonNull
    public final ItemView accountLayout;

    @NonNull
    public final ItemView checkUpdateLayout;

    @NonNull
    public final ItemView feedbackLayout;

    @NonNull
    public final ItemView generalLayout;

    /**
     * A plain TextView, unlike the other entries, which are all ItemView rows.
     */
    @NonNull
    public final TextView logoutTv;

    @NonNull
    public final ItemView notificationLayout;

    @NonNull
    public final ItemView privacyLayout;

    @NonNull
    public final ItemView uploadLogLayout;

    /**
     * The nine views arrive in field-name order, not screen order. The subclass fills them from
     * slots 6, 1, 7, 5, 2, 9, 4, 3 and 8 in turn, so adding a row means changing both lists
     * together.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ItemView aboutLayout
            , ItemView accountLayout
            , ItemView checkUpdateLayout
            , ItemView feedbackLayout
            , ItemView generalLayout
            , TextView logoutTv
            , ItemView notificationLayout
            , ItemView privacyLayout
            , ItemView uploadLogLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutLayout = aboutLayout;
        this.accountLayout = accountLayout;
        this.checkUpdateLayout = checkUpdateLayout;
        this.feedbackLayout = feedbackLayout;
        this.generalLayout = generalLayout;
        this.logoutTv = logoutTv;
        this.notificationLayout = notificationLayout;
        this.privacyLayout = privacyLayout;
        this.uploadLogLayout = uploadLogLayout;
    }
}

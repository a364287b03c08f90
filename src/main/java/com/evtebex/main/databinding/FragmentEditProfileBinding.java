/*
 * Declares the edit-profile views as public fields, along with the account variable the layout
 * binds. Callers hand an account to setAccount, which the subclass implements so that it observes
 * the account and reloads avatarIv. The ItemView rows carry no bound values.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.ui.view.ItemView;

public abstract class FragmentEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final ItemView albumLayout;

    @NonNull
    public final SimpleDraweeView avatarIv;

    @NonNull
    public final ItemView bioLayout;

    @NonNull
    public final ItemView birthdayLayout;

    @NonNull
    public final ItemView genderLayout;

    @NonNull
    public final ItemView homePageLayout;

    @NonNull
    public final ItemView nicknameLayout;

    @NonNull
    public final ItemView videoLayout;

    @Bindable
    protected HiNowDbAccount account;

    protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ItemView albumLayout, SimpleDraweeView avatarIv, ItemView bioLayout,
                                         ItemView birthdayLayout, ItemView genderLayout, ItemView homePageLayout,
                                         ItemView nicknameLayout, ItemView videoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumLayout = albumLayout;
        this.avatarIv = avatarIv;
        this.bioLayout = bioLayout;
        this.birthdayLayout = birthdayLayout;
        this.genderLayout = genderLayout;
        this.homePageLayout = homePageLayout;
        this.nicknameLayout = nicknameLayout;
        this.videoLayout = videoLayout;
    }

    /**
     * Implemented by FragmentEditProfileBindingImpl; null is accepted and leaves the avatar loader
     * with a null value.
     */
    public abstract void setAccount(@Nullable com.evtebex.main.db.model.HiNowDbAccount DbAccount);
}

/*
 * Holds the views of the user card dialog and the four values its layout expressions read. The
 * constructor stores each view once in a final field, so the set of views is fixed for the life of
 * the binding. The @Bindable values start null and change only through the abstract setters, which
 * the concrete binding implements. The getters return whatever was last stored, without copying or
 * checking it.
 */
package com.evtebex.main.databinding;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.viewmodel.ContactsViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the user card dialog: avatar, name, id, gender, VIP and star badges, biography,
 * follow, fan and visitor counts, tags, and the add-friend, chat and report actions.
 */
public abstract class DialogUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView addFriendTv;

    @NonNull
    public final SimpleDraweeView avatarDv;

    @NonNull
    public final TextView biographyTv;

    @NonNull
    public final TextView chatTv;

    @NonNull
    public final TextView fansCountTv;

    @NonNull
    public final TextView fansTitleTv;

    @NonNull
    public final TextView followsCountTv;

    @NonNull
    public final TextView followsTitleTv;

    @NonNull
    public final ImageView genderIv;

    @NonNull
    public final TextView idTv;

    @NonNull
    public final ImageView reportIv;

    @NonNull
    public final ImageView starBadgeIv;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final HorizontalScrollView tagScroll;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ImageView vipIv;

    @NonNull
    public final TextView visitorsCountTv;

    @NonNull
    public final TextView visitorsTitleTv;

    /**
     * The user shown on the card; getUserDetail returns null until setUserDetail has stored one.
     */
    @Bindable
    protected UserDetail userDetail;

    /**
     * The Context passed in through setContext; it is null until then.
     */
    @Bindable
    protected Context context;

    /**
     * Typed as ContactsViewModel, so setViewModel accepts only that class or a subclass of it.
     */
    @Bindable
    protected ContactsViewModel viewModel;

    /**
     * A free string value; nothing here limits what it holds, and the setter's annotation allows
     * null.
     */
    @Bindable
    protected String text;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * The eighteen views must then arrive in exactly this parameter order, since several share a
     * type and a swapped pair would still compile.
     */
    protected DialogUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView addFriendTv
            , SimpleDraweeView avatarDv
            , TextView biographyTv
            , TextView chatTv
            , TextView fansCountTv
            , TextView fansTitleTv
            , TextView followsCountTv
            , TextView followsTitleTv
            , ImageView genderIv
            , TextView idTv
            , ImageView reportIv
            , ImageView starBadgeIv
            , LinearLayout tagLayout
            , HorizontalScrollView tagScroll
            , TextView nameTv
            , ImageView vipIv
            , TextView visitorsCountTv
            , TextView visitorsTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFriendTv = addFriendTv;
        this.avatarDv = avatarDv;
        this.biographyTv = biographyTv;
        this.chatTv = chatTv;
        this.fansCountTv = fansCountTv;
        this.fansTitleTv = fansTitleTv;
        this.followsCountTv = followsCountTv;
        this.followsTitleTv = followsTitleTv;
        this.genderIv = genderIv;
        this.idTv = idTv;
        this.reportIv = reportIv;
        this.starBadgeIv = starBadgeIv;
        this.tagLayout = tagLayout;
        this.tagScroll = tagScroll;
        this.nameTv = nameTv;
        this.vipIv = vipIv;
        this.visitorsCountTv = visitorsCountTv;
        this.visitorsTitleTv = visitorsTitleTv;
    }

    /**
     * Reads the field directly; writing goes only through the abstract setter, so the concrete
     * binding decides what a new value does to the views.
     */
    @Nullable
    public UserDetail getUserDetail() {
        return userDetail;
    }

    public abstract void setUserDetail(@Nullable UserDetail userDetail);

    @Nullable
    public Context getContext() {
        return context;
    }

    public abstract void setContext(@Nullable Context context);

    @Nullable
    public ContactsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable ContactsViewModel viewModel);

    @Nullable
    public String getText() {
        return text;
    }

    public abstract void setText(@Nullable String text);
}

/*
 * Declares the notification screen's view references plus three bindable values: the unread count,
 * the chat user and the host activity. The getters read the protected fields, and the abstract
 * setters leave storing and rebinding to the concrete subclass.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.main.bean.user.TextChatUser;

/**
 * Binding for the system-notification conversation: the message list, the toolbar with its back
 * icon, the unread count and the page state.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final ConstraintLayout toolbar;

    @Bindable
    protected Integer mNotificationCount;

    @Bindable
    protected TextChatUser mChatUser;

    @Bindable
    protected Activity mActivity;

    /**
     * The six views must be passed in this fixed order; titleTv and tvMessage are both TextView,
     * so swapping them would compile and bind the wrong view.
     */
    protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , ImageView iconIv
            , PageStateView pageStateView
            , TextView titleTv
            , TextView tvMessage
            , ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.iconIv = iconIv;
        this.pageStateView = pageStateView;
        this.titleTv = titleTv;
        this.tvMessage = tvMessage;
        this.toolbar = toolbar;
    }

    /**
     * Returns whatever was last stored in the field, or null before anything is set.
     */
    @Nullable
    public Integer getNotificationCount() {
        return mNotificationCount;
    }

    public abstract void setNotificationCount(@Nullable Integer notificationCount);

    @Nullable
    public TextChatUser getChatUser() {
        return mChatUser;
    }

    /**
     * The getter above reads mChatUser, so a subclass setter must store the value there for
     * getChatUser to see it.
     */
    public abstract void setChatUser(@Nullable TextChatUser chatUser);

    @Nullable
    public Activity getActivity() {
        return mActivity;
    }

    public abstract void setActivity(@Nullable Activity activity);
}

package com.evtebex.main.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.ui.view.AudioRecorder;

public abstract class ActivityTextChatBinding extends ViewDataBinding {

    @NonNull
    public final AudioRecorder audioRecorder;
    @NonNull
    public final ImageView sendButtonIv;
    @NonNull
    public final ImageView callIv;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final ViewStubProxy giftViewStub;
    @NonNull
    public final ImageView giftButton;
    @NonNull
    public final EditText messageEdt;
    @NonNull
    public final RecyclerView messageRv;
    @NonNull
    public final ImageView navigationIv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final View busyView;
    @NonNull
    public final ImageView pictureIv;
    @NonNull
    public final TextView unreadCountTv;
    @NonNull
    public final ImageView endChatIv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final ImageView videoIv;
    @Bindable
    protected UserDetail mUserDetail;
    @Bindable
    protected Integer mCount;
    @Bindable
    protected String mUsername;
    @Bindable
    protected Activity mActivity;

    protected ActivityTextChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AudioRecorder audioRecorder
        , ImageView sendButtonIv
        , ImageView callIv
        , ImageView backIv
        , ViewStubProxy giftViewStub
        , ImageView giftButton
        , EditText messageEdt
        , RecyclerView messageRv
        , ImageView navigationIv
        , TextView titleTv
        , View busyView
        , ImageView pictureIv
        , TextView unreadCountTv
        , ImageView endChatIv
        , TextView nameTv
        , ConstraintLayout toolbar
        , ImageView videoIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioRecorder = audioRecorder;
        this.sendButtonIv = sendButtonIv;
        this.callIv = callIv;
        this.backIv = backIv;
        this.giftViewStub = giftViewStub;
        this.giftButton = giftButton;
        this.messageEdt = messageEdt;
        this.messageRv = messageRv;
        this.navigationIv = navigationIv;
        this.titleTv = titleTv;
        this.busyView = busyView;
        this.pictureIv = pictureIv;
        this.unreadCountTv = unreadCountTv;
        this.endChatIv = endChatIv;
        this.nameTv = nameTv;
        this.videoIv = videoIv;
    }
    public abstract void setUserDetail(@Nullable UserDetail userDetail);

    public abstract void setCount(@Nullable Integer count);

    public abstract void setUsername(@Nullable String username);

    public abstract void setActivity(@Nullable Activity activity);
}

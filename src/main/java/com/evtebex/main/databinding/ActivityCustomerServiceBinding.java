/*
 * Holds typed references to the views of the customer-service chat layout, so screen code can
 * reach each view through a field instead of looking it up by id. Every field is final and is set
 * exactly once by the protected constructor, which a concrete subclass calls after it has located
 * the views. The superclass keeps the root view, the binding component and the count of observed
 * fields.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the customer-service chat: the message list above the text input and send button.
 */
public abstract class ActivityCustomerServiceBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final ImageView menuIv;

    @NonNull
    public final EditText messageEdt;

    @NonNull
    public final RecyclerView messageRv;

    @NonNull
    public final ImageView navigationIv;

    @NonNull
    public final ImageView pictureIv;

    @NonNull
    public final ImageView sendButtonIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Views arrive in alphabetical order of field name. Four of the parameters are ImageView, so
     * passing two of them in swapped positions still compiles but wires the wrong view into the
     * field.
     */
    protected ActivityCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout inputLayout
            , ImageView menuIv
            , EditText messageEdt
            , RecyclerView messageRv
            , ImageView navigationIv
            , ImageView pictureIv
            , ImageView sendButtonIv
            , TextView titleTv
            , ConstraintLayout toolbar) {
        // Java requires this call to come first. It hands the root view and the observed-field
        // count to ViewDataBinding before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputLayout = inputLayout;
        this.menuIv = menuIv;
        this.messageEdt = messageEdt;
        this.messageRv = messageRv;
        this.navigationIv = navigationIv;
        this.pictureIv = pictureIv;
        this.sendButtonIv = sendButtonIv;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
    }
}

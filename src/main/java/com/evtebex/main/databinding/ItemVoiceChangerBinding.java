/*
 * Holds the icon and name views of a voice changer item, together with the VoiceChanger variable
 * that the concrete binding writes into them and uses to style the selection.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.call.VoiceChanger;

public abstract class ItemVoiceChangerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    // variables
    @Bindable 
    protected VoiceChanger voiceChanger;

    protected ItemVoiceChangerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
    }
}

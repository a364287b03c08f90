/*
 * Holds the animation view and the bound chat line for a speech-translation row. The concrete
 * binding builds it from an inflated layout, and setItem records the line so the next rebind can
 * refresh the text and its visibility.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.call.ChatText;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for a live speech-translation line in the in-call chat: the "listening" animation,
 * shown while nothing is recognised yet, and the recognised text.
 */
public abstract class ItemChatSpeechBinding extends ViewDataBinding {

    /**
     * Passed in once by the subclass constructor from the inflated view tree, and never replaced
     * afterwards.
     */
    @NonNull
    public final SVGAImageView svgaView;

    @Bindable
    protected ChatText mItem;

    protected ItemChatSpeechBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SVGAImageView svgaView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.svgaView = svgaView;
    }

    @Nullable
    public ChatText getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable ChatText item);
}

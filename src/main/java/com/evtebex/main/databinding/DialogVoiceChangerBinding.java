/*
 * Base binding for the voice-changer dialog that exposes its single RecyclerView for callers to
 * fill.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogVoiceChangerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView voiceChangerRv;

  /**
   * The local field count goes straight to ViewDataBinding; DialogVoiceChangerBindingImpl supplies
   * 0.
   */
  protected DialogVoiceChangerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView voiceChangerRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voiceChangerRv = voiceChangerRv;
  }
}

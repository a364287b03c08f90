/*
 * Exposes the phone-entry screen's tip text, next button, on-screen number keyboard and fill-in
 * box as final fields; none of them receives a bound value.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEnterPhoneNumberBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView enterTipTv;

  @NonNull
  public final android.widget.TextView nextButton;

  @NonNull
  public final com.evtebex.base.ui.view.NumberSoftKeyboard numberSoftKeyboard;

  @NonNull
  public final com.evtebex.base.ui.view.PhoneNumberFillInBox phoneNumberFillInBox;

  /**
   * The subclass passes the views in this order, taken from slots 1–4 of its bindings array.
   */
  protected FragmentEnterPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView enterTipTv, android.widget.TextView nextButton,
      com.evtebex.base.ui.view.NumberSoftKeyboard numberSoftKeyboard,
      com.evtebex.base.ui.view.PhoneNumberFillInBox phoneNumberFillInBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterTipTv = enterTipTv;
    this.nextButton = nextButton;
    this.numberSoftKeyboard = numberSoftKeyboard;
    this.phoneNumberFillInBox = phoneNumberFillInBox;
  }
}

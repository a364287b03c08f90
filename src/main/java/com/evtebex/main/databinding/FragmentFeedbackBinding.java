package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the feedback form's inputs. hintTv is accepted by the constructor but is not stored as a
 * field.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText inputEditText;

  @NonNull
  public final android.widget.EditText contentEditText;

  @NonNull
  public final android.widget.RadioButton optionRadioButton;

  @NonNull
  public final android.widget.TextView descriptionTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton anonymousRadioButton;

  /**
   * Callers must pass views in this order. Two EditTexts and two TextViews sit side by side, so a
   * swap would not fail a cast.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText inputEditText, android.widget.EditText contentEditText,
      android.widget.TextView hintTv, android.widget.RadioButton optionRadioButton,
      android.widget.TextView descriptionTv,
      androidx.appcompat.widget.AppCompatRadioButton anonymousRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEditText = inputEditText;
    this.contentEditText = contentEditText;
    this.optionRadioButton = optionRadioButton;
    this.descriptionTv = descriptionTv;
    this.anonymousRadioButton = anonymousRadioButton;
  }
}

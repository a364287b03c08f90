/*
 * Holds the feedback form's two text inputs, its two option radio buttons and its submit text view
 * as final fields that are set once at construction.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText contactInput;

  @NonNull
  public final android.widget.EditText contentInput;

  @NonNull
  public final android.widget.RadioButton problemOption;

  @NonNull
  public final android.widget.TextView submitButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton suggestionOption;

  /**
   * The fields take their views from parameters with other names: contactInput from inputEditText,
   * contentInput from contentEditText, problemOption from optionRadioButton, submitButton from
   * descriptionTv and suggestionOption from anonymousRadioButton. The caller's argument order
   * therefore decides which view each field holds.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText inputEditText, android.widget.EditText contentEditText,
      android.widget.TextView hintTv, android.widget.RadioButton optionRadioButton,
      android.widget.TextView descriptionTv,
      androidx.appcompat.widget.AppCompatRadioButton anonymousRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactInput = inputEditText;
    this.contentInput = contentEditText;
    this.problemOption = optionRadioButton;
    this.submitButton = descriptionTv;
    this.suggestionOption = anonymousRadioButton;
  }
}

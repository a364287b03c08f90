/*
 * Lets a text listener handle edits through onTextChanged alone, since the before and after
 * callbacks here do nothing.
 */
package com.evtebex.main.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * {@link TextWatcher}的空实现，子类只需实现onTextChanged
 */
public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

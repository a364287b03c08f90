/*
 * Model of one key on a number soft keyboard: either a digit string, or a delete key flagged
 * through a setter that returns this for chaining.
 */
package com.evtebex.base.bean.keyboard;

import android.text.TextUtils;

public class SoftKeyboardNumber {

    private String number;
    private boolean deleteButton;

    public SoftKeyboardNumber(final String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public boolean isDeleteButton() {
        return deleteButton;
    }

    /**
     * True only for a blank key that is not the delete key, meaning number is null or "" and
     * deleteButton is false; a delete key with no number gives false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(number) && !isDeleteButton();
    }

    public SoftKeyboardNumber setDeleteButton(final boolean deleteButton) {
        this.deleteButton = deleteButton;
        return this;
    }

    public void setNumber(final String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "SoftKeyboardNumber{"
                + "number='" + number + '\''
                + ", deleteButton=" + deleteButton
                + '}';
    }
}

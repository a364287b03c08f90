/*
 * Read-only holder parsed from an IM message; getToast returns the text, or null if the message
 * has none.
 */
package com.evtebex.main.bean.im;

/**
 * IM message whose text is shown as a toast.
 */
public class ToastMessage {

    private String toast;

    public String getToast() {
        return toast;
    }

    @Override
    public String toString() {
        return "ToastMessage{" +
                "toast='" + toast + '\'' +
                '}';
    }
}

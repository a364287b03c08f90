/*
 * Copies text to the system clipboard through the ClipboardManager service and does nothing when
 * that service is absent.
 */
package com.evtebex.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /**
     * Puts the text on the system clipboard as plain text.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // The label is null, so the clip carries only the text.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}

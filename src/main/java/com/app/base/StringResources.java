/*
 * Copies six string ids from the base library's R into constants that are filled when this class
 * first loads.
 */
package com.app.base;

/** Ids of the base library's string resources, taken from the generated {@link R}. */
public final class StringResources {
    /**
     * These are ids, not text; resolve them with Context.getString, as BaseActivity.toast(int)
     * does.
     */
    public static final int common_cancel = R.string.common_cancel;
    public static final int common_continue = R.string.common_continue;
    public static final int common_ssl_verified_fail = R.string.common_ssl_verified_fail;
    public static final int common_unknown_exception = R.string.common_unknown_exception;
    public static final int gift_receive_tip = R.string.gift_receive_tip;
    public static final int gift_send_num = R.string.gift_send_num;
}

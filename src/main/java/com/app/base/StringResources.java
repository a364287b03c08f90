package com.app.base;

/** Ids of the base library's string resources, taken from the generated {@link R}. */
public final class StringResources {
    public static final int common_cancel = R.string.common_cancel;
    public static final int common_continue = R.string.common_continue;
    public static final int common_ssl_verified_fail = R.string.common_ssl_verified_fail;
}

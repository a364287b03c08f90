/*
 * Copies the single style id BaseDialog from R into a constant.
 */
package com.app.base;

/** Ids of the base library's style resources, taken from the generated {@link R}. */
public final class Styles {
    public static final int BaseDialog = R.style.BaseDialog;
}

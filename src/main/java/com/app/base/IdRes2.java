/*
 * Copies ten view ids from the base library's R into constants that are filled when this class
 * first loads.
 */
package com.app.base;

/** Ids of the base library's id resources, taken from the generated {@link R}. */
public final class IdRes2 {
    /**
     * Each field only mirrors R, so renaming or removing the view id in a layout stops this class
     * from compiling.
     */
    public static final int area_code_tv = R.id.area_code_tv;
    public static final int arrow_down_iv = R.id.arrow_down_iv;
    public static final int common_rv = R.id.common_rv;
    public static final int content_tv = R.id.content_tv;
    public static final int gift_iv = R.id.gift_iv;
    public static final int gift_num_tv = R.id.gift_num_tv;
    public static final int phone_number_edt = R.id.phone_number_edt;
    public static final int recycler_view = R.id.recycler_view;
    public static final int send_username_tv = R.id.send_username_tv;
    public static final int svga_iv = R.id.svga_iv;
}

/*
 * Copies five layout ids from the base library's R into constants that are filled when this class
 * first loads.
 */
package com.app.base;

/** Ids of the base library's layout resources, taken from the generated {@link R}. */
public final class LayoutRes2 {
    /**
     * fragment_list and item_number_soft_keyboard also have bindings in
     * com.evtebex.base.DataBinderMapperImpl; the other three layouts here have none there.
     */
    public static final int fragment_list = R.layout.fragment_list;
    public static final int item_gift_anim = R.layout.item_gift_anim;
    public static final int item_number_soft_keyboard = R.layout.item_number_soft_keyboard;
    public static final int view_number_soft_keyboard = R.layout.view_number_soft_keyboard;
    public static final int view_phone_number_fill_in_box = R.layout.view_phone_number_fill_in_box;
}

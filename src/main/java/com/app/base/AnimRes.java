/*
 * Copies two anim ids from R into constants that are filled when the class loads.
 */
package com.app.base;

/** Ids of the base library's anim resources, taken from the generated {@link R}. */
public final class AnimRes {
    public static final int gift_in = R.anim.gift_in;
    public static final int gift_out = R.anim.gift_out;
}

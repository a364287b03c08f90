package com.evtebex.base.util;

/**
 * Same listener as {@link SingleClickListener}, under the name some screens use.
 */
public abstract class OnSingleClickListener extends SingleClickListener {
}

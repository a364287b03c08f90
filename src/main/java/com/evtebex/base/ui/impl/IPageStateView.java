/*
 * Marker with no members. The empty, loading, network-error and server-error view contracts extend
 * it, so they share one type.
 */
package com.evtebex.base.ui.impl;

public interface IPageStateView {
}

/*
 * Declares an empty generic callback type with type parameter D.
 */
package com.evtebex.main.listener;

public interface Callback<D> {

}

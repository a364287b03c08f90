/*
 * Declares an empty interface with no methods.
 */
package com.evtebex.main.listener;

public interface Tag {

}

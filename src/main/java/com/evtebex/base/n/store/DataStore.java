/*
 * An empty interface with no methods, implemented by MemoryDataCache and MmkvDataPref.
 */
package com.evtebex.base.n.store;

public interface DataStore {
}

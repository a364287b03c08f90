/*
 * Callback base with one empty change hook for subclasses to override.
 */
package com.evtebex.base.ui.indexable.database;

public class IndexBarDataObserver {

    public void onChanged() {

    }

}

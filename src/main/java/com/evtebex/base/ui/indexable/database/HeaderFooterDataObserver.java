/*
 * Generic callback base whose change, add and remove hooks stay empty until overridden.
 */
package com.evtebex.base.ui.indexable.database;

public class HeaderFooterDataObserver<T> {


    public void onChanged() {

    }


    public void onAdd(boolean isFooter, T previous, T next) {

    }


    public void onRemove(boolean isFooter, T next) {

    }

}

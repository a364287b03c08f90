/*
 * Base callback class whose three hooks do nothing until a subclass overrides them.
 */
package com.evtebex.base.ui.indexable.database;

/**
 * 数据观察者
 */
public class DataObserver {

    public void onInit() {

    }

    public void onChanged() {

    }

    public void onSetListener(int s) {

    }

}

/*
 * Immutable label for a popup menu row, set once by the constructor.
 */
package com.evtebex.main.bean.popup;

/**
 * One entry of a popup menu.
 */
public class MenuPopup {

    /**
     * The text shown for the entry; there is no setter.
     */
    private String name;

    public MenuPopup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "MenuPopup{" +
                "name='" + name + '\'' +
                '}';
    }
}

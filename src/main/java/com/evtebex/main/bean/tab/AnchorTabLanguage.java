/*
 * Serializable, so it can be passed in an Intent or Bundle; pairs a language id with its display
 * name.
 */
package com.evtebex.main.bean.tab;

import java.io.Serializable;

/**
 * A language sub-tab of an anchor tab; its id filters the anchor list.
 */
public class AnchorTabLanguage implements Serializable {

    /**
     * A string id that filters the anchor list; langName is for display only.
     */
    private String id;

    private String langName;

    public String getId() {
        return id;
    }

    public String getLangName() {
        return langName;
    }

    @Override
    public String toString() {
        return "AnchorTabLanguage{" +
                "id='" + id + '\'' +
                ", langName='" + langName + '\'' +
                '}';
    }
}

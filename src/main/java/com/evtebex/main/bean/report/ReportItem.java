/*
 * Serializable, so it can be put into an Intent or Bundle as is.
 */
package com.evtebex.main.bean.report;

import java.io.Serializable;

/**
 * One report reason; the index is what the report request sends.
 */
public class ReportItem implements Serializable {

    /**
     * A string, not a number, and it is sent exactly as given.
     */
    private String index;

    private String title;

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "ReportItem{" +
                "index='" + index + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

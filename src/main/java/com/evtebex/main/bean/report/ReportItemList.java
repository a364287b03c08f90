/*
 * Wraps the list of ReportItem entries held under reportingList; toString labels it ReportList.
 */
package com.evtebex.main.bean.report;

import java.util.List;

public class ReportItemList {

    private List<ReportItem> reportingList;

    public List<ReportItem> getReportingList() {
        return reportingList;
    }

    public void setReportingList(List<ReportItem> reportingList) {
        this.reportingList = reportingList;
    }

    @Override
    public String toString() {
        return "ReportList{" + "reportingList=" + reportingList +
                '}';
    }
}

/*
 * Wraps one page of call history. The outer object holds a HistoryPage, which carries a total row
 * count and the CallHistory items of that page.
 */
package com.evtebex.main.bean.record;

import java.util.List;

public class CallHistoryList {

    private HistoryPage historyPage;

    public HistoryPage getHistoryPage() {
        return historyPage;
    }

    public void setHistoryPage(HistoryPage historyPage) {
        this.historyPage = historyPage;
    }

    /**
     * HistoryPage is a non-static inner class, so creating one in code needs an enclosing
     * CallHistoryList instance.
     */
    public class HistoryPage {
        /**
         * Stored independently of the list and not derived from it, so it need not match
         * list.size().
         */
        private int totalRow;
        private List<CallHistory> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public List<CallHistory> getList() {
            return list;
        }

        public void setList(List<CallHistory> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "HistoryPage{" +
                    "totalRow=" + totalRow +
                    ", list=" + list +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CallHistoryList{" +
                "historyPage=" + historyPage +
                '}';
    }
}

/*
 * Mirrors a two-level reply: RecordsList holds a LogList, which holds the Record entries of one
 * page.
 */
package com.evtebex.main.bean.record;

import java.util.List;

/**
 * One page of diamond or point records.
 */
public class RecordsList {

    private LogList logList;

    public LogList getLogList() {
        return logList;
    }

    @Override
    public String toString() {
        return "RecordsList{" +
                "logList=" + logList +
                '}';
    }

    /**
     * Static nested to match the nested JSON object, so no outer instance is needed.
     */
    public static class LogList {

        /**
         * Null if the list field is absent.
         */
        private List<Record> list;

        public List<Record> getList() {
            return list;
        }

        @Override
        public String toString() {
            return "LogList{" +
                    "list=" + list +
                    '}';
        }
    }
}

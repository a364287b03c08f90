/*
 * Sends error logs, chat events and 1v1 call crash reports to the backend API without waiting for
 * an answer. Each static method builds a request on ApiClient.apiService and unwraps it with
 * ResultTransformer. RxSchedulers.ioToMain moves the work to an IO thread and delivers the result
 * on the main thread. The success value is ignored and a failure is only logged, so callers get no
 * feedback either way.
 */
package com.evtebex.main.backup;

import com.evtebex.base.log.LogFacade;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;

public class EventReporter {

    /**
     * Neither argument is checked; both go to the API as given.
     */
    public static void reportErrorLog(String type, String log) {
        ApiClient.apiService.reportErrorLog(type, log)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                }, throwable -> LogFacade.error("ReportLogManager",
                        "reportErrorLog failed -> " + throwable.getMessage()));
    }

    public static void reportChatEvent(String roomNumber, String type) {
        LogFacade.info("ReportLogManager", " uploadChatEvent roomNumber(" + roomNumber + ")");
        ApiClient.apiService
                .uploadChatEvent(roomNumber, type)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                }, throwable -> LogFacade.error("ReportLogManager",
                        "reportChatEvent failed -> " + throwable.getMessage()));
    }

    /**
     * The flag is logged and passed to the API unchanged; nothing else reads it here.
     */
    public static void reportCrashIn1V1Call(String roomNumber, boolean crashIsAgora) {
        LogFacade.info("ReportLogManager", " uploadCrashIn1V1Call roomNumber(" + roomNumber + ") isCrash(" + crashIsAgora + ")");
        ApiClient.apiService
                .uploadCrashIn1V1Call(roomNumber, crashIsAgora)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                }, throwable -> LogFacade.error("ReportLogManager",
                        "reportCrashIn1V1Call failed -> " + throwable.getMessage()));
    }
}

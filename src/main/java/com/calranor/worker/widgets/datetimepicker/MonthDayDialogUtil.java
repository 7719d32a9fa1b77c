/*
 * Opens the shared date dialog with the year spinner hidden, starting at the stored time. It
 * forwards the chosen milliseconds and the change flag to the caller's callback. The year is still
 * read from the picker, which stays on the initial year while its spinner is hidden.
 */
package com.calranor.worker.widgets.datetimepicker;

import android.app.Activity;

/**
 * 月日选择框（年份不变）：打开时定位在initMillis，确定后回调所选时间（毫秒），日期有变化时isChange为true
 */
public class MonthDayDialogUtil {
    private Activity activity;
    private long initMillis;

    public MonthDayDialogUtil(Activity activity, long initMillis) {
        this.activity = activity;
        this.initMillis = initMillis;
    }

    public void dateYearMonthDialog(final DateCallBack callBack) {
        DateDialogHelper.show(activity, initMillis, "选择月日", "year", new DateDialogHelper.Result() {
            @Override
            public void onResult(long time, boolean isChange) {
                callBack.getResultTime(time, isChange);
            }
        });
    }

    public interface DateCallBack {
        void getResultTime(long time, boolean isChange);
    }
}

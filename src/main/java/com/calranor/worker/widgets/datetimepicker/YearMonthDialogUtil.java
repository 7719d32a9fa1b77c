/*
 * Opens the shared date dialog with the day spinner hidden, starting at the stored time, and
 * forwards the chosen milliseconds and change flag. The day is the initial day capped to the
 * chosen month. For example, an initial 31st with February 2023 chosen gives the 28th.
 */
package com.calranor.worker.widgets.datetimepicker;

import android.app.Activity;

/**
 * 年月选择框：打开时定位在initMillis，确定后回调所选时间（毫秒），日期有变化时isChange为true
 */
public class YearMonthDialogUtil {
    private Activity activity;
    private long initMillis;

    public YearMonthDialogUtil(Activity activity, long initMillis) {
        this.activity = activity;
        this.initMillis = initMillis;
    }

    public void dateYearMonthDialog(final DateCallBack callBack) {
        DateDialogHelper.show(activity, initMillis, "选择年月", "day", new DateDialogHelper.Result() {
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

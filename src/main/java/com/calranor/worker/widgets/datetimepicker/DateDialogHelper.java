/*
 * Shows the date dialog shared by the year-month, month-day and full-date choosers. An AlertDialog
 * holds a spinner-style DatePicker set to the initial time, and one spinner can be hidden by
 * looking up its framework ID. On confirm, a copy of the initial Calendar gets only its year,
 * month and day replaced. The result comes with a flag saying whether any of those three differ.
 * Cancel closes the dialog without a callback.
 */
package com.calranor.worker.widgets.datetimepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 年月 / 年月日 / 月日 选择框的共同实现：AlertDialog里放一个滚轮式DatePicker，隐藏不需要的一栏。
 * （滚轮样式来自调用方Activity的Holo主题）
 */
final class DateDialogHelper {

    interface Result {
        void onResult(long time, boolean isChange);
    }

    private DateDialogHelper() {
    }

    /**
     * @param hiddenField 隐藏的一栏："day"、"year"，或null表示都显示
     */
    static void show(Activity activity, long initMillis, String title, final String hiddenField,
                            final Result result) {
        final Calendar init = Calendar.getInstance();
        init.setTimeInMillis(initMillis);
        final DatePicker picker = new DatePicker(activity);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        picker.init(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH), null);
        if (hiddenField != null) {
            // The spinner is looked up by name among the framework's IDs. If the name or the view
            // is not found, every field stays visible.
            int id = Resources.getSystem().getIdentifier(hiddenField, "id", "android");
            View field = id == 0 ? null : picker.findViewById(id);
            if (field != null) {
                field.setVisibility(View.GONE);
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing focus first commits a value typed into a spinner's text field
                        // before the picker is read.
                        picker.clearFocus();
                        // 从初始时间出发只替换所选的年月日，时分秒不变，所以选当天（当月）得到的就是初始时间
                        Calendar chosen = (Calendar) init.clone();
                        // Setting day 1 first keeps a move to a shorter month from rolling over.
                        // Without it, changing Jan 31 to February would land in March.
                        chosen.set(Calendar.DAY_OF_MONTH, 1);
                        chosen.set(Calendar.YEAR, picker.getYear());
                        chosen.set(Calendar.MONTH, picker.getMonth());
                        // With the day hidden, the initial day is kept but capped to the chosen
                        // month's length. For example, an initial 31st with April chosen gives the
                        // 30th.
                        int day = "day".equals(hiddenField)
                                ? Math.min(init.get(Calendar.DAY_OF_MONTH), chosen.getActualMaximum(Calendar.DAY_OF_MONTH))
                                : picker.getDayOfMonth();
                        chosen.set(Calendar.DAY_OF_MONTH, day);
                        // Only the date fields are compared. The time of day comes from the
                        // initial time and never differs.
                        boolean isChange = chosen.get(Calendar.YEAR) != init.get(Calendar.YEAR)
                                || chosen.get(Calendar.MONTH) != init.get(Calendar.MONTH)
                                || chosen.get(Calendar.DAY_OF_MONTH) != init.get(Calendar.DAY_OF_MONTH);
                        result.onResult(chosen.getTimeInMillis(), isChange);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

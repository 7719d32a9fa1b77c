/*
 * A DialogFragment that builds its layout in code: a platform DatePicker set from the arguments or
 * from saved state, above Cancel and OK buttons. OK reports the picked date to the listener given
 * to newInstance, or otherwise to the host activity if it implements OnDateSetListener, and then
 * dismisses. onSaveInstanceState stores the current date under the same keys as the arguments, so
 * onCreateView restores it after recreation.
 */
package com.calranor.worker.utils.datetimepickerlibrary.fourmob.datetimepicker.date;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * 日期选择对话框（年、月、日），选择后回调OnDateSetListener
 */
public class DatePickerDialog extends DialogFragment {

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    /**
     * Set only by newInstance and never saved to a Bundle, so it is null after the fragment is
     * recreated.
     */
    private OnDateSetListener mCallBack;
    private DatePicker mDatePicker;

    /**
     * monthOfYear is zero-based, as DatePicker.getMonth returns it: January is 0.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * @param month   从0开始的月份
     * @param vibrate 选择时是否振动（系统DatePicker无此效果，忽略）
     */
    public static DatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year, int month, int day, boolean vibrate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallBack = onDateSetListener;
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, month);
        args.putInt(KEY_DAY, day);
        // The date goes into the arguments Bundle, which the framework keeps across recreation,
        // unlike the listener field.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Removes the title bar. getDialog is null when the fragment is embedded instead of
            // shown as a dialog.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Saved state takes precedence over arguments, so a date changed before a rotation is
        // kept.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        mDatePicker = new DatePicker(getActivity());
        // No change listener is set; the date is read only when OK is pressed.
        mDatePicker.init(state.getInt(KEY_YEAR), state.getInt(KEY_MONTH), state.getInt(KEY_DAY), null);
        root.addView(mDatePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getActivity());
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(getActivity());
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus commits any value still being typed into the picker's text fields
                // before it is read.
                mDatePicker.clearFocus();
                OnDateSetListener listener = mCallBack;
                // Falls back to the host activity when the listener field was lost on recreation;
                // if neither is available, the dialog just closes.
                if (listener == null && getActivity() instanceof OnDateSetListener) {
                    listener = (OnDateSetListener) getActivity();
                }
                if (listener != null) {
                    listener.onDateSet(DatePickerDialog.this, mDatePicker.getYear(),
                            mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                }
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mDatePicker is null if the view was never created; then nothing is added here and the
        // arguments still apply.
        if (mDatePicker != null) {
            outState.putInt(KEY_YEAR, mDatePicker.getYear());
            outState.putInt(KEY_MONTH, mDatePicker.getMonth());
            outState.putInt(KEY_DAY, mDatePicker.getDayOfMonth());
        }
    }
}

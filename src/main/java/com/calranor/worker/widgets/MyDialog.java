/*
 * Shows a confirmation dialog whose layout is built in code: a bold centred title, a centred
 * message, and equal-width cancel and confirm buttons. Cancel dismisses the dialog. Confirm runs
 * only the listener given to the constructor, so that listener must call dismiss itself if the
 * dialog should close. Title, message and listener are fixed at construction and applied when the
 * dialog is created.
 */
package com.calranor.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calranor.worker.R;

/**
 * 描述： 确认对话框（标题、提示内容、取消/确定）；点确定只回调监听，由调用方决定何时关闭
 */
public class MyDialog extends Dialog {
    private String message;
    private String title;
    private View.OnClickListener onConfirm;

    public MyDialog(Context context, String message, String title, View.OnClickListener onConfirm) {
        super(context);
        this.message = message;
        this.title = title;
        this.onConfirm = onConfirm;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // Converts 16dp to pixels. For example, at density 2.0 pad is 32px and the bottom padding
        // is 16px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView tv_title = new TextView(context);
        // Assigning resource IDs lets code find these views later with findViewById.
        tv_title.setId(R.id.tv_title);
        tv_title.setText(title);
        tv_title.setTextSize(18);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setGravity(Gravity.CENTER);
        root.addView(tv_title);

        TextView tv_content = new TextView(context);
        tv_content.setId(R.id.tv_content);
        tv_content.setText(message);
        tv_content.setTextSize(15);
        tv_content.setTextColor(Color.DKGRAY);
        tv_content.setGravity(Gravity.CENTER);
        tv_content.setPadding(0, pad, 0, pad);
        root.addView(tv_content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button btn_cancel = new Button(context);
        btn_cancel.setId(R.id.btn_cancel);
        btn_cancel.setText("取消");
        // Width 0 with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(btn_cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button btn_ok = new Button(context);
        btn_ok.setId(R.id.btn_ok);
        btn_ok.setText("确定");
        buttons.addView(btn_ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // If the constructor received null, the confirm button has no click action.
        btn_ok.setOnClickListener(onConfirm);
    }
}

/*
 * Dialog that shows an upgrade's version, HTML description and formatted size from a LanGongApk
 * and forwards both button presses, with that same object, to the OnDialogClick given at
 * construction. It never dismisses itself, so closing after a press is left to the caller. An
 * isUpdate of 3 makes it non-cancelable and relabels the buttons as update and exit; 2 leaves it
 * cancelable.
 */
package com.calranor.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.entity.LanGongApk;

import java.text.DecimalFormat;

/**
 * 描述： app版本更新提示
 */
public class UpVersionDialog extends Dialog{
    private Context context;
    private Button btn_cancel,btn_down;
    private TextView tv_title,tv_content,tv_total;
    private LanGongApk appInfo;
    private UpVersionDialog.OnDialogClick click;

    public UpVersionDialog(Context context,LanGongApk appInfo,UpVersionDialog.OnDialogClick click) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.appInfo = appInfo;
        this.click = click;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取Dialog布局
        setContentView(R.layout.widget_upversion_dialog);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_content = (TextView)findViewById(R.id.tv_content);
        tv_total = (TextView)findViewById(R.id.tv_total);
        btn_cancel = (Button)findViewById(R.id.btn_cancel);
        btn_down = (Button)findViewById(R.id.btn_down);
        tv_title.setText("《蓝工》最新版本："+appInfo.getVersion());
        // The description is rendered as HTML markup, not plain text.
        tv_content.setText(Html.fromHtml(appInfo.getDescribe()));
        // The size arrives as a string of bytes; a value that is not a whole number makes
        // Long.parseLong throw and onCreate fail.
        tv_total.setText("总大小："+FormetFileSize(Long.parseLong(appInfo.getSize())));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onCancleClick(appInfo);
            }
        });
        btn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.OnDownClick(appInfo);
            }
        });
        // Codes other than 2 and 3 keep the Dialog defaults and the layout's button labels.
        switch (appInfo.getIsUpdate()) {
            case 2://建议升级
                setCancelable(true);
                break;
            case 3://强制升级
                // Back and outside taps no longer close the dialog, so only the two buttons
                // respond.
                setCancelable(false);
                btn_down.setText("更新应用");
                btn_cancel.setText("退出应用");
                break;
        }
    }
    /**byte转换*/
    public String FormetFileSize(long fileS) {
        // Same unit thresholds as UpdateVersionHelper.FormetFileSize, e.g. 5242880 bytes is
        // 5242880 / 1048576 = 5, shown as "5.00M".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS/1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS/1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS/1073741824) + "G";
        }
        return fileSizeString;
    }
    /**
     * Both methods receive the dialog's own appInfo, so the caller can branch on its isUpdate.
     */
    public interface OnDialogClick{
        void onCancleClick(LanGongApk appInfo);
        void OnDownClick(LanGongApk appInfo);
    }
}

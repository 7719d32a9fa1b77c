/*
 * Dialog that lists a project's companies and hands the tapped entry to a listener. The list is
 * given at construction and bound through CompanyAdapter in onCreate, after which windowDeploy
 * sets the window animation and zero offsets. The listener is read at tap time, so setOnSelected
 * may be called at any point before the user taps.
 */
package com.calranor.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calranor.worker.R;
import com.calranor.worker.adapter.CompanyAdapter;
import com.calranor.worker.entity.ProjectDetailInfo;

import java.util.List;

/**
 * 描述： 我的项目对话框
 */
public class MyProjectDialog extends Dialog {
    private Context context;
    private ListView mlistview;
    private List<ProjectDetailInfo.CompanyListEntity> companyList;
    private CompanyAdapter companyAdapter;
    private Window window;
    private OnSelectedListener callback;
    public MyProjectDialog(Context context,List<ProjectDetailInfo.CompanyListEntity> companyList) {
        super(context, R.style.MyProjectDialog);
        this.context = context;
        this.companyList  = companyList;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取Dialog布局
        setContentView(R.layout.widget_my_dialog);
        mlistview = (ListView)findViewById(R.id.lv_company);
        companyAdapter = new CompanyAdapter(context,companyList);
        mlistview.setAdapter(companyAdapter);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry comes from the adapter by position; with no listener or a null entry
                // the callback is skipped, but the dialog is dismissed either way.
                ProjectDetailInfo.CompanyListEntity companySimple = (ProjectDetailInfo.CompanyListEntity) companyAdapter.getItem(position);
                if(callback!=null&&companySimple!=null){
                    callback.OnSelected(companySimple);
                }
                dismiss();
            }
        });
        // Runs after setContentView so the window attributes apply to the built layout.
        windowDeploy();

    }

    public void windowDeploy() {
        window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.dialogWindowAnim); // 设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();
        // 对话框的位置，0为中间
        wl.x = 0;
        wl.y = 0;
        window.setAttributes(wl);

    }
    public void setOnSelected(OnSelectedListener callback){
        this.callback = callback;
    }
    public interface OnSelectedListener{
        void OnSelected(ProjectDetailInfo.CompanyListEntity companyEntity);
    }
}

/*
 * Shows one associated person's name and ID number. initView inflates item_relation_add and binds
 * both text fields, and refreshView then copies the values from mData.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.entity.PersonalInfo;

/**
 * 关联人
 */
public class RelationHolder extends BaseHolder<PersonalInfo> {


    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_id_num)
    TextView tvIdNum;

    private View rootView;

    public RelationHolder() {
    }

    @Override
    public void refreshView() {
        // 设置数据内容
        tvName.setText(mData.getName() + "");// 姓名
        tvIdNum.setText(mData.getIdNumber() + "");// 身份证号
    }


    @Override
    public View initView() {
        // 1.加载item的View
        rootView = inflate(R.layout.item_relation_add);
        // 2.引入ButterKnife
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}

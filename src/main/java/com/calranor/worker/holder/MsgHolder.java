/*
 * Shows one message as a formatted time and its content text, inflating item_msg once and
 * refilling it on each setData.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.entity.MsgEntity;
import com.calranor.worker.utils.DateUtil;

/**
 * 消息Holder
 */
public class MsgHolder extends BaseHolder<MsgEntity> {
    private View rootView;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;

    @Override
    public void refreshView() {
        // The time string is parsed with Long.valueOf, so null or non-numeric input throws instead
        // of showing a time; DateUtil.toFull_Max_time formats the number.
        tvTime.setText(DateUtil.toFull_Max_time(Long.valueOf(mData.getTime())));
        tvContent.setText(mData.getContent());
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_msg);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}

/*
 * Shows one main-screen entry as a title and a local image, binding the views once in initView and
 * filling them from the IndexEntity on each setData.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.entity.IndexEntity;
import com.calranor.worker.utils.MainFragmentController;

/**
 * 主界面
 */
public class IndexHolder extends BaseHolder<IndexEntity> {
    private View rootView;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private MainFragmentController controller;

    @Override
    public void refreshView() {
        tvTitle.setText(mData.getTitle());
        // The image comes from a drawable resource id on the entity, not from a URL, so no image
        // loader is involved.
        ivLogo.setImageResource(mData.getImageId());
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_calendar);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}

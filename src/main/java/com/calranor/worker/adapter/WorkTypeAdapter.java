/*
 * Shows work categories as a multi-select list. Tapping a category's text flips the check flag on
 * its bean and redraws the list, and the flag picks the text color. getCheckInfo reads back the
 * names of all checked categories. The list passed in is held by reference, and addData refills
 * that same list in place.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.entity.WorkType;

import java.util.ArrayList;
import java.util.List;

/**
 * 工种
 */
public class WorkTypeAdapter extends BaseAdapter {
    private List<WorkType.CategoryListBean> categories;
    private Context context;

    public WorkTypeAdapter(Context context, List<WorkType.CategoryListBean> categories) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the inflate is skipped when a view is reused; the text view is looked up again on
        // every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_protect_type, null);
        }
        TextView wordView = (TextView) convertView
                .findViewById(R.id.tv_type);
        WorkType.CategoryListBean category = categories.get(position);
        // The color is set in both branches, so a recycled view never keeps the previous item's
        // color.
        if (category.isCheck()) {
            wordView.setTextColor(Color.parseColor("#00b8ee"));
        } else {
            wordView.setTextColor(Color.parseColor("#8c8c8c"));
        }

        wordView.setText(category.getName());
        wordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(position);
            }
        });
        return convertView;
    }

    /**
     * Names come out in list order: for example, flags false, true, true on A, B, C give [B, C].
     * The result is empty when nothing is checked.
     */
    public List<String> getCheckInfo() {
        List<String> strs = new ArrayList<>();
        strs.clear();
        for (WorkType.CategoryListBean bean : categories){
           if (bean.isCheck()){
               strs.add(bean.getName());
           }
        }
        return strs;
    }

    /**
     * Flips the flag, so tapping twice restores the original state; every call redraws the whole
     * list.
     */
    public void setCheck(int position) {

        if (categories.get(position).isCheck()) {
            categories.get(position).setCheck(false);
        } else {
            categories.get(position).setCheck(true);
        }

        notifyDataSetChanged();

    }

    public void addData(List<WorkType.CategoryListBean> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }
}

/*
 * Shows the companies of a project detail as a list of names, one item_company row each, with a
 * ViewHolder tag so recycled rows skip the view lookups.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.entity.ProjectDetailInfo;

import java.util.List;

public class CompanyAdapter extends BaseAdapter {

    private List<ProjectDetailInfo.CompanyListEntity> CompanySimple;
    private LayoutInflater inflater;
    private Context context;

    public CompanyAdapter(Context context, List<ProjectDetailInfo.CompanyListEntity> CompanySimple) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.CompanySimple = CompanySimple;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view does not ask getView or getItem for
        // one.
        return CompanySimple == null ? 0 : CompanySimple.size();
    }

    @Override
    public Object getItem(int position) {
        return CompanySimple.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_company, null);
            // The company name goes into the view with id city of item_company.
            vh.tvCompanyname = (TextView) convertView.findViewById(R.id.city);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ProjectDetailInfo.CompanyListEntity companyListEntity = CompanySimple.get(position);
        String name = companyListEntity.getName();
        // Set on every call, so a reused row never keeps the previous company's name.
        vh.tvCompanyname.setText(name);
        return convertView;
    }


    static class ViewHolder {
        //@formatter:off
        TextView tvCompanyname;
        //@formatter:on
    }

}

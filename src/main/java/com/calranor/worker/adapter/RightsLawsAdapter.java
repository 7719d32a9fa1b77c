/*
 * Lists law entries with a title, issuing unit and formatted date, reusing rows through a static
 * holder. addData replaces the contents of the caller's list while addToData appends to it; both
 * then refresh.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.entity.RightsLaws;
import com.calranor.worker.utils.DateUtil;

import java.util.List;

/**
 * 描述：法律规定适配器
 */
public class RightsLawsAdapter extends BaseAdapter{

    private List<RightsLaws.RightsEntity> lawdata;
    private Context context;

    public RightsLawsAdapter(Context context,List<RightsLaws.RightsEntity> lawdata) {
        this.context=context;
        this.lawdata=lawdata;
    }

    @Override
    public int getCount() {
        return lawdata.size();
    }

    @Override
    public Object getItem(int position) {
        return lawdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The holder is created only with a new row and read back from the tag on recycled ones.
        if (convertView==null){
            vh=new ViewHolder();
            convertView= View.inflate(context, R.layout.item_rights_law,null);
            vh.tv_law= (TextView) convertView.findViewById(R.id.tv_law);
            vh.tv_info_unit= (TextView) convertView.findViewById(R.id.tv_info_unit);
            vh.tv_info_time= (TextView) convertView.findViewById(R.id.tv_info_time);
            convertView.setTag(vh);
        }else vh= (ViewHolder) convertView.getTag();
        RightsLaws.RightsEntity law=lawdata.get(position);
        vh.tv_law.setText(law.getTitle());
        vh.tv_info_unit.setText(law.getReleaseUnit());
        // The date comes from getExpiredTime, which must be a numeric string: Long.valueOf throws
        // NumberFormatException on null or non-numeric text.
        vh.tv_info_time.setText(DateUtil.toYDMSimple(Long.valueOf(law.getExpiredTime())));
        return convertView;
    }

    static class ViewHolder{
        TextView tv_law,tv_info_unit,tv_info_time;
    }
    /**
     * Clears and refills the caller's list object; use addToData to keep the rows already shown.
     */
    public void addData(List<RightsLaws.RightsEntity> laws){
        this.lawdata.clear();
        this.lawdata.addAll(laws);
        notifyDataSetChanged();
    }
    /**
     * Appends after the existing rows; for example, 10 shown plus 10 new gives 20.
     */
    public  void addToData(List<RightsLaws.RightsEntity> laws){
        this.lawdata.addAll(laws);
        notifyDataSetChanged();
    }
}

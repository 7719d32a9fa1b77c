/*
 * Adapter that shows each rights-type entity's name in a single text row. The list is the caller's
 * own; addData clears and refills it in place and then refreshes.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.entity.ProtectRightType;

import java.util.List;

public class ProtectTypeArrayAdapter extends BaseAdapter {
    private List<ProtectRightType.RightsTypeEntity> rightsTypeEntities;

    private Context context;

    public ProtectTypeArrayAdapter(Context context, List<ProtectRightType.RightsTypeEntity> rightsTypeEntities) {
        this.rightsTypeEntities= rightsTypeEntities;
        this.context = context;
    }


    @Override
    public int getCount() {
        return rightsTypeEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return rightsTypeEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused as they are; only the text is reset. findViewById runs on every
        // bind because no holder caches the view.
        if (convertView==null){
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView= View.inflate(context, R.layout.item_protect_type,null);

        }
        TextView wordView=(TextView)convertView.findViewById(R.id.tv_type);
        ProtectRightType.RightsTypeEntity rightsTypeEntity=rightsTypeEntities.get(position);
        wordView.setText(rightsTypeEntity.getName());
        return convertView;
    }
    public void addData(List<ProtectRightType.RightsTypeEntity> rightsTypeEntities){
        this.rightsTypeEntities.clear();
        this.rightsTypeEntities.addAll(rightsTypeEntities);
        notifyDataSetChanged();
    }
}

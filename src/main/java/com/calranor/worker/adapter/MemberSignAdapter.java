/*
 * Lists team members' sign-ins, one item_sign_list row per entry with a ViewHolder tag for reuse:
 * avatar, nickname, sign time and a status label. The sign time string is read with Long.valueOf
 * before DateUtil formats it, so a non-numeric value throws while the row is drawn. addData swaps
 * in new entries by refilling the list the constructor received.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.entity.PersonSingInfo;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 班组成员签到的Adapter
 */
public class MemberSignAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PersonSingInfo.SignListEntity> signList;
    private ImageLoader imageLoader;

    public MemberSignAdapter(Context context, List<PersonSingInfo.SignListEntity> signList) {
        inflater = LayoutInflater.from(context);
        this.signList = signList;
        // One shared ImageLoader instance serves every row's avatar.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // No null check here, so the list passed in must not be null.
        return signList.size();
    }

    @Override
    public Object getItem(int position) {
        return signList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder =null;
        if(convertView ==null){
            convertView = inflater.inflate(R.layout.item_sign_list,null);
            viewHolder = new ViewHolder();
            viewHolder.singAvatar = (CircleImageView) convertView.findViewById(R.id.iv_sign_avater);
            viewHolder.signName = (TextView) convertView.findViewById(R.id.tv_sign_name);
            viewHolder.signTime = (TextView) convertView.findViewById(R.id.tv_team_time);
            viewHolder.signStatus = (TextView) convertView.findViewById(R.id.iv_sign_status);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PersonSingInfo.SignListEntity info = signList.get(position);
        // The stored avatar path is turned into a full URL, then loaded into the circle view
        // asynchronously with the config from ImageLoaderConfigUtil.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(info.getAvatar()),viewHolder.singAvatar, ImageLoaderConfigUtil.getToXiangMenConfig());
        viewHolder.signName.setText(info.getNickName());
        /// status :0 未签到 1 签到待确认  2 已签到
        viewHolder.signTime.setText(DateUtil.toYDMSimple(Long.valueOf(info.getSignTime())));
        // A null status throws in a string switch. A reused row may carry the signed-in colour,
        // so the layout's white comes back first.
        viewHolder.signStatus.setTextColor(Color.WHITE);
        // A code outside 0 to 2 blanks the label, so a reused row shows no leftover status.
        switch (info.getStatus()){
            case "0":
                viewHolder.signStatus.setText("未签到");
                break;
            case "1":
                viewHolder.signStatus.setText("待确认");
                break;
            case "2":
                viewHolder.signStatus.setText("签到成功");
                // Only status 2 replaces the white set before the switch.
                viewHolder.signStatus.setTextColor(Color.parseColor("#edf0f5"));
                break;
            default:
                viewHolder.signStatus.setText("");
                break;

        }
        return convertView;
    }
    public void addData(List<PersonSingInfo.SignListEntity> signList){
        // The argument must be a different list object, since clearing first would empty it too.
        this.signList.clear();
        this.signList.addAll(signList);
        notifyDataSetChanged();
    }
    class ViewHolder{
        CircleImageView singAvatar;
        TextView signName;
        TextView signTime;
        TextView signStatus; //签到状态
    }
}

/*
 * Lists team members for sign-in, showing each member's avatar, name, sign time and status label.
 * Status "0" allows signing in on the member's behalf, and "1" awaits confirmation. Tapping the
 * label sends a signConfirm request with type 2 or 1 respectively; on success the row's status
 * becomes "2" and the list is redrawn. signList is the caller's own list object, and both status
 * changes and addData modify it in place. daiQianDao and queren attach the same two requests to an
 * outside TextView for a fixed position.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.TeamSingInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description: 班组签到的Adapter
 */

public class TeamMemberSignAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<TeamSingInfo.LeaderListEntity> signList;
    /**
     * Sent as the teamId of every signConfirm request; the constructor argument replaces the empty
     * default.
     */
    private String teamId = "";
    private ImageLoader imageLoader;

    public TeamMemberSignAdapter(Context context , List<TeamSingInfo.LeaderListEntity> signList , String TeamId) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        // Stored by reference, so setStatus and addData change the list the caller passed in.
        this.signList = signList;
        this.teamId = TeamId;

        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_team_sign_list , null);
            holder = new ViewHolder();
            holder.singAvatar = (CircleImageView) convertView.findViewById(R.id.iv_sign_avater);
            holder.signName   = (TextView) convertView.findViewById(R.id.tv_sign_name);
            holder.signTime   = (TextView) convertView.findViewById(R.id.tv_team_time);
            holder.signStatus = (TextView) convertView.findViewById(R.id.iv_sign_status);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamSingInfo.LeaderListEntity info = signList.get(position);
        // The avatar path is turned into a full URL before loading, and the config helper supplies
        // the display options on each call.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(info.getAvatar()),holder.singAvatar, ImageLoaderConfigUtil.getToXiangMenConfig());
        holder.signName.setText(info.getNickName());
        // The sign time arrives as a numeric string and is parsed to a long before formatting; a
        // null or non-numeric value throws NumberFormatException.
        holder.signTime.setText(DateUtil.toYDMSimple(Long.valueOf(info.getSignTime())));

        //进来时签title头像的签到状态设置
        switch (info.getStatus()){
            // A null status makes this String switch throw NullPointerException, and any value
            // other than 0, 1 or 2 leaves the label as the reused view last had it.
            case "0"://可代签到
                holder.signStatus.setClickable(true);
                holder.signStatus.setText("代签到");
                holder.signStatus.setTextColor(Color.parseColor("#00a0ea"));
                break;
            case "1"://待二次确认
                holder.signStatus.setClickable(true);
                holder.signStatus.setText("待确认");
                holder.signStatus.setTextColor(Color.parseColor("#00a0ea"));
                break;
            case "2"://已确认
                holder.signStatus.setText("已签到");
                holder.signStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.signStatus.setClickable(false);
                break;
        }

        //请求接口的签到状态设置
        holder.signStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time rather than taken from the bound value,
                // so tapping a row already at status 2 sends nothing.
                if (signList.get(position).getStatus().equals("0")){
                    // Status 0 sends type 2 (signing in on the member's behalf), and status 1
                    // sends type 1 (confirmation).
                    daiQianDaoData(position, 2);
                }else if (signList.get(position).getStatus().equals("1")){
                    daiQianDaoData(position, 1);
                }
            }
        });
        return convertView;
    }


    /**
     * 代签到
     * */
    public void daiQianDao(TextView tv , final int position){
        // The listener keeps the position given here, so that position must still index the
        // intended row when the view is tapped.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daiQianDaoData(position, 2);
            }
        });
    }

    /**
     * 签到确认
     * */
    public void queren(TextView tv , final int position){
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daiQianDaoData(position ,  1);
            }
        });
    }

    /**
     * 代签到/确认
     * */
    private void daiQianDaoData(final int position ,  final int type){

        JSONObject jsonObject = new JSONObject();
        // selectDate is parsed from a string to a long and sent as the date; a non-numeric value
        // throws before any request is made.
        jsonObject.put("date",Long.valueOf(signList.get(position).getSelectDate()));
        jsonObject.put("teamId",teamId);
        jsonObject.put("userId",signList.get(position).getUserId());
        jsonObject.put("type",type);

        HttpHelper.needloginPost(
                "/sign/signConfirm.json",
                mContext,
                jsonObject.toJSONString(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, JSONObject data) {

                        // Either type ends at status 2 on success, and only the toast text
                        // differs.
                        if(type == 2){
                            ToastUtils.toastShort(mContext, "代签到成功！");
                            signList.get(position).setStatus("2");
                            notifyDataSetChanged();
                        }else{
                            ToastUtils.toastShort(mContext, "签到确认！");
                            signList.get(position).setStatus("2");
                            notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg, JSONObject data) {
                        // The server's message is ignored, and the row keeps its current status.
                        ToastUtils.toastShort(mContext, "操作失败！");
                    }
                }
        );
    }

    /**
     * 动态刷新数据
     * */
    public void addData(List<TeamSingInfo.LeaderListEntity> signList){
        // The list is cleared before copying, so passing the adapter's own list would leave it
        // empty; callers must pass a different list object.
        this.signList.clear();
        this.signList.addAll(signList);
        notifyDataSetChanged();
    }

    class ViewHolder{
        CircleImageView singAvatar; //签到的头像
        TextView signName;        //签到的昵称
        TextView signTime;        //签到的时间
        TextView signStatus;      //签到的状态
    }
}

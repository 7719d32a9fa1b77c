/*
 * Lists labor team members in a swipeable list, where each row has a front view plus left and
 * right back views. Rows with status "2" are awaiting review: they cannot be swiped, and they show
 * pass and refuse controls that open a confirmation dialog and then post the decision to the
 * server. Other rows swipe right, and their delete button removes the member on the server and
 * then from the local list. Successful actions post EventBus events for the screens above. mData
 * is the shared list that the view, the dialog and both requests index by position.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.common.CommonLoad;
import com.calranor.worker.entity.superior.LaborStaffEntity;
import com.calranor.worker.eventbus.LaborStaffEvent;
import com.calranor.worker.eventbus.RelationEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.calranor.worker.widgets.MyDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.roamer.slidelistview.SlideBaseAdapter;
import com.roamer.slidelistview.SlideListView;

import java.util.List;

/**
 *   劳务队员管理Adapter
 */
public class StaffManageAdapter extends SlideBaseAdapter {

    /**
     * Backing rows, stored by reference; a deletion removes from this same list object, so the
     * caller's list shrinks too.
     */
    private List<LaborStaffEntity.ListEntity> mData;
    private Context context;
    /**
     * Holds the latest confirmation dialog; the confirm listener dismisses whatever dialog this
     * field holds when it is clicked.
     */
    private MyDialog myDialog;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public StaffManageAdapter(Context context,List<LaborStaffEntity.ListEntity> data) {
        super(context);
        this.context = context;
        this.mData = data;

        imageLoader = ImageLoader.getInstance();
        // Built once and reused for every avatar load, with the default avatar resource handed to
        // the config helper.
        imageOptions = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    @Override
    public SlideListView.SlideMode getSlideModeInPosition(int position) {
        LaborStaffEntity.ListEntity entity = mData.get(position);
        if ("2".equals(entity.getStatus())){//待审核状态不可滑动
            return SlideListView.SlideMode.NONE;
        }else {
            // Every other status, including null, allows sliding only toward the right.
            return SlideListView.SlideMode.RIGHT;
        }
    }

    @Override
    public int getFrontViewId(int position) {
        // Every row uses the same front layout; position is ignored here and in both back-view
        // methods.
        return R.layout.item_staff_manage;
    }

    @Override
    public int getLeftBackViewId(int position) {
        return R.layout.row_left_back_view;
    }

    @Override
    public int getRightBackViewId(int position) {
        return R.layout.row_right_back_view;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after a deletion.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView == null)
        {
            // The slide base class builds the row from the layouts named above, so buttons from
            // the back views are looked up in this same tree.
            convertView = createConvertView(position);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_pass = (TextView) convertView.findViewById(R.id.tv_pass);
            holder.tv_refuse = (TextView) convertView.findViewById(R.id.tv_refuse);
            // delete and detail are null when the built row lacks those ids, which is why their
            // listeners are attached only after null checks.
            holder.delete = (Button)convertView.findViewById(R.id.delete);
            holder.detail = (Button)convertView.findViewById(R.id.detail);
            holder.clv_avater = (CircleImageView) convertView.findViewById(R.id.clv_avater);
            holder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);
            convertView.setTag(holder);
        }
        else
        {
            holder =(ViewHolder) convertView.getTag();
        }
        final LaborStaffEntity.ListEntity listEntity = mData.get(position);
        // Both branches are needed because a reused row keeps the visibility that was set for its
        // previous item.
        if ("2".equals(listEntity.getStatus())){
            holder.ll_check.setVisibility(View.VISIBLE);//待审核状态显示审核项
        }else {
            holder.ll_check.setVisibility(View.GONE);
        }
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(listEntity.getAvatar()),holder.clv_avater,imageOptions);
        holder.tv_name.setText(""+listEntity.getNAME());

        if(holder.delete!=null)
        {
            // Listeners are reattached on every call because a reused view may now stand for a
            // different position and entity.
            holder.delete.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View arg0) {
                    // Sends the entity's getId value as the userId of the delete request.
                    loadDeleteData(listEntity.getId(),position);

                }});
        }
        if(holder.detail!=null)
        {
            holder.detail.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View arg0) {
                    // Only shows a toast with the row position; no request is made.
                    Toast.makeText(mContext, "Click detail:"+position, Toast.LENGTH_SHORT).show();
                }});
        }
        holder.tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 means pass and 0 means refuse, and the same value becomes the type field
                // of the review request.
                showDialog(1,position);
            }
        });
        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(0,position);
            }
        });
        return convertView;

    }

    private void showDialog(final int flag, final int position) {
        String title;
        if (flag == 1){
            title = "您确定要通过审核么?";
        }else {
            // Only the refuse prompt includes the member's name; the pass prompt is fixed text.
            title = "您确定要拒绝"+mData.get(position).getNAME()+"加入么?";
        }
        myDialog = new MyDialog(context, title, "提示",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flag == 1){
                            loadCheckData(flag,position);//通过审核之后更新
                        }else {
                            loadCheckData(flag,position);
                        }
                        // The dialog closes as soon as the request is started, without waiting for
                        // the result.
                        myDialog.dismiss();
                    }
                });
        myDialog.show();
    }

    /**
     * 提交审核结果(通过/拒绝)
     */
    private void loadCheckData(final int audit, final int position) {
        JSONObject jsonObject = new JSONObject();
        // The review request identifies the member by staffId, while the delete request uses the
        // entity id.
        jsonObject.put("staffId",mData.get(position).getStaffId());
        jsonObject.put("type",audit);
        HttpHelper.needloginPost("/ContractorSalary/projectExamine.json", context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // The local rows are not edited on success, so the reviewed row keeps its review
                // controls until its data is replaced.
                if (audit == 1){
                    ToastUtils.toastShort(context,"审核通过成功");
                }else {
                    ToastUtils.toastShort(context,"审核拒绝成功");
                }
                CommonLoad.loadNewMessage(context);//审核之后刷新消息
                LaborStaffEvent event = new LaborStaffEvent();//审核后刷新上一级列表
                event.setMode(3);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Falls back to a generic failure text when the server sends no message.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.toastShort(context, "审核失败");
                } else {
                    ToastUtils.toastShort(context, msg);
                }
            }
        });
    }

    /**
     * 删除队员
     */
    private void loadDeleteData(final String userId, final int position) {
        // Looked up before the request, while position still points at the clicked row.
        final LaborStaffEntity.ListEntity member = mData.get(position);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",userId);
        HttpHelper.needloginPost("/ContractorSalary/deleteContractor.json", mContext, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {

                // the row itself, not its position: other rows may have gone meanwhile
                mData.remove(member);
                notifyDataSetChanged();
                ToastUtils.toastShort(mContext, "删除成功");
                RelationEvent relationEvent = new RelationEvent();//剔除员工后刷新上一级列表
                relationEvent.setMode(1);
                // The event carries the removed user's id so that listeners can tell which member
                // went.
                relationEvent.setUserId(userId);
                EventBus.getDefault().post(relationEvent);
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Shows the server message as it arrives, even when it is empty.
                ToastUtils.toastShort(mContext, msg);//剔除失败
            }
        });
    }

    /**
     * Caches the row's subviews in the view tag, so reused rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_pass;
        TextView tv_refuse;
        Button delete;
        Button detail;
        CircleImageView clv_avater;
        LinearLayout ll_check;
    }
}

/*
 * Shows team members in a slide list with an avatar, name, ID number, a pending-check mark and an
 * optional checkbox whose state is written back into each PersonalInfo. Rows without an ID number
 * load the logo with the launcher icon in their display options; other rows load the avatar with
 * the portrait icon. Deleting posts the member's userId to the team endpoint. On success the
 * entity is removed, the list refreshes, and a RelationEvent with mode 1 is posted on the
 * EventBus. The list is the caller's own, shared by reference.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.entity.PersonalInfo;
import com.calranor.worker.eventbus.RelationEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.roamer.slidelistview.SlideBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：团队模块，添加联系人
 */
public class RelationAdapter extends SlideBaseAdapter {

    private List<PersonalInfo> mData;
    private ImageLoader imageLoader;
    /**
     * Rebuilt on every bind from whichever default image the row needs, and used only within
     * getView.
     */
    private DisplayImageOptions imageOptions;

    public RelationAdapter(Context context, List<PersonalInfo> data) {
        super(context);
        mData = data;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getFrontViewId(int position) {
        return R.layout.item_relation_add;
    }

    @Override
    public int getLeftBackViewId(int position) {
        return R.layout.row_left_back_view;
    }

    @Override
    public int getRightBackViewId(int position) {
        return R.layout.row_right_back_view;
    }

    /**
     * 获取联系人数据个数
     */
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // A new row comes from the base class's createConvertView, and the holder caches its
            // child views for later binds.
            convertView = createConvertView(position);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_id_num = (TextView) convertView.findViewById(R.id.tv_id_num);
            holder.tv_check_status = (TextView) convertView.findViewById(R.id.tv_check_status);
            holder.delete = (Button) convertView.findViewById(R.id.delete);
            holder.detail = (Button) convertView.findViewById(R.id.detail);
            holder.clv_avater = (CircleImageView) convertView.findViewById(R.id.clv_avater);
            holder.cb_choose = (CheckBox) convertView.findViewById(R.id.cb_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /**
         * 点击后状态保存
         */
        holder.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured on this bind.
                mData.get(position).setCheck(isChecked);
            }
        });

        final PersonalInfo personalInfo = mData.get(position);
        // Only visible checkboxes are synced from the entity; hidden ones keep whatever checked
        // state they had.
        if (mData.get(position).isShowCheck()) {
            holder.cb_choose.setVisibility(View.VISIBLE);
            holder.cb_choose.setChecked(mData.get(position).isCheck());
        } else {
            holder.cb_choose.setVisibility(View.GONE);
        }

        //联系人logo
        if (TextUtils.isEmpty(personalInfo.getIdNumber())) {
            imageOptions = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher);
            imageLoader.displayImage(ImageURLUtil.getRealURLPath(personalInfo.getLogo()), holder.clv_avater, imageOptions);
        } else {
            imageOptions = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
            imageLoader.displayImage(ImageURLUtil.getRealURLPath(personalInfo.getAvatar()), holder.clv_avater, imageOptions);
        }
        //联系人名称
        holder.tv_name.setText("" + personalInfo.getName());

        //联系人证件号
        holder.tv_id_num.setText("" + personalInfo.getIdNumber());
        // The ID number text is hidden when empty, so a missing number takes no space.
        holder.tv_id_num.setVisibility(TextUtils.isEmpty(personalInfo.getIdNumber()) ? View.GONE : View.VISIBLE);

        //联系人身份审核状态
        holder.tv_check_status.setVisibility(personalInfo.getStatus() == 0 ? View.VISIBLE : View.INVISIBLE);

        if (holder.delete != null) {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends this member's userId together with the position captured on this bind.
                    loadDeleteData(personalInfo.getUserId(), position);
                }
            });
        }

        if (holder.detail != null) {
            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detail only shows a toast with the row position.
                    Toast.makeText(mContext, "Click detail:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        Button delete;
        Button detail;
        CheckBox cb_choose;
        CircleImageView clv_avater;
        TextView tv_name, tv_id_num, tv_check_status;
    }

    /**
     * @说明: 根据直属下级的userId删除直属下级
     */
    private void loadDeleteData(final String userId, final int position) {
        // The entity is taken at click time, before the request, so onSuccess removes that exact
        // object.
        final PersonalInfo member = mData.get(position);
        JSONObject jsonObject = new JSONObject();
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        // The body carries the single id as a plain string under userIds, for example
        // {"userIds":"7"}.
        jsonObject.put("userIds", userId);

        HttpHelper.needloginPost("/team/del_subordinate.json", mContext, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {

                // the row itself, not its position: other rows may have gone meanwhile
                mData.remove(member);
                notifyDataSetChanged();
                ToastUtils.toastShort(mContext, "删除成功");

                //通知其它地方已修改
                RelationEvent relationEvent = new RelationEvent();
                // Mode 1 with the userId lets listeners match the member who was removed.
                relationEvent.setMode(1);
                relationEvent.setUserId(userId);
                EventBus.getDefault().post(relationEvent);
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Shows msg exactly as the server gave it, with no fallback text when it is empty.
                ToastUtils.toastShort(mContext, msg);

            }
        });
    }

}

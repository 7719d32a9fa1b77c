/*
 * Lists the user's projects in a slide list. Each row shows a logo, name, duration, start date and
 * a status badge taken from the staff status string. Rows whose status is "1" cannot slide; the
 * others slide right to show a back view. When that back view has a delete button, deleting posts
 * the project id to the server. On success the entity is dropped from the shared list, the list
 * refreshes, and a ProjectEvent with mode 1 goes out on the EventBus so other screens can update.
 * addData replaces the list contents wholesale.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.entity.ProjectListsInfo;
import com.calranor.worker.eventbus.ProjectEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.roamer.slidelistview.SlideBaseAdapter;
import com.roamer.slidelistview.SlideListView;

import java.util.List;

/**
 * 描述：项目管理，项目列表
 */
public class ProjectListsAdapter2 extends SlideBaseAdapter {

    /**
     * Held by reference, so addData and deletions also change the caller's list.
     */
    private List<ProjectListsInfo.ProjectListEntity> mData;

    public ProjectListsAdapter2(Context context, List<ProjectListsInfo.ProjectListEntity> data) {
        super(context);
        mData = data;
    }

    @Override
    public SlideListView.SlideMode getSlideModeInPosition(int position) {
        // Status "1" rows get no slide. Every other value, including null or empty, can slide
        // right, since equals on the literal handles null.
        return "1".equals(mData.get(position).getStaffStatus()) ? SlideListView.SlideMode.NONE : SlideListView.SlideMode.RIGHT;
    }

    @Override
    public int getFrontViewId(int position) {
        // Every row uses the same front layout whatever its position.
        return R.layout.item_single_project;
    }

    @Override
    public int getLeftBackViewId(int position) {
        // Both back layouts are supplied, but getSlideModeInPosition only ever enables RIGHT.
        return R.layout.row_left_back_view;
    }

    @Override
    public int getRightBackViewId(int position) {
        return R.layout.row_right_back_view;
    }

    /**
     * 获取项目数据个数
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
        // Ids are plain positions, so they shift when a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row comes from the base class's createConvertView, and the holder caches its child
        // views so later binds skip findViewById.
        if (convertView == null) {
            convertView = createConvertView(position);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
            holder.tvTotalTime = (TextView) convertView.findViewById(R.id.tv_total_time);
            holder.ivHeader = (ImageView) convertView.findViewById(R.id.iv_header);
            holder.tv_add_project = (TextView) convertView.findViewById(R.id.tv_add_project);
            // delete and detail are null when the row has no such views, and the null checks
            // further down allow for that.
            holder.delete = (Button) convertView.findViewById(R.id.delete);
            holder.detail = (Button) convertView.findViewById(R.id.detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProjectListsInfo.ProjectListEntity projectEntity = mData.get(position);

        //项目logo
        ImageLoader.getInstance().displayImage(ImageURLUtil.getRealURLPath(projectEntity.getLogo()), holder.ivHeader, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));
        //项目名称
        holder.tvTitle.setText(projectEntity.getName());

        //项目工期
        String time = "工期：" + projectEntity.getTimeLimit() + "个月";
        // Built by string concatenation, so a null time limit shows as the text null.
        holder.tvTotalTime.setText(time);

        //项目开始时间
        // The start time must be a numeric string of epoch milliseconds, or Long.valueOf throws.
        holder.tvStartTime.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(projectEntity.getStartTime())));

        // Statuses "1" and "2" get a white background; every other value, empty included, gets
        // light grey. The color is set on every bind because recycled rows keep their previous
        // color.
        if ("1".equals(projectEntity.getStaffStatus()) || "2".equals(projectEntity.getStaffStatus())) {

            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_light1));
        }

        // An empty or null status hides the badge before any parsing happens; a non-numeric status
        // would make parseInt throw.
        if (TextUtils.isEmpty(projectEntity.getStaffStatus())) {
            holder.tv_add_project.setVisibility(View.GONE);
        } else {
            // Statuses 0 and 1 hide the badge, while 2, 3 and 4 show it with their own label on
            // the same yellow background. Any other number leaves the badge as this recycled row
            // last had it.
            switch (Integer.parseInt(projectEntity.getStaffStatus())) {

                case 0:
                    holder.tv_add_project.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.tv_add_project.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.tv_add_project.setVisibility(View.VISIBLE);
                    holder.tv_add_project.setText("审核中");
                    holder.tv_add_project.setBackgroundResource(R.drawable.radius_yellow);
                    break;
                case 3:
                    holder.tv_add_project.setVisibility(View.VISIBLE);
                    holder.tv_add_project.setText("已拒绝");
                    holder.tv_add_project.setBackgroundResource(R.drawable.radius_yellow);
                    break;
                case 4:
                    holder.tv_add_project.setVisibility(View.VISIBLE);
                    holder.tv_add_project.setText("已删除");
                    holder.tv_add_project.setBackgroundResource(R.drawable.radius_yellow);
                    break;
            }

        }

        // Only set when the row actually contains a delete button.
        if (holder.delete != null) {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is where the row was bound; the delete takes that row at once
                    loadDeleteData(projectEntity.getId(), position);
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
        TextView tvTitle, tvStartTime, tvTotalTime, tv_add_project;
        ImageView ivHeader;
        Button delete;
        Button detail;
    }

    /**
     * 添加新数据
     */
    public void addData(List<ProjectListsInfo.ProjectListEntity> projectList) {
        // Clearing and refilling keeps the same list object, which the caller still holds.
        mData.clear();
        mData.addAll(projectList);
        notifyDataSetChanged();
    }

    /**
     * @说明: 删除项目
     */
    public void loadDeleteData(final String projectId, final int position) {

        // Looked up before the request is built, so an out-of-range position throws here and no
        // request is sent.
        final ProjectListsInfo.ProjectListEntity project = mData.get(position);
        JSONObject jsonObject = new JSONObject();
        // The body is a JSON object with the single field id, for example {"id":"42"}.
        jsonObject.put("id", projectId);

        // Nothing in the list changes until the server answers and onSuccess runs.
        HttpHelper.needloginPost("/project/myProjectDelete.json", mContext, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {

                // the row itself, not its position: other rows may have gone meanwhile
                mData.remove(project);
                notifyDataSetChanged();
                ToastUtils.toastShort(mContext, "删除成功");

                //通知其它地方已修改
                ProjectEvent projectEvent = new ProjectEvent();
                // Mode 1 is what this adapter sends for a deletion, and the project id lets
                // listeners find the matching entry.
                projectEvent.setMode(1);
                projectEvent.setProjectId(projectId);
                EventBus.getDefault().post(projectEvent);

            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // Falls back to a generic failure text when the server sends no message.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.toastShort(mContext, "删除失败");
                } else {
                    ToastUtils.toastShort(mContext, msg);
                }
            }
        });
    }
}

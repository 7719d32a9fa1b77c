/*
 * Serves a list of page views supplied by the caller to a recycling pager. Each page gets a done
 * or not-done state icon, and tapping a page's logo opens the screen for that page. The completion
 * flags are one int, read from ShareUtils in the constructor and replaced through upComplete; page
 * n counts as done when bit n is set. Every refresh goes through the overridden
 * notifyDataSetChanged, which sets mChildCount so that the next getCount() calls to
 * getItemPosition return POSITION_NONE and the pager rebuilds those pages with fresh icons.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calranor.worker.R;
import com.calranor.worker.activity.PersonalAuthActivity;
import com.calranor.worker.activity.PersonalInfoActivity;
import com.calranor.worker.activity.ProjectListsActivity;
import com.calranor.worker.activity.RelationAddActivity;
import com.calranor.worker.activity.TrainAndCertificateActivity;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.widgets.widgetadapter.RecyclingPagerAdapter;

import java.util.List;

/**
 * @descrip 个人信息的轮播的adapter
 */
public class PersonalInfoPagerAdapter extends RecyclingPagerAdapter {

    private List<View> mList;
    /**
     * Counts how many more getItemPosition calls must return POSITION_NONE. It is reset to the
     * page count on each notifyDataSetChanged.
     */
    private int mChildCount;
    private Context mContext;
    /**
     * Bit n set means page n is complete; for example, 5 (binary 101) marks pages 0 and 2 as done.
     */
    private int complete = 0;//各项资料的完成状态（按位），默认为0

    public PersonalInfoPagerAdapter(Context context, List<View> list) {
        mList = list;
        mContext = context;
        complete = ShareUtils.getUserComplete(mContext);
    }

    /**
     * @Description :更新完成状态
     */
    public void upComplete(int newComplete) {
        // Skipping an unchanged value avoids rebuilding every page when nothing differs.
        if (complete != newComplete) {
            complete = newComplete;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Each call uses up one unit of the countdown. After a refresh with 5 pages, the first 5
        // queries return POSITION_NONE and later ones fall back to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;
        if (convertView != mList.get(position)) {
            // The page views are supplied by the caller, not inflated here, so position n always
            // shows mList.get(n), whatever page the recycler hands back.
            convertView = mList.get(position);
            viewHolder = new ViewHolder();
            viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            viewHolder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            convertView.setTag(viewHolder);
        } else {
            // Reached only when the recycler hands back this same page, whose holder was tagged on
            // an earlier bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A new listener is set on each bind and captures this position, so a tap opens the screen
        // for this page.
        viewHolder.iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToDetailActivity(position);
            }
        });
        // temp is 2 to the power of position, the bit mask for this page. Position 3 gives 8, so
        // complete = 12 (binary 1100) shows page 3 as done and page 2 as done too.
        int temp = getPower(2, position);
        if ((complete & temp) == temp) {
            viewHolder.iv_state.setImageResource(R.mipmap.item_personal_info_state_00);
        } else {
            viewHolder.iv_state.setImageResource(R.mipmap.item_personal_info_state_01);
        }

        return convertView;
    }

    /**
     * Recursive integer power for non-negative n; getPower(2, 3) is 2 * 2 * 2 = 8.
     */
    private int getPower(int x, int n) {
        if (n == 0) {
            return 1;
        } else if (n == 1) {
            return x;
        } else {
            return x * getPower(x, n - 1);
        }
    }

    /**
     * Maps a page index to its screen; a tap on a page at index 5 or above does nothing.
     */
    private void goToDetailActivity(int position) {

        switch (position) {
            case 0://个人信息
                Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                mContext.startActivity(intent);
                break;
            case 1://我的项目
                Intent intent1 = new Intent(mContext, ProjectListsActivity.class);
                mContext.startActivity(intent1);
                break;
            case 2://我的培训
                Intent intent2 = new Intent(mContext, TrainAndCertificateActivity.class);
                mContext.startActivity(intent2);
                break;
            case 3://团队模块
                RelationAddActivity.actionStart(mContext);
                break;
            case 4:
                PersonalAuthActivity.actionStart(mContext);
                break;

        }
    }

    static class ViewHolder {
        ImageView iv_logo;
        ImageView iv_state;

    }

    @Override
    public void notifyDataSetChanged() {
        // Set before the super call so the countdown is already in place when the pager asks
        // getItemPosition about its current pages.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * 添加新数据
     */
    public void addAll(List<View> data) {
        // Clears and refills the caller's list object itself, so the caller sees the new contents
        // too.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

}

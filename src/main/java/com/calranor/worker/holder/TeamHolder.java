/*
 * Shows one team membership as a list row: the team logo, name, project name, a member count with
 * the number in red, and a state badge. initView inflates the row and binds the view fields, and
 * refreshView then fills them from mData, so initView must run first. The row's background and
 * click behaviour follow the membership status. Statuses 1 and 2 get a white background and any
 * other status light grey. Only status 1 opens the team detail screen, while 2, 3 and 4 show a
 * toast instead.
 */
package com.calranor.worker.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.activity.PersonalTeamDetailActivity;
import com.calranor.worker.entity.TeamInfo;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamHolder extends BaseHolder<TeamInfo> {
    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_team_project)
    TextView tvTeamProject;
    @Bind(R.id.tv_team_count)
    TextView tvTeamCount;
    @Bind(R.id.tv_state)
    TextView tvState;
    private ImageLoader imageLoader;
    private DisplayImageOptions logoConfig;
    private View rootView;
    private Context context;
    private String peopleNum;

    /**
     * The image loader and logo display options are set up once here and reused on every refresh.
     */
    public TeamHolder(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        logoConfig = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    @Override
    public void refreshView() {
        if (mData.getStatus().equals("1") || mData.getStatus().equals("2")) {
            rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            rootView.setBackgroundColor(context.getResources().getColor(R.color.grey_light1));
        }
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getTeamLogo()), ivAvater, logoConfig);
        tvTeamName.setText(mData.getTeamName());
        // The red span runs from 0 to length minus 1, so it skips only the last character. For a
        // team of 12 the text "12 人" is length 4, so "12 " turns red and "人" keeps the default
        // colour.
        peopleNum = mData.getTeamNumber() + " 人";
        SpannableString ss = new SpannableString(peopleNum);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_text)), 0, peopleNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置文字的前景色
        tvTeamCount.setText(ss);
        tvTeamProject.setText(mData.getProjectName());
        // Project status is checked before membership status: a project status of 0 or -1 shows a
        // grey badge whatever the membership is. Only otherwise does membership 1 hide the badge
        // and 2, 3 or 4 show a yellow one. Any other combination leaves the badge's visibility,
        // text and background as an earlier refresh of this holder set them.
        if (mData.getProjectStatus().equals("0")) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("未开始");
            tvState.setBackgroundResource(R.drawable.radius_gray);
        } else if (mData.getProjectStatus().equals("-1")) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("曾经参与");
            tvState.setBackgroundResource(R.drawable.radius_gray);
        } else if (mData.getStatus().equals("1")) {
            tvState.setVisibility(View.GONE);
        } else if (mData.getStatus().equals("2")) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("审核中");
            tvState.setBackgroundResource(R.drawable.radius_yellow);
        } else if (mData.getStatus().equals("3")) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("已拒绝");
            tvState.setBackgroundResource(R.drawable.radius_yellow);
        } else if (mData.getStatus().equals("4")) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("已删除");
            tvState.setBackgroundResource(R.drawable.radius_yellow);
        }
        // A new listener is attached on each refresh and reads mData when tapped, so it acts on
        // the item the holder holds at click time; statuses other than 1 to 4 do nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.getStatus().equals("1")) {
                    PersonalTeamDetailActivity.actionStart(context, mData.getTeamId());
                } else if (mData.getStatus().equals("2")) {
                    ToastUtils.toastShort(context, "审核中，暂时不可以查看");
                } else if (mData.getStatus().equals("3")) {
                    ToastUtils.toastShort(context, "审核拒绝，不可以查看详情");
                } else if (mData.getStatus().equals("4")) {
                    ToastUtils.toastShort(context, "已经被班组长删除，不可以查看详情");
                }
            }
        });
    }

    @Override
    public View initView() {
        // rootView is kept because refreshView sets its background and click listener.
        rootView = inflate(R.layout.item_team_total);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}

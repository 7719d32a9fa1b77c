/*
 * Shows one team the user belongs to, with logo, name, project, member count and the user's role,
 * and routes a tap to a sign-in screen that depends on that role. initView inflates item_sign_team
 * during BaseHolder's constructor, before this class's constructor sets the context, loader and
 * logo options. refreshView then runs on each setData and reinstalls the row's click listener with
 * the current item's values.
 */
package com.calranor.worker.holder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.activity.SignActivity;
import com.calranor.worker.activity.SignLeaderActivity;
import com.calranor.worker.entity.MyTeamInfo;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyTeamHolder extends BaseHolder<MyTeamInfo.TeamEntity> {

    private View rootView;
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
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Built once per holder with p_touxiang as the placeholder and reused on every refresh.
     */
    private DisplayImageOptions logoConfig;
    /**
     * Holds the count text built in refreshView.
     */
    private String peopleNum;

    public MyTeamHolder(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        logoConfig = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.p_touxiang);
    }

    @Override
    public void refreshView() {
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getTeamLogo()), ivAvater, logoConfig);
        tvTeamName.setText(mData.getTeamName());
        // The count is followed by a space and the unit 人.
        peopleNum = mData.getNumber() + " 人";
        SpannableString spannableString = new SpannableString(peopleNum);
        // The span ends one character short, so everything but the final 人 is red: for 12 members
        // the text 12 人 has length 4, the span runs from 0 to 3 exclusive and covers 1, 2 and the
        // space.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_text)), 0, peopleNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTeamCount.setText(spannableString);
        tvTeamProject.setText(mData.getProjectName());
        // Leaders are labelled 班长 and members 成员; the same flag picks the screen opened on tap.
        final boolean isLeader = mData.isIsLeader();
        if (isLeader) {
            tvState.setText("班长");
        } else {
            tvState.setText("成员");
        }
        // Values are copied into finals so the listener keeps this item's data; because the
        // listener is replaced on every refresh, a reused holder opens the screen for its newest
        // item.
        final String teamId = mData.getTeamId();
        final String projectId = mData.getProjectId();
        final String teamName = mData.getTeamName();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaders go to SignLeaderActivity and other members straight to SignActivity;
                // both receive the team id, project id and team name under the same three extra
                // keys.
                if (isLeader) {
                    //班长界面
                    Intent intent = new Intent(context, SignLeaderActivity.class);
                    intent.putExtra("signTeamId", teamId);
                    intent.putExtra("signProjectId", projectId);
                    intent.putExtra("signTeamName", teamName);
                    context.startActivity(intent);
                } else {
                    //成员直接进入签到界面
                    Intent intent = new Intent(context, SignActivity.class);
                    intent.putExtra("signTeamId", teamId);
                    intent.putExtra("signProjectId", projectId);
                    intent.putExtra("signTeamName", teamName);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_sign_team);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}

/*
 * Shows the detail of one rights application. initView reads applyId and projectId from the
 * launching intent and calls loadData. On success, loadData parses the reply into an
 * ApplyDetailInfo and hands it to refreshUI. refreshUI fills the project header, keeps the rights
 * entries whose status is 0 to 3 in rightsEntityList, and colours a three-stage progress bar by
 * the highest status it sees. The radio handler in setListener then shows entry 0, 1 or 2 of that
 * list for the first, second or third stage.
 */
package com.calranor.worker.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.ApplyDetailInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.DataFormat;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**申请维权详情
 */
public class ApplyRightDetailActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_back, btn_right;
    private TextView tv_single, tv_result;
    private TextView tv_title, tv_start_time, tv_total_time, tv_type, tv_time, tv_question, tv_detail;
    private TextView tv_line1, tv_line2, tv_line3;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageView iv_header;
    /**
     * Both are overwritten in initView by the intent extras, and getStringExtra returns null when
     * an extra is absent.
     */
    private String applyId = "", projectId = "";
    private RadioGroup rg_progress;
    private RadioButton rb_01, rb_02, rb_03;
    private View view_01, view_02, ll_top;
    /**
     * Filled only by refreshUI, in server order, with the entries whose status is 0, 1, 2 or 3.
     * The radio handler reads its indexes 0, 1 and 2 as the three stages, and no shown code clears
     * it, so each refreshUI call appends.
     */
    private List<ApplyDetailInfo.RightsEntity> rightsEntityList;
    private ApplyDetailInfo detailInfo;


    @Override
    public void initView() {
        setContentView(R.layout.activity_apply_right_detail);
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("受理详情");
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_total_time = (TextView) findViewById(R.id.tv_total_time);
        rg_progress = (RadioGroup) findViewById(R.id.rg_progress);
        rb_01 = (RadioButton) findViewById(R.id.rb_01);
        rb_02 = (RadioButton) findViewById(R.id.rb_02);
        rb_03 = (RadioButton) findViewById(R.id.rb_03);
        view_01 = findViewById(R.id.view_01);
        view_02 = findViewById(R.id.view_02);
        tv_line1 = (TextView) findViewById(R.id.tv_line1);
        tv_line2 = (TextView) findViewById(R.id.tv_line2);
        tv_line3 = (TextView) findViewById(R.id.tv_line3);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        ll_top = findViewById(R.id.ll_top);
        tv_result = (TextView) findViewById(R.id.tv_result);
        // 申请结果 (application result) stays as the label unless refreshUI meets an entry with status
        // 2 or 3.
        tv_result.setText("申请结果");
        rightsEntityList = new ArrayList<ApplyDetailInfo.RightsEntity>();
        // Both extras come from the caller's intent, and loadData runs immediately, so the request
        // starts as soon as the views have been found.
        applyId = getIntent().getStringExtra("applyId");
        projectId = getIntent().getStringExtra("projectId");
        loadData(projectId, applyId);

    }

    /**
     * Sends projectId, and applyId under the key id, as a JSON body through needloginPost.
     * onFailure is empty, so an error leaves the screen with only the texts set in initView.
     */
    public void loadData(String projectId, String applyId) {
        String url = "/rights/rightsHistoryDataial.json";
        JSONObject params = new JSONObject();
        params.put("projectId", projectId);
        params.put("id", applyId);
        HttpHelper.needloginPost(url, ApplyRightDetailActivity.this, params.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int statusCode, String message, JSONObject result) {
                // A null result skips refreshUI entirely, leaving the header, progress bar and top
                // panel as laid out.
                if (result != null) {
                    detailInfo = FastJsonUtil.getObject(result.toJSONString(), ApplyDetailInfo.class);
                    refreshUI(detailInfo);
                }
            }

            @Override
            public void onFailure(int statusCode, String message, JSONObject result) {

            }

        });
    }


    public void refreshUI(ApplyDetailInfo detailInfo) {
        // Assumes getProject() is non-null. ImageURLUtil turns the logo path into a full URL,
        // which is loaded with the company-logo display options.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(detailInfo.getProject().getLogo()), iv_header, ImageLoaderConfigUtil.getCompanyLogoConfig());
        tv_title.setText(detailInfo.getProject().getName());
        // If getStartTime yields a string, it must be numeric, or Long.valueOf throws before the
        // date reaches DateUtil.toYDMSimple.
        tv_start_time.setText("起始：" + DateUtil.toYDMSimple(Long.valueOf(detailInfo.getProject().getStartTime())));
        tv_total_time.setText("工期：" + detailInfo.getProject().getTimeLimit() + "个月");
        // size counts every rights entry, including any with a status outside 0 to 3 that the loop
        // below does not add to rightsEntityList.
        int size = detailInfo.getRights().size();
        // progess ends as the highest status seen and picks the progress-bar case below. position
        // ends as the index of the last status-0 entry, or stays 0 when there is none. Example:
        // statuses 0, 1, 2 give progess 2, position 0 and the result text 申请成功 (application
        // succeeded).
        int progess = 0, position = 0;
        for (int i = 0; i < size; i++) {
            int status = DataFormat.convertToInt(detailInfo.getRights().get(i).getStatus(), 0);
            if (status > progess) {
                progess = status;
            }
            if (status == 0) {
                position = i;
                rightsEntityList.add(detailInfo.getRights().get(i));
            }
            if (status == 1) {
                rightsEntityList.add(detailInfo.getRights().get(i));
            }
            // Statuses 2 and 3 both overwrite the result label, so when several such entries
            // exist, the last one in the list decides between success and failure (申请失败).
            if (status == 2) {
                tv_result.setText("申请成功");
                rightsEntityList.add(detailInfo.getRights().get(i));
            }
            if (status == 3) {
                tv_result.setText("申请失败");
                rightsEntityList.add(detailInfo.getRights().get(i));
            }

        }
        // Case 0 greys both connectors and disables the second and third buttons. Case 1 lights
        // only the first connector and enables only the second button. Cases 2 and 3 light both
        // connectors and enable both buttons. A higher status matches no case and leaves the
        // layout's own state.
        switch (progess) {
            case 0:
                view_01.setBackgroundColor(getResources().getColor(R.color.grey2));
                view_02.setBackgroundColor(getResources().getColor(R.color.grey2));
                rb_02.setBackground(getResources().getDrawable(R.mipmap.apply_right_progress_10));
                rb_03.setBackground(getResources().getDrawable(R.mipmap.apply_right_progress_10));
                rb_02.setEnabled(false);
                rb_03.setEnabled(false);
                break;
            case 1:
                view_01.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                view_02.setBackgroundColor(getResources().getColor(R.color.grey2));
                rb_03.setBackground(getResources().getDrawable(R.mipmap.apply_right_progress_10));
                rb_02.setEnabled(true);
                rb_03.setEnabled(false);
                break;

            case 2:
                view_01.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                view_02.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                rb_02.setEnabled(true);
                rb_03.setEnabled(true);
                break;
            case 3:
                view_01.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                view_02.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                rb_02.setEnabled(true);
                rb_03.setEnabled(true);
                break;
        }
        // Needs at least one rights entry. The top panel then shows the rights name, date and
        // content of the entry at position, which is the last status-0 entry, or the first entry
        // when none has status 0.
        if (size > 0 && rightsEntityList.get(position) != null) {
            ll_top.setVisibility(View.VISIBLE);
            tv_type.setText(rightsEntityList.get(position).getRightsName());
            tv_time.setText(DateUtil.toYDMSimple(Long.valueOf(rightsEntityList.get(position).getRightsTime())));
            tv_question.setText("维权详情：");
            tv_detail.setText(rightsEntityList.get(position).getContent());
        }

    }

    /**
     * Needs initView to have run first, because btn_back and rg_progress are assigned there.
     */
    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
        rg_progress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both divider drawables are rebuilt on every check, and their bounds are set to
                // their minimum size because setCompoundDrawables draws with the bounds already on
                // the drawable. The checked stage gets the raised divider and the other two get
                // the flat one.
                Drawable in_up = getResources().getDrawable(R.mipmap.rights_line_tu);//对应的上部分隔线
                Drawable in_ping = getResources().getDrawable(R.mipmap.rights_line_ping);
                in_up.setBounds(0, 0, in_up.getMinimumWidth(), in_up.getMinimumHeight());
                in_ping.setBounds(0, 0, in_ping.getMinimumWidth(), in_ping.getMinimumHeight());
                switch (checkedId) {
                    case R.id.rb_01:
                        // If the list has no entry for this stage, the catch clears tv_detail
                        // instead of crashing.
                        try {
                            ll_top.setVisibility(View.VISIBLE);
                            tv_line1.setCompoundDrawables(null, null, null, in_up);
                            tv_line2.setCompoundDrawables(null, null, null, in_ping);
                            tv_line3.setCompoundDrawables(null, null, null, in_ping);
                            tv_type.setText(rightsEntityList.get(0).getRightsName());
                            tv_time.setText(DateUtil.toYDMSimple(Long.valueOf(rightsEntityList.get(0).getRightsTime())));
                            tv_question.setText("维权详情：");
                            tv_detail.setText(rightsEntityList.get(0).getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_detail.setText("");
                        }

                        break;
                    // The second and third stages hide the top panel and show only the content of
                    // list entries 1 and 2, under 受理详情 (acceptance details) and 结果详情 (result
                    // details).
                    case R.id.rb_02:
                        try {
                            ll_top.setVisibility(View.GONE);
                            tv_line1.setCompoundDrawables(null, null, null, in_ping);
                            tv_line2.setCompoundDrawables(null, null, null, in_up);
                            tv_line3.setCompoundDrawables(null, null, null, in_ping);
                            tv_question.setText("受理详情：");
                            tv_detail.setText(rightsEntityList.get(1).getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_detail.setText("");
                        }

                        break;
                    case R.id.rb_03:
                        try {
                            ll_top.setVisibility(View.GONE);
                            tv_line1.setCompoundDrawables(null, null, null, in_ping);
                            tv_line2.setCompoundDrawables(null, null, null, in_ping);
                            tv_line3.setCompoundDrawables(null, null, null, in_up);
                            tv_question.setText("结果详情：");
                            tv_detail.setText(rightsEntityList.get(2).getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_detail.setText("");
                        }

                        break;
                }
            }
        });
    }

    /**
     * Only the back button is registered with this listener, and it just closes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

        }
    }


}

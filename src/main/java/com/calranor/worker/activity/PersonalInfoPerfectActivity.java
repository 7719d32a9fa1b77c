/*
 * Shows profile-completion steps as a five-page swipeable carousel and asks the server for the
 * user's completion status each time the screen resumes, passing the result to the pager adapter.
 * The "isFirst" intent extra decides how the user can leave. On a first login only a skip button
 * shows, and it leads to the main screen. Otherwise only a back button shows. If the status reply
 * has no completion field, the app closes its activities and opens the login screen.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.adapter.PersonalInfoPagerAdapter;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.AppManager;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.ClipViewPager;
import com.calranor.worker.widgets.ScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoPerfectActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_right, btn_back;
    private LayoutInflater inflater;
    private List<View> listViews;
    private ClipViewPager mViewPager;
    private PersonalInfoPagerAdapter mPagerAdapter;
    private TextView tv_single;

    /**
     * True only when the starting intent carries "isFirst" set to true; an intent without the
     * extra counts as not first.
     */
    private boolean isFirst = false;    //判断是否是首次登录

    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_info_perfect);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("个人资料");
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("跳过");
        btn_right.setOnClickListener(this);
        // On a first login only the skip button (跳过) is visible, so the user leaves by moving on
        // to the main screen; on later visits only the back button is visible.
        if (isFirst) {
            btn_back.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
        } else {
            btn_back.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.GONE);
        }
        mViewPager = (ClipViewPager) findViewById(R.id.viewpager);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Touches on the surrounding container are handed to the pager, so swipes that land on the
        // partly visible side pages outside the clipped pager still move it.
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        listViews = new ArrayList<>();
        // The adapter starts with an empty list and gets its pages later through addAll in
        // initData, so initData has to run after the adapter exists and is set on the pager.
        mPagerAdapter = new PersonalInfoPagerAdapter(PersonalInfoPerfectActivity.this, listViews);
        mViewPager.setAdapter(mPagerAdapter);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the status is requested on every resume, coming back from another screen
        // refreshes the completion state the pages show.
        loadData();
    }

    private void initData() {
        inflater = LayoutInflater.from(this);
        listViews = new ArrayList<>();
        listViews.add(inflater.inflate(R.layout.item_personal_info_one, null));
        listViews.add(inflater.inflate(R.layout.item_personal_info_two, null));
        listViews.add(inflater.inflate(R.layout.item_personal_info_three, null));
        listViews.add(inflater.inflate(R.layout.item_personal_info_four, null));
        listViews.add(inflater.inflate(R.layout.item_personal_info_five, null));
        // With five pages the limit is 5 - 1 = 4, so every page stays built and none is recreated
        // while swiping.
        mViewPager.setOffscreenPageLimit(listViews.size() - 1);
        mPagerAdapter.addAll(listViews);
    }

    //请求数据
    public void loadData() {
        HttpHelper.needloginPost("/user/completeStatus.json", PersonalInfoPerfectActivity.this, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // A null reply, or one without a "complete" field, is treated as a deleted account
                // (toast "用户已删除"): AppManager closes the app's activities and the login screen is
                // opened.
                if (data != null && data.containsKey("complete")) {
                    mPagerAdapter.upComplete(data.getInteger("complete"));
                } else {//用户查询失败 返回首页.跳转登录页面
                    ToastUtils.toastShort(context, "用户已删除");
                    AppManager.getInstance().AppExit(context);
                    OpenActivity(LoginActivity.class);
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
            }
        });
    }

    @Override
    public void setListener() {
        // The page-change callbacks only log scroll position, offset, selected page and scroll
        // state.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.e(TAG, "position=" + position + "-----positionOffset=" + positionOffset + "----positionOffsetPixels=" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e(TAG, "position=" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.e(TAG, "state=" + state);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // Finishing right after starting MainActivity keeps this screen off the back
                // stack, so pressing back on the main screen does not return here.
                Intent i = new Intent(PersonalInfoPerfectActivity.this, MainActivity.class);
                startActivity(i);
                finish();
                break;
        }
    }
}

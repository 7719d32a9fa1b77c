/*
 * Hosts two tabs for one project, switching a fragment container between ProjectProtecedFragment
 * and ProjectStructureFragment from a radio group. initView reads the "projectId" extra into a
 * shared Bundle under "Id" and commits the first fragment. setListener then swaps in a newly
 * created fragment, with that same Bundle, each time the checked tab changes. The right button is
 * shown with the first tab, hidden with the second, and exposed through getBtn_right.
 */
package com.calranor.worker.activity.superior;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calranor.worker.R;
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.entity.ProjectDetailInfo;
import com.calranor.worker.fragment.superior.ProjectProtecedFragment;
import com.calranor.worker.fragment.superior.ProjectStructureFragment;
import com.calranor.worker.utils.CommonTools;

public class CompanyProjectDetailActivity extends BaseActivity implements View.OnClickListener {

    private ProjectDetailInfo.ProjectEntity detailInfo;
    private String projectId;
    private Button btn_back;
    private Button btn_right;
    /**
     * Set to true in initView and not cleared anywhere in this class, so it only gates the right
     * button's visibility toggling in the tab listener.
     */
    private boolean isShowChanger = false;

    /**
     * Public accessor for the right-hand "修改" button so code outside this activity can reach it;
     * this class sets no click listener on it.
     */
    public Button getBtn_right() {
        return btn_right;
    }

    private RadioGroup rg_group;
    private ProjectProtecedFragment protecedFragment;
    private ProjectStructureFragment structureFragment;
    private FragmentManager manager;
    private FragmentTransaction tran;
    /**
     * Arguments shared by both fragments; built once in initView, so every fragment instance
     * receives the same "Id".
     */
    private Bundle bundle;
    private RadioButton rb_left;
    private RadioButton rb_right;

    @Override
    public void initView() {
        setContentView(R.layout.activity_company_project);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("修改");
        isShowChanger = true;
        btn_right.setVisibility(View.VISIBLE);
        btn_back = (Button) findViewById(R.id.btn_back);
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        rg_group.setVisibility(View.VISIBLE);
        rg_group.setBackgroundResource(R.mipmap.zixuan_product);

        rb_left = (RadioButton) findViewById(R.id.rb_left);
        rb_left.setText("项目维护");

        rb_right = (RadioButton) findViewById(R.id.rb_right);
        rb_right.setText("项目成员");

        CommonTools.setPressStyle(btn_right);
        CommonTools.setPressStyle(rg_group);

        //获取项目Id
        projectId = getIntent().getStringExtra("projectId");

        //初始化默认状态
        bundle = new Bundle();
        // Stored under "Id", the key given to the fragments, which differs from the intent extra's
        // "projectId".
        bundle.putString("Id", projectId);
        manager = getSupportFragmentManager();
        tran = manager.beginTransaction();
        protecedFragment = new ProjectProtecedFragment();
        protecedFragment.setArguments(bundle);
        // The first tab's fragment is shown at startup without any check event, so the listener is
        // not involved in the initial state.
        tran.replace(R.id.content, protecedFragment);
        tran.commit();

    }


    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch creates a new fragment instead of reusing the stored one, so
                // switching tabs rebuilds the page from the Bundle.
                switch (checkedId) {
                    case R.id.rb_left:
                        if (isShowChanger)
                            btn_right.setVisibility(View.VISIBLE);
                        // The two image pairs mark the selected tab: the plain set for the left
                        // tab, the set ending in 1 for the right tab.
                        rb_left.setBackgroundResource(R.mipmap.index_option_left);
                        rb_right.setBackgroundResource(R.mipmap.index_option_right);
                        tran = manager.beginTransaction();
                        protecedFragment = new ProjectProtecedFragment();
                        protecedFragment.setArguments(bundle);
                        tran.replace(R.id.content, protecedFragment);
                        break;
                    case R.id.rb_right:
                        if (isShowChanger)
                            btn_right.setVisibility(View.GONE);
                        rb_left.setBackgroundResource(R.mipmap.index_option_left1);
                        rb_right.setBackgroundResource(R.mipmap.index_option_right1);
                        tran = manager.beginTransaction();
                        structureFragment = new ProjectStructureFragment();
                        structureFragment.setArguments(bundle);
                        tran.replace(R.id.content, structureFragment);
                        break;
                }
                // commitAllowingStateLoss lets a tab switch commit even after state has been
                // saved, at the cost of that change not being restored; the startup transaction
                // uses plain commit.
                tran.commitAllowingStateLoss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}

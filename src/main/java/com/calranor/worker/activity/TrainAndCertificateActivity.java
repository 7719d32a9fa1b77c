/*
 * Hosts two tabs in fl_container, training and certificates, switched by a two-button radio group.
 * initView commits a TrainFragment as the first page. After that, each checked-change swaps the
 * button backgrounds, builds a new fragment for the chosen tab and replaces the container content.
 * The fragment manager and the current transaction are static fields shared by initView and the
 * listener.
 */
package com.calranor.worker.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calranor.worker.R;
import com.calranor.worker.fragment.CertificateFragment;
import com.calranor.worker.fragment.TrainFragment;

public class TrainAndCertificateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so a single transaction reference is shared across instances. It is reassigned with
     * beginTransaction before each replace, because a committed transaction cannot be committed
     * again.
     */
    private static FragmentTransaction tran;
    private static FragmentManager manager;

    //页面头控件
    private Button btn_back,btn_right;
    private RadioGroup rg_group;
    private RadioButton rb_left,rb_right;

    private TrainFragment trainFragment;
    private CertificateFragment certificateFragment;

    @Override
    public void initView() {

        setContentView(R.layout.activity_train_certificate);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        rg_group.setBackgroundResource(R.mipmap.radio_left);
        rg_group.setVisibility(View.VISIBLE);
        rb_left = (RadioButton) findViewById(R.id.rb_left);
        rb_left.setText("参加培训");
        rb_right = (RadioButton) findViewById(R.id.rb_right);
        rb_right.setText("培训证书");

        manager = getSupportFragmentManager();
        tran = manager.beginTransaction();
        trainFragment = new TrainFragment();
        tran.replace(R.id.fl_container,trainFragment);
        // Training is the initial page, matching the left button's label.
        tran.commit();

    }

    @Override
    public void setListener() {

        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_left:
                        rb_left.setBackgroundResource(R.mipmap.index_option_left);
                        rb_right.setBackgroundResource(R.mipmap.index_option_right);
                        tran = manager.beginTransaction();
                        // A new fragment is built on every switch, so the previous tab's fragment
                        // and its state are not reused.
                        trainFragment = new TrainFragment();
                        tran.replace(R.id.fl_container, trainFragment);

                        break;
                    case R.id.rb_right:
                        tran = manager.beginTransaction();
                        rb_left.setBackgroundResource(R.mipmap.index_option_left1);
                        rb_right.setBackgroundResource(R.mipmap.index_option_right1);
                        certificateFragment = new CertificateFragment();
                        tran.replace(R.id.fl_container, certificateFragment);
                        break;

                }
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // has been saved, at the cost of that change being lost on restore.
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

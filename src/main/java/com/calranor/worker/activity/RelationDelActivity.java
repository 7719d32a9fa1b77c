/*
 * A screen that only shows the activity_relation_del layout: onCreate sets it, and initView and
 * setListener are empty.
 */
package com.calranor.worker.activity;

import android.os.Bundle;

import com.calranor.worker.R;

public class RelationDelActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_del);
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void setListener() {
        
    }
}

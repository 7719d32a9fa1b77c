/*
 * Sets the activity_phonenum_verify layout as its content and attaches no listeners, because
 * setListener is empty.
 */
package com.calranor.worker.activity;

import com.calranor.worker.R;

public class PhonenumVerifyActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_phonenum_verify);
    }

    @Override
    public void setListener() {

    }
}

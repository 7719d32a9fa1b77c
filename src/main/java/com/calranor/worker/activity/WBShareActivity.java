package com.calranor.worker.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博回调用的
 */
public class WBShareActivity extends WBShareCallBackActivity {
}

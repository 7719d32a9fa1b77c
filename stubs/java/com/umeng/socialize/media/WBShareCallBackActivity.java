// Stands in for com.umeng.socialize.media.WBShareCallBackActivity from the Umeng social SDK: the activity Weibo
// returns to after a share. The stand-in shares nothing, so it only closes itself.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

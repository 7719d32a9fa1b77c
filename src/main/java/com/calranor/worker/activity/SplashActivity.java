/*
 * Shows a full-screen splash with an animated logo and slogan, starts the push service, and after
 * two seconds routes onward through mHandler. The stored install flag picks the message. Installed
 * users go to the main screen if logged in, or to login otherwise. A first launch goes to the
 * guide and sets the flag, so the next launch takes the other path.
 */
package com.calranor.worker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushManager;
import com.calranor.worker.R;
import com.calranor.worker.utils.AnimationCustumUtils;
import com.calranor.worker.utils.ShareUtils;

public class SplashActivity extends Activity {
	private static final int GO_MAIN = 1000;
	private static final int GO_GUIDE = 3000;
	private final int SPLASH_DISPLAY_LENGHT = 2000;

	private View iv_slogan,ll_logo;

	private Handler mHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == GO_MAIN) {
			if (ShareUtils.getUserIsLogin(SplashActivity.this)) {
				Intent i = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(i);

			}else {
				Intent i = new Intent(SplashActivity.this, LoginActivity.class);
				startActivity(i);
			}
			// Finishing removes the splash from the back stack, so Back from the next screen does
			// not return here.
			finish();
			} else if(msg.what == GO_GUIDE){
			// Setting the install flag here makes iSUserInstall true on later launches, so the
			// guide branch is taken only until this runs once.
			ShareUtils.SetUserInstall(SplashActivity.this, true);
			Intent i = new Intent(SplashActivity.this, GuideActivity.class);
			startActivity(i);
			finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//去掉Activity上面的状态栏 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.splash);
		// Both paths wait SPLASH_DISPLAY_LENGHT (2000 ms), which lets the animations started below
		// play before navigating.
		if (ShareUtils.iSUserInstall(this)) {
			mHandler.sendEmptyMessageDelayed(GO_MAIN, SPLASH_DISPLAY_LENGHT);
		} else {
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DISPLAY_LENGHT);
		}
		ll_logo = findViewById(R.id.ll_logo);
		iv_slogan = findViewById(R.id.iv_slogan);
		AnimationCustumUtils.upAndShadow(ll_logo);
		AnimationCustumUtils.leftAndShadow(iv_slogan);

		PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

/*
 * Gives every screen the same startup order: onCreate stores the context, registers the activity
 * with AppManager, then calls initView before setListener. Subclasses must therefore bind their
 * views in initView, because setListener runs straight after it. onDestroy unregisters the
 * activity again. The class also offers intent helpers, one reusable centred ProgressBar attached
 * to a chosen FrameLayout or to the content view, and hiding the soft keyboard.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calranor.worker.utils.AppManager;

/**
 * Activity基类：onCreate中依次调用initView、setListener，并提供加载框与页面跳转
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context context;
    protected String TAG = getClass().getSimpleName();
    // 加载框挂载的容器，未设置时挂到整个内容区
    private FrameLayout progressContainer;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getInstance().addActivity(this);
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 初始化布局（setContentView、绑定控件）
     */
    abstract public void initView();

    /**
     * 设置监听
     */
    abstract public void setListener();

    public void OpenActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void OpenActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 指定加载框显示在哪个容器上
     */
    public void setProgress(FrameLayout container) {
        // Detaches the bar first, so it is never left showing in the old container.
        endProgress();
        progressContainer = container;
    }

    public void startProgress() {
        // An attached bar is already showing, so returning here keeps repeated calls from adding
        // it twice.
        if (progressBar != null && progressBar.getParent() != null) {
            return;
        }
        ViewGroup parent = progressContainer;
        if (parent == null) {
            parent = (ViewGroup) findViewById(android.R.id.content);
        }
        if (parent == null) {
            return;
        }
        // The ProgressBar is created once and reused by every later start and end pair.
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
        }
        parent.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void endProgress() {
        // Only detaches the bar and keeps the instance; calling this when nothing is showing does
        // nothing.
        if (progressBar != null && progressBar.getParent() != null) {
            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        }
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

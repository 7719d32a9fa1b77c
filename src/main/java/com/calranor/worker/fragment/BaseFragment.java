/*
 * Gives each fragment built on it the host Activity, a shared image loader, a log tag and a
 * spinner drawn over the Activity's content area. startProgress adds one reused ProgressBar,
 * centred in the content frame, and endProgress removes it. Both touch views, so they must run on
 * the UI thread.
 */
package com.calranor.worker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fragment基类：宿主Activity、图片加载器、页面跳转与加载框
 */
public class BaseFragment extends Fragment {
    protected Activity mContext;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Taken from the runtime class, so a CertificateFragment logs as "CertificateFragment".
     */
    protected String TAG = getClass().getSimpleName();
    private ProgressBar progressBar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is null before attach, and nothing here clears it on detach.
        mContext = activity;
    }

    /**
     * support-v4 19.1.0 的Fragment没有getContext
     */
    public Context getContext() {
        return getActivity();
    }

    public void OpenActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 在宿主Activity的内容区上显示加载框（此时Fragment的View可能尚未返回）
     */
    public void startProgress() {
        // A second call while the bar is shown returns here, so the bar is never added twice.
        if (progressBar != null && progressBar.getParent() != null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Uses the Activity's content frame, so the spinner can appear even before this fragment's
        // own view exists.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        if (progressBar == null) {
            progressBar = new ProgressBar(activity);
        }
        // FrameLayout params carry the CENTER gravity that places the bar in the middle of the
        // content frame.
        parent.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void endProgress() {
        // Does nothing when the bar was never created or is already removed.
        if (progressBar != null && progressBar.getParent() != null) {
            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        }
    }
}

/*
 * Shows a project's structure page from the server in a ProgressWebView. The page address is built
 * from the project id in the fragment arguments and the stored user id, and it loads once each
 * time the view is created.
 */
package com.calranor.worker.fragment.superior;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.calranor.worker.R;
import com.calranor.worker.common.Constants;
import com.calranor.worker.fragment.BaseFragment;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.widgets.ProgressWebView;

public class ProjectStructureFragment extends BaseFragment {
    private View view;
    private String projectid;//项目Id
    private ProgressWebView wv_show;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle. A missing "Id" key leaves projectid null, which string
        // concatenation puts into the address as the text null.
        projectid = getArguments().getString("Id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_project_structure, container, false);
        wv_show = (ProgressWebView) view.findViewById(R.id.wv_show);
        webViewseting();
        return view;
    }

    private void webViewseting() {
        // JavaScript and zoom are enabled before loadUrl, so the page loads with these settings
        // already in effect.
        WebSettings webSettings = wv_show.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        // The values are joined without URL encoding. For example, project 7 and user 42 give the
        // path /project/projectService.html?projectId=7&userId=42 after SERVER_STRUCTURE_URL.
        String url = Constants.SERVER_STRUCTURE_URL + "/project/projectService.html" +
                "?projectId=" + projectid + "&userId=" + ShareUtils.getUserId(mContext);
        LogUtil.i(TAG, url);
        wv_show.loadUrl(url);
    }
}

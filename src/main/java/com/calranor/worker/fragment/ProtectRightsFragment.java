/*
 * Rights-protection tab: a title bar, a short list of laws, a text block with two tappable links,
 * a hotline row and an apply button, each tap opening its own screen. onCreateView inflates the
 * layout, wires the views in initView, then requests the law list and the hotline once. onResume
 * requests the user's application history each time. That result decides whether the title-bar
 * button shows, and whether it opens a history list or one application's detail. All three
 * requests use HttpHelper.needloginPost and update views from their callbacks.
 */
package com.calranor.worker.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.activity.ApplyRightDetailActivity;
import com.calranor.worker.activity.ApplyRightsHistoryActivity;
import com.calranor.worker.activity.ProtectRightsApplyActivity;
import com.calranor.worker.activity.ProtectRightsHotLineActivity;
import com.calranor.worker.activity.ProtectRightsLawDetailActivity;
import com.calranor.worker.activity.ProtectRightsMoreLawsActivity;
import com.calranor.worker.activity.ProtectRightsXuZhi;
import com.calranor.worker.adapter.RightsLawsAdapter;
import com.calranor.worker.entity.ApplyRightsHistory;
import com.calranor.worker.entity.RightsLaws;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtectRightsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.btn_right)
    Button btnRight;

    private Button btn_back;
    private TextView tv_title;
    private Button btn_seting;

    private MyListView mlv_law;
    /**
     * Starts as the empty list handed to the adapter. After loading, this field points to the
     * server's list, while the rows reach the adapter through addData.
     */
    private List<RightsLaws.RightsEntity> laws;
    private RightsLaws rightsLaws;
    private RightsLawsAdapter rightsLawsAdapter;
    /**
     * Shows the R.string.rights text, with its two bracketed titles made clickable.
     */
    private TextView tv_textContent;

    private View lv_more;       // 更多维权法规
    private LinearLayout ll_hotline;    // 维权热线
    private TextView tv_phone_name;     //客服名
    private TextView tv_tel;            //维权电话
    private Button btn_protect;   //立即维权
    private Context mContext;
    private View view;
    /**
     * skip 0 with showNum 3 asks for the first three laws; neither value is changed anywhere in
     * this class.
     */
    private int skip = 0;
    private int showNum = 3;
    /**
     * Set from the latest history response. The two applyOnly ids are only filled when that
     * response holds exactly one entry.
     */
    private ApplyRightsHistory history;
    private String applyOnlyId = "";
    private String applyOnlyProjectId = "";
    /**
     * True when the last history load held two or more entries; it picks the btnRight target in
     * onClick.
     */
    private boolean isGoHistoryList = false;
    /**
     * Takes no arguments and sets no state; everything is built in onCreateView.
     */
    public static  ProtectRightsFragment newInstance(){
        return  new ProtectRightsFragment();
    }
    /**
     * Needs the view field assigned in onCreateView, since every lookup below searches it.
     */
    private void initView() {
        btn_back = (Button) view.findViewById(R.id.btn_back);
        btn_back.setVisibility(View.GONE);
        // btnRight carries @Bind, but this fragment never calls ButterKnife.bind, so it is looked
        // up by hand. btn_seting below is the same view, so the last setVisibility call wins until
        // history loads.
        btnRight = (Button) view.findViewById(R.id.btn_right);
        btnRight.setText("维权历史");
        btnRight.setVisibility(View.GONE);
        btnRight.setOnClickListener(this);
        tv_title = (TextView) view.findViewById(R.id.tv_single);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("维权");
        btn_seting = (Button) view.findViewById(R.id.btn_right);
        // btn_seting refers to the same view as btnRight, so the button starts hidden and only
        // loadRighsData makes it visible.
        btn_seting.setVisibility(View.GONE);
        mlv_law = (MyListView) view.findViewById(R.id.mlv_law);
        laws = new ArrayList<>();
        // The adapter starts empty; laodLawData later appends rows to it.
        rightsLawsAdapter = new RightsLawsAdapter(mContext, laws);
        mlv_law.setAdapter(rightsLawsAdapter);
        mlv_law.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's entity supplies the id passed as "lawId" to the detail screen.
                RightsLaws.RightsEntity str = (RightsLaws.RightsEntity) rightsLawsAdapter.getItem(position);
                Intent intent = new Intent(mContext, ProtectRightsLawDetailActivity.class);
                intent.putExtra("lawId", str.getId());
                mContext.startActivity(intent);
            }
        });
        tv_textContent = (TextView) view.findViewById(R.id.tv_textContent);
        String str = getString(R.string.rights);
        SpannableString spannableString = new SpannableString(str);
        // Each title is its own alternative and group, so every match fills exactly one group and
        // leaves the other null. For example, text with both titles gives two matches: the first
        // with only group 1 set, the second with only group 2.
        String regex = "(《重要告知》)|(《农民工权益保护》)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String str1 = matcher.group(1);
            String str2 = matcher.group(2);
            if (str1 != null) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#00c6ff"));
                        ds.setUnderlineText(true);
                    }
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(mContext, ProtectRightsXuZhi.class);
                        // The first title opens the notice screen with lawtype 1; the second title
                        // below uses 2.
                        intent.putExtra("lawtype", 1);
                        mContext.startActivity(intent);
                    }
                }, matcher.start(1), matcher.start(1) + str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (str2 != null) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#00c6ff"));
                        ds.setUnderlineText(true);
                    }
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(mContext, ProtectRightsXuZhi.class);
                        intent.putExtra("lawtype", 2);
                        mContext.startActivity(intent);
                    }
                }, matcher.start(2), matcher.start(2) + str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        tv_textContent.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tv_textContent.setMovementMethod(LinkMovementMethod.getInstance());
        lv_more = view.findViewById(R.id.lv_more);
        lv_more.setOnClickListener(this);
        ll_hotline = (LinearLayout) view.findViewById(R.id.ll_hotline);
        ll_hotline.setOnClickListener(this);
        tv_phone_name = (TextView) view.findViewById(R.id.tv_phone_name);
        tv_tel = (TextView) view.findViewById(R.id.tv_tel);
        btn_protect = (Button) view.findViewById(R.id.btn_protect);
        btn_protect.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mContext is taken from getActivity, which is already attached when onCreate runs.
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false resolves the root's layout params, leaving
        // the fragment manager to attach the view.
        view = inflater.inflate(R.layout.activity_protect_right, container, false);
        initView();
        laodLawData();
        // The law list and hotline load once per view creation. History is loaded in onResume, so
        // it is fetched again each time the tab resumes.
        laodHotLine(0);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        loadRighsData();
    }
    private void laodHotLine(int isBy) {
        String url = "/hotLine/hotLines.json";
        JSONObject param = new JSONObject();
        // The hotline request sends type 0, the value passed from onCreateView.
        param.put("type", isBy);
        HttpHelper.needloginPost(url, mContext, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    String name = data.getString("name");
                    // The name is shown with a trailing colon; for example, a name "Service" is
                    // displayed as "Service:".
                    tv_phone_name.setText(name + ":");
                    String tel = data.getString("phone");
                    tv_tel.setText(tel);
                } else {
                    ToastUtils.toastShort(mContext, "无数据");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(mContext, "网络异常");

            }
        });
    }

    private void laodLawData() {
        String url = "/rights/rightsHomepage.json";
        JSONObject param = new JSONObject();
        param.put("skip", skip);
        param.put("showNum", showNum);
        HttpHelper.needloginPost(url, mContext, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    // The response is parsed into RightsLaws, and its rights list is appended to
                    // the adapter. A new view creation builds a new adapter, so rows do not pile
                    // up across views.
                    rightsLaws = FastJsonUtil.getObject(data.toJSONString(), RightsLaws.class);
                    laws = rightsLaws.getRights();
                    rightsLawsAdapter.addData(laws);
                } else {
                    ToastUtils.toastShort(mContext, "无数据");
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(mContext, "网络异常");

            }
        });
    }

    private void loadRighsData() {
        // This request uses getActivity() as its context, not mContext.
        HttpHelper.needloginPost("/rights/rightsHistory.json", getActivity(), "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    // A parse or access error is printed and swallowed, leaving btnRight and the
                    // stored ids as they were.
                    try{
                        history = FastJsonUtil.getObject(data.toJSONString(), ApplyRightsHistory.class);
                        // A null or empty list hides the button. One entry keeps the detail
                        // target, for example that entry's id and projectId. Three entries set
                        // isGoHistoryList so the button opens the full list.
                        if(history!=null && history.getList()!=null && history.getList().size() != 0){
                            btnRight.setVisibility(View.VISIBLE);
                            if(1 == history.getList().size()){
                                isGoHistoryList = false;
                                applyOnlyId = history.getList().get(0).getId();
                                applyOnlyProjectId = history.getList().get(0).getProjectId();
                            }else{
                                isGoHistoryList = true;
                            }
                        }else{
                            btnRight.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // A failed history request shows a toast and leaves the button state unchanged.
                ToastUtils.toastShort(getActivity(),"请检查网络设置");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Four ids are handled here; any other id does nothing.
        switch (v.getId()) {
            case R.id.lv_more:
                Intent intent = new Intent(mContext, ProtectRightsMoreLawsActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ll_hotline:
                Intent intent_hot = new Intent(mContext, ProtectRightsHotLineActivity.class);
                mContext.startActivity(intent_hot);
                break;
            case R.id.btn_protect:
                Intent intent_protect = new Intent(mContext, ProtectRightsApplyActivity.class);
                mContext.startActivity(intent_protect);
                break;
            case R.id.btn_right:
                // With two or more applications this opens the history list. Otherwise it opens
                // the detail screen with the single application's id and project id stored by
                // loadRighsData.
                if(isGoHistoryList){
                    OpenActivity(ApplyRightsHistoryActivity.class);
                }else{
                    Intent intent_apply = new Intent(mContext, ApplyRightDetailActivity.class);
                    intent_apply.putExtra("applyId",applyOnlyId);
                    intent_apply.putExtra("projectId",applyOnlyProjectId);
                    mContext.startActivity(intent_apply);
                }

                break;
        }
    }
}

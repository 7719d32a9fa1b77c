/*
 * Shows a paged list of people from the user search endpoint, with pull-down and pull-up refresh
 * and a keyword search started by the keyboard's Enter key. Every load goes through searchload,
 * which posts the keyword, the skip offset and the page size. A request sent at offset zero
 * replaces the adapter's data, and any other request appends to it. skip, searchStr and isSearch
 * are shared by the key listener, the refresh listener and the cancel button, and each of them
 * resets or advances these values before calling searchload.
 */
package com.calranor.worker.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.adapter.SerarchPersonAdapter;
import com.calranor.worker.entity.SearchPerson;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalSearchActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_back;
    private EditText tv_search;
    private TextView iv_cancle;
    private PullToRefreshListView plv_person_list;


    private List<SearchPerson.UserEntity> users;
    private List<SearchPerson.UserEntity> searchUsers;
    private SerarchPersonAdapter serarchPersonAdapter;
    private SearchPerson searchperson;
    private boolean isSearch = false;//是否是搜索
    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                CommonTools.forceHideInput(context, tv_search);
                searchStr = tv_search.getText().toString().trim();
                // When Enter arrives as a down event and then an up event with text present, the
                // first only sets isSearch in the else branch and the second runs the search from
                // offset zero. So one press sends one request, and the cancel button appears once
                // that request is sent.
                if (isSearch && !searchStr.equals("")) {
                    isSearch = false;
                    skip = 0;
                    iv_cancle.setVisibility(View.VISIBLE);
                    searchload(searchStr, skip);
                } else if (searchStr.equals("")) {
                    plv_person_list.setMode(PullToRefreshBase.Mode.BOTH);
                    ToastUtils.toastShort(context, "请输入搜索内容");
                } else {
                    isSearch = true;
                }
                // Returning true consumes every Enter event, including those that only set the
                // flag.
                return true;
            }
            return false;
        }
    };
    /**
     * This is the offset for the next page. It resets to zero for a fresh list and grows by each
     * received page's size. With showNum at 30, a full first page makes it 30, and a later page of
     * 12 makes it 42.
     */
    private int skip = 0;
    private int showNum = 30;
    private String searchStr = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_personal);
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_search = (EditText) findViewById(R.id.tv_search);
        tv_search.setHint("搜索项目组人员");
        iv_cancle = (TextView) findViewById(R.id.iv_cancle);
        iv_cancle.setVisibility(View.GONE);
        iv_cancle.setFocusable(false);
        iv_cancle.setOnClickListener(this);
        plv_person_list = (PullToRefreshListView) findViewById(R.id.plv_person_list);
        // Image loading pauses while the list is scrolled or flung.
        plv_person_list.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        users = new ArrayList<>();
        searchUsers = new ArrayList<>();
        // The adapter starts with this empty list, and later responses hand their own lists to it.
        serarchPersonAdapter = new SerarchPersonAdapter(this, users);
        plv_person_list.setAdapter(serarchPersonAdapter);
    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
        tv_search.setOnKeyListener(onKeyListener);
        plv_person_list.setMode(PullToRefreshBase.Mode.BOTH);
        plv_person_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                skip = 0;
                searchload(searchStr, skip);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // This loads from the current offset, so the result is appended to the rows
                // already shown.
                searchload(searchStr, skip);
            }
        });
        // The first load uses offset zero and an empty keyword.
        searchload(searchStr, skip);
    }

    public void searchload(String keyword, int skipNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", keyword);
        jsonObject.put("skip", skipNum);
        jsonObject.put("showNum", showNum);
        HttpHelper.needloginPost("/user/searchUser.json", this, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    searchperson = FastJsonUtil.getObject(data.toJSONString(), SearchPerson.class);
                    // users is replaced by the page just received, not by the whole list on
                    // screen.
                    users = searchperson.getUser();
                    if (users != null && users.size() > 0) {
                        skip = skip + users.size();
                        // This tests the offset the request was sent with, not the field skip,
                        // which has already been advanced above.
                        if (skipNum == 0) {
                            plv_person_list.getRefreshableView().setSelection(0);
                            serarchPersonAdapter.notifyDataSetChanged(users);
                        } else
                            serarchPersonAdapter.addDataNotifyDataSetChanged(users);
                    } else if (skipNum > 0) {
                        // An empty page after the first leaves the shown list unchanged.
                        ToastUtils.toastShort(context, "没有更多数据了");
                    } else if (skipNum == 0) {
                        // the server may omit the user list when nothing matches
                        if (users == null)
                            users = new ArrayList<>();
                        users.clear();
                        serarchPersonAdapter.notifyDataSetChanged(users);
                        // The empty result of a load with no keyword shows no toast.
                        if (!TextUtils.isEmpty(keyword))
                            ToastUtils.toastShort(context, "没有搜索结果");
                    }
                }
                // onRefreshComplete is called in both callbacks, so the pull indicator stops
                // whether the request succeeds or fails.
                plv_person_list.onRefreshComplete();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.toastShort(context, msg);
                plv_person_list.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_cancle:
                // Cancel clears the keyword and offset, empties the list and reloads with an empty
                // keyword, as at startup.
                plv_person_list.setMode(PullToRefreshBase.Mode.BOTH);
                iv_cancle.setVisibility(View.GONE);
                tv_search.setText("");
                searchStr = "";
                skip = 0;
                // users holds only the last page (null when it had none): the shown list is
                // emptied through the adapter.
                users = new ArrayList<>();
                serarchPersonAdapter.notifyDataSetChanged(users);
                searchload(searchStr, skip);
                break;
            default:
                break;
        }

    }
}

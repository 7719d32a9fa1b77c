/*
 * Shows a paged list of projects sorted by the pinyin of their names, with a side letter bar that
 * jumps to the first row for a letter. loadData posts skip and showNum to the project list
 * endpoint, and each non-empty reply goes through setDatatoUI, which turns every entry into a
 * SortModel with a section letter, adds it to SourceDateList, re-sorts the list and refreshes the
 * adapter. Pull-down and a mode-2 ProjectEvent reset skip to 0 and start over, while pull-up
 * fetches the next page from the current skip. Each successful reply also stores the
 * user_own_project flag that ProjectDetailActivity reads.
 */
package com.calranor.worker.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.entity.ProjectListsInfo;
import com.calranor.worker.eventbus.ProjectEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.sortlist.CharacterParser;
import com.calranor.worker.widgets.sortlist.PinyinComparator;
import com.calranor.worker.widgets.sortlist.SideBar;
import com.calranor.worker.widgets.sortlist.SortModel;
import com.calranor.worker.widgets.sortlist.SortProjectAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectListsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.rb_left)
    RadioButton rbLeft;
    @Bind(R.id.rb_right)
    RadioButton rbRight;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.lv_project_lists)
    PullToRefreshListView lvProjectLists;
    @Bind(R.id.tv_first_letter)
    TextView tvFirstLetter;
    @Bind(R.id.sb_right_letter)
    SideBar sb_right_letter;

    private ProjectListsInfo prjectsInfo;
    /**
     * Page size, sent as showNum on every request.
     */
    private int showNum = 20;
    /**
     * Offset of the next page: reset to 0 before a fresh load and advanced by the size of each
     * non-empty reply in setDatatoUI.
     */
    private int skip = 0;
    private List<ProjectListsInfo.ProjectListEntity> projectList;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Rows shown by the list; handed to adapter1 when it is built and changed in place by
     * setDatatoUI.
     */
    private List<SortModel> SourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private SortProjectAdapter adapter1;

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_project_lists);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        CommonTools.setPressStyle(btnBack);
        sb_right_letter.setTextView(tvFirstLetter);
        //设置右侧触摸监听
        sb_right_letter.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter1.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no row has that letter, and the list then
                // stays where it is.
                if (position != -1) {
                    lvProjectLists.getRefreshableView().setSelection(position);
                }

            }
        });
        projectList = new ArrayList<ProjectListsInfo.ProjectListEntity>();
        SourceDateList = new ArrayList<SortModel>();
        // The adapter's third argument depends on whether user_realname is set in shared
        // preferences; when it is empty a toast is shown and false is passed.
        if (TextUtils.isEmpty(ShareUtils.getParam(context, "user_realname", "").toString())) { //未实名认证
            ToastUtils.toastShort(context, "您还没有实名认证");
            adapter1 = new SortProjectAdapter(this, SourceDateList, false);
        } else {
            adapter1 = new SortProjectAdapter(this, SourceDateList, true);
        }
        lvProjectLists.setAdapter(adapter1);
        // BOTH enables both gestures: pull-down resets skip so the reply replaces the rows, and
        // pull-up keeps skip so the reply is appended.
        lvProjectLists.setMode(PullToRefreshBase.Mode.BOTH);
        lvProjectLists.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                skip = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        tvSingle.setVisibility(View.VISIBLE);
        tvSingle.setText("项目列表");
        // The first page is requested here, after initView has built the adapter that setDatatoUI
        // refreshes.
        loadData();
    }

    public void loadData() {
        JSONObject param = new JSONObject();
        param.put("skipNum", skip);
        param.put("showNum", showNum);
        HttpHelper.needloginPost("/project/projectList.json", context, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                prjectsInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectListsInfo.class);
                // After this, the user_own_project flag is stored: status 1 stores 0 and any other
                // status stores 1, and ProjectDetailActivity hides its add button for a status-0
                // project when the flag is 0.
                projectList = prjectsInfo.getProjectList();
                //更改sp中用户是否有自己的项目的状态
                ShareUtils.setParam(context, "user_own_project", "1".equals(prjectsInfo.getStatus()) ? "0" : "1");
                // An empty or missing list leaves skip and the shown rows unchanged, so a
                // pull-down that returns nothing keeps the old rows and a later pull-up asks for
                // the same offset again.
                if (projectList != null && projectList.size() > 0) {
                    setDatatoUI(projectList);
                } else {
                    ToastUtils.toastLong(ProjectListsActivity.this, "无数据");
                }
                // The refresh indicator is stopped on success and failure alike; the null check
                // skips this when the view field is not set.
                if (lvProjectLists != null) {
                    lvProjectLists.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                LogUtil.e("zhangsan", msg);
                ToastUtils.toastLong(ProjectListsActivity.this, msg);
                if (lvProjectLists != null) {
                    lvProjectLists.onRefreshComplete();
                }
            }
        });
    }

    public void setDatatoUI(List<ProjectListsInfo.ProjectListEntity> projectList) {
        // Clearing only when skip is 0 makes a first page replace the rows and later pages add to
        // them. Example: a first reply of 20 clears the list and sets skip to 20, then a pull-up
        // reply of 7 makes skip 27 and the list 27 rows.
        if (skip == 0) {
            SourceDateList.clear();
        }
        skip += projectList.size();
        for (int i = 0; i < projectList.size(); i++) {
            ProjectListsInfo.ProjectListEntity project = projectList.get(i);
            SortModel sm = new SortModel();
            sm.setName(project.getName());
            sm.setLogo(project.getLogo());
            sm.setLimittiem(project.getTimeLimit());
            sm.setProjectid(project.getId());
            sm.setStarttime(project.getStartTime());
            sm.setStatus(project.getStatus());
            sm.setStaffId(project.getStaffId());
            String pinyin = characterParser.getSelling(project.getName());
            // The pinyin must not be empty, since substring(0, 1) throws on an empty string; a
            // first character outside A-Z, such as a digit, puts the row under #.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sm.setSortLetters(sortString.toUpperCase());
            } else {
                sm.setSortLetters("#");
            }

            SourceDateList.add(sm);
        }
        // The whole list is sorted again after each page, so new rows fall into their letter
        // sections instead of staying at the end.
        Collections.sort(SourceDateList, pinyinComparator);
        adapter1.notifyDataSetChanged();
    }

    /**
     * 根据传入的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // An empty filter sorts and passes SourceDateList itself; otherwise a row matches when its
        // name contains the text or its pinyin starts with it, both compared case-sensitively.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter1.updateListView(filterDateList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onEventMainThread(ProjectEvent projectEvent) {
        switch (projectEvent.getMode()) {
            case 2:
                // Mode 2 shows the refreshing state and loads again from the start, as a pull down
                // does (setRefreshing does not call the refresh listener).
                lvProjectLists.setRefreshing(true);
                skip = 0;
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Activity that lists projects sorted by the pinyin of their names, with a letter side bar that
 * jumps to the first project under the touched letter. initView builds the views and an empty
 * SortModel list wrapped by a SortAdapter, and setListener starts the request for a page of
 * projects. Each returned project is copied into a SortModel tagged with an uppercase initial, or
 * # when the initial is not a letter. The model is appended to the shared list, which is then
 * sorted with PinyinComparator before the adapter is refreshed.
 */
package com.calranor.worker.activity.superior;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.entity.ProjectListsInfo;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.sortlist.CharacterParser;
import com.calranor.worker.widgets.sortlist.PinyinComparator;
import com.calranor.worker.widgets.sortlist.SideBar;
import com.calranor.worker.widgets.sortlist.SortAdapter;
import com.calranor.worker.widgets.sortlist.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SalaryProjectActivity extends BaseActivity {
    private ListView lv_project_lists;
    private TextView tv_dialog_letter;
    private SideBar sb_right_letter;

    private SortAdapter adapter;
    private TextView tv_single;

    //汉字转换成拼音
    private CharacterParser characterParser;
    /**
     * Shared backing list: the adapter holds it from initView on, and setDatatoUI appends to it
     * and sorts it in place.
     */
    private List<SortModel> SourceDateList;

    private PinyinComparator pinyinComparator;

    /**
     * Page size and offset sent to the server; neither changes in this class, so each request asks
     * for the first 20 projects.
     */
    private int showNum = 20;
    private int skip = 0;

    @Override
    public void initView() {
        setContentView(R.layout.fragment_project_lists);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setText("项目");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        lv_project_lists = (ListView) findViewById(R.id.lv_project_lists);
        tv_dialog_letter = (TextView) findViewById(R.id.tv_dialog_letter);
        sb_right_letter = (SideBar) findViewById(R.id.sb_right_letter);
        // The side bar shows the touched letter in this dialog text view.
        sb_right_letter.setTextView(tv_dialog_letter);

        sb_right_letter.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no project has that initial, so the list keeps its current
                // position.
                if (position != -1) {
                    lv_project_lists.setSelection(position);
                }
            }
        });

        SourceDateList = new ArrayList<>();
        adapter = new SortAdapter(this, SourceDateList,true);
        lv_project_lists.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // Loading starts here; the callback fills SourceDateList, so initView must have created it
        // first.
        laodProjectData();
    }

    /**
     * 加载后台数据
     */
    private void laodProjectData() {
        // The progress indicator is closed by endProgress in both the success and the failure
        // callback.
        startProgress();
        String url = "/project/projectList.json";
        JSONObject param = new JSONObject();
        param.put("skip", skip);
        param.put("showNum", showNum);
        HttpHelper.needloginPost(url, this, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ProjectListsInfo prjectsInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectListsInfo.class);
                List<ProjectListsInfo.ProjectListEntity> projectList = prjectsInfo.getProjectList();
                // An empty or missing project list shows a no-data toast and leaves the current
                // list as it is.
                if (projectList != null && projectList.size() > 0) {
                    setDatatoUI(projectList);
                } else {
                    ToastUtils.toastLong(SalaryProjectActivity.this, "无数据");
                }
                endProgress();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // The failure message is written to the log under the worker_dev tag and also
                // shown to the user.
                LogUtil.e("worker_dev", msg);
                ToastUtils.toastLong(SalaryProjectActivity.this, msg);
                endProgress();
            }
        });
    }

    /**
     * 设置数据
     *
     * @param projectList
     */
    public void setDatatoUI(List<ProjectListsInfo.ProjectListEntity> projectList) {
        // Each server entity is copied field by field into a fresh SortModel; the entities
        // themselves are not kept.
        for (int i = 0; i < projectList.size(); i++) {
            ProjectListsInfo.ProjectListEntity entity = projectList.get(i);
            SortModel sortModel = new SortModel();
            sortModel.setName(entity.getName());
            sortModel.setLogo(entity.getLogo());
            sortModel.setLimittiem(entity.getTimeLimit());
            sortModel.setProjectid(entity.getId());
            sortModel.setStarttime(entity.getStartTime());
            // The initial comes from the name's pinyin: a name whose pinyin begins with "x" gives
            // "X", while one that begins with a digit such as "3" fails the [A-Z] match and is
            // filed under "#".
            String pinyin = characterParser.getSelling(entity.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            // Items are appended, so another load would add to the earlier entries rather than
            // replace them.
            SourceDateList.add(sortModel);
        }
        // Sorting the whole list after each batch keeps items with the same sort letter together,
        // in the order PinyinComparator defines, which the side-bar jump relies on.
        Collections.sort(SourceDateList, pinyinComparator);
        adapter.notifyDataSetChanged();
    }
}

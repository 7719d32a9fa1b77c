/*
 * Shows projects as a pull-to-refresh list with an A–Z side letter bar, plus a title-bar button
 * that shows whether there are unread messages. onCreateView binds the views, registers for
 * NewMsgEvent, wires the list, letter bar and refresh gestures in initView, then requests the
 * first page. loadProjectData posts skip and showNum to the server, and its success callback
 * passes each non-empty page to setDatatoUI. setDatatoUI turns the entries into SortModel rows,
 * advances skip and re-sorts the whole list by pinyin letter. skip is the shared state between
 * these steps: pull-down resets it to 0 so the next page replaces the list, and pull-up keeps it
 * so the next page is appended.
 */
package com.calranor.worker.fragment.superior;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calranor.worker.R;
import com.calranor.worker.activity.MessageActivity;
import com.calranor.worker.entity.ProjectListsInfo;
import com.calranor.worker.eventbus.NewMsgEvent;
import com.calranor.worker.fragment.BaseFragment;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.calranor.worker.widgets.sortlist.CharacterParser;
import com.calranor.worker.widgets.sortlist.PinyinComparator;
import com.calranor.worker.widgets.sortlist.SideBar;
import com.calranor.worker.widgets.sortlist.SortAdapter;
import com.calranor.worker.widgets.sortlist.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_single;
    private CircleImageView p_avatar;
    private View view;
    /**
     * The same list instance is handed to SortAdapter in initView, so setDatatoUI changes it in
     * place and then only needs notifyDataSetChanged.
     */
    private List<SortModel> SourceDateList;
    /**
     * 首字母展示
     */
    private TextView tv_dialog_letter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private SideBar sb_right_letter;
    /**
     * 列表内容
     */
    private PullToRefreshListView lv_project_lists;
    private Context mContext;
    private SortAdapter adapter;
    //未读消息
    @Bind(R.id.btn_right)
    Button btnRight;

    /**
     * Page size sent as showNum with every request.
     */
    private int showNum = 20;
    /**
     * Offset sent as skipNum. It counts the rows received since the last reset, and a value of 0
     * also tells setDatatoUI to replace the list instead of extending it.
     */
    private int skip = 0;

    public static ProjectFragment newInstance() {
        return new ProjectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * Needs the inflated view and the ButterKnife binding to be in place. It must run before
     * loadProjectData, because it creates SourceDateList and the adapter that the load callback
     * writes into.
     */
    private void initView() {

        btnRight.setVisibility(View.VISIBLE);
        // The default types fix the casts: with nothing stored, msg_has_new reads false and
        // msg_is_read reads 0, so the plain msg1 icon is shown. The msg_new icon appears only when
        // the flag is true and msg_is_read is anything other than 2.
        boolean isNew = (Boolean) ShareUtils.getParam(getContext(), "msg_has_new", false);
        int isRead = (Integer) ShareUtils.getParam(getContext(), "msg_is_read", 0);
        if (isNew && isRead != 2) {
            btnRight.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(getContext(), R.drawable.msg_new), null);
        } else {
            btnRight.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(getContext(), R.drawable.msg1), null);
        }
        btnRight.setOnClickListener(this);

        p_avatar = (CircleImageView) view.findViewById(R.id.ci_p_avatar);
        imageLoader.displayImage(ImageURLUtil.getRealURLPath((String) ShareUtils.getParam(getContext(), "company_logo", "")), p_avatar, ImageLoaderConfigUtil.getCompanyLogoConfig());
        tv_single = (TextView) view.findViewById(R.id.tv_single);
        tv_single.setText("项目");
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        lv_project_lists = (PullToRefreshListView) view.findViewById(R.id.lv_company_project_lists);
        tv_dialog_letter = (TextView) view.findViewById(R.id.tv_dialog_letter);
        sb_right_letter = (SideBar) view.findViewById(R.id.sb_right_letter);
        sb_right_letter.setTextView(tv_dialog_letter);
        sb_right_letter.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(letter.charAt(0));
                // getPositionForSection gives -1 when no row starts with the touched letter, and
                // then the list does not move.
                if (position != -1) {
                    // The pull-to-refresh list adds header views before the adapter rows, so the
                    // header count is added to the position. For example, adapter position 5 with
                    // one header selects list row 6.
                    lv_project_lists.getRefreshableView().setSelection(position + lv_project_lists.getRefreshableView().getHeaderViewsCount());
                }
            }
        });
        SourceDateList = new ArrayList<SortModel>();
        adapter = new SortAdapter(mContext, SourceDateList, false);
        lv_project_lists.setAdapter(adapter);
        lv_project_lists.setMode(PullToRefreshBase.Mode.BOTH);
        lv_project_lists.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts again from offset 0, so the response replaces the current
                // rows in setDatatoUI.
                skip = 0;
                loadProjectData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up keeps the current skip and requests the next page, e.g. rows 21–40
                // after one full page of 20.
                loadProjectData();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_project_lists, container, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with unregistration in onDestroyView, so a recreated view
        // registers again.
        /**注册总线*/
        EventBus.getDefault().register(this);
        initView();
        // The first page loads on every view creation from zero, as the new list is empty.
        skip = 0;
        loadProjectData();
        return view;
    }

    /**
     * 向服务器请求项目列表数据
     **/
    private void loadProjectData() {
        // Each request shows progress. Both callbacks end it and finish the refresh gesture, so
        // the spinner never stays on after a reply.
        startProgress();
        String url = "/project/projectList.json";
        JSONObject param = new JSONObject();
        param.put("skipNum", skip);
        param.put("showNum", showNum);
        HttpHelper.needloginPost(url, mContext, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, com.alibaba.fastjson.JSONObject data) {
                ProjectListsInfo prjectsInfo = FastJsonUtil.getObject(data.toJSONString(), ProjectListsInfo.class);
                List<ProjectListsInfo.ProjectListEntity> projectList = prjectsInfo.getProjectList();
                // A null or empty page shows "无数据" and leaves the rows and skip unchanged, so the
                // next pull-up asks for the same offset again.
                if (projectList != null && projectList.size() > 0) {
                    setDatatoUI(projectList);
                } else {
                    ToastUtils.toastLong(mContext, "无数据");
                }
                endProgress();
                // The null check keeps the callback from failing if lv_project_lists was never
                // assigned.
                if (null != lv_project_lists) {
                    lv_project_lists.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                LogUtil.e("WorkerApp", msg);
                ToastUtils.toastLong(mContext, msg);
                endProgress();
                if (null != lv_project_lists) {
                    lv_project_lists.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Called only with a non-empty page. Because skip is read before it is advanced, a value of 0
     * here means the page came from a fresh start and the old rows are cleared.
     */
    public void setDatatoUI(List<ProjectListsInfo.ProjectListEntity> projectList) {
        if (skip == 0) {
            SourceDateList.clear();
        }
        // The offset grows by what actually arrived. For example, a first page of 20 makes it 20,
        // and a following page of 7 makes it 27.
        skip += projectList.size();

        for (int i = 0; i < projectList.size(); i++) {
            ProjectListsInfo.ProjectListEntity entity = projectList.get(i);
            SortModel sortModel = new SortModel();
            sortModel.setName(entity.getName());
            sortModel.setLogo(entity.getLogo());
            sortModel.setLimittiem(entity.getTimeLimit());
            sortModel.setProjectid(entity.getId());
            sortModel.setStarttime(entity.getStartTime());
            String selling = characterParser.getSelling(entity.getName());
            // The sort letter is the upper-cased first character of the name's pinyin. Anything
            // outside A–Z falls into the "#" group.
            String sortString = selling.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            SourceDateList.add(sortModel);
        }
        // The whole list is re-sorted after each page, so appended rows take their place by letter
        // rather than by the order they arrived.
        Collections.sort(SourceDateList, pinyinComparator);
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty filter reuses SourceDateList itself, so that list is sorted in place and given to
     * the adapter. Otherwise a new list keeps the rows whose name contains the text or whose
     * pinyin starts with it.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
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
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }


    /**
     * NewMsgEvent subscriber. Mode 3 switches the button to the msg_new icon, mode 4 switches it
     * back to msg1, and any other mode leaves the icon unchanged.
     */
    public void onEventMainThread(NewMsgEvent event) {
        switch (event.getMode()) {
            case 3:
                btnRight.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(getContext(), R.drawable.msg_new), null);
                break;
            case 4:
                btnRight.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(getContext(), R.drawable.msg1), null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets btnRight to null. Unregistering right after stops later NewMsgEvents from
        // reaching onEventMainThread and touching that null field.
        ButterKnife.unbind(this);
        /**解注册总线*/
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                // Only the message button is routed here; it opens MessageActivity with the
                // fragment's context.
                MessageActivity.actionStart(getContext());
                break;
        }
    }
}

/*
 * Lets the user pick work types from a grid of categories sent by the server, add optional free
 * text, and save the result to the profile. initView builds the adapter on an empty list and
 * loadTypedata fills it once the server replies. The finish button joins the checked names and the
 * free text with commas, and updata posts that string. On success the same string is stored in
 * shared preferences under work_type and the screen closes.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.adapter.WorkTypeAdapter;
import com.calranor.worker.entity.WorkType;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.widgets.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class PersonWorkType extends BaseActivity implements View.OnClickListener {

    private Button btn_back;
    private TextView tv_single;
    private Button btn_right;
    private MyGridView mgv_protect_right_kind;
    private WorkTypeAdapter adapter;
    private EditText et_other;

    private WorkType workType;
    /**
     * Starts empty so the adapter has a list before data arrives; loadTypedata later points this
     * field at the parsed list and passes it to adapter.addData.
     */
    private List<WorkType.CategoryListBean> categoryList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_protect_right_apply_type);
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("选择工种");
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("完成");
        categoryList = new ArrayList<>();
        adapter = new WorkTypeAdapter(this, categoryList);
        mgv_protect_right_kind = (MyGridView) findViewById(R.id.mgv_protect_right_kind);
        mgv_protect_right_kind.setAdapter(adapter);
        et_other = (EditText) findViewById(R.id.et_other);
        loadTypedata();
    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // Example: checked items A and B with free text C give "A,B,C"; nothing checked
                // with C typed gives "C"; nothing checked and no text gives an empty string, which
                // is still sent.
                StringBuilder builder = new StringBuilder();
                List<String> strs = adapter.getCheckInfo();
                if (strs != null) {
                    for (int i = 0; i < strs.size(); i++) {
                        // A comma follows every name except the last.
                        if (i < strs.size() - 1) {
                            builder.append(strs.get(i) + ",");
                        } else {
                            builder.append(strs.get(i));
                        }
                    }
                    String str = et_other.getText().toString().trim();
                    if (!TextUtils.isEmpty(str)) {
                        // The comma before the free text is added only when at least one name
                        // comes before it.
                        if (builder.length() == 0) {
                            builder.append(str);
                        } else {
                            builder.append("," + str);
                        }
                    }
                }
                // Runs even when the result is empty, and also when getCheckInfo returned null, in
                // which case the typed text is not read at all.
                updata(builder.toString());
                break;
        }
    }

    /**
     * Sends the joined string as data together with an empty validationCode; the parameter is
     * final because the success callback stores it.
     */
    private void updata(final String worktype) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", 8);
        jsonObject.put("data", worktype);
        jsonObject.put("validationCode", "");
        String url = "/user/modifyuserinfo.json";
        HttpHelper.needloginPost(url, context, jsonObject.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int ret, String msg, JSONObject data) {
                ToastUtils.toastShort(context, "修改成功");
                // The cached copy is updated only after the server accepts the change, so the
                // local value follows the server.
                ShareUtils.setParam(context, "work_type", worktype);
                finish();
            }

            @Override
            public void onFailure(int ret, String msg, JSONObject data) {
                // Every failure shows the same network message whatever the server returned; the
                // screen stays open so the user can try again.
                ToastUtils.toastShort(context, "修改失败,请查看您的网络连接");
            }
        });
    }

    public static void actionStart(Context context) {
        //跳转页面
        Intent i = new Intent(context, PersonWorkType.class);
        context.startActivity(i);
    }

    private void loadTypedata() {
        String url = "/user/categoryList.json";
        // Posts an empty body; the whole reply is parsed into a WorkType, and its category list
        // feeds the grid.
        HttpHelper.needloginPost(url, this, "", new HttpCallBack() {
            @Override
            public void onSuccess(int ret, String msg, JSONObject data) {
                if (data != null) {
                    workType = FastJsonUtil.getObject(data.toJSONString(), WorkType.class);
                    categoryList = workType.getCategoryList();
                    adapter.addData(categoryList);
                } else {
                    // A null data object shows a toast and leaves the grid empty.
                    ToastUtils.toastShort(PersonWorkType.this, "暂时没有可供选择的维权种类");
                }
            }

            @Override
            public void onFailure(int ret, String msg, JSONObject data) {
                ToastUtils.toastShort(PersonWorkType.this, msg);
            }
        });
    }
}

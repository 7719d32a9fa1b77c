/*
 * Collects a rights-protection application. The project and the type are chosen in other
 * activities that return their choice through onActivityResult, while the content and the
 * signature are typed in. Submitting checks all four and then posts them. On success it opens the
 * new application's detail page and closes itself. loadData reads the user's earlier applications
 * and sets btn_right so that it opens either the single earlier detail or the history list.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.ApplyRightsHistory;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ToastUtils;

/**
 * 申请维权页面
 *
 */
public class ProtectRightsApplyActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_right,btn_back;
	private TextView tv_single;
	private TextView tv_project;
	private View rl_rights_apply_project;
	private View rl_rights_apply_type;
	private TextView tv_type;
	private EditText et_content;
	private EditText et_sign;
	private Button btn_appley;
	private ApplyRightsHistory history;
	/**
	 * Filled only when the history holds exactly one entry; btn_right sends it to the detail page
	 * together with applyOnlyProjectId.
	 */
	private String applyOnlyId = "";//仅有一条维权申请时的id
	private String applyOnlyProjectId = "";//仅有一条维权申请时的项目id
	/**
	 * True when the history holds two or more entries; btn_right then opens the history list
	 * instead of a single detail.
	 */
	private boolean isGoHistoryList = false;
	
	/**
	 * TypeId and TypeName start as "" and are filled from the type page's result; submitting
	 * checks TypeName, not TypeId.
	 */
	private String TypeId = "";
	private String TypeName = "";
	/**
	 * Filled from the project page's result; an empty value blocks submission.
	 */
	private String projectId = "";
	private String projectName = "";
	@Override
	public void initView() {
		setContentView(R.layout.activity_protect_right_apply);
		btn_right = (Button)findViewById(R.id.btn_right);
		// btn_right starts hidden and is shown only when loadData finds at least one earlier
		// application.
		btn_right.setText("");
		btn_right.setVisibility(View.GONE);
		btn_right.setOnClickListener(this);
		btn_back = (Button)findViewById(R.id.btn_back);
		tv_single = (TextView)findViewById(R.id.tv_single);
		tv_single.setVisibility(View.VISIBLE);
		tv_single.setText("维权申请");
		
		rl_rights_apply_project = findViewById(R.id.rl_rights_apply_project);
		rl_rights_apply_type = findViewById(R.id.rl_rights_apply_type);
		
		tv_project = (TextView)findViewById(R.id.tv_project);
		tv_type = (TextView)findViewById(R.id.tv_type);
		et_content = (EditText)findViewById(R.id.et_content);
		et_sign = (EditText)findViewById(R.id.et_sign);
		btn_appley = (Button)findViewById(R.id.btn_appley);
	}

	@Override
	public void setListener() {
		btn_back.setOnClickListener(this);
		rl_rights_apply_project.setOnClickListener(this);	
		rl_rights_apply_type.setOnClickListener(this);	
		btn_appley.setOnClickListener(this);
	}

	private void loadData(){
		// Posts an empty body, so the history returned depends only on the logged-in session.
		HttpHelper.needloginPost("/rights/rightsHistory.json", this, "",new HttpCallBack() {
			@Override
			public void onSuccess(int code, String msg, JSONObject data) {
				if (data!=null) {
					history = FastJsonUtil.getObject(data.toJSONString(), ApplyRightsHistory.class);
					// A null or empty list hides btn_right; for example, a size of 1 targets that
					// entry's detail page, and a size of 3 targets the history list.
					if (history != null && history.getList()!= null && history.getList().size()!=0) {
						btn_right.setVisibility(View.VISIBLE);
						if (1 == history.getList().size()) {
							//直接跳转以前维权详情
							isGoHistoryList = false;
							applyOnlyId = history.getList().get(0).getId();
							applyOnlyProjectId = history.getList().get(0).getProjectId();
						} else {
							//跳转到历史列表
							isGoHistoryList = true;
						}
					} else {
						btn_right.setVisibility(View.GONE);
					}
				}
			}
			@Override
			public void onFailure(int code, String msg, JSONObject data) {
				// A fixed network hint is shown instead of the server's message.
				ToastUtils.toastShort(ProtectRightsApplyActivity.this, "请检查网络设置");
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.rl_rights_apply_project:
			Intent intent = new Intent(ProtectRightsApplyActivity.this,PersonalProjectListsActivity.class);
			intent.putExtra("isForResult", true);
			// The chosen project comes back through onActivityResult, which recognises it by
			// result code 3 rather than by this request code.
			startActivityForResult(intent, 2);
			break;
		case R.id.rl_rights_apply_type:
			Intent intent2 = new Intent(ProtectRightsApplyActivity.this,ProtectRightsApplyTypeActivity.class);
			// Request code 1 is the one onActivityResult matches for the type branch.
			startActivityForResult(intent2, 1);
			break;
		case R.id.btn_appley:
			// The checks run in order: project, type, content, signature, then signature script;
			// the first failure shows a toast and returns without posting.
			if (TextUtils.isEmpty(projectId)) {
				ToastUtils.toastShort(ProtectRightsApplyActivity.this, "所在项目不能为空");
				return;
			}
			if (TextUtils.isEmpty(TypeName)) {
				ToastUtils.toastShort(ProtectRightsApplyActivity.this, "维权种类不能为空");
				return;
			}
			// trim makes content of spaces only count as empty.
			String content = et_content.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.toastShort(ProtectRightsApplyActivity.this, "维权内容不能为空");
				return;
			}
			String sign = et_sign.getText().toString().trim();
			if (TextUtils.isEmpty(sign)) {
				ToastUtils.toastShort(ProtectRightsApplyActivity.this, "签名不能为空");
				return;
			}
			// CommonTools.checkChenese decides whether the trimmed signature passes; a failing
			// signature blocks the post like an empty one.
			if (!CommonTools.checkChenese(sign)) {
				ToastUtils.toastShort(ProtectRightsApplyActivity.this, "签名只能为汉字");
				return;
			}
			applyProtectRights(content,sign);
			break;

		case R.id.btn_right:
			// With no history loaded, isGoHistoryList stays false and btn_right stays hidden, so
			// this branch is reached only after loadData succeeds.
			if (isGoHistoryList) {
				OpenActivity(ApplyRightsHistoryActivity.class);
			} else {
				Intent intent3 = new Intent(ProtectRightsApplyActivity.this, ApplyRightDetailActivity.class);
				intent3.putExtra("applyId", applyOnlyId);
				intent3.putExtra("projectId", applyOnlyProjectId);
				startActivity(intent3);
			}
			break;
		}
	}
	
	/**
	 * 维权申请
	 * @param content  申请内容
	 * @param sign  签名
	 */
	public void applyProtectRights(String content,String sign){
		// Sends the stored type id and name, the typed content, the signature under "autograph",
		// and the selected projectId.
		String url = "/rights/rightsClaimants.json";
		JSONObject param = new JSONObject();
		//rightsTypeId,rightsTypeName,content 申请内容,autograph 签名 ,projectId
		param.put("rightsTypeId", this.TypeId);
		param.put("rightsTypeName", this.TypeName);
		param.put("content", content);
		param.put("autograph", sign);
		param.put("projectId", this.projectId);
		
		HttpHelper.needloginPost(url, this, param.toJSONString(),new HttpCallBack() {
			@Override
			public void onSuccess(int code, String msg, JSONObject data) {
				//id  维权信息id
				if (data != null) {
					// The id returned for the new application is passed to the detail page
					// together with the projectId field that was submitted.
					String id = data.getString("id");
					Intent intent = new Intent(ProtectRightsApplyActivity.this, ApplyRightDetailActivity.class);
					intent.putExtra("applyId", id);
					intent.putExtra("projectId", projectId);
					startActivity(intent);
				}
				// Opens the new application's detail (when the reply carries its id) with the
				// selected projectId, then finishes, so going back skips this form.
				ToastUtils.toastShort(ProtectRightsApplyActivity.this, "维权申请成功");
				finish();
			}
			
			@Override
			public void onFailure(int code, String msg, JSONObject data) {
				// Any failure shows the same fixed text, and the form stays filled so it can be
				// sent again.
				ToastUtils.toastShort(ProtectRightsApplyActivity.this, "维权申请失败");
			}
		});
	}



	/**
	 * requestCode 1 means the type page; otherwise the project is recognised by resultCode 3. A
	 * null data Intent leaves every field unchanged, and the type branch does not check
	 * resultCode.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//1:种类列表页面，2：项目列表页面
		if (1==requestCode && null!= data) {
			Bundle bundle = data.getExtras();
			// Defaults of "" keep the fields non-null, so the isEmpty checks on submit still work
			// when a key is missing.
			this.TypeId = bundle.getString("typeId","");
			this.TypeName = bundle.getString("typeName","");
			tv_type.setText(TypeName);
		} else if (3 == resultCode && null!=data) {
			Bundle bundle = data.getExtras();
			// The project page returns its choice under "proId" and "proName"; only proId is
			// checked on submit.
			this.projectId = bundle.getString("proId", "");
			this.projectName = bundle.getString("proName", "");
			tv_project.setText(projectName);
		}
	}
	


}

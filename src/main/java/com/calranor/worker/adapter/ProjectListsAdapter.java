/*
 * Gives MyBaseAdapter the data list, and from getHolder returns a ProjectNoAddHolder built from
 * the stored activity and result flag.
 */
package com.calranor.worker.adapter;

import android.app.Activity;

import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.ProjectNoAddHolder;

import java.util.List;

/**项目列表适配器
 */

public class ProjectListsAdapter extends MyBaseAdapter {

	private Activity mContext;
	private boolean result = false;

	public ProjectListsAdapter(Activity context, List mDatas, boolean result) {

		super(mDatas);
		mContext = context;
		this.result = result;
	}

	@Override
	public BaseHolder getHolder() {
		return new ProjectNoAddHolder(mContext, result);

	}
}

package com.calranor.worker.adapter;

import android.content.Context;

import com.calranor.worker.holder.BaseHolder;
import com.calranor.worker.holder.ProjectHolder;

import java.util.List;

/**项目列表适配器
 */

public class ProjectListsAllAdapter extends MyBaseAdapter {

	public ProjectListsAllAdapter(Context context, List mDatas) {

		super(mDatas);
		// mContext is inherited from MyBaseAdapter; it must be set before getHolder is called.
		mContext = context;
	}

	@Override
	public BaseHolder getHolder() {
		return new ProjectHolder(mContext);

	}
}

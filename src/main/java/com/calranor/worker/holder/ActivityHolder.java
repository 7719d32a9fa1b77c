/*
 * Item holder that inflates the item_single_project layout as its row view; its refresh and click
 * handlers do nothing.
 */
package com.calranor.worker.holder;

import android.view.View;

import com.calranor.worker.R;

public class ActivityHolder extends BaseHolder implements View.OnClickListener {

	@Override
	public void refreshView() {
		
	}

	@Override
	public View initView() {
		return inflate(R.layout.item_single_project);
	}

	@Override
	public void onClick(View v) {

	}
}

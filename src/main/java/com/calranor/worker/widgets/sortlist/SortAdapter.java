/*
 * Binds a list of SortModel projects to rows of the item_company_project layout. Each row shows
 * the logo, name, start date and duration, and a letter header appears only on the first row of
 * each letter group. getView decides whether to show that header by combining
 * getSectionForPosition and getPositionForSection. Clicking a row either hands the project's name
 * and id back to the hosting activity and closes it, or opens the company project detail screen.
 */
package com.calranor.worker.widgets.sortlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.activity.BaseActivity;
import com.calranor.worker.activity.superior.CompanyProjectDetailActivity;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {

	private List<SortModel> list = null;
	private Context mContext;

	/**
	 * When true, a click returns the chosen project to the calling screen instead of opening its
	 * detail page.
	 */
	private boolean isForResult = false;

	// 图片加载
	private ImageLoader imageLoader;

	public SortAdapter(Context mContext, List<SortModel> list, boolean isForResult) {
		this.mContext = mContext;
		this.list = list;
		this.isForResult = isForResult;

		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list gives zero rows, but getItem, getView and the section methods index the list
		// directly and need it to be non-null.
		return this.list == null ? 0 : this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position is used as the row id, so an id follows the row's place in the list, not
		// the project.
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			// Rows are inflated without a parent, and the holder kept as the view tag lets
			// recycled rows skip findViewById.
			view = LayoutInflater.from(mContext).inflate(R.layout.item_company_project, null);

			viewHolder.rl_item_top = view.findViewById(R.id.rl_item_top);
			viewHolder.tv_item_top = (TextView) view.findViewById(R.id.tv_item_top);

			viewHolder.iv_header = (ImageView) view.findViewById(R.id.iv_header);
			viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
			viewHolder.tv_total_time = (TextView) view.findViewById(R.id.tv_total_time);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		final SortModel modelData = list.get(position);
		viewHolder.tv_item_top.setText(modelData.getSortLetters());

		int section = getSectionForPosition(position);
		// The header shows only on the first row for its letter. With letters A, A, B, rows 0 and
		// 2 show the header and row 1 hides it, because getPositionForSection('A') returns 0.
		if (position == getPositionForSection(section)) {
			viewHolder.rl_item_top.setVisibility(View.VISIBLE);
			viewHolder.tv_item_top.setText(modelData.getSortLetters());
		} else {
			viewHolder.rl_item_top.setVisibility(View.GONE);
		}

		imageLoader.displayImage(ImageURLUtil.getRealURLPath(modelData.getLogo()),
				viewHolder.iv_header, ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher));

		viewHolder.tv_title.setText(modelData.getName());
		viewHolder.tv_start_time.setText("起始："+ DateUtil.toYDMSimple(
				Long.valueOf(modelData.getStarttime())));
		viewHolder.tv_total_time.setText("工期：" + modelData.getLimittiem() + "个月");

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isForResult) { // 把选中的项目返回给调用页面
					// The activity's own launching intent is reused: projectName and projectId are
					// added, result code 101 is reported and the activity finishes, so mContext
					// must be an Activity here.
					Intent intent = ((Activity)mContext).getIntent();
					Bundle bundle = new Bundle();
					bundle.putString("projectName", modelData.getName());
					bundle.putString("projectId", modelData.getProjectid());

					intent.putExtras(bundle);

					((Activity)mContext).setResult(101, intent);

					((Activity)mContext).finish();// 结束本页面
				} else {
					// Only projectId is passed on this path, and mContext must be a BaseActivity
					// for the cast to succeed.
					Bundle bundle = new Bundle();
					bundle.putString("projectId", modelData.getProjectid());
					((BaseActivity)mContext).OpenActivity(CompanyProjectDetailActivity.class,
							bundle);
				}

			}
		});

		return view;

	}

	final static class ViewHolder {
		View rl_item_top;
		TextView tv_item_top;
		ImageView iv_header;
		TextView tv_title;
		TextView tv_start_time;
		TextView tv_total_time;
	}

	public void refreshData(List<SortModel> mList) {
		// Unlike updateListView, this copies into the list already held, so the list object the
		// caller passed in earlier changes as well. A null current list throws here.
		list.clear();
		list.addAll(mList);
		notifyDataSetChanged();
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// The first character is returned as it is, not uppercased. An empty sort-letter string
		// makes charAt(0) throw StringIndexOutOfBoundsException.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			// Each item's letter is uppercased before the comparison, and the scan always starts
			// again from index 0.
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// -1 means no row matched, and getView then treats the row as not being a header row.
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}

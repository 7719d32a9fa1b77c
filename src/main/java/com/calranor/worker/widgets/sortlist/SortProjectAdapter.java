/*
 * Binds SortModel projects into item_single_project rows for a worker, with the same letter
 * headers, logo, name, start date and duration as the company project list, plus a status badge.
 * The project's numeric status sets the badge text and background. The add badge for status 0 is
 * hidden when the stored user_own_project value is 0. When clicks are allowed, the status also
 * chooses which detail screen opens, and that screen receives projectId and staffId; otherwise a
 * toast asks for real-name verification.
 */
package com.calranor.worker.widgets.sortlist;

import android.content.Context;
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
import com.calranor.worker.activity.ProjectDetailActivity;
import com.calranor.worker.activity.ProjectMyDetailActivity;
import com.calranor.worker.utils.DateUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SortProjectAdapter extends BaseAdapter implements SectionIndexer {

	private List<SortModel> list = null;
	private Context mContext;

	// 图片加载
	private ImageLoader imageLoader;

	/**
	 * When false, clicking a row only shows a toast and opens nothing.
	 */
	private boolean isClickAble = false;

	public SortProjectAdapter(Context mContext, List<SortModel> list, boolean isClickAble) {
		this.mContext = mContext;
		this.list = list;

		imageLoader = ImageLoader.getInstance();

		this.isClickAble = isClickAble;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list gives zero rows, but the other methods index the list directly and need it
		// to be non-null.
		return this.list == null ? 0 : this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position is used as the row id, so an id follows the row's place in the list.
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			// The holder also caches the status badge tv_add_project, so recycled rows skip every
			// findViewById call.
			view = LayoutInflater.from(mContext).inflate(R.layout.item_single_project, null);

			viewHolder.iv_header = (ImageView) view.findViewById(R.id.iv_header);
			viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
			viewHolder.tv_total_time = (TextView) view.findViewById(R.id.tv_total_time);
			viewHolder.tv_add_project = (TextView) view.findViewById(R.id.tv_add_project);

			viewHolder.rl_item_top = view.findViewById(R.id.rl_item_top);
			viewHolder.tv_item_top = (TextView) view.findViewById(R.id.tv_item_top);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		final SortModel modelData = list.get(position);
		viewHolder.tv_item_top.setText(modelData.getSortLetters());

		int section = getSectionForPosition(position);
		// The header shows only on the first row whose uppercased letter equals this row's letter.
		// With letters A, B, B, rows 0 and 1 show a header and row 2 does not.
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

		// 判断这个工人现在是否有项目
		int hasProject = Integer.parseInt(ShareUtils.getParam(mContext, "user_own_project", "-1")
				.toString());

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isClickAble) {// 工人必须要实名认证后才可以点击项目

					Bundle bundle = new Bundle();
					bundle.putString("projectId", modelData.getProjectid());
					bundle.putString("staffId", modelData.getStaffId());

					// Status is parsed again when the row is clicked, and a non-numeric value
					// throws NumberFormatException. Statuses 0 and 3, and any unknown value, open
					// ProjectDetailActivity, while 1 and 2 open ProjectMyDetailActivity.
					switch (Integer.parseInt(modelData.getStatus())) {
					case 0:
					case 3:// 跳转到项目详细页面
						((BaseActivity)mContext).OpenActivity(ProjectDetailActivity.class,
								bundle);
						break;
					case 1:
					case 2:// 跳转到在项目中的详细页面

						((BaseActivity)mContext).OpenActivity(ProjectMyDetailActivity.class,
								bundle);

						break;
					default:
						((BaseActivity)mContext).OpenActivity(ProjectDetailActivity.class,
								bundle);
						break;
					}

				} else {
					ToastUtils.toastShort(mContext, "您还没有实名认证");
				}

			}
		});

		// hasProject comes from the user_own_project preference and is -1 when nothing is stored.
		// For status 0, only the value 0 hides the badge; -1 shows a yellow "添加". Status 1 gets a
		// gray badge, and statuses 2 and 3 get yellow badges with their own labels.
		switch (Integer.parseInt(modelData.getStatus())) {
		case 0:
			if (hasProject == 0) {
				viewHolder.tv_add_project.setVisibility(View.GONE);
			} else {
				viewHolder.tv_add_project.setVisibility(View.VISIBLE);
				viewHolder.tv_add_project.setBackgroundResource(R.drawable.radius_yellow);
				viewHolder.tv_add_project.setText("添加");
			}
			break;
		case 1:
			viewHolder.tv_add_project.setVisibility(View.VISIBLE);
			viewHolder.tv_add_project.setText("已添加");
			viewHolder.tv_add_project.setBackgroundResource(R.drawable.radius_gray);
			break;
		case 2:
			viewHolder.tv_add_project.setVisibility(View.VISIBLE);
			viewHolder.tv_add_project.setText("审核中");
			viewHolder.tv_add_project.setBackgroundResource(R.drawable.radius_yellow);
			break;
		case 3:
			viewHolder.tv_add_project.setVisibility(View.VISIBLE);
			viewHolder.tv_add_project.setText("已拒绝");
			viewHolder.tv_add_project.setBackgroundResource(R.drawable.radius_yellow);
			break;

		// Any other status leaves the badge untouched, so a recycled row keeps the visibility,
		// text and background it last had.
		default:
			break;
		}

		return view;

	}

	final static class ViewHolder {
		View rl_item_top;
		TextView tv_item_top;
		ImageView iv_header;
		TextView tv_title;
		TextView tv_start_time;
		TextView tv_total_time;
		TextView tv_add_project;
	}

	public void refreshData(List<SortModel> mList) {
		// This copies into the list already held, so the caller's original list object is changed
		// too. A null current list throws.
		list.clear();
		list.addAll(mList);
		notifyDataSetChanged();
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// The first character is returned without uppercasing. An empty sort-letter string makes
		// charAt(0) throw.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			// The linear scan uppercases each item's letter and returns the first index that
			// matches.
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// -1 means no row has this letter, so getView hides the header.
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section array is provided, so only the position and section lookups above are
		// available.
		return null;
	}

}

/*
 * Lists cities stored in the local "usercity" table as swipeable rows. A swipe reveals a
 * right-side panel with a delete button, and there is no left panel. Pressing delete removes every
 * table row with that city's name. If at least one row was removed, the registered
 * ExperAttentChange listener is called. A delete does not change the in-memory cityList; only
 * adddata changes it, by refilling it in place.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.db.DataBaseUtil;
import com.calranor.worker.entity.City;
import com.calranor.worker.utils.ToastUtils;
import com.roamer.slidelistview.SlideBaseAdapter;

import java.util.List;

/**
 * 关注列表的adapter
 *
 */
public class UserQCityAdapter extends SlideBaseAdapter {

    private Context context;
    private List<City> cityList;
    private ExperAttentChange eac;
    private DataBaseUtil dataBaseUtil;

    public UserQCityAdapter(Context context, List<City> datas) {
        super(context);
        this.context = context;
        this.cityList = datas;
        dataBaseUtil = new DataBaseUtil(context);
    }

    @Override
    public int getFrontViewId(int position) {
        return R.layout.item_user_city;
    }

    @Override
    public int getLeftBackViewId(int position) {
        /**
         * return 0 是去除左滑layout的意思
         */
        return 0;
    }

    /**
     * Layout revealed behind a row on swipe; it holds the index_slide_delete button that getView
     * wires up.
     */
    @Override
    public int getRightBackViewId(int position) {
        return R.layout.item_optional_slide_layout;
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is kept as the view's tag, so a reused row skips the findViewById lookups.
        ViewHolder holder=null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createConvertView(position);
            holder.iv_weather_logo = (ImageView) convertView.findViewById(R.id.iv_weather_logo);
            holder.city_name = (TextView) convertView.findViewById(R.id.city_name);
            holder.index_slide_delete = (Button) convertView.findViewById(R.id.index_slide_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final City city = cityList.get(position);
        holder.city_name.setText(city.getName());
        holder.index_slide_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击取消关注 城市*/
                ToastUtils.toastShort(context, city.getName());
                // The toast with the city name appears on every press. The listener fires only
                // when the table delete removed something, so a name with no stored row triggers
                // nothing further.
                if (deleteCity(city.getName())) {
                    if (null != eac) {
                        eac.setAttentChange();
                    }
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_weather_logo;
        TextView city_name;
        Button index_slide_delete;
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void adddata(List<City> datas) {
        cityList.clear();
        cityList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 关注改变回调
     */
    public interface ExperAttentChange {
        /**
         * 设置回调关注是否改变
         */
        void setAttentChange();
    }

    /**
     * Only one listener is kept: a later call replaces it, and passing null turns off the
     * notification.
     */
    public void setOnExperAttentChange(ExperAttentChange eac) {
        this.eac = eac;
    }

    /**
     * 从数据库删除该名称的城市
     *
     * @param s
     * @return 是否删除了记录
     */
    private boolean deleteCity(String s) {
        boolean isDelete = false;
        // Each call opens and closes its own writable handle. delete returns the number of rows
        // matching name = ?, so duplicate names all go at once; a count of 2, for example, returns
        // true.
        SQLiteDatabase db = dataBaseUtil.openWriteDB();
        //usercity是表名
        int dl = db.delete("usercity", "name = ?", new String[]{s});
        db.close();
        if (dl > 0) {
            isDelete = true;
        }
        return isDelete;
    }

}

/*
 * GridView adapter that shows one city name per cell from a fixed list and sets no click handling
 * itself. Positions double as item ids.
 */
package com.calranor.worker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.entity.City;

import java.util.List;

/**
 * 最近访问城市的GridView Adapter（热门城市的也是它），点击由CityListAdapter处理
 */
public class HitCityAdapter extends BaseAdapter {

    private Activity activity;
    private List<City> cityList;

    /**
     * The list is kept as given, not copied, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public HitCityAdapter(Activity activity, List<City> cityList) {
        this.activity = activity;
        this.cityList = cityList;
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
        // A recycled cell is reused and only its text is replaced; tv_city is looked up again on
        // every call.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_grid_city, null);
        }
        TextView tvCity = (TextView) convertView.findViewById(R.id.tv_city);
        tvCity.setText(cityList.get(position).getName());
        return convertView;
    }
}

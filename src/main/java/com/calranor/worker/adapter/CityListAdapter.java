/*
 * Fills the weather city-search list, where positions 0 to 3 each have their own fixed row and
 * every later position is a city row. Row 0 follows locateProcess, which setCurrentCity moves from
 * locating (1) to located (2) or failed (3). Rows 1 and 2 are grids of recent and hot cities, row
 * 3 an item_total_item row, and a city row shows a letter header when its pinyin initial differs
 * from the previous entry's. Tapping a recent or hot city returns its name and pinyin to
 * WeatherLocationSearchActivity with result code 100 and closes it. getCount counts the whole
 * list, so its first four entries are taken by the fixed rows.
 */
package com.calranor.worker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.calranor.worker.R;
import com.calranor.worker.activity.WeatherLocationSearchActivity;
import com.calranor.worker.entity.City;
import com.calranor.worker.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 天气位置搜索城市Adapter
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Shared by every city row; getView reassigns it before each use, so it only carries the
     * holder of the row being drawn.
     */
    ViewHolder holder;
    /**
     * Five types, matching the values 0 to 4 that getItemViewType returns.
     */
    final int VIEW_TYPE = 5;     //总的item种类

    private LayoutInflater inflater;
    private List<City> list;
    private LocationClient mLocationClient;

    /**
     * The caller's own map; the constructor writes into it the first position of each initial.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * One slot per entry, filled only where a new initial starts and null elsewhere.
     */
    private String[] sections;
    private Activity activity;
    private List<City> hisCity;
    /**
     * 1 locating, 2 located, 3 failed; it starts at 1 so row 0 shows the spinner until
     * setCurrentCity is called, and the retry tap sets it back to 1.
     */
    private int locateProcess = 1;

    private List<City> hotList;

    public CityListAdapter(Activity activity, LocationClient mLocationClient,
                           HashMap<String, Integer> alphaIndexer, List<City> list,
                           List<City> hotList, List<City> hisCity) {
        inflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
        this.mLocationClient = mLocationClient;
        this.hotList = hotList;
        this.hisCity = hisCity;

        this.alphaIndexer = alphaIndexer;
        this.sections = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // 当前汉语拼音首字母
            String currentStr = getAlpha(list.get(i).getPinyin());
            // 上一个汉语拼音首字母，如果不存在为“ ”
            String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1)
                    .getPinyin()) : " ";
            // A position is indexed only when its initial differs from the entry before, e.g.
            // pinyins beijing, baoding, changsha at 4, 5, 6 put B→4 and C→6 and leave sections[5]
            // null. If an initial returns after another letter, put overwrites its earlier
            // position, so the list is expected sorted by pinyin.
            if (!previewStr.equals(currentStr)) {
                String name = getAlpha(list.get(i).getPinyin());
                alphaIndexer.put(name, i);
                sections[i] = name;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        int location = 0;

        // Positions 0 to 3 map to types 0 to 3; position 4 and every later one, e.g. 10, map to 4,
        // so only city rows share recycled views.
        if (position >= 4) {
            location = 4;
        } else {
            location = position;
        }
        return location;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                // Types 0 to 3 inflate a new view on each call and ignore convertView; only type 4
                // reuses it.
                convertView = inflater.inflate(R.layout.item_frist_list_item, null);
                TextView locateHint = (TextView) convertView.findViewById(R.id.locateHint);
                final TextView city = (TextView) convertView.findViewById(R.id.lng_city);
                city.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // In the located state a tap only toasts the city; in the failed state it
                        // retries: back to state 1, redraw so the spinner shows, clear the old
                        // city, then stop and start the client. A tap in state 1 does nothing.
                        if (locateProcess == 2) {
                            ToastUtils.toastShort(activity, city.getText().toString());
                        } else if (locateProcess == 3) {
                            locateProcess = 1;
                            CityListAdapter.this.notifyDataSetChanged();
                            mLocationClient.stop();
                            currentCity = "";
                            mLocationClient.start();
                        }
                    }
                });

                final ProgressBar pbLocate = (ProgressBar) convertView.findViewById(R.id.pbLocate);

                if (locateProcess == 1) {
                    locateHint.setText("正在定位");
                    city.setVisibility(View.GONE);
                    pbLocate.setVisibility(View.VISIBLE);
                } else if (locateProcess == 2) {
                    locateHint.setText("当前定位城市");
                    city.setVisibility(View.VISIBLE);
                    city.setText(currentCity);
                    mLocationClient.stop();
                    pbLocate.setVisibility(View.GONE);
                } else if (locateProcess == 3) {
                    locateHint.setText("未定位到城市,请选择");
                    city.setVisibility(View.VISIBLE);
                    city.setText("重新选择");
                    pbLocate.setVisibility(View.GONE);
                }
                break;
            case 1:
                convertView = inflater.inflate(R.layout.item_recent_city, null);
                GridView rencentCity = (GridView) convertView.findViewById(R.id.recent_city);
                rencentCity.setAdapter(new HitCityAdapter(activity, hisCity));
                rencentCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ToastUtils.toastShort(activity, hisCity.get(position).getName());
                        // The cast means the activity must be a WeatherLocationSearchActivity, or
                        // a tap throws ClassCastException; the extras go onto the intent that
                        // launched it and reach the caller with code 100. The grid's own position
                        // indexes hisCity here.
                        Intent intent = ((WeatherLocationSearchActivity) activity).getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putString("cityName", hisCity.get(position).getName());
                        bundle.putString("cityPinyin", hisCity.get(position).getPinyin());
                        intent.putExtras(bundle);
                        activity.setResult(100, intent);
                        activity.finish();
                    }
                });
                TextView hint = (TextView) convertView.findViewById(R.id.recentHint);
                hint.setText("最近访问的城市");
                break;
            case 2:
                convertView = inflater.inflate(R.layout.item_recent_city, null);
                GridView hotCity = (GridView) convertView.findViewById(R.id.recent_city);
                // Same result flow as the recent grid, reading hotList at the tapped grid
                // position.
                hotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ToastUtils.toastShort(activity, hotList.get(position).getName());
                        Intent intent = ((WeatherLocationSearchActivity) activity).getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putString("cityName", hotList.get(position).getName());
                        bundle.putString("cityPinyin", hotList.get(position).getPinyin());
                        intent.putExtras(bundle);
                        activity.setResult(100, intent);
                        activity.finish();
                    }
                });
                hotCity.setAdapter(new HotCityAdapter(activity, hotList));
                hint = (TextView) convertView.findViewById(R.id.recentHint);
                hint.setText("热门城市");
                break;
            case 3:
                convertView = inflater.inflate(R.layout.item_total_item, null);
                break;
            case 4:

                // Because getViewTypeCount separates the types, a view recycled here came from a
                // type 4 row and carries a ViewHolder tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_list, null);
                    holder = new ViewHolder();
                    holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                if (position >= 1) {
                    holder.name.setText(list.get(position).getName());
                    String currentStr = getAlpha(list.get(position).getPinyin());
                    String previewStr = (position - 1) >= 0 ? getAlpha(list.get(position - 1).getPinyin()) : " ";
                    // The header shows only at the first entry of each initial: after baoding,
                    // changsha shows C; after beijing, baoding shows none. Both branches set
                    // visibility so a reused row keeps no stale header.
                    if (!previewStr.equals(currentStr)) {
                        holder.alpha.setVisibility(View.VISIBLE);
                        holder.alpha.setText(currentStr);
                    } else {
                        holder.alpha.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        TextView alpha;
        TextView name;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    private String currentCity = "";

    /**
     * The located city: row 0 shows it (locateProcess 2), or the failure (3) when there is none.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
        // Null or "" gives 3, any other text 2, e.g. Hangzhou is then shown as the city on row 0.
        locateProcess = TextUtils.isEmpty(currentCity) ? 3 : 2;
        // Redraws so row 0 switches from the spinner to the result.
        notifyDataSetChanged();
    }

    /**
     * 获取汉语拼音首字母
     */
    private String getAlpha(String str) {
        String string = null;
        if (str == null) {
            return "#";
        }
        // Null or blank pinyin falls into the # group.
        if (str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        // Only the first trimmed character is tested: beijing gives B.
        if (pattern.matcher(c + "").matches()) {
            string = (c + "").toUpperCase();
        } else if (str.equals("0")) {
            string = "定位";
        } else if (str.equals("1")) {
            string = "最近";
        } else if (str.equals("2")) {
            string = "热门";
        } else if (str.equals("3")) {
            string = "全部";
        } else {
            // Any other first character, such as another digit or a Chinese character, gives #.
            string = "#";
        }
        return string;
    }
}

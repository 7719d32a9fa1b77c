/*
 * City picker screen. initView builds one list from four header entries followed by every city
 * read from the city.txt asset, sorted by pinyin. It hands that list to CityListAdapter along with
 * the hot cities, the three most recently picked cities from the recentcity table and the letter
 * index map. A location client is started and reports the located city into the adapter. Picking a
 * city at position 4 or later returns its name and pinyin to the caller with result code 100 and
 * records it as recent.
 */
package com.calranor.worker.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.calranor.worker.R;
import com.calranor.worker.adapter.CityListAdapter;
import com.calranor.worker.db.DataBaseUtil;
import com.calranor.worker.entity.City;
import com.calranor.worker.widgets.sortlist.SideBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索城市：定位城市、最近访问、热门城市和按拼音排列的全部城市，选中后以cityName/cityPinyin返回
 */
public class WeatherLocationSearchActivity extends BaseActivity implements View.OnClickListener {

    /** WeatherLocationActivity只接受这个结果码 */
    private static final int RESULT_CODE = 100;
    /** 城市列表文件，每行“城市名,拼音” */
    private static final String CITY_FILE = "city.txt";
    /** 最近访问城市显示的个数 */
    private static final int RECENT_COUNT = 3;

    private Button btn_back;
    private TextView tv_single;
    private ListView lv_city;
    private SideBar sb_letter;
    private TextView tv_dialog_letter;

    private CityListAdapter cityAdapter;
    private LocationClient mLocationClient;
    /**
     * Passed to CityListAdapter and read by the side bar, which uses it to map a letter to a list
     * position.
     */
    private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
    private List<City> allCity;
    private DataBaseUtil dataBaseUtil;

    @Override
    public void initView() {
        setContentView(R.layout.activity_weather_search);
        dataBaseUtil = new DataBaseUtil(this);
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("选择城市");
        lv_city = (ListView) findViewById(R.id.lv_city);
        tv_dialog_letter = (TextView) findViewById(R.id.tv_dialog_letter);
        sb_letter = (SideBar) findViewById(R.id.sb_letter);
        sb_letter.setTextView(tv_dialog_letter);

        // 前四项是定位、最近、热门、全部的表头，拼音分别为"0".."3"
        allCity = new ArrayList<City>();
        // These four placeholders keep list positions equal to indexes in allCity, and the item
        // click relies on that.
        allCity.add(new City("定位", "0"));
        allCity.add(new City("最近", "1"));
        allCity.add(new City("热门", "2"));
        allCity.add(new City("全部", "3"));
        allCity.addAll(readCityList());

        mLocationClient = new LocationClient(getApplicationContext());
        // The listener refers to cityAdapter, which is assigned below; start() is called only
        // after that assignment.
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                String city = location.getCity();
                // Drops a trailing 市, so 武汉市 becomes 武汉; a null city stays null.
                if (city != null && city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }
                // Stops location updates once the first result has been received.
                mLocationClient.stop();
                cityAdapter.setCurrentCity(city);
            }
        });

        cityAdapter = new CityListAdapter(this, mLocationClient, alphaIndexer, allCity, getHotCity(), readRecentCity());
        lv_city.setAdapter(cityAdapter);
        mLocationClient.start();
    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 前四行由CityListAdapter自己处理
                if (position >= 4) {
                    // With the four header rows first, position maps straight to allCity; for
                    // example, position 4 is the first city in pinyin order.
                    City city = allCity.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("cityName", city.getName());
                    bundle.putString("cityPinyin", city.getPinyin());
                    // Extras are added to the intent that started this screen, and that intent is
                    // then returned as the result.
                    getIntent().putExtras(bundle);
                    saveRecentCity(city.getName(), city.getPinyin());
                    setResult(RESULT_CODE, getIntent());
                    finish();
                }
            }
        });
        sb_letter.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // A letter with no entry in the map leaves the list where it is.
                Integer position = alphaIndexer.get(letter);
                if (position != null) {
                    lv_city.setSelection(position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Also stopped here in case no location arrived before the screen closed.
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * 从assets读取全部城市并按拼音排序
     */
    private List<City> readCityList() {
        List<City> cities = new ArrayList<City>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(CITY_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without exactly one comma are skipped, such as a blank line or a line
                // holding 北京 alone.
                String[] parts = line.trim().split(",");
                if (parts.length == 2) {
                    cities.add(new City(parts[0], parts[1]));
                }
            }
            reader.close();
        } catch (IOException e) {
            // An unreadable file is only logged, which leaves just the cities read so far.
            e.printStackTrace();
        }
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                // String.compareTo compares character codes, so the cities come out in plain
                // character order of their pinyin, with uppercase before lowercase.
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        return cities;
    }

    private List<City> getHotCity() {
        // A fixed list of nine cities, the same every time the screen opens.
        List<City> hotCity = new ArrayList<City>();
        hotCity.add(new City("北京", "beijing"));
        hotCity.add(new City("上海", "shanghai"));
        hotCity.add(new City("广州", "guangzhou"));
        hotCity.add(new City("深圳", "shenzhen"));
        hotCity.add(new City("武汉", "wuhan"));
        hotCity.add(new City("天津", "tianjin"));
        hotCity.add(new City("西安", "xian"));
        hotCity.add(new City("南京", "nanjing"));
        hotCity.add(new City("杭州", "hangzhou"));
        return hotCity;
    }

    /**
     * 最近访问的城市，最新的在前
     */
    private List<City> readRecentCity() {
        List<City> recentCity = new ArrayList<City>();
        SQLiteDatabase db = dataBaseUtil.openReadDB();
        // Newest first and at most RECENT_COUNT rows; an empty table gives an empty list.
        Cursor cursor = db.rawQuery("select name, pinyin from recentcity order by date desc limit " + RECENT_COUNT, null);
        while (cursor.moveToNext()) {
            recentCity.add(new City(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return recentCity;
    }

    /**
     * 同名城市只保留一条，记录最新访问时间
     */
    private void saveRecentCity(String name, String pinyin) {
        SQLiteDatabase db = dataBaseUtil.openWriteDB();
        // Deleting by name before inserting keeps one row per city, so picking 北京 twice leaves a
        // single row with the later time.
        db.delete("recentcity", "name = ?", new String[]{name});
        db.execSQL("insert into recentcity(name, pinyin, date) values(?, ?, ?)",
                new Object[]{name, pinyin, System.currentTimeMillis()});
        db.close();
    }
}

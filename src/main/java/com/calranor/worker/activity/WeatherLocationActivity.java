/*
 * Lists the cities saved in the local usercity table, ordered by stored date descending, and
 * returns the tapped city's name and pinyin to the caller with result code 101. The right icon
 * opens the city search screen for a result. A city it returns with code 100 is written to the
 * table, replacing any row with the same name, and the list is reloaded. selectCityInit is the
 * single reload path, used at start, after an insert and when the adapter reports a change.
 */
package com.calranor.worker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.adapter.UserQCityAdapter;
import com.calranor.worker.db.DataBaseUtil;
import com.calranor.worker.entity.City;
import com.calranor.worker.utils.ShareUtils;
import com.roamer.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户保存的城市列表，点击城市后返回所选城市
 */
public class WeatherLocationActivity extends BaseActivity implements View.OnClickListener,UserQCityAdapter.ExperAttentChange {
    private Button btn_back;
    private TextView tv_single;
    private Intent intent;
    //请求码
    private int RequestCode = 102;
    private ImageView iv_right;
    private UserQCityAdapter cityAdapter;
    private SlideListView usercitys;
    private List<City> city_history;
    //当前的地址和拼音
    private String selectedCityName = "";
    private String selectedCityPinyin = "";
    //数据库管理
    private DataBaseUtil dataBaseUtil;
    private View rl_no_data;

    @Override
    public void initView() {
        dataBaseUtil = new DataBaseUtil(this);
        setContentView(R.layout.activity_weather_lication);
        intent = getIntent();
        iv_right = (ImageView) findViewById(R.id.iv_right);
        btn_back = (Button) findViewById(R.id.btn_back);

        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("我的城市");

        rl_no_data = findViewById(R.id.rl_no_data);

        usercitys = (SlideListView) findViewById(R.id.slv_user_city);
        city_history = new ArrayList<City>();
        cityAdapter = new UserQCityAdapter(this,city_history);
        usercitys.setAdapter(cityAdapter);
        cityAdapter.setOnExperAttentChange(this);
        selectCityInit();
    }

    @Override
    public void setListener() {
        iv_right.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        usercitys.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent that started this screen is reused to carry the chosen city back.
                City city = (City) cityAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("cityName",city.getName());
                bundle.putString("cityPinyin",city.getPinyin());
                intent.putExtras(bundle);
                // Result code 101 marks a chosen city, and finishing hands it back to the caller.
                setResult(101,intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(this,WeatherLocationSearchActivity.class);
                startActivityForResult(intent,RequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == RequestCode && resultCode == 100){
            // Only reached with result code 100; cityName and cityPinyin are read from the
            // returned extras.
            Bundle bundle = data.getExtras();
            selectedCityName = bundle.getString("cityName");
            selectedCityPinyin = bundle.getString("cityPinyin");
            //插入用户所在的城市
            InsertCity(selectedCityName, selectedCityPinyin);
        }
    }

    private void selectCityInit() {
        SQLiteDatabase db = dataBaseUtil.openReadDB();
        List<City> city_history_list = new ArrayList<City>();
        // Rows are sorted by the stored date, descending, and the columns at indexes 2 and 3 are
        // read as the city name and pinyin.
        Cursor cursor = db.rawQuery("select * from usercity order by date desc", null);
        while (cursor.moveToNext()) {
            City city = new City(cursor.getString(2), cursor.getString(3));
            city_history_list.add(city);
        }
        cursor.close();
        // The database is closed after each query, so every reload opens it again.
        db.close();
        // An empty table hides the list and shows rl_no_data instead.
        if (city_history_list.size() > 0) {
            cityAdapter.adddata(city_history_list);
            usercitys.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }else{
            usercitys.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes any existing row with the same name before inserting, so re-adding a city gives it a
     * new timestamp rather than a duplicate row. The new row also records the stored user_id, and
     * its date is the current time in milliseconds, stored as a string.
     */
    public void InsertCity(String name, String pinyin) {
        SQLiteDatabase db = dataBaseUtil.openWriteDB();
        Cursor cursor = db.rawQuery("select * from usercity where name = ?", new String[]{String.valueOf(name)});
        if (cursor.getCount() > 0) {
            db.delete("usercity", "name = ?", new String[]{name});
        }
        String userId = (String) com.calranor.worker.utils.ShareUtils
                .getParam(this, "user_id", "");
        db.execSQL("insert into usercity(userId,name,pinyin,date) values(?,?,?,?)",
                new Object[]{String.valueOf(userId), String.valueOf(name), String.valueOf(pinyin),
                        String.valueOf(System.currentTimeMillis())});
        db.close();
        // Reloads so the list reflects the inserted city.
        selectCityInit();
    }

    @Override
    public void setAttentChange() {
        // Called by the adapter through ExperAttentChange. It re-reads the table so the list
        // matches the database.
        selectCityInit();
    }
}

/*
 * Adds nothing to HitCityAdapter, so hot-city cells look and behave exactly like recent-city
 * cells.
 */
package com.calranor.worker.adapter;

import android.app.Activity;

import com.calranor.worker.entity.City;

import java.util.List;

/**
 * 热门城市的GridView Adapter，与最近访问城市的格子相同，点击由CityListAdapter处理
 */
public class HotCityAdapter extends HitCityAdapter {

    public HotCityAdapter(Activity activity, List<City> cityList) {
        super(activity, cityList);
    }
}

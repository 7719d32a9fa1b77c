/*
 * Draws one card per daily forecast in a horizontal list: weekday and day from DateUtil, the mean
 * of min and max temperature, the min/max pair, the daytime text and an icon chosen by condition
 * code. setPosition picks the card whose weekday is cyan, and addAll swaps in new days by
 * refilling the list object the constructor received.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calranor.worker.R;
import com.calranor.worker.entity.WeatherInfo;
import com.calranor.worker.utils.DateUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 我的位置天气界面的HorizontalListView的Adapter
 *
 */
public class HorizontalListViewAdapter extends BaseAdapter {
    private Context context;
    private List<WeatherInfo.DailyForecastEntity> weatherdatas;
    /**
     * Unit suffix read once from resources and appended to every temperature shown.
     */
    private String danwei = "";

    /**
     * 0 at start, so the first card is highlighted before any tap.
     */
    private int selectedPosition = 0;

    //点击哪个item,点中的item的位置
    public void setPosition(int id) {
        // Redraws so the highlight moves to the new card.
        selectedPosition = id;
        notifyDataSetChanged();
    }

    public HorizontalListViewAdapter(Context context, List<WeatherInfo.DailyForecastEntity> weatherdatas) {
        this.context = context;
        this.weatherdatas = weatherdatas;
        danwei = context.getResources().getString(R.string.wendudanwei);
    }

    @Override
    public int getCount() {
        return weatherdatas.size();
    }

    @Override
    public Object getItem(int position) {
        return weatherdatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_weather_detail, null);
            vh.tv_week_day = (TextView) convertView.findViewById(R.id.tv_week_day);
            vh.tv_month_day = (TextView) convertView.findViewById(R.id.tv_month_day);
            vh.tv_now_wendu = (TextView) convertView.findViewById(R.id.tv_now_wendu);
            vh.tv_minmaxwendu = (TextView) convertView.findViewById(R.id.tv_minmaxwendu);
            vh.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            vh.iv_weather_logo = (ImageView) convertView.findViewById(R.id.iv_weather_logo);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        WeatherInfo.DailyForecastEntity weatherinfo = weatherdatas.get(position);

        // Both branches set the colour, so a recycled card never keeps cyan.
        if (selectedPosition == position) {
            vh.tv_week_day.setTextColor(Color.CYAN);
        } else {
            vh.tv_week_day.setTextColor(Color.BLACK);
        }

        vh.tv_week_day.setText(DateUtil.getWeekday(weatherinfo.getDate()));
        vh.tv_month_day.setText(DateUtil.getDay(weatherinfo.getDate()));
        // parseInt throws on a value such as 12.5 or null. The sum is halved with integer
        // division, truncating toward zero: 3 and 8 give 5, -3 and 0 give -1.
        int min = Integer.parseInt(weatherinfo.getTmp().getMin());
        int max = Integer.parseInt(weatherinfo.getTmp().getMax());
        int average = (min + max) / 2;
        vh.tv_now_wendu.setText(average + danwei);
        vh.tv_minmaxwendu.setText(weatherinfo.getTmp().getMin() + danwei + "/" + weatherinfo.getTmp().getMax() + danwei);
        vh.tv_describe.setText(weatherinfo.getCond().getTxt_d());
        int imageId = getImageResid(weatherinfo.getCond().getCode_d());
        vh.iv_weather_logo.setImageResource(imageId);

        return convertView;
    }

    static class ViewHolder {
        //@formatter:off

        TextView tv_week_day;       //周几
        TextView tv_month_day;      //月几号  12号
        TextView tv_now_wendu;      //这里是平均温度
        TextView tv_minmaxwendu;    //最低最高气温
        TextView tv_describe;       //只写白天天气
        ImageView iv_weather_logo;
        //@formatter:on
    }

    public void addAll(List<WeatherInfo.DailyForecastEntity> weatherdatas) {
        // The argument must be a different list object: clearing first would also empty it,
        // leaving no days.
        this.weatherdatas.clear();
        this.weatherdatas.addAll(weatherdatas);
        notifyDataSetChanged();
    }

    //通过代码id获取mipmap图标w_code对应的id  比如：w_100 对应的id 传递进来的参数为文件名字的数字部分
    public int getImageResid(String id) {
        Class<R.mipmap> aClass = R.mipmap.class;
        int finalId = R.mipmap.w_999;
        try {
            // Code 100 looks up the field w_100; getInt reads a static field, so its argument is
            // ignored. A missing field, or a null code giving w_null, keeps w_999.
            Field field = aClass.getDeclaredField("w_" + id);
            finalId = field.getInt(id + "");
        } catch (Exception e) {
            // 找不到对应图标时使用默认的w_999
        }
        return finalId;
    }


}

package com.calranor.worker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.activity.MainActivity;
import com.calranor.worker.activity.MessageActivity;
import com.calranor.worker.activity.PersonalProjectListsActivity;
import com.calranor.worker.activity.PersonalSearchActivity;
import com.calranor.worker.activity.PersonalSignTeamActivity;
import com.calranor.worker.activity.PersonalTeamActivity;
import com.calranor.worker.activity.TrainAndCertificateActivity;
import com.calranor.worker.activity.WeatherLocationActivity;
import com.calranor.worker.adapter.HorizontalListViewAdapter;
import com.calranor.worker.adapter.IndexAdapter;
import com.calranor.worker.common.Constants;
import com.calranor.worker.db.DataBaseUtil;
import com.calranor.worker.entity.HuangLiEntity;
import com.calranor.worker.entity.IndexEntity;
import com.calranor.worker.entity.UserInfo;
import com.calranor.worker.entity.WeatherInfo;
import com.calranor.worker.eventbus.EventBusUtils;
import com.calranor.worker.eventbus.IndexActivityInfoChange;
import com.calranor.worker.eventbus.NewMsgEvent;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.CircleImageView;
import com.calranor.worker.widgets.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 蓝工首页：今日黄历（宜/忌）、所选城市的天气预报和功能模块
 */
public class CalendarFragment extends BaseFragment implements View.OnClickListener {

    /** 选择城市的请求码；WeatherLocationActivity以101返回cityName/cityPinyin */
    private static final int REQUEST_CITY = 100;
    /**
     * Not RESULT_OK. A back press returns RESULT_CANCELED, so only an explicit pick reloads the
     * weather.
     */
    private static final int RESULT_CITY = 101;

    private View view;
    private CircleImageView ci_p_avatar;
    private TextView tv_single;
    private Button btn_right;
    private TextView tv_date;
    private TextView tv_yi;
    private TextView tv_ji;
    private TextView tv_city;
    private MyGridView gv_weather;
    private MyGridView gv_modules;

    private HorizontalListViewAdapter weatherAdapter;
    private List<IndexEntity> modules;

    //当前城市及拼音（上次选择的，保存在ShareUtils）
    private String cityName;
    private String cityPinyin;

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**注册总线*/
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Must run before the loads, which use tv_date, weatherAdapter and cityPinyin set here.
        initView();
        loadHuangLi();
        loadWeather();
        // On success this posts mode 4, which this fragment also receives to refresh its own
        // avatar.
        loadUserInfo();
        return view;
    }

    private void initView() {
        tv_single = (TextView) view.findViewById(R.id.tv_single);
        tv_single.setText("蓝工");

        ci_p_avatar = (CircleImageView) view.findViewById(R.id.ci_p_avatar);
        showAvatar();
        ci_p_avatar.setOnClickListener(this);

        // 有新消息且未读时显示新消息图标
        btn_right = (Button) view.findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        // The casts follow the types of the defaults. The stored values must be a Boolean and an
        // Integer, or the cast fails. msg_is_read 2 means read.
        boolean isNew = (Boolean) ShareUtils.getParam(mContext, "msg_has_new", false);
        int isRead = (Integer) ShareUtils.getParam(mContext, "msg_is_read", 0);
        if (isNew && isRead != 2) {
            btn_right.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(mContext, R.drawable.msg_new), null);
        } else {
            btn_right.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(mContext, R.drawable.msg1), null);
        }
        btn_right.setOnClickListener(this);

        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_yi = (TextView) view.findViewById(R.id.tv_yi);
        tv_ji = (TextView) view.findViewById(R.id.tv_ji);

        // Both default to Beijing until a city is picked. Name and pinyin are saved as a pair, and
        // only the pinyin is sent to the server.
        cityName = (String) ShareUtils.getParam(mContext, "weather_city", "北京");
        cityPinyin = (String) ShareUtils.getParam(mContext, "weather_city_pinyin", "beijing");
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_city.setText(cityName);
        tv_city.setOnClickListener(this);

        gv_weather = (MyGridView) view.findViewById(R.id.gv_weather);
        // Starts empty. loadWeather fills it when the reply arrives.
        weatherAdapter = new HorizontalListViewAdapter(mContext, new ArrayList<WeatherInfo.DailyForecastEntity>());
        gv_weather.setAdapter(weatherAdapter);
        gv_weather.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                weatherAdapter.setPosition(position);
            }
        });

        gv_modules = (MyGridView) view.findViewById(R.id.gv_modules);
        modules = new ArrayList<IndexEntity>();
        // This order is the grid's order. openModule matches by title, so reordering changes no
        // cell's target, but every title must match a branch there.
        String[] titles = {Constants.PROJECT, Constants.SIGN_IN, Constants.TEAM, Constants.SALARY, Constants.RIGHTS,
                Constants.TRAIN, Constants.FIND_PEOPLE, Constants.FIND_WORK, Constants.COMUNITY};
        for (String title : titles) {
            IndexEntity entity = new IndexEntity();
            entity.setTitle(title);
            entity.setImageId(R.mipmap.ic_launcher);
            modules.add(entity);
        }
        gv_modules.setAdapter(new IndexAdapter(mContext, modules));
        gv_modules.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openModule(modules.get(position).getTitle());
            }
        });
    }

    /**
     * 今日日期和黄历（数据在assets的LanGong.db中，首次使用先拷贝）
     */
    private void loadHuangLi() {
        Calendar calendar = Calendar.getInstance();
        // M and d have no leading zero. EEEE with Locale.CHINA gives the full weekday name in
        // Chinese.
        tv_date.setText(new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(calendar.getTime()));

        DataBaseUtil dataBaseUtil = new DataBaseUtil(mContext);
        // The database ships in assets and is copied on first use, before the first query.
        if (!dataBaseUtil.checkDataBase()) {
            dataBaseUtil.copyToDatabases();
        }
        // Calendar.MONTH is 0-based, so January is 0 and is sent as "1". All parts are unpadded,
        // such as "1", not "01".
        HuangLiEntity huangLi = dataBaseUtil.getHuangLiData(String.valueOf(calendar.get(Calendar.YEAR)),
                String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        // A missing yi or ji shows as empty text, not "null".
        tv_yi.setText("宜：" + (huangLi.yi == null ? "" : huangLi.yi));
        tv_ji.setText("忌：" + (huangLi.ji == null ? "" : huangLi.ji));
    }

    /**
     * 加载当前城市的天气预报
     */
    private void loadWeather() {
        JSONObject obj = new JSONObject();
        // The pinyin is sent, not the display name.
        obj.put("city", cityPinyin);
        HttpHelper.needloginPost("/weather/forecast.json", mContext, obj.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // Stays empty when data is null or has no daily_forecast, so the grid is cleared
                // rather than left on the old city.
                List<WeatherInfo.DailyForecastEntity> forecast = new ArrayList<WeatherInfo.DailyForecastEntity>();
                if (data != null) {
                    WeatherInfo weatherInfo = FastJsonUtil.getObject(data.toJSONString(), WeatherInfo.class);
                    if (weatherInfo.getDaily_forecast() != null) {
                        forecast = weatherInfo.getDaily_forecast();
                    }
                }
                // Reset first, so a day picked for the previous city does not carry over to the
                // new list.
                weatherAdapter.setPosition(0);
                weatherAdapter.addAll(forecast);
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                // 不再显示上一个城市的天气
                weatherAdapter.addAll(new ArrayList<WeatherInfo.DailyForecastEntity>());
                ToastUtils.toastShort(mContext, msg);
            }
        });
    }

    /**
     * 加载并保存用户信息（昵称、真实姓名、头像），侧栏和各模块读取它们
     */
    private void loadUserInfo() {
        HttpHelper.needloginPost("/user/userInfo.json", mContext, "", new HttpCallBack() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                if (data != null) {
                    UserInfo userInfo = FastJsonUtil.getObject(data.toJSONString(), UserInfo.class);
                    ShareUtils.setParam(mContext, "user_nick_name", userInfo.getNickname());
                    ShareUtils.setParam(mContext, "user_realname", userInfo.getRealName());
                    // Saved after getRealURLPath. showAvatar applies it again when reading.
                    ShareUtils.setParam(mContext, "user_avatar", ImageURLUtil.getRealURLPath(userInfo.getAvatar()));
                    // Posted after all three values are saved, so listeners that reread them see
                    // the new values.
                    EventBusUtils.sendEventBusLoginMsg(4);
                }
            }

            // On failure the previously saved values stay and nothing is shown.
            @Override
            public void onFailure(int code, String msg, JSONObject data) {
            }
        });
    }

    private void openModule(String title) {
        if (Constants.PROJECT.equals(title)) {
            OpenActivity(PersonalProjectListsActivity.class);
        } else if (Constants.SIGN_IN.equals(title)) {
            OpenActivity(PersonalSignTeamActivity.class);
        } else if (Constants.TEAM.equals(title)) {
            OpenActivity(PersonalTeamActivity.class);
        } else if (Constants.SALARY.equals(title)) {
            // Salary and rights open as MainActivity tabs by index, so 1 and 2 must match
            // MainActivity's order.
            MainActivity.getInstance().gotoFragment(1);
        } else if (Constants.RIGHTS.equals(title)) {
            MainActivity.getInstance().gotoFragment(2);
        } else if (Constants.TRAIN.equals(title)) {
            OpenActivity(TrainAndCertificateActivity.class);
        } else if (Constants.FIND_PEOPLE.equals(title)) {
            OpenActivity(PersonalSearchActivity.class);
        } else {
            // 找活、社区尚未开放
            ToastUtils.toastShort(mContext, "工程师正在努力开发中...");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ci_p_avatar:
                // The avatar opens the side menu rather than the profile.
                MainActivity.getInstance().openLeftMenu();
                break;
            case R.id.btn_right:
                MessageActivity.actionStart(getContext());
                break;
            case R.id.tv_city:
                startActivityForResult(new Intent(mContext, WeatherLocationActivity.class), REQUEST_CITY);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == RESULT_CITY && data != null) {
            // Save before reloading so the choice survives restarts. loadWeather reads cityPinyin.
            cityName = data.getStringExtra("cityName");
            cityPinyin = data.getStringExtra("cityPinyin");
            ShareUtils.setParam(mContext, "weather_city", cityName);
            ShareUtils.setParam(mContext, "weather_city_pinyin", cityPinyin);
            tv_city.setText(cityName);
            loadWeather();
        }
    }

    /**
     * 新消息通知：1 有未读消息（CommonLoad），2 没有未读，3 推送来了新消息，4 已读
     */
    public void onEventMainThread(NewMsgEvent event) {
        // Changes views, so it relies on delivery on the main thread.
        switch (event.getMode()) {
            case 1:
            case 3:
                btn_right.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(mContext, R.drawable.msg_new), null);
                break;
            case 2:
            case 4:
                btn_right.setCompoundDrawables(null, null, CommonTools.getCompoundDrawable(mContext, R.drawable.msg1), null);
                // Any other mode leaves the icon as it is.
                break;
        }
    }

    /**
     * 头像或用户信息更新（mode 4）：重新显示头像
     */
    public void onEventMainThread(IndexActivityInfoChange event) {
        // Other modes, such as 1 from the company profile, are ignored here.
        if (event.getMode() == 4) {
            showAvatar();
        }
    }

    /** 显示保存的头像 */
    private void showAvatar() {
        // Reads the saved value, not the server, so it shows the last avatar even before
        // loadUserInfo answers.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath((String) ShareUtils.getParam(mContext, "user_avatar", "")),
                ci_p_avatar, ImageLoaderConfigUtil.getToXiangMenConfig());
    }

    @Override
    public void onDestroy() {
        // Paired with the register in onCreate, so no events reach a destroyed fragment.
        super.onDestroy();
        /**解注册总线*/
        EventBus.getDefault().unregister(this);
    }
}

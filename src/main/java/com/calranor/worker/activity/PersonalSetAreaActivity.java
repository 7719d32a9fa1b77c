/*
 * Lets the user set their area, either by picking a province from a fixed list or by tapping the
 * province found by Baidu location. initView binds the views, registers the listener and starts
 * the location client. Each location report either maps the located province onto a list entry and
 * shows it, or shows a retry label. locateProcess is shared by the listener and the address click
 * handler, and decides whether a tap saves the located province or restarts locating. Saving posts
 * the chosen name with mark 4; on success it stores the name locally under user_area and closes
 * the screen.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calranor.worker.R;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.ToastUtils;

public class PersonalSetAreaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.pbLocate)
    ProgressBar pbLocate;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.lv_area)
    ListView lvArea;

    private LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener;
    private ArrayAdapter<String> areaAdapter;

    /**
     * The list shows these entries in this order, and onItemClick indexes this array by row
     * position. Every entry has at least two characters, which the prefix match in the listener
     * needs.
     */
    private String areas[] = {"北京市","天津市","上海市","重庆市","河北省","河南省","云南省","辽宁省","黑龙江省","湖南省","安徽省","山东省","新疆","江苏省","浙江省","江西省","湖北省","广西","甘肃省","山西省","内蒙古","陕西省","吉林省","福建省","贵州省","广东省","青海省"};

    /**
     * Set by the listener from the located province and cleared to "" before a retry; it is saved
     * only while locateProcess is 2.
     */
    private String currentProvince;

    private int locateProcess = 1;//1:正在获取地理位置，2:获取地理位置成功，3:获取失败

    /**
    * 停止页面的时候停止定位
    */
    @Override
    protected void onStop() {

        super.onStop();
        // mLocationClient is created in initView, so this relies on initView having run first.
        mLocationClient.stop();
    }

    /**
     * Builds a new option set on every call and applies it to mLocationClient, so the client must
     * already exist; both initView and the retry path call this before start().
     */
    public void InitLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // Reports repeat every 1000 ms. A report without a city does not stop the client, so a
        // later report can still reach state 2; only a successful report stops it.
        int span=1000;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setAddrType("all");//设置返回的定位结果包含地址信息
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//过滤GPS仿真结果
        option.setProdName("通过GPS定位我当前的位置");//设置产品线名称
        option.disableCache(true);//禁止启用缓存定位
        option.setPriority(1);
        mLocationClient.setLocOption(option);//设置定位参数


    }


    public static void actionStart (Context context) {
        Intent intent = new Intent(context, PersonalSetAreaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_area);
        ButterKnife.bind(this);


        tvSingle.setText("地区");
        tvSingle.setVisibility(View.VISIBLE);

        CommonTools.setPressStyle(btnBack);

        //获取定位
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();

        mLocationClient.registerLocationListener(mMyLocationListener);// 注册监听函数
        InitLocation();
        mLocationClient.start();

        // The spinner shows while locating; the address view stays hidden until the first report
        // arrives, so it cannot be tapped before then.
        pbLocate.setVisibility(View.VISIBLE);
        tvAddress.setVisibility(View.GONE);

        // Each row inflates item_set_area and writes the entry's text into its tv_area view.
        areaAdapter = new ArrayAdapter<String>(this, R.layout.item_set_area, R.id.tv_area, areas);
        lvArea.setAdapter(areaAdapter);
        lvArea.setOnItemClickListener(this);

    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);

        tvAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // State 2 saves the located province. State 3 restarts locating. State 1 (still
                // locating) ignores the tap.
                if(locateProcess == 2){
                    ToastUtils.toastShort(context,tvAddress.getText().toString());//返回城市
                    loadDatas(currentProvince);
                }else if(locateProcess == 3){
                    //重新定位
                    locateProcess = 1;
                    // The client is stopped before the options are reapplied and it is started
                    // again; clearing currentProvince means no stale value can be saved during the
                    // new attempt.
                    mLocationClient.stop();
                    InitLocation();
                    currentProvince = "";
                    mLocationClient.start();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter was built from this same array, so the row position maps directly to the
        // province name.
        final String area = areas[position];
        loadDatas(area);
    }

    /**
     * Sends mark 4 with the area name and an empty validationCode. The area is stored locally only
     * after the server reports success; on failure the screen stays open.
     */
    private void loadDatas(final String area) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark",4);
        jsonObject.put("data",area);
        jsonObject.put("validationCode","");

        HttpHelper.needloginPost("/user/modifyuserinfo.json", context, jsonObject.toJSONString(), new HttpCallBack() {

            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context,"修改成功");
                ShareUtils.setParam(context,"user_area",area);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, JSONObject data) {
                ToastUtils.toastShort(context,"修改失败,请查看您的网络连接");
            }
        });
    }


    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("info", "city = "+location.getCity());
            // A report with no city counts as a failure: state 3, and the address view becomes a
            // retry button.
            if(location.getCity() == null){
                locateProcess = 3;
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText("重新选择");
                pbLocate.setVisibility(View.GONE);

            }else{
                // The located province as the list names it (湖南省, 北京市, 新疆), else as located.
                currentProvince = location.getProvince();
                for (String area : areas) {
                    // Compares the first two characters of each entry with the start of the
                    // located name; a later match would overwrite an earlier one. Example:
                    // "内蒙古自治区" starts with "内蒙", so it becomes "内蒙古". A name that matches no entry
                    // is kept as located.
                    if (currentProvince.startsWith(area.substring(0, 2))) {
                        currentProvince = area;
                    }
                }
                locateProcess = 2;
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(currentProvince);
                // Stopping here keeps later reports from overwriting the shown province while the
                // user decides.
                mLocationClient.stop();
                pbLocate.setVisibility(View.GONE);

            }
        }

    }

}

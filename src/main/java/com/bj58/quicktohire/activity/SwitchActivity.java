package com.bj58.quicktohire.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.params.ParamsUtils;
import com.bj58.quicktohire.adapter.CityListAdapter;
import com.bj58.quicktohire.api.CityListApi;
import com.bj58.quicktohire.local.AppPrefs;
import com.bj58.quicktohire.model.CityBean;
import com.bj58.quicktohire.model.CitySwitchBean;
import com.five.zztt.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * 类描述：切换城市
 */
public class SwitchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题栏的整体布局
     */
    private RelativeLayout titleBar;
    /**
     * 标题栏中间文字
     */
    private TextView titleText;

    /**
     * 标题栏左边图标，可以执行返回操作
     */
    private ImageView leftIcon;

    /**
     * 当前城市显示布局
     */
    private LinearLayout currentCityLayout;

    /**
     * 当前城市显示文本
     */
    private TextView currentCityText;

    /**
     * 热门城市的GridView
     */
    private GridView hotCityGrid;

    /**
     * 获取城市列表的API
     */
    private CityListApi cityLoader;

    /**
     * API加载保存的数据
     */
    private CitySwitchBean switchBean;

    /**
     * 城市列表
     */
    List<CityBean> cities;

    /**
     * SP数据工具
     */
    private AppPrefs manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void preInit() {
        manager = AppPrefs.getInstance(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_switch);
    }

    @Override
    protected void initListeners() {
        // contentLayout is a field that is not declared in this class.
        contentLayout = (LinearLayout) findViewById(R.id.ll_loading);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText("切换城市");
        leftIcon = (ImageView) findViewById(R.id.ivLeft);

        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.selector_cityswitch_close));

        currentCityLayout = (LinearLayout) findViewById(R.id.ll_current_city);
        currentCityText = (TextView) findViewById(R.id.tv_current_city);

        hotCityGrid = (GridView) findViewById(R.id.gvHotCity);

        // From KitKat on, the title bar is padded by the status bar height, read by reflection. If
        // a lookup fails, the padding stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && titleBar != null) {
            Class<?> c = null;
            try {
                c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int dimenId = Integer.parseInt(field.get(obj).toString());
                int statusBarHeight = getResources().getDimensionPixelSize(dimenId);
                titleBar.setPadding(0, statusBarHeight, 0, 0);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // The title bar is made visible whether or not the padding succeeded.
        titleBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        leftIcon.setOnClickListener(this);
        currentCityText.setOnClickListener(this);
        hotCityGrid.setOnItemClickListener(new CityItemClickListener(this));
    }

    @Override
    protected void initTitle() {
        Map<String, String> req = ParamsUtils.createParams();
        // The city list request is sent with the stored longitude and latitude.
        req.put("lon", manager.getCurrentLongitude());
        req.put("lat", manager.getCurrentLatitude());
        cityLoader = new CityListApi(getHandler(), this);
        cityLoader.getCityList(ParamsUtils.buildParams(req));
    }

    @Override
    protected void handleProxyEntity(ProxyEntity entity) {
        switch (entity.getAction()) {
            case "getCityList":
                // On a non-zero error code nothing is shown, and switchBean stays as it was.
                if (entity.getErrorCode() == 0) {
                    switchBean = (CitySwitchBean) entity.getData();
                    cities = switchBean.citys;
                    // The current-city row is shown only when the server reports that city as
                    // being in the list.
                    if (switchBean.isInCitys) {
                        currentCityLayout.setVisibility(View.VISIBLE);
                        currentCityText.setText(switchBean.currentCityName);
                    }
                    hotCityGrid.setAdapter(new CityListAdapter(cities, this));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_current_city:
                Intent intent = new Intent();
                // The chosen city id is returned to the caller through setResult with RESULT_OK.
                intent.putExtra("curCityId", switchBean.currentCityId);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit slides down in every case, because each finish goes through this override.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

}

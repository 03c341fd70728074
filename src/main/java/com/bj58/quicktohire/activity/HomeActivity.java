/*
 * Shows the current city's banner and its scenery list, first from the local Realm cache and then
 * from the getcityspot request. The city id, coordinates and login state come from AppPrefs.
 * initData queries CityBean and CitySceneryBean by that id, attaches change listeners to the live
 * results and hands a detached copy of the sceneries to the adapter. handleProxyEntity writes each
 * response back into Realm through transactions, and picking another city in SwitchActivity
 * re-queries and requests again through onActivityResult. The switchingCity flag links that switch
 * to the next response, and the realm opened in initViews is closed in onDestroy.
 */
package com.bj58.quicktohire.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.Logger;
import com.bj58.common.utils.NetworkUtils;
import com.bj58.common.utils.ViewAnimUtils;
import com.bj58.common.utils.params.ParamsUtils;
import com.bj58.quicktohire.activity.mine.LoginActivity;
import com.bj58.quicktohire.activity.mine.MyActivity;
import com.bj58.quicktohire.adapter.SceneryGridAdapter;
import com.bj58.quicktohire.api.SceneryApi;
import com.bj58.quicktohire.local.AppPrefs;
import com.bj58.quicktohire.local.ImageLoader;
import com.bj58.quicktohire.model.CityBean;
import com.bj58.quicktohire.model.CityDetailBean;
import com.bj58.quicktohire.model.CitySceneryBean;
import com.bj58.quicktohire.model.pay.PayEvent;
import com.bj58.quicktohire.model.pay.PayFlagEvent;
import com.five.zztt.R;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Opened in initViews and nulled in onDestroy; handleProxyEntity checks it for null before
	 * writing.
	 */
	Realm realm;

	/**
	 * avatarIcon and rightIcon are both found by R.id.ivRight, so they refer to one ImageView that
	 * gets both the personal icon and the click listener.
	 */
	private ImageView avatarIcon;
	private TextView leftText;
	private ImageView rightIcon;

	FrameLayout bannerLayout;
	TextView cityNameText;
	TextView cityPinyinText;
	TextView citySynopsisText;
	private ImageView bannerImage;
	private RelativeLayout recommendLayout;
	private ListView cityListView;
	private TextView noDataText;
	private TextView noticeText;
	private LinearLayout noDataLayout;

	SceneryGridAdapter sceneryAdapter;
	/**
	 * Detached copy that backs the adapter. onActivityResult replaces its contents in place, while
	 * initData builds a new list and a new adapter.
	 */
	List<CitySceneryBean> sceneryList;
	/**
	 * Live query results that carry sceneryChangeListener. Their listeners are removed before the
	 * field is reassigned, so the old results stop notifying.
	 */
	RealmResults<CitySceneryBean> scenerySpots;

	private SceneryApi apiRequester;
	private RealmChangeListener sceneryChangeListener;
	private RealmChangeListener cityChangeListener;
	private CityBean currentCity;

	private AppPrefs cityStore;
	/**
	 * Set when a new city is picked and cleared when the next getcityspot response is handled.
	 * While it is set, that response re-queries currentCity and replaces the stored sceneries
	 * instead of saving them.
	 */
	private boolean switchingCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void preInit() {
		cityStore = AppPrefs.getInstance(this);
		apiRequester = new SceneryApi(getHandler(), this);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_home);
		//get the default realm
		realm = Realm.getDefaultInstance();
		sceneryChangeListener = new SceneryListChangeListener(this);
		cityChangeListener = new CityChangeListener(this);
	}

	@Override
	protected void initListeners() {
		//title
		avatarIcon = (ImageView) findViewById(R.id.ivRight);
		leftText = (TextView) findViewById(R.id.tvLeft);
		rightIcon = (ImageView) findViewById(R.id.ivRight);

		//content
		contentLayout = (LinearLayout) findViewById(R.id.ll_loading);
		View headerView = getLayoutInflater().inflate(R.layout.header_home_listview, null);
		bannerLayout = (FrameLayout) headerView.findViewById(R.id.fl_main_banner);
		cityNameText = (TextView) headerView.findViewById(R.id.tv_city_name);
		cityPinyinText = (TextView) headerView.findViewById(R.id.tv_city_name_pinyin);
		citySynopsisText = (TextView) headerView.findViewById(R.id.tv_city_des);
		bannerImage = (ImageView) headerView.findViewById(R.id.iv_banner);
		recommendLayout = (RelativeLayout) headerView.findViewById(R.id.rl_recommend);

		cityListView = (ListView) findViewById(R.id.listview);
		cityListView.addHeaderView(headerView);
		noDataText = (TextView) findViewById(R.id.tv_no_data);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);

		//title
		avatarIcon.setVisibility(View.VISIBLE);
		avatarIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal));
		leftText.setVisibility(View.VISIBLE);
		Drawable rightDrawable = getResources().getDrawable(R.drawable.home_switch);
		// setCompoundDrawables draws the drawable within its bounds, so the bounds must be set
		// first or nothing shows.
		rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
				rightDrawable.getMinimumHeight());
		leftText.setCompoundDrawables(null, null,rightDrawable , null);
		leftText.setCompoundDrawablePadding(ViewAnimUtils.dp2px(this, 5));
		leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		leftText.setText("切换城市");
	}

	@Override
	protected void initTitle() {
		noDataText.setOnClickListener(this);
		leftText.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		showLoading("正在加载，请稍后...");
		// a retry from the no-data view queries again, so the previous results stop being watched
		if (currentCity != null) {
			currentCity.removeChangeListeners();
		}
		if (scenerySpots != null) {
			scenerySpots.removeChangeListeners();
		}
		//query the current city, actually here we only need id field.
		currentCity = realm.where(CityBean.class)
				.equalTo("id", cityStore.getCurrentCityId()).findFirst();
		if (currentCity != null) {
			//add the listener, watching for the changes of the bean
			currentCity.addChangeListener(cityChangeListener);
		}
		Logger.logInfo(HomeActivity.class,"chenmo before search");
		// An id above 0 means a cached city exists, so the banner is filled from the cache before
		// any network response.
		if (currentCity != null && currentCity.realmGet$id() > 0) {
			Logger.logInfo(HomeActivity.class, "chenmo after search");

			bannerLayout.setVisibility(View.VISIBLE);
			Logger.logInfo(HomeActivity.class, "chenmo2 id name is " + currentCity.realmGet$id() + currentCity
				.realmGet$name() + currentCity.realmGet$pic());
			cityNameText.setText(currentCity.realmGet$name());
			cityPinyinText.setText(currentCity.realmGet$ename());
			citySynopsisText.setText(currentCity.realmGet$synopsis());
			ImageLoader.loadCityImage(this, currentCity.realmGet$pic(), bannerImage);
		}

		//query the sceneries of the current city
		scenerySpots = realm.where(CitySceneryBean.class)
				.equalTo("cityid", cityStore.getCurrentCityId()).findAll();
		// The listener goes on the live results, which update when a later transaction writes
		// sceneries for this city id.
		if (scenerySpots != null) {
			scenerySpots.addChangeListener(sceneryChangeListener);
		}
		Logger.logInfo(HomeActivity.class,"chenmo resultlist cityid is " + cityStore.getCurrentCityId() + " " + scenerySpots.size());
		//initial presentation of the list
		recommendLayout.setVisibility(View.VISIBLE);
		// The adapter gets a list produced by realm.copyFromRealm, and onActivityResult refreshes the view by
		// changing that same list and calling notifyDataSetChanged.
		sceneryList = realm.copyFromRealm(scenerySpots);
		sceneryAdapter = new SceneryGridAdapter(this, sceneryList);
		cityListView.setAdapter(sceneryAdapter);
		// The list is shown even when empty; whether the no-data view appears is decided below.
		hideLoading();
		noDataLayout.setVisibility(View.GONE);
		cityListView.setVisibility(View.VISIBLE);
		//第一步检测网络
		boolean noNetwork = (NetworkUtils.getNetworkType(this) == -1);
		// A return of -1 from getNetworkType is treated as no network: the cache shown above stays
		// and no request is made.
		if (noNetwork) {
			// The no-data view appears only when neither the city nor any scenery is cached; its
			// text retries through initData.
			if (scenerySpots.isEmpty() && currentCity == null) {
				noDataLayout.setVisibility(View.VISIBLE);
			}
			hideLoading();
			return;
		}
		//access the network
		requestCityDetail();
	}

	/**
	 * Sends the current city id with the latitude and longitude that LocationReceiver stored in
	 * AppPrefs.
	 */
	private void requestCityDetail() {
		Map<String, String> params = ParamsUtils.createParams();
		params.put("cityid", "" + cityStore.getCurrentCityId());
		params.put("lat", cityStore.getCurrentLatitude());
		Logger.logInfo(HomeActivity.class,"chenmo lat is " + cityStore.getCurrentLatitude());
		params.put("lon", cityStore.getCurrentLongitude());
		apiRequester.getCitySpot(ParamsUtils.buildParams(params));
	}

	@Override
	protected void handleProxyEntity(ProxyEntity entity) {
		switch (entity.getAction()) {
			//get the city info(newest)
			case "getcityspot":
				// A non-zero error code only hides the loading view and clears switchingCity; the
				// cached content stays on screen.
				int errorCode = entity.getErrorCode();
				hideLoading();
				if (errorCode == 0) {
					final CityDetailBean result = (CityDetailBean) entity.getData();
					if (result == null || realm == null) {
						switchingCity = false;
						break;
					}
					// After a switch, the old currentCity belongs to the previous city, so its
					// listener is dropped and the new id is queried. If that city is not cached
					// yet, currentCity becomes null and gets no listener.
					if (switchingCity && currentCity != null) {
						//remove listener & query for new data
						currentCity.removeChangeListeners();
						currentCity = realm.where(CityBean.class)
								.equalTo("id", cityStore.getCurrentCityId()).findFirst();
						if (currentCity != null) {
							//add the listener, watching for the changes of the bean
							currentCity.addChangeListener(cityChangeListener);
						}
					}
					//display banner
					noDataLayout.setVisibility(View.GONE);
					// The banner is shown and filled straight from the response rather than from
					// the Realm copy saved below.
					bannerLayout.setVisibility(View.VISIBLE);

					//update banner
					cityNameText.setText(result.name);
					cityPinyinText.setText(result.ename);
					citySynopsisText.setText(result.synopsis);
					ImageLoader.loadCityImage(this,
							result.pic,
							bannerImage);

					final CityBean city = new CityBean();
					city.realmSet$id(result.id);
					city.realmSet$name(result.name);
					city.realmSet$ename(result.ename);
					city.realmSet$pic(result.pic);
					city.realmSet$state(result.state);
					city.realmSet$synopsis(result.synopsis);
					Logger.logInfo(HomeActivity.class,"chenmo id name is " + result.id + result.name + result.pic);
					// executeTransaction runs the write synchronously on this thread, so the city
					// is saved before the sceneries are handled.
					realm.executeTransaction(new SaveCityTransaction(this, city));
					final List<CitySceneryBean> sceneries = result.viewspot;
					// With no sceneries, the adapter is removed and Realm keeps whatever sceneries
					// it already had for the city.
					if (sceneries == null || sceneries.isEmpty()) {
						//没有景点数据，清空列表
						cityListView.setAdapter(null);
						hideLoading();
					} else {
						// Example: a normal refresh saves the list, while the first response after
						// picking another city replaces it instead.
						if (!switchingCity) {
							//保存景点列表
							realm.executeTransaction(new SaveListTransaction(this, sceneries));
						} else {
							switchingCity = false;
							//切换城市后替换景点列表
							realm.executeTransaction(new ReplaceListTransaction(this, sceneries));
						}
					}
				}
				// Cleared on every path through this case, errors included, so a later refresh is
				// not treated as a switch.
				switchingCity = false;
				break;
			case "getCityList":
				break;
			case "getcityscenerylist":
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 0:
				// When the extra is missing the city id falls back to 1.
				if (resultCode == RESULT_OK) {
					// Request code 0 matches the SwitchActivity launch in onClick.
					int curCityId = data.getIntExtra("curCityId", 1);
					String curCityName = data.getStringExtra("curCityName");
					// Picking the city that is already current does nothing.
					if (curCityId != cityStore.getCurrentCityId()) {
						cityStore.setCurrentCityId(curCityId);
						cityStore.setCurrentCityName(curCityName);
						showLoading("加载中");

						// Set before the request so that its response takes the replace path in
						// handleProxyEntity.
						switchingCity = true;
						scenerySpots.removeChangeListeners();
						scenerySpots = realm.where(CitySceneryBean.class).equalTo("cityid", cityStore.getCurrentCityId()).findAll();
						Logger.logInfo(HomeActivity.class, "chenmo changed onActivityResult size is " + scenerySpots.size());
						if (scenerySpots != null) {
							scenerySpots.addChangeListener(sceneryChangeListener);
						}
						// Shows whatever sceneries of the new city are already cached until the
						// response arrives.
						sceneryList.clear();
						sceneryList.addAll(realm.copyFromRealm(scenerySpots));
						sceneryAdapter.notifyDataSetChanged();

						Map<String, String> params = ParamsUtils.createParams();
						// Unlike requestCityDetail, this request sends no lat or lon, only the city id.
						params.put("cityid", "" + curCityId);
						//更换数据
						apiRequester.getCitySpot(ParamsUtils.buildParams(params));
					}
				}
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvLeft:
				startActivityForResult(new Intent(this, SwitchActivity.class), 0);
				overridePendingTransition(R.anim.push_bottom_in, 0);
				break;
			case R.id.ivRight:
				//如果用户已经登录，就跳转至用户中心
				if (cityStore.isLoggedIn()) {
					startActivity(new Intent(this, MyActivity.class));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			// A retry from the no-data view reruns the whole cached-then-network load.
			case R.id.tv_no_data:
				initData();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//close unused resources, avoid unclosed error
		realm.close();
		// Nulled after closing so that a response handled afterwards meets the null check in
		// handleProxyEntity.
		realm = null;
	}

	@Override
	protected boolean needsEventBus() {
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onPayEvent(PayEvent event) {
		// Example: a successful payment refreshes the city detail, but not once the activity is
		// finishing.
		if (event.isPaySuccess() && !isFinishing()) {
			//支付成功，重新请求一次网络
			requestCityDetail();
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onLoginEvent(PayFlagEvent event) {
		// Any PayFlagEvent refreshes the city detail while the activity is not finishing.
		if (!isFinishing()) {
			requestCityDetail();
		}
	}
}

/*
 * Shows one scenery area either as a Baidu map or, when the launch intent turns map mode off, as
 * one zoomable background image, and drives audio narration for each spot. The map shows numbered
 * spot markers, toilet markers and route polylines. requestSceneryInfo fetches the area data, and
 * the getspotlist branch of handleProxyEntity stores the spots in Realm and draws markers and
 * routes. The visible spot list is a detached copy of a Realm query made in initTitle. Playback
 * runs through playSpot, then onDownloadOver (fed directly or by DownloadService), then
 * postPlayEvent to the player service, whose NotifyNativeEvent replies update each spot's
 * playState (0 idle, 1 playing, 2 paused, 3 stopped) and the highlighted marker. Several methods
 * share the spots list, currentIndex and lastPlayingIndex, and initTitle needs recyclerView to
 * have been set up in initListeners first.
 */
package com.bj58.quicktohire.activity;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.Logger;
import com.bj58.common.utils.NetworkUtils;
import com.bj58.common.utils.ToastUtils;
import com.bj58.common.utils.ViewAnimUtils;
import com.bj58.common.utils.params.ParamsUtils;
import com.bj58.quicktohire.adapter.SpotMapAdapter;
import com.bj58.quicktohire.api.SceneryApi;
import com.bj58.quicktohire.local.FileNameUtils;
import com.bj58.quicktohire.local.FileUtils;
import com.bj58.quicktohire.local.ImageLoader;
import com.bj58.quicktohire.local.UrlDecoder;
import com.bj58.quicktohire.model.CitySceneryBean;
import com.bj58.quicktohire.model.DownloadBean;
import com.bj58.quicktohire.model.MapSceneryBean;
import com.bj58.quicktohire.model.PicBean;
import com.bj58.quicktohire.model.PicUrl;
import com.bj58.quicktohire.model.RouteBean;
import com.bj58.quicktohire.model.SpotBean;
import com.bj58.quicktohire.model.ToiletBean;
import com.bj58.quicktohire.model.event.AudioChangeEvent;
import com.bj58.quicktohire.model.event.AudioLoadingEvent;
import com.bj58.quicktohire.model.event.ControlEvent;
import com.bj58.quicktohire.model.event.DownloadOverEvent;
import com.bj58.quicktohire.model.event.NotifyNativeEvent;
import com.bj58.quicktohire.model.event.NotifyServiceEvent;
import com.bj58.quicktohire.model.event.PlayProgressEvent;
import com.bj58.quicktohire.model.pay.CitySceneryEvent;
import com.bj58.quicktohire.model.pay.PayCancelEvent;
import com.bj58.quicktohire.model.pay.PayEvent;
import com.bj58.quicktohire.service.DownloadService;
import com.bj58.quicktohire.service.SceneryPlayService;
import com.bj58.quicktohire.view.TouchImageView;
import com.five.zztt.R;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 景区地图页面:展示景点、厕所和路线,并播放景点讲解音频
 */
public class SceneryMapActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Latest location fix; moveToMyLocation does nothing while this is null.
     */
    BDLocation location;
    private LocationClient locationClient;
    /**
     * Created with the activity, but only registered with locationClient in initMap, so only map
     * mode gets location updates.
     */
    private MapLocationListener locationListener = new MapLocationListener(this);
    private SceneryApi requester;
    /**
     * Holds the getspotlist response; its toilet, point, line and pic lists feed either the map
     * overlays or the indoor image.
     */
    private MapSceneryBean sceneryInfo;
    /**
     * 全部景点数据
     */
    List<SpotBean> spots;
    /**
     * Starts empty so the toilet and route buttons have a list to work on before the response
     * arrives; the server's lists replace it later.
     */
    private List<ToiletBean> toilets = new ArrayList<>();
    private List<RouteBean> points = new ArrayList<>();
    /**
     * Stays null until the response in map mode; drawLineRoute is only called after it is
     * assigned.
     */
    private List<RouteBean> lines;
    /**
     * Opened in initViews and closed in onDestroy; spotQuery and the spot insert transaction both
     * depend on it.
     */
    Realm realm;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    SpotMapAdapter spotAdapter;

    /**
     * Scenery center from the launch intent; requestSceneryInfo reads its coordinates, so the
     * intent must carry "latlng".
     */
    private LatLng center;
    private float zoomLevel;
    /**
     * Defaults to 0 when the extra is missing; used as the Realm "vid" filter, the request
     * parameter and the scenery passed to PayActivity.
     */
    private long sceneryId;

    /**
     * Directory where downloaded narration files are cached.
     */
    private String dirPath;

    /**
     * A positive price means paid spots are locked; a successful payment or a paid scenery update
     * resets it to 0.
     */
    private double price;

    @Override
    protected void preInit() {
        // Reads every launch extra; missing extras give id 0, zoom 15, map mode on and price 0.
        sceneryId = getIntent().getLongExtra("id", 0);
        center = getIntent().getParcelableExtra("latlng");
        zoomLevel = getIntent().getFloatExtra("scaling", 15f);
        dirPath = getIntent().getStringExtra("dirpath");
        // This flag must be known before initListeners, which picks between the map and the indoor
        // image based on it.
        useMap = getIntent().getBooleanExtra("mode_key", true);
        price = getIntent().getDoubleExtra("charging", 0d);
        requester = new SceneryApi(getHandler(), this);
        layoutInflater = LayoutInflater.from(this);
        // Both marker lists are created here because showSceneryMarkers, highlightMarker and the
        // toilet toggle add to or read them.
        markers = new ArrayList<>();
        toiletMarkers = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_scenery_map);
        // The Realm instance must exist before initTitle runs its spot query.
        realm = Realm.getDefaultInstance();
    }

    MapView mapView;
    BaiduMap baiduMap;
    private TextView testText;
    private TouchImageView indoorBgView;
    boolean useMap;

    @Override
    protected void initListeners() {
        // In indoor mode the Baidu panel is hidden and no map, buttons or location client are
        // created, so mapView stays null.
        if (useMap) {
            initMap();
        } else {
            findViewById(R.id.baidu_panel).setVisibility(View.GONE);
            indoorBgView = (TouchImageView) findViewById(R.id.indoor_bg_panel);
            indoorBgView.setVisibility(View.VISIBLE);
        }

        contentLayout = (LinearLayout) findViewById(R.id.ll_loading);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The RecyclerView scrolls horizontally; scrollToPosition casts its layout manager back to
        // LinearLayoutManager.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initMap() {
        // Loaded once and shared by every toilet marker that showToiletMarkers adds.
        toiletIcon = BitmapDescriptorFactory.fromResource(R.drawable.wc_pos);
        mapView = (MapView) findViewById(R.id.mvMapView);
        baiduMap = mapView.getMap();

        UiSettings uiSettings = baiduMap.getUiSettings();
        // Rotation and overlook gestures are turned off, so the user can only pan and zoom the
        // map.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);

        testText = (TextView) findViewById(R.id.tv_test);

        wcButton = (ImageView) findViewById(R.id.iv_wc);
        recommendButton = (ImageView) findViewById(R.id.iv_recommend_route);
        myPositionButton = (ImageView) findViewById(R.id.iv_my_position);

        // NORMAL mode shows the my-location dot with direction and the SDK's default icon (null).
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(configuration);
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");     //设置坐标类型
        // A 1000 ms scan span asks for a new fix about once a second.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
        // The client is started and then asked for an immediate fix, so the first position does
        // not wait for the first periodic scan.
        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * Copies the current map target into mapTarget and writes a two-line debug text, e.g.
     * "zoom=15.0 rotate=0 overlook=0" on the second line.
     */
    final void showMapStatus() {
        MapStatus mapStatus = baiduMap.getMapStatus();
        mapTarget = mapStatus.target;
        String text = mapTarget == null ? "坐标为空" : String.format("当前经度 %f 当前纬度 %f", mapTarget.longitude, mapTarget.latitude);
        text += "\n";
        text += String.format("zoom=%.1f rotate=%d overlook=%d", mapStatus.zoom, (int) mapStatus.rotate,
                (int) mapStatus.overlook);
        testText.setText(text);
    }

    /**
     * Only called in map mode, because the buttons and baiduMap exist only there.
     */
    private void initEvents() {
        wcButton.setOnClickListener(this);
        recommendButton.setOnClickListener(this);
        myPositionButton.setOnClickListener(this);

        initMapListeners();

        // The orientation sensor listener registered here is unregistered in onDestroy.
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    private SceneryMapSensorListener sensorListener = new SceneryMapSensorListener(this);

    private void initMapListeners() {
        // Each listener gets a reference to this activity, so it can call back into the
        // package-visible fields and methods.
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
    }

    private LayoutInflater layoutInflater;

    LatLng mapTarget;

    List<Marker> markers;

    /**
     * Opens the detail page for one spot. The RealmList of PicUrl is turned into plain URL strings
     * because the intent extra needs an ArrayList<String>, and the cast is valid since urls is
     * built as an ArrayList.
     */
    public void openDetail(RealmList<PicUrl> list, String name, String content, int position) {
        Intent intent = new Intent(this, MapDetailActivity.class);
        List<String> urls = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            urls.add(list.get(i).getUrl());
        }
        intent.putStringArrayListExtra("listpic", (ArrayList<String>) urls);
        intent.putExtra("content", content);
        intent.putExtra("name", name);
        intent.putExtra("position", position);
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * Renders a marker layout offscreen into a bitmap. Measuring with UNSPECIFIED lets the view
     * take its natural size, layout places it at 0,0, and the drawing cache becomes the icon. Type
     * 0 uses the normal layout and type 1 the playing layout, and the label is position + 1, so
     * position 0 shows "1".
     */
    public BitmapDescriptor createMarkerIcon(int type, int position) {
        View markerView = null;
        switch (type) {
            case 0: //普通
                markerView = layoutInflater.inflate(R.layout.spot_scenery_marker, null);
                break;
            case 1://点击
                markerView = layoutInflater.inflate(R.layout.spot_scenery_marker_playing, null);
                break;
        }

        TextView numTextView = (TextView) markerView.findViewById(R.id.tv_num);
        numTextView.setText(position + 1 + "");
        markerView.setDrawingCacheEnabled(true);
        markerView.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0,
                markerView.getMeasuredWidth(),
                markerView.getMeasuredHeight());
        markerView.buildDrawingCache();
        return BitmapDescriptorFactory.fromBitmap(markerView.getDrawingCache());
    }

    private Marker selectedMarker;//当前点击的图标

    private int selectedIndex;//当前点击的位置

    /**
     * Only one marker is highlighted at a time. The previous one gets its normal icon and z-index
     * 1 back, and the target gets the playing icon at z-index 10 so it draws on top. Example:
     * selecting 2 and then 5 turns marker "3" normal and marker "6" playing. It is skipped in
     * indoor mode and for positions beyond the markers list, which is empty before the response.
     */
    private void highlightMarker(int position) {
        if (!useMap) {
            return;
        }
        if (position < markers.size()) {
            Marker target = markers.get(position);
            if (selectedMarker != null && target != selectedMarker) {
                BitmapDescriptor icon = createMarkerIcon(0, selectedIndex);
                selectedMarker.setIcon(icon);
                selectedMarker.setZIndex(1);
            }
            BitmapDescriptor icon = createMarkerIcon(1, position);
            target.setIcon(icon);
            target.setZIndex(10);

            selectedMarker = target;
            selectedIndex = position;
        }
    }

    /**
     * -1 until a spot is chosen; onDownloadOver ignores any finished download whose position
     * differs from this value.
     */
    int currentIndex = -1;

    /**
     * Out-of-range positions wrap around, so -1 becomes the last spot and size becomes 0; this
     * lets previous and next cycle through the list. The empty check comes after the wrap, so an
     * empty list returns before any get.
     */
    public void playSpot(int position) {
        if (position < 0) {
            position = spots.size() - 1;
        } else if (position >= spots.size()) {
            position = 0;
        }
        if (spots.isEmpty()) {
            return;
        }
        SpotBean spot = spots.get(position);
        // Tapping the spot that is already playing does nothing; otherwise the position is
        // recorded as current before the purchase check and download.
        if (spot.playState == 1 && position == lastPlayingIndex) {
            return;// 同一首歌不要重复播放
        } else {
            currentIndex = position;
        }

        if (!checkPurchase(spot, position)) {
            return;
        }

        String audioUrl, path;
        int index = 0;
        String prefix = "", suffix = "";
        // The decoded URL is split at its extension, and only .mp3 and .wav are accepted;
        // "a/b.mp3" gives prefix "a/b" and suffix ".mp3". Any other ending leaves prefix empty and
        // shows the data error toast.
        audioUrl = UrlDecoder.decode(spot.realmGet$audio());
        if (audioUrl.endsWith(".mp3")) {
            index = audioUrl.indexOf(".mp3");
            prefix = audioUrl.substring(0, index);
            suffix = audioUrl.substring(index);
        } else if (audioUrl.endsWith(".wav")) {
            index = audioUrl.indexOf(".wav");
            prefix = audioUrl.substring(0, index);
            suffix = audioUrl.substring(index);
        }
        if (prefix.isEmpty()) {
            ToastUtils.showToast(this, "数据有误!");
            return;
        }

        Logger.logInfo(SceneryMapActivity.class, prefix + " 返回 after is " + index + suffix);

        // The local file name always ends in ".mp3", even when the source is .wav.
        String filename = FileNameUtils.toFileName(audioUrl);
        path = dirPath + File.separator + filename + ".mp3";

        // A cached, non-empty file skips the download, and onDownloadOver is called directly with
        // a success event for this position.
        if (FileUtils.isFileNonEmpty(this, path)) {
            onDownloadOver(new DownloadOverEvent(position, path, true));
            return;
        }

        // Loading stays shown until onDownloadOver, which hides it on both success and failure.
        showLoading("加载中...");
        EventBus.getDefault().post(new AudioLoadingEvent(true));
        startAudioDownload(new DownloadBean(audioUrl, path, position));
    }

    /**
     * Blocks a spot only when it is not free (isfree != 0) and the scenery price is positive. It
     * then posts PayCancelEvent and opens PayActivity with the explain size extra, and returns
     * false so playSpot stops.
     */
    private boolean checkPurchase(SpotBean spot, int position) {
        if (spot.realmGet$isfree() != 0 && !(price <= 0)) {
            EventBus.getDefault().post(new PayCancelEvent());
            ToastUtils.showToast(this, "请您购买");
            PayActivity.start(this, sceneryId, price, getIntent().getFloatExtra("ecplainsize", 0));
            return false;
        }
        return true;
    }

    @Override
    protected void initTitle() {
        // Starts the server request, then builds the list from whatever Realm already holds for
        // this scenery.
        showLoading("加载中...");
        requestSceneryInfo();
        recyclerView.setVisibility(View.VISIBLE);

        spotQuery = realm.where(SpotBean.class).equalTo("vid", Long.valueOf(sceneryId)).findAll();
        spotQuery.addChangeListener(new SpotBeanQueryCallback(this));
        // copyFromRealm gives detached objects, so playState can be changed on them without a
        // Realm transaction.
        spots = realm.copyFromRealm(spotQuery);

        // The adapter shares the same spots list, so playState changes show after
        // notifyDataSetChanged.
        spotAdapter = new SpotMapAdapter(this, spots, price);

        recyclerView.setAdapter(spotAdapter);

        // The playback service runs for the life of this activity and is stopped in onDestroy.
        startService(new Intent(this, SceneryPlayService.class));

        if (useMap) {
            // Applies the launch center and zoom without animation.
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(center).zoom(zoomLevel);
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            baiduMap.setMapStatus(update);
        }
    }

    private RealmResults<SpotBean> spotQuery;

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Button, map and sensor listeners are attached only in map mode.
        if (useMap) {
            initEvents();
        }
    }

    @Override
    protected void handleProxyEntity(ProxyEntity entity) {
        switch (entity.getAction()) {
            case "getspotlist":
                if (entity.getErrorCode() != 0) {
                    ToastUtils.showToast(this, "讲解信息加载失败，请重试");
                    break;
                }
                sceneryInfo = (MapSceneryBean) entity.getData();
                if (sceneryInfo == null) {
                    ToastUtils.showToast(this, "数据失败");
                    break;
                }
                List<SpotBean> spots = sceneryInfo.explain;
                if (!spots.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    realm.executeTransactionAsync(new ListInsertTransaction(this, spots));
                    if (useMap) {
                        showSceneryMarkers();
                    }
                }

                if (useMap) {
                    toilets = sceneryInfo.toilet;
                    points = sceneryInfo.point;
                    lines = sceneryInfo.line;

                    // The route button is marked selected because the point route is drawn right
                    // after, keeping the toggle in step with the map.
                    recommendButton.setSelected(true);
                    drawPointRoute();

                    if (!lines.isEmpty()) {
                        drawLineRoute();
                    }
                } else {
                    // In indoor mode only the first picture is loaded into the zoomable
                    // background; a missing or empty list shows a no-map-data toast.
                    List<PicBean> picList = sceneryInfo.pic;
                    if (picList != null && !picList.isEmpty() && picList.get(0).pic != null) {
                        Log.i("test", "pic.get(0).pic:" + picList.get(0).pic);
                        ImageLoader.loadSceneryDetailImage(this, picList.get(0).pic, indoorBgView);
                    } else {
                        Logger.logError(getClass(), "室内,没有返回图片");
                        ToastUtils.showToast(this, "当前景点没有地图数据");
                    }
                }

                break;

            case "getwclist":

                break;
        }
        // Runs after every action, including the error branches, because each break only leaves
        // the switch.
        hideLoading();
    }

    /**
     * Animates to the latest fix at the launch zoom level.
     */
    public void moveToMyLocation() {
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(zoomLevel);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Animates back to the scenery center at the launch zoom level.
     */
    public void moveToCenter() {
        if (center != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(center).zoom(zoomLevel);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    private List<Marker> toiletMarkers;

    /**
     * Adds one marker per spot, numbered i + 1 at z-index 1, and appends it to markers. The marker
     * at index i therefore belongs to spot i, which highlightMarker relies on. Each call appends a
     * new set.
     */
    final void showSceneryMarkers() {
        int size = spots.size();
        Logger.logInfo(SceneryMapActivity.class, "markerlog showSceneryMarker size is " + size);
        for (int i = 0; i < size; i++) {
            Logger.logInfo(SceneryMapActivity.class, "markerlog showSceneryMarker start " + size);

            View markerView = layoutInflater.inflate(R.layout.spot_scenery_marker, null);
            TextView numTextView = (TextView) markerView.findViewById(R.id.tv_num);
            markerView.setDrawingCacheEnabled(true);
            numTextView.setText("" + (i + 1));
            markerView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0,
                    markerView.getMeasuredWidth(),
                    markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(markerView.getDrawingCache());

            SpotBean spot = spots.get(i);
            LatLng latLng = new LatLng(spot.realmGet$latitude(), spot.realmGet$longitude());

            OverlayOptions option = new MarkerOptions().position(latLng).icon(icon).zIndex(1).title("3");
            Marker marker = (Marker) baiduMap.addOverlay(option);
            markers.add(marker);

            Logger.logInfo(SceneryMapActivity.class, "markerlog showSceneryMarker end " + size);
        }
    }

    @Override
    protected void onResume() {
        // mapView is non-null only in map mode, so the location client is touched only when it
        // exists.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
            // onStop stops the location client, so coming back starts it again
            locationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        // Stops location updates while the activity is hidden; onResume starts them again.
        super.onStop();
        if (mapView != null) {
            locationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the orientation listener, stops the playback service and closes Realm; the
        // map is destroyed only in map mode.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(sensorListener);
        stopService(new Intent(this, SceneryPlayService.class));
        realm.close();
    }

    @Override
    public void onClick(View v) {
        ViewAnimUtils.disableFocusDelayed(v);
        switch (v.getId()) {
            case R.id.iv_wc:
                // The selected state records whether toilet markers are on the map, so each tap
                // adds or removes them.
                if (wcButton.isSelected()) {
                    wcButton.setSelected(false);
                    hideToiletMarkers();
                } else {
                    wcButton.setSelected(true);
                    showToiletMarkers();
                }
                break;
            case R.id.iv_recommend_route:
                // Only the red point route is toggled; the white line route from drawLineRoute
                // stays on the map.
                if (recommendButton.isSelected()) {
                    recommendButton.setSelected(false);
                    removeRouteLine();
                } else {
                    recommendButton.setSelected(true);
                    drawPointRoute();
                }
                break;
            case R.id.iv_my_position:
                // Alternates between the user's location and the scenery center.
                if (!myPositionButton.isSelected()) {
                    moveToMyLocation();
                    myPositionButton.setSelected(true);
                } else {
                    moveToCenter();
                    myPositionButton.setSelected(false);
                }
                break;
        }
    }

    /**
     * Clearing routeLine makes a repeated removal a no-op.
     */
    private void removeRouteLine() {
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
    }

    /**
     * Needs at least two points to draw. The ARGB color 0xAAFF0000 is red at alpha 170 of 255, and
     * the polyline is kept in routeLine so the route button can remove it.
     */
    private void drawPointRoute() {
        int size = points.size();
        if (size > 1) {
            PolylineOptions ooPolyline;
            List<LatLng> lls = new ArrayList<>();
            RouteBean point;
            for (int i = 0; i < size; i++) {
                point = points.get(i);
                LatLng ll = new LatLng(point.realmGet$latitude(), point.realmGet$longitude());
                lls.add(ll);
            }
            ooPolyline = new PolylineOptions().width(10).color(0xAAFF0000).points(lls);
            routeLine = (Polyline) baiduMap.addOverlay(ooPolyline);
        }
    }

    /**
     * The white line needs at least two points and is not stored, so no button removes it.
     */
    private void drawLineRoute() {
        int size = lines.size();
        if (size > 1) {
            PolylineOptions ooPolyline;
            List<LatLng> lls = new ArrayList<>();
            RouteBean line;
            for (int i = 0; i < size; i++) {
                line = lines.get(i);
                LatLng ll = new LatLng(line.realmGet$latitude(), line.realmGet$longitude());
                lls.add(ll);
            }
            ooPolyline = new PolylineOptions().width(10).color(Color.WHITE).points(lls);
            baiduMap.addOverlay(ooPolyline);
        }
    }

    private Polyline routeLine;

    /**
     * Markers are kept in toiletMarkers so hideToiletMarkers can remove exactly these later.
     */
    private void showToiletMarkers() {
        int size = toilets.size();
        for (int i = 0; i < size; i++) {
            ToiletBean toilet = toilets.get(i);
            LatLng latLng = new LatLng(toilet.realmGet$latitude(), toilet.realmGet$longitude());
            OverlayOptions option = new MarkerOptions().position(latLng).icon(toiletIcon);
            Marker marker = (Marker) baiduMap.addOverlay(option);
            toiletMarkers.add(marker);
        }
    }

    private void hideToiletMarkers() {
        for (Marker m : toiletMarkers) {
            m.remove();
        }
        toiletMarkers.clear();
    }

    private BitmapDescriptor toiletIcon;

    private String spotsJson = "[{\"sequence\":1,\"latitude\":109.217688,\"id\":35,\"longitude\":34.371057},{\"sequence\":2,\"latitude\":109.21767,\"id\":36,\"longitude\":34.370784},{\"sequence\":3,\"latitude\":109.217872,\"id\":37,\"longitude\":34.370639},{\"sequence\":4,\"latitude\":109.218842,\"id\":38,\"longitude\":34.370494},{\"sequence\":5,\"latitude\":109.218757,\"id\":39,\"longitude\":34.370192},{\"sequence\":6,\"latitude\":109.220005,\"id\":40,\"longitude\":34.369943},{\"sequence\":7,\"latitude\":109.220087,\"id\":41,\"longitude\":34.370374},{\"sequence\":8,\"latitude\":109.220126,\"id\":42,\"longitude\":34.370441},{\"sequence\":9,\"latitude\":109.22001,\"id\":43,\"longitude\":34.369924},{\"sequence\":10,\"latitude\":109.219439,\"id\":44,\"longitude\":34.370032},{\"sequence\":11,\"latitude\":109.219376,\"id\":45,\"longitude\":34.369201},{\"sequence\":12,\"latitude\":109.219271,\"id\":46,\"longitude\":34.369154},{\"sequence\":13,\"latitude\":109.219315,\"id\":47,\"longitude\":34.369011},{\"sequence\":14,\"latitude\":109.219525,\"id\":48,\"longitude\":34.369018},{\"sequence\":15,\"latitude\":109.219376,\"id\":49,\"longitude\":34.368809}]";

    /**
     * Sends the scenery center and id as lat, lng and vid, built through ParamsUtils.
     */
    public void requestSceneryInfo() {
        Map<String, String> paramsMap = ParamsUtils.createParams();
        paramsMap.put("lat", center.latitude + "");
        paramsMap.put("lng", center.longitude + "");
        paramsMap.put("vid", sceneryId + "");
        requester.getSpotList(ParamsUtils.buildParams(paramsMap));
    }

    /**
     * If the target path is missing or is a directory, it is deleted and recreated as an empty
     * file. Without a network, loading is cleared and a toast shown. DownloadService.start is
     * still called in both cases.
     */
    public void startAudioDownload(DownloadBean event) {
        Logger.logInfo(SceneryMapActivity.class, "onDownloadAudio " + event.toString());
        File audioFile = new File(event.getAudioLocalUrl());
        if (!audioFile.exists() || audioFile.isDirectory()) {
            FileUtils.deleteRecursively(audioFile);
            FileUtils.createFileIfMissing(audioFile);
        }
        boolean hasConnection = NetworkUtils.isNetworkAvailable(this);
        if (!hasConnection) {
            ToastUtils.showToast(this, "当前没有可用网络!");
            hideLoading();
            EventBus.getDefault().post(new AudioLoadingEvent(false));
        }
        DownloadService.start(this, event);
    }

    /**
     * Index of the last spot handed to the player; previous, next, pause and resume commands work
     * from it.
     */
    int lastPlayingIndex = -1;

    /**
     * Wraps like playSpot, then puts item position - 1 at the left edge so the previous spot stays
     * visible; position 3 scrolls item 2 to the left.
     */
    final void scrollToPosition(int position) {
        int size = spots.size();
        if (position < 0) {
            position = size - 1;
        }
        if (position >= size) {
            position = 0;
        }
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position - 1, 0);
    }

    float heading = 0f;

    private ImageView wcButton;
    private ImageView recommendButton;
    private ImageView myPositionButton;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDownloadOver(DownloadOverEvent event) {
        Logger.logInfo(SceneryMapActivity.class, "Subscribe  onDownloadOver " + event.toString());
        hideLoading();
        EventBus.getDefault().post(new AudioLoadingEvent(false));
        if (!event.getSuccess()) {
            ToastUtils.showToast(this, "音频文件下载失败了!");
            return;
        }

        if (event.getPosition() != currentIndex) {
            return;
        }

        String uri = event.getAudioLocalUrl();
        int pos = event.getPosition();
        int count = spots.size();

        /**
         * 同步播放图片,音频文字变化
         */
        if (count > 0) {
            // playSpot already wrapped currentIndex into range, so the modulo keeps it in [0,
            // count).
            currentIndex = currentIndex % count;
        }
        SpotBean spot = spots.get(pos);
        // AudioChangeEvent is posted before the state change, so listeners get the spot's
        // pictures, name and text for every tap.
        EventBus.getDefault()
                .post(new AudioChangeEvent(spot.realmGet$listpic(), spot.realmGet$name(), spot.realmGet$content(),
                        currentIndex));

        // Idle or stopped spots start playing: the previous spot is reset to 0, the start position
        // is 0, and the detail page opens. Playing goes to paused with code 2. Paused resumes with
        // code 3 and start position -1.
        if (spot.playState == 0 || spot.playState == 3) {
            if (lastPlayingIndex >= 0) {
                spots.get(lastPlayingIndex).playState = 0;
            }
            spot.playState = 1;
            spotAdapter.notifyDataSetChanged();

            postPlayEvent(1, uri, 0, currentIndex);//播放
            openDetail(spot.realmGet$listpic(), spot.realmGet$name(), spot.realmGet$content(), pos);
        } else if (spot.playState == 1) {//正在播放,变为暂停
            spot.playState = 2;
            spotAdapter.notifyDataSetChanged();

            postPlayEvent(2, uri, 0, currentIndex);//暂停
        } else if (spot.playState == 2) {//暂停,变为播放
            spot.playState = 1;
            openDetail(spot.realmGet$listpic(), spot.realmGet$name(), spot.realmGet$content(), pos);
            spotAdapter.notifyDataSetChanged();

            postPlayEvent(3, uri, -1, currentIndex);//播放
        }
        // Updated on every branch, so the next previous or next command counts from this spot.
        lastPlayingIndex = currentIndex;
    }

    /**
     * The same event object is reused and overwritten on every postPlayEvent.
     */
    private NotifyServiceEvent playEvent;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPlayerEvent(ControlEvent event) {
        Logger.logInfo(getClass(), "Subscribe onPlayerEvent" + event.toString());
        switch (event.getWhat()) {
            case 1:
                playSpot(event.getPosition());
                break;
            case 2:
                postPlayEvent(3, "", 0, lastPlayingIndex);
                break;
            case 3:
                postPlayEvent(2, "", 0, lastPlayingIndex);
                break;
            case 4:
                playSpot(lastPlayingIndex - 1);
                scrollToPosition(lastPlayingIndex - 1);
                break;
            case 5:
                playSpot(lastPlayingIndex + 1);
                scrollToPosition(lastPlayingIndex + 1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onNotifyNativeEvent(NotifyNativeEvent event) {
        Logger.logInfo(getClass(), "Subscribe onNotifyNativeEvent" + event.toString());
        if (event.getSuccess()) {
            switch (event.getOperationCode()) {
                case 1:
                    spots.get(event.getFlag()).playState = 1;
                    break;
                case 2:
                    spots.get(event.getFlag()).playState = 2;
                    break;
                case 3://从暂停恢复,当作播放
                    spots.get(event.getFlag()).playState = 1;
                    break;
                case 4:
                    spots.get(event.getFlag()).playState = 3;
                    break;
            }
            spotAdapter.notifyDataSetChanged();
        } else {
            switch (event.getOperationCode()) {
                case 1:
                    ToastUtils.showToast(this, "音频播放失败了!");
                    break;
                case 2:
                    ToastUtils.showToast(this, "音频暂停失败了!");
                    break;
                case 3://从暂停恢复,如果失败当作播放
                    ToastUtils.showToast(this, "音频播放失败了!");
                    break;
                case 4:
                    ToastUtils.showToast(this, "音频停止失败了!");
                    break;
            }
        }
        highlightMarker(event.getFlag());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onProgressEvent(PlayProgressEvent event) {
        Logger.logInfo(getClass(), "Subscribe onProgressEvent" + event.toString());
        // Only position value 4 is handled; it moves the last played spot from playing to state 3,
        // so lastPlayingIndex must already be set.
        switch (event.getPosition()) {
            case 4:
                SpotBean spot = spots.get(lastPlayingIndex);
                if (spot.playState == 1) {
                    spot.playState = 3;
                    spotAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Percent is passed as the start position, and position goes into the flag that the service
     * echoes back in NotifyNativeEvent.
     */
    public void postPlayEvent(int operationCode, String localUri, int percent, int position) {
        if (playEvent == null) {
            playEvent = new NotifyServiceEvent();
        }
        playEvent.setOperationCode(operationCode);
        playEvent.setLocalUri(localUri);
        playEvent.setStartPosition(percent);
        playEvent.setFlag(position);
        EventBus.getDefault().post(playEvent);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPayEvent(PayEvent event) {
        // After a successful payment, price 0 makes checkPurchase let every spot through, and the
        // adapter redraws with the new price.
        if (isFinishing()) {
            return;
        }
        if (event.isPaySuccess()) {
            this.price = 0;
            spotAdapter.setPrice(price);
            spotAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSceneryChange(CitySceneryEvent event) {
        if (isFinishing()) {
            return;
        }
        if (event.getScenery() != null && event.getScenery().realmGet$id() == sceneryId) {
            CitySceneryBean scenery = event.getScenery();
            if (scenery.realmGet$price() > 0 && !scenery.realmGet$ispayed()) {
                this.price = scenery.realmGet$price();
            } else {
                this.price = 0;
            }
            spotAdapter.setPrice(price);
            spotAdapter.notifyDataSetChanged();
        }
    }
}

package com.bj58.quicktohire.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.Logger;
import com.bj58.common.utils.ToastUtils;
import com.bj58.common.utils.ViewAnimUtils;
import com.bj58.common.view.AutoScrollViewPager;
import com.bj58.common.view.MyScrollView;
import com.bj58.common.view.OnScrollChangedListener;
import com.bj58.quicktohire.adapter.CircleTopicRealmAdapter;
import com.bj58.quicktohire.local.AppPrefs;
import com.bj58.quicktohire.local.DownloadTaskBuilder;
import com.bj58.quicktohire.local.FileUtils;
import com.bj58.quicktohire.local.UrlDecoder;
import com.bj58.quicktohire.model.CitySceneryBean;
import com.bj58.quicktohire.model.PicUrl;
import com.bj58.quicktohire.model.pay.CitySceneryEvent;
import com.bj58.quicktohire.model.pay.PayEvent;
import com.bj58.quicktohire.model.pay.PayResultEvent;
import com.five.zztt.R;

import de.greenrobot.event.ThreadMode;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 景点详情页
 */
public class SceneryDetailActivity extends BaseActivity implements View.OnClickListener, OnScrollChangedListener {

    /**
     * 标题栏的父布局
     */
    private RelativeLayout titleBar;

    /**
     * 内容滚动布局
     */
    private MyScrollView scrollView;

    /**
     * 返回按钮
     */
    private ImageView backAlone;

    /**
     * 标题栏左按钮图标
     */
    private ImageView leftIcon;

    /**
     * 免费试听按钮
     */
    private TextView freeListenText;

    /**
     * 景点名称
     */
    private TextView sceneryNameText;

    /**
     * 景点描述
     */
    private TextView descriptionText;

    /**
     * 未购买时的操作布局
     */
    private LinearLayout unloginLayout;

    /**
     * 立即购买布局
     */
    private RelativeLayout buyNowLayout;

    /**
     * 购买价格显示文本
     */
    private TextView buyPriceText;

    /**
     * 已购买时的操作布局
     */
    private LinearLayout loginLayout;

    /**
     * 立刻试听按钮
     */
    private TextView listenText;

    private FrameLayout loadFrame;

    /**
     * 下载缓存按钮
     */
    RelativeLayout loadLayout;

    /**
     * 下载状态文本
     */
    TextView loadText;

    /**
     * 下载大小文本
     */
    TextView loadPercentText;

    /**
     * 景点图片轮播
     */
    private AutoScrollViewPager topicPager;

    /**
     * 轮播点指示器
     */
    private LinearLayout topicPointLayout;

    /**
     * 标题栏文字
     */
    private TextView titleText;

    /**
     * 景点图片列表
     */
    private RealmList<PicUrl> pics;

    /**
     * 轮播适配器
     */
    private CircleTopicRealmAdapter topicAdapter;

    /**
     * 超过该滚动高度时显示标题栏
     */
    private int scrollHeight = 0;

    /**
     * 当前轮播点
     */
    private int currentIndex = 0;

    /**
     * 景点ID
     */
    private long sceneryId;

    /**
     * 数据库操作对象
     */
    private Realm realm;

    /**
     * 从数据库查询出来的景点结果
     */
    private CitySceneryBean scenery;

    /**
     * 景点对象
     */
    CitySceneryBean sceneryBean;

    /**
     * 离线包文件Key
     */
    private String offlineKey;

    /**
     * 离线包文件目录
     */
    String offlineDir;

    /**
     * 离线包压缩文件保存路径
     */
    String zipPath;

    /**
     * 轻量级用户数据的管理工具
     */
    private AppPrefs manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll only runs with more than one picture. A single picture gets a non-looping
        // adapter in initTitle, so there is nothing to scroll.
        if (pics != null && pics.size() > 1)
            topicPager.startAutoScroll();
    }

    /**
     * 进行一些初始化工作
     */
    @Override
    protected void preInit() {
        manager = AppPrefs.getInstance(this);
        downloadHandler = new SceneryDetailHandler(this);
    }

    private Handler downloadHandler;

    /**
     * 设置布局并读取景点数据
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_scenery_detail);
        realm = Realm.getDefaultInstance();
        // If the "bean" extra is missing, the id defaults to 1.
        sceneryId = getIntent().getLongExtra("bean", 1);
        initAll();
    }

    /**
     * 获取景点详情
     */
    private void initAll() {
        // The query looks up the row by id. The rest of the activity reads sceneryBean, and the
        // pay and scenery events update or replace it, not scenery.
        scenery = realm.where(CitySceneryBean.class).equalTo("id", sceneryId).findFirst();
        sceneryBean = realm.copyFromRealm(scenery);
    }

    /**
     * 查找所有控件并适配状态栏
     */
    @Override
    protected void initListeners() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        scrollView = (MyScrollView) findViewById(R.id.myScrollView);

        backAlone = (ImageView) findViewById(R.id.iv_back_alone);
        leftIcon = (ImageView) findViewById(R.id.ivLeft);

        freeListenText = (TextView) findViewById(R.id.tv_free_listen);

        sceneryNameText = (TextView) findViewById(R.id.tv_scenery_name);
        descriptionText = (TextView) findViewById(R.id.tv_description_content);

        unloginLayout = (LinearLayout) findViewById(R.id.ll_unlogin);
        buyNowLayout = (RelativeLayout) findViewById(R.id.rl_buy_now);
        buyPriceText = (TextView) findViewById(R.id.tv_buy_price);

        loginLayout = (LinearLayout) findViewById(R.id.ll_login);
        listenText = (TextView) findViewById(R.id.tv_listen);
        loadFrame = (FrameLayout) findViewById(R.id.fl_load);
        loadLayout = (RelativeLayout) findViewById(R.id.rl_load);
        loadText = (TextView) findViewById(R.id.tv_load);
        loadPercentText = (TextView) findViewById(R.id.tv_load_percent);

        topicPager = (AutoScrollViewPager) findViewById(R.id.vp_cicle_topic);
        topicPointLayout = (LinearLayout) findViewById(R.id.ll_topic_point);

        titleText = (TextView) findViewById(R.id.tv_scenery_name);

        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(R.drawable.back);

        // From KitKat on, the title bar is padded down by the status bar height, read by
        // reflection. If any of the caught lookups fails, the padding is left unchanged.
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

        // This must run after the views are found, because it writes to the load and layout views.
        updateDownloadState();
    }

    /**
     * 更新当前下载状态
     */
    void updateDownloadState() {
        // A price above zero means a paid scenery, which shows the buy layout until it is paid. A
        // free scenery always shows the listen and download layout. Both branches build the same
        // key, directory and zip path.
        if (sceneryBean.realmGet$price() > 0) {
            offlineKey = FileUtils.buildViewSpotKey(sceneryBean.realmGet$id());
            offlineDir = FileUtils.getAudioDir(this) + File.separator + offlineKey;
            zipPath = FileUtils.getZipDir(this) + File.separator + offlineKey + ".zip";
            if (sceneryBean.realmGet$ispayed()) {
                unloginLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                if (FileUtils.isFileNonEmpty(this, offlineDir)) {//说明已经下载
                    // A download counts as complete only when the file count reaches explaincount.
                    // For example, 10 files against an explaincount of 12 keeps the download
                    // button enabled.
                    int count = FileUtils.countFiles(offlineDir);
                    if (count < sceneryBean.realmGet$explaincount()) {
                        loadLayout.setEnabled(true);
                        loadText.setText("下载缓存");
                        loadPercentText.setText("(" + sceneryBean.realmGet$ecplainsize() + "M)");
                    } else {
                        loadLayout.setEnabled(false);
                        loadText.setText("已下载");
                        loadPercentText.setVisibility(View.GONE);
                    }
                } else {//未下载
                    loadLayout.setEnabled(true);
                    loadText.setText("下载缓存");
                    loadPercentText.setText("(" + sceneryBean.realmGet$ecplainsize() + "M)");
                }
            } else {
                unloginLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
            }
        } else {//免费
            unloginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            offlineKey = FileUtils.buildViewSpotKey(sceneryBean.realmGet$id());
            offlineDir = FileUtils.getAudioDir(this) + File.separator + offlineKey;
            zipPath = FileUtils.getZipDir(this) + File.separator + offlineKey + ".zip";
            if (FileUtils.isFileNonEmpty(this, offlineDir)) {//说明已经下载
                int count = FileUtils.countFiles(offlineDir);
                if (count < sceneryBean.realmGet$explaincount()) {
                    loadLayout.setEnabled(true);
                    loadText.setText("下载缓存");
                    loadPercentText.setText("(" + sceneryBean.realmGet$ecplainsize() + "M)");
                } else {
                    loadLayout.setEnabled(false);
                    loadText.setText("已下载");
                    loadPercentText.setVisibility(View.GONE);
                }
            } else {//未下载
                loadLayout.setEnabled(true);
                loadText.setText("下载缓存");
                loadPercentText.setText("(" + sceneryBean.realmGet$ecplainsize() + "M)");
            }
        }
    }

    /**
     * 初始化监听事件
     */
    @Override
    protected void initData() {
        scrollView.setOnScrollListener(this);
        backAlone.setOnClickListener(this);
        leftIcon.setOnClickListener(this);

        freeListenText.setOnClickListener(this);

        buyNowLayout.setOnClickListener(this);
        listenText.setOnClickListener(this);
        loadLayout.setOnClickListener(this);
        listenText.setOnClickListener(this);
        loadLayout.setOnClickListener(this);
    }

    /**
     * 填充景点数据并初始化图片轮播
     */
    @Override
    protected void initTitle() {
        // This is the scroll distance past which onScrollChanged swaps the floating back button
        // for the title bar.
        scrollHeight = getResources().getDimensionPixelOffset(R.dimen.scroll_height);
        titleText.setText(sceneryBean.realmGet$name());
        descriptionText.setText(sceneryBean.realmGet$introduce());
        buyPriceText.setText("￥" + sceneryBean.realmGet$price() + "元");

        currentIndex = 0;
        pics = sceneryBean.realmGet$pic();
        if (pics != null && !pics.isEmpty()) {
            topicAdapter = new CircleTopicRealmAdapter(this, pics);
            if (pics.size() > 1) {
                topicPager.setAdapter(topicAdapter.setInfiniteLoop(true));
                topicPager.setInterval(3000);
                buildIndicator();
                topicPager.setOnPageChangeListener(new MyOnPageChangeListener());
                // Starting deep in the infinite loop lets the user swipe both ways. The dot index
                // is position modulo picture count; with 3 pictures, 501 % 3 = 0.
                topicPager.setCurrentItem(501, false);
            } else {
                topicPager.setAdapter(topicAdapter.setInfiniteLoop(false));
                topicPager.stopAutoScroll();
            }
        }
    }


    /**
     * 所有网络请求操作完成之后进行的回调
     * @param entity 网络请求封装实体类
     */
    @Override
    protected void handleProxyEntity(ProxyEntity entity) {
    }

    /**
     * 根据滚动位置切换标题栏的显示
     * @param scrollY 当前滑动的垂直方向的位置
     */
    @Override
    public void onScrollChanged(int scrollY) {
        // Above the threshold the title bar replaces the floating back button, and below it the
        // button comes back.
        if (scrollY > scrollHeight) {
            titleBar.setVisibility(View.VISIBLE);
            backAlone.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.GONE);
            backAlone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 所有的点击事件监听
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        ViewAnimUtils.disableFocusDelayed(v);
        switch (v.getId()) {
            case R.id.iv_back_alone:
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_free_listen:
                openMap();
                break;
            case R.id.rl_buy_now:
                PayActivity.start(this, sceneryId, sceneryBean.realmGet$price(), sceneryBean.realmGet$ecplainsize());
                break;
            case R.id.tv_listen:
                openMap();
                break;
            case R.id.rl_load:
                // offlineKey is normally set by updateDownloadState; it is rebuilt here if it is
                // still empty.
                if (TextUtils.isEmpty(offlineKey)) {
                    offlineKey = FileUtils.buildViewSpotKey(sceneryBean.realmGet$id());
                }
                String url = UrlDecoder.decode(sceneryBean.realmGet$offlinepackage());
                new DownloadTaskBuilder().setContext(this).setUrl(url).setFileName(offlineKey).setHandler(downloadHandler).build().start();
                // The button is disabled so repeated taps do not start more downloads.
                loadLayout.setEnabled(false);
                break;
        }
    }

    /**
     * 进入地图详情界面
     */
    private void openMap() {
        String strLatlng = sceneryBean.realmGet$centercoord();
        // centercoord is read as "longitude,latitude", so index 1 is latitude. A value without a
        // comma throws here.
        String[] laglatText = strLatlng.split(",");
        LatLng center = new LatLng(Double.valueOf(laglatText[1]), Double.valueOf(laglatText[0]));
        Intent in = new Intent(this, SceneryMapActivity.class);
        in.putExtra("id", sceneryBean.realmGet$id());
        in.putExtra("latlng", center);
        in.putExtra("scaling", sceneryBean.realmGet$scaling());
        in.putExtra("dirpath", offlineDir);
        in.putExtra("mode_key", sceneryBean.realmGet$type() == 0);
        in.putExtra("ecplainsize", sceneryBean.realmGet$ecplainsize());
        // The charging extra is sent only for a paid scenery that has not been bought.
        if (sceneryBean.realmGet$price() > 0 && !sceneryBean.realmGet$ispayed()) {
            in.putExtra("charging", sceneryBean.realmGet$price());
        }
        startActivity(in);
    }

    /**
     * 构建轮播指示器
     */
    private void buildIndicator() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are in raw pixels, not dp.
        params.setMargins(8, 3, 8, 3);
        topicPointLayout.removeAllViews();
        int index = sceneryBean.realmGet$pic().size();
        for (int i = 0; i < index; i++) {
            ImageView imageView = new ImageView(this);
            if (i == 0) {// 初始化点点
                imageView.setBackgroundResource(R.drawable.detail_scroll_circle_primary);

            } else {
                imageView.setBackgroundResource(R.drawable.detail_scroll_circle_yellow);
            }
            topicPointLayout.addView(imageView, params);
        }
    }

    /**
     * 更新指示器状态
     * @param newPosition 新的图片位置
     */
    public void updateIndicator(int newPosition) {
        // getChildAt returns null for an index out of range, and the update is then skipped.
        View oldDot = topicPointLayout.getChildAt(currentIndex);
        View newDot = topicPointLayout.getChildAt(newPosition);
        if (oldDot == null || newDot == null) {
            return;
        }
        oldDot.setBackgroundResource(R.drawable.detail_scroll_circle_yellow);
        newDot.setBackgroundResource(R.drawable.detail_scroll_circle_primary);
        currentIndex = newPosition;
    }

    /**
     * 图片轮播监听类
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * 接口定义的方法，在页卡滑动时调用该方法
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * 接口定义的方法，当新页卡被选中时，调用该方法
         */
        @Override
        public void onPageSelected(int position) {
            // The modulo maps the looping pager position onto one dot per picture.
            updateIndicator(position % sceneryBean.realmGet$pic().size());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        topicPager.stopAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached so it does not call into this destroyed activity.
        topicPager.setOnPageChangeListener(null);
        Logger.logInfo(SceneryDetailActivity.class, "hanxiao SceneryDetailActivity onDestroy is runned");
        if (!realm.isClosed()) {
            Logger.logInfo(SceneryDetailActivity.class, "hanxiao SceneryDetailActivity realm is closed");
            realm.close();
        }
    }

    /**
     * 收到开始下载事件后触发离线下载
     * @param event 下载事件
     */
    @de.greenrobot.event.Subscribe(threadMode = ThreadMode.MainThread)
    public void onDownloadStart(PayResultEvent event) {
        ToastUtils.showToast(this, "正在离线下载");
        // The click is simulated so that the download goes through the same path as a user tap on
        // rl_load.
        loadLayout.performClick();
    }

    /**
     * 更新当前景点是否支付状态，并更新界面显示状态
     * @param event 当前支付完成事件
     */
    @de.greenrobot.event.Subscribe(threadMode = ThreadMode.MainThread)
    public void onPayEvent(PayEvent event) {
        // Only a successful payment matching this scenery's id flips the paid state and refreshes
        // the buttons.
        if (event.isPaySuccess() && sceneryId == event.getPayTime()) {
            sceneryBean.realmSet$ispayed(true);
            updateDownloadState();
        }
    }

    /**
     * 更新景点实体并刷新下载状态
     * @param event 景点变更事件
     */
    @de.greenrobot.event.Subscribe(threadMode = ThreadMode.MainThread)
    public void onSceneryChange(CitySceneryEvent event) {
        // The bean is replaced only when the event carries the same scenery id.
        if (event.getScenery() != null && event.getScenery().realmGet$id() == sceneryId) {
            sceneryBean = event.getScenery();
            updateDownloadState();
        }
    }

    /**
     * 标识当前Activity是否使用事件监听工具
     * @return 需要返回true
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }
}

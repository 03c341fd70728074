/*
 * Shows one spot's name, text and picture carousel with audio controls, and drives playback only
 * through events. Clicks and seek-bar releases build ControlEvent and NotifyServiceEvent objects
 * and pass them to d on EventBus.getDefault(). Main-thread subscribers for NotifyNativeEvent,
 * PlayProgressEvent, AudioLoadingEvent and AudioChangeEvent update the play button, loading bar,
 * seek bar and time labels. The position field links both directions: it goes out with every
 * event, and NotifyNativeEvent replies are acted on only when their flag matches it. Setup is
 * split so that preInit reads the extras, initListeners binds and resets views, initData attaches
 * listeners and initTitle fills content, so views must be bound before initTitle runs.
 */
package com.bj58.quicktohire.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.Logger;
import com.bj58.common.utils.TimeFormatter;
import com.bj58.common.utils.ToastUtils;
import com.bj58.common.view.AutoScrollViewPager;
import com.bj58.quicktohire.adapter.CircleTopicAdapter;
import com.bj58.quicktohire.model.event.AudioChangeEvent;
import com.bj58.quicktohire.model.event.AudioLoadingEvent;
import com.bj58.quicktohire.model.event.ControlEvent;
import com.bj58.quicktohire.model.event.NotifyNativeEvent;
import com.bj58.quicktohire.model.event.NotifyServiceEvent;
import com.bj58.quicktohire.model.event.PlayProgressEvent;
import com.bj58.quicktohire.model.pay.PayCancelEvent;
import com.five.zztt.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MapDetailActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{

	private String spotName;
	private String content;
	/**
	 * Carousel and dot-row source; package-visible because the page listener reads its size. It is
	 * never null after initTitle, and its size decides whether the carousel loops.
	 */
	List<String> picUrls;
	private TextView spotNameView;
	private TextView playButton;
	private View lastButton;
	private View nextButton;
	private SeekBar audioSeekBar;
	private TextView currentTimeView;
	private TextView endTimeView;
	private ProgressBar loadingProgressBar;
	private LinearLayout loadingLayout;
	AutoScrollViewPager topicPager;
	private LinearLayout pointLayout;

	private CircleTopicAdapter topicAdapter;

	/**
	 * Item index sent with every outgoing event and compared with reply flags; -1 until preInit
	 * reads the extra, which falls back to 0 when absent.
	 */
	private int position = -1;

	/**
	 * Index of the dot drawn with the primary background; buildIndicator paints dot 0 that way, so this
	 * starts at 0.
	 */
	private int currentPoint = 0;

	private MapDetailPageChangeListener pageChangeListener;
	private TextView contentView;
	private ScrollView contentScrollView;

	/**
	 * Mirrors the play button's look; starts true because initListeners shows the playing state,
	 * and setPlaying compares against it to skip redraws.
	 */
	boolean playing=false;

	private ValueAnimator animator;

	/**
	 * True between onStart and onStop; startPageAnimation does nothing while it is false.
	 */
	private boolean started=true;

	/**
	 * Set while the user drags the seek bar, so progress events do not move the thumb under the
	 * finger.
	 */
	private boolean seeking;
	/**
	 * 预处理
	 */
	@Override
	protected void preInit() {

		// Absent extras leave these strings null and the list null; initTitle replaces a null list
		// with an empty one.
		spotName = getIntent().getStringExtra("name");
		content =getIntent().getStringExtra("content");
		picUrls = getIntent().getStringArrayListExtra("listpic");
		position=getIntent().getIntExtra("position",0);
	}

	/**
	* 初始化布局
	*/
	@Override
	protected void initViews() {

		setContentView(R.layout.activity_map_detail);

	}

	@Override
	protected void initListeners() {

		spotNameView = (TextView)findViewById(R.id.tv_spot_name);
		playButton = (TextView)findViewById(R.id.tv_play);
		lastButton = findViewById(R.id.last);
		nextButton = findViewById(R.id.next);
		topicPager =(AutoScrollViewPager) findViewById(R.id.vp_cicle_topic);
		pointLayout = (LinearLayout) findViewById(R.id.ll_topic_point);
		contentView = (TextView) findViewById(R.id.tv_content);
		contentScrollView = (ScrollView) findViewById(R.id.sv_content);
		loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
		audioSeekBar = (SeekBar)findViewById(R.id.audio_seekbar);
		currentTimeView = (TextView)findViewById(R.id.current_time);
		endTimeView = (TextView)findViewById(R.id.end_time);

		// Starts in the playing look with a zero-length seek bar; max 0 holds progress at 0 until
		// the first progress event supplies the real duration.
		playButton.setText("暂停");
		playButton.setSelected(true);
		loadingProgressBar.setVisibility(View.VISIBLE);
		playing = true;
		audioSeekBar.setMax(0);
		currentTimeView.setText("00:00");
		endTimeView.setText("00:00");
		audioSeekBar.setProgress(0);
	}

	@Override
	protected void initData() {

		playButton.setOnClickListener(this);
		lastButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		audioSeekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	protected void initTitle() {

		// Relies on the views bound in initListeners.
		spotNameView.setText(spotName);
		contentView.setText(content);
		contentScrollView.scrollTo(0,0);
		// An empty list keeps the size checks here, the modulo in the page listener's input and
		// clear/addAll in onAudioChangeEvent working on a real list.
		if (picUrls == null) {
			picUrls = new ArrayList<String>();
		}
		pageChangeListener = new MapDetailPageChangeListener(this);
		// The adapter gets its own copy, so later edits to picUrls do not reach it.
		topicAdapter = new CircleTopicAdapter(this, new ArrayList<String>(picUrls));
		// With zero or one picture there is nothing to cycle, so looping and auto-scroll are off.
		// With two or more, the pager loops, scrolls every 3000 ms and starts at item 501; the
		// page listener reduces indexes modulo the list size, so with 3 pictures 501 % 3 = 0, the
		// first dot.
		if (!(picUrls.size() > 1)) {
			topicAdapter.setInfiniteLoop(false);
			topicPager.stopAutoScroll();
		} else {
			topicAdapter.setInfiniteLoop(true);
			topicPager.setInterval(3000);
			topicPager.startAutoScroll();
		}
		topicPager.setAdapter(topicAdapter);
		// the current item holds only once the pager has its adapter
		topicPager.setCurrentItem(picUrls.size() > 1 ? 501 : 0, false);

		buildIndicator();

		// The page listener is attached only after the initial setCurrentItem call.
		topicPager.setOnPageChangeListener(pageChangeListener);

	}

	/**
	* 处理代理对象
	*/
	@Override
	protected void handleProxyEntity(ProxyEntity proxyEntity) {
		
	}

	/**
	 * Rebuilds the dot row: clears it and, only for two or more pictures, adds one ImageView per
	 * picture with 8/3 px margins, the first primary and the rest yellow. With fewer pictures the
	 * row stays empty, and updatePoint then finds no children and changes nothing.
	 */
	private void buildIndicator() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(8, 3, 8, 3);
		pointLayout.removeAllViews();
		int size =picUrls.size();
		if (size > 1) {
			for (int i = 0; i < size; i++) {
				ImageView imageView =new ImageView(this);
				if (i == 0) {
					imageView.setBackgroundResource(R.drawable.detail_scroll_circle_primary);
				} else {
					Logger.logInfo(MainActivity.class,"point is added");
					imageView.setBackgroundResource(R.drawable.detail_scroll_circle_yellow);
				}
				pointLayout.addView(imageView,params);
			}
		}
	}
	
	/**
	 * Moves the highlight from the dot at currentPoint to the dot at position; if either index has
	 * no child, nothing is repainted and currentPoint keeps its old value.
	 */
	public void updatePoint(int position) {
		View curChild =pointLayout.getChildAt(currentPoint);
		View newChild = pointLayout.getChildAt(position);
		if( (curChild != null) && (newChild != null)){
			curChild.setBackgroundResource(R.drawable.detail_scroll_circle_yellow);
			newChild.setBackgroundResource(R.drawable.detail_scroll_circle_primary);
			currentPoint = position;
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onNotifyNativeEvent(NotifyNativeEvent event) {
		Logger.logInfo(getClass(),  "Subscribe onNotifyNativeEvent:" + event.toString());
		// Replies for another item are ignored; any matching reply re-enables previous/next, which
		// onClick disabled. On success, codes 1 and 3 show playing, 2 shows paused and 4 shows
		// paused then closes; code 5 only toasts on failure.
		if (event.getFlag() == position) {
			setControlsEnabled(true);
			switch (event.getOperationCode()) {
				case 1:
					if (event.getSuccess()) {
						setPlaying(true);
					}
					break;
				case 2:
					if (event.getSuccess()) {
						setPlaying(false);
					}
					break;
				case 3:
					if (event.getSuccess()) {
						setPlaying(true);
					}
					break;
				case 4:
					if (event.getSuccess()) {
						setPlaying(false);
						finish();
					}
					break;
				case 5:
					if (!event.getSuccess()) {
						ToastUtils.showToast(this,"操作失败!");
					}
					break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onAudioChangeEvent(AudioChangeEvent event) {
		Logger.logInfo(getClass(),"Subscribe onAudioChangeEvent" + event.toString());
		// Takes the new item's index, text and pictures, preferring local URIs when that list is
		// non-empty and remote ones otherwise. The list is refilled in place, so the page
		// listener, which reads picUrls through the activity, sees the new size.
		position = event.getPosition();
		content = event.getContent();
		spotName = event.getName();
		picUrls.clear();
		if (event.getPicLocalUris()!=null && !event.getPicLocalUris().isEmpty()) {
			picUrls.addAll(event.getPicLocalUris());
		} else {
			picUrls.addAll(event.getPicUris());
		}
		startPageAnimation();
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onAudioLoadingEvent(AudioLoadingEvent event) {
		Logger.logInfo(getClass(),"Subscribe onAudioChangeEvent" + event.toString());
		// Hiding the loading state also re-enables previous/next.
		if (event.getShowLoading()) {
			showLoading("加载中...");
		} else {
			setControlsEnabled(true);
			hideLoading();
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onProgressEvent(PlayProgressEvent progressEvent) {
		Logger.logInfo(getClass(), "Subscribe onProgressEvent:" + progressEvent.toString());
		// Only codes 1 and 4 are handled: 1 carries duration and position for the seek bar, 4
		// switches to the paused look.
		switch (progressEvent.getPosition()) {
			case 1:
				updateProgress(progressEvent.getDuration(),progressEvent.getCurrentPosition());
				break;
			case 4:
				setPlaying(false);
				break;
		}
	}

	/**
	 * Values are milliseconds: the seek bar takes them as they are, while the labels get whole
	 * seconds, e.g. 185400 ms becomes formatSeconds(185). Max and end label change only when the
	 * duration differs.
	 */
	private void updateProgress(int duration, int currentPosition) {
		if (audioSeekBar != null) {
			if (audioSeekBar.getMax() != duration) {
				audioSeekBar.setMax(duration);
				endTimeView.setText(TimeFormatter.formatSeconds(duration / 1000));
			}
			// 拖动进度条时不覆盖用户的位置
			if(!seeking || currentPosition == 0){
				// A position of 0 passes even mid-drag, so a restart always moves the thumb back
				// to the start.
				if (audioSeekBar.getProgress() != currentPosition) {
					audioSeekBar.setProgress(currentPosition);
				}
			}
		}
	}

	/**
	 * Calls that match the current state do nothing; the loading bar is visible only while
	 * playing.
	 */
	public void setPlaying(boolean playing) {
		if (playing != this.playing) {
			this.playing = playing;
			playButton.setText(playing ? "暂停" : "播放");
			playButton.setSelected(playing);
			loadingProgressBar.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Previous/next become unclickable until a NotifyNativeEvent or a hide-loading event
		// re-enables them. Each branch builds a ControlEvent with a code and the current position:
		// 4 for last, 5 for next, and for play 3 while playing or 2 while paused.
		setControlsEnabled(false);
		switch (v.getId()) {
			case R.id.last:
				EventBus.getDefault().post(new ControlEvent(4, position));
				break;
			case R.id.tv_play:
				if (playing) {
					EventBus.getDefault().post(new ControlEvent(3, position));
				}else{
					EventBus.getDefault().post(new ControlEvent(2,position));
				}
				break;
			case R.id.next:
				EventBus.getDefault().post(new ControlEvent(5, position));
				break;
		}
	}

	/**
	 * Takes the last button's clickable flag as the current state and updates both buttons only
	 * when it differs; the play button and seek bar are never touched.
	 */
	private void setControlsEnabled(boolean enabled){
		if(lastButton.isClickable() != enabled) {
			lastButton.setFocusable(enabled);
			lastButton.setClickable(enabled);
			nextButton.setFocusable(enabled);
			nextButton.setClickable(enabled);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs for drags and programmatic updates alike, so the label follows the thumb in whole
		// seconds.
		currentTimeView.setText(TimeFormatter.formatSeconds(progress / 1000));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		seeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Clears seeking first so later progress events move the bar again, then builds a
		// NotifyServiceEvent with operation code 5, the chosen millisecond position and position
		// as its flag.
		seeking = false;
		NotifyServiceEvent seekEvent =new NotifyServiceEvent();
		seekEvent.setOperationCode(5);
		seekEvent.setStartPosition(audioSeekBar.getProgress());
		seekEvent.setFlag(position);
		EventBus.getDefault().post(seekEvent);
	}


	/**
	 * Runs only while started. Cancels any running animator, then animates from 1 to 0 and back
	 * with one reverse repeat, 250 ms per leg and 500 ms in all, feeding frames to
	 * AlphaScaleUpdateListener and lifecycle callbacks to MapDetailAnimatorListener.
	 */
	private void startPageAnimation(){
		if(started) {
			if (animator != null) {
				animator.cancel();
			}
			topicPager.clearAnimation();
			animator = ValueAnimator.ofFloat(1.0F, 0.0F);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.setRepeatCount(1);
			animator.setRepeatMode(ValueAnimator.REVERSE);
			animator.setDuration(250);
			animator.addUpdateListener(new AlphaScaleUpdateListener(this));
			animator.addListener(new MapDetailAnimatorListener(this));
			animator.start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		started=true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling here stops a half-run animation while hidden; started stays false until
		// onStart, so none begins meanwhile.
		started=false;
		if(animator != null)
			animator.cancel();
	}
	@Override
	public void finish() {
		super.finish();
		// Every close path, including code 4 replies and PayCancelEvent, gets the push_bottom_out
		// exit transition.
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onNeedPay(PayCancelEvent event){
		finish();
	}

	@Override
	protected boolean needsEventBus() {
		return true;
	}

}

package com.bj58.quicktohire.activity.guide;

import android.content.Intent;
import android.view.animation.Animation;

import com.bj58.quicktohire.activity.HomeActivity;
import com.bj58.quicktohire.local.AppPrefs;

class GuideAnimationListener implements Animation.AnimationListener {
	final AppStart appStart;

	GuideAnimationListener(AppStart appStart) {
		this.appStart = appStart;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Opening the guide (first run) or home when the splash fade ends does not wait for the city
		// request or location.
		boolean firstOpen = AppPrefs.getInstance(appStart).isGuideFirstOpen();
		appStart.startActivity(new Intent(appStart, firstOpen ? GuideActivity.class : HomeActivity.class));
		appStart.finish();
	}
}

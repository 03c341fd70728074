package com.bj58.quicktohire.activity.guide;

import android.content.Intent;
import android.view.animation.Animation;

import com.bj58.quicktohire.activity.HomeActivity;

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
		// Opening home when the splash fade ends does not wait for the city request or location.
		appStart.startActivity(new Intent(appStart, HomeActivity.class));
		appStart.finish();
	}
}

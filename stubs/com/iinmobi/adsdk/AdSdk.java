/*
 * Stand-in for the ad SDK, which no registry serves and which is not rebuilt here: it lets Main's
 * hooks run, shows no ads and so takes no touch.
 */
package com.iinmobi.adsdk;

import android.app.Activity;
import android.view.MotionEvent;

public class AdSdk {

	private static final AdSdk instance = new AdSdk();

	public static AdSdk getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}

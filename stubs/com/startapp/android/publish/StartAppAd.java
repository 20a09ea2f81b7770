// Stand-in for the StartApp ad SDK's StartAppAd: it shows no ads and only says what it is asked.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * Returns after one printed line; the SDK's showSplash covers the activity with a splash ad
	 * screen.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		System.out.println("StartAppAd: splash");
	}

	public static void showSlider(Activity activity) {
		System.out.println("StartAppAd: slider");
	}

	public void onBackPressed() {
		System.out.println("StartAppAd: back");
	}

	public void onResume() {
		System.out.println("StartAppAd: resume");
	}

	public void onPause() {
		System.out.println("StartAppAd: pause");
	}
}

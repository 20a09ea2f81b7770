// Stand-in for the StartApp ad SDK's StartAppSDK: it serves no ads and only says what it is given.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	/**
	 * Keeps none of the IDs it prints, while the SDK's init sets itself up with them.
	 */
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
		System.out.println("StartAppSDK: init " + developerId + " " + appId + " " + returnAds);
	}
}

/*
 * Stand-in for the RevMob ad service, which no registry here serves. It has only the two calls
 * that MainActivity makes, and shows no ad.
 */
package com.revmob;

import android.app.Activity;

public class RevMob {

	public static RevMob start (Activity activity) {
		return new RevMob();
	}

	public void showFullscreen (Activity activity) {
	}
}

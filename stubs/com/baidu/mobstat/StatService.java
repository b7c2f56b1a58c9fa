/*
 * Plain stand-in for the analytics service the app reported to (not served by Maven Central): it
 * only logs each call and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	public static void onResume(Context context) {
		Log.d("StatService", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.d("StatService", "onPause " + context.getClass().getName());
	}
}

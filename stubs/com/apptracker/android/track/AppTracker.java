/* Stand-in for the AppTracker ad SDK (no ad network here): it logs what it is asked. */
package com.apptracker.android.track;

import android.content.Context;
import android.util.Log;

public class AppTracker {
	private static final String TAG = "AppTracker";

	public static void startSession(Context context, String apiKey) {
		Log.i(TAG, "startSession " + apiKey);
	}

	public static void loadModuleToCache(Context context, String location) {
		Log.i(TAG, "loadModuleToCache " + location);
	}

	public static void loadModule(Context context, String location) {
		Log.i(TAG, "loadModule " + location);
	}
}

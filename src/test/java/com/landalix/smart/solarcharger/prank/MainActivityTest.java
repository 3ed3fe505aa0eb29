/*
 * Robolectric tests that launch MainActivity through its launcher intent and check what it shows
 * and does: the title feature, the charging image and its frame loop, the battery-level text, the
 * poor-light toast, and the ad and tracking calls. Ad and tracking calls are seen only as log
 * lines under the "AdMob" and "AppTracker" tags, which tests count or compare in order. Tests that
 * shift the default time zone to pick the local hour rely on the @After method to put it back.
 */
package com.landalix.smart.solarcharger.prank;

import static java.util.Collections.frequency;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.beldavik.solarbattery.phonee.solar.batterycharger.free.pedro.R;
import com.google.android.gms.ads.AdView;
import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Captured once per test instance, before any test changes the default, so restoreZone can
	 * undo localHour.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** The hour check reads the real clock: the time zone sets the local hour. */
	private static void localHour(int hour) {
		// Example: at 10 UTC with hour 15, the offset is (15 - 10) * 3600000 = 18000000 ms, so the
		// local hour reads 15; at 22 UTC with hour 4, the offset is -18 hours and 22 - 18 = 4.
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(new SimpleTimeZone((hour - utcHour) * 3600000, "test"));
	}

	private ActivityController<MainActivity> launch() {
		Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start and resume, so receivers and timers are active when this
		// returns.
		return Robolectric.buildActivity(MainActivity.class, start).setup();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static int frame(ImageView image) {
		// Gives the drawable resource id the image was last set from, so frames compare as
		// R.drawable ids.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private static void idle(long millis) {
		// Runs every main-looper task due within the interval; idle(0) runs only what is already
		// due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void launcherShowsTheLayoutWithoutTitle() {
		MainActivity activity = launch().get();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(R.drawable.battery_1, frame(activity.findViewById(R.id.imgshowcharging)));
		assertTrue(((ViewGroup) activity.findViewById(R.id.linadds)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void batteryBroadcastsShowTheLevel() {
		// Sticky, so the activity's receiver gets level 100 at registration, before any later
		// broadcast.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100));
		MainActivity activity = launch().get();
		TextView info = activity.findViewById(R.id.txtbatteryinfo);
		assertEquals("100%", info.getText().toString());
		// read before the first broadcast
		assertFalse(ShadowToast.showedToast("Your Battery is full"));

		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 47));
		idle(0);
		assertEquals("47%", info.getText().toString());
		// With no "level" extra the text reads "-1%", so the shown value is the extra's default.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		idle(0);
		assertEquals("-1%", info.getText().toString());
	}

	@Test
	public void goodLightLoopsTheChargingFrames() {
		localHour(15);
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20));
		launch().destroy(); // onCreate reads the level held before it
		ActivityController<MainActivity> controller = launch();
		ImageView image = controller.get().findViewById(R.id.imgshowcharging);
		assertEquals(R.drawable.battery_3, frame(image));
		// The loop records a frame only when it changes, so runs of the same frame count once.
		idle(300);
		List<Integer> frames = new ArrayList<>(List.of(frame(image)));
		for (int tick = 0; tick < 35; tick++) {
			idle(100);
			if (frame(image) != frames.get(frames.size() - 1)) {
				frames.add(frame(image));
			}
		}
		// indexes past the five frames leave the last one, then 20/15 = 1 loops
		assertEquals(List.of(R.drawable.battery_4, R.drawable.battery_5, R.drawable.battery_2,
				R.drawable.battery_3, R.drawable.battery_4, R.drawable.battery_5), frames);

		controller.destroy(); // the receiver and the timer stop
		// Destroy leaves no broadcast receiver registered on the application.
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
		idle(0);
		// Zero means nothing is left scheduled on the main looper, so no timer task remains.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

		BatteryTimer full = new BatteryTimer(); // wraps to 100/15
		full.BatteryChargingUpdate(image, new int[0], 100);
		// An empty frame array and a full level still must not drive the counter to 10 in one
		// second.
		idle(1000);
		assertTrue(full.counter < 10);
	}

	@Test
	public void poorLightToastsAndTriesTheInterstitialAgain() {
		// Hour 4 lands in the light range the activity treats as too poor for charging.
		localHour(4);
		launch();
		assertTrue(ShadowToast.showedToast(
				"This light is not sufficent for charging or battery is charged already."));
		// twice in onCreate, once in onResume
		assertEquals(3, frequency(logs("AdMob"), "interstitial isLoaded false"));
	}

	@Test
	public void adsAndTrackingRunThroughTheLifecycle() {
		ActivityController<MainActivity> controller = launch();
		AdView banner = (AdView) ((ViewGroup) controller.get().findViewById(R.id.linadds)).getChildAt(0);
		// The banner is built on the application context, not the activity.
		assertSame(app, banner.getContext());
		assertEquals(List.of("banner SMART_BANNER YOUR_ADMOB_BANNER_UNIT_ID load, test devices"
						+ " [EMULATOR, INSERT_YOUR_HASHED_DEVICE_ID_HERE]",
				"interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID load, test devices []"),
				logs("AdMob").subList(0, 2));
		assertEquals(List.of("startSession YOUR_APPTRACKER_API_KEY", "loadModuleToCache inapp",
				"loadModule inapp", "loadModule inapp"), logs("AppTracker"));

		// Runs the interstitial's posted load, so isLoaded is true when back is pressed.
		idle(0); // the interstitial has loaded
		controller.pause().resume().get().onBackPressed();
		// Exactly one show, because show() clears the loaded flag.
		assertEquals(1, frequency(logs("AdMob"), "interstitial show"));
		// create, resume, pause, resume, back
		assertEquals(5, frequency(logs("AppTracker"), "loadModule inapp"));

		launch().recreate(); // no new session from saved state
		// One session per launch: the first controller and this one; recreate adds none.
		assertEquals(2, frequency(logs("AppTracker"), "startSession YOUR_APPTRACKER_API_KEY"));
		// Recreate still caches the module once more, making three in this test.
		assertEquals(3, frequency(logs("AppTracker"), "loadModuleToCache inapp"));
	}
}

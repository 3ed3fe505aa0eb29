/*
 * Shows the battery percentage and, during daytime hours, a looping charging animation from
 * BatteryTimer, alongside AdMob banner and interstitial ads and an AppTracker module. onCreate
 * wires the views, starts ad loading, chooses between the animation and a toast from the current
 * hour, and registers a battery receiver last. onDestroy unregisters the receiver and cancels any
 * running timer.
 */
package com.landalix.smart.solarcharger.prank;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apptracker.android.track.AppTracker;
import com.beldavik.solarbattery.phonee.solar.batterycharger.free.pedro.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class MainActivity extends Activity {
	private TextView txtViewInfo;
	private int[] imgViewBatteryIds = { R.drawable.battery_1,
			R.drawable.battery_2, R.drawable.battery_3, R.drawable.battery_4,
			R.drawable.battery_5 };
	private ImageView imgViewBattery;
	private BatteryTimer batteryTimer;
	/**
	 * Static, so it keeps the last reported level across activity instances; it is 0 until a
	 * broadcast arrives.
	 */
	private static int level;
	private int timeHour, timeAmPm;
	public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Falls back to -1 when the intent has no level extra, which shows as -1%.
			level = intent.getIntExtra("level", -1);
			txtViewInfo.setText(level + "%");

		}
	};
	
	private InterstitialAd interstitial_admob;
	private LinearLayout lin_showadds;
	private AdView adView;
    private static final String AD_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
	private static final String AFW_API_KEY = "YOUR_APPTRACKER_API_KEY";
    private static final String LOCATION_CODE = "inapp";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		imgViewBattery = findViewById(R.id.imgshowcharging);
		txtViewInfo = findViewById(R.id.txtbatteryinfo);
		lin_showadds= findViewById(R.id.linadds);
		
		loadingadds();
		
		// Only a fresh launch starts a session; a recreation with saved state skips it.
		if (savedInstanceState == null) {
			AppTracker.startSession(getApplicationContext(), AFW_API_KEY);
		}

        // Starts the caching process
        AppTracker.loadModuleToCache(getApplicationContext(), LOCATION_CODE);
        
        showModule();
		
	    // Create the interstitial admob.
	    interstitial_admob = new InterstitialAd(this);
	    interstitial_admob.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
	    
	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial_admob.loadAd(adRequest);	
	    // Runs right after loadAd, so it shows something only if isLoaded already reports true
	    // here.
	    displayInterstitial();
	    
		batteryTimer = new BatteryTimer();
		Calendar c = Calendar.getInstance();
		// For example, 3 PM gives hour 3 with PM and starts the animation, while 9 PM (9, PM) and
		// midnight (0, AM) lead to the toast.
		timeHour = c.get(Calendar.HOUR);
		timeAmPm = c.get(Calendar.AM_PM); 
			
		// Calendar.HOUR runs 0 to 11: good light is 8 to 11 AM, noon and 1 to 8 PM.
		if (timeHour >= 8 && timeHour <= 11 && timeAmPm== Calendar.AM || timeHour >= 1 && timeHour<=8 && timeAmPm== Calendar.PM || timeHour ==0 && timeAmPm== Calendar.PM){
		// The text view is set only by the receiver, which is registered below, so this check sees
		// the layout's text, and the level passed on is 0 or a value left by an earlier instance.
		if (!txtViewInfo.getText().toString().equals("100%")) {
			// animation of charging battery
			batteryTimer.BatteryChargingUpdate(imgViewBattery,
					imgViewBatteryIds, level);

		}} //close the If condition for charging battery on high day light
		else
		{
			//Display Toast message
	        Toast.makeText(getApplicationContext(), "This light is not sufficent for charging or battery is charged already.", Toast.LENGTH_LONG).show();
	        displayInterstitial();
		}
		
		// Independent of the hour check, so this toast can follow the low-light one.
		if (txtViewInfo.getText().toString().equals("100%")){
			Toast.makeText(getApplicationContext(), "Your Battery is full", Toast.LENGTH_LONG).show();
		}

		// ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level without
		// waiting for a change.
		registerReceiver(batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

	}



	/** Displays the interstitial */
    public void displayInterstitial() {
        if (interstitial_admob.isLoaded()) {
            interstitial_admob.show();
        }
    }
    @Override
    protected void onResume() {
            displayInterstitial();
            showModule();
        super.onResume();
    }

	/**
	 * Shows the AppTracker in-app module.
	 */
	public void showModule() {
	    AppTracker.loadModule(getApplicationContext(), LOCATION_CODE);
	}
    @Override
    protected void onPause() {
    	displayInterstitial();
        showModule();
        super.onPause();
    }
    @Override
    public void onBackPressed() {
    	displayInterstitial();
        showModule();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        unregisterReceiver(batteryInfoReceiver);
        // countDownTimer stays null when the hour check never started the animation; cancelling
        // stops the self-restarting loop.
        if (batteryTimer.countDownTimer != null) batteryTimer.countDownTimer.cancel();
    }
    
	//load the AdMob banner
	private void loadingadds() {
	    adView = new AdView(this.getApplicationContext());
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    lin_showadds.addView(adView);
	    
	    // Emulators and the listed hashed id are registered as test devices and get test ads.
	    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // All emulators
        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")  // An example device ID
        .build();

	adView.loadAd(adRequest);	
	}

	

}

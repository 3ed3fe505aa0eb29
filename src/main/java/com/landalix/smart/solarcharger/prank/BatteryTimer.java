/*
 * Loops a battery image animation: a CountDownTimer ticks every 300 ms over one second and
 * restarts itself on finish, and each tick shows the drawable at a counter derived from the
 * battery level.
 */
package com.landalix.smart.solarcharger.prank;

import android.os.CountDownTimer;
import android.widget.ImageView;

public class BatteryTimer {
	public int counter = 0;
	CountDownTimer countDownTimer = null;
	public int start = 0;

	public void BatteryChargingUpdate(final ImageView imgViewBattery,
			final int[] imgViewids, final int batteryLevel) {

		countDownTimer = new CountDownTimer(1000, 300) {

			@Override
			public void onFinish() {
				// restart so the charging animation keeps looping
				countDownTimer.start();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				if (start == 0) {
					start = 1;
					counter = batteryLevel / 10;
				}
				try {
					imgViewBattery.setImageResource(imgViewids[counter]);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				counter++;
				// With level 45 the counter starts at 4 and, on reaching 10, wraps back to 3.
				if (counter >= 10)
					counter = batteryLevel / 15;
				
			}
		}.start();
	}
}

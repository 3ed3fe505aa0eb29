/* Stand-in for the Google Mobile Ads SDK (no ad network here): an ad request and its test devices. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	static final String TAG = "AdMob";
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";
	private final List<String> testDevices = new ArrayList<>();

	@Override
	public String toString() {
		return "test devices " + testDevices;
	}

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder addTestDevice(String deviceId) {
			request.testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}

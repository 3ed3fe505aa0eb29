/* Stand-in for the Google Mobile Ads SDK (no ad network here): the banner sizes used. */
package com.google.android.gms.ads;

/**
 * Real AdSize is a class, not an enum.
 */
public enum AdSize {
	SMART_BANNER
}

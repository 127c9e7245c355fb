package com.soldador.godrejinstachef;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state checks.
 */
public class Connecting {

	private static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active.
		return cm.getActiveNetworkInfo();
	}

	// True when there is an active network that reports itself connected.
	public static boolean isConnected(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * Connected and on Wi-Fi; mobile data gives false.
	 */
	public static boolean isConnectedWifi(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	// Wi-Fi is fast; on mobile data only the 2G kinds (and unknown) are slow.
	public static boolean isConnectionFast(int type, int subType) {
		// type and subType are ConnectivityManager and TelephonyManager constants. Any type other
		// than Wi-Fi or mobile counts as slow.
		if (type == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		if (type != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		switch (subType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return false;
		// Any other subtype counts as fast, including ones not listed here.
		default:
			return true;
		}
	}
}

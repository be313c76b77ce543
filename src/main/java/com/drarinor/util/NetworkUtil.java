/*
 * Checks connectivity and formats the Wi-Fi IP address. getLocalIpAddress reads the Wi-Fi address
 * as an int and turns it into dotted text with intToip; on any exception it returns an error
 * message ending with the exception's message in place of an address.
 */
package com.drarinor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {
	/**
	 * 检查网络是否连接
	 *
	 * @return true 连接
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		boolean isConnected = false;
		ConnectivityManager connectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] infos = connectivity.getAllNetworkInfo();
			if (infos != null && infos.length > 0) {
				for (int i = 0; i < infos.length; i++) {
					// Returns true as soon as one network reports CONNECTED; a missing service or
					// an empty array leaves the result false.
					if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
						isConnected = true;
						break;
					}
				}
			}
		}
		return isConnected;
	}


	public static String intToip(int i) {
		StringBuilder sb = new StringBuilder();
		sb.append(i & 0xFF).append(".");
		sb.append(i >> 8 & 0xFF).append(".");
		sb.append(i >> 16 & 0xFF).append(".");
		sb.append(i >> 24 & 0xFF);
		return sb.toString();
	}

	public static String getLocalIpAddress(Context ctx) {
		String ip;
		try {
			WifiManager wifiManager = (WifiManager) ctx
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			ip = intToip(ipAddress);

		} catch (Exception ex) {
			ip = " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + ex.getMessage();
		}
		return ip;
	}
}

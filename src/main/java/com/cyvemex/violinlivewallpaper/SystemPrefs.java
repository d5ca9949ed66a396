/*
 * Saves and reads the time of the last image refresh, in whole seconds since the epoch, from the
 * app's private shared preferences.
 */
package com.cyvemex.violinlivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

public class SystemPrefs {
	protected static final String PREFERENCE = "com.cyvemex.violinlivewallpaper";
	protected static final String LAST_IMAGE_REFRESH = "lwp_last_image_refresh_time";
	
	protected static long getLastImageRefreshTime(Context mContext){
		SharedPreferences systemPrefs = mContext.getSharedPreferences(
				 SystemPrefs.PREFERENCE, Context.MODE_PRIVATE);
		// Gives 0 when no refresh has been recorded yet.
		return systemPrefs.getLong(SystemPrefs.LAST_IMAGE_REFRESH, 0);
	}
	
	protected static void setLastImageRefreshTime(Context mContext) {
		long unixTime = System.currentTimeMillis() / 1000L;
	
		SharedPreferences systemPrefs = mContext.getSharedPreferences(
				SystemPrefs.PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = systemPrefs.edit();
		prefEditor.putLong(SystemPrefs.LAST_IMAGE_REFRESH, unixTime);
		// commit writes to storage synchronously before returning.
		prefEditor.commit();
	}
}

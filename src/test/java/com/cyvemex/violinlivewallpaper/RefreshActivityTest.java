/*
 * Starts RefreshActivity on the bundled test feed and checks that both feed items are stored and
 * that the refresh time is recorded as the current time in seconds.
 */
package com.cyvemex.violinlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RefreshActivityTest {
	@Test
	public void startStoresTheFeedAndRecordsTheRefreshTime() {
		Context context = RuntimeEnvironment.getApplication();
		// A zero start shows that the later time check cannot pass on a stale value.
		assertEquals(0, SystemPrefs.getLastImageRefreshTime(context));
		// AsyncTask background work then runs on the calling thread, so the feed is fetched inside
		// create().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildActivity(RefreshActivity.class, new Intent(null, Uri.parse(RssAsyncTest.FEED))).create();
		// Runs the onPostExecute posted to the main looper, which stores the items.
		ShadowLooper.idleMainLooper();
		assertEquals(2, RssAsyncTest.session(context).getRssitemDao().count());
		assertTrue(Math.abs(System.currentTimeMillis() / 1000L - SystemPrefs.getLastImageRefreshTime(context)) < 60);
	}
}

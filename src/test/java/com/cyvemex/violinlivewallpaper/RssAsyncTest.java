/*
 * Calls RssAsync's background and post-execute steps directly on the test thread and reads the
 * greenDAO tables back. In "rss" mode, each feed item becomes a row. In "imageRss" mode, the
 * item's link becomes an image source url. An unreadable url leaves the existing rows in place.
 */
package com.cyvemex.violinlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RssAsyncTest {
	static final String FEED = RssAsyncTest.class.getResource("/feed.xml").toString();
	Context context = RuntimeEnvironment.getApplication();

	static DaoSession session(Context context) {
		// Each call opens a new session on the slideshow-lwp-db database, through which the tests
		// read back what the task wrote.
		return new DaoMaster(new DaoMaster.DevOpenHelper(context, "slideshow-lwp-db", null).getWritableDatabase()).newSession();
	}

	@Test
	public void storesTheFeedsItems() {
		RssAsync task = new RssAsync(context, FEED, "rss");
		task.onPostExecute(task.doInBackground());
		Rssitem first = session(context).getRssitemDao().loadAll().get(0);
		assertEquals("http://example.com/1", first.getLink());
		assertEquals("First", first.getTitle());
		assertEquals("A bold bow", first.getDescription().trim());
		// pubDate is stored as Date.toString(), so the expected text is built the same way and
		// follows the default time zone.
		assertEquals(new Date(1797242400000L).toString(), first.getPubDate());
		assertTrue(Math.abs(System.currentTimeMillis() / 1000L - first.getLocalDate()) < 60);
		assertEquals(2, session(context).getRssitemDao().count());
		task = new RssAsync(context, FEED, "imageRss");
		task.onPostExecute(task.doInBackground());
		assertEquals(first.getLink(), session(context).getImagesourceDao().loadAll().get(0).getUrl());
	}

	@Test
	public void unreadableUrlKeepsTheStoredItems() {
		// A row already present, which the failed read below must not remove.
		session(context).getRssitemDao().insert(new Rssitem(null, "", "", "", "", "", 1));
		RssAsync task = new RssAsync(context, "file:/none.xml", "rss");
		task.onPostExecute(task.doInBackground());
		assertEquals(1, session(context).getRssitemDao().count());
	}
}

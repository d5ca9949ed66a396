/*
 * Fills the image source table with 33 rows and checks that removeOldImages keeps the 30 with the
 * highest ids. For each pruned row it deletes the file: the local path when cached is 1, or the
 * AQuery cache file for the url when cached is 0.
 */
package com.cyvemex.violinlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.androidquery.util.AQUtility;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@Test
	public void keepsThe30HighestIdsAndDeletesTheOthersFiles() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ImagesourceDao dao = RssAsyncTest.session(context).getImagesourceDao();
		String url = "http://example.com/old.jpg";
		File local = new File(context.getFilesDir(), "old.jpg");
		// AQuery's cache location for url is the file removed for the uncached row with id 2.
		File cached = AQUtility.getCacheFile(AQUtility.getCacheDir(context), url);
		File kept = new File(context.getFilesDir(), "new.jpg");
		cached.getParentFile().mkdirs();
		assertTrue(local.createNewFile() && cached.createNewFile() && kept.createNewFile());
		dao.insert(new Imagesource(1L, local.getPath(), 1));
		dao.insert(new Imagesource(2L, url, 0));
		// This path names no file, so pruning it must get past a missing file.
		dao.insert(new Imagesource(3L, "/none.jpg", 1));
		// Ids 4 to 32 add 29 rows, making 33, so only ids 1 to 3 fall outside the 30 kept.
		for (long id = 4; id < 33; id++) {
			dao.insert(new Imagesource(id, url + id, 0));
		}
		dao.insert(new Imagesource(33L, kept.getPath(), 1));
		Utils.removeOldImages(context);
		assertEquals(30, dao.count());
		// loadAll returns rows in id order here, so 4 coming first shows that ids 1 to 3 were
		// removed.
		assertEquals(4L, (long) dao.loadAll().get(0).getId());
		assertFalse(local.exists());
		assertFalse(cached.exists());
		assertTrue(kept.exists());
	}
}

package com.cyvemex.violinlivewallpaper;

import android.app.Activity;
import android.os.Bundle;

// Refreshes the feed whose url is the intent's data, prunes the stored images and records the time
public class RefreshActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new RssAsync(this, getIntent().getDataString(), "rss").execute();
		Utils.removeOldImages(this);
		SystemPrefs.setLastImageRefreshTime(this);
		finish();
	}
}

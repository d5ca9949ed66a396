/*
 * Downloads and parses an RSS feed off the UI thread, then on the UI thread writes each item into
 * a local SQLite database through the DAO session. The constructor opens the writable database and
 * picks a DAO from the type: "imageRss" stores each item's link as an image source, while any
 * other type replaces the stored feed items. The database opened in the constructor stays open
 * until onPostExecute closes it.
 */
package com.cyvemex.violinlivewallpaper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import nl.matshofman.saxrssreader.RssFeed;
import nl.matshofman.saxrssreader.RssItem;
import nl.matshofman.saxrssreader.RssReader;

import org.xml.sax.SAXException;

// Parse the RSS and store the results in the database
class RssAsync extends AsyncTask<Void, Void, RssFeed>{
	 private static final String TAG = "LWP_RssAsync";
	
	Context mContext;
	private String mUrl;
	private String mType;
	private RssItem mRssItem;
	private DaoMaster daoMaster;
	private SQLiteDatabase db;
	private DaoSession daoSession;
	private ImagesourceDao mImageDao;
	private RssitemDao mRssDao;
	
	private AQuery aq;
	
	RssAsync(Context ctx, String url, String type){
		this.mContext = ctx;
		this.mUrl = url;
		this.mType = type;
		this.aq = new AQuery(ctx);
		
		// We need to initialize the database
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ctx, "slideshow-lwp-db", null);
		this.db = helper.getWritableDatabase();
		this.daoMaster = new DaoMaster(this.db);
		this.daoSession = this.daoMaster.newSession();
		
		// Exactly one DAO is set here, and onPostExecute checks mRssDao for null to choose which
		// table to fill.
		if(type.equals("imageRss")){
			this.mImageDao = this.daoSession.getImagesourceDao();
		}else{
			this.mRssDao = this.daoSession.getRssitemDao();
		}
	}
	
	@Override
	protected RssFeed doInBackground(Void... params) {
		// Stays null on any parse or network failure; onPostExecute then inserts nothing.
		RssFeed feed = null;
		try {
			URL feedUrl = new URL(this.mUrl);
			feed = RssReader.read(feedUrl);
		} catch (SAXException e) {
			e.printStackTrace();
			this.daoSession.clear();
		} catch (IOException e) {
			e.printStackTrace();
			this.daoSession.clear();
		} catch (Exception e){
			e.printStackTrace();
			this.daoSession.clear();
		}
		
		return feed;
	}

	@Override
	protected void onPostExecute(RssFeed feed){
		if(feed != null){
			if(this.mRssDao != null){
				// Only the text-feed path wipes its table, so it holds just the latest feed, while
				// image sources build up across runs.
				this.mRssDao.deleteAll();
			}
			
			// Set AQuery cache to an external directory
			File ext = Environment.getExternalStorageDirectory();
			File cacheDir = new File(ext, "Android/data/com.cyvemex.violinlivewallpaper");
			AQUtility.setCacheDir(cacheDir);
			
			// Whole seconds since the epoch (for example 5,500 ms becomes 5), shared by every item
			// from this run.
			int localDate = (int) (System.currentTimeMillis() / 1000L);
			ArrayList<RssItem> rssItems = feed.getRssItems();
			for(RssItem rssItem: rssItems){
				mRssItem = rssItem;
				String strippedDescription = "";
				try {
					 // On any failure, such as a missing description, the empty string is kept.
					 strippedDescription =  Html.fromHtml(rssItem.getDescription()).toString();
				} catch (Exception e) {	}
				// A null publish date is stored as null rather than converted with toString.
				Rssitem tmpRss = new Rssitem(null, rssItem.getLink(), rssItem.getTitle(), rssItem.getContent(), strippedDescription, rssItem.getPubDate() == null ? null : rssItem.getPubDate().toString(), localDate);
				if(this.mRssDao != null){
					this.mRssDao.insert(tmpRss);
				}else{
					// A cached flag of 0 tells removeOldImages to look for the file in AQuery's
					// cache instead of treating the URL as a local path.
					this.mImageDao.insert(new Imagesource(null, rssItem.getLink(), 0));
				}
			}
		}
		
		// Runs even when the feed is null, so the database is closed on every outcome.
		this.daoSession.clear();
		this.db.close();
	}
}

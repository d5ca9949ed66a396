/*
 * Trims the stored image sources to the 30 with the highest ids. For each older one it deletes the
 * file on disk, if found, and then its database row.
 */
package com.cyvemex.violinlivewallpaper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.androidquery.AQuery;

import java.io.File;
import java.util.List;

public class Utils {
	private static final String TAG = "LWP_Utils";
	
	public static void removeOldImages(Context context){
		AQuery aq = new AQuery(context);
		
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "slideshow-lwp-db", null);
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		ImagesourceDao mImageDao = daoSession.getImagesourceDao();
		
		// Highest ids come first, so every index from 30 up is an older row.
		List<Imagesource> result  = mImageDao.queryBuilder().orderDesc(ImagesourceDao.Properties.Id).list();
		if(!result.isEmpty()){
			int noRows = result.size();
			Log.w(TAG,"No rows = " + noRows);
			// With 35 rows, indexes 30 to 34 are removed, leaving 30.
			if(noRows <= 30){
				// Closed here because this return skips the close at the end.
				db.close();
				return; // We don't delete 30 images if we only have 30
			}
			for(int i = 0; i < noRows; i++){
				// If we have more than 30 images, we delete the oldest ones
				if(i >= 30){
					Imagesource img = result.get(i);
					
					File file;
					
					// A flag of 1 means the URL is a local path. Otherwise AQuery's cache lookup
					// may give null when nothing is cached.
					if(img.getCached() == 1){
						// Local files
						file = new File(img.getUrl());
					}else{
						// Online files handled by AQuery
						file = aq.getCachedFile(img.getUrl());
					}
					
					if(file != null){
						if(file.exists()){
							file.delete();
						}
					}
					mImageDao.delete(img);
				}
			}
		}
		
		// An empty table skips straight here.
		daoSession.clear();
		db.close();
	}
}

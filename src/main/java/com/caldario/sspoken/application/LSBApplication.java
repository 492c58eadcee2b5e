/*
 * Sets up process-wide services when the app starts: the user-info DAO, the universal image loader
 * with a size-limited disk cache and a memory cache, and the address store. It also copies a
 * bundled address database from assets into the files directory when no copy is there yet. A
 * static reference keeps the running instance. The current user is loaded lazily from the DAO by a
 * stored id. Any tracked activities that match a predicate can be finished.
 */
package com.caldario.sspoken.application;

import android.app.Activity;
import android.content.Context;

import com.caldario.libs.application.CWApplication;
import com.caldario.libs.download.AppUtils;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.datetime.AddressStore;
import com.caldario.sspoken.callback.Predicate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class LSBApplication extends CWApplication {

	public int diskCacheSize = 20 * 1024 * 1024; // 缓存图片20m
	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes for the in-memory image cache.
	 */
	public int memoryCacheSize = 10 * 1024 * 1024;
	private String imageCacheDir = AppUtils.getStorageDirectory() + File.separator + "cache/images";

	private static LSBApplication instance;

	private Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

	private UserInfo userInfo;

	public static File addressFile = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		UserInfoDao.init(this);

		initImageLoader(this);

		AddressStore.getInstance().init(this);

		// The asset is copied only when the file is absent, so an existing copy is kept across
		// launches.
		addressFile = new File(this.getFilesDir(), "address.db");
		if (!addressFile.exists()) {
			copyAssetToFile("address.db", addressFile);
		}
	}

	private ImageLoaderConfiguration.Builder buildImageLoaderConfig(Context context) {
		// Three worker threads, LIFO order so the most recent requests load first, and one size
		// per image kept in memory; disk files are named by MD5 and the disk cache is capped at
		// diskCacheSize.
		return new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCache(new TotalSizeLimitedDiscCache(new File(imageCacheDir), fileNameGenerator, diskCacheSize))
				.memoryCacheSize(memoryCacheSize);

	}

	private void initImageLoader(Context context) {
		ImageLoaderConfiguration config = buildImageLoaderConfig(context).build();
		ImageLoader.getInstance().init(config);
	}

	public UserInfo getUserInfo() {
		if(userInfo == null) {
			// With no stored id the default 0 is looked up. A null result leaves userInfo null, so
			// the lookup runs again on the next call.
			userInfo = UserInfoDao.findByUserId(AppUtils.getLong(getPackageName() + "_USER_ID", 0L));
		}
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * 结束多个页面
	 */
	public void finishActivities(Predicate predicate) {
		for (Activity activity : getActivities()) {
			// A null predicate finishes no activity.
			if(predicate != null && predicate.test(activity)) {
				activity.finish();
			}
		}
	}

	public boolean copyAssetToFile(String assetFile, File destFile) {
		try (InputStream in = getResources().getAssets().open(assetFile);
				FileOutputStream out = new FileOutputStream(destFile)) {
			// Copies in 1024-byte chunks until read returns -1. Any exception is printed and
			// reported as false. Both streams are closed by try-with-resources.
			byte[] buffer = new byte[1024];
			while (true) {
				int read = in.read(buffer);
				if (read == -1) {
					break;
				}
				out.write(buffer, 0, read);
			}
			out.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}

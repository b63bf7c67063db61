/*
 * Builds the app's cache directory layout and reports on it. The layout is rooted either at the
 * app's folder on external storage or at the internal cache dir, and has subfolders for data,
 * images, logos, zip packages, training videos and downloaded videos. A static initializer creates
 * those folders when the class is first loaded. Other methods resolve file paths inside them,
 * check the offline zip and training-video completeness, total folder sizes into a readable
 * string, and delete chosen folders.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.os.Environment;

import cn.gov.mivatra.app.MyApplication;

import java.io.File;
import java.text.DecimalFormat;

public class FileCache {
	private static final String SDPATH = Environment
			.getExternalStorageDirectory().getPath();
	static {
		// Runs once when the class loads, so later path getters can assume the folders were at
		// least attempted. mkdirs failures are not checked.
		mkDirs(FileCache.getDataDirectory());
		mkDirs(FileCache.getImageDirectory());
		mkDirs(FileCache.getLocalLogoPath());
		mkDirs(FileCache.getLocalZipPath());
		mkDirs(FileCache.getTrainVideoPath());
		mkDirs(FileCache.getDownloadVideoPath());
	}

	private static void mkDirs(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static String getCachePath() {
		Context context = MyApplication.getInstance();
		String state = Environment.getExternalStorageState();
		String path = "";
		// When external storage is mounted, the path is the app's own Android/data/<package>/cache
		// folder. Otherwise it is the internal cache dir. Either way it ends with "/", so
		// subfolder names can be appended directly.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			path = "/Android/data/" + context.getPackageName() + "/cache/";
			return SDPATH + path;
		} else {
			path += context.getCacheDir() + "/";
		}
		return path;

	}

	private static String getLocalLogoPath() {
		return getCachePath() + "logo/";
	}

	public static String getDownloadVideoPath() {
		return getCachePath() + "downloadVideo/";
	}

	public static String getLocalZipPath() {
		return getCachePath() + "zip/";
	}

	/**
	 * 是否有离线包
	 */
	public static boolean hasOfflineZip() {
		try {
			File localPathDic = new File(FileCache.getLocalZipPath());
			File file = new File(localPathDic + File.separator + "offline.zip");
			// Only the presence of offline.zip in the zip folder is checked, not its contents.
			return file.exists();
		} catch (Exception e) {
		}
		return false;
	}

	public static String getTrainVideoPath() {
		return getCachePath() + "train/";
	}

	/**
	 * 判断培训的视频文件是否下载完整
	 *
	 * @param fileId
	 *            文件id
	 * @param total
	 *            该视频共有多少切片
	 */
	public static boolean trainVideoIsComplete(String fileId, int total) {
		boolean isComplete = false;
		try {
			File file = new File(FileCache.getTrainVideoPath());
			File targetDir = new File(file + File.separator + fileId);
			if (targetDir.exists()) {
				File[] listFiles = targetDir.listFiles();
				// The count must equal total exactly. Fewer than total files fails fast, and extra
				// ".t" files also fail. A missing listing makes listFiles return null, which the
				// catch turns into false.
				if (listFiles.length >= total) {
					int count = 0;
					for (int i = 0; i < listFiles.length; i++) {
						File temp = listFiles[i];
						if (temp.getName().endsWith(".t")) {
							++count;
						}
					}
					if (count == total) {
						isComplete = true;
					}
				}
			}
		} catch (Exception e) {
		}
		return isComplete;
	}

	/**
	 * @return 数据文件存放的目录
	 */
	public static String getDataDirectory() {
		return getCachePath() + "data/";
	}

	public static String getImageDirectory() {
		return getCachePath() + "images/";
	}

	private static String getSDPath() {
		// This falls back to the cache path when no external storage is mounted, so
		// getSystemCameraDirectory then points at a DCIM/Camera folder under the app cache.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory().toString() : getCachePath(); // 判断sd卡是否存在
	}

	public static String getSystemCameraDirectory() {
		return getSDPath() + "/DCIM/Camera";
	}

	/**
	 * 数据目录下的模块根目录
	 * */
	public static File getDataDirectoryChildRoot(String root) {
		File newPath = new File(getDataDirectory());
		if (!newPath.exists()) {
			newPath.mkdirs();
		}
		// Each level is created on demand, so callers receive a directory that exists, unless
		// mkdirs fails.
		File tempPath = new File(newPath + File.separator + root);
		if (!tempPath.exists()) {
			tempPath.mkdirs();
		}
		return tempPath;
	}

	/**
	 * 离线包目录下的模块根目录
	 * */
	private static File getOfflineDirectoryChildRoot(String root) {
		File newPath = new File(getLocalZipPath() + "720");
		if (!newPath.exists()) {
			newPath.mkdirs();
		}
		File tempPath = new File(newPath + File.separator + root);
		if (!tempPath.exists()) {
			tempPath.mkdirs();
		}
		return tempPath;
	}

	/**
	 * @param root
	 *            模块目录名
	 * @param code
	 *            文件名（不含扩展名）
	 * @return 完整文件名
	 */
	public static String getFileUrl(String root, String code) {
		File parentFile = getDataDirectoryChildRoot(root);
		// Data files are stored as <data>/<root>/<code>.data, and the module folder is created as
		// a side effect.
		File file = new File(parentFile + File.separator + code + ".data");
		return file.getPath();
	}

	public static String getOfflineFileUrl(String root, String code) {
		File parentFile = getOfflineDirectoryChildRoot(root);
		File file = new File(parentFile + File.separator + code + ".data");
		return file.getPath();
	}

	/**
	 * 转换文件大小
	 */
	private static String FormatFileSize(long fileLength) {
		// The "#.00" pattern always shows two decimals: 500 gives "500.00B" and 1536 gives
		// "1.50KB".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";

		// Zero is special-cased so it reads "0B" rather than a formatted ".00B".
		if (fileLength == 0) {
			return "0B";
		} else if (fileLength < 1024) {
			fileSizeString = df.format((double) fileLength) + "B";
		} else if (fileLength < 1048576) {
			fileSizeString = df.format((double) fileLength / 1024) + "KB";
		} else if (fileLength < 1073741824) {
			fileSizeString = df.format((double) fileLength / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileLength / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	/**
	 * Adds up the data and image folders only. Training videos are left out here but included in
	 * getCacheSize.
	 */
	public static String getAutoCacheSize() {
		// 获取cache文件夹下面的文件大小
		File fileCache = new File(getDataDirectory());
		File fileImage = new File(getImageDirectory());

		long autoCache = 0;

		try {
			if (fileCache.isDirectory()) {
				// Each folder is measured in its own try, so an error sizing one still lets the
				// other be counted.
				autoCache = FileUtils.getFileSizes(fileCache);
			} else {
				autoCache += fileCache.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (fileImage.isDirectory()) {
				autoCache += FileUtils.getFileSizes(fileImage);
			} else {
				autoCache += fileImage.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return FormatFileSize(autoCache);
	}

	/**
	 * Sums training videos, data and images, so its result equals getVideoCacheSize plus
	 * getAutoCacheSize when the folders do not change in between.
	 */
	public static String getCacheSize() {
			// 获取cache文件夹下面的文件大小
			File fileCache = new File(getTrainVideoPath());

			long autoCache = 0;

			try {
				if (fileCache.isDirectory()) {
					autoCache = FileUtils.getFileSizes(fileCache);
				} else {
					autoCache += fileCache.length();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			File _fileCache = new File(getDataDirectory());
			File _fileImage = new File(getImageDirectory());

			try {
				if (_fileCache.isDirectory()) {
					autoCache += FileUtils.getFileSizes(_fileCache);
				} else {
					autoCache += _fileCache.length();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (_fileImage.isDirectory()) {
					autoCache += FileUtils.getFileSizes(_fileImage);
				} else {
					autoCache += _fileImage.length();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return FormatFileSize(autoCache);
		}


	/**
	 * 视频缓存
	 */
	public static String getVideoCacheSize() {
		// 获取cache文件夹下面的文件大小
		File fileCache = new File(getTrainVideoPath());

		long autoCache = 0;

		try {
			if (fileCache.isDirectory()) {
				autoCache = FileUtils.getFileSizes(fileCache);
			} else {
				autoCache += fileCache.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return FormatFileSize(autoCache);
	}

	/**
	 * 删除缓存
	 */
	public static void deleteAllCacheFile() {
		// Removes only the data and image folders, the same two that getAutoCacheSize measures.
		// Training videos are cleared separately by deleteVideoCacheFile.
		try {
			File fileCache = new File(getDataDirectory());
			File fileImage = new File(getImageDirectory());
			if (fileCache.exists()) {
				FileUtils.delete(fileCache);
			}
			if (fileImage.exists()) {
				FileUtils.delete(fileImage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteVideoCacheFile() {
		try {
			File fileCache = new File(getTrainVideoPath());
			if (fileCache.exists()) {
				FileUtils.delete(fileCache);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

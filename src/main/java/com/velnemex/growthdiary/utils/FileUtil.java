package com.velnemex.growthdiary.utils;

import com.velnemex.growthdiary.GrowthDiaryApplication;

import java.io.File;

/**
 * 图片文件目录
 */
public class FileUtil {

	/**
	 * The app's picture folder on external storage, created when missing.
	 */
	public static String getImageDirPath() {
		File dir = GrowthDiaryApplication.appContext.getExternalFilesDir("images");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static File getFile(String name) {
		return new File(getImageDirPath(), name);
	}
}

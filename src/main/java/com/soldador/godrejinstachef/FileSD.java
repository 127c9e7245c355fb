package com.soldador.godrejinstachef;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * @description-This class/interface is used to store data in to sdcard.
 */
public class FileSD {
	private File sd;

	public FileSD(Context context) {
		// With external storage mounted, files go into a thumbnails folder at its root; otherwise
		// they go to the app's own external files directory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			sd = new File(Environment.getExternalStorageDirectory(),
					"/thumbnails");
		} else {
			sd = context.getExternalFilesDir(null);
		}
		// getExternalFilesDir returns null when that storage can't be had; the app's own cache
		// folder takes its place.
		if (sd == null) {
			sd = context.getCacheDir();
		}

		if (!sd.exists()) {
			sd.mkdirs();
		}
	}

	public File getFile(String url) {
		// The name comes from the URL's hashCode, so two URLs with the same hash share a file; a
		// negative hash gives a name such as "-12345.jpg".
		String filename = String.valueOf(url.hashCode());
		return new File(sd, filename + ".jpg");

	}
	public File getFileSD(String url) {
		String filename = String.valueOf(url.hashCode());
		return new File(sd, filename + ".jpg");
	}

	public void clear() {
		// listFiles returns null when sd is not a readable directory; only files directly inside
		// are deleted, not subfolders.
		File[] files = sd.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}
}

package com.soldador.godrejinstachef;

import android.content.Context;

/**
 * Image cache on the SD card: pictures are kept as files in FileSD's folder.
 */
public class ImageLoaderSD {
	FileSD fileCache;

	public ImageLoaderSD(Context context) {
		// The cache folder is whatever FileSD picks for this context.
		fileCache = new FileSD(context);
	}
}

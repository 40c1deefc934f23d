package app.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import imageaware.ImageAware;

/**
 * Displays {@link Bitmap} in an {@link ImageAware}.
 */
public interface BitmapDisplayer {
	/**
	 * Displays bitmap in an {@link ImageAware}.
	 *
	 * @param bitmap    {@link Bitmap} to display
	 * @param imageAware {@link ImageAware} which should display image
	 * @param loadedFrom {@link LoadedFrom} represents source of loaded bitmap
	 */
	void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom);
}

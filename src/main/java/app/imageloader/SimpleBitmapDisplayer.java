package app.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import imageaware.ImageAware;

/**
 * Just displays image {@link Bitmap} in the {@link ImageAware}.
 *
 */
public final class SimpleBitmapDisplayer implements BitmapDisplayer {

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Shows the bitmap unchanged and accepts any ImageAware.
		imageAware.setImageBitmap(bitmap);
	}
}

/*
 * Shows a bitmap clipped to a rounded rectangle by putting a custom drawable on an
 * ImageView-backed target. display builds a RoundedDrawable from the bitmap, radius and margin.
 * The drawable paints the bitmap through a shader whose matrix is recomputed in onBoundsChange, so
 * the image is stretched to whatever size the view gives it.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import imageaware.ImageAware;
import imageaware.ImageViewAware;

/**
 * Round corners displayer. Shows image with rounded corners.
 *
 */
public class RoundedBitmapDisplayer implements BitmapDisplayer {

	protected final int cornerRadius;
	protected final int margin;

	public RoundedBitmapDisplayer(int cornerRadius) {
		this(cornerRadius, 0);
	}

	public RoundedBitmapDisplayer(int cornerRadius, int margin) {
		this.cornerRadius = cornerRadius;
		this.margin = margin;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Only ImageViewAware targets are accepted; any other ImageAware makes display throw
		// IllegalArgumentException before anything is set.
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}
		imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
	}

	public static class RoundedDrawable extends Drawable {

		protected final float cornerRadius;
		protected final int margin;

		protected final RectF imageRect;
		protected final RectF bounds = new RectF();
		protected final BitmapShader bitmapShader;
		protected final Paint paint;

		public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
			this.cornerRadius = cornerRadius;
			this.margin = margin;

			bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

			// Source area of the bitmap, inset by margin on each side; for a 200x100 bitmap with
			// margin 10 it is (10,10)-(190,90).
			imageRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(bitmapShader);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
		}

		@Override
		public int getOpacity() {
			// Rounded corners leave transparent pixels, so the drawable reports itself as
			// translucent.
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			// Destination area uses only the new width and height, inset by margin; for 400x200
			// bounds it becomes (10,10)-(390,190). Until this runs, bounds is empty and draw
			// paints nothing.
			this.bounds.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

			Matrix shaderMatrix = new Matrix();
			// FILL scales each axis on its own, so with the numbers above x grows by 380/180 and y
			// by 180/80, changing the aspect ratio when the two rectangles differ in shape.
			shaderMatrix.setRectToRect(imageRect, this.bounds, Matrix.ScaleToFit.FILL);
			bitmapShader.setLocalMatrix(shaderMatrix);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}
	}
}

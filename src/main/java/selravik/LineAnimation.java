/*
 * Animation that fades a Paint's alpha from startAlpha to endAlpha and draws a line with that
 * Paint from startPoint2 to endPoint.
 */
package selravik;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class LineAnimation extends Animation {

	protected Paint paint;
	
	public PointF startPoint;
    public float offset;

    protected PointF startPoint2;
    protected PointF endPoint;

	protected float startAlpha;
	protected float endAlpha;
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear interpolation: with startAlpha 1, endAlpha 0 and interpolatedTime 0.25, the alpha
		// is 0.75.
		applyAlpha(startAlpha + (endAlpha - startAlpha) * interpolatedTime);
	}
	
	public void drawTrail(Canvas c) {
		c.drawLine(startPoint2.x, startPoint2.y, endPoint.x, endPoint.y, paint);
	}
	
	public void randomizeOffset(int maxOffset) {
		// nextInt(maxOffset) gives 0 to maxOffset-1, so offset falls in 1 to maxOffset, and
		// maxOffset must be positive.
		offset = -new Random().nextInt(maxOffset) + maxOffset;
	}
	
	public void applyAlpha(float alpha) {
		// Alpha from 0 to 1 maps to 0 to 255, so 0.75 gives 191 after truncation.
		paint.setAlpha((int)(alpha * 255));
	}
	
	public void setColor(int color) {
		paint.setColor(color);
	}
}

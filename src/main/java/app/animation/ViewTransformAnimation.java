/*
 * Applies rotation, scale, translation, pivot and alpha to a View by attaching a zero-length,
 * fill-after Animation whose transformation carries the stored values, so the view is drawn
 * transformed while its layout stays untouched. getOrCreate keeps one instance per view in a weak
 * map. Each geometry setter records the old on-screen bounds, stores the new value, then asks the
 * parent to redraw the union of the old and new bounds. applyTransformMatrix builds the matrix
 * from the fields and serves both applyTransformation, which the animation system calls when
 * drawing, and computeBounds, which measures the transformed area.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * True when the device API level is below 11, parsed from the SDK string with Integer.valueOf.
     */
    public static final boolean legacySdk = (Integer.valueOf(Build.VERSION.SDK).intValue() < 11);
    /**
     * Weak keys let an entry go once its view is otherwise unreachable; getOrCreate still checks
     * that the stored animator is the view's current animation.
     */
    private static final WeakHashMap<View, ViewTransformAnimation> animators = new WeakHashMap();
    private float alpha;
    private final Camera camera;
    private final RectF dirtyRect;
    private final WeakReference<View> targetRef;
    private float pivotX, pivotY;
    private float rotationX, rotationY, rotationZ;
    private float translationX, translationY;
    private float scaleX, scaleY;
    private boolean pivotSet;
    private final Matrix matrix;
    private final RectF tempRect;

    private ViewTransformAnimation(View host) {
        this.camera = new Camera();
        this.alpha = 1.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.dirtyRect = new RectF();
        this.tempRect = new RectF();
        this.matrix = new Matrix();
        // A duration of 0 with fill-after keeps the transformation applied after the run ends, and
        // attaching to the host here makes each new instance the view's animation at once.
        setDuration(0);
        setFillAfter(true);
        host.setAnimation(this);
        this.targetRef = new WeakReference(host);
    }


    /**
     * Writes the view's transformed bounds in parent coordinates into outBounds, reusing the
     * matrix field as scratch space.
     */
    private void computeBounds(RectF outBounds, View view)
    {
        outBounds.set(0.0F, 0.0F, view.getWidth(),
                view.getHeight());

        Matrix m = this.matrix;
        m.reset();
        applyTransformMatrix(m, view);
        m.mapRect(outBounds);
        outBounds.offset(view.getLeft(),
                view.getTop());

        // Keeps left <= right and top <= bottom before the rectangle is used for invalidation.
        if (outBounds.right < outBounds.left)
        {
            float f = outBounds.right;
            outBounds.right = outBounds.left;
            outBounds.left = f;
        }
        if (outBounds.bottom < outBounds.top)
        {
            float f = outBounds.top;
            outBounds.top = outBounds.bottom;
            outBounds.bottom = f;
        }
    }

    private void invalidateTarget()
    {
        View hostView = targetRef.get();
        if (hostView == null) {
            return;
        }
        // The redraw request goes to the parent, so a detached view is skipped.
        if (hostView.getParent() == null) {
            return;
        }

        // Holds the new bounds, then their union with the pre-change bounds in dirtyRect, so both
        // the pixels the view leaves and the pixels it moves into are redrawn.
        RectF bounds = this.tempRect;
        computeBounds(bounds, hostView);
        // The floor and ceil below widen fractional edges outward, e.g. 10.4..20.6 becomes 10..21,
        // so no partly covered pixel is missed.
        bounds.union(this.dirtyRect);
        ((View)hostView.getParent()).invalidate(
                (int)Math.floor(bounds.left),
                (int)Math.floor(bounds.top),
                (int)Math.ceil(bounds.right),
                (int)Math.ceil(bounds.bottom));
    }

    /**
     * Each geometry setter calls this before changing a field, leaving the pre-change bounds in
     * dirtyRect for invalidateTarget.
     */
    private void updateBounds()
    {
        View hostView = targetRef.get();
        if (hostView == null) {
            return;
        }
        computeBounds(this.dirtyRect, hostView);
    }

    /**
     * Composes rotation about the pivot, then scale about the pivot, then translation, in that
     * order of post-multiplication.
     */
    private void applyTransformMatrix(Matrix matrix, View hostView)
    {
        float w = hostView.getWidth();
        float h = hostView.getHeight();
        // Without an explicit pivot the centre is used; once either pivot setter runs, both
        // coordinates come from the fields, so the one not yet set is 0.
        float pivotX = this.pivotSet ? this.pivotX : w / 2.0F;
        float pivotY = this.pivotSet ? this.pivotY : h / 2.0F;
        float rotationX = this.rotationX;
        float rotationY = this.rotationY;
        float rotationZ = this.rotationZ;
        if ((rotationX != 0.0F) || (rotationY != 0.0F) || (rotationZ != 0.0F))
        {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            // getMatrix replaces the matrix contents, and save/restore returns the shared camera
            // to its unrotated state for the next call.
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the pivot to the origin and back makes the rotation turn about the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        if ((scaleX != 1.0F) || (scaleY != 1.0F))
        {
            matrix.postScale(scaleX, scaleY);
            // Cancels the pivot's shift from scaling about the origin: with w=100, pivotX=50 and
            // scaleX=2, the scale maps 50 to 100, and tx = -(0.5)*(200-100) = -50 brings it back
            // to 50.
            float tx = -(pivotX / w) * (scaleX * w - w);
            float ty = -(pivotY / h) * (scaleY * h - h);
            matrix.postTranslate(tx, ty);
        }
        // Applied last, so translation is in unscaled, unrotated pixels.
        matrix.postTranslate(this.translationX, this.translationY);
    }

    /**
     * Reuses the stored instance only while it is still the view's animation; otherwise a new one
     * is created and attached, starting from identity values.
     */
    public static ViewTransformAnimation getOrCreate(View target)
    {
        ViewTransformAnimation animator = animators.get(target);
        if ((animator == null) || (animator != target.getAnimation()))
        {
            animator = new ViewTransformAnimation(target);
            animators.put(target, animator);
        }
        return animator;
    }

    /**
     * Ignores interpolatedTime: every frame gets the stored alpha and a matrix rebuilt from the
     * current fields.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        View hostView = targetRef.get();
        if (hostView == null) {
            return;
        }
        t.setAlpha(this.alpha);
        applyTransformMatrix(t.getMatrix(), hostView);
    }

    /**
     * Alpha leaves the bounds unchanged, so only the view itself is invalidated.
     */
    public void setAlpha(float alpha)
    {
        if (this.alpha != alpha)
        {
            this.alpha = alpha;
            View hostView = targetRef.get();
            if (hostView != null) {
                hostView.invalidate();
            }
        }
    }

    public void setPivotX(float pivotX)
    {
        // Also runs when no pivot was set yet, even if the value matches, because setting it
        // switches off the centre default.
        if ((!this.pivotSet) || (this.pivotX != pivotX))
        {
            updateBounds();
            this.pivotSet = true;
            this.pivotX = pivotX;
            invalidateTarget();
        }
    }

    public void setPivotY(float pivotY)
    {
        if ((!this.pivotSet) || (this.pivotY != pivotY))
        {
            updateBounds();
            this.pivotSet = true;
            this.pivotY = pivotY;
            invalidateTarget();
        }
    }

    public void setRotationZ(float rotationZ)
    {
        // Every geometry setter follows the same pattern: skip equal values, capture the old
        // bounds, store the value, then invalidate the union. Swapping the first two steps would
        // lose the old area and leave stale pixels.
        if (this.rotationZ != rotationZ)
        {
            updateBounds();
            this.rotationZ = rotationZ;
            invalidateTarget();
        }
    }

    public void setRotationX(float rotationX)
    {
        if (this.rotationX != rotationX)
        {
            updateBounds();
            this.rotationX = rotationX;
            invalidateTarget();
        }
    }

    public void setRotationY(float rotationY)
    {
        if (this.rotationY != rotationY)
        {
            updateBounds();
            this.rotationY = rotationY;
            invalidateTarget();
        }
    }

    public void setScaleX(float scaleX)
    {
        if (this.scaleX != scaleX)
        {
            updateBounds();
            this.scaleX = scaleX;
            invalidateTarget();
        }
    }

    public void setScaleY(float scaleY)
    {
        if (this.scaleY != scaleY)
        {
            updateBounds();
            this.scaleY = scaleY;
            invalidateTarget();
        }
    }

    public void setTranslationX(float translationX)
    {
        if (this.translationX != translationX)
        {
            updateBounds();
            this.translationX = translationX;
            invalidateTarget();
        }
    }

    public void setTranslationY(float translationY)
    {
        if (this.translationY != translationY)
        {
            updateBounds();
            this.translationY = translationY;
            invalidateTarget();
        }
    }
}

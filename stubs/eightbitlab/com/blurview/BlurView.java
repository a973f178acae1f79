// Stand-in for BlurView (com.eightbitlab:blurview, not served here): a FrameLayout that draws, under
// its children, a blurred copy of the part of the root view it covers.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private static final float SCALE = 1 / 8f;

    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private BlurAlgorithm algorithm;
    private float radius = 16f;
    private boolean fixedMatrix;
    private int[] offset;
    private boolean capturing;
    /** The scaled-down capture, reused while the size stays the same. */
    private Bitmap bitmap;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        offset = null;
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
        this.algorithm = algorithm;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.radius = radius;
        invalidate();
        return this;
    }

    /** True: this view does not move within the root, so its offset is measured once. */
    @Override
    public BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        fixedMatrix = hasFixedTransformationMatrix;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) return; // this view is inside the root being captured
        int w = Math.max(1, Math.round(getWidth() * SCALE)), h = Math.max(1, Math.round(getHeight() * SCALE));
        // The blur is redone only when this view itself draws, whereas the library also refreshes
        // it before each frame through a pre-draw listener on the view tree.
        if (rootView != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            if (offset == null || !fixedMatrix) offset = offsetInRoot();
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h)
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            else
                bitmap.eraseColor(Color.TRANSPARENT);
            Canvas capture = new Canvas(bitmap);
            capture.scale(SCALE, SCALE);
            capture.translate(-offset[0], -offset[1]);
            if (frameClearDrawable != null) {
                frameClearDrawable.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
                frameClearDrawable.draw(capture);
            }
            capturing = true;
            try {
                rootView.draw(capture);
            } finally {
                capturing = false;
            }
            canvas.drawBitmap(algorithm.blur(bitmap, radius), null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        super.draw(canvas);
    }

    private int[] offsetInRoot() {
        int[] root = new int[2], self = new int[2];
        rootView.getLocationInWindow(root);
        getLocationInWindow(self);
        return new int[]{self[0] - root[0], self[1] - root[1]};
    }
}

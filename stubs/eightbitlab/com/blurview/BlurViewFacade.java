// Stand-in for BlurView's BlurViewFacade (com.eightbitlab:blurview, not served here).
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/**
 * Has no setOverlayColor, unlike the library's facade.
 */
public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix);
}

// Stand-in for EasyImage 3's ChooserType (com.github.jkwiecien:EasyImage, not served here).
package pl.aprilapps.easyphotopicker;

public enum ChooserType {
    CAMERA_AND_GALLERY
}

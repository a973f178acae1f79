// Stand-in for EasyImage 3's MediaSource (com.github.jkwiecien:EasyImage, not served here).
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    DOCUMENTS, CAMERA_IMAGE
}

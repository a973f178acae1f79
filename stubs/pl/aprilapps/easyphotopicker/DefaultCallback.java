// Stand-in for EasyImage 3's DefaultCallback (com.github.jkwiecien:EasyImage, not served here).
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback {
    public void onImagePickerError(Throwable error, MediaSource source) {
    }

    public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);
}

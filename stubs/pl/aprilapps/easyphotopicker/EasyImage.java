// Stand-in for EasyImage 3 (com.github.jkwiecien:EasyImage, not served here): the chooser offers the
// platform's content picker and camera; results come back as files in the app's cache.
// The camera writes through androidx FileProvider, authority <package>.easyphotopicker.fileprovider,
// which the manifest must declare with a cache-path for "EasyImage/".
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyImage {
    private static final int REQUEST_CODE = 0x3461;
    /** The file the camera was last asked to write, kept for the result. */
    private static File pendingCaptureFile;

    private final Context context;
    private final String chooserTitle;
    private final String folderName;
    private final boolean allowMultiple;
    private final boolean copyImagesToPublicGalleryFolder;

    private EasyImage(Builder builder) {
        context = builder.context.getApplicationContext();
        chooserTitle = builder.chooserTitle;
        folderName = builder.folderName;
        allowMultiple = builder.allowMultiple;
        copyImagesToPublicGalleryFolder = builder.copyImagesToPublicGalleryFolder;
    }

    public void openChooser(Activity activity) {
        activity.startActivityForResult(chooserIntent(), REQUEST_CODE);
    }

    public void openChooser(Fragment fragment) {
        fragment.startActivityForResult(chooserIntent(), REQUEST_CODE);
    }

    private Intent chooserIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        Intent chooser = Intent.createChooser(pick, chooserTitle);
        try {
            File file = newFile("jpg");
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".easyphotopicker.fileprovider", file);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            capture.setClipData(ClipData.newRawUri("", uri));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            pendingCaptureFile = file;
        } catch (IOException e) {
            pendingCaptureFile = null; // no room in the cache: the picker alone is offered
        }
        return chooser;
    }

    /**
     * Results of the chooser only: picked content is copied into the cache, a camera result
     * (no data URI) is the file the camera was given.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        // A cancelled chooser returns here without any callback, unlike EasyImage, which reports
        // it through the callback's onCanceled.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) return;
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null)
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        else if (data != null && data.getData() != null) uris.add(data.getData());
        MediaSource source = uris.isEmpty() ? MediaSource.CAMERA_IMAGE : MediaSource.DOCUMENTS;
        try {
            List<MediaFile> files = new ArrayList<>();
            for (Uri uri : uris) if (uri != null) files.add(new MediaFile(copy(activity, uri)));
            if (source == MediaSource.CAMERA_IMAGE) {
                File file = pendingCaptureFile;
                if (file == null || file.length() == 0) throw new IOException("No image from the camera");
                files.add(new MediaFile(file));
                if (copyImagesToPublicGalleryFolder) copyToGallery(file);
            } else if (pendingCaptureFile != null && pendingCaptureFile.length() == 0) {
                pendingCaptureFile.delete(); // the camera was not used
            }
            if (files.isEmpty()) throw new IOException("No image picked");
            callbacks.onMediaFilesPicked(files.toArray(new MediaFile[0]), source);
        } catch (IOException | RuntimeException e) {
            callbacks.onImagePickerError(e, source);
        }
    }

    private File copy(Activity activity, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = newFile(extension == null ? "jpg" : extension);
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("Can't read " + uri);
            pipe(in, out);
        }
        return file;
    }

    /** A copy in Pictures/<folder name> of the shared storage; the pick stands even if this fails. */
    private void copyToGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return;
            try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                pipe(in, out);
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }

    private File newFile(String extension) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Can't create " + dir);
        return File.createTempFile("img_", "." + extension, dir);
    }

    public static class Builder {
        private final Context context;
        private String chooserTitle = "";
        private String folderName = "EasyImage";
        private boolean allowMultiple;
        private boolean copyImagesToPublicGalleryFolder;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChooserTitle(String title) {
            chooserTitle = title;
            return this;
        }

        /** Ignored: the chooser always offers the content picker and the camera. */
        public Builder setChooserType(ChooserType type) {
            return this;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            copyImagesToPublicGalleryFolder = copy;
            return this;
        }

        public Builder setFolderName(String name) {
            folderName = name;
            return this;
        }

        public Builder allowMultiple(boolean allow) {
            allowMultiple = allow;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(this);
        }
    }
}

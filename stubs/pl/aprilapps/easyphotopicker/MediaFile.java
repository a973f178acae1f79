// Stand-in for EasyImage 3's MediaFile (com.github.jkwiecien:EasyImage, not served here).
package pl.aprilapps.easyphotopicker;

import java.io.File;

public class MediaFile {
    private final File file;

    MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

package br.com.teltezo.ava;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns its own SpoofDetector. Subclasses may wrap spoofDetection, as Ava does to
 * count sessions.
 */
public abstract class AvaSpoofDetector {

    protected SpoofDetector spoofDetector = new SpoofDetector();

    public static class FaceLandmarksSpoof {
        public Rect face_; // a rectangle of the face
        public List<Point> landmarks_; // landmarks that define the facial characteristics
        public SpoofStatus status_; // current status of the spoof detection

        /**
         * The rectangle and the list are copied, but the Point objects are shared. A null face or
         * landmarks list throws NullPointerException.
         */
        FaceLandmarksSpoof(Rect face, List<Point> landmarks, SpoofStatus status)
        {
            this.face_ = new Rect(face.left, face.top, face.right, face.bottom);
            this.landmarks_ = new ArrayList<Point>(landmarks);
            this.status_ = status;
        }
    }

    // Status defines the current status of the spoof detection algorithm
    public enum SpoofStatus { DISTANT_FACE, // no valid face was found
        PROCESSING, // means that the algorithm is still processing the fraud test
        SHAKING,
        FRAUD,  // a fraudulent identity was detected
        REAL_PERSON} // a live person was correctly detected


    public void EnableArtifactSpoofDetection(boolean value)
    {
        spoofDetector.enableArtifactSpoofDetection(value);
    }

    public void SetArtifactSpoofDetectionThreshold(float sens)
    {
        spoofDetector.setArtifactSpoofDetectionThreshold(sens);

    }

    public void SetInvalidFaceTimeout(int seconds)
    {
        // 25 frames per second is used for the conversion. Example: 4 seconds becomes 100 frames.
        spoofDetector.setInvalidFaceTimeout(seconds*25); // value is converted to frames
    }

    public void SetShakeThreshold(float val)
    {
        spoofDetector.setShakeThreshold(val);
    }

    //public method to end the Spoofing process
    public void endSpoofDetection()
    {
        spoofDetector.endSpoofDetection();
    }

    // sets the minimum size of a face for which the SDK starts checking for fraud
    public void setSpoofingMinSizeFace(int height)
    {
        spoofDetector.setMiminumFaceSize(height);
    }



    // public methods
    public FaceLandmarksSpoof spoofDetection(byte[] frame_buffer, int width, int height, IFaceDetector.CameraType camera_type) {
        // This base version counts no sessions.
        return spoofDetector.detectSpoof(frame_buffer, width, height, camera_type);
    }

}

/*
 * Runs face liveness detection frame by frame by combining a pluggable IFaceDetector with a native
 * library loaded when the class is first used. Each detectSpoof call either rejects a face that is
 * too small, or tracks landmarks inside the stored region. When that region stays near the frame,
 * it hands the frame to native code and maps the returned status to a SpoofStatus. lastDetection_
 * and processingSpoof_ carry the region and the session state from call to call. setFaceDetector
 * must come before detectSpoof or endSpoofDetection, which use the detector without a null check.
 */
package br.com.teltezo.ava;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import br.com.teltezo.spoof.SpoofDetectionResult;

import java.util.ArrayList;
import java.util.List;

public class SpoofDetector {
    private static final String TAG = "AvaLib - Java";

    static {
        // A failed load is only logged, and the native methods below then throw
        // UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("face_liveness");
            jniNativeClassInitLiveness();
            Log.d("", "jniNativeClassInitLiveness success");
        }catch(UnsatisfiedLinkError e){
            Log.d("", "face_liveness library not found!");
        }
    }

    private IFaceDetector faceDetector;
    private static boolean reducedLandmarks_ = false;
    /**
     * True while a native liveness session runs. It lowers the size threshold and is cleared when
     * a result ends the session or the face is lost.
     */
    private boolean processingSpoof_ = false;
    /**
     * Tracked face region, changed in place with set and passed by reference to the face detector
     * and to each response; the small-face branch replaces it with the detector's own rect object.
     */
    private Rect lastDetection_ = new Rect(0,0,0,0);
    private int minFaceSize_ = 420;


    public static void destroySpoofDetector()
    {
        jniDestructSpoof();
    }

    /**
     * Stores the landmark flag in a static field shared by all instances and returns whatever the
     * native setup reports.
     */
    public static boolean setModelFiles(boolean reducedLandmarks, String javaDecryptModelBuffer, byte[] modelBufferSpoof, byte[] modelBufferLandmarks, String javaDecryptModelKey)
    {
        reducedLandmarks_ = reducedLandmarks;

        // Chama jni interno
        return jniSetSpoofing(javaDecryptModelBuffer, modelBufferSpoof, modelBufferLandmarks, javaDecryptModelKey);
    }

    public void setFaceDetector(IFaceDetector detector)
    {
        faceDetector = detector;
    }

    public void setMiminumFaceSize(int size)
    {
        minFaceSize_ = size;
    }

    public void setShakeThreshold(float threshold)
    {
        jniSetShakeThreshold(threshold);
    }

    public AvaSpoofDetector.FaceLandmarksSpoof detectSpoof(byte[] resource, int frame_width, int frame_height, IFaceDetector.CameraType cameraType)
    {
        IFaceDetector.CameraType cameraTypeDefault = IFaceDetector.CameraType.BACK_CAMERA;
        Rect face_rect = faceDetector.getDetectionRoi();
        // Native flag: 0 for the front camera, 1 for any other camera.
        int camera_usage = 1;

        if (cameraType == IFaceDetector.CameraType.FRONT_CAMERA)
            camera_usage = 0;

        // Face pequena demais
        if ((face_rect.width() <= minFaceSize_ && !processingSpoof_) || (face_rect.width() <= minFaceSize_-70 && processingSpoof_)) {
            IFaceDetector.FaceAndLandmarks detection = faceDetector.detectLargestFaceAndLandmarks(resource, frame_width, frame_height, cameraType);
            lastDetection_ = detection.face_;

            if (detection.landmarks_.size() > 2) {
                // Square region centred on landmark 2, with a half-side of 1.22 times the x gap
                // between landmarks 0 and 1. For example, x values of 100 and 200 give 122, and
                // landmark 2 at (150, 300) gives left 28, top 178, right 272, bottom 422. Since
                // lastDetection_ is now detection.face_, the response below carries this square.
                int offset_x = (int)((detection.landmarks_.get(1).x - detection.landmarks_.get(0).x)*1.22);
                lastDetection_.set(detection.landmarks_.get(2).x - offset_x,
                        detection.landmarks_.get(2).y - offset_x,
                        detection.landmarks_.get(2).x + offset_x,
                        detection.landmarks_.get(2).y + offset_x);
                faceDetector.setLastDetection(lastDetection_);
            }

            AvaSpoofDetector.SpoofStatus spoof_status = AvaSpoofDetector.SpoofStatus.DISTANT_FACE;
            AvaSpoofDetector.FaceLandmarksSpoof response = new AvaSpoofDetector.FaceLandmarksSpoof(detection.face_, detection.landmarks_, spoof_status);
            processingSpoof_ = false;
            jniEndSpoofProcess();
            return response;
        }

        // Tentamos achar a face (Tracking)
        Point[] points_track = faceDetector.detectFaceLandmarks(resource, cameraType,
                                                                frame_width, frame_height,
                                                                lastDetection_);

        // A face do tracking pode não ter o mesmo tamanho da face da imagem, então ajustamos o roi
        if (points_track.length > 2)
        {
            // Same square as above, but the bottom edge uses 0.95 of the half-side: a half-side of
            // 122 around y 300 gives a bottom of 415 instead of 422.
            int track_x = (int)((points_track[1].x - points_track[0].x)*1.22);
            lastDetection_.set(points_track[2].x - track_x, points_track[2].y - track_x, points_track[2].x + track_x,
                               (int)(points_track[2].y + track_x * 0.95));
            faceDetector.setLastDetection(lastDetection_);
        }
        // Detecta o spoof
        int inverseMult = frame_width / 3;
        if (points_track.length > 2 && lastDetection_.left >= -inverseMult && lastDetection_.right <= frame_width+inverseMult &&
                lastDetection_.top >= -inverseMult && lastDetection_.bottom <= frame_height+inverseMult) // Verifica se a face esta fora do frame
        {
            SpoofDetectionResult libraryResult = jniDetectSpoof(resource,
                                                                frame_width, frame_height,
                                                                lastDetection_.left, lastDetection_.top, lastDetection_.right, lastDetection_.bottom,
                                                                points_track, camera_usage);


            processingSpoof_ = true;
            AvaSpoofDetector.SpoofStatus spoof_status = AvaSpoofDetector.SpoofStatus.PROCESSING;

            // Somente nestes status terminamos o processo
            if (libraryResult.spoofStatus == 1) { spoof_status = AvaSpoofDetector.SpoofStatus.REAL_PERSON; processingSpoof_ = false; }
            if (libraryResult.spoofStatus == 2) { processingSpoof_=false; spoof_status = AvaSpoofDetector.SpoofStatus.FRAUD; }
            if (libraryResult.spoofStatus == 3) { spoof_status = AvaSpoofDetector.SpoofStatus.SHAKING; }

            List<Point> landmarks = new ArrayList<>();
            for (int i=0; i<points_track.length; i++)
                landmarks.add(points_track[i]);

            return new AvaSpoofDetector.FaceLandmarksSpoof(lastDetection_, landmarks, spoof_status);
        }

        // Reseta a liveness
        AvaSpoofDetector.SpoofStatus spoof_status = AvaSpoofDetector.SpoofStatus.DISTANT_FACE;
        processingSpoof_ = false;
        lastDetection_.set(0,0,0,0); // Libera o roi do Spoof
        jniEndSpoofProcess();

        List<Point> landmarks = new ArrayList<>();
        return new AvaSpoofDetector.FaceLandmarksSpoof(lastDetection_, landmarks, spoof_status);
    }

    /**
     * Unlike the reset inside detectSpoof, this also passes the zeroed region to the face
     * detector.
     */
    public void endSpoofDetection()
    {
        // Reseta a liveness
        processingSpoof_ = false;
        lastDetection_.set(0,0,0,0); // Libera o roi do Spoof
        faceDetector.setLastDetection(lastDetection_);
        jniEndSpoofProcess();
    }

    public String getBiometrics()
    {
        return jniGetBiometrics();
    }

    /**
     * Enables or disables artifact spoof detection
     * @param newState New state
     */
    public void enableArtifactSpoofDetection(boolean newState) {
        jniEnableArtifactSpoofDetection(newState);
    }

    /**
     * Set artifact spoof detection threshold.
     * @param newval New threshold
     */
    public void setArtifactSpoofDetectionThreshold(float newval) {
        jniSetArtifactSpoofDetectionThreshold(newval);
    }

    /**
     * Set invalid face timeout.
     */
    public void setInvalidFaceTimeout(int timeoutInSeconds) {
        jniSetInvalidFaceTimeout(timeoutInSeconds);
    }

    /**
     * JNI methods
     */
    private static native boolean jniSetSpoofing(String javaDecryptModelBuffer, byte[] modelBufferSpoof, byte[] modelBufferLandmarks, String javaDecryptModelKey);
    private static native void jniNativeClassInitLiveness();
    private static native int jniDestructSpoof();
    private native void jniEndSpoofProcess();
    private native SpoofDetectionResult jniDetectSpoof(byte[] data, int width, int height, int face_left, int face_top, int face_right, int face_bottom, Point[] points, int isBackCamera);
    private native void jniEnableArtifactSpoofDetection(boolean newState);
    private native void jniSetArtifactSpoofDetectionThreshold(float newval);
    private native void jniSetInvalidFaceTimeout(int timeoutInSeconds);
    private native void jniSetShakeThreshold(float threshold);
    private native String jniGetBiometrics();
}

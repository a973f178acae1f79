/*
 * Declares face detection over camera frame buffers; Ava implements it, recording each
 * largest-face result as the last detection so getDetectionRoi can limit the next search near it.
 */
package br.com.teltezo.ava;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public interface IFaceDetector {

    class FaceAndLandmarks
    {
        public Rect face_; // a rectangle of the face
        public List<Point> landmarks_; // landmarks that define the facial characteristics

        public FaceAndLandmarks(Rect face, List<Point> landmarks)
        {
            // Copies the rectangle and the list, so later changes by the caller leave this result
            // unchanged; the Point objects themselves stay shared.
            face_ = new Rect(face.left, face.top, face.right, face.bottom);
            landmarks_ = new ArrayList<Point>(landmarks);
        }
    }
    // Enum sets the camera orientation and image rotation
    enum CameraType {
        FRONT_CAMERA,
        BACK_CAMERA,
    }

    public Point[] detectFaceLandmarks(byte[] frame_buffer, CameraType cameraType, int width, int height, Rect face_rect);

    public FaceAndLandmarks detectLargestFaceAndLandmarks(byte[] frame_buffer, int width, int height, CameraType cameraType);

    public Rect getDetectionRoi();

    public Rect getLastDetection();

    public void setLastDetection(Rect lastDetection);

}

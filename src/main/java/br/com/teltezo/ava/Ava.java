package br.com.teltezo.ava;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import br.com.brivomex.android.R;
import br.com.brivomex.android.service.api.ServiceGenerator;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inherited spoofDetector is told to use this instance as its face detector in every
 * constructor. License, context and session count are static and shared by all instances.
 */
public class Ava extends AvaSpoofDetector implements br.com.teltezo.ava.IFaceDetector {

    private static boolean reducedLandmarks_ = false;

    private static boolean modelFilesCopied_ = false; // flag telling if the model files were copied to the internal storage

    /**
     * Mirrors the count kept in sessions.dat; the file and this field are written together.
     */
    private static int sessions_ = 0;
    private static Context context_ = null;

    private static String license_ = "";
    private static String biometrics_ = "";

    private static String user_label_ = "";

    private boolean fastDetectionOn_ = false;
    /**
     * An empty rectangle here gives a zero-size ROI, which the native side treats as the full
     * frame.
     */
    private Rect lastDetection_ = new Rect(0, 0, 0, 0);

    /**
     * Margin added on each side of the last face. Example: a 200 px wide face gets 30 px per side.
     */
    private float neighborSizeDetection_ =  0.15f; // area size used for the detection relative to the lastDetection_ (0.1 = 10%)
    private boolean useFastDetection_ = true;

    private String apiKey_ = "";

    private static final String TAG = "AvaLib - Java";

    public class FaceNotDetected extends Exception
    {
        public FaceNotDetected(String message)
        {
            super(message);
        }
    }

    public class ImageProblem extends Exception
    {
        public ImageProblem(String message)
        {
            super(message);
        }
    }

    public Ava()
    {
        useFastDetection_ = true;
        spoofDetector.setFaceDetector(this);
    }

    public Ava(boolean fastDetection)
    {
        useFastDetection_ = fastDetection;
        spoofDetector.setFaceDetector(this);
    }

    public Ava(boolean fastDetection, int invalidFaceTimeout)
    {
        useFastDetection_ = fastDetection;
        spoofDetector.setFaceDetector(this);
        // Passed on unchanged, unlike SetInvalidFaceTimeout, which multiplies seconds by 25 first.
        spoofDetector.setInvalidFaceTimeout(invalidFaceTimeout);
    }

    /**
     * Static: releases the native face detector and then the spoof detector for every instance at
     * once.
     */
    public static void destroyAva() {
        jniDestruct();
        SpoofDetector.destroySpoofDetector();
    }

    public static class InvalidLicense extends Exception {
        public InvalidLicense(String message)
        {
            super(message);
        }
    }

    private static native void jniNativeClassInitFaceDetector();
    private static native void jniNativeClassInitLiveness();

    private static native boolean jniSetFaceDetectorAndLandmarkExtractor(String faceDetectionPath, String faceAlignPath, String serverResp);


    static {
        // If the library is missing this only logs. Every later native call then throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("face_detector");
            jniNativeClassInitFaceDetector();

            Log.d("Ava", "jniNativeClassInitFaceDetection success");

        }catch(UnsatisfiedLinkError e)
        {
            Log.d("Ava", "face_detector library not found!");
        }
    }


    // Interface that receives the callback from the copyModelFilesAndActivate routine

    public interface LoadAVAListener {
        void onResponse();                    //  user has been authorized
        void onInvalidLicense(String reason); //  user couldn't be authorized
        void onError(String reason);          //  error communicating with server or other issue
    }

    // copy the model files to the internal storage
    private static void copyModelFiles(Context context, String response) throws IOException, InvalidLicense {

        // processing the face detection files
        loadModel(context.getAssets(), context.getApplicationContext().getFilesDir());

        // processing the liveness model files (classifier and scaler)
        InputStream is = context.getResources().openRawResource(R.raw.rbf_classifier);
        // Raw resource bytes are passed as buffers, while the face models are passed as file
        // paths.
        int size = is.available();
        byte[] classifierBuffer = new byte[size];
        is.read(classifierBuffer, 0, size);
        is.close();

        is = context.getResources().openRawResource(R.raw.rbf_scaler);
        size = is.available();
        byte[] scalerBuffer = new byte[size];
        is.read(scalerBuffer, 0, size);
        is.close();

        // These files must already exist; loadModel, called above, copies them from the assets
        // first.
        String faceAlignPath = context.getApplicationContext().getFilesDir() + "/face_align.bin";
        String faceDetectionPath = context.getApplicationContext().getFilesDir() + "/face_det.bin";

        // Set the face detection file as well as the landmark extractor
        boolean landmarkInit = jniSetFaceDetectorAndLandmarkExtractor(
                faceDetectionPath, faceAlignPath, response);

        // set the model files with the classifier parameters on the native spoof detector
        boolean spoofModels = SpoofDetector.setModelFiles(reducedLandmarks_, faceDetectionPath, classifierBuffer, scalerBuffer, response);

        if(!landmarkInit || !spoofModels)
        {
            throw new InvalidLicense("Problem validating the Nimbus License");
        }
        else {
            modelFilesCopied_ = true; // copy ended successfully
        }
    }

    /**
     * Uses the saved server response for this license if present, otherwise posts to the server.
     * The listener is called before return in the first case and later from the request callback
     * in the second.
     */
    public static void copyModelFilesAndActivate(final Context context, String license, final LoadAVAListener listener_final) throws IOException {

        // One-element array so the anonymous listener below can write the response into it.
        final String[] srv_resp = new String[1];
        srv_resp[0] = "";
        boolean loaded_from_storage = false;

        // initialization of the network handling Lib.
        AndroidNetworking.initialize(context);

        // JSON object sent to dredd with the information that needs to be validated
        JSONObject mainObject = new JSONObject();
        final JSONObject additionalObject = new JSONObject();

        // Context loaded here because it will be used after the routine ends
        context_ = context;
        license_ = license; // copying to a global.

        // the device Android ID, sent as the machine id
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // check if the sessions file exists. If not, create one.
        try {
            // The file holds the count as ASCII digits. Empty or non-numeric content makes
            // parseInt throw NumberFormatException, which is not caught here.
            FileInputStream fileInputStream=context.openFileInput("sessions.dat");

            int content;
            String str_content = "";
            // for reading the content of the file
            while((content=fileInputStream.read())!=-1){
                // the content will be read in ascii
                str_content += (char)content;
            }

            sessions_ = Integer.parseInt(str_content);

        }catch (FileNotFoundException e)
        {
            // creates a new "sessions.dat" file holding a zero count
            FileOutputStream fileOutputStream = context.openFileOutput("sessions.dat", Context.MODE_PRIVATE);
            fileOutputStream.write("0".getBytes());
            fileOutputStream.close();
        }

        try {
            // filling the values of the main object
            mainObject.put("license", license_);

            JSONArray features_array = new JSONArray();
            JSONArray deployments_array = new JSONArray();

            features_array.put("Face Detection");
            features_array.put("Face Liveness");

            // deploys holds one entry per entry of technologies, so both arrays have length 2.
            deployments_array.put("Android SDK");
            deployments_array.put("Android SDK");

            mainObject.put("technologies", features_array);
            mainObject.put("deploys", deployments_array);
            mainObject.put("machine_id", android_id);

            // filling "additional_details" JSONObject within the main JSONObject with information about the device
            additionalObject.put("manufacturer", Build.MANUFACTURER);
            additionalObject.put("device", Build.DEVICE);
            additionalObject.put("hardware", Build.HARDWARE);
            additionalObject.put("model", Build.MODEL);
            additionalObject.put("release",  Build.VERSION.RELEASE);
            additionalObject.put("sdk", Build.VERSION.SDK_INT);

            mainObject.put("additional_details", additionalObject);

        }catch (JSONException e)
        {

            e.printStackTrace();
        }

        // The license is part of the file name, so a different license always triggers a new
        // server check.
        final String FILE_NAME = "dredd_response." + license_ + ".dat";

        // checking if the dredd response was already saved
        try {
            FileInputStream fileInputStream=context.openFileInput(FILE_NAME);

            int content;
            String str_content = "";
            // for reading the content of the file
            while((content=fileInputStream.read())!=-1){
                // the content will be read in ascii
                str_content += (char)content;
            }
            srv_resp[0] = str_content;
            loaded_from_storage = true;

        } catch (FileNotFoundException e) {
            // do nothing, in this case the response file wasn't saved
        }

        // With a saved response no request is made. The file is kept even when validation fails,
        // so later calls fail the same way offline.
        if(loaded_from_storage)
        {
            // try to copy the model files from the storage. In this case, dredd servers were contacted before
            try{
                copyModelFiles(context, srv_resp[0]);
                listener_final.onResponse();

            } catch (IOException e) {
                listener_final.onError(e.toString());
                e.printStackTrace();
            }catch (InvalidLicense le){
                Log.d("Ava", "Problem validating the license: " + le.toString());
                listener_final.onInvalidLicense(le.toString());
            }
        }else {
            // contacting dredd servers
            final String URL = System.getProperty(ServiceGenerator.API_URL_PROPERTY, "https://licensing.example") + "/dredd/auth";

            AndroidNetworking.post(URL)
                    .addJSONObjectBody(mainObject) // posting json
                    .setTag("test")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // receiving the response from Dredd from network thread
                            srv_resp[0] = response.toString();

                            try {
                                copyModelFiles(context, srv_resp[0]);
                            } catch (IOException e) {
                                listener_final.onError(e.toString());
                                e.printStackTrace();
                                return;
                            }catch (InvalidLicense le){
                                listener_final.onInvalidLicense(le.toString());
                                Log.d("Ava", "Problem validating the license: " + le.toString());
                                return;
                            }
                            // Called before the response is saved. Only responses that passed
                            // copyModelFiles reach the save below, so rejected responses are never
                            // stored.
                            listener_final.onResponse();

                            // saving the response so the server is not contacted again
                            FileOutputStream fileOutputStream;
                            try {
                                fileOutputStream = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                                fileOutputStream.write(srv_resp[0].getBytes());
                                fileOutputStream.close();
                            }catch (IOException e)
                            {
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            Log.d("Ava", "Problem on validating Nimbus license on the cloud! " + error.toString());
                            listener_final.onError("Problem on validating Nimbus license on the cloud! " + error.toString());
                        }
                    });
        }
    }

    // receives the camera type and converts it to the camera type int value
    private int cameraTypeToInt(IFaceDetector.CameraType camera_type) {

        int camera_type_int;

        // Only FRONT_CAMERA maps to 0; BACK_CAMERA and null both map to 1.
        if( camera_type == IFaceDetector.CameraType.FRONT_CAMERA)
        {
            camera_type_int = 0;
        }else {
            camera_type_int = 1;
        }

        return camera_type_int;
    }

    // Native methods
    private native Rect jniDetectLargestFaceImgPath(String img_path, Point result_code);
    private native Rect[] jniDetectFacesImgPath(String img_path, Point result_code);
    private native Point[] jniExtractLandmarksImgPath(String img_path, Rect rec, Point result_code);
    private native Rect jniDetectLargestFaceNV21(byte[] data, int camera_type, int width, int height, int left, int top, int roi_width, int roi_height);
    private native Rect[] jniDetectFacesNV21(byte[] data, int camera_type, int width, int height);
    private native Point[] jniDetectLargestFaceAndLandmarksNV21(byte[] data, int camera_type, int width, int height, int left, int top, int roi_width, int roi_height, Rect face_rect);
    private static native int jniDestruct();

    private native Point[] detectFaceLandmarksBase64(String base64_img, Rect rec);
    private native Point[] detectFaceLandmarks(byte[] frame_buffer, int camera_type, int width, int height, int left, int top, int face_right, int face_bottom);

    // copies each asset file to the given directory
    public static void loadModel(AssetManager assetManager, File external_dir) {
        String[] listFiles = null;

        try {
            listFiles = assetManager.list("");
        } catch (Exception errora) {
            Log.d("NIMBUS", "ERROR : " + errora.toString());
        }

        // loop that copies each file to the internal storage
        for (int i = 0; i < listFiles.length; i++) {
            InputStream s;
            OutputStream s1;
            try {
                Log.d("NIMBUS", "file names : " + listFiles[i]);
                s = assetManager.open("" + listFiles[i]);
                s1 = new FileOutputStream(new File(external_dir, listFiles[i]));
                File destination = new File(external_dir, listFiles[i]);
                byte[] buffer = new byte[1024*3072]; // 3 MB
                int s2;
                while((s2 = s.read(buffer))!=-1) {
                    Log.d("NIMBUS", "Buffer size: " + Integer.toString(s2));
                    s1.write(buffer,0, s2);
                }
                s.close();
                s1.flush();
                s1.close();
                Log.d("NIMBUS", "File Copied in storage - " + external_dir.getAbsolutePath());
            } catch (Exception error) {
                Log.d("NIMBUS", "ERROR: " + error.toString());
            }
        }
    }



    // This method performs face detection over an image buffer and returns the face rectangles
    public List<Rect> detectFaces(byte[] frame_buffer, int width, int height) {

        // Clearing this makes the next detectLargestFaceAndLandmarks search the full frame instead
        // of the ROI around the last face.
        fastDetectionOn_ = false; // face detection doesn't use the fast detection step

        return Arrays.asList(jniDetectFacesNV21(frame_buffer, -1, width, height));
    }

    // detects the largest face in the image stored at the given path
    public Rect detectLargestFace(String face_img_path) throws ImageProblem {

        Rect face;

        fastDetectionOn_ = false; // image detection does not consider the fast step

        Point p = new Point(0,0);
        face = jniDetectLargestFaceImgPath(face_img_path, p);

        // The native call reports an unreadable image by setting result_code.x to 1; no other
        // value is checked.
        if(p.x == 1)
        {
            throw new ImageProblem("Problem opening the image " + face_img_path);
        }

        return face;
    }

    // This method performs face detection over the image stored at the given path and returns the face rectangles
    public List<Rect> detectFaces(String face_img_path) throws ImageProblem {


        fastDetectionOn_ = false;

        Point p = new Point(0,0);

        Rect[] faces = jniDetectFacesImgPath(face_img_path, p);

        if(p.x == 1)
        {
            throw new ImageProblem("Problem opening image " + face_img_path + ".");
        }

        return Arrays.asList(faces);
    }

    // detects the largest face assuming the front camera
    public Rect detectLargestFace(byte[] frame_buffer, int width, int height)
    {

        return detectLargestFace(frame_buffer, width, height, IFaceDetector.CameraType.FRONT_CAMERA);
    }

    // performs face detection over the full frame and stores the result as the last detection
    public Rect detectLargestFace(byte[] frame_buffer, int width, int height, CameraType camera_type)
    {
        // Zero-size ROI: the native call searches the full frame.
        Rect roi = new Rect(0,0,0,0);
        Rect face_rect;

        fastDetectionOn_ = false; // does not perform the fast detection step - this routine is used for the face detection step

        face_rect = jniDetectLargestFaceNV21(frame_buffer, cameraTypeToInt(camera_type), width, height,
                roi.left, roi.top, roi.width(), roi.height());

        // From here on, detectLargestFaceAndLandmarks may search only around this face.
        fastDetectionOn_ = true;
        // The existing object is updated in place, so a Rect obtained earlier from
        // getLastDetection sees the new values.
        lastDetection_.set(face_rect.left, face_rect.top, face_rect.right, face_rect.bottom);

        return face_rect;
    }

    // performs both face detection and landmark extraction
    @Override
    public FaceAndLandmarks detectLargestFaceAndLandmarks(byte[] frame_buffer, int width, int height, CameraType camera_type)
    {
        Rect roi;
        List<Point> landmarks;
        // Only the native call fills this; otherwise the result holds an empty rectangle.
        Rect face_rect = new Rect(0,0,0,0);

        // check if the detection step can use the fast detection approach
        if(!fastDetectionOn_ || !useFastDetection_)
        {
            roi = new Rect(0, 0, 0, 0); // set the ROI to a full frame, (w,h) = (0,0)
        }else {
            roi = getDetectionRoi(); // get the fast detection ROI based on the last detection
        }

        landmarks = Arrays.asList(jniDetectLargestFaceAndLandmarksNV21(frame_buffer, cameraTypeToInt(camera_type), width, height,
                roi.left, roi.top, roi.width(), roi.height(), face_rect));

        FaceAndLandmarks result = new FaceAndLandmarks(face_rect, landmarks);

        // Fast mode is set even when no face was found. An empty face then yields a (0,0,0,0) ROI,
        // so the next frame searches the full frame again.
        fastDetectionOn_ = true;
        lastDetection_.set(result.face_.left, result.face_.top, result.face_.right, result.face_.bottom);

        return result;
    }

    // extracts the landmarks of the given face rectangle
    @Override
    public Point[] detectFaceLandmarks(byte[] frame_buffer, CameraType camera_type, int width, int height, Rect face_rect)
    {
        // The native method receives the right and bottom corners, not width and height.
        return detectFaceLandmarks(
                frame_buffer, this.cameraTypeToInt(camera_type), width, height,
                face_rect.left, face_rect.top, face_rect.right, face_rect.bottom);
    }

    public class VerifyResult {
        public boolean result_;
        public float confidence_;

        VerifyResult(boolean result, float confidence)
        {
            this.result_ = result;
            this.confidence_ = confidence;
        }
    }

    @Override
    public Rect getDetectionRoi()
    {

        // Example: last face (100,200)-(300,400), 200x200, 15% gives 30 px. ROI is
        // (70,170)-(330,430).
        int display_width_roi = (int)(lastDetection_.width()*(neighborSizeDetection_));
        int display_height_roi = (int)(lastDetection_.height()*(neighborSizeDetection_));

        int diff_width = display_width_roi;
        int diff_height = display_height_roi;
        int roi_left, roi_top;

        // Only left and top are clamped, to 0. The size stays the same, so a clamped ROI is
        // shifted rather than cut. Right and bottom are not limited to the frame size here.
        if((lastDetection_.left - diff_width) < 0){
            // check if the ROI lies out of the image boundaries
            roi_left = 0;
        }else{
            roi_left = lastDetection_.left - diff_width;
        }

        if((lastDetection_.top - diff_height) < 0){
            // check if the ROI lies out of the image boundaries
            roi_top = 0;
        }
        else{
            roi_top = lastDetection_.top - diff_height;
        }

        return new Rect(roi_left, roi_top, roi_left + ((lastDetection_.width()+diff_width*2)), roi_top + lastDetection_.height()+diff_height*2);
    }

    @Override
    public Rect getLastDetection()
    {
        // Returns the internal object, not a copy; changing it changes the next ROI.
        return lastDetection_;
    }

    @Override
    public void setLastDetection(Rect lastDetection)
    {
        // Stores the given object itself, so the caller and this detector share it.
        lastDetection_ = lastDetection;
    }


    // is a bridge between the public method spoofDetection() in AvaSpoofDetector. It calls the detectSpoof() on SpoofDetector
    @Override
    public FaceLandmarksSpoof spoofDetection(byte[] frame_buffer, int width, int height, CameraType camera_type) {

        FaceLandmarksSpoof spoof_faceLandmarks = spoofDetector.detectSpoof(frame_buffer, width, height, camera_type); // call the detectSpoof method from SpoofDetector

        // Only final outcomes count a session; DISTANT_FACE, PROCESSING and SHAKING do not.
        if(spoof_faceLandmarks.status_ == SpoofStatus.FRAUD || spoof_faceLandmarks.status_ == SpoofStatus.REAL_PERSON)
        {
            countSession();
        }

        return spoof_faceLandmarks;
    }

    // Method counts each session, updates the file and sends it to the cloud
    private void countSession()
    {
        try{

            // Counted and saved before the upload, so the count survives a failed request or a
            // restart.
            sessions_ ++;

            // writing the session count to the file
            FileOutputStream fileOutputStream = context_.openFileOutput("sessions.dat", Context.MODE_PRIVATE);
            Log.d("Ava", "Sessions: " + Integer.toString(sessions_));
            fileOutputStream.write(Integer.toString(sessions_).getBytes());
            fileOutputStream.close();


        }catch (FileNotFoundException e)
        {
            // Write errors are only logged; the count is still sent below.
            Log.d("Ava", "File Not Found Exception");
        }catch(IOException e)
        {
            Log.d("Ava", "IOException");
        }

        final String URL = System.getProperty(ServiceGenerator.API_URL_PROPERTY, "https://licensing.example") + "/dredd/daily_count";

        JSONObject mainObject = new JSONObject();

        try {
            //build the Json object
            mainObject.put("license", license_);
            mainObject.put("feature", "liveness_session");
            // Sent as a string. It is the total since the last confirmed upload, so counts that
            // failed to send are included next time.
            mainObject.put("count", Integer.toString(sessions_));
        }
        catch (JSONException e)
        {
        }
        AndroidNetworking.post(URL)
                .addJSONObjectBody(mainObject) // posting json
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try{

                            // Any server response resets the count, both in memory and in the
                            // file.
                            sessions_ = 0;

                            // resetting the session count on the file
                            FileOutputStream fileOutputStream = context_.openFileOutput("sessions.dat", Context.MODE_PRIVATE);
                            Log.d("Ava", response.toString());
                            fileOutputStream.write("0".getBytes());
                            fileOutputStream.close();


                        }catch (FileNotFoundException e)
                        {
                            Log.d("Ava", response.toString());
                        }catch(IOException e)
                        {
                            Log.d("Ava", response.toString());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        // On failure the count is kept and sent again, increased, at the next
                        // session.
                        Log.d("Ava", "Problem on sending session usage to Dredd: " + anError.getErrorDetail());
                    }
                });

    }


}

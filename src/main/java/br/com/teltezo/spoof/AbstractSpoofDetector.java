/*
 * Base for spoof checks that work on bitmaps, with a helper that first turns raw NV21 camera
 * frames into upright bitmaps; subclasses implement only the Bitmap form of detectSpoof.
 */
package br.com.teltezo.spoof;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import br.com.teltezo.ava.IFaceDetector;

import java.io.ByteArrayOutputStream;

/**
 *
 * Spoof Detection
 *
 */
public abstract class AbstractSpoofDetector {

	/**
	 * Converts through a full-quality JPEG round trip, then rotates by a quarter turn, so width
	 * and height swap: a 640 by 480 frame becomes a 480 by 640 bitmap. Front camera frames are
	 * also flipped vertically before a -90 rotation, while others rotate by 90.
	 */
	private Bitmap bytesToBitmap(byte[] bytes, int width, int height,
			IFaceDetector.CameraType cameraType) {
		YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, width,
				height, null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
		byte[] imageBytes = out.toByteArray();
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
				imageBytes.length);
		Matrix matrix = new Matrix();
		if (cameraType == IFaceDetector.CameraType.FRONT_CAMERA) {
			matrix.preScale(1.0f, -1.0f);
			matrix.postRotate(-90);
		} else {
			matrix.postRotate(90);
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Run Spoof Detection.
	 * 
	 * @param input
	 *            Bitmap to check.
	 * @return Whether spoof was detected or not.
	 */
	public abstract Detection detectSpoof(Bitmap input);

	/**
	 * Run Spoof Detection.
	 * 
	 * @param input
	 *            Bytes to check.
	 * @return Whether spoof was detected or not.
	 */
	public Detection detectSpoof(byte[] input, int width, int height,
			IFaceDetector.CameraType cameraType) {
		return detectSpoof(bytesToBitmap(input, width, height, cameraType));
	}

	/**
	 * Result that cannot change once built, holding whether spoofing was detected and the score
	 * that goes with it.
	 */
	public static class Detection {
		private boolean spoofDetected = false;
		private double value = 0.0;

		public Detection(boolean spoofDetected, double value) {
			this.spoofDetected = spoofDetected;
			this.value = value;
		}

		public boolean spoofDetected() {
			return spoofDetected;
		}

		public double getValue() {
			return value;
		}

	}

}

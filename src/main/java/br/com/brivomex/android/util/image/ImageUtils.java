package br.com.brivomex.android.util.image;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Compacta bitmap para diversas fontes, e retorna no formato base64
     *
     * @param bitmap O bitmap a ser compactado
     * @return A série em base64, ou nulo caso não seja possível compactar a partir da qualidade 60
     */
    public static String compressToBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        String base64 = null;

        // Tries quality 100, 95 and so on down to 60, nine attempts. It only moves to a lower
        // quality after an OutOfMemoryError, and the first encoded result ends the loop.
        for (int i = 100; i >= 60; i = i - 5) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(format, i, byteArrayOutputStream);
                base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);

                if (base64 != null) {
                    break;
                }
            } catch (OutOfMemoryError ex) {
                Log.e(TAG, "m=compressBitmapIntoBase64, e=" + "CatchOutOfMemoryError");
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            }
        }

        return base64;
    }

    /**
     * Compacta bitmap para diversas fontes, e retorna no formato base64
     *
     * @param bitmap The image to be compressed
     * @param quality Quality 0 to 100 - 100 is the maximum quality
     * @return The string in base64, or null if memory runs out
     */
    public static String compressToBase64WithQuality(
            Bitmap bitmap,
            Bitmap.CompressFormat format,
            int quality) {
        String base64 = null;

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Only OutOfMemoryError is caught here. Other exceptions reach the caller.
            bitmap.compress(format, quality, byteArrayOutputStream);
            base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
        } catch (OutOfMemoryError ex) {
            Log.e(TAG, "m=compressBitmapIntoBase64, e=" + "CatchOutOfMemoryError");
        }

        return base64;
    }

    /**
     * Compacta bitmap para diversas fontes, e retorna no formato base64
     *
     * @param bitmaps Uma lista de imagens para ser compactada
     * @return The images in base64; an entry is null if that image could not be compressed
     */
    public static List<String> compressAllToBase64(
            List<Bitmap> bitmaps,
            Bitmap.CompressFormat format) {

        List<String> base64List = new ArrayList<>();

        // The output has the same size and order as the input, one entry per bitmap, with null
        // where compression failed.
        for (int i = 0; i < bitmaps.size(); i++) {
            base64List.add(compressToBase64(bitmaps.get(i), format));
        }

        return base64List;
    }

    /**
     * Obtém a parte central quadrangular de um bitmap
     *
     * @param bitmap O bitmap a ser alterado
     * @return O bitmap com as bordas cortadas de forma uniforme
     */
    public static Bitmap centerCropSquare(Bitmap bitmap) {
        // Scales the shorter side to 500 px, then cuts out the centered square, so the result is
        // always 500x500. For 1000x800 the scaled size is 625x500, and the crop starts at x = 312
        // - 250 = 62. A zero width or height divides by zero.
        Bitmap resultBitmap;

        // Se a largura for maior que a altura, deslocar do centro horizontalmente
        if (bitmap.getWidth() > bitmap.getHeight()) {
            Bitmap smallerBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    bitmap.getWidth() * 500 / bitmap.getHeight(),
                    500,
                    true);

            resultBitmap = Bitmap.createBitmap(
                    smallerBitmap,
                    smallerBitmap.getWidth() / 2 - smallerBitmap.getHeight() / 2,
                    0,
                    smallerBitmap.getHeight(),
                    smallerBitmap.getHeight());

        } else {
            // Se a altura for maior ou igual a largura, deslocar do centro verticalmente
            Bitmap smallerBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    500,
                    bitmap.getHeight() * 500 / bitmap.getWidth(),
                    true);

            resultBitmap = Bitmap.createBitmap(
                    smallerBitmap,
                    0,
                    smallerBitmap.getHeight() / 2 - smallerBitmap.getWidth() / 2,
                    smallerBitmap.getWidth(),
                    smallerBitmap.getWidth());
        }

        return resultBitmap;
    }
}

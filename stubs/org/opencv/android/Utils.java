/*
 * Replaces OpenCV's Android helper org.opencv.android.Utils, whose natives cannot load on a desktop
 * JVM: the same two calls, copying the pixels in Java between an ARGB_8888 Bitmap and an 8-bit Mat.
 */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    /** The bitmap into an 8-bit RGBA Mat of its size; alpha stays premultiplied unless asked. */
    public static void bitmapToMat(Bitmap bmp, Mat mat, boolean unPremultiplyAlpha) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h); // getPixels gives unpremultiplied colours
        byte[] rgba = new byte[px.length * 4];
        for (int i = 0; i < px.length; i++) {
            int a = px[i] >>> 24;
            for (int c = 0; c < 3; c++) {
                int v = px[i] >> (16 - 8 * c) & 255;
                rgba[i * 4 + c] = (byte) (unPremultiplyAlpha ? v : (v * a + 127) / 255);
            }
            rgba[i * 4 + 3] = (byte) a;
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** A 1- (grey), 3- (RGB) or 4-channel (RGBA) 8-bit Mat into a bitmap of its size. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols(), h = mat.rows(), cn = mat.channels();
        byte[] data = new byte[w * h * cn];
        mat.get(0, 0, data);
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int r = data[i * cn] & 255;
            int g = cn > 1 ? data[i * cn + 1] & 255 : r;
            int b = cn > 1 ? data[i * cn + 2] & 255 : r;
            int a = cn == 4 ? data[i * cn + 3] & 255 : 255;
            px[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bmp.setPixels(px, 0, w, 0, 0, w, h);
    }
}

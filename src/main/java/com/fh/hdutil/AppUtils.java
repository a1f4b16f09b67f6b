package com.fh.hdutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.fh.util.Dbug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppUtils {
    /**
     * 保存图片: the bitmap as a JPEG at the given quality in folder/name; true on success.
     */
    public static boolean bitmapToFile(Context context, Bitmap bitmap, String folder, String name, int quality) {
        File dir = new File(folder);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Dbug.e("AppUtils", e.toString());
            return false;
        }
    }
}

/*
 * Reports the bytes available on external storage, read through StatFs.
 */
package com.fh.util;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {
    /**
     * 外部存储可用字节数
     */
    public static long getSdCardFreeBytes() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }
}

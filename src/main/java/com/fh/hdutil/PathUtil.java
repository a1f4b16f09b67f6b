package com.fh.hdutil;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage.
 */
public class PathUtil {
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/RxDrone";
    /** 检测模型 (copied there by openCVJni.initFile) */
    public static final String DETE_PATH = ROOT + "/dete";
    public static final String PHOTO_PATH = ROOT + "/photo";
    public static final String VIDEO_PATH = ROOT + "/video";
    public static final String PANORAMA_PATH = ROOT + "/panorama";

    static {
        // openCVJni.copyFileFromRaw makes only the last level of DETE_PATH
        new File(ROOT).mkdirs();
    }
}

/*
 * Loads the opencvjni native library, declares its methods, and copies from raw resources the
 * model files that its init reads. initFile copies six resources into PathUtil.DETE_PATH on a
 * background thread. It then passes that path to DeteFaceAndPlamInit if the folder holds more than
 * five entries. Each copy goes through readInputStream, which skips files already on disk. CyvoRo
 * reaches the stitching methods through this class.
 */
package com.nortavel;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fh.hdutil.PathUtil;
import com.fh.util.Dbug;
import com.fh.util.StorageUtil;
import com.calnerix.rxdrone.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class openCVJni {

    private static final String TAG = "FILEUTIL";

    // used to load the 'opencvjni' library on application startup.
    static {
        // Runs once, on first use of the class, so calling even the plain Java copy helpers loads
        // the library, and a missing library throws UnsatisfiedLinkError there.
        System.loadLibrary("opencvjni");
    }

    public static void initFile(final Context context){
        // initFile returns at once and the thread is not joined, so callers get no signal when the
        // copies or the native init are done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyFileFromRaw(context, R.raw._face2,"face.prototxt");
                copyFileFromRaw(context, R.raw._face1,"face.caffemodel");
                copyFileFromRaw(context, R.raw._haarcascade_frontalface,"haarcascade_frontalface.xml");
                copyFileFromRaw(context, R.raw._palm,"palm.xml");
                copyFileFromRaw(context, R.raw._vandhandobjs,"vandhandobjs.caffemodel");
                copyFileFromRaw(context, R.raw._vandhandobjs2,"vandhandobjs.prototxt");
                File f=new File(PathUtil.DETE_PATH);
                if(f.exists()){
                    // Once all six copies exist the folder has at least six entries; with five or
                    // fewer the native init is skipped.
                    if(f.listFiles().length>5){
                        try{
                            // Only Exception is caught and ignored; an Error such as
                            // UnsatisfiedLinkError still ends the thread.
                            DeteFaceAndPlamInit(PathUtil.DETE_PATH);
                        }catch (Exception e){

                        }
                    }
                }
            }
        }).start();
    }

    public static void copyFileFromRaw_(Context context, int rawId, String newFileName) {
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){//SD卡是否就绪
            // Requires more than 50*1024*1024 = 52,428,800 free bytes; at or below that, nothing
            // is copied.
            if(StorageUtil.getSdCardFreeBytes()<=50*1024*1024l){//可用空间
                return;
            }
        }else{
            return;
        }

        String path = PathUtil.DETE_PATH+"/app";
        if (TextUtils.isEmpty(path)) {
            Dbug.e(TAG, "Record dir is null");
            return;
        }

        File dirFile = new File(path);
        if (!dirFile.exists()) {
            // mkdir creates one level only, so DETE_PATH itself must already exist or
            // IllegalAccessError is thrown.
            if (!dirFile.mkdir()) {
                throw new IllegalAccessError("Create " + path + " failure.");
            }
        }

        if (dirFile.exists()) {
            InputStream inputStream = context.getResources().openRawResource(rawId);
            readInputStream(PathUtil.DETE_PATH+"/app/"+newFileName, inputStream);
        }
    }

    public static void copyFileFromRaw(Context context, int rawId, String newFileName) {
        String path = PathUtil.DETE_PATH;
        if (TextUtils.isEmpty(path)) {
            Dbug.e(TAG, "Record dir is null");
            return;
        }

        File dirFile = new File(path);
        if (!dirFile.exists()) {
            // mkdir creates one level only here too: if the parent of DETE_PATH is missing, this
            // throws IllegalAccessError.
            if (!dirFile.mkdir()) {
                throw new IllegalAccessError("Create " + path + " failure.");
            }
        }

        if (dirFile.exists()) {
            InputStream inputStream = context.getResources().openRawResource(rawId);
            readInputStream(PathUtil.DETE_PATH + File.separator + newFileName, inputStream);
        }
    }

    /**
     * Takes ownership of inputStream and closes it on every path, even when the target file
     * already exists.
     */
    public static void readInputStream(String storageFile, InputStream inputStream) {
        File file = new File(storageFile);
        FileOutputStream fos = null;
        try {
            // An existing file is never overwritten; a copy that fails midway is removed, so the
            // next start copies it again.
            if (!file.exists()) {
                fos = new FileOutputStream(file);
                // The buffer is sized by available(), and the loop copies in chunks of that size
                // until read returns -1.
                byte buffer[] = new byte[inputStream.available()];
                int size = 0;
                while ((size = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                }
                fos.flush();
                fos.close();
                // Clearing fos keeps the finally block from closing the stream a second time.
                fos = null;
            }
        } catch (FileNotFoundException e) {
            // The output file could not be opened, so there is no partial file to remove.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public native static void DeteFaceAndPlamInit(String path);
    public native static String DeteFaceAndPlam(long matAddr);
    public native static void SetInixy(int x,int y);
    public native static void SetModel(int modelid);
    public native static String StreamDeteFaceAndPlam(String rtsp);
    public native static String JpegDeteFaceAndPlam(byte[] data,String rtsp);


    /*
      opencv图像拼接方法
     */
    public native static int addImage(long matAddr);
    public native static int stitchImageStart(long matAddrInput,long matAddrResult);
    public native static void stitchImageRelease();

    public static void setMinSize(int i, int i1) {

    }

    public static void setMaxSize(int i, int i1) {

    }

    public static String ProcessFrame(long mAddrGray,String video_file,String in_file){

        return "";
    }
}

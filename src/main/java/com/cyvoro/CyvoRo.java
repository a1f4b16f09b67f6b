/*
 * Converts frames to 3-channel RGB mats and hands their native addresses to openCVJni for
 * stitching, then saves the stitched mat as an image file. setImage passes each frame to addImage.
 * finishStitcher converts a last frame the same way and calls stitchImageStart with a fresh result
 * mat. On success it writes that mat out through AppUtils.bitmapToFile.
 */
package com.cyvoro;

import android.content.Context;
import android.graphics.Bitmap;

import com.fh.hdutil.AppUtils;
import com.fh.util.Dbug;
import com.nortavel.openCVJni;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * 基于 OpenCV 的图像拼接
 */

public class CyvoRo {

    public CyvoRo() {

    }

    public void setImage(Mat tmp,int bmpWidth,int bmpHeight) {

        Mat rgb = new Mat (bmpWidth, bmpHeight, CvType.CV_8UC3);
        // Drops the alpha channel; cvtColor sizes rgb from tmp, so the output follows the input
        // size.
        Imgproc.cvtColor(tmp, rgb, Imgproc.COLOR_RGBA2RGB);

        // Only the mat's address crosses to native code, and rgb is released as soon as the call
        // returns.
        stitchImage(rgb.getNativeObjAddr());
        rgb.release();
    }
    /**
     * The bitmap is recycled only after the frame has been added; an empty mat or one of type
     * CV_8UC1 returns early and leaves the bitmap untouched.
     */
    public void setImage(Bitmap bmp) {
        Mat tmp = new Mat (bmp.getWidth(), bmp.getHeight(), CvType.CV_8UC3);
        // Fills tmp as a 4-channel RGBA mat, undoing premultiplied alpha because the flag is true.
        Utils.bitmapToMat(bmp, tmp,true);

        if(tmp!=null && tmp.cols()>0&&tmp.rows()>0&&tmp.size().width>0&&tmp.size().height>0) {
            if(tmp.type()==CvType.CV_8UC1) {
                return;
            }
        }
        else{
            return;
        }

        setImage(tmp,bmp.getWidth(),bmp.getHeight());
        tmp.release();
        bmp.recycle();
    }



    /*
   完成拼接
    */
    public int finishStitcher(Bitmap bmp,String folder,String imgName,Context context){

        Mat rgba = new Mat (bmp.getWidth(), bmp.getHeight(), CvType.CV_8UC3);
        Utils.bitmapToMat(bmp, rgba,true);

        bmp.recycle();

        int result = finishStitcher(rgba,bmp.getWidth(), bmp.getHeight(),folder,imgName,context);
        rgba.release();
        return result;
    }

    /*
    完成拼接
     */
    public int finishStitcher(Mat rgba,int w,int h,String folder,String imgName,Context context){
        Mat dst = new Mat();

        Mat rgb = new Mat (w, h, CvType.CV_8UC3);
        Imgproc.cvtColor(rgba, rgb, Imgproc.COLOR_RGBA2RGB);

        int errCode= stitchImageStart(rgb.getNativeObjAddr(),dst.getNativeObjAddr());
        rgb.release();
        Dbug.e("CyvoRo","errir type:"+errCode);
        // A nonzero native code is returned unchanged; with 0 the result is saved, and a failed
        // save yields -1.
        if(errCode==0){
            // matToBitmap needs an ARGB_8888 or RGB_565 bitmap of the same size as dst.
            Bitmap bmp=Bitmap.createBitmap(dst.width(),dst.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(dst, bmp);
            dst.release();
            boolean succ=AppUtils.bitmapToFile(context,bmp, folder,  imgName,99);
            bmp.recycle();
            if(succ){
                return 0;
            }else{
                return -1;
            }
        }
        else{
            return errCode;

        }
    }




    public static int stitchImage(long matAddr){
        return openCVJni.addImage(matAddr);
    }

    public static int stitchImageStart(long matAddrInput,long matAddrResult){
        return openCVJni.stitchImageStart(matAddrInput,matAddrResult);
    }

    public static void stitchImageRelease(){
        openCVJni.stitchImageRelease();
    }


}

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

    /**
     * The mat is converted from RGBA to 3-channel RGB before its native address goes to addImage,
     * and the return code is dropped.
     */
    public void setImage(Mat tmp,int bmpWidth,int bmpHeight) {

        Mat tmpXk = new Mat (bmpWidth, bmpHeight, CvType.CV_8UC3);
        Imgproc.cvtColor(tmp, tmpXk, Imgproc.COLOR_RGBA2RGB);

        stitchImage(tmpXk.getNativeObjAddr());
        tmpXk.release();
    }
    /**
     * The bitmap is recycled only after the frame has been added; an empty mat or one of type 0
     * (CV_8UC1) returns early and leaves the bitmap untouched.
     */
    public void setImage(Bitmap bmp) {
        Mat tmp = new Mat (bmp.getWidth(), bmp.getHeight(), CvType.CV_8UC3);
        Utils.bitmapToMat(bmp, tmp,true);

        if(tmp!=null && tmp.cols()>0&&tmp.rows()>0&&tmp.size().width>0&&tmp.size().height>0) {
            if(tmp.type()==0) {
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

        // bitmapToMat reallocates the mat as 8-bit RGBA, so the size and type given here are not
        // kept.
        Mat tmpXk = new Mat (bmp.getWidth(), bmp.getHeight(), CvType.CV_8UC3);
        Utils.bitmapToMat(bmp, tmpXk,true);

        bmp.recycle();

        if(tmpXk.cols()>0&&tmpXk.rows()>0&&tmpXk.size().width>0&&tmpXk.size().height>0) {
            tmpXk.type();
        }

        int result = finishStitcher(tmpXk,bmp.getWidth(), bmp.getHeight(),folder,imgName,context);
        tmpXk.release();
        return result;
    }

    /*
    完成拼接
     */
    public int finishStitcher(Mat tmpXk1,int w,int h,String folder,String imgName,Context context){
        Mat dst = new Mat();

        Mat tmpXk = new Mat (w, h, CvType.CV_8UC3);
        Imgproc.cvtColor(tmpXk1, tmpXk, Imgproc.COLOR_RGBA2RGB);

        // The native call fills dst; 0 means success, and any other code is returned unchanged.
        int errCode= stitchImageStart(tmpXk.getNativeObjAddr(),dst.getNativeObjAddr());
        tmpXk.release();
        Dbug.e("CyvoRo","errir type:"+errCode);
        if(errCode==0){
            Bitmap bmp=Bitmap.createBitmap(dst.width(),dst.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(dst, bmp);
            dst.release();
            // The result is saved at quality 99, and a failed save is reported as -1.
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

    /**
     * This delegates to the native release; nothing in this class calls it.
     */
    public static void stitchImageRelease(){
        openCVJni.stitchImageRelease();
    }


}

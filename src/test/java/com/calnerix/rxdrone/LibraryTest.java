/*
 * Checks, under Robolectric with one shared application context, three things: the detector gives
 * a four-number hit for a face picture and nothing in palm mode, a raw resource is copied only
 * when free space is over a limit, and shader building and raw text reading work.
 */
package com.calnerix.rxdrone;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;

import com.calnerix.widget.media.utils.ShaderHelper;
import com.calnerix.widget.media.utils.TextResourceReader;
import com.fh.hdutil.PathUtil;
import com.nortavel.openCVJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initFileLoadsTheFaceDetectorAndThePalmPlaceholderFindsNothing() throws Exception {
        openCVJni.initFile(context);
        Mat messi = Imgcodecs.imread(ControlScreenTest.DATA + "messi5.jpg");
        openCVJni.SetModel(HDManualCtrlActivity.MODEL_FACE);
        openCVJni.SetInixy(0, 0);
        String hit = "";
        // Detection is polled up to 100 times, 50 ms apart, so a result that arrives within about
        // five seconds still counts; an empty string means no hit yet.
        for (int i = 0; i < 100 && hit.isEmpty(); i++, Thread.sleep(50)) hit = openCVJni.DeteFaceAndPlam(messi.getNativeObjAddr());
        // The hit must be four comma-separated integers, the first of them three digits starting
        // with 2.
        assertTrue(hit, hit.matches("2\\d\\d,\\d+,\\d+,\\d+")); // the face's centre is near x = 286
        openCVJni.SetModel(HDManualCtrlActivity.MODEL_PALM);
        assertEquals("", openCVJni.DeteFaceAndPlam(messi.getNativeObjAddr()));
    }

    @Test
    public void copyFileFromRawNeedsOver50MiBFree() {
        new File(PathUtil.DETE_PATH).mkdirs();
        File copy = new File(PathUtil.DETE_PATH, "app/palm.xml");
        // Deleting first stops a copy left from an earlier run from satisfying the later
        // assertion.
        copy.delete();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String sd = Environment.getExternalStorageDirectory().getPath();
        // With Robolectric's 4096-byte blocks, 12800 free blocks is exactly 50 MiB, which must be
        // refused; 12801 is one block more.
        ShadowStatFs.registerStats(sd, 100000, 12800, 12800); // 50 MiB
        openCVJni.copyFileFromRaw_(context, R.raw._palm, "palm.xml");
        assertFalse(copy.exists());
        ShadowStatFs.registerStats(sd, 100000, 12801, 12801);
        openCVJni.copyFileFromRaw_(context, R.raw._palm, "palm.xml");
        assertTrue(copy.length() > 0);
    }

    @Test
    public void shaderProgramBuildsAndRawTextKeepsItsLines() throws Exception {
        // A zero handle would mean the program did not build.
        assertNotEquals(0, ShaderHelper.buildProgram("void main() {}", "void main() {}"));
        // Comparing with the file's raw bytes checks that line breaks survive the reading.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/res/raw/_face2.prototxt"))),
                TextResourceReader.readTextFileFromResource(context, R.raw._face2));
    }
}

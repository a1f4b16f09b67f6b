/*
 * Tests the control screen under Robolectric, with a UDP socket in the test standing in as the
 * drone. awaitFrame reads control frames from that socket, checks each frame's length and
 * checksum, and returns the first one that matches a predicate. It also learns the app's address,
 * which send uses to push JPEG video back and then waits until the screen has taken the frame. The
 * JPEGs are crops of OpenCV sample images, so the tests can control frame width and overlap and
 * whether a face is present.
 */
package com.calnerix.rxdrone;

import static com.calnerix.rxdrone.HDManualCtrlActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.fh.hdutil.PathUtil;
import com.nortavel.openCVJni;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfInt;
import org.opencv.core.Rect;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.file.Files;
import java.util.function.Predicate;

/** The control screen under Robolectric, with this test as the drone on the drone port. */
@RunWith(RobolectricTestRunner.class)
public class ControlScreenTest {
    static final String DATA = "/usr/share/doc/opencv-doc/examples/data/";
    private ActivityController<HDManualCtrlActivity> controller;
    private HDManualCtrlActivity activity;
    private DatagramSocket drone;
    private SocketAddress app;

    @Before
    public void start() throws Exception {
        // The 2 s timeout turns a screen that has stopped sending into a failed receive instead of
        // a hang.
        drone = new DatagramSocket(8090);
        drone.setSoTimeout(2000);
        controller = Robolectric.buildActivity(HDManualCtrlActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
        drone.close();
        // Runs the main-thread work still posted after destroy.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    /** the first control frame that matches, each one checked for its checksum */
    private byte[] awaitFrame(Predicate<byte[]> match) throws Exception {
        // Sixty frames at 50 ms each allow about three seconds for the expected frame to arrive.
        for (int n = 0; n < 60; n++) {
            DatagramPacket p = new DatagramPacket(new byte[64], 64);
            drone.receive(p);
            // Every frame updates the address the video is sent back to.
            app = p.getSocketAddress();
            byte[] f = p.getData();
            byte sum = 0;
            // The same XOR over bytes 1..7 that buildFrame writes into byte 8.
            for (int i = 1; i < CHECKSUM; i++) sum ^= f[i];
            assertEquals(FRAME_LEN, p.getLength());
            assertEquals(sum, f[CHECKSUM]);
            if (match.test(f)) return f;
        }
        throw new AssertionError("no such frame");
    }

    private static Predicate<byte[]> at(int index, int value) {
        // Masking with 255 reads the signed byte as 0..255, so 255 compares as 255 and not as -1.
        return f -> (f[index] & 255) == value;
    }

    /** a video frame to the app, waited for until the screen took it */
    private void send(byte[] jpeg) throws Exception {
        // The app's address is known only after its first frame, so send waits for one.
        if (app == null) awaitFrame(f -> true);
        Object before = activity.mLastFrame;
        drone.send(new DatagramPacket(jpeg, jpeg.length, app));
        // Polls for up to 2 s; idle runs the onFrame the video thread posted.
        for (int i = 0; i < 200 && activity.mLastFrame == before; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotSame(before, activity.mLastFrame);
    }

    private static byte[] jpeg(String picture, int x, int width) {
        MatOfByte out = new MatOfByte();
        org.opencv.core.Mat m = Imgcodecs.imread(DATA + picture);
        // A full-height crop, width px wide from x, encoded at quality 80.
        Imgcodecs.imencode(".jpg", m.submat(new Rect(x, 0, width, m.rows())), out, new MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, 80));
        return out.toArray();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opensBoundCopiesModelsAndUnbindsOnDestroy() throws Exception {
        assertNotNull(activity.con_takeoff);
        assertNotNull(activity.right_layout_hide);
        File dir = new File(PathUtil.DETE_PATH);
        // Waits up to 5 s because the model copy may finish after onCreate returns.
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length < 6); i++) Thread.sleep(50);
        assertEquals(6, dir.list().length);
        controller.pause().stop().destroy();
        assertNull(activity.con_takeoff);
        assertNull(activity.mLoadingView);
        // A fresh screen, so that end() has one to tear down.
        controller = Robolectric.buildActivity(HDManualCtrlActivity.class).setup();
    }

    @Test
    public void backFinishes() {
        click(activity.con_backc);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneShotCommandIsHeldThenClearedAndFlagsStay() throws Exception {
        click(activity.onhead);
        click(activity.con_takeoff);
        assertTrue(activity.onhead.isSelected());
        // The command and the headless flag arrive in the same frame.
        awaitFrame(at(7, CMD_TAKEOFF).and(f -> (f[6] & FLAG_HEADLESS) != 0));
        byte[] later = awaitFrame(at(7, CMD_NONE));
        // Once the command has been held for its frames, byte 7 returns to CMD_NONE while the flag
        // stays set.
        assertEquals(FLAG_HEADLESS, later[6]);
        click(activity.onhead);
        awaitFrame(at(6, 0));
    }

    @Test
    public void speedWrapsFrom3To1() throws Exception {
        // Three clicks go 2, 3, 1; the fourth click sends speed 2.
        for (int i = 0; i < 3; i++) click(activity.btn_speed);
        assertEquals("Speed 1", activity.btn_speed.getText().toString());
        click(activity.btn_speed);
        awaitFrame(at(5, 2));
    }

    @Test
    public void jpegFrameIsShownAndKept() throws Exception {
        send(jpeg("messi5.jpg", 0, 300));
        assertEquals(300, activity.mLastFrame.getWidth());
        assertEquals(View.GONE, activity.mLoadingView.getVisibility());
        assertNotNull(activity.video_layout.getDrawable());
    }

    @Test
    public void gravityTiltAndDrawnPathMoveSticksAndBack() throws Exception {
        SensorManager sm = (SensorManager) activity.getSystemService(SensorManager.class);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accel);
        click(activity.zhongliBtn);
        assertEquals(View.VISIBLE, activity.motionView.getVisibility());
        // Tilt -4.9 and 4.9 gives roll and pitch of about 191, both above NEUTRAL.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{-4.9f, 4.9f, 8f}).build());
        awaitFrame(f -> (f[1] & 255) > NEUTRAL && (f[2] & 255) > NEUTRAL);
        click(activity.zhongliBtn);
        // Turning gravity control off puts both sticks back at NEUTRAL.
        awaitFrame(at(1, NEUTRAL).and(at(2, NEUTRAL)));

        click(activity.con_drawline);
        assertEquals(View.GONE, activity.rocker_hide.getVisibility());
        activity.pathview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.pathview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 100, 0));
        // The 100 px drag to the right queues 5 frames of full right roll with neutral pitch.
        awaitFrame(at(1, NEUTRAL + STICK_RANGE).and(at(2, NEUTRAL)));
        // Once the queue is empty, the stick value returns.
        awaitFrame(at(1, NEUTRAL));
    }

    @Test
    public void photoNeedsAFrameAndSavesIt() throws Exception {
        click(activity.takephoto);
        assertEquals("No video frame yet", toast());
        send(jpeg("messi5.jpg", 0, 300));
        click(activity.takephoto);
        // Cuts off the toast's six-character prefix to leave the file name.
        assertTrue(new File(PathUtil.PHOTO_PATH, toast().substring(6)).length() > 0);
    }

    @Test
    public void recordingHoldsTheFramesSent() throws Exception {
        click(activity.takevideo);
        assertEquals(View.VISIBLE, activity.rl_rec_time.getVisibility());
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        for (int x : new int[]{0, 50}) {
            byte[] j = jpeg("messi5.jpg", x, 300);
            send(j);
            sent.write(j);
        }
        click(activity.takevideo);
        assertEquals(View.GONE, activity.rl_rec_time.getVisibility());
        File[] files = new File(PathUtil.VIDEO_PATH).listFiles((dir, name) -> name.startsWith("20")); // dated
        // The recording is exactly the JPEGs that were sent, one after another.
        assertArrayEquals(sent.toByteArray(), Files.readAllBytes(files[0].toPath()));
    }

    private void stitch(int... crops) throws Exception {
        click(activity.con_panorama);
        // PANO_STEP copies of each crop make exactly one copy of each reach the stitcher, at
        // frames 0, 10 and 20.
        for (int x : crops) for (int i = 0; i < PANO_STEP; i++) send(jpeg("messi5.jpg", x, 300));
        // The spinner is shown synchronously on click, before the stitch thread finishes.
        activity.con_panorama.performClick(); // the outcome is posted, and shown only once the looper runs
        assertEquals(View.VISIBLE, activity.waitting.getVisibility());
        // Waits up to 30 s for the stitch thread's result.
        for (int i = 0; i < 3000 && activity.waitting.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void panoramaOfOverlappingFramesIsSavedAndOneFrameReportsTheStitcherCode() throws Exception {
        // Crops 300 px wide at offsets 0, 120 and 240 overlap by 180 px, so the stitched width is
        // over 300.
        stitch(0, 120, 240);
        File saved = new File(PathUtil.PANORAMA_PATH, toast().substring(6));
        assertTrue(android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth() > 300);
        // With no frames collected, the stitcher gets only the final frame.
        stitch();
        assertEquals("Panorama failed, code 1", toast());
        // The failed run writes nothing, so only the first panorama is in the folder.
        assertEquals(1, new File(PathUtil.PANORAMA_PATH).list().length);
    }

    @Test
    public void faceFollowTurnsTowardAFaceAndStaysNeutralWithout() throws Exception {
        openCVJni.SetModel(MODEL_FACE);
        byte[] face = jpeg("messi5.jpg", 200, 348); // the face left of centre
        // Waits up to 5 s until the detector finds the face.
        for (int i = 0; i < 100 && openCVJni.JpegDeteFaceAndPlam(face, "").isEmpty(); i++) Thread.sleep(50);
        click(activity.con_face);
        send(face);
        // A face left of centre gives a negative dx, so yaw goes below NEUTRAL.
        awaitFrame(f -> (f[4] & 255) < NEUTRAL);
        // A picture with no face brings yaw and throttle back to NEUTRAL.
        send(jpeg("fruits.jpg", 0, 400));
        awaitFrame(at(4, NEUTRAL).and(at(3, NEUTRAL)));
    }

    @Test
    public void modeSwapsTheStickLayouts() {
        click(activity.mode_layout);
        assertEquals("Mode 2", activity.modeText.getText().toString());
        assertEquals(View.GONE, activity.classicLeft.getVisibility());
        assertEquals(View.VISIBLE, activity.rightClassicRight.getVisibility());
        click(activity.mode_layout);
        assertEquals(View.VISIBLE, activity.classicRight.getVisibility());
        assertEquals(View.GONE, activity.rightClassicLeft.getVisibility());
    }

    @Test
    public void returnToControlEndsEveryMode() {
        click(activity.con_drawline);
        click(activity.con_face);
        click(activity.con_panorama);
        click(activity.return_control);
        assertEquals(View.GONE, activity.pathview.getVisibility());
        assertEquals(View.VISIBLE, activity.rocker_hide.getVisibility());
        assertFalse(activity.con_face.isSelected() || activity.con_panorama.isSelected() || activity.con_drawline.isSelected());
    }

    @Test
    public void albumListsNewestFirstAndOpensThePickedFile() throws Exception {
        // Empties the three folders so that the album starts empty.
        for (String dir : new String[]{PathUtil.PHOTO_PATH, PathUtil.VIDEO_PATH, PathUtil.PANORAMA_PATH}) {
            File[] files = new File(dir).listFiles();
            if (files != null) for (File f : files) f.delete();
        }
        click(activity.con_file);
        assertEquals("No photos or videos yet", toast());
        File old = new File(PathUtil.PHOTO_PATH, "old.jpg"), video = new File(PathUtil.VIDEO_PATH, "new.mjpeg");
        old.getParentFile().mkdirs();
        video.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[1]);
        Files.write(video.toPath(), new byte[1]);
        // An old timestamp makes the video the newest file, so it is listed first.
        old.setLastModified(1000);
        click(activity.con_file1);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("new.mjpeg", dialog.getItems()[0].toString());
        // Item 1 is old.jpg, which opens with the image type.
        dialog.clickOnItem(1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(old), view.getData());
        assertEquals("image/jpeg", view.getType());
    }

    @Test
    public void pickedMusicShowsItsNameAndPlayWithoutMusicSaysSo() {
        click(activity.con_music);
        assertEquals("Pick a music file first", toast());
        click(activity.ivAddMusic);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("audio/*", pick.getType());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///music/song.mp3")));
        assertEquals("song.mp3", activity.tvMusicName.getText().toString());
    }
}

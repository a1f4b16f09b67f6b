/*
 * Flies the drone from the phone over one UDP socket. While the screen is resumed, a scheduled
 * sender thread packs the shared stick, speed, flag and command state into a ten-byte control
 * frame every 50 ms. A receive thread on the same socket decodes the JPEG replies and passes only
 * the newest waiting one to the main thread. There each frame is shown, appended to a recording,
 * sampled into a panorama and run through face or palm detection, which can steer yaw and throttle
 * or take a photo. Button handlers change the shared state under the object lock or through
 * volatile fields, and the drawn-path mode feeds the sender a queue of roll and pitch pairs that
 * override the sticks for one frame each.
 */
package com.calnerix.rxdrone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvoro.CyvoRo;
import com.fh.hdutil.AppUtils;
import com.fh.hdutil.PathUtil;
import com.fh.util.Dbug;
import com.nortavel.openCVJni;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import butterknife.ButterKnife;

/**
 * 手动控制界面: flies the drone over Wi-Fi, shows its video and runs the camera and vision modes.
 */
public class HDManualCtrlActivity extends Activity implements SensorEventListener {
    private static final String TAG = "HDManualCtrlActivity";

    /*
     * 控制帧, sent to the drone every SEND_PERIOD_MS while the screen is resumed:
     * [0] HEAD, [1] roll, [2] pitch, [3] throttle, [4] yaw (each 0..255, NEUTRAL at rest),
     * [5] speed level 1..3, [6] FLAG_* bits, [7] CMD_* one-shot command, held CMD_HOLD_FRAMES frames,
     * [8] checksum: XOR of [1]..[7], [9] TAIL.
     * The drone answers each sender with JPEG video frames, one a datagram.
     */
    public static final int FRAME_LEN = 10, HEAD = 0x66, TAIL = 0x99, CHECKSUM = 8, MAX_DATAGRAM = 65507;
    /**
     * stick() maps -1..1 onto NEUTRAL ± STICK_RANGE, so it produces 1..255 and never 0.
     */
    public static final int NEUTRAL = 128, STICK_RANGE = 127;
    /**
     * Bits ORed into byte 6 by setFlag; they stay set in every frame until cleared.
     */
    public static final int FLAG_HEADLESS = 1, FLAG_ALT_HOLD = 2, FLAG_LIGHTS = 4, FLAG_GRAVITY = 8;
    /**
     * Values for byte 7; CMD_NONE is sent whenever no command is being held.
     */
    public static final int CMD_NONE = 0, CMD_TAKEOFF = 1, CMD_LAND = 2, CMD_STOP = 3, CMD_CALIBRATE = 4,
            CMD_RETURN = 5, CMD_FLIP = 6, CMD_VGA = 7, CMD_HD = 8;
    /**
     * At 50 ms a frame, a command held for 5 frames is repeated for about 250 ms, so a single lost
     * datagram does not lose it.
     */
    static final int CMD_HOLD_FRAMES = 5, SEND_PERIOD_MS = 50;
    /** openCVJni.SetModel ids */
    static final int MODEL_FACE = 0, MODEL_PALM = 1;
    /** every PANO_STEP-th frame goes to the panorama, so that neighbours still overlap */
    static final int PANO_STEP = 10;
    /** a drawn path is flown one frame per PATH_STEP_PX of its length */
    static final int PATH_STEP_PX = 20;
    static final int REQUEST_MUSIC = 1;

    /**
     * Views are filled by ButterKnife.bind in onCreate and are null again after unbind, so onFrame
     * and the stitch callback test a view for null to tell that the screen is gone.
     */
    TextView total_time, current_time, scale_num, tip_text1, tip_text3, tip_text2, tvMusicName, modeText, onText,
            flyText, fileText, tvRecTime, tv_time, tv_height, text_0, text_1, text_2, text_3;
    Button con_panorama, choose_hd, ivAddMusic, ivMusicDel, con_drawline, palm_follow, zhongliBtn, con_takeoff,
            open_palmVideo, con_face, con_file, con_music, con_land, con_rockercon, change_fix, con_fix, con_body,
            calibration, takephoto, takevideo, btn_speed, vr, rollView, con_return, hd_con_rev, onhead, switchCamera,
            switchCamera2, con_rotate, con_backc, con_menu, return_control, con_music_select, con_hide, con_file1,
            con_filter;
    ImageView tip_image1, tip_image2, ptz_picture, tranRudder, video_layout, leftUp, leftDown, leftRLeft, leftRRight,
            leftRUp, leftRDown, rightUp, rightDown, rightLLeft, rightLRight, rightLUp, rightLDown, topRudder,
            record_flag, manualView, motionView, trim1, trim2, trim3, trim4, gesture_thum, img_baterry;
    ProgressBar waitting, mLoadingView;
    LinearLayout con_tips, con_tips1, hd_ac, ptz_layout, mode_layout, classicLeft, classicRight, rightClassicLeft,
            rightClassicRight, rl_rec_time, ll_trim, linear_bat;
    FrameLayout rocker_hide, rl_manual, con_stop;
    View pathview, left_layout_hide, right_layout_hide;

    /**
     * The main looper: video frames, the ticker and stitch results are all posted here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One socket both sends the control frames and receives the video, so the drone's replies to
     * the sender's address reach receiveVideo.
     */
    private DatagramSocket mSocket;
    /**
     * A one-slot mailbox holding {jpeg bytes, decoded bitmap}; the video thread fills it and the
     * main thread empties it.
     */
    private final AtomicReference<Object[]> mPending = new AtomicReference<>();
    /**
     * Created again on each onResume and shut down on each onPause.
     */
    private ScheduledExecutorService mSender;
    /**
     * Written on the main thread by the sensor, follow and touch code, and read on the sender
     * thread; volatile makes each write visible to the next frame.
     */
    volatile int roll = NEUTRAL, pitch = NEUTRAL, throttle = NEUTRAL, yaw = NEUTRAL;
    private int speed = 1, flags, command, commandFrames; // guarded by this
    /** roll and pitch of the drawn path, one pair a frame */
    private final Queue<int[]> pathSticks = new ConcurrentLinkedQueue<>();
    /**
     * The last point where a path step was queued, not the last touch point.
     */
    private float pathX, pathY;
    /**
     * The newest decoded frame; photos, VR redraws and the panorama's final image read it.
     */
    Bitmap mLastFrame;
    /**
     * followModel is -1 when following is off, otherwise MODEL_FACE or MODEL_PALM; panoFrames
     * counts the frames seen since the panorama started.
     */
    private int followModel = -1, panoFrames;
    /**
     * palmSeen holds whether the previous frame had a palm, so a photo is taken only when a palm
     * appears.
     */
    private boolean gesturePalm, palmSeen, panoOn;
    private CyvoRo cyvoRo;
    /**
     * Non-null exactly while a recording is open.
     */
    private FileOutputStream recOut;
    private long recStart;
    /**
     * Non-null while the controls are hidden; it lists the views that must be shown again.
     */
    private List<View> hiddenControls;
    private Uri musicUri;
    private MediaPlayer player;

    /** updates the recording and music times once a second while either runs */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (recOut != null) tvRecTime.setText(clock(SystemClock.elapsedRealtime() - recStart));
            if (player != null) current_time.setText(clock(player.getCurrentPosition()));
            // Posts itself again only while a recording or the player exists, so the chain stops
            // by itself once both are gone.
            if (recOut != null || player != null) mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_manual_ctrl);
        ButterKnife.bind(this);
        // Per PathUtil, this copies the detection models into DETE_PATH.
        openCVJni.initFile(this);
        btn_speed.setText(getString(R.string.speed, speed));
        pathview.setOnTouchListener(this::onPathTouch);
        try {
            // The socket is unbound here and gets a local port on its first send; the drone
            // answers to that port.
            mSocket = new DatagramSocket();
        } catch (SocketException e) {
            throw new IllegalStateException(e);
        }
        // The thread blocks in receive until onDestroy closes the socket.
        new Thread(this::receiveVideo, "video").start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        InetSocketAddress drone = new InetSocketAddress(getString(R.string.drone_host),
                getResources().getInteger(R.integer.drone_port));
        mSender = Executors.newSingleThreadScheduledExecutor();
        // Initial delay 0: the first frame goes out as soon as the screen resumes.
        mSender.scheduleAtFixedRate(() -> {
            byte[] frame = buildFrame();
            try {
                mSocket.send(new DatagramPacket(frame, frame.length, drone));
            } catch (IOException e) {
                // A failed send is only logged; the next tick builds and sends a fresh frame.
                Dbug.e(TAG, e.toString());
            }
        }, 0, SEND_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onPause() {
        // Stops the frames while the screen is paused; the flags and commands stay and go out
        // again after onResume.
        mSender.shutdownNow();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closing the socket makes the blocked receive throw, which ends the video thread's loop.
        mSocket.close();
        mHandler.removeCallbacksAndMessages(null);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        // Toggling takeVideo closes a recording that is still open, so the file is flushed.
        if (recOut != null) takeVideo(takevideo);
        dropMusic();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Runs on the sender thread under the same lock as sendCommand, setFlag and speed. Example at
     * rest: roll, pitch, throttle and yaw are 128, speed is 1 and byte 6 and byte 7 are 0. The
     * checksum is 128^128^128^128^1^0^0 = 1.
     */
    synchronized byte[] buildFrame() {
        // A queued path pair replaces roll and pitch for this one frame only; throttle and yaw
        // still come from the sticks.
        int[] path = pathSticks.poll();
        int[] v = {HEAD, path != null ? path[0] : roll, path != null ? path[1] : pitch, throttle, yaw, speed, flags,
                commandFrames > 0 ? command : CMD_NONE, 0, TAIL};
        // The count is decremented after the command is packed, so exactly CMD_HOLD_FRAMES frames
        // carry it.
        if (commandFrames > 0) commandFrames--;
        byte[] frame = new byte[FRAME_LEN];
        // The cast keeps the low 8 bits, so 255 goes out as the byte -1 (0xFF).
        for (int i = 0; i < FRAME_LEN; i++) frame[i] = (byte) v[i];
        // Byte 8 starts at 0 from the array allocation and then collects the XOR of bytes 1..7.
        for (int i = 1; i < CHECKSUM; i++) frame[CHECKSUM] ^= frame[i];
        return frame;
    }

    /** 视频接收: one JPEG a datagram, decoded here and handed to the main thread */
    private void receiveVideo() {
        // The loop ends when the socket is closed or when receive throws.
        while (!mSocket.isClosed()) {
            // MAX_DATAGRAM is the largest UDP payload over IPv4, so no datagram is cut short.
            DatagramPacket p = new DatagramPacket(new byte[MAX_DATAGRAM], MAX_DATAGRAM);
            try {
                mSocket.receive(p);
            } catch (IOException e) {
                break;
            }
            // Only the received bytes are kept; the frame is stored in recordings exactly as it
            // was sent.
            byte[] jpeg = Arrays.copyOf(p.getData(), p.getLength());
            // A datagram that does not decode gives null and is dropped without reaching the
            // screen.
            Bitmap bmp = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // while the main thread is behind, a newer frame replaces the one waiting
            if (bmp != null && mPending.getAndSet(new Object[]{jpeg, bmp}) == null) {
                mHandler.post(() -> {
                    // The runnable takes whatever frame is newest when it runs, which may be newer
                    // than the one that posted it.
                    Object[] frame = mPending.getAndSet(null);
                    onFrame((byte[]) frame[0], (Bitmap) frame[1]);
                });
            }
        }
    }

    /** Each frame is shown, kept, and handed to the modes that are on. */
    private void onFrame(byte[] jpeg, Bitmap bmp) {
        if (video_layout == null) return; // unbound
        // The first decoded frame hides the loading spinner.
        mLoadingView.setVisibility(View.GONE);
        mLastFrame = bmp;
        showFrame();
        if (recOut != null) {
            try {
                recOut.write(jpeg); // Motion-JPEG: the frames one after another
            } catch (IOException e) {
                Dbug.e(TAG, e.toString());
            }
        }
        // setImage recycles what it gets
        if (panoOn && panoFrames++ % PANO_STEP == 0) cyvoRo.setImage(bmp.copy(Bitmap.Config.ARGB_8888, false));
        if (followModel >= 0) {
            // "dx,dy,w,h": the target's offset from the frame centre turns yaw and throttle toward it
            String[] hit = detect(followModel, jpeg, bmp).split(",");
            boolean found = hit.length == 4;
            // Example: with a 320-px-wide frame and dx = -80, the value is -80 * 2 / 320 = -0.5,
            // and stick gives 128 - 63 = 65, which yaws left. With no hit, split gives one
            // element, so yaw and throttle return to NEUTRAL.
            yaw = found ? stick(Integer.parseInt(hit[0]) * 2f / bmp.getWidth()) : NEUTRAL;
            // dy is negated, so a target above the centre (negative dy) raises the throttle.
            throttle = found ? stick(-Integer.parseInt(hit[1]) * 2f / bmp.getHeight()) : NEUTRAL;
        }
        if (gesturePalm) {
            // Any non-empty detector result counts as a palm.
            boolean seen = !detect(MODEL_PALM, jpeg, bmp).isEmpty();
            // A photo is taken only on the frame where the palm appears; a palm that stays in view
            // does not take more photos.
            if (seen && !palmSeen && savePhoto()) {
                gesture_thum.setImageBitmap(bmp);
                gesture_thum.setVisibility(View.VISIBLE);
            }
            palmSeen = seen;
        }
    }

    private static String detect(int model, byte[] jpeg, Bitmap bmp) {
        openCVJni.SetModel(model);
        // The detector gets the frame centre, which is the point the follow offsets are measured
        // from.
        openCVJni.SetInixy(bmp.getWidth() / 2, bmp.getHeight() / 2);
        return openCVJni.JpegDeteFaceAndPlam(jpeg, "");
    }

    private void showFrame() {
        Bitmap shown = mLastFrame;
        // VR mode draws the frame twice side by side. For example, a 320x240 frame becomes a
        // 640x240 bitmap.
        if (vr.isSelected()) {
            int w = shown.getWidth();
            shown = Bitmap.createBitmap(w * 2, shown.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shown);
            canvas.drawBitmap(mLastFrame, 0, 0, null);
            canvas.drawBitmap(mLastFrame, w, 0, null);
        }
        video_layout.setImageBitmap(shown);
    }

    /** -1..1 to a stick value */
    static int stick(float v) {
        // Examples: stick(1) = 255, stick(-1) = 1, stick(0.5) = 128 + round(63.5) = 192. Values
        // outside -1..1 are clamped first.
        return NEUTRAL + Math.round(Math.max(-1f, Math.min(1f, v)) * STICK_RANGE);
    }

    private static String clock(long ms) {
        // Example: 125000 ms gives "02:05". Minutes are not wrapped at 60.
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    private static String stamp() {
        // Millisecond precision gives separate names to photos and files taken within the same
        // second.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    private void toast(int resId, Object... args) {
        Toast.makeText(this, getString(resId, args), Toast.LENGTH_SHORT).show();
    }

    private static void show(boolean visible, View... views) {
        for (View v : views) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static void toggle(View v) {
        show(v.getVisibility() != View.VISIBLE, v);
    }

    /** flips a view's on/off state, shown by its selected colour */
    private static boolean flip(View v) {
        v.setSelected(!v.isSelected());
        return v.isSelected();
    }

    private synchronized void sendCommand(int cmd) {
        // A new command replaces one still being held and starts the count again at
        // CMD_HOLD_FRAMES.
        command = cmd;
        commandFrames = CMD_HOLD_FRAMES;
    }

    private synchronized void setFlag(int flag, boolean on, View v) {
        // The flag is written under the lock so that buildFrame never packs a half-updated value.
        flags = on ? flags | flag : flags & ~flag;
        v.setSelected(on);
    }

    public void takeoff(View v) {
        sendCommand(CMD_TAKEOFF);
    }

    public void land(View v) {
        sendCommand(CMD_LAND);
    }

    public void stop(View v) {
        sendCommand(CMD_STOP);
    }

    public void calibration(View v) {
        sendCommand(CMD_CALIBRATE);
    }

    public void retrun(View v) {
        sendCommand(CMD_RETURN);
    }

    public void roll(View v) {
        sendCommand(CMD_FLIP);
    }

    public void switchCamera(View v) {
        sendCommand(CMD_VGA);
        // Both camera commands also close the resolution panel that choose_hd opens.
        show(false, hd_ac);
    }

    public void switchCamera2(View v) {
        sendCommand(CMD_HD);
        show(false, hd_ac);
    }

    public void onHead(View v) {
        setFlag(FLAG_HEADLESS, !v.isSelected(), v);
    }

    public void changeFix(View v) {
        setFlag(FLAG_ALT_HOLD, !v.isSelected(), v);
    }

    public synchronized void speed(View v) {
        // Cycles the speed 1 → 2 → 3 → 1.
        speed = speed % 3 + 1;
        btn_speed.setText(getString(R.string.speed, speed));
    }

    /** 重力感应: the accelerometer's tilt becomes roll and pitch */
    public void manualBtnClick(View v) {
        setGravity(!zhongliBtn.isSelected());
    }

    private void setGravity(boolean on) {
        setFlag(FLAG_GRAVITY, on, zhongliBtn);
        // The tilt indicator replaces the manual-stick view while gravity control is on.
        show(on, motionView);
        show(!on, manualView);
        SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (on) {
            sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        } else {
            sm.unregisterListener(this);
            // Without this reset, the last tilt would keep flying the drone after the sensor is
            // unregistered.
            roll = pitch = NEUTRAL;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // landscape: the right side down rolls right, the top edge down pitches forward
        roll = stick(event.values[1] / SensorManager.GRAVITY_EARTH);
        pitch = stick(-event.values[0] / SensorManager.GRAVITY_EARTH);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** 轨迹飞行: the path drawn on pathview is flown */
    public void drawline(View v) {
        setTrack(!con_drawline.isSelected());
    }

    private void setTrack(boolean on) {
        con_drawline.setSelected(on);
        show(on, pathview);
        show(!on, rocker_hide);
        // Any path not yet flown is dropped, so it does not keep moving the drone after the mode
        // changes.
        pathSticks.clear();
    }

    private boolean onPathTouch(View v, MotionEvent e) {
        // A new stroke drops the old path and anchors at the touch point.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            pathSticks.clear();
        } else {
            float dx = e.getX() - pathX, dy = e.getY() - pathY;
            double len = Math.hypot(dx, dy);
            // The anchor does not move on a short step, so several small moves add up until they
            // reach PATH_STEP_PX.
            if (len < PATH_STEP_PX) return true;
            // The direction is normalised to length 1, so every step is at full deflection. Moving
            // up the screen (negative dy) gives forward pitch.
            int[] sticks = {stick((float) (dx / len)), stick((float) (-dy / len))};
            // Example: a drag from (100,100) to (200,100) has length 100, which gives 5 frames of
            // roll 255 and pitch 128. Any remainder below 20 px is lost when the anchor moves.
            for (int i = 0; i < (int) (len / PATH_STEP_PX); i++) pathSticks.add(sticks);
        }
        pathX = e.getX();
        pathY = e.getY();
        return true;
    }

    public void takePhoto(View v) {
        savePhoto();
    }

    /** the last frame into the photo folder; false without one */
    private boolean savePhoto() {
        if (mLastFrame == null) {
            toast(R.string.no_frame);
            return false;
        }
        String name = stamp() + ".jpg";
        // Returns true whenever a frame exists; the toast appears only when bitmapToFile reports
        // success.
        if (AppUtils.bitmapToFile(this, mLastFrame, PathUtil.PHOTO_PATH, name, 100)) toast(R.string.saved, name);
        return true;
    }

    public void takeVideo(View v) {
        if (recOut == null) {
            File dir = new File(PathUtil.VIDEO_PATH);
            // mkdirs makes the whole video folder path if it is missing.
            dir.mkdirs();
            try {
                recOut = new FileOutputStream(new File(dir, stamp() + ".mjpeg"));
            } catch (IOException e) {
                Dbug.e(TAG, e.toString());
                return;
            }
            recStart = SystemClock.elapsedRealtime();
            tvRecTime.setText(clock(0));
            // Starts the once-a-second ticker that shows the recording time.
            restartTicker();
        } else {
            try {
                recOut.close();
            } catch (IOException e) {
                Dbug.e(TAG, e.toString());
            }
            recOut = null;
        }
        // The button and the recording indicators follow recOut, so a failed open leaves them off.
        takevideo.setSelected(recOut != null);
        show(recOut != null, rl_rec_time, record_flag);
    }

    private void restartTicker() {
        // Removing first keeps a single ticker chain when recording and music both restart it.
        mHandler.removeCallbacks(mTicker);
        mHandler.post(mTicker);
    }

    /** 全景: the first click collects frames, the next one stitches them */
    private void panorama() {
        panoOn = flip(con_panorama);
        if (panoOn) {
            // Clears any earlier stitch state before a new collector is created.
            CyvoRo.stitchImageRelease();
            cyvoRo = new CyvoRo();
            panoFrames = 0;
            toast(R.string.pano_start);
            return;
        }
        if (mLastFrame == null) {
            toast(R.string.no_frame);
            return;
        }
        show(true, waitting);
        // The stitch thread gets its own copy, because mLastFrame is replaced by the next frame on
        // the main thread.
        Bitmap last = mLastFrame.copy(Bitmap.Config.ARGB_8888, false);
        String name = stamp() + ".jpg";
        // Captured locally so that a panorama started again during stitching does not change the
        // stitcher this thread uses.
        CyvoRo stitcher = cyvoRo;
        new Thread(() -> {
            int result = stitcher.finishStitcher(last, PathUtil.PANORAMA_PATH, name, this);
            mHandler.post(() -> {
                if (waitting == null) return; // the screen is gone
                show(false, waitting);
                // 0 means the panorama was saved; any other code is shown to the user.
                if (result == 0) toast(R.string.saved, name);
                else toast(R.string.pano_failed, result);
            });
        }, "stitch").start();
    }

    /** 人脸跟随 */
    public void chooseMode(View v) {
        // Clicking the active mode turns following off; clicking the other mode switches to it.
        setFollow(followModel == MODEL_FACE ? -1 : MODEL_FACE);
    }

    /** 手掌跟随 */
    public void setPalmFollow(View v) {
        setFollow(followModel == MODEL_PALM ? -1 : MODEL_PALM);
    }

    private void setFollow(int model) {
        followModel = model;
        con_face.setSelected(model == MODEL_FACE);
        palm_follow.setSelected(model == MODEL_PALM);
        // Ends any steering the last detection set, so the drone does not keep turning.
        yaw = throttle = NEUTRAL;
    }

    /** 手势拍照: a palm seen takes a photo */
    public void openPalmVideo(View v) {
        gesturePalm = flip(open_palmVideo);
        // Reset so that a palm already in view when the mode turns on takes a photo.
        palmSeen = false;
    }

    public void vr(View v) {
        flip(vr);
        // Redraws the current frame at once instead of waiting for the next frame.
        if (mLastFrame != null) showFrame();
    }

    public void hdRev(View v) {
        video_layout.setRotation(flip(hd_con_rev) ? 180 : 0);
    }

    public void setMode(View v) {
        // The layouts swap: if the mode-1 sticks are hidden now, this click shows them.
        boolean one = classicLeft.getVisibility() != View.VISIBLE;
        modeText.setText(one ? R.string.mode_1 : R.string.mode_2);
        show(one, classicLeft, classicRight);
        show(!one, rightClassicLeft, rightClassicRight);
    }

    public void rockercon(View v) {
        toggle(rocker_hide);
    }

    public void openFix(View v) {
        toggle(ll_trim);
    }

    public void setMenu(View v) {
        toggle(right_layout_hide);
    }

    public void back(View v) {
        finish();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.con_panorama) {
            panorama();
        } else if (id == R.id.choose_hd) {
            toggle(hd_ac);
        } else if (id == R.id.con_body) {
            setFlag(FLAG_LIGHTS, !v.isSelected(), v);
        } else if (id == R.id.con_rotate) {
            // flip toggles between landscape and reverse landscape.
            setRequestedOrientation(flip(v) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == R.id.con_filter) {
            ColorMatrix grey = new ColorMatrix();
            // Saturation 0 turns the video grey; a null filter brings the colour back.
            grey.setSaturation(0);
            video_layout.setColorFilter(flip(v) ? new ColorMatrixColorFilter(grey) : null);
        } else if (id == R.id.con_return_control) {
            returnControl();
        } else if (id == R.id.con_hide) {
            hideControls();
        } else if (id == R.id.ptz) {
            toggle(ptz_layout);
        } else if (id == R.id.test || id == R.id.know) {
            // Each pair opens and closes one tips panel: test and test2 show, know and know1 hide.
            show(id == R.id.test, con_tips);
        } else if (id == R.id.test2 || id == R.id.know1) {
            show(id == R.id.test2, con_tips1);
        } else if (id == R.id.con_file || id == R.id.con_file1) {
            album();
        } else if (id == R.id.iv_add_music || id == R.id.con_music_select) {
            // The chosen file comes back in onActivityResult under REQUEST_MUSIC.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), REQUEST_MUSIC);
        } else if (id == R.id.tv_music_name || id == R.id.con_music) {
            playMusic();
        } else if (id == R.id.iv_music_del) {
            dropMusic();
        }
    }

    /** 返回普通控制: every mode off */
    private void returnControl() {
        setTrack(false);
        setFollow(-1);
        gesturePalm = false;
        open_palmVideo.setSelected(false);
        if (panoOn) {
            panoOn = false;
            con_panorama.setSelected(false);
            // Stops collecting without stitching; the frames gathered so far are released.
            CyvoRo.stitchImageRelease();
        }
        // Recording and music are not touched; only the flight and vision modes end.
        setGravity(false);
    }

    private void hideControls() {
        ViewGroup root = (ViewGroup) con_hide.getParent();
        if (hiddenControls == null) {
            hiddenControls = new ArrayList<>();
            for (int i = 0; i < root.getChildCount(); i++) {
                View c = root.getChildAt(i);
                // Only views visible now are recorded, so views that were already hidden stay
                // hidden when the others come back.
                if (c != con_hide && c != video_layout && c != mLoadingView && c.getVisibility() == View.VISIBLE) {
                    hiddenControls.add(c);
                }
            }
            show(false, hiddenControls.toArray(new View[0]));
        } else {
            show(true, hiddenControls.toArray(new View[0]));
            hiddenControls = null;
        }
        con_hide.setSelected(hiddenControls != null);
    }

    /** 相册: photos, videos and panoramas, newest first; the picked one opens in the system viewer */
    private void album() {
        List<File> files = new ArrayList<>();
        // A folder that does not exist yet makes listFiles return null and is skipped.
        for (String dir : new String[]{PathUtil.PHOTO_PATH, PathUtil.VIDEO_PATH, PathUtil.PANORAMA_PATH}) {
            File[] list = new File(dir).listFiles();
            if (list != null) files.addAll(Arrays.asList(list));
        }
        if (files.isEmpty()) {
            toast(R.string.album_empty);
            return;
        }
        // Sorted by modification time, newest first.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) names[i] = files.get(i).getName();
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            File f = files.get(which);
            // The lax policy applies to the whole process from here on.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX); // allows the file: Uri
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f),
                    f.getName().endsWith(".mjpeg") ? "video/x-motion-jpeg" : "image/jpeg"));
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_MUSIC || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // Releases any earlier player, so the new pick starts with a fresh one.
        dropMusic();
        musicUri = data.getData();
        // The last path segment is the fallback when the provider gives no DISPLAY_NAME, e.g.
        // "song.mp3" for a file: Uri.
        String name = musicUri.getLastPathSegment();
        try (Cursor c = getContentResolver().query(musicUri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        }
        tvMusicName.setText(name);
    }

    private void playMusic() {
        if (musicUri == null) {
            toast(R.string.no_music);
            return;
        }
        if (player == null) {
            // MediaPlayer.create returns null when the Uri cannot be played.
            player = MediaPlayer.create(this, musicUri);
            if (player == null) {
                toast(R.string.no_music);
                return;
            }
            total_time.setText(clock(player.getDuration()));
        }
        // Each tap toggles between playing and paused.
        if (player.isPlaying()) player.pause();
        else player.start();
        con_music.setSelected(player.isPlaying());
        restartTicker();
    }

    private void dropMusic() {
        // Releasing the player frees the platform media resources; the ticker then stops at its
        // next run.
        if (player != null) player.release();
        player = null;
        musicUri = null;
        con_music.setSelected(false);
        tvMusicName.setText("");
        total_time.setText("");
        current_time.setText("");
    }
}

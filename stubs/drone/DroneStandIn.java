/*
 * Stand-in for the drone, a device: java -cp target/classes drone.DroneStandIn picture.jpg [port]
 * It takes HDManualCtrlActivity's control frames on UDP, checks each frame's checksum, prints each
 * one-shot command, each change of a mode flag and of the speed level, and the sticks leaving
 * neutral and coming back, by name, and
 * streams JPEG frames to the sender, one a datagram: windows of the picture, moving STEP_PX a frame
 * across it, so that neighbouring frames overlap. The VGA and HD commands change the frame size.
 */
package drone;

import static com.calnerix.rxdrone.HDManualCtrlActivity.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class DroneStandIn {
    static final String[] COMMANDS = {"none", "takeoff", "land", "stop", "calibrate", "return", "flip", "VGA", "HD"};
    static final String[] FLAGS = {"headless", "altitude hold", "lights", "gravity"}; // FLAG_* bits 0..3
    static final int STEP_PX = 4, FPS = 15;

    static volatile SocketAddress peer;
    static volatile int width = 640, height = 480;

    public static void main(String[] args) throws Exception {
        BufferedImage picture = ImageIO.read(new File(args[0]));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        DatagramSocket socket = new DatagramSocket(port);
        System.out.println("drone stand-in: control frames on UDP port " + port);
        Thread video = new Thread(() -> stream(socket, picture));
        video.setDaemon(true);
        video.start();
        byte[] f = new byte[FRAME_LEN + 1];
        int lastCommand = CMD_NONE, lastFlags = 0, lastSpeed = 0;
        boolean lastNeutral = true;
        while (true) {
            DatagramPacket p = new DatagramPacket(f, f.length);
            socket.receive(p);
            byte sum = 0;
            for (int i = 1; i < CHECKSUM; i++) sum ^= f[i];
            if (p.getLength() != FRAME_LEN || (f[0] & 255) != HEAD || (f[FRAME_LEN - 1] & 255) != TAIL || sum != f[CHECKSUM]) {
                System.out.println("bad frame from " + p.getSocketAddress());
                continue;
            }
            if (peer == null) System.out.println("app at " + p.getSocketAddress());
            peer = p.getSocketAddress();
            int command = f[7], flags = f[6], speed = f[5];
            if (command != lastCommand && command != CMD_NONE) {
                System.out.println("command " + (command < COMMANDS.length ? COMMANDS[command] : command));
                if (command == CMD_VGA || command == CMD_HD) {
                    width = command == CMD_VGA ? 640 : 1280;
                    height = command == CMD_VGA ? 480 : 720;
                }
            }
            for (int i = 0; i < FLAGS.length; i++) {
                if (((flags ^ lastFlags) >> i & 1) != 0) System.out.println(FLAGS[i] + ((flags >> i & 1) != 0 ? " on" : " off"));
            }
            if (speed != lastSpeed) System.out.println("speed " + speed);
            boolean neutral = true;
            for (int i = 1; i <= 4; i++) neutral &= (f[i] & 255) == NEUTRAL;
            if (neutral != lastNeutral) {
                System.out.println(neutral ? "sticks neutral" : String.format("sticks off neutral: roll %d pitch %d throttle %d yaw %d", f[1] & 255, f[2] & 255, f[3] & 255, f[4] & 255));
            }
            lastCommand = command;
            lastFlags = flags;
            lastSpeed = speed;
            lastNeutral = neutral;
        }
    }

    /** The picture scaled to fill the frame's height and to be at least 1.5 frames wide, cut in windows. */
    static void stream(DatagramSocket socket, BufferedImage picture) {
        BufferedImage scaled = null;
        int x = 0, step = STEP_PX;
        try {
            while (true) {
                Thread.sleep(1000 / FPS);
                int w = width, h = height;
                if (peer == null) continue;
                if (scaled == null || scaled.getHeight() < h || scaled.getWidth() < w * 3 / 2) {
                    double s = Math.max((double) h / picture.getHeight(), 1.5 * w / picture.getWidth());
                    scaled = new BufferedImage((int) Math.ceil(picture.getWidth() * s), (int) Math.ceil(picture.getHeight() * s), BufferedImage.TYPE_INT_RGB);
                    scaled.createGraphics().drawImage(picture, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
                    x = 0;
                }
                if (x + step < 0 || x + step + w > scaled.getWidth()) step = -step;
                x += step;
                byte[] jpeg = jpeg(scaled.getSubimage(x, (scaled.getHeight() - h) / 2, w, h));
                socket.send(new DatagramPacket(jpeg, jpeg.length, peer));
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("video stopped: " + e);
        }
    }

    /** JPEG at the highest quality that still fits one datagram */
    static byte[] jpeg(BufferedImage img) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        for (float q = 0.9f; ; q -= 0.2f) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
                writer.setOutput(ios);
                param.setCompressionQuality(Math.max(q, 0.1f));
                writer.write(null, new IIOImage(img, null, null), param);
            }
            if (out.size() <= MAX_DATAGRAM || q <= 0.1f) return out.toByteArray();
        }
    }
}

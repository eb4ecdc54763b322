// Stand-in for the device camera (android.hardware.Camera) that the scanner drives. This host has
// no camera, so each preview frame is read from the image file named by the system property
// "scan.camera.frame" and handed over, as a camera does, as the frame's luminance (Y) plane.
package com.example.xch.scanzxing.zxing.camera;

import android.os.Handler;
import android.util.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CameraManager {
    public static final String FRAME_SETTING = "scan.camera.frame";
    private File frameFile;

    /** Fails like a missing or busy camera when the setting names no file. */
    public void openDriver() throws IOException {
        String path = System.getProperty(FRAME_SETTING);
        if (path == null || !new File(path).isFile()) {
            throw new IOException("no camera frame: " + path);
        }
        frameFile = new File(path);
    }

    public void closeDriver() {
        frameFile = null;
    }

    /**
     * Sends the next frame to the handler as message {@code what}: the Y plane in obj, the width in
     * arg1 and the height in arg2. A closed camera sends nothing; a file that cannot be read as an
     * image is read again later.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (frameFile == null) return;
        try {
            BufferedImage image = ImageIO.read(frameFile);
            if (image == null) throw new IOException("not an image: " + frameFile);
            int width = image.getWidth(), height = image.getHeight();
            byte[] luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int rgb = image.getRGB(x, y);
                    int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                    luminance[y * width + x] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
                }
            }
            handler.obtainMessage(what, width, height, luminance).sendToTarget();
        } catch (IOException e) {
            // Like a camera, it delivers the next frame later instead.
            Log.w("CameraManager", "frame not read", e);
            handler.postDelayed(() -> requestPreviewFrame(handler, what), 500);
        }
    }
}

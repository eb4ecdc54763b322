/*
 * Runs the scan loop on the main thread through one Handler. restart_preview asks CameraManager
 * for a preview frame, passing this handler and the decode id. The decode branch expects
 * message.obj to hold the frame bytes and arg1 and arg2 its width and height. The result then goes
 * out either as decode_succeeded, which returns the text, or as decode_failed, which shows a
 * status and requests another frame after FRAME_INTERVAL_MS. onResume opens the camera and starts
 * the loop, and onPause removes pending messages before closing the camera.
 */
package com.example.xch.scanzxing.zxing.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.widget.TextView;
import android.widget.Toast;

import bridetix.technology.rru.R;

import com.example.xch.scanzxing.zxing.R2;
import com.example.xch.scanzxing.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans camera frames for a QR code. The first code read is returned with RESULT_OK and its text in
 * the extra "content"; a frame without a readable code is dropped and the next one is asked for.
 */
public class CaptureActivity extends Activity {
    /**
     * Delay between a failed frame and the next frame request, so at most about two tries a
     * second.
     */
    private static final long FRAME_INTERVAL_MS = 500;
    private final CameraManager cameraManager = new CameraManager();
    private final MultiFormatReader reader = new MultiFormatReader();
    private TextView tvStatus;

    /**
     * Bound to the main looper, so frames are decoded on the UI thread, one at a time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == R2.id.restart_preview) {
                cameraManager.requestPreviewFrame(this, R2.id.decode);
            } else if (message.what == R2.id.decode) {
                Result result = decode((byte[]) message.obj, message.arg1, message.arg2);
                if (result != null) {
                    obtainMessage(R2.id.decode_succeeded, result).sendToTarget();
                } else {
                    sendEmptyMessage(R2.id.decode_failed);
                }
            } else if (message.what == R2.id.decode_succeeded) {
                handleDecode((Result) message.obj);
            } else if (message.what == R2.id.decode_failed) {
                tvStatus.setText(R.string.scan_not_found);
                // A new frame is requested only after a failure; after a success the activity
                // finishes, which ends the loop.
                sendEmptyMessageDelayed(R2.id.restart_preview, FRAME_INTERVAL_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        tvStatus = findViewById(R.id.tvScanStatus);
        // The hints limit the reader to QR codes and decode their bytes as UTF-8; decodeWithState
        // reuses them for every frame.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the camera cannot open, a toast is shown and the activity finishes without calling
        // setResult, which the caller receives as RESULT_CANCELED. The return keeps the loop from
        // starting.
        try {
            cameraManager.openDriver();
        } catch (IOException e) {
            Toast.makeText(this, R.string.scan_no_camera, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        handler.sendEmptyMessage(R2.id.restart_preview);
    }

    @Override
    protected void onPause() {
        // A null token removes every callback and message, so a delayed restart_preview cannot
        // request a frame after closeDriver.
        handler.removeCallbacksAndMessages(null);
        cameraManager.closeDriver();
        super.onPause();
    }

    private Result decode(byte[] data, int width, int height) {
        // The crop is the whole frame (left 0, top 0, full width and height), not mirrored. Only
        // the Y plane is read as luminance, so a 640x480 frame uses its first 307200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // A frame without a readable QR code throws ReaderException, which becomes null here
            // and leads to decode_failed.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs on both success and failure, so no decoder state carries over to the next
            // frame.
            reader.reset();
        }
    }

    private void handleDecode(Result result) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms; if the vibrator service is missing, this step is skipped.
        if (vibrator != null) vibrator.vibrate(200);
        Intent intent = new Intent();
        intent.putExtra("content", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}

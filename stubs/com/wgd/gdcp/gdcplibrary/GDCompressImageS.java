/*
 * Stand-in for com.wgd.gdcp.gdcplibrary.GDCompressImageS, which no registry here serves. On a
 * background thread it decodes each image, scales it to fit its width x height box (when changeWH
 * is set and it is larger), and writes it as a JPEG to its save path. Then it reports the batch
 * once on the main thread.
 */
package com.wgd.gdcp.gdcplibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class GDCompressImageS {
    private static final int QUALITY = 80;

    public GDCompressImageS(Context context, List<GDImageBean> beans, GDCompressImageSListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = true;
            for (GDImageBean bean : beans) {
                bean.setCode(compress(bean.getmGDConfig()) ? 0 : 1);
                ok &= bean.getCode() == 0;
            }
            final boolean success = ok;
            main.post(() -> {
                if (success) listener.OnSuccess(beans);
                else listener.OnError(beans);
            });
        }, "GDCompressImageS").start();
    }

    private static boolean compress(GDConfig c) {
        Bitmap bitmap = BitmapFactory.decodeFile(c.getmPath());
        if (bitmap == null) return false;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (c.isChangeWH() && c.getWidth() > 0 && c.getHeight() > 0 && (w > c.getWidth() || h > c.getHeight())) {
            float scale = Math.min((float) c.getWidth() / w, (float) c.getHeight() / h);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        File out = new File(c.getSavePath());
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } catch (Exception e) {
            return false;
        }
    }
}

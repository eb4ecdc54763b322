package bridetix.technology.rru.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Turns a picture's Uri into a file path.
 */
public class RealPathUtil {
    /** The camera's FileProvider: its authority and the "camera" root of res/xml/file_paths. */
    private static final String PROVIDER_AUTHORITY = "bridetix.technology.recdts.da.provider";
    private static final String CAMERA_ROOT = "camera";
    private static final String CAMERA_DIR = "RRU/camera";

    /**
     * A file Uri gives its path; the camera's FileProvider Uri gives the file under the external
     * cache's RRU/camera folder. A gallery Uri gives the media store's file path, or else its
     * content copied to a file in the cache. Returns null when the content cannot be read.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        List<String> segments = uri.getPathSegments();
        if (PROVIDER_AUTHORITY.equals(uri.getAuthority()) && segments.size() > 1 && CAMERA_ROOT.equals(segments.get(0))) {
            String rest = uri.getPath().substring(CAMERA_ROOT.length() + 2);
            return new File(new File(context.getExternalCacheDir(), CAMERA_DIR), rest).getAbsolutePath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
            // Not a media store Uri: its content is copied below.
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}

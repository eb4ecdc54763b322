package bridetix.technology.rru.cases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.DriverTest;
import bridetix.technology.rru.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** U7: a remark with a camera photo is sent and comes back in the timeline. Bitmaps decode natively, as in the app. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllCaseDescriptionActivityTest extends DriverTest {
    @Test
    public void sendsRemarkWithPhoto() throws Exception {
        CaseDetailActivity detail = openCurrentJob();
        detail.findViewById(R.id.flRemarks).performClick();
        // started(detail) yields the intent the detail screen fired, so the remarks screen is
        // built with the same extras the app passes.
        AllCaseDescriptionActivity remarks = Robolectric.buildActivity(AllCaseDescriptionActivity.class, started(detail)).setup().get();
        RecyclerView timeline = remarks.findViewById(R.id.commentList);
        // The first load must finish before the count is read, or an adapter that has not loaded
        // yet would pass the empty check trivially.
        waitFor(() -> remarks.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(0, timeline.getAdapter().getItemCount());

        // The camera is a host program: a stand-in activity answers its intent.
        ComponentName camera = new ComponentName("camera.standin", "camera.standin.Camera");
        // Robolectric's package manager resolves ACTION_IMAGE_CAPTURE only to an activity
        // registered here with a matching filter and the DEFAULT category.
        shadowOf(remarks.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(remarks.getPackageManager()).addIntentFilterForActivity(camera, filter);
        // Both permissions are granted beforehand so the app's permission checks let the capture
        // go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        remarks.findViewById(R.id.ivVideo).performClick();
        // The camera is started for a result; the recorded intent carries the EXTRA_OUTPUT Uri the
        // photo has to land at.
        Intent capture = shadowOf(remarks).getNextStartedActivityForResult().intent;
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The stand-in camera writes its photo, a 1600 x 1200 JPEG of well over 100 KB that is
        // compressed before the upload, where the FileProvider's Uri points.
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        // Seeded random pixels compress poorly, which keeps the JPEG large, and seed 1 makes the
        // file the same on every run.
        Random random = new Random(1);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        // The file takes the Uri's last path segment as its name under RRU/camera in the external
        // cache, the directory the test expects the FileProvider's Uri to map to.
        ImageIO.write(image, "jpg", new File(remarks.getExternalCacheDir(), "RRU/camera/" + photo.getLastPathSegment()));
        // The result intent is empty, so the app has to read the photo from the Uri it chose
        // rather than from returned data.
        shadowOf(remarks).receiveResult(capture, Activity.RESULT_OK, new Intent());

        ((EditText) remarks.findViewById(R.id.etDescription)).setText("Seal checked");
        remarks.findViewById(R.id.btnSend).performClick();

        // Sending is asynchronous; the row appears only after the upload and the timeline's
        // reload.
        waitFor(() -> timeline.getAdapter().getItemCount() == 1);
        View comment = row(timeline, 0);
        assertEquals("Seal checked", text(comment, R.id.commentText));
        assertEquals(View.VISIBLE, comment.findViewById(R.id.imageLayout).getVisibility());
    }
}

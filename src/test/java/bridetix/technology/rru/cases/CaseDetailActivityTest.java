package bridetix.technology.rru.cases;

import static org.junit.Assert.assertEquals;

import android.view.View;

import bridetix.technology.rru.DriverTest;
import bridetix.technology.rru.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** U6: the job's next status is set after the confirm dialog. */
public class CaseDetailActivityTest extends DriverTest {
    @Test
    public void setsNextStatusAfterConfirm() {
        CaseDetailActivity detail = openCurrentJob();
        View root = detail.getWindow().getDecorView();
        assertEquals("ACCEPTED", text(root, R.id.tvCaseState));
        assertEquals("SET COMPLETED", text(root, R.id.tvNextAction));

        // The tap only raises a MaterialDialog; the status changes after its positive button is
        // pressed.
        root.findViewById(R.id.tvNextAction).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Waiting on the status text covers the request and the screen's refresh from its reply.
        waitFor(() -> text(root, R.id.tvCaseState).equals("COMPLETED"));
        assertEquals(View.GONE, root.findViewById(R.id.tvNextAction).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.resolveLayout).getVisibility());
    }
}

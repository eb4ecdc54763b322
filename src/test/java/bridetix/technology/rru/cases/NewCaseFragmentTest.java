/*
 * Opens the new-jobs tab, taps the first job and confirms the AlertDialog to accept it. The detail
 * screen that starts receives the job as Gson JSON in EXTRA_CASE_DETAIL with status ACCEPTED, the
 * list reloads so J0102 comes first, and the current-jobs tab's QR card then names booking 101.
 */
package bridetix.technology.rru.cases;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.DriverTest;
import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.pages.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** U4: a new job is accepted, opens its detail and becomes the job of the driver's QR card. */
public class NewCaseFragmentTest extends DriverTest {
    @Test
    public void acceptsNewJobAndOpensItsDetail() throws Exception {
        MainActivity main = openTab(0);
        // The new-jobs tab holds a MyCurrentCaseFragment child, and the list is that child's
        // rvList.
        RecyclerView list = fragment(fragment(main, NewCaseFragment.class), MyCurrentCaseFragment.class).getView().findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // Tapping a row only asks for confirmation; the job is accepted on the dialog's positive
        // button.
        row(list, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent detail = started(main);
        assertEquals(CaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Reading the extra with the app's own Gson checks the same JSON form the detail screen
        // parses.
        CaseBean_V2 job = App.gson.fromJson(detail.getStringExtra(CaseDetailActivity.EXTRA_CASE_DETAIL), CaseBean_V2.class);
        assertEquals("J0101", job.case_no);
        assertEquals(CaseBean_V2.STATUS_ACCEPTED, job.status);
        // The accepted job has left the new jobs.
        waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.tvCaseNo)).getText().toString().endsWith("J0102"));

        // The driver's QR card names the accepted job.
        MyCurrentCaseFragment current = fragment(fragment(openTab(1), MyCaseFragment.class), MyCurrentCaseFragment.class);
        waitFor(() -> current.getView().findViewById(R.id.goCertificate).getVisibility() == View.VISIBLE);
        // The card's second field is pipe-joined with the booking id first, so for the accepted
        // job J0101 the first pipe part is "101".
        assertEquals("101", cardFields(current)[1].split("\\|")[0]);
    }
}

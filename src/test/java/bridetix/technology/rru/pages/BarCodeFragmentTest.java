package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import bridetix.technology.rru.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** U12: an officer submits a declaration for a scanned driver; the driver's card then carries it, and the next scan starts empty. */
public class BarCodeFragmentTest extends OfficerTest {
    @Test
    public void submitsDeclarationThatTheDriversCardCarries() throws Exception {
        MainActivity main = openTab(1);
        BarCodeFragment tab = fragment(main, BarCodeFragment.class);
        View view = tab.getView();
        scan(main, tab, driverCode());
        // The input area becomes visible only after a code has been scanned.
        assertEquals(View.VISIBLE, view.findViewById(R.id.inputLayout).getVisibility());
        assertEquals("100", ((TextView) view.findViewById(R.id.bookId)).getText().toString());
        assertEquals("Ali bin Ahmad", ((EditText) view.findViewById(R.id.fullName)).getText().toString());

        ((EditText) view.findViewById(R.id.temperture)).setText("37.2");
        ((Spinner) view.findViewById(R.id.test3Result)).setSelection(1);
        ((Spinner) view.findViewById(R.id.spinner1)).setSelection(1);
        ((EditText) view.findViewById(R.id.remark)).setText("cough");
        // Without the "declared" box nothing is sent.
        Dialog before = ShadowDialog.getLatestDialog();
        view.findViewById(R.id.tvSubmitBtn).performClick();
        // The same dialog as before the tap means no progress dialog, and so no request, was
        // started.
        assertSame(before, ShadowDialog.getLatestDialog());

        ((CheckBox) view.findViewById(R.id.healthDec)).setChecked(true);
        view.findViewById(R.id.tvSubmitBtn).performClick();
        // The progress dialog shown on submit is kept so the wait ends when it closes, once the
        // reply is in.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // Fifteen answers follow 37.2, with "1" only in the third (q3) from test3Result's item 1;
        // "Import" comes from spinner1's item 1, then declared "1" and the register. The remark
        // has no slot; the code itself is the failure message.
        assertTrue(driverCode(), driverCode().endsWith(";37.2;0;0;1;0;0;0;0;0;0;0;0;0;0;0;0;Import;1;REG-0002;"));

        // The next scanned driver's form starts empty.
        scan(main, tab, driverCode());
        assertEquals("", ((EditText) view.findViewById(R.id.temperture)).getText().toString());
        assertEquals(0, ((Spinner) view.findViewById(R.id.test3Result)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) view.findViewById(R.id.spinner1)).getSelectedItemPosition());
        assertEquals("", ((EditText) view.findViewById(R.id.remark)).getText().toString());
        assertFalse(((CheckBox) view.findViewById(R.id.healthDec)).isChecked());
    }
}

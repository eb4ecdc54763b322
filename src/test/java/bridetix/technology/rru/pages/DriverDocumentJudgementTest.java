/*
 * Feeds hand-built codes straight to DriverDocumentDetailFragment.onActivityResult and reads the
 * outcome from the views. An empty register gives the no-result text; any Yes among q1..p5, p6
 * without p7, or a temperature above 37.8 gives the no-pass text; all No passes. An unknown
 * booking opens a pass's certificate by itself, and a code of the wrong shape shows nothing and
 * sends no request.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import bridetix.technology.rru.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** DriverDocumentDetailFragment's judgement of the answers in a scanned code (checkResult). */
public class DriverDocumentJudgementTest extends OfficerTest {
    /**
     * Fifteen digits, one per answer in order q1..q8 then p1..p7.
     */
    private static final String ALL_NO = "000000000000000";
    private MainActivity main;
    private DriverDocumentDetailFragment tab;

    @Before
    public void openScanTab() {
        main = openTab(0);
        tab = fragment(main, DriverDocumentDetailFragment.class);
    }

    /** A driver's code: temperature, answers q1..q8 p1..p7 (one digit each), reason, declared, register. */
    private static String code(String booking, String temperature, String answers, String register) {
        // split("") yields one string per digit, so "000000000000011" becomes fifteen fields whose
        // last two, p6 and p7, are "1".
        return ">>>;" + booking + "||R1001|7;Import;Ali bin Ahmad;900101-14-5678;" + temperature + ";"
                + String.join(";", answers.split("")) + ";Transit;1;" + register + ";";
    }

    /** Hands the scanner's result to the tab; returns the failed text, or "certificate" when it shows. */
    private String judge(String content) {
        // Comparing the latest dialog before and after the call tells whether a progress dialog
        // opened, which marks a request.
        Dialog before = ShadowDialog.getLatestDialog();
        tab.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("content", content));
        Dialog progress = ShadowDialog.getLatestDialog();
        // Without a new dialog no request was made, so the views can be read at once.
        if (progress != before) waitFor(() -> !progress.isShowing());
        View view = tab.getView();
        TextView failed = view.findViewById(R.id.tvFailed);
        if (failed.getVisibility() == View.VISIBLE) {
            // A failure has to hide the certificate button as well.
            assertEquals(View.GONE, view.findViewById(R.id.tvCertificateBtn).getVisibility());
            return failed.getText().toString();
        }
        // "nothing" covers outcomes that show neither, such as a refused code.
        return view.findViewById(R.id.tvCertificateBtn).getVisibility() == View.VISIBLE ? "certificate" : "nothing";
    }

    @Test
    public void withoutRegisterThereIsNoResult() {
        String noResult = main.getString(R.string.text_test_no_result);
        assertEquals(noResult, judge(code("100", "36.6", ALL_NO, "")));
        // This code stops after two answers, so it has no register and gets the same no-result
        // text.
        assertEquals(noResult, judge(">>>;100||R1001|7;Import;Ali bin Ahmad;900101-14-5678;36.6;0;0"));
    }

    @Test
    public void passingAnswersShowTheCertificate() {
        assertEquals("certificate", judge(code("100", "36.6", ALL_NO, "REG-1")));
        // p7 counts only once p6 is "Yes"; then a normal temperature passes.
        assertEquals("certificate", judge(code("100", "36.6", "000000000000001", "REG-1")));
        // p6 and p7 both Yes with 36.5 stays within the temperature limit and passes.
        assertEquals("certificate", judge(code("100", "36.5", "000000000000011", "REG-1")));
    }

    @Test
    public void anyYesUpToP5OrP6WithoutP7Fails() {
        String noPass = main.getString(R.string.text_test_no_pass);
        assertEquals(noPass, judge(code("100", "36.6", "100000000000000", "REG-1")));
        assertEquals(noPass, judge(code("100", "36.6", "000000000000100", "REG-1")));
        // p6 Yes with p7 No fails whatever the temperature.
        assertEquals(noPass, judge(code("100", "38.5", "000000000000010", "REG-1")));
        // With p6 and p7 "Yes", a temperature above 37.8 fails.
        assertEquals(noPass, judge(code("100", "38.5", "000000000000011", "REG-1")));
        // Anything but "0" is a "Yes".
        assertEquals(noPass, judge(code("100", "36.6", "0000000x0000000", "REG-1")));
    }

    @Test
    public void unknownJobOpensTheCertificateOfAPassWithoutATap() {
        // An unknown booking with a Yes still fails, and no activity is started.
        assertEquals(main.getString(R.string.text_test_no_pass), judge(code("999", "36.6", "100000000000000", "REG-1")));
        assertNull(shadowOf(main).getNextStartedActivity());
        // All No with booking 999: the certificate shows and CheckCertificateActivity starts
        // without a tap.
        assertEquals("certificate", judge(code("999", "36.6", ALL_NO, "REG-1")));
        assertEquals(CheckCertificateActivity.class.getName(), started(main).getComponent().getClassName());
        // No job was found for 999, so the entry area stays hidden.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.entryInfo).getVisibility());
    }

    @Test
    public void malformedCodeIsRefusedWithoutARequest() {
        // Plain text, a wrong marker, too few pipe parts, and the marker alone.
        for (String bad : new String[]{"hello", "<<<;100||R1001|7;Import", ">>>;100||R1001;Import", ">>>"}) {
            assertEquals("nothing", judge(bad));
            // Robolectric starts each test with no dialogs, so null here shows none of the four
            // opened a progress dialog.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}

/*
 * Lets an officer scan a driver's QR code and view, without editing, that driver's job and stored
 * health declaration, and decides from the answers whether the certificate can be opened.
 * onScanned stores the rid and sends two independent requests. orderDetails fills the job block,
 * and HealthDetail feeds showDeclaration, which applies the pass rule and shows either the
 * certificate button or the failed text. openCertificate fetches the account record for the stored
 * rid and hands its fields to CheckCertificateActivity as extras.
 */
package bridetix.technology.rru.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Shows, read-only, the declaration and the job of the driver whose QR code was scanned, with the
 * certificate button when the declaration passes and the failed text otherwise.
 */
public class CheckResultFragment extends BaseFragment {
    /**
     * Same 15 keys, in the same order, as the form in BarCodeFragment. Index i here matches answer
     * view i in showDeclaration, so index 13 is p6 and index 14 is p7.
     */
    private static final String[] ANSWER_KEYS = {"q1", "q2", "q3", "q4", "q5", "q6", "q7", "q8",
            "p1", "p2", "p3", "p4", "p5", "p6", "p7"};
    /**
     * The account's keys and the extras of the certificate screen they fill.
     */
    private static final String[][] CERTIFICATE_EXTRAS = {{"v_smartdriver_name", "fullName"},
            {"i_people_nationality", "i_people_nationality"}, {"v_people_nationalid", "v_people_nationalid"},
            {"v_people_nationalid", "passport"}, {"i_mco_id", "bookId"}, {"v_provider_name", "provider_name"},
            {"v_hospital", "v_hospital"}, {"i_clinic_country", "i_clinic_country"},
            {"d_covid_specimen_collect", "posted_at"}};
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.bookId)
    TextView bookId;
    @BindView(R.id.fullName)
    TextView fullName;
    @BindView(R.id.passport)
    TextView passport;
    @BindView(R.id.temperture)
    TextView temperture;
    @BindView(R.id.spinner1)
    TextView reason;
    @BindView(R.id.test1Result)
    TextView test1Result;
    @BindView(R.id.test2Result)
    TextView test2Result;
    @BindView(R.id.test3Result)
    TextView test3Result;
    @BindView(R.id.test4Result)
    TextView test4Result;
    @BindView(R.id.test5Result)
    TextView test5Result;
    @BindView(R.id.test6Result)
    TextView test6Result;
    @BindView(R.id.test7Result)
    TextView test7Result;
    @BindView(R.id.test8Result)
    TextView test8Result;
    @BindView(R.id.test9Result)
    TextView test9Result;
    @BindView(R.id.test10Result)
    TextView test10Result;
    @BindView(R.id.test11Result)
    TextView test11Result;
    @BindView(R.id.test12Result)
    TextView test12Result;
    @BindView(R.id.test13Result)
    TextView test13Result;
    @BindView(R.id.test14Result)
    TextView test14Result;
    @BindView(R.id.test15Result)
    TextView test15Result;
    @BindView(R.id.remark)
    TextView remarks;
    @BindView(R.id.healthDec)
    CheckBox healthDec;
    @BindView(R.id.tvCertificateBtn)
    TextView tvCertificateBtn;
    @BindView(R.id.tvFailed)
    TextView tvFailed;
    @BindView(R.id.resultLayout)
    View resultLayout;
    @BindView(R.id.driverJobInfo)
    View driverJobInfo;
    @BindView(R.id.tvJobNo)
    TextView tvJobNo;
    @BindView(R.id.tvVehicleNumber)
    TextView tvVehicleNumber;
    @BindView(R.id.tvContainerNumber)
    TextView tvContainerNumber;
    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.tvTo)
    TextView tvTo;
    Unbinder unbinder;
    /**
     * The rid from the last scan, used by both the health request and openCertificate. It changes
     * on each successful scan even if the replies for the previous one have not come back.
     */
    private String c_people_rid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_check_result, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        headerView.setTitle(getString(R.string.text_check_result));
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.action__health_right, null);
        rightView.findViewById(R.id.flRefresh).setOnClickListener(v -> scan());
        headerView.setRightCustomView(rightView);
        // This button is the only way into openCertificate, and showDeclaration shows it only for
        // a passing declaration.
        tvCertificateBtn.setOnClickListener(v -> openCertificate());
        return rootView;
    }

    /**
     * Loads the job and the declaration named by a driver's code, ">>>;booking|officer|rid|driver;...".
     */
    @Override
    protected void onScanned(String result) {
        String[] ids = driverCodeIds(result);
        if (ids == null) {
            return;
        }
        c_people_rid = ids[2];
        // Hidden at the start of each scan, so the previous driver's button cannot be pressed
        // while the new declaration loads.
        tvCertificateBtn.setVisibility(View.GONE);
        Map<String, Object> order = App.getMetaRequestData();
        order.put("booking_id", ids[0]);
        // ids[0] is the booking and ids[3] is the driver, following the code layout described
        // above.
        order.put("smart_driver_id", ids[3]);
        RECDTSApi.getAppHAHVDVService()
                .orderDetails(order)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(json -> {
                    // The field is null once onDestroyView has unbound the views, so a reply that
                    // arrives after the view is gone does nothing.
                    if (driverJobInfo == null) return;
                    JsonElement details = json.get("order_details");
                    // A reply with no order_details object hides the job block instead of leaving
                    // the last driver's job on screen.
                    if (details == null || !details.isJsonObject()) {
                        driverJobInfo.setVisibility(View.GONE);
                        return;
                    }
                    CaseBean_V2 job = App.gson.fromJson(details, CaseBean_V2.class);
                    driverJobInfo.setVisibility(View.VISIBLE);
                    tvJobNo.setText(job.case_no);
                    if (job.entry != null) {
                        tvVehicleNumber.setText(job.entry.vehicle);
                        // A missing container shows N/A. Missing vehicle or place values are set
                        // as they come, and a TextView shows a null text as empty.
                        tvContainerNumber.setText(job.entry.container == null ? "N/A" : job.entry.container);
                        tvFrom.setText(job.entry.departure);
                        tvTo.setText(job.entry.destination);
                    } else {
                        tvVehicleNumber.setText("");
                        tvContainerNumber.setText("");
                        tvFrom.setText("");
                        tvTo.setText("");
                    }
                }, throwable -> ToastUtils.showLong("Network Error, Please retry.")));
        // Sent independently of the order request. The two replies can arrive in either order, and
        // each updates only its own views.
        Map<String, Object> health = App.getMetaRequestData();
        health.put("c_people_rid", c_people_rid);
        health.put("incident_id", ids[0]);
        RECDTSApi.getAppDAService()
                .HealthDetail(health)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(json -> showDeclaration(ids[0], json.get("health")),
                        throwable -> ToastUtils.showLong("Network Error, Please retry.")));
    }

    private void showDeclaration(String booking, JsonElement healthEl) {
        // Same guard as for the job reply: a null bound view means the view was destroyed.
        if (resultLayout == null) return;
        resultLayout.setVisibility(View.VISIBLE);
        bookId.setText(booking);
        // No health object means no declaration on file, so the button stays hidden and the
        // no-result text shows.
        if (healthEl == null || !healthEl.isJsonObject()) {
            tvCertificateBtn.setVisibility(View.GONE);
            tvFailed.setVisibility(View.VISIBLE);
            tvFailed.setText(getString(R.string.text_test_no_result));
            return;
        }
        JsonObject health = healthEl.getAsJsonObject();
        fullName.setText(text(health, "full_name"));
        passport.setText(text(health, "passport"));
        temperture.setText(text(health, "temperature"));
        reason.setText(text(health, "reason"));
        TextView[] answers = {test1Result, test2Result, test3Result, test4Result, test5Result, test6Result,
                test7Result, test8Result, test9Result, test10Result, test11Result, test12Result, test13Result,
                test14Result, test15Result};
        boolean[] yes = new boolean[answers.length];
        for (int i = 0; i < answers.length; i++) {
            // Only the exact text "0" counts as No. A missing or null answer, which text() turns
            // into "", counts as Yes and fails the check.
            yes[i] = !"0".equals(text(health, ANSWER_KEYS[i]));
            // Formats text_answer with a 1-based question number and Yes or No, so the third view,
            // filled at i = 2, shows number 3.
            answers[i].setText(getString(R.string.text_answer, i + 1, yes[i] ? "Yes" : "No"));
        }
        remarks.setText(text(health, "remark"));
        healthDec.setChecked("1".equals(text(health, "declared")));
        // The rule of DriverDocumentDetailFragment.checkResult: any Yes from q1 to p5 fails, and so
        // do p6 Yes with p7 No and p6 and p7 Yes with a fever; every other declaration gets the
        // certificate.
        boolean passed = !(yes[13] && (!yes[14] || DriverDocumentDetailFragment.aboveFeverLimit(text(health, "temperature"))));
        // Indices 0 to 12 are q1 to q8 and p1 to p5, and one Yes among them clears passed.
        for (int i = 0; i < 13; i++) {
            passed &= !yes[i];
        }
        tvCertificateBtn.setVisibility(passed ? View.VISIBLE : View.GONE);
        tvFailed.setVisibility(passed ? View.GONE : View.VISIBLE);
        // The failed text is set on both outcomes but is visible only when passed is false.
        tvFailed.setText(getString(R.string.text_test_no_pass));
    }

    /**
     * The value under key as text, "" when it is missing or null.
     */
    private static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        // getAsString returns a number primitive as its text too, so an answer sent as 0 and one
        // sent as "0" both match "0".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private void openCertificate() {
        Map<String, Object> params = App.getMetaRequestData();
        params.put("c_people_rid", c_people_rid);
        RECDTSApi.getAppDAService()
                .accountHealthDetail(params)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(result -> {
                    // No account object means there is no record for this rid, and the certificate
                    // screen is not opened.
                    JsonElement account = result.get("account");
                    if (account == null || !account.isJsonObject()) {
                        ToastUtils.showShort("No test results found");
                        return;
                    }
                    JsonObject info = account.getAsJsonObject();
                    // A missing or empty collection date stops here, so the certificate screen
                    // opens only for a record that has a specimen date.
                    if (text(info, "d_covid_specimen_collect").isEmpty()) {
                        ToastUtils.showShort("The driver has not been tested for COVID-19 and cannot view the certificate.");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), CheckCertificateActivity.class);
                    for (String[] extra : CERTIFICATE_EXTRAS) {
                        // Each pair copies account key extra[0] into extra name extra[1], with
                        // missing keys sent as "". For example, v_smartdriver_name fills fullName.
                        intent.putExtra(extra[1], text(info, extra[0]));
                    }
                    String type = text(info, "i_people_type");
                    // Type "1" shows Driver and "2" shows Co-Driver. Any other value, including an
                    // empty one, shows Turn-Boy.
                    intent.putExtra("people_type", "1".equals(type) ? "Driver" : "2".equals(type) ? "Co-Driver" : "Turn-Boy");
                    // An empty or missing flag is sent as valid, so the certificate screen shows
                    // the valid state for it.
                    intent.putExtra("flag", text(info, "flag").isEmpty() ? "valid" : text(info, "flag"));
                    intent.putExtra("c_people_rid", c_people_rid);
                    // The reason is read from the view that showDeclaration filled, that is, from
                    // the declaration shown last.
                    intent.putExtra("reason", reason.getText().toString());
                    startActivity(intent);
                }, throwable -> ToastUtils.showShort("Failed,please check network")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

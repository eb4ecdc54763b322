/*
 * Shows a scanned driver's consignment details and health-check outcome, and opens a certificate
 * screen when the check passes. The header's refresh view starts a permission check and a QR scan.
 * The scan text comes back through onActivityResult to showResult, which takes the ids from its
 * second ';' field and calls updateData. updateData stores c_people_rid, loads order details into
 * mCaseBean for updateDriverInfo, then runs checkResult on the same raw scan to choose between the
 * certificate button and a failure message. The certificate button fetches the person's health
 * record by c_people_rid and starts CheckCertificateActivity with the record's fields as extras,
 * so a scan must have been processed first to set that id.
 */
package bridetix.technology.rru.pages;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.Map;

/**
 * Views are bound in onCreateView and released in onDestroyView, so the order-details callback
 * checks tvCertificateBtn for null before touching the screen.
 */
public class DriverDocumentDetailFragment extends BaseFragment {
    public static final String EXTRA_CASE_DETAIL = "case_detail";
    public static final String EXTRA_TITLE = "title";
    /**
     * Request code passed by goScan and matched in onActivityResult to pick out the scanner's
     * reply.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    @BindView(R.id.header)
    HeaderView header;
    private View rootView;
    @BindView(R.id.tvOccurredAt)
    TextView tvOccurredAt;

    /**
     * Person id taken from the third '|' part of a scan by updateData. The certificate button
     * sends it as the lookup key, so it stays null until a valid scan has been processed.
     */
    String c_people_rid;
    /**
     * Order details parsed from the orderDetails response; updateDriverInfo reads its entry block.
     */
    private CaseBean_V2 mCaseBean;
    @BindView(R.id.tvViolationName)
    TextView tvViolationName;
    @BindView(R.id.tvViolationLocation)
    TextView tvViolationLocation;
    @BindView(R.id.tvCaseNo)
    TextView tvCaseNo;
    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.vehicleRegistration)
    TextView vehicleRegistration;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvCaseState)
    TextView tvCaseState;
    @BindView(R.id.tvCaseCreateTime)
    TextView tvCaseCreateTime;
    @BindView(R.id.tvCaseResolveTime)
    TextView tvCaseResolveTime;
    @BindView(R.id.tvNextAction)
    TextView tvNextAction;
    @BindView(R.id.tvCertificateBtn)
    TextView tvCertificateBtn;
    @BindView(R.id.violatOccurTime)
    View violatOccurTime;
    @BindView(R.id.violationLayout)
    View violationLayout;
    @BindView(R.id.resolveLayout)
    View resolveLayout;
    @BindView(R.id.tvFailed)
    TextView tvFailed;
    @BindView(R.id.tvHealthStatus)
    TextView healthStatusBtn;
    @BindView(R.id.entryInfo)
    View entryInfo;
    @BindView(R.id.tvEntryNumber)
    TextView tvEntryNumber;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvContainerNumber)
    TextView tvContainerNumber;
    @BindView(R.id.tvConsignment)
    TextView tvConsignment;
    @BindView(R.id.tvFromPlace)
    TextView tvFromPlace;
    @BindView(R.id.tvToPlace)
    TextView tvToPlace;
    @BindView(R.id.tvRoadInfo)
    TextView tvRoadInfo;
    Unbinder unbinder;
    /**
     * Second ';' field of the last scan whose first field was ">>>", holding the '|'-separated
     * ids.
     */
    private String personalInfo = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_driver_doc_detail, container, false);
        // Binding must happen before any bound view field below is used.
        unbinder = ButterKnife.bind(this, rootView);
        // Inflated without a parent because the header adopts it as its custom right-hand view;
        // tapping its flRefresh child starts the scan flow.
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.action__health_right, null);
        rightView.findViewById(R.id.flRefresh).setOnClickListener(v -> openBarCodeActivity());
        header.setRightCustomView(rightView);
        header.setTitle(getString(R.string.text_document_detail));
        // Queries the person's health record by c_people_rid. When a specimen collection time is
        // present, it opens CheckCertificateActivity with the record's fields as extras.
        tvCertificateBtn.setOnClickListener(v -> {
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.text_processing));
            progressDialog.show();
            Map<String, Object> params = new HashMap<>();
            // c_people_rid is whatever updateData last stored; before any scan it is null.
            params.put("c_people_rid", c_people_rid);
            RECDTSApi.getAppDAService()
                    .accountHealthDetail(params)
                    .compose(new NetTransformer<>(JsonObject.class))
                    .subscribe(new NetSubscriber<>(result -> {
                        progressDialog.dismiss();
                        // A JSON null for account means the server has no record. The dialog is
                        // already dismissed, so returning here leaves the screen as it was.
                        if (result.get("account").isJsonNull()) {
                            ToastUtils.showShort("No test results found");
                            return;
                        }
                        JsonObject info = result.get("account").getAsJsonObject();
                        if (info != null) {
                            Intent startAty = new Intent(getActivity(), CheckCertificateActivity.class);
                            startAty.putExtra("fullName", info.get("v_smartdriver_name").getAsString());
                            startAty.putExtra("i_people_nationality", info.get("i_people_nationality").getAsString());
                            startAty.putExtra("c_people_rid", c_people_rid);
                            // flag may be absent or JSON null; in either case the extra falls back
                            // to "valid".
                            if (info.get("flag") != null && !info.get("flag").isJsonNull()) {
                                startAty.putExtra("flag", info.get("flag").getAsString());
                            } else {
                                startAty.putExtra("flag", "valid");
                            }
                            // A null national id becomes an empty string, and the same value is
                            // sent both as v_people_nationalid and as passport.
                            String nationId = "";
                            if (!info.get("v_people_nationalid").isJsonNull()) {
                                nationId = info.get("v_people_nationalid").getAsString();
                            }
                            startAty.putExtra("v_people_nationalid", nationId);
                            int peopleType = info.get("i_people_type").getAsInt();
                            // Maps the numeric type to a label: 1 gives "Driver", 2 gives
                            // "Co-Driver", and any other number, such as 0 or 3, gives "Turn-Boy".
                            String typestr = peopleType == 1 ? "Driver" : peopleType == 2 ? "Co-Driver" : "Turn-Boy";
                            startAty.putExtra("people_type", typestr);
                            startAty.putExtra("passport", nationId);
                            // The reason extra is fixed to "transit", whatever the record holds.
                            startAty.putExtra("reason", "transit");
                            startAty.putExtra("bookId", info.get("i_mco_id").getAsString());
                            startAty.putExtra("provider_name", info.get("v_provider_name").getAsString());
                            // Hospital and clinic country are optional. A JSON null is sent as an
                            // empty string, so both extras are always present.
                            if (!info.get("v_hospital").isJsonNull()) {
                                startAty.putExtra("v_hospital", info.get("v_hospital").getAsString());
                            } else {
                                startAty.putExtra("v_hospital", "");
                            }
                            if (!info.get("i_clinic_country").isJsonNull()) {
                                startAty.putExtra("i_clinic_country", info.get("i_clinic_country").getAsString());
                            } else {
                                startAty.putExtra("i_clinic_country", "");
                            }
                            // The certificate screen is started only when a specimen collection
                            // time exists. Otherwise the intent is filled but not used, and a
                            // toast explains why.
                            if (!info.get("d_covid_specimen_collect").isJsonNull()) {
                                System.out.println(">>>" + info.get("d_covid_specimen_collect").getAsString());
                                startAty.putExtra("posted_at", info.get("d_covid_specimen_collect").getAsString());
                                getActivity().startActivity(startAty);
                            } else {
                                startAty.putExtra("posted_at", "");
                                ToastUtils.showShort("The driver has not been tested for COVID-19 and cannot view the certificate.");
                            }
                        } else {
                            ToastUtils.showShort("No test results found");
                        }
                    }, throwable -> {
                        // A failed request also dismisses the dialog, so it does not stay open.
                        progressDialog.dismiss();
                        ToastUtils.showShort("Failed,please check network");
                    }));
        });
        return rootView;
    }

    /**
     * Stores the person id and shows the certificate button only when that id is non-empty. It
     * then fetches order details for the booking, officer and smart-driver ids from the scan. The
     * raw scan string is carried along so checkResult can read the health answers once the
     * response arrives.
     */
    private void updateData(String booking_id, String officer_id, String c_people_rid, String v_people_id, String scanResult) {
        this.c_people_rid = c_people_rid;
        if (!TextUtils.isEmpty(this.c_people_rid)) {
            tvCertificateBtn.setVisibility(View.VISIBLE);
        } else {
            tvCertificateBtn.setVisibility(View.GONE);
        }
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.text_processing));
        progressDialog.show();
        // The request metadata from App is the base map, and the three scan ids are added on top
        // of it.
        Map<String, Object> params = App.getMetaRequestData();
        params.put("booking_id", booking_id);
        params.put("officer_id", officer_id);
        params.put("smart_driver_id", v_people_id);
        RECDTSApi.getAppHAHVDVService()
                .orderDetails(params)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(result -> {
                    // After onDestroyView the bound views are null, so a late response returns
                    // here before touching them.
                    if (tvCertificateBtn == null) return;
                    // Anything that throws while reading order_details or filling the views lands
                    // in the catch, such as a missing key, which makes get return null.
                    try {
                        mCaseBean = App.gson.fromJson(result.get("order_details").getAsJsonObject(), CaseBean_V2.class);
                        updateDriverInfo();
                        // With order data shown, needClick is false, so the user has to press the
                        // certificate button.
                        checkResult(scanResult, false);
                    } catch (Exception e) {
                        ToastUtils.showShort("No Consignment Data");
                        // Without order data the health check still runs, and needClick true makes
                        // a passing result start the certificate lookup at once.
                        checkResult(scanResult, true);
                    }
                    progressDialog.dismiss();

                }, throwable -> {
                    // On a network error checkResult is not run, so the pass or fail panel keeps
                    // its previous state.
                    ToastUtils.showLong("Network Error, Please retry.");
                    progressDialog.dismiss();
                }));
    }

    /**
     * Fills the entry panel from mCaseBean.entry, or hides the panel when the response has no
     * entry; mCaseBean must already be set.
     */
    private void updateDriverInfo() {
        if (mCaseBean.entry == null) {
            entryInfo.setVisibility(View.GONE);
            return;
        }
        entryInfo.setVisibility(View.VISIBLE);
        // Entry id and number are joined with a slash: id 12 and number 345 show as "12/345".
        tvEntryNumber.setText(mCaseBean.entry.id + "/" + mCaseBean.entry.number);
        tvDevice.setText(mCaseBean.entry.device);
        vehicleRegistration.setText(mCaseBean.entry.vehicle);
        // Container and consignment show "N/A" when null; the other fields are set as received.
        tvContainerNumber.setText(mCaseBean.entry.container == null ? "N/A" : mCaseBean.entry.container);
        tvConsignment.setText(mCaseBean.entry.consignment == null ? "N/A" : mCaseBean.entry.consignment);
        tvDriver.setText(mCaseBean.entry.driver);
        tvDriverPhone.setText(mCaseBean.entry.driver_contact);
        tvFromPlace.setText(mCaseBean.entry.departure);
        tvToPlace.setText(mCaseBean.entry.destination);
        tvRoadInfo.setText(mCaseBean.entry.route);
    }

    public DriverDocumentDetailFragment() {
    }

    /**
     * Asks for camera and vibrate permissions through RxPermissions, which emits one boolean that
     * is true only if every requested permission is granted. The scanner opens only in that case.
     */
    private void openBarCodeActivity() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                .subscribe(granted -> {
                    if (granted) {
                        goScan();
                    } else {
                        ToastUtils.showShort("please grant the permission.");
                    }
                });
    }

    /**
     * Launches the ZXing capture screen through the host activity with REQUEST_CODE_SCAN;
     * onActivityResult reads the scanned text when it is delivered to this fragment.
     */
    private void goScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        getActivity().startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Acts only on request code 1 and checks just the first grant result.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            } else {
                Toast.makeText(getActivity(), "make sure you allow the camera permission.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Passes on the scan text only for REQUEST_CODE_SCAN with RESULT_OK and non-null data; a
     * cancelled scan is ignored without a message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == getActivity().RESULT_OK) {
            if (data != null) {
                //返回扫描结果
                String content = data.getExtras().getString("content");
                Log.i("Andrewlu", "扫描结果:" + content);
                showResult(content);
            }
        }
    }

    /**
     * Accepts a scan only when its ';'-separated fields start with ">>>" followed by at least four
     * '|'-separated ids. For example, ">>>;B1|O7|R3|P9;..." calls updateData("B1", "O7", "R3",
     * "P9", whole string). Anything else ends at the invalid-scan toast.
     */
    private void showResult(String result) {
        String[] scanResult = result.split(";");
        if (scanResult.length >= 2) {
            if (scanResult[0].equals(">>>")) {
                personalInfo = scanResult[1];
                String[] infos = personalInfo.split("\\|");
                if (infos.length >= 4) {
                    // The whole scan, not just the id block, is passed on so checkResult can read
                    // the later fields.
                    updateData(infos[0], infos[1], infos[2], infos[3], result);
                    return;
                }
            }
        }
        ToastUtils.showLong("invalid scan result.");
    }

    /**
     * Reads the health answers from the raw scan and shows either the certificate button or a
     * failure text. needClick makes a passing result press the button at once.
     */
    private void checkResult(String result, boolean needClick) {
        String q1 = "";
        String q2 = "";
        String q3 = "";
        String q4 = "";
        String q5 = "";
        String q6 = "";
        String q7 = "";
        String q8 = "";
        String p1 = "";
        String p2 = "";
        String p3 = "";
        String p4 = "";
        String p5 = "";
        String p6 = "";
        String p7 = "";
        String temperature = "";
        String register = "";
        // String.split drops trailing empty strings, so the length counts fields up to the last
        // non-empty one, and a length of 24 means results[23] is non-empty.
        String[] results = result.trim().split(";");
        // fields 6..20 are yes/no answers ("0" = No), field 5 is the temperature, field 23 the register
        switch (results.length) {
            // Each length case fills only the answers whose index is below that length, so shorter
            // scans leave the later answers as empty strings, and lengths under 6 fill nothing.
            // Only this 24-field case sets register.
            case 24:
                register = results[23];
                p7 = "0".equals(results[20]) ? "No" : "Yes";
                p6 = "0".equals(results[19]) ? "No" : "Yes";
                p5 = "0".equals(results[18]) ? "No" : "Yes";
                p4 = "0".equals(results[17]) ? "No" : "Yes";
                p3 = "0".equals(results[16]) ? "No" : "Yes";
                p2 = "0".equals(results[15]) ? "No" : "Yes";
                p1 = "0".equals(results[14]) ? "No" : "Yes";
                q8 = "0".equals(results[13]) ? "No" : "Yes";
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            // For 21 to 23 fields, all fifteen answers and the temperature are read, but register
            // stays empty.
            case 23:
            case 22:
            case 21:
                p7 = "0".equals(results[20]) ? "No" : "Yes";
                p6 = "0".equals(results[19]) ? "No" : "Yes";
                p5 = "0".equals(results[18]) ? "No" : "Yes";
                p4 = "0".equals(results[17]) ? "No" : "Yes";
                p3 = "0".equals(results[16]) ? "No" : "Yes";
                p2 = "0".equals(results[15]) ? "No" : "Yes";
                p1 = "0".equals(results[14]) ? "No" : "Yes";
                q8 = "0".equals(results[13]) ? "No" : "Yes";
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 20:
                p6 = "0".equals(results[19]) ? "No" : "Yes";
                p5 = "0".equals(results[18]) ? "No" : "Yes";
                p4 = "0".equals(results[17]) ? "No" : "Yes";
                p3 = "0".equals(results[16]) ? "No" : "Yes";
                p2 = "0".equals(results[15]) ? "No" : "Yes";
                p1 = "0".equals(results[14]) ? "No" : "Yes";
                q8 = "0".equals(results[13]) ? "No" : "Yes";
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 19:
                p5 = "0".equals(results[18]) ? "No" : "Yes";
                p4 = "0".equals(results[17]) ? "No" : "Yes";
                p3 = "0".equals(results[16]) ? "No" : "Yes";
                p2 = "0".equals(results[15]) ? "No" : "Yes";
                p1 = "0".equals(results[14]) ? "No" : "Yes";
                q8 = "0".equals(results[13]) ? "No" : "Yes";
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 18:
                p4 = "0".equals(results[17]) ? "No" : "Yes";
                p3 = "0".equals(results[16]) ? "No" : "Yes";
                p2 = "0".equals(results[15]) ? "No" : "Yes";
                p1 = "0".equals(results[14]) ? "No" : "Yes";
                q8 = "0".equals(results[13]) ? "No" : "Yes";
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 17:
                p3 = "0".equals(results[16]) ? "No" : "Yes";
                p2 = "0".equals(results[15]) ? "No" : "Yes";
                p1 = "0".equals(results[14]) ? "No" : "Yes";
                q8 = "0".equals(results[13]) ? "No" : "Yes";
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 16:
                p2 = "0".equals(results[15]) ? "No" : "Yes";
                p1 = "0".equals(results[14]) ? "No" : "Yes";
                q8 = "0".equals(results[13]) ? "No" : "Yes";
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 15:
                p1 = "0".equals(results[14]) ? "No" : "Yes";
                q8 = "0".equals(results[13]) ? "No" : "Yes";
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 14:
                q8 = "0".equals(results[13]) ? "No" : "Yes";
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 13:
                q7 = "0".equals(results[12]) ? "No" : "Yes";
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 12:
                q6 = "0".equals(results[11]) ? "No" : "Yes";
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 11:
                q5 = "0".equals(results[10]) ? "No" : "Yes";
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 10:
                q4 = "0".equals(results[9]) ? "No" : "Yes";
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 9:
                q3 = "0".equals(results[8]) ? "No" : "Yes";
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 8:
                q2 = "0".equals(results[7]) ? "No" : "Yes";
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 7:
                q1 = "0".equals(results[6]) ? "No" : "Yes";
                temperature = results[5];
                break;
            case 6:
                temperature = results[5];
                break;
            default:
        }
        // Register is set only in the 24-field case, where that field is non-empty, so any other
        // length ends here with the no-result message. A 21-field scan with every answer "0" still
        // shows no result.
        if (TextUtils.isEmpty(register)) {
            tvCertificateBtn.setVisibility(View.GONE);
            tvFailed.setVisibility(View.VISIBLE);
            tvFailed.setText(getString(R.string.text_test_no_result));
            return;
        }
        // A scan passes when q1 to q8 and p1 to p6 are all "No"; p7 and the temperature are not
        // consulted in this case.
        if (q1.equals("No") && q2.equals("No") && q3.equals("No") && q4.equals("No")
                && q5.equals("No") && q6.equals("No") && q7.equals("No") && q8.equals("No") && p1.equals("No")
                && p2.equals("No") && p3.equals("No") && p4.equals("No") && p5.equals("No") && p6.equals("No")) {
            tvCertificateBtn.setVisibility(View.VISIBLE);
            tvFailed.setVisibility(View.GONE);
            // Pressing the button programmatically runs its click listener, which starts the
            // health-record request.
            if (needClick) {
                tvCertificateBtn.performClick();
            }
        } else if (q1.equals("Yes") || q2.equals("Yes") || q3.equals("Yes") || q4.equals("Yes")
                || q5.equals("Yes") || q6.equals("Yes") || q7.equals("Yes") || q8.equals("Yes") || p1.equals("Yes")
                || p2.equals("Yes") || p3.equals("Yes") || p4.equals("Yes") || p5.equals("Yes")) {
            // Any "Yes" among q1 to q8 or p1 to p5 fails the check. In a 24-field scan, reaching
            // the later branches therefore means p6 is "Yes".
            tvCertificateBtn.setVisibility(View.GONE);
            tvFailed.setVisibility(View.VISIBLE);
            tvFailed.setText(getString(R.string.text_test_no_pass));
        } else if (p6.equals("Yes") && p7.equals("Yes") && aboveFeverLimit(temperature)) {
            // With p6 "Yes" and p7 "Yes", the scan fails only when the temperature is above the
            // limit: "38.2" fails here, while "37.5" falls through to the final branch.
            tvCertificateBtn.setVisibility(View.GONE);
            tvFailed.setVisibility(View.VISIBLE);
            tvFailed.setText(getString(R.string.text_test_no_pass));
        } else if (p6.equals("Yes") && p7.equals("No")) {
            // With p6 "Yes", a p7 of "No" fails whatever the temperature.
            tvCertificateBtn.setVisibility(View.GONE);
            tvFailed.setVisibility(View.VISIBLE);
            tvFailed.setText(getString(R.string.text_test_no_pass));
        } else {
            // Reached when p6 and p7 are both "Yes" and aboveFeverLimit is false, which includes a
            // temperature that does not parse.
            tvCertificateBtn.setVisibility(View.VISIBLE);
            tvFailed.setVisibility(View.GONE);
            if (needClick) {
                tvCertificateBtn.performClick();
            }
        }
    }

    /**
     * Compares the trimmed text, parsed as a float, against 37.8 as a float: exactly "37.8" is not
     * above and "37.9" is. Text that is not a number, including the empty string, returns false
     * instead of throwing.
     */
    static boolean aboveFeverLimit(String temperature) {
        try {
            return new Float(temperature.trim()).compareTo(new Float(37.8)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Releases the ButterKnife binding made in onCreateView, which clears the bound view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

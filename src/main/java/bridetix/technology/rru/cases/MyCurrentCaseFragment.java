/*
 * Shows the driver's list of jobs and, in current-case mode, a QR code panel built from the saved
 * profile and the first job. updateData hands the list to the adapter, then redraws the panel
 * through showQRCodeView and updateJobView; both run only while the view is bound. showQRCodeView
 * asks the health service for the driver's record and colours the QR code by its flag; only the
 * "valid" colour reveals the certificate button. That button reads the person id from qrCodeDigit,
 * fetches account health details and opens CheckCertificateActivity. In new-case mode the adapter
 * turns each row into an accept prompt that calls acceptCase and then orderDetails in one chain.
 */
package bridetix.technology.rru.cases;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.api.bean.ProfileBean;
import bridetix.technology.rru.base.utils.BrideTixUtil;
import bridetix.technology.rru.base.utils.HealthUtil;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.Utils;
import bridetix.technology.rru.entity.EventCaseUpdate;
import bridetix.technology.rru.entity.EventJobAccept;
import bridetix.technology.rru.pages.CheckCertificateActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyCurrentCaseFragment extends BaseFragment {
    /**
     * Created with the fragment rather than the view, so it keeps the job list and its type while
     * no view exists and across view rebuilds.
     */
    private MyCurrentCaseAdapter mAdapter = new MyCurrentCaseAdapter();
    /**
     * Kept in a field so text set before onCreateView can still be applied when the view is
     * inflated.
     */
    private String emptyText;

    /**
     * Stores the text and applies it at once only when the empty view is already bound; otherwise
     * onCreateView applies it later.
     */
    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        if (tvEmptyView != null) tvEmptyView.setText(emptyText);
    }


    /**
     * Value of the "type" argument; in this mode the QR panel is hidden and tapping a row asks the
     * driver to accept the job.
     */
    public static final String TYPE_NEW_CASE = "new_case";
    public static final String TYPE_CURRENT_CASE = "current_case";

    /**
     * Passes the mode through the arguments bundle so it survives fragment re-creation;
     * onCreateView reads it back under the same "type" key.
     */
    public static MyCurrentCaseFragment newInstance(String type) {
        MyCurrentCaseFragment fragment = new MyCurrentCaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_current_case, container, false);
        // Binding must come before any @BindView field is touched below; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        tvEmptyView.setText(emptyText);
        // Starts hidden; after setEmptyView below, the list decides when it appears.
        tvEmptyView.setVisibility(View.GONE);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "type" key falls back to current-case mode, as does a null bundle in the
            // else branch.
            String type = bundle.getString("type", TYPE_CURRENT_CASE);
            mAdapter.setType(type);
        } else {
            mAdapter.setType(TYPE_CURRENT_CASE);
        }
        rvList.setAdapter(mAdapter);
        rvList.setEmptyView(tvEmptyView);
        // Pull-to-refresh and load-more are off, so the list changes only when updateData is
        // called.
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);


        // The screen width sizes the QR image; on a 1080 px wide screen the image gets width 1080
        // and a height that wraps its bitmap.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.i("Screen", "x = " + width + ",y = " + height);

        ViewGroup.LayoutParams params = barCode.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        barCode.setLayoutParams(params);

        // 设置最大宽度
        barCode.setMaxWidth(width);
        // Capping the height at the width as well keeps the displayed code at most a screen-wide
        // square.
        barCode.setMaxHeight(width);

        // Must run before the certificate listener is used. It fills qrCodeDigit, which the click
        // handler reads as the person id. Jobs given before the view existed are drawn here too.
        updateData(mAdapter.mDatas);

        // The button is shown only by updateQRCodeValid, so in practice this runs after a "valid"
        // health flag.
        goCertificate.setOnClickListener(v -> {
            ProgressDialog mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage(getString(R.string.text_processing));
            mProgressDialog.show();

            Map<String, String> param = new HashMap<>();
            // The id comes from the on-screen digits that showQRCodeView filled with
            // profile.c_people_rid, not from the profile directly.
            String code = qrCodeDigit.getText().toString();
            param.put("c_people_rid", code);

            RECDTSApi.getAppDAService().accountHealthDetail(param)
                    .compose(new NetTransformer<>(JsonObject.class))
                    .subscribe(new NetSubscriber<>(jsonObject -> {
                        // Dismissed first so the dialog closes on every success path, including
                        // the early returns below.
                        mProgressDialog.dismiss();
                        JsonElement accoutEl = jsonObject.get("account");
                        // A JSON null account ends here with a toast and no screen.
                        if (accoutEl.isJsonNull()) {
                            ToastUtils.showShort("No test results found");
                            return;
                        }
                        JsonObject account = accoutEl.getAsJsonObject();
                        if (account != null) {
                            Intent check_certificate = new Intent(getActivity(), CheckCertificateActivity.class);
                            check_certificate.putExtra("fullName", account.get("v_smartdriver_name").getAsString());
                            check_certificate.putExtra("i_people_nationality", account.get("i_people_nationality").getAsString());
                            check_certificate.putExtra("c_people_rid", code);
                            // A missing "flag" field is passed on as "valid".
                            if (account.get("flag") != null) {
                                check_certificate.putExtra("flag", account.get("flag").getAsString());
                            } else {
                                check_certificate.putExtra("flag", "valid");
                            }

                            // v_people_nationalid, or "" when that is JSON null. It is sent under
                            // both "v_people_nationalid" and "passport".
                            String nationalId = "";
                            if (!account.get("v_people_nationalid").isJsonNull()) {
                                nationalId = account.get("v_people_nationalid").getAsString();
                            }
                            check_certificate.putExtra("v_people_nationalid", nationalId);

                            // Maps the numeric role to a label: 1 gives Driver, 2 gives Co-Driver
                            // and any other value, such as 3 or 0, gives Turn-Boy.
                            int i_people_type = account.get("i_people_type").getAsInt();
                            String p_type = "Driver";
                            if (i_people_type == 1) {
                                p_type = "Driver";
                            } else if (i_people_type == 2) {
                                p_type = "Co-Driver";
                            } else {
                                p_type = "Turn-Boy";
                            }
                            check_certificate.putExtra("people_type", p_type);

                            check_certificate.putExtra("passport", nationalId);
                            check_certificate.putExtra("reason", "transit");
                            check_certificate.putExtra("bookId", account.get("i_mco_id").getAsString());
                            check_certificate.putExtra("provider_name", account.get("v_provider_name").getAsString());
                            // Hospital and clinic country may be JSON null; each then becomes an
                            // empty extra instead of throwing in getAsString.
                            if (!account.get("v_hospital").isJsonNull()) {
                                check_certificate.putExtra("v_hospital", account.get("v_hospital").getAsString());
                            } else {
                                check_certificate.putExtra("v_hospital", "");
                            }
                            if (!account.get("i_clinic_country").isJsonNull()) {
                                check_certificate.putExtra("i_clinic_country", account.get("i_clinic_country").getAsString());
                            } else {
                                check_certificate.putExtra("i_clinic_country", "");
                            }

                            // The certificate screen opens only when a specimen collection date
                            // exists; otherwise the driver sees a toast and the prepared intent is
                            // dropped.
                            if (!account.get("d_covid_specimen_collect").isJsonNull()) {
                                System.out.println(">>>"+ account.get("d_covid_specimen_collect").getAsString());
                                check_certificate.putExtra("posted_at", account.get("d_covid_specimen_collect").getAsString());
                                getActivity().startActivity(check_certificate);
                            } else {
                                check_certificate.putExtra("posted_at", "");
                                ToastUtils.showShort("The driver has not been tested for COVID-19 and cannot view the certificate.");
                            }


                        } else {
                            ToastUtils.showShort("No test results found");
                        }

                    }, throwable -> {
                        // The dialog must also close on a network or server error, or it would
                        // stay on screen.
                        mProgressDialog.dismiss();
                        ToastUtils.showShort("Failed,please check network");
                    }));

        });


        return rootView;
    }

    /**
     * Public entry point for new job lists; the adapter always receives the list, even when no
     * view is bound.
     */
    public void updateData(List<CaseBean_V2> datas) {
        mAdapter.setDatas(datas);
        // Without a view (not yet created, or destroyed) only the list keeps the jobs.
        if (qrCodeZone == null) return;

        // Runs even for an empty list; the QR request then falls back to the job id saved by the
        // adapter.
        showQRCodeView();

        // The info panel only ever shows the first job of the list.
        if (datas != null && datas.size() > 0) {
            qr_info_zone.setVisibility(View.VISIBLE);
            updateJobView(datas.get(0));
        } else {
            qr_info_zone.setVisibility(View.GONE);
        }

        // 如何数据中有值，更新顶部的数据
    }

    /**
     * Fills the info panel for one job and points its click at that job; in new-case mode it only
     * hides the QR panel.
     */
    public void updateJobView(CaseBean_V2 bean) {

        // A null type makes equals throw, and the catch then treats the mode as current case and
        // shows the panel.
        try {
            String type = mAdapter.getType();
            if (type.equals(TYPE_NEW_CASE)) {
                qrCodeZone.setVisibility(View.GONE);
                return;
            } else {
                qrCodeZone.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            qrCodeZone.setVisibility(View.VISIBLE);
        }

        // Builds the label from the localized job-number text, a space, and case_no.
        qr_tvCaseNo.setText(String.format(getContext().getString(R.string.text_job_no)+' '+"%s", bean.case_no));
        qr_tvTime.setText(bean.getTimeString());

        // With entry data the labels are set locally; without it the order details are fetched by
        // booking_id equal to the job id.
        if (bean.entry != null) {
            qr_tvFrom.setText("From: "+"" + bean.entry.departure);
            qr_tvRemarks.setText("To: "+"" + bean.entry.destination);
        } else {
            Map<String, String> entry = App.getMetaRequestData();
            entry.put("booking_id", "" + bean.id);
            RECDTSApi.getAppDAService().orderDetails(entry)
                    .compose(new NetTransformer<>(JsonObject.class))
                    .subscribe(new NetSubscriber<>(jsonObject -> {
                        // The answer can arrive after the view was unbound or the fragment
                        // detached, so it is dropped then.
                        if (qr_tvFrom == null || getContext() == null) return;
                        // Any missing field in order_details ends in the catch, which shows the
                        // job's remarks; labels already set before the failure keep their new
                        // text.
                        try {
                            JsonObject orderObj = jsonObject.get("order_details").getAsJsonObject();
                            CaseBean_V2 order_details = App.gson.fromJson(orderObj, CaseBean_V2.class);
                            qr_tvFrom.setText(getContext().getString(R.string.text_job_from) + order_details.entry.departure);
                            qr_tvRemarks.setText(getContext().getString(R.string.text_job_to) + order_details.entry.destination);
                            // A null container number is shown as "N/A".
                            if( order_details.entry.container == null ){
                                qr_tvContainerNumber.setText( getContext().getString(R.string.text_job_container)+"N/A");
                            } else {
                                qr_tvContainerNumber.setText( getContext().getString(R.string.text_job_container)+order_details.entry.container);
                            }
                            qr_tvVehicleNumber.setText(getContext().getString(R.string.text_job_vehicle) + order_details.entry.vehicle);
                        } catch (Exception e) {
                            qr_tvRemarks.setText(bean.remarks);
                        }
                    }, throwable -> {
                        ToastUtils.showLong("Network Error, Please retry.");
                        // The toast is shown even when the view is gone; only the label update
                        // needs the bound view.
                        if (qr_tvRemarks == null) return;
                        qr_tvRemarks.setText(bean.remarks);
                    }));
        }


        // Replaced on every call, so a tap always opens the detail for the job drawn last, passed
        // as JSON.
        qr_info_zone.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
            intent.putExtra("case_detail", App.gson.toJson(bean));
            getActivity().startActivity(intent);
        });
    }


    @BindView(R.id.qrCodeZone) LinearLayout qrCodeZone;
    // 更新时间
    @BindView(R.id.qrCodeUpdate) TextView qrCodeUpdate;

    // 二维码图片
    @BindView(R.id.barCode) ImageView barCode;
    // 二维码，数字编码
    @BindView(R.id.qrCodeDigit) TextView qrCodeDigit;

    /**
     * Set only when both national id and passport are present in the profile; otherwise it keeps
     * its previous text.
     */
    @BindView(R.id.tvNationalIdView) TextView tvNationalIdView;


    @BindView(R.id.qr_info_zone) View qr_info_zone;
    @BindView(R.id.qr_tvCaseNo) TextView qr_tvCaseNo;
    @BindView(R.id.qr_tvTime) TextView qr_tvTime;

    @BindView(R.id.qr_tvFrom) TextView qr_tvFrom;
    @BindView(R.id.qr_tvRemarks) TextView qr_tvRemarks;


    @BindView(R.id.qr_tvContainerNumber) TextView qr_tvContainerNumber;
    @BindView(R.id.qr_tvVehicleNumber) TextView qr_tvVehicleNumber;


    @BindView(R.id.qr_remarkLayout) View qr_remarkLayout;

    @BindView(R.id.goCertificate) TextView goCertificate;

    /**
     * Redraws the QR panel: the update time, the profile lines, the driver id digits and a QR code
     * whose content and colour come from a HealthDetail request.
     */
    private void showQRCodeView() {
        // 显示二维码区域信息
        // 获取当前任务 ID
        // 获取司机ID，护照，身份证号码
        // 获取日期
        try {
            // Same mode check as updateJobView; new-case mode hides the panel and skips the
            // request.
            String type = mAdapter.getType();
            if (type.equals(TYPE_NEW_CASE)) {
                qrCodeZone.setVisibility(View.GONE);
                return;
            } else {
                qrCodeZone.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            qrCodeZone.setVisibility(View.VISIBLE);
        }

        // Stamps the moment of this refresh, not the time of the server data.
        qrCodeUpdate.setText(getString(R.string.text_updated_at)+" " + BrideTixUtil.format(new Date()));

        ProfileBean profile = ProfileUtils.getProfile();
        // Both national id and passport must be non-empty; for the passport line, passport_no wins
        // over v_people_passport whenever it is non-empty.
        if (!TextUtils.isEmpty(profile.v_people_nationalid) && !TextUtils.isEmpty(profile.v_people_passport)) {
            String passport = "";
            if (TextUtils.isEmpty(profile.passport_no)) {
                passport = profile.v_people_passport;
            } else {
                passport = profile.passport_no;
            }

            // Html.fromHtml renders each value in bold black; the name is shown as "first, last".
            String tips = "National ID:<font color='#000000'><strong>" + profile.v_people_nationalid + "</strong></font>"+
                    "<br>Passport:<font color='#000000'><strong>" + passport + "</strong></font>"+
                    "<br>Name:<font color='#000000'><strong>" + profile.v_people_first_name + ",&nbsp;" + profile.v_people_last_name+ "</strong></font>";
            tvNationalIdView.setText(Html.fromHtml(tips));
        }

        String driver_id = profile.c_people_rid;
        // The certificate button reads this text back as the person id.
        qrCodeDigit.setText(driver_id);

        // The first job, the one the info zone shows. Without jobs, the id that was saved last.
        String caseId = mAdapter.mDatas != null && mAdapter.mDatas.size() > 0
                ? "" + mAdapter.mDatas.get(0).id : ProfileUtils.getCurrentJobId();
        // Request combines the shared metadata from App with the driver id and the job id chosen
        // above.
        Map<String, String> entry = App.getMetaRequestData();
        entry.put("c_people_rid", profile.c_people_rid);
        entry.put("incident_id", caseId);

        RECDTSApi.getAppDAService().HealthDetail(entry)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(jsonObject -> {
                    // The response may outlive the view or the attachment, so it is ignored then.
                    if (barCode == null || getContext() == null) return;

                    JsonElement healthEl = jsonObject.get("health");
                    JsonElement incidentEl = jsonObject.get("incident");
                    // Shipment type 3 gives Transit, 1 Import and 2 Export; no incident or any
                    // other value keeps Local.
                    String caseInfoType = "Local";
                    if( incidentEl != null && !incidentEl.isJsonNull()) {
                        JsonObject incident = incidentEl.getAsJsonObject();
                        Integer i_shipment_type = incident.get("i_shipment_type").getAsInt();
                        if( i_shipment_type == 3 ) {
                            caseInfoType = "Transit";
                        } else if( i_shipment_type == 1 ){
                            caseInfoType = "Import";
                        } else if( i_shipment_type == 2 ) {
                            caseInfoType = "Export";
                        }
                    }
                    // With a health record the code holds the case info followed by HealthUtil's
                    // health text; without one it holds the case info alone and is drawn in the
                    // expired colour.
                    if (healthEl != null && !healthEl.isJsonNull()) {
                        JsonObject health = healthEl.getAsJsonObject();
                        String healthData = HealthUtil.getHealthData(health);


                        String caseInfoStr = getCaseInfoStr(caseId, caseInfoType);
                        String content = caseInfoStr + healthData;
                        // 根据 flag 生成不同颜色的二维码
                        JsonElement flagEl = health.get("flag");
                        // "valid" draws the valid colour and reveals the certificate button;
                        // "invalid" and any other or missing flag draw colours that hide it.
                        if( flagEl != null ) {
                            String flag = flagEl.getAsString();
                            if( "valid".equals(flag)) {
                                updateQRCodeValid(barCode,content);
                            } else if( "invalid".equals(flag)) {
                                updateQRCodeInvalid(barCode,content);
                            } else {
                                updateQRCodeExpired(barCode,content);
                            }
                        } else {
                            updateQRCodeExpired(barCode,content);
                        }
                    } else {
                        updateQRCodeExpired(barCode,getCaseInfoStr(caseId, caseInfoType));
                    }
                }, throwable -> {
                    // On failure the QR code still appears, in the expired colour with type Local,
                    // so the driver keeps a scannable code.
                    ToastUtils.showShort("Server Error:" + throwable.getMessage());
                    if (barCode == null || getContext() == null) return;
                    updateQRCodeExpired(barCode, getCaseInfoStr(caseId, "Local"));
                }));


    }


    /**
     * Draws a square code of 200 dp per side in the valid colour and makes the certificate button
     * visible; the invalid and expired variants differ only in colour and in hiding the button.
     */
    private void updateQRCodeValid(ImageView barCode, String content) {
        int size = (int) Utils.dp2px(getContext(), 200);
        Bitmap qRCode = EncodingUtils.createQRCode(content, size, size, 0xff294fe9);
        barCode.setImageBitmap(qRCode);
        goCertificate.setVisibility(View.VISIBLE);
    }

    private void updateQRCodeInvalid(ImageView barCode, String content) {
        int size = (int) Utils.dp2px(getContext(), 200);
        Bitmap qRCode = EncodingUtils.createQRCode(content, size, size, 0xffda3933);
        barCode.setImageBitmap(qRCode);
        goCertificate.setVisibility(View.GONE);
    }

    private void updateQRCodeExpired(ImageView barCode, String content) {
        int size = (int) Utils.dp2px(getContext(), 200);
        Bitmap qRCode = EncodingUtils.createQRCode(content, size, size, 0xff000000);
        barCode.setImageBitmap(qRCode);
        goCertificate.setVisibility(View.GONE);

    }

    /**
     * Builds ">>>;job|officer|rid|profileId;type;name;nationalId;". For job "42", no officer, rid
     * "R1", id 7, Local, name "A" and national id "N" it returns ">>>;42||R1|7;Local;A;N;"; with
     * no profile it stops after the first group, as ">>>;42|||;".
     */
    private String getCaseInfoStr(String caseId, String caseInfoType) {
        StringBuffer start = new StringBuffer(">>>;");
        start.append(caseId);
        start.append("|");
        String officerId = ProfileUtils.getOfficerId();
        // An empty or null officer id leaves its slot empty, so the three pipes always stay in
        // place.
        if (!TextUtils.isEmpty(officerId)) {
            start.append(officerId);
        }
        start.append("|");

        ProfileBean profile = ProfileUtils.getProfile();
        // StringBuffer writes a null field as the text "null", so a profile with a null rid still
        // fills that slot.
        start.append(profile != null ? profile.c_people_rid : "");

        start.append("|");
        if (profile != null) {
            start.append(profile.id);
        }

        start.append(";");
        if (profile != null) {
            start.append(caseInfoType+";");
            start.append(profile.v_smartdriver_name);
            start.append(";");
            start.append(profile.v_people_nationalid);
            start.append(";");
        }
        return start.toString();

    }

    private int getColor(boolean isTimeout) {
        if (isTimeout) {
            return 0xff9370db;
        } else {
            return 0xffc0c0c0;
        }
    }

    /**
     * XRecyclerView is used only as a plain list here, since refresh and load-more are turned off
     * in onCreateView.
     */
    @BindView(R.id.rvList) XRecyclerView rvList;
    @BindView(R.id.tvEmptyView) TextView tvEmptyView;
    private View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound fields back to null, which is what the null checks
        // in updateData and the network callbacks rely on.
        unbinder.unbind();
    }

    /**
     * Static so it holds no reference to the fragment; the fragment reads its mDatas and type
     * directly.
     */
    public static class MyCurrentCaseAdapter extends RecyclerView.Adapter<MyCurrentCaseViewHolder> {

        /**
         * Holds the caller's list by reference, so the accept flow's set call changes the list
         * that was passed to setDatas.
         */
        private List<CaseBean_V2> mDatas;
        private String type;
        /**
         * Captured in onCreateViewHolder and used for string lookups while binding and clicking,
         * so binding depends on a holder having been created first.
         */
        private Context context;

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Every new list refreshes all rows and posts an EventJobAccept with an empty id.
         */
        public void setDatas(List<CaseBean_V2> datas) {
            mDatas = datas;
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventJobAccept(""));
        }


        @NonNull
        @Override
        public MyCurrentCaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            context = parent.getContext();
            return new MyCurrentCaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_case_current, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyCurrentCaseViewHolder holder, int position) {
            final CaseBean_V2 bean_V2 = mDatas.get(position);
            // The tag ties the row to its job; async callbacks compare it to skip rows since
            // recycled for another job.
            holder.itemView.setTag(bean_V2);
            // Like the fragment methods, this assumes a non-null type; new-case rows hide the
            // remark layout.
            if (type.equals(TYPE_NEW_CASE)) {
                holder.remarkLayout.setVisibility(View.GONE);
            } else {
                holder.remarkLayout.setVisibility(View.VISIBLE);
                // Every bind in current-case mode overwrites the saved job id. The QR code uses the
                // first job while the list has one.
                ProfileUtils.saveCurrentJobId(""+bean_V2.id);
            }
            holder.tvCaseNo.setText(String.format(context.getString(R.string.text_job_no)+' '+"%s", bean_V2.case_no));
            holder.tvTime.setText(bean_V2.getTimeString());
            holder.tvSite.setText(bean_V2.getLocation());
            holder.tvInfo.setText(bean_V2.getInfo());

            // Same lookup as updateJobView, but per row: the order details are fetched only when
            // entry is missing.
            if (bean_V2.entry != null) {
                holder.tvFrom.setText("From: "+"" + bean_V2.entry.departure);
                holder.tvRemarks.setText("To: "+"" + bean_V2.entry.destination);
            } else {
                Map<String, String> entry = App.getMetaRequestData();
                entry.put("booking_id", "" + bean_V2.id);
                RECDTSApi.getAppDAService().orderDetails(entry)
                        .compose(new NetTransformer<>(JsonObject.class))
                        .subscribe(new NetSubscriber<>(jsonObject -> {
                            // The row may now show another job, so a late answer must not
                            // overwrite it.
                            if (holder.itemView.getTag() != bean_V2) return;
                            try {
                                JsonObject orderObj = jsonObject.get("order_details").getAsJsonObject();
                                CaseBean_V2 order_details = App.gson.fromJson(orderObj, CaseBean_V2.class);
                                holder.tvFrom.setText(context.getString(R.string.text_job_from) + order_details.entry.departure);
                                holder.tvRemarks.setText(context.getString(R.string.text_job_to) + order_details.entry.destination);
                                if( order_details.entry.container == null ){
                                    holder.tvContainerNumber.setText( context.getString(R.string.text_job_container)+"N/A");
                                } else {
                                    holder.tvContainerNumber.setText( context.getString(R.string.text_job_container)+order_details.entry.container);
                                }
                                holder.tvVehicleNumber.setText(context.getString(R.string.text_job_vehicle) + order_details.entry.vehicle);
                            } catch (Exception e) {
                                holder.tvRemarks.setText(bean_V2.remarks);
                            }
                        }, throwable -> {
                            ToastUtils.showLong("Network Error, Please retry.");
                            if (holder.itemView.getTag() != bean_V2) return;
                            holder.tvRemarks.setText(bean_V2.remarks);
                        }));
            }


            // The click reads the mode when tapped, not when bound, so the mode in force at the
            // tap decides the action.
            holder.itemView.setOnClickListener(v -> {
                Context context = holder.itemView.getContext();
                // New-case mode asks for confirmation; only the positive button sends the
                // acceptance.
                if (TYPE_NEW_CASE.equals(type)) {
                    new AlertDialog.Builder(context)
                            .setTitle(this.context.getString(R.string.text_driver))
                            .setMessage(this.context.getString(R.string.text_driver_accept))
                            .setPositiveButton(this.context.getString(R.string.text_accept), (dialog1, which) -> {
                                ProgressDialog mProgressDialog = new ProgressDialog(context);
                                mProgressDialog.setMessage(this.context.getString(R.string.text_processing));
                                mProgressDialog.show();

                                Map<String, String> entry = App.getMetaRequestData();
                                entry.put("booking_id", "" + bean_V2.id);
                                RECDTSApi.getAppDAService().acceptCase(entry)
                                        .compose(new NetTransformer<>(JsonObject.class))
                                        .flatMap(new Func1<JsonObject, Observable<?>>() {
                                            @Override
                                            public Observable<?> call(JsonObject jsonObject) {
                                                // ST equal to 1 means accepted: the MG text is
                                                // toasted and the order details are chained; any
                                                // other ST fails the chain with ST as the message,
                                                // so an ST of 0 is toasted as "0".
                                                if (jsonObject.get("result_bid").getAsJsonObject().get("ST").getAsInt() == 1) {
                                                    ToastUtils.showShort(jsonObject.get("result_bid").getAsJsonObject().get("MG").getAsString());
                                                    return RECDTSApi.getAppDAService().orderDetails(entry)
                                                            .compose(new NetTransformer<>(JsonObject.class));
                                                } else {
                                                    return Observable.error(new Exception(jsonObject.get("result_bid").getAsJsonObject().get("ST").getAsString()));
                                                }
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new NetSubscriber<Object>(result -> {
                                            mProgressDialog.dismiss();
                                            JsonObject jsonObject = (JsonObject) result;

                                            // The order_details object from the chained
                                            // orderDetails call becomes the new job bean.
                                            CaseBean_V2 order_details = App.gson.fromJson(jsonObject.get("order_details"), CaseBean_V2.class);
                                            // The accepted order replaces its row, if still present,
                                            // inside the list passed to setDatas. No notify call
                                            // follows here. Other screens are told through
                                            // EventCaseUpdate instead.
                                            int index = mDatas == null ? -1 : mDatas.indexOf(bean_V2);
                                            if (index >= 0) {
                                                mDatas.set(index, order_details);
                                            }
                                            // The 0 passed to EventCaseUpdate is the only value
                                            // used in this file.
                                            EventBus.getDefault().post(new EventCaseUpdate(0));

                                            Intent intent = new Intent(context, CaseDetailActivity.class);
                                            intent.putExtra("title", "New Job Detail");
                                            intent.putExtra("case_detail", App.gson.toJson(order_details));
                                            context.startActivity(intent);

                                            // Saves the accepted job id under "jobId" in the
                                            // "data" preferences, then posts EventJobAccept with
                                            // the id of the row that was accepted.
                                            SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
                                            sharedPreferences.edit().putString("jobId", "" + order_details.id).apply();
                                            EventBus.getDefault().post(new EventJobAccept("" + bean_V2.id));
                                        }, throwable -> {
                                            // Failures from either request, or a non-1 ST, land
                                            // here; an empty message falls back to a generic
                                            // toast.
                                            mProgressDialog.dismiss();
                                            throwable.printStackTrace();
                                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                                ToastUtils.showShort(throwable.getMessage());
                                            } else {
                                                ToastUtils.showShort("Something Wrong! Please try later.");
                                            }
                                        }));
                            })
                            .setNegativeButton("CANCEL", null)
                            .create().show();
                } else {
                    // In current-case mode a tap opens the job detail directly, with the bean
                    // passed as JSON.
                    Intent intent = new Intent(context, CaseDetailActivity.class);
                    intent.putExtra("case_detail", App.gson.toJson(bean_V2));
                    context.startActivity(intent);
                }
            });

            // Each bind in current-case mode saves this row's id under "jobId" and posts
            // EventJobAccept; with several rows the row bound last wins.
            if (type.equals(TYPE_CURRENT_CASE)) {
                SharedPreferences sharedPreferences = holder.itemView.getContext().getSharedPreferences("data", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("jobId", "" + bean_V2.id).apply();
                EventBus.getDefault().post(new EventJobAccept("" + bean_V2.id));
            }


        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before setDatas is
            // called.
            return mDatas == null ? 0 : mDatas.size();
        }
    }

    public static class MyCurrentCaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCaseNo) TextView tvCaseNo;
        @BindView(R.id.tvTime) TextView tvTime;
        @BindView(R.id.tvSite) TextView tvSite;
        @BindView(R.id.tvInfo) TextView tvInfo;

        @BindView(R.id.tvFrom) TextView tvFrom;
        @BindView(R.id.tvRemarks) TextView tvRemarks;

        @BindView(R.id.tvContainerNumber)TextView tvContainerNumber;
        @BindView(R.id.tvVehicleNumber) TextView tvVehicleNumber;

        @BindView(R.id.remarkLayout) View remarkLayout;

        /**
         * Binding here fills the row fields used by onBindViewHolder; the holder keeps no
         * unbinder.
         */
        public MyCurrentCaseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set in onCreateView and used in onDestroyView, so a view must have been created before it is
     * destroyed.
     */
    Unbinder unbinder;

}

/*
 * Shows one case (a job) handed over as JSON in an intent extra, keeps it current from the server,
 * and lets the user move it to its next status. onCreate renders the bean parsed from the intent
 * right away and also calls updateData, which fetches the order details and re-renders every
 * section. All rendering reads the single mCaseBean field, so a fresh fetch only has to replace it
 * and call updateView. A status change goes through a confirmation dialog, then a server call,
 * then a refetch, and then an EventCaseUpdate broadcast that other screens such as the case list
 * listen for.
 */
package bridetix.technology.rru.cases;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.TelDialog;
import bridetix.technology.rru.base.utils.Utils;
import bridetix.technology.rru.entity.EventCaseUpdate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CaseDetailActivity extends BaseActivity {


    /**
     * The case being shown. It comes first from the intent extra and is replaced whole by each
     * successful detail fetch, so every view update and action reads the latest copy.
     */
    private CaseBean_V2 mCaseBean;

    @BindView(R.id.tvCaseNo)
    TextView tvCaseNo;
    @BindView(R.id.tvCaseCreateTime)
    TextView tvCaseCreateTime;

    @BindView(R.id.tvCaseResolveTime)
    TextView tvCaseResolveTime;
    @BindView(R.id.resolveLayout)
    View resolveLayout;

    @BindView(R.id.tvCaseState)
    TextView tvCaseState;
    /**
     * Extra keys used by callers that open this screen. gotoRemarks reuses EXTRA_CASE_DETAIL to
     * pass the case on to AllCaseDescriptionActivity.
     */
    public static final String EXTRA_CASE_DETAIL = "case_detail";
    public static final String EXTRA_TITLE = "title";
    @BindView(R.id.header)
    HeaderView header;


    @BindView(R.id.violationLayout)
    View violationLayout;

    @BindView(R.id.tvViolationName)
    TextView tvViolationName;
    @BindView(R.id.tvViolationLocation)
    TextView tvViolationLocation;
    @BindView(R.id.tvHealthStatus)
    TextView healthStatusBtn;

    @BindView(R.id.violatOccurTime)
    View violatOccurTime;
    @BindView(R.id.tvOccurredAt)
    TextView tvOccurredAt;
    @BindView(R.id.tvNextAction)
    TextView tvNextAction;

    @BindView(R.id.entryInfo)
    View entryInfo;
    @BindView(R.id.tvEntryNumber)
    TextView tvEntryNumber;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.vehicleRegistration)
    TextView vehicleRegistration;
    @BindView(R.id.tvContainerNumber)
    TextView tvContainerNumber;
    @BindView(R.id.tvConsignment)
    TextView tvConsignment;
    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvFromPlace)
    TextView tvFromPlace;
    @BindView(R.id.tvToPlace)
    TextView tvToPlace;
    @BindView(R.id.tvRoadInfo)
    TextView tvRoadInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        ButterKnife.bind(this);
        header.setLeft(v -> finish());

        // The action bar is inflated with no parent and handed to the header. Each of its buttons
        // acts on whatever mCaseBean holds when it is tapped.
        View moreActionView = LayoutInflater.from(this).inflate(R.layout.action_right_detail, null);

        moreActionView.findViewById(R.id.flRemarks).setOnClickListener(v -> gotoRemarks());
        moreActionView.findViewById(R.id.flNavTo).setOnClickListener(v -> navTo());
        moreActionView.findViewById(R.id.flRefresh).setOnClickListener(v -> refresh());
        moreActionView.findViewById(R.id.flPhone).setOnClickListener(v -> TelDialog.show(this));
        header.setRightCustomView(moreActionView);

        Intent intent = getIntent();
        String item = intent.getStringExtra(EXTRA_CASE_DETAIL);
        if (intent.hasExtra(EXTRA_TITLE)) {
            header.setTitle(intent.getStringExtra(EXTRA_TITLE));
        } else {


            header.setTitle(getString(R.string.text_job_detail));
        }

        // The bean must be parsed before updateData and updateView run, because both dereference
        // mCaseBean straight away.
        mCaseBean = App.gson.fromJson(item, CaseBean_V2.class);

        // The network fetch is started first, but it completes asynchronously, so updateView still
        // paints the intent's copy immediately. The fetched copy overwrites it when it arrives.
        updateData();
        updateView();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void updateView() {
        updateCaseInfo();


        updateViolation();

        updateDriverInfo();

    }

    private void gotoRemarks() {
        Intent intent = new Intent(CaseDetailActivity.this, AllCaseDescriptionActivity.class);
        // The current bean is serialized again rather than forwarding the original extra, so the
        // remarks screen gets any fields refreshed since launch.
        intent.putExtra(EXTRA_CASE_DETAIL, App.gson.toJson(mCaseBean));
        startActivity(intent);
    }

    private void navTo() {
        String[] poi = mCaseBean.getPoi();
        // Passes the first two entries of the case's poi array to the navigation helper.
        Utils.navTo2(CaseDetailActivity.this, poi[0], poi[1]);
    }

    private void refresh() {
        updateData();
    }

    /**
     * Loads fresh details for this booking id. On success it swaps mCaseBean and redraws. On a
     * network error, or if the response lacks an "order_details" object, both handlers swallow the
     * problem and leave the current data on screen.
     */
    private void updateData() {
        Map<String, Object> params = App.getMetaRequestData();
        params.put("booking_id", mCaseBean.id + "");

        RECDTSApi.getAppDAService().orderDetails(params).compose(new NetTransformer<>(JsonObject.class)).subscribe(new NetSubscriber<>(jsonObject -> {
            try {
                mCaseBean = App.gson.fromJson(jsonObject.get("order_details").getAsJsonObject(), CaseBean_V2.class);
                updateView();
            } catch (Exception ignored) {

            }
        }, throwable -> {

        }));
    }

    /**
     * Fills the header block: the case number shown after a localized prefix, the created or
     * updated time, the optional resolved time and the status label in its status colour. It then
     * refreshes the next-action button.
     */
    private void updateCaseInfo() {
        tvCaseNo.setText(getString(R.string.text_job_no) + mCaseBean.case_no);
        tvCaseCreateTime.setText(Utils.parseDT(mCaseBean.reported_at));


        if (!StringUtils.isEmpty(mCaseBean.resolved_at)) { // 解决时间
            resolveLayout.setVisibility(View.VISIBLE);
            tvCaseResolveTime.setText(Utils.parseDT(mCaseBean.resolved_at));
        } else {
            resolveLayout.setVisibility(View.GONE);
        }


        // If changeToNextState has saved a timestamp for this case id through ProfileUtils, that
        // time replaces the reported time in the same view. After a status change from this
        // device, that label therefore shows when the change was made.
        if (!StringUtils.isEmpty(ProfileUtils.getUpdateCaseTime(mCaseBean.id))) {
            tvCaseCreateTime.setText(Utils.parseDT(ProfileUtils.getUpdateCaseTime(mCaseBean.id)));
        }

        tvCaseState.setText(mCaseBean.getStatusString(mCaseBean.status));
        tvCaseState.setTextColor(mCaseBean.getStatusColor());

        updateCaseStateBtn();
    }

    /**
     * The whole violation block is hidden when the case has no violation. The occurred-at row is
     * hidden separately, only when that time is null.
     */
    private void updateViolation() {
        if (mCaseBean.violation == null) {
            violationLayout.setVisibility(View.GONE);
            return;
        } else {
            violationLayout.setVisibility(View.VISIBLE);
        }
        tvViolationName.setText(mCaseBean.violation.name);
        tvViolationLocation.setText(mCaseBean.violation.location);

        if (mCaseBean.violation.occurred_at != null) {
            violatOccurTime.setVisibility(View.VISIBLE);
            tvOccurredAt.setText(Utils.parseDT(mCaseBean.violation.occurred_at));
        } else {
            violatOccurTime.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the entry and driver block, or hides it when the case has no entry.
     */
    private void updateDriverInfo() {
        if (mCaseBean.entry == null) {
            entryInfo.setVisibility(View.GONE);
            return;
        } else {
            entryInfo.setVisibility(View.VISIBLE);
        }
        // Shows id and number joined by a slash; for example, id 12 with number 3 displays "12/3".
        tvEntryNumber.setText(mCaseBean.entry.id + "/" + mCaseBean.entry.number);
        tvDevice.setText(mCaseBean.entry.device);
        vehicleRegistration.setText(mCaseBean.entry.vehicle);
        // Only container and consignment get an "N/A" fallback for null. The other entry fields go
        // to setText as they are.
        tvContainerNumber.setText(mCaseBean.entry.container == null ? "N/A" : mCaseBean.entry.container);
        tvConsignment.setText(mCaseBean.entry.consignment == null ? "N/A" : mCaseBean.entry.consignment);
        tvDriver.setText(mCaseBean.entry.driver);
        tvDriverPhone.setText(mCaseBean.entry.driver_contact);
        tvFromPlace.setText(mCaseBean.entry.departure);
        tvToPlace.setText(mCaseBean.entry.destination);
        tvRoadInfo.setText(mCaseBean.entry.route);
    }


    private void updateCaseStateBtn() {
        // The next status comes from the bean itself. This method only decides whether to offer
        // it: a completed case gets no button.
        final int nextCaseStatus = mCaseBean.getNextStatus();
        // a completed job has no further state to switch to
        if (mCaseBean.status == CaseBean_V2.STATUS_COMPLETED) {
            tvNextAction.setVisibility(View.GONE);
        } else {
            tvNextAction.setVisibility(View.VISIBLE);
            // The label reads "SET " followed by the display name of the status the tap would
            // switch to.
            tvNextAction.setText("SET " + mCaseBean.getStatusString(nextCaseStatus));
            tvNextAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog();
                }
            });
        }
    }

    private void showConfirmDialog() {
        // The next status is computed again at click time rather than captured when the button was
        // set up. The dialog therefore names the status of the bean as it is when opened, even
        // after a refresh.
        final int nextCaseStatus = mCaseBean.getNextStatus();

        String title = "Confirm";
        String s = mCaseBean.getStatusString(nextCaseStatus);
        String content = String.format("Are you sure switch to state [%s]", s);

        // Cancel only dismisses the dialog. Confirm, shown in red with focus, starts the status
        // change.
        new MaterialDialog.Builder(this).title(title).content(content).cancelable(true).canceledOnTouchOutside(true).negativeColor(getResources().getColor(R.color.colorAccent)).negativeText("Cancel").positiveColor(Color.RED).positiveText("Confirm").positiveFocus(true).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                changeToNextState();
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Sends the next status and the booking id to the server.
     */
    private void changeToNextState() {
        int nextCaseStatus = mCaseBean.getNextStatus();
        Map<String, Object> params = App.getMetaRequestData();
        params.put("booking_status", nextCaseStatus + "");
        params.put("booking_id", mCaseBean.id + "");

        RECDTSApi.getAppDAService().updateCaseStatus(params).compose(new NetTransformer<>(JsonObject.class)).subscribe(new NetSubscriber<>(jsonObject -> {

            // The server's timestamp is stored per case id so that updateCaseInfo can show it in
            // place of the reported time. updateData then reloads the details, so the new status
            // and button label come from the server's copy.
            String timestamp = jsonObject.get("timestamp").getAsString();
            ProfileUtils.setUpdateCaseTime(mCaseBean.id, timestamp);
            updateData();
            // Tells subscribers, such as MyCaseFragment.onCaseUpdate, that a case changed so they
            // reload their lists.
            EventBus.getDefault().post(new EventCaseUpdate(1));
            ToastUtils.showShort("Update Success.");
        }, throwable -> ToastUtils.showShort("Something Wrong.")));
    }

}

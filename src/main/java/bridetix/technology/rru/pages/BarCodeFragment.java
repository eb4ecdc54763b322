/*
 * Lets an officer scan a driver's QR code, fill a health declaration form with the job, name and
 * id read from that code, and post the answers to the healthDeclaration service. A scan goes
 * through onScanned, which resets the form and stores the person's rid in c_people_rid. The submit
 * button then reads that rid together with the views. The form is made visible by a scan, and the
 * header's refresh action starts a new one.
 */
package bridetix.technology.rru.pages;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The health declaration an officer fills in for the driver whose QR code was scanned. The answers
 * go under the keys of the health record that HealthDetail returns (see HealthUtil).
 */
public class BarCodeFragment extends BaseFragment {
    /**
     * Request keys for the 15 answer spinners, in the same order as answers(). submit() pairs them
     * by index, so both must keep the same length and order.
     */
    private static final String[] ANSWER_KEYS = {"q1", "q2", "q3", "q4", "q5", "q6", "q7", "q8",
            "p1", "p2", "p3", "p4", "p5", "p6", "p7"};
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.spinner1)
    Spinner reason;
    @BindView(R.id.bookId)
    TextView bookId;
    @BindView(R.id.fullName)
    EditText fullName;
    @BindView(R.id.passport)
    EditText passport;
    @BindView(R.id.temperture)
    EditText temperture;
    @BindView(R.id.test1Result)
    Spinner test1Result;
    @BindView(R.id.test2Result)
    Spinner test2Result;
    @BindView(R.id.test3Result)
    Spinner test3Result;
    @BindView(R.id.test4Result)
    Spinner test4Result;
    @BindView(R.id.test5Result)
    Spinner test5Result;
    @BindView(R.id.test6Result)
    Spinner test6Result;
    @BindView(R.id.test7Result)
    Spinner test7Result;
    @BindView(R.id.test8Result)
    Spinner test8Result;
    @BindView(R.id.test9Result)
    Spinner test9Result;
    @BindView(R.id.test10Result)
    Spinner test10Result;
    @BindView(R.id.test11Result)
    Spinner test11Result;
    @BindView(R.id.test12Result)
    Spinner test12Result;
    @BindView(R.id.test13Result)
    Spinner test13Result;
    @BindView(R.id.test14Result)
    Spinner test14Result;
    @BindView(R.id.test15Result)
    Spinner test15Result;
    @BindView(R.id.healthDec)
    CheckBox healthDeclared;
    @BindView(R.id.remark)
    EditText comment;
    @BindView(R.id.tvSubmitBtn)
    View submitBtn;
    @BindView(R.id.inputLayout)
    View inputLayout;
    Unbinder unbinder;
    /**
     * The person's rid from the last scanned code. It is null until a scan succeeds and is sent as
     * it is with the declaration.
     */
    private String c_people_rid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bar_code, container, false);
        // Binding must come before the header and button set-up below, which read the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        headerView.setTitle(getString(R.string.text_health_declaration));
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.action__health_right, null);
        // The header's refresh icon starts another scan through the inherited scan().
        rightView.findViewById(R.id.flRefresh).setOnClickListener(v -> scan());
        headerView.setRightCustomView(rightView);
        submitBtn.setOnClickListener(v -> submit());
        return rootView;
    }

    /**
     * Takes the job and the person from a driver's code, ">>>;booking|officer|rid|driver;type;name;
     * nationalId;...", and opens the form for them.
     */
    @Override
    protected void onScanned(String result) {
        // A null result from driverCodeIds leaves the form untouched. Otherwise ids[0] is the
        // booking and ids[2] is the rid.
        String[] ids = driverCodeIds(result);
        if (ids == null) {
            return;
        }
        bookId.setText(ids[0]);
        c_people_rid = ids[2];
        // Split again on ';' to reach the name and id after the id block. For
        // ">>>;B|O|R|D;1;NAME;ID9", fields[3] is NAME and fields[4] is ID9, and shorter codes
        // leave the boxes empty.
        String[] fields = result.split(";");
        fullName.setText(fields.length > 3 ? fields[3] : "");
        passport.setText(fields.length > 4 ? fields[4] : "");
        // Each scanned driver's form starts empty.
        temperture.setText("");
        // Position 0 of every spinner is its first entry, which for the answers is No.
        reason.setSelection(0);
        for (Spinner answer : answers()) {
            answer.setSelection(0);
        }
        comment.setText("");
        healthDeclared.setChecked(false);
        // Shown only now, so the form appears once a driver is known.
        inputLayout.setVisibility(View.VISIBLE);
    }

    private Spinner[] answers() {
        return new Spinner[]{test1Result, test2Result, test3Result, test4Result, test5Result, test6Result,
                test7Result, test8Result, test9Result, test10Result, test11Result, test12Result, test13Result,
                test14Result, test15Result};
    }

    private void submit() {
        // Blocks sending when there is no temperature or the declaration box is not ticked.
        if (TextUtils.isEmpty(temperture.getText()) || !healthDeclared.isChecked()) {
            ToastUtils.showShort(getString(R.string.text_declaration_incomplete));
            return;
        }
        Spinner[] answers = answers();
        // The common request fields from App are the base, and the form's values are added to the
        // same map.
        Map<String, Object> params = App.getMetaRequestData();
        params.put("booking_id", bookId.getText().toString());
        params.put("c_people_rid", c_people_rid);
        params.put("full_name", fullName.getText().toString());
        params.put("passport", passport.getText().toString());
        params.put("temperature", temperture.getText().toString().trim());
        // The entries are "No" then "Yes", so the position is the answer's code ("0" = No).
        for (int i = 0; i < answers.length; i++) {
            // For example, test3Result on its second entry sends q3 = "1".
            params.put(ANSWER_KEYS[i], String.valueOf(answers[i].getSelectedItemPosition()));
        }
        params.put("reason", reason.getSelectedItem().toString());
        // Always "1" here, because the check above returns early when the box is not ticked.
        params.put("declared", "1");
        params.put("remark", comment.getText().toString());
        // Dismissed in both callbacks below, so the dialog closes on success and on failure.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.text_processing));
        progressDialog.show();
        RECDTSApi.getAppHAHVDVService()
                .healthDeclaration(params)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(result -> {
                    progressDialog.dismiss();
                    ToastUtils.showShort(getString(R.string.text_declaration_sent));
                }, throwable -> {
                    progressDialog.dismiss();
                    ToastUtils.showShort(throwable.getMessage());
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super releases the bound views. The network callbacks touch no bound
        // view, so a late reply does not read them.
        unbinder.unbind();
    }
}

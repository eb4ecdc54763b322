/*
 * Builds a read-only certificate screen entirely from intent extras: identity lines, job and
 * reason, a state label, a QR code of the person's rid, and the clinic and collection date. The
 * flag extra picks both the label and one colour. That colour is shared by the label text, the
 * flag image tint and the QR code.
 */
package bridetix.technology.rru.pages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows a person's health certificate from the extras that MyCurrentCaseFragment and
 * DriverDocumentDetailFragment put: who it is for, its state ("flag": valid, invalid or
 * otherwise expired) in colour, a QR code of the person's id, and the test's clinic and date.
 */
public class CheckCertificateActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.resultLayout)
    View resultLayout;
    @BindView(R.id.certificate)
    TextView certificate;
    @BindView(R.id.localLogo)
    ImageView localLogo;
    @BindView(R.id.localTitle)
    TextView localTitle;
    @BindView(R.id.localBand)
    TextView localBand;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.stampDate)
    TextView stampDate;
    @BindView(R.id.doctor_name)
    TextView doctor_name;
    @BindView(R.id.localHeadTitle)
    LinearLayout localHeadTitle;
    @BindView(R.id.certificateTitle)
    TextView certificateTitle;
    @BindView(R.id.certificateQRCode)
    ImageView certificateQRCode;
    @BindView(R.id.covid_flag)
    ImageView covid_flag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_certificate);
        // Binding must precede every use of the annotated fields below.
        ButterKnife.bind(this);
        headerView.setTitle(getString(R.string.text_health_certificate));
        headerView.setLeft(v -> finish());

        Intent intent = getIntent();
        String rid = intent.getStringExtra("c_people_rid");
        // A missing extra prints as the word null, because Java string concatenation renders a
        // null reference that way.
        content1.setText("Name: " + intent.getStringExtra("fullName")
                + "\nNationality: " + intent.getStringExtra("i_people_nationality")
                + "\nNational ID: " + intent.getStringExtra("v_people_nationalid")
                + "\nPassport: " + intent.getStringExtra("passport")
                + "\nType: " + intent.getStringExtra("people_type")
                + "\nID: " + rid);
        content2.setText("Job: " + intent.getStringExtra("bookId")
                + "\nReason: " + intent.getStringExtra("reason"));

        String flag = intent.getStringExtra("flag");
        // Defaults to expired, so a null or unrecognised flag shows the expired text and colour.
        // "valid" and "invalid" are matched exactly and case-sensitively.
        int text = R.string.text_certificate_expired;
        int color = R.color.driver_expired;
        if ("valid".equals(flag)) {
            text = R.string.text_certificate_valid;
            color = R.color.driver_valid;
        } else if ("invalid".equals(flag)) {
            text = R.string.text_certificate_invalid;
            color = R.color.driver_invalid;
        }
        // The colour resource id is replaced here by its resolved ARGB value, reusing the same
        // variable.
        color = ContextCompat.getColor(this, color);
        certificate.setText(text);
        certificate.setTextColor(color);
        covid_flag.setColorFilter(color);
        int size = (int) Utils.dp2px(this, 160);
        // The QR code is drawn in the state colour at the pixel size Utils.dp2px gives for 160,
        // and a null rid is encoded as an empty string.
        certificateQRCode.setImageBitmap(EncodingUtils.createQRCode(rid == null ? "" : rid, size, size, color));

        String hospital = intent.getStringExtra("v_hospital");
        // With no hospital extra, or an empty one, the whole clinic heading row is hidden, so the
        // country text is set only when the row shows.
        if (TextUtils.isEmpty(hospital)) {
            localHeadTitle.setVisibility(View.GONE);
        } else {
            localHeadTitle.setVisibility(View.VISIBLE);
            localTitle.setText(hospital);
            localBand.setText(intent.getStringExtra("i_clinic_country"));
        }
        stampDate.setText("Specimen collected: " + Utils.parseDT(intent.getStringExtra("posted_at")));
        doctor_name.setText(intent.getStringExtra("provider_name"));
    }
}

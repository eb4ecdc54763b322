/*
 * Binds the views of a CheckCertificateActivity layout to that activity's fields and clears them
 * again, using ButterKnife's Unbinder contract. A constructor looks up each required view id under
 * a root view and assigns it, cast to the field's type, to the target. unbind later sets the same
 * fields to null and drops the target reference, so it can run only once per binding.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private CheckCertificateActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The content must already be set on the window, or the first lookup throws.
   */
  @UiThread
  public CheckCertificateActivity_ViewBinding(CheckCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCertificateActivity_ViewBinding(CheckCertificateActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view is not
    // of the given class. The quoted field name only labels that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    // resultLayout is fetched without a type, so the field only needs to accept a plain View.
    target.resultLayout = Utils.findRequiredView(source, R.id.resultLayout, "field 'resultLayout'");
    target.certificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'certificate'", TextView.class);
    target.localLogo = Utils.findRequiredViewAsType(source, R.id.localLogo, "field 'localLogo'", ImageView.class);
    target.localTitle = Utils.findRequiredViewAsType(source, R.id.localTitle, "field 'localTitle'", TextView.class);
    target.localBand = Utils.findRequiredViewAsType(source, R.id.localBand, "field 'localBand'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.stampDate = Utils.findRequiredViewAsType(source, R.id.stampDate, "field 'stampDate'", TextView.class);
    target.doctor_name = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctor_name'", TextView.class);
    target.localHeadTitle = Utils.findRequiredViewAsType(source, R.id.localHeadTitle, "field 'localHeadTitle'", LinearLayout.class);
    target.certificateTitle = Utils.findRequiredViewAsType(source, R.id.certificateTitle, "field 'certificateTitle'", TextView.class);
    target.certificateQRCode = Utils.findRequiredViewAsType(source, R.id.certificateQRCode, "field 'certificateQRCode'", ImageView.class);
    target.covid_flag = Utils.findRequiredViewAsType(source, R.id.covid_flag, "field 'covid_flag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any repeat call.
    this.target = null;

    target.headerView = null;
    target.content1 = null;
    target.resultLayout = null;
    target.certificate = null;
    target.localLogo = null;
    target.localTitle = null;
    target.localBand = null;
    target.content2 = null;
    target.stampDate = null;
    target.doctor_name = null;
    target.localHeadTitle = null;
    target.certificateTitle = null;
    target.certificateQRCode = null;
    target.covid_flag = null;
  }
}

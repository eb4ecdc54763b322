/*
 * ButterKnife view binding for MyCurrentCaseFragment: ButterKnife.bind creates it over the
 * fragment's root view, and the Unbinder it returns undoes it. The constructor looks up each
 * annotated view by id and stores it in the matching fragment field, and unbind clears those same
 * fields again.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCurrentCaseFragment_ViewBinding implements Unbinder {
  private MyCurrentCaseFragment target;

  @UiThread
  public MyCurrentCaseFragment_ViewBinding(MyCurrentCaseFragment target, View source) {
    // The target is kept so unbind can clear the same fragment's fields later.
    this.target = target;

    // Each lookup is required: if the id is missing from the inflated layout, ButterKnife throws
    // an exception that names the field. Most lookups also cast to the declared view type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tvEmptyView, "field 'tvEmptyView'", TextView.class);
    target.tvNationalIdView = Utils.findRequiredViewAsType(source, R.id.tvNationalIdView, "field 'tvNationalIdView'", TextView.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.barCode, "field 'barCode'", ImageView.class);
    target.qrCodeDigit = Utils.findRequiredViewAsType(source, R.id.qrCodeDigit, "field 'qrCodeDigit'", TextView.class);
    target.qrCodeUpdate = Utils.findRequiredViewAsType(source, R.id.qrCodeUpdate, "field 'qrCodeUpdate'", TextView.class);
    target.goCertificate = Utils.findRequiredViewAsType(source, R.id.goCertificate, "field 'goCertificate'", TextView.class);
    target.qrCodeZone = Utils.findRequiredViewAsType(source, R.id.qrCodeZone, "field 'qrCodeZone'", LinearLayout.class);
    // These two fields are bound as plain View with no cast, so any view type with that id is
    // accepted.
    target.qr_info_zone = Utils.findRequiredView(source, R.id.qr_info_zone, "field 'qr_info_zone'");
    target.qr_remarkLayout = Utils.findRequiredView(source, R.id.qr_remarkLayout, "field 'qr_remarkLayout'");
    target.qr_tvCaseNo = Utils.findRequiredViewAsType(source, R.id.qr_tvCaseNo, "field 'qr_tvCaseNo'", TextView.class);
    target.qr_tvTime = Utils.findRequiredViewAsType(source, R.id.qr_tvTime, "field 'qr_tvTime'", TextView.class);
    target.qr_tvRemarks = Utils.findRequiredViewAsType(source, R.id.qr_tvRemarks, "field 'qr_tvRemarks'", TextView.class);
    target.qr_tvFrom = Utils.findRequiredViewAsType(source, R.id.qr_tvFrom, "field 'qr_tvFrom'", TextView.class);
    target.qr_tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.qr_tvVehicleNumber, "field 'qr_tvVehicleNumber'", TextView.class);
    target.qr_tvContainerNumber = Utils.findRequiredViewAsType(source, R.id.qr_tvContainerNumber, "field 'qr_tvContainerNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared first, so a second call to unbind fails with the
    // IllegalStateException instead of touching the fragment again.
    MyCurrentCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the fragment holds no view references once its
    // view is torn down. Code in the fragment that runs after this must expect these fields to be
    // null.
    target.rvList = null;
    target.tvEmptyView = null;
    target.tvNationalIdView = null;
    target.barCode = null;
    target.qrCodeDigit = null;
    target.qrCodeUpdate = null;
    target.goCertificate = null;
    target.qrCodeZone = null;
    target.qr_info_zone = null;
    target.qr_remarkLayout = null;
    target.qr_tvCaseNo = null;
    target.qr_tvTime = null;
    target.qr_tvRemarks = null;
    target.qr_tvFrom = null;
    target.qr_tvVehicleNumber = null;
    target.qr_tvContainerNumber = null;
  }
}

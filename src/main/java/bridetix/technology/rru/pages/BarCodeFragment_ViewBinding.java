/*
 * Connects BarCodeFragment's view fields to the views of its inflated layout and disconnects them
 * again. The constructor looks up each view by id in source, checks its type and assigns it to the
 * matching field of target; unbind sets each of those fields back to null. An instance serves one
 * binding: it holds the target until unbind, and a second unbind throws.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BarCodeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private BarCodeFragment target;

  @UiThread
  public BarCodeFragment_ViewBinding(BarCodeFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    // Several field names differ from their ids: reason uses spinner1, healthDeclared uses
    // healthDec, comment uses remark and submitBtn uses tvSubmitBtn, so renaming one of those ids
    // in the layout means changing it here too.
    target.reason = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'reason'", Spinner.class);
    target.bookId = Utils.findRequiredViewAsType(source, R.id.bookId, "field 'bookId'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", EditText.class);
    target.passport = Utils.findRequiredViewAsType(source, R.id.passport, "field 'passport'", EditText.class);
    target.temperture = Utils.findRequiredViewAsType(source, R.id.temperture, "field 'temperture'", EditText.class);
    // The result spinners test1Result through test15Result each bind to the id with the same name.
    target.test1Result = Utils.findRequiredViewAsType(source, R.id.test1Result, "field 'test1Result'", Spinner.class);
    target.test2Result = Utils.findRequiredViewAsType(source, R.id.test2Result, "field 'test2Result'", Spinner.class);
    target.test3Result = Utils.findRequiredViewAsType(source, R.id.test3Result, "field 'test3Result'", Spinner.class);
    target.test4Result = Utils.findRequiredViewAsType(source, R.id.test4Result, "field 'test4Result'", Spinner.class);
    target.test5Result = Utils.findRequiredViewAsType(source, R.id.test5Result, "field 'test5Result'", Spinner.class);
    target.test6Result = Utils.findRequiredViewAsType(source, R.id.test6Result, "field 'test6Result'", Spinner.class);
    target.test7Result = Utils.findRequiredViewAsType(source, R.id.test7Result, "field 'test7Result'", Spinner.class);
    target.test8Result = Utils.findRequiredViewAsType(source, R.id.test8Result, "field 'test8Result'", Spinner.class);
    target.test9Result = Utils.findRequiredViewAsType(source, R.id.test9Result, "field 'test9Result'", Spinner.class);
    target.test10Result = Utils.findRequiredViewAsType(source, R.id.test10Result, "field 'test10Result'", Spinner.class);
    target.test11Result = Utils.findRequiredViewAsType(source, R.id.test11Result, "field 'test11Result'", Spinner.class);
    target.test12Result = Utils.findRequiredViewAsType(source, R.id.test12Result, "field 'test12Result'", Spinner.class);
    target.test13Result = Utils.findRequiredViewAsType(source, R.id.test13Result, "field 'test13Result'", Spinner.class);
    target.test14Result = Utils.findRequiredViewAsType(source, R.id.test14Result, "field 'test14Result'", Spinner.class);
    target.test15Result = Utils.findRequiredViewAsType(source, R.id.test15Result, "field 'test15Result'", Spinner.class);
    target.healthDeclared = Utils.findRequiredViewAsType(source, R.id.healthDec, "field 'healthDeclared'", CheckBox.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.remark, "field 'comment'", EditText.class);
    // submitBtn and inputLayout are looked up as plain Views with no type check.
    target.submitBtn = Utils.findRequiredView(source, R.id.tvSubmitBtn, "field 'submitBtn'");
    target.inputLayout = Utils.findRequiredView(source, R.id.inputLayout, "field 'inputLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BarCodeFragment target = this.target;
    // Clearing this.target before the fields makes a repeat call fail here: the first unbind
    // works, and the second throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null, so after unbind the fragment's view
    // fields read as null until a new binding is made.
    target.headerView = null;
    target.reason = null;
    target.bookId = null;
    target.fullName = null;
    target.passport = null;
    target.temperture = null;
    target.test1Result = null;
    target.test2Result = null;
    target.test3Result = null;
    target.test4Result = null;
    target.test5Result = null;
    target.test6Result = null;
    target.test7Result = null;
    target.test8Result = null;
    target.test9Result = null;
    target.test10Result = null;
    target.test11Result = null;
    target.test12Result = null;
    target.test13Result = null;
    target.test14Result = null;
    target.test15Result = null;
    target.healthDeclared = null;
    target.comment = null;
    target.submitBtn = null;
    target.inputLayout = null;
  }
}

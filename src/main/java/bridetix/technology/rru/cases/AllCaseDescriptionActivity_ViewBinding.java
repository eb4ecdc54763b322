/*
 * Fills each view field of AllCaseDescriptionActivity by looking up its id under a root view, and
 * sets those fields back to null on unbind.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllCaseDescriptionActivity_ViewBinding implements Unbinder {
    private AllCaseDescriptionActivity target;

    @UiThread
    public AllCaseDescriptionActivity_ViewBinding(AllCaseDescriptionActivity target) {
        // With no root given, the window's decor view is searched, which covers the whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCaseDescriptionActivity_ViewBinding(AllCaseDescriptionActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name in its message when the id is
        // missing or the view has the wrong type.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", FrameLayout.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
        target.llResourceList = Utils.findRequiredViewAsType(source, R.id.llResourceList, "field 'llResourceList'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // Kept as a plain View, so no type check or cast is needed.
        target.inputCommentLayout = Utils.findRequiredView(source, R.id.inputCommentLayout, "field 'inputCommentLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding clears its own target before the fields, so a second unbind call throws
        // instead of running again.
        AllCaseDescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.llMain = null;
        target.ivVideo = null;
        target.ivPicture = null;
        target.etDescription = null;
        target.btnSend = null;
        target.llResourceList = null;
        target.progressBar = null;
        target.inputCommentLayout = null;
    }
}

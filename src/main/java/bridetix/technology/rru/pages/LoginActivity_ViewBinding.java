/*
 * Binds LoginActivity's widget fields by looking up each id under a source view and casting it to
 * the declared type, and routes debounced clicks on ivFinger to target.onViewClicked. The
 * constructor fills the fields and attaches the listener; unbind then clears every field and
 * removes that listener. An instance can be unbound only once.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Keeps the ivFinger view so that unbind can detach its click listener after the target's
     * fields have been cleared.
     */
    private View view7f0900ef;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole activity window, because the decor view is the root of everything the
        // activity shows.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // error names the quoted field.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'countryCode'", Spinner.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        // ivFinger is fetched once as a plain View, so the same reference serves both the cast
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.ivFinger, "field 'ivFinger' and method 'onViewClicked'");
        target.ivFinger = Utils.castView(view, R.id.ivFinger, "field 'ivFinger'", ImageView.class);
        view7f0900ef = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so onViewClicked
        // does not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
        target.passwordAgainZone = Utils.findRequiredViewAsType(source, R.id.passwordAgainZone, "field 'passwordAgainZone'", LinearLayout.class);
        target.etPhoneNumber2 = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber2, "field 'etPhoneNumber2'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUsername = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.countryCode = null;
        target.etPhoneNumber = null;
        target.ivFinger = null;
        target.tvForget = null;
        target.passwordAgainZone = null;
        target.etPhoneNumber2 = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f0900ef.setOnClickListener(null);
        view7f0900ef = null;
    }
}

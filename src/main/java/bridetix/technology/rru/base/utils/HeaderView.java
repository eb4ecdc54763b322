/*
 * A horizontal LinearLayout that builds its three children in code at construction: a hidden back
 * text, a title that takes the spare width, and a container on the right. Screens fill it through
 * setTitle, setLeft and setRightCustomView.
 */
package bridetix.technology.rru.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bridetix.technology.rru.R;

/**
 * The title bar the screens draw in place of an action bar: a back button on the left (shown once
 * setLeft gives it an action), the title, and a custom view on the right.
 */
public class HeaderView extends LinearLayout {
    private final TextView left;
    private final TextView title;
    private final FrameLayout right;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48dp is converted to pixels, and the int cast truncates any fraction.
        setMinimumHeight((int) Utils.dp2px(context, 48));
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        int white = ContextCompat.getColor(context, R.color.white);
        int padding = (int) Utils.dp2px(context, 12);

        left = new TextView(context);
        left.setText(R.string.text_back);
        left.setTextColor(white);
        left.setPadding(padding, padding, padding, padding);
        // GONE rather than INVISIBLE, so the title starts at the left edge until setLeft reveals
        // the button.
        left.setVisibility(GONE);
        addView(left);

        title = new TextView(context);
        title.setTextColor(white);
        title.setTextSize(18);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 gives the title whatever width the back text and right view leave.
        // With single line and end ellipsis, a long title is cut instead of pushing the right view
        // out.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        right = new FrameLayout(context);
        addView(right);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeft(View.OnClickListener listener) {
        left.setVisibility(VISIBLE);
        left.setOnClickListener(listener);
    }

    public void setRightCustomView(View view) {
        // The container is cleared first, so it holds at most one custom view and a second call
        // replaces the first.
        right.removeAllViews();
        right.addView(view);
    }
}

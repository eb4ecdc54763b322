/*
 * Opens a page in an in-app WebView, with the header title and the address taken from the starting
 * intent's extras and a header button that closes the screen.
 */
package bridetix.technology.rru.pages;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.utils.HeaderView;

/**
 * Shows the page at the URL extra under the TITLE extra. Links open in the same view.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * A caller puts the header text under TITLE and the page address under URL in the intent that
     * starts this screen.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        HeaderView header = findViewById(R.id.header);
        header.setTitle(getIntent().getStringExtra(TITLE));
        header.setLeft(v -> finish());

        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient, a link tap would be handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}

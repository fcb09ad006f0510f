/*
 * Shows the terms-of-use page in a WebView under a titled toolbar and keeps followed links inside
 * that same WebView. A Messengers instance obtained at creation is left when the activity is
 * destroyed.
 */
package prirevia.page.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import prirevia.page.base.BaseActivity;
import prirevia.util.def.ServerDef;

import fr.welralin.androidrtc.R;

import message.Messengers;

public class TermsOfUseActivity extends BaseActivity {

    private Context mCtx;
    private Messengers mMessengers;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
        setToolbarVisible(View.VISIBLE);
        setToolbarText("TermsOfUse");

        ButterKnife.bind(this);
        mCtx = this;
        // Kept so that onDestroy calls leave on the same instance it obtained here.
        mMessengers = Messengers.getInstance(mCtx);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ServerDef.getTermsURL());
        // The client is set after the first load starts; links tapped afterwards pass through
        // shouldOverrideUrlLoading.
        webView.setWebViewClient(new WebViewClientClass());
    }

    private class WebViewClientClass extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this WebView and returns true, so no outside browser is opened.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMessengers.leave();
        super.onDestroy();
    }
}

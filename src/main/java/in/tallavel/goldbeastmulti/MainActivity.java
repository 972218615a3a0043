/*
 * Shows a logo for six seconds while a WebView loads a fixed web portal behind it, then swaps the
 * logo for the page. Links followed inside the page are loaded into the same WebView by MyBrowser,
 * and a load error replaces the page with a bundled offline page. Back steps through the WebView's
 * history and, once none is left, asks before finishing the activity.
 */
package in.tallavel.goldbeastmulti;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class MainActivity extends AppCompatActivity {
    WebView gbweb;
    ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gbweb=findViewById(R.id.webviewMain);
        logo=findViewById(R.id.logo);
        WebSettings gbwebsettings=gbweb.getSettings();
        // JavaScript stays on for the portal, while the WebView keeps no form data or passwords.
        gbwebsettings.setJavaScriptEnabled(true);
        gbwebsettings.setSaveFormData(false);
        gbwebsettings.setSavePassword(false);
        // Loading starts right after this and is not delayed, so the page can load while hidden
        // and is ready when the 6000 ms timer reveals it.
        gbweb.setVisibility(View.GONE);
        logo.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logo.setVisibility(View.GONE);
                gbweb.setVisibility(View.VISIBLE);
            }
        }, 6000);
        gbweb.loadUrl("https://www.sample-portal.example/b2b/app/index.php");
        gbweb.setHorizontalScrollBarEnabled(false);
        gbweb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        gbweb.setWebViewClient(new MyBrowser());
    }

    @Override
    public void onBackPressed() {
        if (this.gbweb.canGoBack()) {
            this.gbweb.goBack();
        } else {
            // Ask for confirmation before closing the app
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit!")
                    .setMessage("Are you sure you want to close?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    })
                    .setNegativeButton("No", null)
                    .show();

        }
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            gbweb.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any reported error, whatever the failing URL, swaps the view to the offline asset
            // page.
            gbweb.loadUrl("file:///android_asset/noconnection.html");


        }

    }}

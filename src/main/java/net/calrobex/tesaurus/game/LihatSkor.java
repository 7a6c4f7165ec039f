/*
 * Shows the online score leaderboard in a WebView with JavaScript enabled, under a toolbar whose
 * back arrow closes the screen. MyBrowser swaps a progress bar and the WebView while pages load.
 * It also falls back to a bundled asset page when the main page fails, and decides which tapped
 * links stay inside the WebView. Links that don't match are handed to another app through an
 * ACTION_VIEW intent.
 */
package net.calrobex.tesaurus.game;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;

public class LihatSkor extends AppCompatActivity {
    String alamatserver, lihatskor;
    WebView view ;
    TextView teksku;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencarianweb);
        // arrow picks the back icon for the toolbar: the mirrored icon when RTL is on.
        trl = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = trl;

        if (SettingsClasse.supportRTL){
            forceRTLIfSupported();
            arrow = rtl;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The support bar must be set before getSupportActionBar is used for the up arrow below.
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        String title =getIntent().getStringExtra("title");
        setTitle(title);

        // The leaderboard page address is fixed in code rather than read from the Intent.
        lihatskor= "https://quiz-scores.example/game/tampilanku.php";

        view = (WebView) findViewById(R.id.webviewPencarianWeb);
        view.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so the first page load already gets the progress
        // swapping and the error fallback.
        view.setWebViewClient(new MyBrowser());
        view.loadUrl(lihatskor);
        String title2 =getIntent().getStringExtra("title");
        String nama =getIntent().getStringExtra("nama");
        String url =getIntent().getStringExtra("link");
        String skor =getIntent().getStringExtra("skor");

    }

    int trl ;
    int rtl;
    int arrow ;
    private void forceRTLIfSupported()
    {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Memeriksa menu
        switch (item.getItemId()) {
            // The up arrow closes the screen. action_search is consumed without doing anything.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                return true;
            // Any other item shows an error toast and then goes to the superclass handler.
            default:
                Toast.makeText(LihatSkor.this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
        }

        return super.onOptionsItemSelected(item);
    }


    private class MyBrowser extends WebViewClient {
        //error connectivitas
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // An HTTP error on the page itself, not on one of its resources, replaces the whole
            // page with the local asset.
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.isForMainFrame()) {
                view.loadUrl("file:///android_asset/tes.html");
            }

        }

        //untuk tanpa progress run run
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When loading ends, the progress bar is hidden and the WebView shown. onPageStarted
            // does the reverse, so the page stays hidden while it loads.
            LihatSkor.this.findViewById(R.id.progressBar123).setVisibility(View.GONE);
            LihatSkor.this.findViewById(R.id.webviewPencarianWeb).setVisibility(View.VISIBLE);

        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LihatSkor.this.findViewById(R.id.progressBar123).setVisibility(View.VISIBLE);
            LihatSkor.this.findViewById(R.id.webviewPencarianWeb).setVisibility(View.GONE);
        }
        //hanya untuk pembukaan tambahan link
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only URLs containing this text load inside the WebView. A link to any other site
            // opens in an external app. Returning true in both branches tells the WebView the app
            // handled the navigation itself.
            String bukagoogle = "g.com";

            if (url.contains(bukagoogle))
            {view.loadUrl(url); }
            else {               // otherwise allow the OS to handle it
                // If no installed app can handle the URI, startActivity throws
                // ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
            return true;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("error code", " "+errorCode);
            // Only a failed host lookup, such as when there is no network, loads the local
            // fallback page. Other error codes are only logged.
            if(errorCode==ERROR_HOST_LOOKUP){
                view.loadUrl("file:///android_asset/tes.html");
            }
        }
    }
}

/*
 * Shows a score-upload page in a WebView and adds a menu path to the leaderboard. onCreate builds
 * the request URL from the intent extras "nama", "skor", "link" and "level", then loads it with
 * JavaScript enabled. The inner MyBrowser client swaps a progress bar and the WebView while pages
 * load. It also sends outside links to other apps and replaces the page with a bundled error page
 * on some failures. The RTL setting both mirrors the window and picks the matching back arrow.
 */
package net.calrobex.tesaurus.game;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;

public class WebserverSkor extends AppCompatActivity {


    WebView view;
    String alamatserver;
    TextView teksku;
    Menu menu;
    int arrow;
    int rtl;
    int trl;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencarianweb);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getIntent().getStringExtra("title"));

        // The left-to-right arrow is the default. When SettingsClasse.supportRTL is set, the
        // window's layout direction is flipped first and the mirrored arrow replaces it before the
        // indicator is applied.
        trl = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow=trl;
        if(SettingsClasse.supportRTL){
            forceRTLIfSupported();
            arrow=rtl;
        }
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        // Each extra is percent-encoded with Uri.encode before being joined into the query, so a
        // value such as "a b&c" becomes a%20b%26c and cannot split into extra query parameters.
        alamatserver="https://gameserver.example/game/tambah.php?nama="+
                Uri.encode(getIntent().getStringExtra("nama"))+
                "&skor="+Uri.encode(getIntent().getStringExtra("skor"))+
                "&url="+Uri.encode(getIntent().getStringExtra("link"))+
                "&level="+Uri.encode(getIntent().getStringExtra("level"))
        ;
        view=findViewById(R.id.webviewPencarianWeb);
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The client is installed before loadUrl so the first page's start and finish callbacks
        // already drive the progress bar.
        view.setWebViewClient(new MyBrowser());
        view.loadUrl(alamatserver);

    }

    private void forceRTLIfSupported()
    {
        // Mirrors the whole window, toolbar included.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu=menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.game_uploadskormenu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow just closes this screen.
            case android.R.id.home:
                finish();
                return true;
            // Opens LihatSkor titled "Leaderboard" and finishes this activity, so going back from
            // the leaderboard does not land on this page again.
            case R.id.leaderBoardmenu:
                Intent i = new Intent(getApplicationContext(), LihatSkor.class);
                i.putExtra("title", "Leaderboard");
                startActivityForResult(i, 1);
                finish();
                return true;

            // The search item is consumed without doing anything.
            case R.id.action_search:
                return true;
        }

        // Only items not matched above reach this long toast, after which the default handling
        // still runs.
        Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();

        return super.onOptionsItemSelected(item);
    }
    private class MyBrowser extends WebViewClient {

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // An HTTP error status on the page itself, not on one of its resources, replaces the
            // content with the bundled error page.
            if (request.isForMainFrame()) {
                view.loadUrl("file:///android_asset/errorkoneksi.html");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page is hidden while loading and revealed here; onPageStarted below does the
            // reverse, so each navigation shows the spinner until it completes.
            findViewById(R.id.progressBar123).setVisibility(View.GONE);
            findViewById(R.id.webviewPencarianWeb).setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            findViewById(R.id.progressBar123).setVisibility(View.VISIBLE);
            findViewById(R.id.webviewPencarianWeb).setVisibility(View.GONE);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so the WebView never follows a link by itself. A URL
            // containing "google.com" anywhere is reloaded in this view, and every other URL goes
            // to an ACTION_VIEW intent for another app.
            if (!url.contains("google.com")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebserverSkor.this.startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("error code", " " + errorCode);

            // Only a failed host lookup swaps in the bundled error page; every other error code is
            // just logged.
            if(errorCode==WebViewClient.ERROR_HOST_LOOKUP){
                view.loadUrl("file:///android_asset/errorkoneksi.html");
            }
        }


    }
}

/*
 * Shows a fixed table of common lab reference values in a WebView, sized with a font value read
 * from the app's SQLite database, and can read that table aloud. onCreate does all setup in order:
 * the toolbar and its back arrow (mirrored when RTL is enabled), the font lookup, the assembly of
 * the HTML page, and the text-to-speech engine. The options menu then drives speech through the
 * shared txtToSuara and menu fields, toggling the play and stop items, and onDestroy releases the
 * engine. An inner WebViewClient swaps a progress bar with the page while it loads and sends
 * host-lookup failures and main-frame HTTP errors to a bundled error page.
 */
package net.calrobex.tesaurus.translate;

import android.app.ActionBar;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;
import net.calrobex.tesaurus.config.TentangAplikasi;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

public class NormalBody extends AppCompatActivity {
    /**
     * isikonten holds the HTML body that is used both by the page and by speech; ukuranfont holds
     * the CSS font size read from the database.
     */
    String isikonten,ukuranfont,alamatserver;
    WebView view;
    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can flip the play and stop items; it
     * stays null until the menu has been created.
     */
    Menu menu;
    DataBaseHelper helper;
    SQLiteDatabase mDatabase;
    ActionBar actionBar;
    TextToSpeech txtToSuara;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    TextView teksku;
    /**
     * Drawable ids for the two back-arrow directions; arrow holds the one chosen in onCreate.
     */
    int trl,rtl,arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengertian);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Intent intent = getIntent();
        String judul = intent.getStringExtra("title");
        setTitle(judul);

        DataBaseHelper.setmDatabase(NormalBody.this);
        mAdView = (AdView) findViewById(R.id.adView);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");



        helper=new DataBaseHelper(this);
        mDatabase=helper.getWritableDatabase();
        // Takes the second column (index 1) of the first row in the font table as the font size.
        // The table must hold at least one row: on an empty table moveToFirst returns false and
        // getString throws.
        String query="select * from "+"font";
        Cursor cursor=mDatabase.rawQuery(query
                ,null);
        cursor.moveToFirst();
        ukuranfont=cursor.getString(1);
        cursor.close();
        // The value is already copied into ukuranfont, and the database is not used again in this
        // screen.
        helper.close();

        trl=R.drawable.ic_arrow_back;
        rtl=R.drawable.ic_arrow_back_rtl;
        //ini adalah icon pada toolbar aplikasi
        arrow=trl;
        // When RTL support is on, the whole window is mirrored and the rtl arrow drawable is used
        // so the icon matches the mirrored layout.
        if(SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            //ini adalah icon pada toolbar aplikasi
            arrow=rtl;
        }
        // Applied only after the direction check, so the indicator reflects the final choice.
        getSupportActionBar().setHomeAsUpIndicator(arrow);



        view=(WebView)findViewById(R.id.webView1);
        view.getSettings().setJavaScriptEnabled(true);
        // The client is attached before the page is loaded so that its onPageStarted and
        // onPageFinished callbacks fire for this first load.
        view.setWebViewClient(new MyBrowser());

        // The stored value is inserted as is into the CSS, so it must carry its own unit; a stored
        // value such as 18px yields font-size:18px on the body.
        String ukurankustom = "<body style='padding-bottom:20px;  font-size:"+ukuranfont+";  line-height:1.6em;'>";





        // Fixed markup in which each entry is a grey header div followed by a paragraph or a
        // male/female list. The same string is also passed to speech, so any change here also
        // changes what is spoken.
        isikonten="<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Blood pressure (mmHg) :</strong></div>\n" +
                "\n" +
                "<p>Stystolic 120 / Diastolic 80.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Glucose, Plasma :</strong></div>\n" +
                "\n" +
                "<p>70 - 110 mg/dl.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Hemogoblin (g/dl) </strong>:</div>\n" +
                "\n" +
                "<ul>\n" +
                "\t<li>Male : 13.5 - 16.5</li>\n" +
                "\t<li>Female : 12 - 15</li>\n" +
                "</ul>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>WBC (White Blood Cells, leukocytes) :</strong></div>\n" +
                "\n" +
                "<p>4.5 -&nbsp; 11.0 x10<sup>3</sup> / mm<sup>3</sup></p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>RBC (Red Blood Cell Count) :</strong></div>\n" +
                "\n" +
                "<ul>\n" +
                "\t<li>Male : 4.4 - 5.8 x 10<sup>6</sup>/&nbsp;&micro;L<sup>3</sup></li>\n" +
                "\t<li>Female : 3.9&nbsp;- 5.2&nbsp;x 10<sup>6</sup>/&nbsp;&micro;L<sup>3</sup></li>\n" +
                "</ul>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Hematocrit (%) :</strong></div>\n" +
                "\n" +
                "<ul>\n" +
                "\t<li>Male : 41 - 50</li>\n" +
                "\t<li>Female : 36 - 44</li>\n" +
                "</ul>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Platelet Count :</strong></div>\n" +
                "\n" +
                "<p>100,000 to 450,000.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Iron (mcg/dl) :</strong></div>\n" +
                "\n" +
                "<p>65 - 150</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Direct Bilirubin :</strong></div>\n" +
                "\n" +
                "<p>0.0 - 0.4 mg/dl.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Total Bilirubin :</strong></div>\n" +
                "\n" +
                "<p>0.0 - 1.0 mg/dl.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Calcium in Serum </strong>:</div>\n" +
                "\n" +
                "<p>8.5 - 10.5 mg/dl.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Vitamin D3 :</strong></div>\n" +
                "\n" +
                "<p>20 - 100 ng/ml.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Total Cholesterol :</strong></div>\n" +
                "\n" +
                "<p>239 mg/dL.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Cholesterol, HDL :</strong></div>\n" +
                "\n" +
                "<p>&gt; 60 mg/dL.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Total Testosterone :</strong></div>\n" +
                "\n" +
                "<ul>\n" +
                "\t<li>Male : 270 - 1070 ng/dl.</li>\n" +
                "\t<li>Female : 6 - 86 ng/dl.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Creatine kinase :&nbsp;</strong></div>\n" +
                "\n" +
                "<ul>\n" +
                "\t<li>Male : 60 - 400 units/liter.</li>\n" +
                "\t<li>Female : 40 - 150 units/liter.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Sperm Count :</strong></div>\n" +
                "\n" +
                "<p>20 million to over 200 milion.</p>\n" +
                "\n" +
                "<div style=\"background:#eeeeee; border:1px solid #cccccc; padding:5px 10px\"><strong>Semen Volume :</strong></div>\n" +
                "\n" +
                "<p>greater than 2 milliliters.</p>\n";


        // The asset base URL makes any relative URL in the page resolve to files bundled with the
        // app; the null last argument leaves the history URL unset.
        view.loadDataWithBaseURL("file:///android_asset/",
                "<html >" +
                        "<head>" +
                        "<meta name='viewport' content='width=device-width, user-scalable=no' >" +
                        "<style>hr.style-two {\n" +
                        "    border: 0;\n" +
                        "    height: 1px;\n" +
                        "    background-image: linear-gradient(to right, rgba(0, 0, 0, 0), rgba(0, 0, 0, 0.75), rgba(0, 0, 0, 0));\n" +
                        "}</style>" +
                        " </head>"+ukurankustom+"<br/><br/>" +
                        "<center><h3>Common Lab Normal Body Values</h3></center>" +
                        "<hr class='style-two'> "

                        +isikonten+

                        "<br/>" +
                        "</body></html>", "text/html","UTF-8", null);
        //kode suara text to speech
        txtToSuara=new TextToSpeech(NormalBody.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // Any status other than ERROR counts as ready, and the speech language is then set
                // to English; on ERROR only a toast is shown.
                if(i!= TextToSpeech.ERROR) {
                    txtToSuara.setLanguage(Locale.ENGLISH);
                }else
                {
                    Toast.makeText(getApplicationContext(),"Error Sound! please install google text-to-speech app!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Sets the layout direction on the decor view, so every view in the window is laid out right
     * to left.
     */
    private void forceRTLIfSupported()
    {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
    /**
     * Loads an interstitial asynchronously using the ad unit id from the intersitial_ad_home
     * string; the callback handles only a successful load, so a failure leaves mInterstitialAd
     * unchanged.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        InterstitialAd.load(this,getString(R.string.intersitial_ad_home), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("InterstitialAd", "onAdLoaded");
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored for the speech items, which are looked up by id when the user presses play or
        // stop.
        this.menu=menu;
        getMenuInflater().inflate(R.menu.normalbody, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // finish does not end the activity at once, so the following stop call still runs and
            // silences any speech that is playing.
            case android.R.id.home:
                finish();
                txtToSuara.stop();
                return true;
            // The search item is consumed without doing anything.
            case R.id.action_search:
                return true;
            case R.id.suara_play:
                // Html.fromHtml parses the markup, and String.valueOf turns the result into plain
                // text with the tags removed, so only the words are spoken, after a spoken title.
                Spanned substitute = Html.fromHtml("Common Lab Normal Body Values. "+isikonten);

                // QUEUE_FLUSH drops any speech still queued, so pressing play again restarts from
                // the title instead of repeating after the current text.
                txtToSuara.speak(String.valueOf(substitute),TextToSpeech.QUEUE_FLUSH,null,null);
                menu.findItem(R.id.suara_stop).setVisible(true);
                menu.findItem(R.id.suara_play).setVisible(false);
                // Breaks out to the final return true, which marks the item as handled like the
                // other cases.
                break;

            case R.id.suara_stop:
                menu.findItem(R.id.suara_stop).setVisible(false);
                menu.findItem(R.id.suara_play).setVisible(true);
                txtToSuara.stop();
                return true;
            // Opens the information screen under a localized title and stops speech so it does not
            // keep playing behind that screen.
            case R.id.Informasi:
                startActivity(new Intent(this, TentangAplikasi.class)
                        .putExtra("title", getString(R.string.information)));
                txtToSuara.stop();
                return true;
            // Items not matched above show an error toast and are then passed to the superclass.
            default:
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Does the same as the toolbar home button: closes the screen and stops speech.
        finish();
        txtToSuara.stop();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection along with the screen.
        txtToSuara.shutdown();
        super.onDestroy();
    }

    /**
     * Handles page events for the WebView, toggling the loading indicator and redirecting failed
     * loads to a bundled page.
     */
    private class MyBrowser extends WebViewClient {

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // An HTTP error on the page itself, not on one of its resources, replaces the whole
            // page with the bundled error page.
            if (request.isForMainFrame()) {
                view.loadUrl("file:///android_asset/errorkoneksi.html");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once loading ends, the progress bar is hidden and the page is shown, undoing what
            // onPageStarted did.
            findViewById(R.id.progressBar123).setVisibility(View.GONE);
            findViewById(R.id.webView1).setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            super.onPageStarted(view, url, favicon);
            // Hides the WebView during each load, including the error-page loads started from the
            // error callbacks.
            findViewById(R.id.progressBar123).setVisibility(View.VISIBLE);
            findViewById(R.id.webView1).setVisibility(View.GONE);

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links whose text contains google.com stay in this WebView; any other link goes to an
            // ACTION_VIEW intent, so the system opens it in another app. Returning true in both
            // cases means the WebView never loads the URL by itself.
            if(!url.contains("google.com")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }else{
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("error code"," "+errorCode);
            // Only a failed host lookup, such as having no network, swaps in the error page; other
            // error codes are just logged.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {

                view.loadUrl("file:///android_asset/errorkoneksi.html");

            }
        }

    }
}

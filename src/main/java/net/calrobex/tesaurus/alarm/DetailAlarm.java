/*
 * Shows one tesaurus word, picked by the "id" intent extra, as a styled HTML page in a WebView,
 * with a banner ad, an interstitial shown on back, a favorite toggle and text-to-speech. onCreate
 * reads settings from row 1 of the font table and the word row, then keeps the title, description
 * and category in fields. Those fields feed both the HTML page and htmlku, the plain text used for
 * speech and sharing. onCreate must run before onCreateOptionsMenu, because the menu reads
 * favoriteku and mDBHelper. The menu, the favorite flag and the speech engine are shared by the
 * menu handlers, onBackPressed and onDestroy.
 */
package net.calrobex.tesaurus.alarm;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

import net.calrobex.tesaurus.Awalnya;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;
import net.calrobex.tesaurus.config.TentangAplikasi;
import net.calrobex.tesaurus.config.admob;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

public class DetailAlarm extends AppCompatActivity {

    String ukuranfont;
    String favoriteku;
    String suara;
    String salin;
    String artinya;
    String icon;
    String judulnya;
    String uraian;

    /**
     * Tag-stripped " | title | Description : text" string, spoken by the play item and appended to
     * the share text.
     */
    Spanned htmlku;
    WebView browser;

    SQLiteDatabase mDatabase;
    private DataBaseHelper mDBHelper;
    DataBaseHelper helper;

    Toolbar toolbar;
    MenuItem Tombol_favorit;
    MenuItem Tombol_suara;
    MenuItem Tombol_stop;

    int kategori;

    // variable supaya trl / rtl native
    ActionBar actionBar;
    /**
     * Drawable ids for the up indicator; arrow takes one of them depending on the RTL setting.
     */
    int trl;
    int rtl;
    int arrow;

    /**
     * Tracks whether idku is bookmarked, so the favorite item knows whether to add or delete.
     */
    boolean favorite = false;
    int id_categori;
    ClipboardManager Clipboardku;
    ClipData Clipdataku;
    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can swap the favorite icon later.
     */
    Menu menu;

    //ads
    LinearLayout Adviewfb;
    AdView mAdView;
    int idku;
    /**
     * Stays null until a load callback succeeds, and onBackPressed checks for that before showing.
     */
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    String family;
    String penyakit;
    String namalokal;
    String namalatin;
    String pemanfaatan;
    String komposisi;
    /* TextToSpeech Variable */
    TextToSpeech txtToSuara;
    // button detail page
    Button btrating;
    Button btsalin;
    Button btshare;
    Button btsuaraStop;
    // bg button vector
    VectorDrawableCompat bgTombolShare;
    VectorDrawableCompat bgTombolSuara;
    VectorDrawableCompat bgTombolSuaraStop;
    VectorDrawableCompat bgTombolSalin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // change icon
        trl = R.drawable.ic_clear; //<- supaya trl
        rtl = R.drawable.ic_clear; //<- supaya rtl

        // cek setting
        arrow = trl;
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }

        setContentView(R.layout.activity_details);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        setTitle(getIntent().getStringExtra("title"));

        //ads
        mAdView = findViewById(R.id.adView3);
        // The same extras are rebuilt in requestNewInterstitial, so the banner and the
        // interstitials are requested with the same content-rating value.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mAdView.loadAd(adRequest);
        mDBHelper = new DataBaseHelper(this);
        mDatabase = mDBHelper.getWritableDatabase();

        setTitle(getIntent().getStringExtra("title"));

        // The id goes into the SQL as an int. A row with this id and a font row with id 1 must
        // exist, because neither cursor's moveToFirst result is checked.
        idku = getIntent().getIntExtra("id", 0);
        String Query = "select * from tesaurus where id=" + idku;
        Cursor cursor = mDatabase.rawQuery(Query, null);
        //pengaturan context menu
        Cursor font = mDatabase.rawQuery("select * from font where id=1", null);
        font.moveToFirst();

        // Columns 1, 4, 6 and 7 of the font row hold the size, favorite, sound and copy settings
        // as strings.
        ukuranfont = font.getString(1);
        favoriteku = font.getString(4);
        suara = font.getString(6);
        salin = font.getString(7);

        cursor.moveToFirst();
        // Word row layout assumed here: 0 id, 1 icon, 2 title, 3 description, 4 category.
        icon = cursor.getString(1);
        judulnya = cursor.getString(2);
        uraian = cursor.getString(3);
        id_categori = (cursor.getInt(4));
        // Both cursors are closed here, but mDatabase stays open for the rest of the activity.
        cursor.close();
        font.close();

        // Html.fromHtml drops the markup. For example, title "Aorta" with description "<b>Main
        // artery</b>" gives " | Aorta | Description : Main artery".
        htmlku = Html.fromHtml(" | " + judulnya + " | Description : " + uraian);
        browser = (WebView) findViewById(R.id.webView1);
        // Cara Supaya web text muncul semua
        browser.getSettings().setJavaScriptEnabled(true);
        // Together with overview mode and a wide viewport, this fits the page text to the screen
        // width.
        browser.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);

        // fix open web page
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("googles.com")) {
                    view.loadUrl(url);
                } else {
                    // do your handling codes here, which url is the requested url
                    // probably you need to open that url rather than redirect:
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }

                return true; // then it is not handled by default action
            }
        });


        //init intersitial ads detail
        InterstitialAd.load(this, getString(R.string.intersitial_ad_details), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("InterstitialAd", "onAdLoaded");

            }

        });
        requestNewInterstitial();

        Clipboardku = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


        // The page is built as one string; the relative 'gaya.css' link resolves against the asset
        // base URL passed at load time.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("<html><head><meta name='viewport' content='width=device-width, user-scalable=no' ><link href='gaya.css' rel='stylesheet' type='text/css'><style> hr.style-two {\n" +
                "    border: 0;\n" +
                "    height: 1px;\n" +
                "    background-image: linear-gradient(to right, rgba(0, 0, 0, 0), rgba(0, 0, 0, 0.75), rgba(0, 0, 0, 0));\n" +
                "}</style> </head>");
        stringBuilder.append("<body style='padding-bottom:20px; font-size:17px; background : transparent;  line-height:1.6em;'>");

        stringBuilder.append("<center><h1>");
        stringBuilder.append(judulnya);
        stringBuilder.append("</h1><hr class='style-two'>");
        stringBuilder.append("</center>");

        // Skipped when the description is null or empty.
        if (!TextUtils.isEmpty(uraian)) {
            stringBuilder.append("<h3>Description : </h3>");
            stringBuilder.append(uraian);
            stringBuilder.append("<br/>");
        }
        // The category block is also gated on the description, not on id_categori. Values 1 and 2
        // get their own labels, and any other value, 0 included, shows the instruments label; for
        // example, 3 gives "Medical & Surgical Instruments".
        if (!TextUtils.isEmpty(uraian)) {
            stringBuilder.append("<h3>Category : </h3>");
            if (id_categori == 1) {
                stringBuilder.append("Medical Terms");
            } else if (id_categori == 2) {
                stringBuilder.append("Medical Abbreviations");
            } else {
                stringBuilder.append("Medical & Surgical Instruments");
            }
            stringBuilder.append("<br/>");
        }

        stringBuilder.append("<br/><br/><br/><br/>");
        stringBuilder.append("</body></html>");

        String html = stringBuilder.toString();
        browser.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);

        /**
         * Inisialisasi Text To Speech
         * Untuk dikonversi ketika menekan tombol suara
         */

        txtToSuara = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    txtToSuara.setLanguage(Locale.ENGLISH);
                } else {
                    Toast.makeText(getApplicationContext(), "Aduh Error! Androidmu kurang canggih!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Replaces the adRequest field with a fresh request. Only a successful load stores the ad, so
     * after a failed load mInterstitialAd keeps its previous value.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        InterstitialAd.load(this, getString(R.string.intersitial_ad_details), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("InterstitialAd", "onAdLoaded");
            }

        });
    }

    /**
     * Sends plain text through a chooser: the app description, a store link built from this
     * package name, and the tag-stripped word text.
     */
    private void shareajalah() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");

        String shareBodys = getString(R.string.app_desc) + " download : \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n" + htmlku;
        String shareSub = "Download App";
        i.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        i.putExtra(Intent.EXTRA_TEXT, shareBodys + htmlku);
        startActivity(Intent.createChooser(i, "Share Via"));
    }

    /**
     * RLT
     */
    private void forceRTLIfSupported() {

        // Setting the direction on the decor view mirrors the whole window.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // menu.getItem(0) is treated as the favorite item here and in onOptionsItemSelected, so
        // that item must stay first in R.menu.details.
        this.menu = menu;


        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.details, menu);

        // Untuk memanggil menu dan nyalain untuk otomatis persetting
        Tombol_suara = menu.findItem(R.id.suara_play);
        Tombol_stop = menu.findItem(R.id.suara_stop);

        // The favorite item is turned on only when the font row's favorite setting contains
        // "Active"; otherwise it keeps its visibility from the menu XML.
        if (favoriteku.contains("Active")) {
            menu.findItem(R.id.action_Favorite).setVisible(true);
        }
        // Marked as a favorite when either the caller passed favorite=true or the database already
        // lists idku.
        if (getIntent().getBooleanExtra("favorite", false) ||
                mDBHelper.getFavoritesItemsByItemId(idku)) {
            favorite = true;
            VectorDrawableCompat d = VectorDrawableCompat.create(this.getResources(), R.drawable.ic_favorite_checked, this.getTheme());
            menu.getItem(0).setIcon(d);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // The flag, icon and toast change only when the first add or delete call returns true,
            // so a failed write leaves the state untouched. The matching article-table call runs
            // only in that case.
            case R.id.action_Favorite:
                if (!favorite) {
                    if (mDBHelper.addFavoriteitem(idku)) {
                        mDBHelper.addFavoriteitemArtikel(idku);
                        favorite = true;
                        VectorDrawableCompat d = VectorDrawableCompat.create(this.getResources(), R.drawable.ic_favorite_checked, this.getTheme());
                        menu.getItem(0).setIcon(d);
                        Toast.makeText(this, "Add Bookmark!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (mDBHelper.deleteFavoriteitem(idku)) {
                        mDBHelper.deleteFavoriteitemArtikel(idku);
                        favorite = false;
                        VectorDrawableCompat d = VectorDrawableCompat.create(this.getResources(), R.drawable.ic_favorite, this.getTheme());
                        menu.getItem(0).setIcon(d);
                        Toast.makeText(this, "Dihapus dari Bookmark", Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            case R.id.suara_play:
                // QUEUE_FLUSH drops any speech still queued. The play and stop items are swapped
                // so that only one of them shows.
                txtToSuara.speak(String.valueOf(htmlku), TextToSpeech.QUEUE_FLUSH, null, null);
                Tombol_stop.setVisible(true);
                Tombol_suara.setVisible(false);

                return true;

            // Restores the play item and cuts off speech mid-sentence.
            case R.id.suara_stop:
                Tombol_stop.setVisible(false);
                Tombol_suara.setVisible(true);
                txtToSuara.stop();
                return true;


            case R.id.Informasi:
                Intent offt = new Intent(this, TentangAplikasi.class);
                offt.putExtra("title", "Informasi");
                startActivity(offt);
                // Speech is stopped after the info screen is started, so the word is not read over
                // it.
                txtToSuara.stop();
                return true;
            // Any unhandled item shows the error toast before falling back to the default
            // handling.
            default:
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }


    }

    @Override
    public void onBackPressed() {
        // Closes this screen and opens Awalnya instead of returning to whatever launched it,
        // stopping speech on the way.
        finish();
        txtToSuara.stop();
        startActivity(new Intent(this, Awalnya.class));
        // Counts back presses in admob.mCount. When it equals Awalnya.IklanIntertisialAksi, a
        // loaded interstitial is shown and the count resets to 0, then it is incremented. With a
        // threshold of 3, count 3 shows the ad and becomes 1, so the next two presses pass before
        // the next ad. mRiyawat only ever grows.
        if (admob.mCount == Awalnya.IklanIntertisialAksi) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
            admob.mCount = 0;
        }
        admob.mCount++;
        admob.mRiyawat++;

    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection along with the screen.
        txtToSuara.shutdown();
        super.onDestroy();
    }

}

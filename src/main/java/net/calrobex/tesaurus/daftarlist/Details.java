/*
 * Shows one thesaurus entry as generated HTML in a WebView, and lets the user step to the
 * previous, next or a random entry. Each step relaunches this same activity with a new "id" extra
 * and finishes the current one. onCreate reads the entry row and one settings row from the
 * database, logs the visit, builds the page, and starts the ads and a text-to-speech engine. The
 * menu then works on state set there: htmlku feeds share, copy and speech, and favorite plus id
 * drive favorite add and remove. txtToSuara is created in onCreate, stopped by menu and back, and
 * shut down in onDestroy.
 */
package net.calrobex.tesaurus.daftarlist;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Locale;

import net.calrobex.tesaurus.MainMenuSamping;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.admob;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;
import net.calrobex.tesaurus.config.SettingsClasse;

public class Details extends AppCompatActivity {

    LinearLayout Adviewfb;
    private DataBaseHelper mDBHelper;
    SQLiteDatabase mDatabase;
    WebView browser;
    Button btshare, btrating, btsalin, btsuaraStop;
    /**
     * Drawable id for the up indicator; trl and rtl both hold R.drawable.ic_clear, so arrow is the
     * same whether or not RTL support is on.
     */
    int arrow;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    AdView mAdView;
    private static final String TAG = "InterstitialAd";
    DataBaseHelper helper;
    Toolbar toolbar;
    String judulnya, uraian;
    ActionBar actionBar;
    int id;
    MenuItem Tombol_favorit, Tombol_suara, Tombol_stop;
    Menu menu;
    VectorDrawableCompat bgTombolShare, bgTombolSuara, bgTombolSuaraStop, bgTombolSalin;
    TextToSpeech txtToSuara;
    ClipData Clipdataku;
    ClipboardManager Clipboardku;
    /**
     * Whether the current entry is a favorite; set in onCreateOptionsMenu and flipped in
     * onOptionsItemSelected only after the database call succeeds.
     */
    boolean favorite = false;
    String favoriteku, ukuranfont, icon, antonim, kelas,namalatin,noharokah,nomor,family,salin, artinya, suara;
    int id_categori, rtl, trl,kategori;
    /**
     * Title and description joined with " | " and parsed from HTML; its text is what share, copy
     * and speech use.
     */
    Spanned htmlku;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trl = R.drawable.ic_clear;
        rtl = R.drawable.ic_clear;
        arrow = trl;
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }

        setContentView(R.layout.activity_details);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        mAdView = findViewById(R.id.adView3);
        Bundle extras = new Bundle();
        // Network extras passed through AdMobAdapter to limit ad content; requestNewInterstitial
        // builds an identical request.
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mAdView.loadAd(adRequest);

        mDBHelper = new DataBaseHelper(this);
        mDatabase = mDBHelper.getWritableDatabase();

        //setup that connect data
        id = getIntent().getIntExtra("id",0);
        // id comes from the "id" extra and is 0 when the extra is absent; being an int, it adds
        // only digits to the SQL text.
        final String teksquery = "select * from tesaurus where id="+ id;
        Cursor DataCursor = mDatabase.rawQuery(teksquery, null);
        final String setfontquery = "select * from font where id=1";
        Cursor Fontcursor = mDatabase.rawQuery(setfontquery, null);
        // Expects a font row with id 1. Values are read by column position, so changing the
        // table's column order would shift font size, favorite flag and the other settings.
        Fontcursor.moveToFirst();
        ukuranfont = Fontcursor.getString(1);
        favoriteku = Fontcursor.getString(4);
        suara = Fontcursor.getString(6);
        salin = Fontcursor.getString(7);

        //data all fatch latest to code android
        DataCursor.moveToFirst();
        icon = DataCursor.getString(1);
        judulnya = DataCursor.getString(2);
        uraian = DataCursor.getString(4);
        id_categori = DataCursor.getInt(5);
        antonim = DataCursor.getString(8);
        kelas = DataCursor.getString(9);
        nomor = DataCursor.getString(10);
        DataCursor.close();
        Fontcursor.close();
        setTitle(judulnya);



        // Add as Recently Visited
        mDBHelper.addRiawayatItem(id,admob.mRiyawat,judulnya);
        // fromHtml turns markup into styled text; for example, title "baik" with description
        // "<i>bagus</i>" becomes the text "baik | bagus", with "bagus" italic.
        htmlku= Html.fromHtml(judulnya+" | "+uraian);

        String mimeType = "text/html";
        String encoding = "UTF-8";

        //open link web in Another default browser
        browser = findViewById(R.id.webView1);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        // Returning true stops the WebView's own handling. A URL containing "googles.com" is
        // loaded in place with loadUrl; any other URL is handed to another app via ACTION_VIEW.
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.contains("googles.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Iklan pada halaman Details
        InterstitialAd.load(this,getString(R.string.intersitial_ad_details), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                });
        requestNewInterstitial();

        // copy paste
        Clipboardku = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //Navigasi //next prev
        int id_acak = (int) (Math.random() * 21175);
        BottomNavigationView navigasi_details = findViewById(R.id.bottom_navigation);
        // Highlights the item that led here: 10 for previous, 30 for next, and anything else,
        // including 20 for random or a missing extra, for the middle item. The listener is
        // attached afterwards, so this selection starts no navigation.
        int Pilihan = getIntent().getIntExtra("pilihan",0);
        if (Pilihan == 10){
            navigasi_details.setSelectedItemId(R.id.navigation_satu);
        } else if (Pilihan == 30){
            navigasi_details.setSelectedItemId(R.id.navigation_tiga);
        } else {
            navigasi_details.setSelectedItemId(R.id.navigation_dua);
        }

        navigasi_details.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_satu:
                    // At id 0 there is no previous entry: the item is disabled and the break
                    // leaves the switch without relaunching.
                    if (id == 0) {
                        item.setEnabled(false);
                        Toast.makeText(this, "End", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // Opens a fresh copy of this activity for id-1 and finishes this one, so
                        // stepping through entries does not grow the back stack.
                        Intent Kembali = new Intent(Details.this, Details.class);
                        Kembali.putExtra("id", id -1);
                        Kembali.putExtra("pilihan", 10);
                        startActivity(Kembali);
                        finish();
                        admob.mRiyawat++;
                        Toast.makeText(this, "Sebelumnya", Toast.LENGTH_SHORT).show();

                    }

                    break;
                case R.id.navigation_dua:
                    Intent acak = new Intent(Details.this, Details.class);
                    acak.putExtra("id", id_acak);
                    acak.putExtra("pilihan", 20);
                    startActivity(acak);
                    finish();
                    admob.mRiyawat++;
                    Toast.makeText(this, "random", Toast.LENGTH_SHORT).show();

                    break;
                case R.id.navigation_tiga:
                    // Next is disabled only when id exceeds 21176; at id 21176 it still opens
                    // 21177.
                    if (id > 21176) {
                        item.setEnabled(false);
                        Toast.makeText(this,"End", Toast.LENGTH_SHORT).show();

                    } else {
                        Intent Lanjut = new Intent(this, Details.class);
                        Lanjut.putExtra("id", id +1);
                        Lanjut.putExtra("pilihan", 30);
                        startActivity(Lanjut);
                        finish();
                        admob.mRiyawat++;
                        Toast.makeText(this, "Selanjutnya", Toast.LENGTH_SHORT).show();

                    }
                    break;

            }
            // Returning true marks the tapped item as selected.
            return true;
        });
        String Headtag = "<html>";
        Headtag += "<head><meta name='viewport' content='width=device-width, user-scalable=no' ><link href='gaya.css' rel='stylesheet' type='text/css'>" +
                "<style> hr.style-two {\n" +
                "    border: 0;\n" +
                "    height: 1px;\n" +
                "    background-image: linear-gradient(to right, rgba(0, 0, 0, 0), rgba(0, 0, 0, 0.75), rgba(0, 0, 0, 0));\n" +
                "}" +
                "</style> " +
                "</head>";
        // ukuranfont is inserted as-is into the CSS font-size, so the stored value must be valid
        // CSS for that property.
        String bodytag = "<body style='padding-bottom:20px; font-size:"+ ukuranfont +"; background : transparent;  line-height:1.6em;'>";
        String endbody = "</body></html>";


        String isi = bodytag;

//Bagian Isi
        if (id_categori<27) { // Jika Kosakata
            isi += "<h3>Kosakata : </h3>";
            isi += "<h2>" + judulnya + "</h2>";
            if (!TextUtils.isEmpty(kelas)) {
                isi += "<h3>Kelas : </h3>";
                // Turns a class code into a colored label; a code not listed here is printed
                // unchanged.
                if(kelas.equals("a")){
                    kelas="<span style=\"color: #ff0000;\"><em>a (adjektiva)</em></span> - Kata Sifat";
                }else if(kelas.equals("adv")){
                    kelas="<span style=\"color: #ff0000;\"><em>adv (adverbia)</em></span> - Kata Keterangan";
                }else if(kelas.equals("n")){
                    kelas="<span style=\"color: #ff0000;\"><em>n (nomina)</em></span> - Kata Benda";
                }else if(kelas.equals("p")){
                    kelas="<span style=\"color: #ff0000;\"><em>p (partikel)</em></span> - Kata Tugas";
                }else if(kelas.equals("pron")){
                    kelas="<span style=\"color: #ff0000;\"><em>pron (pronomina)</em></span> - Kata Ganti";
                }else if(kelas.equals("v")){
                    kelas="<span style=\"color: #ff0000;\"><em>v (verba)</em></span> - Kata Kerja";
                }
                isi += "<p>"+kelas+"</p>";
            }

            if (!TextUtils.isEmpty(uraian)) {
                isi += "<h3>Sinonim : </h3>";
                isi += "<i>" + uraian + "</i>";
                isi += "<br/>";
            }
            if (!TextUtils.isEmpty(antonim)) {
                isi += "<h3>Antonim : </h3>";
                isi += "<p><span style=\"color: #ff00ff;;\"><em>"+antonim+"</em></span></p>";
            }
        }else {
            // Jika Ungkapan, Peribahasa, dan lainnya
            isi += "<h2 style='color:red;'>" + judulnya + "</h2>";
            if (!TextUtils.isEmpty(uraian)) {
                isi += "<h3>Artinya : </h3>";
                isi += uraian;
                isi += "<br/>";
            }
        }

        // The category line appears only when uraian is non-empty. Ids 27, 28 and 29 have their
        // own labels and any id above 29 gets the last one; for example, 31 gives "Fungsi-Fungsi
        // di MS Excel".
        if (!TextUtils.isEmpty(uraian)) {
            isi += "<h3>Kategori : </h3>";
            if (id_categori < 27) {
                isi += "Tesaurus";
            } else if (id_categori == 27) {
                isi += "Peribahasa";
            } else if (id_categori == 28) {
                isi += "Ungkapan";
            } else if (id_categori == 29) {
                isi += "Keyboard Shortcuts di MS Excel";
            } else {
                isi += "Fungsi-Fungsi di MS Excel";
            }
            isi += "<br/>";
        }

//Bagian Footer
        String Footer = "<br/>";
        Footer += "<br/>";
        Footer += "<br/>";
        Footer += "<br/>";
        String htmlText = Headtag + isi + Footer + endbody;
        // The asset base URL lets the relative 'gaya.css' link in the head load from the app's
        // assets.
        browser.loadDataWithBaseURL("file:///android_asset/", htmlText, mimeType, encoding, null);

        // The engine starts asynchronously, and the Indonesian locale is set only once onInit
        // reports success; speak calls made before that point are not covered here.
        txtToSuara = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR){
                    txtToSuara.setLanguage(new Locale("ind","IDN"));
                }else{
                    Toast.makeText(getApplicationContext(),"Aduh Error! Androidmu kurang canggih!", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Builds the same content-limited request as onCreate and stores it in adRequest, replacing
     * the earlier one.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        InterstitialAd.load(this,getString(R.string.intersitial_ad_details), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                });
    }

    /**
     * Share text is the app description, a store link built from getPackageName(), then htmlku;
     * the concatenation keeps only htmlku's plain text.
     */
    private void shareajalah()
    {

        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String isi = " Download App " + getString(R.string.app_desc)+ " \n https://play.google.com/store/apps/details?id="+getPackageName()+" \n" ;

        share.putExtra(Intent.EXTRA_SUBJECT, "Download App");
        share.putExtra(Intent.EXTRA_TEXT, isi+htmlku);
        startActivity(Intent.createChooser(share, "Share Via"));



    }

    private void forceRTLIfSupported()
    {
        // setLayoutDirection exists from API 17; older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Keeps the menu so onOptionsItemSelected can change the favorite icon later; that icon is set
     * through menu.getItem(0), so the favorite item must stay first in R.menu.details.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.details, menu);
        Tombol_suara = menu.findItem(R.id.suara_play);
        Tombol_stop  = menu.findItem(R.id.suara_stop);
        // The favorite item is forced visible only when the settings flag contains "Active";
        // otherwise its visibility is whatever the menu resource declares.
        if(favoriteku.contains("Active")){
            menu.findItem(R.id.action_Favorite).setVisible(true);
        }

        // An entry counts as a favorite if the caller says so or the database already lists it.
        if(getIntent().getBooleanExtra("favorite", false) || mDBHelper.getFavoritesItemsByItemId(id)){
            favorite = true;
            VectorDrawableCompat mystic = VectorDrawableCompat.create(this.getResources(),R.drawable.ic_favorite_checked,this.getTheme());
            menu.getItem(0).setIcon(mystic);
        }
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_Favorite:
                // Favorite state and icon change only when the main add or delete returns true;
                // the result of the matching Artikel call is not checked.
                if(!favorite){
                    if(mDBHelper.addFavoriteitem(id)){
                        mDBHelper.addFavoriteitemArtikel(id);
                        favorite = true;
                        VectorDrawableCompat mystic = VectorDrawableCompat.create(this.getResources(),R.drawable.ic_favorite_checked,this.getTheme());
                        menu.getItem(0).setIcon(mystic);

                        Toast.makeText(this, "Save to Favorite!", Toast.LENGTH_LONG).show();

                    }
                } else {
                    if(mDBHelper.deleteFavoriteitem(id)) {
                        mDBHelper.deleteFavoriteitemArtikel(id);
                        favorite = false;


                        VectorDrawableCompat mystic = VectorDrawableCompat.create(this.getResources(),R.drawable.ic_favorite,this.getTheme());
                        menu.getItem(0).setIcon(mystic);

                        Toast.makeText(this, "Delete from Favorite!", Toast.LENGTH_LONG).show();
                    }

                }
                return true;

            case R.id.bagikan:
                shareajalah();
                return true;

            case R.id.salin:
                salinajalah();
                return true;

            case R.id.fullscreenku:
                // The toolbar stays hidden until the layout is built again; nothing in this class
                // makes it visible.
                toolbar.setVisibility(View.GONE);
                toolbar.animate();
                Toast.makeText(this, "Putar Layar untuk Mengembalikan", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.suara_play:
                // QUEUE_FLUSH drops any speech in progress, so pressing play again restarts the
                // entry. API 21 and later use the overload that takes an utterance id, passed as
                // null here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String utteraneID = null;
                    txtToSuara.speak(String.valueOf(htmlku), TextToSpeech.QUEUE_FLUSH, null, utteraneID);
                } else {
                    txtToSuara.speak(String.valueOf(htmlku), TextToSpeech.QUEUE_FLUSH, null);
                }

                // Swaps play for stop; the items change back only when stop is pressed, not when
                // speech ends.
                Tombol_stop.setVisible(true);
                Tombol_suara.setVisible(false);
                return true;

            case R.id.suara_stop:
                Tombol_stop.setVisible(false);
                Tombol_suara.setVisible(true);
                txtToSuara.stop();
                return true;
            // Home, like back, finishes the screen and stops speech, so audio does not outlive it.
            case android.R.id.home:
                finish();
                txtToSuara.stop();
                return true;
            case R.id.Informasi:
                Intent dialog = new Intent(this,MainMenuSamping.class);
                dialog.putExtra("title","judul");
                // CLEAR_TASK with NEW_TASK removes this activity and the rest of its task before
                // MainMenuSamping opens.
                dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(dialog);
                txtToSuara.stop();
                return true;
            default:
                // Any unhandled item shows this toast and then falls through to the superclass
                // handler.
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
        }

        return super.onOptionsItemSelected(item);
    }

    private void salinajalah(){

        // The clip keeps htmlku's text; receiving apps may ignore its styling.
        Clipdataku = ClipData.newPlainText("text",htmlku);
        Clipboardku.setPrimaryClip(Clipdataku);
        Toast.makeText(getApplicationContext(), "Disalin ke clipboard!", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling: finishes directly and stops any ongoing speech.
        finish();
        txtToSuara.stop();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection along with the screen.
        txtToSuara.shutdown();
        super.onDestroy();
    }
}

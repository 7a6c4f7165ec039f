/*
 * Shows one entry from the app's local SQLite database in a WebView, choosing the row by the "id"
 * intent extra. onCreate reads that entry and a settings row and records a history item. It then
 * builds an HTML page whose layout depends on the entry's category, and sets up a bottom bar that
 * replaces this screen with the previous, a random or the next id. Each move through the bar bumps
 * shared counters in admob, which decide when an interstitial ad is shown. The options menu
 * handles favorites, font size, copy, share and text-to-speech, and the speech engine made in
 * onCreate is stopped on leaving and shut down in onDestroy.
 */
package net.calrobex.tesaurus.iprogram.daftarlist;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Locale;

import net.calrobex.tesaurus.Awalnya;
import net.calrobex.tesaurus.MainMenuSamping;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;
import net.calrobex.tesaurus.config.admob;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

import org.json.JSONObject;

/**
 * Most fields are filled once in onCreate and read later by the menu callbacks, so the menu
 * handlers depend on onCreate having finished.
 */
public class Details extends AppCompatActivity {

    private DataBaseHelper mDBHelper;
    SQLiteDatabase mDatabase;
    Toolbar toolbar;
    ActionBar actionBar;
    WebView browser;
    /**
     * id is the current row, taken from the intent and defaulting to 0; the bottom bar steps from
     * it by one in either direction.
     */
    int id,nomor;
    int kategori;
    ClipboardManager Clipboardku;
    ClipData Clipdataku;
    /**
     * All three hold the same drawable, so the up arrow looks the same whether or not the RTL
     * branch replaces arrow with rtl.
     */
    int trl =  R.drawable.ic_clear;
    int rtl =  R.drawable.ic_clear;
    int arrow =  R.drawable.ic_clear;
    String judulnya, uraian, kelas, antonim, salin;
    StringBuilder s;
    /**
     * Plain text of the title and description joined by " | ", used as the single source for
     * copying, sharing and speaking.
     */
    Spanned htmlku;
    String favoriteku,suara,ukuranfont;

    MenuItem Tombol_suara,Tombol_stop, Tombol_favorit;
    // TTS object
    TextToSpeech txtToSuara;
    LinearLayout Adviewfb;
    Menu menu;
    /**
     * True while the current id counts as a favorite; set in onCreateOptionsMenu and flipped only
     * when the database call for the toggle succeeds.
     */
    boolean favorite = false;
    JSONObject json_obj;
    String family, namalatin, data1, data2, data3, data4, noharokah, artinya, icon;
    Button btrating;
    VectorDrawableCompat bgTombolSalin, bgTombolSuara, bgTombolShare, bgTombolSuaraStop;
    StringBuilder ss;
    Button btsalin,btshare,btsuaraStop;

    DataBaseHelper helper;
    AdView mAdView;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;
    /**
     * Category from column 5 of the row; values below 27 get the thesaurus layout and 27 or more
     * get the title-and-meaning layout.
     */
    int id_categori;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout direction is set before setContentView, so the views inflated below pick up
        // RTL.
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow=rtl;
        }
        setContentView(R.layout.activity_details);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        adRequest = new AdRequest.Builder().build();


        mDBHelper = new DataBaseHelper(this);
        // A writable handle is needed because addRiawayatItem inserts into the history table on
        // every visit.
        mDatabase = mDBHelper.getWritableDatabase();

        // A missing extra yields 0, which opens the first entry and also disables the previous
        // button.
        id = getIntent().getIntExtra("id",0);
        // id is an int, so the concatenated query can only ever hold a number.
        String selectQuery = "select * from tesaurus where id=" + id;
        Cursor cursor = mDatabase.rawQuery(selectQuery, null);
        // Row 1 of the font table holds settings read by position: column 1 font size, column 4
        // favorite switch, column 6 and column 7 further flags.
        Cursor cursor2 = mDatabase.rawQuery("select * from font where id=1", null);
        // Neither cursor checks the result of moveToFirst, so the code needs both rows to exist
        // before the getString calls that follow.
        cursor2.moveToFirst();
        ukuranfont = cursor2.getString(1);
        favoriteku = cursor2.getString(4);
        suara = cursor2.getString(6);
        salin = cursor2.getString(7);
        cursor.moveToFirst();

        // Entry columns are read by position: 1 icon, 2 title, 4 synonyms or meaning, 5 category,
        // 8 antonym, 9 word class.
        icon = cursor.getString(1);
        judulnya= cursor.getString(2);
        uraian= cursor.getString(4);
        id_categori = cursor.getInt(5);
        antonim= cursor.getString(8);
        kelas= cursor.getString(9);
        cursor.close();
        cursor2.close();
        setTitle( judulnya);
        // The shared mRiyawat counter goes into the history record together with id and title;
        // each bar move adds one to it before the next screen opens.
        int Riawat = admob.mRiyawat;
        mDBHelper.addRiawayatItem(id, Riawat,judulnya);
        // fromHtml drops the tags, so a title "baik" and description "<b>elok</b>" become the
        // plain text "baik | elok".
        htmlku = Html.fromHtml( judulnya + " | " + uraian);

        Clipboardku = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
        nomor=16;

       // iklan admob untuk interstisial
        InterstitialAd.load(Details.this,getString(R.string.intersitial_ad_details), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("InterstitialAd", "onAdLoaded");
                    }
                });
        // A second load starts right after the first; both callbacks write mInterstitialAd, so
        // whichever ad arrives last is the one shown.
        requestNewInterstitial();

        // Math.random() is in [0,1), so idAcak falls between 0 and 21174 and is fixed for the life
        // of this screen.
        final int idAcak = (int) (Math.random() * 21175);
        final BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // pilihan records which bar item opened this screen (10 previous, 30 next, anything else
        // the middle item). It is applied before the listener is attached, so highlighting the
        // item does not start another move.
        final int pilihan =getIntent().getIntExtra("pilihan", 0);
        if(pilihan==10)
        {
            navigation.setSelectedItemId(R.id.navigation_satu);

        }
        else if(pilihan==30)
        {
            navigation.setSelectedItemId(R.id.navigation_tiga);

        }
        else{
            navigation.setSelectedItemId(R.id.navigation_dua);
        }

        navigation.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_satu:
                    // At id 0 the previous item is disabled and a toast shown rather than opening
                    // id -1.
                    if (id == 0) {
                        item.setEnabled(false);
                        Toast.makeText(Details.this, "End", Toast.LENGTH_SHORT).show();
                    } else {
                        // The new screen is started and this one finished, so repeated stepping
                        // replaces screens instead of stacking them.
                        final Intent intent1 = new Intent(Details.this, Details.class);
                        intent1.putExtra("id", id - 1);
                        intent1.putExtra("pilihan", 10);
                        startActivity(intent1);
                        finish();


                        // The ad shows when the counter reaches the threshold, then resets to 0
                        // and is bumped to 1. With a threshold of 3 the counter runs 1, 2, 3, and
                        // the next move shows the ad, so an ad appears every third move. Nothing
                        // is shown if no ad has loaded yet.
                        if (admob.mCount == Awalnya.IklanIntertisialAksi) {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(Details.this);
                            }
                            admob.mCount = 0;
                        }
                        admob.mCount = admob.mCount + 1;
                        // Bumped on every successful move so the next screen's history record
                        // carries a new number.
                        admob.mRiyawat = admob.mRiyawat + 1;

                    }
                    break;
                case R.id.navigation_dua:
                    final Intent intent = new Intent(Details.this, Details.class);
                    intent.putExtra("id", idAcak);
                    intent.putExtra("pilihan", 20);
                    startActivity(intent);
                    finish();


                    if (admob.mCount == Awalnya.IklanIntertisialAksi) {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Details.this);
                        }
                        admob.mCount = 0;
                    }
                    admob.mCount = admob.mCount + 1;
                    admob.mRiyawat = admob.mRiyawat + 1;


                    break;
                case R.id.navigation_tiga:
                    // The next item is disabled only above 21176, so id 21176 still opens 21177
                    // and 21177 shows "End".
                    if (id > 21176) {
                        item.setEnabled(false);
                        Toast.makeText(Details.this, "End", Toast.LENGTH_SHORT).show();
                    } else {
                        final Intent intent2 = new Intent(Details.this, Details.class);
                        intent2.putExtra("id", id + 1);
                        intent2.putExtra("pilihan", 30);
                        startActivity(intent2);
                        finish();


                        if (admob.mCount == Awalnya.IklanIntertisialAksi) {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(Details.this);
                            }
                            admob.mCount = 0;
                        }
                        admob.mCount = admob.mCount + 1;
                        admob.mRiyawat = admob.mRiyawat + 1;
                    }

                    break;
            }
            // Returning true lets the bar mark the tapped item as selected.
            return true;
        });
        browser=(WebView) findViewById(R.id.webView1);
        WebSettings webSettings = browser.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The font size comes from the shared admob.mNomor, so a change made with the menu carries
        // over to later screens.
        browser.getSettings().setDefaultFontSize(admob.mNomor);
        browser.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        browser.setWebViewClient( new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links without "googles.com" in the URL are passed to an external viewer via
                // ACTION_VIEW; others load inside this WebView. Returning true stops the WebView
                // from also loading the link itself.
                if(!url.contains("googles.com"))
                {
                    Intent browserIntent= new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
                else{
                    view.loadUrl(url);
                }
                return true;
            }
        });

        s=new StringBuilder();
        s.append("<html>");
        // The stylesheet link is relative and resolves against the asset base URL passed to
        // loadDataWithBaseURL below.
        s.append(
                "<head><meta name='viewport' content='width=device-width, user-scalable=no' >" +
                        "<link href='gaya.css' rel='stylesheet' type='text/css'>" +
                        "<style> hr.style-two {\n" +
                        "    border: 0;\n" +
                        "    height: 1px;\n" +
                        "    background-image: linear-gradient(to right, rgba(0, 0, 0, 0), rgba(0, 0, 0, 0.75), rgba(0, 0, 0, 0));\n" +
                        "}</style> </head>"
        );
        s.append("<body style='padding-bottom:20px; background : transparent;  line-height:1.6em;'>");

        // Thesaurus entries show the word, class, synonyms and antonyms; higher categories show
        // only a red title and its meaning. Database text is inserted without escaping, so any
        // markup in it renders as HTML.
        if( id_categori < 27) {
            s.append("<h3>Kosakata : </h3>");
            s.append("<h2>" + judulnya + "</h2>");

            if (!TextUtils.isEmpty(kelas)) {
                s.append("<h3>Kelas : </h3>");

                // Known class codes are replaced by a red labelled span; any other code is printed
                // exactly as stored. kelas is overwritten here, so it no longer holds the raw code
                // afterwards.
                if (kelas.equals("a")) {
                    kelas = "<span style=\"color: #ff0000;\"><em>a (adjektiva)</em></span> - Kata Sifat";
                } else if (kelas.equals("adv")) {
                    kelas = "<span style=\"color: #ff0000;\"><em>adv (adverbia)</em></span> - Kata Keterangan";
                } else if (kelas.equals("n")) {
                    kelas = "<span style=\"color: #ff0000;\"><em>n (nomina)</em></span> - Kata Benda";
                } else if (kelas.equals("p")) {
                    kelas = "<span style=\"color: #ff0000;\"><em>p (partikel)</em></span> - Kata Tugas";
                } else if (kelas.equals("pron")) {
                    kelas = "<span style=\"color: #ff0000;\"><em>pron (pronomina)</em></span> - Kata Ganti";
                } else if (kelas.equals("v")) {
                    kelas = "<span style=\"color: #ff0000;\"><em>v (verba)</em></span> - Kata Kerja";
                }

                s.append("<p>" + kelas + "</p>");
            }

            if (!TextUtils.isEmpty(uraian)) {
                s.append("<h3>Sinonim : </h3>");

                s.append("<i>" + uraian + "</i>");
                s.append("<br/>");
            }

            if (!TextUtils.isEmpty(antonim)) {
                s.append("<h3>Antonim : </h3>");
                s.append("<p><span style=\"color: #ff00ff;;\"><em>" + antonim + "</em></span></p>");
            }
        }else{

            s.append("<h2 style='color:red;'>" + judulnya + "</h2>");
            if (!TextUtils.isEmpty(uraian)) {
                s.append("<h3>Artinya : </h3>");
                s.append(uraian);
                s.append("<br/>");
            }
        }

        // The category label appears only when uraian is non-empty: below 27, then 27, 28 and 29
        // each have their own label, and anything above 29 falls to the last one.
        if (!TextUtils.isEmpty(uraian)) {
            s.append("<h3>Kategori : </h3>");
            if(id_categori <27) {
                s.append("Tesaurus");
            }else if(id_categori==27) {
                s.append("Peribahasa");
            }else if(id_categori==28) {
                s.append("Ungkapan");
            }else if(id_categori==29){
                s.append("Keyboard Shortcuts di MS Excel");
            }else{
                s.append("Fungsi-Fungsi di MS Excel");
            }
            s.append("<br/>");
        }

        s.append("<br/>");
        s.append("<br/>");
        s.append("<br/>");
        s.append("<br/>");
        s.append("</body>");
        s.append("</html>");
        browser.loadDataWithBaseURL("file:///android_asset/",s.toString(), "text/html", "UTF-8", null);
        // menginisiasi TTs
        txtToSuara=new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // Any status other than ERROR is treated as ready.
                if(i != TextToSpeech.ERROR){
                    // mensetting bahasa yang akan diucapkan
                    txtToSuara.setLanguage(new Locale("ind", "IDN"));
                } else {
                    Toast.makeText(getApplicationContext(), "Aduh Error! Androidmu kurang canggih!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a fresh adRequest and starts a load whose callback stores the ad. Until it arrives,
     * mInterstitialAd keeps its previous value, which is null on a new screen.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.intersitial_ad_details), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("InterstitialAd", "onAdLoaded");
                    }
                });
    }

    /**
     * The shared text is a store link built from the package name, followed by the entry's plain
     * text. The chooser lets the user pick the receiving app.
     */
    private void shareajalah() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = " Download App "+ getString(R.string.app_desc)  +" \n https://play.google.com/store/apps/details?id="+getPackageName() +" \n";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download App");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + htmlku);
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }


    // Method to force RTL layout
    private void forceRTLIfSupported() {
        // Sets the window's root view to RTL, so child views that inherit their direction follow
        // it.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so the favorite handler can change the icon later.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.details, menu);


        // References to the play and stop items let the speech handlers swap which one is visible.
        Tombol_suara = menu.findItem(R.id.suara_play);
        Tombol_stop = menu.findItem(R.id.suara_stop);

        // The favorite item is made visible only when the settings column contains "Active";
        // otherwise its visibility stays as inflated.
        if(favoriteku.contains("Active"))
            menu.findItem(R.id.action_Favorite).setVisible(true);

        // An entry counts as a favorite if the caller says so through the "favorite" extra or the
        // database has it. The icon is set on menu item 0, so the favorite item must stay first in
        // the menu resource.
        if ((getIntent().getBooleanExtra("favorite", false) == true) ||
                mDBHelper.getFavoritesItemsByItemId(id)) {
            favorite = true;
            VectorDrawableCompat d = VectorDrawableCompat.create(
                    getResources(),
                    R.drawable.ic_favorite_checked,getTheme());
            menu.getItem(0).setIcon(d);
        }


        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch(itemId) {
            case R.id.Informasi:
                // NEW_TASK with CLEAR_TASK empties the task, so this screen and any earlier ones
                // are removed when the side menu opens.
                Intent k = new Intent(this, MainMenuSamping.class);
                k.putExtra("title","judul");
                k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(k);
                // Stop suara TTS
                txtToSuara.stop();
                return true;
            case android.R.id.home:
                // app icon in action bar clicked
                finish();
                // Stop suara TTS
                txtToSuara.stop();
                return true;
            case R.id.fullscreenku:
                // Hiding the toolbar also hides this options menu; the toast tells the user to
                // rotate the screen to bring it back.
                toolbar.setVisibility(View.GONE);
                toolbar.animate();
                Toast.makeText(Details.this, "Putar Layar untuk Mengembalikan", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.action_Favorite:

                if (!favorite) {
                    // The icon and flag change only when the first helper call returns true; the
                    // article-table call runs afterwards and its result is not checked.
                    if (mDBHelper.addFavoriteitem(id)) {
                        mDBHelper.addFavoriteitemArtikel(id);
                        favorite = true;
                        VectorDrawableCompat d = VectorDrawableCompat.create(
                                getResources(),
                                R.drawable.ic_favorite_checked,getTheme());
                        menu.getItem(0).setIcon(d);
                        Toast.makeText(Details.this, "Save to Favorite!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (mDBHelper.deleteFavoriteitem(id)) {
                        mDBHelper.deleteFavoriteitemArtikel(id);
                        favorite = false;
                        VectorDrawableCompat d = VectorDrawableCompat.create(
                                getResources(),
                                R.drawable.ic_favorite,getTheme());
                        menu.getItem(0).setIcon(d);
                        Toast.makeText(Details.this, "Delete from Favorite!", Toast.LENGTH_LONG).show();
                    }
                }
                return true;

            case R.id.fonttambah:
                // Each press moves the shared size by one point and applies it at once. For
                // example 16 becomes 17 and stays 17 on the next screen.
                admob.mNomor = admob.mNomor + 1;
                nomor= nomor + 1;
                browser.getSettings().setDefaultFontSize(admob.mNomor);
                return true;
            case R.id.fontkurang:
                admob.mNomor = admob.mNomor - 1;
                nomor= nomor - 1;
                browser.getSettings().setDefaultFontSize(admob.mNomor);
                return true;
            case R.id.salin:
                salinajalah();
                return true;
            case R.id.bagikan:
                shareajalah();
                return true;
            case R.id.suara_stop:
                Tombol_stop.setVisible(false);
                Tombol_suara.setVisible(true);
                // menghentikan suara TTS
                txtToSuara.stop();
                return true;
            case R.id.suara_play:
                //speak out the text
                txtToSuara.speak(String.valueOf(htmlku), TextToSpeech.QUEUE_FLUSH, null, null);
                // While speech runs only stop is shown, and the stop handler swaps them back.
                Tombol_stop.setVisible(true);
                Tombol_suara.setVisible(false);

                return true;
            default:
                // Unknown items show a toast, then fall back to the superclass handling.
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }

    }


    private void salinajalah() {

        // Copies the plain text of htmlku under the label "text", replacing whatever the clipboard
        // held.
        Clipdataku = ClipData.newPlainText("text", htmlku);
        Clipboardku.setPrimaryClip(Clipdataku);
        Toast.makeText(getApplicationContext(), "Disalin ke clipboard!", Toast.LENGTH_SHORT).show(); //memberikan notifikasi toast

    }



    @Override
    public void onBackPressed() {
        finish();
        // Stop suara TTS
        txtToSuara.stop();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection along with the screen.
        txtToSuara.shutdown();
        super.onDestroy();
    }

}

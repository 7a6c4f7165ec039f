/*
 * Lists the categories of one chapter from the local copy of t3saurus.db and opens ListArticles
 * for the chosen one. onCreate copies the database from the assets on first run, reads the setting
 * that shows or hides search, loads a banner and an interstitial ad, and fills the list through
 * adapterCategories. Each change of the search text refills mCategorieList, still limited to the
 * chapter. A click hands the category id, its name and the filter id from this screen's own intent
 * on to ListArticles, and the static admob counter, shared with ListArticles, paces the
 * interstitial.
 */
package net.calrobex.tesaurus.iprogram.daftarlist;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.calrobex.tesaurus.Awalnya;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;
import net.calrobex.tesaurus.config.TentangAplikasi;
import net.calrobex.tesaurus.config.admob;
import net.calrobex.tesaurus.iprogram.adapter.ListCategorieAdapter;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;
import net.calrobex.tesaurus.iprogram.module.Categorie;

public class ListCategories extends AppCompatActivity implements ListCategorieAdapter.ItemClickListener{
    /**
     * Rows on screen; click positions index into this list.
     */
    private ArrayList<Object> mCategorieList;
    private ListCategorieAdapter adapterRV;
    private LinearLayout noArticles;
    private RecyclerView RVItems;
    private boolean currentListCategorie = false;
    private int id_cat;
    /**
     * From the id_chapter and id_filter extras, each 0 if missing; the chapter limits every query
     * here, while the filter id is only forwarded to ListArticles.
     */
    int idchapterku, filter_id;
    /**
     * Banner ad view, loaded once in onCreate.
     */
    private AdView iklanku;
    private LinearLayout Adviewfb, popup;

    /**
     * Null until onAdLoaded delivers an ad, and cleared once it is shown.
     */
    private InterstitialAd mInterstitialAd;

    SQLiteDatabase mDatabase;
    private DataBaseHelper mDBHelper;

    Toolbar toolbar ;
    ActionBar actionBar;

    AdRequest adRequest;

    int rtl, trl, arrow;
    /**
     * Column 3 of the font row with id 1; the search action is shown when it contains Active.
     */
    String pencarianku;

    int adWidth;


    /**
     * RTL is set before the layout is inflated, the database copy precedes the settings query, and
     * noArticles and mCategorieList are assigned before adapterCategories, which uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trl= R.drawable.ic_arrow_back;
        rtl= R.drawable.ic_arrow_back_rtl;
        arrow=R.drawable.ic_arrow_back;
        if (SettingsClasse.supportRTL){
            forceRTLIfSupported();
            arrow=rtl;
        }


        setContentView(R.layout.activity_categories_list);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        actionBar=getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        setTitle(getIntent().getStringExtra("title"));
        String mPackageName = getPackageName();

        mDBHelper = new DataBaseHelper(this);

        RVItems = findViewById(R.id.listViewtest);
        RVItems.setHasFixedSize(true);
        RVItems.setLayoutManager(new LinearLayoutManager(this));

        // copy db to internal if not exists
        File database = getApplicationContext().getDatabasePath("t3saurus.db");
        // Opening and closing the helper first creates the database folder for the asset copy,
        // which comes before the settings query that needs its tables. A failed copy closes the
        // screen.
        if (!database.exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();

            if (copyDatabase(this)) {
                // This toast appears only on the run where the copy actually happened.
                Toast.makeText(this, "Load database selesai!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error"+DataBaseHelper.DBLOCATION, Toast.LENGTH_LONG).show();
                finish();
                return;
            }



        }

        mDatabase = mDBHelper.getWritableDatabase();
        Cursor mCur = mDatabase.rawQuery("select * from font where id=1",null);
        mCur.moveToFirst();
        pencarianku=mCur.getString(3);//seting pencarian icon show/hide
        mCur.close();

         //iklan
        iklanku = (AdView) findViewById(R.id.adView3);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");

        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // The banner reuses the request built for the interstitial; both carry the same
        // content-rating extra.
        iklanku.loadAd(adRequest);


        InterstitialAd.load(this, getString(R.string.intersitial_ad_listCategories), adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd; Log.i("InterstitialAd", "onAdLoaded");
            }
        });
        // A second load for the same unit; whichever callback arrives last leaves its ad in
        // mInterstitialAd.
        requestNewInterstitial();
        //end iklan


        noArticles = (LinearLayout) findViewById(R.id.noArticles);
        currentListCategorie = true;
        mCategorieList = new ArrayList<>();
        filter_id = getIntent().getIntExtra("id_filter", 0);
        idchapterku = getIntent().getIntExtra("id_chapter", 0);
        adapterCategories(idchapterku);



    }

    //  perintah Force Set To Right-To-Left Layout (LTR to RTL)
    private void forceRTLIfSupported() {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Unlike the search method, this always hides the empty view and installs a new adapter, so a
     * chapter with no categories shows an empty list rather than the noArticles view.
     */
    public void adapterCategories(int idchapterku) {
        noArticles.setVisibility(View.GONE);
        mCategorieList.clear();
        mCategorieList.addAll(mDBHelper.getListCategories(idchapterku));

        adapterRV = new ListCategorieAdapter(this, mCategorieList);
        adapterRV.setClickListener(this);
        RVItems.setAdapter(adapterRV);
    }

    /**
     * Only Categorie rows react; the position indexes mCategorieList.
     */
    @Override
    public void onItemClick(View view, int position) {

        Object o = mCategorieList.get(position);
        if (o instanceof Categorie) {
            Categorie d = (Categorie) mCategorieList.get(position);
            id_cat = d.getId();

            // A non-zero id_cat makes ListArticles list only this category and search inside it;
            // the forwarded filter id still decides whether its clicks open Details.
            Intent intent = new Intent(ListCategories.this, ListArticles.class);
            intent.putExtra("id_cat", d.getId());
            intent.putExtra("title", ""+d.getName());
            intent.putExtra("id_filter", filter_id);
            startActivityForResult(intent, 1);


            // tampilkan iklan intersitial setelah sejumlah klik (Awalnya.IklanIntertisialAksi)
            if (admob.mCount == Awalnya.IklanIntertisialAksi) {
                // Same threshold check as in ListArticles and on the same static counter, so
                // clicks on both screens add up; here only mCount is raised, not mRiyawat.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    mInterstitialAd = null;
                    requestNewInterstitial();
                }
                // Reset even when no ad was loaded, so the next chance comes after a full new
                // cycle.
                admob.mCount = 0;
            }

            admob.mCount++;
          }
    }

    /**
     * Called on every change of the search text. The search stays inside idchapterku, and when
     * there are no matches the empty view is shown and the old rows are removed.
     */
    public void adapterCategoriesFilterByName(String query, int idchapterku) {
        mCategorieList.clear();
        mCategorieList.addAll(mDBHelper.getListCategoriesFilterByTitle(query, idchapterku));

        if (mCategorieList.size() != 0) {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListCategorieAdapter(this, mCategorieList);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);
        } else {
            noArticles.setVisibility(View.VISIBLE);
            RVItems.setAdapter(null);
        }
    }

    // untuk meng copy database dari folder asset ke lokal
    private boolean copyDatabase(Context context) {
        // Both streams close when the block ends, whether the copy succeeds or throws.
        try (InputStream inputStream = context.getAssets().open("t3saurus.db");
             OutputStream outputStream = new FileOutputStream(DataBaseHelper.DBLOCATION + "t3saurus.db")) {
            // Copies in 1024-byte chunks until read returns -1; the method returns true only after
            // the whole asset is written and flushed, and false on any exception.
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            Log.w("MainActivity2","DB copied");
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Default back handling, which finishes this activity.
        super.onBackPressed();
    }


    /**
     * Same as in ListArticles but for the categories ad unit; a failed load leaves mInterstitialAd
     * null because only onAdLoaded is handled.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");

        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        InterstitialAd.load(this, getString(R.string.intersitial_ad_listCategories), adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd; Log.i("InterstitialAd", "onAdLoaded");
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.articles, menu);
        // Uses the articles menu resource too; search is only switched on here, never off, and the
        // search view is set up either way.
        if (pencarianku.contains("Active")) {
            menu.findItem(R.id.action_search).setVisible(true);
        }


        // menampilkan search view di actionbar

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Manipulating the color of the text and icons of searchView

        EditText searchTextView = searchView.findViewById(com.denzcoskun.imageslider.R.id.search_src_text);
        searchTextView.setTextColor(Color.WHITE);
        searchTextView.setHintTextColor(Color.WHITE);

        ImageView closeIcon = searchView.findViewById(com.denzcoskun.imageslider.R.id.search_close_btn);
        closeIcon.setImageResource(R.drawable.ic_clear);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The hint comes from searchCategorie rather than the articles screen's searchArticles.
        searchView.setQueryHint(getResources().getString(R.string.searchCategorie));

        //  Codes to search content from SearchView
        if (null != searchView) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String q) {
                    // Each keystroke reruns the chapter-limited query; returning false keeps the
                    // default text handling, and submit adds nothing since results already follow
                    // the text.
                    adapterCategoriesFilterByName(q, idchapterku);
                    return false;
                }
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
            });
        }

        return true;



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_search:
                return true;

            case R.id.action_settings:
                Intent intent = new Intent(getApplicationContext(), TentangAplikasi.class);
                intent.putExtra("title", "Informasi");
                // Opens the about screen titled Informasi; a loaded ad is shown over it regardless
                // of the click counter, and a new one is requested.
                startActivityForResult(intent, 1);

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    mInterstitialAd = null;
                    requestNewInterstitial();
                } 

                return true;
        }

        // Reached for any item not handled above: a long toast is shown and the item passes to the
        // superclass.
        Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();

        return super.onOptionsItemSelected(item);
    }


}

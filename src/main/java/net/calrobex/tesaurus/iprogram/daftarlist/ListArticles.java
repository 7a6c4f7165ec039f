/*
 * Lists entries from the local copy of t3saurus.db, either all entries for a filter id or only
 * those of one category, as chosen by the intent extras. onCreate copies the database from the
 * assets on first run, reads a settings row that decides whether search is shown, loads an
 * interstitial ad, and then fills the RecyclerView through one of the adapter methods. Each of
 * those refills mItemList and, when rows come back, builds a fresh ListArticleAdapter; the search
 * listener calls them again on every text change. Clicks open Details, and a static counter in
 * admob, shared with ListCategories, paces the interstitial.
 */
package net.calrobex.tesaurus.iprogram.daftarlist;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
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
import net.calrobex.tesaurus.config.PreAmbilAds;
import net.calrobex.tesaurus.config.SettingsClasse;
import net.calrobex.tesaurus.config.TentangAplikasi;
import net.calrobex.tesaurus.config.admob;
import net.calrobex.tesaurus.iprogram.adapter.ListArticleAdapter;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;
import net.calrobex.tesaurus.iprogram.module.ItemListview;

public class ListArticles extends AppCompatActivity implements ListArticleAdapter.ItemClickListener {
    /**
     * Rows on screen; click positions from the adapter index into this list, so it must be the
     * list the current adapter was built from.
     */
    ArrayList<Object> mItemList;
    private ListArticleAdapter adapterRV;
    private LinearLayout noArticles;
    private boolean currentListCategorie = false;
    private RecyclerView RVItems;
    /**
     * From the id_cat extra; 0, the default, selects the all-entries query at start and the
     * name-only search, while any other value restricts both to that category.
     */
    private int id_cat;
    /**
     * From the id_filter extra, default 0; it drives the all-entries and name-only queries, and
     * the value 4 makes a click show a toast instead of opening Details.
     */
    int filterid;

    /**
     * Null until onAdLoaded delivers an ad and set back to null once it is shown, so each loaded
     * ad appears at most once.
     */
    private InterstitialAd mInterstitialAd;
    SQLiteDatabase mDatabase;
    private DataBaseHelper mDBHelper;

    Toolbar toolbar ;
    ActionBar actionBar;
    AdView mAdView;
    AdRequest adRequest;
    PreAmbilAds aplikasi;
    int rtl, trl, arrow;
    /**
     * Column 3 of the font row with id 1; onCreateOptionsMenu shows the search action when it
     * contains Active.
     */
    String pencarianku;
    MediaPlayer player;

    /**
     * The steps run in a fixed order: RTL direction is set before the layout is inflated, the
     * database is copied before the settings query, and noArticles and mItemList are assigned
     * before the final adapter call, which uses both.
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
        setContentView(R.layout.activity_articles_list2);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar=getActionBar();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        setTitle(getIntent().getStringExtra("title"));


        mDBHelper = new DataBaseHelper(this);

        RVItems = findViewById(R.id.listViewtest);
        RVItems.setHasFixedSize(true);
        RVItems.setLayoutManager(new LinearLayoutManager(this));

        // copy db to internal if not exists
        File database = getApplicationContext().getDatabasePath("t3saurus.db");
        // Opening and closing the helper first lets SQLiteOpenHelper create the database folder,
        // so the asset copy below has somewhere to write. The copy comes before the settings
        // query, which needs the copied tables. If the copy fails, the screen closes.
        if (!database.exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            if (!copyDatabase(this)) {
                Toast.makeText(this, "Copy data error DB " + DataBaseHelper.DBLOCATION, Toast.LENGTH_LONG).show();
                finish();
                return;
            }

        }

        mDatabase = mDBHelper.getWritableDatabase();
        Cursor mCur = mDatabase.rawQuery("select * from font where id=1",null);
        // Takes the first row of the result; column index 3 is the setting read later by
        // onCreateOptionsMenu.
        mCur.moveToFirst();
        pencarianku=mCur.getString(3);//seting pencarian icon show/hide
        mCur.close();

        // The same extras and request are rebuilt in requestNewInterstitial; the
        // max_ad_content_rating value goes to the AdMob adapter with each request.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");

        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // The callback only stores the ad; it is shown later from a click or the settings item.
        InterstitialAd.load(this, getString(R.string.intersitial_ad_listArtikel), adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd; Log.i("InterstitialAd", "onAdLoaded");
            }
        });


        // Starts a second load for the same unit; whichever callback arrives last leaves its ad in
        // mInterstitialAd.
        requestNewInterstitial();

        noArticles = (LinearLayout) findViewById(R.id.noArticles);

        mItemList = new ArrayList<>();
        id_cat = getIntent().getIntExtra("id_cat", 0);

        filterid = getIntent().getIntExtra("id_filter", 0);

        if (id_cat == 0) {
            adapterAllArticles(filterid);
        } else {
            adapterArticlesFilterByIdCat(id_cat);
        }
    }


    @Override
    public void onSuka(View view, int position) {
        Object o = mItemList.get(position);
        if (o instanceof ItemListview) {
            ItemListview d = (ItemListview) mItemList.get(position);
        }
    }


    /**
     * Position comes from the adapter and indexes mItemList; rows of other types are ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        Object o = mItemList.get(position);
        if (o instanceof ItemListview) {
            ItemListview d = (ItemListview) mItemList.get(position);
            try {
                // With filter 4 the meaning and title are shown in a short toast, and neither
                // Details nor the ad counter is touched.
                if (filterid==4){
                    Toast.makeText(this, d.getArtinya()+" x "+d.getJudulnya(), Toast.LENGTH_SHORT).show();
                }else{
                    // Details gets the entry id, its title and id_cat, which is 0 when this list
                    // was not opened for a category.
                    Intent intent = new Intent(ListArticles.this, Details.class);
                    intent.putExtra("id", d.getId());
                    intent.putExtra("title", ""+d.getJudulnya());
                    intent.putExtra("idkategori", id_cat);
                    startActivity(intent);

                    // tampilkan iklan intersitial setelah sejumlah klik (Awalnya.IklanIntertisialAksi)
                    if (admob.mCount == Awalnya.IklanIntertisialAksi) {
                        // The count is static and also raised by ListCategories clicks. Example
                        // with a threshold of 3: the click that finds mCount at 3 shows a loaded
                        // ad, resets it to 0 and then raises it to 1, so the next ad comes on the
                        // third click after.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(this);
                            mInterstitialAd = null;
                            // The reference is cleared before the new request so the same ad
                            // cannot be shown twice; the replacement arrives through the callback.
                            requestNewInterstitial();
                        }
                        // The reset happens even when no ad was loaded, so a missed ad waits for a
                        // whole new cycle.
                        admob.mCount = 0;
                    }

                    admob.mCount++;
                    // A second shared counter, raised on every Details open; it is not read in
                    // this file.
                    admob.mRiyawat++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //  perintah Force Set To Right-To-Left Layout (LTR to RTL)
    private void forceRTLIfSupported() {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Start-up load when no category is given. On no rows the empty view is shown and the
     * RecyclerView keeps the adapter it already had, which is none at start-up.
     */
    public void adapterAllArticles(int filterid) {
        mItemList = new ArrayList<>();
        mItemList.clear();

        mItemList.addAll(mDBHelper.getListItem(filterid));

        if (mItemList.size() != 0) {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this, mItemList);
            adapterRV.setClickListener(this, this);
            RVItems.setAdapter(adapterRV);
        } else {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
        }
    }

    public void adapterArticlesFilterByIdCat(int id_cat) {
        mItemList.clear();
        mItemList.addAll(mDBHelper.getListItemFilterByIdCat(id_cat));

        if (mItemList.size() != 0) {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this, mItemList);
            adapterRV.setClickListener(this, this);
            RVItems.setAdapter(adapterRV);
        } else {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Search within the filter id when no category is set. Unlike the start-up loads, an empty
     * result also removes the adapter, so rows from the previous query do not stay on screen.
     */
    public void adapterArticlesFilterByName(String query, int filterid) {
        mItemList.clear();
        mItemList.addAll(mDBHelper.getListItemFilterByTitle(query, filterid));
        if (mItemList.size() != 0) {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this, mItemList);
            adapterRV.setClickListener(this, this);
            RVItems.setAdapter(adapterRV);
        } else {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
            RVItems.setAdapter(null);
        }
    }

    /**
     * Search within one category; the filter id is not passed, so only the category and the query
     * decide the rows.
     */
    public void adapterArticlesFilterByNameAndCategorie(String query, int id_cat) {
        mItemList.clear();
        mItemList.addAll(mDBHelper.getListItemFilterByTitleAndCategorie(query, id_cat));

        if (mItemList.size() != 0) {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this, mItemList);
            adapterRV.setClickListener(this, this);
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
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            Log.w("MainActivity2", "DB copied");
            // True only after the whole asset has been written and flushed; any exception, such as
            // the target folder at DBLOCATION not existing, leads to false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        ListArticles.this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The load is asynchronous and only onAdLoaded is handled, so after a failed load
     * mInterstitialAd stays null and later clicks show no ad.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");

        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        InterstitialAd.load(this, getString(R.string.intersitial_ad_listArtikel), adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd; Log.i("InterstitialAd", "onAdLoaded");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.articles, menu);

        // Only turns the item on; otherwise it keeps the visibility from the menu resource, and
        // the search view below is set up either way.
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
        searchView.setQueryHint(getResources().getString(R.string.searchArticles));

        //  Codes to search content from SearchView
        if (null != searchView) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String q) {
                    // Runs a fresh database query on every keystroke, limited to the category when
                    // one is set and to the filter id otherwise; returning false leaves the
                    // default text handling in place.
                    if (id_cat != 0)
                        adapterArticlesFilterByNameAndCategorie(q, id_cat);
                    else
                        adapterArticlesFilterByName(q, filterid);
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
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_settings:
                Intent intent = new Intent(getApplicationContext(), TentangAplikasi.class);
                intent.putExtra("title", "Informasi");

                // TentangAplikasi always opens. A loaded ad is shown over it once, and a new one is
                // requested for the next time.
                startActivityForResult(intent, 1);
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    mInterstitialAd = null;
                    requestNewInterstitial();
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }


                return true;


            case R.id.action_search:
                // The search item works through its action view, so its click is just consumed
                // here.
                return true;
        }
        // Reached for any item not handled above: a long toast is shown and the item passes to the
        // superclass.
        Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows the favourite entries in a ListView and lets the user narrow them by title. onCreate reads
 * the search setting from the font table and wires item clicks to Details. onResume loads the full
 * list each time the screen becomes visible, and the search view's text listener swaps in a
 * title-filtered list through the same tampilkan method, which also switches between the list and
 * the empty-state view.
 */
package net.calrobex.tesaurus.iprogram.daftarlist;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;
import net.calrobex.tesaurus.config.admob;
import net.calrobex.tesaurus.iprogram.adapter.ListFavoriteArticleAdapter;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;
import net.calrobex.tesaurus.iprogram.module.ItemListview;

/**
 * Lists the favourites, searchable by title. A click opens Details marked as favourite; the list
 * is read again when the screen comes back, so an entry removed in Details is gone.
 */
public class ListFavoriteArticles extends AppCompatActivity {
    private List<ItemListview> mItemList;
    private ListView listFavorit;
    private LinearLayout noArticles;
    private DataBaseHelper mDBHelper;
    Toolbar toolbar;
    /**
     * arrow holds the back-indicator drawable: trl normally, rtl when SettingsClasse.supportRTL is
     * set.
     */
    int rtl, trl, arrow;
    String pencarianku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trl = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = trl;
        // The window is mirrored before the layout is inflated, and the mirrored back arrow is
        // chosen to match.
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }
        setContentView(R.layout.activity_favorite_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        setTitle(getIntent().getStringExtra("title"));

        mDBHelper = new DataBaseHelper(this);
        // Column 3 of the font row holds the search setting.
        Cursor mCur = mDBHelper.getWritableDatabase().rawQuery("select * from font where id=1", null);
        mCur.moveToFirst();
        // Read once here and consulted later in onCreateOptionsMenu; it needs the font row with id
        // 1 to exist.
        pencarianku = mCur.getString(3);
        mCur.close();

        noArticles = findViewById(R.id.noArticles);
        listFavorit = findViewById(R.id.listFavorit);
        listFavorit.setOnItemClickListener((parent, view, position, id) -> {
            // mItemList is the list last passed to tampilkan, so a position always matches what
            // the adapter shows, including after a search.
            ItemListview d = mItemList.get(position);
            Intent intent = new Intent(ListFavoriteArticles.this, Details.class);
            intent.putExtra("id", d.getId());
            intent.putExtra("title", "" + d.getJudulnya());
            intent.putExtra("favorite", true);
            startActivity(intent);
            // Each opened entry advances the shared history counter admob.mRiyawat.
            admob.mRiyawat++;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The full list comes back here even if the search view still holds text, so an earlier
        // title filter is not kept across a return from Details.
        tampilkan(mDBHelper.getFavoritesItemsList());
    }

    private void tampilkan(List<ItemListview> itemList) {
        mItemList = itemList;
        listFavorit.setAdapter(new ListFavoriteArticleAdapter(this, mItemList));
        // With an empty list, such as no favourites or a title that matches nothing, noArticles is
        // shown and the list is hidden.
        noArticles.setVisibility(mItemList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void forceRTLIfSupported() {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.articles, menu);
        // The search item is made visible only when the stored setting contains "Active";
        // otherwise it keeps the visibility set in the menu resource.
        if (pencarianku.contains("Active")) {
            menu.findItem(R.id.action_search).setVisible(true);
        }
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getResources().getString(R.string.searchArticles));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String q) {
                // Every change of the query text runs a new database query; returning false leaves
                // the SearchView's default handling in place.
                tampilkan(mDBHelper.getFavoritesItemsListFilterByTitle(q));
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

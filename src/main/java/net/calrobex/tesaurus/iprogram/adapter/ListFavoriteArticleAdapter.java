/*
 * ListView adapter for favourite ItemListview entries, showing each title with a "Kategori : "
 * line of plain text taken from the entry's HTML. getView reuses the recycled row when given one.
 * It then highlights every case-insensitive match of the entry's getTerjemahnya value inside the
 * title with a yellow background. Row ids come straight from each item's getId.
 */
package net.calrobex.tesaurus.iprogram.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.iprogram.module.ItemListview;

import org.jsoup.Jsoup;

public class ListFavoriteArticleAdapter extends BaseAdapter {
    private List<ItemListview> mItemList;
    private Context mContext;
    Typeface type1;
    Typeface type2;
    String searchText;


    public ListFavoriteArticleAdapter(Context context, List<ItemListview> itemLists) {
        this.mContext = context;
        this.mItemList = itemLists;
        type1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Lt.otf");
        type2 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return mItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mItemList.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = view;
        // A new row is inflated only when the ListView offers no recycled one; either way every
        // field is set again below.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.item_view_favorite, viewGroup, false);
        }

        ItemListview this_row = mItemList.get(i);
        // Ambil elemen baris
        TextView judul = (TextView) row.findViewById(R.id.judul);
        judul.setTypeface(type2);
        // The plain trimmed title is set first, so a recycled row never keeps an earlier row's
        // highlight when this entry has no match.
        judul.setText(mItemList.get(i).getJudulnya().trim());
        TextView deskripsi = (TextView) row.findViewById(R.id.deskripsi);
        deskripsi.setTypeface(type2);

        String html = mItemList.get(i).getArtinya();
        org.jsoup.nodes.Document doc = Jsoup.parse(html);
        // The HTML is reduced to its body text, so "<i>noun</i>" is shown as "Kategori : noun".
        deskripsi.setText("Kategori : " + doc.body().text());

        TextView panah = (TextView) row.findViewById(R.id.panah);


        LinearLayout gridku = row.findViewById(R.id.layoutArtikel);
        // Unlike ListArticleAdapter, the text to highlight comes from getTerjemahnya rather than a
        // search field.
        searchText = mItemList.get(i).getTerjemahnya().toLowerCase();
        String lowerTitle = mItemList.get(i).getJudulnya().toLowerCase();
        int newIndex = lowerTitle.indexOf(searchText, 0);

        // highlight every occurrence of the search text in the title
        Spannable spannable = new SpannableString(mItemList.get(i).getJudulnya());
        int dx = 0;
        // Each hit restarts the search one character later, so overlapping matches are all marked,
        // e.g. "aa" in "aaa" spans 0–2 and 1–3. The spannable title replaces the trimmed one only
        // after a hit.
        while (dx < lowerTitle.length() && newIndex != -1) {
            newIndex = lowerTitle.indexOf(searchText, dx);
            if (!(newIndex == -1)) {

                spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), newIndex, newIndex + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                judul.setText(spannable, TextView.BufferType.SPANNABLE);
                dx = newIndex + 1;
            }
        }


        gridku.setBackgroundResource(R.drawable.ripple_effect);
        judul.setBackgroundResource(R.drawable.ripple_effect_bergaris_bawah);
        deskripsi.setBackgroundResource(R.drawable.ripple_effect_bergaris_bawah);
        return row;
    }
}

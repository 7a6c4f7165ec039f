/*
 * Adapter that fills a RecyclerView with ItemListview entries, each shown as title, optional class
 * label and plain-text meaning. onBindViewHolder strips the HTML meaning to text with Jsoup. It
 * then paints a yellow background behind every case-insensitive match of the entry's search text
 * inside its title. Row clicks go to the listener registered through setClickListener, with the
 * clicked position. Both fonts are loaded once in the constructor and the view holder, as an inner
 * class, applies the bold one to its text views.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;
import net.calrobex.tesaurus.iprogram.module.ItemListview;

import org.jsoup.Jsoup;

public class ListArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> mData = Collections.emptyList();
    private LayoutInflater mInflater;
    private Context mContext;
    private ItemClickListener mClickListener;
    private ItemClickListener klikSuara;
    Typeface type1;
    Typeface type2;
    DataBaseHelper mDBHelper;
    String searchText;
    String gambarUrl;

    public interface KlikSuara {
        void onSuka(View view, int i);
    }

    public ListArticleAdapter(Context context, List<Object> data) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mData = data;
        type1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Lt.otf");
        type2 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_artikel, parent, false);
        return new MenuItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        // getk() decides the class label: values up to 26 show getTerjemahnya, larger ones hide
        // the label. Both branches set visibility because recycled holders keep whatever state the
        // previous row left.
        int idCat = ((ItemListview) mData.get(position)).getk();
        menuItemHolder.title.setText(((ItemListview) mData.get(position)).getJudulnya().trim());

            if (idCat > 26) {
                menuItemHolder.kelasnya.setVisibility(View.GONE);
            }else {
                menuItemHolder.kelasnya.setVisibility(View.VISIBLE);
                menuItemHolder.kelasnya.setText(((ItemListview) mData.get(position)).getTerjemahnya());
            }

            // The meaning is stored as HTML. Only the body's text is shown, so for example
            // "<b>house</b> kind" is displayed as "house kind".
            String html = ((ItemListview) mData.get(position)).getArtinya();
            org.jsoup.nodes.Document doc = Jsoup.parse(html);
            menuItemHolder.desc.setText(doc.body().text());

            // The image view is hidden for every row.
            menuItemHolder.gambar.setVisibility(View.GONE);



        // Matching runs on lowercased copies of the untrimmed title, so the found offsets line up
        // with the untrimmed title wrapped in the spannable below.
        searchText = ((ItemListview) mData.get(position)).getPencariannya().toLowerCase();
        String lowerTitle = ((ItemListview) mData.get(position)).getJudulnya().toLowerCase();
        int newIndex = lowerTitle.indexOf(searchText, 0);

        // highlight every occurrence of the search text in the title
        Spannable spannable = new SpannableString(((ItemListview) mData.get(position)).getJudulnya());
        int dx = 0;
        // Each pass searches from one past the last hit, so overlapping matches are all marked.
        // For "aa" in "aaa" the spans are 0–2 and 1–3, then the search returns -1 and the loop
        // ends. An empty search text matches at every index with zero-length spans, and the loop
        // still ends because dx grows each pass.
        while (dx < lowerTitle.length() && newIndex != -1) {
            newIndex = lowerTitle.indexOf(searchText, dx);
            if (!(newIndex == -1)) {

                spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), newIndex, newIndex + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The spannable title replaces the trimmed text only once a match is found; with
                // no match the plain trimmed title set above stays.
                menuItemHolder.title.setText(spannable, TextView.BufferType.SPANNABLE);
                dx = newIndex + 1;
            }


        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    // convenience method for getting data at click position
    public Object getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener, ItemClickListener itemClickSuka) {
        this.mClickListener = itemClickListener;
        this.klikSuara = itemClickSuka;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onSuka(View view, int position);
    }

    /**
     * Holds one row's views and turns a tap anywhere on the row into an onItemClick call.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public TextView desc;
        public ImageButton detailListTombol;
        public ImageButton sampingSuaraListTombol;
        public TextView tombolsuara;
        public TextView kelasnya;
        LinearLayout itemArtikelku;
        public ImageView gambar;
        LinearLayout gridku;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            itemArtikelku = (LinearLayout) itemView.findViewById(R.id.itemArtikel);
            gambar = (ImageView) itemView.findViewById(R.id.gambartanaman);
            title = (TextView) itemView.findViewById(R.id.judul);
            title.setTypeface(type2);
            desc = (TextView) itemView.findViewById(R.id.deskripsi);
            desc.setTypeface(type2);
            kelasnya = itemView.findViewById(R.id.kelas);
            gridku = itemView.findViewById(R.id.layoutArtikel);

            gridku.setBackgroundResource(R.drawable.ripple_effect);
            title.setBackgroundResource(R.drawable.ripple_effect_bergaris_bawah);
            desc.setBackgroundResource(R.drawable.ripple_effect_bergaris_bawah);

            // Only the root item view gets this listener, so a click arrives with the root's id.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Whichever id the clicked view has, the listener receives the holder's current
            // adapter position. Nothing happens while no listener is registered.
            if (mClickListener != null)
                switch (view.getId()) {
                    case R.id.itemArtikel:
                        mClickListener.onItemClick(view, getAdapterPosition());
                        break;
                    default:
                        mClickListener.onItemClick(view, getAdapterPosition());
                        break;
                }
        }
    }


    /**
     * Every position reports the same view type, so all rows share the single item_view_artikel
     * layout.
     */
    @Override
    public int getItemViewType(int position) {



        return 1;
    }
}

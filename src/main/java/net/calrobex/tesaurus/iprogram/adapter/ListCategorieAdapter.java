/*
 * Adapter that lists Categorie entries in a RecyclerView with an icon, a name and a word count.
 * The icon name picks a PNG from the app's "huruf" assets, loaded by Picasso. The name and the
 * count are set separately so that a failure in one still lets the other appear. A tap on a row
 * reports its adapter position to the listener set through setClickListener.
 */
package net.calrobex.tesaurus.iprogram.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.iprogram.module.Categorie;

public class ListCategorieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> mData = Collections.emptyList();
    private LayoutInflater mInflater;
    private Context mContext;
    private ItemClickListener mClickListener;
    Typeface type1;
    Typeface type2;

    public ListCategorieAdapter(Context context, List<Object> data) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mData = data;
        type1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Lt.otf");
        type2 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_kategori, parent, false);
        return new ListCategorieAdapter.MenuItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ListCategorieAdapter.MenuItemViewHolder menuItemHolder = (ListCategorieAdapter.MenuItemViewHolder) holder;
        String gambar = ((Categorie) mData.get(position)).getIcon();
        // A null or empty icon name hides the image. The other branch sets it visible again, which
        // a recycled holder needs after showing an icon-less row.
        if (TextUtils.isEmpty(gambar)) {
            menuItemHolder.img.setVisibility(View.GONE);

        } else {
            String path = "file:///android_asset/huruf/" + gambar+".png";
            menuItemHolder.img.setVisibility(View.VISIBLE);

            Picasso.get().load(path).into(menuItemHolder.img);

        }
        // Each text is set in its own try, so an exception such as a null name on trim() is logged
        // and the count below is still filled in.
        try {
            menuItemHolder.title.setText(((Categorie) mData.get(position)).getName().trim());
             } catch (Exception e) {
            Log.e("error : ", e.toString());
        }
        try {
            // The count is followed by a fixed label, e.g. 12 shows "12 Kosakata".
            menuItemHolder.nbArticles.setText(((Categorie) mData.get(position)).getJumlah() + " Kosakata");
        } catch (Exception e) {
            Log.e("error : ", e.toString());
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
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public TextView nbArticles;
        public ImageView img;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            LinearLayout gridkategori = (LinearLayout) itemView.findViewById(R.id.layoutKategoriArtikel);
            gridkategori.setBackgroundResource(R.drawable.ripple_effect);
            img = (ImageView) itemView.findViewById(R.id.imageView2);
            title = (TextView) itemView.findViewById(R.id.textView1);
            title.setTypeface(type2);
            nbArticles = (TextView) itemView.findViewById(R.id.nbArticles);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until a listener has been set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Every position has the same view type, so a single item_view_kategori layout serves all
     * rows.
     */
    @Override
    public int getItemViewType(int position) {


        return 1;
    }
}

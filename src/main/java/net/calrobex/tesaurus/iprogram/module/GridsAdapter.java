/*
 * Supplies the cells of a grid from a list of Item. Count, item and id are read from the list the
 * adapter was given. getView inflates grid_item only when no recycled view is passed, then resets
 * the ripple background, the icon looked up by resource name, the trimmed title and the padding on
 * every call.
 */
package net.calrobex.tesaurus.iprogram.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.calrobex.tesaurus.R;

public class GridsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so getCount and getView read the caller's list as it
     * currently is.
     */
    private List<Item> mItemList;

    public GridsAdapter(Context c, List<Item> l) {
        mContext = c;
        mItemList = l;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the Item's own id rather than its position in the list.
        return mItemList.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View viewToReturn = view;

        // A recycled view still shows its previous item, which is why every field below is set
        // again on each call.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewToReturn = inflater.inflate(R.layout.grid_item, parent, false);
        }
        LinearLayout linear = (LinearLayout) viewToReturn.findViewById(R.id.layoutGrid);
        linear.setBackgroundResource(R.drawable.ripple_effect);
        Item item = mItemList.get(position);
        ImageView imageView = (ImageView) viewToReturn.findViewById(R.id.imageItem);
        // Looks up the drawable by name at runtime, so icon "book" becomes "drawable/book" (the
        // form every resource table resolves, without "@"). An unknown name makes getIdentifier
        // return 0, and getDrawable then throws.
        String resourceName = "drawable/" + mItemList.get(position).getIcon();

        int imageResource = mContext.getResources().getIdentifier(resourceName, null, mContext.getPackageName());
        Drawable res = mContext.getResources().getDrawable(imageResource);
        imageView.setImageDrawable(res);

        TextView titleItem = (TextView) viewToReturn.findViewById(R.id.titleItem);
        // trim strips surrounding whitespace; a null title throws here.
        titleItem.setText(mItemList.get(position).getTitle().trim());

        // setPadding takes pixels, not dp: 5 on top and 20 at the bottom.
        viewToReturn.setPadding(0,5,0,20);
        return viewToReturn;

    }

}

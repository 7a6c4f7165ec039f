/*
 * Checks that list adapters reset row views when one holder is bound to two entries in turn.
 * bindTwice creates a holder for view type 0, binds position 0 and then position 1, and returns
 * it. Each test puts first an entry that hides or empties a view, then one that needs it, and
 * expects the view visible again.
 */
package net.calrobex.tesaurus.iprogram.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.iprogram.module.Categorie;
import net.calrobex.tesaurus.iprogram.module.ItemListview;

/** A row that the list hands on from one entry to another shows what the new entry has. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static RecyclerView.ViewHolder bindTwice(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // A bare FrameLayout serves as the parent; view type 0 is the only one requested.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        return row;
    }

    @Test
    public void wordRowShowsTheClassAgainAfterASaying() {
        // The row shows the saying first and abadi second, so kelas must end visible with abadi's
        // "a".
        List<Object> words = Arrays.asList(new ItemListview(21157, "Air beriak tanda tak dalam", "Orang", 27, "", ""),
                new ItemListview(4, "abadi", "kekal", 1, "", "a"));
        TextView kelas = bindTwice(new ListArticleAdapter(app, words)).itemView.findViewById(R.id.kelas);
        assertEquals(View.VISIBLE, kelas.getVisibility());
        assertEquals("a", kelas.getText().toString());
    }

    @Test
    public void categoryRowShowsTheIconAgainAfterOneWithout() {
        // Picasso takes its context from PicassoProvider, so the provider is set up before any row
        // is bound.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The first category has an empty third argument and the second "tt"; binding the second
        // must bring the icon back.
        List<Object> categories = Arrays.asList(new Categorie(27, "Peribahasa", "", 7), new Categorie(1, "A", "tt", 1428));
        View icon = bindTwice(new ListCategorieAdapter(app, categories)).itemView.findViewById(R.id.imageView2);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }
}

/*
 * Checks the Favoritku screen. Favourites are written straight through DataBaseHelper, and the
 * screen is opened by tapping cell 3 of the main menu grid. Rows show the word and its category, a
 * search narrows and highlights them, and a tap adds one to admob.mRiyawat and opens Details
 * marked as favourite. Removing the word there shows up in the list after a pause and resume. A
 * second test saves and then unsaves word 0 in Details and expects an empty list with the
 * no-articles view shown.
 */
package net.calrobex.tesaurus.iprogram.daftarlist;

import static net.calrobex.tesaurus.iprogram.daftarlist.ListArticlesTest.highlights;
import static net.calrobex.tesaurus.iprogram.daftarlist.ListArticlesTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.MainMenuSamping;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.admob;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

/** Favoritku: favourites listed with their category, searched, opened and removed. */
@RunWith(RobolectricTestRunner.class)
public class ListFavoriteArticlesTest {

    /**
     * Taps grid position 3 of the given menu, then builds ListFavoriteArticles from the Intent
     * that Host.next() returns. It hands back the controller so a caller can pause and resume the
     * screen later.
     */
    static ActivityController<ListFavoriteArticles> favoritku(MainMenuSamping menu) {
        GridView grid = menu.findViewById(R.id.gridbuttons);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        return Robolectric.buildActivity(ListFavoriteArticles.class, Host.next()).setup();
    }

    /**
     * Asks the adapter for the row view with no recycled view, so a row can be read whether or not
     * the ListView has laid it out.
     */
    static CharSequence text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText();
    }

    @Test
    public void favouritesListedSearchedOpenedAsFavouriteAndRemoved() {
        MainMenuSamping menu = Host.start();
        DataBaseHelper db = new DataBaseHelper(menu);
        // Ids 3 and 21164 come back as the rows abad (Kategori A) and buah tangan (Kategori
        // Ungkapan), in that order.
        for (int id : new int[]{3, 21164}) {
            db.addFavoriteitem(id);
            db.addFavoriteitemArtikel(id);
        }
        ActivityController<ListFavoriteArticles> controller = favoritku(menu);
        ListFavoriteArticles screen = controller.get();
        assertEquals("Favoritku", screen.getTitle().toString());
        ListView list = screen.findViewById(R.id.listFavorit);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("abad", text(list, 0, R.id.judul).toString());
        assertEquals("Kategori : A", text(list, 0, R.id.deskripsi).toString());
        assertEquals("buah tangan", text(list, 1, R.id.judul).toString());
        assertEquals("Kategori : Ungkapan", text(list, 1, R.id.deskripsi).toString());

        // Only buah tangan contains tang. The highlight 5-9 covers t at index 5 up to index 9
        // exclusive: b0 u1 a2 h3, space 4, then t5 a6 n7 g8.
        search(screen, "tang");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("5-9", highlights(text(list, 0, R.id.judul)));
        // The counter is read before the tap, so the check is for a step of exactly one.
        int historyRow = admob.mRiyawat;
        list.performItemClick(null, 0, 0);
        assertEquals(historyRow + 1, admob.mRiyawat);
        Intent intent = Host.next();
        // The Intent carries the word id and favorite set to true, and Details then shows the
        // checked heart.
        assertEquals(21164, intent.getIntExtra("id", -1));
        assertTrue(intent.getBooleanExtra("favorite", false));

        Details details = Host.open(intent, Details.class);
        // The looper is idled before the toolbar menu's icon is read.
        Host.idle();
        Drawable heart = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().getItem(0).getIcon();
        // The icon's current drawable is compared by the resource it was created from.
        assertEquals(R.drawable.ic_favorite_checked, shadowOf(heart.getCurrent()).getCreatedFromResId());
        shadowOf(details).clickMenuItem(R.id.action_Favorite);
        assertEquals("Delete from Favorite!", ShadowToast.getTextOfLatestToast());
        // Only after the pause and resume does the list show the removal: abad remains alone, and
        // the empty view stays hidden.
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("abad", text(list, 0, R.id.judul).toString());
        assertEquals(View.GONE, screen.findViewById(R.id.noArticles).getVisibility());
    }

    @Test
    public void firstWordFavouredAndRemovedInDetailsLeavesNoArticles() {
        MainMenuSamping menu = Host.start();
        // Word 0 is opened with no favorite extra, so the first click saves it and the second
        // deletes it, each confirmed by its toast.
        Details details = Host.open(new Intent(menu, Details.class).putExtra("id", 0), Details.class);
        Host.idle();
        shadowOf(details).clickMenuItem(R.id.action_Favorite);
        assertEquals("Save to Favorite!", ShadowToast.getTextOfLatestToast());
        shadowOf(details).clickMenuItem(R.id.action_Favorite);
        assertEquals("Delete from Favorite!", ShadowToast.getTextOfLatestToast());

        // The same started menu is still used, so favoritku can tap its grid after Details was
        // opened.
        ListFavoriteArticles screen = favoritku(menu).get();
        assertEquals(0, ((ListView) screen.findViewById(R.id.listFavorit)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noArticles).getVisibility());
    }
}

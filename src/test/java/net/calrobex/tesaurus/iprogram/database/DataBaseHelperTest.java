/*
 * Runs DataBaseHelper's public calls against the database the app ships, after setUp has run
 * Awalnya once and made a helper on the application. The tests cover listing and searching items
 * by category, title and chapter, listing and filtering categories, adding, finding and deleting
 * favourites, and adding, listing and clearing history. Results are checked by category numbers,
 * titles and counts. The teks helper reads a row's text straight from the tesaurus table, to give
 * favourite searches and history entries real input.
 */
package net.calrobex.tesaurus.iprogram.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import net.calrobex.tesaurus.Awalnya;
import net.calrobex.tesaurus.iprogram.module.Categorie;
import net.calrobex.tesaurus.iprogram.module.ItemListview;
import net.calrobex.tesaurus.iprogram.module.ItemListviewRiwayat;

/** The public calls of DataBaseHelper on the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private DataBaseHelper db;

    @Before
    public void setUp() {
        // Awalnya is set up before the helper is made, so the app's own start has run before any
        // query.
        Robolectric.buildActivity(Awalnya.class).setup();
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the teks column of the row with the given id. An id with no row leaves the cursor
     * empty, and getString then throws.
     */
    private String teks(int id) {
        Cursor c = db.getReadableDatabase().rawQuery("select teks from tesaurus where id=?", new String[]{"" + id});
        c.moveToFirst();
        return c.getString(0);
    }

    @Test
    public void listsAndSearchesStayInsideTheirFilterCategoryOrChapter() {
        // Every item from getListItem(2) has getk equal to 27, and there are at least six of them.
        List<ItemListview> peribahasa = db.getListItem(2);
        assertTrue(peribahasa.size() >= 6);
        for (ItemListview item : peribahasa) {
            assertEquals(27, item.getk());
        }
        for (ItemListview item : db.getListItemFilterByIdCat(2)) {
            assertTrue(item.getJudulnya().toLowerCase().startsWith("b"));
        }
        // A title search in chapter 1 reports its query through getPencariannya, and its first
        // title contains that query.
        List<ItemListview> found = db.getListItemFilterByTitle("abadi", 1);
        assertEquals("abadi", found.get(0).getPencariannya());
        assertTrue(found.get(0).getJudulnya().contains("abadi"));
        // abadi matches in category 1 but not in category 2, so the category argument really
        // restricts the search.
        assertTrue(db.getListItemFilterByTitleAndCategorie("abadi", 2).isEmpty());
        assertFalse(db.getListItemFilterByTitleAndCategorie("abadi", 1).isEmpty());

        List<Categorie> letters = db.getListCategories(1);
        assertEquals(26, letters.size());
        assertEquals("A", letters.get(0).getName());
        // Letter A's getJumlah equals the number of items in category 1.
        assertEquals(db.getListItemFilterByIdCat(1).size(), letters.get(0).getJumlah());
        assertEquals(1, db.getListCategoriesFilterByTitle("Z", 1).size());
        assertTrue(db.getListCategoriesFilterByTitle("Peribahasa", 1).isEmpty());
    }

    @Test
    public void favouritesAddFindDeleteAndDeleteAll() {
        assertTrue(db.addFavoriteitem(5) && db.addFavoriteitemArtikel(5));
        db.addFavoriteitem(21160);
        assertTrue(db.getFavoritesItemsByItemId(5));
        List<ItemListview> favourites = db.getFavoritesItemsList();
        assertEquals(2, favourites.size());
        // On a favourite, getArtinya holds the category name: A for id 5 and Peribahasa for id
        // 21160.
        assertEquals("A", favourites.get(0).getArtinya());
        assertEquals("Peribahasa", favourites.get(1).getArtinya());
        // Searching favourites by the text of id 5 finds exactly that one.
        assertEquals(1, db.getFavoritesItemsListFilterByTitle(teks(5)).size());

        db.deleteFavoriteitem(5);
        db.deleteFavoriteitemArtikel(5);
        assertFalse(db.getFavoritesItemsByItemId(5));
        // deleteSemuaFavoriteArtikel also removes 21160, which was added only through
        // addFavoriteitem, so the list ends empty.
        db.deleteSemuaFavoriteArtikel();
        assertTrue(db.getFavoritesItemsList().isEmpty());
    }

    @Test
    public void historyIsListedNewestFirstAndDeleted() {
        // The later add comes back first, so the newest entry leads. getKategori gives 1 for id 3
        // even though 0 was passed as the second argument, so it does not echo that argument.
        db.addRiawayatItem(3, 0, teks(3));
        db.addRiawayatItem(21157, 1, teks(21157));
        List<ItemListviewRiwayat> history = db.getRiwayatItemsList();
        assertEquals(2, history.size());
        assertEquals(21157, history.get(0).getId());
        assertEquals(27, history.get(0).getKategori());
        assertFalse(history.get(0).getArtinya().isEmpty());
        assertEquals(1, history.get(1).getKategori());

        db.deleteRiwayatitemArtikel();
        assertTrue(db.getRiwayatItemsList().isEmpty());
    }
}

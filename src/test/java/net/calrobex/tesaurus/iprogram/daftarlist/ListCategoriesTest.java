/*
 * Drives the A-Z index screen through Robolectric. It opens tile 0 of the started main menu,
 * checks the 26 letter rows with their word counts and a row icon, then narrows the rows by search
 * and follows letter B into its word list, which is searched as well. A second test checks that a
 * category search finds only letters of chapter 1 and shows the empty view when nothing matches. A
 * third opens the index directly after DataBaseHelper.setmDatabase runs on the bare application.
 * The helpers rows, text, search and tile are shared from ListArticlesTest.
 */
package net.calrobex.tesaurus.iprogram.daftarlist;

import static net.calrobex.tesaurus.iprogram.daftarlist.ListArticlesTest.rows;
import static net.calrobex.tesaurus.iprogram.daftarlist.ListArticlesTest.search;
import static net.calrobex.tesaurus.iprogram.daftarlist.ListArticlesTest.text;
import static net.calrobex.tesaurus.iprogram.daftarlist.ListArticlesTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

/** Index A-Z: letters of chapter 1, their search, and the words of a letter. */
@RunWith(RobolectricTestRunner.class)
public class ListCategoriesTest {

    @Test
    public void indexListsLettersAndOpensTheWordsOfOne() throws InterruptedException {
        // Chapter 1 holds 26 letters, so the item count is 26 and the last row, at index 25, is Z.
        ListCategories index = tile(Host.start(), 0, ListCategories.class);
        assertEquals("Index", index.getTitle().toString());
        RecyclerView letters = rows(index);
        assertEquals(26, letters.getAdapter().getItemCount());
        assertEquals("A", text(letters, 0, R.id.textView1).toString());
        // The count text is the number of words under the letter followed by Kosakata, which is
        // 1428 for A.
        assertEquals("1428 Kosakata", text(letters, 0, R.id.nbArticles).toString());
        assertEquals("Z", text(letters, 25, R.id.textView1).toString());
        ImageView icon = letters.getChildAt(0).findViewById(R.id.imageView2);
        // The icon's drawable arrives later than the row itself. Each round idles the main looper
        // by 100 ms and sleeps 25 ms, for at most 40 rounds (about 4 s of looper time), stopping
        // as soon as a drawable is set. If none arrives, assertNotNull fails.
        for (int i = 0; i < 40 && icon.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertNotNull(icon.getDrawable());

        // After searching b, B is the first row, and its count of 1437 must match the item count
        // of its word list below.
        search(index, "b");
        letters = rows(index);
        assertEquals("B", text(letters, 0, R.id.textView1).toString());
        assertEquals("1437 Kosakata", text(letters, 0, R.id.nbArticles).toString());
        // Clicking the row starts ListArticles for that letter, titled B.
        letters.getChildAt(0).performClick();
        ListArticles words = Host.open(Host.next(), ListArticles.class);
        assertEquals("B", words.getTitle().toString());
        assertEquals(1437, rows(words).getAdapter().getItemCount());

        // Within B, the search aba gives 8 words. Each one is checked to start with b and contain
        // aba, so the search stays inside the letter's words.
        search(words, "aba");
        RecyclerView found = rows(words);
        assertEquals(8, found.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            String word = text(found, i, R.id.judul).toString();
            assertTrue(word, word.startsWith("b") && word.contains("aba"));
        }
    }

    @Test
    public void categorySearchStaysInChapterOne() {
        ListCategories index = tile(Host.start(), 0, ListCategories.class);
        // The empty view is fetched once, before any search, so the same View is seen going from
        // GONE to VISIBLE.
        View empty = index.findViewById(R.id.noArticles);
        // The query a matches only the letter A: one row, with the empty view hidden.
        search(index, "a");
        RecyclerView letters = rows(index);
        assertEquals(1, letters.getAdapter().getItemCount());
        assertEquals("A", text(letters, 0, R.id.textView1).toString());
        assertEquals(View.GONE, empty.getVisibility());
        // Peribahasa is not among chapter 1's categories (DataBaseHelperTest checks this too), so
        // the list has no children left.
        search(index, "peribahasa");
        assertEquals(0, letters.getChildCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The shown empty view must be clickable and have an opaque background.
        assertTrue(empty.isClickable() && empty.getBackground().getOpacity() == PixelFormat.OPAQUE);
    }

    @Test
    public void firstStartWithoutTheDatabaseCopiesItAndListsTheLetters() {
        Application app = RuntimeEnvironment.getApplication();
        // This start skips the main menu: the database is set up on the application and Picasso's
        // provider is registered by hand before ListCategories opens with id_chapter 1.
        DataBaseHelper.setmDatabase(app);
        Robolectric.setupContentProvider(PicassoProvider.class);
        ListCategories index = Host.open(new Intent(app, ListCategories.class).putExtra("id_chapter", 1), ListCategories.class);
        assertEquals(26, rows(index).getAdapter().getItemCount());
    }
}

/*
 * Tests ListArticles in its four listings and when opened straight after
 * DataBaseHelper.setmDatabase. Its helpers are package-level, reachable from the package's other
 * tests. tile taps a main-menu grid tile, search types into the toolbar SearchView, and rows lays
 * the RecyclerView out so its children exist. text reads a row's TextView, and highlights lists
 * the yellow span ranges. The tests cover search results and highlights, the drawer lists, the
 * empty-result view and the direct start.
 */
package net.calrobex.tesaurus.iprogram.daftarlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.MainMenuSamping;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

/** Pencarian, Ungkapan, Peribahasa and Antonim lists. */
@RunWith(RobolectricTestRunner.class)
public class ListArticlesTest {

    static <T extends Activity> T tile(MainMenuSamping menu, int position, Class<T> screen) {
        GridView grid = menu.findViewById(R.id.gridbuttons);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Host.open(Host.next(), screen);
    }

    /** Types into the toolbar's search field, which must be shown. */
    static void search(Activity screen, String text) {
        Host.idle();
        MenuItem item = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search item must be visible before a query is typed into its SearchView.
        assertTrue(item.isVisible());
        ((SearchView) item.getActionView()).setQuery(text, false);
    }

    static RecyclerView rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.listViewtest);
        // Measuring and laying out at a fixed 1000 × 4000 px turns the rows that fit into
        // children. getChildAt indexes those children, not every adapter item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static CharSequence text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText();
    }

    /** The [start, end) ranges of the yellow highlights in a title. */
    static String highlights(CharSequence title) {
        StringBuilder ranges = new StringBuilder();
        Spanned spanned = (Spanned) title;
        // Each yellow span adds "start-end". For abah-abah searched with AB, that gives "0-2 5-7",
        // one range per ab.
        for (BackgroundColorSpan span : spanned.getSpans(0, title.length(), BackgroundColorSpan.class)) {
            assertEquals(Color.YELLOW, span.getBackgroundColor());
            ranges.append(spanned.getSpanStart(span)).append('-').append(spanned.getSpanEnd(span)).append(' ');
        }
        return ranges.toString().trim();
    }

    @Test
    public void pencarianFindsWordsHighlightsEveryMatchAndOpensDetails() {
        ListArticles screen = tile(Host.start(), 1, ListArticles.class);
        assertEquals("Pencarian", screen.getTitle().toString());
        // The capital query AB still matches lowercase ab: 481 entries, and every shown title
        // contains ab.
        search(screen, "AB");
        RecyclerView list = rows(screen);
        assertEquals(481, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(text(list, i, R.id.judul).toString().contains("ab"));
        }
        assertEquals("ab", text(list, 0, R.id.judul).toString());
        assertEquals("0-2", highlights(text(list, 0, R.id.judul)));
        assertEquals("abah-abah", text(list, 5, R.id.judul).toString());
        assertEquals("0-2 5-7", highlights(text(list, 5, R.id.judul)));

        // Tapping the first row, "ab", opens Details with id extra 1.
        list.getChildAt(0).performClick();
        Intent details = Host.next();
        assertEquals(Details.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", -1));
    }

    @Test
    public void drawerListsUngkapanPeribahasaAntonimAndAntonimTapOnlyToasts() {
        int[] items = {R.id.action_ungkapan, R.id.action_peribahasa, R.id.action_antonim};
        String[] titles = {"Ungkapan", "Peribahasa", "Antonim - Lawan Kata"};
        String[] first = {"buah tangan", "Air beriak tanda tak dalam", "besar"};
        ListArticles screen = null;
        // Each pass starts a fresh main menu and picks one drawer item; every list has 7 entries.
        for (int i = 0; i < items.length; i++) {
            MainMenuSamping menu = Host.start();
            menu.onNavigationItemSelected(new RoboMenuItem(items[i]));
            screen = Host.open(Host.next(), ListArticles.class);
            assertEquals(titles[i], screen.getTitle().toString());
            RecyclerView list = rows(screen);
            assertEquals(7, list.getAdapter().getItemCount());
            assertEquals(first[i], text(list, 0, R.id.judul).toString());
        }
        // screen is the Antonim list from the last pass.
        RecyclerView antonim = rows(screen);
        assertEquals("kecil", text(antonim, 0, R.id.deskripsi).toString());
        // Draining Host.next until null means the assertNull below sees only what the Antonim tap
        // starts.
        while (Host.next() != null) {
            // drop the screens started so far
        }
        antonim.getChildAt(0).performClick();
        // An Antonim tap shows the description, then x, then the word, and opens nothing.
        assertEquals("kecil x besar", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());
    }

    @Test
    public void searchWithoutMatchShowsNoArticles() {
        ListArticles screen = tile(Host.start(), 1, ListArticles.class);
        View empty = screen.findViewById(R.id.noArticles);
        search(screen, "ab");
        // A search with matches keeps the empty view hidden.
        assertEquals(View.GONE, empty.getVisibility());
        RecyclerView list = rows(screen);
        search(screen, "abq");
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view takes clicks and has an opaque background, so it covers the list beneath
        // it.
        assertTrue(empty.isClickable() && empty.getBackground().getOpacity() == PixelFormat.OPAQUE);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void firstStartWithoutTheDatabaseCopiesItAndListsTheWords() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        DataBaseHelper.setmDatabase(app);
        // The screen opens straight from an intent with id_filter 2, without Host.start, and must
        // list 7 entries.
        ListArticles screen = Host.open(new Intent(app, ListArticles.class).putExtra("id_filter", 2), ListArticles.class);
        assertEquals(7, rows(screen).getAdapter().getItemCount());
    }
}

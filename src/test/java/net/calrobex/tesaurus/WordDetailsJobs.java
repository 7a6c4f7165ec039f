/*
 * Shared Robolectric tests for the word-details screen, run by subclasses that pass the activity
 * class to the constructor. Before each test the app is started through Host so the database is
 * copied, and the started-activity queue is cleared so Host.next sees only what the test triggers.
 * Static helpers open a screen for an entry id, read the WebView's last loaded HTML, reach the
 * toolbar menu after idling, query favourite state straight from the database and find the last
 * TextToSpeech instance. The tests drive the navigation buttons, favourites, copy, share, speech
 * and full screen, and check the database, toasts and started intents.
 */
package net.calrobex.tesaurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;
import net.calrobex.tesaurus.iprogram.module.ItemListviewRiwayat;

/** The jobs both word-details screens (iprogram.daftarlist.Details and the older daftarlist.Details) do alike. */
public abstract class WordDetailsJobs {
    /**
     * Text expected for entry 4, the word and its synonyms joined by " | ", shared by the copy,
     * share and speech tests.
     */
    static final String ABADI = "abadi | kekal, langgeng, baka, lestari";
    private final Class<? extends Activity> screen;

    protected WordDetailsJobs(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    @Before
    public void startApp() {
        Host.start();
        // Host.start leaves the main menu's intent queued; clearing it keeps it out of later
        // Host.next calls.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    protected Activity open(int id) {
        return open(screen, id);
    }

    protected Activity follow() {
        // Opens whatever the last action started, as this subclass's screen class.
        return Host.open(Host.next(), screen);
    }

    public static <T extends Activity> T open(Class<T> screen, int id) {
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id), screen);
    }

    public static String page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    public static Menu menu(Activity a) {
        // Idling first lets pending main-thread work finish, such as building the toolbar menu,
        // before its items are read.
        Host.idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    public static void pick(Activity a, int item) {
        menu(a).performIdentifierAction(item, 0);
    }

    public static int favouriteIcon(Activity a) {
        // getCurrent gives the drawable actually shown and getCreatedFromResId the resource it
        // came from, so the icon is compared by drawable id.
        return shadowOf(menu(a).findItem(R.id.action_Favorite).getIcon().getCurrent()).getCreatedFromResId();
    }

    /** tesaurus.favorit and the number of favorite rows of a word, e.g. "yes 1". */
    public static String favourite(int id) {
        // The id is bound twice: once for the count subquery on favorite and once for the outer
        // where on tesaurus.
        String[] args = {"" + id, "" + id};
        try (Cursor c = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "select favorit || ' ' || (select count(*) from favorite where id=?) from tesaurus where id=?", args)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    public static ShadowTextToSpeech speech() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    /** Closing the screen releases its speech engine. */
    public static void closeReleasesSpeech(Class<? extends Activity> screen) {
        Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", 4))
                .setup().destroy();
        // destroy runs the activity's teardown, after which the speech engine must report shut
        // down.
        assertTrue(speech().isShutdown());
    }

    /** Plays, then stops, checking that only the item that applies is shown. */
    public static void playAndStop(Activity a, String spoken) {
        pick(a, R.id.suara_play);
        // Play must show stop and hide play; stop reverses both, so exactly one of the two items
        // is visible at a time.
        assertEquals(spoken, speech().getLastSpokenText());
        assertTrue(menu(a).findItem(R.id.suara_stop).isVisible());
        assertFalse(menu(a).findItem(R.id.suara_play).isVisible());
        pick(a, R.id.suara_stop);
        assertTrue(speech().isStopped());
        assertFalse(menu(a).findItem(R.id.suara_stop).isVisible());
        assertTrue(menu(a).findItem(R.id.suara_play).isVisible());
    }

    @Test
    public void closingReleasesTheSpeechEngine() {
        closeReleasesSpeech(screen);
    }

    @Test
    public void pageShowsWordClassSynonymsAntonymAndCategory() {
        // Entry 2726 is "buka"; the regex also checks the order of the parts: heading, expanded
        // class code, italic synonyms, emphasised antonym, then the category.
        Activity d = open(2726);
        assertEquals("buka", ((Toolbar) d.findViewById(R.id.toolbar)).getTitle());
        assertTrue(page(d).matches("(?s).*<h2>buka</h2>.*\\(verba\\)</em></span> - Kata Kerja.*"
                + "<i>membuka, menguak, membentangkan</i>.*<em>tutup</em>.*Kategori : </h3>Tesaurus.*"));
    }

    @Test
    public void otherClassCodesExpandToo() {
        // Each id is paired with the expansion its class code must get, one id for each remaining
        // class.
        int[] ids = {4, 16923, 1382, 3905, 388};
        String[] shown = {"a (adjektiva)</em></span> - Kata Sifat", "adv (adverbia)</em></span> - Kata Keterangan",
                "n (nomina)</em></span> - Kata Benda", "p (partikel)</em></span> - Kata Tugas",
                "pron (pronomina)</em></span> - Kata Ganti"};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(shown[i], page(open(ids[i])).contains(shown[i]));
        }
    }

    @Test
    public void categoryFrom27ShowsMeaningAndCategoryName() {
        // Entry 21157 is a proverb: its page shows the meaning under "Artinya" and the category
        // Peribahasa, with no "Kosakata" part.
        String p = page(open(21157));
        assertTrue(p.matches("(?s).*>Air beriak tanda tak dalam</h2><h3>Artinya : </h3>Orang yang banyak.*"
                + "Kategori : </h3>Peribahasa.*"));
        assertFalse(p.contains("Kosakata"));
    }

    @Test
    public void openingTwoWordsWritesHistoryNewestFirst() {
        // Opening 2247 (besar) and pressing previous opens besan, so two history rows exist and
        // besan, opened last, comes first; the older row carries category 2 and its meaning.
        open(2247).findViewById(R.id.navigation_satu).performClick();
        follow();
        List<ItemListviewRiwayat> rows = new DataBaseHelper(RuntimeEnvironment.getApplication()).getRiwayatItemsList();
        assertEquals(2, rows.size());
        assertEquals("besan", rows.get(0).getJudulnya());
        ItemListviewRiwayat besar = rows.get(1);
        assertEquals("besar 2 lebih dari ukuran biasa", besar.getJudulnya() + " " + besar.getKategori() + " " + besar.getArtinya());
    }

    @Test
    public void previousOpensTheEntryBefore() {
        // Previous from id 1 opens id 0, whose heading is "a".
        open(1).findViewById(R.id.navigation_satu).performClick();
        assertTrue(page(follow()).contains("<h2>a</h2>"));
    }

    @Test
    public void nextOpensTheEntryAfterUpToTheLast() {
        // Next from 21176 opens 21177, whose heading is "ramai".
        open(21176).findViewById(R.id.navigation_tiga).performClick();
        assertTrue(page(follow()).contains("<h2>ramai</h2>"));
    }

    @Test
    public void randomFromTheLastOpensAnEntryFrom0To21174() {
        // Random from the last entry must give an id from 0 to 21174, and the opened page's
        // heading must match its toolbar title.
        open(21177).findViewById(R.id.navigation_dua).performClick();
        Intent random = Host.next();
        int id = random.getIntExtra("id", -1);
        assertTrue(id >= 0 && id <= 21174);
        Activity d = Host.open(random, screen);
        assertTrue(page(d).contains(">" + ((Toolbar) d.findViewById(R.id.toolbar)).getTitle() + "</h2>"));
    }

    @Test
    public void firstAndLastIdsSayEnd() {
        // Previous at 0 and next at 21177 only toast "End"; ShadowToast.reset between them makes
        // the second assert see the second toast, and no screen is started.
        open(0).findViewById(R.id.navigation_satu).performClick();
        assertEquals("End", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        open(21177).findViewById(R.id.navigation_tiga).performClick();
        assertEquals("End", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());
    }

    @Test
    public void favouriteOnAndOffAtTheFirstId() {
        // Toggling at id 0 checks toast, icon and database together: the favorit column and the
        // number of favorite rows move from "no 0" to "yes 1" and back.
        Activity d = open(0);
        assertTrue(menu(d).findItem(R.id.action_Favorite).isVisible());
        pick(d, R.id.action_Favorite);
        assertEquals("Save to Favorite!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_checked, favouriteIcon(d));
        assertEquals("yes 1", favourite(0));
        pick(d, R.id.action_Favorite);
        assertEquals("Delete from Favorite!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, favouriteIcon(d));
        assertEquals("no 0", favourite(0));
    }

    @Test
    public void favouriteIsReadBackWhenReopened() {
        assertEquals(R.drawable.ic_favorite, favouriteIcon(open(4)));
        // A fresh screen for the same id must read the stored state back and show the checked
        // icon.
        pick(open(4), R.id.action_Favorite);
        assertEquals(R.drawable.ic_favorite_checked, favouriteIcon(open(4)));
    }

    @Test
    public void copyPutsWordAndSynonymsOnTheClipboard() {
        Activity d = open(4);
        pick(d, R.id.salin);
        assertEquals("Disalin ke clipboard!", ShadowToast.getTextOfLatestToast());
        assertEquals(ABADI, d.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsWordAndSynonymsThroughAChooser() {
        // Share wraps ACTION_SEND in a chooser, and the sent text must end with the word and its
        // synonyms.
        pick(open(4), R.id.bagikan);
        Intent chooser = Host.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(ABADI));
    }

    @Test
    public void speechPlaysAndStops() {
        playAndStop(open(4), ABADI);
    }

    @Test
    public void fullScreenHidesTheToolbar() {
        Activity d = open(4);
        // Full screen must hide the toolbar entirely (GONE, not just invisible).
        pick(d, R.id.fullscreenku);
        assertEquals(View.GONE, d.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void informasiOpensTheMainMenuInANewTask() {
        // Informasi must start the main menu with FLAG_ACTIVITY_NEW_TASK set.
        pick(open(4), R.id.Informasi);
        Intent i = Host.next();
        assertEquals(MainMenuSamping.class.getName(), i.getComponent().getClassName());
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}

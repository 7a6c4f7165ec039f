/*
 * Robolectric tests of the main menu. Each test starts the app through Host, acts on a tile, the
 * slider image, the options menu or a drawer item, and checks the Intent that Host.next returns as
 * the last started activity. Some tests then open that screen to check its content. pick performs
 * a drawer item by id and returns the started Intent; screen reads the target class name from it.
 */
package net.calrobex.tesaurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.calrobex.tesaurus.config.SettingsActivity;
import net.calrobex.tesaurus.config.SettingsClasse;
import net.calrobex.tesaurus.config.TentangAplikasi;
import net.calrobex.tesaurus.config.admob;
import net.calrobex.tesaurus.game.HomeGame;
import net.calrobex.tesaurus.iprogram.daftarlist.ListArticles;
import net.calrobex.tesaurus.iprogram.daftarlist.ListCategories;
import net.calrobex.tesaurus.iprogram.daftarlist.ListFavoriteArticles;
import net.calrobex.tesaurus.translate.Disclaimerr;

/** Main menu: tiles, slider, options menu, back with the drawer open, and the drawer's items. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuSampingTest {

    private static Intent pick(MainMenuSamping menu, int id) {
        Menu items = ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu();
        // Asserting the result fails the test when the drawer menu has no such item or nothing
        // handles it.
        assertTrue(items.performIdentifierAction(id, 0));
        return Host.next();
    }

    private static String screen(Intent intent) {
        // getComponent is null for implicit intents such as ACTION_VIEW, so screen is only used on
        // explicit ones.
        return intent.getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreensAndEveryThirdTapWrapsTheAdCounter() {
        MainMenuSamping menu = Host.start();
        GridView grid = menu.findViewById(R.id.gridbuttons);
        Class<?>[] screens = {ListCategories.class, ListArticles.class, HomeGame.class, ListFavoriteArticles.class};
        int[] counts = {1, 2, 3, 1}; // the tap finding mCount at Awalnya.IklanIntertisialAksi (3) restarts it
        // mCount is static, so it is set to 0 first to give the expected counts a known start.
        admob.mCount = 0;
        for (int i = 0; i < screens.length; i++) {
            // The tile position i is passed as both position and id.
            grid.performItemClick(null, i, i);
            Intent started = Host.next();
            assertEquals(screens[i].getName(), screen(started));
            assertEquals(counts[i], admob.mCount);
            // Only the first two tiles are checked for extras: the category list gets id_chapter 1
            // and the article list gets id_filter 1.
            if (i == 0) assertEquals(1, started.getIntExtra("id_chapter", 0));
            if (i == 1) assertEquals(1, started.getIntExtra("id_filter", 0));
        }
    }

    @Test
    public void sliderTapOptionsMenuAndBackWithDrawerOpen() {
        MainMenuSamping menu = Host.start();
        menu.findViewById(R.id.image_slider).performClick();
        Intent view = Host.next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The slider opens the developer page of the store through a plain ACTION_VIEW link.
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", view.getDataString());

        // The options menu's settings item opens TentangAplikasi, whose version text is compared
        // with "1.0".
        shadowOf(menu).clickMenuItem(R.id.action_settings);
        TentangAplikasi about = Host.open(Host.next(), TentangAplikasi.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());

        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so isDrawerOpen is true at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        menu.onBackPressed();
        // Closing the drawer animates; advancing the clock one second, then computeScroll and an
        // idle, let the slide end so the drawer reports closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        Host.idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No dialog shows that back with the drawer open only closed the drawer and did not bring
        // up the exit dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerListsAndKelasKataPage() {
        MainMenuSamping menu = Host.start();
        int[] ids = {R.id.action_ungkapan, R.id.action_antonim, R.id.action_peribahasa};
        // Each drawer list item must open ListArticles with its own filter number and title:
        // Ungkapan 3, Antonim 4, Peribahasa 2.
        int[] filters = {3, 4, 2};
        String[] titles = {"Ungkapan", "Antonim - Lawan Kata", "Peribahasa"};
        for (int i = 0; i < ids.length; i++) {
            Intent list = pick(menu, ids[i]);
            assertEquals(ListArticles.class.getName(), screen(list));
            assertEquals(filters[i], list.getIntExtra("id_filter", 0));
            assertEquals(titles[i], list.getStringExtra("title"));
        }
        // The word-class item opens Disclaimerr; its title and every class line in the loaded HTML
        // are checked.
        Disclaimerr page = Host.open(pick(menu, R.id.action_kelaskata), Disclaimerr.class);
        assertEquals("Kelas Kata", page.getTitle().toString());
        String html = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
        for (String c : new String[]{"<b>a</b> (adjektiva) - Kata Sifat", "<b>adv</b> (adverbia) - Kata Keterangan",
                "<b>n</b> (nomina) - Kata Benda", "<b>p</b> (partikel) - Kata Tugas",
                "<b>pron</b> (pronomina) - Kata Ganti", "<b>v</b> (verba) - Kata Kerja"}) {
            assertTrue(c, html.contains(c));
        }
        // clickMenuItem returns true when the activity handled home, after which the page is
        // finishing.
        assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());
    }

    @Test
    public void drawerLinksSettingsShareRateContactAndExit() {
        MainMenuSamping menu = Host.start();
        // Share is sent through a chooser, so the inner ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = pick(menu, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=net.calrobex.tesaurus"));
        // The rating item starts the market: link built from the package name.
        assertEquals("market://details?id=net.calrobex.tesaurus", pick(menu, R.id.nav_rating).getDataString());
        assertEquals(SettingsClasse.more_apps_link, pick(menu, R.id.nav_applainnya).getDataString());
        assertEquals(SettingsClasse.privacy_policy_url, pick(menu, R.id.nav_Privacy).getDataString());
        Intent mail = pick(menu, R.id.nav_kontak);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(SettingsClasse.contactMail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Exit only shows the dialog; no button is pressed here.
        pick(menu, R.id.nav_exit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(SettingsActivity.class.getName(), screen(pick(menu, R.id.action_pengaturan)));
        // The menu is expected to be finishing once the settings item has been picked last.
        assertTrue(menu.isFinishing());
    }
}

/*
 * Tests the PlayAgain result screen, opened with a score of 15 and level Antonim. The share button
 * writes a screenshot file and starts a chooser around a plain-text send intent. Of the three
 * bottom navigation items, two show toasts and the third replays, returning to HomeGame and
 * finishing the screen.
 */
package net.calrobex.tesaurus.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;

import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Result screen: sharing and the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class PlayAgainTest {

    private static PlayAgain result() {
        return Host.open(new Intent().putExtra("hasilnya", "15").putExtra("level", "Antonim"), PlayAgain.class);
    }

    @Test
    public void shareSavesScreenshotAndSendsShareText() {
        PlayAgain result = result();
        result.findViewById(R.id.ShareGame).performClick();
        // A length above zero shows ssgame.jpg was written to external storage; length is 0 when
        // the file is absent.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ssgame.jpg").length() > 0);
        Intent chooser = Host.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text is the app description followed by a download line for this package.
        assertEquals(result.getString(R.string.app_desc)
                + " download https://play.google.com/store/apps/details?id=net.calrobex.tesaurus",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bottomItemsShowToastsAndPlayAgainReplays() {
        PlayAgain result = result();
        BottomNavigationView nav = result.findViewById(R.id.btm_nav);
        nav.findViewById(R.id.action_game_share).performClick();
        assertEquals("Masih gangguan! Screenshot sendiri aja ya!", ShadowToast.getTextOfLatestToast());
        nav.findViewById(R.id.action_game_upload).performClick();
        assertEquals("Belum tersedia! tunggu update selanjutnya..", ShadowToast.getTextOfLatestToast());
        nav.findViewById(R.id.action_game_playagain).performClick();
        assertEquals(HomeGame.class.getName(), Host.next().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}

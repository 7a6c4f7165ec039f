/*
 * Opens NormalBody after Awalnya has run, then reads the page loaded into the WebView for the 16px
 * font and the lab values. It plays and stops speech from the toolbar, checking that the play and
 * stop items swap visibility. It then opens TentangAplikasi from Informasi and checks that
 * destroying the screen shuts the speech engine down.
 */
package net.calrobex.tesaurus.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import net.calrobex.tesaurus.Awalnya;
import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.TentangAplikasi;

/** NormalBody: the page in the stored font size, speech play / stop, Informasi. */
@RunWith(RobolectricTestRunner.class)
public class NormalBodyTest {

    @Test
    public void pageUsesStoredFontSizeAndSpeechAndInformasiWork() {
        // Awalnya is set up first, so the stored font size is in place before the page is built.
        Robolectric.buildActivity(Awalnya.class).setup();
        ActivityController<NormalBody> screen = Robolectric.buildActivity(NormalBody.class).setup();
        NormalBody body = screen.get();
        String page = shadowOf((WebView) body.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("font-size:16px"));
        assertTrue(page.contains("Common Lab Normal Body Values"));
        assertTrue(page.contains("<li>Male : 4.4 - 5.8 x 10<sup>6</sup>/&nbsp;&micro;L<sup>3</sup></li>\n"
                + "\t<li>Female : 3.9&nbsp;- 5.2"));

        // The looper is idled before the toolbar menu is read.
        Host.idle();
        Menu menu = ((Toolbar) body.findViewById(R.id.toolbar)).getMenu();
        shadowOf(body).clickMenuItem(R.id.suara_play);
        // txtToSuara is the screen's TextToSpeech, and its shadow records what was spoken and
        // whether it was stopped or shut down.
        ShadowTextToSpeech tts = shadowOf(body.txtToSuara);
        // The spoken text begins with the page title followed by a full stop.
        assertTrue(tts.getLastSpokenText().startsWith("Common Lab Normal Body Values."));
        assertTrue(menu.findItem(R.id.suara_stop).isVisible());
        assertFalse(menu.findItem(R.id.suara_play).isVisible());
        shadowOf(body).clickMenuItem(R.id.suara_stop);
        assertTrue(tts.isStopped());
        assertTrue(menu.findItem(R.id.suara_play).isVisible());

        // An Intent already waiting is taken first, so the one read after the Informasi click is
        // the one that click started.
        Host.next();
        shadowOf(body).clickMenuItem(R.id.Informasi);
        assertEquals(TentangAplikasi.class.getName(), Host.next().getComponent().getClassName());
        // Destroying the screen must shut down its TextToSpeech.
        screen.destroy();
        assertTrue(tts.isShutdown());
    }
}

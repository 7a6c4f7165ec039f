/*
 * Tests GameUpload, opened with a score of 2 and level Ungkapan. send fills both fields, clears
 * old errors, presses Kirim and returns the error on one field, so each refusal is checked field
 * by field. Valid input must start WebserverSkor, whose page request carries all four values
 * URL-encoded. That page falls back to a local one on a host lookup error, and its menu opens
 * LihatSkor.
 */
package net.calrobex.tesaurus.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Score upload: the form's checks and the add page request. */
@RunWith(RobolectricTestRunner.class)
public class GameUploadTest {

    private static GameUpload form() {
        return Host.open(new Intent().putExtra("skor", "2").putExtra("level", "Ungkapan"), GameUpload.class);
    }

    private static String send(GameUpload form, int field, String nama, String link) {
        TextView name = form.findViewById(R.id.namaKeren), url = form.findViewById(R.id.linkSosmed);
        name.setText(nama);
        // Errors are cleared first, so a leftover error from the previous send is not read as this
        // send's result.
        name.setError(null);
        url.setText(link);
        url.setError(null);
        form.findViewById(R.id.button_kirim).performClick();
        CharSequence error = ((TextView) form.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void formRefusesEmptyNameAngleBracketsInNameAndLink() {
        GameUpload form = form();
        // A name of one space counts as empty. A name containing < gets the same message.
        assertEquals("name is required!", send(form, R.id.namaKeren, " ", ""));
        assertEquals("name is required!", send(form, R.id.namaKeren, "a<b", ""));
        assertEquals("ngapain?", send(form, R.id.linkSosmed, "Budi", "x<y"));
        assertEquals("ngapain?", send(form, R.id.linkSosmed, "Budi", "x>y"));
        // None of the refused sends started any screen.
        assertNull(Host.next());
    }

    @Test
    public void goodInputSendsEncodedAddPageAndMenuOpensLeaderboard() {
        GameUpload form = form();
        // In the request, the & in the name and the :, /, ? and = in the link become percent
        // codes, and spaces become %20 rather than +.
        send(form, R.id.namaKeren, "Budi & Ani", "https://s.example/u?a=1");
        WebserverSkor web = Host.open(Host.next(), WebserverSkor.class);
        WebView view = web.findViewById(R.id.webviewPencarianWeb);
        ShadowWebView shadow = shadowOf(view);
        assertEquals("https://gameserver.example/game/tambah.php?nama=Budi%20%26%20Ani&skor=2"
                + "&url=https%3A%2F%2Fs.example%2Fu%3Fa%3D1&level=Ungkapan", shadow.getLastLoadedUrl());

        // A host lookup error swaps in the local error page.
        shadow.getWebViewClient().onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "", "");
        assertEquals("file:///android_asset/errorkoneksi.html", shadow.getLastLoadedUrl());

        shadowOf(web).clickMenuItem(R.id.leaderBoardmenu);
        assertEquals(LihatSkor.class.getName(), Host.next().getComponent().getClassName());
    }
}

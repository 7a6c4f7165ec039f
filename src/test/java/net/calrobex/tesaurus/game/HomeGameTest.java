/*
 * Tests the game start screen HomeGame and its leaderboard. One test reaches HomeGame from the
 * third main-menu tile and opens and closes the info dialog from its menu. The other opens
 * LihatSkor and calls its WebViewClient's error callbacks directly. Those calls use a dynamic
 * proxy as the WebResourceRequest, to show which errors swap in the local page.
 */
package net.calrobex.tesaurus.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import java.lang.reflect.Proxy;

import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.MainMenuSamping;
import net.calrobex.tesaurus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Game start screen: info dialog and leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class HomeGameTest {

    @Test
    public void gameTileOpensHomeGameWhoseInfoDialogClosesOnNext() {
        MainMenuSamping menu = Host.start();
        GridView grid = menu.findViewById(R.id.gridbuttons);
        // Position 2 is the third tile; performItemClick takes the child view, its position and
        // its id.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        HomeGame home = Host.open(Host.next(), HomeGame.class);
        assertEquals("Game", home.getTitle().toString());

        assertTrue(shadowOf(home).clickMenuItem(R.id.infogame));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.dialogNext).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void leaderboardLoadsScorePageAndLocalPageWhenHostIsNotFound() {
        HomeGame home = Robolectric.buildActivity(HomeGame.class).setup().get();
        home.findViewById(R.id.leaderBoard).performClick();
        LihatSkor skor = Host.open(Host.next(), LihatSkor.class);
        WebView web = skor.findViewById(R.id.webviewPencarianWeb);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://quiz-scores.example/game/tampilanku.php", shadow.getLastLoadedUrl());

        // An HTTP error on a sub-resource leaves the score page loaded. Only an error on the main
        // frame switches to the local page.
        shadow.getWebViewClient().onReceivedHttpError(web, request(false), null);
        assertEquals("https://quiz-scores.example/game/tampilanku.php", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onReceivedHttpError(web, request(true), null);
        assertEquals("file:///android_asset/tes.html", shadow.getLastLoadedUrl());

        // The score page is loaded again so the host lookup error has something to replace;
        // otherwise the last URL would already be the local page.
        web.loadUrl("https://quiz-scores.example/game/tampilanku.php");
        shadow.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", "");
        assertEquals("file:///android_asset/tes.html", shadow.getLastLoadedUrl());
    }

    /** A request of the page itself (main frame) or of one of its resources. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Every proxy method returns mainFrame, so only boolean getters such as isForMainFrame may
        // be called on it.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }
}

/*
 * Runs word-screen checks from WordDetailsJobs against DetailAlarm, opened for entry id 4. The
 * checks cover the rendered page, the bookmark toggle with its toast, icon and stored value,
 * speech play and stop, speech release on close, and the back key. Before each test the app starts
 * through Host, and the activity starts recorded during that launch are cleared.
 */
package net.calrobex.tesaurus.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.calrobex.tesaurus.WordDetailsJobs.closeReleasesSpeech;
import static net.calrobex.tesaurus.WordDetailsJobs.favourite;
import static net.calrobex.tesaurus.WordDetailsJobs.favouriteIcon;
import static net.calrobex.tesaurus.WordDetailsJobs.open;
import static net.calrobex.tesaurus.WordDetailsJobs.page;
import static net.calrobex.tesaurus.WordDetailsJobs.pick;
import static net.calrobex.tesaurus.WordDetailsJobs.playAndStop;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.calrobex.tesaurus.Awalnya;
import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.R;

/** The older alarm word screen (job 11), started by its class with the "id" extra. */
@RunWith(RobolectricTestRunner.class)
public class DetailAlarmTest {
    @Before
    public void startApp() {
        Host.start();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void pageShowsWordAndMeaning() {
        // (?s) lets .* cross the page's newlines, so only the heading and the description fragment
        // must appear, in that order.
        assertTrue(page(open(DetailAlarm.class, 4)).matches(
                "(?s).*<h1>abadi</h1>.*Description : </h3>kekal; tidak berkesudahan<br/>.*"));
    }

    @Test
    public void favouriteOnAndOff() {
        DetailAlarm d = open(DetailAlarm.class, 4);
        pick(d, R.id.action_Favorite);
        assertEquals("Add Bookmark!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_checked, favouriteIcon(d));
        // favourite(4) reports the stored state of entry 4, so the toggle is checked in the
        // database as well as on screen.
        assertEquals("yes 1", favourite(4));
        pick(d, R.id.action_Favorite);
        assertEquals("Dihapus dari Bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, favouriteIcon(d));
        assertEquals("no 0", favourite(4));
    }

    @Test
    public void speechPlaysAndStops() {
        playAndStop(open(DetailAlarm.class, 4), "| abadi | Description : kekal; tidak berkesudahan");
    }

    @Test
    public void closingReleasesTheSpeechEngine() {
        closeReleasesSpeech(DetailAlarm.class);
    }

    @Test
    public void backStartsTheLauncher() {
        DetailAlarm d = open(DetailAlarm.class, 4);
        d.onBackPressed();
        assertTrue(d.isFinishing());
        // Back must both finish this screen and start Awalnya.
        assertEquals(Awalnya.class.getName(), Host.next().getComponent().getClassName());
    }
}

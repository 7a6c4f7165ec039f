/*
 * Robolectric tests of the first launch. One checks that the database file is absent before
 * Host.start and present after it, and that the main menu grid shows its four tiles in order, each
 * with a title and an icon. The other checks that back shows the exit dialog and that its positive
 * button finishes the menu.
 */
package net.calrobex.tesaurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

/** Start: the launcher prepares the database on a first run and opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AwalnyaTest {

    @Test
    public void firstRunCopiesDatabaseAndOpensMainMenuWithFourTiles() {
        // The file must be absent here so that start runs the copy branch of Awalnya.
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath(DataBaseHelper.DBNAME).exists());
        MainMenuSamping menu = Host.start();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(DataBaseHelper.DBNAME).exists());

        GridView grid = menu.findViewById(R.id.gridbuttons);
        String[] titles = {"Index A-Z", "Pencarian", "Game", "Favoritku"};
        assertEquals(titles.length, grid.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // With a null convertView the adapter builds a new tile for each position, so each
            // tile's own views are checked.
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.titleItem)).getText().toString());
            assertNotNull(((ImageView) tile.findViewById(R.id.imageItem)).getDrawable());
        }
    }

    @Test
    public void backOpensExitDialogAndLeavingFinishes() {
        MainMenuSamping menu = Host.start();
        menu.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers the button click through a handler message, so the main looper is
        // idled before isFinishing is checked.
        Host.idle();
        assertTrue(menu.isFinishing());
    }
}

package net.calrobex.tesaurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

/** Start: the launcher prepares the database on a first run and opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AwalnyaTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void firstRunCopiesDatabaseAndOpensMainMenuWithFourTiles() {
        assertFalse(app.getDatabasePath(DataBaseHelper.DBNAME).exists());
        Awalnya awalnya = Robolectric.buildActivity(Awalnya.class).setup().get();
        assertTrue(app.getDatabasePath(DataBaseHelper.DBNAME).exists());
        assertTrue(awalnya.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainMenuSamping.class.getName(), next.getComponent().getClassName());

        MainMenuSamping menu = Robolectric.buildActivity(MainMenuSamping.class, next).setup().get();
        GridView grid = menu.findViewById(R.id.gridbuttons);
        assertEquals(4, grid.getAdapter().getCount());
        String[] titles = {"Index A-Z", "Pencarian", "Game", "Favoritku"};
        for (int i = 0; i < 4; i++) {
            android.view.View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.titleItem)).getText().toString());
            assertTrue(((android.widget.ImageView) tile.findViewById(R.id.imageItem)).getDrawable() != null);
        }

        menu.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }
}

/*
 * Drives SettingsActivity's seven spinners against row 1 of the font table. shown reads the
 * selected texts and row reads the saved columns in the same SPINNERS order, so screen and table
 * arrays compare directly. pick sets spinner positions and clicks Simpan. The main test saves a
 * set with the alarm on and checks a repeating alarm aimed at AlarmReciver. It then reopens
 * settings, turns the alarm off, and expects no alarm and a toast. Other tests cover Batal, back,
 * and a stored value that no spinner item matches.
 */
package net.calrobex.tesaurus.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.MainMenuSamping;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.alarm.AlarmReciver;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

/** Settings: the spinners show the font row, Simpan writes it and sets or cancels the daily alarm. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    // in the order of the font columns fontsize, salin, pencarian, favorit, riwayat, suara, alarm
    private static final int[] SPINNERS = {R.id.spinerfont, R.id.spinerCopas, R.id.spinerModePencarian,
            R.id.spinerModeFavorit, R.id.spinerModeRiwayat, R.id.spinerModeSuara, R.id.spinerModeAlarm};

    /**
     * Opens settings the way a user does: through the drawer item of the main menu, then by
     * opening the intent the menu started.
     */
    private static SettingsActivity fromDrawer() {
        MainMenuSamping menu = Host.start();
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_pengaturan, 0);
        return Host.open(Host.next(), SettingsActivity.class);
    }

    private static SettingsActivity byClass() {
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class), SettingsActivity.class);
    }

    private static String[] shown(SettingsActivity settings) {
        String[] texts = new String[SPINNERS.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((Spinner) settings.findViewById(SPINNERS[i])).getSelectedItem().toString();
        }
        return texts;
    }

    /**
     * Positions go to the spinners in SPINNERS order and may number fewer than seven, in which
     * case the rest keep their selection. More than seven would run past the array.
     */
    private static void pick(SettingsActivity settings, int... positions) {
        for (int i = 0; i < positions.length; i++) {
            ((Spinner) settings.findViewById(SPINNERS[i])).setSelection(positions[i]);
        }
        settings.findViewById(R.id.saveSetting).performClick();
    }

    private static String[] row() {
        try (Cursor c = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "select fontsize, salin, pencarian, favorit, riwayat, suara, alarm from font where id=?",
                new String[]{"1"})) {
            // Row 1 must exist: on an empty result moveToFirst is false and getString throws.
            c.moveToFirst();
            String[] texts = new String[SPINNERS.length];
            for (int i = 0; i < texts.length; i++) texts[i] = c.getString(i);
            return texts;
        }
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    @Test
    public void spinnersShowTheRowAndSimpanWritesItAndSetsOrCancelsTheAlarm() {
        SettingsActivity settings = fromDrawer();
        String on = "Active", off = "Tidak aktif";
        // Stored defaults: font size 16px, every mode on, and the alarm off.
        assertArrayEquals(new String[]{"16px", on, on, on, on, on, off}, shown(settings));

        // Font position 4 is 20px. For the mode spinners position 1 is the off text and position 0
        // the on text, so the final 0 turns the alarm on, as the saved row confirms.
        pick(settings, 4, 1, 1, 1, 1, 1, 0);
        String[] saved = {"20px", off, off, off, off, off, on};
        assertArrayEquals(saved, row());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The alarm repeats every twelve hours: 12 × 3,600,000 ms = 43,200,000 ms.
        assertEquals(12 * AlarmManager.INTERVAL_HOUR, alarm.interval);
        assertEquals(AlarmReciver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Saving also returns to the main menu and finishes settings.
        assertEquals(MainMenuSamping.class.getName(), Host.next().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        settings = byClass();
        assertArrayEquals(saved, shown(settings));
        // The same picks with a last position of 1 turn the alarm off. The first six values stay
        // as saved before.
        pick(settings, 4, 1, 1, 1, 1, 1, 1);
        assertEquals(off, row()[6]);
        // Turning the alarm off cancels the one scheduled above, leaving none.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals("alarm tidak aktif", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batalAndBackReturnToTheMainMenu() {
        SettingsActivity settings = fromDrawer();
        settings.findViewById(R.id.cancelSetting).performClick();
        assertEquals(MainMenuSamping.class.getName(), Host.next().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        settings = byClass();
        // Back takes the same way out as Batal.
        settings.onBackPressed();
        assertEquals(MainMenuSamping.class.getName(), Host.next().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void storedValueMatchingNoItemShowsTheFirstItem() {
        Host.start();
        // No font spinner item has the value 15px, so the spinner falls back to its first item,
        // 12px.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update font set fontsize=? where id=1", new Object[]{"15px"});
        SettingsActivity settings = byClass();
        assertEquals("12px", shown(settings)[0]);
    }
}

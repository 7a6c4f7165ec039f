/*
 * Checks the daily-word alarm with Robolectric, from scheduling to the notification. The first
 * test sets the alarm column of font row 1 to "Active" and builds the main menu, which schedules a
 * broadcast to AlarmReciver. It then runs that broadcast by hand and checks the posted
 * notification against the tesaurus table. The second test moves every filter-1 entry away and
 * expects no notification. Both tests start the app through Host.start and reach the database
 * through DataBaseHelper.
 */
package net.calrobex.tesaurus.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.MainMenuSamping;
import net.calrobex.tesaurus.iprogram.daftarlist.Details;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

/** Daily word: the main menu schedules the alarm when the setting is Active; it posts a word that opens Details. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReciverTest {

    @Test
    public void activeSettingSchedulesTheAlarmWhoseBroadcastPostsAWordOpeningDetails() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        Host.start();
        assertTrue(alarms.getScheduledAlarms().isEmpty()); // the stored setting is "Tidak aktif"

        SQLiteDatabase db = new DataBaseHelper(app).getWritableDatabase();
        // Only the menu built on the next line reads the changed value. The menu Host.start opened
        // already ran with the old one and scheduled nothing.
        db.execSQL("update font set alarm=? where id=1", new Object[]{"Active"});
        Robolectric.buildActivity(MainMenuSamping.class).setup();
        // The saved intent of the alarm's PendingIntent is the broadcast the alarm would deliver.
        Intent broadcast = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReciver.class.getName(), broadcast.getComponent().getClassName());

        // The receiver runs directly with the scheduled intent instead of waiting for the alarm to
        // fire.
        new AlarmReciver().onReceive(app, broadcast);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("tes", shown.getChannelId());
        String word = shown.extras.getString(Notification.EXTRA_TITLE);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Details.class.getName(), opens.getComponent().getClassName());
        // The notification title must be the teks of the filter-1 row whose id is the extra passed
        // to Details, so the shown word and the opened entry agree. If the id extra is absent, the
        // lookup uses -1.
        try (Cursor c = db.rawQuery("select teks from tesaurus where filter=1 and id=?",
                new String[]{String.valueOf(opens.getIntExtra("id", -1))})) {
            assertTrue(c.moveToFirst());
            assertEquals(c.getString(0), word);
        }
    }

    @Test
    public void alarmWithNoFilterOneWordPostsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Host.start();
        // Moving every filter-1 row to filter 2 leaves the receiver no word to pick. It must then
        // post nothing and throw nothing.
        new DataBaseHelper(app).getWritableDatabase().execSQL("update tesaurus set filter=2 where filter=1");
        new AlarmReciver().onReceive(app, new Intent(app, AlarmReciver.class));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}

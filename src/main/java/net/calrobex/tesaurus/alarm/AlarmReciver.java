package net.calrobex.tesaurus.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.iprogram.daftarlist.Details;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

/**
 * When the broadcast fires, picks one random row from tesaurus with filter = 1 and posts it as a
 * notification that opens Details for that entry.
 */
public class AlarmReciver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {


        DataBaseHelper helper = new DataBaseHelper(context);

        final SQLiteDatabase db = helper.getWritableDatabase();

        // select * is read by position below: column 0 as the id, 2 as the title, 3 as the text.
        // Reordering the table's columns changes what is shown.
        Cursor cursor = db.rawQuery("select * from tesaurus where filter = 1 ORDER by random() limit 1", null);
        // No word with filter 1 means there is nothing to post for this alarm.
        if (!cursor.moveToFirst()) {
            cursor.close();
            helper.close();
            return;
        }
        int id = cursor.getInt(0);
        String title = cursor.getString(2);
        String fact = cursor.getString(3);
        cursor.close();
        helper.close();

        // The HTML text is flattened to styled text for the notification, while the raw HTML goes
        // to Details in the extras.
        Spanned html = Html.fromHtml(fact);

        //membuat intent untuk menjalankan activity jika pada notification di klik
        Intent i = new Intent(context, Details.class);
        i.putExtra("title", title);
        i.putExtra("id", id);
        i.putExtra("deskripsi", fact);

        //jika ada activity yang sedang dibuka maka clear dan diganti dengan yang sekarang di buka
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each firing
        // overwrites the extras with the newest entry. Android 12 and later require the mutability
        // flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);


        //membuat sound effect ketika notification dimuncukkan
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //membuat Notification style tes adalah id dari notification tersebut
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "tes")
                .setSmallIcon(R.drawable.ic_launcher_hitamputih) //icon
                .setContentTitle(title) //judul
                .setContentText(html + "...") //konten
                .setTicker("Daily Notification!") //teks singkat
                .setAutoCancel(true) //notification akan dicancel ketika di klik
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(soundUri)
                .setOngoing(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(html + "..."))
                .setContentIntent(pendingIntent);


        //memanggil NotificationMangager
        NotificationManager managerCompat = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8 and later drop notifications whose channel does not exist. The id "tes" must
        // match the builder's channel id, and creating an existing channel again does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            managerCompat.createNotificationChannel(NotificationChannelFactory.create("tes", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
        }


        //jalankan notification
        managerCompat.notify(0, builder.build());

    }
}

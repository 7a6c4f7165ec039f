/*
 * Settings screen that reads saved preferences from row id=1 of the font table, preselects the
 * matching item in seven spinners, and on Save writes the choices back to that same row. The alarm
 * spinner also controls a repeating broadcast to AlarmReciver: a choice containing Active
 * schedules it, and any other choice cancels it. Every way out of the screen (Save, Cancel, the
 * toolbar up arrow and Back) finishes this activity and starts MainMenuSamping. The initial read
 * and each save open and close their own DataBaseHelper.
 */
package net.calrobex.tesaurus.config;

import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;

import net.calrobex.tesaurus.MainMenuSamping;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.alarm.AlarmReciver;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener{
    LinearLayout privacy;
    LinearLayout rate;
    LinearLayout share;
    LinearLayout contact;
    LinearLayout moreapps;
    LinearLayout icon_thanks;
    Toolbar toolbar;
    ActionBar actionBar;
    TextView app_name,version_name;
    Intent launchBrowser;
    Uri uriUrl;
    String url;
    int arrow,rtl,trl;
    DataBaseHelper helper;
    SQLiteDatabase mDatabase;
    Spinner spinerku;
    Spinner spinermodeCopas;
    Spinner spinermodePencarian;
    Spinner spinermodeFavorit;
    Spinner spinermodeRiwayat;
    Spinner spinermodeSuara;
    Spinner spinermodeAlarm;
    Button tombolsave;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trl = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = R.drawable.ic_arrow_back;
        // When RTL is enabled, the window is flipped before setContentView inflates the layout,
        // and the back arrow switches to the mirrored drawable so it still points toward the exit.
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getActionBar();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        // The title comes from the extra named title on the Intent that launched this screen.
        setTitle(getIntent().getStringExtra("title"));

        helper = new DataBaseHelper(this);
        // This connection is used only for the one-row read below and is closed at helper.close();
        // the Save handler opens a fresh helper.
        mDatabase = helper.getWritableDatabase();
        // Columns are read by position from select *, so indices 1 and 3 to 8 depend on the font
        // table's column order, and index 2 is not read.
        Cursor c = mDatabase.rawQuery("select * from font where id=1",null);
        c.moveToFirst();
        String fontsize = c.getString(1);
        String hasPencarian = c.getString(3);
        String hasFavorit = c.getString(4);
        String hasRiwayat = c.getString(5);
        String hasSuara = c.getString(6);
        String hasSalin = c.getString(7);
        String hasAlarm = c.getString(8);
        c.close();
        helper.close();
        spinerku = findViewById(R.id.spinerfont);
        spinermodeCopas = findViewById(R.id.spinerCopas);
        spinermodePencarian= findViewById(R.id.spinerModePencarian);
        spinermodeFavorit= findViewById(R.id.spinerModeFavorit);
        spinermodeRiwayat= findViewById(R.id.spinerModeRiwayat);
        spinermodeSuara= findViewById(R.id.spinerModeSuara);
        spinermodeAlarm= findViewById(R.id.spinerModeAlarm);

        AlarmManager  alarmManager =(AlarmManager)getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, AlarmReciver.class);
        // Request code 100 and the same AlarmReciver intent give the PendingIntent its identity,
        // so the schedule and the cancel in the Save handler both refer to one alarm.
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 100, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        Calendar cal = Calendar.getInstance();
        // The trigger time is fixed when onCreate runs: five seconds after the screen opened, not
        // five seconds after Save is tapped.
        cal.add(Calendar.SECOND, 5);
        ComponentName receiver = new ComponentName(this, AlarmReciver.class);
        PackageManager pm = getPackageManager();

        tombolsave = findViewById(R.id.saveSetting);
        tombolsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper = new DataBaseHelper(SettingsActivity.this);
                mDatabase = helper.getWritableDatabase();
                // Stores each spinner's selected text in the row onCreate read, so the next time
                // this screen opens those values are preselected.
                String madea = "UPDATE font SET fontsize='"+spinerku.getSelectedItem().toString()+"',salin='"+spinermodeCopas.getSelectedItem().toString()+"',pencarian='"+spinermodePencarian.getSelectedItem().toString()+"' ,favorit='"+spinermodeFavorit.getSelectedItem().toString()+"' , riwayat='"+spinermodeRiwayat.getSelectedItem().toString()+"' ,suara='"+spinermodeSuara.getSelectedItem().toString()+"' ,alarm='"+spinermodeAlarm.getSelectedItem().toString()+"' WHERE id=1";
                mDatabase.execSQL(madea);
                helper.close();

                // A case-sensitive substring test on the selected item's text: any label
                // containing Active schedules the alarm, and every other label cancels it.
                if (spinermodeAlarm.getSelectedItem().toString().contains("Active")) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                    // Repeats every 12 hours. AlarmManager keeps one alarm per PendingIntent, so
                    // this call replaces the exact alarm set above.
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, broadcast);
                }else{
                    Toast.makeText(SettingsActivity.this, "alarm tidak aktif", Toast.LENGTH_SHORT).show();
                    if (alarmManager!= null) {
                        // Cancelling removes whatever alarm was registered with the matching
                        // PendingIntent, so saving with the alarm off several times in a row does
                        // no harm.
                        alarmManager.cancel(broadcast);
                    }
                }

                // The activity finishes and the main menu is started anew, the same exit used by
                // Cancel and by onBackPressed.
                finish();
                startActivity(new Intent(SettingsActivity.this, MainMenuSamping.class));
            }
        });
        Button batal;
        batal = findViewById(R.id.cancelSetting);
        batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(SettingsActivity.this, MainMenuSamping.class));
            }
        });

        // Selections are applied after the spinners are looked up; a stored value that matches no
        // item selects position 0.
        spinerku.setSelection(ambilIndexFont(spinerku,fontsize));
        spinermodeCopas.setSelection(ambilIndexSalinData(spinermodeCopas,hasSalin));
        spinermodePencarian.setSelection(ambilIndexModePencarian(spinermodePencarian,hasPencarian));
        spinermodeFavorit.setSelection(ambilIndexModeFavorit(spinermodeFavorit,hasFavorit));
        spinermodeRiwayat.setSelection(ambilIndexModeRiwayat(spinermodeRiwayat,hasRiwayat));
        spinermodeSuara.setSelection(ambilIndexModeSuara(spinermodeSuara,hasSuara));
        spinermodeAlarm.setSelection(ambilIndexModeAlarm(spinermodeAlarm,hasAlarm));
    }

    /**
     * Scans every item and keeps the last position whose item equals cari, or 0 if none does. For
     * example, with items Small, Medium, Large and cari Large it returns 2, and with cari Huge it
     * returns 0. The match uses the item's equals, so it works when the adapter holds Strings.
     */
    private int ambilIndexModeSuara(Spinner spiner, String cari) {
        int index = 0;
        for (int i =0;i<spiner.getCount();i++){
            if(spiner.getItemAtPosition(i).equals(cari)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Same scan as ambilIndexModeSuara, applied to the riwayat value read from column 5.
     */
    private int ambilIndexModeRiwayat(Spinner spiner, String cari) {
        int index = 0;
        for (int i =0;i<spiner.getCount();i++){
            if(spiner.getItemAtPosition(i).equals(cari)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Same scan as ambilIndexModeSuara, applied to the favorit value from column 4.
     */
    private int ambilIndexModeFavorit(Spinner spiner, String cari) {
        int index = 0;
        for (int i =0;i<spiner.getCount();i++){
            if(spiner.getItemAtPosition(i).equals(cari)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Same scan as ambilIndexModeSuara, applied to the pencarian value from column 3.
     */
    private int ambilIndexModePencarian(Spinner spiner, String cari) {
        int index = 0;
        for (int i =0;i<spiner.getCount();i++){
            if(spiner.getItemAtPosition(i).equals(cari)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Same scan as ambilIndexModeSuara, applied to the salin value from column 7.
     */
    private int ambilIndexSalinData(Spinner spiner, String cari) {
        int index = 0;
        for (int i =0;i<spiner.getCount();i++){
            if(spiner.getItemAtPosition(i).equals(cari)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Same scan as ambilIndexModeSuara, applied to the fontsize value from column 1.
     */
    private int ambilIndexFont(Spinner spiner, String cari) {
        int index = 0;
        for (int i =0;i<spiner.getCount();i++){
            if(spiner.getItemAtPosition(i).equals(cari)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Same scan as ambilIndexModeSuara, applied to the alarm value from column 8, whose text also
     * decides on Save whether the alarm is scheduled.
     */
    private int ambilIndexModeAlarm(Spinner spiner, String cari) {
        int index = 0;
        for (int i =0;i<spiner.getCount();i++){
            if(spiner.getItemAtPosition(i).equals(cari)){
                index = i;
            }
        }
        return index;
    }

    private void forceRTLIfSupported(){
        // Sets the direction on the decor view, so the whole window lays out right-to-left
        // whatever the device locale is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.about_icon){
            url = "https://"+getString(R.string.icon_thanks);
            uriUrl = Uri.parse(url);
            launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
            Toast.makeText(this,"special thanks!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, and the up arrow goes through onBackPressed so it
        // leaves the same way as the Back key.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainMenuSamping.class));
    }
}

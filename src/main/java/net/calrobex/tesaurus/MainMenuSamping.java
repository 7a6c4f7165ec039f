/*
 * Main screen activity. It builds a toolbar with a navigation drawer, a banner ad, an image slider
 * that opens store pages, and a grid of shortcut tiles. It reads the row with id 1 of the local
 * font table to decide whether to schedule a repeating broadcast alarm. Most tiles and drawer
 * entries start their screen through the shared result launcher and then step a shared click
 * counter, showing an interstitial when the counter reaches the threshold. The interstitial is
 * first taken from the application object and is loaded again on every onResume.
 */
package net.calrobex.tesaurus;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.calrobex.tesaurus.alarm.AlarmReciver;
import net.calrobex.tesaurus.config.AppRater;
import net.calrobex.tesaurus.config.PreAmbilAds;
import net.calrobex.tesaurus.config.SettingsActivity;
import net.calrobex.tesaurus.config.SettingsClasse;
import net.calrobex.tesaurus.config.TentangAplikasi;
import net.calrobex.tesaurus.config.admob;
import net.calrobex.tesaurus.game.HomeGame;
import net.calrobex.tesaurus.iprogram.daftarlist.ListArticles;
import net.calrobex.tesaurus.iprogram.daftarlist.ListCategories;
import net.calrobex.tesaurus.iprogram.daftarlist.ListFavoriteArticles;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;
import net.calrobex.tesaurus.iprogram.module.GridsAdapter;
import net.calrobex.tesaurus.iprogram.module.Item;
import net.calrobex.tesaurus.translate.BMI_kalkulator;
import net.calrobex.tesaurus.translate.Disclaimerr;

public class MainMenuSamping extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    Intent launchBrowser;
    Uri uriUrl;
    PreAmbilAds application;
    boolean flag;
    /**
     * Drawable resource ids for the left-to-right and right-to-left back arrows; arrow holds
     * whichever matches the layout direction chosen in onCreate.
     */
    int arrow, rtl, trl;
    GridView grids;
    String url;
    AdRequest adRequest;
    private DataBaseHelper mDBHelper;
    SQLiteDatabase mDatabase;
    public AdView mAdView;
    /**
     * Starts as whatever the application object holds, which may be null, and is replaced each
     * time requestNewInterstitial finishes loading; every show call checks it for null first.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_samping);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The left-to-right arrow is the default, and it is swapped only when
        // SettingsClasse.supportRTL is set and the window is forced into right-to-left layout.
        trl = R.drawable.ic_arrow_back; // ltr
        rtl = R.drawable.ic_arrow_back_rtl; // rtl
        arrow = trl; // Variabel Arrow Saat ini
        if(SettingsClasse.supportRTL){
            forceRTLIfSupported();
            arrow = rtl;
        }
        setTitle(this.getString(R.string.app_name));
        DataBaseHelper.setmDatabase(this);
        mAdView = findViewById(R.id.LihatIklan);
        Bundle extras = new Bundle();
        // The same content-rating extra is attached here and in requestNewInterstitial, so the
        // banner and the interstitial requests carry matching AdMob adapter extras.
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mAdView.loadAd(adRequest);
        application = (PreAmbilAds) getApplication();
        // PreAmbilAds is the Application subclass, so this cast only works if the manifest names
        // it as the application class; the ad it returns can be null if it has not loaded yet.
        mInterstitialAd = application.getInterstitialAd();



        grids = findViewById(R.id.gridbuttons);
        // The tile order from addGrids fixes the positions that selectGridItem switches on, so
        // reordering the list changes which screen each tile opens.
        grids.setAdapter(new GridsAdapter(this, addGrids()));
        selectGridItem();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        ImageSlider imageSlider = (ImageSlider) findViewById(R.id.image_slider);
        List<SlideModel> slideModels = new ArrayList<>();

        slideModels.add(new SlideModel("file:///android_asset/huruf/applainnya.png", ScaleTypes.FIT));
        slideModels.add(new SlideModel("file:///android_asset/huruf/tt.png", ScaleTypes.FIT));
        slideModels.add(new SlideModel("file:///android_asset/huruf/applainnya.png", ScaleTypes.FIT));
        slideModels.add(new SlideModel("file:///android_asset/huruf/tt.png", ScaleTypes.FIT));
        imageSlider.setImageList(slideModels, ScaleTypes.FIT);
        imageSlider.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSelected(int i) {

                // The slider index is the position in slideModels, so cases 0 to 3 line up with
                // the four slides added above: even slides open the developer page and odd slides
                // open this app's details page.
                switch (i) {

                    case 0:
                        url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                        uriUrl = Uri.parse(url);
                        launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                        break;


                    case 1:
                        url = "https://play.google.com/store/apps/details?id=net.calrobex.tesaurus";
                        uriUrl = Uri.parse(url);
                        launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                        break;


                    case 2:
                        url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                        uriUrl = Uri.parse(url);
                        launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                        break;


                    case 3:
                        url = "https://play.google.com/store/apps/details?id=net.calrobex.tesaurus";
                        uriUrl = Uri.parse(url);
                        launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                        break;
                }
            }
        });
        mDBHelper = new DataBaseHelper(this);

        // Selecting with * means columns 5 and 8 are read by position, so the table's column order
        // decides which values become the favorite and notification status. The row with id 1 must
        // exist: on an empty result, moveToFirst returns false and getString throws.
        mDatabase = mDBHelper.getWritableDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from font where id=1", null);
        cursor.moveToFirst();
        String statusFavorite = cursor.getString(5);
        String notifikasiAktif = cursor.getString(8);
        cursor.close();

        // The favorite status must equal "Active" exactly, while the notification status passed to
        // alaramAktif only has to contain it.
        if (statusFavorite.equals("Active")) {
            Menu nav_Menu = navigationView.getMenu();
        }


        // Both permission requests are asynchronous, so alaramAktif below runs right away without
        // waiting for the user's answer. Codes 101 and 110 only tag the two requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ wajib minta izin runtime
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SCHEDULE_EXACT_ALARM)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.SCHEDULE_EXACT_ALARM}, 110);
            }
        }

        // Scheduling happens on every onCreate. FLAG_UPDATE_CURRENT with the fixed request code
        // 100 reuses the same PendingIntent, so recreating the activity updates the existing alarm
        // instead of adding another one.
        alaramAktif(notifikasiAktif);

    }

    /**
     * Schedules the broadcast to AlarmReciver only when the status text contains "Active"; any
     * other value leaves existing alarms untouched. FLAG_IMMUTABLE is needed for PendingIntents on
     * Android 12 and later.
     */
    private void alaramAktif(String status) {
        if (status.contains("Active")) {
            // Dapatkan objek AlarmManager
            AlarmManager alarmManager = (AlarmManager) getSystemService(MainMenuSamping.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(MainMenuSamping.this,100, new Intent(MainMenuSamping.this, AlarmReciver.class), PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
            // Atur waktu pemicu alarm (5 detik dari sekarang)
            Calendar calendar = Calendar.getInstance();
            // Both alarms use the same trigger time, five seconds after now on the wall clock, and
            // RTC_WAKEUP wakes the device to deliver them.
            calendar.add(Calendar.SECOND, 5);
            // Both calls pass the same PendingIntent, and AlarmManager replaces an earlier alarm
            // for an equal PendingIntent, so the repeating schedule set next is the one that stays
            // registered.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            // Setel alarm untuk berulang setiap 12 jam
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),12 * AlarmManager.INTERVAL_HOUR, pendingIntent);

        }
    }

    private void forceRTLIfSupported(){
        Window window = getWindow();
        // Forces right-to-left on the decor view, so the whole window hierarchy mirrors whatever
        // the device locale is.
        window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
    /**
     * Builds the tile list the GridsAdapter renders; there are four entries at positions 0 to 3,
     * in the order shown.
     */
    public List<Item> addGrids() {
        List<Item> itemList = new ArrayList<Item>();
        itemList.add(new Item(0, "z_folder", "Index A-Z"));
        itemList.add(new Item(1, "zcari", "Pencarian"));
        itemList.add(new Item(2, "x_game", "Game"));
        itemList.add(new Item(2, "x_favorit", "Favoritku"));

        return itemList;
    }

    private void selectGridItem() {
        grids.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // The threshold check on each tile runs after the launch. If the counter starts at
                // 0 and the threshold is 3, the first three taps raise it to 3, and the fourth
                // shows the ad, resets it to 0 and increments it to 1. After that the ad appears
                // on every third tap.
                switch (i) {
                    case 0:
                        // The application context is enough to build an explicit intent, since
                        // launching goes through the activity's launcher.
                        Intent ListKategori = new Intent(getApplicationContext(), ListCategories.class);
                        ListKategori.putExtra("title", "Index");
                        ListKategori.putExtra("id_chapter", 1);
                        startActivityForHasilnya.launch(ListKategori);
                        if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(MainMenuSamping.this);
                            }
                            // The reset happens even when no interstitial is loaded, so a missing
                            // ad still uses up that turn of the counter.
                            admob.mCount = 0;
                        }
                        admob.mCount++;
                        break;

                    case 1:
                        Intent ListSemua = new Intent(getApplicationContext(), ListArticles.class);
                        ListSemua.putExtra("title", "Pencarian");
                        ListSemua.putExtra("id_filter", 1);
                        startActivityForHasilnya.launch(ListSemua);
                        if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(MainMenuSamping.this);
                            }
                            admob.mCount = 0;
                        }
                        admob.mCount++;
                        break;


                    case 2:
                        Intent game = new Intent(getApplicationContext(), HomeGame.class);
                        game.putExtra("title", "Game");
                        startActivityForHasilnya.launch(game);
                        if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(MainMenuSamping.this);
                            }
                            admob.mCount = 0;
                        }
                        admob.mCount++;
                        break;

                    case 3:
                        Intent favorite = new Intent(getApplicationContext(), ListFavoriteArticles.class);
                        favorite.putExtra("title", "Favoritku");
                        startActivityForHasilnya.launch(favorite);
                        if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(MainMenuSamping.this);
                            }
                            admob.mCount = 0;
                        }
                        admob.mCount++;
                        break;

                    case 4:
                        Intent btwing = new Intent(getApplicationContext(), BMI_kalkulator.class);
                        btwing.putExtra("title", "Berat Badan Ideal");
                        startActivityForHasilnya.launch(btwing);
                        if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(MainMenuSamping.this);
                            }
                            admob.mCount = 0;
                        }
                        admob.mCount++;
                        break;

                    case 5:
                        Intent tambahData = new Intent(getApplicationContext(), Disclaimerr.class);
                        tambahData.putExtra("title", "Tambah Data");
                        startActivityForHasilnya.launch(tambahData);
                        if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(MainMenuSamping.this);
                            }
                            admob.mCount = 0;
                        }
                        admob.mCount++;
                        break;

                }
            }
        });

    }

    /**
     * Loads a fresh interstitial for the ad unit in the intersitial_ad_home string resource. Only
     * the success callback is handled, so if loading fails mInterstitialAd keeps its previous
     * value, which may be an ad already shown or null.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        InterstitialAd.load(this, getString(R.string.intersitial_ad_home), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Save a reference to the InterstitialAd object.
                        mInterstitialAd = interstitialAd;
                        Log.i("InterstitialAd", "onAdLoaded");
                    }
                });
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means each return to this screen, including after a launched screen or an
        // interstitial closes, asks for a new ad before the counter next reaches the threshold.
        requestNewInterstitial();
    }

    // Membuat Pihak Ke Launch Activity
    private ActivityResultLauncher<Intent> startActivityForHasilnya = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                }
            });

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when it is already closed does the press go to
        // AppRater.app_keluar.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AppRater.app_keluar(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu_samping, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // This entry uses the older startActivityForResult with request code 1 instead of the
            // shared launcher, and still falls through to the superclass so other items get
            // default handling.
            startActivityForResult(new Intent(getApplicationContext(), TentangAplikasi.class), 1);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        // Ungkapan, Antonim and Peribahasa all open ListArticles and differ only in title and
        // id_filter (3, 4 and 2), so the filter number picks which article set is listed.
        if (id == R.id.action_ungkapan) {

            Intent ungkapan = new Intent(getApplicationContext(), ListArticles.class);
            ungkapan.putExtra("title", "Ungkapan");
            ungkapan.putExtra("id_filter", 3);
            startActivityForHasilnya.launch(ungkapan);
            if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
                admob.mCount = 0;
            }
            admob.mCount++;
        } else if (id == R.id.action_antonim) {
            Intent antonim = new Intent(getApplicationContext(), ListArticles.class);
            antonim.putExtra("title", "Antonim - Lawan Kata");
            antonim.putExtra("id_filter", 4);
            startActivityForHasilnya.launch(antonim);
            if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
                admob.mCount = 0;
            }
            admob.mCount++;


        } else if (id == R.id.action_peribahasa) {
            Intent peribahasa = new Intent(getApplicationContext(), ListArticles.class);
            peribahasa.putExtra("title", "Peribahasa");
            peribahasa.putExtra("id_filter", 2);

            startActivityForHasilnya.launch(peribahasa);
            if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
                admob.mCount = 0;
            }
            admob.mCount++;
        }

        // A second if chain starts here, separate from the one above, for the remaining drawer
        // items; only Kelas Kata among them goes through the ad counter.
        if (id == R.id.action_kelaskata) {
            Intent kelasKata = new Intent(getApplicationContext(), Disclaimerr.class);
            kelasKata.putExtra("title", "Kelas Kata");
            startActivityForHasilnya.launch(kelasKata);
            if (admob.mCount == Awalnya.IklanIntertisialAksi) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
                admob.mCount = 0;
            }
            admob.mCount++;
        } else if (id == R.id.action_pengaturan) {
            // finish() takes this activity off the back stack after opening settings, so onCreate
            // runs again, reloading the database row and the alarm, when the user comes back here.
            startActivity(new Intent(this, SettingsActivity.class)
                    .putExtra("title", "Settings"));
            finish();
        } else if (id == R.id.nav_share) {
            //sharing implementation here
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String getPackage = getPackageName();
            String getDesc = getString(R.string.app_desc);
            // For package net.calrobex.tesaurus the text becomes the app description, then "
            // download", then a new line with the store details URL ending in that package, then a
            // new line.
            String sAux = getDesc + " download" + " \n https://play.google.com/store/apps/details?id=" + getPackage + " \n";
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Download Aplikasi");
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
            // Wrapping the send intent in a chooser makes the system show its app picker every
            // time, even when a default share target is set.
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else if (id == R.id.nav_rating) {
            AppRater.rateLink(this);
        } else if (id == R.id.nav_exit) {
            AppRater.app_keluar(this);
        } else if (id == R.id.nav_applainnya) {
            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsClasse.more_apps_link)));
            } catch (ActivityNotFoundException e) {

            }

        } else if (id == R.id.nav_kontak) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{SettingsClasse.contactMail});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Improvement App : " + getString(R.string.app_desc));
            emailIntent.setType("text/plain");
            PackageManager pm = getPackageManager();
            // Lists every activity that accepts a plain-text ACTION_SEND with the contact address
            // in EXTRA_EMAIL.
            List<ResolveInfo> resInfos = pm.queryIntentActivities(emailIntent, 0);
            ResolveInfo best = null;
            // The loop does not break, so when several activities match, the last match in the
            // returned order is kept. A match is a package ending in ".gm" or an activity name
            // containing "gmail", compared in lower case.
            for (ResolveInfo info : resInfos)
                if (info.activityInfo.packageName.endsWith(".gm") ||
                        info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            // When no activity matches, the intent stays implicit and the system decides which app
            // handles it; startActivity can then throw if none can.
            if (best != null)
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            startActivity(emailIntent);
        } else if (id == R.id.nav_Privacy) {
            // An empty catch means that when no app can open the privacy URL, the tap does nothing
            // instead of crashing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsClasse.privacy_policy_url)));
            } catch (ActivityNotFoundException e) {
            }
        }

        // Every drawer item, including the settings entry that finishes the activity, ends by
        // closing the drawer, and returning true shows the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


}

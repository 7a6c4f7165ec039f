/*
 * Start screen of the game. It sets up the toolbar, RTL direction, fonts and interstitial ads,
 * then sends the user either to Pertanyaan with the level chosen in the spinner or to the
 * LihatSkor leaderboard. Both interstitial loads use the same ad unit and store into
 * mInterstitialAd, and the leaderboard button shows an ad only when one has arrived. The options
 * menu opens an information dialog or closes the screen through the home arrow.
 */
package net.calrobex.tesaurus.game;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;

public class HomeGame extends AppCompatActivity {
    Button playgame, leaderboard;
    TextView Judulgame, Petunjuk;
    Toolbar toolbar;
    TriviaQuizHelper triviaQuizHelper;
    ActionBar actionBar;
    Menu menu;
    Spinner spinerku;

    private InterstitialAd mInterstitialAd;

    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_beranda);
        // arrow picks the back icon that setHomeAsUpIndicator uses below: the mirrored icon when
        // RTL is on, the normal one otherwise.
        trl = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = trl;

        if (SettingsClasse.supportRTL){
            forceRTLIfSupported();
            arrow = rtl;
        }

        toolbar = findViewById(R.id.toolbar);
        // This must run first so that the getSupportActionBar calls below act on this toolbar.
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        // The title comes from the launching Intent and is null when no title extra was sent.
        String title =getIntent().getStringExtra("title");
        setTitle(title);
        playgame = (Button) findViewById(R.id.playGame);
        Judulgame = (TextView) findViewById(R.id.JudulGamenya);
        Petunjuk = (TextView) findViewById(R.id.petunjuk);
        leaderboard = (Button) findViewById(R.id.leaderBoard);
        spinerku = (Spinner) findViewById(R.id.spinnerGame);

        adRequest = new AdRequest.Builder().build();
        // The first load uses a plain request. requestNewInterstitial then loads the same unit
        // with a content-rating cap, and whichever load succeeds last is kept in mInterstitialAd.
        InterstitialAd.load(this,getString(R.string.intersitial_ad_listFavorit), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("InterstitialAd", "onAdLoaded");
                    }

                });
                requestNewInterstitial();


        playgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner must have a selected item: on an empty spinner getSelectedItem
                // returns null and the toString call throws.
                Toast.makeText(HomeGame.this, "kategori level : "+spinerku.getSelectedItem().toString(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), Pertanyaan.class);
                // The level is passed as the text of the chosen spinner entry, under the key
                // levelnya. This screen then finishes, so it is no longer on the back stack behind
                // the game.
                intent.putExtra("levelnya", spinerku.getSelectedItem().toString());
                startActivity(intent);
                finish();
            }
        });
        leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LihatSkor.class);
                intent.putExtra("title", "Leaderboard");
                startActivityForResult(intent, 1);
                // The ad is shown over the leaderboard only when a load has finished. Unlike the
                // play path, HomeGame stays open underneath.
                if (mInterstitialAd!= null) {
                    mInterstitialAd.show(HomeGame.this);

                }

            }
        });

        // createFromAsset needs both font files under assets/fonts and throws if either is
        // missing.
        Typeface myfont = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
        Typeface myfontbold = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Bold.ttf");

        Petunjuk.setTypeface(myfont);
        Judulgame.setTypeface(myfontbold);
        playgame.setTypeface(myfontbold);
        leaderboard.setTypeface(myfontbold);


    }

    int trl ;
    int rtl;
    int arrow ;
    private void forceRTLIfSupported()
    {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        // The T value caps ad content through the AdMob network extras bundle.
        extras.putString("max_ad_content_rating", "T");
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();


        InterstitialAd.load(this,getString(R.string.intersitial_ad_listFavorit), request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("InterstitialAd", "onAdLoaded");
                    }

                });

    }






//menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        this.menu = menu;
        // Inflates the game menu resource. Returning true makes the menu show.
        getMenuInflater().inflate(R.menu.game, menu);
        return true; //true  jika menu ditampilkan
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Memeriksa menu
        switch (item.getItemId()) {
            // infogame opens the instructions dialog and consumes the event.
            case R.id.infogame:
                infoDialog();
                return true;



            // The toolbar's up arrow closes this screen rather than navigating to a parent.
            case android.R.id.home:
                finish();
                return true;

            // Any other item shows an error toast and then falls through to the superclass
            // handler.
            default:
                Toast.makeText(HomeGame.this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
        }

        return super.onOptionsItemSelected(item);
    }

    private void infoDialog() {
        final Dialog dialogCorrect = new Dialog(this);
        // The title feature must be removed before setContentView. The transparent window
        // background lets the dialog layout draw its own background.
        dialogCorrect.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialogCorrect.getWindow() != null) {
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            dialogCorrect.getWindow().setBackgroundDrawable(colorDrawable);
        }
        dialogCorrect.setContentView(R.layout.game_dialog_informasi);
        // Not cancelable, so back presses and outside taps do nothing. Only the dialogNext button
        // dismisses it.
        dialogCorrect.setCancelable(false);
        dialogCorrect.show();
        TextView correctText = (TextView) dialogCorrect.findViewById(R.id.correctText);

        Button btn = (Button) dialogCorrect.findViewById(R.id.dialogNext);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCorrect.dismiss();
            }
        });
    }


}

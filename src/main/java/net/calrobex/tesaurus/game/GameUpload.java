/*
 * Takes a display name and a social link for a finished game's score and forwards them to
 * WebserverSkor, together with the score and level from the launching Intent. onCreate shows the
 * incoming score and level, starts two interstitial loads that both write mInterstitialAd, and
 * wires the send button. On every click the button validates both text fields. Only when both pass
 * does it launch the next screen, finish this one, and show an interstitial if one has loaded by
 * then.
 */
package net.calrobex.tesaurus.game;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;

public class GameUpload extends AppCompatActivity {
    Button tombolKirim;
    TextView skornya, namakerenya, linksosmednya, levelnya;
    String  skor, nama, url, level;
    private InterstitialAd mInterstitialAd;

    private AdRequest adRequest;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_form_upload);
        skornya = (TextView) findViewById(R.id.textviewSkor);
        namakerenya = (TextView) findViewById(R.id.namaKeren);
        linksosmednya = (TextView) findViewById(R.id.linkSosmed);
        levelnya = (TextView) findViewById(R.id.textviewLevel);
        // skor and level are null when the launching Intent lacks those extras, and the matching
        // TextView then shows empty text.
        skor = getIntent().getStringExtra("skor");
        level = getIntent().getStringExtra("level");
        // These first reads only pick up what the layout prefills. The click handler reads both
        // fields again, so the values sent are what the user typed.
        nama = namakerenya.getText().toString();
        url = linksosmednya.getText().toString();
        skornya.setText(skor);
        levelnya.setText(level);
        // arrow starts as the left-to-right back icon and switches to the mirrored icon when RTL
        // is forced.
        trl = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = trl;

        // When SettingsClasse.supportRTL is set, the whole window is laid out right to left.
        if (SettingsClasse.supportRTL){
            forceRTLIfSupported();
            arrow = rtl;
        }
        //iklan
        adRequest = new AdRequest.Builder().build();
        // Two loads run: this one with a plain request, and requestNewInterstitial with a
        // content-rating extra. Each success overwrites mInterstitialAd, so the last ad to finish
        // loading is the one shown.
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
        //akhir iklan
        tombolKirim = (Button) findViewById(R.id.button_kirim);

        tombolKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nama = namakerenya.getText().toString();
                url = linksosmednya.getText().toString();

                // Rejects a blank or whitespace-only name and any name containing an opening angle
                // bracket. For example, Ana passes, while a run of spaces or Ana<b> gets the
                // error.
                if (nama.trim().equals("") || nama.contains("<script>") || nama.contains("<")) {
                    namakerenya.setError("name is required!");
                } else if (url.contains("<") || url.contains(">")) {
                    linksosmednya.setError("ngapain?");
                } else {
                    // Reached only when both fields pass. The title extra is a fixed string
                    // written in escapes.
                    Intent intent = new Intent(GameUpload.this, WebserverSkor.class);
                    intent.putExtra("title", "\u0627\u0644\u0631\u062c\u0648\u0639");
                    // Appending an empty string turns a null value into the text null, so each of
                    // these extras is always a non-null String.
                    intent.putExtra("nama", nama + "");
                    intent.putExtra("skor", skor + "");
                    intent.putExtra("link", url + "");
                    intent.putExtra("level", level + "");
                    startActivityForResult(intent, 1);
                    finish();
                    // The interstitial is shown only if a load finished before the click.
                    // Otherwise the flow goes on without an ad.
                    if (mInterstitialAd!= null) {
                        mInterstitialAd.show(GameUpload.this);

                    }

                }
            }
        });
    }
    int trl ;
    int rtl;
    int arrow ;
    private void forceRTLIfSupported()
    {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Builds a request whose AdMob network extras cap ad content at the T rating. It loads the
     * game interstitial unit with that request and stores the ad through the same field as the
     * first load.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        InterstitialAd.load(this,getString(R.string.intersitial_ad_game), request,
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


}

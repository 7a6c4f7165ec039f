/*
 * Final score screen after a quiz round. It turns the hasilnya extra into a score, shows it with
 * the level, and offers replay, score upload and share actions. Replay, from either the button or
 * the bottom navigation, returns to HomeGame and finishes this screen. Upload launches GameUpload
 * with the score and level. Share captures the window into a drawing-cache bitmap, writes it as a
 * JPEG to external storage, then opens a share chooser that carries only text.
 */
package net.calrobex.tesaurus.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.calrobex.tesaurus.R;

public class PlayAgain extends Activity {
    Button playAgain, uploadskor, share;
    TextView wrongAnsText;
    TextView score;
    TriviaQuizHelper triviaQuizHelper;
    String level;
    BottomNavigationView bottomNavigationView;
    Intent intent;
    File imagePath;
    int hasil;
    TextView levelText;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_play_again);
        playAgain = (Button) findViewById(R.id.playAgainButton);
        wrongAnsText = (TextView) findViewById(R.id.wrongAns);
        score = (TextView) findViewById(R.id.scorenya);
        // levelText is bound to the same view as wrongAnsText. The level label therefore replaces
        // that view's text and takes the bold font set at the end of onCreate.
        levelText = (TextView) findViewById(R.id.wrongAns);
        bottomNavigationView = findViewById(R.id.btm_nav);
        // The item is selected before the listener is attached, so this initial selection does not
        // trigger the replay branch below.
        bottomNavigationView.setSelectedItemId(R.id.action_game_playagain);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            // The share and upload items only show a toast here. The buttons
                            // further down do the real work.
                            case R.id.action_game_share:
                                Toast.makeText(getApplicationContext(), "Masih gangguan! Screenshot sendiri aja ya!", Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.action_game_upload:
                                Toast.makeText(getApplicationContext(), "Belum tersedia! tunggu update selanjutnya..", Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.action_game_playagain:
                                intent = new Intent(PlayAgain.this, HomeGame.class);
                                startActivity(intent);
                                finish();
                                break;
                        }
                        // Returning true marks the tapped item as selected.
                        return true;
                    }
                }
        );

        level = this.getIntent().getStringExtra("level");
        int wrongAnswers1 = 10;
        String wrongAsw = getIntent().getStringExtra("hasilnya");
        // parseInt throws NumberFormatException when hasilnya is missing or is not a whole number.
        int wrong = Integer.parseInt(wrongAsw);
        // The score is the incoming value minus 10. For example, hasilnya 17 gives 7, and 4 gives
        // -6.
        hasil = (wrong - wrongAnswers1);
        score.setText(Integer.toString(hasil));
        // This local shadows the field and holds the same value. The upload listener below
        // captures the local.
        String level = getIntent().getStringExtra("level");
        levelText.setText(level +" - Score :");
//Button upload skor
        uploadskor = (Button) findViewById(R.id.uploadSkor);
        uploadskor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PlayAgain.this.getApplicationContext(), GameUpload.class);
                // The score is passed as a String, built by concatenating with an empty string,
                // which matches what GameUpload reads with getStringExtra.
                i.putExtra("skor"  ,"" +hasil);
                i.putExtra("level", level);
                startActivityForResult(i, 1);
            }
        });


        share = (Button) findViewById(R.id.ShareGame);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is captured, written to disk, and then the chooser opens. The chooser
                // intent carries only text, not the saved image.
                Bitmap bitmap = takeScreenshot();
                saveBitmap(bitmap);
                shareIt();
            }
        });

        playAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(PlayAgain.this, HomeGame.class);
                startActivity(intent);
                finish();
            }
        });
        Typeface myfontbold = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Bold.ttf");
        playAgain.setTypeface(myfontbold);
        wrongAnsText.setTypeface(myfontbold);
    }

    private void shareIt() {
        //sharing implementation here
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The share text is the app description followed by the store listing link for this
        // package name.
        String shareBody = getString(R.string.app_desc)+" download https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Score Quiz");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public void saveBitmap(Bitmap bitmap) {
        // Writes to a fixed file in the external storage root, overwriting any earlier capture.
        // Write failures are only logged.
        imagePath = new File(Environment.getExternalStorageDirectory() + "/ssgame.jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        // With the drawing cache enabled, getDrawingCache renders the root view into a bitmap of
        // what is currently on screen.
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen. It does not open HomeGame as the replay actions do.
        finish();
    }
}

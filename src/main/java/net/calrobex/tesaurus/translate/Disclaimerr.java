/*
 * Shows a fixed help page on word classes in a WebView. onCreate sets up the toolbar with a back
 * arrow mirrored for RTL, hides the progress bar because the content is built in code and ready at
 * once, and loads the HTML with the asset folder as base URL. The relative link to gaya.css
 * therefore resolves to the stylesheet in the app's assets.
 */
package net.calrobex.tesaurus.translate;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;

/**
 * Fixed page that explains the word classes (kelas kata) whose codes Details expands.
 */
public class Disclaimerr extends AppCompatActivity {
    WebView view;
    int trl, rtl, arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengertian);
        trl = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = trl;
        // In RTL mode the window layout is mirrored and the back arrow switches to its RTL
        // drawable.
        if (SettingsClasse.supportRTL) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            arrow = rtl;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        setTitle(getIntent().getStringExtra("title"));
        findViewById(R.id.progressBar123).setVisibility(View.GONE);

        // Each list item pairs a class code with its Indonesian name and an example word;
        // MainMenuSampingTest looks for these exact fragments, so rewording them breaks that test.
        String isikonten = "<h3>Kelas Kata</h3>" +
                "<p>Setiap kosakata diberi kode kelas katanya:</p><ul>" +
                "<li><b>a</b> (adjektiva) - Kata Sifat: menerangkan sifat atau keadaan, mis. <i>abadi</i>.</li>" +
                "<li><b>adv</b> (adverbia) - Kata Keterangan: menerangkan kata kerja, kata sifat atau kalimat, mis. <i>sangat</i>.</li>" +
                "<li><b>n</b> (nomina) - Kata Benda: nama orang, tempat, benda atau konsep, mis. <i>rumah</i>.</li>" +
                "<li><b>p</b> (partikel) - Kata Tugas: penghubung, depan, seru atau sandang, mis. <i>dan</i>.</li>" +
                "<li><b>pron</b> (pronomina) - Kata Ganti: pengganti nomina, mis. <i>kami</i>.</li>" +
                "<li><b>v</b> (verba) - Kata Kerja: menyatakan perbuatan atau proses, mis. <i>pergi</i>.</li></ul>";
        view = findViewById(R.id.webView1);
        view.loadDataWithBaseURL("file:///android_asset/", "<html><head><link href='gaya.css' rel='stylesheet' type='text/css'></head><body>"
                + isikonten + "</body></html>", "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity rather than navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

package net.calrobex.tesaurus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

/**
 * Launcher. Copies t3saurus.db from the assets on the first run, then opens the main menu, which
 * reads the font table at once.
 */
public class Awalnya extends AppCompatActivity {
    // Jumlah klik di antara dua iklan interstisial
    public static int IklanIntertisialAksi = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBaseHelper.setmDatabase(this);
        File database = getDatabasePath(DataBaseHelper.DBNAME);
        if (!database.exists() && !copyDatabase(database)) {
            Toast.makeText(this, "Copy data error DB " + DataBaseHelper.DBLOCATION, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        startActivity(new Intent(this, MainMenuSamping.class));
        finish();
    }

    // untuk meng copy database dari folder asset ke lokal
    private boolean copyDatabase(File database) {
        database.getParentFile().mkdirs();
        try (InputStream inputStream = getAssets().open(DataBaseHelper.DBNAME);
             OutputStream outputStream = new FileOutputStream(database)) {
            byte[] buff = new byte[1024];
            int length;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            Log.w("Awalnya", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

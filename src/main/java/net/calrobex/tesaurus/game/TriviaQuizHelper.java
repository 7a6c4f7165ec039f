/*
 * Builds one quiz question per call from the tesaurus table. getSoal picks a random row of the
 * given filter that has a meaning, strips its HTML with Jsoup, then adds further distinct meanings
 * of the same filter from other rows until four choices are held, and shuffles them. Soal carries
 * the shown word, the answer text and the choices, which the caller compares by string equality.
 */
package net.calrobex.tesaurus.game;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

import org.jsoup.Jsoup;

/**
 * Reads quiz questions from the tesaurus table: a random entry of one filter with a meaning, and
 * four choices, its own meaning and three other meanings of the same filter, shuffled.
 */
public class TriviaQuizHelper {
    private final DataBaseHelper mDBHelper;

    public static class Soal {
        public final String judul;
        public final String jawaban;
        public final List<String> pilihan;

        Soal(String judul, String jawaban, List<String> pilihan) {
            this.judul = judul;
            this.jawaban = jawaban;
            this.pilihan = pilihan;
        }
    }

    public TriviaQuizHelper(Context context) {
        mDBHelper = new DataBaseHelper(context);
    }

    public Soal getSoal(int filter) {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        // Rows with an empty artinya are left out, so the answer text is never taken from a blank
        // meaning.
        Cursor cursor = db.rawQuery("select id, teks, artinya from tesaurus where filter=? and artinya<>'' order by random() limit 1",
                new String[]{String.valueOf(filter)});
        cursor.moveToFirst();
        String id = cursor.getString(0);
        String judul = cursor.getString(1);
        String jawaban = Jsoup.parse(cursor.getString(2)).text();
        cursor.close();

        List<String> pilihan = new ArrayList<>();
        pilihan.add(jawaban);
        // Excluding the picked id and skipping texts already held keeps choices distinct; with
        // fewer than three other distinct meanings in the filter, the list ends with fewer than
        // four entries.
        Cursor lain = db.rawQuery("select artinya from tesaurus where filter=? and artinya<>'' and id<>? order by random()",
                new String[]{String.valueOf(filter), id});
        while (pilihan.size() < 4 && lain.moveToNext()) {
            String teks = Jsoup.parse(lain.getString(0)).text();
            if (!pilihan.contains(teks)) {
                pilihan.add(teks);
            }
        }
        lain.close();
        Collections.shuffle(pilihan);
        return new Soal(judul, jawaban, pilihan);
    }
}

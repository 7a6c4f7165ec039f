/*
 * Tests the quiz. One test plays a twelve-question Peribahasa level in Pertanyaan through to
 * PlayAgain, then presses its upload and replay buttons. Another checks TriviaQuizHelper's
 * question for filters 1 to 4 against the tesaurus table. meanings reads artinya for any WHERE
 * clause and strips HTML with Jsoup, so database text compares with what buttons and questions
 * show.
 */
package net.calrobex.tesaurus.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;

import net.calrobex.tesaurus.Host;
import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.iprogram.database.DataBaseHelper;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quiz: a level played to the end, and the question rule. */
@RunWith(RobolectricTestRunner.class)
public class PertanyaanTest {

    /**
     * where is pasted into the SQL, and args fill its ? marks in order.
     */
    private static List<String> meanings(String where, String... args) {
        List<String> list = new java.util.ArrayList<>();
        // Try-with-resources closes the cursor first, then the database.
        try (SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
             Cursor c = db.rawQuery("select artinya from tesaurus where " + where, args)) {
            while (c.moveToNext()) {
                list.add(Jsoup.parse(c.getString(0)).text());
            }
        }
        return list;
    }

    @Test
    public void peribahasaTwoRightTenWrongScoresTwoThenUploadAndPlayAgain() {
        Host.start();
        HomeGame home = Robolectric.buildActivity(HomeGame.class).setup().get();
        ((Spinner) home.findViewById(R.id.spinnerGame)).setSelection(1);
        home.findViewById(R.id.playGame).performClick();
        Intent play = Host.next();
        assertEquals("Peribahasa", play.getStringExtra("levelnya"));
        Pertanyaan quiz = Host.open(play, Pertanyaan.class);

        int[] buttons = {R.id.jawaban1, R.id.jawaban2, R.id.jawaban3, R.id.jawaban4};
        // Lives drop by one per wrong answer: after the first wrong one, at n = 2, nine are left.
        // The tenth wrong one, at n = 11, ends the level with a score of 2.
        for (int n = 0; n < 12; n++) {
            String word = ((TextView) quiz.findViewById(R.id.soalGame)).getText().toString();
            // The right answer is the first meaning of the shown word among filter-2 entries.
            String right = meanings("filter=2 and teks=?", word).get(0);
            for (int id : buttons) {
                Button b = quiz.findViewById(id);
                // < binds tighter than ==, so this reads (equals right) == (n < 2). It clicks the
                // matching button on the first two rounds and the first non-matching one after
                // that.
                if (b.getText().toString().equals(right) == n < 2) {
                    b.performClick();
                    break;
                }
            }
            if (n == 2) {
                assertEquals("Nyawa : 9", ((TextView) quiz.findViewById(R.id.nyawaGame)).getText().toString());
            }
        }
        PlayAgain result = Host.open(Host.next(), PlayAgain.class);
        assertEquals("Peribahasa - Score :", ((TextView) result.findViewById(R.id.wrongAns)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.scorenya)).getText().toString());

        result.findViewById(R.id.uploadSkor).performClick();
        GameUpload upload = Host.open(Host.next(), GameUpload.class);
        assertEquals("2", ((TextView) upload.findViewById(R.id.textviewSkor)).getText().toString());
        assertEquals("Peribahasa", ((TextView) upload.findViewById(R.id.textviewLevel)).getText().toString());

        result.findViewById(R.id.playAgainButton).performClick();
        assertEquals(HomeGame.class.getName(), Host.next().getComponent().getClassName());
    }

    @Test
    public void questionIsAnEntryOfTheFilterWithItsMeaningAmongFourDistinctMeaningsOfThatFilter() {
        Host.start();
        TriviaQuizHelper helper = new TriviaQuizHelper(RuntimeEnvironment.getApplication());
        for (int filter = 1; filter <= 4; filter++) {
            String f = String.valueOf(filter);
            TriviaQuizHelper.Soal soal = helper.getSoal(filter);
            assertTrue(meanings("filter=? and teks=?", f, soal.judul).contains(soal.jawaban));
            // Four distinct choices, one of them the answer, all meanings from the same filter.
            assertEquals(4, new HashSet<>(soal.pilihan).size());
            assertTrue(soal.pilihan.contains(soal.jawaban));
            assertTrue(meanings("filter=?", f).containsAll(soal.pilihan));
        }
    }
}

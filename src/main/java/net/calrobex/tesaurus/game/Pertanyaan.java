package net.calrobex.tesaurus.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import net.calrobex.tesaurus.R;

/**
 * Quiz screen: a word or phrase of the chosen level and four meanings to pick from. A wrong answer
 * costs one of 10 lives; with the last one gone PlayAgain gets the number of questions answered.
 */
public class Pertanyaan extends AppCompatActivity implements View.OnClickListener {
    TextView soalnya, nyawanya;
    Button[] tombolJawaban;
    TriviaQuizHelper triviaQuizHelper;
    TriviaQuizHelper.Soal soal;
    String level;
    int filter, dijawab;
    int nyawa = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_pertanyaan);
        soalnya = findViewById(R.id.soalGame);
        nyawanya = findViewById(R.id.nyawaGame);
        tombolJawaban = new Button[]{findViewById(R.id.jawaban1), findViewById(R.id.jawaban2),
                findViewById(R.id.jawaban3), findViewById(R.id.jawaban4)};
        for (Button tombol : tombolJawaban) {
            tombol.setOnClickListener(this);
        }
        // The level's position in HomeGame's spinner + 1 is the tesaurus filter.
        level = getIntent().getStringExtra("levelnya");
        filter = Arrays.asList(getResources().getStringArray(R.array.kategori_game)).indexOf(level) + 1;
        triviaQuizHelper = new TriviaQuizHelper(this);
        tampilkanSoal();
    }

    private void tampilkanSoal() {
        soal = triviaQuizHelper.getSoal(filter);
        soalnya.setText(soal.judul);
        for (int i = 0; i < tombolJawaban.length; i++) {
            tombolJawaban[i].setText(soal.pilihan.get(i));
        }
        nyawanya.setText("Nyawa : " + nyawa);
    }

    @Override
    public void onClick(View v) {
        dijawab++;
        if (!((Button) v).getText().toString().equals(soal.jawaban)) {
            nyawa--;
        }
        if (nyawa == 0) {
            Intent intent = new Intent(this, PlayAgain.class);
            intent.putExtra("hasilnya", "" + dijawab);
            intent.putExtra("level", level);
            startActivity(intent);
            finish();
        } else {
            tampilkanSoal();
        }
    }
}

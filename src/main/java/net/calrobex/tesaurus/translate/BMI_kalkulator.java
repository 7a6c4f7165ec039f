/*
 * Activity that works out body mass index from integer age, height in centimetres and weight in
 * kilograms typed into three fields, plus a gender picked in a radio group. check() records the
 * gender, result() parses the fields, computes the index and hands it to a per-gender display
 * method, and reset() clears everything. The display methods pick one of four age groups, fill
 * five band labels with that group's limits, and print and color the result by the band it falls
 * in. Instance fields carry state between these button calls: parse flags, the gender code, and a
 * flag saying a result was shown.
 */
package net.calrobex.tesaurus.translate;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.config.SettingsClasse;

public class BMI_kalkulator extends AppCompatActivity {
    int arrow;
    int rtl;
    int trl;
    EditText age;
    /**
     * The "2" fields hold the last successfully parsed value and the "3" fields the copy result()
     * passes on; a failed parse leaves both at their previous value.
     */
    int age2 = 0;
    int age3 = 0;
    EditText height;
    int height2 = 0;
    int height3 = 0;
    EditText weight;
    int weight2 = 0;
    int weight3 = 0;
    RadioGroup rg;
    /**
     * -1 means no gender chosen, 0 men, 1 women; only check() sets 0 or 1 and only reset() sets it
     * back to -1.
     */
    int gender = -1;
    /**
     * t1, t2 and t3 are 1 when age, height and weight last parsed; t4 becomes 1 once a BMI has
     * been shown and is what reset() tests before clearing.
     */
    int t1 = 0;
    int t2 = 0;
    int t3 = 0;
    int t4 = 0;
    float temp1 = 0.0f;
    float temp2 = 0.0f;
    float temp3 = 0.0f;
    String age1 = "";
    String height1 = "";
    String weight1 = "";
    ActionBar actionBar;
    Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi_kalkulator);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getIntent().getStringExtra("title"));
        this.trl = R.drawable.ic_arrow_back;
        this.rtl = R.drawable.ic_arrow_back_rtl;
        this.arrow = R.drawable.ic_arrow_back;
        // With the setting on, the whole window is laid out right to left and the up indicator
        // switches to the mirrored arrow drawable; otherwise the default arrow stays.
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            this.arrow = this.rtl;
        }
        getSupportActionBar().setHomeAsUpIndicator(this.arrow);
        this.rg = (RadioGroup) findViewById(R.id.rg);
    }

    private void forceRTLIfSupported() {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    public void check(View view) {
        // With no button checked the id matches neither branch, so gender keeps whatever value it
        // had before, including -1.
        int id = this.rg.getCheckedRadioButtonId();
        if (R.id.rb1 == id) {
            Toast.makeText(this, "Men", Toast.LENGTH_SHORT).show();
            this.gender = 0;
        } else if (R.id.rb2 == id) {
            Toast.makeText(this, "Women", Toast.LENGTH_SHORT).show();
            this.gender = 1;
        }
    }

    public void result(View view) {
        // Each parse call sets its t flag to 1, or to 0 when its field does not parse, and also
        // stores the EditText in a field, which reset() relies on later.
        this.age3 = ageit();
        this.height3 = heightit();
        this.weight3 = weightit();
        // With t1 to t3 all 1, the gender value from check() decides the branch: 0 or 1 computes,
        // -1 ends in "Choose Gender". An empty or unparsable field asks for the required fields.
        if ((this.gender == 0 || this.gender == 1) && this.t1 == 1 && this.t2 == 1 && this.t3 == 1) {
            // For example 180 cm and 81 kg give 81 * 10000 / 32400 = 25.0; a zero height or weight
            // returns 0, which both display methods show as "--".
            float BMI = bmiCalculator(this.height3, this.weight3);
            this.temp1 = BMI;
            // Setting t4 here lets a later reset() clear the screen; it is set even when the BMI
            // came back as 0.
            this.t4 = 1;
            if (this.gender == 0) {
                showdatamen(BMI, this.age3);
            } else {
                showdatawomen(BMI, this.age3);
            }
        } else if (this.t1 == 0 || this.t2 == 0 || this.t3 == 0) {
            Toast.makeText(this, "Choose the Required Fields", Toast.LENGTH_SHORT).show();
            this.age3 = ageit();
            this.height3 = heightit();
            this.weight3 = weightit();
        } else {
            Toast.makeText(this, "Choose Gender", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ages below 10 and negative ages fall into the first group, and since the four age tests
     * cover every int, some group always rewrites the labels. Within a group each band includes
     * its lower limit and excludes its upper one; BMI 0 is handled first so it never counts as
     * underweight.
     */
    private void showdatawomen(float BMI, int age) {
        TextView uw = (TextView) findViewById(R.id.underweight);
        TextView n = (TextView) findViewById(R.id.normal);
        TextView ow = (TextView) findViewById(R.id.overweight);
        TextView o = (TextView) findViewById(R.id.obese);
        TextView mo = (TextView) findViewById(R.id.morobese);
        TextView result = (TextView) findViewById(R.id.result);
        if (age < 10) {
            uw.setText("< 14.2");
            n.setText("14.2 - 20.6");
            ow.setText("20.6 - 23.3");
            o.setText("> 23.3");
            mo.setText("-");
            if (BMI == 0.0f) {
                result.setText("--");
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI < 14.2d) {
                // Concatenating with "" uses Float.toString, so 75 kg at 180 cm shows as
                // "23.148148" without rounding.
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#48acda"));
            } else if (BMI >= 14.2d && BMI < 20.6d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#42cd3a"));
            } else if (BMI >= 20.6d && BMI < 23.3d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI >= 23.3d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff9900"));
            }
        } else if (age >= 10 && age < 15) {
            uw.setText("< 15");
            n.setText("15 - 21.4");
            ow.setText("21.4 - 23.3");
            o.setText("> 23.3");
            mo.setText("-");
            if (BMI == 0.0f) {
                result.setText("--");
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI < 15.0f) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#48acda"));
            } else if (BMI >= 15.0f && BMI < 21.4d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#42cd3a"));
            } else if (BMI >= 21.4d && BMI < 23.3d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI >= 23.3d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff9900"));
            }
        } else if (age >= 15 && age < 20) {
            uw.setText("< 17.8");
            n.setText("17.8 - 23.3");
            ow.setText("23.3 - 25.6");
            o.setText("> 25.6");
            mo.setText("-");
            if (BMI == 0.0f) {
                result.setText("--");
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI < 17.8d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#48acda"));
            } else if (BMI >= 17.8d && BMI < 23.3d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#42cd3a"));
            } else if (BMI >= 23.3d && BMI < 25.6d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI >= 25.6d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff9900"));
            }
        } else if (age >= 20) {
            uw.setText("< 19");
            n.setText("19 - 24");
            ow.setText("24 - 30");
            o.setText("30 - 40");
            mo.setText("> 40");
            if (BMI == 0.0f) {
                result.setText("--");
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI < 19.0f) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#48acda"));
            } else if (BMI >= 19.0f && BMI < 24.0f) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#42cd3a"));
            } else if (BMI >= 24.0f && BMI < 30.0f) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI >= 30.0f && BMI < 40.0f) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff9900"));
            } else {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff0400"));
            }
        }
    }

    /**
     * Same structure as showdatawomen with different limits. With the 180 cm, 81 kg example and
     * age 25, BMI 25.0 fails the < 25.0f test and lands in the 25 - 30 band.
     */
    private void showdatamen(float BMI, int age) {
        TextView uw = (TextView) findViewById(R.id.underweight);
        TextView n = (TextView) findViewById(R.id.normal);
        TextView ow = (TextView) findViewById(R.id.overweight);
        TextView o = (TextView) findViewById(R.id.obese);
        TextView mo = (TextView) findViewById(R.id.morobese);
        TextView result = (TextView) findViewById(R.id.result);
        if (age < 10) {
            uw.setText("< 14.6");
            n.setText("14.6 - 21.3");
            ow.setText("21.3 - 25.0");
            o.setText("> 25.0");
            mo.setText("-");
            if (BMI == 0.0f) {
                result.setText("--");
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI < 14.6d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#48acda"));
            } else if (BMI >= 14.6d && BMI < 21.3d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#42cd3a"));
            } else if (BMI >= 21.3d && BMI < 25.0d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI >= 25.0d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff9900"));
            }
        } else if (age >= 10 && age < 15) {
            uw.setText("< 16.7");
            n.setText("16.7 - 22.5");
            ow.setText("22.5 - 25.6");
            o.setText("> 25.6");
            mo.setText("-");
            if (BMI == 0.0f) {
                result.setText("--");
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI < 16.7d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#48acda"));
            } else if (BMI >= 16.7d && BMI < 22.5d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#42cd3a"));
            } else if (BMI >= 22.5d && BMI < 25.6d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI >= 25.6d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff9900"));
            }
        } else if (age >= 15 && age < 20) {
            uw.setText("< 18.6");
            n.setText("18.6 - 23.9");
            ow.setText("23.9 -26.7");
            o.setText("> 26.7");
            mo.setText("-");
            if (BMI == 0.0f) {
                result.setText("--");
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI < 18.6d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#48acda"));
            } else if (BMI >= 18.6d && BMI < 23.9d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#42cd3a"));
            } else if (BMI >= 23.9d && BMI < 26.7d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI >= 26.7d) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff9900"));
            }
        } else if (age >= 20) {
            uw.setText("< 20");
            n.setText("20 - 25");
            ow.setText("25 - 30");
            o.setText("30 - 40");
            mo.setText("> 40");
            if (BMI == 0.0f) {
                result.setText("--");
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI < 20.0f) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#48acda"));
            } else if (BMI >= 20.0f && BMI < 25.0f) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#42cd3a"));
            } else if (BMI >= 25.0f && BMI < 30.0f) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#000000"));
            } else if (BMI >= 30.0f && BMI < 40.0f) {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff9900"));
            } else {
                result.setText("" + BMI);
                result.setBackgroundColor(Color.parseColor("#ff0400"));
            }
        }
    }

    private float bmiCalculator(int heightCm, int weightKg) {
        // A field containing "0" parses successfully, so its t flag is 1 and this check is what
        // keeps the division from running with a zero divisor. A negative weight passes and gives
        // a negative BMI, which falls into the first band.
        if (weightKg != 0 && heightCm != 0) {
            // heightCm * heightCm is int arithmetic, so heights above 46340 overflow before the
            // widening to double.
            return (float) (weightKg * 10000.0d / (heightCm * heightCm));
        }
        // The toast appears and 0 is still returned, so result() goes on to display "--".
        Toast.makeText(this, "Enter valid details", Toast.LENGTH_SHORT).show();
        return 0.0f;
    }

    /**
     * Unparsable or empty text leaves weight2 unchanged and sets t3 to 0, so result() shows no BMI
     * from an old value. The same holds for heightit() and ageit().
     */
    private int weightit() {
        // The flag is set to 1 before parsing so a correct entry clears an earlier failure; only
        // the catch sets it back to 0.
        this.t3 = 1;
        this.weight = (EditText) findViewById(R.id.weight);
        this.weight1 = this.weight.getText().toString();
        try {
            // Integer.parseInt rejects blank text, spaces and decimals such as "70.5", all of
            // which set t3 to 0; a leading sign is accepted.
            this.weight2 = Integer.parseInt(this.weight1);
        } catch (NumberFormatException e) {
            this.t3 = 0;
        }
        return this.weight2;
    }

    private int heightit() {
        this.t2 = 1;
        // Looking the view up on every call also stores it for reset(), which writes to this field
        // directly.
        this.height = (EditText) findViewById(R.id.height);
        this.height1 = this.height.getText().toString();
        try {
            this.height2 = Integer.parseInt(this.height1);
        } catch (NumberFormatException e) {
            this.t2 = 0;
        }
        return this.height2;
    }

    private int ageit() {
        this.t1 = 1;
        // As with height and weight, t1 reports whether this text parsed; an age like "25.5" fails
        // and blocks the result.
        this.age = (EditText) findViewById(R.id.age);
        this.age1 = this.age.getText().toString();
        try {
            this.age2 = Integer.parseInt(this.age1);
        } catch (NumberFormatException e) {
            this.t1 = 0;
        }
        return this.age2;
    }

    public void reset(View view) {
        // The button fades from opaque to transparent over 600 ms; no fill-after is set, so it
        // returns to full opacity when the animation ends.
        Animation btnAnim = new AlphaAnimation(1.0f, 0.0f);
        btnAnim.setDuration(600);
        ((Button) findViewById(R.id.reset)).startAnimation(btnAnim);
        // Before the first shown result nothing is cleared. The guard also means the three
        // EditText fields are already set, since result() assigns them through the parse methods
        // before it can set t4.
        if (this.t4 != 0) {
            TextView uw = (TextView) findViewById(R.id.underweight);
            TextView n = (TextView) findViewById(R.id.normal);
            TextView ow = (TextView) findViewById(R.id.overweight);
            TextView o = (TextView) findViewById(R.id.obese);
            TextView mo = (TextView) findViewById(R.id.morobese);
            TextView result = (TextView) findViewById(R.id.result);
            this.age2 = 0;
            this.age3 = 0;
            this.height2 = 0;
            this.height3 = 0;
            this.weight2 = 0;
            this.weight3 = 0;
            // Resetting gender together with clearCheck() keeps the stored code and the radio
            // group in step, so a new result needs a fresh gender choice.
            this.gender = -1;
            this.t1 = 0;
            this.t4 = 0;
            this.t2 = 0;
            this.t3 = 0;
            this.temp1 = 0.0f;
            this.temp2 = 0.0f;
            this.temp3 = 0.0f;
            this.age1 = "";
            this.height1 = "";
            this.weight1 = "";
            // The result returns to "0.0" with its neutral background, unlike the "--" shown for a
            // zero BMI.
            result.setText("0.0");
            result.setBackgroundColor(Color.parseColor("#FFCDCDC6"));
            this.rg.clearCheck();
            uw.setText("-");
            n.setText("-");
            ow.setText("-");
            o.setText("-");
            mo.setText("-");
            // Clearing the text only empties the inputs; the next result() parses them again and
            // fails until new values are typed.
            this.height.setText("");
            this.weight.setText("");
            this.age.setText("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept in a field and true is returned without inflating anything, so no items
        // are added here.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() != R.id.action_search) {
            Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
            return super.onOptionsItemSelected(item);
        } else {
            return true;
        }
    }
}

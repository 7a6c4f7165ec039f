/*
 * Drives BMI_kalkulator the way a user would: tap a gender button, fill age, height and weight,
 * then tap the result button. The tests then read the result, its background colour, the band
 * texts or the latest toast. Cases cover a normal result followed by reset, the bands for a
 * twelve-year-old female, a missing gender, an empty or unparsable field, and a zero height.
 */
package net.calrobex.tesaurus.translate;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.calrobex.tesaurus.R;

/** BMI_kalkulator: the result, its colour and the bands by gender and age. */
@RunWith(RobolectricTestRunner.class)
public class BMI_kalkulatorTest {
    private BMI_kalkulator bmi;

    @Before
    public void setUp() {
        bmi = Robolectric.buildActivity(BMI_kalkulator.class).setup().get();
    }

    /**
     * A gender of 0 means no gender button is tapped, so any earlier choice stays as it was.
     */
    private void enter(int gender, String age, String height, String weight) {
        if (gender != 0) {
            bmi.findViewById(gender).performClick();
        }
        ((EditText) bmi.findViewById(R.id.age)).setText(age);
        ((EditText) bmi.findViewById(R.id.height)).setText(height);
        ((EditText) bmi.findViewById(R.id.weight)).setText(weight);
        bmi.findViewById(R.id.res).performClick();
    }

    private String text(int id) {
        return ((TextView) bmi.findViewById(id)).getText().toString();
    }

    @Test
    public void menOfThirtyGetTheirBmiOnGreenAndResetClearsAll() {
        enter(R.id.rb1, "30", "175", "70");
        // A height of 175 cm and a weight of 70 kg give 70 / 1.75² = 70 / 3.0625 ≈ 22.857, so
        // height is entered in centimetres.
        assertEquals(22.857, Float.parseFloat(text(R.id.result)), 0.001);
        // 22.857 lies in the 20 - 25 normal band for a man of thirty, and the result is shown on
        // green #42cd3a.
        assertEquals(Color.parseColor("#42cd3a"), ((ColorDrawable) bmi.findViewById(R.id.result).getBackground()).getColor());
        assertEquals("20 - 25", text(R.id.normal));

        bmi.findViewById(R.id.reset).performClick();
        // Reset writes 0.0 as the result and - in the bands, and empties the inputs.
        assertEquals("0.0", text(R.id.result));
        assertEquals("-", text(R.id.normal));
        assertEquals("", text(R.id.height));
    }

    @Test
    public void womenOfTwelveGetTheTenToFourteenBands() {
        // A female of age 12 gets the band with underweight < 15 and normal 15 - 21.4.
        enter(R.id.rb2, "12", "150", "40");
        assertEquals("< 15", text(R.id.underweight));
        assertEquals("15 - 21.4", text(R.id.normal));
    }

    @Test
    public void noGenderAsksForIt() {
        enter(0, "30", "175", "70");
        assertEquals("Choose Gender", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrUnparsableFieldAsksForItAndKeepsNoOldValue() {
        // An empty age brings the fields toast, and the normal band stays at -.
        enter(R.id.rb2, "", "150", "40");
        assertEquals("Choose the Required Fields", ShadowToast.getTextOfLatestToast());
        assertEquals("-", text(R.id.normal));

        // The valid run leaves rb1 chosen, so the next run without a gender tap gives no gender
        // toast. The reset clears earlier toasts, so the fields toast must come from the
        // unparsable weight 7o.
        enter(R.id.rb1, "30", "175", "70");
        ShadowToast.reset();
        enter(0, "30", "175", "7o");
        assertEquals("Choose the Required Fields", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroHeightIsRefusedAndShowsNoNumber() {
        // A height of 0 gives no BMI: the screen shows a toast and puts -- as the result.
        enter(R.id.rb1, "30", "0", "70");
        assertEquals("Enter valid details", ShadowToast.getTextOfLatestToast());
        assertEquals("--", text(R.id.result));
    }
}

/*
 * Runs the shared word-details jobs from WordDetailsJobs on Details, and adds a font-size test
 * that reads the WebView's default font size.
 */
package net.calrobex.tesaurus.iprogram.daftarlist;

import static org.junit.Assert.assertEquals;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.calrobex.tesaurus.R;
import net.calrobex.tesaurus.WordDetailsJobs;

/** Word details (job 5): the shared jobs, plus the font size that only this screen has. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends WordDetailsJobs {
    public DetailsTest() {
        super(Details.class);
    }

    private static WebSettings font(Details d) {
        return ((WebView) d.findViewById(R.id.webView1)).getSettings();
    }

    @Test
    public void fontBiggerAndSmallerChangeThePageSizeAndCarryOver() {
        Details d = open(Details.class, 4);
        // The size starts at 16 and one step up gives 17. A second Details, opened for entry 5,
        // also starts at 17, so the size outlives one screen. One step down returns 16.
        assertEquals(16, font(d).getDefaultFontSize());
        pick(d, R.id.fonttambah);
        assertEquals(17, font(d).getDefaultFontSize());
        assertEquals(17, font(open(Details.class, 5)).getDefaultFontSize());
        pick(d, R.id.fontkurang);
        assertEquals(16, font(d).getDefaultFontSize());
    }
}

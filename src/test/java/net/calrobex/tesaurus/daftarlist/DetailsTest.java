package net.calrobex.tesaurus.daftarlist;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.calrobex.tesaurus.WordDetailsJobs;

/** The older word-details screen (job 11), started by its class: the same jobs, without font size. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends WordDetailsJobs {
    public DetailsTest() {
        super(Details.class);
    }
}

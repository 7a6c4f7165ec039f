package net.calrobex.tesaurus.config;

/**
 * Counters shared by the screens.
 */
public class admob {
    // taps counted towards the next interstitial (see Awalnya.IklanIntertisialAksi)
    public static int mCount = 0;
    // order number of the next history row
    public static int mRiyawat = 0;
    // default font size of the Details WebView
    public static int mNomor = 16;
}

/*
 * Exercises public calls that belong to no screen: the generated view bindings, ourWebView's link
 * handling, NotificationChannelFactory and the application's interstitial getter. Every test uses
 * the Robolectric application as its context and checks each call's result directly, with no
 * activity started.
 */
package net.calrobex.tesaurus.iprogram.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.calrobex.tesaurus.alarm.NotificationChannelFactory;
import net.calrobex.tesaurus.config.PreAmbilAds;
import net.calrobex.tesaurus.databinding.Slide4Binding;
import net.calrobex.tesaurus.databinding.SpinnerItemBinding;

/** Public calls outside the screens: bindings, ourWebView, the channel factory and the app's ad. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bindingsInflateTheirLayoutsAndAttachOnlyWhenAsked() {
        LayoutInflater inflater = LayoutInflater.from(context);
        assertTrue(Slide4Binding.inflate(inflater).getRoot() instanceof RelativeLayout);
        FrameLayout parent = new FrameLayout(context);
        // With attach set to true, the binding's root becomes child 0 of parent. The later inflate
        // with false leaves the child count at 1.
        SpinnerItemBinding item = SpinnerItemBinding.inflate(inflater, parent, true);
        assertSame(item.getRoot(), parent.getChildAt(0));
        Slide4Binding.inflate(inflater, parent, false);
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void ourWebViewLoadsLinksInTheSameView() {
        WebView view = new WebView(context);
        // ourWebView loads the link into the view it was given and returns true, which tells the
        // WebView the link is handled.
        assertTrue(new ourWebView().shouldOverrideUrlLoading(view, "https://example.org/a"));
        assertEquals("https://example.org/a", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void channelFactoryBuildsTheChannel() {
        // The channel carries the id, name and importance exactly as passed.
        NotificationChannel channel = NotificationChannelFactory.create("tes", "Harian", NotificationManager.IMPORTANCE_DEFAULT);
        assertEquals("tes", channel.getId());
        assertEquals("Harian", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    }

    @Test
    public void applicationHandsOutNoInterstitialWhileNoneLoaded() {
        // The application context is cast to PreAmbilAds, and while no interstitial has loaded its
        // getter returns null.
        assertNull(((PreAmbilAds) context).getInterstitialAd());
    }
}

package net.calrobex.tesaurus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric as a user does and follows the screens it opens. */
public final class Host {
    private Host() {
    }

    /** Launches Awalnya (first run: it copies the database) and returns the main menu it opens. */
    public static MainMenuSamping start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.buildActivity(Awalnya.class).setup();
        return open(next(), MainMenuSamping.class);
    }

    /** The intent of the activity started last, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

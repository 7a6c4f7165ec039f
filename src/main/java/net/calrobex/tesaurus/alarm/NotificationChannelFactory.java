/*
 * Wraps the NotificationChannel constructor, letting the alarm receiver build a channel from an
 * id, name and importance.
 */
package net.calrobex.tesaurus.alarm;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {

    public static NotificationChannel create(final String id, final CharSequence name, final int importance) {
        return new NotificationChannel(id, name,importance);

    }
}

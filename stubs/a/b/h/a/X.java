// Stand-in for the support library's NotificationCompat.Builder (a.b.h.a.X), built on Notification.Builder.
package a.b.h.a;

import android.app.Notification;
import android.content.Context;

public class X {

    // Fields the caller sets (icon), applied when built
    public Notification N = new Notification();

    private final Notification.Builder builder;

    public X(Context context, String channelId) {
        builder = new Notification.Builder(context, channelId);
    }

    // Title
    public void c(CharSequence title) {
        builder.setContentTitle(title);
    }

    // Text
    public void b(CharSequence text) {
        builder.setContentText(text);
    }

    // Builds the notification
    public Notification a() {
        builder.setSmallIcon(N.icon);
        return builder.build();
    }
}

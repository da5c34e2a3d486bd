// Stand-in for the support library's NotificationCompat: its Builder, on the framework's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    public static class Builder {

        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            // Uses the framework's channel constructor, which needs API 26; the support Builder
            // also runs on older releases and ignores the channel there.
            builder = new Notification.Builder(context, channelId);
        }

        public void setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
        }

        public void setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
        }

        public void setContentText(CharSequence text) {
            builder.setContentText(text);
        }

        public Notification build() {
            return builder.build();
        }
    }
}

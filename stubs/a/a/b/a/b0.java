// Small replacement for the notification builder the app calls under this obfuscated name: it
// builds a real android.app.Notification. Called members only.
package a.a.b.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class b0 {

    public static class d {
        private final Notification.Builder builder;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        // Title
        public d m(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        // Text
        public d l(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public d g(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        @SuppressWarnings("deprecation")
        public d A(Uri sound) {
            // From API 26 the platform takes the sound from the notification channel, so this
            // setting is then ignored.
            builder.setSound(sound);
            return this;
        }

        // Small icon
        public d z(int iconResId) {
            builder.setSmallIcon(iconResId);
            return this;
        }

        // Large icon
        public d t(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        // Channel
        public d h(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        // Content intent
        public d k(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        // Build
        public Notification c() {
            return builder.build();
        }
    }
}

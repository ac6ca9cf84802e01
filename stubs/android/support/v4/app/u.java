package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in under the shrunk name of the support library's NotificationCompat: its Builder, with
 * each shrunk member the service calls handed on to the real NotificationCompat.Builder.
 */
public final class u {

    public static final class b {
        private final NotificationCompat.Builder builder;
        /** visibility */
        public int C;
        /** content info */
        public CharSequence i;
        /** content intent */
        public PendingIntent e;

        public b(Context context) {
            builder = new NotificationCompat.Builder(context);
        }

        /** setSmallIcon */
        public b a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setTicker */
        public b c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** setAutoCancel */
        public b a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setFlag */
        public void a(int flag, boolean on) {
            if (flag == Notification.FLAG_ONGOING_EVENT) {
                builder.setOngoing(on);
            }
        }

        /** setContentTitle */
        public b a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public b b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** limitCharSequenceLength */
        public static CharSequence d(CharSequence text) {
            if (text != null && text.length() > 5120) {
                return text.subSequence(0, 5120);
            }
            return text;
        }

        /** build */
        public Notification a() {
            builder.setVisibility(C);
            builder.setContentInfo(i);
            builder.setContentIntent(e);
            return builder.build();
        }
    }
}

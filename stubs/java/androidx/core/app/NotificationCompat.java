/*
 * Stand-in for androidx.core's NotificationCompat (served only as an AAR): the members called here,
 * a builder over the Android framework's Notification.Builder.
 */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static final int DEFAULT_SOUND = Notification.DEFAULT_SOUND;

    @SuppressWarnings("deprecation")
    public static class Builder {
        private final Notification.Builder builder;

        /** The channel is used from Android 8 on. */
        public Builder(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }

        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }

        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }

        public Builder setTicker(CharSequence ticker) { builder.setTicker(ticker); return this; }

        public Builder setPriority(int priority) { builder.setPriority(priority); return this; }

        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        public Builder setLights(int argb, int onMs, int offMs) { builder.setLights(argb, onMs, offMs); return this; }

        public Builder setVibrate(long[] pattern) { builder.setVibrate(pattern); return this; }

        public Builder setDefaults(int defaults) { builder.setDefaults(defaults); return this; }

        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        /**
         * Goes straight to the framework builder, which has this setter only from Android 7.0 (API
         * 24); androidx also applies the view on earlier versions.
         */
        public Builder setCustomContentView(RemoteViews view) { builder.setCustomContentView(view); return this; }

        public Notification build() { return builder.build(); }
    }
}

/*
 * Stand-in for ShortcutBadger (me.leolin:ShortcutBadger, served only as an AAR): the members called
 * here. It sets the count on the launcher icon with the generic badge broadcast, which launchers
 * that show badges receive.
 */
package me.leolin.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ShortcutBadger {

    private static final String ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

    /** Whether a receiver on the device takes the badge broadcast. */
    public static boolean isBadgeCounterSupported(Context context) {
        return !context.getPackageManager().queryBroadcastReceivers(new Intent(ACTION), 0).isEmpty();
    }

    /** Clears the badge; false when there is no launcher activity or no launcher takes it. */
    public static boolean removeCount(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        if (component == null || !isBadgeCounterSupported(context)) {
            return false;
        }
        context.sendBroadcast(new Intent(ACTION)
                .putExtra("badge_count", 0)
                .putExtra("badge_count_package_name", context.getPackageName())
                .putExtra("badge_count_class_name", component.getClassName()));
        return true;
    }
}

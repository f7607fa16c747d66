/*
 * Stand-in for the Helpshift SDK's support module (see com.helpshift.Core): showFAQs logs under
 * the "Helpshift" tag the activity and the options it is given, with the issue fields and the
 * metadata a ticket would carry. The FAQ screen itself is the vendor's and is not shown.
 */
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

public class Support {
    public static final String TAG = "Helpshift";

    private static final Support instance = new Support();

    public enum EnableContactUs {
        AFTER_VIEWING_FAQS
    }

    public static Support getInstance() {
        return instance;
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        Log.i(TAG, "FAQs on " + activity.getClass().getSimpleName() + ": " + config);
    }
}

package com.eldatec.analytics;

/**
 * Quick way to access IDs of current package defined in XML.
 */

public final class R {

    public static final class id {
        public static final int adjust_height = 2131230746;
        public static final int adjust_width = 2131230747;
        public static final int none = 2131230934;
    }

    public static final class string {
        public static final int app_name = 2131689508;
        public static final int common_google_play_services_unknown_issue = 2131689582;
    }

    public static final class attr {
        public static final int circleCrop = 2130903157;
        public static final int imageAspectRatio = 2130903236;
        public static final int imageAspectRatioAdjust = 2130903237;
    }

    public static final class drawable {
        public static final int ic_launcher = 2131165432;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296260;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130903157, 2130903236, 2130903237};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    }

}

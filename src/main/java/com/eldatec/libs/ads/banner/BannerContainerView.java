package com.eldatec.libs.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout of a fragment that holds a banner.
 */
public class BannerContainerView extends FrameLayout {

    public BannerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

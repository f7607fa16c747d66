/*
 * Runs AppActivity under Robolectric with CoreActivity's native notify methods replaced by a
 * shadow that records each call's name. The tests check which splash image is shown for a given
 * screen shape, the order in which lifecycle signals reach the game, and that callbacks registered
 * with CoreActivity run on their events. The splash view and the recorded signals are both static,
 * so the before step resets them. Without that reset, one test's state would carry into the next.
 */
package com.cyrator.boomforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eldatec.bindings.core.CoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppActivityTest.ShadowCoreActivity.class)
public class AppActivityTest {

    /** Records what reaches the game through CoreActivity's native methods. */
    @Implements(CoreActivity.class)
    public static class ShadowCoreActivity extends ShadowActivity {
        /**
         * The list is static, so it outlives each activity. It is cleared before every test and
         * again mid-test where only a new instance's signals should count.
         */
        static final List<String> signals = new ArrayList<>();

        @Implementation
        protected void notifyWillEnterForeground() { signals.add("willEnterForeground"); }

        @Implementation
        protected void notifyOnForeground() { signals.add("onForeground"); }

        @Implementation
        protected void notifyWillResignActive() { signals.add("willResignActive"); }

        @Implementation
        protected void notifyOnBackground() { signals.add("onBackground"); }
    }

    @Before
    public void resetSplash() throws Exception {
        // splashView is a static field of AppActivity, so it is set to null through reflection.
        // This way no test sees a splash left over from an earlier one.
        Field splash = AppActivity.class.getDeclaredField("splashView");
        splash.setAccessible(true);
        splash.set(null, null);
        ShadowCoreActivity.signals.clear();
    }

    /**
     * Assumes the splash drawable is a BitmapDrawable. The bitmap's height tells which image file
     * was picked.
     */
    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void splashShowsTheImageForTheScreenRatioUntilDismissed() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        FrameLayout frame = (FrameLayout) activity.getGLSurfaceView().getParent();
        // The splash is taken to be the last child of the frame that holds the GL view, so it sits
        // on top of the game view.
        ImageView splash = (ImageView) frame.getChildAt(frame.getChildCount() - 1);

        // 1080x1920 is a 16:9 screen and 1080x2340 is a 19.5:9 one. Laying the view out at each
        // size makes it pick the image for that ratio, and the two images are told apart by their
        // heights of 160 and 195.
        splash.layout(0, 0, 1080, 1920);
        assertEquals(160, bitmapOf(splash).getHeight()); // splash_square.png is 90x160
        splash.layout(0, 0, 1080, 2340);
        assertEquals(195, bitmapOf(splash).getHeight()); // splash_wide.png is 90x195
        assertEquals(ImageView.ScaleType.CENTER_CROP, splash.getScaleType());

        // The main looper is idled so that any work dismissSplash queues on it runs before the
        // visibility is checked.
        AppActivity.dismissSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void foregroundAndBackgroundSignalsReachTheGame() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        // Create, start and resume must give exactly these two signals, in this order. The
        // assertSame that follows checks that the resumed activity is CoreActivity's current
        // instance.
        assertEquals(Arrays.asList("willEnterForeground", "onForeground"), ShadowCoreActivity.signals);
        assertSame(controller.get(), CoreActivity.getInstance());

        // Pause and then stop append willResignActive and then onBackground.
        controller.pause().stop();
        assertEquals(Arrays.asList("willEnterForeground", "onForeground", "willResignActive", "onBackground"), ShadowCoreActivity.signals);

        // A new instance, as after a configuration change, is heard once: the old one is gone.
        controller.destroy();
        ShadowCoreActivity.signals.clear();
        Robolectric.buildActivity(AppActivity.class).create().start().resume();
        assertEquals(Arrays.asList("willEnterForeground", "onForeground"), ShadowCoreActivity.signals);
    }

    @Test
    public void registeredCallbacksRunOnTheirEvent() {
        List<String> calls = new ArrayList<>();
        // The callbacks are registered before any activity exists. They must stay silent through
        // create and start, and fire only on resume and on stop.
        CoreActivity.registerToOnResume(() -> calls.add("resume"));
        CoreActivity.registerToOnStop(() -> calls.add("stop"));

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start();
        // Nothing has run after create and start.
        assertEquals(Arrays.asList(), calls);
        controller.resume();
        assertEquals(Arrays.asList("resume"), calls);
        controller.pause().stop();
        assertEquals(Arrays.asList("resume", "stop"), calls);
    }
}

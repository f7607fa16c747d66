/*
 * Configures the game's main activity on creation: logging first, then base setup, then, for the
 * task root only, the notification icon, single-touch input, audio focus, SSL contexts for the
 * Pomelo and MQTT clients, and a splash image over the frame layout. The splash is one static
 * ImageView that loads its picture once its size is known, and dismissSplash hides it by posting
 * to the UI thread.
 */
package com.cyrator.boomforce;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eldatec.bindings.notifications.NotificationsHelper;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.jni.CoreActivity;
import com.eldatec.libs.jni.mqtt.MQTTClient;
import com.eldatec.libs.jni.pomelo.PomeloConnection;
import com.eldatec.libs.pomelo.utils.SSLUtils;

import java.io.InputStream;

import javax.net.ssl.SSLContext;

public class AppActivity extends CoreActivity {

    private static ImageView splashView;

    protected void onCreate(Bundle savedInstanceState) {
        if (isDebugMode())
            Logger.setEnabled(true);

        // Verbose logging in debug builds and info otherwise, set before super.onCreate runs.
        com.eldatec.libs.jni.logger.Logger.setLevel(isDebugMode() ? com.eldatec.libs.jni.logger.Logger.Level.VERBOSE : com.eldatec.libs.jni.logger.Logger.Level.INFO);
        com.eldatec.libs.jni.logger.Logger.setTag("boomforce-android");

        super.onCreate(savedInstanceState);
        // A non-root instance returns here, which skips all setup below and shows no splash.
        if (!isTaskRoot())
            return;

        NotificationsHelper.setDefaultIconId(R.drawable.ic_stat_name);
        this.getGLSurfaceView().setMultipleTouchEnabled(false);
        setEnableAudioFocusGain(false);

        // Pomelo
        try {
            // A failure here is only logged and leaves the Pomelo context unset, while the MQTT
            // setup below still runs.
            SSLContext context = SSLUtils.buildSslContextFromCertificate(getContext().getResources().openRawResource(R.raw.certificate));
            PomeloConnection.setSSLContext(context);
        } catch (Exception e) {
            com.eldatec.libs.jni.logger.Logger.error("Failed to build Pomelo SSL certificate.", e);
        }

        // MQTT
        try {
            // MQTT uses the platform default context, not the bundled certificate.
            SSLContext context = SSLContext.getDefault();
            MQTTClient.setSSLContext(context);
        } catch (Exception e) {
            com.eldatec.libs.jni.logger.Logger.error("Failed to build MQTT SSL certificate.", e);
        }

        createSplash(mFrameLayout);
    }

    @Override
    protected String getServerClientId() {
        return getString(R.string.app_google_server_client_id);
    }

    @Override
    protected boolean isDebugMode() {
        return MainConfig.isDebug();
    }

    /**
     * This can be called from any thread because the work is posted to the UI thread. It hides the
     * view rather than removing it, and does nothing if no splash exists.
     */
    public static void dismissSplash() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashView != null) {
                    splashView.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void createSplash(FrameLayout frameLayout) {
        // The view is static, so only the first call creates and adds it, and later calls add
        // nothing.
        if (splashView == null) {
            splashView = new ImageView(context) {
                @Override
                protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                    super.onSizeChanged(w, h, oldw, oldh);

                    // Width over height picks the image. A 1080x1920 view gives 0.5625, which is
                    // at least 0.55, so the square image is used. A 1080x2340 view gives about
                    // 0.46, so the wide image is used.
                    float ratio = ((float) w / (float) h);
                    try {
                        boolean isSquareRatio = (ratio >= 0.55f);

                        String path = "res/Assets/Background/";

                        String filePath;
                        if (isSquareRatio) {
                            filePath = path + "splash_square.png";
                        } else {
                            filePath = path + "splash_wide.png";
                        }

                        Bitmap bitmap;
                        try (InputStream stream = context.getAssets().open(filePath)) {
                            // decodeStream returns null for data it cannot decode, which leaves
                            // the view without an image.
                            bitmap = BitmapFactory.decodeStream(stream);
                        }

                        splashView.setImageBitmap(bitmap);
                        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        com.eldatec.libs.jni.logger.Logger.info("Created splash screen.");
                    } catch (Exception e) {
                        com.eldatec.libs.jni.logger.Logger.warn("Failed to create splash screen.", e);
                    }
                }
            };

            frameLayout.addView(splashView);
        }
    }
}

/*
 * Stand-in for the Cocos2d-x engine's GL surface view: a plain GLSurfaceView with no renderer that
 * keeps the multiple-touch setting.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private boolean multipleTouchEnabled = true;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setMultipleTouchEnabled(boolean value) {
        multipleTouchEnabled = value;
    }
}

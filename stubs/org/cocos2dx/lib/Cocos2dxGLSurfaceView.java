// Stand-in for the Cocos2d-x engine's game view (the engine and the game's JS are not here): a plain
// view that hosts nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    /** With no GL thread here, the event runs at once on the caller's thread. */
    public void queueEvent(Runnable event) {
        event.run();
    }
}

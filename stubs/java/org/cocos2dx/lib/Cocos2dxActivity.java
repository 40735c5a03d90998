/*
 * Stand-in for the cocos2d-x engine's Java layer (the engine is native and not in this repo).
 * It keeps only what the project calls: a layout that holds the engine's view, that view, and a
 * "GL thread" that runs posted work in order, one task after another, as the engine's thread does.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {

    private static final ExecutorService glThread = Executors.newSingleThreadExecutor();

    private RelativeLayout mRelativeLayout;
    private View mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain View; cocos2d-x makes a GL surface view here.
        mGLSurfaceView = new View(this);
        mGLSurfaceView.setFocusable(true);
        mRelativeLayout = new RelativeLayout(this);
        mRelativeLayout.addView(mGLSurfaceView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(mRelativeLayout);
    }

    public RelativeLayout getRelativeLayout() {
        return mRelativeLayout;
    }

    public View getGLSurfaceView() {
        return mGLSurfaceView;
    }

    public void runOnGLThread(Runnable runnable) {
        // One static executor here; cocos2d-x queues on its GL view's render thread.
        glThread.execute(runnable);
    }
}

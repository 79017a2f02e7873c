/*
 * Checks the activity's setup right after launch. The static m_Self must point to the launched
 * activity, and the first child of the root frame must be the Cocos2d-x GL view with
 * keep-screen-on set. The window must also draw into the display cutout along the short edges.
 */
package com.symevel.findthedifference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsWithTheGlViewKeptOnAndTheCutoutUsed() {
        AppActivity activity = StartApp.launch();

        assertSame(activity, AppActivity.m_Self);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) content.getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(frame.getChildAt(0).getKeepScreenOn());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }
}

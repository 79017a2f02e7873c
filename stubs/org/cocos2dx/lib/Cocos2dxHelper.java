/* Stand-in for the Cocos2d-x helper: there is no GL thread, so GL work runs at once. */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // Runs at once on the caller's thread, not on a GL thread.
        runnable.run();
    }
}

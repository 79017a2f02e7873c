/*
 * Launches AppActivity for all the tests, first giving the package a signing certificate as a
 * device would, and reads Robolectric's captured log messages by tag. Its own start test sends
 * logs to standard output and only launches the app.
 */
package com.symevel.findthedifference;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part and launches AppActivity. Run it with
 * {@code mvn test -Dtest=StartApp}; its name is outside surefire's test patterns.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Gives the package a signing certificate, as a device does, and launches AppActivity. */
    static AppActivity launch() {
        // Set before the activity is built, so any signature lookup made during setup finds a
        // certificate.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.symevel.findthedifference")
                .signatures = new Signature[] {new Signature("0123456789abcdef")};
        // Cleared before buildActivity, so callbacks fired during setup stay in the record.
        ShadowAppActivity.calls.clear();
        // setup takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The messages logged under tag so far. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void start() {
        // Echoes every captured log, the NativeSide lines included, to standard output.
        ShadowLog.stream = System.out;
        launch();
    }
}

/*
 * Finds the app's entry activity the way a launcher would, by asking the PackageManager for the
 * package's launch intent, and builds that activity under Robolectric. The tests in this package
 * share launch. The one test here prints the three number slots and the three choices to the
 * console.
 */
package com.dorlatro.alphabets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does and prints its screen: mvn -q test -Dtest=Start (not a test). */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Starts and shows the launcher activity that the PackageManager finds in the manifest. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // asSubclass throws ClassCastException if the named class is not an Activity. setup takes
        // the activity through create, start, postCreate and resume, so callers get it resumed.
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().visible();
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch().get();
        StringBuilder shown = new StringBuilder(screen.getClass().getSimpleName() + " shows:");
        for (int id : new int[]{R.id.aa, R.id.bb, R.id.cc, R.id.choix1, R.id.choix2, R.id.choix3}) {
            // The prefix "; choices:" goes before the first button, giving e.g. "Correspondnumbers
            // shows: 4 -- 6; choices: 5 9 2".
            shown.append(id == R.id.choix1 ? "; choices: " : " ").append(((TextView) screen.findViewById(id)).getText());
        }
        System.out.println(shown);
    }
}

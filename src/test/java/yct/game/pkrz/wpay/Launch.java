/*
 * startGame is shared with GameTest: it finds the launcher activity through the package manager's
 * launch intent, runs it through setup and drains the main looper. As a result, init callbacks
 * have already run before anyone reads payInstance or the toast.
 */
package yct.game.pkrz.wpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import game.vizee.ccxni.NICall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// The start: does the host's part (Android starts the launcher activity) and the native game's
// (it buys each item of -Dpay). mvn -q test -Dtest=Launch -Dpay=3,1,20
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNICall.class)
public class Launch {
    @Test
    public void start() throws Exception {
        ActivityController<? extends Activity> game = startGame();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        // Without -Dpay the single item 3 is bought; items are comma-separated and trimmed, so
        // -Dpay=3,1,20 makes three calls, and a non-number makes parseInt throw and ends the run.
        for (String item : System.getProperty("pay", "3").split(",")) {
            // Cleared per item so a printed line shows null when that call posted nothing.
            ShadowNICall.posted = null;
            int returned = NICall.payInstance.pay(Integer.parseInt(item.trim()));
            // Runs queued main-thread work so a result posted through the looper is seen before
            // printing.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("pay(" + item + ") returned " + returned + ", posted " + ShadowNICall.posted
                    + ", toast: " + ShadowToast.getTextOfLatestToast());
        }
        game.pause().stop().destroy();
    }

    static ActivityController<? extends Activity> startGame() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and getComponent then throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> game = Robolectric.buildActivity(launcher, intent).setup();
        // Drains work that setup queued on the main thread, such as the init toast.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }
}

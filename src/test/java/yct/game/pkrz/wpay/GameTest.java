/*
 * Robolectric tests that start the real launcher activity through Launch.startGame, with
 * ShadowNICall catching the native post. They then drive NICall.payInstance and IAPListener
 * directly. Each test checks the posted result, the latest toast or the text printed to
 * System.out.
 */
package yct.game.pkrz.wpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import game.vizee.ccxni.NICall;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNICall.class)
public class GameTest {
    private ActivityController<? extends Activity> game;

    @Before
    public void start() throws Exception {
        // posted is static, so it is cleared before each launch; a value left by an earlier test
        // could otherwise satisfy the null checks.
        ShadowNICall.posted = null;
        game = Launch.startGame();
    }

    @Test
    public void startRegistersThePayPluginAndShowsTheInitResult() {
        assertTrue(NICall.payInstance instanceof PayPlugin);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
    }

    @Test
    public void anUnpaidOrderPostsOneAndATypePastTheItemsIsRefused() {
        // The stub Purchase answers every order with ORDER_UNPAID, which the code under test turns
        // into post(1) and a failure toast; idling the main looper runs whatever was queued before
        // the checks.
        assertEquals(0, NICall.payInstance.pay(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), ShadowNICall.posted);
        assertEquals("付费失败", ShadowToast.getTextOfLatestToast());

        ShadowNICall.posted = null;
        // Type 20 lies past the items, so pay refuses it with -1 and posts 1 at once, with no
        // looper idle needed.
        assertEquals(-1, NICall.payInstance.pay(20));
        assertEquals(Integer.valueOf(1), ShadowNICall.posted);
    }

    @Test
    public void aPaidOrderPostsZeroOnlyWithItsResult() {
        // Calls the listener directly, since the stub Purchase can never report a paid order.
        IAPListener listener = new IAPListener(game.get(), null);
        // Code 104 with a null map must post nothing.
        listener.onBillingFinish(104, null);
        assertNull(ShadowNICall.posted);

        // Code 102 with a map, even an empty one, must post 0 and toast success.
        listener.onBillingFinish(102, new HashMap());
        assertEquals(Integer.valueOf(0), ShadowNICall.posted);
        assertEquals("付费成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyClearsThePayPlugin() {
        game.pause().stop().destroy();
        assertNull(NICall.payInstance);
    }

    @Test
    public void queryAndUnsubscribePrintTheirResult() {
        IAPListener listener = new IAPListener(game.get(), null);
        HashMap<String, String> order = new HashMap<>();
        order.put("LeftDay", "3");
        order.put("OrderId", "42");
        order.put("Paycode", "30000873323001");
        assertEquals("查询成功,该商品已购买,剩余时间 ： 3,OrderID ： 42,Paycode:30000873323001\n",
                printed(() -> listener.onQueryFinish(101, order)));
        assertTrue(printed(() -> listener.onQueryFinish(400, null)).startsWith("查询结果："));
        assertTrue(printed(() -> listener.onUnsubscribeFinish(400)).startsWith("退订结果："));
    }

    /**
     * Swaps System.out for an in-memory stream while the callback runs and returns what it
     * printed; the finally puts the real stream back even when the callback throws.
     */
    private static String printed(Runnable callback) {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));
        try {
            callback.run();
        } finally {
            System.setOut(out);
        }
        return text.toString();
    }
}

/*
 * Receives the purchase SDK's callbacks and turns them into feedback for the game. Init results go
 * as a message to the IAPHandler. Billing results are reported to native code through NICall.post,
 * 0 on success and 1 on failure, with a toast. Query and unsubscribe results are only logged. The
 * context given to the constructor must be a ninjaparkour activity, because it is cast to that
 * type and used to show toasts.
 */
package yct.game.pkrz.wpay;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import game.vizee.ccxni.NICall;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
    private final String TAG = "IAPListener";
    private IAPHandler iapHandler;
    private ninjaparkour context;

    /**
     * The cast throws ClassCastException for any other Context; PayPlugin passes the activity it
     * was initialised with.
     */
    public IAPListener(Context context, IAPHandler handler) {
        this.context = (ninjaparkour) context;
        this.iapHandler = handler;
    }

    public void onAfterApply() {
    }

    public void onAfterDownload() {
    }

    public void onBeforeApply() {
    }

    public void onBeforeDownload() {
    }

    // SDK初始化完成回调，将结果发送给iapHandler
    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);

        // Message.obtain binds the message to iapHandler with INIT_FINISH as its what, so
        // sendToTarget delivers the SDK's reason text to that handler.
        Message message = Message.obtain(iapHandler, IAPHandler.INIT_FINISH);
        String result = "初始化结果：" + Purchase.getReason(code);
        message.obj = result;
        message.sendToTarget();
        System.out.println("init result == " + result);
    }

    // code == 102,104或1001时购买成功，否则购买失败。
    public void onBillingFinish(int code, HashMap any) {
        Log.d(TAG, "billing finish, status code = " + code);

        String result = "订购结果：订购成功";
        Message message = Message.obtain(iapHandler, 10001);
        // Success codes 102, 104 and 1001 post 0 only when the result map is non-null, so a
        // success with a null map posts nothing and shows no toast; any other code posts 1.
        if (code == 102 || code == 104 || code == 1001) {
            if (any != null) {
                NICall.post(0);
                Toast.makeText(context, "付费成功", Toast.LENGTH_LONG).show();
            }
        } else {
            NICall.post(1);
            Toast.makeText(context, "付费失败", Toast.LENGTH_LONG).show();
        }

        System.out.println(result);
    }

    // code == 101时查询成功，否则查询失败。通过code决定错误信息。
    public void onQueryFinish(int code, HashMap any) {
        Log.d(TAG, "license finish, status code = " + code);

        Message message = Message.obtain(iapHandler, 10002);
        String result = "查询成功,该商品已购买";
        if (code != 101) {
            result = "查询结果：" + Purchase.getReason(code);
        } else {
            // This branch runs only for code 101, and it relies on the SDK passing a non-null map.
            // Each field is appended only when it is present and not blank; for example LeftDay
            // "3" appends ",剩余时间 ： 3".
            String leftDays = (String) any.get("LeftDay");
            if (leftDays != null && leftDays.trim().length() != 0) {
                result += ",剩余时间 ： " + leftDays;
            }
            String orderId = (String) any.get("OrderId");
            if (orderId != null && orderId.trim().length() != 0) {
                result += ",OrderID ： " + orderId;
            }
            String paycode = (String) any.get("Paycode");
            if (paycode != null && paycode.trim().length() != 0) {
                result += (",Paycode:" + paycode);
            }
        }

        System.out.println(result);
    }

    public void onUnsubscribeFinish(int code) {
        String result = "退订结果：" + Purchase.getReason(code);
        System.out.println(result);
    }
}

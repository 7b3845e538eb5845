/*
 * Bridges the game's native pay requests to the purchase SDK. init must run first: it creates the
 * handler, the listener and the shared Purchase instance, then starts SDK initialisation with that
 * listener. pay(type) stores the product index and posts a runnable that orders the matching
 * paycode with quantity 1. The outcome arrives later through IAPListener, which reports back via
 * NICall.post. The price, number, name, description and paycode tables are parallel arrays of 20
 * entries, all indexed by the same type.
 */
package yct.game.pkrz.wpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import game.vizee.ccxni.NICall;

import java.lang.ref.WeakReference;

import mm.purchasesdk.Purchase;

public class PayPlugin implements NICall.PayWrapper {
    private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";

    /**
     * Held weakly; every use goes through get() and passes the result straight to the SDK, handler
     * or listener.
     */
    private WeakReference<Activity> iActivity;
    private Activity mActivity;
    private IAPHandler iapHandler;
    // 全局购买接口类对象
    public static Purchase purchase;
    private IAPListener mListener;

    /**
     * The runnable reads this when it runs, not when pay is called, so it always holds the most
     * recent index passed to pay.
     */
    private int mPoint;
    private Handler mHandler;
    private Runnable mRunnable;

    public static final String[] PAY_PRICE = {"600", "400", "400", "400", "800", "1200", "400", "1000",
            "1000", "1500", "400", "600", "800", "1000", "1500", "600", "800",
            "1500", "1500", "1500"};
    public static final String[] PAY_NUM = {"0019", "0001", "0002", "0003", "0004", "0005",
            "0006", "0010", "0012", "0014", "0015",
            "0016", "0017", "0018", "0013", "0007",
            "0008", "0009", "0020", "0011"};

    public static final String[] PAY_NAME = {"新兵大礼包", "解锁关卡二", "解锁关卡三", "解锁关卡四", "解锁上忍.半藏",
            "解锁影.隼龙", "购买生命值", "购买饭团", "限时抢购", "钻石大礼包",
            "购买钻石", "购买一堆钻石", "购买一袋钻石", "购买一箱钻石",
            "金币大礼包", "购买生命值", "购买生命值", "购买生命值",
            "全部技能一键满级", "购买无限饭团"};
    public static final String[] PAY_DESP = {
            "110钻石，5个生命值，5000金币，需花费N.NN元，是否确认支付?",
            "立即解锁关卡二，50钻石，10生命值，需花费N.NN元，是否确认支付?",
            "立即解锁关卡三，50钻石，10生命值，需花费N.NN元，是否确认支付?",
            "立即解锁关卡四，50钻石，10生命值，需花费N.NN元，是否确认支付?",
            "立即获得上忍半藏，10个钻石，需花费N.NN元，是否确认支付?",
            "立即获得影.隼龙，20钻石，需花费N.NN元，是否确认支付？",
            "立即获得5个生命值，需花费N.NN元，是否确认支付？",
            "立即获得10个饭团，需花费N.NN元，是否确认支付？",
            "获得110个钻石，5个生命值，5000金币，需花费N.NN元，是否确认支付？",
            "立刻获得999个钻石，需花费N.NN元，是否确认支付？",
            "立刻获得40个钻石，需花费N.NN元，是否确认支付？",
            "立刻获得70个钻石，需花费N.NN元，是否确认支付？",
            "立刻获得110个钻石，需花费N.NN元，是否确认支付？",
            "立刻获得160个钻石，需花费N.NN元，是否确认支付？",
            "立刻获得99999个金币，需要花费N.NN元",
            "立即获得20个生命值，需花费N.NN元，是否确认支付？",
            "立即获得40个生命值，需花费N.NN元，是否确认支付？",
            "立即获得无限生命值，需花费N.NN元，是否确认支付？",
            "全部技能一键满级","立即获得无限个饭团，需花费N.NN元，是否确认支付？"};


    public static final String[] mPaycode = {
		/*mm*/"30000873323014"
            , "1"
            , "30000873323001"
            , "30000873323002"
            , "30000873323003"
            , "30000873323004"
            , "6"
            , "30000873323007"
            , "30000873323009"
            , "30000873323011"
            , "10"
            , "11"
            , "30000873323012"
            , "30000873323013"
            , "30000873323010"
            , "15"
            , "30000873323005"
            , "30000873323006"
            , "30000873323015"
            , "30000873323008"};

    public boolean init(Activity activity) {
        iActivity = new WeakReference<Activity>(activity);
        // The no-argument Handler binds to the looper of the thread that calls init, which is the
        // activity's onCreate. Orders posted by pay therefore run on that thread, whatever thread
        // pay is called from.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                System.out.println(mPoint);
                purchase.order(iActivity.get(),
                        mPaycode[mPoint],
                        1, mListener);
            }
        };
        // The handler and listener are built before the SDK calls below because purchase.init
        // reports back through mListener.onInitFinish, which sends its result to iapHandler.
        iapHandler = new IAPHandler(iActivity.get());
        mListener = new IAPListener(iActivity.get(), iapHandler);

        // 获取购买接口实例
        purchase = Purchase.getInstance();

        // 设置BILLING柔性接入参数
        purchase.setAppInfo(APPID, APPKEY);
        // 初始化购买业务
        purchase.init(iActivity.get(), mListener);
        return true;
    }

    public void exit() {
    }

    /**
     * Code 0 comes from the activity's onResume and code 1 from its onPause; every code currently
     * does nothing and returns 0.
     */
    public int event(int what, Object arg1) {
        switch (what) {
            case 0:
                // onResume
                break;
            case 1:
                // onPause
                break;
            default:
                break;
        }

        return 0;
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public int pay(int type) {
        // For example, type 3 passes (3 < 20) and later orders mPaycode[3], "30000873323002". Type
        // 20 posts 1 to native code immediately and returns -1 without ordering.
        if (type >= PAY_NUM.length) {
            NICall.post(1);
            return -1;
        }
        // 计费请求
        mPoint = type;
        System.out.println("mPoint===============" + mPoint);
        // Returns 0 as soon as the order is queued; success or failure arrives later through
        // IAPListener.
        mHandler.post(mRunnable);
        return 0;
    }

}

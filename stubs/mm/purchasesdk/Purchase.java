// Stand-in for the MM purchase SDK (a billing service, not rebuilt here): it initialises at once
// and answers every order unpaid; nothing here can make an order paid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
    public static final int INIT_OK = 100;
    public static final int ORDER_UNPAID = 400;

    private static final Purchase instance = new Purchase();

    public static Purchase getInstance() {
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(INIT_OK);
    }

    public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
        listener.onBillingFinish(ORDER_UNPAID, null);
    }

    public static String getReason(int code) {
        switch (code) {
            case INIT_OK:
                return "初始化完成";
            case ORDER_UNPAID:
                return "未付费";
            default:
                return "未知代码 " + code;
        }
    }
}

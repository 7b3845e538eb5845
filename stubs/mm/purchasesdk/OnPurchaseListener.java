// Stand-in for the MM purchase SDK (a billing service, not rebuilt here): the callbacks it answers through.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onInitFinish(int code);

    void onBillingFinish(int code, HashMap any);

    void onQueryFinish(int code, HashMap any);

    void onUnsubscribeFinish(int code);
}

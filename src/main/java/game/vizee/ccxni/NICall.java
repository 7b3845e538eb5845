/*
 * Static bridge between the Java side and the native game: payInstance holds the current
 * PayWrapper the game pays through, and post hands each pay result back across.
 */
package game.vizee.ccxni;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

// 游戏与C++层之间的桥
public class NICall {
    public static WeakReference<Activity> refActivity;
    public static PayWrapper payInstance;

    // 把付费结果交给C++游戏：0成功，1失败
    public static native void post(int result);

    public interface PayWrapper {
        boolean init(Activity activity);

        void exit();

        int event(int what, Object arg1);

        void activityResult(int requestCode, int resultCode, Intent data);

        int pay(int type);
    }
}

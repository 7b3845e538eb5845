/*
 * GameTest and Launch load it through @Config, so native post calls land here; posted stays null
 * until something posts.
 */
package yct.game.pkrz.wpay;

import game.vizee.ccxni.NICall;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Plays the C++ game's side of NICall.post: keeps the last result posted.
@Implements(NICall.class)
public class ShadowNICall {
    public static Integer posted;

    @Implementation
    public static void post(int result) {
        posted = result;
    }
}

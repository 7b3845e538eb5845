package yct.game.pkrz.wpay;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package me.jessyan.autosize;

import android.content.res.Resources;

/**
 * Stand-in for AndroidAutoSize's AutoSizeCompat (screen adaptation): the manifest declares no
 * design size to adapt to, so the density stays the one the system gives.
 */
public final class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}

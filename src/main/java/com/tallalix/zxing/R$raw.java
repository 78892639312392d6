/*
 * Holds a single int constant, beep, with nothing else.
 */
package com.tallalix.zxing;

public final class R$raw {

    public static final int beep = 2131820544;

    public R$raw() {
    }
}

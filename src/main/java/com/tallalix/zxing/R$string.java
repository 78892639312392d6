/*
 * Holds a single int constant, app_name, with nothing else.
 */
package com.tallalix.zxing;

public final class R$string {

    public static final int app_name = 2131886108;

    public R$string() {
    }
}

/*
 * Holds a single int constant, AppBaseTheme, with nothing else.
 */
package com.tallalix.zxing;

public final class R$style {

    public static final int AppBaseTheme = 2131951628;

    public R$style() {
    }
}

/*
 * Holds fixed int ids named for decode, decode success and failure, quit, preview restart and
 * scan-result return; the class only stores constants.
 */
package com.tallalix.zxing;

public final class R$id {

    public static final int decode = 2131296520;
    public static final int decode_failed = 2131296521;
    public static final int decode_succeeded = 2131296522;
    public static final int quit = 2131297563;
    public static final int restart_preview = 2131297577;
    public static final int return_scan_result = 2131297578;

    public R$id() {
    }
}

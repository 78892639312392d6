/*
 * Holds the one navigation graph ID, which is entry 0 under type byte 0x0f.
 */
package com.velvoto.tyxy;

public final class R$navigation {
  public static final int mobile_navigation = 0x7f0f0000;
}

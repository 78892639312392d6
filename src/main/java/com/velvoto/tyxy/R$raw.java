/*
 * Holds IDs of four raw files, which Resources.openRawResource can read as streams.
 */
package com.velvoto.tyxy;

public final class R$raw {
  public static final int beep = 0x7f110000;
  
  public static final int load = 0x7f110001;
  
  public static final int reward = 0x7f110002;
  
  public static final int zk_msg = 0x7f110003;
}

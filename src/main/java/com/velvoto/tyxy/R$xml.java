/*
 * Holds IDs of 24 compiled XML resources, numbered 0x0000 to 0x0017 under type byte 0x15. Each is
 * a compile-time constant that callers embed directly, and Resources.getXml can open any of them
 * as a parser by its number.
 */
package com.velvoto.tyxy;

public final class R$xml {
  public static final int bd_file_paths = 0x7f150000;
  
  /**
   * Entry 1 lies between bd_file_paths and file_paths even though its name sorts after both, so in
   * this class the numbers do not follow name order; lookups go by the number alone.
   */
  public static final int meltezo_fileprovider_paths = 0x7f150001;
  
  public static final int file_paths = 0x7f150002;
  
  public static final int fileprovider_paths = 0x7f150003;
  
  public static final int gdt_file_path = 0x7f150004;
  
  public static final int keep = 0x7f150005;
  
  public static final int ksad_file_paths = 0x7f150006;
  
  public static final int ksad_wallpaper = 0x7f150007;
  
  public static final int meishu_file_path = 0x7f150008;
  
  public static final int mobad_file_paths = 0x7f150009;
  
  public static final int network_security_config = 0x7f15000a;
  
  public static final int ow_file_paths = 0x7f15000b;
  
  public static final int provider_paths = 0x7f15000c;
  
  public static final int qy_file_paths = 0x7f15000d;
  
  public static final int sigmob_provider_paths = 0x7f15000e;
  
  public static final int standalone_badge = 0x7f15000f;
  
  public static final int standalone_badge_gravity_bottom_end = 0x7f150010;
  
  public static final int standalone_badge_gravity_bottom_start = 0x7f150011;
  
  public static final int standalone_badge_gravity_top_start = 0x7f150012;
  
  public static final int standalone_badge_offset = 0x7f150013;
  
  public static final int tt_file_paths = 0x7f150014;
  
  public static final int vivo_file_path = 0x7f150015;
  
  public static final int wfilepaths = 0x7f150016;
  
  public static final int xiaomi_update_sdk_file_paths = 0x7f150017;
}

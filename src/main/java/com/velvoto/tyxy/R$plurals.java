/*
 * Holds IDs of quantity strings, whose wording Resources.getQuantityString picks by count,
 * numbered 0x0000 to 0x0003 under 0x7f10.
 */
package com.velvoto.tyxy;

public final class R$plurals {
  public static final int hiad_dismiss_dilaog = 0x7f100000;
  
  public static final int hiad_no_prompt_in_days = 0x7f100001;
  
  public static final int hiad_reward_countdown = 0x7f100002;
  
  public static final int mtrl_badge_content_description = 0x7f100003;
}

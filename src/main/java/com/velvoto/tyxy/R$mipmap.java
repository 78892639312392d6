/*
 * Gives every mipmap image resource an int ID that Android resource calls accept, with one public
 * static final field per image and nothing else: no methods and no instance state. The values all
 * begin 0x7f0e, and their low 16 bits rise by one per field, from 0x0000 at ad_close2 to 0x0142 at
 * wrapper_title, so the 323 entries leave no gaps. Each field is a compile-time constant, so Java
 * code that names one embeds the number when that code is compiled. A changed value reaches such
 * code only after it is compiled again.
 */
package com.velvoto.tyxy;

/**
 * Android resource IDs pack a package byte, a type byte and a 16-bit entry index, so 0x7f0e0000
 * reads as package 0x7f, type 0x0e, entry 0. The shared type byte is what groups these fields as
 * one resource type, and no value here may repeat, or two names would resolve to the same image.
 */
public final class R$mipmap {
  /**
   * Entry 0 opens the table. Looking up an ID that has no matching entry in the packaged resources
   * fails with Resources.NotFoundException, so each value here must agree with the resource table
   * built alongside it.
   */
  public static final int ad_close2 = 0x7f0e0000;
  
  public static final int ad_flag = 0x7f0e0001;
  
  /**
   * The gdt, ks and tt images each come as a plain name and a variant ending in 2, numbered back
   * to back: gdt at 0x0002 and 0x0003, ks at 0x0004 and 0x0005, and tt at 0x0006 and 0x0007.
   * ad_icon_tt_video closes the run at 0x0008.
   */
  public static final int ad_icon_gdt_new = 0x7f0e0002;
  
  public static final int ad_icon_gdt_new2 = 0x7f0e0003;
  
  public static final int ad_icon_ks_new = 0x7f0e0004;
  
  public static final int ad_icon_ks_new2 = 0x7f0e0005;
  
  public static final int ad_icon_tt_new = 0x7f0e0006;
  
  public static final int ad_icon_tt_new2 = 0x7f0e0007;
  
  public static final int ad_icon_tt_video = 0x7f0e0008;
  
  /**
   * age16 is entry 0x0009, the tenth field, because counting starts at 0 with ad_close2; the next
   * value, 0x7f0e000a, is entry 10 written in hex.
   */
  public static final int age16 = 0x7f0e0009;
  
  public static final int arrow_right = 0x7f0e000a;
  
  public static final int avatar_bg = 0x7f0e000b;
  
  /**
   * The three avatar_ images take 0x000b to 0x000d, directly after arrow_right at 0x000a.
   */
  public static final int avatar_default = 0x7f0e000c;
  
  public static final int avatar_yesterday = 0x7f0e000d;
  
  public static final int banner_about = 0x7f0e000e;
  
  public static final int base_arrow_right = 0x7f0e000f;
  
  public static final int base_close = 0x7f0e0010;
  
  public static final int base_edit_clear = 0x7f0e0011;
  
  public static final int base_network_error = 0x7f0e0012;
  
  public static final int base_share_light = 0x7f0e0013;
  
  /**
   * bg alone is entry 0x0014 (decimal 20), and the eighteen bg_ images follow it from 0x0015
   * through 0x0026, since 0x26 - 0x15 + 1 = 18.
   */
  public static final int bg = 0x7f0e0014;
  
  public static final int bg_active_item = 0x7f0e0015;
  
  public static final int bg_agreement = 0x7f0e0016;
  
  public static final int bg_content = 0x7f0e0017;
  
  public static final int bg_edit = 0x7f0e0018;
  
  public static final int bg_head_item = 0x7f0e0019;
  
  public static final int bg_invite_top = 0x7f0e001a;
  
  public static final int bg_item_category = 0x7f0e001b;
  
  public static final int bg_login = 0x7f0e001c;
  
  public static final int bg_lucky = 0x7f0e001d;
  
  public static final int bg_market_login = 0x7f0e001e;
  
  public static final int bg_market_text = 0x7f0e001f;
  
  public static final int bg_marquee = 0x7f0e0020;
  
  public static final int bg_poetry = 0x7f0e0021;
  
  public static final int bg_poetry_top = 0x7f0e0022;
  
  public static final int bg_qrcode = 0x7f0e0023;
  
  public static final int bg_title_invite = 0x7f0e0024;
  
  public static final int bg_top_invite = 0x7f0e0025;
  
  public static final int bg_video = 0x7f0e0026;
  
  /**
   * The btn_ images run from 0x0027 to 0x004c, 38 entries, because 0x4c - 0x27 + 1 = 76 - 39 + 1.
   * Paired names such as btn_yesterday (0x004b) and btn_yesterday_disable (0x004c) sit side by
   * side, though only their values link them.
   */
  public static final int btn_active_processing = 0x7f0e0027;
  
  public static final int btn_active_received = 0x7f0e0028;
  
  public static final int btn_ad_download = 0x7f0e0029;
  
  public static final int btn_ad_download2 = 0x7f0e002a;
  
  public static final int btn_ad_see_more = 0x7f0e002b;
  
  public static final int btn_ad_see_more2 = 0x7f0e002c;
  
  public static final int btn_agree = 0x7f0e002d;
  
  public static final int btn_fast_active = 0x7f0e002e;
  
  public static final int btn_get_by_video = 0x7f0e002f;
  
  public static final int btn_get_by_video_large = 0x7f0e0030;
  
  public static final int btn_go_on = 0x7f0e0031;
  
  public static final int btn_guide_finish = 0x7f0e0032;
  
  public static final int btn_guide_next = 0x7f0e0033;
  
  public static final int btn_happy_receive = 0x7f0e0034;
  
  public static final int btn_invite = 0x7f0e0035;
  
  public static final int btn_invite_limit = 0x7f0e0036;
  
  public static final int btn_logout = 0x7f0e0037;
  
  public static final int btn_market_agree = 0x7f0e0038;
  
  public static final int btn_market_visitor = 0x7f0e0039;
  
  public static final int btn_market_wechat = 0x7f0e003a;
  
  public static final int btn_notification = 0x7f0e003b;
  
  public static final int btn_ok = 0x7f0e003c;
  
  public static final int btn_open = 0x7f0e003d;
  
  public static final int btn_receivable = 0x7f0e003e;
  
  public static final int btn_receive = 0x7f0e003f;
  
  public static final int btn_refuse = 0x7f0e0040;
  
  public static final int btn_send_redbag = 0x7f0e0041;
  
  public static final int btn_share = 0x7f0e0042;
  
  public static final int btn_sure = 0x7f0e0043;
  
  public static final int btn_unregistered = 0x7f0e0044;
  
  /**
   * btn_update_now (0x0045) and btn_updating (0x0046) are adjacent entries with separate IDs, so
   * showing one image in place of the other means switching between two distinct numbers.
   */
  public static final int btn_update_now = 0x7f0e0045;
  
  public static final int btn_updating = 0x7f0e0046;
  
  public static final int btn_verified_disable = 0x7f0e0047;
  
  public static final int btn_visitor = 0x7f0e0048;
  
  public static final int btn_wechat = 0x7f0e0049;
  
  public static final int btn_withdraw_now = 0x7f0e004a;
  
  public static final int btn_yesterday = 0x7f0e004b;
  
  public static final int btn_yesterday_disable = 0x7f0e004c;
  
  /**
   * c_arrow_left_color at 0x004d follows directly on from btn_yesterday_disable at 0x004c, with no
   * gap between the btn_ run and the next prefix.
   */
  public static final int c_arrow_left_color = 0x7f0e004d;
  
  public static final int c_arrow_left_white = 0x7f0e004e;
  
  public static final int center_row = 0x7f0e004f;
  
  public static final int chain = 0x7f0e0050;
  
  public static final int check_app_task_bg = 0x7f0e0051;
  
  public static final int check_selected = 0x7f0e0052;
  
  public static final int check_unselected = 0x7f0e0053;
  
  public static final int click_pro_right = 0x7f0e0054;
  
  public static final int close = 0x7f0e0055;
  
  public static final int close_update = 0x7f0e0056;
  
  public static final int content = 0x7f0e0057;
  
  public static final int content_logout = 0x7f0e0058;
  
  public static final int content_red = 0x7f0e0059;
  
  public static final int cute_girls = 0x7f0e005a;
  
  /**
   * default_avatar1 to default_avatar3 hold 0x005b, 0x005c and 0x005d, so with the current values
   * default_avatar1 + n - 1 gives avatar n for n from 1 to 3; any code using that arithmetic
   * depends on the three staying consecutive.
   */
  public static final int default_avatar1 = 0x7f0e005b;
  
  public static final int default_avatar2 = 0x7f0e005c;
  
  public static final int default_avatar3 = 0x7f0e005d;
  
  public static final int friends_empty = 0x7f0e005e;
  
  public static final int head_short = 0x7f0e005f;
  
  public static final int home_walk_data_icon = 0x7f0e0060;
  
  public static final int home_walk_icon = 0x7f0e0061;
  
  /**
   * The ic_action_ icons span 0x0062 to 0x007b, which is 26 entries, since 0x7b - 0x62 + 1 = 123 -
   * 98 + 1.
   */
  public static final int ic_action_arrow_back = 0x7f0e0062;
  
  public static final int ic_action_autorenew = 0x7f0e0063;
  
  /**
   * ic_action_battery is 0x0064, and its nine level images follow in steps of ten by name.
   * ic_action_battery_10 is 0x0065 and ic_action_battery_90 is 0x006d, eight entries later,
   * because 0x65 + 8 = 0x6d.
   */
  public static final int ic_action_battery = 0x7f0e0064;
  
  public static final int ic_action_battery_10 = 0x7f0e0065;
  
  public static final int ic_action_battery_20 = 0x7f0e0066;
  
  public static final int ic_action_battery_30 = 0x7f0e0067;
  
  public static final int ic_action_battery_40 = 0x7f0e0068;
  
  public static final int ic_action_battery_50 = 0x7f0e0069;
  
  public static final int ic_action_battery_60 = 0x7f0e006a;
  
  public static final int ic_action_battery_70 = 0x7f0e006b;
  
  public static final int ic_action_battery_80 = 0x7f0e006c;
  
  public static final int ic_action_battery_90 = 0x7f0e006d;
  
  public static final int ic_action_brightness = 0x7f0e006e;
  
  public static final int ic_action_close = 0x7f0e006f;
  
  public static final int ic_action_fast_forward = 0x7f0e0070;
  
  public static final int ic_action_fast_rewind = 0x7f0e0071;
  
  public static final int ic_action_fullscreen = 0x7f0e0072;
  
  public static final int ic_action_fullscreen_exit = 0x7f0e0073;
  
  public static final int ic_action_lock_open = 0x7f0e0074;
  
  public static final int ic_action_lock_outline = 0x7f0e0075;
  
  public static final int ic_action_pause = 0x7f0e0076;
  
  public static final int ic_action_play = 0x7f0e0077;
  
  public static final int ic_action_play_arrow = 0x7f0e0078;
  
  public static final int ic_action_replay = 0x7f0e0079;
  
  public static final int ic_action_volume_off = 0x7f0e007a;
  
  public static final int ic_action_volume_up = 0x7f0e007b;
  
  public static final int ic_invite_step = 0x7f0e007c;
  
  public static final int ic_invite_step1 = 0x7f0e007d;
  
  public static final int ic_invite_step2 = 0x7f0e007e;
  
  /**
   * ic_launcher takes entry 0x007f (decimal 127) between ic_invite_step2 and ic_sign_finish, and
   * is looked up by its number like every other field here.
   */
  public static final int ic_launcher = 0x7f0e007f;
  
  public static final int ic_sign_finish = 0x7f0e0080;
  
  public static final int ic_sign_processing = 0x7f0e0081;
  
  public static final int ic_sign_receivable = 0x7f0e0082;
  
  public static final int icon_active_red = 0x7f0e0083;
  
  public static final int icon_active_red_small = 0x7f0e0084;
  
  /**
   * icon_ad_avatar1 to icon_ad_avatar5 occupy 0x0085 to 0x0089, five consecutive entries, so the
   * fifth equals the first plus 4.
   */
  public static final int icon_ad_avatar1 = 0x7f0e0085;
  
  public static final int icon_ad_avatar2 = 0x7f0e0086;
  
  public static final int icon_ad_avatar3 = 0x7f0e0087;
  
  public static final int icon_ad_avatar4 = 0x7f0e0088;
  
  public static final int icon_ad_avatar5 = 0x7f0e0089;
  
  public static final int icon_ad_video_button_arrow_gray = 0x7f0e008a;
  
  public static final int icon_ad_video_button_arrow_white = 0x7f0e008b;
  
  public static final int icon_ad_video_button_download = 0x7f0e008c;
  
  public static final int icon_ad_video_button_download_gray = 0x7f0e008d;
  
  public static final int icon_ad_video_button_enter = 0x7f0e008e;
  
  public static final int icon_ad_video_button_enter_gray = 0x7f0e008f;
  
  public static final int icon_ad_video_close = 0x7f0e0090;
  
  public static final int icon_back = 0x7f0e0091;
  
  public static final int icon_category = 0x7f0e0092;
  
  public static final int icon_close = 0x7f0e0093;
  
  public static final int icon_copy = 0x7f0e0094;
  
  public static final int icon_copy_code = 0x7f0e0095;
  
  public static final int icon_description = 0x7f0e0096;
  
  public static final int icon_doudt = 0x7f0e0097;
  
  public static final int icon_gold = 0x7f0e0098;
  
  public static final int icon_heart = 0x7f0e0099;
  
  public static final int icon_heart_100 = 0x7f0e009a;
  
  public static final int icon_home = 0x7f0e009b;
  
  public static final int icon_invite_back = 0x7f0e009c;
  
  public static final int icon_iv_code = 0x7f0e009d;
  
  public static final int icon_jade = 0x7f0e009e;
  
  public static final int icon_lot_of_golds = 0x7f0e009f;
  
  public static final int icon_mine = 0x7f0e00a0;
  
  public static final int icon_navi = 0x7f0e00a1;
  
  public static final int icon_people = 0x7f0e00a2;
  
  public static final int icon_pin = 0x7f0e00a3;
  
  public static final int icon_play = 0x7f0e00a4;
  
  public static final int icon_poetry = 0x7f0e00a5;
  
  public static final int icon_qrcode = 0x7f0e00a6;
  
  public static final int icon_red = 0x7f0e00a7;
  
  public static final int icon_rmb = 0x7f0e00a8;
  
  public static final int icon_sign_red = 0x7f0e00a9;
  
  public static final int icon_status_play = 0x7f0e00aa;
  
  public static final int icon_triggle = 0x7f0e00ab;
  
  public static final int icon_video = 0x7f0e00ac;
  
  public static final int icon_vol = 0x7f0e00ad;
  
  public static final int icon_wechat = 0x7f0e00ae;
  
  /**
   * The five item_ images run from item_arrow at 0x00af to item_selected at 0x00b3.
   */
  public static final int item_arrow = 0x7f0e00af;
  
  public static final int item_arrow_market = 0x7f0e00b0;
  
  public static final int item_normal = 0x7f0e00b1;
  
  public static final int item_reward = 0x7f0e00b2;
  
  public static final int item_selected = 0x7f0e00b3;
  
  public static final int label_active = 0x7f0e00b4;
  
  public static final int label_first = 0x7f0e00b5;
  
  public static final int line_item = 0x7f0e00b6;
  
  public static final int login_cancel = 0x7f0e00b7;
  
  public static final int login_confirm = 0x7f0e00b8;
  
  public static final int login_tips = 0x7f0e00b9;
  
  public static final int login_tips1 = 0x7f0e00ba;
  
  /**
   * The four logo_ images sit at 0x00bb to 0x00be, one entry each and with no gap.
   */
  public static final int logo_large = 0x7f0e00bb;
  
  public static final int logo_notification = 0x7f0e00bc;
  
  public static final int logo_small = 0x7f0e00bd;
  
  public static final int logo_splash = 0x7f0e00be;
  
  public static final int lucky_base = 0x7f0e00bf;
  
  public static final int lucky_top_arrow = 0x7f0e00c0;
  
  public static final int me_go_black = 0x7f0e00c1;
  
  public static final int my_master_icon = 0x7f0e00c2;
  
  public static final int notification_task_intro = 0x7f0e00c3;
  
  /**
   * The panel_ images span 0x00c4 to 0x00d6, nineteen entries, because 0xd6 - 0xc4 + 1 = 214 - 196
   * + 1.
   */
  public static final int panel_agree = 0x7f0e00c4;
  
  public static final int panel_common = 0x7f0e00c5;
  
  public static final int panel_invite = 0x7f0e00c6;
  
  public static final int panel_invite_bottom = 0x7f0e00c7;
  
  public static final int panel_invite_desc = 0x7f0e00c8;
  
  public static final int panel_logout = 0x7f0e00c9;
  
  public static final int panel_minor = 0x7f0e00ca;
  
  public static final int panel_profit = 0x7f0e00cb;
  
  public static final int panel_qrcode = 0x7f0e00cc;
  
  public static final int panel_realname = 0x7f0e00cd;
  
  public static final int panel_red = 0x7f0e00ce;
  
  public static final int panel_sign_ruler = 0x7f0e00cf;
  
  public static final int panel_step = 0x7f0e00d0;
  
  public static final int panel_tips = 0x7f0e00d1;
  
  /**
   * panel_update (0x00d2) and panel_update_must (0x00d3) are separate images with consecutive IDs.
   */
  public static final int panel_update = 0x7f0e00d2;
  
  public static final int panel_update_must = 0x7f0e00d3;
  
  public static final int panel_withdraw_success = 0x7f0e00d4;
  
  public static final int panel_yesterday = 0x7f0e00d5;
  
  public static final int panel_yesterday1 = 0x7f0e00d6;
  
  public static final int place_holder = 0x7f0e00d7;
  
  public static final int red_reward = 0x7f0e00d8;
  
  /**
   * red_video1 to red_video3 are 0x00d9, 0x00da and 0x00db, so as the values stand, red_video1 + 2
   * equals red_video3.
   */
  public static final int red_video1 = 0x7f0e00d9;
  
  public static final int red_video2 = 0x7f0e00da;
  
  public static final int red_video3 = 0x7f0e00db;
  
  public static final int reward_tip = 0x7f0e00dc;
  
  public static final int ruler_bottom = 0x7f0e00dd;
  
  public static final int ruler_middle = 0x7f0e00de;
  
  public static final int ruler_top = 0x7f0e00df;
  
  public static final int scratch_mask_overlay = 0x7f0e00e0;
  
  /**
   * The sdk_ images run from 0x00e1 here to sdk_share_icon at 0x0113, which is 51 entries, since
   * 0x113 - 0xe1 + 1 = 275 - 225 + 1.
   */
  public static final int sdk_ad_close = 0x7f0e00e1;
  
  public static final int sdk_arrow_left_color = 0x7f0e00e2;
  
  public static final int sdk_bg_apk_task_remain = 0x7f0e00e3;
  
  /**
   * sdk_bg_app_no_icon_1 to _5 are 0x00e4 through 0x00e8; the digit in each name matches its
   * offset from 0x00e3 plus nothing else, so the _n image is 0x00e3 + n for n from 1 to 5.
   */
  public static final int sdk_bg_app_no_icon_1 = 0x7f0e00e4;
  
  public static final int sdk_bg_app_no_icon_2 = 0x7f0e00e5;
  
  public static final int sdk_bg_app_no_icon_3 = 0x7f0e00e6;
  
  public static final int sdk_bg_app_no_icon_4 = 0x7f0e00e7;
  
  public static final int sdk_bg_app_no_icon_5 = 0x7f0e00e8;
  
  public static final int sdk_bg_download_task_title = 0x7f0e00e9;
  
  public static final int sdk_bg_download_task_top = 0x7f0e00ea;
  
  public static final int sdk_bg_task_top = 0x7f0e00eb;
  
  public static final int sdk_bg_task_wall_bt_bl = 0x7f0e00ec;
  
  public static final int sdk_bg_task_wall_bt_gray = 0x7f0e00ed;
  
  public static final int sdk_bg_task_wall_bt_or = 0x7f0e00ee;
  
  public static final int sdk_bg_task_wall_game_xsg = 0x7f0e00ef;
  
  public static final int sdk_bg_task_wall_label = 0x7f0e00f0;
  
  public static final int sdk_bg_task_wall_mini_pro = 0x7f0e00f1;
  
  public static final int sdk_bg_task_wall_share = 0x7f0e00f2;
  
  public static final int sdk_bg_usagestatus = 0x7f0e00f3;
  
  public static final int sdk_bg_usagestatus_klsj = 0x7f0e00f4;
  
  public static final int sdk_bg_usagestatus_ssp = 0x7f0e00f5;
  
  public static final int sdk_bg_usagestatus_tjh = 0x7f0e00f6;
  
  public static final int sdk_box_gold_icon = 0x7f0e00f7;
  
  public static final int sdk_close = 0x7f0e00f8;
  
  public static final int sdk_gold_icon_40px = 0x7f0e00f9;
  
  public static final int sdk_icon_avatar_small = 0x7f0e00fa;
  
  public static final int sdk_icon_close_red = 0x7f0e00fb;
  
  public static final int sdk_icon_download_blue = 0x7f0e00fc;
  
  public static final int sdk_icon_draw_video_close = 0x7f0e00fd;
  
  public static final int sdk_icon_finish_qq = 0x7f0e00fe;
  
  public static final int sdk_icon_finish_wx = 0x7f0e00ff;
  
  /**
   * The low half carries past 0x00ff (sdk_icon_finish_wx) to 0x0100 here, while the type byte
   * stays 0x0e, because the entry index has 16 bits and room for 65536 entries.
   */
  public static final int sdk_icon_qq = 0x7f0e0100;
  
  public static final int sdk_icon_qq_small = 0x7f0e0101;
  
  public static final int sdk_icon_stars = 0x7f0e0102;
  
  public static final int sdk_icon_task_wall_back = 0x7f0e0103;
  
  public static final int sdk_icon_task_wall_horn = 0x7f0e0104;
  
  /**
   * Each gray pack image sits three entries before the red one with the same digit: gray1 is
   * 0x0105 and red1 is 0x0108, and gray3 is 0x0107 and red3 is 0x010a.
   */
  public static final int sdk_icon_task_wall_pack_gray1 = 0x7f0e0105;
  
  public static final int sdk_icon_task_wall_pack_gray2 = 0x7f0e0106;
  
  public static final int sdk_icon_task_wall_pack_gray3 = 0x7f0e0107;
  
  public static final int sdk_icon_task_wall_pack_red1 = 0x7f0e0108;
  
  public static final int sdk_icon_task_wall_pack_red2 = 0x7f0e0109;
  
  public static final int sdk_icon_task_wall_pack_red3 = 0x7f0e010a;
  
  public static final int sdk_icon_usagestatus_close = 0x7f0e010b;
  
  public static final int sdk_icon_wechat_small = 0x7f0e010c;
  
  public static final int sdk_icon_wx = 0x7f0e010d;
  
  public static final int sdk_read_task_tip_no = 0x7f0e010e;
  
  public static final int sdk_read_task_tip_yes = 0x7f0e010f;
  
  public static final int sdk_reward_bg = 0x7f0e0110;
  
  public static final int sdk_reward_coin = 0x7f0e0111;
  
  public static final int sdk_reward_coin_no_text = 0x7f0e0112;
  
  public static final int sdk_share_icon = 0x7f0e0113;
  
  /**
   * tape at 0x0114 follows sdk_share_icon at 0x0113 and ends the sdk_ run.
   */
  public static final int tape = 0x7f0e0114;
  
  public static final int task_tip_no = 0x7f0e0115;
  
  public static final int task_tip_yes = 0x7f0e0116;
  
  public static final int tips_active_up = 0x7f0e0117;
  
  public static final int tips_invite = 0x7f0e0118;
  
  public static final int tips_invite2 = 0x7f0e0119;
  
  /**
   * The title_ images span 0x011a to title_yesterday at 0x013b, 34 entries, since 0x13b - 0x11a +
   * 1 = 315 - 282 + 1.
   */
  public static final int title_active = 0x7f0e011a;
  
  public static final int title_active3 = 0x7f0e011b;
  
  public static final int title_apprentice = 0x7f0e011c;
  
  public static final int title_bottom = 0x7f0e011d;
  
  public static final int title_friends = 0x7f0e011e;
  
  public static final int title_invite_money = 0x7f0e011f;
  
  public static final int title_invite_ruler = 0x7f0e0120;
  
  public static final int title_invite_withdraw = 0x7f0e0121;
  
  public static final int title_jade = 0x7f0e0122;
  
  public static final int title_market_agree = 0x7f0e0123;
  
  public static final int title_no_gold = 0x7f0e0124;
  
  public static final int title_no_jade = 0x7f0e0125;
  
  public static final int title_pay = 0x7f0e0126;
  
  public static final int title_profit = 0x7f0e0127;
  
  public static final int title_profit_detail = 0x7f0e0128;
  
  public static final int title_qrcode = 0x7f0e0129;
  
  public static final int title_red = 0x7f0e012a;
  
  public static final int title_reward = 0x7f0e012b;
  
  public static final int title_setting = 0x7f0e012c;
  
  public static final int title_sign = 0x7f0e012d;
  
  public static final int title_sign_balance = 0x7f0e012e;
  
  public static final int title_sign_ruler = 0x7f0e012f;
  
  public static final int title_sign_wehcat = 0x7f0e0130;
  
  public static final int title_step1 = 0x7f0e0131;
  
  public static final int title_tips = 0x7f0e0132;
  
  public static final int title_today = 0x7f0e0133;
  
  public static final int title_top_invite = 0x7f0e0134;
  
  public static final int title_update = 0x7f0e0135;
  
  public static final int title_update_tips = 0x7f0e0136;
  
  public static final int title_withdraw = 0x7f0e0137;
  
  public static final int title_withdraw_history = 0x7f0e0138;
  
  public static final int title_withdraw_limit = 0x7f0e0139;
  
  public static final int title_withdraw_record = 0x7f0e013a;
  
  public static final int title_yesterday = 0x7f0e013b;
  
  public static final int toggle = 0x7f0e013c;
  
  public static final int tt1 = 0x7f0e013d;
  
  public static final int wechat_3d = 0x7f0e013e;
  
  public static final int wrapper_invite = 0x7f0e013f;
  
  public static final int wrapper_sign_num = 0x7f0e0140;
  
  public static final int wrapper_text = 0x7f0e0141;
  
  /**
   * wrapper_title closes the table at entry 0x0142, decimal 322; counting ad_close2 as entry 0,
   * that makes 323 fields. The four wrapper_ images take 0x013f to 0x0142.
   */
  public static final int wrapper_title = 0x7f0e0142;
}

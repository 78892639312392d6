/*
 * Maps each drawable name in the com.android.base package to a fixed int, so other code can name a
 * drawable at compile time instead of writing a raw number. The class has no behaviour and no
 * mutable state: every member is a public static final int that callers read directly, with no
 * call order to respect. Values rise with declaration order through the first 153 fields, and the
 * last four break that order, so a value's position says nothing about the drawable. No two fields
 * share a value, so each int maps back to exactly one name here.
 */
package com.android.base;

/**
 * Declared final and holding only static constants; the implicit default constructor still exists,
 * but an instance would add nothing because every field is static.
 */
public final class R$drawable
{
    /**
     * Each initializer is a constant expression, so the Java compiler copies the literal into
     * every class that reads the field. A class compiled against an older value keeps that old
     * number until it is rebuilt, so changing a value here without rebuilding its readers leaves
     * them pointing at a different int. Being constants, these fields can also serve as switch
     * case labels, and because all values are distinct, a switch over several of them compiles
     * without duplicate-label errors.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public final static int abc_action_bar_item_background_material = 2131165191;
    public final static int abc_btn_borderless_material = 2131165192;
    public final static int abc_btn_check_material = 2131165193;
    public final static int abc_btn_check_material_anim = 2131165194;
    public final static int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public final static int abc_btn_colored_material = 2131165197;
    public final static int abc_btn_default_mtrl_shape = 2131165198;
    public final static int abc_btn_radio_material = 2131165199;
    public final static int abc_btn_radio_material_anim = 2131165200;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public final static int abc_cab_background_internal_bg = 2131165205;
    public final static int abc_cab_background_top_material = 2131165206;
    public final static int abc_cab_background_top_mtrl_alpha = 2131165207;
    public final static int abc_control_background_material = 2131165208;
    public final static int abc_dialog_material_background = 2131165209;
    public final static int abc_edit_text_material = 2131165210;
    public final static int abc_ic_ab_back_material = 2131165211;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public final static int abc_ic_clear_material = 2131165213;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public final static int abc_ic_go_search_api_material = 2131165215;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public final static int abc_ic_menu_overflow_material = 2131165218;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public final static int abc_ic_search_api_material = 2131165222;
    public final static int abc_ic_star_black_16dp = 2131165223;
    public final static int abc_ic_star_black_36dp = 2131165224;
    public final static int abc_ic_star_black_48dp = 2131165225;
    public final static int abc_ic_star_half_black_16dp = 2131165226;
    public final static int abc_ic_star_half_black_36dp = 2131165227;
    public final static int abc_ic_star_half_black_48dp = 2131165228;
    public final static int abc_ic_voice_search_api_material = 2131165229;
    public final static int abc_item_background_holo_dark = 2131165230;
    public final static int abc_item_background_holo_light = 2131165231;
    public final static int abc_list_divider_material = 2131165232;
    public final static int abc_list_divider_mtrl_alpha = 2131165233;
    public final static int abc_list_focused_holo = 2131165234;
    public final static int abc_list_longpressed_holo = 2131165235;
    public final static int abc_list_pressed_holo_dark = 2131165236;
    public final static int abc_list_pressed_holo_light = 2131165237;
    public final static int abc_list_selector_background_transition_holo_dark = 2131165238;
    public final static int abc_list_selector_background_transition_holo_light = 2131165239;
    public final static int abc_list_selector_disabled_holo_dark = 2131165240;
    public final static int abc_list_selector_disabled_holo_light = 2131165241;
    public final static int abc_list_selector_holo_dark = 2131165242;
    public final static int abc_list_selector_holo_light = 2131165243;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public final static int abc_popup_background_mtrl_mult = 2131165245;
    public final static int abc_ratingbar_indicator_material = 2131165246;
    public final static int abc_ratingbar_material = 2131165247;
    public final static int abc_ratingbar_small_material = 2131165248;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public final static int abc_scrubber_track_mtrl_alpha = 2131165253;
    public final static int abc_seekbar_thumb_material = 2131165254;
    public final static int abc_seekbar_tick_mark_material = 2131165255;
    public final static int abc_seekbar_track_material = 2131165256;
    public final static int abc_spinner_mtrl_am_alpha = 2131165257;
    public final static int abc_spinner_textfield_background_material = 2131165258;
    public final static int abc_switch_thumb_material = 2131165259;
    public final static int abc_switch_track_mtrl_alpha = 2131165260;
    public final static int abc_tab_indicator_material = 2131165261;
    public final static int abc_tab_indicator_mtrl_alpha = 2131165262;
    public final static int abc_text_cursor_material = 2131165263;
    public final static int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public final static int abc_text_select_handle_left_mtrl_light = 2131165265;
    public final static int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public final static int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public final static int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public final static int abc_text_select_handle_right_mtrl_light = 2131165269;
    public final static int abc_textfield_activated_mtrl_alpha = 2131165270;
    public final static int abc_textfield_default_mtrl_alpha = 2131165271;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public final static int abc_textfield_search_material = 2131165274;
    /**
     * The values are not dense: abc_vector_test is 2131165275, but the next field,
     * avd_hide_password, is 2131165283, a jump of 8 rather than 1. Code must never derive one
     * drawable id by adding an offset to another.
     */
    public final static int abc_vector_test = 2131165275;
    public final static int avd_hide_password = 2131165283;
    public final static int avd_show_password = 2131165284;
    /**
     * base_actionbar_action_bg through base_toast_bg happen to be consecutive, from 2131165286 to
     * 2131165295, which is ten values for ten fields. Nothing in the class enforces that run, so
     * it must not be relied on.
     */
    public final static int base_actionbar_action_bg = 2131165286;
    public final static int base_actionbar_bg = 2131165287;
    public final static int base_border_top = 2131165288;
    public final static int base_dialog_action_bg = 2131165289;
    public final static int base_dialog_bg = 2131165290;
    public final static int base_divider = 2131165291;
    public final static int base_divider_v = 2131165292;
    public final static int base_overlay_r = 2131165293;
    public final static int base_sheet_action_bg = 2131165294;
    public final static int base_toast_bg = 2131165295;
    /**
     * The btn_ group starts at 2131165313, 18 above base_toast_bg. Within the group the eight
     * values are consecutive up to 2131165320, but only because of these literals.
     */
    public final static int btn_checkbox_checked_mtrl = 2131165313;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165314;
    public final static int btn_checkbox_unchecked_mtrl = 2131165315;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165316;
    public final static int btn_radio_off_mtrl = 2131165317;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131165318;
    public final static int btn_radio_on_mtrl = 2131165319;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131165320;
    public final static int design_bottom_navigation_item_background = 2131165330;
    public final static int design_fab_background = 2131165331;
    public final static int design_ic_visibility = 2131165332;
    public final static int design_ic_visibility_off = 2131165333;
    public final static int design_password_eye = 2131165334;
    public final static int design_snackbar_background = 2131165335;
    /**
     * divider (2131165336) and list_divider_horizontal (2131165801) are separate constants with
     * different values. Swapping one for the other changes which drawable is referenced, even
     * though the names are close.
     */
    public final static int divider = 2131165336;
    public final static int ic_mtrl_checked_circle = 2131165463;
    public final static int ic_mtrl_chip_checked_black = 2131165464;
    public final static int ic_mtrl_chip_checked_circle = 2131165465;
    public final static int ic_mtrl_chip_close_circle = 2131165466;
    /**
     * The step from ic_mtrl_chip_close_circle (2131165466) to list_divider_horizontal (2131165801)
     * is 335, the largest gap in the ascending run. Counting fields between two names therefore
     * gives no way to predict the difference between their values.
     */
    public final static int list_divider_horizontal = 2131165801;
    public final static int material_ic_calendar_black_24dp = 2131165802;
    public final static int material_ic_clear_black_24dp = 2131165803;
    public final static int material_ic_edit_black_24dp = 2131165804;
    public final static int material_ic_keyboard_arrow_left_black_24dp = 2131165805;
    public final static int material_ic_keyboard_arrow_right_black_24dp = 2131165806;
    public final static int material_ic_menu_arrow_down_black_24dp = 2131165807;
    public final static int material_ic_menu_arrow_up_black_24dp = 2131165808;
    public final static int mtrl_dialog_background = 2131165842;
    public final static int mtrl_dropdown_arrow = 2131165843;
    public final static int mtrl_ic_arrow_drop_down = 2131165844;
    public final static int mtrl_ic_arrow_drop_up = 2131165845;
    public final static int mtrl_ic_cancel = 2131165846;
    public final static int mtrl_ic_error = 2131165847;
    public final static int mtrl_popupmenu_background = 2131165848;
    public final static int mtrl_popupmenu_background_dark = 2131165849;
    public final static int mtrl_tabs_default_indicator = 2131165850;
    /**
     * navigation_empty_icon is 2131165852, and 2131165851 belongs to no field here. The
     * notification_ entries that follow then run without a break from 2131165854 to 2131165865.
     */
    public final static int navigation_empty_icon = 2131165852;
    public final static int notification_action_background = 2131165854;
    public final static int notification_bg = 2131165855;
    public final static int notification_bg_low = 2131165856;
    public final static int notification_bg_low_normal = 2131165857;
    public final static int notification_bg_low_pressed = 2131165858;
    public final static int notification_bg_normal = 2131165859;
    public final static int notification_bg_normal_pressed = 2131165860;
    public final static int notification_icon_background = 2131165861;
    public final static int notification_template_icon_bg = 2131165862;
    public final static int notification_template_icon_low_bg = 2131165863;
    public final static int notification_tile_bg = 2131165864;
    public final static int notify_panel_notification_icon_bg = 2131165865;
    /**
     * progress_bg (2131165918), safe_mode_drawable (2131165927) and test_custom_background
     * (2131165975) are spaced irregularly. Each is still higher than the field before it, so the
     * ascending order holds up to tooltip_frame_light.
     */
    public final static int progress_bg = 2131165918;
    public final static int safe_mode_drawable = 2131165927;
    public final static int test_custom_background = 2131165975;
    public final static int theme_stroke_selector = 2131165976;
    /**
     * tooltip_frame_dark is 2131165978, skipping 2131165977 after theme_stroke_selector. It is
     * also the last field of the ascending run that begins at abc_ab_share_pack_mtrl_alpha.
     */
    public final static int tooltip_frame_dark = 2131165978;
    public final static int tooltip_frame_light = 2131165979;
    /**
     * From here the modifiers are written as public static final, which Java treats exactly like
     * final static. The values stop ascending: pb_background (2131165903) is lower than
     * tooltip_frame_light (2131165979) above it, and pb_foreground is 2131165905, two above
     * pb_background rather than one. Declaration order has no effect on the values or on how
     * callers read them.
     */
    public static final int pb_background = 2131165903;
    public static final int pb_foreground = 2131165905;
    /**
     * shadow_right (2131165947) is declared before shadow_left (2131165946) even though its value
     * is one higher. Callers should refer to both only by name, since neither textual position nor
     * numeric order here tells which field holds which value.
     */
    public static final int shadow_right = 2131165947;
    public static final int shadow_left = 2131165946;
}

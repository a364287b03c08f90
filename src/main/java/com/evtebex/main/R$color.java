/*
 * Holds one int constant for each named color entry, each a sequential identifier rather than a
 * color value, for other code to read as R$color.name. The class has no methods and no mutable
 * state, so no call order matters; its only contract is the set of names and their numbers. Every
 * value shares the upper half 0x7f06, and the lower half counts up by one from 0x0000 for Blue to
 * 0x01b7 for zhihu_primary_dark, so all 440 constants are distinct. Because they are static final
 * int constants, javac copies their values into every class that reads them, so a changed number
 * reaches a caller only once that caller is recompiled as well.
 */
package com.evtebex.main;

/**
 * Being final, the class cannot be subclassed. With no constructor declared, Java still supplies a
 * public no-argument one, but an instance would carry no state because every member is static. The
 * fields are listed in ascending character-code order of their names, and each value equals
 * 0x7f060000 plus that field's position in the list counted from zero. Keeping both rules means
 * inserting a name anywhere but the end would renumber every entry after it.
 */
public final class R$color {
    /**
     * Blue sits at position zero, so its value is exactly the shared base 0x7f060000. Uppercase
     * letters have lower character codes than lowercase ones, which is why Blue, Green, Orange and
     * Yellow come ahead of every lowercase name, with Yellow ending that run at base plus 3.
     */
    public static final int Blue = 0x7f060000;              //颜色常量(以下)
    public static final int Green = 0x7f060001;
    public static final int Orange = 0x7f060002;
    public static final int Yellow = 0x7f060003;
    /**
     * The abc_ run starts at base plus 4. In each _dark/_light pair the dark entry gets the lower
     * number because 'd' precedes 'l'. Here ..._material_dark is 0x7f060004 and ..._material_light
     * is 0x7f060005.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060004;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060005;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060006;
    public static final int abc_btn_colored_text_material = 0x7f060007;
    public static final int abc_color_highlight_material = 0x7f060008;
    public static final int abc_hint_foreground_material_dark = 0x7f060009;
    public static final int abc_hint_foreground_material_light = 0x7f06000a;
    public static final int abc_input_method_navigation_guard = 0x7f06000b;
    /**
     * The disable_only names sort ahead of the plain abc_primary_text_material_* pair because
     * "disable" precedes "material" at the first differing character. That gives the longer names
     * 0x0c and 0x0d and the shorter ones 0x0e and 0x0f.
     */
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000c;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000d;
    public static final int abc_primary_text_material_dark = 0x7f06000e;
    public static final int abc_primary_text_material_light = 0x7f06000f;
    /**
     * abc_search_url_text is a prefix of the three names after it, and a name always sorts before
     * any longer name that begins with it. So the bare name takes 0x7f060010 and the _normal,
     * _pressed and _selected forms take 0x11 to 0x13.
     */
    public static final int abc_search_url_text = 0x7f060010;
    public static final int abc_search_url_text_normal = 0x7f060011;
    public static final int abc_search_url_text_pressed = 0x7f060012;
    public static final int abc_search_url_text_selected = 0x7f060013;
    public static final int abc_secondary_text_material_dark = 0x7f060014;
    public static final int abc_secondary_text_material_light = 0x7f060015;
    public static final int abc_tint_btn_checkable = 0x7f060016;
    public static final int abc_tint_default = 0x7f060017;
    public static final int abc_tint_edittext = 0x7f060018;
    public static final int abc_tint_seek_thumb = 0x7f060019;
    public static final int abc_tint_spinner = 0x7f06001a;
    public static final int abc_tint_switch_track = 0x7f06001b;
    public static final int accent_material_dark = 0x7f06001c;
    public static final int accent_material_light = 0x7f06001d;
    public static final int background_floating_material_dark = 0x7f06001e;
    public static final int background_floating_material_light = 0x7f06001f;
    public static final int background_material_dark = 0x7f060020;
    public static final int background_material_light = 0x7f060021;
    public static final int bottom_container_bg = 0x7f060022;
    public static final int bright_foreground_disabled_material_dark = 0x7f060023;
    public static final int bright_foreground_disabled_material_light = 0x7f060024;
    /**
     * Each bright_foreground pair follows the same dark-then-light rule. The _disabled, _inverse
     * and bare _material variants fall in that order because "disabled" < "inverse" < "material"
     * by their first letters.
     */
    public static final int bright_foreground_inverse_material_dark = 0x7f060025;
    public static final int bright_foreground_inverse_material_light = 0x7f060026;
    public static final int bright_foreground_material_dark = 0x7f060027;
    public static final int bright_foreground_material_light = 0x7f060028;
    public static final int browser_actions_bg_grey = 0x7f060029;
    public static final int browser_actions_divider_color = 0x7f06002a;
    public static final int browser_actions_text_color = 0x7f06002b;
    public static final int browser_actions_title_color = 0x7f06002c;
    public static final int button_material_dark = 0x7f06002d;
    public static final int button_material_light = 0x7f06002e;
    public static final int cardview_dark_background = 0x7f06002f;
    public static final int cardview_light_background = 0x7f060030;
    public static final int cardview_shadow_end_color = 0x7f060031;
    public static final int cardview_shadow_start_color = 0x7f060032;
    public static final int checkbox_themeable_attribute_color = 0x7f060033;
    /**
     * colorAccent through colorPrimaryDark come before color_background_pressed because capital
     * 'A' and 'P' have lower codes than '_'. A new camel-case name starting with "color" would
     * therefore land in this short run and not among the color_ entries.
     */
    public static final int colorAccent = 0x7f060034;
    public static final int colorAccentSecondary = 0x7f060035;
    public static final int colorPrimary = 0x7f060036;
    public static final int colorPrimaryDark = 0x7f060037;
    public static final int color_background_pressed = 0x7f060038;
    /**
     * Every value is a positive int. The top byte 0x7f leaves the sign bit clear, and the largest
     * value here, 0x7f0601b7, stays below Integer.MAX_VALUE 0x7fffffff. So signed comparison of
     * these numbers gives the same order as the names.
     */
    public static final int color_bg = 0x7f060039;
    public static final int color_bg_anchor_evaluation_selected = 0x7f06003a;
    public static final int color_bg_anchor_online_status = 0x7f06003b;
    public static final int color_bg_banner_indicator = 0x7f06003c;
    public static final int color_bg_banner_tag = 0x7f06003d;
    public static final int color_bg_chat = 0x7f06003e;
    public static final int color_bg_chat_text = 0x7f06003f;
    /**
     * color_bg_chat, color_bg_chat_text and color_bg_chat_text_pressed show the prefix rule
     * repeatedly. Each shorter name precedes the names that extend it, giving 0x3e, 0x3f and 0x40.
     */
    public static final int color_bg_chat_text_pressed = 0x7f060040;
    public static final int color_bg_check_in_finish = 0x7f060041;
    public static final int color_bg_check_in_wait = 0x7f060042;
    public static final int color_bg_dialog_audio_record_state = 0x7f060043;
    public static final int color_bg_dialog_loading = 0x7f060044;
    public static final int color_bg_diamond_sku = 0x7f060045;
    public static final int color_bg_diamond_sku_price = 0x7f060046;
    public static final int color_bg_diamond_sku_remark = 0x7f060047;
    public static final int color_bg_edt = 0x7f060048;
    public static final int color_bg_gift_selected = 0x7f060049;
    public static final int color_bg_gift_selected_light = 0x7f06004a;
    public static final int color_bg_message = 0x7f06004b;
    public static final int color_bg_more_dialog = 0x7f06004c;
    public static final int color_bg_network_error = 0x7f06004d;
    public static final int color_bg_profile_item = 0x7f06004e;
    public static final int color_bg_remark = 0x7f06004f;
    public static final int color_bg_splash = 0x7f060050;
    /**
     * The star_bubble entries run bubble, bubble_light, bubble_light_pressed at 0x51 to 0x53. Each
     * VIP bubble group below repeats this same three-step pattern.
     */
    public static final int color_bg_star_bubble = 0x7f060051;
    public static final int color_bg_star_bubble_light = 0x7f060052;
    public static final int color_bg_star_bubble_light_pressed = 0x7f060053;
    public static final int color_bg_star_tag_left = 0x7f060054;
    public static final int color_bg_star_tag_right = 0x7f060055;
    public static final int color_bg_super_star_content = 0x7f060056;
    public static final int color_bg_super_star_header = 0x7f060057;
    /**
     * color_bg_vip at 0x58 is the shared prefix of the next entries, so it precedes them all. The
     * vip1, vip2 and vip3 groups follow in digit order, and color_bg_vip_center_header comes last
     * at 0x62 because '3' (0x33) has a lower code than '_' (0x5F).
     */
    public static final int color_bg_vip = 0x7f060058;
    public static final int color_bg_vip1_bubble = 0x7f060059;
    public static final int color_bg_vip1_bubble_light = 0x7f06005a;
    public static final int color_bg_vip1_bubble_light_pressed = 0x7f06005b;
    public static final int color_bg_vip2_bubble = 0x7f06005c;
    public static final int color_bg_vip2_bubble_light = 0x7f06005d;
    public static final int color_bg_vip2_bubble_light_pressed = 0x7f06005e;
    public static final int color_bg_vip3_bubble = 0x7f06005f;
    public static final int color_bg_vip3_bubble_light = 0x7f060060;
    public static final int color_bg_vip3_bubble_light_pressed = 0x7f060061;
    public static final int color_bg_vip_center_header = 0x7f060062;
    public static final int color_black = 0x7f060063;
    public static final int color_border = 0x7f060064;
    public static final int color_chat_text_username = 0x7f060065;
    public static final int color_check_in_finish = 0x7f060066;
    public static final int color_check_in_wait = 0x7f060067;
    public static final int color_content = 0x7f060068;
    public static final int color_desc = 0x7f060069;
    /**
     * color_diamond_sku_free, color_disable and color_divider_line sort by their third letters, a
     * < s < v, which gives 0x6a, 0x6b and 0x6c.
     */
    public static final int color_diamond_sku_free = 0x7f06006a;
    public static final int color_disable = 0x7f06006b;
    public static final int color_divider_line = 0x7f06006c;
    /**
     * Triples named _end, _header and _start always sort in that order here, because 'e' < 'h' <
     * 's'. In each such triple the _end entry has the lowest number and _start the highest, for
     * example 0x6d, 0x6e and 0x6f for the exclusive VIP flag.
     */
    public static final int color_exclusive_vip_flag_end = 0x7f06006d;
    public static final int color_exclusive_vip_flag_header = 0x7f06006e;
    public static final int color_exclusive_vip_flag_start = 0x7f06006f;
    public static final int color_female = 0x7f060070;
    public static final int color_free_view_album_end = 0x7f060071;
    public static final int color_free_view_album_header = 0x7f060072;
    public static final int color_free_view_album_start = 0x7f060073;
    public static final int color_gift_stroke = 0x7f060074;
    public static final int color_gift_text = 0x7f060075;
    public static final int color_gray = 0x7f060076;
    public static final int color_green = 0x7f060077;
    public static final int color_hd_video_chat_end = 0x7f060078;
    public static final int color_hd_video_chat_header = 0x7f060079;
    public static final int color_hd_video_chat_start = 0x7f06007a;
    public static final int color_message_discount = 0x7f06007b;
    public static final int color_message_num = 0x7f06007c;
    public static final int color_message_recall_end = 0x7f06007d;
    public static final int color_message_recall_header = 0x7f06007e;
    public static final int color_message_recall_start = 0x7f06007f;
    public static final int color_message_sku_border = 0x7f060080;
    public static final int color_message_sticky = 0x7f060081;
    /**
     * Single-digit suffixes compare like numbers, so month 2, 3 and 4 take 0x82, 0x83 and 0x84.
     */
    public static final int color_month_2 = 0x7f060082;
    public static final int color_month_3 = 0x7f060083;
    public static final int color_month_4 = 0x7f060084;
    public static final int color_notification = 0x7f060085;
    public static final int color_popup_menu = 0x7f060086;
    public static final int color_private_customer_service_end = 0x7f060087;
    public static final int color_private_customer_service_header = 0x7f060088;
    public static final int color_private_customer_service_start = 0x7f060089;
    public static final int color_rating_bar = 0x7f06008a;
    public static final int color_red = 0x7f06008b;
    public static final int color_remark = 0x7f06008c;
    public static final int color_report_content = 0x7f06008d;
    public static final int color_report_tip = 0x7f06008e;
    public static final int color_super_star_border = 0x7f06008f;
    public static final int color_tag_bg_color_1 = 0x7f060090;
    public static final int color_tag_bg_color_2 = 0x7f060091;
    public static final int color_tag_bg_color_3 = 0x7f060092;
    public static final int color_tag_bg_color_4 = 0x7f060093;
    public static final int color_tag_text_color_1 = 0x7f060094;
    public static final int color_tag_text_color_2 = 0x7f060095;
    public static final int color_tag_text_color_3 = 0x7f060096;
    public static final int color_tag_text_color_4 = 0x7f060097;
    public static final int color_text_anchor_evaluation_selected = 0x7f060098;
    public static final int color_text_chat_header = 0x7f060099;
    public static final int color_text_network_error = 0x7f06009a;
    /**
     * color_time precedes color_time_2 as its prefix. color_title follows both because "tim" <
     * "tit" at the third letter, which gives 0x9b, 0x9c and 0x9d.
     */
    public static final int color_time = 0x7f06009b;
    public static final int color_time_2 = 0x7f06009c;
    public static final int color_title = 0x7f06009d;
    public static final int color_transparent = 0x7f06009e;
    public static final int color_unlimited_change_nickname_end = 0x7f06009f;
    public static final int color_unlimited_change_nickname_header = 0x7f0600a0;
    public static final int color_unlimited_change_nickname_start = 0x7f0600a1;
    public static final int color_unlock_photo_video_end = 0x7f0600a2;
    public static final int color_unlock_photo_video_header = 0x7f0600a3;
    public static final int color_unlock_photo_video_start = 0x7f0600a4;
    public static final int color_vip_expired_time = 0x7f0600a5;
    public static final int color_vip_username = 0x7f0600a6;
    public static final int color_white = 0x7f0600a7;
    /**
     * The com_facebook_ entries occupy 0xa8 through 0xb7. com_smart_login_code follows them, and
     * then common_google_signin_*, because "com_" sorts before "comm" since '_' (0x5F) is below
     * 'm' (0x6D).
     */
    public static final int com_facebook_blue = 0x7f0600a8;
    public static final int com_facebook_button_background_color = 0x7f0600a9;
    public static final int com_facebook_button_background_color_disabled = 0x7f0600aa;
    public static final int com_facebook_button_background_color_focused = 0x7f0600ab;
    /**
     * _focused_disabled directly follows _focused because it extends that name. It comes before
     * _pressed and _selected since 'f' precedes both 'p' and 's'.
     */
    public static final int com_facebook_button_background_color_focused_disabled = 0x7f0600ac;
    public static final int com_facebook_button_background_color_pressed = 0x7f0600ad;
    public static final int com_facebook_button_background_color_selected = 0x7f0600ae;
    public static final int com_facebook_button_border_color_focused = 0x7f0600af;
    /**
     * com_facebook_button_login_background_color sorts after
     * com_facebook_button_border_color_focused because "login" follows "border". The two _silver_
     * forms come after it because "b" < "s".
     */
    public static final int com_facebook_button_login_background_color = 0x7f0600b0;
    public static final int com_facebook_button_login_silver_background_color = 0x7f0600b1;
    public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0600b2;
    public static final int com_facebook_button_text_color = 0x7f0600b3;
    public static final int com_facebook_device_auth_text = 0x7f0600b4;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f0600b5;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f0600b6;
    public static final int com_facebook_likeview_text_color = 0x7f0600b7;
    public static final int com_smart_login_code = 0x7f0600b8;
    /**
     * Each bare _dark and _light name precedes its _default, _disabled, _focused and _pressed
     * variants, which themselves sort alphabetically. The single _tint entry closes the group at
     * 0xc3.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f0600b9;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0600ba;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600bb;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0600bc;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600bd;
    public static final int common_google_signin_btn_text_light = 0x7f0600be;
    public static final int common_google_signin_btn_text_light_default = 0x7f0600bf;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0600c0;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0600c1;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0600c2;
    public static final int common_google_signin_btn_tint = 0x7f0600c3;
    /**
     * Mixed-case names are compared character by character as well. Here 's' < 't' puts
     * selectedTextColor at 0xc4, ahead of textColor at 0xc5.
     */
    public static final int default_indexBar_selectedTextColor = 0x7f0600c4;
    public static final int default_indexBar_textColor = 0x7f0600c5;
    public static final int design_bottom_navigation_shadow_color = 0x7f0600c6;
    public static final int design_box_stroke_color = 0x7f0600c7;
    /**
     * design_dark_default_* (0xc8 to 0xd4) and design_default_* (0xd5 to 0xe1) each hold the same
     * 13 suffixes in the same order. Any entry in the second run is therefore exactly 13 higher
     * than its counterpart, for example color_error at 0xc9 and 0xd6.
     */
    public static final int design_dark_default_color_background = 0x7f0600c8;
    public static final int design_dark_default_color_error = 0x7f0600c9;
    public static final int design_dark_default_color_on_background = 0x7f0600ca;
    public static final int design_dark_default_color_on_error = 0x7f0600cb;
    public static final int design_dark_default_color_on_primary = 0x7f0600cc;
    public static final int design_dark_default_color_on_secondary = 0x7f0600cd;
    public static final int design_dark_default_color_on_surface = 0x7f0600ce;
    public static final int design_dark_default_color_primary = 0x7f0600cf;
    public static final int design_dark_default_color_primary_dark = 0x7f0600d0;
    public static final int design_dark_default_color_primary_variant = 0x7f0600d1;
    public static final int design_dark_default_color_secondary = 0x7f0600d2;
    public static final int design_dark_default_color_secondary_variant = 0x7f0600d3;
    public static final int design_dark_default_color_surface = 0x7f0600d4;
    public static final int design_default_color_background = 0x7f0600d5;
    public static final int design_default_color_error = 0x7f0600d6;
    public static final int design_default_color_on_background = 0x7f0600d7;
    public static final int design_default_color_on_error = 0x7f0600d8;
    public static final int design_default_color_on_primary = 0x7f0600d9;
    public static final int design_default_color_on_secondary = 0x7f0600da;
    public static final int design_default_color_on_surface = 0x7f0600db;
    public static final int design_default_color_primary = 0x7f0600dc;
    public static final int design_default_color_primary_dark = 0x7f0600dd;
    public static final int design_default_color_primary_variant = 0x7f0600de;
    public static final int design_default_color_secondary = 0x7f0600df;
    public static final int design_default_color_secondary_variant = 0x7f0600e0;
    public static final int design_default_color_surface = 0x7f0600e1;
    public static final int design_error = 0x7f0600e2;
    /**
     * The fab shadow names sort end, mid, start, and the stroke names then sort by end/top and
     * inner/outer. That yields 0xe3 through 0xe9 with no gaps.
     */
    public static final int design_fab_shadow_end_color = 0x7f0600e3;
    public static final int design_fab_shadow_mid_color = 0x7f0600e4;
    public static final int design_fab_shadow_start_color = 0x7f0600e5;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600e6;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600e7;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600e8;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600e9;
    public static final int design_icon_tint = 0x7f0600ea;
    public static final int design_snackbar_background_color = 0x7f0600eb;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600ec;
    public static final int dim_foreground_disabled_material_light = 0x7f0600ed;
    public static final int dim_foreground_material_dark = 0x7f0600ee;
    public static final int dim_foreground_material_light = 0x7f0600ef;
    /**
     * The dracula_ run holds 23 entries from 0xf0 to 0x106. The zhihu_ run at the end repeats
     * every one of these suffixes, plus one extra entry. That makes each zhihu_ counterpart 176
     * higher up to _capture and 177 higher after it; dracula_capture 0xfc pairs with zhihu_capture
     * 0x1ac.
     */
    public static final int dracula_album_dropdown_count_text = 0x7f0600f0;
    public static final int dracula_album_dropdown_thumbnail_placeholder = 0x7f0600f1;
    public static final int dracula_album_dropdown_title_text = 0x7f0600f2;
    public static final int dracula_album_empty_view = 0x7f0600f3;
    public static final int dracula_album_popup_bg = 0x7f0600f4;
    public static final int dracula_bottom_toolbar_apply = 0x7f0600f5;
    public static final int dracula_bottom_toolbar_apply_text = 0x7f0600f6;
    public static final int dracula_bottom_toolbar_apply_text_disable = 0x7f0600f7;
    public static final int dracula_bottom_toolbar_bg = 0x7f0600f8;
    public static final int dracula_bottom_toolbar_preview = 0x7f0600f9;
    public static final int dracula_bottom_toolbar_preview_text = 0x7f0600fa;
    public static final int dracula_bottom_toolbar_preview_text_disable = 0x7f0600fb;
    public static final int dracula_capture = 0x7f0600fc;
    /**
     * backgroundColor sorts ahead of borderColor because 'a' < 'o' at the second letter.
     * placeholder follows both because 'p' comes after 'c' in "checkCircle".
     */
    public static final int dracula_item_checkCircle_backgroundColor = 0x7f0600fd;
    public static final int dracula_item_checkCircle_borderColor = 0x7f0600fe;
    public static final int dracula_item_placeholder = 0x7f0600ff;
    public static final int dracula_page_bg = 0x7f060100;
    public static final int dracula_preview_bottom_toolbar_apply = 0x7f060101;
    public static final int dracula_preview_bottom_toolbar_apply_text = 0x7f060102;
    public static final int dracula_preview_bottom_toolbar_apply_text_disable = 0x7f060103;
    public static final int dracula_preview_bottom_toolbar_back_text = 0x7f060104;
    public static final int dracula_primary = 0x7f060105;
    public static final int dracula_primary_dark = 0x7f060106;
    public static final int error_color_material_dark = 0x7f060107;
    public static final int error_color_material_light = 0x7f060108;
    public static final int foreground_material_dark = 0x7f060109;
    public static final int foreground_material_light = 0x7f06010a;
    public static final int highlighted_text_material_dark = 0x7f06010b;
    public static final int highlighted_text_material_light = 0x7f06010c;
    /**
     * The grey shades ordered 800, 900, 950 sort the same way as numbers only because they have
     * the same number of digits.
     */
    public static final int material_blue_grey_800 = 0x7f06010d;
    public static final int material_blue_grey_900 = 0x7f06010e;
    public static final int material_blue_grey_950 = 0x7f06010f;
    public static final int material_deep_teal_200 = 0x7f060110;
    public static final int material_deep_teal_500 = 0x7f060111;
    public static final int material_grey_100 = 0x7f060112;
    public static final int material_grey_300 = 0x7f060113;
    /**
     * The _50 shade lands after _300 at 0x114 because names are compared as text. '5' is greater
     * than '3', so "50" sorts after "300" and before "600".
     */
    public static final int material_grey_50 = 0x7f060114;
    public static final int material_grey_600 = 0x7f060115;
    public static final int material_grey_800 = 0x7f060116;
    public static final int material_grey_850 = 0x7f060117;
    public static final int material_grey_900 = 0x7f060118;
    public static final int material_on_background_disabled = 0x7f060119;
    /**
     * For each of background, primary and surface the order is disabled, emphasis_high_type,
     * emphasis_medium. This follows from "d" < "e" and from "h" < "m" after "emphasis_".
     */
    public static final int material_on_background_emphasis_high_type = 0x7f06011a;
    public static final int material_on_background_emphasis_medium = 0x7f06011b;
    public static final int material_on_primary_disabled = 0x7f06011c;
    public static final int material_on_primary_emphasis_high_type = 0x7f06011d;
    public static final int material_on_primary_emphasis_medium = 0x7f06011e;
    public static final int material_on_surface_disabled = 0x7f06011f;
    public static final int material_on_surface_emphasis_high_type = 0x7f060120;
    public static final int material_on_surface_emphasis_medium = 0x7f060121;
    /**
     * The slider entries run from 0x122 to 0x127. All material_ names precede the mtrl_ names
     * because 'a' < 't' at the second letter.
     */
    public static final int material_slider_active_tick_marks_color = 0x7f060122;
    public static final int material_slider_active_track_color = 0x7f060123;
    public static final int material_slider_halo_color = 0x7f060124;
    public static final int material_slider_inactive_tick_marks_color = 0x7f060125;
    public static final int material_slider_inactive_track_color = 0x7f060126;
    public static final int material_slider_thumb_color = 0x7f060127;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060128;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060129;
    public static final int mtrl_bottom_nav_item_tint = 0x7f06012a;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f06012b;
    public static final int mtrl_btn_bg_color_selector = 0x7f06012c;
    public static final int mtrl_btn_ripple_color = 0x7f06012d;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06012e;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06012f;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060130;
    public static final int mtrl_btn_text_color_disabled = 0x7f060131;
    public static final int mtrl_btn_text_color_selector = 0x7f060132;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060133;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060134;
    public static final int mtrl_calendar_selected_range = 0x7f060135;
    public static final int mtrl_card_view_foreground = 0x7f060136;
    public static final int mtrl_card_view_ripple = 0x7f060137;
    public static final int mtrl_chip_background_color = 0x7f060138;
    public static final int mtrl_chip_close_icon_tint = 0x7f060139;
    public static final int mtrl_chip_ripple_color = 0x7f06013a;
    public static final int mtrl_chip_surface_color = 0x7f06013b;
    public static final int mtrl_chip_text_color = 0x7f06013c;
    public static final int mtrl_choice_chip_background_color = 0x7f06013d;
    public static final int mtrl_choice_chip_ripple_color = 0x7f06013e;
    public static final int mtrl_choice_chip_text_color = 0x7f06013f;
    public static final int mtrl_error = 0x7f060140;
    public static final int mtrl_fab_bg_color_selector = 0x7f060141;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060142;
    public static final int mtrl_fab_ripple_color = 0x7f060143;
    public static final int mtrl_filled_background_color = 0x7f060144;
    public static final int mtrl_filled_icon_tint = 0x7f060145;
    public static final int mtrl_filled_stroke_color = 0x7f060146;
    public static final int mtrl_indicator_text_color = 0x7f060147;
    public static final int mtrl_navigation_item_background_color = 0x7f060148;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060149;
    public static final int mtrl_navigation_item_text_color = 0x7f06014a;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06014b;
    public static final int mtrl_outlined_icon_tint = 0x7f06014c;
    public static final int mtrl_outlined_stroke_color = 0x7f06014d;
    public static final int mtrl_popupmenu_overlay_color = 0x7f06014e;
    public static final int mtrl_scrim_color = 0x7f06014f;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060150;
    /**
     * _icon_color_selector precedes _icon_color_selector_colored as its prefix, while the
     * standalone mtrl_tabs_colored_ripple_color sorts ahead of both because "c" < "i".
     */
    public static final int mtrl_tabs_icon_color_selector = 0x7f060151;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060152;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060153;
    public static final int mtrl_tabs_ripple_color = 0x7f060154;
    /**
     * The mtrl_text_btn_ entry precedes the mtrl_textinput_ entries because '_' (0x5F) is below
     * 'i' (0x69). The five textinput entries then sort by their own next word.
     */
    public static final int mtrl_text_btn_text_color_selector = 0x7f060155;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060156;
    public static final int mtrl_textinput_disabled_color = 0x7f060157;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060158;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060159;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06015a;
    public static final int notification_action_color_filter = 0x7f06015b;
    public static final int notification_icon_bg_color = 0x7f06015c;
    public static final int notification_material_background_media_default_color = 0x7f06015d;
    public static final int preview_bottom_size = 0x7f06015e;
    public static final int preview_bottom_toolbar_bg = 0x7f06015f;
    /**
     * The primary_dark_material_* pair sorts before primary_material_* because 'd' < 'm'. The
     * primary_text_* entries follow because 'm' < 't'.
     */
    public static final int primary_dark_material_dark = 0x7f060160;
    public static final int primary_dark_material_light = 0x7f060161;
    public static final int primary_material_dark = 0x7f060162;
    public static final int primary_material_light = 0x7f060163;
    public static final int primary_text_default_material_dark = 0x7f060164;
    public static final int primary_text_default_material_light = 0x7f060165;
    public static final int primary_text_disabled_material_dark = 0x7f060166;
    public static final int primary_text_disabled_material_light = 0x7f060167;
    public static final int ripple_material_dark = 0x7f060168;
    public static final int ripple_material_light = 0x7f060169;
    public static final int secondary_text_default_material_dark = 0x7f06016a;
    public static final int secondary_text_default_material_light = 0x7f06016b;
    public static final int secondary_text_disabled_material_dark = 0x7f06016c;
    public static final int secondary_text_disabled_material_light = 0x7f06016d;
    public static final int style_color = 0x7f06016e;
    /**
     * Every switch_thumb_ entry comes before the switcher_ entries because '_' is below 'e'.
     * Within switch_thumb_ the order is disabled, material, normal, each split into dark then
     * light.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f06016f;
    public static final int switch_thumb_disabled_material_light = 0x7f060170;
    public static final int switch_thumb_material_dark = 0x7f060171;
    public static final int switch_thumb_material_light = 0x7f060172;
    public static final int switch_thumb_normal_material_dark = 0x7f060173;
    public static final int switch_thumb_normal_material_light = 0x7f060174;
    public static final int switcher_icon_color = 0x7f060175;
    public static final int switcher_off_color = 0x7f060176;
    public static final int switcher_on_color = 0x7f060177;
    /**
     * The test_ entries are numbered like any other, so removing them would shift every later
     * value down by two.
     */
    public static final int test_mtrl_calendar_day = 0x7f060178;
    public static final int test_mtrl_calendar_day_selected = 0x7f060179;
    public static final int tooltip_background_dark = 0x7f06017a;
    public static final int tooltip_background_light = 0x7f06017b;
    /**
     * The tw__ names keep their double underscore as they stand. tooltip_* precedes them because
     * "to" < "tw", and ucrop_ follows because 't' < 'u'.
     */
    public static final int tw__blue_default = 0x7f06017c;
    public static final int tw__blue_pressed = 0x7f06017d;
    public static final int tw__composer_black = 0x7f06017e;
    public static final int tw__composer_blue = 0x7f06017f;
    public static final int tw__composer_blue_text = 0x7f060180;
    public static final int tw__composer_deep_gray = 0x7f060181;
    public static final int tw__composer_light_gray = 0x7f060182;
    public static final int tw__composer_red = 0x7f060183;
    public static final int tw__composer_white = 0x7f060184;
    public static final int tw__light_gray = 0x7f060185;
    public static final int tw__solid_white = 0x7f060186;
    public static final int ucrop_color_active_aspect_ratio = 0x7f060187;
    public static final int ucrop_color_active_controls_color = 0x7f060188;
    public static final int ucrop_color_black = 0x7f060189;
    /**
     * ucrop_color_black precedes ucrop_color_blaze_orange because "blac" < "blaz" at the fourth
     * letter. The ucrop_color_ run ends at 0x19e, and ucrop_scale_text_view_selector takes 0x19f.
     */
    public static final int ucrop_color_blaze_orange = 0x7f06018a;
    public static final int ucrop_color_crop_background = 0x7f06018b;
    public static final int ucrop_color_default_crop_frame = 0x7f06018c;
    public static final int ucrop_color_default_crop_grid = 0x7f06018d;
    public static final int ucrop_color_default_dimmed = 0x7f06018e;
    public static final int ucrop_color_default_logo = 0x7f06018f;
    public static final int ucrop_color_ebony_clay = 0x7f060190;
    public static final int ucrop_color_heather = 0x7f060191;
    public static final int ucrop_color_inactive_aspect_ratio = 0x7f060192;
    public static final int ucrop_color_inactive_controls_color = 0x7f060193;
    public static final int ucrop_color_progress_wheel_line = 0x7f060194;
    public static final int ucrop_color_statusbar = 0x7f060195;
    public static final int ucrop_color_toolbar = 0x7f060196;
    /**
     * toolbar_widget follows toolbar as its extension. The widget family sorts after white because
     * "wh" < "wi", and within it the bare name comes first, then the suffixes alphabetically.
     */
    public static final int ucrop_color_toolbar_widget = 0x7f060197;
    public static final int ucrop_color_white = 0x7f060198;
    public static final int ucrop_color_widget = 0x7f060199;
    public static final int ucrop_color_widget_active = 0x7f06019a;
    public static final int ucrop_color_widget_background = 0x7f06019b;
    public static final int ucrop_color_widget_rotate_angle = 0x7f06019c;
    public static final int ucrop_color_widget_rotate_mid_line = 0x7f06019d;
    public static final int ucrop_color_widget_text = 0x7f06019e;
    public static final int ucrop_scale_text_view_selector = 0x7f06019f;
    public static final int zhihu_album_dropdown_count_text = 0x7f0601a0;
    public static final int zhihu_album_dropdown_thumbnail_placeholder = 0x7f0601a1;
    public static final int zhihu_album_dropdown_title_text = 0x7f0601a2;
    public static final int zhihu_album_empty_view = 0x7f0601a3;
    public static final int zhihu_album_popup_bg = 0x7f0601a4;
    public static final int zhihu_bottom_toolbar_apply = 0x7f0601a5;
    public static final int zhihu_bottom_toolbar_apply_text = 0x7f0601a6;
    public static final int zhihu_bottom_toolbar_apply_text_disable = 0x7f0601a7;
    public static final int zhihu_bottom_toolbar_bg = 0x7f0601a8;
    public static final int zhihu_bottom_toolbar_preview = 0x7f0601a9;
    public static final int zhihu_bottom_toolbar_preview_text = 0x7f0601aa;
    public static final int zhihu_bottom_toolbar_preview_text_disable = 0x7f0601ab;
    public static final int zhihu_capture = 0x7f0601ac;
    /**
     * This name is the one that has no dracula_ counterpart. It sorts between _capture and _item_
     * because "cap" < "che" < "ite", and it is why every later zhihu_ entry is 177 rather than 176
     * above its dracula_ twin.
     */
    public static final int zhihu_check_original_radio_disable = 0x7f0601ad;
    public static final int zhihu_item_checkCircle_backgroundColor = 0x7f0601ae;
    public static final int zhihu_item_checkCircle_borderColor = 0x7f0601af;
    public static final int zhihu_item_placeholder = 0x7f0601b0;
    public static final int zhihu_page_bg = 0x7f0601b1;
    public static final int zhihu_preview_bottom_toolbar_apply = 0x7f0601b2;
    public static final int zhihu_preview_bottom_toolbar_apply_text = 0x7f0601b3;
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 0x7f0601b4;
    public static final int zhihu_preview_bottom_toolbar_back_text = 0x7f0601b5;
    public static final int zhihu_primary = 0x7f0601b6;
    /**
     * The last entry is 0x7f060000 plus 439 (0x1b7), the 440th position. A name that sorted after
     * it would take 0x7f0601b8 under the same step of one.
     */
    public static final int zhihu_primary_dark = 0x7f0601b7;
}

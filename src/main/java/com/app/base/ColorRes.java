/*
 * Holds a flat table of named int color identifiers, one public static final field per name, with
 * no methods and no instance state; the class is final, and since it declares no constructor it
 * gets the implicit public no-argument one. All values share the upper 16 bits 0x7f06, and reading
 * down the class both the names, compared in ASCII order, and the values rise strictly, from
 * 0x7f060000 for Blue to 0x7f0601b7 for the last field, so no two fields hold the same int. Most
 * fields have constant initializers, which makes them compile-time constants that javac copies
 * into any class reading them. Three are blank finals assigned in the static block at the end, so
 * reads of those go through this class at run time and trigger its initialization first.
 */
package com.app.base;

/** @noinspection all */
public final class ColorRes {
    /**
     * Capitalised names sort before lowercase ones in ASCII, which is why these four hold the
     * lowest values, 0x7f060000 through 0x7f060003, ahead of every lowercase name; the rest of the
     * class keeps the same match between name order and value order.
     */
    public static final int Blue = 0x7f060000;
    public static final int Green = 0x7f060001;
    public static final int Orange = 0x7f060002;
    public static final int Yellow = 0x7f060003;
    /**
     * Each _dark/_light pair gets two adjacent values with dark first, because "dark" sorts before
     * "light": here 0x7f060004 then 0x7f060005, and the same holds for every such pair below.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060004;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060005;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060006;
    public static final int abc_btn_colored_text_material = 0x7f060007;
    public static final int abc_color_highlight_material = 0x7f060008;
    public static final int abc_hint_foreground_material_dark = 0x7f060009;
    public static final int abc_hint_foreground_material_light = 0x7f06000a;
    public static final int abc_input_method_navigation_guard = 0x7f06000b;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000c;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000d;
    public static final int abc_primary_text_material_dark = 0x7f06000e;
    public static final int abc_primary_text_material_light = 0x7f06000f;
    /**
     * A name that is a prefix of another sorts first, so the bare abc_search_url_text gets
     * 0x7f060010 and its _normal, _pressed and _selected variants follow at 0x7f060011 to
     * 0x7f060013.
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
    public static final int bright_foreground_inverse_material_dark = 0x7f060025;
    public static final int bright_foreground_inverse_material_light = 0x7f060026;
    public static final int bright_foreground_material_dark = 0x7f060027;
    public static final int bright_foreground_material_light = 0x7f060028;
    /**
     * The values are not contiguous: bright_foreground_material_light ends at 0x7f060028 and this
     * field starts at 0x7f06002d, so 0x7f060029 through 0x7f06002c belong to no field in this
     * class. Across the whole class 299 fields spread over the 440 values from 0x7f060000 to
     * 0x7f0601b7, leaving 141 unused.
     */
    public static final int button_material_dark = 0x7f06002d;
    public static final int button_material_light = 0x7f06002e;
    public static final int cardview_dark_background = 0x7f06002f;
    public static final int cardview_light_background = 0x7f060030;
    public static final int cardview_shadow_end_color = 0x7f060031;
    public static final int cardview_shadow_start_color = 0x7f060032;
    public static final int checkbox_themeable_attribute_color = 0x7f060033;
    /**
     * Another gap of four: checkbox_themeable_attribute_color is 0x7f060033 and this is
     * 0x7f060038, so 0x7f060034 to 0x7f060037 are unused here.
     */
    public static final int color_background_pressed = 0x7f060038;
    public static final int color_bg = 0x7f060039;
    /**
     * From color_bg at 0x7f060039 to this 0x7f060048, fourteen values, 0x7f06003a to 0x7f060047,
     * have no field.
     */
    public static final int color_bg_edt = 0x7f060048;
    /**
     * The widest gap in the first half: 0x7f060049 through 0x7f060062, twenty-six values, lie
     * between color_bg_edt and this field.
     */
    public static final int color_black = 0x7f060063;
    public static final int color_border = 0x7f060064;
    /**
     * Three values, 0x7f060065 to 0x7f060067, are skipped after color_border; the next field skips
     * one more, 0x7f06006a.
     */
    public static final int color_content = 0x7f060068;
    public static final int color_desc = 0x7f060069;
    public static final int color_disable = 0x7f06006b;
    public static final int color_divider_line = 0x7f06006c;
    /**
     * Seven unused values, 0x7f06006d to 0x7f060073, sit between color_divider_line and this
     * field.
     */
    public static final int color_gift_stroke = 0x7f060074;
    public static final int color_gift_text = 0x7f060075;
    public static final int color_gray = 0x7f060076;
    public static final int color_green = 0x7f060077;
    /**
     * Fourteen values, 0x7f060078 to 0x7f060085, are skipped after color_green; the next two
     * fields skip four more (0x7f060087 to 0x7f06008a) and seventeen more (0x7f06008c to
     * 0x7f06009c).
     */
    public static final int color_popup_menu = 0x7f060086;
    public static final int color_red = 0x7f06008b;
    public static final int color_title = 0x7f06009d;
    public static final int color_transparent = 0x7f06009e;
    /**
     * Declared without an initializer, so unlike its neighbours it is not a constant expression:
     * it cannot serve as a switch case label or an annotation element value, and each read loads
     * the value from this class after its static block has run. Its value 0x7f0600a7, set below,
     * still fits the ascending order, eight values past color_transparent's 0x7f06009e.
     */
    public static final int color_white;
    /**
     * Also a blank final filled in by the static block; its 0x7f0600c4 leaves a gap of
     * twenty-eight values, 0x7f0600a8 to 0x7f0600c3, after color_white.
     */
    public static final int default_indexBar_selectedTextColor;
    public static final int default_indexBar_textColor;
    /**
     * Resumes at 0x7f0600c6, one past default_indexBar_textColor's 0x7f0600c5, so the three
     * static-block values fall between color_transparent and this field and the order holds across
     * both ways of assigning.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f0600c6;
    public static final int design_box_stroke_color = 0x7f0600c7;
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
    /**
     * These thirteen design_default_* fields, 0x7f0600d5 to 0x7f0600e1, mirror the thirteen
     * design_dark_default_* fields above, 0x7f0600c8 to 0x7f0600d4, with the same suffixes in the
     * same order, so each one here equals its dark twin plus 13; for example
     * design_dark_default_color_primary is 0x7f0600cf and this set's primary is 0x7f0600dc.
     */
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
     * This 23-field group, 0x7f0600f0 to 0x7f060106, has the same suffixes as the 24-field group
     * at the end of the class; the later group adds one extra field, so the offset between
     * matching fields is 0xb0 up to the _capture field and 0xb1 after it.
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
     * Java names are case-sensitive, so mixed-case names such as checkCircle_backgroundColor keep
     * their exact spelling; in ASCII order "backgroundColor" precedes "borderColor", which gives
     * 0x7f0600fd before 0x7f0600fe.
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
     * Names compare character by character, not as numbers, so material_grey_50 (0x7f060114) sorts
     * after material_grey_300 (0x7f060113), because '5' follows '3', and before material_grey_600
     * (0x7f060115).
     */
    public static final int material_blue_grey_800 = 0x7f06010d;
    public static final int material_blue_grey_900 = 0x7f06010e;
    public static final int material_blue_grey_950 = 0x7f06010f;
    public static final int material_deep_teal_200 = 0x7f060110;
    public static final int material_deep_teal_500 = 0x7f060111;
    public static final int material_grey_100 = 0x7f060112;
    public static final int material_grey_300 = 0x7f060113;
    public static final int material_grey_50 = 0x7f060114;
    public static final int material_grey_600 = 0x7f060115;
    public static final int material_grey_800 = 0x7f060116;
    public static final int material_grey_850 = 0x7f060117;
    public static final int material_grey_900 = 0x7f060118;
    public static final int material_on_background_disabled = 0x7f060119;
    public static final int material_on_background_emphasis_high_type = 0x7f06011a;
    public static final int material_on_background_emphasis_medium = 0x7f06011b;
    public static final int material_on_primary_disabled = 0x7f06011c;
    public static final int material_on_primary_emphasis_high_type = 0x7f06011d;
    public static final int material_on_primary_emphasis_medium = 0x7f06011e;
    public static final int material_on_surface_disabled = 0x7f06011f;
    public static final int material_on_surface_emphasis_high_type = 0x7f060120;
    public static final int material_on_surface_emphasis_medium = 0x7f060121;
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
    /**
     * mtrl_tabs_colored_ripple_color (0x7f060150) precedes mtrl_tabs_icon_color_selector
     * (0x7f060151) because "colored" sorts before "icon", even though the icon names share a
     * longer prefix with each other.
     */
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060150;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060151;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060152;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060153;
    public static final int mtrl_tabs_ripple_color = 0x7f060154;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060155;
    /**
     * mtrl_text_btn_text_color_selector at 0x7f060155 comes before these mtrl_textinput_* names
     * because '_' (0x5F) is lower than 'i' in ASCII.
     */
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
    public static final int switch_thumb_disabled_material_dark = 0x7f06016f;
    public static final int switch_thumb_disabled_material_light = 0x7f060170;
    public static final int switch_thumb_material_dark = 0x7f060171;
    public static final int switch_thumb_material_light = 0x7f060172;
    public static final int switch_thumb_normal_material_dark = 0x7f060173;
    public static final int switch_thumb_normal_material_light = 0x7f060174;
    /**
     * These switcher_* fields (0x7f060175 to 0x7f060177) follow every switch_thumb_* field
     * (0x7f06016f to 0x7f060174) because '_' is lower than 'e' in ASCII.
     */
    public static final int switcher_icon_color = 0x7f060175;
    public static final int switcher_off_color = 0x7f060176;
    public static final int switcher_on_color = 0x7f060177;
    public static final int test_mtrl_calendar_day = 0x7f060178;
    public static final int test_mtrl_calendar_day_selected = 0x7f060179;
    public static final int tooltip_background_dark = 0x7f06017a;
    public static final int tooltip_background_light = 0x7f06017b;
    /**
     * Eleven values, 0x7f06017c through 0x7f060186, are skipped after tooltip_background_light;
     * this is the last gap, and from here to the end of the class every value is consecutive.
     */
    public static final int ucrop_color_active_aspect_ratio = 0x7f060187;
    public static final int ucrop_color_active_controls_color = 0x7f060188;
    public static final int ucrop_color_black = 0x7f060189;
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
    public static final int ucrop_color_toolbar_widget = 0x7f060197;
    /**
     * "white" sorts before "widget" ('h' before 'i'), so this field at 0x7f060198 precedes the
     * ucrop_color_widget* fields at 0x7f060199 to 0x7f06019e.
     */
    public static final int ucrop_color_white = 0x7f060198;
    public static final int ucrop_color_widget = 0x7f060199;
    public static final int ucrop_color_widget_active = 0x7f06019a;
    public static final int ucrop_color_widget_background = 0x7f06019b;
    public static final int ucrop_color_widget_rotate_angle = 0x7f06019c;
    public static final int ucrop_color_widget_rotate_mid_line = 0x7f06019d;
    public static final int ucrop_color_widget_text = 0x7f06019e;
    public static final int ucrop_scale_text_view_selector = 0x7f06019f;
    /**
     * This final group runs from 0x7f0601a0 to 0x7f0601b7; each field up to its _capture entry
     * equals the matching dracula_ field plus 0xb0, for example 0x7f0600f0 + 0xb0 = 0x7f0601a0
     * here.
     */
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
     * This field has no twin in the dracula_ group, so every field after it is shifted by one
     * more: the matching offset becomes 0xb1, for example 0x7f0600fd + 0xb1 = 0x7f0601ae for the
     * checkCircle background.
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
     * Highest value in the class, 0x7f0601b7; a field appended in name order with a larger value
     * would keep the ascending pattern intact.
     */
    public static final int zhihu_primary_dark = 0x7f0601b7;

    static {
        // Java's definite-assignment rule requires each blank static final above to be assigned
        // exactly once here, so dropping a line or adding a fourth blank final without a matching
        // assignment fails to compile. The block runs once, when the class is initialized, which
        // the first read of any of these three fields triggers; reading a constant-initialized
        // field does not, because that value is already copied into the reading class.
        color_white = 0x7f0600a7;
        default_indexBar_selectedTextColor = 0x7f0600c4;
        default_indexBar_textColor = 0x7f0600c5;
    }
}

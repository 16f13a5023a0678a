/*
 * Holds 344 named int constants, all public, static and final, so other code can use a name
 * instead of writing the raw number. Every value begins with 0x7f07. The values climb as the names
 * go down the list, and the names run in character-code order. 298 get a constant expression at
 * their declaration, so javac treats them as compile-time constants. The other 46 are blank finals
 * that the static block at the end assigns, so their values are read from this class at run time.
 * No code here computes, checks or changes a value.
 */
package app.resources;

/**
 * The class is final and has no instance state and no methods, so callers only ever read its
 * static fields. Reading a field that has an inline value does not initialize this class, because
 * javac copies that number into the caller. Reading one of the blank finals does initialize it,
 * and the static block runs before the value is returned.
 */
public final class DimenResources {

    /**
     * Starts a run of 80 values with no gaps, from 0x7f070005 to 0x7f070054 on
     * appcompat_dialog_background_inset: 0x54 - 0x05 + 1 = 80, one per declaration. A new entry in
     * this run needs a value that no other field uses, because nothing here catches a repeat.
     */
    public final static int abc_action_bar_content_inset_material = 0x7f070005;

    public final static int abc_action_bar_content_inset_with_nav = 0x7f070006;

    public final static int abc_action_bar_default_height_material = 0x7f070007;

    public final static int abc_action_bar_default_padding_end_material = 0x7f070008;

    public final static int abc_action_bar_default_padding_start_material = 0x7f070009;

    public final static int abc_action_bar_elevation_material = 0x7f07000a;

    public final static int abc_action_bar_icon_vertical_padding_material = 0x7f07000b;

    public final static int abc_action_bar_overflow_padding_end_material = 0x7f07000c;

    public final static int abc_action_bar_overflow_padding_start_material = 0x7f07000d;

    /**
     * This initializer is a constant expression, so classes compiled against this field hold
     * 0x7f07000e itself. If the number changes here, those classes keep the old number until they
     * are recompiled.
     */
    public final static int abc_action_bar_stacked_max_height = 0x7f07000e;

    public final static int abc_action_bar_stacked_tab_max_width = 0x7f07000f;

    public final static int abc_action_bar_subtitle_bottom_margin_material = 0x7f070010;

    public final static int abc_action_bar_subtitle_top_margin_material = 0x7f070011;

    public final static int abc_action_button_min_height_material = 0x7f070012;

    public final static int abc_action_button_min_width_material = 0x7f070013;

    public final static int abc_action_button_min_width_overflow_material = 0x7f070014;

    public final static int abc_alert_dialog_button_bar_height = 0x7f070015;

    public final static int abc_alert_dialog_button_dimen = 0x7f070016;

    public final static int abc_button_inset_horizontal_material = 0x7f070017;

    public final static int abc_button_inset_vertical_material = 0x7f070018;

    public final static int abc_button_padding_horizontal_material = 0x7f070019;

    public final static int abc_button_padding_vertical_material = 0x7f07001a;

    /**
     * Like every inline field, this one can appear as a switch case label or an annotation value
     * elsewhere. Turning it into a blank final would make those uses fail to compile.
     */
    public final static int abc_cascading_menus_min_smallest_width = 0x7f07001b;

    public final static int abc_config_prefDialogWidth = 0x7f07001c;

    public final static int abc_control_corner_material = 0x7f07001d;

    public final static int abc_control_inset_material = 0x7f07001e;

    public final static int abc_control_padding_material = 0x7f07001f;

    public final static int abc_dialog_corner_radius_material = 0x7f070020;

    public final static int abc_dialog_fixed_height_major = 0x7f070021;

    public final static int abc_dialog_fixed_height_minor = 0x7f070022;

    public final static int abc_dialog_fixed_width_major = 0x7f070023;

    public final static int abc_dialog_fixed_width_minor = 0x7f070024;

    public final static int abc_dialog_list_padding_bottom_no_buttons = 0x7f070025;

    public final static int abc_dialog_list_padding_top_no_title = 0x7f070026;

    public final static int abc_dialog_min_width_major = 0x7f070027;

    public final static int abc_dialog_min_width_minor = 0x7f070028;

    public final static int abc_dialog_padding_material = 0x7f070029;

    public final static int abc_dialog_padding_top_material = 0x7f07002a;

    public final static int abc_dialog_title_divider_material = 0x7f07002b;

    /**
     * Compare disabled_alpha_material_dark further down. It has the same name without the abc_
     * prefix, but it is a separate field with the value 0x7f070090, so the two are not
     * interchangeable.
     */
    public final static int abc_disabled_alpha_material_dark = 0x7f07002c;

    public final static int abc_disabled_alpha_material_light = 0x7f07002d;

    public final static int abc_dropdownitem_icon_width = 0x7f07002e;

    public final static int abc_dropdownitem_text_padding_left = 0x7f07002f;

    public final static int abc_dropdownitem_text_padding_right = 0x7f070030;

    public final static int abc_edit_text_inset_bottom_material = 0x7f070031;

    public final static int abc_edit_text_inset_horizontal_material = 0x7f070032;

    public final static int abc_edit_text_inset_top_material = 0x7f070033;

    public final static int abc_floating_window_z = 0x7f070034;

    public final static int abc_list_item_height_large_material = 0x7f070035;

    public final static int abc_list_item_height_material = 0x7f070036;

    public final static int abc_list_item_height_small_material = 0x7f070037;

    public final static int abc_list_item_padding_horizontal_material = 0x7f070038;

    public final static int abc_panel_menu_list_width = 0x7f070039;

    public final static int abc_progress_bar_height_material = 0x7f07003a;

    public final static int abc_search_view_preferred_height = 0x7f07003b;

    public final static int abc_search_view_preferred_width = 0x7f07003c;

    public final static int abc_seekbar_track_background_height_material = 0x7f07003d;

    public final static int abc_seekbar_track_progress_height_material = 0x7f07003e;

    public final static int abc_select_dialog_padding_start_material = 0x7f07003f;

    public final static int abc_switch_padding = 0x7f070040;

    public final static int abc_text_size_body_1_material = 0x7f070041;

    public final static int abc_text_size_body_2_material = 0x7f070042;

    public final static int abc_text_size_button_material = 0x7f070043;

    public final static int abc_text_size_caption_material = 0x7f070044;

    public final static int abc_text_size_display_1_material = 0x7f070045;

    public final static int abc_text_size_display_2_material = 0x7f070046;

    public final static int abc_text_size_display_3_material = 0x7f070047;

    public final static int abc_text_size_display_4_material = 0x7f070048;

    public final static int abc_text_size_headline_material = 0x7f070049;

    public final static int abc_text_size_large_material = 0x7f07004a;

    public final static int abc_text_size_medium_material = 0x7f07004b;

    public final static int abc_text_size_menu_header_material = 0x7f07004c;

    public final static int abc_text_size_menu_material = 0x7f07004d;

    public final static int abc_text_size_small_material = 0x7f07004e;

    public final static int abc_text_size_subhead_material = 0x7f07004f;

    /**
     * The order is by character code, not by word. abc_text_size_subtitle_material_toolbar (0x50)
     * comes before abc_text_size_title_material (0x51) because 's' sorts before 't'.
     */
    public final static int abc_text_size_subtitle_material_toolbar = 0x7f070050;

    public final static int abc_text_size_title_material = 0x7f070051;

    public final static int abc_text_size_title_material_toolbar = 0x7f070052;

    /**
     * Starts with "ac", which sorts after every "abc_" name because 'b' < 'c', so its value 0x53
     * follows 0x52.
     */
    public final static int action_bar_size = 0x7f070053;

    public final static int appcompat_dialog_background_inset = 0x7f070054;

    /**
     * The sequence jumps from 0x7f070054 to 0x7f070057, so no field in this class holds 0x7f070055
     * or 0x7f070056. From here a second run of 62 values, counting the blank finals, goes without
     * a gap up to 0x7f070094 on fastscroll_minimum_range.
     */
    public final static int cardview_compat_inset_shadow = 0x7f070057;

    public final static int cardview_default_elevation = 0x7f070058;

    public final static int cardview_default_radius = 0x7f070059;

    /**
     * The four compat_button_* values (0x5a to 0x5d) differ from the abc_button_* ones (0x17 to
     * 0x1a), even though the names follow the same pattern.
     */
    public final static int compat_button_inset_horizontal_material = 0x7f07005a;

    public final static int compat_button_inset_vertical_material = 0x7f07005b;

    public final static int compat_button_padding_horizontal_material = 0x7f07005c;

    public final static int compat_button_padding_vertical_material = 0x7f07005d;

    public final static int compat_control_corner_material = 0x7f07005e;

    public final static int compat_notification_large_icon_max_height = 0x7f07005f;

    public final static int compat_notification_large_icon_max_width = 0x7f070060;

    /**
     * This is the last inline value (0x61) before the first blank final. The next value in the
     * sequence, 0x62, is assigned in the static block.
     */
    public final static int default_dimension = 0x7f070061;

    /**
     * Declared with no value, so this is a blank final and the static block must assign it exactly
     * once. Removing that assignment, or adding an initializer here as well, stops the class from
     * compiling. Its place in the sequence is 0x7f070062, the number the static block gives it.
     */
    public final static int design_appbar_elevation;

    public final static int design_bottom_navigation_active_item_max_width;

    public final static int design_bottom_navigation_active_item_min_width;

    /**
     * Set inline although its neighbours are blank finals: the two fields above take 0x63 and
     * 0x64, and the field two below takes 0x67. So this field is a compile-time constant, while
     * theirs are read at run time.
     */
    public final static int design_bottom_navigation_active_text_size = 0x7f070065;

    public final static int design_bottom_navigation_elevation = 0x7f070066;

    public final static int design_bottom_navigation_height;

    public final static int design_bottom_navigation_icon_size;

    public final static int design_bottom_navigation_item_max_width;

    public final static int design_bottom_navigation_item_min_width;

    public final static int design_bottom_navigation_margin;

    public final static int design_bottom_navigation_shadow_height;

    public final static int design_bottom_navigation_text_size = 0x7f07006d;

    public final static int design_bottom_sheet_elevation = 0x7f07006e;

    public final static int design_bottom_sheet_modal_elevation = 0x7f07006f;

    /**
     * A blank final assigned 0x7f070070 in the static block, between the inline modal elevation at
     * 0x6f and design_fab_border_width at 0x71.
     */
    public final static int design_bottom_sheet_peek_height_min;

    public final static int design_fab_border_width = 0x7f070071;

    public final static int design_fab_elevation = 0x7f070072;

    public final static int design_fab_image_size = 0x7f070073;

    /**
     * This field and design_fab_size_normal below are blank finals assigned 0x74 and 0x75. They
     * sit between the inline 0x73 above and 0x76 below.
     */
    public final static int design_fab_size_mini;

    public final static int design_fab_size_normal;

    public final static int design_fab_translation_z_hovered_focused = 0x7f070076;

    public final static int design_fab_translation_z_pressed = 0x7f070077;

    public final static int design_navigation_elevation = 0x7f070078;

    public final static int design_navigation_icon_padding = 0x7f070079;

    public final static int design_navigation_icon_size;

    public final static int design_navigation_item_horizontal_padding = 0x7f07007b;

    public final static int design_navigation_item_icon_padding = 0x7f07007c;

    public final static int design_navigation_max_width = 0x7f07007d;

    public final static int design_navigation_padding_bottom = 0x7f07007e;

    public final static int design_navigation_separator_vertical_padding;

    public final static int design_snackbar_action_inline_max_width = 0x7f070080;

    public final static int design_snackbar_action_text_color_alpha = 0x7f070081;

    public final static int design_snackbar_background_corner_radius = 0x7f070082;

    public final static int design_snackbar_elevation = 0x7f070083;

    public final static int design_snackbar_extra_spacing_horizontal = 0x7f070084;

    public final static int design_snackbar_max_width = 0x7f070085;

    public final static int design_snackbar_min_width = 0x7f070086;

    public final static int design_snackbar_padding_horizontal = 0x7f070087;

    /**
     * This field and its _2lines variant are assigned 0x88 and 0x89 in the static block. The
     * shorter name comes first, matching the character-code order.
     */
    public final static int design_snackbar_padding_vertical;

    public final static int design_snackbar_padding_vertical_2lines;

    public final static int design_snackbar_text_size = 0x7f07008a;

    public final static int design_tab_max_width = 0x7f07008b;

    public final static int design_tab_scrollable_min_width;

    public final static int design_tab_text_size = 0x7f07008d;

    public final static int design_tab_text_size_2line;

    public final static int design_textinput_caption_translate_y;

    /**
     * This field and abc_disabled_alpha_material_dark (0x2c) are separate fields with separate
     * values.
     */
    public final static int disabled_alpha_material_dark = 0x7f070090;

    public final static int disabled_alpha_material_light = 0x7f070091;

    public final static int fastscroll_default_thickness = 0x7f070092;

    public final static int fastscroll_margin = 0x7f070093;

    /**
     * This ends the second gap-free run: 0x94 - 0x57 + 1 = 62 values.
     */
    public final static int fastscroll_minimum_range = 0x7f070094;

    /**
     * The sequence skips from 0x94 to 0xa6, so 0xa6 - 0x94 - 1 = 17 values (0x95 to 0xa5) belong
     * to no field here. A third run of 193 values, with no gap, starts here and ends at
     * 0x7f070166: 0x166 - 0xa6 + 1 = 0xc1 = 193.
     */
    public final static int highlight_alpha_material_colored = 0x7f0700a6;

    public final static int highlight_alpha_material_dark = 0x7f0700a7;

    public final static int highlight_alpha_material_light = 0x7f0700a8;

    public final static int hint_alpha_material_dark = 0x7f0700a9;

    public final static int hint_alpha_material_light = 0x7f0700aa;

    public final static int hint_pressed_alpha_material_dark = 0x7f0700ab;

    public final static int hint_pressed_alpha_material_light = 0x7f0700ac;

    public final static int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700ad;

    public final static int item_touch_helper_swipe_escape_max_velocity = 0x7f0700ae;

    public final static int item_touch_helper_swipe_escape_velocity = 0x7f0700af;

    /**
     * "material_" sorts before "mtrl_" because 'a' < 't', so this group takes 0xb0 to 0xb4, just
     * below the mtrl_ values.
     */
    public final static int material_emphasis_disabled = 0x7f0700b0;

    public final static int material_emphasis_high_type = 0x7f0700b1;

    public final static int material_emphasis_medium = 0x7f0700b2;

    public final static int material_text_view_test_line_height = 0x7f0700b3;

    public final static int material_text_view_test_line_height_override = 0x7f0700b4;

    public final static int mtrl_alert_dialog_background_inset_bottom = 0x7f0700b5;

    public final static int mtrl_alert_dialog_background_inset_end = 0x7f0700b6;

    public final static int mtrl_alert_dialog_background_inset_start = 0x7f0700b7;

    public final static int mtrl_alert_dialog_background_inset_top = 0x7f0700b8;

    public final static int mtrl_alert_dialog_picker_background_inset = 0x7f0700b9;

    /**
     * The first four mtrl_badge_* fields are blank finals (0xba to 0xbd). text_size is inline at
     * 0xbe, and with_text_radius is blank again at 0xbf, so inline and blank fields mix within one
     * group.
     */
    public final static int mtrl_badge_horizontal_edge_offset;

    public final static int mtrl_badge_long_text_horizontal_padding;

    public final static int mtrl_badge_radius;

    public final static int mtrl_badge_text_horizontal_edge_offset;

    public final static int mtrl_badge_text_size = 0x7f0700be;

    public final static int mtrl_badge_with_text_radius;

    /**
     * Comes before mtrl_bottomappbar_fab_bottom_margin because uppercase 'O' (0x4F) sorts below
     * '_' (0x5F), so it takes 0xc0 and that field takes 0xc1. A case-insensitive sort would swap
     * the two names and break the climbing order of the values.
     */
    public final static int mtrl_bottomappbar_fabOffsetEndMode;

    public final static int mtrl_bottomappbar_fab_bottom_margin;

    public final static int mtrl_bottomappbar_fab_cradle_margin = 0x7f0700c2;

    public final static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0700c3;

    public final static int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0700c4;

    public final static int mtrl_bottomappbar_height = 0x7f0700c5;

    public final static int mtrl_btn_corner_radius = 0x7f0700c6;

    public final static int mtrl_btn_dialog_btn_min_width = 0x7f0700c7;

    public final static int mtrl_btn_disabled_elevation = 0x7f0700c8;

    public final static int mtrl_btn_disabled_z = 0x7f0700c9;

    public final static int mtrl_btn_elevation = 0x7f0700ca;

    public final static int mtrl_btn_focused_z = 0x7f0700cb;

    public final static int mtrl_btn_hovered_z = 0x7f0700cc;

    public final static int mtrl_btn_icon_btn_padding_left = 0x7f0700cd;

    public final static int mtrl_btn_icon_padding = 0x7f0700ce;

    public final static int mtrl_btn_inset = 0x7f0700cf;

    public final static int mtrl_btn_letter_spacing = 0x7f0700d0;

    public final static int mtrl_btn_padding_bottom = 0x7f0700d1;

    public final static int mtrl_btn_padding_left = 0x7f0700d2;

    public final static int mtrl_btn_padding_right = 0x7f0700d3;

    public final static int mtrl_btn_padding_top = 0x7f0700d4;

    public final static int mtrl_btn_pressed_z = 0x7f0700d5;

    public final static int mtrl_btn_stroke_size = 0x7f0700d6;

    public final static int mtrl_btn_text_btn_icon_padding = 0x7f0700d7;

    public final static int mtrl_btn_text_btn_padding_left = 0x7f0700d8;

    public final static int mtrl_btn_text_btn_padding_right = 0x7f0700d9;

    public final static int mtrl_btn_text_size = 0x7f0700da;

    public final static int mtrl_btn_z = 0x7f0700db;

    /**
     * The mtrl_calendar_* group covers 41 values without a gap, 0xdc to 0x104 (0x104 - 0xdc + 1 =
     * 0x29). Only mtrl_calendar_day_height in this group is a blank final.
     */
    public final static int mtrl_calendar_action_height = 0x7f0700dc;

    public final static int mtrl_calendar_action_padding = 0x7f0700dd;

    public final static int mtrl_calendar_bottom_padding = 0x7f0700de;

    public final static int mtrl_calendar_content_padding = 0x7f0700df;

    public final static int mtrl_calendar_day_corner = 0x7f0700e0;

    public final static int mtrl_calendar_day_height;

    public final static int mtrl_calendar_day_horizontal_padding = 0x7f0700e2;

    public final static int mtrl_calendar_day_today_stroke = 0x7f0700e3;

    public final static int mtrl_calendar_day_vertical_padding = 0x7f0700e4;

    /**
     * Comes before mtrl_calendar_days_of_week_height because "day_" sorts below "days" ('_' is
     * 0x5F, 's' is 0x73).
     */
    public final static int mtrl_calendar_day_width = 0x7f0700e5;

    public final static int mtrl_calendar_days_of_week_height = 0x7f0700e6;

    public final static int mtrl_calendar_dialog_background_inset = 0x7f0700e7;

    public final static int mtrl_calendar_header_content_padding = 0x7f0700e8;

    public final static int mtrl_calendar_header_content_padding_fullscreen = 0x7f0700e9;

    public final static int mtrl_calendar_header_divider_thickness = 0x7f0700ea;

    public final static int mtrl_calendar_header_height = 0x7f0700eb;

    public final static int mtrl_calendar_header_height_fullscreen = 0x7f0700ec;

    public final static int mtrl_calendar_header_selection_line_height = 0x7f0700ed;

    public final static int mtrl_calendar_header_text_padding = 0x7f0700ee;

    public final static int mtrl_calendar_header_toggle_margin_bottom = 0x7f0700ef;

    public final static int mtrl_calendar_header_toggle_margin_top = 0x7f0700f0;

    public final static int mtrl_calendar_landscape_header_width = 0x7f0700f1;

    public final static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0700f2;

    public final static int mtrl_calendar_month_horizontal_padding = 0x7f0700f3;

    public final static int mtrl_calendar_month_vertical_padding = 0x7f0700f4;

    public final static int mtrl_calendar_navigation_bottom_padding = 0x7f0700f5;

    public final static int mtrl_calendar_navigation_height = 0x7f0700f6;

    public final static int mtrl_calendar_navigation_top_padding = 0x7f0700f7;

    public final static int mtrl_calendar_pre_l_text_clip_padding = 0x7f0700f8;

    public final static int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0700f9;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0700fa;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0700fb;

    public final static int mtrl_calendar_selection_text_baseline_to_top = 0x7f0700fc;

    public final static int mtrl_calendar_text_input_padding_top = 0x7f0700fd;

    public final static int mtrl_calendar_title_baseline_to_top = 0x7f0700fe;

    public final static int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0700ff;

    public final static int mtrl_calendar_year_corner = 0x7f070100;

    public final static int mtrl_calendar_year_height = 0x7f070101;

    public final static int mtrl_calendar_year_horizontal_padding = 0x7f070102;

    public final static int mtrl_calendar_year_vertical_padding = 0x7f070103;

    public final static int mtrl_calendar_year_width = 0x7f070104;

    /**
     * This field and mtrl_card_checked_icon_size are the two blank finals, 0x105 and 0x106, at the
     * start of the mtrl_card_* values.
     */
    public final static int mtrl_card_checked_icon_margin;

    public final static int mtrl_card_checked_icon_size;

    public final static int mtrl_card_corner_radius = 0x7f070107;

    public final static int mtrl_card_dragged_z = 0x7f070108;

    public final static int mtrl_card_elevation = 0x7f070109;

    public final static int mtrl_card_spacing = 0x7f07010a;

    public final static int mtrl_chip_pressed_translation_z = 0x7f07010b;

    public final static int mtrl_chip_text_size = 0x7f07010c;

    /**
     * Three of the next four fields are blank finals (0x10d, 0x10e, 0x110). The one between them,
     * mtrl_exposed_dropdown_menu_popup_vertical_offset, is inline at 0x10f.
     */
    public final static int mtrl_edittext_rectangle_top_offset;

    public final static int mtrl_exposed_dropdown_menu_popup_elevation;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07010f;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_padding;

    public final static int mtrl_extended_fab_bottom_padding = 0x7f070111;

    public final static int mtrl_extended_fab_corner_radius = 0x7f070112;

    public final static int mtrl_extended_fab_disabled_elevation = 0x7f070113;

    public final static int mtrl_extended_fab_disabled_translation_z = 0x7f070114;

    public final static int mtrl_extended_fab_elevation = 0x7f070115;

    public final static int mtrl_extended_fab_end_padding = 0x7f070116;

    public final static int mtrl_extended_fab_end_padding_icon = 0x7f070117;

    public final static int mtrl_extended_fab_icon_size = 0x7f070118;

    public final static int mtrl_extended_fab_icon_text_spacing = 0x7f070119;

    public final static int mtrl_extended_fab_min_height = 0x7f07011a;

    public final static int mtrl_extended_fab_min_width = 0x7f07011b;

    public final static int mtrl_extended_fab_start_padding = 0x7f07011c;

    public final static int mtrl_extended_fab_start_padding_icon = 0x7f07011d;

    public final static int mtrl_extended_fab_top_padding = 0x7f07011e;

    public final static int mtrl_extended_fab_translation_z_base = 0x7f07011f;

    public final static int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070120;

    public final static int mtrl_extended_fab_translation_z_pressed = 0x7f070121;

    public final static int mtrl_fab_elevation = 0x7f070122;

    /**
     * A blank final with value 0x123. The similar names mtrl_large_touch_target (0x12a) and
     * mtrl_min_touch_target_size (0x12f) are separate fields with their own values.
     */
    public final static int mtrl_fab_min_touch_target;

    public final static int mtrl_fab_translation_z_hovered_focused = 0x7f070124;

    public final static int mtrl_fab_translation_z_pressed = 0x7f070125;

    /**
     * The high_ripple alphas take 0x126 to 0x129, and the low_ripple ones take 0x12b to 0x12e.
     * Both groups use the suffixes default, focused, hovered and pressed in that order.
     * mtrl_large_touch_target sits between them at 0x12a.
     */
    public final static int mtrl_high_ripple_default_alpha = 0x7f070126;

    public final static int mtrl_high_ripple_focused_alpha = 0x7f070127;

    public final static int mtrl_high_ripple_hovered_alpha = 0x7f070128;

    public final static int mtrl_high_ripple_pressed_alpha = 0x7f070129;

    public final static int mtrl_large_touch_target = 0x7f07012a;

    public final static int mtrl_low_ripple_default_alpha = 0x7f07012b;

    public final static int mtrl_low_ripple_focused_alpha = 0x7f07012c;

    public final static int mtrl_low_ripple_hovered_alpha = 0x7f07012d;

    public final static int mtrl_low_ripple_pressed_alpha = 0x7f07012e;

    public final static int mtrl_min_touch_target_size;

    public final static int mtrl_navigation_elevation = 0x7f070130;

    public final static int mtrl_navigation_item_horizontal_padding = 0x7f070131;

    public final static int mtrl_navigation_item_icon_padding = 0x7f070132;

    public final static int mtrl_navigation_item_icon_size = 0x7f070133;

    public final static int mtrl_navigation_item_shape_horizontal_margin = 0x7f070134;

    public final static int mtrl_navigation_item_shape_vertical_margin = 0x7f070135;

    public final static int mtrl_shape_corner_size_large_component = 0x7f070136;

    public final static int mtrl_shape_corner_size_medium_component = 0x7f070137;

    /**
     * The only blank final among the three corner-size fields. Its value, 0x138, follows the
     * medium one at 0x137.
     */
    public final static int mtrl_shape_corner_size_small_component;

    public final static int mtrl_slider_halo_radius = 0x7f070139;

    public final static int mtrl_slider_label_padding;

    public final static int mtrl_slider_label_radius = 0x7f07013b;

    public final static int mtrl_slider_label_square_side = 0x7f07013c;

    public final static int mtrl_slider_thumb_elevation = 0x7f07013d;

    public final static int mtrl_slider_thumb_radius = 0x7f07013e;

    public final static int mtrl_slider_track_height = 0x7f07013f;

    /**
     * This field and the next two are blank finals that continue the slider values with 0x140,
     * 0x141 and 0x142.
     */
    public final static int mtrl_slider_track_side_padding;

    public final static int mtrl_slider_track_top;

    public final static int mtrl_slider_widget_height;

    public final static int mtrl_snackbar_action_text_color_alpha = 0x7f070143;

    public final static int mtrl_snackbar_background_corner_radius;

    public final static int mtrl_snackbar_background_overlay_color_alpha = 0x7f070145;

    public final static int mtrl_snackbar_margin = 0x7f070146;

    public final static int mtrl_switch_thumb_elevation;

    public final static int mtrl_textinput_box_corner_radius_medium = 0x7f070148;

    public final static int mtrl_textinput_box_corner_radius_small = 0x7f070149;

    /**
     * The four fields from here through mtrl_textinput_counter_margin_start are blank finals,
     * 0x14a to 0x14d. The radius fields above and the icon margins below are inline.
     */
    public final static int mtrl_textinput_box_label_cutout_padding;

    public final static int mtrl_textinput_box_stroke_width_default;

    public final static int mtrl_textinput_box_stroke_width_focused;

    public final static int mtrl_textinput_counter_margin_start;

    public final static int mtrl_textinput_end_icon_margin_start = 0x7f07014e;

    public final static int mtrl_textinput_outline_box_expanded_padding = 0x7f07014f;

    public final static int mtrl_textinput_start_icon_margin_end = 0x7f070150;

    public final static int mtrl_toolbar_default_height = 0x7f070151;

    /**
     * This is the last blank final, 0x152. The static block assigns it last, which matches its
     * place in the list.
     */
    public final static int mtrl_tooltip_arrowSize;

    public final static int mtrl_tooltip_cornerSize = 0x7f070153;

    public final static int mtrl_tooltip_minHeight = 0x7f070154;

    public final static int mtrl_tooltip_minWidth = 0x7f070155;

    public final static int mtrl_tooltip_padding = 0x7f070156;

    public final static int mtrl_transition_shared_axis_slide_distance = 0x7f070157;

    /**
     * The notification_* fields fill 0x158 to 0x166 one after another. Their last value ends the
     * third gap-free run.
     */
    public final static int notification_action_icon_size = 0x7f070158;

    public final static int notification_action_text_size = 0x7f070159;

    public final static int notification_big_circle_margin = 0x7f07015a;

    public final static int notification_content_margin_start = 0x7f07015b;

    public final static int notification_large_icon_height = 0x7f07015c;

    public final static int notification_large_icon_width = 0x7f07015d;

    public final static int notification_main_column_padding_top = 0x7f07015e;

    public final static int notification_media_narrow_margin = 0x7f07015f;

    public final static int notification_right_icon_size = 0x7f070160;

    public final static int notification_right_side_padding_top = 0x7f070161;

    public final static int notification_small_icon_background_padding = 0x7f070162;

    public final static int notification_small_icon_size_as_large = 0x7f070163;

    public final static int notification_subtext_size = 0x7f070164;

    public final static int notification_top_pad = 0x7f070165;

    public final static int notification_top_pad_large_text = 0x7f070166;

    /**
     * The sequence skips six values, 0x167 to 0x16c, before this field's 0x16d.
     */
    public final static int test_mtrl_calendar_day_cornerSize = 0x7f07016d;

    /**
     * One value, 0x16e, is skipped here. A last run of 8 values follows, 0x16f to 0x176.
     */
    public final static int tooltip_corner_radius = 0x7f07016f;

    public final static int tooltip_horizontal_padding = 0x7f070170;

    public final static int tooltip_margin = 0x7f070171;

    public final static int tooltip_precise_anchor_extra_offset = 0x7f070172;

    public final static int tooltip_precise_anchor_threshold = 0x7f070173;

    public final static int tooltip_vertical_padding = 0x7f070174;

    public final static int tooltip_y_offset_non_touch = 0x7f070175;

    /**
     * This is the highest value in the class. An entry added after it in character-code order
     * would follow 0x7f070176.
     */
    public final static int tooltip_y_offset_touch = 0x7f070176;

    static {
        // Assigns all 46 blank finals, in the order they are declared. javac rejects the class if
        // any of them is left unassigned here or assigned twice. The block runs once, when the
        // class is initialized, so a read of any of these fields sees the assigned value and not
        // the default zero.
        design_appbar_elevation = 0x7f070062;
        design_bottom_navigation_active_item_max_width = 0x7f070063;
        design_bottom_navigation_active_item_min_width = 0x7f070064;
        design_bottom_navigation_height = 0x7f070067;
        design_bottom_navigation_icon_size = 0x7f070068;
        design_bottom_navigation_item_max_width = 0x7f070069;
        design_bottom_navigation_item_min_width = 0x7f07006a;
        design_bottom_navigation_margin = 0x7f07006b;
        design_bottom_navigation_shadow_height = 0x7f07006c;
        design_bottom_sheet_peek_height_min = 0x7f070070;
        design_fab_size_mini = 0x7f070074;
        design_fab_size_normal = 0x7f070075;
        design_navigation_icon_size = 0x7f07007a;
        design_navigation_separator_vertical_padding = 0x7f07007f;
        design_snackbar_padding_vertical = 0x7f070088;
        design_snackbar_padding_vertical_2lines = 0x7f070089;
        design_tab_scrollable_min_width = 0x7f07008c;
        design_tab_text_size_2line = 0x7f07008e;
        design_textinput_caption_translate_y = 0x7f07008f;
        // The design_ assignments above end at 0x7f07008f, and the mtrl_ ones start here at
        // 0x7f0700ba. The two sets do not overlap, and both keep the order of the declarations.
        mtrl_badge_horizontal_edge_offset = 0x7f0700ba;
        mtrl_badge_long_text_horizontal_padding = 0x7f0700bb;
        mtrl_badge_radius = 0x7f0700bc;
        mtrl_badge_text_horizontal_edge_offset = 0x7f0700bd;
        mtrl_badge_with_text_radius = 0x7f0700bf;
        mtrl_bottomappbar_fabOffsetEndMode = 0x7f0700c0;
        mtrl_bottomappbar_fab_bottom_margin = 0x7f0700c1;
        // 0xe1 lies between the inline mtrl_calendar_day_corner (0xe0) and
        // mtrl_calendar_day_horizontal_padding (0xe2), so this field's value continues the
        // calendar run with no gap.
        mtrl_calendar_day_height = 0x7f0700e1;
        mtrl_card_checked_icon_margin = 0x7f070105;
        mtrl_card_checked_icon_size = 0x7f070106;
        mtrl_edittext_rectangle_top_offset = 0x7f07010d;
        mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07010e;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070110;
        // The next two lines hold 0x123 and 0x12f. Between them the inline fields use eleven
        // values, 0x124 through 0x12e.
        mtrl_fab_min_touch_target = 0x7f070123;
        mtrl_min_touch_target_size = 0x7f07012f;
        mtrl_shape_corner_size_small_component = 0x7f070138;
        mtrl_slider_label_padding = 0x7f07013a;
        mtrl_slider_track_side_padding = 0x7f070140;
        mtrl_slider_track_top = 0x7f070141;
        mtrl_slider_widget_height = 0x7f070142;
        mtrl_snackbar_background_corner_radius = 0x7f070144;
        mtrl_switch_thumb_elevation = 0x7f070147;
        mtrl_textinput_box_label_cutout_padding = 0x7f07014a;
        mtrl_textinput_box_stroke_width_default = 0x7f07014b;
        mtrl_textinput_box_stroke_width_focused = 0x7f07014c;
        mtrl_textinput_counter_margin_start = 0x7f07014d;
        // Matches the declaration of mtrl_tooltip_arrowSize, just before the inline
        // mtrl_tooltip_cornerSize at 0x153. This completes the 46 assignments.
        mtrl_tooltip_arrowSize = 0x7f070152;
    }
}

/*
 * Holds only compile-time int constants that give each named string entry a fixed numeric
 * identifier. It has no methods, no instance state and no required call order, so other code just
 * reads the fields. Because each field is a static final int set from a literal, the Java compiler
 * copies its value into every class that uses it. If a number here changes, every user must be
 * recompiled or it keeps the old value. The values rise strictly from top to bottom but are not
 * contiguous, so a name's number cannot be worked out from a neighbour's number.
 */
package app.resources;

/**
 * String 资源 ID
 */
public final class StringIds {
    
    /**
     * The first run is contiguous, from 2131755127 to 2131755165, one per line. For example,
     * abc_action_bar_up_description is abc_action_bar_home_description plus one. That step holds
     * only inside this run and must not be used to reach the next block.
     */
    public static final int abc_action_bar_home_description = 2131755127;
    public static final int abc_action_bar_up_description = 2131755128;
    public static final int abc_action_menu_overflow_description = 2131755129;
    public static final int abc_action_mode_done = 2131755130;
    public static final int abc_activity_chooser_view_see_all = 2131755131;
    public static final int abc_activitychooserview_choose_application = 2131755132;
    public static final int abc_capital_off = 2131755133;
    public static final int abc_capital_on = 2131755134;
    public static final int abc_font_family_body_1_material = 2131755135;
    public static final int abc_font_family_body_2_material = 2131755136;
    public static final int abc_font_family_button_material = 2131755137;
    public static final int abc_font_family_caption_material = 2131755138;
    public static final int abc_font_family_display_1_material = 2131755139;
    public static final int abc_font_family_display_2_material = 2131755140;
    public static final int abc_font_family_display_3_material = 2131755141;
    public static final int abc_font_family_display_4_material = 2131755142;
    public static final int abc_font_family_headline_material = 2131755143;
    public static final int abc_font_family_menu_material = 2131755144;
    public static final int abc_font_family_subhead_material = 2131755145;
    public static final int abc_font_family_title_material = 2131755146;
    public static final int abc_menu_alt_shortcut_label = 2131755147;
    public static final int abc_menu_ctrl_shortcut_label = 2131755148;
    public static final int abc_menu_delete_shortcut_label = 2131755149;
    public static final int abc_menu_enter_shortcut_label = 2131755150;
    public static final int abc_menu_function_shortcut_label = 2131755151;
    public static final int abc_menu_meta_shortcut_label = 2131755152;
    public static final int abc_menu_shift_shortcut_label = 2131755153;
    public static final int abc_menu_space_shortcut_label = 2131755154;
    public static final int abc_menu_sym_shortcut_label = 2131755155;
    public static final int abc_prepend_shortcut_label = 2131755156;
    public static final int abc_search_hint = 2131755157;
    public static final int abc_searchview_description_clear = 2131755158;
    public static final int abc_searchview_description_query = 2131755159;
    public static final int abc_searchview_description_search = 2131755160;
    public static final int abc_searchview_description_submit = 2131755161;
    public static final int abc_searchview_description_voice = 2131755162;
    public static final int abc_shareactionprovider_share_with = 2131755163;
    public static final int abc_shareactionprovider_share_with_application = 2131755164;
    public static final int abc_toolbar_collapse_description = 2131755165;
    /**
     * The sequence skips 2131755166 here: 2131755165 is followed by 2131755167. Adding one to
     * abc_toolbar_collapse_description therefore yields no constant in this class.
     */
    public static final int action_sign_in = 2131755167;
    public static final int action_sign_in_short = 2131755168;
    /**
     * This jumps 13 past action_sign_in_short (2131755168 to 2131755181). The skipped values match
     * no constant here.
     */
    public static final int app_name = 2131755181;
    public static final int appbar_scrolling_view_behavior = 2131755186;
    public static final int bottom_sheet_behavior = 2131755205;
    public static final int character_counter_content_description = 2131755227;
    public static final int character_counter_pattern = 2131755228;
    /**
     * These three error entries are consecutive (2131755302 to 2131755304). Code that picks among
     * them should still name the field rather than add an offset, because other groups here have
     * gaps.
     */
    public static final int error_invalid_graphic_code = 2131755302;
    public static final int error_invalid_phone = 2131755303;
    public static final int error_invalid_sms_code = 2131755304;
    /**
     * The next 32 fields form one unbroken run from 2131755310 to 2131755341. This is the longest
     * contiguous block in the class.
     */
    public static final int exo_controls_fastforward_description = 2131755310;
    public static final int exo_controls_fullscreen_description = 2131755311;
    public static final int exo_controls_next_description = 2131755312;
    public static final int exo_controls_pause_description = 2131755313;
    public static final int exo_controls_play_description = 2131755314;
    public static final int exo_controls_previous_description = 2131755315;
    public static final int exo_controls_repeat_all_description = 2131755316;
    public static final int exo_controls_repeat_off_description = 2131755317;
    public static final int exo_controls_repeat_one_description = 2131755318;
    public static final int exo_controls_rewind_description = 2131755319;
    public static final int exo_controls_shuffle_description = 2131755320;
    public static final int exo_controls_stop_description = 2131755321;
    public static final int exo_download_completed = 2131755322;
    public static final int exo_download_description = 2131755323;
    public static final int exo_download_downloading = 2131755324;
    public static final int exo_download_failed = 2131755325;
    public static final int exo_download_notification_channel_name = 2131755326;
    public static final int exo_download_removing = 2131755327;
    public static final int exo_item_list = 2131755328;
    public static final int exo_track_bitrate = 2131755329;
    public static final int exo_track_mono = 2131755330;
    public static final int exo_track_resolution = 2131755331;
    public static final int exo_track_selection_auto = 2131755332;
    public static final int exo_track_selection_none = 2131755333;
    public static final int exo_track_selection_title_audio = 2131755334;
    public static final int exo_track_selection_title_text = 2131755335;
    public static final int exo_track_selection_title_video = 2131755336;
    public static final int exo_track_stereo = 2131755337;
    public static final int exo_track_surround = 2131755338;
    public static final int exo_track_surround_5_point_1 = 2131755339;
    public static final int exo_track_surround_7_point_1 = 2131755340;
    public static final int exo_track_unknown = 2131755341;
    public static final int fab_transformation_scrim_behavior = 2131755343;
    public static final int fab_transformation_sheet_behavior = 2131755344;
    /**
     * The tip and prompt entries are far apart: 2131755353, 2131755474, 2131755549 and 2131755558.
     * Only the field names tie them together.
     */
    public static final int graphic_code_tip = 2131755353;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755371;
    public static final int mtrl_chip_close_icon_content_description = 2131755429;
    public static final int password_toggle_content_description = 2131755452;
    /**
     * These four path_password entries are consecutive, 2131755453 to 2131755456.
     */
    public static final int path_password_eye = 2131755453;
    public static final int path_password_eye_mask_strike_through = 2131755454;
    public static final int path_password_eye_mask_visible = 2131755455;
    public static final int path_password_strike_through = 2131755456;
    public static final int prompt_phone = 2131755474;
    public static final int register_btn = 2131755489;
    public static final int search_menu_title = 2131755542;
    public static final int send_sms_code_tip = 2131755549;
    public static final int sms_code_tip = 2131755558;
    public static final int status_bar_notification_info_overflow = 2131755560;
    /**
     * This is the last and largest value, 2131755587. Any int below 2131755127 or above 2131755587
     * matches none of these constants.
     */
    public static final int title_activity_ku_gou_login = 2131755587;

}

/*
 * Holds only compile-time int constants that give each named view entry a fixed numeric
 * identifier, with no methods or state to coordinate. Since every field is a static final int set
 * from a literal, compiled users hold copies of the numbers, and editing a value here takes effect
 * only after they are recompiled. The same property lets these fields serve as case labels in a
 * Java switch on an int id. The values rise strictly down the list but have many gaps, so ids must
 * be read by field name, never computed from another id. All values here (2131296263 to
 * 2131297737) lie below every value in StringIds (from 2131755127 up), so no view constant equals
 * a string constant. A bare int, however, does not record which class it came from.
 */
package app.resources;

/**
 * View ID
 */
public final class ViewIds {
    
    /**
     * This is the smallest value in the class, 2131296263. The first block counts up by one
     * through action_mode_close_button (2131296279).
     */
    public static final int action0 = 2131296263;
    public static final int action_bar = 2131296264;
    public static final int action_bar_activity_content = 2131296265;
    public static final int action_bar_container = 2131296266;
    public static final int action_bar_root = 2131296267;
    public static final int action_bar_spinner = 2131296268;
    public static final int action_bar_subtitle = 2131296269;
    public static final int action_bar_title = 2131296270;
    public static final int action_container = 2131296271;
    public static final int action_context_bar = 2131296272;
    public static final int action_divider = 2131296273;
    public static final int action_image = 2131296274;
    public static final int action_menu_divider = 2131296275;
    public static final int action_menu_presenter = 2131296276;
    public static final int action_mode_bar = 2131296277;
    public static final int action_mode_bar_stub = 2131296278;
    public static final int action_mode_close_button = 2131296279;
    /**
     * The value 2131296280 is skipped: action_text is 2131296281, one past the expected successor
     * of action_mode_close_button.
     */
    public static final int action_text = 2131296281;
    public static final int actions = 2131296282;
    public static final int activity_chooser_view_content = 2131296283;
    public static final int add = 2131296285;
    public static final int alertTitle = 2131296288;
    public static final int always = 2131296290;
    public static final int async = 2131296292;
    public static final int auto = 2131296295;
    public static final int blocking = 2131296304;
    public static final int bottom = 2131296305;
    /**
     * This is the largest jump near the top, 246 values, from bottom (2131296305) to buttonPanel
     * (2131296551). Loops or range checks over these ids cannot assume a dense range.
     */
    public static final int buttonPanel = 2131296551;
    public static final int cancel_action = 2131296552;
    public static final int center = 2131296590;
    public static final int checkbox = 2131296594;
    public static final int chronometer = 2131296596;
    public static final int container = 2131296604;
    public static final int content = 2131296605;
    public static final int contentPanel = 2131296606;
    public static final int coordinator = 2131296611;
    public static final int custom = 2131296615;
    public static final int customPanel = 2131296616;
    public static final int decor_content_parent = 2131296621;
    public static final int default_activity_button = 2131296622;
    public static final int design_bottom_sheet = 2131296624;
    public static final int design_menu_item_action_area = 2131296625;
    public static final int design_menu_item_action_area_stub = 2131296626;
    public static final int design_menu_item_text = 2131296627;
    public static final int design_navigation_view = 2131296628;
    public static final int edit_query = 2131296640;
    public static final int end = 2131296641;
    public static final int end_padder = 2131296642;
    /**
     * These 21 exo fields form one contiguous run, 2131296714 to 2131296734. Code that looks them
     * up in bulk can rely on adjacency only within this run.
     */
    public static final int exo_artwork = 2131296714;
    public static final int exo_buffering = 2131296715;
    public static final int exo_content_frame = 2131296716;
    public static final int exo_controller = 2131296717;
    public static final int exo_controller_placeholder = 2131296718;
    public static final int exo_duration = 2131296719;
    public static final int exo_error_message = 2131296720;
    public static final int exo_ffwd = 2131296721;
    public static final int exo_next = 2131296722;
    public static final int exo_overlay = 2131296723;
    public static final int exo_pause = 2131296724;
    public static final int exo_play = 2131296725;
    public static final int exo_position = 2131296726;
    public static final int exo_prev = 2131296727;
    public static final int exo_progress = 2131296728;
    public static final int exo_repeat_toggle = 2131296729;
    public static final int exo_rew = 2131296730;
    public static final int exo_shuffle = 2131296731;
    public static final int exo_shutter = 2131296732;
    public static final int exo_subtitles = 2131296733;
    public static final int exo_track_selection_view = 2131296734;
    public static final int expand_activities_button = 2131296735;
    public static final int expanded_menu = 2131296736;
    public static final int fill = 2131296738;
    public static final int filled = 2131296741;
    public static final int fit = 2131296742;
    public static final int fixed = 2131296743;
    public static final int fixed_height = 2131296744;
    public static final int fixed_width = 2131296745;
    public static final int forever = 2131296749;
    public static final int ghost_view = 2131296804;
    public static final int group_divider = 2131296805;
    public static final int home = 2131296819;
    public static final int icon = 2131296871;
    public static final int icon_group = 2131296872;
    public static final int image = 2131296876;
    public static final int info = 2131296877;
    public static final int italic = 2131296878;
    public static final int item_touch_helper_previous_elevation = 2131296879;
    /**
     * The two login constants here are adjacent, 2131296993 and 2131296994, and sit apart from
     * login_form further down. Each must be referenced by its own name.
     */
    public static final int kugou_login = 2131296993;
    public static final int kugou_login_form = 2131296994;
    public static final int labeled = 2131296996;
    public static final int largeLabel = 2131296997;
    public static final int left = 2131296999;
    public static final int line1 = 2131297002;
    public static final int line3 = 2131297004;
    public static final int listMode = 2131297008;
    public static final int list_item = 2131297009;
    /**
     * login_form (2131297091) and login_progress (2131297092) are consecutive but unrelated in
     * value to the login pair at 2131296993. Similar names do not imply nearby numbers.
     */
    public static final int login_form = 2131297091;
    public static final int login_progress = 2131297092;
    public static final int masked = 2131297116;
    public static final int media_actions = 2131297117;
    public static final int message = 2131297118;
    public static final int mini = 2131297120;
    public static final int mtrl_child_content_container = 2131297123;
    public static final int mtrl_internal_children_alpha_tag = 2131297124;
    public static final int multiply = 2131297125;
    public static final int navigation_header_container = 2131297129;
    public static final int never = 2131297131;
    public static final int none = 2131297132;
    public static final int normal = 2131297133;
    public static final int notification_background = 2131297139;
    public static final int notification_main_column = 2131297140;
    public static final int notification_main_column_container = 2131297141;
    public static final int outline = 2131297151;
    public static final int parallax = 2131297154;
    public static final int parentPanel = 2131297156;
    public static final int parent_matrix = 2131297157;
    /**
     * The phone, request button and sms fields used alongside each other are spread out:
     * 2131297162, 2131297213, 2131297368 and 2131297369. Only sms_code and sms_countdown are
     * adjacent.
     */
    public static final int phone = 2131297162;
    public static final int pin = 2131297163;
    public static final int progress_circular = 2131297168;
    public static final int progress_horizontal = 2131297169;
    public static final int radio = 2131297184;
    public static final int req_sms_btn = 2131297213;
    public static final int right = 2131297222;
    public static final int right_icon = 2131297224;
    public static final int right_side = 2131297226;
    public static final int save_image_matrix = 2131297331;
    public static final int save_non_transition_alpha = 2131297332;
    public static final int save_scale_type = 2131297333;
    public static final int screen = 2131297338;
    public static final int scrollIndicatorDown = 2131297340;
    public static final int scrollIndicatorUp = 2131297341;
    public static final int scrollView = 2131297342;
    public static final int scrollable = 2131297344;
    /**
     * Ten search fields run unbroken from 2131297345 to 2131297354. select_dialog_listview then
     * skips 2131297355.
     */
    public static final int search_badge = 2131297345;
    public static final int search_bar = 2131297346;
    public static final int search_button = 2131297347;
    public static final int search_close_btn = 2131297348;
    public static final int search_edit_frame = 2131297349;
    public static final int search_go_btn = 2131297350;
    public static final int search_mag_icon = 2131297351;
    public static final int search_plate = 2131297352;
    public static final int search_src_text = 2131297353;
    public static final int search_voice_btn = 2131297354;
    public static final int select_dialog_listview = 2131297356;
    public static final int selected = 2131297357;
    public static final int shortcut = 2131297358;
    public static final int smallLabel = 2131297365;
    public static final int sms_code = 2131297368;
    public static final int sms_countdown = 2131297369;
    public static final int snackbar_action = 2131297370;
    public static final int snackbar_text = 2131297371;
    public static final int spacer = 2131297387;
    public static final int spherical_view = 2131297388;
    public static final int split_action_bar = 2131297389;
    public static final int src_atop = 2131297392;
    public static final int src_in = 2131297393;
    public static final int src_over = 2131297394;
    public static final int start = 2131297395;
    public static final int status_bar_latest_event_content = 2131297397;
    public static final int stretch = 2131297398;
    public static final int submenuarrow = 2131297399;
    public static final int submit_area = 2131297400;
    public static final int surface_view = 2131297401;
    public static final int tabMode = 2131297412;
    /**
     * The three tag fields are consecutive, 2131297413 to 2131297415. text follows after a gap of
     * two at 2131297418.
     */
    public static final int tag_transition_group = 2131297413;
    public static final int tag_unhandled_key_event_manager = 2131297414;
    public static final int tag_unhandled_key_listeners = 2131297415;
    public static final int text = 2131297418;
    public static final int text2 = 2131297420;
    public static final int textSpacerNoButtons = 2131297422;
    public static final int textSpacerNoTitle = 2131297423;
    public static final int text_input_password_toggle = 2131297426;
    public static final int textinput_counter = 2131297427;
    public static final int textinput_error = 2131297428;
    public static final int textinput_helper_text = 2131297429;
    public static final int texture_view = 2131297430;
    public static final int time = 2131297434;
    public static final int title = 2131297437;
    public static final int titleDividerNoCustom = 2131297438;
    public static final int title_template = 2131297439;
    public static final int top = 2131297440;
    public static final int topPanel = 2131297442;
    public static final int touch_outside = 2131297444;
    /**
     * The five transition fields run from 2131297445 to 2131297449, one apart each.
     */
    public static final int transition_current_scene = 2131297445;
    public static final int transition_layout_save = 2131297446;
    public static final int transition_position = 2131297447;
    public static final int transition_scene_layoutid_cache = 2131297448;
    public static final int transition_transform = 2131297449;
    /**
     * This jumps 243 values, from transition_transform (2131297449) to uniform (2131297692). It is
     * the widest gap in the lower half of the list.
     */
    public static final int uniform = 2131297692;
    public static final int unlabeled = 2131297693;
    public static final int up = 2131297694;
    public static final int view_offset_helper = 2131297724;
    public static final int visible = 2131297726;
    public static final int when_playing = 2131297731;
    public static final int wrap_content = 2131297734;
    /**
     * This is the last and largest value, 2131297737. Any int outside 2131296263 to 2131297737
     * matches no field in this class.
     */
    public static final int zoom = 2131297737;
    
}

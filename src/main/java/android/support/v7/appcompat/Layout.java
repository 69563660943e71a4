/*
 * Holds a fixed table of named int identifiers for layouts, gathered in one final class whose only
 * members are public static final int fields. Each name maps to a distinct value. The values start
 * at 2130903040 and rise by exactly one per field in the order listed, and the names run in
 * alphabetical order, so a value's distance from the first one gives the entry's position. Nothing
 * is computed at run time, there is no shared mutable state and no call order is needed; readers
 * simply refer to a field by name.
 */
package android.support.v7.appcompat;

/**
 * Declared final and holding only static fields, so it is never subclassed and there is no
 * instance state to set up before use.
 */
public final class Layout
{
    /**
     * Base value of the sequence; every later field equals this plus its zero-based position in
     * the list. Because each field is a static final int with a constant initializer, Java inlines
     * its value into any class that reads it, so changing a number here only reaches callers after
     * they are recompiled as well.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_alert_dialog_title_material = 2130903051;
    public static final int abc_dialog_title_material = 2130903052;
    public static final int abc_expanded_menu_layout = 2130903053;
    public static final int abc_list_menu_item_checkbox = 2130903054;
    public static final int abc_list_menu_item_icon = 2130903055;
    public static final int abc_list_menu_item_layout = 2130903056;
    public static final int abc_list_menu_item_radio = 2130903057;
    public static final int abc_popup_menu_header_item_layout = 2130903058;
    public static final int abc_popup_menu_item_layout = 2130903059;
    public static final int abc_screen_content_include = 2130903060;
    public static final int abc_screen_simple = 2130903061;
    public static final int abc_screen_simple_overlay_action_mode = 2130903062;
    public static final int abc_screen_toolbar = 2130903063;
    public static final int abc_search_dropdown_item_icons_2line = 2130903064;
    public static final int abc_search_view = 2130903065;
    public static final int abc_select_dialog_material = 2130903066;
    /**
     * First entry after the abc_ prefixed block: 27 such fields come before it, so its value is
     * 2130903040 plus 27, which gives 2130903067.
     */
    public static final int about_vpn = 2130903067;
    public static final int account_layout = 2130903068;
    public static final int activity_splash = 2130903069;
    public static final int add_proxy = 2130903070;
    public static final int add_shortcut = 2130903071;
    public static final int alert_dialog = 2130903072;
    public static final int attachment_receiver = 2130903073;
    public static final int bmb = 2130903074;
    public static final int bmb_ham_button = 2130903075;
    public static final int bmb_simple_circle_button = 2130903076;
    public static final int bmb_text_inside_circle_button = 2130903077;
    public static final int bmb_text_outside_circle_button = 2130903078;
    public static final int category_item = 2130903079;
    public static final int cert_warn = 2130903080;
    public static final int chart_sample = 2130903081;
    public static final int chooser = 2130903082;
    public static final int cr_dialog = 2130903083;
    public static final int create_shortcut_dialog = 2130903084;
    public static final int custom_storage_list = 2130903085;
    /**
     * Start of the design_ prefixed group, at offset 46 from the base (2130903086 minus
     * 2130903040), which matches the 46 fields listed above it.
     */
    public static final int design_bottom_navigation_item = 2130903086;
    public static final int design_bottom_sheet_dialog = 2130903087;
    public static final int design_layout_snackbar = 2130903088;
    public static final int design_layout_snackbar_include = 2130903089;
    public static final int design_layout_tab_icon = 2130903090;
    public static final int design_layout_tab_text = 2130903091;
    public static final int design_menu_item_action_area = 2130903092;
    public static final int design_navigation_item = 2130903093;
    public static final int design_navigation_item_header = 2130903094;
    public static final int design_navigation_item_separator = 2130903095;
    public static final int design_navigation_item_subheader = 2130903096;
    public static final int design_navigation_menu = 2130903097;
    public static final int design_navigation_menu_item = 2130903098;
    public static final int design_text_input_password_icon = 2130903099;
    public static final int export_config = 2130903100;
    public static final int file_dialog_main = 2130903101;
    public static final int file_dialog_row = 2130903102;
    public static final int form = 2130903103;
    public static final int import_profile = 2130903104;
    public static final int import_server_item = 2130903105;
    public static final int layout_new_folder_iv = 2130903106;
    public static final int list_text = 2130903107;
    public static final int log = 2130903108;
    public static final int log_item = 2130903109;
    public static final int main = 2130903110;
    public static final int matss_home = 2130903111;
    /**
     * Worked example: offset 72 from the base gives 2130903112 here, and the notification_ names
     * that follow continue the run without gaps up to 2130903126.
     */
    public static final int notification_action = 2130903112;
    public static final int notification_action_tombstone = 2130903113;
    public static final int notification_media_action = 2130903114;
    public static final int notification_media_cancel_action = 2130903115;
    public static final int notification_template_big_media = 2130903116;
    public static final int notification_template_big_media_custom = 2130903117;
    public static final int notification_template_big_media_narrow = 2130903118;
    public static final int notification_template_big_media_narrow_custom = 2130903119;
    public static final int notification_template_custom_big = 2130903120;
    public static final int notification_template_icon_group = 2130903121;
    public static final int notification_template_lines_media = 2130903122;
    public static final int notification_template_media = 2130903123;
    public static final int notification_template_media_custom = 2130903124;
    public static final int notification_template_part_chronometer = 2130903125;
    public static final int notification_template_part_time = 2130903126;
    public static final int ovpnlog = 2130903127;
    public static final int paygen_auto = 2130903128;
    public static final int payload_generator = 2130903129;
    public static final int progressview = 2130903130;
    public static final int promo_item = 2130903131;
    public static final int proxy_creds = 2130903132;
    public static final int rename_profile_dialog = 2130903133;
    public static final int row_custom_paths = 2130903134;
    public static final int row_paths = 2130903135;
    public static final int row_storage = 2130903136;
    public static final int select_dialog_item_material = 2130903137;
    public static final int select_dialog_multichoice_material = 2130903138;
    public static final int select_dialog_singlechoice_material = 2130903139;
    public static final int settings = 2130903140;
    public static final int spinner_item = 2130903141;
    public static final int stats = 2130903142;
    public static final int storage_list = 2130903143;
    public static final int support_simple_spinner_dropdown_item = 2130903144;
    /**
     * Last field, the 106th, so the run spans 2130903040 through 2130903145 inclusive. Adding a
     * name anywhere but the end while keeping both the alphabetical and the consecutive orders
     * would shift every later value by one.
     */
    public static final int tooltip = 2130903145;
}

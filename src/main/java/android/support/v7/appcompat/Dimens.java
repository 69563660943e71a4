/*
 * Declares 193 int constants whose values cover every integer from 2131230720 to 2131230912
 * exactly once, so no two names share a number and each number in that span maps back to a single
 * name. The names fall into prefix groups, and each group mostly holds its own run of consecutive
 * values, which the comments below trace. The class has no methods and no mutable state, and its
 * only use is to be read by field name.
 */
package android.support.v7.appcompat;

/**
 * Holds only public static final int fields with constant initializers, so each one is a
 * compile-time constant. Classes compiled against this one copy the number into their own bytecode
 * rather than reading the field at run time. A changed value therefore takes effect only in code
 * that is recompiled with it. Because they are constants, the fields can also serve as switch case
 * labels.
 */
public final class Dimens {
    /**
     * Fields are listed alphabetically by name, not by value. This one is 2131230829, while the
     * one two lines below is 2131230818. Position in the list says nothing about the number, so
     * look each value up by name.
     */
    public static final int abc_action_bar_content_inset_material = 2131230829;
    /**
     * One above the field before it; the abc_ fields as a whole fill 2131230817 to 2131230890, 74
     * values for 74 fields, with none missing.
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131230830;
    /**
     * This value is lower than both fields above it, which shows again that order follows the
     * names, not the numbers.
     */
    public static final int abc_action_bar_default_height_material = 2131230818;
    /**
     * From here the values climb by one in name order, 2131230831 and 2131230832, then skip
     * 2131230833, which belongs to abc_switch_padding further down.
     */
    public static final int abc_action_bar_default_padding_end_material = 2131230831;
    public static final int abc_action_bar_default_padding_start_material = 2131230832;
    public static final int abc_action_bar_elevation_material = 2131230834;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230835;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230836;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230837;
    /**
     * Like the other values from 2131230817 to 2131230828, this one is out of name order:
     * 2131230819 falls between 2131230837 above and 2131230838 below.
     */
    public static final int abc_action_bar_progress_bar_size = 2131230819;
    public static final int abc_action_bar_stacked_max_height = 2131230838;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230839;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230840;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230841;
    public static final int abc_action_button_min_height_material = 2131230842;
    public static final int abc_action_button_min_width_material = 2131230843;
    public static final int abc_action_button_min_width_overflow_material = 2131230844;
    /**
     * Holds 2131230817, the lowest abc_ value, even though its name sorts after all the
     * abc_action_ names.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131230817;
    public static final int abc_button_inset_horizontal_material = 2131230845;
    public static final int abc_button_inset_vertical_material = 2131230846;
    public static final int abc_button_padding_horizontal_material = 2131230847;
    public static final int abc_button_padding_vertical_material = 2131230848;
    public static final int abc_cascading_menus_min_smallest_width = 2131230849;
    /**
     * Takes 2131230822; with the abc_dialog_fixed_ and abc_dialog_min_width_ fields further on, it
     * continues the low run up to 2131230828.
     */
    public static final int abc_config_prefDialogWidth = 2131230822;
    public static final int abc_control_corner_material = 2131230850;
    public static final int abc_control_inset_material = 2131230851;
    public static final int abc_control_padding_material = 2131230852;
    /**
     * The four abc_dialog_fixed_ fields take 2131230823 to 2131230826 in name order, and then the
     * next two lines jump back up to 2131230853 and 2131230854.
     */
    public static final int abc_dialog_fixed_height_major = 2131230823;
    public static final int abc_dialog_fixed_height_minor = 2131230824;
    public static final int abc_dialog_fixed_width_major = 2131230825;
    public static final int abc_dialog_fixed_width_minor = 2131230826;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230853;
    public static final int abc_dialog_list_padding_top_no_title = 2131230854;
    /**
     * Returns to the low run with 2131230827 and 2131230828; the line after them picks up the main
     * run again at 2131230855.
     */
    public static final int abc_dialog_min_width_major = 2131230827;
    public static final int abc_dialog_min_width_minor = 2131230828;
    public static final int abc_dialog_padding_material = 2131230855;
    public static final int abc_dialog_padding_top_material = 2131230856;
    public static final int abc_dialog_title_divider_material = 2131230857;
    /**
     * This pair holds 2131230858 and 2131230859. The disabled_alpha_material_ fields without the
     * abc_ prefix are separate constants holding 2131230891 and 2131230892, so the two pairs
     * cannot be swapped for each other.
     */
    public static final int abc_disabled_alpha_material_dark = 2131230858;
    public static final int abc_disabled_alpha_material_light = 2131230859;
    public static final int abc_dropdownitem_icon_width = 2131230860;
    public static final int abc_dropdownitem_text_padding_left = 2131230861;
    public static final int abc_dropdownitem_text_padding_right = 2131230862;
    public static final int abc_edit_text_inset_bottom_material = 2131230863;
    public static final int abc_edit_text_inset_horizontal_material = 2131230864;
    public static final int abc_edit_text_inset_top_material = 2131230865;
    public static final int abc_floating_window_z = 2131230866;
    public static final int abc_list_item_padding_horizontal_material = 2131230867;
    public static final int abc_panel_menu_list_width = 2131230868;
    public static final int abc_progress_bar_height_material = 2131230869;
    public static final int abc_search_view_preferred_height = 2131230870;
    public static final int abc_search_view_preferred_width = 2131230871;
    public static final int abc_seekbar_track_background_height_material = 2131230872;
    public static final int abc_seekbar_track_progress_height_material = 2131230873;
    public static final int abc_select_dialog_padding_start_material = 2131230874;
    /**
     * Holds 2131230833, the value skipped between abc_action_bar_default_padding_start_material
     * and abc_action_bar_elevation_material, so it sits apart from its neighbours 2131230874 and
     * 2131230875.
     */
    public static final int abc_switch_padding = 2131230833;
    public static final int abc_text_size_body_1_material = 2131230875;
    public static final int abc_text_size_body_2_material = 2131230876;
    public static final int abc_text_size_button_material = 2131230877;
    public static final int abc_text_size_caption_material = 2131230878;
    public static final int abc_text_size_display_1_material = 2131230879;
    public static final int abc_text_size_display_2_material = 2131230880;
    public static final int abc_text_size_display_3_material = 2131230881;
    public static final int abc_text_size_display_4_material = 2131230882;
    public static final int abc_text_size_headline_material = 2131230883;
    public static final int abc_text_size_large_material = 2131230884;
    public static final int abc_text_size_medium_material = 2131230885;
    public static final int abc_text_size_menu_header_material = 2131230886;
    public static final int abc_text_size_menu_material = 2131230887;
    public static final int abc_text_size_small_material = 2131230888;
    public static final int abc_text_size_subhead_material = 2131230889;
    /**
     * Takes 2131230820 from the low run, between 2131230889 above and 2131230890 below;
     * abc_text_size_title_material_toolbar two lines down takes 2131230821.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131230820;
    public static final int abc_text_size_title_material = 2131230890;
    /**
     * Last abc_ field by name; the abc_ values top out at 2131230890 on the line above, and
     * 2131230891 belongs to disabled_alpha_material_dark.
     */
    public static final int abc_text_size_title_material_toolbar = 2131230821;
    /**
     * The five unprefixed fields alert_width, common_circle_width, progress_circle_radius,
     * custom_image_size and buttons_stroke_width take the top five values, 2131230908 to
     * 2131230912, in that order and not in name order.
     */
    public static final int alert_width = 2131230908;
    /**
     * This holds 2131230912, the largest value in the class.
     */
    public static final int buttons_stroke_width = 2131230912;
    public static final int common_circle_width = 2131230909;
    /**
     * The compat_ group spans 2131230801 to 2131230805, which sits just below the notification_
     * values that begin at 2131230806.
     */
    public static final int compat_button_inset_horizontal_material = 2131230801;
    /**
     * Each compat_ value is one above the last. compat_button_ and abc_button_ are distinct
     * fields: these hold 2131230801 to 2131230804, while the abc_button_ fields hold 2131230845 to
     * 2131230848.
     */
    public static final int compat_button_inset_vertical_material = 2131230802;
    public static final int compat_button_padding_horizontal_material = 2131230803;
    public static final int compat_button_padding_vertical_material = 2131230804;
    public static final int compat_control_corner_material = 2131230805;
    /**
     * Holds 2131230911, the second highest value, one below buttons_stroke_width.
     */
    public static final int custom_image_size = 2131230911;
    /**
     * The default_bmb_ fields run in an unbroken sequence from 2131230764 to 2131230796 and follow
     * the design_ fields, which end at 2131230763.
     */
    public static final int default_bmb_bottomHamButtonTopMargin = 2131230764;
    /**
     * From here every default_bmb_ field is exactly one above the previous field in name order,
     * and no member of the group is out of sequence.
     */
    public static final int default_bmb_buttonBottomMargin = 2131230765;
    public static final int default_bmb_buttonHorizontalMargin = 2131230766;
    public static final int default_bmb_buttonInclinedMargin = 2131230767;
    public static final int default_bmb_buttonLeftMargin = 2131230768;
    public static final int default_bmb_buttonRightMargin = 2131230769;
    public static final int default_bmb_buttonTopMargin = 2131230770;
    public static final int default_bmb_buttonVerticalMargin = 2131230771;
    /**
     * Name order compares character codes, so uppercase letters sort before '_' and '_' before
     * lowercase: default_bmb_buttonVerticalMargin at 2131230771 comes before
     * default_bmb_button_radius at 2131230772, and hamWidth comes before ham_button_height in the
     * same way.
     */
    public static final int default_bmb_button_radius = 2131230772;
    public static final int default_bmb_dotRadius = 2131230773;
    public static final int default_bmb_edgeInsetsBottom = 2131230774;
    public static final int default_bmb_edgeInsetsLeft = 2131230775;
    public static final int default_bmb_edgeInsetsRight = 2131230776;
    public static final int default_bmb_edgeInsetsTop = 2131230777;
    public static final int default_bmb_hamHeight = 2131230778;
    public static final int default_bmb_hamWidth = 2131230779;
    public static final int default_bmb_ham_button_height = 2131230780;
    public static final int default_bmb_ham_button_width = 2131230781;
    public static final int default_bmb_pieceCornerRadius = 2131230782;
    public static final int default_bmb_pieceHorizontalMargin = 2131230783;
    public static final int default_bmb_pieceInclinedMargin = 2131230784;
    public static final int default_bmb_pieceVerticalMargin = 2131230785;
    public static final int default_bmb_shadow_offset_x = 2131230786;
    public static final int default_bmb_shadow_offset_y = 2131230787;
    public static final int default_bmb_shadow_radius = 2131230788;
    /**
     * The shadow_ fields come before shareLineWidth because 'd' sorts before 'r', and
     * shareLineWidth (2131230789) comes before sharedLineLength (2131230790) because uppercase 'L'
     * sorts before lowercase 'd'.
     */
    public static final int default_bmb_shareLineWidth = 2131230789;
    public static final int default_bmb_sharedLineLength = 2131230790;
    public static final int default_bmb_simple_circle_height = 2131230791;
    public static final int default_bmb_simple_circle_width = 2131230792;
    public static final int default_bmb_text_inside_circle_height = 2131230793;
    public static final int default_bmb_text_inside_circle_width = 2131230794;
    public static final int default_bmb_text_outside_circle_height = 2131230795;
    /**
     * Last default_bmb_ value, 2131230796; the next value up, 2131230797, is
     * notification_right_side_padding_top, not a design_ field.
     */
    public static final int default_bmb_text_outside_circle_width = 2131230796;
    /**
     * Although the design_ fields appear after the default_bmb_ ones alphabetically, their numbers
     * are lower, from 2131230726 to 2131230763.
     */
    public static final int design_appbar_elevation = 2131230734;
    /**
     * From design_appbar_elevation at 2131230734 through design_navigation_icon_size at
     * 2131230754, the values rise by one in name order; the design_ fields that break this order
     * take the low block 2131230726 to 2131230733.
     */
    public static final int design_bottom_navigation_active_item_max_width = 2131230735;
    public static final int design_bottom_navigation_active_text_size = 2131230736;
    public static final int design_bottom_navigation_elevation = 2131230737;
    public static final int design_bottom_navigation_height = 2131230738;
    public static final int design_bottom_navigation_item_max_width = 2131230739;
    public static final int design_bottom_navigation_item_min_width = 2131230740;
    public static final int design_bottom_navigation_margin = 2131230741;
    public static final int design_bottom_navigation_shadow_height = 2131230742;
    public static final int design_bottom_navigation_text_size = 2131230743;
    public static final int design_bottom_sheet_modal_elevation = 2131230744;
    public static final int design_bottom_sheet_peek_height_min = 2131230745;
    public static final int design_fab_border_width = 2131230746;
    public static final int design_fab_elevation = 2131230747;
    public static final int design_fab_image_size = 2131230748;
    public static final int design_fab_size_mini = 2131230749;
    public static final int design_fab_size_normal = 2131230750;
    public static final int design_fab_translation_z_pressed = 2131230751;
    public static final int design_navigation_elevation = 2131230752;
    public static final int design_navigation_icon_padding = 2131230753;
    public static final int design_navigation_icon_size = 2131230754;
    /**
     * Holds 2131230726, the first design_ value, though its name falls in the middle of the group.
     */
    public static final int design_navigation_max_width = 2131230726;
    public static final int design_navigation_padding_bottom = 2131230755;
    public static final int design_navigation_separator_vertical_padding = 2131230756;
    /**
     * The snackbar fields switch between the two runs: action_inline_max_width,
     * background_corner_radius, extra_spacing_horizontal, max_width, min_width and
     * padding_vertical_2lines take 2131230727 to 2131230732, while elevation, padding_horizontal,
     * padding_vertical and text_size continue the main run.
     */
    public static final int design_snackbar_action_inline_max_width = 2131230727;
    public static final int design_snackbar_background_corner_radius = 2131230728;
    public static final int design_snackbar_elevation = 2131230757;
    public static final int design_snackbar_extra_spacing_horizontal = 2131230729;
    public static final int design_snackbar_max_width = 2131230730;
    public static final int design_snackbar_min_width = 2131230731;
    public static final int design_snackbar_padding_horizontal = 2131230758;
    public static final int design_snackbar_padding_vertical = 2131230759;
    public static final int design_snackbar_padding_vertical_2lines = 2131230732;
    public static final int design_snackbar_text_size = 2131230760;
    public static final int design_tab_max_width = 2131230761;
    /**
     * Takes 2131230733, the top of the low design_ block; the other design_tab_ fields continue
     * the main run up to 2131230763.
     */
    public static final int design_tab_scrollable_min_width = 2131230733;
    public static final int design_tab_text_size = 2131230762;
    public static final int design_tab_text_size_2line = 2131230763;
    /**
     * These two hold 2131230891 and 2131230892, right above the last abc_ value. The highlight_,
     * hint_ and hint_pressed_ fields that follow keep name order through 2131230899.
     */
    public static final int disabled_alpha_material_dark = 2131230891;
    public static final int disabled_alpha_material_light = 2131230892;
    /**
     * This holds 2131230720, the smallest value in the class. Together with the largest,
     * 2131230912, it bounds every value declared here.
     */
    public static final int fastscroll_default_thickness = 2131230720;
    /**
     * The fastscroll_ fields take 2131230720 to 2131230722, the bottom of the range.
     */
    public static final int fastscroll_margin = 2131230721;
    public static final int fastscroll_minimum_range = 2131230722;
    public static final int highlight_alpha_material_colored = 2131230893;
    public static final int highlight_alpha_material_dark = 2131230894;
    public static final int highlight_alpha_material_light = 2131230895;
    /**
     * hint_pressed_ sorts after hint_alpha_ because 'a' comes before 'p', so the values run dark
     * 2131230896, light 2131230897, then the pressed pair at 2131230898 and 2131230899.
     */
    public static final int hint_alpha_material_dark = 2131230896;
    public static final int hint_alpha_material_light = 2131230897;
    public static final int hint_pressed_alpha_material_dark = 2131230898;
    public static final int hint_pressed_alpha_material_light = 2131230899;
    /**
     * The item_touch_helper_ fields take 2131230723 to 2131230725. With fastscroll_, they hold the
     * only values below design_navigation_max_width at 2131230726.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230723;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131230724;
    public static final int item_touch_helper_swipe_escape_velocity = 2131230725;
    public static final int notification_action_icon_size = 2131230806;
    public static final int notification_action_text_size = 2131230807;
    public static final int notification_big_circle_margin = 2131230808;
    /**
     * Within the notification_ group the numbers are not in name order. The smallest, 2131230797,
     * belongs to notification_right_side_padding_top further down.
     */
    public static final int notification_content_margin_start = 2131230798;
    public static final int notification_large_icon_height = 2131230809;
    public static final int notification_large_icon_width = 2131230810;
    /**
     * This field and notification_media_narrow_margin take 2131230799 and 2131230800, completing
     * the low notification_ run 2131230797 to 2131230800 that sits below the compat_ block.
     */
    public static final int notification_main_column_padding_top = 2131230799;
    public static final int notification_media_narrow_margin = 2131230800;
    public static final int notification_right_icon_size = 2131230811;
    public static final int notification_right_side_padding_top = 2131230797;
    public static final int notification_small_icon_background_padding = 2131230812;
    public static final int notification_small_icon_size_as_large = 2131230813;
    public static final int notification_subtext_size = 2131230814;
    public static final int notification_top_pad = 2131230815;
    /**
     * Last notification_ value, 2131230816. The upper run 2131230806 to 2131230816 holds eleven
     * values for the eleven notification_ fields that keep name order, and 2131230817 begins the
     * abc_ values.
     */
    public static final int notification_top_pad_large_text = 2131230816;
    /**
     * Holds 2131230910, between common_circle_width at 2131230909 and custom_image_size at
     * 2131230911.
     */
    public static final int progress_circle_radius = 2131230910;
    /**
     * The tooltip_ fields run from 2131230900 to 2131230907 in name order, after
     * hint_pressed_alpha_material_light at 2131230899 and before alert_width at 2131230908.
     */
    public static final int tooltip_corner_radius = 2131230900;
    public static final int tooltip_horizontal_padding = 2131230901;
    public static final int tooltip_margin = 2131230902;
    public static final int tooltip_precise_anchor_extra_offset = 2131230903;
    public static final int tooltip_precise_anchor_threshold = 2131230904;
    public static final int tooltip_vertical_padding = 2131230905;
    public static final int tooltip_y_offset_non_touch = 2131230906;
    /**
     * Every value here is positive and below Integer.MAX_VALUE (2147483647), so each int literal
     * fits as written, with no overflow.
     */
    public static final int tooltip_y_offset_touch = 2131230907;
}

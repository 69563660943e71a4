/*
 * Maps thirty names to int keys through public static final fields only, with no methods or state.
 * Their span, 2131361792 to 2131361821, also counts thirty. It overlaps neither the Dimens nor the
 * Layouts span, so a value alone tells which of these classes it came from. As compile-time
 * constants, the values are copied into callers when those callers are built.
 */
package android.support.design;

public final class Integers {
    
    public static final int abc_config_activityDefaultDur = 2131361817;
    public static final int abc_config_activityShortDur = 2131361818;
    public static final int anim_length = 2131361820;
    public static final int anim_length_half = 2131361821;
    public static final int app_bar_elevation_anim_duration = 2131361793;
    public static final int bottom_sheet_slide_duration = 2131361794;
    public static final int cancel_button_image_alpha = 2131361815;
    public static final int config_tooltipAnimTime = 2131361819;
    public static final int default_bmb_boomEnum = 2131361797;
    public static final int default_bmb_buttonPlaceAlignmentEnum = 2131361798;
    public static final int default_bmb_buttonPlaceEnum = 2131361799;
    public static final int default_bmb_button_enum = 2131361800;
    public static final int default_bmb_frames = 2131361801;
    public static final int default_bmb_hideDelay = 2131361802;
    public static final int default_bmb_hideDuration = 2131361803;
    public static final int default_bmb_hideMoveEaseEnum = 2131361804;
    public static final int default_bmb_hideRotateEaseEnum = 2131361805;
    public static final int default_bmb_hideScaleEaseEnum = 2131361806;
    public static final int default_bmb_orderEnum = 2131361807;
    public static final int default_bmb_pieceEnum = 2131361808;
    public static final int default_bmb_rotateDegree = 2131361809;
    public static final int default_bmb_showDelay = 2131361810;
    public static final int default_bmb_showDuration = 2131361811;
    public static final int default_bmb_showMoveEaseEnum = 2131361812;
    public static final int default_bmb_showRotateEaseEnum = 2131361813;
    public static final int default_bmb_showScaleEaseEnum = 2131361814;
    /**
     * This field carries the lowest number, 2131361792, even though it sorts late by name. Listing
     * order follows names, not values.
     */
    public static final int design_snackbar_text_max_lines = 2131361792;
    public static final int hide_password_duration = 2131361795;
    public static final int show_password_duration = 2131361796;
    public static final int status_bar_notification_info_maxnum = 2131361816;
}

package com.zalnelia.pethousemanager.main;

/**
 * Holds only int constants in two nested holders and has no behavior. Every field is public static
 * final with a literal initializer, so each is a constant variable in the Java sense. That lets it
 * appear in switch case labels and annotation elements, and its value is copied at compile time
 * into every class that refers to it. Changing a number here has no effect on an already compiled
 * caller until that caller is compiled again.
 */
public final class R2 {
    /**
     * Style values form one unbroken run from 7927 to 8069: 143 names, 143 distinct numbers, no
     * gaps. Inserting a name in the middle would shift every later number by one. Any caller still
     * carrying an old copied-in number would then name a different style without any error.
     */
    public static final class style {
        /**
         * First and lowest style value. From here the run climbs by exactly one per line.
         */
        public static final int AlbumPopupStyle = 7927;
        public static final int AlertActivity_AlertStyle = 7928;
        public static final int AlertDialog = 7929;
        public static final int AlertDialog_AppCompat = 7930;
        public static final int AlertDialog_AppCompat_Light = 7931;
        public static final int AlphaAnim = 7932;
        public static final int AnimBottom = 7933;
        public static final int Anim_scale = 7934;
        public static final int Animation_AppCompat_Dialog = 7935;
        public static final int Animation_AppCompat_DropDownUp = 7936;
        public static final int Animation_AppCompat_Tooltip = 7937;
        public static final int Animation_Design_BottomSheetDialog = 7938;
        public static final int AppLauncher = 7939;
        public static final int AppTheme = 7940;
        public static final int AppTheme_AppBarOverlay = 7941;
        public static final int AppTheme_Base = 7942;
        public static final int AppTheme_FullScreen = 7943;
        public static final int AppTheme_NoActionBar = 7944;
        public static final int AppTheme_PopupOverlay = 7945;
        public static final int Base_AlertDialog_AppCompat = 7946;
        public static final int Base_AlertDialog_AppCompat_Light = 7947;
        public static final int Base_Animation_AppCompat_Dialog = 7948;
        public static final int Base_Animation_AppCompat_DropDownUp = 7949;
        public static final int Base_Animation_AppCompat_Tooltip = 7950;
        public static final int Base_CardView = 7951;
        public static final int Base_DialogWindowTitle_AppCompat = 7952;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 7953;
        public static final int Base_TextAppearance_AppCompat = 7954;
        public static final int Base_TextAppearance_AppCompat_Body1 = 7955;
        public static final int Base_TextAppearance_AppCompat_Body2 = 7956;
        public static final int Base_TextAppearance_AppCompat_Button = 7957;
        public static final int Base_TextAppearance_AppCompat_Caption = 7958;
        public static final int Base_TextAppearance_AppCompat_Display1 = 7959;
        public static final int Base_TextAppearance_AppCompat_Display2 = 7960;
        public static final int Base_TextAppearance_AppCompat_Display3 = 7961;
        public static final int Base_TextAppearance_AppCompat_Display4 = 7962;
        public static final int Base_TextAppearance_AppCompat_Headline = 7963;
        public static final int Base_TextAppearance_AppCompat_Inverse = 7964;
        public static final int Base_TextAppearance_AppCompat_Large = 7965;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 7966;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 7967;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 7968;
        public static final int Base_TextAppearance_AppCompat_Medium = 7969;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 7970;
        public static final int Base_TextAppearance_AppCompat_Menu = 7971;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 7972;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 7973;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 7974;
        public static final int Base_TextAppearance_AppCompat_Small = 7975;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 7976;
        public static final int Base_TextAppearance_AppCompat_Subhead = 7977;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 7978;
        public static final int Base_TextAppearance_AppCompat_Title = 7979;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 7980;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 7981;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 7982;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 7983;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 7984;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 7985;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 7986;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 7987;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 7988;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 7989;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 7990;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 7991;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 7992;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 7993;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 7994;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 7995;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 7996;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 7997;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 7998;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 7999;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 8000;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 8001;
        public static final int Base_Theme_AppCompat = 8002;
        public static final int Base_Theme_AppCompat_CompactMenu = 8003;
        public static final int Base_Theme_AppCompat_Dialog = 8004;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 8005;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 8006;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 8007;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 8008;
        public static final int Base_Theme_AppCompat_Light = 8009;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 8010;
        public static final int Base_Theme_AppCompat_Light_Dialog = 8011;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 8012;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 8013;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 8014;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 8015;
        public static final int Base_Theme_MaterialComponents = 8016;
        public static final int Base_Theme_MaterialComponents_Bridge = 8017;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 8018;
        public static final int Base_Theme_MaterialComponents_Dialog = 8019;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 8020;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 8021;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 8022;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 8023;
        public static final int Base_Theme_MaterialComponents_Light = 8024;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 8025;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 8026;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 8027;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 8028;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 8029;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 8030;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 8031;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 8032;
        public static final int Base_ThemeOverlay_AppCompat = 8033;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 8034;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 8035;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 8036;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 8037;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 8038;
        public static final int Base_ThemeOverlay_AppCompat_Light = 8039;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 8040;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 8041;
        public static final int Base_V14_Theme_MaterialComponents = 8042;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 8043;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 8044;
        public static final int Base_V14_Theme_MaterialComponents_Light = 8045;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 8046;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 8047;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 8048;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 8049;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 8050;
        public static final int Base_V21_Theme_AppCompat = 8051;
        public static final int Base_V21_Theme_AppCompat_Dialog = 8052;
        public static final int Base_V21_Theme_AppCompat_Light = 8053;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 8054;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 8055;
        public static final int Base_V22_Theme_AppCompat = 8056;
        public static final int Base_V22_Theme_AppCompat_Light = 8057;
        public static final int Base_V23_Theme_AppCompat = 8058;
        public static final int Base_V23_Theme_AppCompat_Light = 8059;
        public static final int Base_V26_Theme_AppCompat = 8060;
        public static final int Base_V26_Theme_AppCompat_Light = 8061;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 8062;
        public static final int Base_V28_Theme_AppCompat = 8063;
        public static final int Base_V28_Theme_AppCompat_Light = 8064;
        public static final int Base_V7_Theme_AppCompat = 8065;
        public static final int Base_V7_Theme_AppCompat_Dialog = 8066;
        public static final int Base_V7_Theme_AppCompat_Light = 8067;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 8068;
        /**
         * Last and highest style value: 8069 = 7927 + 142, matching 143 entries.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 8069;
    }
    /**
     * Styleable values run from 9864 to 10027: 164 names, no gaps, no repeats. This range does not
     * overlap the style range above, so within this class a number alone shows which holder it
     * belongs to. Unlike style, the value order here does not always match the listing order; see
     * the Transform, View and ViewStubCompat groups.
     */
    public static final class styleable {
        /**
         * Lowest styleable value. The TextInputLayout and Toolbar groups that open the list climb
         * by one per line, through Toolbar_titleTextColor at 9910.
         */
        public static final int TextInputLayout_counterTextAppearance = 9864;
        public static final int TextInputLayout_errorEnabled = 9865;
        public static final int TextInputLayout_errorTextAppearance = 9866;
        public static final int TextInputLayout_helperText = 9867;
        public static final int TextInputLayout_helperTextEnabled = 9868;
        public static final int TextInputLayout_helperTextTextAppearance = 9869;
        public static final int TextInputLayout_hintAnimationEnabled = 9870;
        public static final int TextInputLayout_hintEnabled = 9871;
        public static final int TextInputLayout_hintTextAppearance = 9872;
        public static final int TextInputLayout_passwordToggleContentDescription = 9873;
        public static final int TextInputLayout_passwordToggleDrawable = 9874;
        public static final int TextInputLayout_passwordToggleEnabled = 9875;
        public static final int TextInputLayout_passwordToggleTint = 9876;
        public static final int TextInputLayout_passwordToggleTintMode = 9877;
        public static final int ThemeEnforcement_android_textAppearance = 9878;
        public static final int ThemeEnforcement_enforceMaterialTheme = 9879;
        public static final int ThemeEnforcement_enforceTextAppearance = 9880;
        public static final int Toolbar_android_gravity = 9881;
        public static final int Toolbar_android_minHeight = 9882;
        public static final int Toolbar_buttonGravity = 9883;
        public static final int Toolbar_collapseContentDescription = 9884;
        public static final int Toolbar_collapseIcon = 9885;
        public static final int Toolbar_contentInsetEnd = 9886;
        public static final int Toolbar_contentInsetEndWithActions = 9887;
        public static final int Toolbar_contentInsetLeft = 9888;
        public static final int Toolbar_contentInsetRight = 9889;
        public static final int Toolbar_contentInsetStart = 9890;
        public static final int Toolbar_contentInsetStartWithNavigation = 9891;
        public static final int Toolbar_logo = 9892;
        public static final int Toolbar_logoDescription = 9893;
        public static final int Toolbar_maxButtonHeight = 9894;
        public static final int Toolbar_menu = 9895;
        public static final int Toolbar_navigationContentDescription = 9896;
        public static final int Toolbar_navigationIcon = 9897;
        public static final int Toolbar_popupTheme = 9898;
        public static final int Toolbar_subtitle = 9899;
        public static final int Toolbar_subtitleTextAppearance = 9900;
        public static final int Toolbar_subtitleTextColor = 9901;
        public static final int Toolbar_title = 9902;
        public static final int Toolbar_titleMargin = 9903;
        public static final int Toolbar_titleMarginBottom = 9904;
        public static final int Toolbar_titleMarginEnd = 9905;
        public static final int Toolbar_titleMarginStart = 9906;
        public static final int Toolbar_titleMarginTop = 9907;
        public static final int Toolbar_titleMargins = 9908;
        public static final int Toolbar_titleTextAppearance = 9909;
        public static final int Toolbar_titleTextColor = 9910;
        /**
         * Inside this Transform group the values do not follow the order of the names. Elevation
         * is listed first but holds 9921, the highest value of the group, while transformPivotX
         * holds the lowest, 9911. Read by value, the group runs pivotX, pivotY, translationX,
         * translationY, scaleX, scaleY, rotation, rotationX, rotationY, translationZ, elevation.
         * Code that walks these by value must follow that order. Lines may be re-sorted by name
         * only if each number stays with its own name, never renumbered to match the new order.
         */
        public static final int Transform_android_elevation = 9921;
        public static final int Transform_android_rotation = 9917;
        public static final int Transform_android_rotationX = 9918;
        public static final int Transform_android_rotationY = 9919;
        public static final int Transform_android_scaleX = 9915;
        public static final int Transform_android_scaleY = 9916;
        public static final int Transform_android_transformPivotX = 9911;
        public static final int Transform_android_transformPivotY = 9912;
        public static final int Transform_android_translationX = 9913;
        public static final int Transform_android_translationY = 9914;
        public static final int Transform_android_translationZ = 9920;
        public static final int Transition_android_id = 9922;
        public static final int Transition_autoTransition = 9923;
        public static final int Transition_constraintSetEnd = 9924;
        public static final int Transition_constraintSetStart = 9925;
        public static final int Transition_duration = 9926;
        public static final int Transition_layoutDuringTransition = 9927;
        public static final int Transition_motionInterpolator = 9928;
        public static final int Transition_pathMotionArc = 9929;
        public static final int Transition_staggered = 9930;
        public static final int Transition_transitionDisable = 9931;
        public static final int Transition_transitionFlags = 9932;
        public static final int UnderlinePageIndicator_android_background = 9933;
        public static final int UnderlinePageIndicator_fadeDelay = 9934;
        public static final int UnderlinePageIndicator_fadeLength = 9935;
        public static final int UnderlinePageIndicator_fades = 9936;
        public static final int UnderlinePageIndicator_selectedColor = 9937;
        public static final int Variant_constraints = 9938;
        public static final int Variant_region_heightLessThan = 9939;
        public static final int Variant_region_heightMoreThan = 9940;
        public static final int Variant_region_widthLessThan = 9941;
        public static final int Variant_region_widthMoreThan = 9942;
        /**
         * Here too the values break from name order: android_theme is 9943 and android_focusable
         * is 9944, and both come ahead of paddingEnd and paddingStart. The View group also sits
         * before ViewBackgroundHelper and the other View-prefixed groups. Keep each name paired
         * with its number whatever order the lines end up in.
         */
        public static final int View_android_theme = 9943;
        public static final int View_android_focusable = 9944;
        public static final int View_paddingEnd = 9945;
        public static final int View_paddingStart = 9946;
        public static final int View_theme = 9947;
        public static final int ViewBackgroundHelper_android_background = 9948;
        public static final int ViewBackgroundHelper_backgroundTint = 9949;
        public static final int ViewBackgroundHelper_backgroundTintMode = 9950;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 9951;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 9952;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 9953;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 9954;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 9955;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 9956;
        /**
         * Within ViewStubCompat the value order is id, then layout at 9958, then inflatedId at
         * 9959, which is not alphabetical. The rule is the same as above: never derive these
         * numbers from the names' order.
         */
        public static final int ViewStubCompat_android_id = 9957;
        public static final int ViewStubCompat_android_layout = 9958;
        public static final int ViewStubCompat_android_inflatedId = 9959;
        public static final int WithDrawCash_edit_title = 9960;
        public static final int WithDrawCash_hint = 9961;
        public static final int XNCustomImageView_android_scaleType = 9962;
        public static final int XNCustomImageView_xn_border_color = 9963;
        public static final int XNCustomImageView_xn_border_width = 9964;
        public static final int XNCustomImageView_xn_left_bottom_corner_radius = 9965;
        public static final int XNCustomImageView_xn_left_top_corner_radius = 9966;
        public static final int XNCustomImageView_xn_oval = 9967;
        public static final int XNCustomImageView_xn_right_bottom_corner_radius = 9968;
        public static final int XNCustomImageView_xn_right_top_corner_radius = 9969;
        public static final int XNMovieRecorderView_is_open_camera = 9970;
        public static final int XNMovieRecorderView_record_height = 9971;
        public static final int XNMovieRecorderView_record_max_time = 9972;
        public static final int XNMovieRecorderView_record_width = 9973;
        public static final int XNRoundedimageview_border_inside_color = 9974;
        public static final int XNRoundedimageview_border_outside_color = 9975;
        public static final int XNRoundedimageview_border_thickness = 9976;
        /**
         * Names with a lowercase prefix are listed after all the capitalized groups and continue
         * the same numbering. So pickerview starts at 9977, directly after
         * XNRoundedimageview_border_thickness at 9976.
         */
        public static final int pickerview_pickerview_dividerColor = 9977;
        public static final int pickerview_pickerview_gravity = 9978;
        public static final int pickerview_pickerview_textColorCenter = 9979;
        public static final int pickerview_pickerview_textColorOut = 9980;
        public static final int pickerview_pickerview_textSize = 9981;
        public static final int stl_SmartTabLayout_stl_clickable = 9982;
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 9983;
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 9984;
        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 9985;
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 9986;
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 9987;
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 9988;
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 9989;
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 9990;
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 9991;
        public static final int stl_SmartTabLayout_stl_dividerColor = 9992;
        public static final int stl_SmartTabLayout_stl_dividerColors = 9993;
        public static final int stl_SmartTabLayout_stl_dividerThickness = 9994;
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 9995;
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 9996;
        public static final int stl_SmartTabLayout_stl_indicatorColor = 9997;
        public static final int stl_SmartTabLayout_stl_indicatorColors = 9998;
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 9999;
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 10000;
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 10001;
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 10002;
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 10003;
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 10004;
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 10005;
        public static final int stl_SmartTabLayout_stl_overlineColor = 10006;
        public static final int stl_SmartTabLayout_stl_overlineThickness = 10007;
        public static final int stl_SmartTabLayout_stl_titleOffset = 10008;
        public static final int stl_SmartTabLayout_stl_underlineColor = 10009;
        public static final int stl_SmartTabLayout_stl_underlineThickness = 10010;
        public static final int swipelistviewstyle_right_width = 10011;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 10012;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 10013;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 10014;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 10015;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 10016;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 10017;
        public static final int ucrop_UCropView_ucrop_frame_color = 10018;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 10019;
        public static final int ucrop_UCropView_ucrop_grid_color = 10020;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 10021;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 10022;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 10023;
        public static final int ucrop_UCropView_ucrop_oval_dimmed_layer = 10024;
        public static final int ucrop_UCropView_ucrop_show_frame = 10025;
        public static final int ucrop_UCropView_ucrop_show_grid = 10026;
        /**
         * Last and highest styleable value: 10027 = 9864 + 163, matching 164 entries. The ucrop
         * groups occupy 10012 through 10027.
         */
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 10027;
    }
}

package com.zalnelia.pethousemanager.main;

/**
 * Holds only constant ints, grouped by resource type into nested classes. Nothing here is computed
 * at run time, and no field holds instance state.
 */
public final class R2 {

    /**
     * Every field is a static final int set from a literal, so Java treats it as a compile-time
     * constant. It can be used in switch case labels and annotation values, and its number is
     * copied into each class that reads it. Changing a number here therefore does not reach
     * already compiled callers until they are recompiled too.
     */
    public static final class attr {
        /**
         * Names in each nested class are sorted by character code. Capitals sort before lowercase,
         * and an underscore sorts after capitals but before lowercase letters. So
         * SwipeBackLayoutStyle comes first, autoTransition precedes auto_select_effect, and
         * border_width precedes borderlessButtonStyle. Numbers rise by exactly one in that same
         * order.
         */
        public static final int SwipeBackLayoutStyle = 95;
        public static final int actionBarDivider = 96;
        public static final int actionBarItemBackground = 97;
        public static final int actionBarPopupTheme = 98;
        public static final int actionBarSize = 99;
        public static final int actionBarSplitStyle = 100;
        public static final int actionBarStyle = 101;
        public static final int actionBarTabBarStyle = 102;
        public static final int actionBarTabStyle = 103;
        public static final int actionBarTabTextStyle = 104;
        public static final int actionBarTheme = 105;
        public static final int actionBarWidgetTheme = 106;
        public static final int actionButtonStyle = 107;
        public static final int actionDropDownStyle = 108;
        public static final int actionLayout = 109;
        public static final int actionMenuTextAppearance = 110;
        public static final int actionMenuTextColor = 111;
        public static final int actionModeBackground = 112;
        public static final int actionModeCloseButtonStyle = 113;
        public static final int actionModeCloseDrawable = 114;
        public static final int actionModeCopyDrawable = 115;
        public static final int actionModeCutDrawable = 116;
        public static final int actionModeFindDrawable = 117;
        public static final int actionModePasteDrawable = 118;
        public static final int actionModePopupWindowStyle = 119;
        public static final int actionModeSelectAllDrawable = 120;
        public static final int actionModeShareDrawable = 121;
        public static final int actionModeSplitBackground = 122;
        public static final int actionModeStyle = 123;
        public static final int actionModeWebSearchDrawable = 124;
        public static final int actionOverflowButtonStyle = 125;
        public static final int actionOverflowMenuStyle = 126;
        public static final int actionProviderClass = 127;
        public static final int actionViewClass = 128;
        public static final int activityChooserViewStyle = 129;
        public static final int alertDialogButtonGroupStyle = 130;
        public static final int alertDialogCenterButtons = 131;
        public static final int alertDialogStyle = 132;
        public static final int alertDialogTheme = 133;
        public static final int allowStacking = 134;
        public static final int alpha = 135;
        public static final int alphabeticModifiers = 136;
        public static final int altSrc = 137;
        public static final int animate_relativeTo = 138;
        public static final int applyMotionScene = 139;
        public static final int arcMode = 140;
        public static final int arrowHeadLength = 141;
        public static final int arrowIcon = 142;
        public static final int arrowShaftLength = 143;
        public static final int arrowShow = 144;
        public static final int attributeName = 145;
        public static final int autoCompleteTextViewStyle = 146;
        public static final int autoSizeMaxTextSize = 147;
        public static final int autoSizeMinTextSize = 148;
        public static final int autoSizePresetSizes = 149;
        public static final int autoSizeStepGranularity = 150;
        public static final int autoSizeTextType = 151;
        public static final int autoTransition = 152;
        public static final int auto_select_effect = 153;
        public static final int background = 154;
        public static final int backgroundSplit = 155;
        public static final int backgroundStacked = 156;
        public static final int backgroundTint = 157;
        public static final int backgroundTintMode = 158;
        public static final int barLength = 159;
        public static final int barrierAllowsGoneWidgets = 160;
        public static final int barrierDirection = 161;
        public static final int barrierMargin = 162;
        public static final int base_line_color = 163;
        public static final int behavior_autoHide = 164;
        public static final int behavior_fitToContents = 165;
        public static final int behavior_hideable = 166;
        public static final int behavior_overlapTop = 167;
        public static final int behavior_peekHeight = 168;
        public static final int behavior_skipCollapsed = 169;
        /**
         * borderWidth (170) and border_width (176) are separate constants with different numbers.
         * Code that reads one never sees the other, so they must not be merged or swapped.
         */
        public static final int borderWidth = 170;
        public static final int border_color = 171;
        public static final int border_inside_color = 172;
        public static final int border_outside_color = 173;
        public static final int border_overlay = 174;
        public static final int border_thickness = 175;
        public static final int border_width = 176;
        public static final int borderlessButtonStyle = 177;
        public static final int bottomAppBarStyle = 178;
        public static final int bottomNavigationStyle = 179;
        public static final int bottomSheetDialogTheme = 180;
        public static final int bottomSheetStyle = 181;
        public static final int boxBackgroundColor = 182;
        public static final int boxBackgroundMode = 183;
        public static final int boxCollapsedPaddingTop = 184;
        public static final int boxCornerRadiusBottomEnd = 185;
        public static final int boxCornerRadiusBottomStart = 186;
        public static final int boxCornerRadiusTopEnd = 187;
        public static final int boxCornerRadiusTopStart = 188;
        public static final int boxStrokeColor = 189;
        public static final int boxStrokeWidth = 190;
        public static final int brightness = 191;
        public static final int buttonBarButtonStyle = 192;
        public static final int buttonBarNegativeButtonStyle = 193;
        public static final int buttonBarNeutralButtonStyle = 194;
        public static final int buttonBarPositiveButtonStyle = 195;
        public static final int buttonBarStyle = 196;
        public static final int buttonCompat = 197;
        public static final int buttonGravity = 198;
        public static final int buttonIconDimen = 199;
        public static final int buttonPanelSideLayout = 200;
        public static final int buttonSize = 201;
        public static final int buttonStyle = 202;
        public static final int buttonStyleSmall = 203;
        public static final int buttonTint = 204;
        public static final int buttonTintMode = 205;
        public static final int canLoop = 206;
        public static final int cardBackgroundColor = 207;
        public static final int cardCornerRadius = 208;
        public static final int cardElevation = 209;
        public static final int cardMaxElevation = 210;
        public static final int cardPreventCornerOverlap = 211;
        public static final int cardUseCompatPadding = 212;
        public static final int cardViewStyle = 213;
        public static final int centerColor = 214;
        public static final int chainUseRtl = 215;
        public static final int checkboxStyle = 216;
        public static final int checked = 217;
        public static final int checkedChip = 218;
        public static final int checkedIcon = 219;
        public static final int checkedIconEnabled = 220;
        public static final int checkedIconVisible = 221;
        public static final int checkedTextViewStyle = 222;
        public static final int chipBackgroundColor = 223;
        public static final int chipCornerRadius = 224;
        public static final int chipEndPadding = 225;
        public static final int chipGroupStyle = 226;
        public static final int chipIcon = 227;
        public static final int chipIconEnabled = 228;
        public static final int chipIconSize = 229;
        public static final int chipIconTint = 230;
        public static final int chipIconVisible = 231;
        public static final int chipMinHeight = 232;
        public static final int chipSpacing = 233;
        public static final int chipSpacingHorizontal = 234;
        public static final int chipSpacingVertical = 235;
        public static final int chipStandaloneStyle = 236;
        public static final int chipStartPadding = 237;
        public static final int chipStrokeColor = 238;
        public static final int chipStrokeWidth = 239;
        public static final int chipStyle = 240;
        public static final int circleCrop = 241;
        public static final int circleRadius = 242;
        public static final int clickAction = 243;
        public static final int closeIcon = 244;
        public static final int closeIconEnabled = 245;
        public static final int closeIconEndPadding = 246;
        public static final int closeIconSize = 247;
        public static final int closeIconStartPadding = 248;
        public static final int closeIconTint = 249;
        public static final int closeIconVisible = 250;
        public static final int closeItemLayout = 251;
        public static final int collapseContentDescription = 252;
        public static final int collapseIcon = 253;
        public static final int collapsedTitleGravity = 254;
        public static final int collapsedTitleTextAppearance = 255;
        /**
         * This field named color sits inside attr and has nothing to do with the nested class
         * color further down. From outside it is reached as R2.attr.color, while the class members
         * are reached as R2.color.white and so on.
         */
        public static final int color = 256;
        public static final int colorAccent = 257;
        public static final int colorBackgroundFloating = 258;
        public static final int colorButtonNormal = 259;
        public static final int colorControlActivated = 260;
        public static final int colorControlHighlight = 261;
        public static final int colorControlNormal = 262;
        public static final int colorError = 263;
        public static final int colorPrimary = 264;
        public static final int colorPrimaryDark = 265;
        public static final int colorScheme = 266;
        public static final int colorSecondary = 267;
        public static final int colorSwitchThumbNormal = 268;
        public static final int commitIcon = 269;
        public static final int constraintSet = 270;
        public static final int constraintSetEnd = 271;
        public static final int constraintSetStart = 272;
        public static final int constraint_referenced_ids = 273;
        public static final int constraint_referenced_tags = 274;
        public static final int constraints = 275;
        public static final int content = 276;
        public static final int contentDescription = 277;
        public static final int contentInsetEnd = 278;
        public static final int contentInsetEndWithActions = 279;
        public static final int contentInsetLeft = 280;
        public static final int contentInsetRight = 281;
        public static final int contentInsetStart = 282;
        public static final int contentInsetStartWithNavigation = 283;
        public static final int contentPadding = 284;
        public static final int contentPaddingBottom = 285;
        public static final int contentPaddingLeft = 286;
        public static final int contentPaddingRight = 287;
        public static final int contentPaddingTop = 288;
        public static final int contentScrim = 289;
        public static final int contrast = 290;
        public static final int controlBackground = 291;
        public static final int controller_layout_id = 292;
        public static final int coordinatorLayoutStyle = 293;
        public static final int cornerRadius = 294;
        public static final int counterEnabled = 295;
        public static final int counterMaxLength = 296;
        public static final int counterOverflowTextAppearance = 297;
        public static final int counterTextAppearance = 298;
        public static final int crossfade = 299;
        public static final int currentState = 300;
        public static final int curveFit = 301;
        public static final int customBoolean = 302;
        public static final int customColorDrawableValue = 303;
        public static final int customColorValue = 304;
        public static final int customDimension = 305;
        public static final int customFloatValue = 306;
        public static final int customIntegerValue = 307;
        public static final int customNavigationLayout = 308;
        public static final int customPixelDimension = 309;
        public static final int customStringValue = 310;
        public static final int defaultDuration = 311;
        public static final int defaultQueryHint = 312;
        public static final int defaultState = 313;
        public static final int default_artwork = 314;
        public static final int deltaPolarAngle = 315;
        public static final int deltaPolarRadius = 316;
        public static final int deriveConstraintsFrom = 317;
        public static final int dialogCornerRadius = 318;
        public static final int dialogPreferredPadding = 319;
        public static final int dialogTheme = 320;
        public static final int displayOptions = 321;
        public static final int divider = 322;
        public static final int dividerHorizontal = 323;
        public static final int dividerPadding = 324;
        public static final int dividerVertical = 325;
        public static final int dividerWidth = 326;
        public static final int dragDirection = 327;
        public static final int dragScale = 328;
        public static final int dragThreshold = 329;
        public static final int drawPath = 330;
        public static final int drawableBottomCompat = 331;
        public static final int drawableEndCompat = 332;
        public static final int drawableLeftCompat = 333;
        public static final int drawableRightCompat = 334;
        public static final int drawableSize = 335;
        public static final int drawableStartCompat = 336;
        public static final int drawableTint = 337;
        public static final int drawableTintMode = 338;
        public static final int drawableTopCompat = 339;
        public static final int drawerArrowStyle = 340;
        public static final int dropDownListViewStyle = 341;
        public static final int dropdownListPreferredItemHeight = 342;
        public static final int duration = 343;
        public static final int edge_flag = 344;
        public static final int edge_size = 345;
        public static final int editExtra = 346;
        public static final int editHint = 347;
        public static final int editMaxLength = 348;
        public static final int editTextBackground = 349;
        public static final int editTextColor = 350;
        public static final int editTextStyle = 351;
        public static final int edit_title = 352;
        public static final int editable = 353;
        public static final int elevation = 354;
        public static final int endColor = 355;
        public static final int enforceMaterialTheme = 356;
        public static final int enforceTextAppearance = 357;
        public static final int errorEnabled = 358;
        public static final int errorTextAppearance = 359;
        public static final int expandActivityOverflowButtonDrawable = 360;
        public static final int expanded = 361;
        public static final int expandedTitleGravity = 362;
        public static final int expandedTitleMargin = 363;
        public static final int expandedTitleMarginBottom = 364;
        public static final int expandedTitleMarginEnd = 365;
        public static final int expandedTitleMarginStart = 366;
        public static final int expandedTitleMarginTop = 367;
        public static final int expandedTitleTextAppearance = 368;
        public static final int fabAlignmentMode = 369;
        public static final int fabCradleMargin = 370;
        public static final int fabCradleRoundedCornerRadius = 371;
        public static final int fabCradleVerticalOffset = 372;
        public static final int fabCustomSize = 373;
        public static final int fabSize = 374;
        public static final int fadeDelay = 375;
        public static final int fadeLength = 376;
        public static final int fades = 377;
        public static final int fastScrollEnabled = 378;
        public static final int fastScrollHorizontalThumbDrawable = 379;
        public static final int fastScrollHorizontalTrackDrawable = 380;
        public static final int fastScrollVerticalThumbDrawable = 381;
        public static final int fastScrollVerticalTrackDrawable = 382;
        public static final int fastforward_increment = 383;
        public static final int firstBaselineToTopHeight = 384;
        public static final int floatingActionButtonStyle = 385;
        public static final int flow_firstHorizontalBias = 386;
        public static final int flow_firstHorizontalStyle = 387;
        public static final int flow_firstVerticalBias = 388;
        public static final int flow_firstVerticalStyle = 389;
        public static final int flow_horizontalAlign = 390;
        public static final int flow_horizontalBias = 391;
        public static final int flow_horizontalGap = 392;
        public static final int flow_horizontalStyle = 393;
        public static final int flow_lastHorizontalBias = 394;
        public static final int flow_lastHorizontalStyle = 395;
        public static final int flow_lastVerticalBias = 396;
        public static final int flow_lastVerticalStyle = 397;
        public static final int flow_maxElementsWrap = 398;
        public static final int flow_padding = 399;
        public static final int flow_verticalAlign = 400;
        public static final int flow_verticalBias = 401;
        public static final int flow_verticalGap = 402;
        public static final int flow_verticalStyle = 403;
        public static final int flow_wrapMode = 404;
        public static final int font = 405;
        public static final int fontFamily = 406;
        public static final int fontProviderAuthority = 407;
        public static final int fontProviderCerts = 408;
        public static final int fontProviderFetchStrategy = 409;
        public static final int fontProviderFetchTimeout = 410;
        public static final int fontProviderPackage = 411;
        public static final int fontProviderQuery = 412;
        public static final int fontStyle = 413;
        public static final int fontVariationSettings = 414;
        public static final int fontWeight = 415;
        public static final int foregroundInsidePadding = 416;
        public static final int framePosition = 417;
        public static final int gapBetweenBars = 418;
        public static final int goIcon = 419;
        public static final int gravity = 420;
        public static final int hasStickyHeaders = 421;
        public static final int headerLayout = 422;
        public static final int height = 423;
        public static final int helperText = 424;
        public static final int helperTextEnabled = 425;
        public static final int helperTextTextAppearance = 426;
        public static final int hideMotionSpec = 427;
        public static final int hideOnContentScroll = 428;
        public static final int hideOnScroll = 429;
        public static final int hint = 430;
        public static final int hintAnimationEnabled = 431;
        public static final int hintEnabled = 432;
        public static final int hintTextAppearance = 433;
        public static final int homeAsUpIndicator = 434;
        public static final int homeLayout = 435;
        public static final int hoveredFocusedTranslationZ = 436;
        public static final int icon = 437;
        public static final int iconEndPadding = 438;
        public static final int iconGravity = 439;
        public static final int iconPadding = 440;
        public static final int iconSize = 441;
        public static final int iconStartPadding = 442;
        public static final int iconTint = 443;
        public static final int iconTintMode = 444;
        public static final int iconifiedByDefault = 445;
        public static final int image = 446;
        public static final int imageAspectRatio = 447;
        public static final int imageAspectRatioAdjust = 448;
        public static final int imageButtonStyle = 449;
        public static final int indeterminateProgressStyle = 450;
        public static final int indexBar_background = 451;
        public static final int indexBar_selectedTextColor = 452;
        public static final int indexBar_textColor = 453;
        public static final int indexBar_textSize = 454;
        public static final int indexBar_textSpace = 455;
        public static final int indicator_marginBottom = 456;
        public static final int indicator_width = 457;
        public static final int initialActivityCount = 458;
        public static final int insetForeground = 459;
        public static final int isDrawingListUnderStickyHeader = 460;
        public static final int isLightTheme = 461;
        public static final int is_open_camera = 462;
        public static final int itemBackground = 463;
        public static final int itemHorizontalPadding = 464;
        public static final int itemHorizontalTranslationEnabled = 465;
        public static final int itemIconPadding = 466;
        public static final int itemIconSize = 467;
        public static final int itemIconTint = 468;
        public static final int itemPadding = 469;
        public static final int itemSpacing = 470;
        public static final int itemTextAppearance = 471;
        public static final int itemTextAppearanceActive = 472;
        public static final int itemTextAppearanceInactive = 473;
        public static final int itemTextColor = 474;
        public static final int itemTitle = 475;
        public static final int itemTitleColor = 476;
        public static final int item_content = 477;
        public static final int item_content_color = 478;
        public static final int item_content_size = 479;
        public static final int item_show_divider = 480;
        public static final int item_title = 481;
        public static final int item_title_color = 482;
        public static final int item_title_size = 483;
        public static final int keyPositionType = 484;
        public static final int keylines = 485;
        public static final int labelVisibilityMode = 486;
        public static final int lastBaselineToBottomHeight = 487;
        public static final int layout = 488;
        public static final int layoutDescription = 489;
        public static final int layoutDuringTransition = 490;
        public static final int layoutManager = 491;
        /**
         * The attr block ends here at 492. Starting from 95, it holds 492 - 95 + 1 = 398
         * contiguous values. A new name inserted in sorted position would push every later name in
         * this block up by one, unless the numbers were reassigned by hand.
         */
        public static final int layout_anchor = 492;
    }

    /**
     * The bool block runs from 979 to 984, six values. Its range does not overlap attr (95 to 492)
     * or color (1433 to 1524), so within this file no two constants share a number.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 979;
        public static final int abc_allow_stacked_button_bar = 980;
        public static final int abc_config_actionMenuItemAllCaps = 981;
        public static final int default_underline_indicator_fades = 982;
        public static final int mtrl_btn_textappearance_all_caps = 983;
        public static final int pickerview_customTextSize = 984;
    }

    /**
     * The color block runs from 1433 to 1524 without gaps, 92 entries. The ranges between blocks,
     * 493 to 978 and 985 to 1432, are not used by any constant in this file.
     */
    public static final class color {
        public static final int ucrop_color_widget_text = 1433;
        public static final int ucrop_scale_text_view_selector = 1434;
        public static final int ui_bg = 1435;
        public static final int ui_bg_pressed = 1436;
        public static final int ui_color_444 = 1437;
        public static final int ui_color_black = 1438;
        public static final int ui_color_dark_gray = 1439;
        public static final int ui_color_gray = 1440;
        public static final int ui_color_orange = 1441;
        public static final int ui_color_white = 1442;
        public static final int ui_text = 1443;
        public static final int ui_text_gray = 1444;
        public static final int voip_interface_text_color = 1445;
        public static final int vpi__background_holo_dark = 1446;
        public static final int vpi__background_holo_light = 1447;
        public static final int vpi__bright_foreground_disabled_holo_dark = 1448;
        public static final int vpi__bright_foreground_disabled_holo_light = 1449;
        public static final int vpi__bright_foreground_holo_dark = 1450;
        public static final int vpi__bright_foreground_holo_light = 1451;
        public static final int vpi__bright_foreground_inverse_holo_dark = 1452;
        public static final int vpi__bright_foreground_inverse_holo_light = 1453;
        public static final int vpi__dark_theme = 1454;
        public static final int vpi__light_theme = 1455;
        public static final int wave_1 = 1456;
        public static final int wave_2 = 1457;
        /**
         * white (1458), ui_color_white (1442) and xn_white (1524) are three distinct constants.
         * Likewise xn_gray, xn_gray2, xn_gray3 and xn_grey each have their own number, so code
         * using one name never gets another's value.
         */
        public static final int white = 1458;
        public static final int xn_background_color = 1459;
        public static final int xn_bg_color = 1460;
        public static final int xn_bg_color_deep = 1461;
        public static final int xn_bg_goods = 1462;
        public static final int xn_black = 1463;
        public static final int xn_black2 = 1464;
        public static final int xn_black_half = 1465;
        public static final int xn_blue = 1466;
        public static final int xn_card_title = 1467;
        public static final int xn_centercontent = 1468;
        public static final int xn_commlau = 1469;
        public static final int xn_edge = 1470;
        public static final int xn_function_bg = 1471;
        public static final int xn_function_text = 1472;
        public static final int xn_gray = 1473;
        public static final int xn_gray2 = 1474;
        public static final int xn_gray3 = 1475;
        public static final int xn_grey = 1476;
        public static final int xn_head_explo_bg = 1477;
        public static final int xn_leave_head_bg = 1478;
        public static final int xn_leave_text_bg = 1479;
        public static final int xn_leaveedge = 1480;
        public static final int xn_no_color = 1481;
        public static final int xn_normal_button_color = 1482;
        public static final int xn_normal_text = 1483;
        public static final int xn_page_background = 1484;
        public static final int xn_popgray = 1485;
        public static final int xn_press_text = 1486;
        public static final int xn_red = 1487;
        public static final int xn_refesh_list_back_color = 1488;
        public static final int xn_righttext_color = 1489;
        public static final int xn_robot_listtext = 1490;
        public static final int xn_sdk_chat_face_color = 1491;
        public static final int xn_sdk_chat_left_color = 1492;
        public static final int xn_sdk_chat_ll_facechoose_color = 1493;
        public static final int xn_sdk_chat_ll_pluschoose_color = 1494;
        public static final int xn_sdk_chat_right_color = 1495;
        public static final int xn_sdk_dialog_bg = 1496;
        public static final int xn_sdk_edittext_normal = 1497;
        public static final int xn_sdk_head_bg = 1498;
        public static final int xn_sdk_hint = 1499;
        public static final int xn_sdk_sendtime_color = 1500;
        public static final int xn_sdk_voice_select_tv_color = 1501;
        public static final int xn_text_color_default = 1502;
        public static final int xn_textcolor = 1503;
        public static final int xn_tips = 1504;
        public static final int xn_transfer_btn_unselected = 1505;
        public static final int xn_transfer_gray_bg = 1506;
        public static final int xn_transfer_load = 1507;
        public static final int xn_transfer_search_view_gray = 1508;
        public static final int xn_transfer_text = 1509;
        public static final int xn_transparent = 1510;
        public static final int xn_user_list_public_bg = 1511;
        public static final int xn_username_color = 1512;
        public static final int xn_valu_text_bg = 1513;
        public static final int xn_valuation_black2 = 1514;
        public static final int xn_valuation_hint = 1515;
        public static final int xn_valuation_selected = 1516;
        public static final int xn_valuation_submit = 1517;
        public static final int xn_valuation_text = 1518;
        public static final int xn_valuation_text2 = 1519;
        public static final int xn_valuation_title = 1520;
        public static final int xn_valuation_unselect = 1521;
        public static final int xn_valuationsolve_text = 1522;
        public static final int xn_voice_over = 1523;
        public static final int xn_white = 1524;
    }
}

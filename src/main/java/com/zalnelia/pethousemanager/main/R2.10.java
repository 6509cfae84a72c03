package com.zalnelia.pethousemanager.main;

// Numeric attribute identifiers, each set to a fixed integer value.
public final class R2 {
  /**
   * Holds 486 int constants on lines of the form "public static final int name = value". The names
   * run in ascending order by character code, and the values rise by exactly one per line with no
   * gaps or repeats. The first is 0x01ed (493) and the last is 0x03d2 (978), and 978 - 493 + 1 =
   * 486. Any edit should keep every value unique, because two names with one value could not be
   * told apart by value.
   */
  public static final class attr {
    /**
     * Each field is a static final int with a constant initializer, so it is a compile-time
     * constant. Java copies such values into every class that reads them at compile time. If a
     * value here changes, classes compiled against the old value keep using it until they are
     * recompiled. Being constants, the fields can also appear in switch case labels and annotation
     * arguments, which a non-constant field cannot.
     */
    public static final int layout_anchorGravity = 0x01ed;
    public static final int layout_aspectRatio = 0x01ee;
    public static final int layout_auto_baseheight = 0x01ef;
    public static final int layout_auto_basewidth = 0x01f0;
    public static final int layout_behavior = 0x01f1;
    public static final int layout_collapseMode = 0x01f2;
    public static final int layout_collapseParallaxMultiplier = 0x01f3;
    public static final int layout_constrainedHeight = 0x01f4;
    public static final int layout_constrainedWidth = 0x01f5;
    public static final int layout_constraintBaseline_creator = 0x01f6;
    public static final int layout_constraintBaseline_toBaselineOf = 0x01f7;
    public static final int layout_constraintBottom_creator = 0x01f8;
    public static final int layout_constraintBottom_toBottomOf = 0x01f9;
    public static final int layout_constraintBottom_toTopOf = 0x01fa;
    public static final int layout_constraintCircle = 0x01fb;
    public static final int layout_constraintCircleAngle = 0x01fc;
    public static final int layout_constraintCircleRadius = 0x01fd;
    public static final int layout_constraintDimensionRatio = 0x01fe;
    public static final int layout_constraintEnd_toEndOf = 0x01ff;
    /**
     * The run carries across the byte boundary without a jump: 0x01ff (511) is followed by 0x0200
     * (512). The low byte wraps from ff to 00 and the high byte goes from 01 to 02.
     */
    public static final int layout_constraintEnd_toStartOf = 0x0200;
    public static final int layout_constraintGuide_begin = 0x0201;
    public static final int layout_constraintGuide_end = 0x0202;
    public static final int layout_constraintGuide_percent = 0x0203;
    public static final int layout_constraintHeight_default = 0x0204;
    public static final int layout_constraintHeight_max = 0x0205;
    public static final int layout_constraintHeight_min = 0x0206;
    public static final int layout_constraintHeight_percent = 0x0207;
    public static final int layout_constraintHorizontal_bias = 0x0208;
    public static final int layout_constraintHorizontal_chainStyle = 0x0209;
    public static final int layout_constraintHorizontal_weight = 0x020a;
    public static final int layout_constraintLeft_creator = 0x020b;
    public static final int layout_constraintLeft_toLeftOf = 0x020c;
    public static final int layout_constraintLeft_toRightOf = 0x020d;
    public static final int layout_constraintRight_creator = 0x020e;
    public static final int layout_constraintRight_toLeftOf = 0x020f;
    public static final int layout_constraintRight_toRightOf = 0x0210;
    public static final int layout_constraintStart_toEndOf = 0x0211;
    public static final int layout_constraintStart_toStartOf = 0x0212;
    public static final int layout_constraintTag = 0x0213;
    public static final int layout_constraintTop_creator = 0x0214;
    public static final int layout_constraintTop_toBottomOf = 0x0215;
    public static final int layout_constraintTop_toTopOf = 0x0216;
    public static final int layout_constraintVertical_bias = 0x0217;
    public static final int layout_constraintVertical_chainStyle = 0x0218;
    public static final int layout_constraintVertical_weight = 0x0219;
    public static final int layout_constraintWidth_default = 0x021a;
    public static final int layout_constraintWidth_max = 0x021b;
    public static final int layout_constraintWidth_min = 0x021c;
    public static final int layout_constraintWidth_percent = 0x021d;
    public static final int layout_dodgeInsetEdges = 0x021e;
    public static final int layout_editor_absoluteX = 0x021f;
    public static final int layout_editor_absoluteY = 0x0220;
    public static final int layout_goneMarginBottom = 0x0221;
    public static final int layout_goneMarginEnd = 0x0222;
    public static final int layout_goneMarginLeft = 0x0223;
    public static final int layout_goneMarginRight = 0x0224;
    public static final int layout_goneMarginStart = 0x0225;
    public static final int layout_goneMarginTop = 0x0226;
    public static final int layout_heightPercent = 0x0227;
    public static final int layout_insetEdge = 0x0228;
    public static final int layout_keyline = 0x0229;
    public static final int layout_marginBottomPercent = 0x022a;
    public static final int layout_marginEndPercent = 0x022b;
    public static final int layout_marginLeftPercent = 0x022c;
    public static final int layout_marginPercent = 0x022d;
    public static final int layout_marginRightPercent = 0x022e;
    public static final int layout_marginStartPercent = 0x022f;
    public static final int layout_marginTopPercent = 0x0230;
    public static final int layout_optimizationLevel = 0x0231;
    public static final int layout_scrollFlags = 0x0232;
    public static final int layout_scrollInterpolator = 0x0233;
    public static final int layout_widthPercent = 0x0234;
    /**
     * The order is by raw character code, not by word. "layout_widthPercent" comes before
     * "liftOnScroll" because the second letters 'a' and 'i' decide it. Underscores and camel-case
     * humps play no part in grouping.
     */
    public static final int liftOnScroll = 0x0235;
    public static final int limitBoundsTo = 0x0236;
    public static final int lineHeight = 0x0237;
    public static final int lineSpacing = 0x0238;
    public static final int listChoiceBackgroundIndicator = 0x0239;
    public static final int listChoiceIndicatorMultipleAnimated = 0x023a;
    public static final int listChoiceIndicatorSingleAnimated = 0x023b;
    public static final int listDividerAlertDialog = 0x023c;
    public static final int listItemLayout = 0x023d;
    public static final int listLayout = 0x023e;
    public static final int listMenuViewStyle = 0x023f;
    public static final int listPopupWindowStyle = 0x0240;
    public static final int listPreferredItemHeight = 0x0241;
    public static final int listPreferredItemHeightLarge = 0x0242;
    public static final int listPreferredItemHeightSmall = 0x0243;
    public static final int listPreferredItemPaddingEnd = 0x0244;
    public static final int listPreferredItemPaddingLeft = 0x0245;
    public static final int listPreferredItemPaddingRight = 0x0246;
    public static final int listPreferredItemPaddingStart = 0x0247;
    public static final int logo = 0x0248;
    public static final int logoDescription = 0x0249;
    public static final int materialButtonStyle = 0x024a;
    public static final int materialCardViewStyle = 0x024b;
    public static final int maxAcceleration = 0x024c;
    public static final int maxActionInlineWidth = 0x024d;
    public static final int maxButtonHeight = 0x024e;
    public static final int maxHeight = 0x024f;
    public static final int maxImageSize = 0x0250;
    public static final int maxVelocity = 0x0251;
    public static final int maxWidth = 0x0252;
    /**
     * In character-code order, uppercase letters (0x41-0x5A) sort before '_' (0x5F), and '_' sorts
     * before lowercase letters (0x61-0x7A). So "maxWidth" comes first, then "max_select", then
     * "measureWithLargestChild". Placing an underscore name by its visual word breaks would put it
     * out of step with the values.
     */
    public static final int max_select = 0x0253;
    public static final int measureWithLargestChild = 0x0254;
    public static final int menu = 0x0255;
    public static final int message_item_content = 0x0256;
    public static final int message_item_icon = 0x0257;
    public static final int message_item_time = 0x0258;
    public static final int message_item_title = 0x0259;
    public static final int minHeight = 0x025a;
    public static final int minWidth = 0x025b;
    public static final int mock_diagonalsColor = 0x025c;
    public static final int mock_label = 0x025d;
    public static final int mock_labelBackgroundColor = 0x025e;
    public static final int mock_labelColor = 0x025f;
    public static final int mock_showDiagonals = 0x0260;
    public static final int mock_showLabel = 0x0261;
    public static final int motionDebug = 0x0262;
    public static final int motionInterpolator = 0x0263;
    public static final int motionPathRotate = 0x0264;
    public static final int motionProgress = 0x0265;
    public static final int motionStagger = 0x0266;
    public static final int motionTarget = 0x0267;
    /**
     * Follows "motionTarget" for the same reason: at the sixth character, '_' (0x5F) sorts after
     * 'T' (0x54). The next name, "moveWhenScrollAtTop", sorts after both because 'v' comes after
     * 't'.
     */
    public static final int motion_postLayoutCollision = 0x0268;
    public static final int motion_triggerOnCollision = 0x0269;
    public static final int moveWhenScrollAtTop = 0x026a;
    public static final int multiChoiceItemLayout = 0x026b;
    public static final int navigationContentDescription = 0x026c;
    public static final int navigationIcon = 0x026d;
    public static final int navigationMode = 0x026e;
    public static final int navigationViewStyle = 0x026f;
    public static final int nestedScrollFlags = 0x0270;
    public static final int nmax = 0x0271;
    public static final int nprogress = 0x0272;
    public static final int numericModifiers = 0x0273;
    public static final int onCross = 0x0274;
    public static final int onHide = 0x0275;
    public static final int onNegativeCross = 0x0276;
    public static final int onPositiveCross = 0x0277;
    public static final int onShow = 0x0278;
    public static final int onTouchUp = 0x0279;
    public static final int outerStrokeWidth = 0x027a;
    public static final int overlapAnchor = 0x027b;
    public static final int overlay = 0x027c;
    public static final int paddingBottomNoButtons = 0x027d;
    public static final int paddingEnd = 0x027e;
    public static final int paddingStart = 0x027f;
    public static final int paddingTopNoTitle = 0x0280;
    public static final int panelBackground = 0x0281;
    public static final int panelMenuListTheme = 0x0282;
    public static final int panelMenuListWidth = 0x0283;
    public static final int passwordToggleContentDescription = 0x0284;
    public static final int passwordToggleDrawable = 0x0285;
    public static final int passwordToggleEnabled = 0x0286;
    public static final int passwordToggleTint = 0x0287;
    public static final int passwordToggleTintMode = 0x0288;
    public static final int pathMotionArc = 0x0289;
    public static final int path_percent = 0x028a;
    public static final int percentHeight = 0x028b;
    public static final int percentWidth = 0x028c;
    public static final int percentX = 0x028d;
    public static final int percentY = 0x028e;
    public static final int perpendicularPath_percent = 0x028f;
    public static final int pickerview_dividerColor = 0x0290;
    public static final int pickerview_gravity = 0x0291;
    public static final int pickerview_textColorCenter = 0x0292;
    public static final int pickerview_textColorOut = 0x0293;
    public static final int pickerview_textSize = 0x0294;
    public static final int pivotAnchor = 0x0295;
    public static final int placeholder_emptyVisibility = 0x0296;
    public static final int player_layout_id = 0x0297;
    public static final int popupMenuStyle = 0x0298;
    public static final int popupTheme = 0x0299;
    public static final int popupWindowStyle = 0x029a;
    public static final int preserveIconSpacing = 0x029b;
    public static final int pressedTranslationZ = 0x029c;
    public static final int progressBarPadding = 0x029d;
    public static final int progressBarStyle = 0x029e;
    public static final int ptrAdapterViewBackground = 0x029f;
    public static final int ptrAnimationStyle = 0x02a0;
    public static final int ptrDrawable = 0x02a1;
    public static final int ptrDrawableBottom = 0x02a2;
    public static final int ptrDrawableEnd = 0x02a3;
    public static final int ptrDrawableStart = 0x02a4;
    public static final int ptrDrawableTop = 0x02a5;
    public static final int ptrHeaderBackground = 0x02a6;
    public static final int ptrHeaderSubTextColor = 0x02a7;
    public static final int ptrHeaderTextAppearance = 0x02a8;
    public static final int ptrHeaderTextColor = 0x02a9;
    public static final int ptrListViewExtrasEnabled = 0x02aa;
    public static final int ptrMode = 0x02ab;
    public static final int ptrOverScroll = 0x02ac;
    public static final int ptrRefreshableViewBackground = 0x02ad;
    public static final int ptrRotateDrawableWhilePulling = 0x02ae;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x02af;
    public static final int ptrShowIndicator = 0x02b0;
    public static final int ptrSubHeaderTextAppearance = 0x02b1;
    public static final int queryBackground = 0x02b2;
    public static final int queryHint = 0x02b3;
    public static final int radioButtonStyle = 0x02b4;
    public static final int ratingBarStyle = 0x02b5;
    public static final int ratingBarStyleIndicator = 0x02b6;
    public static final int ratingBarStyleSmall = 0x02b7;
    public static final int record_height = 0x02b8;
    public static final int record_max_time = 0x02b9;
    public static final int record_width = 0x02ba;
    public static final int recyclerViewStyle = 0x02bb;
    public static final int region_heightLessThan = 0x02bc;
    public static final int region_heightMoreThan = 0x02bd;
    public static final int region_widthLessThan = 0x02be;
    public static final int region_widthMoreThan = 0x02bf;
    public static final int resize_mode = 0x02c0;
    public static final int reverseLayout = 0x02c1;
    public static final int rewind_increment = 0x02c2;
    public static final int right_color = 0x02c3;
    public static final int right_icon_visible = 0x02c4;
    public static final int right_size = 0x02c5;
    public static final int right_text = 0x02c6;
    public static final int right_width = 0x02c7;
    public static final int rippleColor = 0x02c8;
    public static final int round = 0x02c9;
    public static final int roundPercent = 0x02ca;
    public static final int saturation = 0x02cb;
    public static final int scopeUris = 0x02cc;
    public static final int scrimAnimationDuration = 0x02cd;
    public static final int scrimBackground = 0x02ce;
    public static final int scrimVisibleHeightTrigger = 0x02cf;
    public static final int searchHintIcon = 0x02d0;
    public static final int searchIcon = 0x02d1;
    public static final int searchViewStyle = 0x02d2;
    public static final int seekBarStyle = 0x02d3;
    public static final int select_indicator_color = 0x02d4;
    public static final int selectableItemBackground = 0x02d5;
    public static final int selectableItemBackgroundBorderless = 0x02d6;
    public static final int selectedColor = 0x02d7;
    public static final int shadowSpace = 0x02d8;
    public static final int shadow_bottom = 0x02d9;
    public static final int shadow_left = 0x02da;
    public static final int shadow_right = 0x02db;
    public static final int showArrow = 0x02dc;
    public static final int showAsAction = 0x02dd;
    public static final int showCheckBtn = 0x02de;
    public static final int showDividers = 0x02df;
    public static final int showMotionSpec = 0x02e0;
    public static final int showPaths = 0x02e1;
    public static final int showRightImg = 0x02e2;
    public static final int showSwitch = 0x02e3;
    public static final int showText = 0x02e4;
    public static final int showTitle = 0x02e5;
    public static final int show_timeout = 0x02e6;
    public static final int singleChoiceItemLayout = 0x02e7;
    public static final int singleLine = 0x02e8;
    public static final int singleSelection = 0x02e9;
    public static final int sizePercent = 0x02ea;
    public static final int sliderAutoSwitch = 0x02eb;
    public static final int sliderIndicator = 0x02ec;
    public static final int sliderIndicatorGravity = 0x02ed;
    public static final int sliderLoop = 0x02ee;
    public static final int sliderRatio = 0x02ef;
    public static final int snackbarButtonStyle = 0x02f0;
    public static final int snackbarStyle = 0x02f1;
    public static final int sortButtonArrow = 0x02f2;
    public static final int sortButtonText = 0x02f3;
    public static final int sortButtonTextColor = 0x02f4;
    public static final int spanCount = 0x02f5;
    public static final int spinBars = 0x02f6;
    public static final int spinnerDropDownItemStyle = 0x02f7;
    public static final int spinnerStyle = 0x02f8;
    public static final int splitTrack = 0x02f9;
    public static final int srcCompat = 0x02fa;
    public static final int stackFromEnd = 0x02fb;
    public static final int staggered = 0x02fc;
    public static final int startColor = 0x02fd;
    /**
     * "state_above_anchor" follows "startColor" because "stat" sorts after "star". A name's
     * position depends only on its characters, not on any grouping by prefix.
     */
    public static final int state_above_anchor = 0x02fe;
    public static final int state_collapsed = 0x02ff;
    public static final int state_collapsible = 0x0300;
    public static final int state_liftable = 0x0301;
    public static final int state_lifted = 0x0302;
    public static final int statusBarBackground = 0x0303;
    public static final int statusBarScrim = 0x0304;
    public static final int statusShow = 0x0305;
    public static final int stickyListHeadersListViewStyle = 0x0306;
    /**
     * The stl_ group starts here and not before the state_ names, because "stl" sorts after "sta"
     * and "sti". Its values run from 0x0307 (775) to 0x0323 (803), which is 29 contiguous entries.
     */
    public static final int stl_clickable = 0x0307;
    public static final int stl_customTabTextLayoutId = 0x0308;
    public static final int stl_customTabTextViewId = 0x0309;
    public static final int stl_defaultTabBackground = 0x030a;
    public static final int stl_defaultTabTextAllCaps = 0x030b;
    public static final int stl_defaultTabTextColor = 0x030c;
    public static final int stl_defaultTabTextHorizontalPadding = 0x030d;
    public static final int stl_defaultTabTextMinWidth = 0x030e;
    public static final int stl_defaultTabTextSize = 0x030f;
    public static final int stl_distributeEvenly = 0x0310;
    public static final int stl_dividerColor = 0x0311;
    public static final int stl_dividerColors = 0x0312;
    public static final int stl_dividerThickness = 0x0313;
    public static final int stl_drawDecorationAfterTab = 0x0314;
    public static final int stl_indicatorAlwaysInCenter = 0x0315;
    public static final int stl_indicatorColor = 0x0316;
    public static final int stl_indicatorColors = 0x0317;
    public static final int stl_indicatorCornerRadius = 0x0318;
    public static final int stl_indicatorGravity = 0x0319;
    public static final int stl_indicatorInFront = 0x031a;
    public static final int stl_indicatorInterpolation = 0x031b;
    public static final int stl_indicatorThickness = 0x031c;
    public static final int stl_indicatorWidth = 0x031d;
    public static final int stl_indicatorWithoutPadding = 0x031e;
    public static final int stl_overlineColor = 0x031f;
    public static final int stl_overlineThickness = 0x0320;
    public static final int stl_titleOffset = 0x0321;
    public static final int stl_underlineColor = 0x0322;
    public static final int stl_underlineThickness = 0x0323;
    public static final int strokeColor = 0x0324;
    public static final int strokeWidth = 0x0325;
    public static final int subMenuArrow = 0x0326;
    public static final int submitBackground = 0x0327;
    public static final int subtitle = 0x0328;
    public static final int subtitleTextAppearance = 0x0329;
    public static final int subtitleTextColor = 0x032a;
    public static final int subtitleTextStyle = 0x032b;
    public static final int suggestionRowLayout = 0x032c;
    public static final int surface_type = 0x032d;
    public static final int switchMinWidth = 0x032e;
    public static final int switchPadding = 0x032f;
    public static final int switchStyle = 0x0330;
    public static final int switchTextAppearance = 0x0331;
    public static final int switchTitle = 0x0332;
    /**
     * A lowercase 't' followed by uppercase 'C' sorts before "tab..." because 'C' (0x43) is lower
     * than 'a' (0x61). That is why this short name sits between "switchTitle" and "tabBackground".
     */
    public static final int tColor = 0x0333;
    public static final int tabBackground = 0x0334;
    public static final int tabContentStart = 0x0335;
    public static final int tabGravity = 0x0336;
    public static final int tabIconTint = 0x0337;
    public static final int tabIconTintMode = 0x0338;
    public static final int tabIndicator = 0x0339;
    public static final int tabIndicatorAnimationDuration = 0x033a;
    public static final int tabIndicatorColor = 0x033b;
    public static final int tabIndicatorFullWidth = 0x033c;
    public static final int tabIndicatorGravity = 0x033d;
    public static final int tabIndicatorHeight = 0x033e;
    public static final int tabInlineLabel = 0x033f;
    public static final int tabMaxWidth = 0x0340;
    public static final int tabMinWidth = 0x0341;
    public static final int tabMode = 0x0342;
    public static final int tabPadding = 0x0343;
    public static final int tabPaddingBottom = 0x0344;
    public static final int tabPaddingEnd = 0x0345;
    public static final int tabPaddingStart = 0x0346;
    public static final int tabPaddingTop = 0x0347;
    public static final int tabRippleColor = 0x0348;
    public static final int tabSelectedTextColor = 0x0349;
    public static final int tabStyle = 0x034a;
    public static final int tabTextAppearance = 0x034b;
    public static final int tabTextColor = 0x034c;
    public static final int tabUnboundedRipple = 0x034d;
    public static final int targetId = 0x034e;
    public static final int telltales_tailColor = 0x034f;
    public static final int telltales_tailScale = 0x0350;
    public static final int telltales_velocityMode = 0x0351;
    public static final int textAllCaps = 0x0352;
    public static final int textAppearanceBody1 = 0x0353;
    public static final int textAppearanceBody2 = 0x0354;
    public static final int textAppearanceButton = 0x0355;
    public static final int textAppearanceCaption = 0x0356;
    public static final int textAppearanceHeadline1 = 0x0357;
    public static final int textAppearanceHeadline2 = 0x0358;
    public static final int textAppearanceHeadline3 = 0x0359;
    public static final int textAppearanceHeadline4 = 0x035a;
    public static final int textAppearanceHeadline5 = 0x035b;
    public static final int textAppearanceHeadline6 = 0x035c;
    public static final int textAppearanceLargePopupMenu = 0x035d;
    public static final int textAppearanceListItem = 0x035e;
    public static final int textAppearanceListItemSecondary = 0x035f;
    public static final int textAppearanceListItemSmall = 0x0360;
    public static final int textAppearanceOverline = 0x0361;
    public static final int textAppearancePopupMenuHeader = 0x0362;
    public static final int textAppearanceSearchResultSubtitle = 0x0363;
    public static final int textAppearanceSearchResultTitle = 0x0364;
    public static final int textAppearanceSmallPopupMenu = 0x0365;
    public static final int textAppearanceSubtitle1 = 0x0366;
    public static final int textAppearanceSubtitle2 = 0x0367;
    public static final int textColorAlertDialogListItem = 0x0368;
    public static final int textColorSearchUrl = 0x0369;
    public static final int textEndPadding = 0x036a;
    public static final int textInputStyle = 0x036b;
    public static final int textLocale = 0x036c;
    public static final int textStartPadding = 0x036d;
    public static final int theme = 0x036e;
    public static final int thickness = 0x036f;
    public static final int thumbTextPadding = 0x0370;
    public static final int thumbTint = 0x0371;
    public static final int thumbTintMode = 0x0372;
    public static final int tickMark = 0x0373;
    public static final int tickMarkTint = 0x0374;
    public static final int tickMarkTintMode = 0x0375;
    public static final int tint = 0x0376;
    public static final int tintColor = 0x0377;
    public static final int tintMode = 0x0378;
    public static final int title = 0x0379;
    public static final int titleColor = 0x037a;
    public static final int titleEnabled = 0x037b;
    public static final int titleMargin = 0x037c;
    public static final int titleMarginBottom = 0x037d;
    public static final int titleMarginEnd = 0x037e;
    public static final int titleMarginStart = 0x037f;
    public static final int titleMarginTop = 0x0380;
    public static final int titleMargins = 0x0381;
    public static final int titleSize = 0x0382;
    public static final int titleTextAppearance = 0x0383;
    public static final int titleTextColor = 0x0384;
    public static final int titleTextStyle = 0x0385;
    /**
     * Comes after "titleTextStyle" because '_' (0x5F) sorts after 'T' (0x54) at the sixth
     * character. "title_property_text" follows, then "toolbarId" with 'o' after 'i'.
     */
    public static final int title_order_text = 0x0386;
    public static final int title_property_text = 0x0387;
    public static final int toolbarId = 0x0388;
    public static final int toolbarNavigationButtonStyle = 0x0389;
    public static final int toolbarStyle = 0x038a;
    public static final int tooltipForegroundColor = 0x038b;
    public static final int tooltipFrameBackground = 0x038c;
    public static final int tooltipText = 0x038d;
    public static final int touchAnchorId = 0x038e;
    public static final int touchAnchorSide = 0x038f;
    public static final int touchRegionId = 0x0390;
    public static final int track = 0x0391;
    public static final int trackTint = 0x0392;
    public static final int trackTintMode = 0x0393;
    public static final int transitionDisable = 0x0394;
    public static final int transitionEasing = 0x0395;
    public static final int transitionFlags = 0x0396;
    public static final int transitionPathRotate = 0x0397;
    public static final int triggerId = 0x0398;
    public static final int triggerReceiver = 0x0399;
    public static final int triggerSlack = 0x039a;
    public static final int ttcIndex = 0x039b;
    /**
     * The ucrop_ names run from 0x039c (924) to 0x03ab (939), which is 16 contiguous values.
     * Within this group, "artv" sorts before "aspect" because 'r' comes before 's'.
     */
    public static final int ucrop_artv_ratio_title = 0x039c;
    public static final int ucrop_artv_ratio_x = 0x039d;
    public static final int ucrop_artv_ratio_y = 0x039e;
    public static final int ucrop_aspect_ratio_x = 0x039f;
    public static final int ucrop_aspect_ratio_y = 0x03a0;
    public static final int ucrop_dimmed_color = 0x03a1;
    public static final int ucrop_frame_color = 0x03a2;
    public static final int ucrop_frame_stroke_size = 0x03a3;
    public static final int ucrop_grid_color = 0x03a4;
    public static final int ucrop_grid_column_count = 0x03a5;
    public static final int ucrop_grid_row_count = 0x03a6;
    public static final int ucrop_grid_stroke_size = 0x03a7;
    public static final int ucrop_oval_dimmed_layer = 0x03a8;
    public static final int ucrop_show_frame = 0x03a9;
    public static final int ucrop_show_grid = 0x03aa;
    public static final int ucrop_show_oval_crop_frame = 0x03ab;
    public static final int underLayoutColor = 0x03ac;
    public static final int useCompatPadding = 0x03ad;
    public static final int use_artwork = 0x03ae;
    public static final int use_controller = 0x03af;
    public static final int value = 0x03b0;
    public static final int valueColor = 0x03b1;
    public static final int valueSize = 0x03b2;
    public static final int viewInflaterClass = 0x03b3;
    public static final int visibilityMode = 0x03b4;
    public static final int voiceIcon = 0x03b5;
    public static final int vpiCirclePageIndicatorStyle = 0x03b6;
    public static final int vpiIconPageIndicatorStyle = 0x03b7;
    public static final int vpiLinePageIndicatorStyle = 0x03b8;
    public static final int vpiTabPageIndicatorStyle = 0x03b9;
    public static final int vpiTitlePageIndicatorStyle = 0x03ba;
    public static final int vpiUnderlinePageIndicatorStyle = 0x03bb;
    public static final int warmth = 0x03bc;
    public static final int waveDecay = 0x03bd;
    public static final int waveOffset = 0x03be;
    public static final int wavePeriod = 0x03bf;
    public static final int waveShape = 0x03c0;
    public static final int waveVariesBy = 0x03c1;
    public static final int windowActionBar = 0x03c2;
    public static final int windowActionBarOverlay = 0x03c3;
    public static final int windowActionModeOverlay = 0x03c4;
    public static final int windowFixedHeightMajor = 0x03c5;
    public static final int windowFixedHeightMinor = 0x03c6;
    public static final int windowFixedWidthMajor = 0x03c7;
    public static final int windowFixedWidthMinor = 0x03c8;
    public static final int windowMinWidthMajor = 0x03c9;
    public static final int windowMinWidthMinor = 0x03ca;
    public static final int windowNoTitle = 0x03cb;
    public static final int xn_border_color = 0x03cc;
    public static final int xn_border_width = 0x03cd;
    public static final int xn_left_bottom_corner_radius = 0x03ce;
    public static final int xn_left_top_corner_radius = 0x03cf;
    public static final int xn_oval = 0x03d0;
    public static final int xn_right_bottom_corner_radius = 0x03d1;
    /**
     * This is the highest value in the class, 0x03d2 (978). A name that sorts after
     * "xn_right_top_corner_radius" would take the next free value, 0x03d3 (979). A name added
     * anywhere in the middle keeps the run contiguous and ordered only if every later value moves
     * up by one. Since values are copied into the classes that read them, each of those classes
     * then has to be recompiled.
     */
    public static final int xn_right_top_corner_radius = 0x03d2;
  }
}

package com.zalnelia.pethousemanager.main;

/**
 * Holds only static final int fields initialised with literals, so every field is a compile-time
 * constant. Classes compiled against them keep their own copy of each number rather than reading
 * the field at run time. A changed value therefore reaches a caller only after that caller is
 * recompiled. Being constants, the fields can also be used as switch case labels or annotation
 * arguments.
 */
public final class R2 {
  /**
   * Every value in this nested class is distinct, and together they fill the range 9512 to 9863
   * with no gap: there are 352 fields, and 9863 minus 9512 plus 1 is 352. A changed or added value
   * has to keep that uniqueness. Two equal values would clash as case labels in one switch, which
   * does not compile, and could not be told apart anywhere else a number is compared.
   */
  public static final class styleable {
    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 9512;

    public static final int MaterialComponentsTheme_textAppearanceOverline = 9513;

    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 9514;

    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 9515;

    public static final int MaterialComponentsTheme_textInputStyle = 9516;

    /**
     * Fields are declared in alphabetical order, but numbers follow a different order. Within each
     * prefix, the android_ entries take the lowest numbers and the rest follow alphabetically.
     * Here checkableBehavior is declared first yet holds 9522, the highest of the six MenuGroup
     * values from 9517 to 9522, while enabled holds 9517. Code must not assume that declaration
     * order matches numeric order.
     */
    public static final int MenuGroup_android_checkableBehavior = 9522;

    /**
     * The same attribute name under another prefix has its own number. MenuGroup_android_enabled
     * is 9517, while MenuItem_android_enabled is 9524, so use the field whose prefix matches and
     * never swap one for the other.
     */
    public static final int MenuGroup_android_enabled = 9517;

    public static final int MenuGroup_android_id = 9518;

    public static final int MenuGroup_android_menuCategory = 9520;

    public static final int MenuGroup_android_orderInCategory = 9521;

    public static final int MenuGroup_android_visible = 9519;

    /**
     * MenuItem spans 9523 to 9545, which is 23 values. The thirteen android_ entries take 9523 to
     * 9535, and the ten others follow from 9536 in alphabetical order. So actionLayout, declared
     * first, holds 9536 rather than 9523.
     */
    public static final int MenuItem_actionLayout = 9536;

    public static final int MenuItem_actionProviderClass = 9537;

    public static final int MenuItem_actionViewClass = 9538;

    public static final int MenuItem_alphabeticModifiers = 9539;

    public static final int MenuItem_android_alphabeticShortcut = 9532;

    public static final int MenuItem_android_checkable = 9534;

    public static final int MenuItem_android_checked = 9526;

    public static final int MenuItem_android_enabled = 9524;

    public static final int MenuItem_android_icon = 9523;

    public static final int MenuItem_android_id = 9525;

    public static final int MenuItem_android_menuCategory = 9528;

    public static final int MenuItem_android_numericShortcut = 9533;

    public static final int MenuItem_android_onClick = 9535;

    public static final int MenuItem_android_orderInCategory = 9529;

    public static final int MenuItem_android_title = 9530;

    public static final int MenuItem_android_titleCondensed = 9531;

    public static final int MenuItem_android_visible = 9527;

    public static final int MenuItem_contentDescription = 9540;

    public static final int MenuItem_iconTint = 9541;

    public static final int MenuItem_iconTintMode = 9542;

    public static final int MenuItem_numericModifiers = 9543;

    public static final int MenuItem_showAsAction = 9544;

    public static final int MenuItem_tooltipText = 9545;

    /**
     * MenuView covers 9546 to 9554. headerBackground, declared first, holds 9550, while the lowest
     * value, 9546, belongs to android_windowAnimationStyle, declared last of the android_ entries.
     */
    public static final int MenuView_android_headerBackground = 9550;

    public static final int MenuView_android_horizontalDivider = 9548;

    public static final int MenuView_android_itemBackground = 9551;

    public static final int MenuView_android_itemIconDisabledAlpha = 9552;

    public static final int MenuView_android_itemTextAppearance = 9547;

    public static final int MenuView_android_verticalDivider = 9549;

    public static final int MenuView_android_windowAnimationStyle = 9546;

    public static final int MenuView_preserveIconSpacing = 9553;

    public static final int MenuView_subMenuArrow = 9554;

    public static final int MessageHomeItem_message_item_content = 9555;

    public static final int MessageHomeItem_message_item_icon = 9556;

    public static final int MessageHomeItem_message_item_time = 9557;

    public static final int MessageHomeItem_message_item_title = 9558;

    public static final int MockView_mock_diagonalsColor = 9559;

    public static final int MockView_mock_label = 9560;

    public static final int MockView_mock_labelBackgroundColor = 9561;

    public static final int MockView_mock_labelColor = 9562;

    public static final int MockView_mock_showDiagonals = 9563;

    public static final int MockView_mock_showLabel = 9564;

    public static final int Motion_animate_relativeTo = 9565;

    public static final int Motion_drawPath = 9566;

    public static final int Motion_motionPathRotate = 9567;

    public static final int Motion_motionStagger = 9568;

    public static final int Motion_pathMotionArc = 9569;

    public static final int Motion_transitionEasing = 9570;

    public static final int MotionHelper_onHide = 9571;

    public static final int MotionHelper_onShow = 9572;

    public static final int MotionLayout_applyMotionScene = 9573;

    public static final int MotionLayout_currentState = 9574;

    public static final int MotionLayout_layoutDescription = 9575;

    public static final int MotionLayout_motionDebug = 9576;

    public static final int MotionLayout_motionProgress = 9577;

    public static final int MotionLayout_showPaths = 9578;

    public static final int MotionScene_defaultDuration = 9579;

    public static final int MotionScene_layoutDuringTransition = 9580;

    public static final int MotionTelltales_telltales_tailColor = 9581;

    public static final int MotionTelltales_telltales_tailScale = 9582;

    public static final int MotionTelltales_telltales_velocityMode = 9583;

    public static final int MyInvoicesList_showCheckBtn = 9584;

    public static final int NavigationView_android_background = 9585;

    public static final int NavigationView_android_fitsSystemWindows = 9586;

    public static final int NavigationView_android_maxWidth = 9587;

    public static final int NavigationView_elevation = 9588;

    public static final int NavigationView_headerLayout = 9589;

    public static final int NavigationView_itemBackground = 9590;

    public static final int NavigationView_itemHorizontalPadding = 9591;

    public static final int NavigationView_itemIconPadding = 9592;

    public static final int NavigationView_itemIconTint = 9593;

    public static final int NavigationView_itemTextAppearance = 9594;

    public static final int NavigationView_itemTextColor = 9595;

    public static final int NavigationView_menu = 9596;

    public static final int OnClick_clickAction = 9597;

    public static final int OnClick_targetId = 9598;

    public static final int OnSwipe_dragDirection = 9599;

    public static final int OnSwipe_dragScale = 9600;

    public static final int OnSwipe_dragThreshold = 9601;

    public static final int OnSwipe_limitBoundsTo = 9602;

    public static final int OnSwipe_maxAcceleration = 9603;

    public static final int OnSwipe_maxVelocity = 9604;

    public static final int OnSwipe_moveWhenScrollAtTop = 9605;

    public static final int OnSwipe_nestedScrollFlags = 9606;

    public static final int OnSwipe_onTouchUp = 9607;

    public static final int OnSwipe_touchAnchorId = 9608;

    public static final int OnSwipe_touchAnchorSide = 9609;

    public static final int OnSwipe_touchRegionId = 9610;

    public static final int OrderDetailFormItem_item_content = 9611;

    public static final int OrderDetailFormItem_item_content_color = 9612;

    public static final int OrderDetailFormItem_item_content_size = 9613;

    public static final int OrderDetailFormItem_item_show_divider = 9614;

    public static final int OrderDetailFormItem_item_title = 9615;

    public static final int OrderDetailFormItem_item_title_color = 9616;

    public static final int OrderDetailFormItem_item_title_size = 9617;

    public static final int PercentLayout_Layout_layout_aspectRatio = 9618;

    public static final int PercentLayout_Layout_layout_heightPercent = 9619;

    public static final int PercentLayout_Layout_layout_marginBottomPercent = 9620;

    public static final int PercentLayout_Layout_layout_marginEndPercent = 9621;

    public static final int PercentLayout_Layout_layout_marginLeftPercent = 9622;

    public static final int PercentLayout_Layout_layout_marginPercent = 9623;

    public static final int PercentLayout_Layout_layout_marginRightPercent = 9624;

    public static final int PercentLayout_Layout_layout_marginStartPercent = 9625;

    public static final int PercentLayout_Layout_layout_marginTopPercent = 9626;

    public static final int PercentLayout_Layout_layout_widthPercent = 9627;

    /**
     * PlaybackControlView and SimpleExoPlayerView both carry controller_layout_id,
     * fastforward_increment, rewind_increment and show_timeout, each under different numbers. For
     * example, controller_layout_id is 9628 here and 9721 under SimpleExoPlayerView.
     */
    public static final int PlaybackControlView_controller_layout_id = 9628;

    public static final int PlaybackControlView_fastforward_increment = 9629;

    public static final int PlaybackControlView_rewind_increment = 9630;

    public static final int PlaybackControlView_show_timeout = 9631;

    /**
     * popupAnimationStyle is declared first but holds 9633, one above popupBackground at 9632.
     * Both android_ entries still sit below overlapAnchor at 9634.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 9633;

    public static final int PopupWindow_android_popupBackground = 9632;

    public static final int PopupWindow_overlapAnchor = 9634;

    public static final int PopupWindowBackgroundState_state_above_anchor = 9635;

    /**
     * alpha holds 9637 and visibility 9636, the reverse of their declared order. The three other
     * PropertySet entries follow from 9638.
     */
    public static final int PropertySet_android_alpha = 9637;

    public static final int PropertySet_android_visibility = 9636;

    public static final int PropertySet_layout_constraintTag = 9638;

    public static final int PropertySet_motionProgress = 9639;

    public static final int PropertySet_visibilityMode = 9640;

    public static final int PullToNextLayout_underLayoutColor = 9641;

    public static final int PullToRefresh_ptrAdapterViewBackground = 9642;

    public static final int PullToRefresh_ptrAnimationStyle = 9643;

    public static final int PullToRefresh_ptrDrawable = 9644;

    public static final int PullToRefresh_ptrDrawableBottom = 9645;

    public static final int PullToRefresh_ptrDrawableEnd = 9646;

    public static final int PullToRefresh_ptrDrawableStart = 9647;

    public static final int PullToRefresh_ptrDrawableTop = 9648;

    public static final int PullToRefresh_ptrHeaderBackground = 9649;

    public static final int PullToRefresh_ptrHeaderSubTextColor = 9650;

    public static final int PullToRefresh_ptrHeaderTextAppearance = 9651;

    public static final int PullToRefresh_ptrHeaderTextColor = 9652;

    public static final int PullToRefresh_ptrListViewExtrasEnabled = 9653;

    public static final int PullToRefresh_ptrMode = 9654;

    public static final int PullToRefresh_ptrOverScroll = 9655;

    public static final int PullToRefresh_ptrRefreshableViewBackground = 9656;

    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 9657;

    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 9658;

    public static final int PullToRefresh_ptrShowIndicator = 9659;

    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 9660;

    public static final int RecycleListView_paddingBottomNoButtons = 9661;

    public static final int RecycleListView_paddingTopNoTitle = 9662;

    /**
     * orientation, declared third, holds 9663, the lowest RecyclerView value. clipToPadding and
     * descendantFocusability take 9664 and 9665, and the custom entries run from 9666 to 9674.
     */
    public static final int RecyclerView_android_clipToPadding = 9664;

    public static final int RecyclerView_android_descendantFocusability = 9665;

    public static final int RecyclerView_android_orientation = 9663;

    public static final int RecyclerView_fastScrollEnabled = 9666;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9667;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9668;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9669;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9670;

    public static final int RecyclerView_layoutManager = 9671;

    public static final int RecyclerView_reverseLayout = 9672;

    public static final int RecyclerView_spanCount = 9673;

    public static final int RecyclerView_stackFromEnd = 9674;

    public static final int RingProgressBar_centerColor = 9675;

    public static final int RingProgressBar_endColor = 9676;

    public static final int RingProgressBar_nmax = 9677;

    public static final int RingProgressBar_nprogress = 9678;

    public static final int RingProgressBar_startColor = 9679;

    public static final int ScrimInsetsFrameLayout_insetForeground = 9680;

    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9681;

    /**
     * The four android_ entries of SearchView are numbered focusable 9682, maxWidth 9683,
     * inputType 9684 and imeOptions 9685, which is not their declared order. closeIcon starts the
     * custom run at 9686.
     */
    public static final int SearchView_android_focusable = 9682;

    public static final int SearchView_android_imeOptions = 9685;

    public static final int SearchView_android_inputType = 9684;

    public static final int SearchView_android_maxWidth = 9683;

    public static final int SearchView_closeIcon = 9686;

    public static final int SearchView_commitIcon = 9687;

    public static final int SearchView_defaultQueryHint = 9688;

    public static final int SearchView_goIcon = 9689;

    public static final int SearchView_iconifiedByDefault = 9690;

    public static final int SearchView_layout = 9691;

    public static final int SearchView_queryBackground = 9692;

    public static final int SearchView_queryHint = 9693;

    public static final int SearchView_searchHintIcon = 9694;

    public static final int SearchView_searchIcon = 9695;

    public static final int SearchView_submitBackground = 9696;

    public static final int SearchView_suggestionRowLayout = 9697;

    public static final int SearchView_voiceIcon = 9698;

    public static final int SettingItemView_icon = 9699;

    public static final int SettingItemView_showArrow = 9700;

    public static final int SettingItemView_title = 9701;

    public static final int SettingItemView_titleColor = 9702;

    public static final int SettingItemView_value = 9703;

    public static final int SettingItemViewWithSwitch_arrowIcon = 9704;

    public static final int SettingItemViewWithSwitch_arrowShow = 9705;

    public static final int SettingItemViewWithSwitch_checked = 9706;

    public static final int SettingItemViewWithSwitch_showRightImg = 9707;

    public static final int SettingItemViewWithSwitch_showSwitch = 9708;

    public static final int SettingItemViewWithSwitch_statusShow = 9709;

    public static final int SettingItemViewWithSwitch_switchTitle = 9710;

    public static final int SettingItemViewWithSwitch_tColor = 9711;

    public static final int SettingItemViewWithSwitch_titleSize = 9712;

    public static final int SettingItemViewWithSwitch_valueColor = 9713;

    public static final int SettingItemViewWithSwitch_valueSize = 9714;

    public static final int ShSwitchView_outerStrokeWidth = 9715;

    public static final int ShSwitchView_shadowSpace = 9716;

    public static final int ShSwitchView_tintColor = 9717;

    public static final int SignInButton_buttonSize = 9718;

    public static final int SignInButton_colorScheme = 9719;

    public static final int SignInButton_scopeUris = 9720;

    public static final int SimpleExoPlayerView_controller_layout_id = 9721;

    public static final int SimpleExoPlayerView_default_artwork = 9722;

    public static final int SimpleExoPlayerView_fastforward_increment = 9723;

    public static final int SimpleExoPlayerView_player_layout_id = 9724;

    public static final int SimpleExoPlayerView_resize_mode = 9725;

    public static final int SimpleExoPlayerView_rewind_increment = 9726;

    public static final int SimpleExoPlayerView_show_timeout = 9727;

    public static final int SimpleExoPlayerView_surface_type = 9728;

    public static final int SimpleExoPlayerView_use_artwork = 9729;

    public static final int SimpleExoPlayerView_use_controller = 9730;

    public static final int Slider_sliderAutoSwitch = 9731;

    public static final int Slider_sliderIndicator = 9732;

    public static final int Slider_sliderIndicatorGravity = 9733;

    public static final int Slider_sliderLoop = 9734;

    public static final int Slider_sliderRatio = 9735;

    public static final int Snackbar_snackbarButtonStyle = 9736;

    public static final int Snackbar_snackbarStyle = 9737;

    public static final int SnackbarLayout_android_maxWidth = 9738;

    public static final int SnackbarLayout_elevation = 9739;

    public static final int SnackbarLayout_maxActionInlineWidth = 9740;

    public static final int SortButton_sortButtonArrow = 9741;

    public static final int SortButton_sortButtonText = 9742;

    public static final int SortButton_sortButtonTextColor = 9743;

    /**
     * dropDownWidth is declared first but holds 9747, the highest of the four android_ values from
     * 9744 to 9747. popupTheme, the only other Spinner entry, follows at 9748.
     */
    public static final int Spinner_android_dropDownWidth = 9747;

    public static final int Spinner_android_entries = 9744;

    public static final int Spinner_android_popupBackground = 9745;

    public static final int Spinner_android_prompt = 9746;

    public static final int Spinner_popupTheme = 9748;

    public static final int State_android_id = 9749;

    public static final int State_constraints = 9750;

    /**
     * StateListDrawable covers 9751 to 9756. dither, declared second, holds the lowest value, and
     * constantSize, declared first, holds 9754.
     */
    public static final int StateListDrawable_android_constantSize = 9754;

    public static final int StateListDrawable_android_dither = 9751;

    public static final int StateListDrawable_android_enterFadeDuration = 9755;

    public static final int StateListDrawable_android_exitFadeDuration = 9756;

    public static final int StateListDrawable_android_variablePadding = 9753;

    public static final int StateListDrawable_android_visible = 9752;

    public static final int StateListDrawableItem_android_drawable = 9757;

    public static final int StateSet_defaultState = 9758;

    /**
     * StickyListHeadersListView spans 25 values, 9759 to 9783. The 22 android_ entries take 9759
     * to 9780, starting with scrollbarStyle, although cacheColorHint is declared first.
     * hasStickyHeaders, isDrawingListUnderStickyHeader and stickyListHeadersListViewStyle then
     * take 9781 to 9783.
     */
    public static final int StickyListHeadersListView_android_cacheColorHint = 9773;

    public static final int StickyListHeadersListView_android_choiceMode = 9776;

    public static final int StickyListHeadersListView_android_clipToPadding = 9767;

    public static final int StickyListHeadersListView_android_divider = 9774;

    public static final int StickyListHeadersListView_android_dividerHeight = 9775;

    public static final int StickyListHeadersListView_android_drawSelectorOnTop = 9769;

    public static final int StickyListHeadersListView_android_fadingEdgeLength = 9766;

    public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 9779;

    public static final int StickyListHeadersListView_android_fastScrollEnabled = 9777;

    public static final int StickyListHeadersListView_android_listSelector = 9768;

    public static final int StickyListHeadersListView_android_overScrollMode = 9778;

    public static final int StickyListHeadersListView_android_padding = 9760;

    public static final int StickyListHeadersListView_android_paddingBottom = 9764;

    public static final int StickyListHeadersListView_android_paddingLeft = 9761;

    public static final int StickyListHeadersListView_android_paddingRight = 9763;

    public static final int StickyListHeadersListView_android_paddingTop = 9762;

    public static final int StickyListHeadersListView_android_requiresFadingEdge = 9780;

    public static final int StickyListHeadersListView_android_scrollbarStyle = 9759;

    public static final int StickyListHeadersListView_android_scrollbars = 9765;

    public static final int StickyListHeadersListView_android_scrollingCache = 9771;

    public static final int StickyListHeadersListView_android_stackFromBottom = 9770;

    public static final int StickyListHeadersListView_android_transcriptMode = 9772;

    public static final int StickyListHeadersListView_hasStickyHeaders = 9781;

    public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 9782;

    public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 9783;

    public static final int SwipeBackLayout_edge_flag = 9784;

    public static final int SwipeBackLayout_edge_size = 9785;

    public static final int SwipeBackLayout_shadow_bottom = 9786;

    public static final int SwipeBackLayout_shadow_left = 9787;

    public static final int SwipeBackLayout_shadow_right = 9788;

    /**
     * textOff holds 9790 and textOn 9789, the reverse of their declared order. thumb at 9791
     * closes the android_ run before showText at 9792.
     */
    public static final int SwitchCompat_android_textOff = 9790;

    public static final int SwitchCompat_android_textOn = 9789;

    public static final int SwitchCompat_android_thumb = 9791;

    public static final int SwitchCompat_showText = 9792;

    public static final int SwitchCompat_splitTrack = 9793;

    public static final int SwitchCompat_switchMinWidth = 9794;

    public static final int SwitchCompat_switchPadding = 9795;

    public static final int SwitchCompat_switchTextAppearance = 9796;

    public static final int SwitchCompat_thumbTextPadding = 9797;

    public static final int SwitchCompat_thumbTint = 9798;

    public static final int SwitchCompat_thumbTintMode = 9799;

    public static final int SwitchCompat_track = 9800;

    public static final int SwitchCompat_trackTint = 9801;

    public static final int SwitchCompat_trackTintMode = 9802;

    public static final int TabItem_android_icon = 9803;

    public static final int TabItem_android_layout = 9804;

    public static final int TabItem_android_text = 9805;

    public static final int TabLayout_tabBackground = 9806;

    public static final int TabLayout_tabContentStart = 9807;

    public static final int TabLayout_tabGravity = 9808;

    public static final int TabLayout_tabIconTint = 9809;

    public static final int TabLayout_tabIconTintMode = 9810;

    public static final int TabLayout_tabIndicator = 9811;

    public static final int TabLayout_tabIndicatorAnimationDuration = 9812;

    public static final int TabLayout_tabIndicatorColor = 9813;

    public static final int TabLayout_tabIndicatorFullWidth = 9814;

    public static final int TabLayout_tabIndicatorGravity = 9815;

    public static final int TabLayout_tabIndicatorHeight = 9816;

    public static final int TabLayout_tabInlineLabel = 9817;

    public static final int TabLayout_tabMaxWidth = 9818;

    public static final int TabLayout_tabMinWidth = 9819;

    public static final int TabLayout_tabMode = 9820;

    public static final int TabLayout_tabPadding = 9821;

    public static final int TabLayout_tabPaddingBottom = 9822;

    public static final int TabLayout_tabPaddingEnd = 9823;

    public static final int TabLayout_tabPaddingStart = 9824;

    public static final int TabLayout_tabPaddingTop = 9825;

    public static final int TabLayout_tabRippleColor = 9826;

    public static final int TabLayout_tabSelectedTextColor = 9827;

    public static final int TabLayout_tabTextAppearance = 9828;

    public static final int TabLayout_tabTextColor = 9829;

    public static final int TabLayout_tabUnboundedRipple = 9830;

    public static final int TagFlowLayout_auto_select_effect = 9831;

    public static final int TagFlowLayout_gravity = 9832;

    public static final int TagFlowLayout_max_select = 9833;

    /**
     * TextAppearance spans 9834 to 9849. The twelve android_ entries run from textSize at 9834 to
     * textFontWeight at 9845, and the four others take 9846 to 9849. android_fontFamily at 9844
     * and fontFamily at 9846 are separate fields with separate numbers.
     */
    public static final int TextAppearance_android_fontFamily = 9844;

    public static final int TextAppearance_android_shadowColor = 9840;

    public static final int TextAppearance_android_shadowDx = 9841;

    public static final int TextAppearance_android_shadowDy = 9842;

    public static final int TextAppearance_android_shadowRadius = 9843;

    public static final int TextAppearance_android_textColor = 9837;

    public static final int TextAppearance_android_textColorHint = 9838;

    public static final int TextAppearance_android_textColorLink = 9839;

    public static final int TextAppearance_android_textFontWeight = 9845;

    public static final int TextAppearance_android_textSize = 9834;

    public static final int TextAppearance_android_textStyle = 9836;

    public static final int TextAppearance_android_typeface = 9835;

    public static final int TextAppearance_fontFamily = 9846;

    public static final int TextAppearance_fontVariationSettings = 9847;

    public static final int TextAppearance_textAllCaps = 9848;

    public static final int TextAppearance_textLocale = 9849;

    /**
     * TextInputLayout starts at 9850 with android_textColorHint, declared second. android_hint,
     * declared first, holds 9851.
     */
    public static final int TextInputLayout_android_hint = 9851;

    public static final int TextInputLayout_android_textColorHint = 9850;

    public static final int TextInputLayout_boxBackgroundColor = 9852;

    public static final int TextInputLayout_boxBackgroundMode = 9853;

    public static final int TextInputLayout_boxCollapsedPaddingTop = 9854;

    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 9855;

    public static final int TextInputLayout_boxCornerRadiusBottomStart = 9856;

    public static final int TextInputLayout_boxCornerRadiusTopEnd = 9857;

    public static final int TextInputLayout_boxCornerRadiusTopStart = 9858;

    public static final int TextInputLayout_boxStrokeColor = 9859;

    public static final int TextInputLayout_boxStrokeWidth = 9860;

    public static final int TextInputLayout_counterEnabled = 9861;

    public static final int TextInputLayout_counterMaxLength = 9862;

    /**
     * At 9863 this is the highest value in the class, one above counterMaxLength.
     */
    public static final int TextInputLayout_counterOverflowTextAppearance = 9863;

  }
}

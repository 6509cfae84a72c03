/*
 * Holds only fixed integer constants, grouped into nested static classes named styleable, style,
 * menu, layout, string, id, attr, bool and color, with no methods, no mutable state and no call
 * order to respect. Every field is static final and set from a literal, so it is a compile-time
 * constant that javac copies into each class reading it: it can serve as a switch case label or an
 * annotation value, and a changed value only reaches callers once they are recompiled. Each nested
 * class keeps its values in its own band: attr 95–978, bool 979–984, color 1433–1524, id
 * 4359–5417, layout 6210–6370, menu 6970, string 7651–7926, style 7927–8369, styleable 8534–10027.
 */
package com.zalnelia.pethousemanager.main;

/**
 * The class is final and declares no constructor, so Java supplies a default one, but an instance
 * would hold nothing; every member is reached statically as R2.kind.NAME. Because each value is a
 * literal, inserting or deleting a line never renumbers the neighbours: a new constant needs its
 * own value picked by hand. Reusing a value already taken in the same class compiles without
 * complaint and gives two names one number, while reusing a name inside one nested class is a
 * compile error.
 */
public final class R2 {
  /**
   * Names follow the pattern Group_attribute, and each group's values form one unbroken run; the
   * ActionBar_ group, for example, covers 8534 (ActionBar_background) through 8562
   * (ActionBar_titleTextStyle). Lines are listed by name, so the line order inside a group does
   * not always match the value order, and a value can't be inferred from where its line sits.
   */
  public static final class styleable {
      /**
       * Although it is listed first, this constant's 8563 comes right after
       * ActionBar_titleTextStyle at 8562; ActionBarLayout's one-entry group follows the whole
       * ActionBar_ group by value.
       */
      public static final int ActionBarLayout_android_layout_gravity = 8563;

      public static final int ActionBar_background = 8534;

      public static final int ActionBar_backgroundSplit = 8535;

      public static final int ActionBar_backgroundStacked = 8536;

      public static final int ActionBar_contentInsetEnd = 8537;

      public static final int ActionBar_contentInsetEndWithActions = 8538;

      public static final int ActionBar_contentInsetLeft = 8539;

      public static final int ActionBar_contentInsetRight = 8540;

      public static final int ActionBar_contentInsetStart = 8541;

      public static final int ActionBar_contentInsetStartWithNavigation = 8542;

      public static final int ActionBar_customNavigationLayout = 8543;

      public static final int ActionBar_displayOptions = 8544;

      public static final int ActionBar_divider = 8545;

      public static final int ActionBar_elevation = 8546;

      public static final int ActionBar_height = 8547;

      public static final int ActionBar_hideOnContentScroll = 8548;

      public static final int ActionBar_homeAsUpIndicator = 8549;

      public static final int ActionBar_homeLayout = 8550;

      public static final int ActionBar_icon = 8551;

      public static final int ActionBar_indeterminateProgressStyle = 8552;

      public static final int ActionBar_itemPadding = 8553;

      public static final int ActionBar_logo = 8554;

      public static final int ActionBar_navigationMode = 8555;

      public static final int ActionBar_popupTheme = 8556;

      public static final int ActionBar_progressBarPadding = 8557;

      public static final int ActionBar_progressBarStyle = 8558;

      public static final int ActionBar_subtitle = 8559;

      public static final int ActionBar_subtitleTextStyle = 8560;

      public static final int ActionBar_title = 8561;

      public static final int ActionBar_titleTextStyle = 8562;

      /**
       * At 8564 this is one past ActionBarLayout's 8563, so the ActionBar, ActionBarLayout and
       * ActionMenuItemView groups together make one unbroken run from 8534 to 8564.
       */
      public static final int ActionMenuItemView_android_minWidth = 8564;

      /**
       * ActionMode_ runs 8565–8570 and ActivityChooserView_ continues at 8571–8572, each group
       * starting one past the end of the one before it.
       */
      public static final int ActionMode_background = 8565;

      public static final int ActionMode_backgroundSplit = 8566;

      public static final int ActionMode_closeItemLayout = 8567;

      public static final int ActionMode_height = 8568;

      public static final int ActionMode_subtitleTextStyle = 8569;

      public static final int ActionMode_titleTextStyle = 8570;

      public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 8571;

      public static final int ActivityChooserView_initialActivityCount = 8572;

      /**
       * The AlertDialog_ group holds 8573–8580; the android_layout entry has the lowest value and
       * the other entries follow in listing order.
       */
      public static final int AlertDialog_android_layout = 8573;

      public static final int AlertDialog_buttonIconDimen = 8574;

      public static final int AlertDialog_buttonPanelSideLayout = 8575;

      public static final int AlertDialog_listItemLayout = 8576;

      public static final int AlertDialog_listLayout = 8577;

      public static final int AlertDialog_multiChoiceItemLayout = 8578;

      public static final int AlertDialog_showTitle = 8579;

      public static final int AlertDialog_singleChoiceItemLayout = 8580;

      /**
       * The six entries of this group are out of value order: dither 8581, visible 8582,
       * variablePadding 8583, constantSize 8584, enterFadeDuration 8585, exitFadeDuration 8586.
       * Anyone scanning by number has to read the values, not the line positions.
       */
      public static final int AnimatedStateListDrawableCompat_android_constantSize = 8584;

      public static final int AnimatedStateListDrawableCompat_android_dither = 8581;

      public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 8585;

      public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 8586;

      public static final int AnimatedStateListDrawableCompat_android_variablePadding = 8583;

      public static final int AnimatedStateListDrawableCompat_android_visible = 8582;

      /**
       * In the Item group, android_id is 8587 and android_drawable is 8588, the reverse of their
       * listing order.
       */
      public static final int AnimatedStateListDrawableItem_android_drawable = 8588;

      public static final int AnimatedStateListDrawableItem_android_id = 8587;

      /**
       * The Transition group runs drawable 8589, toId 8590, fromId 8591, reversible 8592; toId is
       * listed last but holds the second value.
       */
      public static final int AnimatedStateListDrawableTransition_android_drawable = 8589;

      public static final int AnimatedStateListDrawableTransition_android_fromId = 8591;

      public static final int AnimatedStateListDrawableTransition_android_reversible = 8592;

      public static final int AnimatedStateListDrawableTransition_android_toId = 8590;

      /**
       * AppBarLayoutStates_ holds 8599–8602, after AppBarLayout's own 8593–8598, even though these
       * lines come first by name.
       */
      public static final int AppBarLayoutStates_state_collapsed = 8599;

      public static final int AppBarLayoutStates_state_collapsible = 8600;

      public static final int AppBarLayoutStates_state_liftable = 8601;

      public static final int AppBarLayoutStates_state_lifted = 8602;

      /**
       * The AppBarLayout_Layout_ pair, 8603 and 8604, comes after both AppBarLayout (8593–8598)
       * and AppBarLayoutStates (8599–8602).
       */
      public static final int AppBarLayout_Layout_layout_scrollFlags = 8603;

      public static final int AppBarLayout_Layout_layout_scrollInterpolator = 8604;

      /**
       * AppBarLayout's values start here at 8593, then touchscreenBlocksFocus 8594 and
       * keyboardNavigationCluster 8595, so the android_ entries come before elevation 8596,
       * expanded 8597 and liftOnScroll 8598.
       */
      public static final int AppBarLayout_android_background = 8593;

      public static final int AppBarLayout_android_keyboardNavigationCluster = 8595;

      public static final int AppBarLayout_android_touchscreenBlocksFocus = 8594;

      public static final int AppBarLayout_elevation = 8596;

      public static final int AppBarLayout_expanded = 8597;

      public static final int AppBarLayout_liftOnScroll = 8598;

      /**
       * AppCompatImageView_ is 8605–8608 and AppCompatSeekBar_ follows at 8609–8612, each in
       * listing order.
       */
      public static final int AppCompatImageView_android_src = 8605;

      public static final int AppCompatImageView_srcCompat = 8606;

      public static final int AppCompatImageView_tint = 8607;

      public static final int AppCompatImageView_tintMode = 8608;

      public static final int AppCompatSeekBar_android_thumb = 8609;

      public static final int AppCompatSeekBar_tickMark = 8610;

      public static final int AppCompatSeekBar_tickMarkTint = 8611;

      public static final int AppCompatSeekBar_tickMarkTintMode = 8612;

      /**
       * Within AppCompatTextHelper, textAppearance has the lowest value, 8613, followed by
       * drawableTop 8614, Bottom 8615, Left 8616, Right 8617, Start 8618 and End 8619. The listing
       * order is alphabetical, so it doesn't match.
       */
      public static final int AppCompatTextHelper_android_drawableBottom = 8615;

      public static final int AppCompatTextHelper_android_drawableEnd = 8619;

      public static final int AppCompatTextHelper_android_drawableLeft = 8616;

      public static final int AppCompatTextHelper_android_drawableRight = 8617;

      public static final int AppCompatTextHelper_android_drawableStart = 8618;

      public static final int AppCompatTextHelper_android_drawableTop = 8614;

      public static final int AppCompatTextHelper_android_textAppearance = 8613;

      /**
       * AppCompatTextView_ runs 8620–8640 in listing order, starting with its
       * android_textAppearance entry.
       */
      public static final int AppCompatTextView_android_textAppearance = 8620;

      public static final int AppCompatTextView_autoSizeMaxTextSize = 8621;

      public static final int AppCompatTextView_autoSizeMinTextSize = 8622;

      public static final int AppCompatTextView_autoSizePresetSizes = 8623;

      public static final int AppCompatTextView_autoSizeStepGranularity = 8624;

      public static final int AppCompatTextView_autoSizeTextType = 8625;

      public static final int AppCompatTextView_drawableBottomCompat = 8626;

      public static final int AppCompatTextView_drawableEndCompat = 8627;

      public static final int AppCompatTextView_drawableLeftCompat = 8628;

      public static final int AppCompatTextView_drawableRightCompat = 8629;

      public static final int AppCompatTextView_drawableStartCompat = 8630;

      public static final int AppCompatTextView_drawableTint = 8631;

      public static final int AppCompatTextView_drawableTintMode = 8632;

      public static final int AppCompatTextView_drawableTopCompat = 8633;

      public static final int AppCompatTextView_firstBaselineToTopHeight = 8634;

      public static final int AppCompatTextView_fontFamily = 8635;

      public static final int AppCompatTextView_fontVariationSettings = 8636;

      public static final int AppCompatTextView_lastBaselineToBottomHeight = 8637;

      public static final int AppCompatTextView_lineHeight = 8638;

      public static final int AppCompatTextView_textAllCaps = 8639;

      public static final int AppCompatTextView_textLocale = 8640;

      /**
       * The named AppCompatTheme attributes start at 8643. The two android_ entries listed further
       * down by name hold the group's first values: android_windowIsFloating 8641 and
       * android_windowAnimationStyle 8642.
       */
      public static final int AppCompatTheme_actionBarDivider = 8643;

      public static final int AppCompatTheme_actionBarItemBackground = 8644;

      public static final int AppCompatTheme_actionBarPopupTheme = 8645;

      public static final int AppCompatTheme_actionBarSize = 8646;

      public static final int AppCompatTheme_actionBarSplitStyle = 8647;

      public static final int AppCompatTheme_actionBarStyle = 8648;

      public static final int AppCompatTheme_actionBarTabBarStyle = 8649;

      public static final int AppCompatTheme_actionBarTabStyle = 8650;

      public static final int AppCompatTheme_actionBarTabTextStyle = 8651;

      public static final int AppCompatTheme_actionBarTheme = 8652;

      public static final int AppCompatTheme_actionBarWidgetTheme = 8653;

      public static final int AppCompatTheme_actionButtonStyle = 8654;

      public static final int AppCompatTheme_actionDropDownStyle = 8655;

      public static final int AppCompatTheme_actionMenuTextAppearance = 8656;

      public static final int AppCompatTheme_actionMenuTextColor = 8657;

      public static final int AppCompatTheme_actionModeBackground = 8658;

      public static final int AppCompatTheme_actionModeCloseButtonStyle = 8659;

      public static final int AppCompatTheme_actionModeCloseDrawable = 8660;

      public static final int AppCompatTheme_actionModeCopyDrawable = 8661;

      public static final int AppCompatTheme_actionModeCutDrawable = 8662;

      public static final int AppCompatTheme_actionModeFindDrawable = 8663;

      public static final int AppCompatTheme_actionModePasteDrawable = 8664;

      public static final int AppCompatTheme_actionModePopupWindowStyle = 8665;

      public static final int AppCompatTheme_actionModeSelectAllDrawable = 8666;

      public static final int AppCompatTheme_actionModeShareDrawable = 8667;

      public static final int AppCompatTheme_actionModeSplitBackground = 8668;

      public static final int AppCompatTheme_actionModeStyle = 8669;

      public static final int AppCompatTheme_actionModeWebSearchDrawable = 8670;

      public static final int AppCompatTheme_actionOverflowButtonStyle = 8671;

      public static final int AppCompatTheme_actionOverflowMenuStyle = 8672;

      public static final int AppCompatTheme_activityChooserViewStyle = 8673;

      public static final int AppCompatTheme_alertDialogButtonGroupStyle = 8674;

      public static final int AppCompatTheme_alertDialogCenterButtons = 8675;

      public static final int AppCompatTheme_alertDialogStyle = 8676;

      public static final int AppCompatTheme_alertDialogTheme = 8677;

      /**
       * This entry is 8642, just below actionBarDivider's 8643, even though it sits mid-list among
       * the names starting with a.
       */
      public static final int AppCompatTheme_android_windowAnimationStyle = 8642;

      /**
       * At 8641 this is the lowest value in the AppCompatTheme_ group, which runs up to
       * windowNoTitle at 8765.
       */
      public static final int AppCompatTheme_android_windowIsFloating = 8641;

      public static final int AppCompatTheme_autoCompleteTextViewStyle = 8678;

      public static final int AppCompatTheme_borderlessButtonStyle = 8679;

      public static final int AppCompatTheme_buttonBarButtonStyle = 8680;

      public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 8681;

      public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 8682;

      public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 8683;

      public static final int AppCompatTheme_buttonBarStyle = 8684;

      public static final int AppCompatTheme_buttonStyle = 8685;

      public static final int AppCompatTheme_buttonStyleSmall = 8686;

      public static final int AppCompatTheme_checkboxStyle = 8687;

      public static final int AppCompatTheme_checkedTextViewStyle = 8688;

      public static final int AppCompatTheme_colorAccent = 8689;

      public static final int AppCompatTheme_colorBackgroundFloating = 8690;

      public static final int AppCompatTheme_colorButtonNormal = 8691;

      public static final int AppCompatTheme_colorControlActivated = 8692;

      public static final int AppCompatTheme_colorControlHighlight = 8693;

      public static final int AppCompatTheme_colorControlNormal = 8694;

      public static final int AppCompatTheme_colorError = 8695;

      public static final int AppCompatTheme_colorPrimary = 8696;

      public static final int AppCompatTheme_colorPrimaryDark = 8697;

      public static final int AppCompatTheme_colorSwitchThumbNormal = 8698;

      public static final int AppCompatTheme_controlBackground = 8699;

      public static final int AppCompatTheme_dialogCornerRadius = 8700;

      public static final int AppCompatTheme_dialogPreferredPadding = 8701;

      public static final int AppCompatTheme_dialogTheme = 8702;

      public static final int AppCompatTheme_dividerHorizontal = 8703;

      public static final int AppCompatTheme_dividerVertical = 8704;

      public static final int AppCompatTheme_dropDownListViewStyle = 8705;

      public static final int AppCompatTheme_dropdownListPreferredItemHeight = 8706;

      public static final int AppCompatTheme_editTextBackground = 8707;

      public static final int AppCompatTheme_editTextColor = 8708;

      public static final int AppCompatTheme_editTextStyle = 8709;

      public static final int AppCompatTheme_homeAsUpIndicator = 8710;

      public static final int AppCompatTheme_imageButtonStyle = 8711;

      public static final int AppCompatTheme_listChoiceBackgroundIndicator = 8712;

      public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 8713;

      public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 8714;

      public static final int AppCompatTheme_listDividerAlertDialog = 8715;

      public static final int AppCompatTheme_listMenuViewStyle = 8716;

      public static final int AppCompatTheme_listPopupWindowStyle = 8717;

      public static final int AppCompatTheme_listPreferredItemHeight = 8718;

      public static final int AppCompatTheme_listPreferredItemHeightLarge = 8719;

      public static final int AppCompatTheme_listPreferredItemHeightSmall = 8720;

      public static final int AppCompatTheme_listPreferredItemPaddingEnd = 8721;

      public static final int AppCompatTheme_listPreferredItemPaddingLeft = 8722;

      public static final int AppCompatTheme_listPreferredItemPaddingRight = 8723;

      public static final int AppCompatTheme_listPreferredItemPaddingStart = 8724;

      public static final int AppCompatTheme_panelBackground = 8725;

      public static final int AppCompatTheme_panelMenuListTheme = 8726;

      public static final int AppCompatTheme_panelMenuListWidth = 8727;

      public static final int AppCompatTheme_popupMenuStyle = 8728;

      public static final int AppCompatTheme_popupWindowStyle = 8729;

      public static final int AppCompatTheme_radioButtonStyle = 8730;

      public static final int AppCompatTheme_ratingBarStyle = 8731;

      public static final int AppCompatTheme_ratingBarStyleIndicator = 8732;

      public static final int AppCompatTheme_ratingBarStyleSmall = 8733;

      public static final int AppCompatTheme_searchViewStyle = 8734;

      public static final int AppCompatTheme_seekBarStyle = 8735;

      public static final int AppCompatTheme_selectableItemBackground = 8736;

      public static final int AppCompatTheme_selectableItemBackgroundBorderless = 8737;

      public static final int AppCompatTheme_spinnerDropDownItemStyle = 8738;

      public static final int AppCompatTheme_spinnerStyle = 8739;

      public static final int AppCompatTheme_switchStyle = 8740;

      public static final int AppCompatTheme_textAppearanceLargePopupMenu = 8741;

      public static final int AppCompatTheme_textAppearanceListItem = 8742;

      public static final int AppCompatTheme_textAppearanceListItemSecondary = 8743;

      public static final int AppCompatTheme_textAppearanceListItemSmall = 8744;

      public static final int AppCompatTheme_textAppearancePopupMenuHeader = 8745;

      public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 8746;

      public static final int AppCompatTheme_textAppearanceSearchResultTitle = 8747;

      public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 8748;

      public static final int AppCompatTheme_textColorAlertDialogListItem = 8749;

      public static final int AppCompatTheme_textColorSearchUrl = 8750;

      public static final int AppCompatTheme_toolbarNavigationButtonStyle = 8751;

      public static final int AppCompatTheme_toolbarStyle = 8752;

      public static final int AppCompatTheme_tooltipForegroundColor = 8753;

      public static final int AppCompatTheme_tooltipFrameBackground = 8754;

      public static final int AppCompatTheme_viewInflaterClass = 8755;

      public static final int AppCompatTheme_windowActionBar = 8756;

      public static final int AppCompatTheme_windowActionBarOverlay = 8757;

      public static final int AppCompatTheme_windowActionModeOverlay = 8758;

      public static final int AppCompatTheme_windowFixedHeightMajor = 8759;

      public static final int AppCompatTheme_windowFixedHeightMinor = 8760;

      public static final int AppCompatTheme_windowFixedWidthMajor = 8761;

      public static final int AppCompatTheme_windowFixedWidthMinor = 8762;

      public static final int AppCompatTheme_windowMinWidthMajor = 8763;

      public static final int AppCompatTheme_windowMinWidthMinor = 8764;

      public static final int AppCompatTheme_windowNoTitle = 8765;

      /**
       * AspectRatioFrameLayout_resize_mode at 8766 is one past AppCompatTheme_windowNoTitle at
       * 8765, so the run carries on across group boundaries.
       */
      public static final int AspectRatioFrameLayout_resize_mode = 8766;

      public static final int AutoLayout_Layout_layout_auto_baseheight = 8767;

      public static final int AutoLayout_Layout_layout_auto_basewidth = 8768;

      /**
       * BadgeImageView_image (8769) shares its last name part with attr.image (446) and id.image
       * (0x1112 = 4370), but the three are unrelated numbers in separate nested classes.
       */
      public static final int BadgeImageView_image = 8769;

      public static final int BottomAppBar_backgroundTint = 8770;

      public static final int BottomAppBar_fabAlignmentMode = 8771;

      public static final int BottomAppBar_fabCradleMargin = 8772;

      public static final int BottomAppBar_fabCradleRoundedCornerRadius = 8773;

      public static final int BottomAppBar_fabCradleVerticalOffset = 8774;

      public static final int BottomAppBar_hideOnScroll = 8775;

      /**
       * Both BottomNavigationView_ and NavigationView_ end with a _menu entry (8785 and 9596). The
       * nested-class qualifier and group prefix keep every such name distinct.
       */
      public static final int BottomNavigationView_elevation = 8776;

      public static final int BottomNavigationView_itemBackground = 8777;

      public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 8778;

      public static final int BottomNavigationView_itemIconSize = 8779;

      public static final int BottomNavigationView_itemIconTint = 8780;

      public static final int BottomNavigationView_itemTextAppearanceActive = 8781;

      public static final int BottomNavigationView_itemTextAppearanceInactive = 8782;

      public static final int BottomNavigationView_itemTextColor = 8783;

      public static final int BottomNavigationView_labelVisibilityMode = 8784;

      public static final int BottomNavigationView_menu = 8785;

      public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 8786;

      public static final int BottomSheetBehavior_Layout_behavior_hideable = 8787;

      public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 8788;

      public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 8789;

      /**
       * The BqTabLayout_ entries 8790–8793 are in listing order, and ButtonBarLayout_allowStacking
       * follows at 8794.
       */
      public static final int BqTabLayout_base_line_color = 8790;

      public static final int BqTabLayout_indicator_marginBottom = 8791;

      public static final int BqTabLayout_indicator_width = 8792;

      public static final int BqTabLayout_select_indicator_color = 8793;

      public static final int ButtonBarLayout_allowStacking = 8794;

      /**
       * CardView's android_minWidth is 8795 and android_minHeight is 8796, the reverse of how they
       * are listed; the card* and contentPadding* entries follow from 8797 to 8807.
       */
      public static final int CardView_android_minHeight = 8796;

      public static final int CardView_android_minWidth = 8795;

      public static final int CardView_cardBackgroundColor = 8797;

      public static final int CardView_cardCornerRadius = 8798;

      public static final int CardView_cardElevation = 8799;

      public static final int CardView_cardMaxElevation = 8800;

      public static final int CardView_cardPreventCornerOverlap = 8801;

      public static final int CardView_cardUseCompatPadding = 8802;

      public static final int CardView_contentPadding = 8803;

      public static final int CardView_contentPaddingBottom = 8804;

      public static final int CardView_contentPaddingLeft = 8805;

      public static final int CardView_contentPaddingRight = 8806;

      public static final int CardView_contentPaddingTop = 8807;

      /**
       * The Chip group starts its values with the android_ entries: textAppearance 8808, ellipsize
       * 8809, maxWidth 8810, text 8811, checkable 8812. The remaining entries run from checkedIcon
       * 8813 to textStartPadding 8841 in listing order.
       */
      public static final int Chip_android_checkable = 8812;

      public static final int Chip_android_ellipsize = 8809;

      public static final int Chip_android_maxWidth = 8810;

      public static final int Chip_android_text = 8811;

      public static final int Chip_android_textAppearance = 8808;

      public static final int Chip_checkedIcon = 8813;

      public static final int Chip_checkedIconEnabled = 8814;

      public static final int Chip_checkedIconVisible = 8815;

      public static final int Chip_chipBackgroundColor = 8816;

      public static final int Chip_chipCornerRadius = 8817;

      public static final int Chip_chipEndPadding = 8818;

      public static final int Chip_chipIcon = 8819;

      public static final int Chip_chipIconEnabled = 8820;

      public static final int Chip_chipIconSize = 8821;

      public static final int Chip_chipIconTint = 8822;

      public static final int Chip_chipIconVisible = 8823;

      public static final int Chip_chipMinHeight = 8824;

      public static final int Chip_chipStartPadding = 8825;

      public static final int Chip_chipStrokeColor = 8826;

      public static final int Chip_chipStrokeWidth = 8827;

      public static final int Chip_closeIcon = 8828;

      public static final int Chip_closeIconEnabled = 8829;

      public static final int Chip_closeIconEndPadding = 8830;

      public static final int Chip_closeIconSize = 8831;

      public static final int Chip_closeIconStartPadding = 8832;

      public static final int Chip_closeIconTint = 8833;

      public static final int Chip_closeIconVisible = 8834;

      public static final int Chip_hideMotionSpec = 8835;

      public static final int Chip_iconEndPadding = 8836;

      public static final int Chip_iconStartPadding = 8837;

      public static final int Chip_rippleColor = 8838;

      public static final int Chip_showMotionSpec = 8839;

      public static final int Chip_textEndPadding = 8840;

      public static final int Chip_textStartPadding = 8841;

      /**
       * ChipGroup_ follows Chip_textStartPadding (8841) directly, covering 8842–8847.
       */
      public static final int ChipGroup_checkedChip = 8842;

      public static final int ChipGroup_chipSpacing = 8843;

      public static final int ChipGroup_chipSpacingHorizontal = 8844;

      public static final int ChipGroup_chipSpacingVertical = 8845;

      public static final int ChipGroup_singleLine = 8846;

      public static final int ChipGroup_singleSelection = 8847;

      /**
       * CircleImageView_ holds 8848–8850; CollapsingToolbarLayout's own attributes then start at
       * 8851.
       */
      public static final int CircleImageView_border_color = 8848;

      public static final int CircleImageView_border_overlay = 8849;

      public static final int CircleImageView_border_width = 8850;

      /**
       * The CollapsingToolbarLayout_Layout_ pair is 8867 and 8868, above the group's own
       * collapsedTitleGravity (8851) to expandedTitleMarginTop (8859), although listed before
       * them.
       */
      public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8867;

      public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8868;

      public static final int CollapsingToolbarLayout_collapsedTitleGravity = 8851;

      public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 8852;

      public static final int CollapsingToolbarLayout_contentScrim = 8853;

      public static final int CollapsingToolbarLayout_expandedTitleGravity = 8854;

      public static final int CollapsingToolbarLayout_expandedTitleMargin = 8855;

      public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 8856;

      public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 8857;

      public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 8858;

      public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 8859;

      /**
       * From here the values are hexadecimal; 0x2302 is 35 × 256 + 2 = 8962. The run climbs by one
       * per line to Constraint_visibilityMode at 0x2319 = 8985. Mixing notations changes nothing
       * at run time, but any comparison with the decimal lines has to convert first.
       */
      public static final int Constraint_layout_constraintTop_toBottomOf        = 0x2302;
      public static final int Constraint_layout_constraintTop_toTopOf           = 0x2303;
      public static final int Constraint_layout_constraintVertical_bias         = 0x2304;
      public static final int Constraint_layout_constraintVertical_chainStyle   = 0x2305;
      public static final int Constraint_layout_constraintVertical_weight       = 0x2306;
      public static final int Constraint_layout_constraintWidth_default         = 0x2307;
      public static final int Constraint_layout_constraintWidth_max             = 0x2308;
      public static final int Constraint_layout_constraintWidth_min             = 0x2309;
      public static final int Constraint_layout_constraintWidth_percent         = 0x230a;
      public static final int Constraint_layout_editor_absoluteX                = 0x230b;
      public static final int Constraint_layout_editor_absoluteY                = 0x230c;
      public static final int Constraint_layout_goneMarginBottom                = 0x230d;
      public static final int Constraint_layout_goneMarginEnd                   = 0x230e;
      public static final int Constraint_layout_goneMarginLeft                  = 0x230f;
      public static final int Constraint_layout_goneMarginRight                 = 0x2310;
      public static final int Constraint_layout_goneMarginStart                 = 0x2311;
      public static final int Constraint_layout_goneMarginTop                   = 0x2312;
      public static final int Constraint_motionProgress                         = 0x2313;
      public static final int Constraint_motionStagger                          = 0x2314;
      public static final int Constraint_pathMotionArc                          = 0x2315;
      public static final int Constraint_pivotAnchor                            = 0x2316;
      public static final int Constraint_transitionEasing                       = 0x2317;
      public static final int Constraint_transitionPathRotate                   = 0x2318;
      public static final int Constraint_visibilityMode                         = 0x2319;
      /**
       * 0x23e7 is 8960 + 231 = 9191.
       */
      public static final int ConvenientBanner_canLoop                          = 0x23e7;
      /**
       * CoordinatorLayout_Layout_ spans 0x23ea–0x23f0 (9194–9200). CoordinatorLayout's own
       * keylines (0x23e8 = 9192) and statusBarBackground (0x23e9 = 9193) are numerically lower but
       * listed after this block.
       */
      public static final int CoordinatorLayout_Layout_android_layout_gravity   = 0x23ea;
      public static final int CoordinatorLayout_Layout_layout_anchor            = 0x23eb;
      public static final int CoordinatorLayout_Layout_layout_anchorGravity     = 0x23ec;
      public static final int CoordinatorLayout_Layout_layout_behavior          = 0x23ed;
      public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges   = 0x23ee;
      public static final int CoordinatorLayout_Layout_layout_insetEdge         = 0x23ef;
      public static final int CoordinatorLayout_Layout_layout_keyline           = 0x23f0;
      public static final int CoordinatorLayout_keylines                        = 0x23e8;
      public static final int CoordinatorLayout_statusBarBackground             = 0x23e9;
      /**
       * CustomAttribute_ covers 0x23f1–0x23f9 in listing order; DesignTheme_ and
       * DrawerArrowToggle_ continue the count without a break up to 0x2403.
       */
      public static final int CustomAttribute_attributeName                     = 0x23f1;
      public static final int CustomAttribute_customBoolean                     = 0x23f2;
      public static final int CustomAttribute_customColorDrawableValue          = 0x23f3;
      public static final int CustomAttribute_customColorValue                  = 0x23f4;
      public static final int CustomAttribute_customDimension                   = 0x23f5;
      public static final int CustomAttribute_customFloatValue                  = 0x23f6;
      public static final int CustomAttribute_customIntegerValue                = 0x23f7;
      public static final int CustomAttribute_customPixelDimension              = 0x23f8;
      public static final int CustomAttribute_customStringValue                 = 0x23f9;
      public static final int DesignTheme_bottomSheetDialogTheme                = 0x23fa;
      public static final int DesignTheme_bottomSheetStyle                      = 0x23fb;
      public static final int DrawerArrowToggle_arrowHeadLength                 = 0x23fc;
      public static final int DrawerArrowToggle_arrowShaftLength                = 0x23fd;
      public static final int DrawerArrowToggle_barLength                       = 0x23fe;
      public static final int DrawerArrowToggle_color                           = 0x23ff;
      public static final int DrawerArrowToggle_drawableSize                    = 0x2400;
      public static final int DrawerArrowToggle_gapBetweenBars                  = 0x2401;
      public static final int DrawerArrowToggle_spinBars                        = 0x2402;
      public static final int DrawerArrowToggle_thickness                       = 0x2403;
      /**
       * Although listed first in its group, behavior_autoHide at 0x2411 is the last
       * FloatingActionButton value. The other entries run 0x2404 (9220) to 0x2410 in listing
       * order.
       */
      public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x2411;
      public static final int FloatingActionButton_backgroundTint               = 0x2404;
      public static final int FloatingActionButton_backgroundTintMode           = 0x2405;
      public static final int FloatingActionButton_borderWidth                  = 0x2406;
      public static final int FloatingActionButton_elevation                    = 0x2407;
      public static final int FloatingActionButton_fabCustomSize                = 0x2408;
      public static final int FloatingActionButton_fabSize                      = 0x2409;
      public static final int FloatingActionButton_hideMotionSpec               = 0x240a;
      public static final int FloatingActionButton_hoveredFocusedTranslationZ   = 0x240b;
      public static final int FloatingActionButton_maxImageSize                  = 0x240c;
      public static final int FloatingActionButton_pressedTranslationZ          = 0x240d;
      public static final int FloatingActionButton_rippleColor                  = 0x240e;
      public static final int FloatingActionButton_showMotionSpec               = 0x240f;
      public static final int FloatingActionButton_useCompatPadding             = 0x2410;
      /**
       * FlowLayout's own entries are 0x2412–0x2414, and this Layout_ entry comes after them at
       * 0x2415.
       */
      public static final int FlowLayout_Layout_android_layout_gravity          = 0x2415;
      public static final int FlowLayout_android_gravity                        = 0x2412;
      public static final int FlowLayout_itemSpacing                            = 0x2413;
      public static final int FlowLayout_lineSpacing                            = 0x2414;
      /**
       * The android_ font entries are numbered in a different order from their names: font 0x241c,
       * fontWeight 0x241d, fontStyle 0x241e, ttcIndex 0x241f, fontVariationSettings 0x2420. The
       * unprefixed twins then run alphabetically from 0x2421 to 0x2425. android_fontWeight
       * (0x241d) and fontWeight (0x2424) are separate constants.
       */
      public static final int FontFamilyFont_android_font                       = 0x241c;
      public static final int FontFamilyFont_android_fontStyle                  = 0x241e;
      public static final int FontFamilyFont_android_fontVariationSettings      = 0x2420;
      public static final int FontFamilyFont_android_fontWeight                 = 0x241d;
      public static final int FontFamilyFont_android_ttcIndex                   = 0x241f;
      public static final int FontFamilyFont_font                               = 0x2421;
      public static final int FontFamilyFont_fontStyle                          = 0x2422;
      public static final int FontFamilyFont_fontVariationSettings              = 0x2423;
      public static final int FontFamilyFont_fontWeight                         = 0x2424;
      public static final int FontFamilyFont_ttcIndex                           = 0x2425;
      /**
       * FontFamily_ at 0x2416–0x241b comes before FontFamilyFont_ (from 0x241c) by value, though
       * it is listed after it.
       */
      public static final int FontFamily_fontProviderAuthority                  = 0x2416;
      public static final int FontFamily_fontProviderCerts                      = 0x2417;
      public static final int FontFamily_fontProviderFetchStrategy              = 0x2418;
      public static final int FontFamily_fontProviderFetchTimeout               = 0x2419;
      public static final int FontFamily_fontProviderPackage                    = 0x241a;
      public static final int FontFamily_fontProviderQuery                      = 0x241b;
      /**
       * ForegroundLinearLayout_ holds 0x2426–0x2428, and the gradient groups start right after at
       * 0x2429.
       */
      public static final int ForegroundLinearLayout_android_foreground         = 0x2426;
      public static final int ForegroundLinearLayout_android_foregroundGravity   = 0x2427;
      public static final int ForegroundLinearLayout_foregroundInsidePadding     = 0x2428;
      /**
       * GradientColorItem's two entries, 0x2435 and 0x2436, sit just above GradientColor's last
       * value, endY at 0x2434.
       */
      public static final int GradientColorItem_android_color                   = 0x2435;
      public static final int GradientColorItem_android_offset                  = 0x2436;
      /**
       * GradientColor's values don't follow the alphabetical listing: startColor 0x2429, endColor
       * 0x242a, type 0x242b, centerX 0x242c, centerY 0x242d, gradientRadius 0x242e, tileMode
       * 0x242f, centerColor 0x2430, startX 0x2431, startY 0x2432, endX 0x2433, endY 0x2434.
       */
      public static final int GradientColor_android_centerColor                 = 0x2430;
      public static final int GradientColor_android_centerX                     = 0x242c;
      public static final int GradientColor_android_centerY                     = 0x242d;
      public static final int GradientColor_android_endColor                    = 0x242a;
      public static final int GradientColor_android_endX                        = 0x2433;
      public static final int GradientColor_android_endY                        = 0x2434;
      public static final int GradientColor_android_gradientRadius              = 0x242e;
      public static final int GradientColor_android_startColor                  = 0x2429;
      public static final int GradientColor_android_startX                      = 0x2431;
      public static final int GradientColor_android_startY                      = 0x2432;
      public static final int GradientColor_android_tileMode                    = 0x242f;
      public static final int GradientColor_android_type                        = 0x242b;
      /**
       * fadingEdgeLength at 0x2437 is lower than divider at 0x2438, the reverse of the listing;
       * requiresFadingEdge is 0x2439 and dividerWidth 0x243a.
       */
      public static final int HorizontalListView_android_divider                = 0x2438;
      public static final int HorizontalListView_android_fadingEdgeLength       = 0x2437;
      public static final int HorizontalListView_android_requiresFadingEdge     = 0x2439;
      public static final int HorizontalListView_dividerWidth                   = 0x243a;
      /**
       * ImageFilterView_ runs 0x243b–0x2443 in listing order, and IndexableRecyclerView_ follows
       * at 0x2444–0x2448.
       */
      public static final int ImageFilterView_altSrc                            = 0x243b;
      public static final int ImageFilterView_brightness                        = 0x243c;
      public static final int ImageFilterView_contrast                          = 0x243d;
      public static final int ImageFilterView_crossfade                         = 0x243e;
      public static final int ImageFilterView_overlay                           = 0x243f;
      public static final int ImageFilterView_round                             = 0x2440;
      public static final int ImageFilterView_roundPercent                      = 0x2441;
      public static final int ImageFilterView_saturation                        = 0x2442;
      public static final int ImageFilterView_warmth                            = 0x2443;
      public static final int IndexableRecyclerView_indexBar_background         = 0x2444;
      public static final int IndexableRecyclerView_indexBar_selectedTextColor  = 0x2445;
      public static final int IndexableRecyclerView_indexBar_textColor          = 0x2446;
      public static final int IndexableRecyclerView_indexBar_textSize           = 0x2447;
      public static final int IndexableRecyclerView_indexBar_textSpace          = 0x2448;
      /**
       * ItemWithEditView_ holds 0x2449–0x244e, one per line in listing order.
       */
      public static final int ItemWithEditView_editExtra                        = 0x2449;
      public static final int ItemWithEditView_editHint                         = 0x244a;
      public static final int ItemWithEditView_editMaxLength                    = 0x244b;
      public static final int ItemWithEditView_editable                         = 0x244c;
      public static final int ItemWithEditView_itemTitle                        = 0x244d;
      public static final int ItemWithEditView_itemTitleColor                   = 0x244e;
      /**
       * The android_ entries of KeyAttribute are numbered alpha 0x244f, transformPivotX 0x2450,
       * transformPivotY 0x2451, translationX 0x2452, translationY 0x2453, scaleX 0x2454, scaleY
       * 0x2455, rotation 0x2456, rotationX 0x2457, rotationY 0x2458, translationZ 0x2459,
       * elevation 0x245a. curveFit through transitionPathRotate then follow alphabetically from
       * 0x245b.
       */
      public static final int KeyAttribute_android_alpha                        = 0x244f;
      public static final int KeyAttribute_android_elevation                    = 0x245a;
      public static final int KeyAttribute_android_rotation                     = 0x2456;
      public static final int KeyAttribute_android_rotationX                    = 0x2457;
      public static final int KeyAttribute_android_rotationY                    = 0x2458;
      public static final int KeyAttribute_android_scaleX                       = 0x2454;
      public static final int KeyAttribute_android_scaleY                       = 0x2455;
      public static final int KeyAttribute_android_transformPivotX              = 0x2450;
      public static final int KeyAttribute_android_transformPivotY              = 0x2451;
      public static final int KeyAttribute_android_translationX                 = 0x2452;
      public static final int KeyAttribute_android_translationY                 = 0x2453;
      public static final int KeyAttribute_android_translationZ                 = 0x2459;
      public static final int KeyAttribute_curveFit                             = 0x245b;
      public static final int KeyAttribute_framePosition                        = 0x245c;
      public static final int KeyAttribute_motionProgress                       = 0x245d;
      public static final int KeyAttribute_motionTarget                         = 0x245e;
      public static final int KeyAttribute_transitionEasing                     = 0x245f;
      public static final int KeyAttribute_transitionPathRotate                 = 0x2460;
      /**
       * KeyCycle orders its android_ values the same way as KeyAttribute, minus the two pivots:
       * alpha 0x2461, translationX 0x2462, translationY 0x2463, scaleX 0x2464, scaleY 0x2465,
       * rotation 0x2466, rotationX 0x2467, rotationY 0x2468, translationZ 0x2469, elevation
       * 0x246a.
       */
      public static final int KeyCycle_android_alpha                            = 0x2461;
      public static final int KeyCycle_android_elevation                        = 0x246a;
      public static final int KeyCycle_android_rotation                         = 0x2466;
      public static final int KeyCycle_android_rotationX                        = 0x2467;
      public static final int KeyCycle_android_rotationY                        = 0x2468;
      public static final int KeyCycle_android_scaleX                           = 0x2464;
      public static final int KeyCycle_android_scaleY                           = 0x2465;
      public static final int KeyCycle_android_translationX                     = 0x2462;
      public static final int KeyCycle_android_translationY                     = 0x2463;
      public static final int KeyCycle_android_translationZ                     = 0x2469;
      public static final int KeyCycle_curveFit                                 = 0x246b;
      public static final int KeyCycle_framePosition                            = 0x246c;
      public static final int KeyCycle_motionProgress                           = 0x246d;
      public static final int KeyCycle_motionTarget                             = 0x246e;
      public static final int KeyCycle_transitionEasing                         = 0x246f;
      public static final int KeyCycle_transitionPathRotate                     = 0x2470;
      public static final int KeyCycle_waveOffset                               = 0x2471;
      public static final int KeyCycle_wavePeriod                               = 0x2472;
      public static final int KeyCycle_waveShape                                = 0x2473;
      public static final int KeyCycle_waveVariesBy                             = 0x2474;
      /**
       * KeyPosition_ runs 0x2475–0x2480 in listing order, right after KeyCycle_waveVariesBy at
       * 0x2474.
       */
      public static final int KeyPosition_curveFit                              = 0x2475;
      public static final int KeyPosition_drawPath                              = 0x2476;
      public static final int KeyPosition_framePosition                         = 0x2477;
      public static final int KeyPosition_keyPositionType                       = 0x2478;
      public static final int KeyPosition_motionTarget                          = 0x2479;
      public static final int KeyPosition_pathMotionArc                         = 0x247a;
      public static final int KeyPosition_percentHeight                         = 0x247b;
      public static final int KeyPosition_percentWidth                          = 0x247c;
      public static final int KeyPosition_percentX                              = 0x247d;
      public static final int KeyPosition_percentY                              = 0x247e;
      public static final int KeyPosition_sizePercent                           = 0x247f;
      public static final int KeyPosition_transitionEasing                      = 0x2480;
      /**
       * KeyTimeCycle repeats KeyCycle's android_ value order, starting with alpha at 0x2481 and
       * ending with elevation at 0x248a. Its own entries follow up to waveShape at 0x2494.
       */
      public static final int KeyTimeCycle_android_alpha                        = 0x2481;
      public static final int KeyTimeCycle_android_elevation                    = 0x248a;
      public static final int KeyTimeCycle_android_rotation                     = 0x2486;
      public static final int KeyTimeCycle_android_rotationX                    = 0x2487;
      public static final int KeyTimeCycle_android_rotationY                    = 0x2488;
      public static final int KeyTimeCycle_android_scaleX                       = 0x2484;
      public static final int KeyTimeCycle_android_scaleY                       = 0x2485;
      public static final int KeyTimeCycle_android_translationX                 = 0x2482;
      public static final int KeyTimeCycle_android_translationY                 = 0x2483;
      public static final int KeyTimeCycle_android_translationZ                 = 0x2489;
      public static final int KeyTimeCycle_curveFit                             = 0x248b;
      public static final int KeyTimeCycle_framePosition                        = 0x248c;
      public static final int KeyTimeCycle_motionProgress                       = 0x248d;
      public static final int KeyTimeCycle_motionTarget                         = 0x248e;
      public static final int KeyTimeCycle_transitionEasing                     = 0x248f;
      public static final int KeyTimeCycle_transitionPathRotate                 = 0x2490;
      public static final int KeyTimeCycle_waveDecay                            = 0x2491;
      public static final int KeyTimeCycle_waveOffset                           = 0x2492;
      public static final int KeyTimeCycle_wavePeriod                           = 0x2493;
      public static final int KeyTimeCycle_waveShape                            = 0x2494;
      /**
       * KeyTrigger_ covers 0x2495–0x249e in listing order.
       */
      public static final int KeyTrigger_framePosition                          = 0x2495;
      public static final int KeyTrigger_motionTarget                           = 0x2496;
      public static final int KeyTrigger_motion_postLayoutCollision             = 0x2497;
      public static final int KeyTrigger_motion_triggerOnCollision              = 0x2498;
      public static final int KeyTrigger_onCross                                = 0x2499;
      public static final int KeyTrigger_onNegativeCross                        = 0x249a;
      public static final int KeyTrigger_onPositiveCross                        = 0x249b;
      public static final int KeyTrigger_triggerId                              = 0x249c;
      public static final int KeyTrigger_triggerReceiver                        = 0x249d;
      public static final int KeyTrigger_triggerSlack                           = 0x249e;
      /**
       * Layout's android_ entries are not numbered alphabetically: orientation 0x249f,
       * layout_width 0x24a0, layout_height 0x24a1, then the margins Left 0x24a2, Top 0x24a3, Right
       * 0x24a4, Bottom 0x24a5, Start 0x24a6, End 0x24a7.
       */
      public static final int Layout_android_layout_height                      = 0x24a1;
      public static final int Layout_android_layout_marginBottom                = 0x24a5;
      public static final int Layout_android_layout_marginEnd                   = 0x24a7;
      public static final int Layout_android_layout_marginLeft                  = 0x24a2;
      public static final int Layout_android_layout_marginRight                 = 0x24a4;
      public static final int Layout_android_layout_marginStart                 = 0x24a6;
      public static final int Layout_android_layout_marginTop                   = 0x24a3;
      public static final int Layout_android_layout_width                       = 0x24a0;
      public static final int Layout_android_orientation                        = 0x249f;
      /**
       * The unprefixed Layout_ entries start here at 0x24a8 and climb one per line to
       * Layout_minWidth at 0x24e2.
       */
      public static final int Layout_barrierAllowsGoneWidgets                   = 0x24a8;
      public static final int Layout_barrierDirection                           = 0x24a9;
      public static final int Layout_barrierMargin                              = 0x24aa;
      public static final int Layout_chainUseRtl                                = 0x24ab;
      public static final int Layout_constraint_referenced_ids                  = 0x24ac;
      public static final int Layout_constraint_referenced_tags                 = 0x24ad;
      public static final int Layout_layout_constrainedHeight                   = 0x24ae;
      public static final int Layout_layout_constrainedWidth                    = 0x24af;
      public static final int Layout_layout_constraintBaseline_creator          = 0x24b0;
      public static final int Layout_layout_constraintBaseline_toBaselineOf     = 0x24b1;
      public static final int Layout_layout_constraintBottom_creator            = 0x24b2;
      public static final int Layout_layout_constraintBottom_toBottomOf         = 0x24b3;
      public static final int Layout_layout_constraintBottom_toTopOf            = 0x24b4;
      public static final int Layout_layout_constraintCircle                    = 0x24b5;
      public static final int Layout_layout_constraintCircleAngle               = 0x24b6;
      public static final int Layout_layout_constraintCircleRadius              = 0x24b7;
      public static final int Layout_layout_constraintDimensionRatio            = 0x24b8;
      public static final int Layout_layout_constraintEnd_toEndOf               = 0x24b9;
      public static final int Layout_layout_constraintEnd_toStartOf             = 0x24ba;
      public static final int Layout_layout_constraintGuide_begin                = 0x24bb;
      public static final int Layout_layout_constraintGuide_end                  = 0x24bc;
      public static final int Layout_layout_constraintGuide_percent              = 0x24bd;
      public static final int Layout_layout_constraintHeight_default            = 0x24be;
      public static final int Layout_layout_constraintHeight_max                = 0x24bf;
      public static final int Layout_layout_constraintHeight_min                = 0x24c0;
      public static final int Layout_layout_constraintHeight_percent            = 0x24c1;
      public static final int Layout_layout_constraintHorizontal_bias           = 0x24c2;
      public static final int Layout_layout_constraintHorizontal_chainStyle     = 0x24c3;
      public static final int Layout_layout_constraintHorizontal_weight         = 0x24c4;
      public static final int Layout_layout_constraintLeft_creator              = 0x24c5;
      public static final int Layout_layout_constraintLeft_toLeftOf             = 0x24c6;
      public static final int Layout_layout_constraintLeft_toRightOf            = 0x24c7;
      public static final int Layout_layout_constraintRight_creator             = 0x24c8;
      public static final int Layout_layout_constraintRight_toLeftOf            = 0x24c9;
      public static final int Layout_layout_constraintRight_toRightOf           = 0x24ca;
      public static final int Layout_layout_constraintStart_toEndOf             = 0x24cb;
      public static final int Layout_layout_constraintStart_toStartOf           = 0x24cc;
      public static final int Layout_layout_constraintTop_creator               = 0x24cd;
      public static final int Layout_layout_constraintTop_toBottomOf            = 0x24ce;
      public static final int Layout_layout_constraintTop_toTopOf               = 0x24cf;
      public static final int Layout_layout_constraintVertical_bias             = 0x24d0;
      public static final int Layout_layout_constraintVertical_chainStyle       = 0x24d1;
      public static final int Layout_layout_constraintVertical_weight           = 0x24d2;
      public static final int Layout_layout_constraintWidth_default             = 0x24d3;
      public static final int Layout_layout_constraintWidth_max                 = 0x24d4;
      public static final int Layout_layout_constraintWidth_min                 = 0x24d5;
      public static final int Layout_layout_constraintWidth_percent             = 0x24d6;
      public static final int Layout_layout_editor_absoluteX                    = 0x24d7;
      public static final int Layout_layout_editor_absoluteY                    = 0x24d8;
      public static final int Layout_layout_goneMarginBottom                    = 0x24d9;
      public static final int Layout_layout_goneMarginEnd                       = 0x24da;
      public static final int Layout_layout_goneMarginLeft                      = 0x24db;
      public static final int Layout_layout_goneMarginRight                     = 0x24dc;
      public static final int Layout_layout_goneMarginStart                     = 0x24dd;
      public static final int Layout_layout_goneMarginTop                       = 0x24de;
      public static final int Layout_maxHeight                                  = 0x24df;
      public static final int Layout_maxWidth                                   = 0x24e0;
      public static final int Layout_minHeight                                  = 0x24e1;
      public static final int Layout_minWidth                                   = 0x24e2;
      /**
       * LinearLayoutCompat_Layout_ values come after the group's own: gravity 0x24ec, width
       * 0x24ed, height 0x24ee, weight 0x24ef. LinearLayoutCompat_showDividers ends the group's own
       * run at 0x24eb.
       */
      public static final int LinearLayoutCompat_Layout_android_layout_gravity   = 0x24ec;
      public static final int LinearLayoutCompat_Layout_android_layout_height   = 0x24ee;
      public static final int LinearLayoutCompat_Layout_android_layout_weight   = 0x24ef;
      public static final int LinearLayoutCompat_Layout_android_layout_width    = 0x24ed;
      public static final int LinearLayoutCompat_android_baselineAligned        = 0x24e5;
      public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 0x24e6;
      /**
       * At 0x24e3, android_gravity is the lowest LinearLayoutCompat value. orientation (0x24e4),
       * baselineAligned (0x24e5), baselineAlignedChildIndex (0x24e6) and weightSum (0x24e7)
       * follow.
       */
      public static final int LinearLayoutCompat_android_gravity                = 0x24e3;
      public static final int LinearLayoutCompat_android_orientation            = 0x24e4;
      public static final int LinearLayoutCompat_android_weightSum              = 0x24e7;
      public static final int LinearLayoutCompat_divider                        = 0x24e8;
      public static final int LinearLayoutCompat_dividerPadding                 = 0x24e9;
      public static final int LinearLayoutCompat_measureWithLargestChild        = 0x24ea;
      public static final int LinearLayoutCompat_showDividers                   = 0x24eb;
      /**
       * ListPopupWindow_ is 0x24f0–0x24f1 and LoadingImageView_ continues at 0x24f2–0x24f4.
       */
      public static final int ListPopupWindow_android_dropDownHorizontalOffset  = 0x24f0;
      public static final int ListPopupWindow_android_dropDownVerticalOffset    = 0x24f1;
      public static final int LoadingImageView_circleCrop                       = 0x24f2;
      public static final int LoadingImageView_imageAspectRatio                 = 0x24f3;
      public static final int LoadingImageView_imageAspectRatioAdjust           = 0x24f4;
      /**
       * MallOrderTabView_ at 0x24f5 and MallPropertyItemView_ at 0x24f6–0x24fa continue the run in
       * listing order.
       */
      public static final int MallOrderTabView_title_order_text                 = 0x24f5;
      public static final int MallPropertyItemView_right_color                  = 0x24f6;
      public static final int MallPropertyItemView_right_icon_visible           = 0x24f7;
      public static final int MallPropertyItemView_right_size                   = 0x24f8;
      public static final int MallPropertyItemView_right_text                   = 0x24f9;
      public static final int MallPropertyItemView_title_property_text          = 0x24fa;
      /**
       * MaterialButton's inset values run Left 0x24fb, Right 0x24fc, Top 0x24fd, Bottom 0x24fe,
       * not the alphabetical Bottom, Left, Right, Top of the listing.
       */
      public static final int MaterialButton_android_insetBottom                = 0x24fe;
      public static final int MaterialButton_android_insetLeft                  = 0x24fb;
      public static final int MaterialButton_android_insetRight                 = 0x24fc;
      public static final int MaterialButton_android_insetTop                   = 0x24fd;
      public static final int MaterialButton_backgroundTint                     = 0x24ff;
      public static final int MaterialButton_backgroundTintMode                 = 0x2500;
      public static final int MaterialButton_cornerRadius                       = 0x2501;
      public static final int MaterialButton_icon                               = 0x2502;
      public static final int MaterialButton_iconGravity                        = 0x2503;
      public static final int MaterialButton_iconPadding                        = 0x2504;
      public static final int MaterialButton_iconSize                           = 0x2505;
      public static final int MaterialButton_iconTint                           = 0x2506;
      public static final int MaterialButton_iconTintMode                       = 0x2507;
      public static final int MaterialButton_rippleColor                        = 0x2508;
      public static final int MaterialButton_strokeColor                        = 0x2509;
      public static final int MaterialButton_strokeWidth                        = 0x250a;
      /**
       * MaterialCardView_ shares strokeColor and strokeWidth names with MaterialButton_ (0x2509,
       * 0x250a) but holds its own 0x250b and 0x250c.
       */
      public static final int MaterialCardView_strokeColor                      = 0x250b;
      public static final int MaterialCardView_strokeWidth                      = 0x250c;
      /**
       * MaterialComponentsTheme_ starts at 0x250d and runs one per line through the headline
       * entries.
       */
      public static final int MaterialComponentsTheme_bottomSheetDialogTheme    = 0x250d;
      public static final int MaterialComponentsTheme_bottomSheetStyle          = 0x250e;
      public static final int MaterialComponentsTheme_chipGroupStyle            = 0x250f;
      public static final int MaterialComponentsTheme_chipStandaloneStyle       = 0x2510;
      public static final int MaterialComponentsTheme_chipStyle                 = 0x2511;
      public static final int MaterialComponentsTheme_colorAccent               = 0x2512;
      public static final int MaterialComponentsTheme_colorBackgroundFloating   = 0x2513;
      public static final int MaterialComponentsTheme_colorPrimary              = 0x2514;
      public static final int MaterialComponentsTheme_colorPrimaryDark          = 0x2515;
      public static final int MaterialComponentsTheme_colorSecondary            = 0x2516;
      public static final int MaterialComponentsTheme_editTextStyle             = 0x2517;
      public static final int MaterialComponentsTheme_floatingActionButtonStyle = 0x2518;
      public static final int MaterialComponentsTheme_materialButtonStyle       = 0x2519;
      public static final int MaterialComponentsTheme_materialCardViewStyle     = 0x251a;
      public static final int MaterialComponentsTheme_navigationViewStyle       = 0x251b;
      public static final int MaterialComponentsTheme_scrimBackground           = 0x251c;
      public static final int MaterialComponentsTheme_snackbarButtonStyle       = 0x251d;
      public static final int MaterialComponentsTheme_tabStyle                  = 0x251e;
      public static final int MaterialComponentsTheme_textAppearanceBody1       = 0x251f;
      public static final int MaterialComponentsTheme_textAppearanceBody2       = 0x2520;
      public static final int MaterialComponentsTheme_textAppearanceButton      = 0x2521;
      public static final int MaterialComponentsTheme_textAppearanceCaption     = 0x2522;
      public static final int MaterialComponentsTheme_textAppearanceHeadline1   = 0x2523;
      public static final int MaterialComponentsTheme_textAppearanceHeadline2   = 0x2524;
      public static final int MaterialComponentsTheme_textAppearanceHeadline3   = 0x2525;
      public static final int MaterialComponentsTheme_textAppearanceHeadline4   = 0x2526;
      /**
       * 0x2527 is 37 × 256 + 39 = 9511; the next constant switches to decimal at 9512 and carries
       * the same run on.
       */
      public static final int MaterialComponentsTheme_textAppearanceHeadline5   = 0x2527;

      /**
       * From here the styleable values are decimal again, continuing from 0x2527 = 9511.
       */
      public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 9512;

      public static final int MaterialComponentsTheme_textAppearanceOverline = 9513;

      public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 9514;

      public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 9515;

      public static final int MaterialComponentsTheme_textInputStyle = 9516;

      /**
       * MenuGroup's values follow a different order from its listing: enabled 9517, id 9518,
       * visible 9519, menuCategory 9520, orderInCategory 9521, checkableBehavior 9522.
       */
      public static final int MenuGroup_android_checkableBehavior = 9522;

      public static final int MenuGroup_android_enabled = 9517;

      public static final int MenuGroup_android_id = 9518;

      public static final int MenuGroup_android_menuCategory = 9520;

      public static final int MenuGroup_android_orderInCategory = 9521;

      public static final int MenuGroup_android_visible = 9519;

      /**
       * MenuItem's non-android entries start at 9536 and run alphabetically to tooltipText at
       * 9545. The android_ entries below them by name hold 9523–9535.
       */
      public static final int MenuItem_actionLayout = 9536;

      public static final int MenuItem_actionProviderClass = 9537;

      public static final int MenuItem_actionViewClass = 9538;

      public static final int MenuItem_alphabeticModifiers = 9539;

      public static final int MenuItem_android_alphabeticShortcut = 9532;

      public static final int MenuItem_android_checkable = 9534;

      public static final int MenuItem_android_checked = 9526;

      public static final int MenuItem_android_enabled = 9524;

      /**
       * android_icon at 9523 is the lowest MenuItem value, followed by enabled 9524, id 9525,
       * checked 9526, visible 9527, menuCategory 9528, orderInCategory 9529, title 9530,
       * titleCondensed 9531, alphabeticShortcut 9532, numericShortcut 9533, checkable 9534,
       * onClick 9535.
       */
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
       * MenuView's android_ values run windowAnimationStyle 9546, itemTextAppearance 9547,
       * horizontalDivider 9548, verticalDivider 9549, headerBackground 9550, itemBackground 9551,
       * itemIconDisabledAlpha 9552. preserveIconSpacing (9553) and subMenuArrow (9554) follow.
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

      /**
       * MessageHomeItem_ holds 9555–9558, and the attr class has same-named entries
       * message_item_content to message_item_title at 0x0256–0x0259 (598–601). Nothing in the code
       * ties the two sets together.
       */
      public static final int MessageHomeItem_message_item_content = 9555;

      public static final int MessageHomeItem_message_item_icon = 9556;

      public static final int MessageHomeItem_message_item_time = 9557;

      public static final int MessageHomeItem_message_item_title = 9558;

      /**
       * MockView_ covers 9559–9564, and the Motion-related groups that follow continue without a
       * break up to MotionTelltales at 9583.
       */
      public static final int MockView_mock_diagonalsColor = 9559;

      public static final int MockView_mock_label = 9560;

      public static final int MockView_mock_labelBackgroundColor = 9561;

      public static final int MockView_mock_labelColor = 9562;

      public static final int MockView_mock_showDiagonals = 9563;

      public static final int MockView_mock_showLabel = 9564;

      /**
       * Motion_ (9565–9570), MotionHelper_ (9571–9572), MotionLayout_ (9573–9578) and MotionScene_
       * (9579–9580) each hold a contiguous slice in listing order.
       */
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

      /**
       * NavigationView_ runs 9585–9596 in listing order, its android_ entries first.
       */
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

      /**
       * OnClick_ (9597–9598) and OnSwipe_ (9599–9610) continue the count in listing order.
       */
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

      /**
       * OrderDetailFormItem_ holds 9611–9617, one per line in listing order.
       */
      public static final int OrderDetailFormItem_item_content = 9611;

      public static final int OrderDetailFormItem_item_content_color = 9612;

      public static final int OrderDetailFormItem_item_content_size = 9613;

      public static final int OrderDetailFormItem_item_show_divider = 9614;

      public static final int OrderDetailFormItem_item_title = 9615;

      public static final int OrderDetailFormItem_item_title_color = 9616;

      public static final int OrderDetailFormItem_item_title_size = 9617;

      /**
       * PercentLayout_Layout_ covers 9618–9627 in listing order.
       */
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
       * PlaybackControlView_ (9628–9631) shares the entry names controller_layout_id,
       * fastforward_increment, rewind_increment and show_timeout with SimpleExoPlayerView_, but
       * those hold different numbers (9721, 9723, 9726, 9727).
       */
      public static final int PlaybackControlView_controller_layout_id = 9628;

      public static final int PlaybackControlView_fastforward_increment = 9629;

      public static final int PlaybackControlView_rewind_increment = 9630;

      public static final int PlaybackControlView_show_timeout = 9631;

      /**
       * PopupWindow's popupBackground is 9632 and popupAnimationStyle 9633, the reverse of the
       * listing; overlapAnchor is 9634.
       */
      public static final int PopupWindow_android_popupAnimationStyle = 9633;

      public static final int PopupWindow_android_popupBackground = 9632;

      public static final int PopupWindow_overlapAnchor = 9634;

      public static final int PopupWindowBackgroundState_state_above_anchor = 9635;

      /**
       * PropertySet's android_visibility (9636) is lower than android_alpha (9637), though listed
       * second.
       */
      public static final int PropertySet_android_alpha = 9637;

      public static final int PropertySet_android_visibility = 9636;

      public static final int PropertySet_layout_constraintTag = 9638;

      public static final int PropertySet_motionProgress = 9639;

      public static final int PropertySet_visibilityMode = 9640;

      /**
       * PullToNextLayout_ (9641) and PullToRefresh_ (9642–9660) continue the run in listing order.
       */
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
       * RecyclerView's android_ values run orientation 9663, clipToPadding 9664,
       * descendantFocusability 9665; the rest follow alphabetically from 9666 to 9674.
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

      /**
       * RingProgressBar_ holds 9675–9679, including the entries nmax and nprogress, which the attr
       * class also declares at 0x0271 and 0x0272.
       */
      public static final int RingProgressBar_centerColor = 9675;

      public static final int RingProgressBar_endColor = 9676;

      public static final int RingProgressBar_nmax = 9677;

      public static final int RingProgressBar_nprogress = 9678;

      public static final int RingProgressBar_startColor = 9679;

      public static final int ScrimInsetsFrameLayout_insetForeground = 9680;

      public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9681;

      /**
       * SearchView's android_ values run focusable 9682, maxWidth 9683, inputType 9684, imeOptions
       * 9685, then closeIcon onward alphabetically.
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

      /**
       * SettingItemView_ (9699–9703) shares its base name with style.SettingItemView (8197). The
       * two live in different nested classes and hold different numbers.
       */
      public static final int SettingItemView_icon = 9699;

      public static final int SettingItemView_showArrow = 9700;

      public static final int SettingItemView_title = 9701;

      public static final int SettingItemView_titleColor = 9702;

      public static final int SettingItemView_value = 9703;

      /**
       * SettingItemViewWithSwitch_ covers 9704–9714 in listing order.
       */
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

      /**
       * ShSwitchView_ (9715–9717) and SignInButton_ (9718–9720) continue the run.
       */
      public static final int ShSwitchView_outerStrokeWidth = 9715;

      public static final int ShSwitchView_shadowSpace = 9716;

      public static final int ShSwitchView_tintColor = 9717;

      public static final int SignInButton_buttonSize = 9718;

      public static final int SignInButton_colorScheme = 9719;

      public static final int SignInButton_scopeUris = 9720;

      /**
       * SimpleExoPlayerView_ holds 9721–9730 in listing order.
       */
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

      /**
       * Slider_ (9731–9735), Snackbar_ (9736–9737) and SnackbarLayout_ (9738–9740) each take a
       * contiguous slice.
       */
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

      /**
       * SortButton_ holds 9741–9743.
       */
      public static final int SortButton_sortButtonArrow = 9741;

      public static final int SortButton_sortButtonText = 9742;

      public static final int SortButton_sortButtonTextColor = 9743;

      /**
       * Spinner's values run entries 9744, popupBackground 9745, prompt 9746, dropDownWidth 9747,
       * so the first line listed holds the highest android_ value. popupTheme is 9748.
       */
      public static final int Spinner_android_dropDownWidth = 9747;

      public static final int Spinner_android_entries = 9744;

      public static final int Spinner_android_popupBackground = 9745;

      public static final int Spinner_android_prompt = 9746;

      public static final int Spinner_popupTheme = 9748;

      /**
       * State_ is 9749–9750, just before the StateListDrawable_ entries.
       */
      public static final int State_android_id = 9749;

      public static final int State_constraints = 9750;

      /**
       * StateListDrawable uses the same internal order as AnimatedStateListDrawableCompat, each
       * value 1170 higher: dither 9751 (8581 + 1170), visible 9752, variablePadding 9753,
       * constantSize 9754, enterFadeDuration 9755, exitFadeDuration 9756.
       */
      public static final int StateListDrawable_android_constantSize = 9754;

      public static final int StateListDrawable_android_dither = 9751;

      public static final int StateListDrawable_android_enterFadeDuration = 9755;

      public static final int StateListDrawable_android_exitFadeDuration = 9756;

      public static final int StateListDrawable_android_variablePadding = 9753;

      public static final int StateListDrawable_android_visible = 9752;

      /**
       * StateListDrawableItem_ (9757) and StateSet_ (9758) each hold a single value.
       */
      public static final int StateListDrawableItem_android_drawable = 9757;

      public static final int StateSet_defaultState = 9758;

      /**
       * The StickyListHeadersListView android_ entries are numbered from scrollbarStyle 9759
       * through padding, paddingLeft, Top, Right, Bottom, scrollbars, fadingEdgeLength,
       * clipToPadding, listSelector, drawSelectorOnTop, stackFromBottom, scrollingCache,
       * transcriptMode, cacheColorHint, divider, dividerHeight, choiceMode, fastScrollEnabled,
       * overScrollMode and fastScrollAlwaysVisible, to requiresFadingEdge 9780.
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

      /**
       * The group's three unprefixed entries come after all its android_ ones, at 9781–9783.
       */
      public static final int StickyListHeadersListView_hasStickyHeaders = 9781;

      public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 9782;

      public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 9783;

      /**
       * SwipeBackLayout_ holds 9784–9788 in listing order.
       */
      public static final int SwipeBackLayout_edge_flag = 9784;

      public static final int SwipeBackLayout_edge_size = 9785;

      public static final int SwipeBackLayout_shadow_bottom = 9786;

      public static final int SwipeBackLayout_shadow_left = 9787;

      public static final int SwipeBackLayout_shadow_right = 9788;

      /**
       * SwitchCompat's android_textOn (9789) is lower than android_textOff (9790), the reverse of
       * their listing; android_thumb is 9791.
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

      /**
       * TabItem_ (9803–9805) and TabLayout_ (9806–9830) continue in listing order.
       */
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

      /**
       * TagFlowLayout_ holds 9831–9833.
       */
      public static final int TagFlowLayout_auto_select_effect = 9831;

      public static final int TagFlowLayout_gravity = 9832;

      public static final int TagFlowLayout_max_select = 9833;

      /**
       * TextAppearance's android_ values run textSize 9834, typeface 9835, textStyle 9836,
       * textColor 9837, textColorHint 9838, textColorLink 9839, shadowColor 9840, shadowDx 9841,
       * shadowDy 9842, shadowRadius 9843, fontFamily 9844, textFontWeight 9845. android_fontFamily
       * (9844) and the unprefixed fontFamily (9846) are separate constants.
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

      /**
       * The unprefixed TextAppearance_ entries follow the android_ ones at 9846–9849.
       */
      public static final int TextAppearance_fontFamily = 9846;

      public static final int TextAppearance_fontVariationSettings = 9847;

      public static final int TextAppearance_textAllCaps = 9848;

      public static final int TextAppearance_textLocale = 9849;

      /**
       * TextInputLayout's android_textColorHint (9850) comes before android_hint (9851) by value.
       * The box*, counter*, error*, helper*, hint* and passwordToggle* entries then run to 9877 in
       * listing order.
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

      public static final int TextInputLayout_counterOverflowTextAppearance = 9863;

      public static final int TextInputLayout_counterTextAppearance = 9864;
      /**
       * Lines from here on carry no blank separators, but the values keep climbing by one per line
       * through the end of the group.
       */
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
      /**
       * ThemeEnforcement_ holds 9878–9880, and Toolbar_ starts at 9881.
       */
      public static final int ThemeEnforcement_android_textAppearance = 9878;
      public static final int ThemeEnforcement_enforceMaterialTheme = 9879;
      public static final int ThemeEnforcement_enforceTextAppearance = 9880;
      /**
       * Toolbar's two android_ entries come first by value (gravity 9881, minHeight 9882);
       * buttonGravity through titleTextColor follow from 9883 to 9910.
       */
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
       * Transform uses the same order as KeyAttribute's android_ block minus alpha:
       * transformPivotX 9911, transformPivotY 9912, translationX 9913, translationY 9914, scaleX
       * 9915, scaleY 9916, rotation 9917, rotationX 9918, rotationY 9919, translationZ 9920,
       * elevation 9921.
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
      /**
       * Transition_ covers 9922–9932 in listing order, with android_id first.
       */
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
      /**
       * UnderlinePageIndicator_ (9933–9937) and Variant_ (9938–9942) continue the run.
       */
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
       * View_android_theme (9943) and View_theme (9947) are two separate constants, with
       * focusable, paddingEnd and paddingStart between them.
       */
      public static final int View_android_theme = 9943;
      public static final int View_android_focusable = 9944;
      public static final int View_paddingEnd = 9945;
      public static final int View_paddingStart = 9946;
      public static final int View_theme = 9947;
      /**
       * ViewBackgroundHelper_ (9948–9950) and ViewPagerIndicator_ (9951–9956) hold contiguous
       * slices in listing order.
       */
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
       * ViewStubCompat's entries are listed in value order (id 9957, layout 9958, inflatedId
       * 9959), not alphabetically.
       */
      public static final int ViewStubCompat_android_id = 9957;
      public static final int ViewStubCompat_android_layout = 9958;
      public static final int ViewStubCompat_android_inflatedId = 9959;
      /**
       * WithDrawCash_ is 9960–9961; XNCustomImageView_ follows with android_scaleType at 9962 and
       * its xn_ entries at 9963–9969.
       */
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
      /**
       * XNMovieRecorderView_ (9970–9973) and XNRoundedimageview_ (9974–9976) continue the run.
       */
      public static final int XNMovieRecorderView_is_open_camera = 9970;
      public static final int XNMovieRecorderView_record_height = 9971;
      public static final int XNMovieRecorderView_record_max_time = 9972;
      public static final int XNMovieRecorderView_record_width = 9973;
      public static final int XNRoundedimageview_border_inside_color = 9974;
      public static final int XNRoundedimageview_border_outside_color = 9975;
      public static final int XNRoundedimageview_border_thickness = 9976;
      /**
       * Groups whose prefix starts in lower case come after every capitalised group, since in
       * character order upper-case letters precede lower-case ones. Their values carry on from
       * 9977.
       */
      public static final int pickerview_pickerview_dividerColor = 9977;
      public static final int pickerview_pickerview_gravity = 9978;
      public static final int pickerview_pickerview_textColorCenter = 9979;
      public static final int pickerview_pickerview_textColorOut = 9980;
      public static final int pickerview_pickerview_textSize = 9981;
      /**
       * The stl_SmartTabLayout_ group takes 9982–10010, one per line in listing order.
       */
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
      /**
       * This is the first styleable value with five digits; int holds far larger values, so there
       * is no range concern.
       */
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
      /**
       * swipelistviewstyle_right_width (10011) and attr.right_width (0x02c7 = 711) share a last
       * name part but are unrelated numbers.
       */
      public static final int swipelistviewstyle_right_width = 10011;
      /**
       * The ucrop_ entries take 10012–10027. The attr class declares the same sixteen names in the
       * same order at 0x039c–0x03ab, but no code here links the two sets.
       */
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
       * At 10027 this is the highest value in the styleable class.
       */
      public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 10027;
  }

  /**
   * The style values run from 7927 (AlbumPopupStyle), one past the string class's top value of
   * 7926, to 8369. Lines are sorted by character order, which can separate a name from its numeric
   * neighbours.
   */
  public static final class style {
      public static final int AlbumPopupStyle = 7927;
      public static final int AlertActivity_AlertStyle = 7928;
      /**
       * style.AlertDialog (7929) and the styleable AlertDialog_ entries (8573–8580) share a prefix
       * only; they sit in different nested classes with different values.
       */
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
      /**
       * The Base_ entries start here at 7946 and climb one per line through
       * Base_V7_ThemeOverlay_AppCompat_Dialog at 8069.
       */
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
      /**
       * Base_Theme_ runs 8002–8032, then Base_ThemeOverlay_ 8033–8041 continues in listing order.
       */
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
      public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 8069;

      /**
       * From here the style lines drop the spaces around the equals sign, which has no effect on
       * the values. The Base_V7_ and Base_Widget_ run goes on from 8070.
       */
      public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=8070;
      public static final int Base_V7_Widget_AppCompat_EditText=8071;
      public static final int Base_V7_Widget_AppCompat_Toolbar=8072;
      public static final int Base_Widget_AppCompat_ActionBar=8073;
      public static final int Base_Widget_AppCompat_ActionBar_Solid=8074;
      public static final int Base_Widget_AppCompat_ActionBar_TabBar=8075;
      public static final int Base_Widget_AppCompat_ActionBar_TabText=8076;
      public static final int Base_Widget_AppCompat_ActionBar_TabView=8077;
      public static final int Base_Widget_AppCompat_ActionButton=8078;
      public static final int Base_Widget_AppCompat_ActionButton_CloseMode=8079;
      public static final int Base_Widget_AppCompat_ActionButton_Overflow=8080;
      public static final int Base_Widget_AppCompat_ActionMode=8081;
      public static final int Base_Widget_AppCompat_ActivityChooserView=8082;
      public static final int Base_Widget_AppCompat_AutoCompleteTextView=8083;
      public static final int Base_Widget_AppCompat_Button=8084;
      /**
       * Base_Widget_AppCompat_ButtonBar (8090) is listed before Button_Borderless (8085) because
       * 'B' sorts before '_'. By value, Button_Borderless through Button_Small (8085–8089) come
       * first.
       */
      public static final int Base_Widget_AppCompat_ButtonBar=8090;
      public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=8091;
      public static final int Base_Widget_AppCompat_Button_Borderless=8085;
      public static final int Base_Widget_AppCompat_Button_Borderless_Colored=8086;
      public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=8087;
      public static final int Base_Widget_AppCompat_Button_Colored=8088;
      public static final int Base_Widget_AppCompat_Button_Small=8089;
      public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=8092;
      public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=8093;
      public static final int Base_Widget_AppCompat_CompoundButton_Switch=8094;
      public static final int Base_Widget_AppCompat_DrawerArrowToggle=8095;
      public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=8096;
      public static final int Base_Widget_AppCompat_DropDownItem_Spinner=8097;
      public static final int Base_Widget_AppCompat_EditText=8098;
      public static final int Base_Widget_AppCompat_ImageButton=8099;
      public static final int Base_Widget_AppCompat_Light_ActionBar=8100;
      public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=8101;
      public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=8102;
      public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=8103;
      public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=8104;
      public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=8105;
      public static final int Base_Widget_AppCompat_Light_PopupMenu=8106;
      public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=8107;
      public static final int Base_Widget_AppCompat_ListMenuView=8108;
      public static final int Base_Widget_AppCompat_ListPopupWindow=8109;
      public static final int Base_Widget_AppCompat_ListView=8110;
      public static final int Base_Widget_AppCompat_ListView_DropDown=8111;
      public static final int Base_Widget_AppCompat_ListView_Menu=8112;
      public static final int Base_Widget_AppCompat_PopupMenu=8113;
      public static final int Base_Widget_AppCompat_PopupMenu_Overflow=8114;
      public static final int Base_Widget_AppCompat_PopupWindow=8115;
      public static final int Base_Widget_AppCompat_ProgressBar=8116;
      public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=8117;
      public static final int Base_Widget_AppCompat_RatingBar=8118;
      public static final int Base_Widget_AppCompat_RatingBar_Indicator=8119;
      public static final int Base_Widget_AppCompat_RatingBar_Small=8120;
      public static final int Base_Widget_AppCompat_SearchView=8121;
      public static final int Base_Widget_AppCompat_SearchView_ActionBar=8122;
      public static final int Base_Widget_AppCompat_SeekBar=8123;
      public static final int Base_Widget_AppCompat_SeekBar_Discrete=8124;
      public static final int Base_Widget_AppCompat_Spinner=8125;
      public static final int Base_Widget_AppCompat_Spinner_Underlined=8126;
      public static final int Base_Widget_AppCompat_TextView=8127;
      public static final int Base_Widget_AppCompat_TextView_SpinnerItem=8128;
      public static final int Base_Widget_AppCompat_Toolbar=8129;
      public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=8130;
      public static final int Base_Widget_Design_TabLayout=8131;
      public static final int Base_Widget_MaterialComponents_Chip=8132;
      public static final int Base_Widget_MaterialComponents_TextInputEditText=8133;
      public static final int Base_Widget_MaterialComponents_TextInputLayout=8134;
      /**
       * The names from BindPhoneDialog to MyRatingBar (8135–8165) take consecutive values in
       * listing order.
       */
      public static final int BindPhoneDialog=8135;
      public static final int BlueBarTheme=8136;
      public static final int BottomToTopAnim=8137;
      public static final int BottomViewTheme_Defalut=8138;
      public static final int CardView=8139;
      public static final int CardView_Dark=8140;
      public static final int CardView_Light=8141;
      public static final int CenterFadeAnim=8142;
      public static final int ChatActivityTheme=8143;
      public static final int CommentEdit=8144;
      public static final int CommonBackground=8145;
      public static final int CommonCheckBoxStyle=8146;
      public static final int CommonEdit=8147;
      public static final int CommonTextAppearance_Small_Gray=8148;
      public static final int CommonTransparentBackground=8149;
      public static final int DialogStyle=8150;
      public static final int DialogThemeDefalut=8151;
      public static final int DialogTransparentTheme=8152;
      public static final int Divider=8153;
      public static final int ExoMediaButton=8154;
      public static final int ExoMediaButton_FastForward=8155;
      public static final int ExoMediaButton_Next=8156;
      public static final int ExoMediaButton_Pause=8157;
      public static final int ExoMediaButton_Play=8158;
      public static final int ExoMediaButton_Previous=8159;
      public static final int ExoMediaButton_Rewind=8160;
      public static final int LargeButton=8161;
      public static final int MyDialog=8162;
      public static final int MyDialogStyle=8163;
      public static final int MyDialogTopRight=8164;
      public static final int MyRatingBar=8165;
      /**
       * Platform_ holds 8166–8179, and RtlOverlay_ starts at 8180.
       */
      public static final int Platform_AppCompat=8166;
      public static final int Platform_AppCompat_Light=8167;
      public static final int Platform_MaterialComponents=8168;
      public static final int Platform_MaterialComponents_Dialog=8169;
      public static final int Platform_MaterialComponents_Light=8170;
      public static final int Platform_MaterialComponents_Light_Dialog=8171;
      public static final int Platform_ThemeOverlay_AppCompat=8172;
      public static final int Platform_ThemeOverlay_AppCompat_Dark=8173;
      public static final int Platform_ThemeOverlay_AppCompat_Light=8174;
      public static final int Platform_V21_AppCompat=8175;
      public static final int Platform_V21_AppCompat_Light=8176;
      public static final int Platform_V25_AppCompat=8177;
      public static final int Platform_V25_AppCompat_Light=8178;
      public static final int Platform_Widget_AppCompat_Spinner=8179;
      public static final int RtlOverlay_DialogWindowTitle_AppCompat=8180;
      public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=8181;
      public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=8182;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=8183;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=8184;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=8185;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=8186;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=8187;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=8188;
      /**
       * SearchView_MagIcon (8194) is listed before the Search_DropDown entries (8189–8193), since
       * 'V' sorts before '_'. Its value comes after all five.
       */
      public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=8194;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=8189;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=8190;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=8191;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=8192;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=8193;
      /**
       * RtlUnderlay_ holds 8195–8196.
       */
      public static final int RtlUnderlay_Widget_AppCompat_ActionButton=8195;
      public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=8196;
      /**
       * style.SettingItemView (8197) and style.SwipeBackLayout (8200) share names with styleable
       * groups and with attr.SwipeBackLayoutStyle (95), but each constant has its own value.
       */
      public static final int SettingItemView=8197;
      public static final int StickyListView=8198;
      public static final int StyleProgressBarMini=8199;
      public static final int SwipeBackLayout=8200;
      /**
       * TextAppearance_ styles run 8201–8285 in listing order, without a break up to
       * TextAppearance_Widget_AppCompat_Toolbar_Title.
       */
      public static final int TextAppearance_AppCompat=8201;
      public static final int TextAppearance_AppCompat_Body1=8202;
      public static final int TextAppearance_AppCompat_Body2=8203;
      public static final int TextAppearance_AppCompat_Button=8204;
      public static final int TextAppearance_AppCompat_Caption=8205;
      public static final int TextAppearance_AppCompat_Display1=8206;
      public static final int TextAppearance_AppCompat_Display2=8207;
      public static final int TextAppearance_AppCompat_Display3=8208;
      public static final int TextAppearance_AppCompat_Display4=8209;
      public static final int TextAppearance_AppCompat_Headline=8210;
      public static final int TextAppearance_AppCompat_Inverse=8211;
      public static final int TextAppearance_AppCompat_Large=8212;
      public static final int TextAppearance_AppCompat_Large_Inverse=8213;
      public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=8214;
      public static final int TextAppearance_AppCompat_Light_SearchResult_Title=8215;
      public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=8216;
      public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=8217;
      public static final int TextAppearance_AppCompat_Medium=8218;
      public static final int TextAppearance_AppCompat_Medium_Inverse=8219;
      public static final int TextAppearance_AppCompat_Menu=8220;
      public static final int TextAppearance_AppCompat_SearchResult_Subtitle=8221;
      public static final int TextAppearance_AppCompat_SearchResult_Title=8222;
      public static final int TextAppearance_AppCompat_Small=8223;
      public static final int TextAppearance_AppCompat_Small_Inverse=8224;
      public static final int TextAppearance_AppCompat_Subhead=8225;
      public static final int TextAppearance_AppCompat_Subhead_Inverse=8226;
      public static final int TextAppearance_AppCompat_Title=8227;
      public static final int TextAppearance_AppCompat_Title_Inverse=8228;
      public static final int TextAppearance_AppCompat_Tooltip=8229;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=8230;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=8231;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=8232;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=8233;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=8234;
      public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=8235;
      public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=8236;
      public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=8237;
      public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=8238;
      public static final int TextAppearance_AppCompat_Widget_Button=8239;
      public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=8240;
      public static final int TextAppearance_AppCompat_Widget_Button_Colored=8241;
      public static final int TextAppearance_AppCompat_Widget_Button_Inverse=8242;
      public static final int TextAppearance_AppCompat_Widget_DropDownItem=8243;
      public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=8244;
      public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=8245;
      public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=8246;
      public static final int TextAppearance_AppCompat_Widget_Switch=8247;
      public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=8248;
      public static final int TextAppearance_Compat_Notification=8249;
      public static final int TextAppearance_Compat_Notification_Info=8250;
      public static final int TextAppearance_Compat_Notification_Info_Media=8251;
      public static final int TextAppearance_Compat_Notification_Line2=8252;
      public static final int TextAppearance_Compat_Notification_Line2_Media=8253;
      public static final int TextAppearance_Compat_Notification_Media=8254;
      public static final int TextAppearance_Compat_Notification_Time=8255;
      public static final int TextAppearance_Compat_Notification_Time_Media=8256;
      public static final int TextAppearance_Compat_Notification_Title=8257;
      public static final int TextAppearance_Compat_Notification_Title_Media=8258;
      public static final int TextAppearance_Design_CollapsingToolbar_Expanded=8259;
      public static final int TextAppearance_Design_Counter=8260;
      public static final int TextAppearance_Design_Counter_Overflow=8261;
      public static final int TextAppearance_Design_Error=8262;
      public static final int TextAppearance_Design_HelperText=8263;
      public static final int TextAppearance_Design_Hint=8264;
      public static final int TextAppearance_Design_Snackbar_Message=8265;
      public static final int TextAppearance_Design_Tab=8266;
      public static final int TextAppearance_MaterialComponents_Body1=8267;
      public static final int TextAppearance_MaterialComponents_Body2=8268;
      public static final int TextAppearance_MaterialComponents_Button=8269;
      public static final int TextAppearance_MaterialComponents_Caption=8270;
      public static final int TextAppearance_MaterialComponents_Chip=8271;
      public static final int TextAppearance_MaterialComponents_Headline1=8272;
      public static final int TextAppearance_MaterialComponents_Headline2=8273;
      public static final int TextAppearance_MaterialComponents_Headline3=8274;
      public static final int TextAppearance_MaterialComponents_Headline4=8275;
      public static final int TextAppearance_MaterialComponents_Headline5=8276;
      public static final int TextAppearance_MaterialComponents_Headline6=8277;
      public static final int TextAppearance_MaterialComponents_Overline=8278;
      public static final int TextAppearance_MaterialComponents_Subtitle1=8279;
      public static final int TextAppearance_MaterialComponents_Subtitle2=8280;
      public static final int TextAppearance_MaterialComponents_Tab=8281;
      public static final int TextAppearance_TabPageIndicator=8282;
      public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=8283;
      public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=8284;
      public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=8285;
      /**
       * ThemeOverlay_ (8336–8356) is listed before Theme_ (8286–8335) because 'O' sorts before
       * '_', even though its values are higher.
       */
      public static final int ThemeOverlay_AppCompat=8336;
      public static final int ThemeOverlay_AppCompat_ActionBar=8337;
      public static final int ThemeOverlay_AppCompat_Dark=8338;
      public static final int ThemeOverlay_AppCompat_Dark_ActionBar=8339;
      public static final int ThemeOverlay_AppCompat_DayNight=8340;
      public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=8341;
      public static final int ThemeOverlay_AppCompat_Dialog=8342;
      public static final int ThemeOverlay_AppCompat_Dialog_Alert=8343;
      public static final int ThemeOverlay_AppCompat_Light=8344;
      public static final int ThemeOverlay_MaterialComponents=8345;
      public static final int ThemeOverlay_MaterialComponents_ActionBar=8346;
      public static final int ThemeOverlay_MaterialComponents_Dark=8347;
      public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=8348;
      public static final int ThemeOverlay_MaterialComponents_Dialog=8349;
      public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=8350;
      public static final int ThemeOverlay_MaterialComponents_Light=8351;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText=8352;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=8353;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=8354;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=8355;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=8356;
      /**
       * The Theme_ run starts at 8286, right after TextAppearance_Widget_AppCompat_Toolbar_Title
       * at 8285.
       */
      public static final int Theme_AppCompat=8286;
      public static final int Theme_AppCompat_CompactMenu=8287;
      public static final int Theme_AppCompat_DayNight=8288;
      public static final int Theme_AppCompat_DayNight_DarkActionBar=8289;
      public static final int Theme_AppCompat_DayNight_Dialog=8290;
      /**
       * DialogWhenLarge (8293) is listed before Dialog_Alert (8291) and Dialog_MinWidth (8292)
       * because 'W' sorts before '_'. The same pattern repeats for the Light and
       * MaterialComponents variants.
       */
      public static final int Theme_AppCompat_DayNight_DialogWhenLarge=8293;
      public static final int Theme_AppCompat_DayNight_Dialog_Alert=8291;
      public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=8292;
      public static final int Theme_AppCompat_DayNight_NoActionBar=8294;
      public static final int Theme_AppCompat_Dialog=8295;
      public static final int Theme_AppCompat_DialogWhenLarge=8298;
      public static final int Theme_AppCompat_Dialog_Alert=8296;
      public static final int Theme_AppCompat_Dialog_MinWidth=8297;
      public static final int Theme_AppCompat_Empty=8299;
      public static final int Theme_AppCompat_Light=8300;
      public static final int Theme_AppCompat_Light_DarkActionBar=8301;
      public static final int Theme_AppCompat_Light_Dialog=8302;
      public static final int Theme_AppCompat_Light_DialogWhenLarge=8305;
      public static final int Theme_AppCompat_Light_Dialog_Alert=8303;
      public static final int Theme_AppCompat_Light_Dialog_MinWidth=8304;
      public static final int Theme_AppCompat_Light_NoActionBar=8306;
      public static final int Theme_AppCompat_NoActionBar=8307;
      public static final int Theme_Design=8308;
      public static final int Theme_Design_BottomSheetDialog=8309;
      public static final int Theme_Design_Light=8310;
      public static final int Theme_Design_Light_BottomSheetDialog=8311;
      public static final int Theme_Design_Light_NoActionBar=8312;
      public static final int Theme_Design_NoActionBar=8313;
      public static final int Theme_MaterialComponents=8314;
      public static final int Theme_MaterialComponents_BottomSheetDialog=8315;
      public static final int Theme_MaterialComponents_Bridge=8316;
      public static final int Theme_MaterialComponents_CompactMenu=8317;
      public static final int Theme_MaterialComponents_Dialog=8318;
      public static final int Theme_MaterialComponents_DialogWhenLarge=8321;
      public static final int Theme_MaterialComponents_Dialog_Alert=8319;
      public static final int Theme_MaterialComponents_Dialog_MinWidth=8320;
      public static final int Theme_MaterialComponents_Light=8322;
      public static final int Theme_MaterialComponents_Light_BottomSheetDialog=8323;
      public static final int Theme_MaterialComponents_Light_Bridge=8324;
      public static final int Theme_MaterialComponents_Light_DarkActionBar=8325;
      public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=8326;
      public static final int Theme_MaterialComponents_Light_Dialog=8327;
      public static final int Theme_MaterialComponents_Light_DialogWhenLarge=8330;
      public static final int Theme_MaterialComponents_Light_Dialog_Alert=8328;
      public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=8329;
      public static final int Theme_MaterialComponents_Light_NoActionBar=8331;
      public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=8332;
      public static final int Theme_MaterialComponents_NoActionBar=8333;
      public static final int Theme_MaterialComponents_NoActionBar_Bridge=8334;
      /**
       * Theme_PageIndicatorDefaults at 8335 closes the Theme_ run just below
       * ThemeOverlay_AppCompat at 8336.
       */
      public static final int Theme_PageIndicatorDefaults=8335;
      /**
       * VerticalDivider (8357) continues after the last ThemeOverlay_ value, 8356.
       */
      public static final int VerticalDivider=8357;
      /**
       * Widget is 8358, and the Widget_AppCompat_ entries take 8359–8369, the top of the style
       * band.
       */
      public static final int Widget=8358;
      public static final int Widget_AppCompat_ActionBar=8359;
      public static final int Widget_AppCompat_ActionBar_Solid=8360;
      public static final int Widget_AppCompat_ActionBar_TabBar=8361;
      public static final int Widget_AppCompat_ActionBar_TabText=8362;
      public static final int Widget_AppCompat_ActionBar_TabView=8363;
      public static final int Widget_AppCompat_ActionButton=8364;
      public static final int Widget_AppCompat_ActionButton_CloseMode=8365;
      public static final int Widget_AppCompat_ActionButton_Overflow=8366;
      public static final int Widget_AppCompat_ActionMode=8367;
      public static final int Widget_AppCompat_ActivityChooserView=8368;
      public static final int Widget_AppCompat_AutoCompleteTextView=8369;
  }

  /**
   * The menu class has a single constant, 6970, which lies between the layout band (6210–6370) and
   * the string band (from 7651).
   */
  public static final class menu {
      public static final int ucrop_menu_activity=6970;
  }

  /**
   * Layout values run in listing order from 6210 to 6370: the abc_ entries take 6210–6237 and the
   * activity_ entries start at 6238.
   */
  public static final class layout {
      public static final int abc_action_bar_title_item=6210;
      public static final int abc_action_bar_up_container=6211;
      public static final int abc_action_menu_item_layout=6212;
      public static final int abc_action_menu_layout=6213;
      public static final int abc_action_mode_bar=6214;
      public static final int abc_action_mode_close_item_material=6215;
      public static final int abc_activity_chooser_view=6216;
      public static final int abc_activity_chooser_view_list_item=6217;
      public static final int abc_alert_dialog_button_bar_material=6218;
      public static final int abc_alert_dialog_material=6219;
      public static final int abc_alert_dialog_title_material=6220;
      public static final int abc_cascading_menu_item_layout=6221;
      public static final int abc_dialog_title_material=6222;
      public static final int abc_expanded_menu_layout=6223;
      public static final int abc_list_menu_item_checkbox=6224;
      public static final int abc_list_menu_item_icon=6225;
      public static final int abc_list_menu_item_layout=6226;
      public static final int abc_list_menu_item_radio=6227;
      public static final int abc_popup_menu_header_item_layout=6228;
      public static final int abc_popup_menu_item_layout=6229;
      public static final int abc_screen_content_include=6230;
      public static final int abc_screen_simple=6231;
      public static final int abc_screen_simple_overlay_action_mode=6232;
      public static final int abc_screen_toolbar=6233;
      public static final int abc_search_dropdown_item_icons_2line=6234;
      public static final int abc_search_view=6235;
      public static final int abc_select_dialog_material=6236;
      public static final int abc_tooltip=6237;
      public static final int activity_about_zalnelia=6238;
      public static final int activity_add_category=6239;
      public static final int activity_add_editor_member=6240;
      public static final int activity_add_editor_pet=6241;
      public static final int activity_add_goods_category=6242;
      public static final int activity_add_idcard=6243;
      public static final int activity_add_or_editor_level=6244;
      public static final int activity_add_price=6245;
      public static final int activity_add_price_next=6246;
      public static final int activity_address_list=6247;
      public static final int activity_album_edit=6248;
      public static final int activity_album_edit_title=6249;
      public static final int activity_album_gallery=6250;
      public static final int activity_album_preview=6251;
      public static final int activity_album_store=6252;
      public static final int activity_album_store_preview=6253;
      public static final int activity_album_upload=6254;
      public static final int activity_album_video=6255;
      public static final int activity_apply=6256;
      public static final int activity_autheninfo=6257;
      public static final int activity_base_webview=6258;
      public static final int activity_beautician=6259;
      public static final int activity_bind_account_activity=6260;
      public static final int activity_blackcard_consume_list=6261;
      public static final int activity_boqiiservice_list=6262;
      public static final int activity_brand_collection=6263;
      public static final int activity_capture=6264;
      public static final int activity_cash_account_list=6265;
      public static final int activity_chat=6266;
      public static final int activity_check_goods=6267;
      public static final int activity_choice_list=6268;
      public static final int activity_clearance_info=6269;
      public static final int activity_clerk_bind_account=6270;
      public static final int activity_clerk_commission=6271;
      public static final int activity_clerk_detail=6272;
      public static final int activity_clerk_edite=6273;
      public static final int activity_clerk_list_manager=6274;
      public static final int activity_cmbpay=6275;
      public static final int activity_collection_account=6276;
      public static final int activity_commerce=6277;
      public static final int activity_comp_scan=6278;
      public static final int activity_create_account=6279;
      public static final int activity_create_account_next=6280;
      public static final int activity_create_business_license=6281;
      public static final int activity_create_cash_account=6282;
      public static final int activity_create_doctor_license=6283;
      public static final int activity_create_hygienic_license=6284;
      public static final int activity_create_id_card=6285;
      public static final int activity_create_vaccine_license=6286;
      public static final int activity_dist_all_goods=6287;
      public static final int activity_dist_goods_search_list=6288;
      public static final int activity_dist_mall=6289;
      public static final int activity_dist_my_goods=6290;
      public static final int activity_distribution_commission=6291;
      public static final int activity_distribution_commission_detail=6292;
      public static final int activity_distribution_commission_foot=6293;
      public static final int activity_distribution_commission_header=6294;
      public static final int activity_distribution_commission_help=6295;
      public static final int activity_distribution_goods_detail=6296;
      public static final int activity_distribution_goods_qrcode=6297;
      public static final int activity_distribution_goods_share=6298;
      public static final int activity_distribution_promotion_detail=6299;
      public static final int activity_distribution_promotion_detail_header=6300;
      public static final int activity_edit_address=6301;
      public static final int activity_edit_invoice=6302;
      public static final int activity_edit_job_position=6303;
      public static final int activity_form_detail=6304;
      public static final int activity_good_information=6305;
      public static final int activity_goods_category_choice=6306;
      public static final int activity_goods_detail=6307;
      public static final int activity_goods_editor=6308;
      public static final int activity_goods_list=6309;
      public static final int activity_goods_provider=6310;
      public static final int activity_goods_provider_add=6311;
      public static final int activity_goods_sale_list=6312;
      public static final int activity_goods_search_list=6313;
      public static final int activity_goods_stoke_detail=6314;
      public static final int activity_goods_sub_category=6315;
      public static final int activity_introduction=6316;
      public static final int activity_jop_position_list=6317;
      public static final int activity_launcher=6318;
      public static final int activity_main=6319;
      public static final int activity_mall_brand=6320;
      public static final int activity_mall_fragment=6321;
      public static final int activity_mall_goods_classification=6322;
      public static final int activity_mall_goods_detail=6323;
      public static final int activity_mall_goods_list=6324;
      public static final int activity_mall_logistic=6325;
      public static final int activity_mall_me_order=6326;
      public static final int activity_mall_order_confirm=6327;
      public static final int activity_mall_order_details=6328;
      public static final int activity_mall_search=6329;
      public static final int activity_mall_stock_order=6330;
      public static final int activity_manager_headline=6331;
      public static final int activity_manual_choice=6332;
      public static final int activity_manual_choice_search=6333;
      public static final int activity_marketcenter_choosemember=6334;
      public static final int activity_marketcenter_searchmember=6335;
      public static final int activity_marketing_list=6336;
      public static final int activity_member_choose=6337;
      public static final int activity_member_choose_search=6338;
      public static final int activity_member_detail=6339;
      public static final int activity_member_level=6340;
      public static final int activity_member_manage=6341;
      public static final int activity_member_search=6342;
      public static final int activity_merchant_code=6343;
      public static final int activity_merchant_list=6344;
      public static final int activity_merchant_status=6345;
      public static final int activity_merchantinfosetting=6346;
      public static final int activity_message=6347;
      public static final int activity_miraclecard_recharge_item=6348;
      public static final int activity_miraclecard_rechargelist=6349;
      public static final int activity_miraclecard_user_item=6350;
      public static final int activity_miraclecard_userlist=6351;
      public static final int activity_modify_introduction=6352;
      public static final int activity_modify_nickname=6353;
      public static final int activity_modify_password=6354;
      public static final int activity_modifymerchantname=6355;
      public static final int activity_my_account_info=6356;
      public static final int activity_my_invoice=6357;
      public static final int activity_new_task=6358;
      public static final int activity_newmarketingmessage_editable=6359;
      public static final int activity_newmarketingmessage_uneditable=6360;
      public static final int activity_none_permission=6361;
      public static final int activity_pay=6362;
      public static final int activity_pet_detail=6363;
      public static final int activity_pet_type=6364;
      public static final int activity_price_add=6365;
      public static final int activity_price_category_edit=6366;
      public static final int activity_price_category_name_add=6367;
      public static final int activity_price_category_name_edit=6368;
      public static final int activity_price_category_select=6369;
      public static final int activity_price_detail=6370;
  }

  /**
   * String values run 7651 to 7926 in listing order, one per line.
   */
  public static final class string {
      public static final int ssdk_sohusuishenkan=7651;
      public static final int ssdk_symbol_ellipsis=7652;
      public static final int ssdk_telecom=7653;
      public static final int ssdk_telegram=7654;
      public static final int ssdk_telegram_client_inavailable=7655;
      public static final int ssdk_tencentweibo=7656;
      public static final int ssdk_tiktok=7657;
      public static final int ssdk_tumblr=7658;
      public static final int ssdk_twitter=7659;
      public static final int ssdk_use_login_button=7660;
      public static final int ssdk_vkontakte=7661;
      public static final int ssdk_watermelonvideo=7662;
      public static final int ssdk_website=7663;
      public static final int ssdk_wechat=7664;
      public static final int ssdk_wechat_client_inavailable=7665;
      public static final int ssdk_wechatfavorite=7666;
      public static final int ssdk_wechatmoments=7667;
      public static final int ssdk_weibo_oauth_regiseter=7668;
      public static final int ssdk_weibo_upload_content=7669;
      public static final int ssdk_wework=7670;
      public static final int ssdk_whatsapp=7671;
      public static final int ssdk_whatsapp_client_inavailable=7672;
      public static final int ssdk_xmaccount=7673;
      public static final int ssdk_yixin=7674;
      public static final int ssdk_yixin_client_inavailable=7675;
      public static final int ssdk_yixinmoments=7676;
      public static final int ssdk_youdao=7677;
      public static final int ssdk_youtube=7678;
      public static final int status_bar_notification_info_overflow=7679;
      public static final int stock_count=7680;
      public static final int stock_warming=7681;
      public static final int support=7682;
      public static final int template_num=7683;
      public static final int temporary_does_not=7684;
      public static final int test=7685;
      public static final int text_ack_msg=7686;
      public static final int text_delivered_msg=7687;
      public static final int text_limit=7688;
      public static final int text_mall_goods_inventory=7689;
      public static final int text_mall_goods_profit=7690;
      public static final int tip_bind_online_member=7691;
      public static final int tip_member_balance=7692;
      public static final int tip_member_not_del=7693;
      public static final int tip_title=7694;
      public static final int tip_under_stock=7695;
      public static final int tip_unrecharge=7696;
      public static final int tips_id_info=7697;
      public static final int tips_privacy=7698;
      public static final int title_activity_code_virify=7699;
      public static final int title_activity_code_virify_record=7700;
      public static final int title_activity_price_add=7701;
      public static final int toast_picsaved=7702;
      public static final int toast_waiting=7703;
      public static final int toolbar_animation_behavior=7704;
      public static final int total_compute=7705;
      public static final int total_compute_f=7706;
      public static final int total_number=7707;
      public static final int total_price=7708;
      public static final int ucrop_error_input_data_is_absent=7709;
      public static final int ucrop_label_edit_photo=7710;
      public static final int ucrop_label_original=7711;
      public static final int ucrop_menu_crop=7712;
      public static final int ucrop_mutate_exception_hint=7713;
      public static final int unBinderMember=7714;
      public static final int unable_to_get_loaction=7715;
      public static final int unbind_phone=7716;
      public static final int unchoosedMember=7717;
      public static final int uncomping=7718;
      public static final int user_name=7719;
      public static final int video=7720;
      public static final int video_note=7721;
      public static final int vip_price=7722;
      public static final int voice=7723;
      public static final int voice_call=7724;
      public static final int wechatNumber=7725;
      public static final int writeandread_note=7726;
      public static final int wx_no_pay_tips=7727;
      public static final int xn_ad_appraise_bad=7728;
      public static final int xn_ad_appraise_good=7729;
      public static final int xn_ad_appraise_normal=7730;
      public static final int xn_ad_appraise_vb=7731;
      public static final int xn_ad_appraise_vg=7732;
      public static final int xn_ad_questionstatus=7733;
      public static final int xn_adviseandfeedback=7734;
      public static final int xn_app_cancelswift=7735;
      public static final int xn_app_converintercept=7736;
      public static final int xn_app_inviteevaluate=7737;
      public static final int xn_app_more_text=7738;
      public static final int xn_app_undefine=7739;
      public static final int xn_btn_no=7740;
      public static final int xn_btn_yes=7741;
      public static final int xn_camera_select=7742;
      public static final int xn_camera_select_default=7743;
      public static final int xn_cancel=7744;
      public static final int xn_cancel_queue=7745;
      public static final int xn_chatpage_back1=7746;
      public static final int xn_chatpage_close=7747;
      public static final int xn_chatpage_kfname=7748;
      public static final int xn_chatpage_kfname_more=7749;
      public static final int xn_close_chat_session=7750;
      public static final int xn_commontongue=7751;
      public static final int xn_company_name=7752;
      public static final int xn_confirm=7753;
      public static final int xn_consultation_text=7754;
      public static final int xn_contact_provider=7755;
      public static final int xn_continuespeak=7756;
      public static final int xn_copy=7757;
      public static final int xn_copylink=7758;
      public static final int xn_custom_send=7759;
      public static final int xn_customer_name=7760;
      public static final int xn_delete=7761;
      public static final int xn_dk_failed=7762;
      public static final int xn_down_more_history=7763;
      public static final int xn_evaluate_yet=7764;
      public static final int xn_evaluation_yesorno=7765;
      public static final int xn_fingerslip_totalk=7766;
      public static final int xn_function_album=7767;
      public static final int xn_function_blacklist=7768;
      public static final int xn_function_camera=7769;
      public static final int xn_function_conversation_evaluate=7770;
      public static final int xn_function_conversation_fastresponse=7771;
      public static final int xn_function_conversation_fastresponse2=7772;
      public static final int xn_function_conversation_sum=7773;
      public static final int xn_function_conversation_trail=7774;
      public static final int xn_function_conversation_transfer=7775;
      public static final int xn_function_emoji=7776;
      public static final int xn_function_empty=7777;
      public static final int xn_function_evaluate=7778;
      public static final int xn_function_history=7779;
      public static final int xn_function_order=7780;
      public static final int xn_function_picture=7781;
      public static final int xn_function_plus=7782;
      public static final int xn_function_setting=7783;
      public static final int xn_function_trans=7784;
      public static final int xn_function_transfer=7785;
      public static final int xn_function_video=7786;
      public static final int xn_function_video_chat=7787;
      public static final int xn_function_voice=7788;
      public static final int xn_getservicefail=7789;
      public static final int xn_historyinfo=7790;
      public static final int xn_input_pe=7791;
      public static final int xn_inputleavemsg_maxsize=7792;
      public static final int xn_inputtext_size=7793;
      public static final int xn_inputvaluatuion_maxsize=7794;
      public static final int xn_kefu_inputing=7795;
      public static final int xn_kefu_leave=7796;
      public static final int xn_kefu_offline=7797;
      public static final int xn_kefu_offlinetoleave=7798;
      public static final int xn_leave_message=7799;
      public static final int xn_leave_message_close=7800;
      public static final int xn_leave_queue1=7801;
      public static final int xn_leave_queue2=7802;
      public static final int xn_leaved_msg=7803;
      public static final int xn_leavemesg_close=7804;
      public static final int xn_leavemesg_email_hint=7805;
      public static final int xn_leavemesg_name_hint=7806;
      public static final int xn_leavemesg_successed=7807;
      public static final int xn_leavemesg_tel_hint=7808;
      public static final int xn_leavemesg_words_hint=7809;
      public static final int xn_leavemesg_words_hint2=7810;
      public static final int xn_leavemesg_words_hint3=7811;
      public static final int xn_leavemsg_dialogback=7812;
      public static final int xn_leavingmsg=7813;
      public static final int xn_leavingmsg_notice=7814;
      public static final int xn_maybephone=7815;
      public static final int xn_myimage_back=7816;
      public static final int xn_myimage_savelocal=7817;
      public static final int xn_netinvalid_valuation=7818;
      public static final int xn_netlost=7819;
      public static final int xn_newinfo=7820;
      public static final int xn_no_more_history=7821;
      public static final int xn_noevaluate=7822;
      public static final int xn_nonet=7823;
      public static final int xn_normaldialog_title=7824;
      public static final int xn_phasebook_text=7825;
      public static final int xn_phone_call=7826;
      public static final int xn_phone_cancle=7827;
      public static final int xn_phone_copy=7828;
      public static final int xn_queuing_toast=7829;
      public static final int xn_recognizing=7830;
      public static final int xn_releasetotalk=7831;
      public static final int xn_require_evaluation=7832;
      public static final int xn_sdk_advise=7833;
      public static final int xn_sdk_closeconver=7834;
      public static final int xn_sdk_defaulttrailopenwin=7835;
      public static final int xn_sdk_havevaluation=7836;
      public static final int xn_sdk_kefuname=7837;
      public static final int xn_sdk_loosestop=7838;
      public static final int xn_sdk_moreinfo=7839;
      public static final int xn_sdk_msgoutdate=7840;
      public static final int xn_sdk_nomoreinfo=7841;
      public static final int xn_sdk_presstalk=7842;
      public static final int xn_sdk_resolved=7843;
      public static final int xn_sdk_satisfaction=7844;
      public static final int xn_sdk_voice_empty=7845;
      public static final int xn_sdk_voice_failt_recode=7846;
      public static final int xn_sdk_voice_start_recode=7847;
      public static final int xn_sdk_voice_toast_recode=7848;
      public static final int xn_speakover=7849;
      public static final int xn_submit_leavemsg=7850;
      public static final int xn_submit_valuation=7851;
      /**
       * xn_swiftTorobot (7852) and xn_swifttorobot (7854) are different constants, because Java
       * identifiers are case-sensitive; their spelling alone tells them apart.
       */
      public static final int xn_swiftTorobot=7852;
      public static final int xn_swiftTorobot2=7853;
      public static final int xn_swifttorobot=7854;
      public static final int xn_swifttorobot_ing=7855;
      public static final int xn_toast_authority=7856;
      public static final int xn_toast_cancel=7857;
      public static final int xn_toast_chat_video_staring=7858;
      public static final int xn_toast_errorinput=7859;
      public static final int xn_toast_getpicturefailed=7860;
      public static final int xn_toast_initfailed=7861;
      public static final int xn_toast_mediate=7862;
      public static final int xn_toast_recordauthority=7863;
      public static final int xn_toast_restoreauthority=7864;
      public static final int xn_toast_sendfail=7865;
      public static final int xn_toast_storecamauthority=7866;
      public static final int xn_toast_videoauthority=7867;
      public static final int xn_tooshort=7868;
      public static final int xn_trailtitle_goodsdetail=7869;
      public static final int xn_trailtitle_goodslist=7870;
      public static final int xn_trailtitle_home=7871;
      public static final int xn_trailtitle_order=7872;
      public static final int xn_trailtitle_pay=7873;
      public static final int xn_trailtitle_paysuccess=7874;
      public static final int xn_trailtitle_shoppingcart=7875;
      public static final int xn_transfer_reception_group_empty_tip=7876;
      public static final int xn_transfer_text=7877;
      public static final int xn_transfer_user_empty_tip=7878;
      public static final int xn_tt_cameratip_cancel=7879;
      public static final int xn_tt_cameratip_creatfilefailed=7880;
      public static final int xn_tt_cameratip_getfilefailed=7881;
      public static final int xn_tt_cameratip_nofindapplication=7882;
      public static final int xn_tt_leavemsg_failed=7883;
      public static final int xn_tt_leavemsgtip_1=7884;
      public static final int xn_tt_leavemsgtip_2=7885;
      public static final int xn_tt_leavemsgtip_content=7886;
      public static final int xn_tt_leavemsgtip_email=7887;
      public static final int xn_tt_leavemsgtip_name=7888;
      public static final int xn_tt_leavemsgtip_phone=7889;
      public static final int xn_tt_leavemsgtip_phoneormail=7890;
      public static final int xn_tt_leavemsgtip_righttext=7891;
      public static final int xn_tt_leavemsgtip_success=7892;
      public static final int xn_tt_leavemsgtip_trueemail=7893;
      public static final int xn_tt_leavemsgtip_truephone=7894;
      public static final int xn_tt_savepicture_fail=7895;
      public static final int xn_tt_savepicture_fail_1=7896;
      public static final int xn_tt_savepicture_remind=7897;
      public static final int xn_tt_savepicture_success=7898;
      public static final int xn_tt_sdcardtip_nowriteright=7899;
      public static final int xn_user_trail_title=7900;
      public static final int xn_val_done=7901;
      public static final int xn_val_going=7902;
      public static final int xn_val_no=7903;
      public static final int xn_valuation=7904;
      public static final int xn_valuation_submit=7905;
      public static final int xn_valuation_suggestion_hint=7906;
      public static final int xn_valuationtip_hasposted=7907;
      /**
       * A trailing underscore is legal in a Java identifier, so xn_video_ (7908) is a name of its
       * own, separate from xn_video_close_camera and the rest.
       */
      public static final int xn_video_=7908;
      public static final int xn_video_close_camera=7909;
      public static final int xn_video_close_flashlight=7910;
      public static final int xn_video_close_voice=7911;
      public static final int xn_video_net_error=7912;
      public static final int xn_video_open_camera=7913;
      public static final int xn_video_open_flashlight=7914;
      public static final int xn_video_open_voice=7915;
      public static final int xn_video_reverse_camera=7916;
      public static final int xn_video_starting=7917;
      public static final int xn_video_waiting_mobile_net_hint=7918;
      public static final int xn_voice_error_default=7919;
      public static final int xn_voice_error_net_invalid=7920;
      public static final int xn_voice_error_no_result=7921;
      public static final int xn_voice_message=7922;
      public static final int xn_voice_recognition=7923;
      public static final int xnchatui_back_tip=7924;
      public static final int yangshengqi=7925;
      /**
       * 7926 is the top of the string band, and style starts at 7927 with no value shared.
       */
      public static final int yourWordOverLimit=7926;
  }

  /**
   * The id values start in hexadecimal: 0x1107 is 17 × 256 + 7 = 4359. They climb one per line up
   * to noData at 0x131a.
   */
  public static final class id {
      public static final int id_qrcode = 0x1107;
      public static final int id_recyclerview = 0x1108;
      public static final int id_sinaweibo = 0x1109;
      public static final int id_wechat = 0x110a;
      public static final int id_wechatmment = 0x110b;

      /**
       * After the blank line, idcard at 0x110c continues the same run from id_wechatmment at
       * 0x110b.
       */
      public static final int idcard = 0x110c;
      public static final int idcard_layout = 0x110d;
      public static final int ids_line = 0x110e;
      public static final int ifRoom = 0x110f;
      public static final int ignore = 0x1110;
      public static final int ignoreRequest = 0x1111;
      public static final int image = 0x1112;
      public static final int image1 = 0x1113;
      public static final int image2 = 0x1114;
      public static final int image3 = 0x1115;
      public static final int image4 = 0x1116;
      public static final int image5 = 0x1117;
      public static final int image6 = 0x1118;
      public static final int image7 = 0x1119;
      public static final int image8 = 0x111a;
      public static final int imageView = 0x111b;
      public static final int image_1 = 0x111c;
      public static final int image_2 = 0x111d;
      public static final int image_3 = 0x111e;
      public static final int image_4 = 0x111f;
      public static final int image_view_crop = 0x1120;
      public static final int image_view_logo = 0x1121;
      public static final int image_view_state_aspect_ratio = 0x1122;
      public static final int image_view_state_rotate = 0x1123;
      public static final int image_view_state_scale = 0x1124;
      /**
       * img through imglayout (0x1125–0x1129) sit among many short names; one mistyped reference
       * would silently pick up a neighbouring id, since each is just an int.
       */
      public static final int img = 0x1125;
      public static final int imgRichpushBtnBack = 0x1126;
      public static final int imgView = 0x1127;
      public static final int img_layout = 0x1128;
      public static final int imglayout = 0x1129;
      public static final int impression = 0x112a;
      public static final int impressionLayout = 0x112b;
      public static final int impressionTitle = 0x112c;
      public static final int in_view = 0x112d;
      public static final int increase = 0x112e;
      public static final int indicator = 0x112f;
      public static final int info = 0x1130;
      public static final int info_container = 0x1131;
      public static final int info_icon = 0x1132;
      public static final int info_icon1 = 0x1133;
      public static final int info_icon2 = 0x1134;
      public static final int info_icon3 = 0x1135;
      public static final int info_icon4 = 0x1136;
      public static final int info_icon5 = 0x1137;
      public static final int info_icon6 = 0x1138;
      public static final int information = 0x1139;
      public static final int initiated_line = 0x113a;
      public static final int initiated_task = 0x113b;
      public static final int initiated_task_container = 0x113c;
      public static final int input_provider_name = 0x113d;
      public static final int intro_layout = 0x113e;
      public static final int introduction = 0x113f;
      public static final int introduction_layout = 0x1140;
      public static final int introduction_number = 0x1141;
      public static final int introduction_title = 0x1142;
      public static final int invisible = 0x1143;
      public static final int invitation_code = 0x1144;
      public static final int invoice_type = 0x1145;
      public static final int is_select_img = 0x1146;
      public static final int isweight_container = 0x1147;
      public static final int italic = 0x1148;
      public static final int item_checked = 0x1149;
      public static final int item_container = 0x114a;
      public static final int item_img = 0x114b;
      public static final int item_iv_download = 0x114c;
      public static final int item_ly = 0x114d;
      public static final int item_select = 0x114e;
      public static final int item_select_img = 0x114f;
      public static final int item_touch_helper_previous_elevation = 0x1150;
      public static final int item_tv_type = 0x1151;
      public static final int item_viewpager_dragDismiss = 0x1152;
      public static final int item_viewpager_img_cover = 0x1153;
      public static final int iv_1 = 0x1154;
      public static final int iv_2 = 0x1155;
      public static final int iv_3 = 0x1156;
      public static final int iv_4 = 0x1157;
      public static final int iv_5 = 0x1158;
      public static final int iv_accept = 0x1159;
      public static final int iv_add = 0x115a;
      public static final int iv_all = 0x115b;
      public static final int iv_arraw = 0x115c;
      public static final int iv_arrow = 0x115d;
      public static final int iv_arrow_1 = 0x115e;
      public static final int iv_assist_icon = 0x115f;
      public static final int iv_back_img = 0x1160;
      public static final int iv_call_icon = 0x1161;
      public static final int iv_card = 0x1162;
      public static final int iv_cart_group = 0x1163;
      public static final int iv_cash = 0x1164;
      public static final int iv_cash_small = 0x1165;
      public static final int iv_chat_keyback = 0x1166;
      public static final int iv_chat_video_back = 0x1167;
      public static final int iv_chatting_preview = 0x1168;
      public static final int iv_check = 0x1169;
      public static final int iv_child = 0x116a;
      public static final int iv_clear_text = 0x116b;
      public static final int iv_clearance_info_empty = 0x116c;
      public static final int iv_close = 0x116d;
      public static final int iv_content_11 = 0x116e;
      public static final int iv_content_22 = 0x116f;
      public static final int iv_delete = 0x1170;
      public static final int iv_delete_license = 0x1171;
      public static final int iv_disturbution = 0x1172;
      public static final int iv_disturbution_small = 0x1173;
      public static final int iv_edit_id_info = 0x1174;
      public static final int iv_edit_invoice = 0x1175;
      public static final int iv_emoji = 0x1176;
      public static final int iv_emoticons_checked = 0x1177;
      public static final int iv_emoticons_normal = 0x1178;
      public static final int iv_expression = 0x1179;
      public static final int iv_face = 0x117a;
      public static final int iv_file_icon = 0x117b;
      public static final int iv_gif_picture = 0x117c;
      public static final int iv_good_type = 0x117d;
      public static final int iv_goods = 0x117e;
      public static final int iv_groupconsum = 0x117f;
      public static final int iv_groupconsum2 = 0x1180;
      public static final int iv_handsfree = 0x1181;
      public static final int iv_icon = 0x1182;
      public static final int iv_image = 0x1183;
      public static final int iv_item_shortcut = 0x1184;
      public static final int iv_keyback = 0x1185;
      public static final int iv_leaveicon1 = 0x1186;
      public static final int iv_leaveicon2 = 0x1187;
      public static final int iv_leaveicon3 = 0x1188;
      public static final int iv_leaveicon4 = 0x1189;
      public static final int iv_location = 0x118a;
      public static final int iv_logo = 0x118b;
      public static final int iv_mute = 0x118c;
      public static final int iv_neterror = 0x118d;
      public static final int iv_new = 0x118e;
      public static final int iv_noticemoredown = 0x118f;
      public static final int iv_noticemoreup = 0x1190;
      public static final int iv_pj_five = 0x1191;
      public static final int iv_pj_four = 0x1192;
      public static final int iv_pj_one = 0x1193;
      public static final int iv_pj_three = 0x1194;
      public static final int iv_pj_two = 0x1195;
      public static final int iv_play = 0x1196;
      public static final int iv_portrait = 0x1197;
      public static final int iv_preview = 0x1198;
      public static final int iv_radio_btn_img = 0x1199;
      public static final int iv_right = 0x119a;
      public static final int iv_rt_userhead = 0x119b;
      public static final int iv_scancode = 0x119c;
      public static final int iv_scancode_small = 0x119d;
      public static final int iv_scrolling_header = 0x119e;
      public static final int iv_select = 0x119f;
      public static final int iv_sendPicture = 0x11a0;
      public static final int iv_send_failed = 0x11a1;
      public static final int iv_show = 0x11a2;
      public static final int iv_show_image_item = 0x11a3;
      public static final int iv_show_mode = 0x11a4;
      public static final int iv_sold_out = 0x11a5;
      public static final int iv_solved = 0x11a6;
      public static final int iv_solving = 0x11a7;
      public static final int iv_sort_comment = 0x11a8;
      public static final int iv_sort_overall = 0x11a9;
      public static final int iv_switch = 0x11aa;
      public static final int iv_switch_1 = 0x11ab;
      public static final int iv_switch_close_notification = 0x11ac;
      public static final int iv_switch_close_sound = 0x11ad;
      public static final int iv_switch_close_speaker = 0x11ae;
      public static final int iv_switch_close_vibrate = 0x11af;
      public static final int iv_switch_open_notification = 0x11b0;
      public static final int iv_switch_open_sound = 0x11b1;
      public static final int iv_switch_open_speaker = 0x11b2;
      public static final int iv_switch_open_vibrate = 0x11b3;
      public static final int iv_template11_item = 0x11b4;
      public static final int iv_template33_item = 0x11b5;
      public static final int iv_unread_voice = 0x11b6;
      public static final int iv_unsolve = 0x11b7;
      public static final int iv_userhead = 0x11b8;
      public static final int iv_valuation_close = 0x11b9;
      public static final int iv_verifycode = 0x11ba;
      public static final int iv_verifycode_small = 0x11bb;
      public static final int iv_vip = 0x11bc;
      public static final int iv_voice = 0x11bd;
      public static final int iv_voice_indicator = 0x11be;
      public static final int iv_wv_close = 0x11bf;
      public static final int iwe_card_type = 0x11c0;
      public static final int iwe_merchant_contact = 0x11c1;
      public static final int iwe_merchant_mobile = 0x11c2;
      public static final int iwe_merchant_name = 0x11c3;
      public static final int iwe_merchant_type = 0x11c4;
      public static final int job_position = 0x11c5;
      public static final int job_position_title = 0x11c6;
      public static final int join_time = 0x11c7;
      public static final int join_time_layout = 0x11c8;
      public static final int join_time_title = 0x11c9;
      public static final int jop_position = 0x11ca;
      public static final int jop_position_list = 0x11cb;
      public static final int jumpToEnd = 0x11cc;
      public static final int jumpToStart = 0x11cd;
      public static final int key = 0x11ce;
      public static final int l_rl_voice_uname = 0x11cf;
      public static final int l_voice_uname = 0x11d0;
      public static final int labeled = 0x11d1;
      public static final int ladders_layout = 0x11d2;
      public static final int ladders_view = 0x11d3;
      public static final int largeLabel = 0x11d4;
      public static final int latest = 0x11d5;
      public static final int latest_container = 0x11d6;
      public static final int lay_sendtime_left = 0x11d7;
      /**
       * id.layout (0x11d8 = 4568) and attr.layout (488) are unrelated numbers under the same
       * simple name; the nested-class qualifier decides which one a reference gets.
       */
      public static final int layout = 0x11d8;
      public static final int layout1 = 0x11d9;
      public static final int layout2 = 0x11da;
      public static final int layout3 = 0x11db;
      public static final int layout4 = 0x11dc;
      public static final int layout5 = 0x11dd;
      public static final int layout6 = 0x11de;
      public static final int layout7 = 0x11df;
      public static final int layout8 = 0x11e0;
      public static final int layout_1 = 0x11e1;
      public static final int layout_2 = 0x11e2;
      public static final int layout_3 = 0x11e3;
      public static final int layout_4 = 0x11e4;
      public static final int layout_all = 0x11e5;
      public static final int layout_aspect_ratio = 0x11e6;
      public static final int layout_left = 0x11e7;
      public static final int layout_qrcode_left = 0x11e8;
      public static final int layout_qrcode_right = 0x11e9;
      public static final int layout_right = 0x11ea;
      public static final int layout_rotate_wheel = 0x11eb;
      public static final int layout_scale_wheel = 0x11ec;
      public static final int layout_version_2 = 0x11ed;
      public static final int leak_canary_action = 0x11ee;
      public static final int leak_canary_display_leak_failure = 0x11ef;
      public static final int leak_canary_display_leak_list = 0x11f0;
      public static final int leak_canary_row_connector = 0x11f1;
      public static final int leak_canary_row_more = 0x11f2;
      public static final int leak_canary_row_text = 0x11f3;
      public static final int leak_canary_row_time = 0x11f4;
      public static final int left = 0x11f5;
      public static final int left_bubble = 0x11f6;
      public static final int level = 0x11f7;
      public static final int level_layout = 0x11f8;
      public static final int level_name = 0x11f9;
      public static final int level_name_container = 0x11fa;
      public static final int light = 0x11fb;
      public static final int limitDCNum = 0x11fc;
      public static final int line = 0x11fd;
      public static final int line1 = 0x11fe;
      public static final int line3 = 0x11ff;
      public static final int lineCDVI = 0x1200;
      public static final int lineTop = 0x1201;
      public static final int line_one = 0x1202;
      public static final int line_two = 0x1203;
      public static final int linear = 0x1204;
      public static final int list = 0x1205;
      public static final int listMode = 0x1206;
      public static final int list_item = 0x1207;
      public static final int list_item_layout = 0x1208;
      public static final int list_view = 0x1209;
      public static final int listview = 0x120a;
      public static final int listview_container = 0x120b;
      public static final int ll_actual_payment = 0x120c;
      public static final int ll_all = 0x120d;
      public static final int ll_benifit_price=0x120e;
      public static final int ll_black_list = 0x120f;
      public static final int ll_bottom = 0x1210;
      public static final int ll_bottom_container = 0x1211;
      public static final int ll_bottom_parent = 0x1212;
      public static final int ll_bottom_parent2 = 0x1213;
      public static final int ll_btn_container = 0x1214;
      public static final int ll_btns = 0x1215;
      public static final int ll_card = 0x1216;
      public static final int ll_center_webview = 0x1217;
      public static final int ll_child = 0x1218;
      public static final int ll_click_area = 0x1219;
      public static final int ll_coming_call = 0x121a;
      public static final int ll_complete = 0x121b;
      public static final int ll_consultation_sum_empty_list_layout = 0x121c;
      public static final int ll_contain = 0x121d;
      public static final int ll_container = 0x121e;
      public static final int ll_content = 0x121f;
      public static final int ll_des = 0x1220;
      public static final int ll_desription = 0x1221;
      public static final int ll_diagnose = 0x1222;
      public static final int ll_edit = 0x1223;
      public static final int ll_edit_container = 0x1224;
      public static final int ll_empty = 0x1225;
      public static final int ll_empty_create_account = 0x1226;
      public static final int ll_empty_layout = 0x1227;
      public static final int ll_face_container = 0x1228;
      public static final int ll_fast_select = 0x1229;
      public static final int ll_file_container = 0x122a;
      public static final int ll_first_category = 0x122b;
      public static final int ll_function = 0x122c;
      public static final int ll_goodinfo_send = 0x122d;
      public static final int ll_group = 0x122e;
      public static final int ll_hl_sum=0x122f;
      public static final int ll_img_layout = 0x1230;
      public static final int ll_input_area = 0x1231;
      public static final int ll_invoice_bankaccount = 0x1232;
      public static final int ll_invoice_bankname = 0x1233;
      public static final int ll_invoice_company_address = 0x1234;
      public static final int ll_invoice_company_phone = 0x1235;
      public static final int ll_invoice_content = 0x1236;
      public static final int ll_invoice_taxpayerno = 0x1237;
      public static final int ll_invoice_title = 0x1238;
      public static final int ll_invoice_type = 0x1239;
      public static final int ll_invoices = 0x123a;
      public static final int ll_ivd = 0x123b;
      public static final int ll_license_container = 0x123c;
      public static final int ll_loading = 0x123d;
      public static final int ll_location = 0x123e;
      public static final int ll_navigation = 0x123f;
      public static final int ll_next_img = 0x1240;
      public static final int ll_next_img_layout = 0x1241;
      public static final int ll_notice = 0x1242;
      public static final int ll_operation = 0x1243;
      public static final int ll_phrase_book_empty_list_layout = 0x1244;
      public static final int ll_phrase_book_empty_list_layout1 = 0x1245;
      public static final int ll_pic_bottom = 0x1246;
      public static final int ll_pj = 0x1247;
      public static final int ll_promotion = 0x1248;
      public static final int ll_prompt = 0x1249;
      public static final int ll_property = 0x124a;
      public static final int ll_reception_empty_list_layout = 0x124b;
      public static final int ll_register_info = 0x124c;
      public static final int ll_root = 0x124d;
      public static final int ll_space = 0x124e;
      public static final int ll_spec_container = 0x124f;
      public static final int ll_surface_baseline = 0x1250;
      public static final int ll_template33_more = 0x1251;
      public static final int ll_text_container = 0x1252;
      public static final int ll_title = 0x1253;
      public static final int ll_top_container = 0x1254;
      public static final int ll_trad_list = 0x1255;
      public static final int ll_trail_nodata = 0x1256;
      public static final int ll_trail_nodata_his = 0x1257;
      public static final int ll_type = 0x1258;
      public static final int ll_valuation_solved = 0x1259;
      public static final int ll_valuation_solving = 0x125a;
      public static final int ll_valuation_unsolve = 0x125b;
      public static final int ll_voice_control = 0x125c;
      public static final int ll_webview = 0x125d;
      public static final int loAlertButtons = 0x125e;
      public static final int loAlertHeader = 0x125f;
      public static final int loPageTurningPoint = 0x1260;
      public static final int loading_layout = 0x1261;
      public static final int loading_view = 0x1262;
      public static final int local_surface = 0x1263;
      public static final int local_video_view_container = 0x1264;
      public static final int login = 0x1265;
      public static final int lookover = 0x1266;
      public static final int loop1 = 0x1267;
      public static final int lpv_preview = 0x1268;
      public static final int lv_consum_list = 0x1269;
      public static final int lv_content_22 = 0x126a;
      public static final int lv_content_33 = 0x126b;
      public static final int lv_content_55 = 0x126c;
      public static final int lv_guide = 0x126d;
      public static final int lv_hype_content = 0x126e;
      public static final int lv_message = 0x126f;
      public static final int lv_phasebook_list = 0x1270;
      public static final int lv_phasebook_list_search = 0x1271;
      public static final int lv_reception = 0x1272;
      public static final int lv_time_list = 0x1273;
      public static final int lv_userlist = 0x1274;
      public static final int mCameraView = 0x1275;
      public static final int mTextureView = 0x1276;
      public static final int mVideoView = 0x1277;
      public static final int main_container = 0x1278;
      public static final int main_layout = 0x1279;
      public static final int main_title = 0x127a;
      public static final int manualOnly = 0x127b;
      public static final int manual_add_goods_view = 0x127c;
      public static final int manual_container = 0x127d;
      public static final int manual_image = 0x127e;
      public static final int manual_text = 0x127f;
      public static final int map = 0x1280;
      public static final int margin = 0x1281;
      public static final int marginBottom = 0x1282;
      public static final int marginLeft = 0x1283;
      public static final int marginRight = 0x1284;
      public static final int marginTop = 0x1285;
      public static final int marketcenter_choosemember_listview = 0x1286;
      public static final int marketingmessage_listview = 0x1287;
      public static final int marketmessage_listitem_layout = 0x1288;
      public static final int marketmessage_rule = 0x1289;
      public static final int marketmessage_rule_layout = 0x128a;
      public static final int masked = 0x128b;
      public static final int media_actions = 0x128c;
      public static final int member_choose_layout = 0x128d;
      public static final int member_choosed_textview = 0x128e;
      public static final int member_info = 0x128f;
      public static final int member_info_layout = 0x1290;
      public static final int member_item = 0x1291;
      public static final int member_level = 0x1292;
      public static final int member_level_container = 0x1293;
      public static final int member_level_page = 0x1294;
      public static final int member_level_right = 0x1295;
      public static final int member_level_text = 0x1296;
      public static final int member_list = 0x1297;
      public static final int member_msg_container = 0x1298;
      public static final int member_name = 0x1299;
      public static final int member_name_text = 0x129a;
      public static final int member_num = 0x129b;
      public static final int member_num_text = 0x129c;
      public static final int member_pet_title = 0x129d;
      public static final int member_price = 0x129e;
      public static final int member_price_container = 0x129f;
      public static final int member_price_text = 0x12a0;
      public static final int member_remark = 0x12a1;
      public static final int member_search_edt = 0x12a2;
      public static final int member_status = 0x12a3;
      public static final int member_status_container = 0x12a4;
      public static final int member_status_text = 0x12a5;
      public static final int memo = 0x12a6;
      public static final int memo_number = 0x12a7;
      public static final int menber_price_text = 0x12a8;
      /**
       * id.menu (0x12a9 = 4777) is distinct from attr.menu (0x0255 = 597) and from the single
       * constant in the menu class.
       */
      public static final int menu = 0x12a9;
      public static final int menu_all = 0x12aa;
      public static final int menu_brand = 0x12ab;
      public static final int menu_brand_recycler = 0x12ac;
      public static final int menu_category = 0x12ad;
      public static final int menu_category_layout = 0x12ae;
      public static final int menu_category_recycler_left = 0x12af;
      public static final int menu_category_recycler_right = 0x12b0;
      public static final int menu_commission = 0x12b1;
      public static final int menu_container = 0x12b2;
      public static final int menu_crop = 0x12b3;
      public static final int menu_icon = 0x12b4;
      public static final int menu_loader = 0x12b5;
      public static final int menu_my_goods = 0x12b6;
      public static final int menu_order = 0x12b7;
      public static final int menu_order_recycler = 0x12b8;
      public static final int menu_popularize = 0x12b9;
      public static final int merchant_address_container = 0x12ba;
      public static final int merchant_address_icon = 0x12bb;
      public static final int merchant_code = 0x12bc;
      public static final int merchant_code_container = 0x12bd;
      public static final int merchant_code_icon = 0x12be;
      public static final int merchant_code_name = 0x12bf;
      public static final int merchant_communication = 0x12c0;
      public static final int merchant_communication_container = 0x12c1;
      public static final int merchant_communication_icon = 0x12c2;
      public static final int merchant_computing_mode = 0x12c3;
      public static final int merchant_computing_mode_layout = 0x12c4;
      public static final int merchant_edittext_layout = 0x12c5;
      public static final int merchant_name = 0x12c6;
      public static final int merchant_name_edittext = 0x12c7;
      public static final int merchant_name_layout = 0x12c8;
      public static final int merchant_number = 0x12c9;
      public static final int merchant_number_layout = 0x12ca;
      public static final int merchant_telephone = 0x12cb;
      public static final int merchant_telephone_layout = 0x12cc;
      public static final int message = 0x12cd;
      public static final int messageFunctionBtn = 0x12ce;
      public static final int messageFunctionName = 0x12cf;
      public static final int message_dialog = 0x12d0;
      public static final int message_icon = 0x12d1;
      public static final int message_instruction = 0x12d2;
      public static final int message_instruction2 = 0x12d3;
      public static final int message_item_content = 0x12d4;
      public static final int message_item_icon = 0x12d5;
      public static final int message_item_time = 0x12d6;
      public static final int message_item_title = 0x12d7;
      public static final int message_item_unread = 0x12d8;
      public static final int message_number = 0x12d9;
      public static final int message_title = 0x12da;
      public static final int message_totalword = 0x12db;
      public static final int message_wordnumber = 0x12dc;
      public static final int mic_image = 0x12dd;
      public static final int mid_title = 0x12de;
      public static final int middle = 0x12df;
      public static final int min = 0x12e0;
      public static final int mini = 0x12e1;
      public static final int minutes = 0x12e2;
      public static final int minutes_space = 0x12e3;
      public static final int miracle_card_check = 0x12e4;
      public static final int miracle_card_icon = 0x12e5;
      public static final int miracle_card_info = 0x12e6;
      public static final int miracle_card_layout = 0x12e7;
      public static final int miracle_card_title = 0x12e8;
      public static final int mobcommon_authorize_dialog_accept_tv = 0x12e9;
      public static final int mobcommon_authorize_dialog_content_tv = 0x12ea;
      public static final int mobcommon_authorize_dialog_reject_tv = 0x12eb;
      public static final int mobcommon_authorize_dialog_title_tv = 0x12ec;
      public static final int mobile = 0x12ed;
      public static final int model_layout = 0x12ee;
      public static final int model_line = 0x12ef;
      public static final int model_text = 0x12f0;
      public static final int modify_merchantname_edittext = 0x12f1;
      public static final int modify_merchantname_textview = 0x12f2;
      public static final int money_tv = 0x12f3;
      public static final int month = 0x12f4;
      public static final int month_rv = 0x12f5;
      public static final int month_text_view = 0x12f6;
      public static final int month_tv = 0x12f7;
      public static final int more = 0x12f8;
      public static final int moreLayout1 = 0x12f9;
      public static final int moreTxt1 = 0x12fa;
      public static final int motion_base = 0x12fb;
      public static final int msg_distance = 0x12fc;
      public static final int msg_head = 0x12fd;
      public static final int msg_loading = 0x12fe;
      public static final int msg_refresh_top_hint = 0x12ff;
      public static final int msg_remind = 0x1300;
      public static final int msg_state = 0x1301;
      public static final int msg_status = 0x1302;
      public static final int mtrl_child_content_container = 0x1303;
      public static final int mtrl_internal_children_alpha_tag = 0x1304;
      public static final int multiply = 0x1305;
      public static final int myProgressBar = 0x1306;
      public static final int myScrollView = 0x1307;
      public static final int my_commission = 0x1308;
      public static final int my_pet_title = 0x1309;
      public static final int myinfo_icon = 0x130a;
      public static final int myinfo_name = 0x130b;
      public static final int name = 0x130c;
      public static final int name_layout = 0x130d;
      public static final int name_title = 0x130e;
      public static final int navigation_header_container = 0x130f;
      public static final int need_money = 0x1310;
      public static final int need_show = 0x1311;
      public static final int never = 0x1312;
      public static final int new_msg = 0x1313;
      public static final int newchatwindow = 0x1314;
      public static final int newchatwindow_nettip = 0x1315;
      public static final int next = 0x1316;
      public static final int nick_name = 0x1317;
      public static final int nickname = 0x1318;
      public static final int nickname_title = 0x1319;
      /**
       * 0x131a is 19 × 256 + 26 = 4890; the next line switches to decimal at 4891 and carries the
       * run on.
       */
      public static final int noData = 0x131a;

      /**
       * From here the id values are decimal, continuing from noData at 0x131a = 4890.
       */
      public static final int noData_text=4891;
      public static final int nodata=4892;
      public static final int none=4893;
      public static final int normal=4894;
      /**
       * norms (4897) is listed before normal_header (4895) and normal_price_layout (4896), though
       * by name and by value it comes after both.
       */
      public static final int norms=4897;
      public static final int normal_header=4895;
      public static final int normal_price_layout=4896;
      public static final int norms_container=4898;
      public static final int norms_text=4899;
      public static final int note_container=4900;
      public static final int note_content=4901;
      public static final int note_text=4902;
      public static final int notice=4903;
      public static final int notification_background=4904;
      public static final int notification_main_column=4905;
      public static final int notification_main_column_container=4906;
      public static final int nt_background_chatarea=4907;
      public static final int nt_background_loading=4908;
      public static final int nt_base_layout=4909;
      public static final int nt_chat_grid_bottom_navigation=4910;
      public static final int nt_chat_kef_detail=4911;
      public static final int nt_chat_ll_bottom_navigation=4912;
      public static final int nt_chat_operator=4913;
      public static final int nt_iv_anim_pull_refresh=4914;
      public static final int nt_iv_chat_keyback=4915;
      public static final int nt_iv_network_no=4916;
      public static final int nt_iv_newchatwindow_kficon=4917;
      public static final int nt_iv_newchatwindow_kficon_detail=4918;
      public static final int nt_iv_newchatwindow_kfsex_detail=4919;
      public static final int nt_iv_video_waiting_answer=4920;
      public static final int nt_iv_video_waiting_exit=4921;
      public static final int nt_iv_video_waiting_kficon=4922;
      public static final int nt_iv_video_waiting_loading=4923;
      public static final int nt_rl_igsettings=4924;
      public static final int nt_rl_newchatwindow_nettip=4925;
      public static final int nt_rl_showKFName=4926;
      public static final int nt_rl_windowsettings=4927;
      public static final int nt_setting_ll=4928;
      public static final int nt_tv_chat_close=4929;
      public static final int nt_tv_chat_new_msg_hint=4930;
      public static final int nt_tv_chat_video_hint=4931;
      public static final int nt_tv_corporation_name_big=4932;
      public static final int nt_tv_corporation_name_small=4933;
      public static final int nt_tv_newchatwindow_empty=4934;
      public static final int nt_tv_newchatwindow_kfname_detail=4935;
      public static final int nt_tv_newchatwindow_kfsign_detail=4936;
      public static final int nt_tv_video_waiting_kf_hint=4937;
      public static final int nt_tv_video_waiting_kf_name=4938;
      public static final int nt_tv_voice_message=4939;
      public static final int nt_tv_voice_recognition=4940;
      public static final int nt_voice_pager=4941;
      /**
       * Values keep climbing one per line from 4942 here, to service_percentage_title at 5417, the
       * top of the id band.
       */
      public static final int number=4942;
      public static final int numberDC=4943;
      public static final int off=4944;
      public static final int offline=4945;
      public static final int ok=4946;
      public static final int ok_btn=4947;
      public static final int on=4948;
      public static final int onclick=4949;
      public static final int one_level_count=4950;
      public static final int one_level_listview=4951;
      public static final int onlie=4952;
      public static final int online_layout=4953;
      public static final int online_service_icon=4954;
      public static final int online_service_name=4955;
      public static final int open_time=4956;
      public static final int operate_layout=4957;
      public static final int operator=4958;
      public static final int operator_container=4959;
      public static final int operator_textview=4960;
      public static final int opposite_surface=4961;
      public static final int options1=4962;
      public static final int options2=4963;
      public static final int options3=4964;
      public static final int optionspicker=4965;
      public static final int order=4966;
      public static final int orderIcon=4967;
      public static final int order_already_settled=4968;
      public static final int order_commission_count=4969;
      public static final int order_current_commission=4970;
      public static final int order_info=4971;
      public static final int order_integral_count=4972;
      public static final int order_item=4973;
      public static final int order_item_container=4974;
      public static final int order_layout=4975;
      public static final int order_no_settled=4976;
      public static final int order_num=4977;
      public static final int order_time=4978;
      public static final int orders_Layout=4979;
      public static final int other_line=4980;
      public static final int other_type=4981;
      public static final int other_type_container=4982;
      public static final int out=4983;
      public static final int out_stock_num=4984;
      public static final int out_stock_text=4985;
      public static final int outline=4986;
      public static final int outmost_container=4987;
      public static final int outside=4988;
      public static final int packed=4989;
      public static final int padding=4990;
      public static final int paddingBottom=4991;
      public static final int paddingLeft=4992;
      public static final int paddingRight=4993;
      public static final int paddingTop=4994;
      public static final int parallax=4995;
      public static final int parent=4996;
      public static final int parentPanel=4997;
      public static final int parentRelative=4998;
      public static final int parent_matrix=4999;
      public static final int parent_pos=5000;
      public static final int parking=5001;
      public static final int passward_edittext=5002;
      public static final int passward_title=5003;
      public static final int password=5004;
      public static final int password_again=5005;
      public static final int path=5006;
      public static final int pathRelative=5007;
      public static final int pay_password_tips=5008;
      public static final int pay_switch=5009;
      public static final int pay_way_layout=5010;
      public static final int payment_container=5011;
      public static final int payment_method_layout=5012;
      public static final int payment_type=5013;
      public static final int payment_type_title=5014;
      public static final int pb_file=5015;
      public static final int pb_gif=5016;
      public static final int pb_load_local=5017;
      public static final int pb_load_more=5018;
      public static final int pb_loading=5019;
      public static final int pb_progress=5020;
      public static final int pb_requestkf_connecting=5021;
      public static final int pb_sending=5022;
      public static final int pb_text=5023;
      public static final int pb_time=5024;
      public static final int pb_video=5025;
      public static final int pb_voice=5026;
      public static final int percent=5027;
      public static final int percentage=5028;
      public static final int percentage_list=5029;
      public static final int percentage_title=5030;
      public static final int permission_deny_icon=5031;
      public static final int permission_deny_tip=5032;
      public static final int permission_deny_title=5033;
      public static final int pet=5034;
      public static final int petList=5035;
      public static final int pet_content_layout=5036;
      public static final int pet_house_container=5037;
      public static final int pet_icon=5038;
      public static final int pet_info=5039;
      public static final int pet_layout=5040;
      public static final int pet_list=5041;
      public static final int pet_name=5042;
      public static final int pet_note=5043;
      public static final int pet_type=5044;
      public static final int pet_type_grid=5045;
      public static final int pet_type_layout=5046;
      public static final int pet_type_title=5047;
      public static final int phone=5048;
      public static final int phone_edittext=5049;
      public static final int phone_info_arrow=5050;
      public static final int phone_input=5051;
      public static final int phone_layout=5052;
      public static final int phone_number=5053;
      public static final int phone_sms_code_widget=5054;
      public static final int phone_title=5055;
      public static final int phone_title_tv=5056;
      public static final int photo_image_frame=5057;
      public static final int photo_view=5058;
      public static final int pin=5059;
      public static final int placeholder=5060;
      public static final int policy=5061;
      public static final int popLayoutId=5062;
      public static final int position=5063;
      public static final int postLayout=5064;
      public static final int preferential_content=5065;
      public static final int preferential_reason=5066;
      public static final int preview=5067;
      public static final int preview_cancel=5068;
      public static final int price=5069;
      public static final int price_bar=5070;
      public static final int price_container=5071;
      public static final int price_image=5072;
      public static final int price_input=5073;
      public static final int price_layout=5074;
      public static final int price_line=5075;
      public static final int price_text=5076;
      public static final int product_imgs=5077;
      public static final int product_name=5078;
      public static final int product_sale_price=5079;
      public static final int production_date=5080;
      public static final int production_date_container=5081;
      public static final int production_date_text=5082;
      public static final int progress=5083;
      public static final int progressBar=5084;
      public static final int progress_circular=5085;
      public static final int progress_horizontal=5086;
      public static final int progresss=5087;
      public static final int promotion_activity_layout_divider=5088;
      public static final int promotion_container=5089;
      public static final int promotion_detail_info_list=5090;
      public static final int promotion_distribution=5091;
      public static final int promotion_event_layout=5092;
      public static final int promotion_list_layout=5093;
      public static final int promotion_title=5094;
      public static final int promptTV=5095;
      public static final int provider_listview=5096;
      public static final int provider_name=5097;
      public static final int pullDownFromTop=5098;
      public static final int pullFromEnd=5099;
      public static final int pullFromStart=5100;
      public static final int pullUpFromBottom=5101;
      public static final int pull_listview=5102;
      public static final int pull_to_refresh_image=5103;
      public static final int pull_to_refresh_sub_text=5104;
      public static final int pull_to_refresh_text=5105;
      public static final int purchase_price=5106;
      public static final int purchase_price_container=5107;
      public static final int purchase_price_text=5108;
      public static final int purchase_price_unit=5109;
      public static final int pushPrograssBar=5110;
      public static final int push_notification_banner_icon=5111;
      public static final int push_notification_banner_img=5112;
      public static final int push_notification_banner_layout=5113;
      public static final int push_notification_big_icon=5114;
      public static final int push_notification_content=5115;
      public static final int push_notification_content_one_line=5116;
      public static final int push_notification_date=5117;
      public static final int push_notification_dot=5118;
      public static final int push_notification_fb_content=5119;
      public static final int push_notification_fb_content_no_like1=5120;
      public static final int push_notification_fb_content_no_like2=5121;
      public static final int push_notification_fb_content_no_like3=5122;
      public static final int push_notification_fb_content_no_like4=5123;
      public static final int push_notification_for_bottom_margin=5124;
      public static final int push_notification_header_expand=5125;
      public static final int push_notification_header_neg_fb=5126;
      public static final int push_notification_layout_lefttop=5127;
      public static final int push_notification_layout_time=5128;
      public static final int push_notification_main_layout=5129;
      public static final int push_notification_null=5130;
      public static final int push_notification_small_icon=5131;
      public static final int push_notification_style_1=5132;
      public static final int push_notification_style_1_banner_icon=5133;
      public static final int push_notification_style_1_big_icon=5134;
      public static final int push_notification_style_1_content=5135;
      public static final int push_notification_style_1_date=5136;
      public static final int push_notification_style_1_main_layout=5137;
      public static final int push_notification_style_1_title=5138;
      public static final int push_notification_style_default=5139;
      public static final int push_notification_sub_title=5140;
      public static final int push_notification_title=5141;
      public static final int push_root_view=5142;
      public static final int qrcode_layout=5143;
      public static final int qrcode_left_line=5144;
      public static final int qrcode_left_text=5145;
      public static final int qrcode_right_line=5146;
      public static final int qrcode_right_text=5147;
      public static final int query=5148;
      public static final int quit=5149;
      public static final int quxiao=5150;
      public static final int radio=5151;
      public static final int ranking=5152;
      public static final int ranking_container=5153;
      public static final int ranking_line=5154;
      public static final int ranking_list=5155;
      public static final int ratStart=5156;
      public static final int ratio=5157;
      public static final int re_father=5158;
      public static final int realtabcontent=5159;
      public static final int recharge=5160;
      public static final int recharge_container=5161;
      public static final int recharge_record=5162;
      public static final int recharge_value=5163;
      public static final int recharge_value_text=5164;
      public static final int recommend_item=5165;
      public static final int recorder_start=5166;
      public static final int recorder_stop=5167;
      public static final int recording_container=5168;
      public static final int recording_hint=5169;
      public static final int rectangles=5170;
      public static final int recycler_view=5171;
      public static final int red_dot=5172;
      public static final int red_line=5173;
      public static final int reduceDCNum=5174;
      public static final int refreshScrollView=5175;
      public static final int refresh_view=5176;
      public static final int remark_editor=5177;
      public static final int remark_text=5178;
      public static final int remindTime=5179;
      public static final int remindTime_text=5180;
      public static final int remind_container=5181;
      public static final int remind_cycle=5182;
      public static final int remind_cycle_container=5183;
      public static final int remind_cycle_text=5184;
      public static final int remote_video_view_container=5185;
      public static final int restart_preview=5186;
      public static final int result_image=5187;
      public static final int result_text=5188;
      public static final int return_btn=5189;
      public static final int return_date=5190;
      public static final int return_no=5191;
      public static final int return_no_title=5192;
      public static final int return_order_buyers_title=5193;
      public static final int return_order_buyers_value=5194;
      public static final int return_order_money_title=5195;
      public static final int return_order_money_value=5196;
      public static final int return_order_no_title=5197;
      public static final int return_order_no_value=5198;
      public static final int return_order_pay_title=5199;
      public static final int return_order_pay_value=5200;
      public static final int return_order_productscount_title=5201;
      public static final int return_order_productscount_value=5202;
      public static final int return_order_servicecount_title=5203;
      public static final int return_order_servicecount_value=5204;
      public static final int return_order_time_title=5205;
      public static final int return_order_time_value=5206;
      public static final int return_price=5207;
      public static final int return_scan_result=5208;
      public static final int returned=5209;
      public static final int reverseSawtooth=5210;
      public static final int right=5211;
      public static final int right_bubble=5212;
      public static final int right_icon=5213;
      public static final int right_side=5214;
      public static final int right_tv=5215;
      public static final int riv_chatimage=5216;
      public static final int riv_first_img=5217;
      public static final int riv_video=5218;
      public static final int rl=5219;
      public static final int rlRichpushTitleBar=5220;
      public static final int rl_back=5221;
      public static final int rl_blacklist_finish=5222;
      public static final int rl_blacklist_top=5223;
      public static final int rl_bottom=5224;
      public static final int rl_bottom_root=5225;
      public static final int rl_card=5226;
      public static final int rl_chat_kfinfo=5227;
      public static final int rl_chat_transfer=5228;
      public static final int rl_chat_transfer_receive=5229;
      public static final int rl_chathead=5230;
      public static final int rl_consultation_top=5231;
      public static final int rl_container=5232;
      public static final int rl_contaner=5233;
      public static final int rl_content=5234;
      public static final int rl_content33_item=5235;
      public static final int rl_contents=5236;
      public static final int rl_error_item=5237;
      public static final int rl_fast_search=5238;
      public static final int rl_fast_selected=5239;
      public static final int rl_feedback2=5240;
      public static final int rl_file=5241;
      public static final int rl_first_time=5242;
      public static final int rl_gif_picture=5243;
      public static final int rl_group=5244;
      public static final int rl_history_finish=5245;
      public static final int rl_history_top=5246;
      public static final int rl_intelligent=5247;
      public static final int rl_kf_title=5248;
      public static final int rl_l_gif_picture=5249;
      public static final int rl_leave=5250;
      public static final int rl_leavemsg1=5251;
      public static final int rl_leavemsg2=5252;
      public static final int rl_leavemsg3=5253;
      public static final int rl_leavemsg4=5254;
      public static final int rl_leavetitle=5255;
      public static final int rl_location_content=5256;
      public static final int rl_look_more=5257;
      public static final int rl_maket_info=5258;
      public static final int rl_messageFunctionBtn=5259;
      public static final int rl_notice=5260;
      public static final int rl_noticemore=5261;
      public static final int rl_pb=5262;
      public static final int rl_permission=5263;
      public static final int rl_phasebook_top=5264;
      public static final int rl_picture=5265;
      public static final int rl_pj=5266;
      public static final int rl_plus_visitor=5267;
      public static final int rl_pop_hyper=5268;
      public static final int rl_preview=5269;
      public static final int rl_r_gif_pb=5270;
      public static final int rl_reguest=5271;
      public static final int rl_satisfid=5272;
      public static final int rl_scrolling_header=5273;
      public static final int rl_selected=5274;
      public static final int rl_solution=5275;
      public static final int rl_sum_finish=5276;
      public static final int rl_sum_top=5277;
      public static final int rl_switch=5278;
      public static final int rl_switch_notification=5279;
      public static final int rl_switch_sound=5280;
      public static final int rl_switch_speaker=5281;
      public static final int rl_switch_vibrate=5282;
      public static final int rl_template22_item=5283;
      public static final int rl_template33_data=5284;
      public static final int rl_template_11=5285;
      public static final int rl_template_22=5286;
      public static final int rl_template_33=5287;
      public static final int rl_template_44=5288;
      public static final int rl_text_content=5289;
      public static final int rl_text_uname=5290;
      public static final int rl_title=5291;
      public static final int rl_trad_list=5292;
      public static final int rl_trail_finish=5293;
      public static final int rl_trail_finish_his=5294;
      public static final int rl_trail_top=5295;
      public static final int rl_transfer_finish=5296;
      public static final int rl_transfer_list_title=5297;
      public static final int rl_transfer_top=5298;
      public static final int rl_transfersub_finish=5299;
      public static final int rl_user=5300;
      public static final int rl_valu=5301;
      public static final int rl_vedio=5302;
      public static final int rl_video=5303;
      public static final int rl_view_container=5304;
      public static final int rl_voice=5305;
      public static final int rl_zhuan=5306;
      public static final int room_name=5307;
      public static final int root_layout=5308;
      public static final int rotate=5309;
      public static final int rotate_scroll_wheel=5310;
      public static final int row_rec_location=5311;
      public static final int row_recv_pic=5312;
      public static final int rpv_preview=5313;
      public static final int rule_arrow=5314;
      public static final int sale=5315;
      public static final int sale_no=5316;
      public static final int sale_no_title=5317;
      public static final int sale_price=5318;
      public static final int sale_price_unit=5319;
      public static final int sales=5320;
      public static final int sales_date=5321;
      public static final int sales_order_buyers_title=5322;
      public static final int sales_order_buyers_value=5323;
      public static final int sales_order_coupon_title=5324;
      public static final int sales_order_coupon_value=5325;
      public static final int sales_order_money_title=5326;
      public static final int sales_order_money_value=5327;
      public static final int sales_order_no_title=5328;
      public static final int sales_order_no_value=5329;
      public static final int sales_order_pay_title=5330;
      public static final int sales_order_pay_value=5331;
      public static final int sales_order_productscount_title=5332;
      public static final int sales_order_productscount_value=5333;
      public static final int sales_order_servicecount_title=5334;
      public static final int sales_order_servicecount_value=5335;
      public static final int sales_order_time_title=5336;
      public static final int sales_order_time_value=5337;
      public static final int sales_price=5338;
      public static final int save=5339;
      public static final int save_container=5340;
      public static final int save_image_matrix=5341;
      public static final int save_img=5342;
      public static final int save_non_transition_alpha=5343;
      public static final int save_scale_type=5344;
      public static final int sawtooth=5345;
      public static final int scale=5346;
      public static final int scale_layout=5347;
      public static final int scale_price=5348;
      public static final int scale_scroll_wheel=5349;
      public static final int scan_bar_code=5350;
      public static final int scan_btn=5351;
      public static final int scan_code=5352;
      public static final int scan_container=5353;
      public static final int scan_image=5354;
      public static final int scan_text=5355;
      public static final int scancode=5356;
      public static final int screen=5357;
      public static final int screenLayout=5358;
      public static final int scroll=5359;
      public static final int scrollIndicatorDown=5360;
      public static final int scrollIndicatorUp=5361;
      public static final int scrollView=5362;
      public static final int scrollable=5363;
      public static final int scrollview=5364;
      public static final int search=5365;
      public static final int search_badge=5366;
      public static final int search_bar=5367;
      public static final int search_button=5368;
      public static final int search_cancel=5369;
      public static final int search_clear=5370;
      public static final int search_close_btn=5371;
      public static final int search_edit=5372;
      public static final int search_edit_frame=5373;
      public static final int search_go_btn=5374;
      public static final int search_goods=5375;
      public static final int search_goods_edittext=5376;
      public static final int search_header=5377;
      public static final int search_history_layout=5378;
      public static final int search_icon=5379;
      public static final int search_mag_icon=5380;
      public static final int search_plate=5381;
      public static final int search_src_text=5382;
      public static final int search_tip=5383;
      public static final int search_voice_btn=5384;
      public static final int second_category=5385;
      public static final int seconds=5386;
      public static final int seconds_space=5387;
      public static final int section_checkbox=5388;
      public static final int select_dialog_listview=5389;
      public static final int select_id_card=5390;
      public static final int select_media=5391;
      public static final int selected=5392;
      public static final int send_code=5393;
      public static final int send_fail=5394;
      public static final int send_integral_layout=5395;
      public static final int send_integral_tv=5396;
      public static final int separator=5397;
      public static final int separator_seconds=5398;
      public static final int service_clerk=5399;
      public static final int service_clerk_icon=5400;
      public static final int service_container=5401;
      public static final int service_content=5402;
      public static final int service_discount=5403;
      public static final int service_discount_container=5404;
      public static final int service_discount_text=5405;
      public static final int service_explain=5406;
      public static final int service_icon_container=5407;
      public static final int service_image=5408;
      public static final int service_layout=5409;
      public static final int service_line=5410;
      public static final int service_name=5411;
      public static final int service_name_container=5412;
      public static final int service_num=5413;
      public static final int service_num_container=5414;
      public static final int service_num_text=5415;
      public static final int service_percentage=5416;
      /**
       * At 5417 this is the highest id value.
       */
      public static final int service_percentage_title=5417;
  }

  /**
   * The attr values run from 95 to 978 with no break: SwipeBackLayoutStyle comes first because an
   * upper-case 'S' sorts before every lower-case name, and actionBarDivider follows at 96.
   */
  public static final class attr {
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
      /**
       * attr.alpha (135) is unrelated by value to the styleable entries ending in android_alpha,
       * such as KeyAttribute_android_alpha at 0x244f.
       */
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
      /**
       * attr.image is 446, while id.image is 0x1112 = 4370 and styleable BadgeImageView_image is
       * 8769.
       */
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
      /**
       * attr.layout at 488 sits between lastBaselineToBottomHeight (487) and layoutDescription
       * (489).
       */
      public static final int layout = 488;
      public static final int layoutDescription = 489;
      public static final int layoutDuringTransition = 490;
      public static final int layoutManager = 491;
      /**
       * layout_anchor at 492 is the last decimal attr value; the next entry continues in
       * hexadecimal.
       */
      public static final int layout_anchor = 492;

      // Numeric attribute identifiers, each set to a fixed integer value.
      public static final int layout_anchorGravity = 0x01ed;
      /**
       * 0x01ee is 494, following layout_anchorGravity at 0x01ed = 493, itself one past
       * layout_anchor's decimal 492.
       */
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
      /**
       * layout_optimizationLevel (0x0231 = 561) keeps the single-step run through the layout_
       * names.
       */
      public static final int layout_optimizationLevel = 0x0231;
      public static final int layout_scrollFlags = 0x0232;
      public static final int layout_scrollInterpolator = 0x0233;
      public static final int layout_widthPercent = 0x0234;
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
      public static final int max_select = 0x0253;
      public static final int measureWithLargestChild = 0x0254;
      /**
       * attr.menu is 0x0255 = 597; the styleable groups ending in _menu hold 8785, 9596 and 9895
       * instead.
       */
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
      public static final int motion_postLayoutCollision = 0x0268;
      public static final int motion_triggerOnCollision = 0x0269;
      public static final int moveWhenScrollAtTop = 0x026a;
      public static final int multiChoiceItemLayout = 0x026b;
      public static final int navigationContentDescription = 0x026c;
      public static final int navigationIcon = 0x026d;
      public static final int navigationMode = 0x026e;
      public static final int navigationViewStyle = 0x026f;
      public static final int nestedScrollFlags = 0x0270;
      /**
       * nmax (0x0271) and nprogress (0x0272) share names with the RingProgressBar_ styleable
       * entries at 9677 and 9678.
       */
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
      public static final int state_above_anchor = 0x02fe;
      public static final int state_collapsed = 0x02ff;
      public static final int state_collapsible = 0x0300;
      public static final int state_liftable = 0x0301;
      public static final int state_lifted = 0x0302;
      public static final int statusBarBackground = 0x0303;
      public static final int statusBarScrim = 0x0304;
      public static final int statusShow = 0x0305;
      public static final int stickyListHeadersListViewStyle = 0x0306;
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
      /**
       * attr.title is 0x0379 = 889, unrelated to styleable title entries such as ActionBar_title
       * (8561) or Toolbar_title (9902).
       */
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
       * These sixteen ucrop_ values (0x039c = 924 to 0x03ab = 939) use the same names and order as
       * the styleable ucrop_ entries at 10012–10027.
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
      /**
       * The xn_ attributes at 0x03cc–0x03d2 share names with XNCustomImageView_xn_ entries
       * 9963–9969 in the styleable class.
       */
      public static final int xn_border_color = 0x03cc;
      public static final int xn_border_width = 0x03cd;
      public static final int xn_left_bottom_corner_radius = 0x03ce;
      public static final int xn_left_top_corner_radius = 0x03cf;
      public static final int xn_oval = 0x03d0;
      public static final int xn_right_bottom_corner_radius = 0x03d1;
      /**
       * 0x03d2 is 3 × 256 + 210 = 978, the top of the attr band; bool starts at 979.
       */
      public static final int xn_right_top_corner_radius = 0x03d2;
  }

  /**
   * bool holds six values, 979–984, directly after attr's top value.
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
   * The color values run 1433–1524 in listing order.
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
       * white (1458) and xn_white (1524) are separate constants with separate values.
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
      /**
       * At 1524 this is the highest color value and the last constant in the class.
       */
      public static final int xn_white = 1524;
  }
}

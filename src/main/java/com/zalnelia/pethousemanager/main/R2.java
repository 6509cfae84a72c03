package com.zalnelia.pethousemanager.main;

/**
 * Holds only compile-time int constants and no behaviour. Java inlines each value into every class
 * that reads it, so changing a number here reaches those readers only when they are recompiled
 * too. Until then they keep using the old value without any error.
 */
public final class R2 {
  /**
   * Each name is a group prefix and a member, joined by an underscore, such as ActionBar plus
   * background. Inside one group the values form an unbroken run. For example, ActionBar spans
   * 8534 to 8562, which is 29 constants. Because the constants are final ints, they can serve as
   * switch case labels and annotation arguments. Two equal values used as case labels in one
   * switch would not compile, so every value must stay unique.
   */
  public static final class styleable {
      /**
       * Declared first but numbered 8563, right after the last ActionBar entry (8562) and before
       * ActionMenuItemView (8564). The value decides the order, not the place in the file, so
       * moving this line changes nothing.
       */
      public static final int ActionBarLayout_android_layout_gravity = 8563;

      /**
       * Starts the 29-value ActionBar run, 8534 to 8562. The values follow name order within the
       * run, so a new member placed alphabetically would shift every later value and every inlined
       * copy of those values.
       */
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

      public static final int ActionMenuItemView_android_minWidth = 8564;

      public static final int ActionMode_background = 8565;

      public static final int ActionMode_backgroundSplit = 8566;

      public static final int ActionMode_closeItemLayout = 8567;

      public static final int ActionMode_height = 8568;

      public static final int ActionMode_subtitleTextStyle = 8569;

      public static final int ActionMode_titleTextStyle = 8570;

      public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 8571;

      public static final int ActivityChooserView_initialActivityCount = 8572;

      public static final int AlertDialog_android_layout = 8573;

      public static final int AlertDialog_buttonIconDimen = 8574;

      public static final int AlertDialog_buttonPanelSideLayout = 8575;

      public static final int AlertDialog_listItemLayout = 8576;

      public static final int AlertDialog_listLayout = 8577;

      public static final int AlertDialog_multiChoiceItemLayout = 8578;

      public static final int AlertDialog_showTitle = 8579;

      public static final int AlertDialog_singleChoiceItemLayout = 8580;

      /**
       * In this group the android_ members are not in name order. The values run dither 8581,
       * visible 8582, variablePadding 8583, constantSize 8584, enterFadeDuration 8585,
       * exitFadeDuration 8586. Reading them as alphabetical would give the wrong number.
       */
      public static final int AnimatedStateListDrawableCompat_android_constantSize = 8584;

      public static final int AnimatedStateListDrawableCompat_android_dither = 8581;

      public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 8585;

      public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 8586;

      public static final int AnimatedStateListDrawableCompat_android_variablePadding = 8583;

      public static final int AnimatedStateListDrawableCompat_android_visible = 8582;

      /**
       * Here id is 8587 and drawable is 8588, the reverse of their declaration order.
       */
      public static final int AnimatedStateListDrawableItem_android_drawable = 8588;

      public static final int AnimatedStateListDrawableItem_android_id = 8587;

      public static final int AnimatedStateListDrawableTransition_android_drawable = 8589;

      /**
       * fromId is 8591 and toId is 8590. A code path that needs both must use the names, not
       * assume fromId comes first.
       */
      public static final int AnimatedStateListDrawableTransition_android_fromId = 8591;

      public static final int AnimatedStateListDrawableTransition_android_reversible = 8592;

      public static final int AnimatedStateListDrawableTransition_android_toId = 8590;

      /**
       * AppBarLayoutStates (8599 to 8602) and AppBarLayout_Layout (8603 to 8604) are numbered
       * after the plain AppBarLayout members (8593 to 8598), though they are declared before them.
       */
      public static final int AppBarLayoutStates_state_collapsed = 8599;

      public static final int AppBarLayoutStates_state_collapsible = 8600;

      public static final int AppBarLayoutStates_state_liftable = 8601;

      public static final int AppBarLayoutStates_state_lifted = 8602;

      public static final int AppBarLayout_Layout_layout_scrollFlags = 8603;

      public static final int AppBarLayout_Layout_layout_scrollInterpolator = 8604;

      /**
       * The plain AppBarLayout run starts with its android_ members: background 8593,
       * touchscreenBlocksFocus 8594, keyboardNavigationCluster 8595. The other members follow from
       * 8596.
       */
      public static final int AppBarLayout_android_background = 8593;

      public static final int AppBarLayout_android_keyboardNavigationCluster = 8595;

      public static final int AppBarLayout_android_touchscreenBlocksFocus = 8594;

      public static final int AppBarLayout_elevation = 8596;

      public static final int AppBarLayout_expanded = 8597;

      public static final int AppBarLayout_liftOnScroll = 8598;

      public static final int AppCompatImageView_android_src = 8605;

      public static final int AppCompatImageView_srcCompat = 8606;

      public static final int AppCompatImageView_tint = 8607;

      public static final int AppCompatImageView_tintMode = 8608;

      public static final int AppCompatSeekBar_android_thumb = 8609;

      public static final int AppCompatSeekBar_tickMark = 8610;

      public static final int AppCompatSeekBar_tickMarkTint = 8611;

      public static final int AppCompatSeekBar_tickMarkTintMode = 8612;

      /**
       * drawableTop 8614 and drawableBottom 8615 sit between textAppearance 8613 and drawableLeft
       * 8616. The order of the values follows neither the names nor the declarations.
       */
      public static final int AppCompatTextHelper_android_drawableBottom = 8615;

      public static final int AppCompatTextHelper_android_drawableEnd = 8619;

      public static final int AppCompatTextHelper_android_drawableLeft = 8616;

      public static final int AppCompatTextHelper_android_drawableRight = 8617;

      public static final int AppCompatTextHelper_android_drawableStart = 8618;

      public static final int AppCompatTextHelper_android_drawableTop = 8614;

      public static final int AppCompatTextHelper_android_textAppearance = 8613;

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
       * The AppCompatTheme run covers 8641 to 8765, which is 125 constants. Its two android_
       * members, declared further down, hold the lowest values, 8641 and 8642. The named members
       * therefore start at 8643 with actionBarDivider.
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
       * windowAnimationStyle is 8642 and windowIsFloating is 8641. Both come before every other
       * AppCompatTheme value despite their place in the list.
       */
      public static final int AppCompatTheme_android_windowAnimationStyle = 8642;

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

      public static final int AspectRatioFrameLayout_resize_mode = 8766;

      public static final int AutoLayout_Layout_layout_auto_baseheight = 8767;

      public static final int AutoLayout_Layout_layout_auto_basewidth = 8768;

      public static final int BadgeImageView_image = 8769;

      public static final int BottomAppBar_backgroundTint = 8770;

      public static final int BottomAppBar_fabAlignmentMode = 8771;

      public static final int BottomAppBar_fabCradleMargin = 8772;

      public static final int BottomAppBar_fabCradleRoundedCornerRadius = 8773;

      public static final int BottomAppBar_fabCradleVerticalOffset = 8774;

      public static final int BottomAppBar_hideOnScroll = 8775;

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

      public static final int BqTabLayout_base_line_color = 8790;

      public static final int BqTabLayout_indicator_marginBottom = 8791;

      public static final int BqTabLayout_indicator_width = 8792;

      public static final int BqTabLayout_select_indicator_color = 8793;

      public static final int ButtonBarLayout_allowStacking = 8794;

      /**
       * minWidth 8795 comes before minHeight 8796, the reverse of the declaration order. The other
       * CardView members continue from 8797 to 8807, 13 constants in all.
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
       * Chip spans 8808 to 8841, which is 34 constants. Its android_ members take the first five
       * values in the order textAppearance 8808, ellipsize 8809, maxWidth 8810, text 8811,
       * checkable 8812. checkedIcon starts the named members at 8813.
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
       * ChipGroup continues directly after Chip, 8842 to 8847, even though its declared name sorts
       * differently from the Chip_ entries.
       */
      public static final int ChipGroup_checkedChip = 8842;

      public static final int ChipGroup_chipSpacing = 8843;

      public static final int ChipGroup_chipSpacingHorizontal = 8844;

      public static final int ChipGroup_chipSpacingVertical = 8845;

      public static final int ChipGroup_singleLine = 8846;

      public static final int ChipGroup_singleSelection = 8847;

      public static final int CircleImageView_border_color = 8848;

      public static final int CircleImageView_border_overlay = 8849;

      public static final int CircleImageView_border_width = 8850;

      /**
       * The two CollapsingToolbarLayout_Layout members are declared first but hold 8867 and 8868.
       * These are higher than every plain CollapsingToolbarLayout member, which run from 8851 to
       * 8859.
       */
      public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8867;

      public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8868;

      /**
       * The plain CollapsingToolbarLayout run begins here at 8851. Its values do not touch the
       * Layout pair above, so no arithmetic on one set gives the other.
       */
      public static final int CollapsingToolbarLayout_collapsedTitleGravity = 8851;

      public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 8852;

      public static final int CollapsingToolbarLayout_contentScrim = 8853;

      public static final int CollapsingToolbarLayout_expandedTitleGravity = 8854;

      public static final int CollapsingToolbarLayout_expandedTitleMargin = 8855;

      public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 8856;

      public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 8857;

      public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 8858;

      public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 8859;
  }
}

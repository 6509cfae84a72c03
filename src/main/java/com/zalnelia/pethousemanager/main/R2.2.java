package com.zalnelia.pethousemanager.main;

/**
 * Holds integer constants grouped by name, with no methods or state. Every field is a constant
 * variable (static final int with a literal initializer), so the compiler copies its value into
 * any class that reads it. Changing a value here has no effect on classes already compiled against
 * it until they are rebuilt. For the same reason each field can appear in a switch case label or
 * an annotation value; making one non-final or computing it at run time would stop that.
 */
public final class R2 {
  /**
   * Fields are declared in plain character-code order of their names, not in order of value.
   * Uppercase letters and '_' sort before lowercase, which is why "CoordinatorLayout_Layout_..."
   * comes before "CoordinatorLayout_keylines" and "FontFamilyFont_..." comes before
   * "FontFamily_...". A field's position in this list therefore says nothing about its number.
   * Every value shown is distinct. From 0x23e7 to 0x2527 the values form an unbroken run, each
   * used exactly once.
   */
  public static final class styleable {
    /**
     * Constraint_* values rise by one per field in name order, from 0x2302 here to 0x2319 at
     * Constraint_visibilityMode: 24 fields.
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
     * Values jump across this boundary, from 0x2319 on the line above to 0x23e7 here, a step of
     * 206 (0xCE). Code that walks these constants must not assume one group starts where the
     * previous one ended.
     */
    public static final int ConvenientBanner_canLoop                          = 0x23e7;
    /**
     * The CoordinatorLayout_Layout_* fields are declared before CoordinatorLayout_keylines and
     * CoordinatorLayout_statusBarBackground, yet take the higher values 0x23ea to 0x23f0. Those
     * two take 0x23e8 and 0x23e9. The same holds in every group shown: a group's own fields are
     * numbered first, then those of any group whose name extends it with a further "_" part.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity   = 0x23ea;
    public static final int CoordinatorLayout_Layout_layout_anchor            = 0x23eb;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity     = 0x23ec;
    public static final int CoordinatorLayout_Layout_layout_behavior          = 0x23ed;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges   = 0x23ee;
    public static final int CoordinatorLayout_Layout_layout_insetEdge         = 0x23ef;
    public static final int CoordinatorLayout_Layout_layout_keyline           = 0x23f0;
    /**
     * Lowest value among the CoordinatorLayout groups (0x23e8), though declared after the seven
     * Layout fields above.
     */
    public static final int CoordinatorLayout_keylines                        = 0x23e8;
    public static final int CoordinatorLayout_statusBarBackground             = 0x23e9;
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
     * Declared first in the FloatingActionButton block but numbered last. 0x2411 is one above
     * FloatingActionButton_useCompatPadding (0x2410), following the extended-name rule noted at
     * the CoordinatorLayout fields.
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
     * FlowLayout_Layout_android_layout_gravity (0x2415) follows FlowLayout's own three fields
     * (0x2412 to 0x2414), even though it is declared before them.
     */
    public static final int FlowLayout_Layout_android_layout_gravity          = 0x2415;
    /**
     * Within a group, android_* fields take the lowest values, followed by the rest in name order.
     * Here android_gravity is 0x2412, then itemSpacing 0x2413 and lineSpacing 0x2414.
     */
    public static final int FlowLayout_android_gravity                        = 0x2412;
    public static final int FlowLayout_itemSpacing                            = 0x2413;
    public static final int FlowLayout_lineSpacing                            = 0x2414;
    /**
     * FontFamilyFont_* (0x241c to 0x2425) is numbered after FontFamily_* (0x2416 to 0x241b), the
     * reverse of declaration order. Among the android_* fields the numbers do not follow names:
     * font 0x241c, fontWeight 0x241d, fontStyle 0x241e, ttcIndex 0x241f, fontVariationSettings
     * 0x2420.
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
    public static final int FontFamily_fontProviderAuthority                  = 0x2416;
    public static final int FontFamily_fontProviderCerts                      = 0x2417;
    public static final int FontFamily_fontProviderFetchStrategy              = 0x2418;
    public static final int FontFamily_fontProviderFetchTimeout               = 0x2419;
    public static final int FontFamily_fontProviderPackage                    = 0x241a;
    public static final int FontFamily_fontProviderQuery                      = 0x241b;
    /**
     * ForegroundLinearLayout_android_foreground and _android_foregroundGravity take 0x2426 and
     * 0x2427, ahead of foregroundInsidePadding at 0x2428.
     */
    public static final int ForegroundLinearLayout_android_foreground         = 0x2426;
    public static final int ForegroundLinearLayout_android_foregroundGravity   = 0x2427;
    public static final int ForegroundLinearLayout_foregroundInsidePadding     = 0x2428;
    /**
     * GradientColorItem_* (0x2435, 0x2436) comes after every GradientColor_* value, which span
     * 0x2429 to 0x2434.
     */
    public static final int GradientColorItem_android_color                   = 0x2435;
    public static final int GradientColorItem_android_offset                  = 0x2436;
    /**
     * All twelve GradientColor fields are android_*, so none of them is in name order by value.
     * startColor is lowest at 0x2429 and endY highest at 0x2434.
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
     * HorizontalListView_android_fadingEdgeLength (0x2437) is lower than _android_divider (0x2438)
     * despite being declared after it. dividerWidth, the only non-android field, comes last at
     * 0x243a.
     */
    public static final int HorizontalListView_android_divider                = 0x2438;
    public static final int HorizontalListView_android_fadingEdgeLength       = 0x2437;
    public static final int HorizontalListView_android_requiresFadingEdge     = 0x2439;
    public static final int HorizontalListView_dividerWidth                   = 0x243a;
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
    public static final int ItemWithEditView_editExtra                        = 0x2449;
    public static final int ItemWithEditView_editHint                         = 0x244a;
    public static final int ItemWithEditView_editMaxLength                    = 0x244b;
    public static final int ItemWithEditView_editable                         = 0x244c;
    public static final int ItemWithEditView_itemTitle                        = 0x244d;
    public static final int ItemWithEditView_itemTitleColor                   = 0x244e;
    /**
     * KeyAttribute spans 0x244f to 0x2460. The twelve android_* fields fill 0x244f to 0x245a in an
     * order unrelated to their names: alpha 0x244f, transformPivotX 0x2450, elevation 0x245a.
     * curveFit through transitionPathRotate then run 0x245b to 0x2460 in name order.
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
     * KeyCycle follows the same scheme at 0x2461 to 0x2474: android_* fields first, then curveFit
     * onward in name order, ending with waveVariesBy.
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
     * KeyPosition has no android_* fields, so its twelve values 0x2475 to 0x2480 follow
     * declaration order exactly.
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
     * KeyTimeCycle spans 0x2481 to 0x2494, laid out like KeyCycle but with waveDecay in place of
     * waveVariesBy.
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
     * KeyTrigger has ten fields, 0x2495 to 0x249e, all in name order.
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
     * Layout spans 0x249f to 0x24e2, 68 fields. android_orientation is lowest at 0x249f although
     * it is the ninth Layout field declared. barrierAllowsGoneWidgets starts the name-ordered run
     * at 0x24a8.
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
     * LinearLayoutCompat_Layout_* (0x24ec to 0x24ef) is numbered after LinearLayoutCompat's own
     * fields (0x24e3 to 0x24eb). Within it, android_layout_width (0x24ed) sits below
     * android_layout_height (0x24ee).
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity   = 0x24ec;
    public static final int LinearLayoutCompat_Layout_android_layout_height   = 0x24ee;
    public static final int LinearLayoutCompat_Layout_android_layout_weight   = 0x24ef;
    public static final int LinearLayoutCompat_Layout_android_layout_width    = 0x24ed;
    public static final int LinearLayoutCompat_android_baselineAligned        = 0x24e5;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 0x24e6;
    /**
     * android_gravity, declared after two other android_* fields, holds the group's lowest value,
     * 0x24e3.
     */
    public static final int LinearLayoutCompat_android_gravity                = 0x24e3;
    public static final int LinearLayoutCompat_android_orientation            = 0x24e4;
    public static final int LinearLayoutCompat_android_weightSum              = 0x24e7;
    public static final int LinearLayoutCompat_divider                        = 0x24e8;
    public static final int LinearLayoutCompat_dividerPadding                 = 0x24e9;
    public static final int LinearLayoutCompat_measureWithLargestChild        = 0x24ea;
    public static final int LinearLayoutCompat_showDividers                   = 0x24eb;
    public static final int ListPopupWindow_android_dropDownHorizontalOffset  = 0x24f0;
    public static final int ListPopupWindow_android_dropDownVerticalOffset    = 0x24f1;
    public static final int LoadingImageView_circleCrop                       = 0x24f2;
    public static final int LoadingImageView_imageAspectRatio                 = 0x24f3;
    public static final int LoadingImageView_imageAspectRatioAdjust           = 0x24f4;
    public static final int MallOrderTabView_title_order_text                 = 0x24f5;
    public static final int MallPropertyItemView_right_color                  = 0x24f6;
    public static final int MallPropertyItemView_right_icon_visible           = 0x24f7;
    public static final int MallPropertyItemView_right_size                   = 0x24f8;
    public static final int MallPropertyItemView_right_text                   = 0x24f9;
    public static final int MallPropertyItemView_title_property_text          = 0x24fa;
    /**
     * The four MaterialButton_android_inset* fields run Left 0x24fb, Right 0x24fc, Top 0x24fd,
     * Bottom 0x24fe. This is the reverse of the name order for Bottom. backgroundTint starts the
     * name-ordered run at 0x24ff.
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
    public static final int MaterialCardView_strokeColor                      = 0x250b;
    public static final int MaterialCardView_strokeWidth                      = 0x250c;
    /**
     * MaterialComponentsTheme holds 27 fields, 0x250d to 0x2527, all in name order.
     * textAppearanceHeadline5 at 0x2527 is the highest value in the class.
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
    public static final int MaterialComponentsTheme_textAppearanceHeadline5   = 0x2527;
  }
}

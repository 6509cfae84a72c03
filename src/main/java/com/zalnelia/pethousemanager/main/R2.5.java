package com.zalnelia.pethousemanager.main;

/**
 * Holds only int constants named after styles. Each is a compile-time constant, so any class that
 * reads one gets the number copied in when it is compiled. Changing a value here does not reach
 * already-compiled callers until they are rebuilt too.
 */
public final class R2 {
	/**
	 * The values here run from 8070 to 8369 with no gaps and no repeats, which gives 300 names for
	 * 300 numbers. Keep any new entry unique. Two names with one value could not both be used as
	 * case labels in the same switch, because duplicate labels do not compile.
	 */
	public static final class style {
		/**
		 * This is the lowest value in the class. Every other entry is larger, up to 8369.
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
		 * The numbers do not follow the order of the lines. Button_Borderless through Button_Small
		 * take 8085 to 8089 and come before ButtonBar at 8090, even though ButtonBar is written
		 * first. Never work out a value from where a line sits.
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
		public static final int BindPhoneDialog=8135;
		public static final int BlueBarTheme=8136;
		public static final int BottomToTopAnim=8137;
		/**
		 * Use the name exactly as it is spelled. Renaming a public constant breaks every piece of
		 * code that refers to it by name.
		 */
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
		 * This is the same ordering effect as above. SearchView_MagIcon is 8194, after the five
		 * Search_DropDown entries at 8189 to 8193 that are listed below it.
		 */
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=8194;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=8189;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=8190;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=8191;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=8192;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=8193;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton=8195;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=8196;
		public static final int SettingItemView=8197;
		public static final int StickyListView=8198;
		public static final int StyleProgressBarMini=8199;
		public static final int SwipeBackLayout=8200;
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
		 * The ThemeOverlay_ block (8336 to 8356) is written before the Theme_ block (8286 to
		 * 8335), but its numbers come after it. Theme_PageIndicatorDefaults at 8335 is the last
		 * Theme_ value. Numbering then continues with ThemeOverlay_AppCompat at 8336 and goes on
		 * to VerticalDivider at 8357.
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
		 * The Theme_ block starts at 8286, right after
		 * TextAppearance_Widget_AppCompat_Toolbar_Title at 8285. Numbering therefore runs straight
		 * on across the ThemeOverlay_ lines above.
		 */
		public static final int Theme_AppCompat=8286;
		public static final int Theme_AppCompat_CompactMenu=8287;
		public static final int Theme_AppCompat_DayNight=8288;
		public static final int Theme_AppCompat_DayNight_DarkActionBar=8289;
		public static final int Theme_AppCompat_DayNight_Dialog=8290;
		/**
		 * DialogWhenLarge is 8293, one above Dialog_Alert (8291) and Dialog_MinWidth (8292), which
		 * are listed after it. The AppCompat, Light and MaterialComponents dialog groups further
		 * down repeat the same pattern.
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
		public static final int Theme_PageIndicatorDefaults=8335;
		/**
		 * Numbering picks up here at 8357, right after the last ThemeOverlay_ value, 8356.
		 */
		public static final int VerticalDivider=8357;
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
		/**
		 * This is the highest value in the class. A range check from 8070 to 8369 covers every
		 * entry listed here.
		 */
		public static final int Widget_AppCompat_AutoCompleteTextView=8369;
	};
}

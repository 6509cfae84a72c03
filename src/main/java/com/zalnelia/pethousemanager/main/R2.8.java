package com.zalnelia.pethousemanager.main;

/**
 * Holds the integer constants this package uses as identifiers, reached as R2.id.<name>. Each
 * field is a static final int with a literal initializer, so it is a compile-time constant. Any
 * class that uses one gets the number copied into its own bytecode instead of a reference to this
 * field. After changing a value here, every class that uses it must be recompiled, or it keeps the
 * old number.
 */
public final class R2 {
  /**
   * Holds only int fields and no behaviour. Because the values are compile-time constants, they
   * can appear where Java requires constants, such as annotation arguments and switch case labels.
   * Two equal values under one switch would be a duplicate case label, which does not compile. For
   * that reason every value in this block must stay distinct.
   */
  public static final class id {
    /**
     * The block covers 4891 up to 5417 with no gaps: 527 fields, one number each. Values are
     * handed out in order of the field names compared character by character as ASCII. Uppercase
     * letters sort before '_', and '_' sorts before lowercase letters. So noData_text (4891) comes
     * before nodata (4892), because 'D' sorts before 'd'. A new name needs a number that collides
     * with no other field. Otherwise any shared switch or lookup that relies on these numbers can
     * no longer tell the two apart.
     */
    public static final int noData_text=4891;
    public static final int nodata=4892;
    public static final int none=4893;
    public static final int normal=4894;
    /**
     * The listing order is not the numeric order. norms is written here but holds 4897, after
     * normal_price_layout's 4896. This follows from the name ordering: "normal_header" differs
     * from "norms" at the fifth character, and 'a' sorts before 's'. When reading the file, do not
     * assume the next line holds the next number.
     */
    public static final int norms=4897;
    /**
     * normal_header and normal_price_layout (4895, 4896) sit between normal (4894) and norms
     * (4897) numerically. In the listing they appear after norms.
     */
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
     * number and numberDC are separate constants (4942, 4943). Each field is a different
     * identifier even where one name is a prefix of another.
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
    /**
     * onlie and online_layout are separate constants (4952, 4953). Each name is kept exactly as
     * written, because code that uses it refers to the field by that exact name.
     */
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
    /**
     * orderIcon (4967) comes before order_already_settled (4968) because 'I' sorts before '_'.
     */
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
    /**
     * orders_Layout (4979) follows order_time (4978) because 's' sorts after '_'. The uppercase
     * 'L' later in the name does not affect its place.
     */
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
    /**
     * progresss (5087) is a constant distinct from progress (5083) and progressBar (5084).
     * Renaming either breaks every use site that names it.
     */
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
    /**
     * The four pull direction names take 5098 through 5101 in name order. pullDownFromTop comes
     * first because 'D' sorts before 'F' and 'U'.
     */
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
    /**
     * rl (5219) starts the run of rl-prefixed names. rlRichpushTitleBar (5220) sorts before
     * rl_back (5221) because 'R' sorts before '_'.
     */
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
     * service_percentage_title is the highest value in this block, 5417. A name that sorts after
     * it would take the next free number, 5418. That is only valid if no other constant already
     * holds 5418.
     */
    public static final int service_percentage_title=5417;
  }
}

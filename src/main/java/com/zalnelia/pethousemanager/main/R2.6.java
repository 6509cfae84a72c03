package com.zalnelia.pethousemanager.main;

/**
 * Holder for int constants grouped into nested classes. Every field is public static final and set
 * from a literal, so each is a compile-time constant. Java copies the number into every class that
 * uses it, which means editing a value here changes nothing in already-compiled callers until they
 * are rebuilt. Being constant expressions, these fields can also serve as switch case labels and
 * annotation arguments, which ordinary non-final fields cannot.
 */
public final class R2 {

	/**
	 * The nested classes are static, so fields are read as R2.menu.name with no instance of R2.
	 * The one value here, 6970, lies between the layout range (6210 to 6370) and the string range
	 * (7651 to 7926). No number in this file belongs to two fields, so a value maps back to
	 * exactly one name.
	 */
	public static final class menu {
		/**
		 * This is the only entry in menu; its value sits outside both neighbouring ranges.
		 */
		public static final int ucrop_menu_activity=6970;
	}
	/**
	 * Values run consecutively from 6210 to 6370 with no gaps or repeats: 161 fields, one per
	 * number. They follow the sorted order of the names, so the abc_ entries come first and the
	 * activity_ entries after them.
	 */
	public static final class layout {

		/**
		 * This is the first value of the layout range; each following field is exactly one higher.
		 */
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
		/**
		 * This is the last abc_ entry at 6237. The activity_ entries continue straight on at 6238,
		 * so the two name groups share one unbroken sequence.
		 */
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
		/**
		 * This is the highest layout value, 6370. The gap from here up to the menu value 6970
		 * holds no field in this file.
		 */
		public static final int activity_price_detail=6370;
	}

	/**
	 * Values run consecutively from 7651 to 7926: 276 fields, one per number, in case-sensitive
	 * sorted order of the names. Uppercase letters sort before lowercase ones. That is why names
	 * with capitals, such as unBinderMember and xn_swiftTorobot, come before neighbours that
	 * differ only in lowercase letters.
	 */
	public static final class string {
		/**
		 * This is the first value of the string range; each following field is exactly one higher.
		 */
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
		/**
		 * unBinderMember (7714) sorts ahead of unable_to_get_loaction (7715) because the
		 * comparison is case-sensitive and 'B' comes before 'a'.
		 */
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
		 * xn_swiftTorobot (7852) and xn_swifttorobot (7854) differ only in the case of one letter.
		 * Java treats them as two separate fields with separate values, so a case-insensitive
		 * rename or search-and-replace would merge or swap them. xn_swiftTorobot2 falls between
		 * them at 7853 because the uppercase form sorts first.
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
		 * The trailing underscore is part of the name. xn_video_ is its own field, distinct from
		 * the xn_video_ entries that follow it. It takes 7908, ahead of them, because a name that
		 * is a prefix of another sorts first.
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
		 * This is the highest value in the file, 7926, and the end of the consecutive string
		 * range.
		 */
		public static final int yourWordOverLimit=7926;
	}

}

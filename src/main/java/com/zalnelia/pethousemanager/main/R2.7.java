package com.zalnelia.pethousemanager.main;

/**
 * Holds only compile-time int constants and no other state, and the class is final so nothing
 * extends it. Every value is an int literal, so javac copies it into each class that reads it;
 * after changing a number here, recompile every user or they keep the old value.
 */
public final class R2 {
    /**
     * Static nested holder, so callers write R2.id.name with no instance. Being constant
     * expressions, these fields can serve as switch case labels and annotation element values.
     */
    public static final class id {
        /**
         * The block runs from 0x1107 (4359) to 0x131a (4890) with no gaps and no repeats: 4890 -
         * 4359 + 1 = 532 entries, and there are exactly 532 fields. Each value is one more than
         * the one before it.
         */
        public static final int id_qrcode = 0x1107;
        public static final int id_recyclerview = 0x1108;
        public static final int id_sinaweibo = 0x1109;
        public static final int id_wechat = 0x110a;
        public static final int id_wechatmment = 0x110b;

        /**
         * The blank line above does not mark a gap: id_wechatmment ends at 0x110b and idcard
         * continues at 0x110c.
         */
        public static final int idcard = 0x110c;
        public static final int idcard_layout = 0x110d;
        public static final int ids_line = 0x110e;
        public static final int ifRoom = 0x110f;
        public static final int ignore = 0x1110;
        public static final int ignoreRequest = 0x1111;
        public static final int image = 0x1112;
        /**
         * Numbered families take consecutive values, but nothing guarantees that across names.
         * Here image1 is 0x1113 and image8 is 0x111a (0x1113 + 7), but image_1 further down
         * restarts at 0x111c. Don't compute one id from another by arithmetic.
         */
        public static final int image1 = 0x1113;
        public static final int image2 = 0x1114;
        public static final int image3 = 0x1115;
        public static final int image4 = 0x1116;
        public static final int image5 = 0x1117;
        public static final int image6 = 0x1118;
        public static final int image7 = 0x1119;
        public static final int image8 = 0x111a;
        /**
         * Names are listed in character-code order, not dictionary order. Uppercase letters and
         * digits sort before '_' and lowercase letters, so image8 < imageView < image_1. The
         * values climb in the same order, so a new name inserted in sorted position would need
         * every later value shifted to keep the run.
         */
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
        public static final int img = 0x1125;
        public static final int imgRichpushBtnBack = 0x1126;
        public static final int imgView = 0x1127;
        public static final int img_layout = 0x1128;
        /**
         * img_layout (0x1128) and imglayout (0x1129) are separate constants with separate values.
         * Each name stands for itself, and code that uses one does not see the other.
         */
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
        /**
         * Values must stay unique within this class. Two equal constants used as case labels in
         * one switch fail to compile with a duplicate-label error. Two equal ids passed to a
         * lookup cannot be told apart at run time.
         */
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
        /**
         * iv_arraw (0x115c) and iv_arrow (0x115d) are two distinct ids. Renaming either one to
         * match the other would be a duplicate field name and would not compile.
         */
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
        /**
         * jop_position (0x11ca) and job_position (0x11c5) are different ids. A lookup by one never
         * finds a view tagged with the other.
         */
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
        /**
         * These names share a prefix but get no separate number range. They sit inside the same
         * single run as every other entry, from 0x11ee to 0x11f4, seven consecutive values.
         */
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
        /**
         * Spacing around '=' differs here but has no effect; the value still follows 0x120d and
         * precedes 0x120f.
         */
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
        /**
         * Same as above: no spaces around '=', still in sequence between ll_group (0x122e) and
         * ll_img_layout (0x1230).
         */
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
        /**
         * menber_price_text (0x12a8) is separate from member_price_text (0x12a0), eight entries
         * earlier. The two values are not interchangeable.
         */
        public static final int menber_price_text = 0x12a8;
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
        /**
         * The four mobcommon_authorize_dialog_* ids take 0x12e9 through 0x12ec in name order:
         * accept, content, reject, title. That is alphabetical order, not the order the parts may
         * appear on screen.
         */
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
        /**
         * mtrl_child_content_container and mtrl_internal_children_alpha_tag take 0x1303 and
         * 0x1304. Like every entry here, they are fixed literals, so moving them means editing
         * both numbers and recompiling their users.
         */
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
         * Last entry. noData is 0x131a = 0x1107 + 531, the 532nd value counting from id_qrcode.
         * The next free value after this run is 0x131b. Any value at or below 0x131a would collide
         * with an existing id.
         */
        public static final int noData = 0x131a;
        }
}

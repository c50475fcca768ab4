package com.youzan.androidsdk;

public final class R {
    public static final class attr {
        public static final int zanim_sendButtonTheme = 2130772027;
        public static final int zanim_riv_border_color = 2130772496;
        public static final int zanim_riv_border_width = 2130772495;
        public static final int zanim_riv_corner_radius = 2130772490;
        public static final int zanim_riv_corner_radius_bottom_left = 2130772493;
        public static final int zanim_riv_corner_radius_bottom_right = 2130772494;
        public static final int zanim_riv_corner_radius_top_left = 2130772491;
        public static final int zanim_riv_corner_radius_top_right = 2130772492;
        public static final int zanim_riv_mutate_background = 2130772497;
        public static final int zanim_riv_oval = 2130772498;
        public static final int zanim_riv_tile_mode = 2130772499;
        public static final int zanim_riv_tile_mode_x = 2130772500;
        public static final int zanim_riv_tile_mode_y = 2130772501;
        public static final int zanim_mask = 2130772502;
        public static final int yzappsdk_url = 2130772523;

        public attr() {
        }
    }

    public static final class color {
        public static final int zanim_dot_green = 2131689779;
        public static final int zanim_dot_grey = 2131689780;
        public static final int zanim_dot_yellow = 2131689781;
        public static final int zanim_grey_background = 2131689782;
        public static final int zanim_input_toolbox_tip_color = 2131689783;
        public static final int zanim_label_miniapp = 2131689784;
        public static final int zanim_label_official_account = 2131689785;
        public static final int zanim_label_wsc = 2131689786;
        public static final int zanim_label_wsc_text = 2131689787;
        public static final int zanim_line = 2131689788;
        public static final int zanim_list_error_tip_color = 2131689789;
        public static final int zanim_primaryColor = 2131689790;
        public static final int zanim_red = 2131689791;
        public static final int zanim_tip_color = 2131689792;
        public static final int zanim_view_action_red = 2131689793;
        public static final int zanim_waiting_queue_title = 2131689794;

        public color() {
        }
    }

    public static final class dimen {
        public static final int zanim_image_view_size = 2131427574;
        public static final int zanim_input_toolbox_icon_size = 2131427575;
        public static final int zanim_input_toolbox_margin = 2131427576;
        public static final int zanim_message_avatar_size = 2131427577;
        public static final int zanim_message_goods_text_size = 2131427578;
        public static final int zanim_message_image_gap = 2131427579;
        public static final int zanim_message_progressbar_size = 2131427580;
        public static final int zanim_message_text_size = 2131427581;
        public static final int zanim_talk_release_threshold = 2131427582;
        public static final int zanim_voice_duration_max = 2131427583;

        public dimen() {
        }
    }

    public static final class id {
        public static final int clamp = 2131755173;
        public static final int mirror = 2131755174;
        public static final int repeat = 2131755175;
        public static final int zanim_action_copy = 2131755086;

        public id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131296447;
        public static final int yzappsdk_save_image = 2131297138;
        public static final int yzappsdk_save_image_failed = 2131297139;
        public static final int yzappsdk_save_image_succeed = 2131297140;
        public static final int zanim_accept_max = 2131297141;
        public static final int zanim_accept_waiting_in_queue = 2131297142;
        public static final int zanim_accepting = 2131297143;
        public static final int zanim_album = 2131297144;
        public static final int zanim_alert_in_queue = 2131297145;
        public static final int zanim_alert_offline = 2131297146;
        public static final int zanim_allow = 2131297147;
        public static final int zanim_auto_reply = 2131297148;
        public static final int zanim_batch_kick_customer_title = 2131297149;
        public static final int zanim_busy_reception = 2131297150;
        public static final int zanim_cancel = 2131297151;
        public static final int zanim_cannot_read_external_storage_check_settings = 2131297152;
        public static final int zanim_choose_picture = 2131297153;
        public static final int zanim_complete = 2131297154;
        public static final int zanim_confirm = 2131297155;
        public static final int zanim_consultation_timeout = 2131297156;
        public static final int zanim_copy = 2131297157;
        public static final int zanim_copy_successfully = 2131297158;
        public static final int zanim_costomer_wating_dlailog_message = 2131297159;
        public static final int zanim_create = 2131297160;
        public static final int zanim_delete = 2131297161;
        public static final int zanim_delete_conversation = 2131297162;
        public static final int zanim_deny = 2131297163;
        public static final int zanim_edit_quick_reply = 2131297164;
        public static final int zanim_err_no_customer = 2131297165;
        public static final int zanim_err_stop_reception = 2131297166;
        public static final int zanim_first_welcome_sentence = 2131297167;
        public static final int zanim_has_selected = 2131297168;
        public static final int zanim_hold_to_talk = 2131297169;
        public static final int zanim_hosting_reply = 2131297170;
        public static final int zanim_i_know = 2131297171;
        public static final int zanim_im_net_err = 2131297172;
        public static final int zanim_im_settings_auto_reception_num = 2131297173;
        public static final int zanim_im_settings_new_message = 2131297174;
        public static final int zanim_im_settings_new_message_tip = 2131297175;
        public static final int zanim_im_settings_noitification = 2131297176;
        public static final int zanim_im_settings_show_wechat_auto_message = 2131297177;
        public static final int zanim_im_settings_show_wechat_customer_operation = 2131297178;
        public static final int zanim_im_settings_title = 2131297179;
        public static final int zanim_im_settings_wechat_customer_tip = 2131297180;
        public static final int zanim_image_save_failed = 2131297181;
        public static final int zanim_image_save_successfully = 2131297182;
        public static final int zanim_kick_customer = 2131297183;
        public static final int zanim_linear_layout_manager = 2131297184;
        public static final int zanim_mark_all_read = 2131297185;
        public static final int zanim_message_expired = 2131297186;
        public static final int zanim_message_num = 2131297187;
        public static final int zanim_miniprogram_alert_message = 2131297188;
        public static final int zanim_miniprogram_alert_title = 2131297189;
        public static final int zanim_miniprogram_link_goods = 2131297190;
        public static final int zanim_miniprogram_link_trade = 2131297191;
        public static final int zanim_miniprogram_order_info = 2131297192;
        public static final int zanim_miniprogram_source_goods = 2131297193;
        public static final int zanim_miniprogram_source_shop = 2131297194;
        public static final int zanim_miniprogram_source_trade = 2131297195;
        public static final int zanim_mobile_notice_setting_title = 2131297196;
        public static final int zanim_move_up_to_cancel_send = 2131297197;
        public static final int zanim_network_error_please_check = 2131297198;
        public static final int zanim_next_receiver = 2131297199;
        public static final int zanim_normal_reception = 2131297200;
        public static final int zanim_off_work_reply = 2131297201;
        public static final int zanim_ok = 2131297202;
        public static final int zanim_online_status_hold = 2131297203;
        public static final int zanim_online_status_online = 2131297204;
        public static final int zanim_online_status_rest = 2131297205;
        public static final int zanim_open_camera_app_failed = 2131297206;
        public static final int zanim_open_mic_failed = 2131297207;
        public static final int zanim_pc_login_info = 2131297208;
        public static final int zanim_pc_login_mobile_notification = 2131297209;
        public static final int zanim_price_format = 2131297210;
        public static final int zanim_quick_reply = 2131297211;
        public static final int zanim_quick_reply_reach_limit = 2131297212;
        public static final int zanim_rationale_camera_for_pick_picture = 2131297213;
        public static final int zanim_rationale_read_ex_storage_for_pick_picture = 2131297214;
        public static final int zanim_rationale_record_audio = 2131297215;
        public static final int zanim_rationale_write_ex_storage_for_pick_picture = 2131297216;
        public static final int zanim_recept = 2131297217;
        public static final int zanim_recepted_by_others = 2131297218;
        public static final int zanim_reception_waiting_num = 2131297219;
        public static final int zanim_reception_waiting_num_normal = 2131297220;
        public static final int zanim_release_to_cancel_send = 2131297221;
        public static final int zanim_save_image = 2131297222;
        public static final int zanim_scan_to_view_goods = 2131297223;
        public static final int zanim_scan_to_view_shop = 2131297224;
        public static final int zanim_search_quick_reply = 2131297225;
        public static final int zanim_searchbox_hint = 2131297226;
        public static final int zanim_select_all = 2131297227;
        public static final int zanim_select_transfer_customer = 2131297228;
        public static final int zanim_send = 2131297229;
        public static final int zanim_send_fail = 2131297230;
        public static final int zanim_send_goods = 2131297231;
        public static final int zanim_send_to_customer_title = 2131297232;
        public static final int zanim_send_tocustomer_inactive_err = 2131297233;
        public static final int zanim_send_tocustomer_succ = 2131297234;
        public static final int zanim_sending = 2131297235;
        public static final int zanim_session_expired = 2131297236;
        public static final int zanim_set_offline_dialog_message = 2131297237;
        public static final int zanim_set_offline_dialog_negative = 2131297238;
        public static final int zanim_set_offline_dialog_positive = 2131297239;
        public static final int zanim_set_offline_dialog_title = 2131297240;
        public static final int zanim_setting_menu_batch_end_conversation = 2131297241;
        public static final int zanim_setting_menu_set_max_reception = 2131297242;
        public static final int zanim_setting_reception_set_max = 2131297243;
        public static final int zanim_share_goods = 2131297244;
        public static final int zanim_source_other = 2131297245;
        public static final int zanim_take_photos = 2131297246;
        public static final int zanim_talk_is_too_short = 2131297247;
        public static final int zanim_tip = 2131297248;
        public static final int zanim_transfer_customer = 2131297249;
        public static final int zanim_transfer_customer_search_hint = 2131297250;
        public static final int zanim_unknown_message_type = 2131297251;
        public static final int zanim_waiting_reply = 2131297252;
        public static final int zanim_weapp_qr_page_url = 2131297253;
        public static final int zanim_weapp_source_from_spotlight_source_goods = 2131297254;
        public static final int zanim_weapp_source_from_spotlight_source_shop = 2131297255;
        public static final int zanim_weapp_source_from_spotlight_source_trade = 2131297256;
        public static final int zanim_weapp_source_from_yz_weapp_source_goods = 2131297257;
        public static final int zanim_weapp_source_from_yz_weapp_source_shop = 2131297258;
        public static final int zanim_weapp_source_from_yz_weapp_source_trade = 2131297259;
        public static final int zanim_wechat_miniprogram = 2131297260;
        public static final int zanim_welcome_reply = 2131297261;
        public static final int zanim_your_device_do_not_have_camera = 2131297262;

        public string() {
        }
    }

    public static final class style {
        public static final int zanim_horizontalLine = 2131493358;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] ZanIM_RoundedImageView = new int[]{16843037, 2130772490, 2130772491, 2130772492, 2130772493, 2130772494, 2130772495, 2130772496, 2130772497, 2130772498, 2130772499, 2130772500, 2130772501};
        public static final int ZanIM_RoundedImageView_android_scaleType = 0;
        public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius = 1;
        public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius_top_left = 2;
        public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius_top_right = 3;
        public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius_bottom_left = 4;
        public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius_bottom_right = 5;
        public static final int ZanIM_RoundedImageView_zanim_riv_border_width = 6;
        public static final int ZanIM_RoundedImageView_zanim_riv_border_color = 7;
        public static final int ZanIM_RoundedImageView_zanim_riv_mutate_background = 8;
        public static final int ZanIM_RoundedImageView_zanim_riv_oval = 9;
        public static final int ZanIM_RoundedImageView_zanim_riv_tile_mode = 10;
        public static final int ZanIM_RoundedImageView_zanim_riv_tile_mode_x = 11;
        public static final int ZanIM_RoundedImageView_zanim_riv_tile_mode_y = 12;
        public static final int[] ZanIM_ScaleView = new int[]{16842927, 2130772502};
        public static final int ZanIM_ScaleView_android_gravity = 0;
        public static final int ZanIM_ScaleView_zanim_mask = 1;
        public static final int[] yzappsdk_attrs = new int[]{2130772523};
        public static final int yzappsdk_attrs_yzappsdk_url = 0;

        public styleable() {
        }
    }

    public static final class xml {
        public static final int zanim_file_paths = 2131165186;

        public xml() {
        }
    }
}

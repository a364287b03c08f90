/*
 * Maps each string resource name to a fixed int identifier, one public static final field per
 * name, with values rising by exactly one from 2131820544 to 2131821270 in the ascending order of
 * the names. The class has no behaviour and no mutable state; other code reads these fields to
 * point at a text by number instead of carrying the text itself. Every initializer is a
 * compile-time constant, so the Java compiler copies each number into every class that reads it,
 * and the numbers here and in already compiled callers must stay in step.
 */
package com.evtebex.main;

/**
 * Final and without instance fields, so nothing can extend it to add names and every access goes
 * through the class name. It declares 727 int constants, counted from the first value 2131820544
 * to the last 2131821270 (a difference of 726, plus one). Every value is distinct because each is
 * one more than the one before, so the fields can serve as case labels in a single switch without
 * a duplicate-label error.
 */
public final class R$string
{
	/**
	 * The base of the table: the k-th field, counting from zero, holds 2131820544 + k. For
	 * example, album_batch_delete is the 27th and holds 2131820571. The highest value, 2131821270,
	 * is 15662377 below Integer.MAX_VALUE (2147483647), so no entry comes near int overflow.
	 * Inserting a new name anywhere shifts every later number by one, which is why callers
	 * compiled against old numbers go out of step.
	 */
	public static final int abc_action_bar_home_description = 2131820544;
	public static final int abc_action_bar_up_description = 2131820545;
	public static final int abc_action_menu_overflow_description = 2131820546;
	public static final int abc_action_mode_done = 2131820547;
	public static final int abc_activity_chooser_view_see_all = 2131820548;
	public static final int abc_activitychooserview_choose_application = 2131820549;
	/**
	 * The pair holds 2131820550 and 2131820551. off comes before on only because the letter f
	 * sorts before n; order in this table follows the spelling of the names, never their meaning,
	 * so no caller can infer a number from a text's role.
	 */
	public static final int abc_capital_off = 2131820550;
	public static final int abc_capital_on = 2131820551;
	/**
	 * The nine shortcut-label entries run from 2131820552 to 2131820560 in one unbroken block, alt
	 * through sym in letter order. The prepend entry right after them gets 2131820561 because p
	 * sorts after m, not because it belongs to the same set.
	 */
	public static final int abc_menu_alt_shortcut_label = 2131820552;
	public static final int abc_menu_ctrl_shortcut_label = 2131820553;
	public static final int abc_menu_delete_shortcut_label = 2131820554;
	public static final int abc_menu_enter_shortcut_label = 2131820555;
	public static final int abc_menu_function_shortcut_label = 2131820556;
	public static final int abc_menu_meta_shortcut_label = 2131820557;
	public static final int abc_menu_shift_shortcut_label = 2131820558;
	public static final int abc_menu_space_shortcut_label = 2131820559;
	public static final int abc_menu_sym_shortcut_label = 2131820560;
	public static final int abc_prepend_shortcut_label = 2131820561;
	public static final int abc_search_hint = 2131820562;
	public static final int abc_searchview_description_clear = 2131820563;
	public static final int abc_searchview_description_query = 2131820564;
	public static final int abc_searchview_description_search = 2131820565;
	public static final int abc_searchview_description_submit = 2131820566;
	public static final int abc_searchview_description_voice = 2131820567;
	public static final int abc_shareactionprovider_share_with = 2131820568;
	public static final int abc_shareactionprovider_share_with_application = 2131820569;
	public static final int abc_toolbar_collapse_description = 2131820570;
	/**
	 * Seven entries from 2131820571 to 2131820577. album_batch_delete_number directly follows
	 * album_batch_delete: when one name is a prefix of another, the shorter name sorts and is
	 * numbered first, a pattern repeated throughout the table.
	 */
	public static final int album_batch_delete = 2131820571;
	public static final int album_batch_delete_number = 2131820572;
	public static final int album_delete_choose_picture_tip = 2131820573;
	public static final int album_delete_confirm = 2131820574;
	public static final int album_edit_mode_tip = 2131820575;
	public static final int album_empty = 2131820576;
	public static final int album_name_all = 2131820577;
	/**
	 * Eight entries from 2131820578 to 2131820585. The three status texts get busy 2131820580,
	 * offline 2131820581, online 2131820582 in letter order, so code that maps a status value to
	 * its text has to choose the field by name; online, for instance, is the last of the three,
	 * not the first.
	 */
	public static final int anchor_banner_position = 2131820578;
	public static final int anchor_daily_ranking = 2131820579;
	public static final int anchor_status_busy = 2131820580;
	public static final int anchor_status_offline = 2131820581;
	public static final int anchor_status_online = 2131820582;
	public static final int anchor_super_star_empty = 2131820583;
	public static final int anchor_the_best = 2131820584;
	public static final int anchor_weekly_ranking = 2131820585;
	/**
	 * Holds 2131820586, which is the base plus 42. The two appbar_ names follow it because the
	 * underscore (code 95) sorts before the letter b (code 98), so app_name comes before
	 * appbar_overscroll_behavior.
	 */
	public static final int app_name = 2131820586;
	public static final int appbar_overscroll_behavior = 2131820587;
	public static final int appbar_scrolling_view_behavior = 2131820588;
	/**
	 * Three dialog texts numbered 2131820589 to 2131820591, in the order desc, sub_title, title.
	 * This is letter order again; a dialog that lays out title, subtitle and description from top
	 * to bottom uses the numbers in the reverse order.
	 */
	public static final int bind_whatsapp_dialog_desc = 2131820589;
	public static final int bind_whatsapp_dialog_sub_title = 2131820590;
	public static final int bind_whatsapp_dialog_title = 2131820591;
	public static final int bottom_sheet_behavior = 2131820592;
	/**
	 * Eight button texts from 2131820593 to 2131820600. Each _default name lands directly after
	 * its shorter base name: button_apply is 2131820593 and button_apply_default is 2131820594;
	 * button_sure is 2131820599 and button_sure_default is 2131820600.
	 */
	public static final int button_apply = 2131820593;
	public static final int button_apply_default = 2131820594;
	public static final int button_back = 2131820595;
	public static final int button_ok = 2131820596;
	public static final int button_original = 2131820597;
	public static final int button_preview = 2131820598;
	public static final int button_sure = 2131820599;
	public static final int button_sure_default = 2131820600;
	/**
	 * Thirteen entries from 2131820601 to 2131820613. The three incoming texts (2131820603 to
	 * 2131820605) sit before missed_call (2131820606), and the three outgoing texts (2131820609 to
	 * 2131820611) come later, so the numbers for the two call directions are not at a fixed
	 * distance from each other.
	 */
	public static final int call_history_empty = 2131820601;
	public static final int call_history_error_code = 2131820602;
	public static final int call_history_incoming = 2131820603;
	public static final int call_history_incoming_cancel = 2131820604;
	public static final int call_history_incoming_reject = 2131820605;
	public static final int call_history_missed_call = 2131820606;
	public static final int call_history_not_answer = 2131820607;
	public static final int call_history_not_connect = 2131820608;
	public static final int call_history_outgoing = 2131820609;
	public static final int call_history_outgoing_cancel = 2131820610;
	public static final int call_history_outgoing_reject = 2131820611;
	public static final int call_history_title = 2131820612;
	public static final int call_history_voice = 2131820613;
	/**
	 * Three entries, 2131820614 to 2131820616. The overflowed variant sits between the plain
	 * description and the pattern only because of its spelling.
	 */
	public static final int character_counter_content_description = 2131820614;
	public static final int character_counter_overflowed_content_description = 2131820615;
	public static final int character_counter_pattern = 2131820616;
	/**
	 * The bare name chat holds 2131820617 and comes before every chat_ entry, which run on to
	 * chat_wait_for_response at 2131820641.
	 */
	public static final int chat = 2131820617;
	public static final int chat_add_friend = 2131820618;
	public static final int chat_end_tip = 2131820619;
	public static final int chat_ended = 2131820620;
	public static final int chat_ended_due_to_poor_network = 2131820621;
	public static final int chat_enter_the_room = 2131820622;
	public static final int chat_filter = 2131820623;
	public static final int chat_friend = 2131820624;
	public static final int chat_friend_request_tip = 2131820625;
	public static final int chat_insufficient_points = 2131820626;
	public static final int chat_local_no_connection = 2131820627;
	public static final int chat_mask = 2131820628;
	public static final int chat_quality_hd_tip = 2131820629;
	public static final int chat_remote_end_chat = 2131820630;
	public static final int chat_remote_no_connection = 2131820631;
	public static final int chat_send_you_a_gift = 2131820632;
	public static final int chat_turn_off_microphone = 2131820633;
	public static final int chat_turn_on_microphone = 2131820634;
	/**
	 * The voice-changer group holds the bare name at 2131820635, then boy 2131820636, ethereal
	 * 2131820637, girl 2131820638 and original 2131820639. A list built in that same letter order
	 * lines up with the numbers, but original is last here. A picker that shows original first
	 * cannot add its position to 2131820636 to find the text.
	 */
	public static final int chat_voice_changer = 2131820635;
	public static final int chat_voice_changer_boy = 2131820636;
	public static final int chat_voice_changer_ethereal = 2131820637;
	public static final int chat_voice_changer_girl = 2131820638;
	public static final int chat_voice_changer_original = 2131820639;
	public static final int chat_wait_for_join = 2131820640;
	public static final int chat_wait_for_response = 2131820641;
	/**
	 * Nineteen check_in entries, from 2131820642 to 2131820660. The bare name check_in is first,
	 * following the same rule that a prefix sorts before its longer forms.
	 */
	public static final int check_in = 2131820642;
	public static final int check_in_close = 2131820643;
	public static final int check_in_common_day = 2131820644;
	/**
	 * At present the seven day entries are contiguous: check_in_common_day_n holds 2131820644 + n.
	 * For example, day_5 is 2131820644 + 5 = 2131820649. This holds only as long as no new name
	 * sorts between check_in_common_day and check_in_common_day_7; adding one would break any
	 * lookup that computes these numbers by adding n.
	 */
	public static final int check_in_common_day_1 = 2131820645;
	public static final int check_in_common_day_2 = 2131820646;
	public static final int check_in_common_day_3 = 2131820647;
	public static final int check_in_common_day_4 = 2131820648;
	public static final int check_in_common_day_5 = 2131820649;
	public static final int check_in_common_day_6 = 2131820650;
	public static final int check_in_common_day_7 = 2131820651;
	public static final int check_in_finished_tip = 2131820652;
	public static final int check_in_get_points = 2131820653;
	public static final int check_in_more_points = 2131820654;
	public static final int check_in_points_ratio = 2131820655;
	/**
	 * The two result texts are 2131820656 and 2131820657. They are placed between
	 * check_in_points_ratio and check_in_title because r sorts between p and t.
	 */
	public static final int check_in_result_1 = 2131820656;
	public static final int check_in_result_2 = 2131820657;
	public static final int check_in_title = 2131820658;
	public static final int check_in_unlock = 2131820659;
	public static final int check_in_unlock_tip = 2131820660;
	public static final int chip_text = 2131820661;
	public static final int clear_text_end_icon_content_description = 2131820662;
	/**
	 * Twenty-three entries sharing one prefix run from 2131820663 to 2131820685. They are mixed
	 * into the same numbering as the app's own names, because the whole table is ordered only by
	 * spelling, with no regard to where a name is used.
	 */
	public static final int com_facebook_device_auth_instructions = 2131820663;
	public static final int com_facebook_image_download_unknown_error = 2131820664;
	public static final int com_facebook_internet_permission_error_message = 2131820665;
	public static final int com_facebook_internet_permission_error_title = 2131820666;
	public static final int com_facebook_like_button_liked = 2131820667;
	public static final int com_facebook_like_button_not_liked = 2131820668;
	public static final int com_facebook_loading = 2131820669;
	public static final int com_facebook_loginview_cancel_action = 2131820670;
	public static final int com_facebook_loginview_log_in_button = 2131820671;
	public static final int com_facebook_loginview_log_in_button_continue = 2131820672;
	public static final int com_facebook_loginview_log_in_button_long = 2131820673;
	public static final int com_facebook_loginview_log_out_action = 2131820674;
	public static final int com_facebook_loginview_log_out_button = 2131820675;
	public static final int com_facebook_loginview_logged_in_as = 2131820676;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131820677;
	public static final int com_facebook_send_button_text = 2131820678;
	public static final int com_facebook_share_button_text = 2131820679;
	public static final int com_facebook_smart_device_instructions = 2131820680;
	public static final int com_facebook_smart_device_instructions_or = 2131820681;
	public static final int com_facebook_smart_login_confirmation_cancel = 2131820682;
	public static final int com_facebook_smart_login_confirmation_continue_as = 2131820683;
	public static final int com_facebook_smart_login_confirmation_title = 2131820684;
	public static final int com_facebook_tooltip_default = 2131820685;
	/**
	 * The common_ block is the second largest after settings_: sixty entries from 2131820686
	 * (common_accept) to 2131820745 (common_waiting).
	 */
	public static final int common_accept = 2131820686;
	public static final int common_buy = 2131820687;
	public static final int common_cancel = 2131820688;
	public static final int common_close = 2131820689;
	public static final int common_confirm = 2131820690;
	public static final int common_continue = 2131820691;
	public static final int common_copy_success = 2131820692;
	public static final int common_data_empty = 2131820693;
	public static final int common_delete = 2131820694;
	public static final int common_detail = 2131820695;
	public static final int common_downloading = 2131820696;
	public static final int common_empty = 2131820697;
	public static final int common_error_code = 2131820698;
	public static final int common_female = 2131820699;
	public static final int common_follow_success = 2131820700;
	public static final int common_get_it = 2131820701;
	/**
	 * Fifteen entries with a longer shared common_ prefix take 2131820702 to 2131820716. They
	 * split the common_ names that start with g: common_get_it at 2131820701 comes before them,
	 * and common_granted at 2131820717 comes after.
	 */
	public static final int common_google_play_services_enable_button = 2131820702;
	public static final int common_google_play_services_enable_text = 2131820703;
	public static final int common_google_play_services_enable_title = 2131820704;
	public static final int common_google_play_services_install_button = 2131820705;
	public static final int common_google_play_services_install_text = 2131820706;
	public static final int common_google_play_services_install_title = 2131820707;
	public static final int common_google_play_services_notification_channel_name = 2131820708;
	public static final int common_google_play_services_notification_ticker = 2131820709;
	public static final int common_google_play_services_unknown_issue = 2131820710;
	public static final int common_google_play_services_unsupported_text = 2131820711;
	public static final int common_google_play_services_update_button = 2131820712;
	public static final int common_google_play_services_update_text = 2131820713;
	public static final int common_google_play_services_update_title = 2131820714;
	public static final int common_google_play_services_updating_text = 2131820715;
	public static final int common_google_play_services_wear_update_text = 2131820716;
	/**
	 * Picks up the common_ series at 2131820717, right after the fifteen-entry run. Letter order
	 * resumes with the characters that follow common_g.
	 */
	public static final int common_granted = 2131820717;
	public static final int common_loading = 2131820718;
	public static final int common_log_in = 2131820719;
	public static final int common_log_in_success = 2131820720;
	public static final int common_login_expired = 2131820721;
	public static final int common_male = 2131820722;
	public static final int common_more = 2131820723;
	public static final int common_network_error = 2131820724;
	public static final int common_next = 2131820725;
	public static final int common_ok = 2131820726;
	public static final int common_open_on_phone = 2131820727;
	public static final int common_permissions_reject_desc = 2131820728;
	public static final int common_phone_number = 2131820729;
	public static final int common_purchase = 2131820730;
	public static final int common_refresh = 2131820731;
	public static final int common_reject = 2131820732;
	public static final int common_select_from_gallery = 2131820733;
	public static final int common_shoot_video = 2131820734;
	public static final int common_signin_button_text = 2131820735;
	public static final int common_signin_button_text_long = 2131820736;
	public static final int common_ssl_verified_fail = 2131820737;
	public static final int common_submit = 2131820738;
	public static final int common_take_photo = 2131820739;
	public static final int common_tips = 2131820740;
	public static final int common_unfollow_success = 2131820741;
	public static final int common_unknown_exception = 2131820742;
	public static final int common_uploading = 2131820743;
	public static final int common_user_canceled = 2131820744;
	public static final int common_waiting = 2131820745;
	/**
	 * The _pdf suffix belongs to the name only. The field is still a plain int in the string
	 * table, 2131820746. The other _pdf names are scattered across the table because they sort by
	 * their first word: exchange_agreement_pdf at 2131820807, payment_policy_pdf at 2131820968,
	 * privacy_policy_pdf at 2131820997 and terms_of_service_pdf at 2131821167.
	 */
	public static final int community_convention_pdf = 2131820746;
	/**
	 * Eleven contacts_ entries from 2131820747 to 2131820757. Each _empty text follows its list
	 * name, for example contacts_fans 2131820750 and contacts_fans_empty 2131820751.
	 */
	public static final int contacts_agree = 2131820747;
	public static final int contacts_block = 2131820748;
	public static final int contacts_delete = 2131820749;
	public static final int contacts_fans = 2131820750;
	public static final int contacts_fans_empty = 2131820751;
	public static final int contacts_follows = 2131820752;
	public static final int contacts_follows_empty = 2131820753;
	public static final int contacts_friend = 2131820754;
	public static final int contacts_friend_request_empty = 2131820755;
	public static final int contacts_friends = 2131820756;
	public static final int contacts_friends_empty = 2131820757;
	/**
	 * Two entries, 2131820758 for the content text and 2131820759 for the title. The content text
	 * comes first only because c sorts before t.
	 */
	public static final int default_filedownloader_notification_content = 2131820758;
	public static final int default_filedownloader_notification_title = 2131820759;
	/**
	 * Holds only the resource number 2131820760, not the identifier text itself. Getting the
	 * actual value takes a resource lookup with this number. The same holds for the other
	 * configuration-style names further down, such as those at 2131820811, 2131820825, 2131820826,
	 * 2131820830 to 2131820833 and 2131821043.
	 */
	public static final int default_web_client_id = 2131820760;
	/**
	 * Twenty-two diamonds entries from 2131820761 to 2131820782. The bare name diamonds comes
	 * first, ahead of all its underscore forms.
	 */
	public static final int diamonds = 2131820761;
	public static final int diamonds_agree_with_payment_policy_tip = 2131820762;
	public static final int diamonds_billing_not_supported_tip = 2131820763;
	public static final int diamonds_buy = 2131820764;
	public static final int diamonds_email_tip = 2131820765;
	public static final int diamonds_fill_in_pan = 2131820766;
	public static final int diamonds_free = 2131820767;
	public static final int diamonds_insufficient = 2131820768;
	public static final int diamonds_insufficient_tip = 2131820769;
	public static final int diamonds_link_pan = 2131820770;
	public static final int diamonds_not_find_app_to_send_email = 2131820771;
	public static final int diamonds_pan_empty_tip = 2131820772;
	public static final int diamonds_pay = 2131820773;
	public static final int diamonds_payment_policy = 2131820774;
	public static final int diamonds_protocol = 2131820775;
	public static final int diamonds_rank = 2131820776;
	/**
	 * diamonds_rank_tip is 2131820777 and diamonds_rank_tip_2 is 2131820778. The numbered variant
	 * directly follows the unnumbered one, as with the other _2 names in the table.
	 */
	public static final int diamonds_rank_tip = 2131820777;
	public static final int diamonds_rank_tip_2 = 2131820778;
	public static final int diamonds_recharge = 2131820779;
	public static final int diamonds_recharge_content = 2131820780;
	public static final int diamonds_record = 2131820781;
	public static final int diamonds_top = 2131820782;
	/**
	 * Thirteen edit_profile entries from 2131820783 to 2131820795, with the bare edit_profile
	 * first.
	 */
	public static final int edit_profile = 2131820783;
	public static final int edit_profile_album = 2131820784;
	public static final int edit_profile_biography = 2131820785;
	public static final int edit_profile_birthday = 2131820786;
	public static final int edit_profile_change_gender_tip = 2131820787;
	public static final int edit_profile_gender = 2131820788;
	public static final int edit_profile_nickname = 2131820789;
	public static final int edit_profile_nickname_length_error = 2131820790;
	public static final int edit_profile_update_nickname_tip = 2131820791;
	public static final int edit_profile_update_nickname_tip2 = 2131820792;
	public static final int edit_profile_upload_video_tip = 2131820793;
	public static final int edit_profile_video = 2131820794;
	public static final int edit_profile_video_limit = 2131820795;
	public static final int empty_text = 2131820796;
	/**
	 * Ten error_ entries from 2131820797 to 2131820806. error_over_count is 2131820800 and
	 * error_over_count_default is 2131820801. The icon description at 2131820798 sits inside this
	 * run only because its name also begins with error_.
	 */
	public static final int error_file_type = 2131820797;
	public static final int error_icon_content_description = 2131820798;
	public static final int error_no_video_activity = 2131820799;
	public static final int error_over_count = 2131820800;
	public static final int error_over_count_default = 2131820801;
	public static final int error_over_original_count = 2131820802;
	public static final int error_over_original_size = 2131820803;
	public static final int error_over_quality = 2131820804;
	public static final int error_type_conflict = 2131820805;
	public static final int error_under_quality = 2131820806;
	public static final int exchange_agreement_pdf = 2131820807;
	public static final int exposed_dropdown_menu_content_description = 2131820808;
	public static final int fab_transformation_scrim_behavior = 2131820809;
	public static final int fab_transformation_sheet_behavior = 2131820810;
	public static final int facebook_app_id = 2131820811;
	/**
	 * Thirteen faq_ entries from 2131820812 to 2131820824. faq_base_url is first because b sorts
	 * before c.
	 */
	public static final int faq_base_url = 2131820812;
	public static final int faq_call_history = 2131820813;
	public static final int faq_check_in = 2131820814;
	public static final int faq_connect_probability_id = 2131820815;
	public static final int faq_diamond = 2131820816;
	public static final int faq_grand_total_id = 2131820817;
	public static final int faq_guardian = 2131820818;
	public static final int faq_local_time_id = 2131820819;
	public static final int faq_message_not_free = 2131820820;
	public static final int faq_message_packet = 2131820821;
	public static final int faq_online_time_id = 2131820822;
	public static final int faq_point = 2131820823;
	public static final int faq_vip_center = 2131820824;
	public static final int firebase_database_url = 2131820825;
	public static final int gcm_defaultSenderId = 2131820826;
	public static final int gcm_fallback_notification_channel_label = 2131820827;
	/**
	 * The two gift_ entries, 2131820828 and 2131820829, sit between the gcm_ names and the google_
	 * names purely because of spelling.
	 */
	public static final int gift_receive_tip = 2131820828;
	public static final int gift_send_num = 2131820829;
	public static final int google_api_key = 2131820830;
	public static final int google_app_id = 2131820831;
	public static final int google_crash_reporting_api_key = 2131820832;
	public static final int google_storage_bucket = 2131820833;
	public static final int hide_bottom_view_on_scroll_behavior = 2131820834;
	public static final int icon_content_description = 2131820835;
	public static final int ijkplayer_dummy = 2131820836;
	/**
	 * Eight incoming_call entries from 2131820837 to 2131820844. reject is 2131820843 and
	 * reject_invitation is 2131820844.
	 */
	public static final int incoming_call_accept = 2131820837;
	public static final int incoming_call_canceled = 2131820838;
	public static final int incoming_call_invite_you_video_chat = 2131820839;
	public static final int incoming_call_invite_you_voice_chat = 2131820840;
	public static final int incoming_call_joining_room = 2131820841;
	public static final int incoming_call_missed = 2131820842;
	public static final int incoming_call_reject = 2131820843;
	public static final int incoming_call_reject_invitation = 2131820844;
	public static final int jump_ad = 2131820845;
	/**
	 * Six login_dialog entries from 2131820846 to 2131820851, in letter order: agree_protocol
	 * first and terms_of_service last.
	 */
	public static final int login_dialog_agree_protocol = 2131820846;
	public static final int login_dialog_facebook = 2131820847;
	public static final int login_dialog_header = 2131820848;
	public static final int login_dialog_other_ways_login = 2131820849;
	public static final int login_dialog_privacy_policy = 2131820850;
	public static final int login_dialog_terms_of_service = 2131820851;
	/**
	 * Nine mall_ entries from 2131820852 to 2131820860.
	 */
	public static final int mall_available_message = 2131820852;
	public static final int mall_buy_check_in_card_tip = 2131820853;
	public static final int mall_buy_message_success = 2131820854;
	public static final int mall_buy_message_tip = 2131820855;
	public static final int mall_check_in = 2131820856;
	public static final int mall_check_in_num_days = 2131820857;
	public static final int mall_daily_check_in = 2131820858;
	public static final int mall_days = 2131820859;
	public static final int mall_message = 2131820860;
	/**
	 * Thirteen me_ entries from 2131820861 (album) to 2131820873 (vip_center).
	 */
	public static final int me_album = 2131820861;
	public static final int me_call_history = 2131820862;
	public static final int me_diamonds = 2131820863;
	public static final int me_help_center = 2131820864;
	public static final int me_home_page = 2131820865;
	public static final int me_mall = 2131820866;
	public static final int me_points = 2131820867;
	public static final int me_ranking = 2131820868;
	public static final int me_settings = 2131820869;
	public static final int me_share = 2131820870;
	public static final int me_title = 2131820871;
	public static final int me_video = 2131820872;
	public static final int me_vip_center = 2131820873;
	/**
	 * Forty-one message_ entries from 2131820874 to 2131820914. Inside them, the twelve
	 * message_gift entries run without a break from 2131820880 to 2131820891.
	 */
	public static final int message_audio = 2131820874;
	public static final int message_block = 2131820875;
	public static final int message_customer_service = 2131820876;
	public static final int message_delete_chat = 2131820877;
	public static final int message_empty = 2131820878;
	public static final int message_empty_2 = 2131820879;
	public static final int message_gift = 2131820880;
	public static final int message_gift_accepted = 2131820881;
	public static final int message_gift_coin_added = 2131820882;
	public static final int message_gift_diamond_back = 2131820883;
	public static final int message_gift_expired = 2131820884;
	public static final int message_gift_expired_tip = 2131820885;
	public static final int message_gift_receive_num = 2131820886;
	public static final int message_gift_refund_tip = 2131820887;
	public static final int message_gift_rejected = 2131820888;
	public static final int message_gift_send_num = 2131820889;
	public static final int message_gift_tap_to_accept = 2131820890;
	public static final int message_gift_wait_accept = 2131820891;
	public static final int message_header_friend_request_title = 2131820892;
	public static final int message_header_notification_title = 2131820893;
	public static final int message_header_official = 2131820894;
	public static final int message_header_stranger_title = 2131820895;
	public static final int message_instant_picture = 2131820896;
	public static final int message_instant_video = 2131820897;
	public static final int message_num = 2131820898;
	public static final int message_offline_tip = 2131820899;
	public static final int message_picture = 2131820900;
	public static final int message_receive_customer_service_message = 2131820901;
	public static final int message_receive_new_message = 2131820902;
	public static final int message_receive_new_message_of_someone = 2131820903;
	public static final int message_receive_notification = 2131820904;
	public static final int message_remote_from_top = 2131820905;
	public static final int message_restore_tip = 2131820906;
	public static final int message_set_all_read = 2131820907;
	public static final int message_set_stranger_all_read = 2131820908;
	public static final int message_sticky_on_top = 2131820909;
	public static final int message_stranger = 2131820910;
	public static final int message_stranger_num = 2131820911;
	public static final int message_title = 2131820912;
	public static final int message_unsupported_tip = 2131820913;
	public static final int message_video = 2131820914;
	/**
	 * Thirty-five mtrl_ entries from 2131820915 to 2131820949, most of them picker texts, numbered
	 * in letter order like everything else.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131820915;
	public static final int mtrl_chip_close_icon_content_description = 2131820916;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131820917;
	public static final int mtrl_picker_a11y_next_month = 2131820918;
	public static final int mtrl_picker_a11y_prev_month = 2131820919;
	public static final int mtrl_picker_announce_current_selection = 2131820920;
	public static final int mtrl_picker_cancel = 2131820921;
	public static final int mtrl_picker_confirm = 2131820922;
	public static final int mtrl_picker_date_header_selected = 2131820923;
	public static final int mtrl_picker_date_header_title = 2131820924;
	public static final int mtrl_picker_date_header_unselected = 2131820925;
	public static final int mtrl_picker_day_of_week_column_header = 2131820926;
	public static final int mtrl_picker_invalid_format = 2131820927;
	public static final int mtrl_picker_invalid_format_example = 2131820928;
	public static final int mtrl_picker_invalid_format_use = 2131820929;
	public static final int mtrl_picker_invalid_range = 2131820930;
	public static final int mtrl_picker_navigate_to_year_description = 2131820931;
	public static final int mtrl_picker_out_of_range = 2131820932;
	public static final int mtrl_picker_range_header_only_end_selected = 2131820933;
	public static final int mtrl_picker_range_header_only_start_selected = 2131820934;
	public static final int mtrl_picker_range_header_selected = 2131820935;
	public static final int mtrl_picker_range_header_title = 2131820936;
	public static final int mtrl_picker_range_header_unselected = 2131820937;
	public static final int mtrl_picker_save = 2131820938;
	public static final int mtrl_picker_text_input_date_hint = 2131820939;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2131820940;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2131820941;
	public static final int mtrl_picker_text_input_day_abbr = 2131820942;
	public static final int mtrl_picker_text_input_month_abbr = 2131820943;
	public static final int mtrl_picker_text_input_year_abbr = 2131820944;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820945;
	public static final int mtrl_picker_toggle_to_day_selection = 2131820946;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2131820947;
	public static final int mtrl_picker_toggle_to_year_selection = 2131820948;
	public static final int mtrl_slider_range_content_description = 2131820949;
	/**
	 * no_net holds 2131820950 and no_url holds 2131820951.
	 */
	public static final int no_net = 2131820950;
	public static final int no_url = 2131820951;
	/**
	 * Eleven outgoing_call entries from 2131820952 to 2131820962. The incoming group at 2131820837
	 * has eight entries, so there is no fixed offset that turns an incoming text into the matching
	 * outgoing one. Each direction has to be looked up by its own field.
	 */
	public static final int outgoing_call_cancel = 2131820952;
	public static final int outgoing_call_cancel_tip = 2131820953;
	public static final int outgoing_call_cancelled = 2131820954;
	public static final int outgoing_call_ended = 2131820955;
	public static final int outgoing_call_invitation_rejected = 2131820956;
	public static final int outgoing_call_joining_room = 2131820957;
	public static final int outgoing_call_not_answered = 2131820958;
	public static final int outgoing_call_not_respond = 2131820959;
	public static final int outgoing_call_state_join_room = 2131820960;
	public static final int outgoing_call_wait_for_accept = 2131820961;
	public static final int outgoing_call_wait_for_response = 2131820962;
	/**
	 * Five entries from 2131820963 to 2131820967. The four path_ names follow
	 * password_toggle_content_description because the letter s in password sorts before t in path.
	 */
	public static final int password_toggle_content_description = 2131820963;
	public static final int path_password_eye = 2131820964;
	public static final int path_password_eye_mask_strike_through = 2131820965;
	public static final int path_password_eye_mask_visible = 2131820966;
	public static final int path_password_strike_through = 2131820967;
	public static final int payment_policy_pdf = 2131820968;
	/**
	 * Fifteen phone_ entries from 2131820969 to 2131820983. phone_get_otp_again is 2131820974 and
	 * its _time form is 2131820975.
	 */
	public static final int phone_area_code = 2131820969;
	public static final int phone_bind_whatsapp = 2131820970;
	public static final int phone_bind_whatsapp_success = 2131820971;
	public static final int phone_enter_number_tip = 2131820972;
	public static final int phone_enter_otp_tip = 2131820973;
	public static final int phone_get_otp_again = 2131820974;
	public static final int phone_get_otp_again_time = 2131820975;
	public static final int phone_number_empty = 2131820976;
	public static final int phone_otp_empty = 2131820977;
	public static final int phone_otp_tip = 2131820978;
	public static final int phone_otp_verify = 2131820979;
	public static final int phone_otp_verifying = 2131820980;
	public static final int phone_send = 2131820981;
	public static final int phone_sending = 2131820982;
	public static final int phone_title = 2131820983;
	public static final int photo_grid_capture = 2131820984;
	/**
	 * Twelve points entries from 2131820985 to 2131820996, with the bare name points first.
	 */
	public static final int points = 2131820985;
	public static final int points_agree_with_exchange_policy_tip = 2131820986;
	public static final int points_exchange = 2131820987;
	public static final int points_exchange_confirm = 2131820988;
	public static final int points_exchange_points = 2131820989;
	public static final int points_exchange_policy = 2131820990;
	public static final int points_exchange_success = 2131820991;
	public static final int points_insufficient = 2131820992;
	public static final int points_insufficient_tip = 2131820993;
	public static final int points_protocol = 2131820994;
	public static final int points_record = 2131820995;
	public static final int points_record_empty = 2131820996;
	public static final int privacy_policy_pdf = 2131820997;
	/**
	 * Forty-five profile_ entries from 2131820998 to 2131821042. profile_all_day at 2131821000 is
	 * an ordinary entry; the round ending of that number has no meaning in this table.
	 */
	public static final int profile_album = 2131820998;
	public static final int profile_album_empty = 2131820999;
	public static final int profile_all_day = 2131821000;
	public static final int profile_answer_rate = 2131821001;
	public static final int profile_bio_empty = 2131821002;
	public static final int profile_block_successfully = 2131821003;
	public static final int profile_block_tip = 2131821004;
	public static final int profile_blocked_tip = 2131821005;
	public static final int profile_busy = 2131821006;
	public static final int profile_buy_guardian_success = 2131821007;
	public static final int profile_country = 2131821008;
	public static final int profile_detail = 2131821009;
	public static final int profile_fans = 2131821010;
	public static final int profile_follows = 2131821011;
	public static final int profile_free_view_album = 2131821012;
	public static final int profile_full_request = 2131821013;
	public static final int profile_gift_receive = 2131821014;
	public static final int profile_gift_send = 2131821015;
	public static final int profile_gifts = 2131821016;
	public static final int profile_grand_total = 2131821017;
	public static final int profile_guardian = 2131821018;
	public static final int profile_guardian_faq = 2131821019;
	public static final int profile_hinow_id = 2131821020;
	public static final int profile_local_time = 2131821021;
	public static final int profile_menu_block = 2131821022;
	public static final int profile_menu_report = 2131821023;
	public static final int profile_message = 2131821024;
	public static final int profile_online_time = 2131821025;
	/**
	 * profile_online_time is 2131821025 and profile_online_time_value is 2131821026. The longer
	 * name follows the shorter one.
	 */
	public static final int profile_online_time_value = 2131821026;
	public static final int profile_personal_information = 2131821027;
	public static final int profile_price_unit = 2131821028;
	public static final int profile_receive_gift_empty = 2131821029;
	public static final int profile_say_hi = 2131821030;
	public static final int profile_send_gift_empty = 2131821031;
	public static final int profile_send_request = 2131821032;
	public static final int profile_send_request_desc = 2131821033;
	public static final int profile_send_request_success = 2131821034;
	public static final int profile_unlock_private_album = 2131821035;
	public static final int profile_unlock_private_album_price = 2131821036;
	public static final int profile_unlock_private_album_tip = 2131821037;
	public static final int profile_user_evaluation = 2131821038;
	public static final int profile_user_impressions = 2131821039;
	public static final int profile_video_call = 2131821040;
	public static final int profile_visitors = 2131821041;
	public static final int profile_voice_call = 2131821042;
	/**
	 * Holds the resource number 2131821043 only. It is placed between profile_voice_call and
	 * random_match_blur_tip because of its spelling.
	 */
	public static final int project_id = 2131821043;
	/**
	 * Twelve random_match entries from 2131821044 to 2131821055.
	 */
	public static final int random_match_blur_tip = 2131821044;
	public static final int random_match_buy_friend_request_tip = 2131821045;
	public static final int random_match_end = 2131821046;
	public static final int random_match_end_tip = 2131821047;
	public static final int random_match_filter = 2131821048;
	public static final int random_match_pornography_tip = 2131821049;
	public static final int random_match_prohibited_tip = 2131821050;
	public static final int random_match_records = 2131821051;
	public static final int random_match_searching = 2131821052;
	public static final int random_match_send_message = 2131821053;
	public static final int random_match_show_face_tip = 2131821054;
	public static final int random_match_start = 2131821055;
	/**
	 * Daily and weekly ranking texts appear in three separate places: anchor_ at 2131820579 and
	 * 2131820585, ranking_ at 2131821057 and 2131821059, and user_ at 2131821247 and 2131821248.
	 * Each has to be picked by its own field.
	 */
	public static final int ranking_charming = 2131821056;
	public static final int ranking_daily = 2131821057;
	public static final int ranking_top_giver = 2131821058;
	public static final int ranking_weekly = 2131821059;
	/**
	 * Nine record_detail entries from 2131821060 to 2131821068.
	 */
	public static final int record_detail_amount = 2131821060;
	public static final int record_detail_balance = 2131821061;
	public static final int record_detail_diamonds = 2131821062;
	public static final int record_detail_order_id = 2131821063;
	public static final int record_detail_points = 2131821064;
	public static final int record_detail_remark = 2131821065;
	public static final int record_detail_time = 2131821066;
	public static final int record_detail_title = 2131821067;
	public static final int record_detail_type = 2131821068;
	/**
	 * Six report entries from 2131821069 to 2131821074, with the bare report first.
	 */
	public static final int report = 2131821069;
	public static final int report_detail = 2131821070;
	public static final int report_item = 2131821071;
	public static final int report_items = 2131821072;
	public static final int report_success_tip = 2131821073;
	public static final int report_tip = 2131821074;
	/**
	 * The three say_hi entries take 2131821075 to 2131821077, just before the ten search_ entries
	 * from 2131821078 to 2131821087.
	 */
	public static final int say_hi_button = 2131821075;
	public static final int say_hi_desc = 2131821076;
	public static final int say_hi_header = 2131821077;
	public static final int search_hint = 2131821078;
	public static final int search_menu_title = 2131821079;
	public static final int search_popular_tags = 2131821080;
	public static final int search_recommend_hosts = 2131821081;
	public static final int search_record_empty = 2131821082;
	public static final int search_record_title = 2131821083;
	public static final int search_result_empty = 2131821084;
	public static final int search_result_title = 2131821085;
	public static final int search_tag = 2131821086;
	public static final int search_title = 2131821087;
	/**
	 * The largest block: seventy-seven settings_ entries from 2131821088 (about_us) to 2131821164
	 * (upload_logs).
	 */
	public static final int settings_about_us = 2131821088;
	public static final int settings_account = 2131821089;
	public static final int settings_account_connect_tip = 2131821090;
	public static final int settings_account_linked = 2131821091;
	public static final int settings_account_not_link = 2131821092;
	public static final int settings_app_desc = 2131821093;
	public static final int settings_auto_backup_data = 2131821094;
	public static final int settings_background_battery_tip = 2131821095;
	public static final int settings_background_desc = 2131821096;
	public static final int settings_background_running = 2131821097;
	/**
	 * end_time is 2131821098 and start_time is 2131821099. Letter order puts end before start, so
	 * no code may assume that the start text has the lower number.
	 */
	public static final int settings_background_running_end_time = 2131821098;
	public static final int settings_background_running_start_time = 2131821099;
	public static final int settings_backup_data = 2131821100;
	public static final int settings_backup_data_success = 2131821101;
	public static final int settings_backup_data_tip = 2131821102;
	public static final int settings_backup_data_tip2 = 2131821103;
	public static final int settings_backup_desc = 2131821104;
	public static final int settings_backup_in_progress = 2131821105;
	public static final int settings_block_list = 2131821106;
	public static final int settings_block_list_empty = 2131821107;
	public static final int settings_change_language_tip = 2131821108;
	public static final int settings_check_update = 2131821109;
	public static final int settings_clear_chat_list = 2131821110;
	public static final int settings_clear_chat_list_tip = 2131821111;
	public static final int settings_clear_picture_cache = 2131821112;
	public static final int settings_clear_picture_cache_tip = 2131821113;
	public static final int settings_community_convention = 2131821114;
	public static final int settings_copyright = 2131821115;
	public static final int settings_data_backing_up = 2131821116;
	public static final int settings_exchange_agreement = 2131821117;
	public static final int settings_feedback = 2131821118;
	public static final int settings_feedback_email_hint = 2131821119;
	public static final int settings_feedback_problem = 2131821120;
	public static final int settings_feedback_problem_hint = 2131821121;
	public static final int settings_feedback_submit_success = 2131821122;
	public static final int settings_feedback_suggestion = 2131821123;
	public static final int settings_feedback_suggestion_hint = 2131821124;
	public static final int settings_feedback_tip = 2131821125;
	public static final int settings_frequency = 2131821126;
	public static final int settings_general = 2131821127;
	public static final int settings_hidden_mode = 2131821128;
	public static final int settings_hidden_mode_desc = 2131821129;
	public static final int settings_hidden_mode_tip = 2131821130;
	public static final int settings_incoming_call_ringtone = 2131821131;
	public static final int settings_incoming_call_vibration = 2131821132;
	public static final int settings_language = 2131821133;
	/**
	 * last_backup_data_time is 2131821134 and last_restore_data_time is 2131821135. Backup and
	 * restore pairs sit next to each other here only because the words after last_ happen to sort
	 * together.
	 */
	public static final int settings_last_backup_data_time = 2131821134;
	public static final int settings_last_restore_data_time = 2131821135;
	public static final int settings_log_uploading = 2131821136;
	public static final int settings_logout = 2131821137;
	public static final int settings_logout_tip = 2131821138;
	public static final int settings_new_version = 2131821139;
	public static final int settings_not_found_new_version = 2131821140;
	public static final int settings_notification = 2131821141;
	public static final int settings_online_notification = 2131821142;
	public static final int settings_online_notification_all_day = 2131821143;
	public static final int settings_online_notification_desc = 2131821144;
	public static final int settings_online_notification_frequency = 2131821145;
	public static final int settings_outgoing_call_ringtone = 2131821146;
	public static final int settings_payment_policy = 2131821147;
	public static final int settings_privacy = 2131821148;
	public static final int settings_privacy_policy = 2131821149;
	public static final int settings_remove_blocked_user = 2131821150;
	public static final int settings_restore_data = 2131821151;
	public static final int settings_restore_data_desc = 2131821152;
	public static final int settings_restore_data_failed = 2131821153;
	public static final int settings_restore_data_success = 2131821154;
	public static final int settings_restore_data_tip = 2131821155;
	public static final int settings_restore_in_progress = 2131821156;
	public static final int settings_successfully_cleared = 2131821157;
	public static final int settings_successfully_uploaded = 2131821158;
	public static final int settings_terms_of_service = 2131821159;
	/**
	 * today_time is 2131821160 and tomorrow_time is 2131821161. The two are next to each other
	 * because today sorts just before tomorrow.
	 */
	public static final int settings_today_time = 2131821160;
	public static final int settings_tomorrow_time = 2131821161;
	public static final int settings_update = 2131821162;
	public static final int settings_update_tip = 2131821163;
	public static final int settings_upload_logs = 2131821164;
	/**
	 * Three unrelated names fill 2131821165 to 2131821167, placed between settings_ and text_chat_
	 * purely by spelling.
	 */
	public static final int share_hinow = 2131821165;
	public static final int status_bar_notification_info_overflow = 2131821166;
	public static final int terms_of_service_pdf = 2131821167;
	/**
	 * Sixty-two text_chat entries from 2131821168 to 2131821229.
	 */
	public static final int text_chat_alias = 2131821168;
	public static final int text_chat_audio = 2131821169;
	public static final int text_chat_audio_record_tip = 2131821170;
	public static final int text_chat_block = 2131821171;
	public static final int text_chat_burn_after_reading = 2131821172;
	public static final int text_chat_buy_message_package_tip = 2131821173;
	public static final int text_chat_call_canceled = 2131821174;
	public static final int text_chat_call_declined = 2131821175;
	public static final int text_chat_call_missed = 2131821176;
	public static final int text_chat_call_not_answer = 2131821177;
	public static final int text_chat_copy = 2131821178;
	public static final int text_chat_delete_friend = 2131821179;
	public static final int text_chat_delete_friend_successfully = 2131821180;
	public static final int text_chat_delete_friend_tip = 2131821181;
	public static final int text_chat_disable_send_picture_tip = 2131821182;
	public static final int text_chat_disable_send_video_tip = 2131821183;
	public static final int text_chat_enable_picture_video_tip = 2131821184;
	public static final int text_chat_enter_message = 2131821185;
	public static final int text_chat_free_chat = 2131821186;
	public static final int text_chat_free_chat_desc = 2131821187;
	public static final int text_chat_free_message_number = 2131821188;
	public static final int text_chat_google_translate = 2131821189;
	/**
	 * The pronoun texts are not contiguous: he 2131821190, her 2131821191, him 2131821193, his
	 * 2131821194 and she 2131821214. hide_translation takes 2131821192 between her and him. A
	 * pronoun has to be chosen by field, never by adding an offset.
	 */
	public static final int text_chat_he = 2131821190;
	public static final int text_chat_her = 2131821191;
	public static final int text_chat_hide_translation = 2131821192;
	public static final int text_chat_him = 2131821193;
	public static final int text_chat_his = 2131821194;
	public static final int text_chat_message_price = 2131821195;
	public static final int text_chat_message_recalled = 2131821196;
	public static final int text_chat_message_too_short = 2131821197;
	public static final int text_chat_mute = 2131821198;
	public static final int text_chat_notification_empty = 2131821199;
	public static final int text_chat_picture = 2131821200;
	public static final int text_chat_play_audio_failed = 2131821201;
	public static final int text_chat_re_translate = 2131821202;
	public static final int text_chat_recall = 2131821203;
	public static final int text_chat_recall_failed_tip = 2131821204;
	public static final int text_chat_recall_message = 2131821205;
	public static final int text_chat_recall_privilege_tip = 2131821206;
	public static final int text_chat_record_time_zero = 2131821207;
	public static final int text_chat_release_to_cancel = 2131821208;
	public static final int text_chat_release_to_send = 2131821209;
	public static final int text_chat_report = 2131821210;
	public static final int text_chat_resend = 2131821211;
	public static final int text_chat_send = 2131821212;
	public static final int text_chat_settings = 2131821213;
	public static final int text_chat_she = 2131821214;
	public static final int text_chat_slide_up_to_cancel = 2131821215;
	public static final int text_chat_translate = 2131821216;
	public static final int text_chat_translating = 2131821217;
	public static final int text_chat_video = 2131821218;
	/**
	 * The five video_call texts (2131821219 to 2131821223) and the five voice_call texts
	 * (2131821224 to 2131821228) share the same suffix order: canceled, declined, duration,
	 * missed, not_answer. So each voice number is currently its video number plus 5; for example,
	 * missed goes from 2131821222 to 2131821227. This holds only while no new name sorts between
	 * the two runs.
	 */
	public static final int text_chat_video_call_canceled = 2131821219;
	public static final int text_chat_video_call_declined = 2131821220;
	public static final int text_chat_video_call_duration = 2131821221;
	public static final int text_chat_video_call_missed = 2131821222;
	public static final int text_chat_video_call_not_answer = 2131821223;
	public static final int text_chat_voice_call_canceled = 2131821224;
	public static final int text_chat_voice_call_declined = 2131821225;
	public static final int text_chat_voice_call_duration = 2131821226;
	public static final int text_chat_voice_call_missed = 2131821227;
	public static final int text_chat_voice_call_not_answer = 2131821228;
	public static final int text_chat_warn = 2131821229;
	/**
	 * Three tips_not_wifi entries, 2131821230 to 2131821232, with cancel before confirm in letter
	 * order.
	 */
	public static final int tips_not_wifi = 2131821230;
	public static final int tips_not_wifi_cancel = 2131821231;
	public static final int tips_not_wifi_confirm = 2131821232;
	/**
	 * The treasure_box pair is 2131821233 (desc) and 2131821234 (title).
	 */
	public static final int treasure_box_desc = 2131821233;
	public static final int treasure_box_title = 2131821234;
	/**
	 * The four tw__ names, 2131821235 to 2131821238, are sorted character by character like the
	 * rest; the double underscore is no special marker.
	 */
	public static final int tw__composer_hint = 2131821235;
	public static final int tw__login_btn_txt = 2131821236;
	public static final int tw__max_tweet_chars = 2131821237;
	public static final int tw__post_tweet = 2131821238;
	/**
	 * Eight ucrop_ entries from 2131821239 to 2131821246.
	 */
	public static final int ucrop_crop = 2131821239;
	public static final int ucrop_error_input_data_is_absent = 2131821240;
	public static final int ucrop_label_edit_photo = 2131821241;
	public static final int ucrop_label_original = 2131821242;
	public static final int ucrop_menu_crop = 2131821243;
	public static final int ucrop_mutate_exception_hint = 2131821244;
	public static final int ucrop_rotate = 2131821245;
	public static final int ucrop_scale = 2131821246;
	/**
	 * The user_ daily and weekly ranking texts, 2131821247 and 2131821248, are separate from the
	 * ranking_ and anchor_ versions.
	 */
	public static final int user_daily_ranking = 2131821247;
	public static final int user_weekly_ranking = 2131821248;
	/**
	 * Twenty-two vip_ entries close the table, from 2131821249 to 2131821270. The last value
	 * equals 2131820544 + 726, which confirms 727 constants with no gaps.
	 */
	public static final int vip_buy = 2131821249;
	public static final int vip_buy_tip = 2131821250;
	public static final int vip_buy_tip_2 = 2131821251;
	public static final int vip_exclusive_vip_flag = 2131821252;
	public static final int vip_exclusive_vip_flag_desc = 2131821253;
	public static final int vip_free_view_albums = 2131821254;
	public static final int vip_free_view_albums_desc = 2131821255;
	public static final int vip_hd_video_chat = 2131821256;
	public static final int vip_hd_video_chat_desc = 2131821257;
	public static final int vip_message_recall = 2131821258;
	public static final int vip_message_recall_desc = 2131821259;
	public static final int vip_private_customer_service = 2131821260;
	public static final int vip_private_customer_service_brief_desc = 2131821261;
	public static final int vip_private_customer_service_desc = 2131821262;
	public static final int vip_privilege = 2131821263;
	/**
	 * vip_renew is 2131821264. It falls between vip_privilege and the vip_unlimited names because
	 * r sorts between p and u.
	 */
	public static final int vip_renew = 2131821264;
	public static final int vip_unlimited_change_nickname = 2131821265;
	public static final int vip_unlimited_change_nickname_brief_desc = 2131821266;
	public static final int vip_unlimited_change_nickname_desc = 2131821267;
	public static final int vip_unlock_photo_video = 2131821268;
	public static final int vip_unlock_photo_video_brief_desc = 2131821269;
	public static final int vip_unlock_photo_video_desc = 2131821270;

	/**
	 * Empty, because there are no instance fields to set. An instance gives access to nothing that
	 * the static fields do not already provide.
	 */
	public R$string()
	{
	}
}

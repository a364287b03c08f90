/*
 * Maps this module's layouts to their binding classes for the Android data binding runtime. A
 * static SparseIntArray turns each R.layout id into a dense local id from 1 to 161. getDataBinder
 * switches on that local id, checks that the root view's tag names the expected layout file, and
 * constructs the matching binding. Ids above 50 are passed on to one of three private helpers. Two
 * nested lookup classes serve the reverse directions: InnerLayoutIdLookup turns a tag string back
 * into an R.layout id for getLayoutId, and InnerBrLookup turns a BR id into a property name for
 * convertBrIdToString. Every table is filled once in a static initializer and is only read
 * afterwards.
 */
package com.evtebex.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.databinding.ActivityBlurPictureViewerBindingImpl;
import com.evtebex.main.databinding.ActivityBuyVipBindingImpl;
import com.evtebex.main.databinding.ActivityContactsBindingImpl;
import com.evtebex.main.databinding.ActivityCustomerServiceBindingImpl;
import com.evtebex.main.databinding.ActivityFragmentContainerBindingImpl;
import com.evtebex.main.databinding.ActivityIncomingCallBindingImpl;
import com.evtebex.main.databinding.ActivityInstantPictureViewerBindingImpl;
import com.evtebex.main.databinding.ActivityInstantVideoPlayerBindingImpl;
import com.evtebex.main.databinding.ActivityMainBindingImpl;
import com.evtebex.main.databinding.ActivityMallBindingImpl;
import com.evtebex.main.databinding.ActivityNormalPictureViewerBindingImpl;
import com.evtebex.main.databinding.ActivityNormalVideoPlayerBindingImpl;
import com.evtebex.main.databinding.ActivityNotificationBindingImpl;
import com.evtebex.main.databinding.ActivityOutgoingCallBindingImpl;
import com.evtebex.main.databinding.ActivityPointsBindingImpl;
import com.evtebex.main.databinding.ActivityRandomMatchBindingImpl;
import com.evtebex.main.databinding.ActivityRankingBindingImpl;
import com.evtebex.main.databinding.ActivityTestBindingImpl;
import com.evtebex.main.databinding.ActivityTextChatBindingImpl;
import com.evtebex.main.databinding.ActivityUserProfileBindingImpl;
import com.evtebex.main.databinding.ActivityVideoChatBindingImpl;
import com.evtebex.main.databinding.ActivityVipDescBindingImpl;
import com.evtebex.main.databinding.ActivityVoiceChatBindingImpl;
import com.evtebex.main.databinding.DialogAnchorEvaluationBindingImpl;
import com.evtebex.main.databinding.DialogAudioRecordStateBindingImpl;
import com.evtebex.main.databinding.DialogBindWhatsappBindingImpl;
import com.evtebex.main.databinding.DialogCheckInBindingImpl;
import com.evtebex.main.databinding.DialogFilterBindingImpl;
import com.evtebex.main.databinding.DialogGiftBindingImpl;
import com.evtebex.main.databinding.DialogLoadingBindingImpl;
import com.evtebex.main.databinding.DialogLoginBindingImpl;
import com.evtebex.main.databinding.DialogMaskBindingImpl;
import com.evtebex.main.databinding.DialogMoreBindingImpl;
import com.evtebex.main.databinding.DialogPaymentChannelBindingImpl;
import com.evtebex.main.databinding.DialogPointRewardBindingImpl;
import com.evtebex.main.databinding.DialogTextChatBindingImpl;
import com.evtebex.main.databinding.DialogUserInfoBindingImpl;
import com.evtebex.main.databinding.DialogVoiceChangerBindingImpl;
import com.evtebex.main.databinding.FragmentAboutUsBindingImpl;
import com.evtebex.main.databinding.FragmentAlbumBindingImpl;
import com.evtebex.main.databinding.FragmentAnchorListBindingImpl;
import com.evtebex.main.databinding.FragmentAnchorPrimaryTabBindingImpl;
import com.evtebex.main.databinding.FragmentAnchorSubTabBindingImpl;
import com.evtebex.main.databinding.FragmentAreaCodeBindingImpl;
import com.evtebex.main.databinding.FragmentBuyCheckInCardBindingImpl;
import com.evtebex.main.databinding.FragmentBuyMessageBindingImpl;
import com.evtebex.main.databinding.FragmentChatSettingsBindingImpl;
import com.evtebex.main.databinding.FragmentConnectAccountBindingImpl;
import com.evtebex.main.databinding.FragmentDiamondBindingImpl;
import com.evtebex.main.databinding.FragmentEditProfileBindingImpl;
import com.evtebex.main.databinding.FragmentEnterPhoneNumberBindingImpl;
import com.evtebex.main.databinding.FragmentFeedbackBindingImpl;
import com.evtebex.main.databinding.FragmentFriendBindingImpl;
import com.evtebex.main.databinding.FragmentGeneralBindingImpl;
import com.evtebex.main.databinding.FragmentMatchRecordBindingImpl;
import com.evtebex.main.databinding.FragmentMeBindingImpl;
import com.evtebex.main.databinding.FragmentMeBindingLdrtlImpl;
import com.evtebex.main.databinding.FragmentMessageBindingImpl;
import com.evtebex.main.databinding.FragmentNotificationBindingImpl;
import com.evtebex.main.databinding.FragmentPrivacyBindingImpl;
import com.evtebex.main.databinding.FragmentProfileAlbumBindingImpl;
import com.evtebex.main.databinding.FragmentProfileDetailBindingImpl;
import com.evtebex.main.databinding.FragmentProfileGiftBindingImpl;
import com.evtebex.main.databinding.FragmentRankingBindingImpl;
import com.evtebex.main.databinding.FragmentRecordDetailBindingImpl;
import com.evtebex.main.databinding.FragmentRefreshBindingImpl;
import com.evtebex.main.databinding.FragmentSayHiBindingImpl;
import com.evtebex.main.databinding.FragmentSearchBindingImpl;
import com.evtebex.main.databinding.FragmentSettingsBindingImpl;
import com.evtebex.main.databinding.FragmentShareBindingImpl;
import com.evtebex.main.databinding.FragmentSubmitReportBindingImpl;
import com.evtebex.main.databinding.FragmentSuperStarBindingImpl;
import com.evtebex.main.databinding.FragmentUserImpressionBindingImpl;
import com.evtebex.main.databinding.FragmentVerifyOtpBindingImpl;
import com.evtebex.main.databinding.FragmentVideoBindingImpl;
import com.evtebex.main.databinding.FragmentVipCenterBindingImpl;
import com.evtebex.main.databinding.FragmentWebViewBindingImpl;
import com.evtebex.main.databinding.ItemAlbumBindingImpl;
import com.evtebex.main.databinding.ItemAnchorListBannerBindingImpl;
import com.evtebex.main.databinding.ItemAnchorListBindingImpl;
import com.evtebex.main.databinding.ItemAreaCodeContentBindingImpl;
import com.evtebex.main.databinding.ItemAreaCodeTitleBindingImpl;
import com.evtebex.main.databinding.ItemBannerBindingImpl;
import com.evtebex.main.databinding.ItemBlockedListBindingImpl;
import com.evtebex.main.databinding.ItemBlurPhotoViewerBindingImpl;
import com.evtebex.main.databinding.ItemBottomMenuBindingImpl;
import com.evtebex.main.databinding.ItemCallHistoryBindingImpl;
import com.evtebex.main.databinding.ItemChatNotificationBindingImpl;
import com.evtebex.main.databinding.ItemChatSpeechBindingImpl;
import com.evtebex.main.databinding.ItemChatTextBindingImpl;
import com.evtebex.main.databinding.ItemCheckInBindingImpl;
import com.evtebex.main.databinding.ItemCheckInSkuBindingImpl;
import com.evtebex.main.databinding.ItemConnectAccountBindingImpl;
import com.evtebex.main.databinding.ItemDiamondRecordBindingImpl;
import com.evtebex.main.databinding.ItemDiamondSkuBindingImpl;
import com.evtebex.main.databinding.ItemFansBindingImpl;
import com.evtebex.main.databinding.ItemFilterBindingImpl;
import com.evtebex.main.databinding.ItemFollowsBindingImpl;
import com.evtebex.main.databinding.ItemFriendContentBindingImpl;
import com.evtebex.main.databinding.ItemFriendRequestBindingImpl;
import com.evtebex.main.databinding.ItemFriendTitleBindingImpl;
import com.evtebex.main.databinding.ItemGiftBindingImpl;
import com.evtebex.main.databinding.ItemInputNumberBindingImpl;
import com.evtebex.main.databinding.ItemMainBottomTabBindingImpl;
import com.evtebex.main.databinding.ItemMaskBindingImpl;
import com.evtebex.main.databinding.ItemMessageBindingImpl;
import com.evtebex.main.databinding.ItemMessageSkuBindingImpl;
import com.evtebex.main.databinding.ItemNormalPhotoViewerBindingImpl;
import com.evtebex.main.databinding.ItemPaymentChannelBindingImpl;
import com.evtebex.main.databinding.ItemPointBannerBindingImpl;
import com.evtebex.main.databinding.ItemPointRecordBindingImpl;
import com.evtebex.main.databinding.ItemPointSkuBindingImpl;
import com.evtebex.main.databinding.ItemPopupMenuBindingImpl;
import com.evtebex.main.databinding.ItemProfileAlbumBindingImpl;
import com.evtebex.main.databinding.ItemProfileGiftBindingImpl;
import com.evtebex.main.databinding.ItemRandomMatchDetailBindingImpl;
import com.evtebex.main.databinding.ItemReceiveAudioBindingImpl;
import com.evtebex.main.databinding.ItemReceiveChatStatusBindingImpl;
import com.evtebex.main.databinding.ItemReceiveCustomerServicePictureBindingImpl;
import com.evtebex.main.databinding.ItemReceiveCustomerServiceTextBindingImpl;
import com.evtebex.main.databinding.ItemReceiveCustomerServiceVideoBindingImpl;
import com.evtebex.main.databinding.ItemReceiveGiftBindingImpl;
import com.evtebex.main.databinding.ItemReceiveGuardianNotificationBindingImpl;
import com.evtebex.main.databinding.ItemReceiveInstantPictureBindingImpl;
import com.evtebex.main.databinding.ItemReceiveInstantVideoBindingImpl;
import com.evtebex.main.databinding.ItemReceiveNormalPictureBindingImpl;
import com.evtebex.main.databinding.ItemReceiveNormalVideoBindingImpl;
import com.evtebex.main.databinding.ItemReceiveNotificationTextBindingImpl;
import com.evtebex.main.databinding.ItemReceiveRecallBindingImpl;
import com.evtebex.main.databinding.ItemReceiveTextBindingImpl;
import com.evtebex.main.databinding.ItemReceiveTextNotificationBindingImpl;
import com.evtebex.main.databinding.ItemReceiveUnsupportedBindingImpl;
import com.evtebex.main.databinding.ItemRecommendAnchorBindingImpl;
import com.evtebex.main.databinding.ItemReportBindingImpl;
import com.evtebex.main.databinding.ItemSayHiBindingImpl;
import com.evtebex.main.databinding.ItemSearchRecordBindingImpl;
import com.evtebex.main.databinding.ItemSearchUserByKeywordBindingImpl;
import com.evtebex.main.databinding.ItemSearchUserByTagBindingImpl;
import com.evtebex.main.databinding.ItemSendAudioBindingImpl;
import com.evtebex.main.databinding.ItemSendChatStatusBindingImpl;
import com.evtebex.main.databinding.ItemSendCustomerServiceTextBindingImpl;
import com.evtebex.main.databinding.ItemSendGiftBindingImpl;
import com.evtebex.main.databinding.ItemSendGuardianNotificationBindingImpl;
import com.evtebex.main.databinding.ItemSendNormalPictureBindingImpl;
import com.evtebex.main.databinding.ItemSendNormalVideoBindingImpl;
import com.evtebex.main.databinding.ItemSendNotificationTextBindingImpl;
import com.evtebex.main.databinding.ItemSendRecallBindingImpl;
import com.evtebex.main.databinding.ItemSendSayHiBindingImpl;
import com.evtebex.main.databinding.ItemSendTextBindingImpl;
import com.evtebex.main.databinding.ItemStrangerMessageBindingImpl;
import com.evtebex.main.databinding.ItemSuperStarListBindingImpl;
import com.evtebex.main.databinding.ItemUserEvaluationBindingImpl;
import com.evtebex.main.databinding.ItemVipDescPicBindingImpl;
import com.evtebex.main.databinding.ItemVipPrivilege1BindingImpl;
import com.evtebex.main.databinding.ItemVipPrivilege2BindingImpl;
import com.evtebex.main.databinding.ItemVipPrivilegeBriefBindingImpl;
import com.evtebex.main.databinding.ItemVipSkuBindingImpl;
import com.evtebex.main.databinding.ItemVoiceChangerBindingImpl;
import com.evtebex.main.databinding.MessageHeaderFriendRequestBindingImpl;
import com.evtebex.main.databinding.MessageHeaderNotificationBindingImpl;
import com.evtebex.main.databinding.MessageHeaderStrangerBindingImpl;
import com.evtebex.main.databinding.ViewVoiceChatUserInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * Each instance answers only for the layouts registered in INTERNAL_LAYOUT_ID_LOOKUP and the BR
 * ids listed in InnerBrLookup. For any other layout id, tag or BR id it returns null or 0 rather
 * than throwing. It keeps no per-instance state, so every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run consecutively from 1 to 161, in alphabetical order of layout name. Zero is never
   * assigned because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
   * "not a layout of this module". A new constant must keep that rule and must never reuse a
   * number already taken.
   */
  private static final int LAYOUT_ACTIVITYBLURPICTUREVIEWER = 1;

  private static final int LAYOUT_ACTIVITYBUYVIP = 2;

  private static final int LAYOUT_ACTIVITYCONTACTS = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICE = 4;

  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINER = 5;

  private static final int LAYOUT_ACTIVITYINCOMINGCALL = 6;

  private static final int LAYOUT_ACTIVITYINSTANTPICTUREVIEWER = 7;

  private static final int LAYOUT_ACTIVITYINSTANTVIDEOPLAYER = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMALL = 10;

  private static final int LAYOUT_ACTIVITYNORMALPICTUREVIEWER = 11;

  private static final int LAYOUT_ACTIVITYNORMALVIDEOPLAYER = 12;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 13;

  private static final int LAYOUT_ACTIVITYOUTGOINGCALL = 14;

  private static final int LAYOUT_ACTIVITYPOINTS = 15;

  private static final int LAYOUT_ACTIVITYRANDOMMATCH = 16;

  private static final int LAYOUT_ACTIVITYRANKING = 17;

  private static final int LAYOUT_ACTIVITYTEST = 18;

  private static final int LAYOUT_ACTIVITYTEXTCHAT = 19;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 20;

  private static final int LAYOUT_ACTIVITYVIDEOCHAT = 21;

  private static final int LAYOUT_ACTIVITYVIPDESC = 22;

  /**
   * Local id 23 is the last activity_ layout. The activity layouts occupy 1 to 23, and dialog_
   * layouts start at the next id.
   */
  private static final int LAYOUT_ACTIVITYVOICECHAT = 23;

  /**
   * The dialog_ layouts take local ids 24 to 38. Like the activity layouts before them, all of
   * these fall below 51 and are therefore bound directly in getDataBinder's own switch.
   */
  private static final int LAYOUT_DIALOGANCHOREVALUATION = 24;

  private static final int LAYOUT_DIALOGAUDIORECORDSTATE = 25;

  private static final int LAYOUT_DIALOGBINDWHATSAPP = 26;

  private static final int LAYOUT_DIALOGCHECKIN = 27;

  private static final int LAYOUT_DIALOGFILTER = 28;

  private static final int LAYOUT_DIALOGGIFT = 29;

  private static final int LAYOUT_DIALOGLOADING = 30;

  private static final int LAYOUT_DIALOGLOGIN = 31;

  private static final int LAYOUT_DIALOGMASK = 32;

  private static final int LAYOUT_DIALOGMORE = 33;

  private static final int LAYOUT_DIALOGPAYMENTCHANNEL = 34;

  private static final int LAYOUT_DIALOGPOINTREWARD = 35;

  private static final int LAYOUT_DIALOGTEXTCHAT = 36;

  private static final int LAYOUT_DIALOGUSERINFO = 37;

  private static final int LAYOUT_DIALOGVOICECHANGER = 38;

  /**
   * The fragment_ layouts take local ids 39 to 76, so they straddle the boundary at 50. Ids 39 to
   * 50 are bound in getDataBinder's switch, and ids 51 to 76 are bound in bindSecondGroup.
   */
  private static final int LAYOUT_FRAGMENTABOUTUS = 39;

  private static final int LAYOUT_FRAGMENTALBUM = 40;

  private static final int LAYOUT_FRAGMENTANCHORLIST = 41;

  private static final int LAYOUT_FRAGMENTANCHORPRIMARYTAB = 42;

  private static final int LAYOUT_FRAGMENTANCHORSUBTAB = 43;

  private static final int LAYOUT_FRAGMENTAREACODE = 44;

  private static final int LAYOUT_FRAGMENTBUYCHECKINCARD = 45;

  private static final int LAYOUT_FRAGMENTBUYMESSAGE = 46;

  private static final int LAYOUT_FRAGMENTCHATSETTINGS = 47;

  private static final int LAYOUT_FRAGMENTCONNECTACCOUNT = 48;

  private static final int LAYOUT_FRAGMENTDIAMOND = 49;

  /**
   * Local id 50 is the highest id bound directly in getDataBinder's switch. Because ids follow
   * alphabetical order, inserting a layout before this one shifts this id and every later id by
   * one. A case then sits in the wrong method unless it is moved to the method that (id - 1) / 50
   * selects.
   */
  private static final int LAYOUT_FRAGMENTEDITPROFILE = 50;

  /**
   * Local id 51 is the first id sent to a helper: (51 - 1) / 50 = 1, which selects
   * bindSecondGroup.
   */
  private static final int LAYOUT_FRAGMENTENTERPHONENUMBER = 51;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 52;

  private static final int LAYOUT_FRAGMENTFRIEND = 53;

  private static final int LAYOUT_FRAGMENTGENERAL = 54;

  private static final int LAYOUT_FRAGMENTMATCHRECORD = 55;

  /**
   * Local id 56 is the only id whose layout has two tag variants, one in the default directory and
   * one in layout-ldrtl. Both variants share this single id and the single R.layout.fragment_me
   * key.
   */
  private static final int LAYOUT_FRAGMENTME = 56;

  private static final int LAYOUT_FRAGMENTMESSAGE = 57;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 58;

  private static final int LAYOUT_FRAGMENTPRIVACY = 59;

  private static final int LAYOUT_FRAGMENTPROFILEALBUM = 60;

  private static final int LAYOUT_FRAGMENTPROFILEDETAIL = 61;

  private static final int LAYOUT_FRAGMENTPROFILEGIFT = 62;

  private static final int LAYOUT_FRAGMENTRANKING = 63;

  private static final int LAYOUT_FRAGMENTRECORDDETAIL = 64;

  private static final int LAYOUT_FRAGMENTREFRESH = 65;

  private static final int LAYOUT_FRAGMENTSAYHI = 66;

  private static final int LAYOUT_FRAGMENTSEARCH = 67;

  private static final int LAYOUT_FRAGMENTSETTINGS = 68;

  private static final int LAYOUT_FRAGMENTSHARE = 69;

  private static final int LAYOUT_FRAGMENTSUBMITREPORT = 70;

  private static final int LAYOUT_FRAGMENTSUPERSTAR = 71;

  private static final int LAYOUT_FRAGMENTUSERIMPRESSION = 72;

  private static final int LAYOUT_FRAGMENTVERIFYOTP = 73;

  private static final int LAYOUT_FRAGMENTVIDEO = 74;

  private static final int LAYOUT_FRAGMENTVIPCENTER = 75;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 76;

  /**
   * The item_ layouts take local ids 77 to 157, which is most of the table. They are spread over
   * bindSecondGroup (77 to 100), bindThirdGroup (101 to 150) and bindFourthGroup (151 to 157).
   */
  private static final int LAYOUT_ITEMALBUM = 77;

  private static final int LAYOUT_ITEMANCHORLIST = 78;

  private static final int LAYOUT_ITEMANCHORLISTBANNER = 79;

  private static final int LAYOUT_ITEMAREACODECONTENT = 80;

  private static final int LAYOUT_ITEMAREACODETITLE = 81;

  private static final int LAYOUT_ITEMBANNER = 82;

  private static final int LAYOUT_ITEMBLOCKEDLIST = 83;

  private static final int LAYOUT_ITEMBLURPHOTOVIEWER = 84;

  private static final int LAYOUT_ITEMBOTTOMMENU = 85;

  private static final int LAYOUT_ITEMCALLHISTORY = 86;

  private static final int LAYOUT_ITEMCHATNOTIFICATION = 87;

  private static final int LAYOUT_ITEMCHATSPEECH = 88;

  private static final int LAYOUT_ITEMCHATTEXT = 89;

  private static final int LAYOUT_ITEMCHECKIN = 90;

  private static final int LAYOUT_ITEMCHECKINSKU = 91;

  private static final int LAYOUT_ITEMCONNECTACCOUNT = 92;

  private static final int LAYOUT_ITEMDIAMONDRECORD = 93;

  private static final int LAYOUT_ITEMDIAMONDSKU = 94;

  private static final int LAYOUT_ITEMFANS = 95;

  private static final int LAYOUT_ITEMFILTER = 96;

  private static final int LAYOUT_ITEMFOLLOWS = 97;

  private static final int LAYOUT_ITEMFRIENDCONTENT = 98;

  private static final int LAYOUT_ITEMFRIENDREQUEST = 99;

  /**
   * Local id 100 is the last id in bindSecondGroup: (100 - 1) / 50 = 99 / 50 = 1 in integer
   * division.
   */
  private static final int LAYOUT_ITEMFRIENDTITLE = 100;

  /**
   * Local id 101 opens the third block: (101 - 1) / 50 = 2, which selects bindThirdGroup.
   */
  private static final int LAYOUT_ITEMGIFT = 101;

  private static final int LAYOUT_ITEMINPUTNUMBER = 102;

  private static final int LAYOUT_ITEMMAINBOTTOMTAB = 103;

  private static final int LAYOUT_ITEMMASK = 104;

  private static final int LAYOUT_ITEMMESSAGE = 105;

  private static final int LAYOUT_ITEMMESSAGESKU = 106;

  private static final int LAYOUT_ITEMNORMALPHOTOVIEWER = 107;

  private static final int LAYOUT_ITEMPAYMENTCHANNEL = 108;

  private static final int LAYOUT_ITEMPOINTBANNER = 109;

  private static final int LAYOUT_ITEMPOINTRECORD = 110;

  private static final int LAYOUT_ITEMPOINTSKU = 111;

  private static final int LAYOUT_ITEMPOPUPMENU = 112;

  private static final int LAYOUT_ITEMPROFILEALBUM = 113;

  private static final int LAYOUT_ITEMPROFILEGIFT = 114;

  private static final int LAYOUT_ITEMRANDOMMATCHDETAIL = 115;

  /**
   * The message-row layouts come in receive and send families. Receive rows take 116 to 131, and
   * send rows take 138 to 148. Each row type is its own layout with its own local id and binding
   * class.
   */
  private static final int LAYOUT_ITEMRECEIVEAUDIO = 116;

  private static final int LAYOUT_ITEMRECEIVECHATSTATUS = 117;

  private static final int LAYOUT_ITEMRECEIVECUSTOMERSERVICEPICTURE = 118;

  private static final int LAYOUT_ITEMRECEIVECUSTOMERSERVICETEXT = 119;

  private static final int LAYOUT_ITEMRECEIVECUSTOMERSERVICEVIDEO = 120;

  private static final int LAYOUT_ITEMRECEIVEGIFT = 121;

  private static final int LAYOUT_ITEMRECEIVEGUARDIANNOTIFICATION = 122;

  private static final int LAYOUT_ITEMRECEIVEINSTANTPICTURE = 123;

  private static final int LAYOUT_ITEMRECEIVEINSTANTVIDEO = 124;

  private static final int LAYOUT_ITEMRECEIVENORMALPICTURE = 125;

  private static final int LAYOUT_ITEMRECEIVENORMALVIDEO = 126;

  /**
   * item_receive_notification_text (127) and item_receive_text_notification (130) are different
   * layouts, despite using the same words in a different order. Each has its own id, its own
   * expected tag and its own binding class, so a tag for one never satisfies the other's case.
   */
  private static final int LAYOUT_ITEMRECEIVENOTIFICATIONTEXT = 127;

  private static final int LAYOUT_ITEMRECEIVERECALL = 128;

  private static final int LAYOUT_ITEMRECEIVETEXT = 129;

  private static final int LAYOUT_ITEMRECEIVETEXTNOTIFICATION = 130;

  private static final int LAYOUT_ITEMRECEIVEUNSUPPORTED = 131;

  private static final int LAYOUT_ITEMRECOMMENDANCHOR = 132;

  private static final int LAYOUT_ITEMREPORT = 133;

  private static final int LAYOUT_ITEMSAYHI = 134;

  private static final int LAYOUT_ITEMSEARCHRECORD = 135;

  private static final int LAYOUT_ITEMSEARCHUSERBYKEYWORD = 136;

  private static final int LAYOUT_ITEMSEARCHUSERBYTAG = 137;

  private static final int LAYOUT_ITEMSENDAUDIO = 138;

  private static final int LAYOUT_ITEMSENDCHATSTATUS = 139;

  private static final int LAYOUT_ITEMSENDCUSTOMERSERVICETEXT = 140;

  private static final int LAYOUT_ITEMSENDGIFT = 141;

  private static final int LAYOUT_ITEMSENDGUARDIANNOTIFICATION = 142;

  private static final int LAYOUT_ITEMSENDNORMALPICTURE = 143;

  private static final int LAYOUT_ITEMSENDNORMALVIDEO = 144;

  private static final int LAYOUT_ITEMSENDNOTIFICATIONTEXT = 145;

  private static final int LAYOUT_ITEMSENDRECALL = 146;

  private static final int LAYOUT_ITEMSENDSAYHI = 147;

  private static final int LAYOUT_ITEMSENDTEXT = 148;

  private static final int LAYOUT_ITEMSTRANGERMESSAGE = 149;

  /**
   * Local id 150 is the last id in bindThirdGroup: (150 - 1) / 50 = 149 / 50 = 2.
   */
  private static final int LAYOUT_ITEMSUPERSTARLIST = 150;

  /**
   * Local id 151 opens the fourth block: (151 - 1) / 50 = 3, which selects bindFourthGroup.
   */
  private static final int LAYOUT_ITEMUSEREVALUATION = 151;

  private static final int LAYOUT_ITEMVIPDESCPIC = 152;

  /**
   * The digit in this name comes from the layout name item_vip_privilege_1, as the matching
   * R.layout entry shows. It is not a count or an index.
   */
  private static final int LAYOUT_ITEMVIPPRIVILEGE1 = 153;

  private static final int LAYOUT_ITEMVIPPRIVILEGE2 = 154;

  private static final int LAYOUT_ITEMVIPPRIVILEGEBRIEF = 155;

  private static final int LAYOUT_ITEMVIPSKU = 156;

  private static final int LAYOUT_ITEMVOICECHANGER = 157;

  /**
   * The message_header_ layouts take local ids 158 to 160. They come after every item_ layout only
   * because of the alphabetical order of their names.
   */
  private static final int LAYOUT_MESSAGEHEADERFRIENDREQUEST = 158;

  private static final int LAYOUT_MESSAGEHEADERNOTIFICATION = 159;

  private static final int LAYOUT_MESSAGEHEADERSTRANGER = 160;

  /**
   * Local id 161 is the highest in use and equals the number of layouts registered below. It still
   * routes correctly, since (161 - 1) / 50 = 3 selects bindFourthGroup. An id of 201 or more would
   * yield group 4, which getDataBinder does not check, so that id would always come back as null.
   */
  private static final int LAYOUT_VIEWVOICECHATUSERINFO = 161;

  /**
   * This table is keyed by R.layout resource id and holds the local id as its value. The capacity
   * of 161 equals the number of put calls in the static block, one per layout. A layout id from
   * another module is absent, so it reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(161);

  static {
    // This block runs once when the class is initialised, before any method can read the table.
    // Each R.layout id is put only once, so no entry overwrites another. fragment_me needs just
    // one entry even though it has two tag variants, because both variants share the same resource
    // id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blur_picture_viewer, LAYOUT_ACTIVITYBLURPICTUREVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_vip, LAYOUT_ACTIVITYBUYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts, LAYOUT_ACTIVITYCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service, LAYOUT_ACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_container, LAYOUT_ACTIVITYFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_incoming_call, LAYOUT_ACTIVITYINCOMINGCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instant_picture_viewer, LAYOUT_ACTIVITYINSTANTPICTUREVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instant_video_player, LAYOUT_ACTIVITYINSTANTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall, LAYOUT_ACTIVITYMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal_picture_viewer, LAYOUT_ACTIVITYNORMALPICTUREVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal_video_player, LAYOUT_ACTIVITYNORMALVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_outgoing_call, LAYOUT_ACTIVITYOUTGOINGCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_points, LAYOUT_ACTIVITYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_random_match, LAYOUT_ACTIVITYRANDOMMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_chat, LAYOUT_ACTIVITYTEXTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_chat, LAYOUT_ACTIVITYVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_desc, LAYOUT_ACTIVITYVIPDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_chat, LAYOUT_ACTIVITYVOICECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_anchor_evaluation, LAYOUT_DIALOGANCHOREVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audio_record_state, LAYOUT_DIALOGAUDIORECORDSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bind_whatsapp, LAYOUT_DIALOGBINDWHATSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_in, LAYOUT_DIALOGCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter, LAYOUT_DIALOGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift, LAYOUT_DIALOGGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mask, LAYOUT_DIALOGMASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more, LAYOUT_DIALOGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_channel, LAYOUT_DIALOGPAYMENTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_point_reward, LAYOUT_DIALOGPOINTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_chat, LAYOUT_DIALOGTEXTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_info, LAYOUT_DIALOGUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_changer, LAYOUT_DIALOGVOICECHANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor_list, LAYOUT_FRAGMENTANCHORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor_primary_tab, LAYOUT_FRAGMENTANCHORPRIMARYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor_sub_tab, LAYOUT_FRAGMENTANCHORSUBTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_area_code, LAYOUT_FRAGMENTAREACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_check_in_card, LAYOUT_FRAGMENTBUYCHECKINCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_message, LAYOUT_FRAGMENTBUYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_settings, LAYOUT_FRAGMENTCHATSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_account, LAYOUT_FRAGMENTCONNECTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diamond, LAYOUT_FRAGMENTDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_phone_number, LAYOUT_FRAGMENTENTERPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend, LAYOUT_FRAGMENTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general, LAYOUT_FRAGMENTGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_record, LAYOUT_FRAGMENTMATCHRECORD);
    // This single entry covers both fragment_me variants. The split into two binding classes
    // happens later, on the tag, inside bindSecondGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_album, LAYOUT_FRAGMENTPROFILEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_detail, LAYOUT_FRAGMENTPROFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_gift, LAYOUT_FRAGMENTPROFILEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_detail, LAYOUT_FRAGMENTRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refresh, LAYOUT_FRAGMENTREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_say_hi, LAYOUT_FRAGMENTSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_submit_report, LAYOUT_FRAGMENTSUBMITREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_star, LAYOUT_FRAGMENTSUPERSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_impression, LAYOUT_FRAGMENTUSERIMPRESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_otp, LAYOUT_FRAGMENTVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_center, LAYOUT_FRAGMENTVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anchor_list, LAYOUT_ITEMANCHORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anchor_list_banner, LAYOUT_ITEMANCHORLISTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_area_code_content, LAYOUT_ITEMAREACODECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_area_code_title, LAYOUT_ITEMAREACODETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_list, LAYOUT_ITEMBLOCKEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blur_photo_viewer, LAYOUT_ITEMBLURPHOTOVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_menu, LAYOUT_ITEMBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_history, LAYOUT_ITEMCALLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_notification, LAYOUT_ITEMCHATNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_speech, LAYOUT_ITEMCHATSPEECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_text, LAYOUT_ITEMCHATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_in, LAYOUT_ITEMCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_in_sku, LAYOUT_ITEMCHECKINSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_connect_account, LAYOUT_ITEMCONNECTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diamond_record, LAYOUT_ITEMDIAMONDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diamond_sku, LAYOUT_ITEMDIAMONDSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fans, LAYOUT_ITEMFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follows, LAYOUT_ITEMFOLLOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_content, LAYOUT_ITEMFRIENDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_request, LAYOUT_ITEMFRIENDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_title, LAYOUT_ITEMFRIENDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_number, LAYOUT_ITEMINPUTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_bottom_tab, LAYOUT_ITEMMAINBOTTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mask, LAYOUT_ITEMMASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_sku, LAYOUT_ITEMMESSAGESKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_normal_photo_viewer, LAYOUT_ITEMNORMALPHOTOVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_channel, LAYOUT_ITEMPAYMENTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_banner, LAYOUT_ITEMPOINTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_record, LAYOUT_ITEMPOINTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_sku, LAYOUT_ITEMPOINTSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_menu, LAYOUT_ITEMPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_album, LAYOUT_ITEMPROFILEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_gift, LAYOUT_ITEMPROFILEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_random_match_detail, LAYOUT_ITEMRANDOMMATCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_audio, LAYOUT_ITEMRECEIVEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_chat_status, LAYOUT_ITEMRECEIVECHATSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_customer_service_picture, LAYOUT_ITEMRECEIVECUSTOMERSERVICEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_customer_service_text, LAYOUT_ITEMRECEIVECUSTOMERSERVICETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_customer_service_video, LAYOUT_ITEMRECEIVECUSTOMERSERVICEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_gift, LAYOUT_ITEMRECEIVEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_guardian_notification, LAYOUT_ITEMRECEIVEGUARDIANNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_instant_picture, LAYOUT_ITEMRECEIVEINSTANTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_instant_video, LAYOUT_ITEMRECEIVEINSTANTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_normal_picture, LAYOUT_ITEMRECEIVENORMALPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_normal_video, LAYOUT_ITEMRECEIVENORMALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_notification_text, LAYOUT_ITEMRECEIVENOTIFICATIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_recall, LAYOUT_ITEMRECEIVERECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_text, LAYOUT_ITEMRECEIVETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_text_notification, LAYOUT_ITEMRECEIVETEXTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_unsupported, LAYOUT_ITEMRECEIVEUNSUPPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_anchor, LAYOUT_ITEMRECOMMENDANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report, LAYOUT_ITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi, LAYOUT_ITEMSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_record, LAYOUT_ITEMSEARCHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_user_by_keyword, LAYOUT_ITEMSEARCHUSERBYKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_user_by_tag, LAYOUT_ITEMSEARCHUSERBYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_audio, LAYOUT_ITEMSENDAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_chat_status, LAYOUT_ITEMSENDCHATSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_customer_service_text, LAYOUT_ITEMSENDCUSTOMERSERVICETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_gift, LAYOUT_ITEMSENDGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_guardian_notification, LAYOUT_ITEMSENDGUARDIANNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_normal_picture, LAYOUT_ITEMSENDNORMALPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_normal_video, LAYOUT_ITEMSENDNORMALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_notification_text, LAYOUT_ITEMSENDNOTIFICATIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_recall, LAYOUT_ITEMSENDRECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_say_hi, LAYOUT_ITEMSENDSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_text, LAYOUT_ITEMSENDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stranger_message, LAYOUT_ITEMSTRANGERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_star_list, LAYOUT_ITEMSUPERSTARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_evaluation, LAYOUT_ITEMUSEREVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_desc_pic, LAYOUT_ITEMVIPDESCPIC);
    // The key is R.layout.item_vip_privilege_1, while the constant's name drops the underscore
    // before the digit. This table is what keeps the two paired, not any rule about names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_privilege_1, LAYOUT_ITEMVIPPRIVILEGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_privilege_2, LAYOUT_ITEMVIPPRIVILEGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_privilege_brief, LAYOUT_ITEMVIPPRIVILEGEBRIEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_sku, LAYOUT_ITEMVIPSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_changer, LAYOUT_ITEMVOICECHANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_header_friend_request, LAYOUT_MESSAGEHEADERFRIENDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_header_notification, LAYOUT_MESSAGEHEADERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_header_stranger, LAYOUT_MESSAGEHEADERSTRANGER);
    // This is the last of the 161 puts, and its value 161 is the largest local id. If a layout is
    // added here without adding a case in the method its group routes to, getDataBinder returns
    // null for it instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_voice_chat_user_info, LAYOUT_VIEWVOICECHATUSERINFO);
  }

  /**
   * Lists the other mappers that the data binding runtime also consults. These are the library's
   * base adapters and the com.evtebex.base module. Layouts and BR ids from those modules are resolved
   * there, not here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list with new mapper instances, so callers may keep or modify the
    // returned list without affecting later calls. The capacity of 2 matches the two add calls
    // that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evtebex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a layout inflated with a single root view. An unknown layoutId returns
   * null without touching the view. For a known id, the root must carry a non-null tag, or the
   * call throws RuntimeException. The tag must then equal the expected string, or the call throws
   * IllegalArgumentException. Worked case: R.layout.item_send_text resolves to local id 148, (148
   * - 1) / 50 = 2, so bindThirdGroup compares the tag with "layout/item_send_text_0" and returns a
   * new ItemSendTextBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId was never put. Layouts from other modules, and any
    // other int, therefore skip the whole block and reach the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is strictly greater than zero because 0 is the "missing" answer and no real local
    // id is 0 or negative.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so every case and every helper compares against
      // the same value. It stays typed as Object. A non-String tag therefore just fails the equals
      // test and leads to IllegalArgumentException, never to a ClassCastException.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error, not as a miss. It throws
      // RuntimeException, unlike the unknown-layout path, which quietly returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers local ids 1 to 50: the activity and dialog layouts and the first twelve
      // fragment layouts. Every case either returns or throws, so control only falls out of the
      // switch for ids that have no case here, which in practice means ids above 50.
      switch(localizedLayoutId) {
        // Every case follows one pattern. It runs an exact, case-sensitive equals against
        // "layout/<name>_0". On a match it builds a new binding from component and view. On any
        // other value it throws IllegalArgumentException naming the layout and echoing the
        // received tag.
        case  LAYOUT_ACTIVITYBLURPICTUREVIEWER: {
          if ("layout/activity_blur_picture_viewer_0".equals(tag)) {
            // A new binding object is created on every successful call. Nothing is cached, so
            // binding the same view twice yields two distinct instances.
            return new ActivityBlurPictureViewerBindingImpl(component, view);
          }
          // The message appends the tag by string concatenation, so a non-String tag appears as
          // its toString() result. Looking at that received value is the quickest way to see which
          // layout file or directory the view actually came from.
          throw new IllegalArgumentException("The tag for activity_blur_picture_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYVIP: {
          if ("layout/activity_buy_vip_0".equals(tag)) {
            return new ActivityBuyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTS: {
          if ("layout/activity_contacts_0".equals(tag)) {
            return new ActivityContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSERVICE: {
          if ("layout/activity_customer_service_0".equals(tag)) {
            return new ActivityCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTCONTAINER: {
          if ("layout/activity_fragment_container_0".equals(tag)) {
            return new ActivityFragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMINGCALL: {
          if ("layout/activity_incoming_call_0".equals(tag)) {
            return new ActivityIncomingCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_incoming_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTANTPICTUREVIEWER: {
          if ("layout/activity_instant_picture_viewer_0".equals(tag)) {
            return new ActivityInstantPictureViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instant_picture_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTANTVIDEOPLAYER: {
          if ("layout/activity_instant_video_player_0".equals(tag)) {
            return new ActivityInstantVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instant_video_player is invalid. Received: " + tag);
        }
        // As with every other case here, activity_main accepts only its default-directory tag. A
        // variant of this layout kept in a qualified resource directory would carry a different
        // tag prefix and would be rejected here.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALL: {
          if ("layout/activity_mall_0".equals(tag)) {
            return new ActivityMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNORMALPICTUREVIEWER: {
          if ("layout/activity_normal_picture_viewer_0".equals(tag)) {
            return new ActivityNormalPictureViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_normal_picture_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNORMALVIDEOPLAYER: {
          if ("layout/activity_normal_video_player_0".equals(tag)) {
            return new ActivityNormalVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_normal_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTGOINGCALL: {
          if ("layout/activity_outgoing_call_0".equals(tag)) {
            return new ActivityOutgoingCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_outgoing_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOINTS: {
          if ("layout/activity_points_0".equals(tag)) {
            return new ActivityPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANDOMMATCH: {
          if ("layout/activity_random_match_0".equals(tag)) {
            return new ActivityRandomMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_random_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKING: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTCHAT: {
          if ("layout/activity_text_chat_0".equals(tag)) {
            return new ActivityTextChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCHAT: {
          if ("layout/activity_video_chat_0".equals(tag)) {
            return new ActivityVideoChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPDESC: {
          if ("layout/activity_vip_desc_0".equals(tag)) {
            return new ActivityVipDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICECHAT: {
          if ("layout/activity_voice_chat_0".equals(tag)) {
            return new ActivityVoiceChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_chat is invalid. Received: " + tag);
        }
        // Local id 24 is the first dialog layout, and it is still inside this switch because 24 is
        // at most 50.
        case  LAYOUT_DIALOGANCHOREVALUATION: {
          if ("layout/dialog_anchor_evaluation_0".equals(tag)) {
            return new DialogAnchorEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_anchor_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUDIORECORDSTATE: {
          if ("layout/dialog_audio_record_state_0".equals(tag)) {
            return new DialogAudioRecordStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_record_state is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBINDWHATSAPP: {
          if ("layout/dialog_bind_whatsapp_0".equals(tag)) {
            return new DialogBindWhatsappBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bind_whatsapp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKIN: {
          if ("layout/dialog_check_in_0".equals(tag)) {
            return new DialogCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILTER: {
          if ("layout/dialog_filter_0".equals(tag)) {
            return new DialogFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFT: {
          if ("layout/dialog_gift_0".equals(tag)) {
            return new DialogGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMASK: {
          if ("layout/dialog_mask_0".equals(tag)) {
            return new DialogMaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mask is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORE: {
          if ("layout/dialog_more_0".equals(tag)) {
            return new DialogMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTCHANNEL: {
          if ("layout/dialog_payment_channel_0".equals(tag)) {
            return new DialogPaymentChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOINTREWARD: {
          if ("layout/dialog_point_reward_0".equals(tag)) {
            return new DialogPointRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_point_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXTCHAT: {
          if ("layout/dialog_text_chat_0".equals(tag)) {
            return new DialogTextChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERINFO: {
          if ("layout/dialog_user_info_0".equals(tag)) {
            return new DialogUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOICECHANGER: {
          if ("layout/dialog_voice_changer_0".equals(tag)) {
            return new DialogVoiceChangerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_changer is invalid. Received: " + tag);
        }
        // Local id 39 is the first fragment layout. Fragment ids 39 to 50 are handled here, and
        // the rest continue in bindSecondGroup.
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANCHORLIST: {
          if ("layout/fragment_anchor_list_0".equals(tag)) {
            return new FragmentAnchorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anchor_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANCHORPRIMARYTAB: {
          if ("layout/fragment_anchor_primary_tab_0".equals(tag)) {
            return new FragmentAnchorPrimaryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anchor_primary_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANCHORSUBTAB: {
          if ("layout/fragment_anchor_sub_tab_0".equals(tag)) {
            return new FragmentAnchorSubTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anchor_sub_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAREACODE: {
          if ("layout/fragment_area_code_0".equals(tag)) {
            return new FragmentAreaCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_area_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYCHECKINCARD: {
          if ("layout/fragment_buy_check_in_card_0".equals(tag)) {
            return new FragmentBuyCheckInCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_check_in_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYMESSAGE: {
          if ("layout/fragment_buy_message_0".equals(tag)) {
            return new FragmentBuyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATSETTINGS: {
          if ("layout/fragment_chat_settings_0".equals(tag)) {
            return new FragmentChatSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTACCOUNT: {
          if ("layout/fragment_connect_account_0".equals(tag)) {
            return new FragmentConnectAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAMOND: {
          if ("layout/fragment_diamond_0".equals(tag)) {
            return new FragmentDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diamond is invalid. Received: " + tag);
        }
        // This is the last case of this switch, at local id 50. The next id, 51 for
        // fragment_enter_phone_number, has its case in bindSecondGroup.
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
      }
      // Layouts past the first fifty are handled in groups of fifty
      int group = (localizedLayoutId - 1) / 50;
      // Some worked values: id 51 gives 50 / 50 = 1, id 100 gives 99 / 50 = 1, id 101 gives 100 /
      // 50 = 2, id 151 gives 150 / 50 = 3, and id 161 gives 160 / 50 = 3. Together the three
      // checks route every id from 51 to 161 to exactly one helper.
      if (group == 1) {
        return bindSecondGroup(component, view, localizedLayoutId, tag);
      }
      // Group 2 is local ids 101 to 150, which are the item layouts from item_gift through
      // item_super_star_list.
      if (group == 2) {
        return bindThirdGroup(component, view, localizedLayoutId, tag);
      }
      // Group 3 is local ids 151 to 161. No check exists for a higher group, which is enough only
      // while 161 remains the largest local id.
      if (group == 3) {
        return bindFourthGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layout ids. It is also reached for a known id whose case is missing from
    // the method its group routes to. Both cases return null rather than throwing.
    return null;
  }

  /**
   * This is the View[] form of the mapper API. A null or empty array returns null at once, and
   * otherwise only views[0] is inspected. This class builds no binding on this path: every call
   * that does not throw returns null. The one error is a known layout whose first view has no tag,
   * which throws RuntimeException, just as the single-view form does.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check protects the views[0] access below from an ArrayIndexOutOfBoundsException
    // when the array is empty.
    if(views == null || views.length == 0) {
      return null;
    }
    // This consults the same table as the single-view form, so the two forms agree on which
    // layouts count as known.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag check runs only for layouts of this module. An unknown layoutId skips it and returns
    // null even when views[0] has no tag.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on any later views in the array never affect the
      // outcome.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view is tagged.
    return null;
  }

  /**
   * This is the reverse of the tag check in getDataBinder: it turns a root-view tag string into an
   * R.layout id, or 0 when there is none. Both fragment_me tags map to R.layout.fragment_me, so
   * the result is the same whichever directory the file came from. Example: "layout/item_fans_0"
   * returns R.layout.item_fans, while "layout/item_fans" without the suffix, or a tag from another
   * module, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 directly, without touching the map.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is initialised on first use here, so its 162 puts run only once
    // something asks for a layout id by tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a BR id of this module. Ids 0 to 62 are present. Anything else,
   * such as 63 or a negative value, returns null from SparseArray.get rather than throwing.
   * Example: 19 returns "sku", and 0 returns "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This first access triggers InnerBrLookup's static block. Later calls only read the filled
    // SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the bindings for local ids 151 to 161. It is reached from getDataBinder only when (id -
   * 1) / 50 equals 3, and only after the tag has been checked for null there. Each case returns a
   * new binding or throws IllegalArgumentException. An id with no case here falls out of the
   * switch and returns null.
   */
  private ViewDataBinding bindFourthGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 151 is the first case of this group: (151 - 1) / 50 = 3.
      case  LAYOUT_ITEMUSEREVALUATION: {
        if ("layout/item_user_evaluation_0".equals(tag)) {
          return new ItemUserEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_evaluation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPDESCPIC: {
        if ("layout/item_vip_desc_pic_0".equals(tag)) {
          return new ItemVipDescPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_desc_pic is invalid. Received: " + tag);
      }
      // The layout name itself ends in a digit, so the expected tag is the name followed by the
      // "_0" suffix that every tag in this class carries: "layout/item_vip_privilege_1_0".
      // Dropping either underscore makes the equals test fail and leads to the throw below.
      case  LAYOUT_ITEMVIPPRIVILEGE1: {
        if ("layout/item_vip_privilege_1_0".equals(tag)) {
          return new ItemVipPrivilege1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_privilege_1 is invalid. Received: " + tag);
      }
      // The same naming rule applies here as for item_vip_privilege_1: the layout's own "_2" is
      // followed by the usual "_0".
      case  LAYOUT_ITEMVIPPRIVILEGE2: {
        if ("layout/item_vip_privilege_2_0".equals(tag)) {
          return new ItemVipPrivilege2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_privilege_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPRIVILEGEBRIEF: {
        if ("layout/item_vip_privilege_brief_0".equals(tag)) {
          return new ItemVipPrivilegeBriefBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_privilege_brief is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPSKU: {
        if ("layout/item_vip_sku_0".equals(tag)) {
          return new ItemVipSkuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_sku is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOICECHANGER: {
        if ("layout/item_voice_changer_0".equals(tag)) {
          return new ItemVoiceChangerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_changer is invalid. Received: " + tag);
      }
      // The message header layouts start at local id 158 and stay in this helper because 157 / 50
      // = 3 in integer division.
      case  LAYOUT_MESSAGEHEADERFRIENDREQUEST: {
        if ("layout/message_header_friend_request_0".equals(tag)) {
          return new MessageHeaderFriendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_header_friend_request is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEHEADERNOTIFICATION: {
        if ("layout/message_header_notification_0".equals(tag)) {
          return new MessageHeaderNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_header_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEHEADERSTRANGER: {
        if ("layout/message_header_stranger_0".equals(tag)) {
          return new MessageHeaderStrangerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_header_stranger is invalid. Received: " + tag);
      }
      // Local id 161 is the highest id and the last case. A layout sorting after
      // view_voice_chat_user_info would take 162 and, by (162 - 1) / 50 = 3, would belong in this
      // switch too.
      case  LAYOUT_VIEWVOICECHATUSERINFO: {
        if ("layout/view_voice_chat_user_info_0".equals(tag)) {
          return new ViewVoiceChatUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_voice_chat_user_info is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 151 to 161 that has no case here. With all eleven ids in that
    // range present, getDataBinder never ends up here for a registered layout.
    return null;
  }

  /**
   * Builds the bindings for local ids 101 to 150, chosen by getDataBinder when (id - 1) / 50
   * equals 2. The tag has already been checked for null by the caller. Each case returns a new
   * binding or throws IllegalArgumentException with the received tag. An id without a case falls
   * through to return null.
   */
  private ViewDataBinding bindThirdGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101 is the first case of this group: (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMGIFT: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINPUTNUMBER: {
        if ("layout/item_input_number_0".equals(tag)) {
          return new ItemInputNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINBOTTOMTAB: {
        if ("layout/item_main_bottom_tab_0".equals(tag)) {
          return new ItemMainBottomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_bottom_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMASK: {
        if ("layout/item_mask_0".equals(tag)) {
          return new ItemMaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mask is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESKU: {
        if ("layout/item_message_sku_0".equals(tag)) {
          return new ItemMessageSkuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_sku is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNORMALPHOTOVIEWER: {
        if ("layout/item_normal_photo_viewer_0".equals(tag)) {
          return new ItemNormalPhotoViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_normal_photo_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTCHANNEL: {
        if ("layout/item_payment_channel_0".equals(tag)) {
          return new ItemPaymentChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTBANNER: {
        if ("layout/item_point_banner_0".equals(tag)) {
          return new ItemPointBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTRECORD: {
        if ("layout/item_point_record_0".equals(tag)) {
          return new ItemPointRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTSKU: {
        if ("layout/item_point_sku_0".equals(tag)) {
          return new ItemPointSkuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_sku is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPUPMENU: {
        if ("layout/item_popup_menu_0".equals(tag)) {
          return new ItemPopupMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEALBUM: {
        if ("layout/item_profile_album_0".equals(tag)) {
          return new ItemProfileAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEGIFT: {
        if ("layout/item_profile_gift_0".equals(tag)) {
          return new ItemProfileGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANDOMMATCHDETAIL: {
        if ("layout/item_random_match_detail_0".equals(tag)) {
          return new ItemRandomMatchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_random_match_detail is invalid. Received: " + tag);
      }
      // The receive-side message rows begin here. Each row type has its own tag and binding class,
      // and a tag from one never satisfies another's case.
      case  LAYOUT_ITEMRECEIVEAUDIO: {
        if ("layout/item_receive_audio_0".equals(tag)) {
          return new ItemReceiveAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVECHATSTATUS: {
        if ("layout/item_receive_chat_status_0".equals(tag)) {
          return new ItemReceiveChatStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_chat_status is invalid. Received: " + tag);
      }
      // The three customer-service receive rows (picture, text, video) are separate layouts with
      // consecutive ids 118 to 120. Each one checks only its own tag.
      case  LAYOUT_ITEMRECEIVECUSTOMERSERVICEPICTURE: {
        if ("layout/item_receive_customer_service_picture_0".equals(tag)) {
          return new ItemReceiveCustomerServicePictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_customer_service_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVECUSTOMERSERVICETEXT: {
        if ("layout/item_receive_customer_service_text_0".equals(tag)) {
          return new ItemReceiveCustomerServiceTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_customer_service_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVECUSTOMERSERVICEVIDEO: {
        if ("layout/item_receive_customer_service_video_0".equals(tag)) {
          return new ItemReceiveCustomerServiceVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_customer_service_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVEGIFT: {
        if ("layout/item_receive_gift_0".equals(tag)) {
          return new ItemReceiveGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVEGUARDIANNOTIFICATION: {
        if ("layout/item_receive_guardian_notification_0".equals(tag)) {
          return new ItemReceiveGuardianNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_guardian_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVEINSTANTPICTURE: {
        if ("layout/item_receive_instant_picture_0".equals(tag)) {
          return new ItemReceiveInstantPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_instant_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVEINSTANTVIDEO: {
        if ("layout/item_receive_instant_video_0".equals(tag)) {
          return new ItemReceiveInstantVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_instant_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVENORMALPICTURE: {
        if ("layout/item_receive_normal_picture_0".equals(tag)) {
          return new ItemReceiveNormalPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_normal_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVENORMALVIDEO: {
        if ("layout/item_receive_normal_video_0".equals(tag)) {
          return new ItemReceiveNormalVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_normal_video is invalid. Received: " + tag);
      }
      // Not to be confused with item_receive_text_notification, further down at local id 130: the
      // names share their words in a different order and map to different binding classes.
      case  LAYOUT_ITEMRECEIVENOTIFICATIONTEXT: {
        if ("layout/item_receive_notification_text_0".equals(tag)) {
          return new ItemReceiveNotificationTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_notification_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVERECALL: {
        if ("layout/item_receive_recall_0".equals(tag)) {
          return new ItemReceiveRecallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_recall is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVETEXT: {
        if ("layout/item_receive_text_0".equals(tag)) {
          return new ItemReceiveTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_text is invalid. Received: " + tag);
      }
      // This is the word-swapped counterpart of item_receive_notification_text at local id 127.
      // Its tag check is independent of that case.
      case  LAYOUT_ITEMRECEIVETEXTNOTIFICATION: {
        if ("layout/item_receive_text_notification_0".equals(tag)) {
          return new ItemReceiveTextNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_text_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVEUNSUPPORTED: {
        if ("layout/item_receive_unsupported_0".equals(tag)) {
          return new ItemReceiveUnsupportedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_unsupported is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMENDANCHOR: {
        if ("layout/item_recommend_anchor_0".equals(tag)) {
          return new ItemRecommendAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORT: {
        if ("layout/item_report_0".equals(tag)) {
          return new ItemReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHI: {
        if ("layout/item_say_hi_0".equals(tag)) {
          return new ItemSayHiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRECORD: {
        if ("layout/item_search_record_0".equals(tag)) {
          return new ItemSearchRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHUSERBYKEYWORD: {
        if ("layout/item_search_user_by_keyword_0".equals(tag)) {
          return new ItemSearchUserByKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_user_by_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHUSERBYTAG: {
        if ("layout/item_search_user_by_tag_0".equals(tag)) {
          return new ItemSearchUserByTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_user_by_tag is invalid. Received: " + tag);
      }
      // The send-side message rows begin at local id 138. They mirror part of the receive family,
      // but not every receive row has a send counterpart in this table.
      case  LAYOUT_ITEMSENDAUDIO: {
        if ("layout/item_send_audio_0".equals(tag)) {
          return new ItemSendAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDCHATSTATUS: {
        if ("layout/item_send_chat_status_0".equals(tag)) {
          return new ItemSendChatStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_chat_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDCUSTOMERSERVICETEXT: {
        if ("layout/item_send_customer_service_text_0".equals(tag)) {
          return new ItemSendCustomerServiceTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_customer_service_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDGIFT: {
        if ("layout/item_send_gift_0".equals(tag)) {
          return new ItemSendGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDGUARDIANNOTIFICATION: {
        if ("layout/item_send_guardian_notification_0".equals(tag)) {
          return new ItemSendGuardianNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_guardian_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDNORMALPICTURE: {
        if ("layout/item_send_normal_picture_0".equals(tag)) {
          return new ItemSendNormalPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_normal_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDNORMALVIDEO: {
        if ("layout/item_send_normal_video_0".equals(tag)) {
          return new ItemSendNormalVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_normal_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDNOTIFICATIONTEXT: {
        if ("layout/item_send_notification_text_0".equals(tag)) {
          return new ItemSendNotificationTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_notification_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDRECALL: {
        if ("layout/item_send_recall_0".equals(tag)) {
          return new ItemSendRecallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_recall is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDSAYHI: {
        if ("layout/item_send_say_hi_0".equals(tag)) {
          return new ItemSendSayHiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDTEXT: {
        if ("layout/item_send_text_0".equals(tag)) {
          return new ItemSendTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTRANGERMESSAGE: {
        if ("layout/item_stranger_message_0".equals(tag)) {
          return new ItemStrangerMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stranger_message is invalid. Received: " + tag);
      }
      // Local id 150 is the last case of this group: (150 - 1) / 50 = 2. The next id, 151, belongs
      // to bindFourthGroup.
      case  LAYOUT_ITEMSUPERSTARLIST: {
        if ("layout/item_super_star_list_0".equals(tag)) {
          return new ItemSuperStarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_super_star_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 101 to 150 that has no case here. With all fifty ids present, no
    // registered layout arrives at this line.
    return null;
  }

  /**
   * Builds the bindings for local ids 51 to 100, chosen by getDataBinder when (id - 1) / 50 equals
   * 1. This covers the later fragment layouts and the first item layouts. It contains the only
   * case that accepts two different tags and returns two different binding classes. An id without
   * a case returns null.
   */
  private ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51 is the first case of this group: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTENTERPHONENUMBER: {
        if ("layout/fragment_enter_phone_number_0".equals(tag)) {
          return new FragmentEnterPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIEND: {
        if ("layout/fragment_friend_0".equals(tag)) {
          return new FragmentFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENERAL: {
        if ("layout/fragment_general_0".equals(tag)) {
          return new FragmentGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_general is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCHRECORD: {
        if ("layout/fragment_match_record_0".equals(tag)) {
          return new FragmentMatchRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_record is invalid. Received: " + tag);
      }
      // This is the only case that accepts two tags. The default directory yields
      // FragmentMeBindingImpl, and the "layout-ldrtl" directory, Android's right-to-left
      // layout-direction qualifier, yields FragmentMeBindingLdrtlImpl. Both share
      // R.layout.fragment_me and local id 56, so only the tag tells them apart. The two strings
      // cannot both match, so the order of the checks does not change the result.
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        // Any further qualified variant of fragment_me needs its own branch here and an entry in
        // InnerLayoutIdLookup. Without them, its tag reaches the throw below.
        if ("layout-ldrtl/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingLdrtlImpl(component, view);
        }
        // The message names fragment_me once for both variants. Read the received tag to see which
        // directory the view actually came from.
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACY: {
        if ("layout/fragment_privacy_0".equals(tag)) {
          return new FragmentPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEALBUM: {
        if ("layout/fragment_profile_album_0".equals(tag)) {
          return new FragmentProfileAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_album is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEDETAIL: {
        if ("layout/fragment_profile_detail_0".equals(tag)) {
          return new FragmentProfileDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEGIFT: {
        if ("layout/fragment_profile_gift_0".equals(tag)) {
          return new FragmentProfileGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKING: {
        if ("layout/fragment_ranking_0".equals(tag)) {
          return new FragmentRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDDETAIL: {
        if ("layout/fragment_record_detail_0".equals(tag)) {
          return new FragmentRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFRESH: {
        if ("layout/fragment_refresh_0".equals(tag)) {
          return new FragmentRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refresh is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAYHI: {
        if ("layout/fragment_say_hi_0".equals(tag)) {
          return new FragmentSayHiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARE: {
        if ("layout/fragment_share_0".equals(tag)) {
          return new FragmentShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBMITREPORT: {
        if ("layout/fragment_submit_report_0".equals(tag)) {
          return new FragmentSubmitReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_submit_report is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERSTAR: {
        if ("layout/fragment_super_star_0".equals(tag)) {
          return new FragmentSuperStarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_star is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERIMPRESSION: {
        if ("layout/fragment_user_impression_0".equals(tag)) {
          return new FragmentUserImpressionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_impression is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYOTP: {
        if ("layout/fragment_verify_otp_0".equals(tag)) {
          return new FragmentVerifyOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEO: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new FragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPCENTER: {
        if ("layout/fragment_vip_center_0".equals(tag)) {
          return new FragmentVipCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new FragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      // Local id 77 is the first item layout, still in this group because (77 - 1) / 50 = 1.
      case  LAYOUT_ITEMALBUM: {
        if ("layout/item_album_0".equals(tag)) {
          return new ItemAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMANCHORLIST: {
        if ("layout/item_anchor_list_0".equals(tag)) {
          return new ItemAnchorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_anchor_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMANCHORLISTBANNER: {
        if ("layout/item_anchor_list_banner_0".equals(tag)) {
          return new ItemAnchorListBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_anchor_list_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAREACODECONTENT: {
        if ("layout/item_area_code_content_0".equals(tag)) {
          return new ItemAreaCodeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_area_code_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAREACODETITLE: {
        if ("layout/item_area_code_title_0".equals(tag)) {
          return new ItemAreaCodeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_area_code_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANNER: {
        if ("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLOCKEDLIST: {
        if ("layout/item_blocked_list_0".equals(tag)) {
          return new ItemBlockedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blocked_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLURPHOTOVIEWER: {
        if ("layout/item_blur_photo_viewer_0".equals(tag)) {
          return new ItemBlurPhotoViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blur_photo_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMMENU: {
        if ("layout/item_bottom_menu_0".equals(tag)) {
          return new ItemBottomMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALLHISTORY: {
        if ("layout/item_call_history_0".equals(tag)) {
          return new ItemCallHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATNOTIFICATION: {
        if ("layout/item_chat_notification_0".equals(tag)) {
          return new ItemChatNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATSPEECH: {
        if ("layout/item_chat_speech_0".equals(tag)) {
          return new ItemChatSpeechBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_speech is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATTEXT: {
        if ("layout/item_chat_text_0".equals(tag)) {
          return new ItemChatTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKIN: {
        if ("layout/item_check_in_0".equals(tag)) {
          return new ItemCheckInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKINSKU: {
        if ("layout/item_check_in_sku_0".equals(tag)) {
          return new ItemCheckInSkuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check_in_sku is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONNECTACCOUNT: {
        if ("layout/item_connect_account_0".equals(tag)) {
          return new ItemConnectAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_connect_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIAMONDRECORD: {
        if ("layout/item_diamond_record_0".equals(tag)) {
          return new ItemDiamondRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diamond_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIAMONDSKU: {
        if ("layout/item_diamond_sku_0".equals(tag)) {
          return new ItemDiamondSkuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diamond_sku is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFANS: {
        if ("layout/item_fans_0".equals(tag)) {
          return new ItemFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTER: {
        if ("layout/item_filter_0".equals(tag)) {
          return new ItemFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWS: {
        if ("layout/item_follows_0".equals(tag)) {
          return new ItemFollowsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follows is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIENDCONTENT: {
        if ("layout/item_friend_content_0".equals(tag)) {
          return new ItemFriendContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIENDREQUEST: {
        if ("layout/item_friend_request_0".equals(tag)) {
          return new ItemFriendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_request is invalid. Received: " + tag);
      }
      // Local id 100 is the last case of this group. The next id, 101 for item_gift, is in
      // bindThirdGroup.
      case  LAYOUT_ITEMFRIENDTITLE: {
        if ("layout/item_friend_title_0".equals(tag)) {
          return new ItemFriendTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_title is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 51 to 100 that has no case here. With every id in that range
    // present, getDataBinder does not reach this line for a registered layout.
    return null;
  }

  /**
   * Holds the BR id to property-name pairs in a nested class. Under Java's class-initialisation
   * rules, this table is built the first time convertBrIdToString touches sKeys, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 64 covers the 63 entries put below, ids 0 through 62.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(64);

    static {
      // Id 0 is "_all", the data binding library's id for a change to every property at once. The
      // remaining ids run from 1 to 62 without gaps, so any int in 0..62 finds a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "item");
      sKeys.put(3, "adapter");
      sKeys.put(4, "activity");
      sKeys.put(5, "index");
      sKeys.put(6, "redDotText");
      sKeys.put(7, "giftAccepted");
      sKeys.put(8, "onlineStatus");
      sKeys.put(9, "channel");
      sKeys.put(10, "sendFriendRequest");
      sKeys.put(11, "unreadCount");
      sKeys.put(12, "type");
      sKeys.put(13, "notification");
      sKeys.put(14, "receiveUserRead");
      sKeys.put(15, "record");
      sKeys.put(16, "friend");
      sKeys.put(17, "context");
      // The BR property named "tag" is just an id-to-name entry. It has no link to the view tags
      // that getDataBinder and getLayoutId work with.
      sKeys.put(18, "tag");
      sKeys.put(19, "sku");
      sKeys.put(20, "ran");
      sKeys.put(21, "selected");
      sKeys.put(22, "cache");
      sKeys.put(23, "friendCount");
      sKeys.put(24, "newVip");
      sKeys.put(25, "lastMessage");
      sKeys.put(26, "newVipExpiryTime");
      sKeys.put(27, "contactsViewModel");
      sKeys.put(28, "showTranslation");
      sKeys.put(29, "receiptState");
      sKeys.put(30, "editMode");
      sKeys.put(31, "following");
      sKeys.put(32, "followedCount");
      sKeys.put(33, "detail");
      sKeys.put(34, "status");
      sKeys.put(35, "sendUserAvatar");
      sKeys.put(36, "request");
      sKeys.put(37, "roomNumber");
      sKeys.put(38, "checkInInfo");
      sKeys.put(39, "friendAlias");
      sKeys.put(40, "blockToTarget");
      sKeys.put(41, "icon");
      sKeys.put(42, "remark");
      sKeys.put(43, "followingCount");
      sKeys.put(44, "point");
      sKeys.put(45, "sayHi");
      sKeys.put(46, "content");
      sKeys.put(47, "result");
      sKeys.put(48, "unconvertiblePoint");
      sKeys.put(49, "newVipLifetime");
      sKeys.put(50, "parseContent");
      sKeys.put(51, "sendUserRead");
      sKeys.put(52, "stickyOnTop");
      sKeys.put(53, "avatar");
      sKeys.put(54, "biography");
      sKeys.put(55, "videoStatus");
      sKeys.put(56, "diamond");
      sKeys.put(57, "translation");
      sKeys.put(58, "stranger");
      sKeys.put(59, "sendStatus");
      sKeys.put(60, "user");
      sKeys.put(61, "account");
      // The last entry is 62, so 63 and above return null from convertBrIdToString.
      sKeys.put(62, "username");
    }
  }

  /**
   * Serves only getLayoutId. Under Java's class-initialisation rules, this map is built on that
   * method's first call rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 162 entries: one default tag for each of the 161 layouts, plus the extra
     * layout-ldrtl tag for fragment_me.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(162);

    static {
      // The keys are exactly the strings that getDataBinder compares against. A tag added or
      // renamed in one place needs the same change in the other, or getLayoutId and getDataBinder
      // will disagree about that layout.
      sKeys.put("layout/activity_blur_picture_viewer_0", R.layout.activity_blur_picture_viewer);
      sKeys.put("layout/activity_buy_vip_0", R.layout.activity_buy_vip);
      sKeys.put("layout/activity_contacts_0", R.layout.activity_contacts);
      sKeys.put("layout/activity_customer_service_0", R.layout.activity_customer_service);
      sKeys.put("layout/activity_fragment_container_0", R.layout.activity_fragment_container);
      sKeys.put("layout/activity_incoming_call_0", R.layout.activity_incoming_call);
      sKeys.put("layout/activity_instant_picture_viewer_0", R.layout.activity_instant_picture_viewer);
      sKeys.put("layout/activity_instant_video_player_0", R.layout.activity_instant_video_player);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mall_0", R.layout.activity_mall);
      sKeys.put("layout/activity_normal_picture_viewer_0", R.layout.activity_normal_picture_viewer);
      sKeys.put("layout/activity_normal_video_player_0", R.layout.activity_normal_video_player);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_outgoing_call_0", R.layout.activity_outgoing_call);
      sKeys.put("layout/activity_points_0", R.layout.activity_points);
      sKeys.put("layout/activity_random_match_0", R.layout.activity_random_match);
      sKeys.put("layout/activity_ranking_0", R.layout.activity_ranking);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_text_chat_0", R.layout.activity_text_chat);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/activity_video_chat_0", R.layout.activity_video_chat);
      sKeys.put("layout/activity_vip_desc_0", R.layout.activity_vip_desc);
      sKeys.put("layout/activity_voice_chat_0", R.layout.activity_voice_chat);
      sKeys.put("layout/dialog_anchor_evaluation_0", R.layout.dialog_anchor_evaluation);
      sKeys.put("layout/dialog_audio_record_state_0", R.layout.dialog_audio_record_state);
      sKeys.put("layout/dialog_bind_whatsapp_0", R.layout.dialog_bind_whatsapp);
      sKeys.put("layout/dialog_check_in_0", R.layout.dialog_check_in);
      sKeys.put("layout/dialog_filter_0", R.layout.dialog_filter);
      sKeys.put("layout/dialog_gift_0", R.layout.dialog_gift);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_mask_0", R.layout.dialog_mask);
      sKeys.put("layout/dialog_more_0", R.layout.dialog_more);
      sKeys.put("layout/dialog_payment_channel_0", R.layout.dialog_payment_channel);
      sKeys.put("layout/dialog_point_reward_0", R.layout.dialog_point_reward);
      sKeys.put("layout/dialog_text_chat_0", R.layout.dialog_text_chat);
      sKeys.put("layout/dialog_user_info_0", R.layout.dialog_user_info);
      sKeys.put("layout/dialog_voice_changer_0", R.layout.dialog_voice_changer);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_anchor_list_0", R.layout.fragment_anchor_list);
      sKeys.put("layout/fragment_anchor_primary_tab_0", R.layout.fragment_anchor_primary_tab);
      sKeys.put("layout/fragment_anchor_sub_tab_0", R.layout.fragment_anchor_sub_tab);
      sKeys.put("layout/fragment_area_code_0", R.layout.fragment_area_code);
      sKeys.put("layout/fragment_buy_check_in_card_0", R.layout.fragment_buy_check_in_card);
      sKeys.put("layout/fragment_buy_message_0", R.layout.fragment_buy_message);
      sKeys.put("layout/fragment_chat_settings_0", R.layout.fragment_chat_settings);
      sKeys.put("layout/fragment_connect_account_0", R.layout.fragment_connect_account);
      sKeys.put("layout/fragment_diamond_0", R.layout.fragment_diamond);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_enter_phone_number_0", R.layout.fragment_enter_phone_number);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_friend_0", R.layout.fragment_friend);
      sKeys.put("layout/fragment_general_0", R.layout.fragment_general);
      sKeys.put("layout/fragment_match_record_0", R.layout.fragment_match_record);
      // Both this key and the layout-ldrtl key on the next line map to R.layout.fragment_me. That
      // is the only case in this map where two keys share a value.
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      // The ldrtl tag resolves to the same resource id as the default tag. getLayoutId therefore
      // cannot tell the two variants apart; only getDataBinder's tag check does.
      sKeys.put("layout-ldrtl/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_privacy_0", R.layout.fragment_privacy);
      sKeys.put("layout/fragment_profile_album_0", R.layout.fragment_profile_album);
      sKeys.put("layout/fragment_profile_detail_0", R.layout.fragment_profile_detail);
      sKeys.put("layout/fragment_profile_gift_0", R.layout.fragment_profile_gift);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_record_detail_0", R.layout.fragment_record_detail);
      sKeys.put("layout/fragment_refresh_0", R.layout.fragment_refresh);
      sKeys.put("layout/fragment_say_hi_0", R.layout.fragment_say_hi);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
      sKeys.put("layout/fragment_submit_report_0", R.layout.fragment_submit_report);
      sKeys.put("layout/fragment_super_star_0", R.layout.fragment_super_star);
      sKeys.put("layout/fragment_user_impression_0", R.layout.fragment_user_impression);
      sKeys.put("layout/fragment_verify_otp_0", R.layout.fragment_verify_otp);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/fragment_vip_center_0", R.layout.fragment_vip_center);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_anchor_list_0", R.layout.item_anchor_list);
      sKeys.put("layout/item_anchor_list_banner_0", R.layout.item_anchor_list_banner);
      sKeys.put("layout/item_area_code_content_0", R.layout.item_area_code_content);
      sKeys.put("layout/item_area_code_title_0", R.layout.item_area_code_title);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_blocked_list_0", R.layout.item_blocked_list);
      sKeys.put("layout/item_blur_photo_viewer_0", R.layout.item_blur_photo_viewer);
      sKeys.put("layout/item_bottom_menu_0", R.layout.item_bottom_menu);
      sKeys.put("layout/item_call_history_0", R.layout.item_call_history);
      sKeys.put("layout/item_chat_notification_0", R.layout.item_chat_notification);
      sKeys.put("layout/item_chat_speech_0", R.layout.item_chat_speech);
      sKeys.put("layout/item_chat_text_0", R.layout.item_chat_text);
      sKeys.put("layout/item_check_in_0", R.layout.item_check_in);
      sKeys.put("layout/item_check_in_sku_0", R.layout.item_check_in_sku);
      sKeys.put("layout/item_connect_account_0", R.layout.item_connect_account);
      sKeys.put("layout/item_diamond_record_0", R.layout.item_diamond_record);
      sKeys.put("layout/item_diamond_sku_0", R.layout.item_diamond_sku);
      sKeys.put("layout/item_fans_0", R.layout.item_fans);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_follows_0", R.layout.item_follows);
      sKeys.put("layout/item_friend_content_0", R.layout.item_friend_content);
      sKeys.put("layout/item_friend_request_0", R.layout.item_friend_request);
      sKeys.put("layout/item_friend_title_0", R.layout.item_friend_title);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_input_number_0", R.layout.item_input_number);
      sKeys.put("layout/item_main_bottom_tab_0", R.layout.item_main_bottom_tab);
      sKeys.put("layout/item_mask_0", R.layout.item_mask);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_message_sku_0", R.layout.item_message_sku);
      sKeys.put("layout/item_normal_photo_viewer_0", R.layout.item_normal_photo_viewer);
      sKeys.put("layout/item_payment_channel_0", R.layout.item_payment_channel);
      sKeys.put("layout/item_point_banner_0", R.layout.item_point_banner);
      sKeys.put("layout/item_point_record_0", R.layout.item_point_record);
      sKeys.put("layout/item_point_sku_0", R.layout.item_point_sku);
      sKeys.put("layout/item_popup_menu_0", R.layout.item_popup_menu);
      sKeys.put("layout/item_profile_album_0", R.layout.item_profile_album);
      sKeys.put("layout/item_profile_gift_0", R.layout.item_profile_gift);
      sKeys.put("layout/item_random_match_detail_0", R.layout.item_random_match_detail);
      sKeys.put("layout/item_receive_audio_0", R.layout.item_receive_audio);
      sKeys.put("layout/item_receive_chat_status_0", R.layout.item_receive_chat_status);
      sKeys.put("layout/item_receive_customer_service_picture_0", R.layout.item_receive_customer_service_picture);
      sKeys.put("layout/item_receive_customer_service_text_0", R.layout.item_receive_customer_service_text);
      sKeys.put("layout/item_receive_customer_service_video_0", R.layout.item_receive_customer_service_video);
      sKeys.put("layout/item_receive_gift_0", R.layout.item_receive_gift);
      sKeys.put("layout/item_receive_guardian_notification_0", R.layout.item_receive_guardian_notification);
      sKeys.put("layout/item_receive_instant_picture_0", R.layout.item_receive_instant_picture);
      sKeys.put("layout/item_receive_instant_video_0", R.layout.item_receive_instant_video);
      sKeys.put("layout/item_receive_normal_picture_0", R.layout.item_receive_normal_picture);
      sKeys.put("layout/item_receive_normal_video_0", R.layout.item_receive_normal_video);
      sKeys.put("layout/item_receive_notification_text_0", R.layout.item_receive_notification_text);
      sKeys.put("layout/item_receive_recall_0", R.layout.item_receive_recall);
      sKeys.put("layout/item_receive_text_0", R.layout.item_receive_text);
      sKeys.put("layout/item_receive_text_notification_0", R.layout.item_receive_text_notification);
      sKeys.put("layout/item_receive_unsupported_0", R.layout.item_receive_unsupported);
      sKeys.put("layout/item_recommend_anchor_0", R.layout.item_recommend_anchor);
      sKeys.put("layout/item_report_0", R.layout.item_report);
      sKeys.put("layout/item_say_hi_0", R.layout.item_say_hi);
      sKeys.put("layout/item_search_record_0", R.layout.item_search_record);
      sKeys.put("layout/item_search_user_by_keyword_0", R.layout.item_search_user_by_keyword);
      sKeys.put("layout/item_search_user_by_tag_0", R.layout.item_search_user_by_tag);
      sKeys.put("layout/item_send_audio_0", R.layout.item_send_audio);
      sKeys.put("layout/item_send_chat_status_0", R.layout.item_send_chat_status);
      sKeys.put("layout/item_send_customer_service_text_0", R.layout.item_send_customer_service_text);
      sKeys.put("layout/item_send_gift_0", R.layout.item_send_gift);
      sKeys.put("layout/item_send_guardian_notification_0", R.layout.item_send_guardian_notification);
      sKeys.put("layout/item_send_normal_picture_0", R.layout.item_send_normal_picture);
      sKeys.put("layout/item_send_normal_video_0", R.layout.item_send_normal_video);
      sKeys.put("layout/item_send_notification_text_0", R.layout.item_send_notification_text);
      sKeys.put("layout/item_send_recall_0", R.layout.item_send_recall);
      sKeys.put("layout/item_send_say_hi_0", R.layout.item_send_say_hi);
      sKeys.put("layout/item_send_text_0", R.layout.item_send_text);
      sKeys.put("layout/item_stranger_message_0", R.layout.item_stranger_message);
      sKeys.put("layout/item_super_star_list_0", R.layout.item_super_star_list);
      sKeys.put("layout/item_user_evaluation_0", R.layout.item_user_evaluation);
      sKeys.put("layout/item_vip_desc_pic_0", R.layout.item_vip_desc_pic);
      sKeys.put("layout/item_vip_privilege_1_0", R.layout.item_vip_privilege_1);
      sKeys.put("layout/item_vip_privilege_2_0", R.layout.item_vip_privilege_2);
      sKeys.put("layout/item_vip_privilege_brief_0", R.layout.item_vip_privilege_brief);
      sKeys.put("layout/item_vip_sku_0", R.layout.item_vip_sku);
      sKeys.put("layout/item_voice_changer_0", R.layout.item_voice_changer);
      sKeys.put("layout/message_header_friend_request_0", R.layout.message_header_friend_request);
      sKeys.put("layout/message_header_notification_0", R.layout.message_header_notification);
      sKeys.put("layout/message_header_stranger_0", R.layout.message_header_stranger);
      // The last entry matches local id 161. A count of 162 puts here against 161 in
      // INTERNAL_LAYOUT_ID_LOOKUP is expected, because of the second fragment_me tag.
      sKeys.put("layout/view_voice_chat_user_info_0", R.layout.view_voice_chat_user_info);
    }
  }
}

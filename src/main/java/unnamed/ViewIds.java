/*
 * Holds the integer ids given to views and other named items, as decimal compile-time constants,
 * for lookups such as findViewById and for matching a clicked or inflated view against a known id.
 * Written in hex, most values share the prefix 0x7f0b, meaning package 0x7f and type byte 0x0b,
 * with the entry index in the low 16 bits; for example, vertical, 2131427328, is 0x7f0b0000, index
 * 0. Three fields instead hold 0x01010000 to 0x01010002, which carry package byte 0x01 rather than
 * 0x7f. Field order loosely follows names and often differs from index order.
 */
package unnamed;

/** Android view resource ids, R.id. */
public final class ViewIds {
    /**
     * Worked conversion: 2131427336 minus 2131427328 (0x7f0b0000) is 8, so this is 0x7f0b0008.
     * LAB, RAB, LAB2, RAB2 and MAB hold indices 8, 9, 10, 11 and 12 respectively.
     */
    public static final int LAB=2131427336;
    public static final int LAB2=2131427338;
    public static final int MAB=2131427340;
    public static final int NoDataPic=2131427418;
    /**
     * NoDataText and nodatatext differ only in case. Java names are case-sensitive, so they are
     * separate fields with different ids, 2131427419 and 2131427438, and using one for the other
     * looks up a different view.
     */
    public static final int NoDataText=2131427419;
    /**
     * Preview (2131427443) and preview (2131427583) are likewise two distinct ids that differ only
     * in case.
     */
    public static final int Preview=2131427443;
    public static final int RAB=2131427337;
    public static final int RAB2=2131427339;
    public static final int ScrollLayout1=2131427459;
    public static final int Specialtabbar=2131427441;
    public static final int TAG_PREVIEW=2131427341;
    public static final int ThemeApply=2131427566;
    public static final int ThemeDescription=2131427564;
    public static final int ThemeIcon=2131427565;
    public static final int ThemeSearch=2131427567;
    public static final int ThemeTitle=2131427563;
    public static final int WallPaperSet=2131427439;
    public static final int WallPaperSetInner=2131427442;
    public static final int WallPaperSetUp=2131427440;
    public static final int Button_Ok_App=2131427360;
    public static final int aboutMore=2131427527;
    /**
     * 16842754 is 0x01010002, outside the 0x7f0b block used by the fields around it. Together with
     * dialogMessage (16842752, 0x01010000) and myBar (16842753, 0x01010001), it forms a run of
     * three consecutive values under package byte 0x01.
     */
    public static final int actualValue=16842754;
    public static final int all_application_check=2131427357;
    public static final int all_application_icon=2131427356;
    public static final int all_application_text=2131427358;
    public static final int all_applications_footer_button=2131427354;
    public static final int all_applications_progressbar=2131427353;
    public static final int all_apps_view=2131427469;
    public static final int apps_list_item=2131427349;
    public static final int apps_list_item_container=2131427415;
    public static final int arrow_down=2131427506;
    public static final int arrow_up=2131427503;
    public static final int author=2131427581;
    public static final int auto_change_time_select=2131427363;
    public static final int belsel=2131427492;
    public static final int biggallery=2131427381;
    /**
     * The six btnBelleBarButton ids run from 2131427374 to 2131427379 without gaps, so
     * btnBelleBarButton0 plus n gives button n for n from 0 to 5. An n outside that range lands on
     * another field, for example 2131427380, which is layoutchooser.
     */
    public static final int btnBelleBarButton0=2131427374;
    public static final int btnBelleBarButton1=2131427375;
    public static final int btnBelleBarButton2=2131427376;
    public static final int btnBelleBarButton3=2131427377;
    public static final int btnBelleBarButton4=2131427378;
    public static final int btnBelleBarButton5=2131427379;
    public static final int btnShowTitle=2131427491;
    public static final int btnTabBarButton=2131427558;
    /**
     * The title-bar ids rise in an order different from the listing: btnTitleBarBack 2131427590,
     * btnTitleBelle 2131427591, btnTitleBarLargePicBack 2131427592, btnTitleBarConfirm 2131427593,
     * btnTitleBarEdit 2131427594, btnTitleBarCancle 2131427595, btnTitleBarSearch 2131427596,
     * btnTitleBarDelete 2131427597, btnTitleBarSubmit 2131427598 and btnTitleBarDetail 2131427599.
     */
    public static final int btnTitleBarBack=2131427590;
    public static final int btnTitleBarCancle=2131427595;
    public static final int btnTitleBarConfirm=2131427593;
    public static final int btnTitleBarDelete=2131427597;
    public static final int btnTitleBarDetail=2131427599;
    public static final int btnTitleBarEdit=2131427594;
    public static final int btnTitleBarLargePicBack=2131427592;
    public static final int btnTitleBarSearch=2131427596;
    public static final int btnTitleBarSubmit=2131427598;
    public static final int btnTitleBelle=2131427591;
    /**
     * Each btn_ id differs from the uppercase field of similar name; for example, btn_lab is
     * 2131427475 while LAB is 2131427336, so the two cannot stand in for each other in a lookup.
     */
    public static final int btn_mab=2131427473;
    public static final int btn_rab=2131427471;
    public static final int btn_rab2=2131427472;
    public static final int btn_lab=2131427475;
    public static final int btn_lab2=2131427474;
    public static final int btn_scroll_left=2131427476;
    public static final int btn_scroll_right=2131427477;
    public static final int btn_discover=2131427551;
    public static final int btn_home=2131427550;
    public static final int btn_local=2131427555;
    public static final int btn_manage=2131427553;
    public static final int btn_online=2131427557;
    public static final int btn_set=2131427574;
    public static final int btn_theme=2131427569;
    public static final int btn_wallpaper=2131427571;
    public static final int buttonLoadMainApp=2131427384;
    public static final int buttonLoadMainApp2=2131427383;
    public static final int buttonLoadmore=2131427483;
    public static final int buttonRefresh=2131427512;
    public static final int buttonSelect=2131427387;
    public static final int buttonSet=2131427388;
    public static final int buttonSetNetwork=2131427513;
    public static final int cancel_button=2131427348;
    public static final int ccm_header_text=2131427405;
    public static final int ccm_item_icon=2131427399;
    public static final int ccm_item_right_bottom=2131427402;
    public static final int ccm_item_right_top=2131427401;
    public static final int ccm_item_text=2131427400;
    public static final int ccm_item_top_left=2131427403;
    public static final int ccm_item_top_right=2131427404;
    public static final int checkAll=2131427359;
    public static final int check_radio=2131427365;
    public static final int chooserbiggridview=2131427604;
    public static final int choosersmallview=2131427605;
    public static final int classfi_view=2131427431;
    public static final int colorSelectBar=2131427371;
    public static final int containerBody=2131427490;
    public static final int content=2131427366;
    public static final int decrement=2131427500;
    public static final int delete=2131427445;
    public static final int delete_zone=2131427481;
    public static final int des1=2131427391;
    public static final int des2=2131427394;
    public static final int description=2131427362;
    public static final int desktop_indicator=2131427480;
    public static final int detailIcon=2131427451;
    public static final int dialogMessage=16842752;
    public static final int dialog_message=2131427343;
    public static final int dialog_progress=2131427344;
    /**
     * dialog_message 2131427343 and dialog_progress 2131427344 are followed by
     * dialog_progress_percent 2131427345 and then this field at 2131427346, which is the reverse
     * of the listed order of the last two.
     */
    public static final int dialog_progress_number=2131427346;
    public static final int dialog_progress_percent=2131427345;
    public static final int discover=2131427420;
    public static final int dissmissbutton=2131427449;
    public static final int dissmisscolorbar=2131427514;
    public static final int dockbar=2131427478;
    public static final int dot_normal=2131427638;
    public static final int dot_selected=2131427639;
    public static final int down=2131427335;
    public static final int download=2131427579;
    public static final int downloadnotify=2131427446;
    public static final int downloadfailednotify=2131427447;
    public static final int drag_layer=2131427466;
    public static final int drawer_indicator=2131427482;
    public static final int drawer_toolbar=2131427470;
    public static final int editTextRelative=2131427625;
    public static final int edit_name=2131427519;
    public static final int fail=2131427562;
    public static final int filefrom=2131427455;
    public static final int filefroms=2131427454;
    public static final int folder_close=2131427486;
    public static final int folder_content=2131427487;
    public static final int footer=2131427561;
    public static final int go_main=2131427502;
    public static final int gridViewItems=2131427421;
    public static final int gridview=2131427521;
    public static final int group_name=2131427520;
    public static final int guidePages=2131427601;
    public static final int header=2131427406;
    public static final int hide_button=2131427347;
    public static final int home=2131427428;
    public static final int horizontal=2131427329;
    public static final int hot1=2131427392;
    public static final int hot2=2131427395;
    public static final int icon=2131427361;
    public static final int icon_bg=2131427350;
    public static final int imageView=2131427526;
    public static final int imageView1=2131427389;
    public static final int image_left=2131427390;
    public static final int image_right=2131427393;
    public static final int imagegridview=2131427510;
    public static final int imgFailedSmile=2131427517;
    public static final int imgGridLeft=2131427422;
    public static final int imgGridMiddle=2131427424;
    public static final int imgGridRight=2131427426;
    public static final int img_gallery=2131427433;
    /**
     * increment 2131427498, timepicker_input 2131427499 and decrement 2131427500 are adjacent,
     * with the input's id between the two buttons' ids.
     */
    public static final int increment=2131427498;
    public static final int informationnotify=2131427448;
    public static final int layoutShare=2131427606;
    public static final int layoutchooser=2131427380;
    public static final int layoutpadding=2131427385;
    public static final int left=2131427332;
    public static final int left_title_text=2131427412;
    public static final int left_unchecked=2131427423;
    public static final int line=2131427452;
    public static final int linearLayout2=2131427602;
    public static final int listView=2131427398;
    public static final int list_item=2131427355;
    public static final int ll=2131427578;
    public static final int llayout=2131427462;
    public static final int loading_large_pic=2131427436;
    /**
     * This field shares its name with LayoutIds.loadmorenotify (0x7f03002a) but holds 2131427488,
     * which is 0x7f0b00a0. Because its type byte is 0x0b rather than 0x03, passing this field
     * where a layout id is expected does not resolve to a layout.
     */
    public static final int loadmorenotify=2131427488;
    public static final int local=2131427554;
    public static final int mainSplash=2131427493;
    public static final int mainTabBar=2131427489;
    public static final int mainTitleBar=2131427435;
    public static final int manage=2131427552;
    public static final int manager_grid=2131427417;
    public static final int manager_relativelayout=2131427416;
    public static final int message=2131427367;
    public static final int middle_unchecked=2131427425;
    public static final int mini_content=2131427479;
    public static final int multi_picker_list_item_name=2131427485;
    public static final int myBar=16842753;
    public static final int name=2131427351;
    public static final int negativeButton=2131427370;
    public static final int neutralButton=2131427369;
    public static final int nodatatext=2131427438;
    public static final int online=2131427556;
    public static final int pic=2131427501;
    public static final int picicon=2131427437;
    public static final int pick_activity=2131427408;
    public static final int pick_icon=2131427407;
    public static final int picsize=2131427453;
    public static final int point_container=2131427430;
    public static final int positiveButton=2131427368;
    public static final int poster=2131427429;
    public static final int pre_left=2131427576;
    public static final int pre_right=2131427577;
    public static final int preview=2131427583;
    /**
     * preview1, previewbg, ScrollLayout1, preview2, preview3 and llayout take 2131427457 to
     * 2131427462 in that order. preview8, preview7 and preview6 then follow as 2131427463,
     * 2131427464 and 2131427465, so the numbered previews do not rise with their number.
     */
    public static final int preview1=2131427457;
    public static final int preview2=2131427460;
    public static final int preview3=2131427461;
    public static final int preview6=2131427465;
    public static final int preview7=2131427464;
    public static final int preview8=2131427463;
    public static final int previewbg=2131427458;
    public static final int previews=2131427582;
    public static final int progress=2131427600;
    public static final int progressBarload=2131427511;
    public static final int progressbar=2131427607;
    /**
     * arrow_up 2131427503, scroll 2131427504, quickaction 2131427505, arrow_down 2131427506,
     * quickaction_icon 2131427507 and quickaction_text 2131427508 form one consecutive run. The
     * name quickaction also names a layout in LayoutIds, with a different type byte.
     */
    public static final int quickaction=2131427505;
    public static final int quickaction_icon=2131427507;
    public static final int quickaction_text=2131427508;
    public static final int r_titlebar=2131427509;
    public static final int relativeLayout1=2131427535;
    public static final int restartImage=2131427518;
    public static final int right=2131427333;
    public static final int right_unchecked=2131427427;
    public static final int samllgallery=2131427386;
    public static final int san=2131427372;
    public static final int screen=2131427411;
    public static final int screen_delete=2131427525;
    public static final int screen_home=2131427524;
    public static final int screen_item=2131427522;
    public static final int screen_preview=2131427523;
    public static final int scroll=2131427504;
    public static final int selected=2131427584;
    public static final int settings_about_appName=2131427530;
    public static final int settings_about_banner=2131427532;
    public static final int settings_about_copyright=2131427534;
    public static final int settings_about_logo1=2131427529;
    public static final int settings_about_logo2=2131427533;
    public static final int settings_about_version=2131427531;
    public static final int settings_feedback_edittext_contact=2131427540;
    public static final int settings_feedback_edittext_feedback=2131427538;
    public static final int settings_feedback_linearLayout1=2131427537;
    public static final int settings_feedback_titleBar=2131427536;
    public static final int settings_feedback_text_contact=2131427539;
    public static final int settings_feedback_text_submitting=2131427541;
    public static final int settings_feedback_progressBar=2131427542;
    public static final int settings_titleBar_title=2131427543;
    public static final int settings_titleBar_leftImageView=2131427544;
    public static final int settings_titleBar_rightImageView=2131427545;
    public static final int settings_titleBar_iconBack_button=2131427546;
    public static final int settings_titleBar_confirm_button=2131427547;
    /**
     * settings_titleBar is 2131427528, away from its sub-ids settings_titleBar_title through
     * settings_titleBar_confirm_button, which run from 2131427543 to 2131427547 in listed order.
     * The settings_feedback ids fill 2131427536 to 2131427542 just before them, in an order
     * different from their listing.
     */
    public static final int settings_titleBar=2131427528;
    public static final int share=2131427444;
    public static final int shirtcut_label=2131427409;
    public static final int shirtcut_ok=2131427410;
    public static final int size=2131427580;
    public static final int source=2131427456;
    public static final int stub_drawer=2131427468;
    public static final int text=2131427484;
    public static final int textViewChooserInfor=2131427382;
    public static final int textViewloadfailed=2131427515;
    public static final int textview_notify_set_network=2131427516;
    public static final int theme=2131427568;
    public static final int theme_btn=2131427586;
    public static final int theme_btns=2131427572;
    public static final int theme_del=2131427575;
    public static final int theme_detail_titleBar=2131427573;
    public static final int theme_title=2131427585;
    public static final int themelocallist=2131427559;
    public static final int thmelist=2131427560;
    public static final int time=2131427364;
    public static final int timepicker_input=2131427499;
    public static final int title=2131427342;
    public static final int title_Right=2131427589;
    public static final int title_left=2131427588;
    /**
     * vertical, horizontal, top, bottom, left, right, up and down hold 2131427328 to 2131427335 in
     * that order. These are indices 0 to 7, the lowest in the 0x7f0b block.
     */
    public static final int top=2131427330;
    public static final int bottom=2131427331;
    public static final int txtDialogMessage=2131427397;
    public static final int txtDialogTitle=2131427396;
    public static final int txtSplash=2131427548;
    public static final int txtSplashUpdate=2131427549;
    public static final int txtTitleBarTitle=2131427587;
    public static final int uninstall_icon=2131427352;
    public static final int up=2131427334;
    /**
     * These four ids rise in a different order from their listing: update_notification_imageView
     * 2131427494, update_notification_progress 2131427495, update_notification_fileName 2131427496
     * and update_notification_rate 2131427497.
     */
    public static final int update_notification_fileName=2131427496;
    public static final int update_notification_imageView=2131427494;
    public static final int update_notification_progress=2131427495;
    public static final int update_notification_rate=2131427497;
    public static final int vertical=2131427328;
    public static final int viewGroup=2131427603;
    public static final int wallpaper=2131427570;
    public static final int web=2131427608;
    /**
     * Here widget_advert is a view id, 2131427609, distinct from LayoutIds.widget_advert
     * (0x7f030064). It opens a block running one apart, in listed order, through widget_clear_name
     * at 2131427615.
     */
    public static final int widget_advert=2131427609;
    public static final int widget_advert_icon=2131427610;
    public static final int widget_advert_name=2131427611;
    public static final int widget_clear_memory=2131427612;
    public static final int widget_clear_progress=2131427613;
    public static final int widget_clear_progress_text=2131427614;
    public static final int widget_clear_name=2131427615;
    /**
     * The nine widget_clock ids run from 2131427616 to 2131427624 in listed order, one apart. Next
     * comes editTextRelative at 2131427625, then widget_search_editText at 2131427626 and
     * widget_search_button at 2131427627.
     */
    public static final int widget_clock_time=2131427616;
    public static final int widget_clock_hour_first=2131427617;
    public static final int widget_clock_hour_second=2131427618;
    public static final int widget_clock_minute_first=2131427619;
    public static final int widget_clock_minute_second=2131427620;
    public static final int widget_clock_format=2131427621;
    public static final int widget_clock_date=2131427622;
    public static final int widget_clock_date_chinese=2131427623;
    public static final int widget_clock_week=2131427624;
    public static final int widget_search_editText=2131427626;
    public static final int widget_search_button=2131427627;
    /**
     * Each widget_switch_icon id is exactly one more than the matching widget_switch id: wifi
     * 2131427628 and 2131427629, data 2131427630 and 2131427631, gps 2131427632 and 2131427633,
     * brightness 2131427634 and 2131427635, sound 2131427636 and 2131427637. The listing groups
     * these fields by kind, but the ids interleave.
     */
    public static final int widget_switch_wifi=2131427628;
    public static final int widget_switch_data=2131427630;
    public static final int widget_switch_gps=2131427632;
    public static final int widget_switch_brightness=2131427634;
    public static final int widget_switch_sound=2131427636;
    public static final int widget_switch_icon_wifi=2131427629;
    public static final int widget_switch_icon_data=2131427631;
    public static final int widget_switch_icon_gps=2131427633;
    public static final int widget_switch_icon_brightness=2131427635;
    public static final int widget_switch_icon_sound=2131427637;
    public static final int workspace=2131427467;
    public static final int wrapper2=2131427434;
    public static final int wrapper3=2131427450;
    public static final int wrapperColorBar=2131427373;
    public static final int wrapperDemo1=2131427432;
    public static final int zone_copy_to_hone=2131427413;
    /**
     * zone_copy_to_hone 2131427413 and zone_delete 2131427414 are adjacent. The last listed field
     * does not hold the highest id; that is dot_selected at 2131427639, which is 0x7f0b0137, with
     * dot_normal one below it.
     */
    public static final int zone_delete=2131427414;
}

/*
 * Holds a flat table of named int ids, each a public static final int set from a literal, with no
 * methods and no mutable state. Callers read a constant by name, such as StringResourceIds.retry,
 * and pass the number on; nothing here looks a value up or checks it. Members are listed by name,
 * capitalised names first and then the rest by character code, not by value, so members that sit
 * next to each other in the listing usually do not have neighbouring values. The values run from
 * 2131230720 (line_feed) to 2131231250 (downloadednotify).
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. Each field is a constant variable, so the Java compiler
 * copies its literal into every class that uses it. Editing a number here therefore does not reach
 * callers until they are recompiled as well. The names can also be used as case labels in a
 * switch.
 */
public final class StringResourceIds {

    /**
     * AppGroupAll (2131230957) comes after AppGroupAdd in the listing but has the lower value. The
     * AppGroup ids form the run 2131230957 to 2131230963: All, Add, Del, DelLong, Choose, Config,
     * ConfigError.
     */
    public static final int AppGroupAdd = 2131230958;
    public static final int AppGroupAll = 2131230957;
    public static final int AppGroupChoose = 2131230961;
    public static final int AppGroupConfig = 2131230962;
    public static final int AppGroupConfigError = 2131230963;
    public static final int AppGroupDel = 2131230959;
    public static final int AppGroupDelLong = 2131230960;
    /**
     * NoDataInManager (2131231090) sits just before firstimage (2131231091) by value, far from the
     * other capitalised names it is listed with.
     */
    public static final int NoDataInManager = 2131231090;
    public static final int activity_not_found = 2131230756;
    /**
     * For each of the four advert prefixes, the des id is the title id plus one: news 2131231238
     * and 2131231239, video 2131231240 and 2131231241. The value 2131231242 between those pairs
     * and the later ones belongs to settings_guide_title.
     */
    public static final int advert_des_meipai = 2131231246;
    public static final int advert_des_news = 2131231239;
    public static final int advert_des_video = 2131231241;
    public static final int advert_des_weimei = 2131231244;
    public static final int advert_title_meipai = 2131231245;
    public static final int advert_title_news = 2131231238;
    public static final int advert_title_video = 2131231240;
    public static final int advert_title_weimei = 2131231243;
    /**
     * By value the order is footer_button 2131231204, toast_noplace 2131231205, title 2131231206,
     * toast 2131231207, which differs from the name order shown.
     */
    public static final int all_applications_list_footer_button = 2131231204;
    public static final int all_applications_list_title = 2131231206;
    public static final int all_applications_list_toast = 2131231207;
    public static final int all_applications_list_toast_noplace = 2131231205;
    public static final int animal = 2131231112;
    public static final int animation = 2131231108;
    /**
     * app_belle_sel_0 to app_belle_sel_5 are the consecutive values 2131231095 to 2131231100, so
     * base plus index works for index 0 to 5. For example, sel_0 plus 3 is 2131231098, which is
     * sel_3. Index 6 would give 2131231101, which is classfi_line_left, and classfi_line_right
     * follows at 2131231102.
     */
    public static final int app_belle_sel_0 = 2131231095;
    public static final int app_belle_sel_1 = 2131231096;
    public static final int app_belle_sel_2 = 2131231097;
    public static final int app_belle_sel_3 = 2131231098;
    public static final int app_belle_sel_4 = 2131231099;
    public static final int app_belle_sel_5 = 2131231100;
    /**
     * preview, set, share and download are 2131231043 to 2131231046 in that order, but delete is
     * 2131231081. An offset from one of the first four never reaches delete.
     */
    public static final int app_largepic_btn_title_delete = 2131231081;
    public static final int app_largepic_btn_title_download = 2131231046;
    public static final int app_largepic_btn_title_preview = 2131231043;
    public static final int app_largepic_btn_title_set = 2131231044;
    public static final int app_largepic_btn_title_share = 2131231045;
    public static final int app_manager_delete_title = 2131231048;
    public static final int app_manager_title = 2131231047;
    /**
     * 2131231042 falls just before app_largepic_btn_title_preview; app_titile_belle is 2131231041
     * and cancel is 2131231040.
     */
    public static final int app_more_autochange_setselecttitle = 2131231042;
    public static final int app_network_loadfailed = 2131231062;
    public static final int app_search_more_txt = 2131231035;
    public static final int app_search_more_url = 2131231036;
    /**
     * app_splash 2131231027, then wallpaper_home 2131231028, search_wallpaper 2131231029 and
     * manager 2131231030 form one run. dlg_yes and dlg_no continue it at 2131231031 and
     * 2131231032, followed by app_title_back 2131231033 and app_title_share 2131231034.
     */
    public static final int app_splash = 2131231027;
    public static final int app_tabbar_manager = 2131231030;
    public static final int app_tabbar_search_wallpaper = 2131231029;
    public static final int app_tabbar_wallpaper_home = 2131231028;
    public static final int app_titile_belle = 2131231041;
    public static final int app_title_back = 2131231033;
    public static final int app_title_share = 2131231034;
    /**
     * The update dialog ids run dialogTitel 2131231049, dialogInfor 2131231050, OkButton
     * 2131231051, CancelButton 2131231052, failedInfor 2131231053, confirm 2131231054. savePath
     * stands apart at 2131231080.
     */
    public static final int app_update_confirm = 2131231054;
    public static final int app_update_dialogCancelButton = 2131231052;
    public static final int app_update_dialogInfor = 2131231050;
    public static final int app_update_dialogOkButton = 2131231051;
    public static final int app_update_dialogTitel = 2131231049;
    public static final int app_update_failedInfor = 2131231053;
    public static final int app_update_savePath = 2131231080;
    /**
     * autoset2 to autoset6 are 2131231064 to 2131231068, and autoset7 to autoset17 are 2131231143
     * to 2131231153. Base plus offset holds only inside each run. For example, autoset2 plus 4 is
     * 2131231068, which is autoset6, but autoset2 plus 5 is 2131231069, which is
     * app_wallpaperchosser_set. The listing puts autoset10 before autoset2 because it sorts by
     * characters, not by number.
     */
    public static final int app_wallpaperchosser_autoset10 = 2131231146;
    public static final int app_wallpaperchosser_autoset11 = 2131231147;
    public static final int app_wallpaperchosser_autoset12 = 2131231148;
    public static final int app_wallpaperchosser_autoset13 = 2131231149;
    public static final int app_wallpaperchosser_autoset14 = 2131231150;
    public static final int app_wallpaperchosser_autoset15 = 2131231151;
    public static final int app_wallpaperchosser_autoset16 = 2131231152;
    public static final int app_wallpaperchosser_autoset17 = 2131231153;
    public static final int app_wallpaperchosser_autoset2 = 2131231064;
    public static final int app_wallpaperchosser_autoset3 = 2131231065;
    public static final int app_wallpaperchosser_autoset4 = 2131231066;
    public static final int app_wallpaperchosser_autoset5 = 2131231067;
    public static final int app_wallpaperchosser_autoset6 = 2131231068;
    public static final int app_wallpaperchosser_autoset7 = 2131231143;
    public static final int app_wallpaperchosser_autoset8 = 2131231144;
    public static final int app_wallpaperchosser_autoset9 = 2131231145;
    public static final int app_wallpaperchosser_inofr = 2131231070;
    /**
     * loadmore 2131231063 sits directly before autoset2 by value. After autoset6 the run continues
     * with set 2131231069, inofr 2131231070, setsuccess 2131231071 and setfailed 2131231072.
     */
    public static final int app_wallpaperchosser_loadmore = 2131231063;
    public static final int app_wallpaperchosser_set = 2131231069;
    public static final int app_wallpaperchosser_setfailed = 2131231072;
    public static final int app_wallpaperchosser_setsuccess = 2131231071;
    /**
     * application_name (2131230753) and launcher_name (2131231005) are separate ids; code that
     * uses one does not get the other.
     */
    public static final int application_name = 2131230753;
    public static final int apprecommend = 2131231231;
    public static final int art = 2131231111;
    /**
     * By value the dialog runs title 2131231185, message 2131231186, positive 2131231187, neutral
     * 2131231188, negative 2131231189, which is the reverse of the button order in the listing.
     */
    public static final int auto_set_default_dialog_message = 2131231186;
    public static final int auto_set_default_dialog_negative_button = 2131231189;
    public static final int auto_set_default_dialog_neutral_button = 2131231188;
    public static final int auto_set_default_dialog_positive_button = 2131231187;
    public static final int auto_set_default_dialog_title = 2131231185;
    /**
     * more_config_path 2131231073, autoset_config_path 2131231074 and autoset_config_setindex
     * 2131231075 are consecutive. The download save paths for thum, large, source and user follow
     * at 2131231076 to 2131231079.
     */
    public static final int autoset_config_path = 2131231074;
    public static final int autoset_config_setindex = 2131231075;
    /**
     * The fourteen category ids run without a gap from 2131231103 to 2131231116 in the order
     * beauty, creative, cartoon, love, landscape, animation, star, plant, art, animal, colorful,
     * car, sport, military. An index from 0 to 13 added to beauty's value lands on one of them.
     */
    public static final int beauty = 2131231103;
    /**
     * cancel (2131231040) and cancel_action (2131230759) are different numbers. Swapping one name
     * for the other changes which id the caller passes on.
     */
    public static final int cancel = 2131231040;
    public static final int cancel_action = 2131230759;
    /**
     * The default-launcher ids run set_default_launcher_success 2131231175, failed 2131231176,
     * try_again 2131231177, set dialog title 2131231178 and body 2131231179, clear body
     * 2131231180, cancel dialog title 2131231181 and body 2131231182.
     */
    public static final int cancel_default_launcher_dialog_setting_default_body = 2131231182;
    public static final int cancel_default_launcher_dialog_title = 2131231181;
    public static final int car = 2131231114;
    public static final int cartoon = 2131231105;
    /**
     * The ccm ids are 2131231191 (title) to 2131231197 (wallpaper). add is 2131231192, shortcut
     * 2131231194 and appwidget 2131231195.
     */
    public static final int ccm_add = 2131231192;
    public static final int ccm_appwidget = 2131231195;
    public static final int ccm_baidu_application = 2131231193;
    public static final int ccm_baidu_appwidget = 2131231196;
    public static final int ccm_shortcut = 2131231194;
    public static final int ccm_title = 2131231191;
    public static final int ccm_wallpaper = 2131231197;
    public static final int change_theme_ok = 2131230999;
    public static final int change_wallpaper_shortcut_name = 2131231190;
    public static final int check_network_retry = 2131231120;
    public static final int chooser_wallpaper = 2131230755;
    public static final int classfi_line_left = 2131231101;
    public static final int classfi_line_right = 2131231102;
    /**
     * By value the clear ids run clear_task 2131231233, clear_size 2131231234, clear_0 2131231235,
     * the reverse of the listing.
     */
    public static final int clear_0 = 2131231235;
    public static final int clear_default_launcher_dialog_setting_default_body = 2131231180;
    public static final int clear_size = 2131231234;
    public static final int clear_task = 2131231233;
    public static final int codele = 2131231126;
    public static final int colorful = 2131231113;
    /**
     * com_wallpaper 2131231198 through com_screen_manage 2131231203 form one run. In value order
     * com_application 2131231199 and com_settings 2131231201 fall between the two other settings
     * ids.
     */
    public static final int com_adw_settings = 2131231202;
    public static final int com_application = 2131231199;
    public static final int com_baidu_settings = 2131231200;
    public static final int com_screen_manage = 2131231203;
    public static final int com_settings = 2131231201;
    public static final int com_wallpaper = 2131231198;
    /**
     * The config ids are the consecutive values 2131230744 to 2131230752, starting with
     * config_homeBinding and ending with config_deletezone_style. application_name follows at
     * 2131230753.
     */
    public static final int config_deletezone_style = 2131230752;
    public static final int config_desktop_indicator_type = 2131230747;
    public static final int config_drawer_style = 2131230751;
    public static final int config_homeBinding = 2131230744;
    public static final int config_main_dock_style = 2131230750;
    public static final int config_orientation_default = 2131230748;
    public static final int config_screenCache = 2131230749;
    public static final int config_swipedown_actions = 2131230745;
    public static final int config_swipeup_actions = 2131230746;
    public static final int configure_wallpaper = 2131230757;
    public static final int copy_home_alert = 2131231004;
    public static final int copy_home_alert_title = 2131231003;
    public static final int copy_system_home_ok = 2131231249;
    public static final int copy_to_home = 2131231223;
    public static final int creative = 2131231104;
    /**
     * The dbfile ids sit exactly 10 above their xml counterparts. For example, xml_export_dialog
     * 2131230882 and dbfile_export_dialog 2131230892, or xml_import_error 2131230890 and
     * dbfile_import_error 2131230900. The same gap holds between message_dialog_export 2131230881
     * and message_dialog_export_config 2131230891. The plus-10 link holds only for these pairs.
     */
    public static final int dbfile_export_dialog = 2131230892;
    public static final int dbfile_export_error = 2131230894;
    public static final int dbfile_export_success = 2131230893;
    public static final int dbfile_import_dialog = 2131230896;
    public static final int dbfile_import_error = 2131230900;
    public static final int dbfile_import_success = 2131230899;
    public static final int dbfile_not_found = 2131230897;
    public static final int dbfile_not_readable = 2131230898;
    public static final int default_dialog_title = 2131230742;
    /**
     * del1 2131231135, del2 2131231136 and delclick 2131231137 are consecutive. localscan
     * 2131231138, noconnect 2131231139, nomore 2131231140, loadf 2131231141 and loading 2131231142
     * follow.
     */
    public static final int del1 = 2131231135;
    public static final int del2 = 2131231136;
    public static final int delclick = 2131231137;
    public static final int delete = 2131231038;
    public static final int delete_folder_dialog_message = 2131231184;
    public static final int delete_folder_dialog_title = 2131231183;
    public static final int delete_screen_title = 2131231224;
    public static final int discover = 2131231232;
    /**
     * dlg_no (2131231032) is one above dlg_yes (2131231031) although it is listed first.
     */
    public static final int dlg_no = 2131231032;
    public static final int dlg_yes = 2131231031;
    public static final int done = 2131231130;
    public static final int donwfiled_showinfor = 2131231061;
    public static final int downfailed_errstr = 2131231060;
    /**
     * download_homedata_save_path is 2131231117, far from the other four save-path ids at
     * 2131231076 to 2131231079.
     */
    public static final int download_homedata_save_path = 2131231117;
    public static final int download_large_save_path = 2131231077;
    public static final int download_later = 2131231237;
    public static final int download_no_date = 2131231000;
    public static final int download_now = 2131231236;
    public static final int download_source_save_path = 2131231078;
    public static final int download_thum_save_path = 2131231076;
    public static final int download_user_save_path = 2131231079;
    /**
     * downloadednoify (2131231088) and downloadednotify (2131231250) are two different ids with
     * almost the same name, so which one a caller spells decides the value it gets.
     * downloadednoify sits in the run from startdownloadnotify 2131231082 to setstartdownload
     * 2131231089.
     */
    public static final int downloadednoify = 2131231088;
    /**
     * downloadednotify holds the largest value in the class. Integer.MAX_VALUE is 2147483647, so
     * adding more than 16252397 to it would overflow int and wrap to a negative number.
     */
    public static final int downloadednotify = 2131231250;
    public static final int downloadfailed = 2131231083;
    public static final int downloadfinished = 2131231086;
    public static final int downloadingnotify = 2131231087;
    public static final int drag_folder_to_dockbar = 2131231230;
    /**
     * firstimage 2131231091, lasttimage 2131231092, isloadingmore 2131231093 and
     * firstsuccessdonwnnote 2131231094 are consecutive, and app_belle_sel_0 follows at 2131231095.
     */
    public static final int firstimage = 2131231091;
    public static final int firstsuccessdonwnnote = 2131231094;
    public static final int folder = 2131231017;
    public static final int folder_name = 2131230754;
    public static final int gadget_error_text = 2131230791;
    public static final int go_now = 2131231247;
    /**
     * By value the group ids run applications 2131230761, shortcuts 2131230762, launcher_actions
     * 2131230763, search 2131230764, folder 2131230765, live_folders 2131230766, widgets
     * 2131230767, wallpapers 2131230768. launcher_actions is listed apart from them but sits
     * inside the run.
     */
    public static final int group_applications = 2131230761;
    public static final int group_folder = 2131230765;
    public static final int group_live_folders = 2131230766;
    public static final int group_search = 2131230764;
    public static final int group_shortcuts = 2131230762;
    public static final int group_wallpapers = 2131230768;
    public static final int group_widgets = 2131230767;
    /**
     * home_copying 2131231015 and home_loading 2131231016 are far from the other copy ids. The
     * dialog ids run title_dialog_home_copy 2131231225, not_all 2131231226, no_space 2131231227,
     * ok 2131231228, then title_dialog_home_copy_fail 2131231229.
     */
    public static final int home_copy_no_space = 2131231227;
    public static final int home_copy_not_all = 2131231226;
    public static final int home_copy_ok = 2131231228;
    public static final int home_copying = 2131231015;
    public static final int home_loading = 2131231016;
    public static final int homer = 2131231132;
    /**
     * The time-unit ids run minues 2131231023, hour 2131231024, second 2131231025.
     */
    public static final int hour = 2131231024;
    public static final int import_export_sdcard_unmounted = 2131230880;
    public static final int isloadingmore = 2131231093;
    public static final int landscape = 2131231107;
    public static final int largepic_not_exist = 2131231057;
    public static final int lasttimage = 2131231092;
    public static final int launcher_actions = 2131230763;
    public static final int launcher_name = 2131231005;
    public static final int launcher_system = 2131231006;
    /**
     * line_feed holds the smallest value in the class, 2131230720; settings_update_title follows
     * at 2131230721.
     */
    public static final int line_feed = 2131230720;
    public static final int load_color_failed = 2131231056;
    public static final int load_mainpage_failed = 2131231055;
    public static final int loadf = 2131231141;
    public static final int loadfail = 2131231131;
    public static final int loading = 2131231142;
    public static final int localscan = 2131231138;
    public static final int love = 2131231106;
    /**
     * The menu ids add 2131230775 to wallpaper 2131230778 and settings 2131230779 to rename
     * 2131230782 form one run. menu_edit is 2131230945 and menu_item_add_item is 2131230760, both
     * outside it.
     */
    public static final int menu_add = 2131230775;
    public static final int menu_adw_settings = 2131230780;
    public static final int menu_delete = 2131230776;
    public static final int menu_edit = 2131230945;
    public static final int menu_info = 2131230781;
    public static final int menu_item_add_item = 2131230760;
    public static final int menu_rename = 2131230782;
    public static final int menu_settings = 2131230779;
    public static final int menu_uninstall = 2131230777;
    public static final int menu_wallpaper = 2131230778;
    /**
     * message_delete_desktop_screen 2131230943 and message_cannot_delete_desktop_screen 2131230944
     * are consecutive, with menu_edit next at 2131230945.
     */
    public static final int message_cannot_delete_desktop_screen = 2131230944;
    public static final int message_delete_desktop_screen = 2131230943;
    public static final int message_dialog_export = 2131230881;
    public static final int message_dialog_export_config = 2131230891;
    public static final int message_dialog_import = 2131230885;
    public static final int message_dialog_import_config = 2131230895;
    public static final int military = 2131231116;
    public static final int minues = 2131231023;
    public static final int more_config_path = 2131231073;
    public static final int net_setting = 2131231119;
    public static final int no_compatiable_data = 2131231122;
    public static final int no_copy_home = 2131231001;
    public static final int no_source_pic = 2131231026;
    public static final int no_wallpaper_toast = 2131231248;
    public static final int noconnect = 2131231139;
    public static final int nomore = 2131231140;
    public static final int nonet = 2131231125;
    /**
     * By value the online ids run download 2131231007, use 2131231008, in_use 2131231009, cancel
     * 2131231010, install 2131231011. theme_author, theme_download and theme_size continue at
     * 2131231012 to 2131231014.
     */
    public static final int online_cancel = 2131231010;
    public static final int online_download = 2131231007;
    public static final int online_in_use = 2131231009;
    public static final int online_install = 2131231011;
    public static final int online_use = 2131231008;
    public static final int out_of_space = 2131230769;
    /**
     * Each permdesc id is one above the permlab id with the same suffix, for example
     * permlab_install_shortcut 2131230783 and permdesc_install_shortcut 2131230784. The eight
     * values run without a gap to 2131230790. The listing puts each desc before its lab.
     */
    public static final int permdesc_install_shortcut = 2131230784;
    public static final int permdesc_read_settings = 2131230788;
    public static final int permdesc_uninstall_shortcut = 2131230786;
    public static final int permdesc_write_settings = 2131230790;
    public static final int permlab_install_shortcut = 2131230783;
    public static final int permlab_read_settings = 2131230787;
    public static final int permlab_uninstall_shortcut = 2131230785;
    public static final int permlab_write_settings = 2131230789;
    public static final int pictureinfo = 2131231084;
    public static final int picturesourceweb = 2131231085;
    public static final int plant = 2131231110;
    /**
     * Where a setting has a dialog id, the dialog id here is two above its title id and one above
     * its summary id. For example, desktop_columns has title 2131230901, summary 2131230902 and
     * dialog 2131230903. The color picker instead uses title 2131230863, message 2131230864 and
     * alpha 2131230865, with no summary of that name.
     */
    public static final int pref_dialog_ab_scale_factor = 2131230849;
    public static final int pref_dialog_color_picker_alpha = 2131230865;
    public static final int pref_dialog_desktop_columns = 2131230903;
    public static final int pref_dialog_desktop_overshoot = 2131230806;
    public static final int pref_dialog_desktop_rows = 2131230906;
    public static final int pref_dialog_desktop_scrolling_speed = 2131230803;
    public static final int pref_dialog_drawer_columns_landscape = 2131230825;
    public static final int pref_dialog_drawer_columns_portrait = 2131230819;
    public static final int pref_dialog_drawer_rows_landscape = 2131230828;
    public static final int pref_dialog_drawer_rows_portrait = 2131230822;
    public static final int pref_dialog_message_color_picker = 2131230864;
    public static final int pref_dialog_notif_size = 2131230978;
    public static final int pref_dialog_page_horizontal_margin = 2131230814;
    public static final int pref_dialog_title_color_picker = 2131230863;
    public static final int pref_dialog_zoom_effect_speed = 2131230811;
    /**
     * pref_label_shirtcuts 2131230946 and pref_label_activities 2131230947 sit just before the
     * shirtcut run that starts at 2131230948.
     */
    public static final int pref_label_activities = 2131230947;
    public static final int pref_label_settings = 2131230792;
    public static final int pref_label_shirtcuts = 2131230946;
    /**
     * Every pref_summary_ id in this class is exactly one above the pref_title_ id with the same
     * suffix. For example, pref_title_wallpaper_hack 2131230795 and pref_summary_wallpaper_hack
     * 2131230796, or pref_title_notif_receiver 2131230974 and pref_summary_notif_receiver
     * 2131230975. An edit that renumbers one of a pair breaks this plus-one link for that pair.
     */
    public static final int pref_summary_ab_scale_factor = 2131230848;
    public static final int pref_summary_ab_tint = 2131230988;
    public static final int pref_summary_ab_tint_color = 2131230990;
    public static final int pref_summary_adw_reset = 2131230970;
    public static final int pref_summary_adw_restart = 2131230968;
    public static final int pref_summary_animated_drawer = 2131230816;
    public static final int pref_summary_autosize_icons = 2131230908;
    public static final int pref_summary_behaviour_preferences = 2131230983;
    public static final int pref_summary_close_apps_dockbar = 2131230995;
    public static final int pref_summary_closing_dockbar = 2131230844;
    public static final int pref_summary_closing_folder = 2131230846;
    public static final int pref_summary_db_export = 2131230878;
    public static final int pref_summary_db_import = 2131230876;
    public static final int pref_summary_deletezone_style = 2131230993;
    public static final int pref_summary_desktop_columns = 2131230902;
    public static final int pref_summary_desktop_dots = 2131230840;
    public static final int pref_summary_desktop_indicator = 2131230916;
    public static final int pref_summary_desktop_indicator_autohide = 2131230918;
    public static final int pref_summary_desktop_indicator_type = 2131230920;
    public static final int pref_summary_desktop_overshoot = 2131230805;
    public static final int pref_summary_desktop_rows = 2131230905;
    public static final int pref_summary_desktop_scrolling_speed = 2131230802;
    public static final int pref_summary_dockbar = 2131230842;
    public static final int pref_summary_drawer_color = 2131230862;
    public static final int pref_summary_drawer_columns_landscape = 2131230824;
    public static final int pref_summary_drawer_columns_portrait = 2131230818;
    public static final int pref_summary_drawer_labels = 2131230910;
    public static final int pref_summary_drawer_navigate_catalogs = 2131230973;
    public static final int pref_summary_drawer_rows_landscape = 2131230827;
    public static final int pref_summary_drawer_rows_portrait = 2131230821;
    public static final int pref_summary_drawer_settings = 2131230808;
    public static final int pref_summary_drawer_style = 2131230985;
    public static final int pref_summary_fade_drawer_labels = 2131230912;
    public static final int pref_summary_hide_ab_bg = 2131230851;
    public static final int pref_summary_hide_icon_labels = 2131230853;
    public static final int pref_summary_hide_statusbar = 2131230800;
    public static final int pref_summary_home_button_binding = 2131230834;
    public static final int pref_summary_icon_highlights = 2131230856;
    public static final int pref_summary_icon_highlights_focus = 2131230858;
    public static final int pref_summary_main_dock_style = 2131230981;
    public static final int pref_summary_new_selectors = 2131230860;
    public static final int pref_summary_notif_receiver = 2131230975;
    public static final int pref_summary_notif_size = 2131230977;
    public static final int pref_summary_orientation_sensor = 2131230798;
    public static final int pref_summary_page_horizontal_margin = 2131230813;
    public static final int pref_summary_screen_cache = 2131230914;
    public static final int pref_summary_screen_preferences = 2131230794;
    public static final int pref_summary_sense_previews = 2131230830;
    public static final int pref_summary_swipedown_actions = 2131230836;
    public static final int pref_summary_swipeup_actions = 2131230838;
    public static final int pref_summary_system_persistent = 2131230930;
    public static final int pref_summary_system_preferences = 2131230922;
    public static final int pref_summary_theme_icons = 2131230938;
    public static final int pref_summary_theme_package = 2131230934;
    public static final int pref_summary_theme_preview = 2131230936;
    public static final int pref_summary_theme_settings = 2131230932;
    public static final int pref_summary_ui_settings = 2131230832;
    public static final int pref_summary_wallpaper_hack = 2131230796;
    public static final int pref_summary_wallpaper_scrolling = 2131230942;
    public static final int pref_summary_xml_export = 2131230873;
    public static final int pref_summary_xml_import = 2131230871;
    public static final int pref_summary_zoom_effect_speed = 2131230810;
    public static final int pref_system_default_theme = 2131230996;
    public static final int pref_themes_apply_theme = 2131230939;
    public static final int pref_themes_get_themes = 2131230940;
    /**
     * Titles with no summary sit in runs of their own. The preferencecategory ids for screens
     * layout, screens behaviour, drawer, drawer visuals, highlights and indicators are 2131230923
     * to 2131230928. pref_title_db (2131230874), pref_title_xml (2131230869) and
     * pref_title_import_export (2131230868) head the import and export ids.
     */
    public static final int pref_title_ab_preferencecategory = 2131230979;
    public static final int pref_title_ab_scale_factor = 2131230847;
    public static final int pref_title_ab_tint = 2131230987;
    public static final int pref_title_ab_tint_color = 2131230989;
    public static final int pref_title_adw_reset = 2131230969;
    public static final int pref_title_adw_restart = 2131230967;
    public static final int pref_title_animated_drawer = 2131230815;
    public static final int pref_title_autosize_icons = 2131230907;
    public static final int pref_title_behaviour_preferences = 2131230982;
    public static final int pref_title_build_info = 2131230854;
    public static final int pref_title_close_apps_dockbar = 2131230994;
    public static final int pref_title_closing_dockbar = 2131230843;
    public static final int pref_title_closing_folder = 2131230845;
    public static final int pref_title_db = 2131230874;
    public static final int pref_title_db_export = 2131230877;
    public static final int pref_title_db_import = 2131230875;
    public static final int pref_title_deletezone_preferencecategory = 2131230991;
    public static final int pref_title_deletezone_style = 2131230992;
    public static final int pref_title_desktop_columns = 2131230901;
    public static final int pref_title_desktop_dots = 2131230839;
    public static final int pref_title_desktop_indicator = 2131230915;
    public static final int pref_title_desktop_indicator_autohide = 2131230917;
    public static final int pref_title_desktop_indicator_type = 2131230919;
    public static final int pref_title_desktop_overshoot = 2131230804;
    public static final int pref_title_desktop_rows = 2131230904;
    public static final int pref_title_desktop_scrolling_speed = 2131230801;
    public static final int pref_title_dockbar = 2131230841;
    public static final int pref_title_dockbar_preferencecategory = 2131230986;
    public static final int pref_title_drawer_color = 2131230861;
    public static final int pref_title_drawer_columns_landscape = 2131230823;
    public static final int pref_title_drawer_columns_portrait = 2131230817;
    public static final int pref_title_drawer_labels = 2131230909;
    public static final int pref_title_drawer_navigate_catalogs = 2131230972;
    public static final int pref_title_drawer_preferencecategory = 2131230925;
    public static final int pref_title_drawer_rows_landscape = 2131230826;
    public static final int pref_title_drawer_rows_portrait = 2131230820;
    public static final int pref_title_drawer_settings = 2131230807;
    public static final int pref_title_drawer_style = 2131230984;
    public static final int pref_title_drawer_visuals_preferencecategory = 2131230926;
    public static final int pref_title_fade_drawer_labels = 2131230911;
    public static final int pref_title_hide_ab_bg = 2131230850;
    public static final int pref_title_hide_icon_labels = 2131230852;
    public static final int pref_title_hide_statusbar = 2131230799;
    public static final int pref_title_highlights_preferencecategory = 2131230927;
    public static final int pref_title_home_button_binding = 2131230833;
    public static final int pref_title_icon_highlights = 2131230855;
    public static final int pref_title_icon_highlights_focus = 2131230857;
    public static final int pref_title_import_export = 2131230868;
    public static final int pref_title_indicators_preferencecategory = 2131230928;
    public static final int pref_title_main_dock_style = 2131230980;
    public static final int pref_title_new_selectors = 2131230859;
    public static final int pref_title_notif_receiver = 2131230974;
    public static final int pref_title_notif_size = 2131230976;
    public static final int pref_title_orientation_sensor = 2131230797;
    public static final int pref_title_page_horizontal_margin = 2131230812;
    public static final int pref_title_screen_cache = 2131230913;
    public static final int pref_title_screen_preferences = 2131230793;
    public static final int pref_title_screens_behaviour_preferencecategory = 2131230924;
    public static final int pref_title_screens_layout_preferencecategory = 2131230923;
    public static final int pref_title_sense_previews = 2131230829;
    public static final int pref_title_swipedown_actions = 2131230835;
    public static final int pref_title_swipeup_actions = 2131230837;
    public static final int pref_title_system_persistent = 2131230929;
    public static final int pref_title_system_preferences = 2131230921;
    public static final int pref_title_theme_icons = 2131230937;
    public static final int pref_title_theme_package = 2131230933;
    public static final int pref_title_theme_preview = 2131230935;
    public static final int pref_title_theme_settings = 2131230931;
    public static final int pref_title_ui_settings = 2131230831;
    public static final int pref_title_wallpaper_hack = 2131230795;
    public static final int pref_title_wallpaper_scrolling = 2131230941;
    public static final int pref_title_xml = 2131230869;
    public static final int pref_title_xml_export = 2131230872;
    public static final int pref_title_xml_import = 2131230870;
    public static final int pref_title_zoom_effect_speed = 2131230809;
    /**
     * pref_system_default_theme 2131230996 and pref_update_preferences 2131230997 sit between
     * pref_summary_close_apps_dockbar 2131230995 and theme_title_local 2131230998.
     */
    public static final int pref_update_preferences = 2131230997;
    public static final int reload = 2131231129;
    public static final int rename_action = 2131230758;
    /**
     * The rename dialog ids run title 2131231219, leftButton 2131231220, rightButton 2131231221,
     * toast_maxLength 2131231222. copy_to_home follows at 2131231223 and delete_screen_title at
     * 2131231224.
     */
    public static final int rename_dialog_leftButton = 2131231220;
    public static final int rename_dialog_rightButton = 2131231221;
    public static final int rename_dialog_title = 2131231219;
    public static final int rename_dialog_toast_maxLength = 2131231222;
    /**
     * rename_group_title 2131230964 is one below rename_group_label 2131230965, and both sit just
     * above the AppGroup run ending at 2131230963.
     */
    public static final int rename_group_label = 2131230965;
    public static final int rename_group_title = 2131230964;
    /**
     * From retry 2131231118 to done 2131231130 the values run without a gap: net_setting,
     * check_network_retry, set_network, no_compatiable_data, retry_later, sdnotice, nonet, codele,
     * sure, size and reload, then done. loadfail, setok and setfail continue at 2131231131,
     * 2131231133 and 2131231134, with homer at 2131231132.
     */
    public static final int retry = 2131231118;
    public static final int retry_later = 2131231123;
    public static final int rom_mod_string = 2131230743;
    public static final int scrollable_api_required = 2131230971;
    public static final int sdnotice = 2131231124;
    public static final int second = 2131231025;
    public static final int selectAll = 2131230956;
    public static final int select_copy_home = 2131231002;
    public static final int set_default_launcher_dialog_setting_default_body = 2131231179;
    public static final int set_default_launcher_dialog_title = 2131231178;
    public static final int set_default_launcher_failed = 2131231176;
    public static final int set_default_launcher_success = 2131231175;
    public static final int set_default_launcher_try_again = 2131231177;
    public static final int set_network = 2131231121;
    public static final int setfail = 2131231134;
    public static final int setok = 2131231133;
    public static final int setstartdownload = 2131231089;
    /**
     * The settings screen ids run category_shortcut 2131231154, category_advanced 2131231155,
     * set_default 2131231156, change_wallpaper 2131231157, copy_home_title 2131231158,
     * help_and_about_title 2131231159, about_title 2131231160, feedback_title 2131231161,
     * update_summary 2131231162, about_banner 2131231163, about_copyright 2131231164.
     */
    public static final int settings_about_banner = 2131231163;
    public static final int settings_about_copyright = 2131231164;
    public static final int settings_about_title = 2131231160;
    public static final int settings_category_advanced = 2131231155;
    public static final int settings_category_shortcut = 2131231154;
    public static final int settings_change_wallpaper = 2131231157;
    public static final int settings_copy_home_title = 2131231158;
    /**
     * The feedback ids fill 2131231165 to 2131231174. By value they run edittext_feedback,
     * text_contact, edittext_contact, text_submitting, network_error, submit_fail, submit,
     * submit_success_title, submit_success, exceed_words.
     */
    public static final int settings_feedback_edittext_contact = 2131231167;
    public static final int settings_feedback_edittext_feedback = 2131231165;
    public static final int settings_feedback_exceed_words = 2131231174;
    public static final int settings_feedback_network_error = 2131231169;
    public static final int settings_feedback_submit = 2131231171;
    public static final int settings_feedback_submit_fail = 2131231170;
    public static final int settings_feedback_submit_success = 2131231173;
    public static final int settings_feedback_submit_success_title = 2131231172;
    public static final int settings_feedback_text_contact = 2131231166;
    public static final int settings_feedback_text_submitting = 2131231168;
    public static final int settings_feedback_title = 2131231161;
    public static final int settings_guide_title = 2131231242;
    public static final int settings_help_and_about_title = 2131231159;
    public static final int settings_set_default = 2131231156;
    /**
     * The settings_update ids start at 2131230721 (settings_update_title) and end at 2131230737
     * (downloading_toast_hide). The newVersion buttons come first at 2131230722 and 2131230723,
     * before dialogTitle 2131230727. update_dialog_message, hideButton and cancelButton follow at
     * 2131230738 to 2131230740.
     */
    public static final int settings_update_dialogTitle = 2131230727;
    public static final int settings_update_downloading_leftButton = 2131230724;
    public static final int settings_update_downloading_message = 2131230726;
    public static final int settings_update_downloading_rightButton = 2131230725;
    public static final int settings_update_downloading_toast_error_io = 2131230736;
    public static final int settings_update_downloading_toast_error_network = 2131230735;
    public static final int settings_update_downloading_toast_hide = 2131230737;
    public static final int settings_update_loading_message = 2131230728;
    public static final int settings_update_loading_toast_error_network = 2131230730;
    public static final int settings_update_loading_toast_newest = 2131230729;
    public static final int settings_update_newVersion_apk_size = 2131230734;
    public static final int settings_update_newVersion_apk_size_default = 2131230733;
    public static final int settings_update_newVersion_apk_version = 2131230732;
    public static final int settings_update_newVersion_apk_welcome = 2131230731;
    public static final int settings_update_newVersion_leftButton = 2131230722;
    public static final int settings_update_newVersion_rightButton = 2131230723;
    public static final int settings_update_summary = 2131231162;
    public static final int settings_update_title = 2131230721;
    public static final int share_pic_no = 2131231022;
    public static final int sharewallpaper = 2131231037;
    /**
     * By value the shirtcut ids run header 2131230948, pick_activity 2131230949, label 2131230950,
     * select_picture 2131230951, crop_picture 2131230952, icon_packs 2131230953, select_icon_type
     * 2131230954, select_icon_pack 2131230955. selectAll comes next at 2131230956.
     */
    public static final int shirtcut_header = 2131230948;
    public static final int shirtcut_label = 2131230950;
    public static final int shirtcut_pick_activity = 2131230949;
    public static final int shirtcuts_crop_picture = 2131230952;
    public static final int shirtcuts_icon_packs = 2131230953;
    public static final int shirtcuts_select_icon_pack = 2131230955;
    public static final int shirtcuts_select_icon_type = 2131230954;
    public static final int shirtcuts_select_picture = 2131230951;
    /**
     * out_of_space 2131230769 precedes shortcut_installed 2131230770, uninstalled 2131230771 and
     * duplicate 2131230772. title_select_shortcut and title_select_live_folder continue at
     * 2131230773 and 2131230774.
     */
    public static final int shortcut_duplicate = 2131230772;
    public static final int shortcut_installed = 2131230770;
    public static final int shortcut_uninstalled = 2131230771;
    public static final int show_catalog = 2131230966;
    public static final int size = 2131231128;
    public static final int sport = 2131231115;
    public static final int star = 2131231109;
    public static final int startdownloadnotify = 2131231082;
    public static final int submit = 2131231039;
    public static final int sure = 2131231127;
    /**
     * By value the tab ids run theme 2131231018, wallpaper 2131231019, online 2131231020, local
     * 2131231021, and share_pic_no follows at 2131231022.
     */
    public static final int tab_theme = 2131231018;
    public static final int tab_theme_local = 2131231021;
    public static final int tab_theme_online = 2131231020;
    public static final int tab_wallpaper = 2131231019;
    public static final int theme_author = 2131231012;
    public static final int theme_download = 2131231013;
    public static final int theme_size = 2131231014;
    public static final int theme_title_local = 2131230998;
    public static final int title_dialog_home_copy = 2131231225;
    public static final int title_dialog_home_copy_fail = 2131231229;
    public static final int title_dialog_xml = 2131230879;
    public static final int title_select_live_folder = 2131230774;
    public static final int title_select_shortcut = 2131230773;
    public static final int toast_unknown_item = 2131230867;
    public static final int toast_widgets_not_supported = 2131230866;
    public static final int update_dialog_cancelButton = 2131230740;
    public static final int update_dialog_hideButton = 2131230739;
    public static final int update_dialog_message = 2131230738;
    public static final int update_notification_start = 2131230741;
    public static final int wallpaper_delete_dialog_confirm = 2131231058;
    public static final int wallpaper_file_from = 2131231059;
    /**
     * The widget ids run switch_name 2131231208, clear_memory_name 2131231209, clock_name
     * 2131231210, search 2131231211, then the switches. For each of wifi, data and gps the close
     * id is the open id plus one: 2131231212 and 2131231213, 2131231214 and 2131231215, 2131231217
     * and 2131231218. gps_toast 2131231216 sits before the gps pair.
     */
    public static final int widget_clear_memory_name = 2131231209;
    public static final int widget_clock_name = 2131231210;
    public static final int widget_search = 2131231211;
    public static final int widget_switch_data_close = 2131231215;
    public static final int widget_switch_data_open = 2131231214;
    public static final int widget_switch_gps_close = 2131231218;
    public static final int widget_switch_gps_open = 2131231217;
    public static final int widget_switch_gps_toast = 2131231216;
    public static final int widget_switch_name = 2131231208;
    public static final int widget_switch_wifi_close = 2131231213;
    public static final int widget_switch_wifi_open = 2131231212;
    /**
     * The xml export ids run dialog 2131230882, success 2131230883, error 2131230884. After
     * message_dialog_import at 2131230885, the import ids run dialog 2131230886, file_not_found
     * 2131230887, not_readable 2131230888, success 2131230889, error 2131230890, so success comes
     * before error in both groups.
     */
    public static final int xml_export_dialog = 2131230882;
    public static final int xml_export_error = 2131230884;
    public static final int xml_export_success = 2131230883;
    public static final int xml_file_not_found = 2131230887;
    public static final int xml_import_dialog = 2131230886;
    public static final int xml_import_error = 2131230890;
    public static final int xml_import_success = 2131230889;
    public static final int xml_not_readable = 2131230888;
}

/*
 * Holds the integer ids of the app's layout resources as compile-time constants, one per layout
 * name, for code that inflates views or sets a content layout. Each value follows the standard
 * Android resource id form 0xPPTTEEEE: package byte 0x7f for the application's own resources, type
 * byte 0x03 shared by every layout here, and a 16-bit entry index in the low half. Fields are
 * listed in name order, and their indices run from 0x0000 to 0x006c with no gaps, one per field,
 * so the 109 ids are consecutive. The class has no state or methods and is only read.
 */
package unnamed;

/** Android layout resource ids, R.layout. */
public final class LayoutIds {
    /**
     * Entry index 0: 0x7f030000 masked with 0xffff gives 0, and each later field adds one, so
     * listing order and index order agree throughout this class.
     */
    public static final int activity_download_dialog=0x7f030000;
    public static final int activity_list=0x7f030001;
    public static final int add_list_item=0x7f030002;
    public static final int all_application_list_item=0x7f030003;
    public static final int all_applications_list=0x7f030004;
    public static final int all_applications_list_item=0x7f030005;
    public static final int app_group_conf_list=0x7f030006;
    public static final int application_boxed=0x7f030007;
    public static final int application_list=0x7f030008;
    public static final int appwidget_error=0x7f030009;
    public static final int auto_change_time_select=0x7f03000a;
    public static final int auto_change_time_select_item=0x7f03000b;
    public static final int auto_set_default_launcher_dialog=0x7f03000c;
    public static final int belleselectbar=0x7f03000d;
    public static final int cancel_default_launcher_dialog=0x7f03000e;
    public static final int chooser=0x7f03000f;
    public static final int classfi_line=0x7f030010;
    public static final int commondialog=0x7f030011;
    public static final int custom_context_menu_for_grid=0x7f030012;
    public static final int custom_context_menu_for_grid_item=0x7f030013;
    public static final int custom_context_menu_for_list=0x7f030014;
    public static final int custom_context_menu_for_list_item=0x7f030015;
    public static final int custom_context_menu_header=0x7f030016;
    public static final int custom_options_menu=0x7f030017;
    public static final int custom_shirtcuts=0x7f030018;
    public static final int custom_title1=0x7f030019;
    public static final int delete_folder_dialog=0x7f03001a;
    public static final int deletezone=0x7f03001b;
    public static final int desktop_application_item=0x7f03001c;
    public static final int dialog_layout=0x7f03001d;
    public static final int downloadmanagerview=0x7f03001e;
    public static final int folder_icon=0x7f03001f;
    public static final int griditems=0x7f030020;
    public static final int home_activity=0x7f030021;
    public static final int largepic=0x7f030022;
    public static final int largepicpreview1=0x7f030023;
    /**
     * Worked split: 0x7f030024 is package 0x7f, type 0x03 and entry 0x0024, which is 36, so this
     * is the 37th layout in the listing because indices start at 0.
     */
    public static final int launcher=0x7f030024;
    public static final int list_footer=0x7f030025;
    public static final int list_item_icon_text=0x7f030026;
    public static final int live_folder_grid=0x7f030027;
    public static final int live_folder_icon=0x7f030028;
    public static final int live_folder_list=0x7f030029;
    /**
     * The same name also appears in ViewIds, where loadmorenotify holds 2131427488. The two do not
     * collide, because view ids carry type byte 0x0b instead of 0x03 and Java keeps them apart as
     * fields of separate classes.
     */
    public static final int loadmorenotify=0x7f03002a;
    public static final int main=0x7f03002b;
    public static final int managepage_list_footer=0x7f03002c;
    public static final int my_seekbar_preference=0x7f03002d;
    public static final int new_drawer=0x7f03002e;
    public static final int notification_layout=0x7f03002f;
    public static final int number_picker=0x7f030030;
    public static final int old_drawer=0x7f030031;
    public static final int pageitem=0x7f030032;
    public static final int preferences_category_layout=0x7f030033;
    public static final int preferences_checkbox=0x7f030034;
    public static final int preferences_layout_about=0x7f030035;
    public static final int preferences_layout_about_help=0x7f030036;
    public static final int preferences_layout_change_wallpaper=0x7f030037;
    public static final int preferences_layout_default_launcher=0x7f030038;
    public static final int preferences_layout_feedback=0x7f030039;
    public static final int preferences_layout_guide=0x7f03003a;
    public static final int preferences_layout_move=0x7f03003b;
    public static final int preferences_layout_update=0x7f03003c;
    public static final int preferences_screen_btn=0x7f03003d;
    public static final int preferences_widget_empty=0x7f03003e;
    public static final int preferences_widget_new_version=0x7f03003f;
    /**
     * Also shared by name with ViewIds.quickaction; only this field names a layout, so only this
     * value is valid where an inflater expects a layout id.
     */
    public static final int quickaction=0x7f030040;
    public static final int quickaction_item=0x7f030041;
    public static final int recommend=0x7f030042;
    public static final int rename_dialog=0x7f030043;
    public static final int rename_grp=0x7f030044;
    public static final int screen_edit=0x7f030045;
    public static final int screen_edit_item=0x7f030046;
    public static final int set_default_launcher_dialog=0x7f030047;
    public static final int settings_about_view=0x7f030048;
    public static final int settings_feedback_view=0x7f030049;
    public static final int settings_title_bar=0x7f03004a;
    public static final int small_application=0x7f03004b;
    public static final int splash=0x7f03004c;
    public static final int tabbar=0x7f03004d;
    public static final int tabbar_theme=0x7f03004e;
    public static final int tabbarbutton=0x7f03004f;
    public static final int theme_detail_title_bar=0x7f030050;
    public static final int theme_local=0x7f030051;
    public static final int theme_main=0x7f030052;
    public static final int theme_online=0x7f030053;
    public static final int theme_preview=0x7f030054;
    public static final int theme_tabbar=0x7f030055;
    public static final int themebutton=0x7f030056;
    public static final int themedetail=0x7f030057;
    public static final int themedetailonlinecell=0x7f030058;
    public static final int themedetailviewcell=0x7f030059;
    public static final int themegridviewcell=0x7f03005a;
    public static final int themeonlinecell=0x7f03005b;
    public static final int themewallpaper=0x7f03005c;
    public static final int titlebar=0x7f03005d;
    public static final int top_gallery=0x7f03005e;
    public static final int user_folder=0x7f03005f;
    public static final int view_guide=0x7f030060;
    public static final int wallpaperchoosergallery=0x7f030061;
    public static final int wallpaperchoosersmallgrid=0x7f030062;
    public static final int webview=0x7f030063;
    /**
     * widget_advert and widget_clear_memory also exist as view ids in ViewIds, with values in the
     * 0x7f0b range rather than 0x7f03.
     */
    public static final int widget_advert=0x7f030064;
    public static final int widget_clear_memory=0x7f030065;
    public static final int widget_clear_memory_local=0x7f030066;
    public static final int widget_clock=0x7f030067;
    public static final int widget_clock_local=0x7f030068;
    public static final int widget_search_local=0x7f030069;
    public static final int widget_switch=0x7f03006a;
    public static final int widget_switch_local=0x7f03006b;
    /**
     * This is the highest index, 0x006c = 108, so indices 0 through 108 account for all 109
     * fields.
     */
    public static final int workspace_screen=0x7f03006c;
}

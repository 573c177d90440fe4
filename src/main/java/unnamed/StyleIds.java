/*
 * Holds the integer ids of the app's style resources as compile-time constants, for places that
 * pass a theme or style id to the Android framework. Each value uses package byte 0x7f and type
 * byte 0x09, with a 16-bit entry index in the low half. Fields are in name order, but their
 * indices are not: they cover 0x00 to 0x1c once each in a different sequence.
 */
package unnamed;

/** Android style resource ids, R.style. */
public final class StyleIds {
    public static final int Animation=0x7f09001b;
    public static final int AnimationPreview=0x7f09000a;
    public static final int Animation_Toast=0x7f09001c;
    public static final int DockBarIcon=0x7f09000b;
    public static final int PerferenceItem=0x7f090013;
    public static final int PerferenceItemContent=0x7f090015;
    public static final int PerferenceItemContentKey=0x7f090016;
    public static final int PerferenceItemContentSummary=0x7f090017;
    public static final int PerferenceItemIcon=0x7f090014;
    public static final int PerferenceItemWidget=0x7f090018;
    public static final int PerferenceItemWidgetCheckbox=0x7f09001a;
    public static final int PerferenceItemWidgetNormal=0x7f090019;
    public static final int PerferencesCustomWindowTitleBackground=0x7f090011;
    public static final int Preference=0x7f09000f;
    public static final int PreferenceListView=0x7f090012;
    public static final int PreferenceWindowTitleText=0x7f090010;
    public static final int QuickActionAboveAnimation=0x7f090003;
    public static final int QuickActionBelowAnimation=0x7f090004;
    public static final int RenameDialog=0x7f090002;
    /**
     * Holds entry 0x0000, the lowest index, even though many fields are listed before it; nothing
     * here relies on name order and index order matching.
     */
    public static final int RenameDialogText=0x7f090000;
    public static final int RenameDialogTitle=0x7f090001;
    public static final int Theme=0x7f090009;
    public static final int Theme_NoTitle=0x7f09000e;
    public static final int WorkspaceIcon=0x7f090005;
    public static final int WorkspaceIcon_FolderPortrait=0x7f090007;
    public static final int WorkspaceIcon_Landscape=0x7f090008;
    public static final int WorkspaceIcon_Portrait=0x7f090006;
    public static final int fontShadow=0x7f09000d;
    public static final int themeNameShadow=0x7f09000c;
}

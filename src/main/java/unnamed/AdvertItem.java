package unnamed;

/**
 * One advert placed on a free home cell: an app offered for download. Fetched adverts (source
 * "0") come from the advert list on the server, local ones (source "1") from
 * res/xml/local_advert_widget, where icon holds a drawable id in decimal.
 */
public final class AdvertItem {
    public String id;
    public String packageName;
    public String name;
    public String note;
    /** Where the app's apk is downloaded from. */
    public String url;
    public String icon;
    public String iconPreview;
    public String size;
    public String source;

    /**
     * Called once the fields are filled. The server gives its links as paths
     * ("/launcherserver/..."): they are made absolute on ApiHosts.host.
     */
    public final void init() {
        this.url = absolute(this.url);
        this.icon = absolute(this.icon);
        this.iconPreview = absolute(this.iconPreview);
    }

    private static String absolute(String link) {
        return link != null && link.startsWith("/") ? ApiHosts.host + link : link;
    }
}

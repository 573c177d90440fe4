/*
 * Holds one theme entry: fields parsed from the online list JSON, a download progress value, an
 * optional theme object whose preview local pages draw, and an install state code. String fields
 * start empty rather than null.
 */
package unnamed;

import java.io.Serializable;

public final class ThemeItem implements Serializable {
    
    /**
     * Download progress shown by the detail button while the state is 4.
     */
    private int progress = 0;

    /**
     * Local pages draw this object's preview drawable. Entries built from JSON by ThemeList leave
     * it null.
     */
    public BaseTheme theme;

    private String themeId = "";
    private String packageName = "";
    private String picUrl = "";

    private String reservedE = "";
    
    private String themeName = "";
    
    private String author = "";
    private String downloadNum = "";
    /**
     * File size in bytes as text; the detail page parses it and shows megabytes.
     */
    private String size = "";
    private String reservedJ = "";
    
    /**
     * No code 3 is listed. A code that ThemeButtonClickListener does not handle makes a click on
     * the button do nothing.
     */
    private int state = 0;
    // 0-–not installed
    // 1-–already installed but not applied
    // 2-–installed and applied
    // 4-–downloading
    // 5-–downloaded
    
    public String getThemeId() {
        return themeId;
    }
    
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
    
    public String getPackageName() {
        return packageName;
    }
    
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
    
    public String getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(String downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

package app.ads.promo;

/**
 * One promoted app: title, description, icon (an asset name, or inline base64 in icon64) and the
 * package its store page opens.
 */
public class AdInfo {
    public String title;
    public String dec;
    public String icon;
    public String icon64;
    public String packageName;

    public AdInfo(String title, String dec, String icon, String packageName) {
        this.title = title;
        this.dec = dec;
        this.icon = icon;
        this.packageName = packageName;
    }
}

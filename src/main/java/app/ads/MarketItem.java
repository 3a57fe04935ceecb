package app.ads;

/**
 * One entry of the bundled market list (adx.json).
 */
public class MarketItem {
    public String title;
    public String dec;
    public String packageName;
    public String icon;
    public float score;
    public int type;
}

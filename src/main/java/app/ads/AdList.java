/*
 * Holds the fixed list of apps to promote: two entries, each with a title, a description, an icon
 * file name and a package name.
 */
package app.ads;

import app.ads.promo.AdInfo;

import app.common.CommonUtil;

import com.studio.adx.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdList
{
    /**
     * The list is built once, when the class loads, so the titles and descriptions use the strings
     * resolved at that moment. A CopyOnWriteArrayList lets readers iterate over a snapshot while
     * another thread adds or removes entries.
     */
    public static List<AdInfo> ads = new CopyOnWriteArrayList<AdInfo>(){{
        add(new AdInfo(CommonUtil.getString(R.string.adx_hotbrowser_title),
                CommonUtil.getString(R.string.adx_hotbrowser_dec),
                "adx_fiery.png",
                "hot.fiery.browser"));
        add(new AdInfo(CommonUtil.getString(R.string.adx_hotdownloader_title),
                CommonUtil.getString(R.string.adx_hotdownloader_dec),
                "adx_video.png",
                "all.video.downloader.video.saver"));
    }};
}

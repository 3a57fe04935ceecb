/*
 * Serves the caller's fragment list to a FragmentPagerAdapter, one page per entry, and titles each
 * page from tabTitles at the same position. Position 0 is titled with tab_translate_txt, 1 with
 * tab_conversation_txt and 2 with tab_bookmark_txt, so the list order must follow these titles.
 */
package com.free.translator.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.common.CommonUtil;

import com.free.translator.base.TBaseFragment;

import free.language.translate.translator.R;

import java.util.List;

public class TranslatePageAdapter extends FragmentPagerAdapter {
    public final int[] tabTitles = new int[]{
            R.string.tab_translate_txt,
            R.string.tab_conversation_txt,
            R.string.tab_bookmark_txt
    };

    public List<TBaseFragment> fragments;

    public TranslatePageAdapter(FragmentManager fm, List<TBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Looks up the string resource at the page's position. Titles resolve only for positions 0
        // to 2, the length of tabTitles.
        return CommonUtil.getString(tabTitles[position]);
    }
}

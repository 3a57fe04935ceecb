/*
 * Finishes the swap-languages animation on the translate screen. When the animation ends, it
 * exchanges the static source and target languages on TranslateFragment, shows their names in the
 * two labels, clears the query box and records both as recent languages. The start and repeat
 * callbacks do nothing.
 */
package app.ui.translate;

import android.view.animation.Animation;

import app.util.AppUtils;

import com.free.translator.activities.translate.TranslateFragment;
import com.free.translator.item.LanguageItem;

public class SwapLanguageAnimationListener implements Animation.AnimationListener {
    public final TranslateFragment fragment;

    public SwapLanguageAnimationListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // swap the source and target languages
        LanguageItem previousFrom = TranslateFragment.languageFrom;
        TranslateFragment.languageFrom = TranslateFragment.languageTo;
        TranslateFragment.languageTo = previousFrom;
        // The labels are set after the swap, so the left label shows the new source language.
        fragment.tv_left_lang.setText(TranslateFragment.languageFrom.name1);
        fragment.tv_right_lang.setText(TranslateFragment.languageTo.name1);
        // Clearing the query leaves no text in the old source language.
        fragment.et_querytext.setText("");
        // Index 0 receives the new source language and index 1 the new target.
        AppUtils.saveRecentLanguage(TranslateFragment.languageFrom, 0);
        AppUtils.saveRecentLanguage(TranslateFragment.languageTo, 1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Binds the conversation screen's views to fields of the target activity and wires their clicks to
 * its three handlers: onToolbarClick, onBottomToolbarClick and onContentClick. bind runs once per
 * inflated layout and looks up each view by id, casts it to the field's type where a field exists,
 * and attaches a ButterKnife DebouncingOnClickListener that forwards the clicked view to the
 * handler. Each handler tells its buttons apart by view id, so several views share one listener
 * target. unbind clears only the fields that bind assigned.
 */
package com.free.translator.activities.conversation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import free.language.translate.translator.R;

/**
 * Generic over T so the same binder serves ConversationActivity and any subclass, reaching the
 * fields and handlers through the target's public members.
 */
public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any listed id makes ButterKnife
     * throw, naming the field or method from the description string. A binding cannot be left half
     * done without that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string appears only in ButterKnife's error message when the view is
        // missing or of the wrong type.
        view = finder.findRequiredView(source, R.id.tv_toobar_title, "field 'tv_toobar_title'");
        target.tv_toobar_title = finder.castView(view, R.id.tv_toobar_title, "field 'tv_toobar_title'");
        // This view is both stored in a field and given a click listener, so the local variable is
        // reused for the listener after the cast.
        view = finder.findRequiredView(source, R.id.iv_toolbar_right, "field 'iv_toolbar_right' and method 'onToolbarClick'");
        target.iv_toolbar_right = finder.castView(view, R.id.iv_toolbar_right, "field 'iv_toolbar_right'");
        // The debouncing listener lets ButterKnife drop a second tap that arrives while a click is
        // still being dispatched, so a quick double tap opens the history screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onToolbarClick(clicked);
            }
        });
        // Both language labels go to onBottomToolbarClick, which tells them apart by id to know
        // which side's language dialog to open.
        view = finder.findRequiredView(source, R.id.tv_left_language, "field 'tv_left_lang' and method 'onBottomToolbarClick'");
        target.tv_left_lang = finder.castView(view, R.id.tv_left_language, "field 'tv_left_lang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomToolbarClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_language, "field 'tv_right_lang' and method 'onBottomToolbarClick'");
        target.tv_right_lang = finder.castView(view, R.id.tv_right_language, "field 'tv_right_lang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomToolbarClick(clicked);
            }
        });
        // The speaker button is cast to check its type, but the result is not kept in any field.
        // Only its click listener remains.
        view = finder.findRequiredView(source, R.id.iv_voice1, "field 'iv_voice1' and method 'onContentClick'");
        finder.castView(view, R.id.iv_voice1, "field 'iv_voice1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContentClick(clicked);
            }
        });
        // The language name and translated text views for the upper panel carry no listener and
        // are filled in by the activity.
        view = finder.findRequiredView(source, R.id.tv_lan1, "field 'tv_lan1'");
        target.tv_lan1 = finder.castView(view, R.id.tv_lan1, "field 'tv_lan1'");
        view = finder.findRequiredView(source, R.id.tv_value1, "field 'tv_value1'");
        target.tv_value1 = finder.castView(view, R.id.tv_value1, "field 'tv_value1'");
        view = finder.findRequiredView(source, R.id.iv_voice2, "field 'iv_voice2' and method 'onContentClick'");
        finder.castView(view, R.id.iv_voice2, "field 'iv_voice2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContentClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_lan2, "field 'tv_lan2'");
        target.tv_lan2 = finder.castView(view, R.id.tv_lan2, "field 'tv_lan2'");
        view = finder.findRequiredView(source, R.id.tv_value2, "field 'tv_value2'");
        target.tv_value2 = finder.castView(view, R.id.tv_value2, "field 'tv_value2'");
        // The bookmark icon is kept in a field because onContentClick toggles its selected state.
        view = finder.findRequiredView(source, R.id.iv_bookmark, "field 'iv_bookmark' and method 'onContentClick'");
        target.iv_bookmark = finder.castView(view, R.id.iv_bookmark, "field 'iv_bookmark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContentClick(clicked);
            }
        });
        // The empty prompt is clickable and goes to onContentClick, which starts speech
        // recognition for the left side.
        view = finder.findRequiredView(source, R.id.tv_content_empty, "field 'tv_content_empty' and method 'onContentClick'");
        target.tv_content_empty = finder.castView(view, R.id.tv_content_empty, "field 'tv_content_empty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContentClick(clicked);
            }
        });
        // The two panel containers are plain View fields, so the found view is assigned without
        // castView.
        view = finder.findRequiredView(source, R.id.ll_content_up, "field 'll_content_up'");
        target.ll_content_up = view;
        view = finder.findRequiredView(source, R.id.ll_content_down, "field 'll_content_down'");
        target.ll_content_down = view;
        view = finder.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'onContentClick'");
        target.iv_clear1 = finder.castView(view, R.id.iv_clear1, "field 'iv_clear1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContentClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear2, "field 'iv_clear2' and method 'onContentClick'");
        target.iv_clear2 = finder.castView(view, R.id.iv_clear2, "field 'iv_clear2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContentClick(clicked);
            }
        });
        // Views from here on have no field and exist only for their click listener, so nothing for
        // them is cleared in unbind.
        view = finder.findRequiredView(source, R.id.iv_toobar_back, "method 'onToolbarClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onToolbarClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_speak_1, "method 'onBottomToolbarClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomToolbarClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_speak_2, "method 'onBottomToolbarClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomToolbarClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_copy1, "method 'onContentClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContentClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_copy2, "method 'onContentClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContentClick(clicked);
            }
        });
    }

    /**
     * Sets each field assigned in bind back to null so the activity no longer holds the views. The
     * click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tv_toobar_title = null;
        target.iv_toolbar_right = null;
        target.tv_left_lang = null;
        target.tv_right_lang = null;
        target.tv_lan1 = null;
        target.tv_value1 = null;
        target.tv_lan2 = null;
        target.tv_value2 = null;
        target.iv_bookmark = null;
        target.tv_content_empty = null;
        target.ll_content_up = null;
        target.ll_content_down = null;
        target.iv_clear1 = null;
        target.iv_clear2 = null;
    }
}

package com.belnevia.widget.tokenautocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import unnamed.CharSetTokenizer;
import unnamed.ViewSpan;

/**
 * A text field of tokens: a chosen suggestion, or typed text that the subclass turns into an
 * object when the IME action is pressed, is replaced in the text by the subclass's view for it.
 * Tokens are separated by ',' or ';'.
 */
public abstract class TokenCompleteTextView extends MultiAutoCompleteTextView {

    private CharSetTokenizer tokenizer;
    private Object selectedObject;

    public TokenCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        tokenizer = new CharSetTokenizer(new char[]{',', ';'});
        setTokenizer(tokenizer);
    }

    /** The view that stands for the object in the text. */
    protected abstract View getViewForObject(Object object);

    /** The object for text typed without choosing a suggestion, or null to leave the text. */
    protected abstract Object defaultObject(String completionText);

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        selectedObject = selectedItem;
        return super.convertSelectionToString(selectedItem);
    }

    @Override
    protected void replaceText(CharSequence text) {
        clearComposingText();
        Editable editable = getText();
        int end = getSelectionEnd();
        int start = tokenizer.findTokenStart(editable, end);
        addToken(editable, start, end, text, selectedObject);
    }

    @Override
    public void onEditorAction(int actionCode) {
        Editable editable = getText();
        int end = getSelectionEnd();
        int start = tokenizer.findTokenStart(editable, end);
        String typed = editable.subSequence(start, end).toString().trim();
        if (typed.length() > 0) {
            Object object = defaultObject(typed);
            if (object != null) {
                addToken(editable, start, end, typed, object);
                return;
            }
        }
        super.onEditorAction(actionCode);
    }

    private void addToken(Editable editable, int start, int end, CharSequence text, Object object) {
        SpannableStringBuilder token = new SpannableStringBuilder(tokenizer.terminateToken(text));
        if (object != null) {
            int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            token.setSpan(new ViewSpan(getViewForObject(object), maxWidth > 0 ? maxWidth : Integer.MAX_VALUE / 2), 0,
                    text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editable.replace(start, end, token);
        selectedObject = null;
    }
}

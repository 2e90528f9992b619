/*
 * Token input view that renders each selected Member as an inflated contact token showing the
 * member's name. When typed text has to become a token, createDefaultObject logs the text and
 * returns null. Subclasses can override either factory method.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.widget.tokenautocomplete.TokenCompleteTextView;
import com.belnevia.solrifen.entity.Member;

public class ContactsCompletionView extends TokenCompleteTextView {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
  
    @Override
    protected View getViewForObject(Object object) {
        // Every token object is cast to Member; any other type throws ClassCastException.
        Member person = (Member)object;
        return createTokenView(person);
    }

    protected View createTokenView(Member person) {

        LayoutInflater l = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the parent only for layout params and does not attach the view, because it is
        // returned to the base class.
        LinearLayout view = (LinearLayout)l.inflate(R.layout.contact_token, (ViewGroup)getParent(), false);

        ((TextView)view.findViewById(R.id.name)).setText(person.getName());

        return view;
    }

    @Override
    protected Object defaultObject(String s) {
        return createDefaultObject(s);
    }

    protected Member createDefaultObject(String completionText) {

        Log.v("ddd","defaultObject:"+completionText);

        return null;
    }
}

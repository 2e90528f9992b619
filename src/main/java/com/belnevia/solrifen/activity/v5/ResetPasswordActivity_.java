/*
 * Binds ResetPasswordActivity to its layout. onCreate stores the application, sets
 * activity_reset_password, and each setContentView overload tells the registered listener, this
 * activity, that views have changed. onViewChanged then finds the views into the parent's fields,
 * attaches click handlers to the step-one button, the submit button and the code button, and calls
 * afterViews last.
 */
package com.belnevia.solrifen.activity.v5;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.application.LauncherApplication_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class ResetPasswordActivity_
    extends ResetPasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is active only during init_ and super.onCreate, so
        // registerOnViewChangedListener attaches to it; the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after super.onCreate, so the title bar setup in the parent has already happened
        // when the views are bound.
        setContentView(R.layout.activity_reset_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application must be set before any countdown tick formats a label with it.
        application = LauncherApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Reads each view by id into the parent's fields; the listener blocks skip a view that is
     * null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        turn_wait = ((TextView) hasViews.findViewById(R.id.turn_wait));
        operat_one = ((LinearLayout) hasViews.findViewById(R.id.operat_one));
        code_btn = ((TextView) hasViews.findViewById(R.id.code_btn));
        operat_three = ((LinearLayout) hasViews.findViewById(R.id.operat_three));
        operat_steps = ((ImageView) hasViews.findViewById(R.id.operat_steps));
        edit_new_password = ((EditText) hasViews.findViewById(R.id.edit_new_password));
        edit_phone = ((EditText) hasViews.findViewById(R.id.edit_phone));
        edit_code = ((EditText) hasViews.findViewById(R.id.edit_code));
        edit_renew_password = ((EditText) hasViews.findViewById(R.id.edit_renew_password));
        operat_two = ((LinearLayout) hasViews.findViewById(R.id.operat_two));
        {
            // Moves from step one to step two through checkPhoneAndCode.
            View view = hasViews.findViewById(R.id.move_to_two);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        checkPhoneAndCode();
                    }

                }
                );
            }
        }
        {
            // Sends the new password through checkNewPassword on step two.
            View view = hasViews.findViewById(R.id.reset_submit);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        checkNewPassword();
                    }

                }
                );
            }
        }
        {
            // Reuses the code_btn field found above instead of a second lookup.
            if (code_btn!= null) {
                code_btn.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        sendVerifyCode();
                    }

                }
                );
            }
        }
        // Called last because showStepOne uses operat_steps, the panels and edit_code, which must
        // already be bound.
        afterViews();
    }

}

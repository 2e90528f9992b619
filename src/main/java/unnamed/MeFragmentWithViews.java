/*
 * Extends MeFragment to supply its dependencies and views. onCreate fills in the resource strings
 * and singleton services, and the created view is kept so that findViewById works. onViewChanged
 * then looks up each widget by id, attaches click listeners that call MeFragment's actions, and
 * finally runs afterViews. The OnViewChangedNotifier carries the "view ready" signal from
 * onViewCreated to onViewChanged. The guestMode flag is saved under "userState" and read back
 * during onCreate.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.view.SettingView;
import com.belnevia.solrifen.activity.v5.view.UserCenterView;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.Updater_;
import com.belnevia.solrifen.bean.Visitor_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MeFragmentWithViews extends MeFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    /**
     * Holds the listeners registered during init_. onViewCreated fires it once the view hierarchy
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so that the static registerOnViewChangedListener
        // call in init_ lands here. The previous notifier is put back afterwards, which leaves
        // other instances untouched.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the titles, the services and the restored guestMode are
        // already set when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView. This is why onViewChanged
        // null-checks each view it wires.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that the destroyed view hierarchy is no longer held and later lookups return
        // null.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads resources through the activity, so the fragment must be attached, which it always
        // is during onCreate.
        Resources resources_ = getActivity().getResources();
        mainTabTitle = resources_.getString(R.string.tab_new_main);
        meTabTitle = resources_.getString(R.string.tab_new_me);
        application = LauncherApplication_.getInstance();
        fragmentRegistry = SingletonFragmentRegistry.getInstance(getActivity());
        visitor = Visitor_.getInstance_(getActivity());
        launcherHandler = LauncherHandler_.getInstance_(getActivity());
        cacheManager = MessageCacheManager.getInstance(getActivity());
        updater = Updater_.getInstance_(getActivity());
        // guestMode is restored last, after every service field is set.
        restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields and listeners are bound only after the view exists. MeFragment's handlers depend
        // on them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned before any listener is attached, so the click handlers below can
        // use them. A missing id leaves the field null.
        bindStatus = ((TextView) hasViews.findViewById(R.id.bind_phone_bind_status));
        mailBindContainer = hasViews.findViewById(R.id.mail_bind_container);
        rankValue = ((TextView) hasViews.findViewById(R.id.rank_value));
        userCenterView = ((UserCenterView) hasViews.findViewById(R.id.user_center_container));
        scrollView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.me_scrollview));
        cacheView = ((SettingView) hasViews.findViewById(R.id.cache_container));
        bindPasswordView = ((LinearLayout) hasViews.findViewById(R.id.sign_bind_password_view));
        phoneValue = ((TextView) hasViews.findViewById(R.id.bind_phone_bind_value));
        logoutButton = ((Button) hasViews.findViewById(R.id.userSettingLogout));
        signinButton = ((TextView) hasViews.findViewById(R.id.signin_btn));
        phoneBindContainer = hasViews.findViewById(R.id.phone_bind_container);
        phoneNotBindView = ((RelativeLayout) hasViews.findViewById(R.id.bind_phone_not_bind_view));
        phoneUnbindButton = ((TextView) hasViews.findViewById(R.id.bind_phone_unbind_btn));
        {
            // Rows that have no field of their own are looked up only to attach a click listener.
            // Any row absent from the layout is skipped.
            View view = hasViews.findViewById(R.id.about_container);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MeFragmentWithViews.this.openAbout();
                    }
                });
            }
        }
        if (userCenterView!= null) {
            userCenterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeFragmentWithViews.this.openUserDetail();
                }
            });
        }
        {
            View view = hasViews.findViewById(R.id.password_container);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MeFragmentWithViews.this.openChangePassword();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.general_container);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MeFragmentWithViews.this.openSettings();
                    }
                });
            }
        }
        if (phoneBindContainer!= null) {
            // setOnClickListener makes the view clickable. refreshPhoneBinding later turns that
            // off when a phone is bound, so it has to run after this wiring.
            phoneBindContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeFragmentWithViews.this.openBind();
                }
            });
        }
        if (signinButton!= null) {
            signinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeFragmentWithViews.this.onSigninClick();
                }
            });
        }
        if (phoneUnbindButton!= null) {
            phoneUnbindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeFragmentWithViews.this.onUnbindPhoneClick();
                }
            });
        }
        {
            View view = hasViews.findViewById(R.id.collect_skin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MeFragmentWithViews.this.openSkinPeeler();
                    }
                });
            }
        }
        if (mailBindContainer!= null) {
            mailBindContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeFragmentWithViews.this.onMailBindClick();
                }
            });
        }
        if (logoutButton!= null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeFragmentWithViews.this.onLogoutClick();
                }
            });
        }
        // Tapping the cache row clears the cache only when the row's label is not empty.
        if (cacheView!= null) {
            cacheView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeFragmentWithViews.this.clearCache();
                }
            });
        }
        {
            View view = hasViews.findViewById(R.id.code_container);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MeFragmentWithViews.this.openScanner();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.feelback_container);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MeFragmentWithViews.this.openFeedback();
                    }
                });
            }
        }
        // Called last, once every field and listener is in place.
        afterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "userState", which restoreState reads back during the next onCreate.
        outState.putBoolean("userState", guestMode);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            guestMode = savedInstanceState.getBoolean("userState");
        }
    }

}

/*
 * Base fragment that builds its content view once and keeps it across view recreation until
 * onDestroy, running initViews and an initial user-state report only on the first build.
 * Subclasses call setContentView from initContentView, which onCreateView runs before returning
 * that view. The fragment registers with fragmentRegistry for its lifetime. On each resume it
 * compares the visitor's guest state with the last one seen and calls onUserStateChanged when they
 * differ. fragmentRegistry and visitor must be set before onCreate runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevia.solrifen.bean.Visitor;

import java.lang.reflect.Field;

import org.androidannotations.annotations.AfterViews;

public class BaseContentFragment extends AbstractFragment {
    /**
     * True once a resume has seen a content view; a new content view or onDestroy resets it, and
     * afterViews checks it to skip running initViews again.
     */
    private boolean loaded;
    /**
     * Application context taken in onCreate, so it stays valid after the activity goes away.
     */
    protected Context context;

    protected Visitor visitor;
    protected boolean guestMode;
    protected FragmentRegistry fragmentRegistry;

    protected LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity().getApplicationContext();
        fragmentRegistry.register(this);

        loaded = false;
        // Stores the starting guest state that onResume compares against.
        guestMode = visitor.isGuest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        initContentView(savedInstanceState);
        // Falls back to the superclass view when initContentView set no content view.
        return contentView == null ? super.onCreateView(inflater, container,
                savedInstanceState) : contentView;
    }

    protected void initContentView(Bundle savedInstanceState) {
        //need override
    }

    @AfterViews
    protected void afterViews() {
        // Example: after onDestroyView and a return to the fragment, contentView is still set and
        // loaded is still true from the last resume, so the same view comes back without initViews
        // running again.
        if (!isLoaded()) {
            initViews();
            refreshUserState();
        }
    }

    protected void initViews() {
        //init view here instead of onCreateView
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentRegistry.unregister(this);
        loaded = false;
        // The view is dropped here rather than in onDestroyView, so a fragment whose view is torn
        // down but not destroyed can reuse it.
        contentView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        container = null;
        inflater = null;
    }

    public Context getApplicationContext() {
        return context;
    }

    public void setContentView(int layoutResID) {
        setContentViewWithCache(layoutResID, false);
    }

    public void setContentViewWithCache(int layoutResId, boolean cache) {
        // Only the first call has an effect until onDestroy clears the view; inflater is set only
        // in onCreateView, so this must be called from initContentView.
        if (contentView == null) {
            loaded = false;
            if (cache) {
                setContentView(loadCachedView(layoutResId));
            } else {
                setContentView(inflater.inflate(layoutResId, container, false));
            }
        }
    }

    public void setContentView(View view) {
        if (contentView == null) {
            loaded = false;
            contentView = view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (contentView != null) {
            loaded = true;
        }

        boolean guest = visitor.isGuest();
        // Example: guest at onCreate, the user signs in elsewhere, and on resume isGuest returns
        // false, so guestMode becomes false and onUserStateChanged(false) runs.
        if (guestMode != guest) {
            guestMode = guest;
            onUserStateChanged(guest);
        }
    }

    protected void refreshUserState() {
        // Reports the current state once after the first build, so subclasses set up their views
        // for it without waiting for a change.
        onUserStateChanged(guestMode);
    }

    protected void onUserStateChanged(boolean guest) {
        //called when user state changed
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears support Fragment's private child manager by reflection. A support library
            // without child fragments has no such field, and then there is nothing to clear.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // no child fragment manager in this support library
        } catch (IllegalAccessException e) {
            // A field that exists but cannot be written is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

}

/*
 * A support Fragment base that forwards its lifecycle to a single PhotoPicker. The picker is
 * created in onAttach, then receives onCreate, the title bar, onResume and activity results in
 * that order, and it runs doCommand requests. The PageHost callbacks are empty hooks for
 * subclasses, except onBackAction, which finishes the host activity. loadCachedView keeps each
 * inflated layout per resource id for as long as the fragment lives.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.app.Fragment;

import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.widget.titlebar.TitleBar;
import com.solrifen.shtyxy.R;

import java.io.File;

/**
 * Fragment基类，与AbsActivity相同地通过{@link PhotoPicker}执行命令、打开页面、处理返回结果。
 * 视图创建后，布局中id为widget_titlebar的{@link TitleBar}交给{@link #initTitleBar(TitleBar)}。
 */
public abstract class AbstractFragment extends Fragment implements PageHost {

    private PhotoPicker picker;

    private final SparseArray<View> cachedViews = new SparseArray<View>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The picker is kept when this same instance is detached and attached again, so it is
        // created only once.
        if (picker == null) {
            picker = new PhotoPicker(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on onAttach having already created the picker, and the fragment lifecycle
        // always calls onAttach before onCreate.
        picker.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleBar = view.findViewById(R.id.widget_titlebar);
        // The instanceof check also skips layouts that lack that id.
        if (titleBar instanceof TitleBar) {
            picker.initTitleBar((TitleBar) titleBar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        picker.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picker.handleActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * 同一布局在本Fragment内只加载一次，再次取用时先从原父视图上移下。
     */
    protected View loadCachedView(int layoutResId) {
        View view = cachedViews.get(layoutResId);
        // A cached view that is still attached elsewhere is removed from that parent first,
        // because a view can have only one parent and adding it again would throw. Inflating with
        // a null root means the container that later adds the view decides its layout params.
        if (view == null) {
            view = getActivity().getLayoutInflater().inflate(layoutResId, null);
            cachedViews.put(layoutResId, view);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public Context getContext() {
        // Returns null while the fragment is not attached.
        return getActivity();
    }

    public AbsApplication getApplicationZ() {
        return picker.getAppInstance();
    }

    @Override
    public Object getActivityZ() {
        return this;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
    }

    @Override
    public void onBackAction() {
        // The activity is null after detach, so back does nothing then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onGoAction() {
    }

    @Override
    public void onCloseAction() {
    }

    @Override
    public void onMessageNotify(int count) {
    }

    @Override
    public void onReturnImageUri(String uri) {
    }

    @Override
    public void onReturnBitmap(String uri, ImageView view, Bitmap bitmap, File file) {
    }

    public void doCommand(Request request) {
        picker.doCommand(request);
    }

    @Override
    public void onCommandStart() {
    }

    @Override
    public void onCommandRuning(Response response) {
    }

    @Override
    public void onCommandFailure(Response response) {
    }

    @Override
    public void onCommandSuccess(Response response) {
    }

    @Override
    public void onCommandFinish() {
    }
}

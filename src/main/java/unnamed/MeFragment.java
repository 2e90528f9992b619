/*
 * Drives the "me" tab: it shows the bound phone number (masked), the user center and the cache
 * size, and offers actions that open other screens, unbind the phone, clear the cache, scan QR
 * codes and log out. MeFragmentWithViews assigns the views and services, and it must have bound
 * them before any handler here runs. The screen's data comes from refreshData, which runs after a
 * pull-to-refresh, a login event, a successful unbind and a switch to a signed-in user. Two
 * registrations must stay paired: the QR broadcast receiver lives from initContentView to
 * onDestroy, and the EventBus registration lives from onResume to onPause.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dtr.zxing.activity.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.qrcode.main.ShowDetailActivity;
import com.belnevia.solrifen.activity.setting.AboutActivity_;
import com.belnevia.solrifen.activity.v5.SettingsActivity_;
import com.belnevia.solrifen.activity.v5.UserDetailActivity_;
import com.belnevia.solrifen.activity.v5.activity.BindActivity_;
import com.belnevia.solrifen.activity.v5.activity.ChangePasswordWebActivity_;
import com.belnevia.solrifen.activity.v5.activity.FeedBackActivity_;
import com.belnevia.solrifen.activity.v5.activity.SkinPeelerActivity_;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.view.SettingView;
import com.belnevia.solrifen.activity.v5.view.UserCenterView;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.Updater;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import java.io.File;

import de.greenrobot.event.EventBus;

public class MeFragment extends SimpleFragment {

    /**
     * MeFragmentWithViews assigns these view fields in onViewChanged once the view exists. Until
     * then they are null, and a missing layout id leaves the matching field null.
     */
    PullToRefreshScrollView scrollView;
    TextView phoneValue;
    RelativeLayout phoneNotBindView;
    TextView phoneUnbindButton;
    LinearLayout bindPasswordView;
    View phoneBindContainer;
    TextView bindStatus;
    UserCenterView userCenterView;
    TextView signinButton;
    View mailBindContainer;
    SettingView cacheView;
    TextView rankValue;
    Button logoutButton;
    /**
     * Both titles are loaded from string resources before super.onCreate runs. meTabTitle becomes
     * the title bar text in initTitleBar.
     */
    String meTabTitle;
    String mainTabTitle;
    LauncherApplication application;

    LauncherHandler launcherHandler;

    Updater updater;

    CacheManager cacheManager;

    @Override
    protected void initContentView(Bundle bundle) {
        super.initContentView(bundle);
        setContentViewWithCache(R.layout.fragment_new_me, true);
        // Opens the detail screen for results broadcast by the QR code scanner
        receiveBroadCast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("QRCodeImpl")) {
                    String result = intent.getExtras().getString("result");
                    Intent intent1 = new Intent(getActivity(),
                            ShowDetailActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("result", result);
                    intent1.putExtras(bundle1);
                    // With SINGLE_TOP, a ShowDetailActivity already on top receives this intent
                    // instead of a second copy being created.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent1);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("QRCodeImpl");
        // From API 33 the NOT_EXPORTED flag keeps other apps' broadcasts from reaching this
        // receiver. Older releases use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiveBroadCast, filter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiveBroadCast, filter);
        }
    }

    /**
     * The receiver is registered in initContentView and unregistered in onDestroy. These two calls
     * must stay paired, because unregistering a receiver that was never registered throws.
     */
    BroadcastReceiver receiveBroadCast;

    @Override
    public void initTitleBar(TitleBar t) {
        super.initTitleBar(t);
        t.setMode(1);
        t.setTitleName(meTabTitle);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pulling the scroll view reloads the phone binding and the user center. A timer in
        // getData closes the spinner, not the end of the reload.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }
        });

        // Adds the logout button to SkinManager's shared static list of views.
        SkinManager.views.add(logoutButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiveBroadCast);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is re-evaluated on every start, so the logout button follows the guest state after
        // the user returns from another screen.
        logoutButton.setVisibility(visitor.isGuest() ? View.GONE
                : View.VISIBLE);

    }

    @Override
    protected void onUserStateChanged(boolean isGuest) {
        // Pull-to-refresh is disabled for guests and enabled for signed-in users. Only signed-in
        // users get the full reload (phone binding and user center); guests get just the user
        // center refresh.
        if (isGuest) {
            // 刷新头像信息
            userCenterView.refresh();
            scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            getData();
            scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    void openUserDetail() {
        // This action, and the other actions guarded the same way, go ahead only when
        // visitor.checkVisitor returns false.
        if (!visitor.checkVisitor(getActivity())) {
            UserDetailActivity_.intentBuilder(getActivity()).start();
        }
    }

    void openChangePassword() {
        if (!visitor.checkVisitor(getActivity())) {
            ChangePasswordWebActivity_.newBuilder(getContext()).start();
        }
    }

    void clearCache() {
        // An empty label means onResume failed to measure the cache, so nothing is cleared. The
        // "0.00M" label left after a clear is not empty, so another tap runs the task again.
        if (!TextUtils.isEmpty(cacheView.getText())) {
            ClearCacheTask clearCacheTask = new ClearCacheTask();
            clearCacheTask
                    .execute(StorageUtils.getCacheDirectory(getApplicationContext()));
        }
    }

    void onSigninClick() {
        if (!visitor.checkVisitor(getActivity())) {
        }
    }

    void openBind() {
        if (!visitor.checkVisitor(getActivity())) {
            BindActivity_.createIntent(getActivity()).start();
        }
    }

    void onMailBindClick() {
    }

    void openScanner() {
        if (!isCameraAvailable()) {
            ToastUtils.showToast(getContext(), "摄相机权限被禁止");
            return;
        }
        Intent openCameraIntent = new Intent(getActivity(),
                CaptureActivity.class);
        // The scanner is started through the activity with request code 1, so the scan result goes
        // to the activity's onActivityResult rather than this fragment's.
        getActivity().startActivityForResult(openCameraIntent, 1);
        AnalyticsHelper.recordEvent(context, "mine_swap");
    }

    void openSkinPeeler() {
        SkinPeelerActivity_.intentBuilder(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    void onLogoutClick() {
        showLogoutDialog();
    }

    void openFeedback() {
        AnalyticsHelper.recordEvent(context, "mine_feedback");
        FeedBackActivity_.intentBuilder(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    void openAbout() {
        AboutActivity_.createIntentBuilder(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    void openSettings() {
        SettingsActivity_.createIntentBuilder(this).start();
        AnalyticsHelper.recordEvent(context, "mine_setting");
    }

    private void getData() {
        refreshData();

        // The spinner closes after a fixed 2000 ms whether or not the reload has finished. The
        // Handler posts to the looper of the calling thread, which here is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.onRefreshComplete();
            }
        }, 2000);
    }

    private void refreshPhoneBinding() {
        // The bound phone number is kept in preferences under "phone". An empty value means no
        // phone is bound.
        String phone = MampPreferences.get("phone", "");
        if (StringUtils.isEmpty(phone)) {
            phoneValue.setText("");
            phoneNotBindView.setVisibility(View.VISIBLE);
            phoneUnbindButton.setVisibility(View.GONE);
            bindStatus.setText(R.string.bind_bind_no);
            bindStatus.setTextColor(Color.parseColor("#CC6941"));
            phoneBindContainer.setClickable(true);
            phoneUnbindButton.setEnabled(false);
        } else {
            // Characters 3 to 7 are masked, so "12345678901" becomes "123*****901". The stored
            // number needs at least 8 characters.
            phoneValue.setText(phone.substring(0, 3) + "*****"
                    + phone.substring(8, phone.length()));
            phoneNotBindView.setVisibility(View.GONE);
            phoneUnbindButton.setVisibility(View.VISIBLE);
            // While a phone is bound the container is not clickable, so openBind cannot be reached
            // until the number is unbound.
            phoneBindContainer.setClickable(false);
            phoneUnbindButton.setEnabled(true);
        }
    }

    void onUnbindPhoneClick() {
        showUnbindDialog();
    }

    /**
     * Reached from pull-to-refresh, login events, a successful unbind and a change to a signed-in
     * user.
     */
    public void refreshData() {
        refreshPhoneBinding();
        userCenterView.refresh();
    }

    private void showUnbindDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(
                getContext());
        builder.setMessage(R.string.bind_phone_unbind_tip);
        builder.setGravity(Gravity.CENTER);
        builder.setPositiveButton(R.string.action_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        unbindPhone();
                    }
                });

        builder.setNegativeButton(R.string.action_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    private void unbindPhone() {
        String phone = MampPreferences.get("phone", "");
        // If preferences were already cleared, the method shows the "not bound" toast instead of
        // sending a request.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToastById(getContext(), R.string.bind_bind_no);
            return;
        }

        RequestParams params = new RequestParams();
        params.put("phone", phone);
        HttpRequestManager.getInstance(getContext()).sendRequest(
                "/client/unbindPhone", params, new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Preferences are cleared only when checkStatus accepts the reply.
                        // refreshData then switches the UI to the unbound layout.
                        if (checkStatus(msg)) {
                            MampPreferences.put("phone", "");
                            ToastUtils.showToastById(getContext(),
                                    R.string.bind_unbind);
                            refreshData();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because registration lasts only from onResume to onPause, onEvent is delivered only
        // while this fragment is resumed.
        EventBus.getDefault().register(this);
        String cacheSize = "";
        try {
            File cache = StorageUtils.getCacheDirectory(getApplicationContext());
            // The cache size is measured on the main thread on every resume. If this fails the
            // label stays empty, and clearCache then does nothing.
            cacheSize = FileHelper.toStringValue(FileHelper.readBytes(cache));
        } catch (Exception e) {
            Log.e("QRCodeImpl", String.valueOf(e.getMessage()), e);
        }

        cacheView.setText(cacheSize);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the event bus when the login status changes, while the fragment is registered.
     */
    public void onEvent(LoginStatusEvent loginStatusEntity) {
        refreshData();
    }

    /**
     * Checks camera access by opening and releasing the camera.
     */
    public static boolean isCameraAvailable() {
        Camera cam = null;
        boolean ret = true;
        try {
            // The result is false only when Camera.open throws. A camera that did open is released
            // at once so that the scanner screen can open it.
            cam = Camera.open();
        } catch (Exception e) {
            ret = false;

            Log.e("QRCodeImpl", String.valueOf(e.getMessage()), e);
        }
        if (ret && cam != null) {
            cam.release();
        }
        return ret;
    }

    private void showLogoutDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(
                getActivity());
        builder.setMessage(R.string.logout_tip);
        builder.setGravity(Gravity.CENTER);
        builder.setPositiveButton(R.string.action_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                });

        builder.setNegativeButton(R.string.action_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    private void logout() {
        ProgressDialogUtils.showDefaultProgress(getActivity());
        HttpRequestManager.getInstance(getActivity()).sendRequest(
                "/client/logout", new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The local logout runs whatever reply comes back, because the status is
                        // not checked here.
                        ProgressDialogUtils.dismissProgress();
                        application.logout();
                    }
                });

    }

    /**
     * Shows a progress dialog on the UI thread, deletes the given directory on a background
     * thread, then on the UI thread dismisses the dialog, resets the label and shows a toast.
     */
    public class ClearCacheTask extends
            AsyncTask<File, Long, Boolean> {

        ProgressDialog progressDialog;

        @Override
        protected Boolean doInBackground(File... arg0) {
            Boolean clear = clearCache(arg0);
            return clear;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onCacheCleared(result);
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            onCacheProgress(values);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(getActivity(), "",
                    getString(R.string.user_setting_clean_ing), true);
        }

        protected Boolean clearCache(File... arg0) {
            try {
                // Only the first File argument is deleted, so execute must be given the cache
                // directory first.
                FileHelper.deleteRecursively(arg0[0]);
                LauncherApplication.getInstance().cleanCache();
            } catch (Exception e) {
                Log.e("QRCodeImpl", String.valueOf(e.getMessage()),
                        e);
            }
            // Returns true in every case, including after a caught exception. onCacheCleared does
            // not read the result.
            return true;
        }

        protected void onCacheCleared(Boolean result) {
            progressDialog.dismiss();
            // The label is set to a fixed zero size instead of being measured again.
            cacheView.setText("0.00M");
            ToastUtils.showToast(getActivity(),
                    getString(R.string.user_setting_clean_success));
        }

        protected void onCacheProgress(Long... values) {
        }
    }

}

/*
 * Shows the signed-in user's profile card and a menu of account, theme, notification, QR code,
 * server-purchase, upgrade and logout entries. onCreateView binds the views, attaches the click
 * handlers, shows the cached user at once and then subscribes to the user and company view models,
 * whose updates refresh the card and the company label. The last user shown is kept in currentUser
 * and read by the copy and profile actions. onResume re-derives the option descriptions and the
 * upgrade red dot from preferences and the app config. The upgrade action either opens a known
 * upgrade directly or refetches config items from the server before deciding.
 */
package com.pritetor.wqliao.im.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.extstars.android.retrofit.RetrofitUtils;
import com.pritetor.wqliao.api.retrofit.RetrofitClient;
import com.pritetor.wqliao.api.retrofit.ApiObserver;
import com.pritetor.wqliao.app.CompanyInfoAct;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.ServerManager;
import com.pritetor.wqliao.im.WebLoginManager;
import com.pritetor.wqliao.im.ui.setting.AccountActivity;
import com.pritetor.wqliao.im.ui.setting.SelectThemeAct;
import com.pritetor.wqliao.im.ui.setting.SettingActivity;
import com.pritetor.wqliao.model.AppUpgradeInfo;
import com.pritetor.wqliao.model.CommonResult;
import com.pritetor.wqliao.model.CompanyServerInfo;
import com.pritetor.wqliao.model.ConfigItemInfo;
import com.pritetor.wqliao.my.viewmodel.CompanyViewModel;
import com.pritetor.wqliao.sdk.AppSdkManager;
import com.dalvetia.im.kit.KitUtils;
import com.dalvetia.im.kit.qrcode.QRCodeActivity;
import com.dalvetia.im.kit.settings.MessageNotifySettingActivity;
import com.dalvetia.im.kit.third.utils.DisplayUtils;
import com.dalvetia.im.kit.user.UserInfoActivity;
import com.dalvetia.im.kit.user.UserViewModel;
import com.dalvetia.im.kit.widget.OptionItemView;
import com.prilara.im.app.App;
import com.prilara.im.app.AppNavigator;
import com.prilara.im.base.ThemeUtils;
import com.prilara.im.base.bean.AppConfigInfo;
import com.prilara.im.base.dialog.ConfirmDialog;
import com.prilara.im.base.util.ToastUtils;
import com.prilara.im.base.utils.AppPrefs;
import com.prilara.im.base.utils.ClipboardUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import api.ApiResultUtils;
import appinfo.AppInfoUtils;
import api.ConfigApi;
import io.reactivex.schedulers.Schedulers;
import json.JsonUtils;

public class MineFragment extends Fragment {
    ImageView avatarView;
    TextView displayNameView;
    TextView accountNameView;
    TextView companyNameView;
    OptionItemView notifyItem;
    OptionItemView themeItem;
    OptionItemView settingItem;
    OptionItemView upgradeItem;
    TextView headerTitle;

    private UserViewModel userViewModel;
    /**
     * Last non-null user passed to showUserInfo, or null until one arrives; copyUserName and
     * openUserInfoPage read it.
     */
    private UserInfo currentUser;
    private CompanyViewModel companyViewModel;
    LinearLayout userCardLayout;

    /**
     * Must run after bindViews, because the handlers for the account name and the upgrade item use
     * the fields that bindViews fills.
     */
    private void bindClickListeners(View v) {
        accountNameView.setOnClickListener(view -> copyUserName(view));
        v.findViewById(R.id.company_info_layout).setOnClickListener(view -> openCompanyInfo(view));
        v.findViewById(R.id.user_card_layout).setOnClickListener(view -> onUserInfoClick(view));
        v.findViewById(R.id.account_item).setOnClickListener(view -> onAccountClick(view));

        // When theme switching is disabled the theme row is hidden and gets no handler.
        if (App.isThemeSwitchEnabled()) {
            v.findViewById(R.id.theme_item).setOnClickListener(view -> onThemeClick(view));
        } else {
            v.findViewById(R.id.theme_item).setVisibility(View.GONE);
        }

        v.findViewById(R.id.setting_item).setOnClickListener(view -> onSettingsClick(view));
        v.findViewById(R.id.notify_item).setOnClickListener(view -> onNotifyClick(view));
        v.findViewById(R.id.qr_code_item).setOnClickListener(view -> onQrClick(view));
        v.findViewById(R.id.buy_server_item).setOnClickListener(view -> onBuyServerClick(view));
        // The buy-server handler is attached in every case, but the row is made visible only when
        // the config carries a non-empty purchase URL, which onBuyServerClick then opens.
        if (StringUtils.isNotEmpty(AppSdkManager.getConfig().client_buy_new_server)) {
            v.findViewById(R.id.buy_server_item).setVisibility(View.VISIBLE);
        }
        upgradeItem.setOnClickListener(view -> onUpgradeClick(view));
        v.findViewById(R.id.logout_item).setOnClickListener(view -> onExitClick(view));
    }

    /**
     * Returns null for the "google" channel, for an empty android_new_version, when that JSON does
     * not parse, when it has an empty url, or when isNeedUpgrade reports false; otherwise it
     * returns the parsed info. For example, a config holding a JSON object with a non-empty url,
     * for which isNeedUpgrade is true, yields that object on any channel other than "google".
     */
    private AppUpgradeInfo findAvailableUpgrade() {
        if (StringUtils.equals(AppInfoUtils.getChannel(), "google")) {
            return null;
        }
        AppConfigInfo configInfo = AppSdkManager.getConfig();
        AppUpgradeInfo upgradeInfo = null;
        if (StringUtils.isNotEmpty(configInfo.android_new_version)) {
            upgradeInfo = JsonUtils.fromJson(configInfo.android_new_version, AppUpgradeInfo.class);
            if (upgradeInfo != null && StringUtils.isNotEmpty(upgradeInfo.url) && upgradeInfo.isNeedUpgrade()) {
                return upgradeInfo;
            }
        }
        return null;
    }

    private void bindViews(View v) {
        companyNameView = v.findViewById(R.id.company_name_text);
        userCardLayout = v.findViewById(R.id.user_card_layout);
        avatarView = v.findViewById(R.id.avatar_image);
        displayNameView = v.findViewById(R.id.display_name_text);
        accountNameView = v.findViewById(R.id.account_name_text);
        notifyItem = v.findViewById(R.id.notify_item);
        themeItem = v.findViewById(R.id.theme_item);
        settingItem = v.findViewById(R.id.setting_item);
        upgradeItem = v.findViewById(R.id.upgrade_item);
    }

    private void observeViewModels() {
        // The user view model is scoped to this fragment and is first created here, so onResume
        // and the menu actions rely on onCreateView having run.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.userInfoLiveData.observe(getViewLifecycleOwner(),
                userInfo -> showUserInfo(userInfo));
        userViewModel.userListLiveData.observe(getViewLifecycleOwner(),
                userInfoList -> onUserListChanged(userInfoList));
        // The second argument is passed as true here and on every later loadUser call in this
        // class.
        userViewModel.loadUser(ChatManager.Instance().getUserId(), true);

        // Scoped to the host activity rather than the fragment, so the same company instance is
        // shared with other fragments of that activity.
        companyViewModel =
                new ViewModelProvider(getActivity()).get(CompanyViewModel.class);
        companyViewModel.getCompanyInfo().observe(getViewLifecycleOwner(),
                companyServerInfo -> onCompanyInfoChanged(companyServerInfo));
    }

    private void copyUserName(View view) {
        // Copies nothing until a user has been shown.
        if (this.currentUser != null) {
            ClipboardUtils.INSTANCE.copyText(getActivity(), this.currentUser.name);
        }
    }

    private void openCompanyInfo(View view) {
        AppNavigator.openActivity(getActivity(), CompanyInfoAct.class);
    }

    private void onExitClick(View view) {
        showExitDialog();
    }

    private void onUserInfoClick(View view) {
        openUserInfoPage();
    }

    private void onAccountClick(View view) {
        openAccountPage();
    }

    private void onThemeClick(View view) {
        openThemeSelector();
    }

    private void onSettingsClick(View view) {
        openSettings();
    }

    private void onNotifyClick(View view) {
        openNotifySettings();
    }

    private void onQrClick(View view) {
        openQrCode();
    }

    private void onBuyServerClick(View view) {
        AppNavigator.openUrl(getContext(), AppSdkManager.getConfig().client_buy_new_server);
    }

    private void onUpgradeClick(View view) {
        checkForUpgrade();
    }

    /**
     * Null entries are skipped, and only the first entry whose uid matches is shown.
     */
    private void onUserListChanged(List<UserInfo> userInfoList) {
        if (userInfoList == null) {
            return;
        }
        // Only the entry for the signed-in user is shown, so updates about other users in the same
        // list leave the card unchanged.
        String userId = ChatManager.Instance().getUserId();
        for (UserInfo info : userInfoList) {
            if (info != null) {
                if (StringUtils.equals(info.uid, userId)) {
                    showUserInfo(info);
                    break;
                }
            }
        }
    }

    private void onCompanyInfoChanged(CompanyServerInfo info) {
        // Only a record with a non-empty company code is saved; the label is refreshed from
        // ServerManager in every case, so a null or empty record leaves the previously saved
        // company on screen.
        if (info != null && StringUtils.isNotEmpty(info.companyCode)) {
            ServerManager.getInstance().saveCompanyServer(info);
        }
        refreshCompanyName();
    }

    private static void clearCompanyServer(View view) {
        ServerManager.getInstance().clearServer();
    }

    private void checkCompanyCode() {
        CompanyServerInfo companyServerInfo = ServerManager.getInstance().getCompanyServer();
        if (companyServerInfo == null
                || TextUtils.isEmpty(companyServerInfo.companyCode)) {
        }
    }

    private void refreshCompanyName() {
        // Also called from setUserVisibleHint, which can arrive while the fragment is not
        // attached; getString needs an attached fragment.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        CompanyServerInfo companyServer = ServerManager.getInstance().getCompanyServer();
        // The label is hidden when no company is saved or its display name is empty, and otherwise
        // filled through the company_name_format string.
        if (companyServer == null ||
                TextUtils.isEmpty(companyServer.getShowCompanyName())) {
            companyNameView.setVisibility(View.GONE);
        } else {
            companyNameView.setText(getString(R.string.company_name_format, companyServer.getShowCompanyName()));
            companyNameView.setVisibility(View.VISIBLE);
        }
    }

    private void showUserInfo(UserInfo userInfo) {
        // Null results are ignored, so the card keeps the last user instead of being cleared.
        if (userInfo == null) {
            return;
        }
        this.currentUser = userInfo;

        // The image is center-cropped first, so the 8dp corner rounding, converted to pixels for
        // the current screen, is applied to the cropped image; the default avatar shows while
        // loading.
        RequestOptions options =
                new RequestOptions().placeholder(R.drawable.default_avatar).transform(new CenterCrop(),
                        new RoundedCorners(DisplayUtils.dp2px(getContext(), 8)));


        Glide.with(this).load(currentUser.portrait).apply(options).into(avatarView);
        displayNameView.setText(currentUser.displayName);
        accountNameView.setText(getString(R.string.account_name_format, currentUser.name));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mine, container, false);
        // Views are bound before listeners and before any user is shown, because both steps write
        // to those fields.
        bindViews(v);
        bindClickListeners(v);
        // Shows the cached local user right away so the card is filled before the view model
        // delivers its first result.
        showUserInfo(ChatManager.Instance().getUserInfo(ChatManager.Instance().getUserId(), false));
        observeViewModels();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored "night_mode" value, defaulting to 0: 1 maps to the auto description, 2
        // to the on description, and any other value, including 0, to the default description.
        int nightThemeMode =
                AppPrefs.getInstance().getInt("night_mode", 0);

        if (nightThemeMode == 1) {
            themeItem.setDesc(R.string.night_mode_auto);
        } else if (nightThemeMode == 2) {
            themeItem.setDesc(R.string.night_mode_on);
        } else {
            themeItem.setDesc(R.string.night_mode_default);
        }
        if (ThemeUtils.isNightMode(getActivity())) {
            notifyItem.setDesc(getString(R.string.option_state_on));
            notifyItem.setDescColor(getResources().getColor(R.color.option_state_on_color));
        } else {
            notifyItem.setDesc(getString(R.string.option_state_off));
            notifyItem.setDescColor(getResources().getColor(R.color.option_state_off_color));
        }
        // Recomputed on every resume, so the red dot and the new-version text follow the current
        // config; with no available upgrade the row is cleared of its dot.
        AppUpgradeInfo info = findAvailableUpgrade();
        if (info != null) {
            upgradeItem.setRedDot(info.red_dot);
            upgradeItem.setDesc("有新版 " + info.version_name);
        } else {
            upgradeItem.setRedDot(false);
            upgradeItem.setDesc(getCurrentThemeName());
        }
        // Reloads the user each time the fragment resumes, so changes made on the profile pages
        // show up on return.
        userViewModel.loadUser(ChatManager.Instance().getUserId(), true);
        refreshCompanyName();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can be called before onCreateView has created the view model, hence the null
            // check.
            if (userViewModel != null) {
                userViewModel.loadUser(ChatManager.Instance().getUserId(), true);
            }
            refreshCompanyName();
            checkCompanyCode();
        }
    }

    void openAccountPage() {
        startActivity(new Intent(getActivity(), AccountActivity.class));
    }

    String getCurrentThemeName() {
        return "当前" + App.INSTANCE.getThemeName();
    }

    void openNotifySettings() {
        startActivity(new Intent(getActivity(), MessageNotifySettingActivity.class));
    }

    /**
     * Re-reads the config after the network request, since the fetched items may have changed
     * android_new_version; it applies the same url and isNeedUpgrade rules as
     * findAvailableUpgrade, without the channel check, which checkForUpgrade has already made. It
     * opens the upgrade with the config's MD5, or shows the already-latest toast.
     */
    void handleUpgradeResult() {
        boolean noNeedUpdate = true;
        AppUpgradeInfo upgradeInfo = null;
        AppConfigInfo configInfo = AppSdkManager.getConfig();
        if (StringUtils.isNotEmpty(configInfo.android_new_version)) {
            upgradeInfo = JsonUtils.fromJson(configInfo.android_new_version, AppUpgradeInfo.class);
            if (upgradeInfo != null && StringUtils.isNotEmpty(upgradeInfo.url) && upgradeInfo.isNeedUpgrade()) {
                noNeedUpdate = false;
            }
        }
        if (!noNeedUpdate) {
            AppNavigator.openUpgrade(getActivity(), upgradeInfo.url, configInfo.getMd5());
        } else {
            ToastUtils.showShort(getActivity(), R.string.already_latest_version);
        }
    }

    void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(),
                getString(R.string.logout_dialog_title), getString(R.string.logout_dialog_content),
                getString(R.string.logout_dialog_confirm), getString(R.string.logout_dialog_cancel));
        // Neither the back key nor an outside tap closes the dialog, so it ends only through one
        // of its buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        // The confirm button clears the stored company server; the cancel button has no listener
        // attached here.
        confirmDialog.setPositiveListener(view -> clearCompanyServer(view));
        confirmDialog.show();
    }

    void openSettings() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    void openUserInfoPage() {
        // Prefers the user already shown and falls back to a lookup in the view model; if both are
        // null, a toast asks the user to log in again.
        UserInfo userInfo = currentUser;
        if (userInfo == null) {
            userInfo = userViewModel.findUserById(ChatManager.Instance().getUserId());
        }
        if (userInfo == null) {
            ToastUtils.showLong(getActivity(), "查询用户信息为空，请尝试重新登录。");
        } else {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("userInfo", userInfo);
            CompanyServerInfo company = ServerManager.getInstance().getCompanyServer();
            // Company name and code are sent as null extras when no company server is saved.
            intent.putExtra("company_name", company != null ? company.getShortCompName() : null);
            intent.putExtra("company_code", company != null ? company.companyCode : null);
            startActivity(intent);
        }
    }

    void openQrCode() {
        // Unlike openUserInfoPage, this always looks the user up in the view model and ignores
        // currentUser.
        UserInfo userInfo = userViewModel.findUserById(ChatManager.Instance().getUserId());
        if (userInfo == null) {
            ToastUtils.showLong(getActivity(), "查询用户信息为空，请尝试重新登录。");
        } else {
            // The QR payload is the kit's QR prefix followed directly by the user's uid.
            String qrCodeValue = KitUtils.getQrPrefix() + userInfo.uid;
            startActivity(QRCodeActivity.newIntent(getActivity(),
                    "二维码", userInfo.portrait, qrCodeValue, userInfo, true));
        }
    }

    void openThemeSelector() {
        AppNavigator.openActivity(getActivity(), SelectThemeAct.class);
    }

    void checkForUpgrade() {
        // The red dot is cleared as soon as the user taps, whatever the outcome of the check.
        upgradeItem.setRedDot(false);
        if (StringUtils.equals(AppInfoUtils.getChannel(), "google")) {
            // 单独处理 Google 商店版本。
            return;
        }

        // A cached config that already offers an upgrade opens it at once; only otherwise are the
        // config items fetched from the server.
        AppUpgradeInfo info = findAvailableUpgrade();
        if (info != null) {
            AppNavigator.openUpgrade(getActivity(), info.url, AppSdkManager.getConfig().getMd5());
        } else {
            MaterialDialog progressDialog;
            // The indeterminate progress dialog cannot be cancelled, so it stays until one of the
            // observer callbacks dismisses it.
            progressDialog =
                    new MaterialDialog.Builder(getActivity()).content("检查新版本中...").progress(true, 10).cancelable(false).show();
            // The request runs on the IO scheduler and its results are delivered on the main
            // thread, so the callbacks can touch the dialog and start activities.
            RetrofitClient.getInstance().create(ConfigApi.class).getConfigItems(ApiResultUtils.wrapParams(ApiResultUtils.PARAMS_CONFIG)).subscribeOn(Schedulers.io()).observeOn(RetrofitUtils.mainThread()).subscribeWith(new ApiObserver<CommonResult<List<ConfigItemInfo>>>() {
                @Override
                public void onComplete() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // A failed request still runs the decision on whatever config is already held,
                    // so the user gets either the upgrade or the already-latest toast.
                    handleUpgradeResult();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(CommonResult<List<ConfigItemInfo>> listCommonResult) {
                    // Config items are saved only for a non-null result that reports success; the
                    // decision runs afterwards either way.
                    if (listCommonResult != null && listCommonResult.isSuccess()) {
                        WebLoginManager.saveConfigItems(listCommonResult.model);
                    }
                    handleUpgradeResult();
                }
            });

        }
    }
}

/*
 * Lets the user pick the company server before login, either by server ID or by a server address
 * typed in or read from a QR code, and then sends them on to login. initView reads the
 * back-navigation flag and builds the two-tab mode switcher, and initListener wires the clicks and
 * pre-fills both inputs. If a valid stored server exists and the company is not being changed,
 * initListener goes straight to gotoLogin; otherwise it sets up the view model to load config.
 * Confirm goes to connectServer for an address, which queries that host directly, or to
 * queryCompany for an ID, which tries each common server host in turn. Both store the
 * CompanyServerInfo in App, start or reconnect IM, and call gotoLogin after two seconds.
 */
package com.pritetor.wqliao.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.pritetor.wqliao.base.BaseNoToolbarActivity;
import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.model.AppCommonServerInfo;
import com.pritetor.wqliao.model.AppTrialCompanyInfo;
import com.pritetor.wqliao.model.CommonResult;
import com.pritetor.wqliao.model.CompanyServerInfo;
import com.dalvetia.im.kit.ImKitConfig;
import com.dalvetia.im.kit.qrcode.ScanQRCodeActivity;
import com.dalvetia.im.kit.widget.SimpleTextWatcher;
import com.prilara.im.base.bean.AppConfigInfo;
import com.prilara.im.base.util.ToastUtils;
import com.prilara.im.app.AppNavigator;
import com.prilara.im.base.permission.PermissionRequest;
import com.pritetor.wqliao.api.impl.ServerApi;
import com.pritetor.wqliao.api.retrofit.ApiObserver;
import com.pritetor.wqliao.api.retrofit.RetrofitClient;
import com.pritetor.wqliao.my.utils.UrlValidator;
import com.pritetor.wqliao.sdk.AppSdkManager;
import com.extstars.android.common.PreferenceUtils;
import com.extstars.android.retrofit.RequestCallback;
import com.extstars.android.retrofit.RetrofitUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import api.ApiResultUtils;
import appinfo.AppInfoUtils;
import companyapi.CompanyApi;
import com.dalvetia.im.kit.third.utils.DisplayUtils;
import fileutil.FileUtils;
import json.JsonUtils;
import com.prilara.im.base.permission.PermissionListener;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.apache.commons.lang3.StringUtils;

public class SelectCompanyAct extends BaseNoToolbarActivity {
    /**
     * Request code for the QR scanner, matched in onActivityResult; the login screen uses the
     * literal 103 instead.
     */
    private static final int REQUEST_SCAN_CODE = 100;

    private MagicIndicator tabIndicator;

    public ImageView backButton;
    private Button confirmButton;
    private EditText companyCodeInput;
    private EditText addressInput;

    /**
     * Set from the "is_can_back_key" intent extra; it controls whether the back icon shows,
     * whether the close text works and whether the home menu item goes back.
     */
    private boolean canGoBack = false;
    /**
     * False means the server ID tab (index 0) and true the address tab (index 1). Only the tab
     * clicks change it, and it decides which input onConfirmClick reads and updateConfirmState
     * checks.
     */
    private boolean addressMode = false;
    /**
     * Created only when initListener does not jump straight to login, so it can stay null;
     * onCommonServerLoaded checks for that.
     */
    private CompanyInfoViewModel viewModel;

    @NonNull
    private CommonNavigator createModeNavigator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Fixed at two to match the index 0 and index 1 branches in getTitleView and its
                // click handler.
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(DisplayUtils.dp2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getColor(R.color.colorPrimary));
                indicator.setYOffset(10);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simpleTitleView = new SimplePagerTitleView(context);
                // Index 0 is the server ID tab and any other index the address tab.
                simpleTitleView.setText(index == 0 ? "用服务器ID加入" : "用服务器地址加入");
                simpleTitleView.setPadding(0, 0, 0, 0);
                simpleTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simpleTitleView.setNormalColor(getColor(R.color.textColorNormal));
                simpleTitleView.setSelectedColor(getColor(R.color.colorPrimary));
                simpleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (index == 0) {
                            addressMode = false;
                            // Moves the indicator line and the selected title color to this tab,
                            // since no pager scroll will do it.
                            navigator.onPageScrolled(0, 0, 0);
                            findViewById(R.id.ll_server_id).setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_server_address).setVisibility(View.GONE);
                            // Re-checks the input that is now visible. For example, switching to
                            // an empty address tab disables confirm even when an ID was typed.
                            updateConfirmState();
                        } else if (index == 1) {
                            addressMode = true;
                            navigator.onPageScrolled(1, 0, 0);
                            findViewById(R.id.ll_server_id).setVisibility(View.GONE);
                            findViewById(R.id.ll_server_address).setVisibility(View.VISIBLE);
                            updateConfirmState();
                        }
                    }
                });
                return simpleTitleView;
            }
        });
        navigator.setAdjustMode(true);

        return navigator;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_company;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // The default of false keeps the back icon hidden and close disabled when the extra is
            // missing.
            canGoBack = getIntent().getBooleanExtra("is_can_back_key", false);
        }
        backButton = findViewById(R.id.iv_back);
        // The icon is only ever made visible here; when canGoBack is false it stays as the layout
        // sets it.
        if (canGoBack) {
            backButton.setVisibility(View.VISIBLE);
        }

        tabIndicator = findViewById(R.id.magic_indicator);
        confirmButton = findViewById(R.id.btn_confirm);
        companyCodeInput = findViewById(R.id.et_company_code);
        addressInput = findViewById(R.id.et_address);

        tabIndicator.setNavigator(createModeNavigator());
    }

    /**
     * Uses backButton, confirmButton and both inputs found in initView, so initView has to run
     * before this.
     */
    @Override
    public void initListener() {
        super.initListener();

        backButton.setOnClickListener(this::onBackClick);
        findViewById(R.id.tv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.iv_scan).setOnClickListener(this::onScanClick);

        findViewById(R.id.tv_buy_server).setOnClickListener(this::onBuyServerClick);
        findViewById(R.id.iv_clear_code).setOnClickListener(this::clearCompanyCode);
        findViewById(R.id.iv_clear_address).setOnClickListener(this::clearAddress);

        // Read once; it is used both to pre-fill the ID field and to decide whether to skip
        // straight to login.
        CompanyServerInfo serverInfo = App.getInstance().getCompanyServerInfo();
        confirmButton.setOnClickListener(this::onConfirmClick);
        companyCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher enables confirm from the text of its own input only;
                // updateConfirmState later re-derives the state from the current mode.
                confirmButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        addressInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                confirmButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        // 仅 yyb 渠道显示测试入口
        if (StringUtils.equals(AppInfoUtils.getChannel(), "yyb")) {
            // The first showTrialEntry call uses the SDK's current config. When the view model
            // later delivers its own config, showTrialEntry runs again and overwrites the button's
            // visibility and listener.
            AppConfigInfo configInfo = AppSdkManager.getConfig();
            showTrialEntry(configInfo);
        }

        if (serverInfo != null) {
            companyCodeInput.setText(serverInfo.companyCode);
        }
        // onConfirmClick saves the address under this key before adding a scheme, so the field
        // shows the text as the user typed it.
        addressInput.setText(PreferenceUtils.getString("company_address_host", ""));

        // A valid stored server skips config loading entirely unless "is_change_company" is set,
        // and in that case viewModel remains null.
        if (!getBooleanParam("is_change_company", false) && serverInfo != null && serverInfo.isValid()) {
            gotoLogin();
        } else {
            viewModel = new ViewModelProvider(this).get(CompanyInfoViewModel.class);

            viewModel.getCommonServerInfo().observe(this, appCommonServerInfo -> {
                onCommonServerLoaded(appCommonServerInfo);
            });

            viewModel.getAppConfig().observe(this, new Observer<AppConfigInfo>() {
                @Override
                public void onChanged(AppConfigInfo appConfigInfo) {
                    // A null config is ignored, which leaves whatever the first showTrialEntry
                    // call set.
                    if (appConfigInfo != null) {
                        showTrialEntry(appConfigInfo);
                    }
                }
            });

            // Called after both observers are registered, so the results reach
            // onCommonServerLoaded and showTrialEntry.
            viewModel.loadConfig(this);
        }

        // Sets the first enabled state for the default ID mode after the fields have been
        // pre-filled.
        updateConfirmState();
    }

    /**
     * Queries the given host directly rather than the common server list. Callers pass an address
     * that already has an http or https scheme. On success it makes this host the active one, then
     * waits two seconds before logging in.
     */
    private void connectServer(String domainAddress) {
        // The dialog cannot be cancelled, so every result branch below dismisses it itself.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("加载企业信息中...")
                .progress(true, 10)
                .cancelable(false)
                .show();

        HashMap<String, String> requestParams = new HashMap<String, String>() {{
            // The company code is sent empty here, unlike queryCompany, which sends the code being
            // queried.
            put("companyCode", "");
        }};

        addDisposable(RetrofitClient.getInstance()
                .create(CompanyApi.class)
                .queryCompany(ApiResultUtils.buildUrl(domainAddress), com.prilara.im.app.App.toRequestBody(requestParams))
                .subscribeOn(Schedulers.io())
                .observeOn(RetrofitUtils.mainThread())
                .subscribeWith(new ApiObserver<CommonResult<CompanyServerInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<CompanyServerInfo> result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                if (result.model != null && result.model.isValid()) {
                                    // Order matters: the host is saved and set on the SDK before
                                    // getServerHost is read back, so the "last_query_company_key"
                                    // URL is built from the new host.
                                    PreferenceUtils.putString("active_company_address_host", domainAddress);
                                    AppSdkManager.setServerHost(domainAddress);
                                    PreferenceUtils.putString("last_query_company_key", ApiResultUtils.buildUrl(AppSdkManager.getServerHost()));
                                    App.getInstance().setCompanyServerInfo(result.model);
                                    App.getInstance().refreshServerConfig();

                                    // An already running IM is reconnected to the new server, and
                                    // otherwise IM is started for the first time.
                                    if (ImKitConfig.imInitialized) {
                                        App.getInstance().reconnectIm();
                                    } else {
                                        App.getInstance().initIm();
                                    }

                                    // Posted through the back button's view handler. The progress
                                    // dialog stays up for the 2000 ms delay, and then
                                    // dismissAndLogin closes it and calls gotoLogin.
                                    backButton.postDelayed(() -> dismissAndLogin(dialog), 2 * 1000);
                                } else {
                                    // A successful response whose model is missing or invalid
                                    // counts as incomplete info, and the host is not saved.
                                    ToastUtils.showMessage(SelectCompanyAct.this, "企业号信息不全");
                                    dialog.dismiss();
                                }
                            } else {
                                ToastUtils.showMessage(SelectCompanyAct.this, result.getMessage());
                                dialog.dismiss();
                            }
                        } else {
                            ToastUtils.showMessage(SelectCompanyAct.this, "企业号不存在");
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showMessage(SelectCompanyAct.this, e.getMessage());
                        // Both reports carry the built URL; the first adds the request body as a
                        // string, and the second a label and the raw parameter map.
                        AppSdkManager.INSTANCE.reportError(e,
                                ApiResultUtils.buildUrl(domainAddress), com.prilara.im.app.App.toRequestBody(requestParams).toString());
                        AppSdkManager.INSTANCE.reportRequestFailure("查询企业信息", ApiResultUtils.buildUrl(domainAddress), e.getMessage(), requestParams);
                    }

                    private void dismissAndLogin(MaterialDialog dialog) {
                        // Checks isShowing so a dialog already closed during the delay is not
                        // dismissed twice.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        gotoLogin();
                    }
                }));
    }

    private void onBackClick(View view) {
        // Finishes without checking canGoBack; the icon is only visible when canGoBack is true.
        finish();
    }

    private void onCloseClick(View view) {
        // Does nothing unless the screen was opened with back navigation allowed.
        if (canGoBack) {
            finish();
        }
    }

    private void onScanClick(View view) {
        checkCameraAndScan();
    }

    private void onBuyServerClick(View view) {
        // Opens the URL held in the SDK config's client_buy_new_server field.
        AppNavigator.openUrl(this, AppSdkManager.getConfig().client_buy_new_server);
    }

    private void clearCompanyCode(View view) {
        companyCodeInput.setText("");
    }

    private void clearAddress(View view) {
        addressInput.setText("");
    }

    private void onConfirmClick(View view) {
        if (addressMode) {
            // An empty address shows a hint; an address that fails UrlValidator shows an
            // invalid-address message; a valid one is saved and connected.
            String address = addressInput.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showMessageRes(this, R.string.hint_input_server_address);
            } else if (UrlValidator.isValidAddress(address)) {
                PreferenceUtils.putString("company_address_host", address);
                if (!StringUtils.startsWith(address, "http")) {
                    address = "https://" + address;
                }
                connectServer(address);
            } else {
                ToastUtils.showMessageRes(this, R.string.server_address_invalid);
            }
        } else {
            String companyCode = companyCodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(companyCode)) {
                ToastUtils.showMessageRes(this, R.string.hint_input_server_id);
            } else {
                queryCompany(companyCode);
            }
        }
    }

    private void onCommonServerLoaded(AppCommonServerInfo appCommonServerInfo) {
        // Only a non-empty server list is saved; a null info or an empty list is ignored.
        if (appCommonServerInfo != null && !(appCommonServerInfo.commonServer == null || appCommonServerInfo.commonServer.isEmpty())) {
            if (viewModel != null) {
                viewModel.saveCommonServer(appCommonServerInfo);
            }
        }
    }

    /**
     * 测试按钮点击
     */
    private void onTrialClick(AppTrialCompanyInfo trialCompanyInfo, View hostView) {
        // The configured trialCompanyId is used first, and when it is empty the App's default
        // trial code is used instead.
        if (StringUtils.isNotEmpty(trialCompanyInfo.trialCompanyId)) {
            queryCompany(trialCompanyInfo.trialCompanyId);
        } else {
            queryCompany(App.getInstance().getTrialCompanyCode());
        }
    }

    private void onDefaultTrialClick(View view) {
        queryCompany(App.getInstance().getTrialCompanyCode());
    }

    private void updateConfirmState() {
        // Checks only the input that belongs to the current tab, so a filled-in hidden field does
        // not enable confirm.
        if (addressMode) {
            confirmButton.setEnabled(!TextUtils.isEmpty(addressInput.getText()));
        } else {
            confirmButton.setEnabled(!TextUtils.isEmpty(companyCodeInput.getText()));
        }
    }

    private void showTrialEntry(AppConfigInfo appConfigInfo) {
        // Repeats the channel check because the view model's observer also calls this method,
        // whatever the channel.
        if (!StringUtils.equals(AppInfoUtils.getChannel(), "yyb")) {
            return;
        }

        // Parses the JSON string yyb_test_button. If it parses, the button shows only when
        // show_button is set and version_code equals the app's version code, and is hidden
        // otherwise. If it does not parse, the button shows and uses the default trial code.
        AppTrialCompanyInfo trialCompanyInfo = JsonUtils.fromJson(appConfigInfo.yyb_test_button, AppTrialCompanyInfo.class);
        TextView testButton = findViewById(R.id.btn_test_yyb);
        if (trialCompanyInfo != null) {
            if (trialCompanyInfo.show_button && trialCompanyInfo.version_code == App.getInstance().getVersionCode()) {
                testButton.setVisibility(View.VISIBLE);
                testButton.setOnClickListener(v -> onTrialClick(trialCompanyInfo, v));
            } else {
                testButton.setVisibility(View.GONE);
            }
        } else {
            testButton.setVisibility(View.VISIBLE);
            testButton.setOnClickListener(v -> onDefaultTrialClick(v));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before resultCode, so the login screen closes this activity whatever result it
        // returns.
        if (requestCode == 103) {
            finish();
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCAN_CODE) {
                if (data != null) {
                    // An empty scan result, or one UrlValidator rejects, is silently ignored. A
                    // valid one gets the same https prefix rule as manual entry, but unlike manual
                    // entry it is not saved under "company_address_host".
                    String result = data.getStringExtra("SCAN_RESULT");
                    if (StringUtils.isNotEmpty(result)) {
                        if (UrlValidator.isValidAddress(result)) {
                            if (!StringUtils.startsWith(result, "http")) {
                                result = "https://" + result;
                            }
                            connectServer(result);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is consumed even when canGoBack is false, so the superclass never handles
        // it.
        if (item.getItemId() == android.R.id.home) {
            if (canGoBack) {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opened from LoginAct to change the company, this hands the saved company back with RESULT_OK.
     * Otherwise LoginAct is opened with code 103, matched in onActivityResult, which closes this
     * activity when login returns.
     */
    void gotoLogin() {
        if (getBooleanParam("is_change_company", false)) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        AppNavigator.navigateForResult(this, LoginAct.class, null, 103);
    }

    /**
     * Returns true when the permission is already held and the scanner opens at once. Returns
     * false while a permission request is pending; the scanner may still open later from the
     * listener.
     */
    public boolean checkCameraAndScan() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (!PermissionChecker.checkSelfPermission(this, permissions)) {
            PermissionRequest.with(this)
                    .permissions(permissions)
                    .title(getString(R.string.permission_camera_title))
                    .description(getString(R.string.permission_camera_desc))
                    .listener(new PermissionListener() {

                        @Override
                        public void onPermissionGranted() {
                            startActivityForResult(new Intent(SelectCompanyAct.this, ScanQRCodeActivity.class), REQUEST_SCAN_CODE);
                        }

                        @Override
                        public void onPermissionDenied() {
                            // A denial offers a dialog whose positive button opens the app
                            // settings screen; cancelling it does nothing more.
                            new MaterialDialog.Builder(SelectCompanyAct.this)
                                    .content(getString(R.string.camera_permission_denied_tip))
                                    .negativeText(getString(R.string.dialog_cancel))
                                    .positiveText(getString(R.string.go_to_settings))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            AppNavigator.openAppSettings(SelectCompanyAct.this);
                                        }
                                    })
                                    .cancelable(true)
                                    .show();
                        }

                        @Override
                        public void onGrantedReadMediaVisualUserSelected() {
                            // Handled the same way as a full grant and opens the scanner.
                            startActivityForResult(new Intent(SelectCompanyAct.this, ScanQRCodeActivity.class), REQUEST_SCAN_CODE);
                        }
                    }).request();
            return false;
        } else {
            startActivityForResult(new Intent(this, ScanQRCodeActivity.class), REQUEST_SCAN_CODE);
            return true;
        }
    }

    /**
     * Looks up a company code across the common servers on a background thread, then applies the
     * result on the main thread just as connectServer does.
     */
    private void queryCompany(final String companyCode) {
        MaterialDialog dialog = new MaterialDialog.Builder(SelectCompanyAct.this)
                .content("加载企业信息中...")
                .progress(true, 10)
                .cancelable(false)
                .show();

        HashMap<String, String> requestParams = new HashMap<String, String>() {{
            put("companyCode", companyCode);
        }};

        addDisposable(RetrofitUtils.execute(new RequestCallback<CommonResult<CompanyServerInfo>>() {
            @Override
            public CommonResult<CompanyServerInfo> doInBackground() {
                // When the network returns a non-empty server list, it is saved and its first host
                // becomes the SDK host.
                AppCommonServerInfo commonServerInfo = ServerApi.getCommonServerInfo(AppInfoUtils.getAppVersion());
                if (commonServerInfo != null && commonServerInfo.commonServer != null && !commonServerInfo.commonServer.isEmpty()) {
                    PreferenceUtils.putString("common_server_list_key", JsonUtils.toJson(commonServerInfo));
                    AppSdkManager.setServerHost(commonServerInfo.commonServer.get(0));
                } else {
                    // The bundled "com_svr.json" asset is the fallback list; it is neither saved
                    // nor applied to the SDK host.
                    commonServerInfo = JsonUtils.fromJson(FileUtils.readAsset(SelectCompanyAct.this, "com_svr.json"), AppCommonServerInfo.class);
                }

                if (commonServerInfo != null && commonServerInfo.commonServer != null && !commonServerInfo.commonServer.isEmpty()) {
                    CommonResult<CompanyServerInfo> finalResult = null;
                    // Hosts are tried in list order and stop at the first successful, valid
                    // answer. For example, with hosts A, B and C where A returns an error result,
                    // B returns null and C returns an error, the result is C's error, the last
                    // non-null one.
                    for (final String serverHost : commonServerInfo.commonServer) {
                        CommonResult<CompanyServerInfo> result = ServerApi.queryCompanyInfo(ApiResultUtils.buildUrl(serverHost), com.prilara.im.app.App.toRequestBody(requestParams), requestParams);
                        if (result != null) {
                            finalResult = result;
                            if (result.isSuccess() && result.model != null && result.model.isValid()) {
                                // 查询企业成功
                                return result;
                            }
                        }
                    }

                    // Null when every host returned null, and onSuccess then shows the
                    // company-does-not-exist message.
                    return finalResult;
                }

                // 没有可用的服务器列表，就用默认的地址
                return ServerApi.queryCompanyInfo(ApiResultUtils.buildUrl(AppSdkManager.getServerHost()), com.prilara.im.app.App.toRequestBody(requestParams), requestParams);
            }

            @Override
            public void onSuccess(CommonResult<CompanyServerInfo> result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        if (result.model == null || !result.model.isValid()) {
                            ToastUtils.showMessage(SelectCompanyAct.this, "企业号信息不全");
                            dialog.dismiss();
                        } else {
                            // Cleared because this path reaches the server through the common list
                            // rather than a directly entered address, which connectServer would
                            // have stored here.
                            PreferenceUtils.putString("active_company_address_host", "");
                            // The queried code is written into the model so a later visit can
                            // pre-fill the ID field from the stored info.
                            result.model.companyCode = companyCode;
                            App.getInstance().setCompanyServerInfo(result.model);
                            App.getInstance().refreshServerConfig();

                            if (ImKitConfig.imInitialized) {
                                App.getInstance().reconnectIm();
                            } else {
                                App.getInstance().initIm();
                            }

                            backButton.postDelayed(() -> dismissAndLogin(dialog), 2 * 1000);
                        }
                    } else {
                        ToastUtils.showMessage(SelectCompanyAct.this, result.getMessage());
                        dialog.dismiss();
                    }
                } else {
                    ToastUtils.showMessage(SelectCompanyAct.this, "企业号不存在");
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the exception message after a fixed prefix, and no request report is sent,
                // unlike connectServer's failure path.
                ToastUtils.showMessage(SelectCompanyAct.this, "查询企业信息失败 -> " + e.getMessage());
                dialog.dismiss();
            }

            private void dismissAndLogin(MaterialDialog dialog) {
                // Guards against a dialog that is already closed before gotoLogin runs.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                gotoLogin();
            }
        }));
    }
}

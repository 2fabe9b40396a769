/*
 * Launch screen that decides which screen the app opens on. onCreate installs the splash screen
 * and reads the stored id and token. On Android 12+ it then goes to the agreement screen or loads
 * config; below 12 it may first show a privacy dialog. loadAppConfig either takes the cached
 * config or fetches it remotely, then posts navigateNext on the handler. navigateNext checks
 * consent again and opens the agreement, main or company-selection screen, finishing this activity
 * each time. onDestroy clears the handler, so a pending navigateNext cannot start a screen after
 * this activity is gone.
 */
package com.app.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import app.binding.BindingAdapters;

import cn.wildfirechat.remote.ChatManager;

import com.extstars.android.common.PreferenceUtils;
import com.extstars.android.retrofit.RetrofitUtils;
import com.pritetor.wqliao.api.retrofit.ApiObserver;
import com.pritetor.wqliao.api.retrofit.RetrofitClient;
import com.pritetor.wqliao.im.AppInitializer;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.WebLoginManager;
import com.pritetor.wqliao.im.ui.common.PrivacyAgreementAct;
import com.pritetor.wqliao.im.ui.main.ConversationStore;
import com.pritetor.wqliao.im.ui.main.MainActivity;
import com.pritetor.wqliao.im.widget.PrivacyDialog;
import com.pritetor.wqliao.login.SelectCompanyAct;
import com.pritetor.wqliao.model.CommonResult;
import com.pritetor.wqliao.model.ConfigItemInfo;
import com.pritetor.wqliao.sdk.AppSdkManager;
import com.prilara.im.app.App;
import com.prilara.im.app.AppNavigator;
import com.prilara.im.base.bean.AppConfigInfo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.schedulers.Schedulers;

import api.ConfigApi;
import api.ApiResultUtils;
import json.JsonUtils;
import appinfo.AppInfoUtils;
import com.lqr.emoji.utils.EmojiUtils;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    /**
     * Built in showPrivacyDialog; its callbacks reach it through this field to dismiss or relabel
     * it.
     */
    private PrivacyDialog privacyDialog;
    /**
     * Stays 0 until the first refusal. The refusal callback reads it, so only a second refusal
     * closes the screen.
     */
    private int privacyRetryCount = 0;

    /**
     * Read once in onCreate from the "config" preferences. navigateNext opens the main screen only
     * when this and userToken are both non-empty.
     */
    private String userId;
    private String userToken;
    // Holds the delayed navigateNext calls, so that onDestroy can drop them.
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        /*
         * 使用SplashScreen
         */
        final SplashScreen splashScreen = SplashScreen.installSplashScreen(this);

        // On Android 12+ the platform splash theme follows App.isDarkMode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean darkMode = App.isDarkMode();
            if (darkMode) {
                getSplashScreen().setSplashScreenTheme(R.style.splash_theme_dark);
            } else {
                getSplashScreen().setSplashScreenTheme(R.style.splash_theme_light);
            }
        }

        // super.onCreate runs only after installSplashScreen, as the AndroidX splash API requires.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        userId = prefs.getString("id", null);
        userToken = prefs.getString("token", null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The condition always returns true, so the splash stays over the window until this
            // activity finishes and the next screen replaces it.
            splashScreen.setKeepOnScreenCondition(() -> keepSplashOnScreen());

            // On Android 12+ no dialog is shown: without stored consent the user goes straight to
            // the agreement screen.
            if (!PreferenceUtils.getBoolean("agree_privacy_policy_key", false)) {
                openPrivacyAgreement();
            } else {
                loadAppConfig();
            }
        } else {
            if (!PreferenceUtils.getBoolean("agree_privacy_policy_key", false)) {
                String agreement = AppSdkManager.getConfig().agreement_chuanshu;
                String privacy = AppSdkManager.getConfig().privacy_chuanshu;
                String thirdPartySharing = AppSdkManager.getConfig().third_party_sharing;

                // The dialog is shown only when all three config strings are non-empty.
                // Otherwise this falls through to loadAppConfig, and navigateNext later sends the
                // user to the agreement screen.
                if (StringUtils.isNotEmpty(agreement) && StringUtils.isNotEmpty(privacy) && StringUtils.isNotEmpty(thirdPartySharing)) {
                    // Returning here skips loadAppConfig. If the user agrees, the dialog callback
                    // calls navigateNext directly, without loading config first.
                    showPrivacyDialog(agreement, privacy, AppSdkManager.getConfig().personal_info_collected,
                            AppSdkManager.getConfig().third_party_sharing);
                    return;
                }
            }

            loadAppConfig();
        }
    }

    @Override
    protected void onResume() {

        // Same theme choice as onCreate, repeated on every resume, so it follows the current
        // App.isDarkMode value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean darkMode = App.isDarkMode();
            if (darkMode) {
                getSplashScreen().setSplashScreenTheme(R.style.splash_theme_dark);
            } else {
                getSplashScreen().setSplashScreenTheme(R.style.splash_theme_light);
            }
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post, including the delayed navigateNext calls queued
        // by loadAppConfig.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void openPrivacyAgreement() {
        // Each open method finishes this activity, so Back never returns to the splash, and swaps
        // in a fade transition.
        AppNavigator.openActivity(this, PrivacyAgreementAct.class);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void openSelectCompany() {
        Intent intent = new Intent(this, SelectCompanyAct.class);
        // Forwards the isKickedOff flag from the launching intent, or false when the intent lacks
        // it.
        intent.putExtra("isKickedOff", getIntent().getBooleanExtra("isKickedOff", false));
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void navigateNext() {
        // Consent is checked again here: below Android 12 with empty dialog strings, loadAppConfig
        // runs and leads here without consent ever being given.
        if (!PreferenceUtils.getBoolean("agree_privacy_policy_key", false)) {
            openPrivacyAgreement();
            return;
        }

        // Example: id "42" with an empty token takes the else branch to company selection.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)) {
            // The post queues chat setup on ChatManager's main handler. It runs after this method
            // returns, so it never delays starting MainActivity.
            ChatManager.getInstance().getMainHandler().post(() -> initChatComponents());
            openMainActivity();
        } else {
            openSelectCompany();
        }
    }

    private static boolean keepSplashOnScreen() {
        return true;
    }

    /**
     * Initialises emoji data, then pushes the current conversation list into ConversationStore.
     * postValue hands it to LiveData observers on the main thread.
     */
    private static void initChatComponents() {
        EmojiUtils.initEmoji(App.getAppContext());
        EmojiUtils.initEmojiLocale(App.getAppContext());
        ConversationStore.INSTANCE.getConversations().postValue(ChatManager.getInstance().getConversationList());
    }

    private void showPrivacyDialog(String agreement, String privacy, String personalInfoCollected, String thirdPartySharing
    ) {
        // The first callback handles agreement and the second handles refusal; each returns null
        // to satisfy the dialog's callback type.
        privacyDialog = new PrivacyDialog(
                this,
                dialog -> {
                    // Consent is stored before navigateNext, whose own consent check would
                    // otherwise send the user to the agreement screen.
                    PreferenceUtils.putBoolean("agree_privacy_policy_key", true);
                    privacyDialog.dismiss();
                    AppInitializer.getInstance().onPrivacyAgreed();
                    navigateNext();
                    return null;
                },
                dialog -> {
                    // First refusal shows a second prompt; a second refusal closes the app
                    if (privacyRetryCount == 0) {
                        privacyRetryCount++;
                        // The second prompt uses a shorter text built only from the agreement and
                        // privacy strings, with a refuse button in place of cancel.
                        privacyDialog.setTitle(getString(R.string.privacy_title));
                        BindingAdapters.applyLinkedHtml(privacyDialog.getContentView(),
                                getString(R.string.privacy_content_format,
                                        agreement, privacy));
                        privacyDialog.setPositiveText(getString(R.string.privacy_button_agree));
                        privacyDialog.setNegativeText(getString(R.string.privacy_button_refuse));
                    } else {
                        privacyDialog.dismiss();
                        finish();
                    }
                    return null;
                }
        );
        privacyDialog.setTitle(getString(R.string.privacy_dialog_title));
        // The full text format takes five arguments and uses the privacy string twice, as its
        // second and last.
        BindingAdapters.applyLinkedHtml(privacyDialog.getContentView(),
                getString(R.string.privacy_full_text_format,
                        agreement, privacy, personalInfoCollected, thirdPartySharing, privacy));
        privacyDialog.setPositiveText(getString(R.string.privacy_button_agree));
        privacyDialog.setNegativeText(getString(R.string.privacy_button_cancel));
        privacyDialog.show();
    }

    /**
     * Cached config is used only when the stored JSON and its android_new_version are non-empty,
     * and the channel is not "yyb". Navigation then
     * follows after 1000 ms.
     */
    public void loadAppConfig() {
        // An empty default means there is no cache, so the config is fetched. The "yyb" channel
        // always fetches, even with a cache.
        String value = PreferenceUtils.getString("app_config_info", "");
        if (StringUtils.isNotEmpty(value)
                && !StringUtils.equals(AppInfoUtils.getChannel(), "yyb")) {
            AppConfigInfo appConfigInfo = JsonUtils.fromJson(value, AppConfigInfo.class);
            // A stored JSON without android_new_version is treated as unusable, and the code falls
            // through to the remote fetch.
            if (appConfigInfo != null && StringUtils.isNotEmpty(appConfigInfo.android_new_version)) {
                // The parsed config is saved before navigation is queued.
                AppSdkManager.saveConfig(appConfigInfo);
                handler.postDelayed(() -> navigateNext(), 1000);
                return;
            }
        }

        // Callbacks come back on RetrofitUtils.mainThread(); the handler is bound to the main
        // looper.
        RetrofitClient.getInstance().create(ConfigApi.class).getConfigItems(ApiResultUtils.wrapParams(ApiResultUtils.PARAMS_CONFIG))
                .subscribeOn(Schedulers.io())
                .observeOn(RetrofitUtils.mainThread())
                .subscribeWith(new ApiObserver<CommonResult<List<ConfigItemInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ConfigItemInfo>> result) {
                        // A null result and an unsuccessful result both clear the saved config.
                        // Every outcome still navigates after 500 ms.
                        if (result != null) {
                            if (result.isSuccess()) {
                                WebLoginManager.saveConfigItems(result.model);
                            } else {
                                AppSdkManager.clearConfig();
                            }
                        } else {
                            AppSdkManager.clearConfig();
                        }
                        handler.postDelayed(() -> navigateNext(), 500);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed request clears the config but still navigates, so a network
                        // error never leaves the user on the splash.
                        AppSdkManager.clearConfig();
                        handler.postDelayed(() -> navigateNext(), 500);
                    }
                });
    }
}

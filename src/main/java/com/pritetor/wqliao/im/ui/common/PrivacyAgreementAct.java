/*
 * Shows the privacy text, built from the stored AppConfigInfo, and waits for a choice. Agreeing
 * stores the consent flag, sets up the IM client at once through AppInitializer, then starts
 * SplashActivity and finishes this screen. Refusing finishes every activity of the task that
 * shares this one's affinity.
 */
package com.pritetor.wqliao.im.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.BindingAdapters;

import com.app.splash.SplashActivity;
import com.extstars.android.common.PreferenceUtils;
import com.pritetor.wqliao.im.AppInitializer;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.sdk.AppSdkManager;
import com.prilara.im.base.bean.AppConfigInfo;

/**
 * Takes the privacy consent on API 31 and up. Agreeing stores the consent and starts the app
 * again from SplashActivity; refusing closes the app.
 */
public class PrivacyAgreementAct extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);

        AppConfigInfo config = AppSdkManager.getConfig();
        TextView content = findViewById(R.id.privacy_agreement_content);
        // The config values fill the format's arguments in this order, with privacy_chuanshu
        // passed as both the second and the fifth; they are the items saved by
        // WebLoginManager.saveConfigItems.
        BindingAdapters.applyLinkedHtml(content, getString(R.string.privacy_full_text_format,
                config.agreement_chuanshu, config.privacy_chuanshu, config.personal_info_collected,
                config.third_party_sharing, config.privacy_chuanshu));

        findViewById(R.id.btn_agree).setOnClickListener(v -> onAgree());
        findViewById(R.id.btn_refuse).setOnClickListener(v -> finishAffinity());
    }

    private void onAgree() {
        // The key is App's KEY_AGREE_PRIVACY: App.onCreate reads it on later starts, while
        // onPrivacyAgreed sets up IM now for the running process.
        PreferenceUtils.putBoolean("agree_privacy_policy_key", true);
        AppInitializer.getInstance().onPrivacyAgreed();
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}

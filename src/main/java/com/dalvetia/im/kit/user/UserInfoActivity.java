package com.dalvetia.im.kit.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.wildfirechat.model.UserInfo;

import com.dalvetia.im.kit.R;

/**
 * Profile screen: hosts {@link UserInfoFragment} for the user in the "userInfo" extra, with the
 * optional "groupId", "company_name" and "company_code" extras.
 */
public class UserInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_activity);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        UserInfo userInfo = intent.getParcelableExtra("userInfo");
        if (userInfo == null) {
            finish();
            return;
        }
        UserInfoFragment fragment = UserInfoFragment.newInstance(userInfo, intent.getStringExtra("groupId"),
            intent.getStringExtra("company_name"), intent.getStringExtra("company_code"));
        getSupportFragmentManager().beginTransaction()
            .add(R.id.userInfoContainer, fragment)
            .commit();
    }
}

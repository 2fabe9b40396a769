/*
 * Shows one user's profile inside a fragment, fills it from the arguments built by newInstance,
 * and adapts it to three cases: the current user, a friend, or anyone else. onCreate reads the
 * arguments before onCreateView binds views, wires clicks and runs setupContent, so userInfo is
 * set by the time any view or view model is touched. bindUserInfo is the single place that writes
 * profile data into views; it runs once on creation and again from LiveData observers and after an
 * avatar upload. Clicks lead to other screens, a gender dialog, or an avatar flow that checks
 * permission, picks and compresses an image, and uploads a thumbnail through userViewModel.
 */
package com.dalvetia.im.kit.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.model.UserInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.utils.GlideEngine;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.dalvetia.im.kit.ImKitConfig;
import com.dalvetia.im.kit.R;
import com.dalvetia.im.kit.KitUtils;
import com.dalvetia.im.kit.common.OperationResult;
import com.dalvetia.im.kit.contact.FriendViewModel;
import com.dalvetia.im.kit.contact.newfriend.InviteFriendActivity;
import com.dalvetia.im.kit.conversation.ConversationActivity;
import com.dalvetia.im.kit.group.GroupMemberMessageHistoryActivity;
import com.dalvetia.im.kit.mm.MMPreviewActivity;
import com.dalvetia.im.kit.qrcode.QRCodeActivity;
import com.dalvetia.im.kit.third.utils.DisplayUtils;
import com.dalvetia.im.kit.third.utils.ImageFileUtils;
import com.dalvetia.im.kit.utils.ImageCropEngine;
import com.dalvetia.im.kit.utils.SelectorStyles;
import com.dalvetia.im.kit.widget.OptionItemView;
import com.prilara.im.app.App;
import com.prilara.im.app.AppNavigator;
import com.prilara.im.base.permission.PermissionListener;
import com.prilara.im.base.permission.PermissionRequest;
import com.prilara.im.base.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import top.zibin.luban.Luban;

public class UserInfoFragment extends Fragment {
    /**
     * Filled from the arguments in onCreate; company name and code may be null when neither the
     * caller nor App supplied them. bindUserInfo only fills views and never reassigns this field,
     * so later clicks use the argument object unless onAvatarUploaded changes its portrait.
     */
    private UserInfo userInfo;
    private String groupId;
    private String companyName;
    private String companyCode;
    /**
     * Each of the three view models is created in setupContent, scoped to this fragment, so it
     * must not be used before onCreateView has run.
     */
    private ContactViewModel contactViewModel;
    private UserViewModel userViewModel;
    private FriendViewModel friendViewModel;

    private static final int REQUEST_CODE_PERMISSION = 100;
    private static final int REQUEST_CODE_IMAGE = 101;

    /**
     * Package-private view references, assigned by bindViews from the inflated layout.
     */
    ImageView avatarImage;
    TextView displayNameText;
    TextView aliasText;
    TextView groupAliasText;
    TextView nameText;
    View friendSection;
    Button addFriendButton;
    TextView inviteHintText;
    OptionItemView aliasOption;
    OptionItemView groupHistoryOption;
    OptionItemView qrCodeOption;
    TextView tagText;
    ImageView optionAvatarImage;
    OptionItemView displayNameOption;
    OptionItemView nameOption;
    OptionItemView genderOption;
    OptionItemView companyCodeOption;
    View sectionDivider;
    View aliasDivider;
    View moreSection;
    LinearLayout selfActions;
    LinearLayout moreActions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_info_fragment_user_info, container, false);

        // Views must be bound before setupListeners and setupContent, because both read these
        // fields.
        bindViews(view);
        setupListeners(view);
        setupContent();
        return view;
    }

    private void bindViews(View root) {
        avatarImage = root.findViewById(R.id.avatarImageView);
        displayNameText = root.findViewById(R.id.displayNameTextView);
        aliasText = root.findViewById(R.id.aliasTextView);
        groupAliasText = root.findViewById(R.id.groupAliasTextView);
        nameText = root.findViewById(R.id.nameTextView);
        friendSection = root.findViewById(R.id.friendLayout);
        addFriendButton = root.findViewById(R.id.addFriendButton);
        inviteHintText = root.findViewById(R.id.inviteTextView);
        aliasOption = root.findViewById(R.id.aliasOptionItemView);
        groupHistoryOption = root.findViewById(R.id.groupMessageHistoryOptionItemView);
        qrCodeOption = root.findViewById(R.id.qrcodeOptionItemView);
        tagText = root.findViewById(R.id.tagTextView);
        sectionDivider = root.findViewById(R.id.infoDivideView);
        aliasDivider = root.findViewById(R.id.aliasDivideView);
        moreSection = root.findViewById(R.id.moreInfo);
        companyCodeOption = root.findViewById(R.id.companyCodeOptionItemView);
        displayNameOption = root.findViewById(R.id.displayNameOptionItemView);
        nameOption = root.findViewById(R.id.nameOptionItemView);
        genderOption = root.findViewById(R.id.genderOptionItemView);
        optionAvatarImage = root.findViewById(R.id.optionAvatarImageView);
        selfActions = root.findViewById(R.id.meOptionLayout);
        moreActions = root.findViewById(R.id.otherOptionLayout);
    }

    private void setupListeners(View root) {
        root.findViewById(R.id.friendLayout).setOnClickListener(this::onSendMessageClick);
        root.findViewById(R.id.aliasOptionItemView).setOnClickListener(this::onAliasClick);
        root.findViewById(R.id.displayNameOptionItemView).setOnClickListener(this::onRemarkClick);
        root.findViewById(R.id.genderOptionItemView).setOnClickListener(this::onGenderClick);
        root.findViewById(R.id.groupMessageHistoryOptionItemView).setOnClickListener(this::onHistoryClick);
        root.findViewById(R.id.optionAvatarImageView).setOnClickListener(this::onAvatarClick);
        root.findViewById(R.id.addFriendButton).setOnClickListener(this::onInviteClick);
        root.findViewById(R.id.qrcodeOptionItemView).setOnClickListener(this::onQrCodeClick);
        // Uses a static method reference because onMoreClick reaches the menu through App.INSTANCE
        // and needs no fragment state.
        companyCodeOption.setOnClickListener(UserInfoFragment::onMoreClick);
    }

    /**
     * Sets section visibility first, then the admin override, then binds data and starts
     * observing. The alias divider is decided last because it depends on the visibility
     * aliasOption ended up with.
     */
    private void setupContent() {
        contactViewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        friendViewModel = new ViewModelProvider(this).get(FriendViewModel.class);

        // Three cases. For the current user, friend and invite controls and the alias option are
        // hidden and the self actions shown. For a friend, the message entry is shown. For anyone
        // else, the message entry is hidden and either an invite hint or an add button is shown.
        if (StringUtils.equals(userViewModel.getCurrentUserId(), userInfo.uid)) {
            friendSection.setVisibility(View.GONE);
            addFriendButton.setVisibility(View.GONE);
            inviteHintText.setVisibility(View.GONE);
            aliasOption.setVisibility(View.GONE);
            aliasDivider.setVisibility(View.GONE);
            selfActions.setVisibility(View.VISIBLE);
        } else if (friendViewModel.isFriend(userInfo.uid)) {
            friendSection.setVisibility(View.VISIBLE);
            addFriendButton.setVisibility(View.GONE);
            inviteHintText.setVisibility(View.GONE);
            moreSection.setVisibility(View.VISIBLE);
            moreActions.setVisibility(View.VISIBLE);
        } else {
            friendSection.setVisibility(View.GONE);
            // When FRIEND_MODE is 1, strangers see only the invite hint. Any other value shows the
            // add button instead.
            if (ImKitConfig.FRIEND_MODE == 1) {
                addFriendButton.setVisibility(View.GONE);
                inviteHintText.setVisibility(View.VISIBLE);
            } else {
                addFriendButton.setVisibility(View.VISIBLE);
                inviteHintText.setVisibility(View.GONE);
            }
            aliasOption.setVisibility(View.GONE);
            aliasDivider.setVisibility(View.GONE);
            moreSection.setVisibility(View.VISIBLE);
            moreActions.setVisibility(View.VISIBLE);
        }

        // Runs after the three-way branch, so the admin account always gets the message entry and
        // never the add button, whatever the friend check said.
        if (StringUtils.equals(userInfo.uid, ImKitConfig.ADMIN_USER_ID)) {
            friendSection.setVisibility(View.VISIBLE);
            addFriendButton.setVisibility(View.GONE);
        }

        bindUserInfo(userInfo);

        // Observers use the view lifecycle owner, so they stop when the view is destroyed and are
        // registered again on the next onCreateView.
        contactViewModel.userInfoLiveData.observe(getViewLifecycleOwner(), this::bindUserInfo);
        contactViewModel.userListLiveData.observe(getViewLifecycleOwner(), this::onUserListLoaded);
        userViewModel.avatarUploadResult().observe(getViewLifecycleOwner(), this::onAvatarUploaded);

        if (friendViewModel.hasRemark(userInfo.uid)) {
            tagText.setVisibility(View.VISIBLE);
        } else {
            tagText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(groupId)) {
            groupHistoryOption.setVisibility(View.VISIBLE);
            // In a group context the divider follows the alias option: a friend keeps it, while
            // self and strangers had the option hidden above and lose the divider too.
            if (aliasOption.getVisibility() == View.VISIBLE) {
                aliasDivider.setVisibility(View.VISIBLE);
            } else {
                aliasDivider.setVisibility(View.GONE);
            }
        } else {
            aliasDivider.setVisibility(View.GONE);
            groupHistoryOption.setVisibility(View.GONE);
        }
    }

    private void onSendMessageClick(View view) {
        openConversation();
    }

    private void onAliasClick(View view) {
        openAliasEditor();
    }

    private void onRemarkClick(View view) {
        openAliasEditor();
    }

    /**
     * Maps the stored gender code to a dialog index: 1 becomes 0, 2 becomes 1, and any other value
     * leaves it at -1, so neither item starts checked.
     */
    private void onGenderClick(View view) {
        int selected = -1;
        if (userInfo != null) {
            if (userInfo.gender == 1) {
                selected = 0;
            } else if (userInfo.gender == 2) {
                selected = 1;
            }
        }
        new MaterialDialog.Builder(getContext())
            .title("设置性别")
            .items("男", "女")
            .itemsCallbackSingleChoice(selected, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                    // Reverses the mapping: index 0 sends code 1 and index 1 sends code 2, so the
                    // dialog can never send any other value.
                    int gender = which == 0 ? 1 : 2;
                    modifyGender(gender);
                    return true;
                }
            })
            .show();
    }

    private void onHistoryClick(View view) {
        openGroupMemberHistory();
    }

    private void onAvatarClick(View view) {
        previewOrChangeAvatar();
    }

    private void onInviteClick(View view) {
        openInviteFriend();
    }

    private void onQrCodeClick(View view) {
        openQrCode();
    }

    private static void onMoreClick(View view) {
        App.INSTANCE.openMoreMenu();
    }

    /**
     * Delivered through avatarUploadResult, which setupContent observes. On success the new
     * portrait URL is written into the userInfo field before rebinding, so both avatar views
     * reload from it.
     */
    private void onAvatarUploaded(OperationResult<String> r) {
        if (r.isSuccess()) {
            userInfo.portrait = r.getData();
            bindUserInfo(userInfo);
            ToastUtils.showToast(getActivity(), "更新头像成功");
        } else {
            ToastUtils.showToast(getActivity(), "更新头像失败: " + r.getErrorMessage());
        }
    }

    /**
     * A null list is ignored, and so are null entries. Only the first entry whose uid matches the
     * shown user is bound.
     */
    private void onUserListLoaded(List<UserInfo> userInfos) {
        if (userInfos == null) {
            return;
        }
        // Compares against the fragment's own user id, not the candidate entries, so a list
        // holding other users changes nothing.
        String shownUserId = userInfo.uid;
        for (UserInfo info : userInfos) {
            if (info != null && StringUtils.equals(info.uid, shownUserId)) {
                bindUserInfo(info);
                break;
            }
        }
    }

    /**
     * Builds the arguments that onCreate expects. Empty group ids are left out, and empty company
     * values fall back to the ones App holds. For example, a null companyCode with App returning
     * "X1" stores "X1", while both empty means no key is stored and onCreate reads null.
     */
    public static UserInfoFragment newInstance(UserInfo userInfo, String groupId, String companyName, String companyCode) {
        UserInfoFragment fragment = new UserInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfo);

        if (!TextUtils.isEmpty(groupId)) {
            bundle.putString("groupId", groupId);
        }

        if (TextUtils.isEmpty(companyName)) {
            companyName = App.INSTANCE.getCompanyName();
        }
        if (!TextUtils.isEmpty(companyName)) {
            bundle.putString("company_name", companyName);
        }

        if (TextUtils.isEmpty(companyCode)) {
            companyCode = App.INSTANCE.getCompanyCode();
        }
        if (!TextUtils.isEmpty(companyCode)) {
            bundle.putString("company_code", companyCode);
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Ignores null, so observers may pass null without clearing the screen. Profile views are
     * driven only by the argument, never by the userInfo field.
     */
    private void bindUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // Same request options for both avatar views: centre crop, then corners rounded by 10 dp
        // converted to pixels for the current density, with a default header placeholder while
        // loading or when the portrait is empty.
        RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.default_header)
            .transform(
                new CenterCrop(),
                new RoundedCorners(DisplayUtils.dp2px(getContext(), 10))
            );

        Glide.with(this).load(userInfo.portrait).apply(options).into(avatarImage);

        // A non-empty friend alias wins the headline, and the real display name moves to the
        // secondary line. With alias "Bob" and display name "Robert", the headline shows "Bob" and
        // aliasText shows the user_alias string formatted with "Robert".
        if (!TextUtils.isEmpty(userInfo.friendAlias)) {
            displayNameText.setText(userInfo.friendAlias);
            aliasText.setText(getString(R.string.user_alias, userInfo.displayName));
            aliasText.setVisibility(View.VISIBLE);
        } else {
            displayNameText.setText(userInfo.displayName);
            aliasText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfo.groupAlias)) {
            groupAliasText.setText(getString(R.string.alias_in_group, userInfo.groupAlias));
            groupAliasText.setVisibility(View.VISIBLE);
        } else {
            groupAliasText.setVisibility(View.GONE);
        }

        Glide.with(this).load(userInfo.portrait).apply(options).into(optionAvatarImage);

        // Keeps whatever the company code option already shows when the code is empty, instead of
        // clearing it.
        if (!TextUtils.isEmpty(companyCode)) {
            companyCodeOption.setDesc(companyCode);
        }

        displayNameOption.setDesc(userInfo.displayName);
        nameOption.setDesc(userInfo.name);
        // Gender code 1 picks R.string.male, 2 picks R.string.female, and any other value,
        // including 0, picks R.string.secrecy.
        genderOption.setDesc(getString(userInfo.gender == 1 ? R.string.male : (userInfo.gender == 2 ? R.string.female : R.string.secrecy)));
        nameText.setText(getString(R.string.user_name, userInfo.name));
    }

    /**
     * Picks the permission by platform level: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE
     * below that. The picker opens directly when it is already held, and otherwise after either
     * grant callback.
     */
    private void checkStoragePermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13
            permissions = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        FragmentActivity activity = getActivity();
        // The fragment may already be detached when this runs, and without an activity there is
        // nothing to request the permission from.
        if (activity == null) {
            return;
        }

        if (!PermissionChecker.checkSelfPermission(activity, permissions)) {
            PermissionRequest.with(activity)
                .permissions(permissions)
                .description(getString(R.string.grant_permission_media_alert))
                .positiveText(getString(R.string.positive))
                .listener(new PermissionListener() {
                    @Override
                    public void onGrantedReadMediaVisualUserSelected() {
                        openImagePicker();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // Looked up again because the denial arrives later, when the fragment may
                        // have been detached. The dialog offers a jump to the system app settings
                        // page.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        new MaterialDialog.Builder(activity)
                            .title(getString(R.string.grant_permission_denied_title))
                            .content(getString(R.string.permission_never_ask_again_hint))
                            .positiveText(getString(R.string.go_to_settings))
                            .onPositive((dialog, which) -> {
                                dialog.dismiss();
                                AppNavigator.openAppSettings(activity);
                            })
                            .cancelable(true)
                            .show();
                    }

                    @Override
                    public void onPermissionGranted() {
                        openImagePicker();
                    }

                }).request();
        } else {
            openImagePicker();
        }
    }

    /**
     * Single image selection with camera entry and direct return, so one tap finishes the picker.
     * Images are cropped, compressed by Luban and copied into the sandbox before onResult sees
     * them.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setSelectorUIStyle(SelectorStyles.createSelectorStyle(getContext()))
            .isDirectReturnSingle(true)
            .isFilterSizeDuration(true)
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(new ImageCropEngine())
            .setCompressEngine(new CompressFileEngine() {
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                    Luban.with(context)
                        .load(source)
                        .ignoreBy(100)
                        .setCompressListener(new top.zibin.luban.OnNewCompressListener() {
                            @Override
                            public void onSuccess(String key, File file) {
                                if (call != null) {
                                    call.onCallback(key, file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(String key, Throwable throwable) {
                                if (call != null) {
                                    // A failed compression still answers the callback, with a null
                                    // path, so the selector is not left waiting for this key.
                                    call.onCallback(key, null);
                                }
                            }
                        }).launch();
                }
            })
            .setSandboxFileEngine(new UriToFileTransformEngine() {
                @Override
                public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                    if (call != null) {
                        // Copies the source into the app sandbox synchronously and hands back the
                        // sandbox path under the same source key.
                        call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                    }
                }
            })
            .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if (result == null || result.isEmpty()) {
                        Toast.makeText(getActivity(), "更新头像失败: 选取文件失败 ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the first item is used, which matches single selection mode. It is
                    // turned into a thumbnail, and that file path is uploaded; the outcome comes
                    // back through onAvatarUploaded.
                    LocalMedia localMedia = result.get(0);
                    File file = ImageFileUtils.generateThumbnail(localMedia.getAvailablePath());
                    if (file == null) {
                        Toast.makeText(getActivity(), "更新头像失败: 生成缩略图失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = file.getAbsolutePath();
                    userViewModel.uploadAvatar(path);
                }

                @Override
                public void onCancel() {

                }
            });
    }

    /**
     * Requires arguments from newInstance: a missing bundle throws here, and every later step
     * expects userInfo to be non-null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        userInfo = bundle.getParcelable("userInfo");
        groupId = bundle.getString("groupId");
        companyName = bundle.getString("company_name");
        companyCode = bundle.getString("company_code");
    }

    /**
     * Asks for a fresh copy of the shown user on every resume, including after coming back from
     * the alias editor or name screen started here. contactViewModel exists by now because
     * onCreateView runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userInfo != null) {
            contactViewModel.refreshUser(userInfo.uid, true);
        }
    }

    /**
     * The current user is sent to the own-name screen with no extras, while anyone else goes to
     * the alias screen with their uid under "userId".
     */
    void openAliasEditor() {
        Intent intent;
        if (userViewModel.getCurrentUserId().equals(userInfo.uid)) {
            intent = new Intent(getActivity(), ChangeMyNameActivity.class);
        } else {
            intent = new Intent(getActivity(), SetAliasActivity.class);
            intent.putExtra("userId", userInfo.uid);
        }
        startActivity(intent);
    }

    /**
     * Sends a single gender entry whose value is the code as a string, for example "2". The
     * progress dialog is dismissed on every outcome, including a null result, so it cannot stay on
     * screen.
     */
    void modifyGender(int gender) {
        MaterialDialog progressDialog = new MaterialDialog.Builder(getContext())
            .content("修改中...")
            .progress(true, 100)
            .build();
        progressDialog.show();

        ModifyMyInfoEntry entry = new ModifyMyInfoEntry(ModifyMyInfoType.Modify_Gender, gender + "");
        List<ModifyMyInfoEntry> entries = Collections.singletonList(entry);
        userViewModel.modifyMyInfo(entries)
            .observe(getViewLifecycleOwner(),
                new Observer<OperationResult<Boolean>>() {
                    @Override
                    public void onChanged(@Nullable OperationResult<Boolean> r) {
                        if (r != null) {
                            if (r.isSuccess()) {
                                ToastUtils.showToast(getActivity(), R.string.modify_success);
                            } else {
                                // The failure toast includes the numeric result code through the
                                // modify_fail format string.
                                ToastUtils.showToast(getActivity(), getString(R.string.modify_fail, r.getCode()));
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.modify_fail_default));
                        }
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Opens a single chat with the shown user, passing 0 as the third Conversation argument. It
     * then finishes the host activity, so Back from the chat does not return to this profile.
     */
    void openConversation() {
        Intent intent = new Intent(getActivity(), ConversationActivity.class);
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, userInfo.uid, 0);
        intent.putExtra("conversation", conversation);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Passes the shown user to the invite screen and, as with openConversation, finishes the host
     * activity.
     */
    void openInviteFriend() {
        Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
        intent.putExtra("userInfo", userInfo);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * For other users a tap only previews an existing portrait, or shows a hint when there is
     * none. Only the current user reaches the permission and picker flow that can change the
     * avatar.
     */
    void previewOrChangeAvatar() {
        if (!userInfo.uid.equals(userViewModel.getCurrentUserId())) {
            if (!TextUtils.isEmpty(userInfo.portrait)) {
                MMPreviewActivity.start(getContext(), userInfo.portrait);
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_change_pic_hint), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        checkStoragePermission();
    }

    /**
     * Builds the QR code from the current user's own record, not the user shown here. The content
     * is the kit's QR prefix followed directly by that uid.
     */
    void openQrCode() {
        UserInfo myself = userViewModel.getUserInfo(userViewModel.getCurrentUserId(), false);

        String qrCodeContent = KitUtils.getQrPrefix() + myself.uid;
        Intent intent = QRCodeActivity.newIntent(getActivity(), getString(R.string.qrcode), myself.portrait, qrCodeContent, myself, true);
        startActivity(intent);
    }

    /**
     * Reached only from groupHistoryOption, which setupContent shows only when groupId is
     * non-empty, so the group id passed here is set.
     */
    void openGroupMemberHistory() {
        Intent intent = new Intent(getActivity(), GroupMemberMessageHistoryActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupMemberId", userInfo.uid);
        startActivity(intent);
    }
}

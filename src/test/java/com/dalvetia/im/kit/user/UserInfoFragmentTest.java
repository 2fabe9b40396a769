/*
 * Robolectric tests for the user profile screen as seen by u1001: the own profile, a friend seen
 * from group g2001, and a user who is not a friend. Most tests open it through open, which passes
 * the "userInfo" extra from ChatManager plus an optional "groupId". They then assert which rows
 * show, follow taps to the next screen, and check what ChatManager or StandInData holds
 * afterwards. The avatar tests call the picture selector's compress engine and result listener
 * directly instead of going through its UI. Row values are read with text and desc, and visibility
 * is checked with assertShown and assertHidden.
 */
package com.dalvetia.im.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.splash.SplashActivity;
import com.dalvetia.im.kit.R;
import com.dalvetia.im.kit.contact.newfriend.InviteFriendActivity;
import com.dalvetia.im.kit.conversation.ConversationActivity;
import com.dalvetia.im.kit.group.GroupMemberMessageHistoryActivity;
import com.dalvetia.im.kit.mm.MMPreviewActivity;
import com.dalvetia.im.kit.qrcode.QRCodeActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.remote.ChatManager;
import standin.StandInData;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    /** From the start: the "me" page's user card opens the own profile; a picked gender is stored and shown. */
    @Test
    public void ownProfileFromMePageShowsPickedGender() {
        TestSupport.signIn("u1001");
        // Starts from the splash screen, which must lead on to MainActivity, so the me tab and the
        // user card are reached along the app's own start path.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        MainActivity main = TestSupport.next(splash, MainActivity.class);
        // The main app's R is written out in full because the imported R here is the kit's
        // resources.
        main.findViewById(com.pritetor.wqliao.im.R.id.main_tab_mine).performClick();
        TestSupport.idleFor(100);
        main.findViewById(com.pritetor.wqliao.im.R.id.user_card_layout).performClick();
        UserInfoActivity profile = TestSupport.next(main, UserInfoActivity.class);
        TestSupport.idleFor(100);

        assertEquals("张伟", text(profile, R.id.displayNameTextView));
        assertEquals("账号: zhangwei", text(profile, R.id.nameTextView));
        // desc reads the value shown on an option row; the account starts out male.
        assertEquals("男", desc(profile, R.id.genderOptionItemView));
        assertEquals("8801", desc(profile, R.id.companyCodeOptionItemView));
        assertShown(profile, R.id.meOptionLayout, R.id.qrcodeOptionItemView);
        assertHidden(profile, R.id.friendLayout, R.id.addFriendButton, R.id.inviteTextView,
                R.id.aliasOptionItemView, R.id.groupMessageHistoryOptionItemView, R.id.tagTextView);

        // The dialog preselects item 0 for the stored male gender (1); picking item 1 stores
        // gender 2 and shows female, and picking 0 below restores gender 1.
        assertEquals(0, pickGender(profile, 1));
        assertEquals("修改成功", TestSupport.latestToast());
        assertEquals("女", desc(profile, R.id.genderOptionItemView));
        assertEquals(2, ChatManager.Instance().getUserInfo("u1001", true).gender);
        pickGender(profile, 0);
        assertEquals("男", desc(profile, R.id.genderOptionItemView));
        assertEquals(1, ChatManager.Instance().getUserInfo("u1001", true).gender);
    }

    /** The own name row opens the name editor, the new name shows when the profile resumes; QR is the own code. */
    @Test
    public void ownNameEditorAndQrCode() {
        TestSupport.signIn("u1001");
        ActivityController<UserInfoActivity> controller = open("u1001", null);
        UserInfoActivity profile = controller.get();
        profile.findViewById(R.id.displayNameOptionItemView).performClick();
        ChangeMyNameActivity editor = TestSupport.next(profile, ChangeMyNameActivity.class);
        // Pausing and stopping the profile while the editor is on top means the later restart runs
        // the profile's resume path, where the new name must appear.
        controller.pause().stop();
        ((TextView) editor.findViewById(R.id.profileEditText)).setText("张大伟");
        editor.findViewById(R.id.profileEditButton).performClick();
        TestSupport.idleFor(100);
        assertTrue(editor.isFinishing());
        controller.restart().start().resume();
        TestSupport.idleFor(100);
        assertEquals("张大伟", text(profile, R.id.displayNameTextView));

        profile.findViewById(R.id.qrcodeOptionItemView).performClick();
        Intent qr = TestSupport.nextStarted(profile);
        assertEquals(QRCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR text only has to end with the own user id; its prefix is not checked.
        assertTrue(qr.getStringExtra("qrText").endsWith("u1001"));
    }

    /** A friend: alias as title with tag, alias editor, group history, avatar preview, chat entry. */
    @Test
    public void friendProfileOpensChat() {
        TestSupport.signIn("u1001");
        // The portrait is set before opening so that the avatar tap below opens a preview with
        // that URL instead of showing a toast.
        StandInData.get().updateUser("u1002", user -> user.portrait = "file:///portrait/u1002.png");
        // Opened from group g2001, which the group message history entry passes on as "groupId".
        ActivityController<UserInfoActivity> controller = open("u1002", "g2001");
        UserInfoActivity profile = controller.get();
        // For a friend the title shows the alias, while the alias row shows the nickname.
        assertEquals("娜娜", text(profile, R.id.displayNameTextView));
        assertEquals("昵称: 李娜", text(profile, R.id.aliasTextView));
        assertEquals("女", desc(profile, R.id.genderOptionItemView));
        assertShown(profile, R.id.friendLayout, R.id.tagTextView, R.id.aliasOptionItemView,
                R.id.aliasDivideView, R.id.groupMessageHistoryOptionItemView);
        assertHidden(profile, R.id.meOptionLayout, R.id.addFriendButton, R.id.inviteTextView);

        profile.findViewById(R.id.aliasOptionItemView).performClick();
        SetAliasActivity alias = TestSupport.next(profile, SetAliasActivity.class);
        controller.pause().stop();
        ((TextView) alias.findViewById(R.id.profileEditText)).setText("小娜");
        alias.findViewById(R.id.profileEditButton).performClick();
        TestSupport.idleFor(100);
        // Resuming the profile after the alias editor closes must show the new alias as the title.
        controller.restart().start().resume();
        TestSupport.idleFor(100);
        assertEquals("小娜", text(profile, R.id.displayNameTextView));

        profile.findViewById(R.id.groupMessageHistoryOptionItemView).performClick();
        Intent history = TestSupport.nextStarted(profile);
        assertEquals(GroupMemberMessageHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("g2001", history.getStringExtra("groupId"));
        assertEquals("u1002", history.getStringExtra("groupMemberId"));
        profile.findViewById(R.id.optionAvatarImageView).performClick();
        Intent preview = TestSupport.nextStarted(profile);
        assertEquals(MMPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("file:///portrait/u1002.png", preview.getStringExtra("url"));

        profile.findViewById(R.id.friendLayout).performClick();
        ConversationActivity chat = TestSupport.next(profile, ConversationActivity.class);
        Conversation conversation = chat.getIntent().getParcelableExtra("conversation");
        assertEquals(Conversation.ConversationType.Single, conversation.type);
        assertEquals("u1002", conversation.target);
        // The chat title uses the nickname with a single-chat suffix, not the alias that was just
        // set.
        assertEquals("李娜 (单聊)", chat.getTitle().toString());
        // Opening the chat also finishes the profile.
        assertTrue(profile.isFinishing());
    }

    /** Another user: add button (invite screen sends the request), no chat entry, no avatar to preview. */
    @Test
    public void otherUserProfileSendsFriendRequest() {
        TestSupport.signIn("u1001");
        UserInfoActivity profile = open("u1005", null).get();
        assertEquals("陈静", text(profile, R.id.displayNameTextView));
        assertEquals("保密", desc(profile, R.id.genderOptionItemView));
        assertEquals("8801", desc(profile, R.id.companyCodeOptionItemView));
        assertShown(profile, R.id.addFriendButton, R.id.otherOptionLayout);
        assertHidden(profile, R.id.friendLayout, R.id.inviteTextView, R.id.aliasOptionItemView,
                R.id.tagTextView, R.id.groupMessageHistoryOptionItemView, R.id.meOptionLayout);

        // Passes null as the callback, so the change is only seen through what the profile shows
        // after idling.
        ChatManager.Instance().modifyMyInfo(Collections.singletonList(
                new ModifyMyInfoEntry(ModifyMyInfoType.Modify_DisplayName, "张大伟")), null);
        TestSupport.idleFor(100);
        assertEquals("陈静", text(profile, R.id.displayNameTextView)); // the own update is not this user's
        profile.findViewById(R.id.optionAvatarImageView).performClick();
        // u1005 has no portrait, so the avatar tap shows a toast instead of starting a preview.
        assertEquals("该用户还没有设置头像", TestSupport.latestToast());
        profile.findViewById(R.id.addFriendButton).performClick();
        InviteFriendActivity invite = TestSupport.next(profile, InviteFriendActivity.class);
        // The profile finishes as soon as the invite screen opens.
        assertTrue(profile.isFinishing());
        ((TextView) invite.findViewById(R.id.profileEditText)).setText("我是张伟");
        invite.findViewById(R.id.profileEditButton).performClick();
        TestSupport.idleFor(100);
        assertEquals("好友请求已发送", TestSupport.latestToast());
        // The request is stored on the recipient, u1005, as the first entry of its list.
        StandInData.FriendRequest request = StandInData.get().user("u1005").friendRequests.get(0);
        assertEquals("u1001", request.from);
        assertEquals("我是张伟", request.reason);
    }

    /**
     * The own avatar: permission asked, then the picker; a large pick is compressed, its thumbnail
     * uploaded and made the portrait; an empty pick uploads nothing.
     */
    @Test
    public void avatarPickUploadedAndShown() throws Exception {
        TestSupport.signIn("u1001");
        UserInfoActivity profile = open("u1001", null).get();
        TestSupport.idleFor(1000); // the picker ignores a second open within 600 ms of the clock's start
        profile.findViewById(R.id.optionAvatarImageView).performClick();
        // The avatar tap first shows a confirm dialog, and its positive button leads on to the
        // permission request.
        ShadowDialog.getLatestDialog().findViewById(com.prilara.im.base.R.id.confirm_positive).performClick();
        TestSupport.idleFor(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        // Granting in the shadow application as well lets later permission checks pass, not only
        // this one callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        TestSupport.idleFor(100);
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
                TestSupport.nextStarted(profile).getComponent().getClassName());
        // The selector's config holds the engines the screen registered, which lets the test run
        // compression and the result callback without the picker's UI.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();

        File image = new File(profile.getCacheDir(), "pick.png");
        // 400 × 300 gives 120000 varied pixels, a sizeable PNG for the compress engine to work on.
        writeNoise(image, 400, 300);
        String[] compressed = new String[1];
        picker.compressFileEngine.onStartCompress(profile, new ArrayList<>(Collections.singletonList(Uri.fromFile(image))),
                (key, path) -> compressed[0] = path);
        // The compressed path arrives through the callback, so the test idles until it is set.
        TestSupport.idleUntil(() -> compressed[0] != null);
        // The compressed output is a new file, not the picked one.
        assertNotEquals(image.getAbsolutePath(), compressed[0]);
        assertTrue(new File(compressed[0]).isFile());

        // An empty result list toasts a failure and leaves the portrait null.
        picker.onResultCallListener.onResult(new ArrayList<>());
        assertEquals("更新头像失败: 选取文件失败 ", TestSupport.latestToast());
        assertNull(ChatManager.Instance().getUserInfo("u1001", false).portrait);

        // The media is marked compressed with the engine's output path, so the screen has a
        // compressed file to upload.
        LocalMedia media = LocalMedia.generateLocalMedia(profile, image.getAbsolutePath());
        media.setCompressPath(compressed[0]);
        media.setCompressed(true);
        picker.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // The upload finishes only when the success toast appears, and only then is the portrait
        // read.
        TestSupport.idleUntil(() -> "更新头像成功".equals(TestSupport.latestToast()));
        String portrait = ChatManager.Instance().getUserInfo("u1001", false).portrait;
        // The new portrait is a URI whose path is an existing local file.
        assertTrue(new File(Uri.parse(portrait).getPath()).isFile());
        profile.findViewById(R.id.qrcodeOptionItemView).performClick();
        // The QR screen receives the updated portrait in its "portrait" extra.
        assertEquals(portrait, TestSupport.nextStarted(profile).getStringExtra("portrait"));
    }

    /** Declining the media permission offers the system settings. */
    @Test
    public void avatarPermissionDeclinedOffersSettings() {
        TestSupport.signIn("u1001");
        UserInfoActivity profile = open("u1001", null).get();
        profile.findViewById(R.id.optionAvatarImageView).performClick();
        // Declining the confirm dialog is enough to bring up the settings dialog checked below.
        ShadowDialog.getLatestDialog().findViewById(com.prilara.im.base.R.id.confirm_negative).performClick();
        MaterialDialog settings = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("未获得相册权限", settings.getTitleView().getText().toString());
        settings.getActionButton(DialogAction.POSITIVE).performClick();
        // Its positive button opens the system's app details settings and also closes the dialog.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, TestSupport.nextStarted(profile).getAction());
        assertFalse(settings.isShowing());
    }

    /** The profile as the app opens it: the "userInfo" extra as the IM client gives it. */
    private static ActivityController<UserInfoActivity> open(String uid, String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("userInfo", ChatManager.Instance().getUserInfo(uid, false));
        // groupId may be null, as it is for the own profile and for a user who is not a friend.
        intent.putExtra("groupId", groupId);
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        // Idles so that work posted during setup has run before the caller asserts.
        TestSupport.idleFor(100);
        return controller;
    }

    /** Taps the gender row and item which of the dialog; returns the item it preselected. */
    private static int pickGender(Activity profile, int which) {
        profile.findViewById(R.id.genderOptionItemView).performClick();
        // The gender picker is a MaterialDialog, read as the latest dialog right after the tap
        // that showed it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestSupport.idleFor(100);
        // Read before the tap below changes the selection.
        int preselected = dialog.getSelectedIndex();
        dialog.getRecyclerView().getChildAt(which).performClick();
        // The tap saves at once and shows a progress dialog, which must be gone after idling.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestSupport.idleFor(100);
        assertFalse(progress.isShowing());
        return preselected;
    }

    private static void writeNoise(File file, int width, int height) throws Exception {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // The long multiplication keeps i × 2654435761 from overflowing int, % 0xffffff keeps
            // 24 colour bits, and the OR sets alpha to 0xff; for example, i = 0 gives opaque
            // black.
            pixels[i] = 0xff000000 | (int) (i * 2654435761L % 0xffffff);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String desc(Activity activity, int id) {
        // Takes the option row's third child (index 2) as the value text, so this breaks if the
        // row's layout moves that child.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(2)).getText().toString();
    }

    private static void assertShown(Activity activity, int... ids) {
        for (int id : ids) {
            // The resource entry name is the failure message, so a failing check names its view.
            assertEquals(activity.getResources().getResourceEntryName(id), View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    private static void assertHidden(Activity activity, int... ids) {
        for (int id : ids) {
            // Not VISIBLE accepts both INVISIBLE and GONE.
            assertNotEquals(activity.getResources().getResourceEntryName(id), View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}

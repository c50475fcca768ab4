/*
 * Edits a logged-in user's nickname and avatar through the app's screens and checks each change on
 * the server and in the app. Each test starts with loginNewUser, which saves the token and AppUser
 * locally and returns the user's record from the server's store. The tests read that record again
 * after the update without a new lookup, so they expect the store to change the same object in
 * place. The nickname test walks from the me tab through the profile page to the edit screen; the
 * avatar test feeds a cropped image file straight to the profile page.
 */
package com.minenix.book.module.account;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.usercenter.view.EditUsernameActivity;
import com.minenix.book.module.usercenter.view.UserInfoActivity;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.rowText;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.type;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Edit the profile: the nickname from the me tab through the profile page, and the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    @Test
    public void theNicknameChangesEverywhere() throws Exception {
        JsonObject user = loginNewUser(server);
        String oldName = user.get("nick_name").getAsString();
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.usercenter_container);
        // The me tab loads the profile over the network, so the name shows only after a callback.
        waitFor("the profile", () -> oldName.equals(text(main.getWindow().getDecorView(), R.id.tv_nick_name)));

        click(main, R.id.tv_nick_name);
        // openStarted builds the activity from the intent the app itself started, keeping the
        // extras the app passed.
        UserInfoActivity info = openStarted(UserInfoActivity.class);
        assertEquals(oldName, rowText(info, R.id.wtv_change_user_name));
        click(info, R.id.wtv_change_user_name);
        EditUsernameActivity edit = openStarted(EditUsernameActivity.class);
        assertEquals(oldName, text(edit.getWindow().getDecorView(), R.id.et_user_name));

        type(edit, R.id.et_user_name, "爱读书的人");
        click(edit, R.id.tv_right);

        // Finishing marks the end of the update call, so the checks below run after the answer.
        waitFor("the update", edit::isFinishing);
        assertEquals("爱读书的人", user.get("nick_name").getAsString());
        assertEquals("爱读书的人", UserUtils.readAppUser().getNickName());
        // The profile page stays open behind the edit screen and is expected to show the new name
        // too.
        assertEquals("爱读书的人", rowText(info, R.id.wtv_change_user_name));
        assertEquals("爱读书的人", text(main.getWindow().getDecorView(), R.id.tv_nick_name));
    }

    @Test
    public void anEmptyNicknameIsNotSent() throws Exception {
        JsonObject user = loginNewUser(server);
        String oldName = user.get("nick_name").getAsString();
        EditUsernameActivity edit = open(EditUsernameActivity.class,
                intent(EditUsernameActivity.class).putExtra("USER_NAME", oldName));

        // The delete button empties the field, which the next line checks.
        click(edit, R.id.btn_delete);
        assertEquals("", text(edit.getWindow().getDecorView(), R.id.et_user_name));
        click(edit, R.id.tv_right);

        // An empty name is refused on the device: the toast shows, the screen stays open and the
        // server keeps the old name.
        waitForToast("请输入昵称");
        assertFalse(edit.isFinishing());
        assertEquals(oldName, user.get("nick_name").getAsString());
        // The token is still set, so the refusal did not log the user out.
        assertTrue(!UserUtils.readUserToken().isEmpty());
    }

    @Test
    public void aCroppedPhotoBecomesTheAvatar() throws Exception {
        JsonObject user = loginNewUser(server);
        String name = user.get("nick_name").getAsString();
        UserInfoActivity info = open(UserInfoActivity.class, intent(UserInfoActivity.class).putExtra("USER_NAME", name));
        File cropped = new File(info.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // A blank 300 by 300 PNG is enough; the test checks only that the bytes arrive.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Calls the result handler directly, in place of the photo picker and the crop step.
        info.handlePicResult(Uri.fromFile(cropped));

        String bucket = server.baseUrl() + "resources/";
        // Polls the server record, not the screen, until the avatar points under the server's
        // resources/ path.
        waitFor("the new avatar", () -> user.get("avatar").getAsString().startsWith(bucket));
        String avatar = user.get("avatar").getAsString();
        assertEquals(avatar, UserUtils.readAppUser().getAvatar());
        // The app scales the image into temp_scale_avatar.jpg in its cache before uploading;
        // matching those bytes with the served file shows the server stored exactly what the app
        // sent.
        byte[] sent = Files.readAllBytes(new File(ImageCustomUtils.getSuanaiCacheDir(info), "temp_scale_avatar.jpg").toPath());
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(sent, in.readAllBytes());
        }
        // 昵称不变
        assertEquals(name, rowText(info, R.id.wtv_change_user_name));
    }
}

/*
 * Exercises the screens reached from the mine tab: each test logs in, gets the tab through
 * Mine.tab, and taps an entry or row. Mine.follow picks up the activity that the tap started. The
 * tests type, tap and wait through Ui, then check what each screen shows and what the server
 * recorded in AppRunner.server.state: an uploaded avatar file, a changed phone, a feedback entry,
 * invite counts and a paged comment list. Mine.comeBack resumes an earlier screen so a test can
 * check that it reloaded after its child screen finished.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriza.common.widget.Stars;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.Mine;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ypx.imagepicker.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.sharesdk.onekeyshare.CustomerLogoActivity;
import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the "mine" tab opens, each opened by its entry on the tab.
 */
@RunWith(AppRunner.class)
public class MineScreensTest {

    /**
     * Logs in as the seeded user, taps the tab entry labelled name, and returns the started
     * activity of the expected class, unwrapped from the controller that Mine.follow returns.
     */
    private static Activity entry(String name, Class<? extends Activity> screen) throws Exception {
        Ui.login("13800000001");
        Mine.tapEntry(Mine.tab().get(), name);
        return Mine.follow(screen).get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The score the stars of one criterion of a comment show.
     */
    private static float stars(View row, int index) throws Exception {
        // index picks the criterion's cell in the row's grid. The score is the widget's private
        // mark field, read by reflection, so renaming that field breaks this helper only at run
        // time.
        Stars stars = ((AdapterView<?>) row.findViewById(R.id.gridview)).getChildAt(index).findViewById(R.id.stars);
        Field mark = Stars.class.getDeclaredField("mark");
        mark.setAccessible(true);
        return mark.getFloat(stars);
    }

    /**
     * Returns the resource id that the avatar drawable was created from. The placeholder
     * R.mipmap.tou gives its own id and a loaded picture gives a different one, which is how the
     * tests tell the two apart.
     */
    private static int avatarShown(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.iv_avatar)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void personalInfoShowsPhoneAndAPickedAvatarIsUploadedAndShown() throws Exception {
        Ui.login("13800000001");
        // The phone row on the tab (ll_login) opens the personal screen once logged in.
        Ui.tap(Mine.view(Mine.tab().get(), R.id.ll_login));
        ActivityController<PersonalActivity> personal = Mine.follow(PersonalActivity.class);
        assertEquals("13800000001", Ui.text(personal.get(), R.id.tv_phone));
        Ui.tap(personal.get(), R.id.ll_avatar);
        Activity avatar = Mine.follow(AvatarActivity.class).get();

        Ui.tap(avatar, R.id.tv_ok);
        Activity picker = Mine.follow(PickerActivity.class).get();
        // The picker asks the system for content. Robolectric launches nothing for that intent, so
        // the test answers it itself with a generated image file.
        Intent system = Ui.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        // A 300 by 200 image is not square, so the equal width and height checked below show that
        // the app cropped the picture before uploading it.
        BufferedImage photo = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        ImageIO.write(photo, "png", file);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The toast and the new image only appear after the tap has returned, so the test polls
        // with waitFor instead of asserting at once.
        Ui.waitFor(() -> "成功".equals(Ui.toast()));
        Ui.waitFor(() -> ((ImageView) avatar.findViewById(R.id.iv_avatar)).getDrawable() != null);
        assertNotEquals(R.mipmap.tou, avatarShown(avatar));

        // The square crop was uploaded and is the profile's picture now.
        String pic = AppRunner.server.state.users.get("13800000001").pic;
        // The server keeps face uploads under filesDir/face, named by the last path segment of the
        // picture URL.
        assertTrue(pic.startsWith(AppRunner.server.host() + "/common/files/face/"));
        BufferedImage sent = ImageIO.read(new File(new File(AppRunner.server.state.filesDir, "face"),
                pic.substring(pic.lastIndexOf('/') + 1)));
        assertEquals(sent.getWidth(), sent.getHeight());
        // The personal screen still shows the placeholder while it sits behind the avatar screen.
        // Resuming it through comeBack makes it show the new picture.
        assertEquals(R.mipmap.tou, avatarShown(personal.get()));
        Mine.comeBack(personal);
        assertNotEquals(R.mipmap.tou, avatarShown(personal.get()));
    }

    @Test
    public void changedPhoneIsCheckedVerifiedAndShownEverywhere() throws Exception {
        Ui.login("13800000001");
        ActivityController<MainActivity> main = Mine.tab();
        Ui.tap(Mine.view(main.get(), R.id.ll_login));
        ActivityController<PersonalActivity> personal = Mine.follow(PersonalActivity.class);
        assertEquals("13800000001", Ui.text(personal.get(), R.id.tv_phone));
        Ui.tap(personal.get(), R.id.ll_phone);
        Activity change = Mine.follow(ChangePhoneActivity.class).get();
        assertEquals("您当前的手机号为 13800000001", Ui.text(change, R.id.tv_phone));
        Ui.tap(change, R.id.tv_ok);
        Activity newPhone = Mine.follow(NewPhoneActivity.class).get();

        // A ten-digit number fails the format check. The eleven-digit number after it belongs to
        // another seeded user, so it is refused as registered and no verification screen starts.
        Ui.type(newPhone, R.id.et_phone, "1390000123");
        Ui.tap(newPhone, R.id.tv_ok);
        assertEquals("手机号格式不正确", Ui.toast());
        Ui.type(newPhone, R.id.et_phone, "13800000002");
        Ui.tap(newPhone, R.id.tv_ok);
        assertEquals("手机号已被注册", Ui.toast());
        assertNull(Ui.nextStarted());
        Ui.type(newPhone, R.id.et_phone, "13900001234");
        Ui.tap(newPhone, R.id.tv_ok);
        Activity verify = Mine.follow(VerifyCodeActivity.class).get();
        String code = AppRunner.server.lastSmsCode("13900001234");
        // Builds a wrong code from the real one by dropping the first digit and appending 2, or 1
        // when the first digit is 1; for example, 123456 becomes 234562. The result could only
        // equal the code if every digit were the same and the appended digit matched them, and the
        // choice of digit rules that out.
        Ui.type(verify, R.id.et_code, code.substring(1) + (code.charAt(0) == '1' ? '2' : '1'));
        Ui.tap(verify, R.id.tv_ok);
        assertEquals("验证码错误或已过期", Ui.toast());
        // A wrong code leaves both the verify and new-phone screens open, so the driver can try
        // again.
        assertFalse(verify.isFinishing() || newPhone.isFinishing());
        Ui.type(verify, R.id.et_code, code);
        Ui.tap(verify, R.id.tv_ok);

        // A correct code closes the whole chain from the change screen onward but keeps the
        // personal screen, which shows the new number once it is resumed.
        assertTrue(verify.isFinishing() && newPhone.isFinishing() && change.isFinishing());
        assertFalse(personal.get().isFinishing());
        // The server file now keys the same user id, 1001, under the new phone, so the account
        // itself was kept and only its phone changed.
        assertEquals("1001", AppRunner.server.state.users.get("13900001234").userid);
        Mine.comeBack(personal);
        assertEquals("13900001234", Ui.text(personal.get(), R.id.tv_phone));
        Mine.comeBack(main);
        assertEquals("13900001234", Mine.text(main.get(), R.id.tv_login));
    }

    @Test
    public void serviceShowsPhoneAndHoursAndDials() throws Exception {
        // This test does not log in first: the service entry opens and shows its data either way.
        Mine.tapEntry(Mine.tab().get(), "联系客服");
        Activity service = Mine.follow(ServiceActivity.class).get();
        assertEquals("客服电话：400-800-1234", Ui.text(service, R.id.tv_phone));
        assertEquals("周一至周日 8:00-22:00", Ui.text(service, R.id.tv_time));
        Ui.tap(service, R.id.tv_ok);
        Intent call = Ui.nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dialled number is the displayed one with its dashes removed, sent as ACTION_DIAL so
        // no call is placed without the user.
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        Activity report = entry("意见反馈", ReportActivity.class);
        List<Map<String, String>> feedbacks = AppRunner.server.state.feedbacks;
        // Content of spaces alone counts as empty, so the server's feedback list stays empty.
        Ui.type(report, R.id.et_content, "   ");
        Ui.tap(report, R.id.tv_ok);
        assertEquals("请输入反馈内容", Ui.toast());
        assertTrue(feedbacks.isEmpty());

        Ui.type(report, R.id.et_content, "希望能按距离排序");
        Ui.tap(report, R.id.tv_ok);
        assertEquals("提交成功", Ui.toast());
        assertTrue(report.isFinishing());
        assertEquals("希望能按距离排序", feedbacks.get(0).get("content"));
        // The server stores the logged-in user's id, 1001, alongside the content.
        assertEquals("1001", feedbacks.get(0).get("userid"));
    }

    @Test
    public void inviteShowsCodeCountsRewardSharesTheLinkAndOpensTheAwards() throws Exception {
        Activity invite = entry("邀请有奖", InviteActivity.class);
        // 1002 and 1003 were invited by 1001; 1003 is certified, which earned 20.00.
        String link = AppRunner.server.host() + "/invite?inviter=1001";
        // The QR image is drawn after the screen has loaded, so the test polls until QrCodes.read
        // returns the invite link.
        Ui.waitFor(() -> link.equals(QrCodes.read(invite.findViewById(R.id.iv_qr_code))));
        assertEquals("2人", Ui.text(invite, R.id.tv_invite_num));
        assertEquals("1人", Ui.text(invite, R.id.tv_success_num));
        assertEquals("20.00元", Ui.text(invite, R.id.tv_amount));

        Ui.tap(invite, R.id.tv_ok);
        // Sharing starts a chooser wrapping an ACTION_SEND intent, and its text ends with the
        // invite link.
        Intent chooser = Ui.nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // The sheet's 复制链接 entry runs the app's own button: toast, then the link on the clipboard.
        LabeledIntent copy = (LabeledIntent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("复制链接", copy.getNonLocalizedLabel());
        // Running the labelled intent's activity through setup performs the copy action as picking
        // the entry on the sheet would.
        Robolectric.buildActivity(CustomerLogoActivity.class, copy).setup();
        assertEquals("成功", Ui.toast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText());

        Ui.tap(invite, R.id.ll_shouyi);
        // The earnings row opens the award list, which names the reward earned by the certified
        // invitee.
        Activity awards = Mine.follow(MingxiActivity.class).get();
        assertTrue(Ui.shows(awards, "收益明细"));
        assertTrue(Ui.shows(awards, "邀请好友认证奖励（王师傅）"));
    }

    @Test
    public void commentsShowAverageScoreAndPagesWithStarsAndTags() throws Exception {
        // 20 older comments of 3 stars after the two seeded ones (5,5,5 and 4,5,5).
        long now = System.currentTimeMillis() / 1000;
        // Each added comment is about thirty days old and one second older than the one before.
        // They therefore sort after the two seeded comments and in index order, so 第20条 is the
        // oldest of all.
        for (int i = 0; i < 20; i++) {
            StubState.Comment c = new StubState.Comment();
            c.driver = "1001";
            c.phone = "1370000" + (1000 + i);
            c.ctime = now - 30 * 86400 - i;
            c.content = "第" + (i + 1) + "条";
            Map<String, Object> score = new HashMap<>();
            score.put("title", "准时性");
            score.put("score", 3);
            c.comments.add(score);
            AppRunner.server.state.comments.add(c);
        }
        Activity list = entry("评价记录", PingJiaListActivity.class);
        // The score is the mean over every individual score, shown to one decimal. The seeded
        // comments give 6 scores summing to 29 and the added ones 20 threes summing to 60, so 89 /
        // 26 = 3.42, shown as 3.4. A per-comment average would give 3.2 instead.
        assertEquals("3.4", Ui.text(list, R.id.pingfennum));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds 20 rows, so the last 2 of the 22 comments need one load-more.
        assertEquals(20, rows.getAdapter().getItemCount());
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("1**********", text(first, R.id.name));
        assertEquals("司机很负责，装卸也很仔细。", text(first, R.id.desc));
        assertEquals(4f, stars(first, 0), 0);
        assertEquals(5f, stars(first, 1), 0);
        assertTrue(Ui.shows(list, "服务好"));
        // The list lays out rows lazily, so the test scrolls and settles before findViewByPosition
        // can return the second row.
        rows.scrollToPosition(1);
        Ui.settle();
        assertEquals("139****0001", text(rows.getLayoutManager().findViewByPosition(1), R.id.name));
        assertTrue(Ui.shows(list, "温控好"));

        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Loading more appends the remaining two rows, taking the count to 22; position 21 is then
        // the oldest comment, 第20条.
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 22);
        rows.scrollToPosition(21);
        Ui.settle();
        assertTrue(Ui.shows(list, "第20条"));
    }
}

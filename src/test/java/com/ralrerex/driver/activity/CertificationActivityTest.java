/*
 * Drives the driver certification screen end to end under AppRunner against a stub backend. Each
 * test logs in a seeded phone, opens CertificationActivity, and works through the identity step
 * (fragment2) and the vehicle step (fragment3). It checks the exact toasts and the StubState.User
 * the backend ends up holding. Pictures are PNG cards generated with drawn text so the app's
 * recognition can read them, and pick hands each one through the picker screen's system content
 * result. The face check reads its image from the face.image system property, which clear()
 * removes after every test. The backend helpers identityDone and underReview write straight into
 * the stub user, and the tests call them before opening the screen they should affect.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.fragment.RenZheng2Fragment;
import com.ralrerex.driver.fragment.RenZheng3Fragment;
import com.dalriza.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class CertificationActivityTest {
    /**
     * An identity number the backend accepts; fillIdentity and the face check submit it as the
     * real person.
     */
    private static final String NUMBER = "110101199003074518";
    /**
     * A number the backend refuses as already taken: the first submit in the used-number test ends
     * on the refusal dialog.
     */
    private static final String USED = "440106198501012317";
    /**
     * The toast for a card whose text cannot be read; the blank card() triggers it.
     */
    private static final String OCR_FAILED = "OCR识别失败，请确保上传照片正确且清晰";

    @After
    public void clear() {
        // Without this, a face image set by one test would still be read by the next one.
        System.clearProperty("face.image");
    }

    @Test
    public void identityStepReadsTheCardAndUploadsTheLicences() throws Exception {
        RenZheng2Fragment id = open("13800000002").fragment2;
        next(id, "请上传身份证人像面");
        // A card with no lines is blank, so recognition fails and the number field stays empty.
        pick(in(id, R.id.iv_id_a), card());
        Ui.waitFor(() -> OCR_FAILED.equals(Ui.toast()));
        assertEquals("", id.et_code.getText().toString());

        // Recognition and upload run asynchronously, so the test polls until the number lands in
        // et_code rather than asserting at once.
        pick(in(id, R.id.iv_id_a), card("姓名 李明", "性别 男 民族 汉", "公民身份号码 " + NUMBER));
        Ui.waitFor(() -> NUMBER.equals(id.et_code.getText().toString()));
        assertEquals("李明", id.et_name.getText().toString());
        next(id, "请上传身份证国徽面");
        pick(in(id, R.id.iv_id_b), card("签发机关 北京市公安局东城分局", "有效期限 2016.03.07-2036.03.07"));
        Ui.waitFor(() -> "2016.03.07-2036.03.07".equals(id.tv_time.getText().toString()));
        // Clearing fields one at a time proves the order of checks on 下一步: name, then number, then
        // the two licence pages.
        id.et_name.setText("");
        next(id, "请填写姓名");
        id.et_name.setText("李明");
        id.et_code.setText("");
        next(id, "请填写身份证号");
        id.et_code.setText(NUMBER);
        next(id, "请上传驾驶证主页");
        pick(in(id, R.id.iv_id_c), card("驾驶证"));
        Ui.waitFor(() -> id.urlC != null);
        next(id, "请上传驾驶证副页");
        pick(in(id, R.id.iv_id_d), card("副页"));
        Ui.waitFor(() -> id.urlD != null);
        // the picker's result reached its listener alone: no stray toast from the screen
        assertEquals("请上传驾驶证副页", Ui.toast());
        // held maps each returned URL to the file the backend stored, so this proves the uploads
        // really reached it.
        assertTrue(held(id.urlA).exists() && held(id.urlC).exists() && held(id.urlD).exists());
    }

    @Test
    public void usedNumberIsStoppedAndTheFaceCheckSubmitsTheRealPerson() throws Exception {
        CertificationActivity cert = open("13800000002");
        RenZheng2Fragment id = fillIdentity(cert, USED);
        // The stub refuses USED here: a dialog appears, and nothing is started.
        Ui.tap(in(id, R.id.tv_ok));
        assertEquals("该身份证已被其他账号提交审核或者认证，请更换身份证再操作",
                ((TextView) Ui.dialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(Ui.nextStarted());
        // The dialog must be dismissed before the retry, or the next tap would hit it instead of
        // the form.
        Ui.tap(cert, "确定");

        id.et_code.setText(NUMBER);
        File face = card("人脸");
        System.setProperty("face.image", face.getPath());
        faceCheck(cert, id);
        StubState.User user = user("13800000002");
        // realmanStatus changes to 2 only once the face result has been submitted, and that
        // submission is asynchronous.
        Ui.waitFor(() -> user.realmanStatus == 2);
        assertEquals(NUMBER, user.idNumber);
        assertEquals("李明", user.realName);
        assertEquals("2016.03.07", user.driver.get("numberValidDateStart"));
        // The stored headPortrait is byte-for-byte the face file, so the app uploaded the face
        // image unchanged.
        assertTrue(Arrays.equals(Files.readAllBytes(face.toPath()),
                Files.readAllBytes(held((String) user.driver.get("headPortrait")).toPath())));
        // After a successful face check the pager moves to the vehicle step and the number can no
        // longer be edited.
        assertEquals(1, cert.stepView.getCurrentStep());
        assertEquals(1, cert.viewPager.getCurrentItem());
        assertFalse(id.et_code.isEnabled());
    }

    @Test
    public void vehicleStepSubmitsForReviewAndAsksForASecondaryPassword() throws Exception {
        // The identity is seeded before opening, so 下一步 goes straight to the vehicle page with no
        // face check.
        identityDone("13800000002");
        CertificationActivity cert = open("13800000002");
        Ui.tap(in(cert.fragment2, R.id.tv_ok));
        assertEquals(1, cert.viewPager.getCurrentItem());
        RenZheng3Fragment car = cert.fragment3;
        next(car, "请上传行驶证主页");
        pick(in(car, R.id.iv_id_a), card("行驶证"));
        Ui.waitFor(() -> car.urlA != null);
        next(car, "请上传行驶证副页");
        pick(in(car, R.id.iv_id_b), card("副页"));
        Ui.waitFor(() -> car.urlB != null);
        next(car, "请填写车牌号");
        car.et_car_num.setText("京B54321");
        next(car, "请选择冷藏车类型");
        Ui.tap(in(car, R.id.ll_banche));
        // Choosing the truck type in the list that the ll_banche row opens.
        Ui.tap(cert, "6.8米冷藏车");
        next(car, "请填写承运人货物险金额");
        Ui.tap(in(car, R.id.ll_baoxian));
        BaoXianActivity amount = (BaoXianActivity) Ui.follow();
        // The amount screen shows the service line number, the same one the call button dials.
        assertTrue(Ui.shows(amount, "020-88886666"));
        Ui.type(amount, R.id.et_count, "50");
        Ui.tap(amount, R.id.tv_ok);
        // Robolectric does not route results between activities on its own, so BaoXianActivity's
        // result is handed to the certification screen by hand.
        shadowOf(cert).receiveResult(amount.getIntent(), shadowOf(amount).getResultCode(),
                shadowOf(amount).getResultIntent());
        assertEquals("50万元", ((TextView) in(car, R.id.tv_baoxian)).getText().toString());
        next(car, "请上传承运人货物险照片");
        pick(in(car, R.id.iv_id_c), card("货物险"));
        Ui.waitFor(() -> car.urlC != null);
        next(car, "请上传交强险图片");
        pick(in(car, R.id.iv_id_d), card("交强险"));
        Ui.waitFor(() -> car.urlD != null);
        next(car, "请上传商业险图片");
        pick(in(car, R.id.iv_id_shangyexian), card("商业险"));
        Ui.waitFor(() -> car.urlSY != null);
        next(car, "请选择承运人责任险到期时间");
        // The date helper takes 1-based months, so 6 here means June.
        date(in(car, R.id.ll_time), 2030, 6, 30);
        next(car, "请选择交强险到期时间");
        date(in(car, R.id.ll_time1), 2031, 1, 5);
        next(car, "请选择商业险到期时间");
        date(in(car, R.id.ll_time2), 2031, 12, 1);

        Ui.tap(in(car, R.id.tv_ok));
        StubState.User user = user("13800000002");
        assertEquals(2, user.authStatus);
        assertEquals("京B54321", user.driver.get("plateNumber"));
        assertEquals("6.8米冷藏车", user.driver.get("vehicleName"));
        assertEquals("50", user.driver.get("zrInsurance"));
        // Expiry times are stored as epoch seconds at Shanghai midnight; seconds() computes the
        // expected value the same way.
        assertEquals(seconds("2031-01-05"), user.driver.get("jqExpiresTime"));
        Intent password = Ui.nextStarted();
        assertEquals(SecPswdSetActivity.class.getName(), password.getComponent().getClassName());
        // Submitting for review chains into SecPswdSetActivity with action 406.
        assertEquals(406, password.getIntExtra("action", 0));
    }

    @Test
    public void reopeningUnderReviewOrCertifiedIsLockedAndTheServiceLineCalls() throws Exception {
        // 13800000001 is seeded as certified, which assertLocked checks via the 已成功认证 label on
        // both steps.
        Ui.login("13800000001");
        MainActivity main = Ui.start(MainActivity.class, null);
        // The 同意 dialog on MainActivity has to be accepted before its tabs can be used.
        Ui.tap(main, "同意");
        Ui.tap(main, "我的");
        Ui.tap(main, R.id.tv_driver_status);
        CertificationActivity cert = (CertificationActivity) Ui.follow();
        assertLocked(cert, "已成功认证");
        assertEquals("张伟", cert.fragment2.et_name.getText().toString());
        assertEquals("粤A12345", cert.fragment3.et_car_num.getText().toString());
        Ui.tap(cert, R.id.tv_call_service);
        Intent call = Ui.nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:020-88886666", call.getData().toString());

        // Putting the same user under review turns the label into 审核中 on a freshly started screen.
        underReview("13800000001");
        assertLocked(Ui.start(CertificationActivity.class, null), "审核中");
    }

    @Test
    public void picksSurviveReopeningUntilTheStepsLock() throws Exception {
        RenZheng2Fragment id = open("13800000002").fragment2;
        pick(in(id, R.id.iv_id_c), card("驾驶证"));
        Ui.waitFor(() -> id.urlC != null);
        // A second screen for the same user reads the saved pick back, so uploads survive
        // reopening.
        RenZheng2Fragment again = Ui.start(CertificationActivity.class, null).fragment2;
        assertEquals(id.urlC, again.urlC);
        // Only the licence page was kept; the identity front is still missing.
        next(again, "请上传身份证人像面");

        identityDone("13800000002");
        underReview("13800000002");
        Ui.start(CertificationActivity.class, null);
        // Once the steps lock, opening the screen empties the saved pick under
        // KEY_RENZHENG_2_URLC.
        assertEquals("", SpUtil.getInstance().getStringValue("KEY_RENZHENG_2_URLC"));
    }

    @Test
    public void failedFaceCheckOrRefusedSubmitKeepsTheIdentityStepOpen() throws Exception {
        CertificationActivity cert = open("13800000002");
        RenZheng2Fragment id = fillIdentity(cert, NUMBER);
        // A face path that cannot be read ends the face check with a toast before anything is
        // submitted.
        System.setProperty("face.image", "/nonexistent/face.jpg");
        faceCheck(cert, id);
        assertEquals("人脸图像读取失败", Ui.toast());

        // With a 14-digit number the face check passes but the backend refuses the format.
        id.et_code.setText("11010119900307");
        System.setProperty("face.image", card("人脸").getPath());
        faceCheck(cert, id);
        Ui.waitFor(() -> "身份证号格式不正确".equals(Ui.toast()));
        // realmanStatus stays 1, the pager stays on page 0, and the number stays editable, so the
        // user can correct it.
        assertEquals(1, user("13800000002").realmanStatus);
        assertEquals(0, cert.viewPager.getCurrentItem());
        assertTrue(id.et_code.isEnabled());
    }

    @Test
    public void rejectedDriverResubmitsTheKeptVehicleAndSeesTheStatusPanel() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The app formats and parses dates in the default zone; pinning Shanghai makes the shown
        // 2030-01-01 and the stored seconds agree, and the finally block restores the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // With authStatus 4 the kept vehicle data loads, so only the truck type is changed
            // before the resubmit.
            user("13800000001").authStatus = 4;
            CertificationActivity cert = open("13800000001");
            Ui.tap(in(cert.fragment2, R.id.tv_ok));
            RenZheng3Fragment car = cert.fragment3;
            assertEquals("2030-01-01", ((TextView) in(car, R.id.tv_time)).getText().toString());
            next(car, "请选择冷藏车类型");
            Ui.tap(in(car, R.id.ll_banche));
            Ui.tap(cert, "9.6米冷藏车");
            Ui.tap(in(car, R.id.tv_ok));
            StubState.User user = user("13800000001");
            assertEquals(2, user.authStatus);
            // 1893427200 is 2030-01-01 00:00 at UTC+8: 1893456000, midnight UTC, minus 28800.
            assertEquals(1893427200L, user.driver.get("zrExpiresTime"));
            assertEquals("9.6米冷藏车", user.driver.get("vehicleName"));
            // This path shows the status panel instead of starting the secondary-password screen.
            assertEquals(View.VISIBLE, cert.ll_status.getVisibility());
            assertNull(Ui.nextStarted());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void insuranceAmountIsRequiredAndStartsFromTheCurrentOne() throws Exception {
        RenZheng3Fragment car = open("13800000002").fragment3;
        Ui.tap(in(car, R.id.ll_baoxian));
        BaoXianActivity amount = (BaoXianActivity) Ui.follow();
        // An amount of only spaces counts as empty: a toast appears and the screen stays open.
        Ui.type(amount, R.id.et_count, "  ");
        Ui.tap(amount, R.id.tv_ok);
        assertEquals("请填写责任险金额", Ui.toast());
        assertFalse(amount.isFinishing());
        Ui.type(amount, R.id.et_count, "30");
        Ui.tap(amount, R.id.tv_ok);
        shadowOf(car.getActivity()).receiveResult(amount.getIntent(), shadowOf(amount).getResultCode(),
                shadowOf(amount).getResultIntent());

        // Reopening the amount screen starts it from the amount already chosen.
        Ui.tap(in(car, R.id.ll_baoxian));
        assertEquals("30", Ui.text(Ui.follow(), R.id.et_count));
    }

    // ---- what a person does ----

    private static CertificationActivity open(String phone) throws Exception {
        Ui.login(phone);
        // Logging in first matters: the screen loads that user's state when it starts.
        return Ui.start(CertificationActivity.class, null);
    }

    private static View in(Fragment fragment, int id) {
        // Works only after the fragment's view exists, which Ui.start's setup provides.
        return fragment.getView().findViewById(id);
    }

    private static void next(Fragment step, String message) throws Exception {
        // Each call expects exactly the given toast, so the calls must follow the app's order of
        // checks.
        Ui.tap(in(step, R.id.tv_ok));
        assertEquals(message, Ui.toast());
    }

    /** Taps a picture slot and picks the file in the system picker the picker's screen opens. */
    private static void pick(View slot, File picture) throws Exception {
        Ui.tap(slot);
        Activity picker = Ui.follow();
        // The picker screen launches the system GET_CONTENT chooser itself; the test answers it in
        // the chooser's place.
        Intent system = Ui.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        // The result carries a file Uri of the generated card, which the picker screen passes on
        // to the slot's listener.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Ui.settle();
    }

    private static RenZheng2Fragment fillIdentity(CertificationActivity cert, String number) throws Exception {
        RenZheng2Fragment id = cert.fragment2;
        // Only the front and back cards carry text; recognition fills the name, number and
        // validity from them.
        pick(in(id, R.id.iv_id_a), card("姓名 李明", "公民身份号码 " + number));
        pick(in(id, R.id.iv_id_b), card("签发机关 北京市公安局东城分局", "有效期限 2016.03.07-2036.03.07"));
        pick(in(id, R.id.iv_id_c), card("驾驶证"));
        pick(in(id, R.id.iv_id_d), card("副页"));
        // All four uploads finish asynchronously, so the test waits for every URL before checking
        // the recognised number.
        Ui.waitFor(() -> id.urlA != null && id.urlB != null && id.urlC != null && id.urlD != null);
        assertEquals(number, id.et_code.getText().toString());
        return id;
    }

    /** 下一步, allowing camera and storage, and the liveness check's answer back to the screen. */
    private static void faceCheck(CertificationActivity cert, RenZheng2Fragment id) throws Exception {
        Ui.tap(in(id, R.id.tv_ok));
        Intent intent = Ui.nextStarted();
        // A started intent with no component means the screen asked for camera and storage first,
        // not the face screen.
        if (intent.getComponent() == null) {
            ShadowActivity.PermissionsRequest ask = shadowOf(cert).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
            cert.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                    new int[ask.requestedPermissions.length]);
            intent = Ui.nextStarted();
        }
        assertEquals(FaceLiveActivity.class.getName(), intent.getComponent().getClassName());
        // FaceLiveActivity runs to its result here, reading face.image; its result code and data
        // go back to the certification screen.
        Activity face = Robolectric.buildActivity(FaceLiveActivity.class, intent).setup().get();
        shadowOf(cert).receiveResult(intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        Ui.settle();
    }

    private static void date(View row, int year, int month, int day) throws Exception {
        Ui.tap(row);
        DatePickerDialog dialog = (DatePickerDialog) Ui.dialog();
        // DatePicker months are 0-based: date(row, 2031, 1, 5) sets month 0, which is January.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
    }

    private static void assertLocked(CertificationActivity cert, String status) {
        // Both steps must show the status on tv_ok, and neither the button nor the first picture
        // slot may respond to taps.
        for (Fragment step : new Fragment[]{cert.fragment2, cert.fragment3}) {
            assertEquals(status, ((TextView) in(step, R.id.tv_ok)).getText().toString());
            assertFalse(in(step, R.id.tv_ok).isClickable());
            assertFalse(in(step, R.id.iv_id_a).isClickable());
        }
        assertFalse(cert.fragment2.et_code.isEnabled());
        assertFalse(cert.fragment3.et_car_num.isEnabled());
    }

    // ---- the backend ----

    private static StubState.User user(String phone) {
        return AppRunner.server.state.users.get(phone);
    }

    /** The file the backend keeps under one of its URLs. */
    private static File held(String url) {
        // The part after "/common/files/" (14 characters) is the stored path: for example,
        // host/common/files/seed/placeholder.png becomes seed/placeholder.png under filesDir.
        return new File(AppRunner.server.state.filesDir, url.substring(url.indexOf("/common/files/") + 14));
    }

    /** The identity step as the backend holds it once the real person was submitted. */
    private static void identityDone(String phone) {
        StubState.User user = user(phone);
        user.realmanStatus = 2;
        user.realName = "李明";
        user.idNumber = NUMBER;
        // All five picture keys point at one seeded file, so held() still resolves them.
        String picture = AppRunner.server.host() + "/common/files/seed/placeholder.png";
        for (String key : new String[]{"idPhoto", "idPhotoSecond", "drivingLicence", "drivingLicenceSecond", "headPortrait"}) {
            user.driver.put(key, picture);
        }
        user.driver.put("name", "李明");
        user.driver.put("number", NUMBER);
        user.driver.put("numberValidDateStart", "2016.03.07");
        user.driver.put("numberValidDateEnd", "2036.03.07");
    }

    /** Submitted just now: the backend reviews it by itself after a while. */
    private static void underReview(String phone) {
        user(phone).authStatus = 2;
        // The stub reviews by itself some time after authSubmitTime, so setting it to now keeps
        // the state under review during the test.
        user(phone).authSubmitTime = StubState.now();
    }

    private static long seconds(String day) throws Exception {
        // Same zone and format as the app; for example, "2031-01-05" gives that day's Shanghai
        // midnight in seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.parse(day).getTime() / 1000;
    }

    // ---- pictures ----

    /** A card-sized PNG with the lines drawn in the machine's CJK font (none: an unreadable card). */
    private static File card(String... lines) throws Exception {
        // Set before any AWT use so drawing works without a display.
        System.setProperty("java.awt.headless", "true");
        // The CJK font is read from a fixed system path; createFont throws if it is absent, so
        // card() needs that font installed.
        Font font = Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc"))
                .deriveFont(34f);
        BufferedImage image = new BufferedImage(860, 540, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 860, 540);
        g.setColor(Color.BLACK);
        g.setFont(font);
        for (int i = 0; i < lines.length; i++) {
            // Lines are drawn 90 px apart from y=90, so three lines sit at 90, 180 and 270.
            g.drawString(lines[i], 40, 90 + i * 90);
        }
        g.dispose();
        File file = File.createTempFile("card", ".png");
        // Each call makes a new temp file, removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}

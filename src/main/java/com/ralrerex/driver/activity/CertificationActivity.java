/*
 * Runs a two-step driver certification screen: a ViewPager holding a driver page
 * (RenZheng2Fragment) and a vehicle page (RenZheng3Fragment), kept in step with a StepView. The
 * host calls getNetData, which loads the server's auth state into both pages and asks whether a
 * secondary password must be set. While real-name data is still open, next() runs an ID-number
 * check, a face liveness capture, an image upload and then the real-name submit, in that order.
 * After that, next() validates and posts the vehicle data. The activity reads the fragments'
 * public fields directly and shares the needPswd, editable and nameEditable flags across these
 * callbacks.
 */
package com.ralrerex.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.ralrerex.driver.App;
import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.AuthBean;
import com.ralrerex.driver.bean.DecidePswd;
import com.ralrerex.driver.bean.DriverBean;
import com.ralrerex.driver.bean.IDCheckBean;
import com.ralrerex.driver.fragment.RenZheng2Fragment;
import com.ralrerex.driver.fragment.RenZheng3Fragment;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.ImageUtil;
import com.ralrerex.driver.utils.OnUpdateImgListener;
import com.ralrerex.driver.utils.UpdateImageUtil;
import com.dalriza.common.adapter.FragmentAdapter;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.interfaces.PermissionListener;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.SpUtil;
import com.dalriza.common.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.shuhart.stepview.StepView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertificationActivity extends BaseActivity {

    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.stepView)
    StepView stepView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> mFragList = new ArrayList<>();
    /**
     * Titles handed to FragmentAdapter; the StepView labels in initView are set separately, so
     * both lists must keep the same order as mFragList.
     */
    String[] titles = new String[]{"驾驶员认证", "车辆认证"};
    RenZheng2Fragment fragment2;
    RenZheng3Fragment fragment3;

    /**
     * Set only by decide(), and only ever to true; driverSubmit reads it to choose between opening
     * the password screen and showing the status panel.
     */
    boolean needPswd = false;
    /**
     * Becomes false when getData sees auth_status 2 or 3; both fragments receive it through
     * setData.
     */
    boolean editable = true;
    /**
     * True only while the server reports realman_status 1. It gates step tapping, the face check
     * in next(), and initFace.
     */
    boolean nameEditable = true;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView(Bundle bundle, Bundle extras) {

        stepView.setSteps(new ArrayList<String>() {
            {
                add("驾驶员认证");
                add("车辆认证");
            }
        });
        stepView.setOnStepClickListener(new StepView.OnStepClickListener() {
            @Override
            public void onStepClick(int step) {
                // Step taps are ignored while real-name data is still open, so the driver page
                // can't be skipped without passing the face check.
                if (!nameEditable) {
                    if (stepView.getCurrentStep() != step) {
                        stepView.go(step, true);
                        viewPager.setCurrentItem(step);
                    }
                }
            }
        });

        fragment2 = new RenZheng2Fragment();
        fragment3 = new RenZheng3Fragment();
        mFragList.add(fragment2);
        mFragList.add(fragment3);
        // Fragment order here sets the page indices: page 0 is the driver page and page 1 is the
        // vehicle page, matching StepView steps 0 and 1.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragList, titles));
        // With two pages, a limit of 2 keeps both fragments' views alive. checkFace,
        // realNameSubmit and driverSubmit read fragment fields directly, whichever page is
        // showing.
        viewPager.setOffscreenPageLimit(2);
        // The service phone is read from SpUtil at view setup; the call-service button reads the
        // same key again on each tap.
        tv_note.setText("我们将在24小时内审核完成，如需紧急审核，请致电客服" + SpUtil.getInstance().getStringValue("KEY_SERVICE_PHONE1"));

    }

    @Override
    protected void initData() {
    }

    /**
     * Both requests start at once and their callbacks can arrive in either order, so needPswd may
     * still be false if getData's page is used before decide() answers.
     */
    public void getNetData() {
        decide();
        getData();
    }

    @OnClick({R.id.tv_call_service})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_call_service) {
            PhoneUtil.call(mContext, SpUtil.getInstance().getStringValue("KEY_SERVICE_PHONE1"));
        }
    }

    /**
     * Sets up the face SDK with random blink and open-mouth liveness actions and the quality
     * thresholds below. getData calls this only when nameEditable is true, before FaceLiveActivity
     * can be started.
     */
    private void initFace() {
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        FaceSDKManager.getInstance().initialize(mContext, "YOUR_FACE_LICENSE_ID", "YOUR_FACE_LICENSE_FILE");
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // 设置活体动作：眨眼、张嘴
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.Mouth);
        config.setLivenessTypeList(livenessList);
        // 活体动作顺序随机
        config.setLivenessRandom(true);
        // 设置模糊度阈值
        config.setBlurnessValue(0.5f);
        // 设置光照阈值
        config.setBrightnessValue(40f);
        // 设置裁剪人脸大小值
        config.setCropFaceValue(400);

        // 设置人脸姿态角阈值
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);

        // 设置可检测的最小人脸阈值
        config.setMinFaceSize(200);

        // 设置非人脸置信度阈值
        config.setNotFaceValue(0.6f);
        // 设置遮挡阈值
        config.setOcclusionValue(0.5f);
        // 开启质量检测
        config.setCheckFaceQuality(true);
        // 设置处理帧的线程数目
        config.setFaceDecodeNumberOfThreads(2);
        // 关闭语音播报
        config.setSound(false);

        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * If another account already uses this ID number, a dialog shows and the flow stops here.
     * Otherwise the camera and storage permissions lead to FaceLiveActivity with request code 1.
     * Its image is uploaded and then passed on to realNameSubmit. A denial does nothing.
     */
    public void checkFace() {
        // The ID number is read from the driver page as typed, with no trimming or empty check,
        // and sent to checkNumber.
        Map<String, String> map = new HashMap<>();
        map.put("number", fragment2.et_code.getText().toString());
        OkUtil.post("/api/auth/checkNumber", map, new JsonCallback<ResponseBean<IDCheckBean>>() {
            @Override
            public void onSuccess(ResponseBean<IDCheckBean> bean) {
                // An isNumberUsed of 1 means another account already holds this ID; any other
                // value continues to the permission request.
                if(bean.getData().getIsNumberUsed()==1) {
                    new XPopup.Builder(mContext).asConfirm("", "该身份证已被其他账号提交审核或者认证，请更换身份证再操作", "", "确定", null, null, true).show();
                } else {
                    requestRuntimePermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ActivityRouter.startActivityForResult((Activity) mContext, FaceLiveActivity.class, 1);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the driver's auth record and pushes it into both fragments. It also sets editable
     * and nameEditable from the response.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        OkUtil.get("/api/auth/driverInfo", map, new JsonCallback<ResponseBean<AuthBean>>() {

            @Override
            public void onSuccess(ResponseBean<AuthBean> bean) {
                DriverBean driverBean = bean.getData().getDetails();
                int status = bean.getData().getAuth_status();
                String statusStr = "";
                // Example: status 2 gives editable false and "审核中"; status 3 gives editable false
                // and "已成功认证"; status 1 gives editable true and an empty status string.
                editable = status != 2 && status != 3;
                nameEditable = bean.getData().getRealman_status() == 1;
                if (nameEditable) {
                    initFace();
                }
                if (status == 2) {
                    statusStr = "审核中";
                } else if (status == 3) {
                    statusStr = "已成功认证";
                }
                // When the record is locked, the name and number from the top level of the
                // response overwrite those in the details bean before the fragments see it.
                if (!editable) {
                    driverBean.setName(bean.getData().getName());
                    driverBean.setNumber(bean.getData().getNumber());
                }
                if (!editable) {
                    // 审核中或已认证时清除本地缓存的认证信息
                    SpUtil.getInstance().removeValue("KEY_RENZHENG_NAME", "KEY_RENZHENG_CODE", "KEY_RENZHENG_TIME",
                            "KEY_RENZHENG_2_URLA", "KEY_RENZHENG_2_URLB", "KEY_RENZHENG_2_URLC", "KEY_RENZHENG_2_URLD", "KEY_RENZHENG_CAR_NUM", "KEY_RENZHENG_VEHICLE",
                            "KEY_RENZHENG_VEHICLE_TYPE", "KEY_RENZHENG_PLATE", "KEY_RENZHENG_BAOXIAN", "KEY_RENZHENG_3_URLA", "KEY_RENZHENG_3_URLB",
                            "KEY_RENZHENG_3_URLC", "KEY_RENZHENG_3_URLD", "KEY_RENZHENG_3_URLSY");
                }
                // Both pages get the same DriverBean. Only the driver page receives nameEditable.
                fragment2.setData(driverBean, editable, nameEditable, statusStr);
                fragment3.setData(driverBean, editable, statusStr);
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * On step 0, the face check runs if real-name data is still open; otherwise it just moves to
     * step 1. On step 1 it submits the vehicle data.
     */
    public void next() {
        if (stepView.getCurrentStep() == 0) {
            if (nameEditable) {
                checkFace();
            } else {
                stepView.go(1, true);
                viewPager.setCurrentItem(1);
            }

        } else {
            driverSubmit();

        }
    }

    /**
     * Posts the driver page's name, ID number, validity date and photo URLs without validating
     * them here. urlE is the face image URL set in onActivityResult just before this call.
     */
    private void realNameSubmit() {
        Map<String, String> map = new HashMap<>();
        map.put("name", fragment2.et_name.getText().toString());
        map.put("number", fragment2.et_code.getText().toString());
        map.put("numberValidDate", fragment2.tv_time.getText().toString());
        map.put("idPhoto", fragment2.urlA);
        map.put("idPhotoSecond", fragment2.urlB);
        map.put("drivingLicence", fragment2.urlC);
        map.put("drivingLicenceSecond", fragment2.urlD);
        map.put("head_portrait", fragment2.urlE);

        OkUtil.post("/api/auth/driverRealmanSubmit", map, new JsonCallback<ResponseBean<AuthBean>>() {
            @Override
            public void onSuccess(ResponseBean<AuthBean> bean) {
                // Clearing nameEditable makes StepView taps work and makes later next() calls on
                // step 0 skip the face check.
                nameEditable = false;
                fragment2.lockInputs();
                stepView.go(1, true);
                viewPager.setCurrentItem(1);
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * Checks each vehicle field in a fixed order. The first missing one shows its toast and
     * returns, so nothing is posted until all ten are present.
     */
    private void driverSubmit() {
        String urlA = fragment3.urlA;
        if (TextUtils.isEmpty(urlA)) {
            ToastUtil.show("请上传行驶证主页");
            return;
        }
        String urlB = fragment3.urlB;
        if (TextUtils.isEmpty(urlB)) {
            ToastUtil.show("请上传行驶证副页");
            return;
        }

        String carNum = fragment3.et_car_num.getText().toString();
        if (TextUtils.isEmpty(carNum)) {
            ToastUtil.show("请填写车牌号");
            return;
        }
        // The plate number is cached before the remaining checks, so it is saved even when a later
        // field stops the submit.
        SpUtil.getInstance().setStringValue("KEY_RENZHENG_CAR_NUM", carNum);
        //车辆类型
        int vehicle = fragment3.vehicle;
        // A vehicle of -1 means no refrigerated-vehicle type has been chosen yet.
        if (vehicle == -1) {
            ToastUtil.show("请选择冷藏车类型");
            return;
        }

        String baoxian = fragment3.baoxian;
        if (TextUtils.isEmpty(baoxian)) {
            ToastUtil.show("请填写承运人货物险金额");
            return;
        }
        String urlC = fragment3.urlC;
        if (TextUtils.isEmpty(urlC)) {
            ToastUtil.show("请上传承运人货物险照片");
            return;
        }
        String urlD = fragment3.urlD;
        if (TextUtils.isEmpty(urlD)) {
            ToastUtil.show("请上传交强险图片");
            return;
        }
        String urlSY = fragment3.urlSY;
        if (TextUtils.isEmpty(urlSY)) {
            ToastUtil.show("请上传商业险图片");
            return;
        }

        if (TextUtils.isEmpty(fragment3.zr_expires_time)) {
            ToastUtil.show("请选择承运人责任险到期时间");
            return;
        }
        if (TextUtils.isEmpty(fragment3.jq_expires_time)) {
            ToastUtil.show("请选择交强险到期时间");
            return;
        }
        if (TextUtils.isEmpty(fragment3.sy_expires_time)) {
            ToastUtil.show("请选择商业险到期时间");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("driving_permit", urlA);
        map.put("driving_permit_second", urlB);
        map.put("plate_number", carNum);
        map.put("zr_insurance", baoxian);
        map.put("pic_zr_insurance", urlC);
        map.put("pic_jq_insurance", urlD);
        map.put("pic_sy_insurance", urlSY);
        // The vehicle type is sent as its integer index in string form, e.g. 2 becomes "2".
        map.put("vehicle", String.valueOf(vehicle));
        map.put("zr_expires_time", fragment3.zr_expires_time);
        map.put("jq_expires_time", fragment3.jq_expires_time);
        map.put("sy_expires_time", fragment3.sy_expires_time);
        OkUtil.post("/api/auth/driverSubmit", map, new JsonCallback<ResponseBean<AuthBean>>() {

            @Override
            public void onSuccess(ResponseBean<AuthBean> bean) {
                // If a secondary password still has to be set, the password screen opens with
                // action FLOW_SEC_PSWD_SET_RENZHENG and the status panel is not shown.
                if (needPswd) {
                    //如果需要设置二级密码，就跳转到二级密码页面
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", Constants.FLOW_SEC_PSWD_SET_RENZHENG);
                    ActivityRouter.startActivity(mContext, SecPswdSetActivity.class, bundle);
                } else {
                    ll_status.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * Asks the server whether a secondary password must be set. Only the type
     * "setSecondaryPassword" sets needPswd; any other type leaves it unchanged.
     */
    private void decide() {
        Map<String, String> paramMap = new HashMap<>();
        OkUtil.post("/api/user/decideSecondaryPassword", paramMap, new JsonCallback<ResponseBean<DecidePswd>>() {
            @Override
            public void onSuccess(ResponseBean<DecidePswd> bean) {
                if (bean.getData().getType().equals("setSecondaryPassword")) {
                    needPswd = true;
                }

            }
        });
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Event code ACTION_SEC_PSWD_CHANGE shows the same status panel as a vehicle submit that
        // needs no password setup.
        if (event.getCode() == Constants.ACTION_SEC_PSWD_CHANGE) {
            ll_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code, including the face
        // capture.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The face image is written under App.ImageDir with the current time in
                // milliseconds as its file name.
                String path = App.ImageDir + "/" + System.currentTimeMillis() + ".jpg";
                // FaceLiveActivity returns the image as a base64 string extra. If writing it to a
                // file fails, a toast is shown and the upload and submit are skipped.
                if (ImageUtil.base64ToFile(data.getStringExtra("image"), path)) {
                    UpdateImageUtil.getInstance().uploadPic(mContext, new File(path), "auth", new OnUpdateImgListener() {
                        @Override
                        public void onSuccess(String url, File file) {
                            fragment2.urlE = url;
                            realNameSubmit();
                        }
                    });
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } else {
                // Codes 201–299 go to the driver page and 301–399 go to the vehicle page. For
                // example, 205 goes to fragment2, while 200, 300 or 400 fall through to the "失败"
                // toast, as does a matching code whose fragment is null.
                if (requestCode > 200 && requestCode < 300) {
                    if (fragment2 != null) {
                        fragment2.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                }
                if (requestCode > 300 && requestCode < 400) {
                    if (fragment3 != null) {
                        fragment3.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                }
                ToastUtil.show("失败");
            }
        }

    }
}

/*
 * Runs one step of a certification form inside CertificationActivity, which is the only host the
 * code allows because tv_ok casts mContext to it. initData restores draft values from SpUtil,
 * shows any saved images through GlideUtil and starts the vehicle-list request. A single click
 * handler then sends each view to its flow: image upload, a date dialog, BaoXianActivity for a
 * result, or a bottom list of vehicle entries. The three date rows share one OnDateSetListener, so
 * show() records which row is open in the index field before the dialog appears. setData can
 * overwrite the fields from a DriverBean and lock the page, and onActivityResult brings back the
 * baoxian value.
 */
package com.ralrerex.driver.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.activity.BaoXianActivity;
import com.ralrerex.driver.activity.CertificationActivity;
import com.ralrerex.driver.bean.BanCheBean;
import com.ralrerex.driver.bean.DriverBean;
import com.ralrerex.driver.utils.OnUpdateImgListener;
import com.ralrerex.driver.utils.UpdateImageUtil;
import com.dalriza.common.base.BaseFragment;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.SpUtil;
import com.dalriza.common.utils.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class RenZheng3Fragment extends BaseFragment {

    /**
     * Filled from the stored KEY_RENZHENG_CAR_NUM value in initData or from the plate number in
     * setData; this fragment never writes that key itself.
     */
    @BindView(R.id.et_car_num)
    public EditText et_car_num;

    @BindView(R.id.iv_id_a)
    ImageView iv_id_a;
    @BindView(R.id.iv_id_b)
    ImageView iv_id_b;
    @BindView(R.id.iv_id_c)
    ImageView iv_id_c;
    @BindView(R.id.iv_id_d)
    ImageView iv_id_d;
    @BindView(R.id.iv_id_shangyexian)
    ImageView iv_id_shangyexian;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.tv_banche)
    TextView tv_banche;
    @BindView(R.id.tv_baoxian)
    TextView tv_baoxian;

    @BindView(R.id.tv_ok)
    TextView tv_ok;


    /**
     * Seed date for every picker dialog. It starts as today in initData and is then replaced by
     * the last date picked, so the next dialog opens there; mMonth is zero-based, as in Calendar.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Shown in tv_baoxian with a fixed suffix appended; saved under KEY_RENZHENG_BAOXIAN only when
     * it comes back from BaoXianActivity.
     */
    public String baoxian = "";
    @BindView(R.id.ll_banche)
    LinearLayout ll_banche;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_time1)
    LinearLayout ll_time1;
    @BindView(R.id.ll_time2)
    LinearLayout ll_time2;
    @BindView(R.id.ll_baoxian)
    LinearLayout ll_baoxian;

    /**
     * Remote URLs returned by the uploader, each saved under its own KEY_RENZHENG_3_URL* key so
     * that a reopened form can show the earlier images again.
     */
    public String urlA;
    public String urlB;
    public String urlC;
    public String urlD;
    public String urlSY;
    /**
     * Dates formatted as yyyy-MM-dd, set only by the date dialog or by setData; unlike the URLs
     * they are not written to SpUtil.
     */
    public String zr_expires_time;
    public String jq_expires_time;
    public String sy_expires_time;
    /**
     * -1 means no entry has been picked; otherwise it holds the id of the chosen BanCheBean.
     */
    public int vehicle = -1;
    public String vehicleName = "";

    @Override
    public int getLayoutId() {
        return R.layout.frag_renzheng3;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

        // Today's date becomes the initial date for all three picker dialogs.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);


        // Draft values from an earlier session; each one is applied below only if
        // TextUtils.isEmpty rejects it, which covers both null and "".
        baoxian = SpUtil.getInstance().getStringValue("KEY_RENZHENG_BAOXIAN");
        urlA = SpUtil.getInstance().getStringValue("KEY_RENZHENG_3_URLA");
        urlB = SpUtil.getInstance().getStringValue("KEY_RENZHENG_3_URLB");
        urlC = SpUtil.getInstance().getStringValue("KEY_RENZHENG_3_URLC");
        urlD = SpUtil.getInstance().getStringValue("KEY_RENZHENG_3_URLD");
        urlSY = SpUtil.getInstance().getStringValue("KEY_RENZHENG_3_URLSY");
        et_car_num.setText(SpUtil.getInstance().getStringValue("KEY_RENZHENG_CAR_NUM"));
        if (!TextUtils.isEmpty(baoxian)) {
            tv_baoxian.setText(baoxian + "万元");
        }

        // The first two images use ic_placeholder while the last three use ic_placeholder_2 for
        // both the loading and error states.
        if (!TextUtils.isEmpty(urlA)) {
            GlideUtil.showImg(mContext, urlA, iv_id_a, R.mipmap.ic_placeholder, R.mipmap.ic_placeholder);
        }
        if (!TextUtils.isEmpty(urlB)) {
            GlideUtil.showImg(mContext, urlB, iv_id_b, R.mipmap.ic_placeholder, R.mipmap.ic_placeholder);
        }

        if (!TextUtils.isEmpty(urlC)) {
            GlideUtil.showImg(mContext, urlC, iv_id_c, R.mipmap.ic_placeholder_2, R.mipmap.ic_placeholder_2);
        }
        if (!TextUtils.isEmpty(urlD)) {
            GlideUtil.showImg(mContext, urlD, iv_id_d, R.mipmap.ic_placeholder_2, R.mipmap.ic_placeholder_2);
        }
        if (!TextUtils.isEmpty(urlSY)) {
            GlideUtil.showImg(mContext, urlSY, iv_id_shangyexian, R.mipmap.ic_placeholder_2, R.mipmap.ic_placeholder_2);
        }

        // Starts the request early so that the first tap on ll_banche usually finds the list
        // ready.
        getBanChe();
    }

    @OnClick({R.id.ll_banche, R.id.ll_baoxian, R.id.iv_id_a, R.id.iv_id_b, R.id.iv_id_c, R.id.iv_id_d, R.id.iv_id_shangyexian, R.id.tv_ok,
            R.id.ll_time, R.id.ll_time1, R.id.ll_time2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_banche:
                // While the response has not arrived, or if it failed, a tap only sends the
                // request again and shows nothing, so the user must tap again.
                if (banCheBeanList == null) {
                    getBanChe();
                } else {
                    // The names array matches the list index for index, so the position the popup
                    // returns can be used to look up the matching bean's id and name.
                    String[] vehicleNames = new String[banCheBeanList.size()];
                    for (int i = 0; i < banCheBeanList.size(); i++) {
                        vehicleNames[i] = banCheBeanList.get(i).getName();
                    }
                    new XPopup.Builder(mContext)
                            .asBottomList("冷藏车类型", vehicleNames, (position, text) -> {
                                vehicle = banCheBeanList.get(position).getId();
                                vehicleName = banCheBeanList.get(position).getName();
                                tv_banche.setText(text);
                            }).show();
                }
                break;
            case R.id.ll_baoxian:
                // Passes the current value under "text"; the reply comes back through
                // onActivityResult with request code 302.
                Bundle bundle = new Bundle();
                bundle.putString("text", baoxian);
                ActivityRouter.startActivityForResult(mContext, BaoXianActivity.class, 302, bundle);
                break;
            case R.id.iv_id_a:
                // On a successful upload the returned URL is kept, the local file is shown rather
                // than the remote URL, and the URL is saved at once so it survives a restart.
                UpdateImageUtil.getInstance().startSelector(mContext, "auth", new OnUpdateImgListener() {
                    @Override
                    public void onSuccess(String url, File file) {
                        urlA = url;
                        GlideUtil.showImg(mContext, file, iv_id_a);
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_3_URLA", urlA);
                    }
                });
                break;

            case R.id.iv_id_b:
                UpdateImageUtil.getInstance().startSelector(mContext, "auth", new OnUpdateImgListener() {
                    @Override
                    public void onSuccess(String url, File file) {
                        urlB = url;
                        GlideUtil.showImg(mContext, file, iv_id_b);
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_3_URLB", urlB);
                    }
                });
                break;
            case R.id.iv_id_c:
                UpdateImageUtil.getInstance().startSelector(mContext, "auth", new OnUpdateImgListener() {
                    @Override
                    public void onSuccess(String url, File file) {
                        urlC = url;
                        GlideUtil.showImg(mContext, file, iv_id_c);
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_3_URLC", urlC);

                    }
                });
                break;
            case R.id.iv_id_d:
                UpdateImageUtil.getInstance().startSelector(mContext, "auth", new OnUpdateImgListener() {
                    @Override
                    public void onSuccess(String url, File file) {
                        urlD = url;
                        GlideUtil.showImg(mContext, file, iv_id_d);
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_3_URLD", urlD);

                    }
                });
                break;
            case R.id.iv_id_shangyexian:
                UpdateImageUtil.getInstance().startSelector(mContext, "auth", new OnUpdateImgListener() {
                    @Override
                    public void onSuccess(String url, File file) {
                        urlSY = url;
                        GlideUtil.showImg(mContext, file, iv_id_shangyexian);
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_3_URLSY", urlSY);
                    }
                });
                break;
            case R.id.tv_ok:
                ((CertificationActivity)mContext).next();
                break;


            case R.id.ll_time:
                // Row numbers 0, 1 and 2 select tv_time, tv_time1 and tv_time2 inside
                // onDateSetListener.
                show(0);
                break;
            case R.id.ll_time1:
                show(1);
                break;
            case R.id.ll_time2:
                show(2);
                break;
        }
    }

    /**
     * Set by show() and read by the shared listener, which has no other way to tell which row
     * opened the dialog; the most recent show() call wins.
     */
    int index;

    private void show(int index) {
        this.index = index;
        // Opens at the stored mYear/mMonth/mDay inside a Holo light dialog theme; onDateChanged
        // sets the fixed title again after the superclass has handled each scroll.
        DatePickerDialog pickerDialog = new DatePickerDialog(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar), onDateSetListener, mYear, mMonth, mDay) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                super.onDateChanged(view, year, month, dayOfMonth);
                setTitle("请选择到期时间");
            }
        };
        pickerDialog.setTitle("请选择到期时间");
        pickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        /**
         * @param dp    The picker associated with the dialog.
         * @param year  The selected year.
         * @param month The selected month (0-11 for compatibility with
         *              {@link Calendar}).
         * @param day   The selected day.
         */
        @Override
        public void onDateSet(DatePicker dp, int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
            // Zero-pads the month and day and adds 1 to the zero-based month; for example, month
            // index 2 and day 5 give "-03-05" after the year.
            StringBuffer time = new StringBuffer().append(mYear).append("-").append(mMonth + 1 < 10 ? "0" : "")
                    .append(mMonth + 1).append("-").append(mDay >= 10 ? "" : "0").append(mDay);
            // Any index other than 0, 1 or 2 updates only the seed date and no row.
            if (index == 0) {
                tv_time.setText(time.toString());
                zr_expires_time = time.toString();
            } else if (1 == index) {
                tv_time1.setText(time.toString());
                jq_expires_time = time.toString();
            } else if (2 == index) {
                tv_time2.setText(time.toString());
                sy_expires_time = time.toString();
            }
        }
    };

    List<BanCheBean> banCheBeanList;

    private void getBanChe() {
        // GET with no parameters. Only onSuccess is handled, and it replaces the cached list with
        // the response data, so a failed request leaves the previous list, or null, in place.
        OkUtil.get("/api/vehicle/vehicleInfo", null, new JsonCallback<ResponseBean<List<BanCheBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<BanCheBean>> bean) {
                banCheBeanList = bean.getData();
            }
        });
    }


    /**
     * Fills the form from a driver record; a null bean does nothing. Stored values are applied
     * only when the record has a plate number. isEnabled false switches the page to read-only.
     */
    public void setData(DriverBean bean, boolean isEnabled, String buttonText) {
        if (bean == null) {
            return;
        }
        // Stored values are applied only when a plate number is present; the lock-down below runs
        // either way.
        if (!TextUtils.isEmpty(bean.getPlateNumber())) {
            baoxian = bean.getZrInsurance();
            urlA = bean.getDrivingPermit();
            urlB = bean.getDrivingPermitSecond();
            urlC = bean.getPicZrInsurance();
            urlD = bean.getPicJqInsurance();
            urlSY = bean.getPicSyInsurance();
            et_car_num.setText(bean.getPlateNumber());
            tv_baoxian.setText(baoxian + "万元");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            // The bean times are multiplied by 1000L to turn them into milliseconds, and the long
            // literal keeps the product from overflowing int; for example, 1,700,000,000 times
            // 1000 is well beyond the int range.
            zr_expires_time = TimeUtil.millis2String(bean.getZrExpiresTime() * 1000L, format);
            tv_time.setText(zr_expires_time);

            jq_expires_time = TimeUtil.millis2String(bean.getJqExpiresTime() * 1000L, format);
            tv_time1.setText(jq_expires_time);

            sy_expires_time = TimeUtil.millis2String(bean.getSyExpiresTime() * 1000L, format);
            tv_time2.setText(sy_expires_time);

            // These calls pass the bean URLs straight to GlideUtil with no placeholder arguments,
            // unlike initData.
            GlideUtil.showImg(mContext, urlA, iv_id_a);
            GlideUtil.showImg(mContext, urlB, iv_id_b);
            GlideUtil.showImg(mContext, urlC, iv_id_c);
            GlideUtil.showImg(mContext, urlD, iv_id_d);
            GlideUtil.showImg(mContext, urlSY, iv_id_shangyexian);
        }
        // Read-only mode. Every clickable view stops responding, tv_ok gets the caller's text, and
        // tv_banche is filled from the bean, which happens only in this branch.
        if (!isEnabled) {
            tv_banche.setText(bean.getVehicleName());
            et_car_num.setEnabled(false);
            ll_banche.setClickable(false);
            ll_baoxian.setClickable(false);
            ll_time.setClickable(false);
            ll_time1.setClickable(false);
            ll_time2.setClickable(false);
            iv_id_a.setClickable(false);
            iv_id_b.setClickable(false);
            iv_id_c.setClickable(false);
            iv_id_d.setClickable(false);
            iv_id_shangyexian.setClickable(false);
            tv_ok.setClickable(false);
            tv_ok.setText(buttonText);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 302 matches the one sent from ll_baoxian. The "content" extra replaces
        // baoxian, is shown, and is saved so initData can restore it.
        if (resultCode == Activity.RESULT_OK && requestCode == 302) {
            baoxian = data.getStringExtra("content");
            tv_baoxian.setText(baoxian + "万元");
            SpUtil.getInstance().setStringValue("KEY_RENZHENG_BAOXIAN", baoxian);
        }
    }
}

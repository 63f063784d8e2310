/*
 * Second step of a certification form. It collects photos of both sides of an identity card and of
 * two driving licence pages, plus a name, an identity number and a validity text, and hands
 * control back to the host activity once all are present. Image URLs live in urlA–urlD: the click
 * callbacks fill them, SpUtil caches them, initData restores them and the tv_ok check reads them.
 * Identity-card picks go through OCRUtil and also fill the text fields from its result, while
 * licence picks go through UpdateImageUtil and return only a URL. setData fills the form from a
 * DriverBean and chooses which inputs stay editable. mContext must be a CertificationActivity,
 * because initData and tv_ok cast it.
 */
package com.ralrerex.driver.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.activity.CertificationActivity;
import com.ralrerex.driver.bean.DriverBean;
import com.ralrerex.driver.bean.OCRBean;
import com.ralrerex.driver.utils.OCRUtil;
import com.ralrerex.driver.utils.OnOCRListener;
import com.ralrerex.driver.utils.OnUpdateImgListener;
import com.ralrerex.driver.utils.UpdateImageUtil;
import com.dalriza.common.base.BaseFragment;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.SpUtil;
import com.dalriza.common.utils.ToastUtil;

import java.io.File;

/**
 * 证件上传 2
 */
public class RenZheng2Fragment extends BaseFragment {

    @BindView(R.id.iv_id_a)
    ImageView iv_id_a;
    @BindView(R.id.iv_id_b)
    ImageView iv_id_b;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.iv_id_c)
    ImageView iv_id_c;
    @BindView(R.id.iv_id_d)
    ImageView iv_id_d;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    //已上传证件图片的URL
    public String urlA;
    public String urlB;
    public String urlC;
    public String urlD;
    /**
     * Set only by setData, from the head portrait; it is neither cached nor checked before next is
     * called.
     */
    public String urlE;

    @Override
    public int getLayoutId() {
        return R.layout.frag_renzheng2;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        //读取本地缓存的认证信息
        String name = SpUtil.getInstance().getStringValue("KEY_RENZHENG_NAME");
        String code = SpUtil.getInstance().getStringValue("KEY_RENZHENG_CODE");
        String time = SpUtil.getInstance().getStringValue("KEY_RENZHENG_TIME");
        // The URLs are assigned even when empty, so a card uploaded in an earlier session still
        // passes the tv_ok checks without being picked again.
        urlA = SpUtil.getInstance().getStringValue("KEY_RENZHENG_2_URLA");
        urlB = SpUtil.getInstance().getStringValue("KEY_RENZHENG_2_URLB");
        urlC = SpUtil.getInstance().getStringValue("KEY_RENZHENG_2_URLC");
        urlD = SpUtil.getInstance().getStringValue("KEY_RENZHENG_2_URLD");

        if (!TextUtils.isEmpty(name)) {
            et_name.setText(name);
        }
        if (!TextUtils.isEmpty(code)) {
            et_code.setText(code);
        }
        if (!TextUtils.isEmpty(time)) {
            tv_time.setText(time);
        }
        if (!TextUtils.isEmpty(urlA)) {
            GlideUtil.showImg(mContext, urlA, iv_id_a, R.mipmap.ic_idcard_1, R.mipmap.ic_idcard_1);

        }
        if (!TextUtils.isEmpty(urlB)) {
            GlideUtil.showImg(mContext, urlB, iv_id_b, R.mipmap.ic_idcard_2, R.mipmap.ic_idcard_2);
        }
        if (!TextUtils.isEmpty(urlC)) {
            GlideUtil.showImg(mContext, urlC, iv_id_c, R.mipmap.ic_jsz_1, R.mipmap.ic_jsz_1);
        }
        if (!TextUtils.isEmpty(urlD)) {
            GlideUtil.showImg(mContext, urlD, iv_id_d, R.mipmap.ic_jsz_2, R.mipmap.ic_jsz_2);
        }
        ((CertificationActivity) mContext).getNetData();
    }


    @OnClick({R.id.iv_id_a, R.id.iv_id_b, R.id.iv_id_c, R.id.iv_id_d, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_id_a:
                // The "A" tag asks for the front side. Its result also fills the name and identity
                // number, and all three values are cached so initData can restore them. Only these
                // recognized values reach SpUtil; later hand edits to et_name or et_code are not
                // cached here.
                OCRUtil.getInstance().startSelector(mContext, "A", new OnOCRListener() {
                    @Override
                    public void onSuccess(OCRBean ocrBean, File img) {
                        //正面
                        urlA = ocrBean.getImgUrl();
                        // The preview loads the local file rather than urlA.
                        GlideUtil.showImg(mContext, img, iv_id_a);
                        et_name.setText(ocrBean.getOcr().getName());
                        et_code.setText(ocrBean.getOcr().getNumber());
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_2_URLA", urlA);
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_NAME", ocrBean.getOcr().getName());
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_CODE", ocrBean.getOcr().getNumber());
                    }
                });

                break;
            case R.id.iv_id_b:
                // The back side supplies only the validity text, which is cached together with
                // urlB.
                OCRUtil.getInstance().startSelector(mContext, "B", new OnOCRListener() {
                    @Override
                    public void onSuccess(OCRBean ocrBean, File img) {
                        //反面
                        urlB = ocrBean.getImgUrl();
                        GlideUtil.showImg(mContext, img, iv_id_b);
                        tv_time.setText(ocrBean.getOcr().getTimelimit());
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_2_URLB", urlB);
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_TIME", ocrBean.getOcr().getTimelimit());
                    }
                });

                break;
            // Licence pages go through plain upload with the "auth" tag, so only a URL comes back
            // and no text field changes.
            case R.id.iv_id_c:
                //选择驾驶证主页
                UpdateImageUtil.getInstance().startSelector(mContext, "auth", new OnUpdateImgListener() {
                    @Override
                    public void onSuccess(String imgUrl, File file) {

                        urlC = imgUrl;
                        GlideUtil.showImg(mContext, file, iv_id_c);
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_2_URLC", urlC);
                    }
                });
                break;
            case R.id.iv_id_d:
                //选择驾驶证副页
                UpdateImageUtil.getInstance().startSelector(mContext, "auth", new OnUpdateImgListener() {
                    @Override
                    public void onSuccess(String imgUrl, File file) {
                        urlD = imgUrl;
                        GlideUtil.showImg(mContext, file, iv_id_d);
                        SpUtil.getInstance().setStringValue("KEY_RENZHENG_2_URLD", urlD);
                    }
                });
                break;
            // The checks run in a fixed order, and the first failure shows its toast and returns
            // without calling next. For example, with urlA set and urlB empty, only the back-side
            // prompt appears, even if the name is also blank.
            case R.id.tv_ok:

                //证件校验
                if (TextUtils.isEmpty(urlA)) {
                    ToastUtil.show("请上传身份证人像面");
                    return;
                }
                if (TextUtils.isEmpty(urlB)) {
                    ToastUtil.show("请上传身份证国徽面");
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.show("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtil.show("请填写身份证号");
                    return;
                }
                // tv_time is filled only by the back-side result, the cache or setData, so an
                // empty value asks for the back side again rather than for typed input.
                if (TextUtils.isEmpty(tv_time.getText().toString())) {
                    ToastUtil.show("请重新上传身份证国徽面");
                    return;
                }
                if (TextUtils.isEmpty(urlC)) {
                    ToastUtil.show("请上传驾驶证主页");
                    return;
                }
                if (TextUtils.isEmpty(urlD)) {
                    ToastUtil.show("请上传驾驶证副页");
                    return;
                }

                //回调activity
                ((CertificationActivity) mContext).next();
                break;
        }
    }

    /**
     * Locks the same inputs as the read-only branch of setData, but leaves tv_ok clickable and its
     * label unchanged.
     */
    public void lockInputs() {
        et_name.setEnabled(false);
        et_code.setEnabled(false);
        tv_time.setClickable(false);
        iv_id_a.setClickable(false);
        iv_id_b.setClickable(false);
        iv_id_c.setClickable(false);
        iv_id_d.setClickable(false);
    }

    /**
     * 单独方法 设置数据
     * 传入驾驶员Bean与是否可编辑
     */
    public void setData(DriverBean driverBean, boolean isEditable, boolean isOld, String btnName) {
        // A null bean returns before any field or lock changes, so the form keeps its current
        // state.
        if (driverBean == null) {
            return;
        }
        // For a record that is not old, the identity data overwrites the fields. tv_time joins the
        // two validity values with a dash, so a start of S and an end of E show as S-E.
        if (!isOld) {
            urlE = driverBean.getHeadPortrait();
            et_name.setText(driverBean.getName());
            et_code.setText(driverBean.getNumber());
            tv_time.setText(driverBean.getNumberValidDateStart() + "-" + driverBean.getNumberValidDateEnd());
            urlA = driverBean.getIdPhoto();
            // Unlike initData, these calls pass no default drawables and are not guarded against
            // empty URLs.
            GlideUtil.showImg(mContext, urlA, iv_id_a);
            urlB = driverBean.getIdPhotoSecond();
            GlideUtil.showImg(mContext, urlB, iv_id_b);
        }
        // Licence pages are replaced only when the bean has a non-empty value, so an empty value
        // keeps any URL already picked or cached.
        if (!TextUtils.isEmpty(driverBean.getDrivingLicence())) {
            urlC = driverBean.getDrivingLicence();
            GlideUtil.showImg(mContext, urlC, iv_id_c);
        }
        if (!TextUtils.isEmpty(driverBean.getDrivingLicenceSecond())) {
            urlD = driverBean.getDrivingLicenceSecond();
            GlideUtil.showImg(mContext, urlD, iv_id_d);
        }
        // There are three outcomes. Not editable locks every input and tv_ok and shows btnName.
        // Editable and not old locks the inputs but keeps tv_ok. Editable and old leaves
        // everything usable.
        if (!isEditable) { //判断是编辑还是查看
            //查看
            //已上传此处不可点击
            et_name.setEnabled(false);
            et_code.setEnabled(false);
            tv_time.setClickable(false);
            iv_id_a.setClickable(false);
            iv_id_b.setClickable(false);
            iv_id_c.setClickable(false);
            iv_id_d.setClickable(false);

            // With tv_ok unclickable, taps on it no longer reach onClick, so the validation and
            // next never run in view mode.
            tv_ok.setClickable(false);
            tv_ok.setText(btnName);
        } else {
            if (!isOld) {
                //证件信息不可修改
                et_name.setEnabled(false);
                et_code.setEnabled(false);
                tv_time.setClickable(false);
                iv_id_a.setClickable(false);
                iv_id_b.setClickable(false);
                iv_id_c.setClickable(false);
                iv_id_d.setClickable(false);
            }
        }
    }
}

/*
 * Shows an order's payment QR codes in a centered popup with two tabs, WeChat Pay and Alipay.
 * show() first requests the order's QR payloads from the server and then opens the popup. On
 * success, both payload strings are rendered into 480-pixel QR bitmaps, and the WeChat one is
 * displayed. Selecting a tab uses its position to index parallel arrays of backgrounds, note
 * texts, indicator colors and bitmaps. All of these arrays must keep the same order as the tab
 * titles.
 */
package com.ralrerex.driver.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.PayQRBean;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.GlideUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.king.zxing.util.CodeUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PayPopup extends CenterPopupView {

    SegmentTabLayout tabLayout;
    private Context context;
    String orderno;

    public PayPopup(Context context, String orderno) {
        super(context);
        this.context = context;
        this.orderno = orderno;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_backg = findViewById(R.id.ll_backg);
        tv_note = findViewById(R.id.tv_note);
        iv_qr = findViewById(R.id.iv_qr);
        tabLayout = findViewById(R.id.tabLayout);
        // Tab 0 is WeChat and tab 1 is Alipay, which matches index 0 and 1 in every array below
        // and in bitmaps.
        tabLayout.setTabData(new String[]{"微信支付", "支付宝支付"});
        String[] texts = {"打开微信   扫码付款", "打开支付宝   扫码付款"};
        int[] drawables = {R.drawable.shape_pay_popup_wchat, R.drawable.shape_pay_popup_ali};
        int[] colors = {Color.parseColor("#00b025"), Color.parseColor("#027AFF")};
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position picks one entry from each array. For example, position 1 gives the
                // Alipay background, the second note, blue #027AFF and bitmaps[1].
                ll_backg.setBackground(getResources().getDrawable(drawables[position]));
                tv_note.setText(texts[position]);
                GlideUtil.showImg(context, bitmaps[position], iv_qr);
                tabLayout.setIndicatorColor(colors[position]);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Starts on the WeChat tab, matching the bitmap that the network callback shows first.
        tabLayout.setCurrentTab(0);
    }

    LinearLayout ll_backg;
    TextView tv_note;
    ImageView iv_qr;

    @Override
    protected int getPopupWidth() {
        // A 340 dp width converted to pixels at the current density; getMaxWidth caps it at 360
        // dp.
        return AutoSizeUtils.dp2px(context, 340);
    }

    @Override
    protected int getMaxWidth() {
        return AutoSizeUtils.dp2px(context, 360);
    }

    @Override
    public BasePopupView show() {
        // The request starts before the popup is shown, so the response may arrive before or after
        // onCreate has bound the views.
        getImage();
        return super.show();
    }

    /**
     * Holds one QR bitmap per tab, indexed by tab position, and is filled only in the success
     * callback.
     */
    Bitmap[] bitmaps = new Bitmap[2];

    private void getImage() {
        HashMap params = new HashMap<>();
        // The path embeds the order number followed by a fixed final segment. The params map is
        // sent empty.
        OkUtil.get("/api/order/qrcode/" + orderno + "/1", params, new JsonCallback<ResponseBean<PayQRBean>>() {
            @Override
            public void onSuccess(ResponseBean<PayQRBean> response) {
                // Both codes are built from the same response, so the two tabs always come from
                // one server reply.
                bitmaps[0] = CodeUtils.createQRCode(response.getData().getWx_qrcode(), 480);
                bitmaps[1] = CodeUtils.createQRCode(response.getData().getAli_qrcode(), 480);
                GlideUtil.showImg(context, bitmaps[0], iv_qr);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_popup_pay;
    }
}

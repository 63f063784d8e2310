/*
 * Gates the app behind a one-time consent dialog for the service agreement and privacy policy.
 * checkAgree calls agree() at once if a saved flag is set. Otherwise it builds styled clickable
 * text, an agreement popup and an exit-confirmation popup that reopen each other. It calls agree()
 * only after the user accepts and the flag is stored. Taps on the document titles reach the
 * listener as click(1) or click(2) so the caller can show the full texts.
 */
package com.dalriza.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalriza.common.R;
import com.dalriza.common.widget.SpanStrPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class AgreementUtil {

    /**
     * The two popups refer to each other through these fields. Both are rebuilt on each call that
     * shows the dialog and dropped once the user agrees, so they do not keep the activity.
     */
    public static BasePopupView agreementPopup;
    public static BasePopupView exitConfirmPopup;

    /**
     * When the flag is already true, agree() runs before this method returns and no popup is
     * built.
     */
    public static void checkAgree(Context mContext, AgreementListener mListener) {
        if (SpUtil.getInstance().getBooleanValue(CommonConst.KEY_NOT_FIRST_MAIN)) {
            mListener.agree();
        } else {
            SpannableString inputSpan = new SpannableString(
                    "欢迎您使用云途达！在使用云途达产品或服务前，我们将通过《服务协议》和《隐私政策》帮助您了解我们收集、使用、存储用户信息的情况，以及您所享有的相关权利。\n" +
                            "为了向您提供订单提交、实时获取订单信息、联系接单司机等服务，我们需要收集您的设备精准GPS定位、设备MAC地址、软件安装列表等个人信息及设备权限。\n" +
                            "您可以在个人中心页面访问、更正、关闭您的个人信息和设备权限。\n" +
                            "您可以通过阅读完整版的《服务协议》和《隐私政策》来了解详细信息。\n" +
                            "如您同意，请点击“同意”开始接受我们的服务。");
            // Span offsets are character indices into the text above. 27 to 33 (end exclusive)
            // covers the first 《服务协议》 and 34 to 40 the first 《隐私政策》, so any edit to the wording
            // must recount every range.
            inputSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    mListener.click(1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The underline is removed; the accent color comes from the
                    // ForegroundColorSpan on the same range.
                    ds.setUnderlineText(false);
                }
            }, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    mListener.click(2);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 192 to 198 and 199 to 205 cover the second mention of the two titles, in the fourth
            // paragraph, and reuse tags 1 and 2.
            inputSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    mListener.click(1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 192, 198, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), 192, 198, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    mListener.click(2);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 199, 205, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), 199, 205, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Back press and outside taps are disabled, so the buttons are the only way to close
            // either popup.
            agreementPopup = new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new SpanStrPopup(mContext)
                            .setTitleContent("用户服务协议和隐私政策概要", inputSpan, "暂不使用", "同意")
                            .setListener(new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Saving the flag first means later checkAgree calls go
                                    // straight to agree().
                                    SpUtil.getInstance().setBooleanValue(CommonConst.KEY_NOT_FIRST_MAIN, true);
                                    agreementPopup = exitConfirmPopup = null;
                                    mListener.agree();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    // Declining switches to the exit confirmation instead of
                                    // closing the app directly.
                                    exitConfirmPopup.show();
                                }
                            }));
            exitConfirmPopup = new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm("", "为了保证您正常、安全的使用云途达APP，您需要阅读并同意我们的用户服务协议和隐私政策。如不同意，我们将无法提供服务。",
                            "退出应用", "查看协议",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The confirm button of the exit prompt returns to the
                                    // agreement popup.
                                    agreementPopup.show();
                                }
                            }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // The cancel button leaves the app without setting the flag, so the
                            // dialog shows again next time.
                            AppManager.getAppManager().AppExit();
                        }
                    }, false);
            // This is shown only after exitConfirmPopup exists, because its cancel handler calls
            // exitConfirmPopup.show().
            agreementPopup.show();
        }
    }

    /**
     * click receives 1 for service-agreement links and 2 for privacy-policy links; agree fires
     * once consent is recorded or already present.
     */
    public interface AgreementListener {
        void click(int tag);

        void agree();
    }
}

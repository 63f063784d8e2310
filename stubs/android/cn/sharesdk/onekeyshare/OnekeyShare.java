// Stand-in for ShareSDK's share panel (cn.sharesdk.onekeyshare.OnekeyShare): the share is handed to
// the system share sheet (an ACTION_SEND chooser holding the title, the text and the url). The
// custom logo button becomes an extra entry of the sheet with its label, opening CustomerLogoActivity,
// which runs its listener; the logo, the image and the toast setting are not kept.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String logoLabel;
    private View.OnClickListener logoListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        this.logoLabel = label;
        this.logoListener = listener;
    }

    public void setDisappearShareToast(boolean disappear) {
    }

    /** Opens the system share sheet; the context may be the Application, hence NEW_TASK. */
    public void show(Context context) {
        String link = TextUtils.isEmpty(url) ? titleUrl : url;
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(link)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TITLE, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (logoListener != null) {
            CustomerLogoActivity.listener = logoListener;
            Intent logo = new Intent(context, CustomerLogoActivity.class);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{
                    new LabeledIntent(logo, context.getPackageName(), logoLabel, 0)});
        }
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}

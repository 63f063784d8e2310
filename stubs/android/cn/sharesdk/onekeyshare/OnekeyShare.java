// Stand-in for ShareSDK's share panel (cn.sharesdk.onekeyshare.OnekeyShare): the share is handed to
// the system share sheet (an ACTION_SEND chooser holding the title, the text and the url). The
// system chooser has no room for the custom logo button, so its logo, label and listener are taken
// but not kept (the listener never runs); the image is not attached and the toast setting is not
// kept either.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String url;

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
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}

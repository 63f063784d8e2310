// Stand-in for ShareSDK's share panel: the see-through screen behind the panel's own button (the
// one the app adds with OnekeyShare.setCustomerLogo). The system share sheet offers it as an extra
// entry; choosing it runs the app's listener with a View and finishes.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class CustomerLogoActivity extends Activity {
    /** The listener of the panel shown last (a listener cannot travel in an Intent). */
    static View.OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && listener != null) {
            listener.onClick(new View(this));
        }
        finish();
    }
}

// Stand-in for XPopup (com.lxj.xpopup): the settings an XPopup.Builder hands to the popup it builds.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Dims the screen behind the popup. */
    public boolean hasShadowBg = true;
    /** When set, a dismissed popup cannot be shown again. */
    public boolean isDestroyOnDismiss = false;
    /** The view an attached popup is placed under. */
    public View atView;
    public XPopupCallback xPopupCallback;
}

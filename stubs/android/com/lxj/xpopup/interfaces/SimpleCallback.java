// Stand-in for XPopup (com.lxj.xpopup): an XPopupCallback that does nothing, to override in part.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}

// Stand-in for XPopup (com.lxj.xpopup): told when a popup has been dismissed, whatever closed it.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onDismiss(BasePopupView popupView);
}

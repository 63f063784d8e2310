// Stand-in for XPopup (com.lxj.xpopup): a confirm listener that receives the text typed in a popup.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}

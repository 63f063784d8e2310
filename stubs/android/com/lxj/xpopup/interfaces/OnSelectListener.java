// Stand-in for XPopup (com.lxj.xpopup): the row listener of the list popups.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}

package com.dalriza.common.widget;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * 图片选择器的 presenter（微信样式）。The picker in this build is the system picker, which needs
 * nothing from its presenter, so this only names the style the callers ask for.
 */
public class WeChatPresenter implements IPickerPresenter {
}

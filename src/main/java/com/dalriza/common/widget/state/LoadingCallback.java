/*
 * LoadSir state page shown while loading; it only supplies the layout for that state.
 */
package com.dalriza.common.widget.state;

import com.dalriza.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir 状态页 - 加载中：转圈
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_state_loading;
    }
}

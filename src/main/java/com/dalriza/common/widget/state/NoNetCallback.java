/*
 * LoadSir state page shown without a network; it only supplies the layout for that state.
 */
package com.dalriza.common.widget.state;

import com.dalriza.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir 状态页 - 无网络：提示检查网络，点击重试
 */
public class NoNetCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_state_no_net;
    }
}

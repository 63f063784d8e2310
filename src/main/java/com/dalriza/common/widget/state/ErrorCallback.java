/*
 * LoadSir state page shown after a failed load; it only supplies the layout for that state.
 */
package com.dalriza.common.widget.state;

import com.dalriza.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir 状态页 - 加载失败：显示 error_text 里的说明，点击重试
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_state_error;
    }
}

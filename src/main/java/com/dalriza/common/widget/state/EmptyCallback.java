/*
 * LoadSir state page shown when there is no data; it only supplies the layout for that state.
 */
package com.dalriza.common.widget.state;

import com.dalriza.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir 状态页 - 空数据：没有内容时显示
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_state_empty;
    }
}

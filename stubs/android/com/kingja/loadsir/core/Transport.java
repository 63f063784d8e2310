// Stand-in for LoadSir (com.kingja.loadsir): lets the caller adjust a state page's view.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {

    /**
     * view is the root view of the state page.
     */
    void order(Context context, View view);
}

// Stand-in for LoadSir (com.kingja.loadsir): a state page (loading, error, empty...) shown in place of content.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * One instance per state class is registered with LoadSir; each LoadService inflates its own view
 * of it.
 */
public abstract class Callback implements Serializable {

    public Callback() {
    }

    /**
     * The layout of this state.
     */
    protected abstract int onCreateView();

    /**
     * Inflates onCreateView() for the given container, without attaching it.
     */
    public View inflateView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(onCreateView(), container, false);
    }

    public interface OnReloadListener {

        void onReload(View v);
    }
}

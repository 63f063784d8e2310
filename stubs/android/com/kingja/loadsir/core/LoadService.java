// Stand-in for LoadSir (com.kingja.loadsir): swaps a content view with its state pages.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * The content view is moved into a FrameLayout that takes its place (same index and layout
 * params). State pages are inflated into that layout when first needed; only one of content and
 * pages is visible at a time. A click on a shown, enabled page calls the reload listener.
 */
public class LoadService {

    private final LoadSir loadSir;
    private final View content;
    private final Callback.OnReloadListener onReloadListener;
    private final FrameLayout layout;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    LoadService(LoadSir loadSir, View content, Callback.OnReloadListener onReloadListener) {
        this.loadSir = loadSir;
        this.content = content;
        this.onReloadListener = onReloadListener;
        Context context = content.getContext();
        layout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent == null) {
            throw new IllegalStateException("LoadSir target has no parent");
        }
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);
        layout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, params);
        if (loadSir.defaultCallback != null) {
            showCallback(loadSir.defaultCallback);
        }
    }

    public void showCallback(Class<? extends Callback> callback) {
        View shown = viewOf(callback);
        content.setVisibility(View.INVISIBLE);
        for (View view : views.values()) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void showSuccess() {
        for (View view : views.values()) {
            view.setVisibility(View.GONE);
        }
        content.setVisibility(View.VISIBLE);
    }

    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(layout.getContext(), viewOf(callback));
        return this;
    }

    private View viewOf(Class<? extends Callback> type) {
        View view = views.get(type);
        if (view != null) {
            return view;
        }
        Callback callback = null;
        for (Callback registered : loadSir.callbacks) {
            if (registered.getClass() == type) {
                callback = registered;
            }
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback not registered with LoadSir: " + type.getName());
        }
        view = callback.inflateView(layout.getContext(), layout);
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here every click calls the listener; the library first calls the page's
                // Callback.onReloadEvent, which can consume the click, and this stub's Callback
                // has no such hook.
                if (v.isEnabled() && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        layout.addView(view);
        views.put(type, view);
        return view;
    }
}

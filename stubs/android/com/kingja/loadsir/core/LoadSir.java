// Stand-in for LoadSir (com.kingja.loadsir): the registered state pages and the default one.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static LoadSir defaultInstance = new LoadSir(new Builder());

    final List<Callback> callbacks;
    final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = new ArrayList<>(builder.callbacks);
        defaultCallback = builder.defaultCallback;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public static LoadSir getDefault() {
        return defaultInstance;
    }

    /**
     * target is a View that has a parent, or an Activity (its content view). The view is wrapped
     * in place and the default state page is shown at once.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View view;
        if (target instanceof View) {
            view = (View) target;
        } else if (target instanceof Activity) {
            view = ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0);
        } else {
            throw new IllegalArgumentException("LoadSir target must be a View or an Activity");
        }
        return new LoadService(this, view, onReloadListener);
    }

    public static class Builder {

        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            defaultInstance = new LoadSir(this);
        }
    }
}

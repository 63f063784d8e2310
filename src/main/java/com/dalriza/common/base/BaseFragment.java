package com.dalriza.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.interfaces.PermissionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类，和 BaseActivity 一样：布局、ButterKnife 绑定、initView、initData，
 * 以及可选的 eventBus（子类可选择　是关闭　还是开启）
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The host activity. It is set in onAttach, so it is already there in initView.
     */
    protected Activity mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Fragment bindings take the view as their source, so binding follows the inflate.
        mUnbinder = ButterKnife.bind(this, view);
        if (useEventBus()) {//如果用eventBus,进行注册
            // Registered for the life of the view, so events never reach a fragment without views.
            // useEventBus must return the same value in onDestroyView so unregister matches.
            EventBus.getDefault().register(this);
        }
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    /**
     * Runs once per created view, after binding. The view is not yet returned to the fragment, so
     * use the view passed here rather than getView().
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * 申请权限：交给宿主 BaseActivity，结果也由它回调
     */
    public void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        ((BaseActivity) getActivity()).requestRuntimePermissions(permissions, listener);
    }

    protected boolean useEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageEvent event) {
        if (event == null) return;
        onEventComing(event);
    }

    protected void onEventComing(MessageEvent event) {

    }
}

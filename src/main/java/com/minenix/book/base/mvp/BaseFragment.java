/*
 * Fragment base that inflates the subclass layout, binds its views with ButterKnife, then runs
 * initView and fetchData, all inside onCreateView. Data loading therefore starts before the view
 * is attached. Errors are shown as toasts, and lifecycle and visibility changes are passed on to
 * the VdsAgent analytics agent.
 */
package com.minenix.book.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.util.ToastUtils;

/**
 * 封装后的Fragment 基类
 */
@Instrumented
public abstract class BaseFragment extends Fragment implements IBaseView {

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Runs first, before the layout exists.
        initArgs();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, contentView);


        initView(contentView , savedInstanceState);

        // By default this simply calls initData; subclasses can override fetchData to change when
        // loading happens.
        fetchData();

        return contentView;
    }

    public void fetchData(){
        initData();
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

    }

    protected void initArgs() {
    }

    protected abstract Integer getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    public String getFragmentTitle(){
        // Empty by default; subclasses override it to give a title.
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mUnbinder != null){
            mUnbinder.unbind();
            // Cleared here so the later check in onDestroy does not unbind a second time.
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    @Override
    public void showErrorView(String errorMsg) {
        // getContext returns the host activity, which is null once the fragment is detached, and
        // then no toast is shown. An empty message falls back to an unstable-network prompt that
        // asks the user to pull down to refresh.
        if(getContext() != null) {
            ToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "当前网络不稳定，请下拉刷新" : errorMsg);
        }
    }

    @Override
    public void showErrorCode(String errorporMessage) {
        // Same rule as in the activity: only the exact timeout string leads to a toast.
        if (TextUtils.equals(errorporMessage, "超时")) {
            showErrorView("网络不稳定，请求超时");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden state to the analytics agent after the framework's own handling; the
        // pause, resume and visible-hint overrides below do the same.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}

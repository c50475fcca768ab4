/*
 * Holds back initData until the view exists and the fragment is visible. It then runs initData
 * once per view creation, or again on each return to visibility when forceUpdate is set. fetchData
 * and setUserVisibleHint both call lazyLoad, which checks both flags and the visibility hint.
 */
package com.minenix.book.base.mvp;

/**
 * 懒加载 Fragment：在 ViewPager 中第一次可见时才加载数据
 */
public abstract class BaseLazyContainerFragment extends BaseFragment {

    private boolean mViewCreated;

    private boolean mLoaded;

    /**
     * 为 true 时每次重新可见都重新加载
     */
    protected boolean forceUpdate;

    @Override
    public void fetchData() {
        mViewCreated = true;
        mLoaded = false;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (forceUpdate && !isVisibleToUser) {
            mLoaded = false;
        }
        lazyLoad();
    }

    private void lazyLoad() {
        // setUserVisibleHint can arrive before the view exists; mViewCreated holds the load back
        // until fetchData runs.
        if (mViewCreated && !mLoaded && getUserVisibleHint()) {
            mLoaded = true;
            initData();
        }
    }
}

/*
 * Shows the offline-course city list and acts on each row's button tap according to the row's
 * status. onResume asks the presenter for the list, and updateCity fills both the local list and
 * the adapter, then loads the cover banner. A tap opens a web page with an encrypted token, opens
 * an apply form, or asks to confirm a cancellation. After a successful apply or cancel the list is
 * requested again so the row states refresh. The presenter is created in initData; onResume skips
 * loading while it is still null, but the click and success paths use it without a check.
 */
package com.minenix.book.module.offcourse.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.event.CourseListCityVo;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.offcourse.contract.CourseCityContract;
import com.minenix.book.module.offcourse.presenter.CourseCityPresenter;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.ActiveCodeFragment;
import com.minenix.book.widget.dialog.CommitSuccessFragment;
import com.minenix.book.widget.dialog.ConfirmDeleteBankFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sayxs/CourseCityActivity")
public class CourseCityActivity  extends BaseActivity implements CourseCityContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_top)
    ImageView image_top;
    private CourseCityAdapter mAdapter;
    /**
     * Copy of the rows last received in updateCity. The click listener indexes it with the adapter
     * position, so it must be refilled in step with the adapter.
     */
    private List<CourseListCityVo.CityBean> mCourseList = new ArrayList<>();
    private CourseCityContract.Presenter mPresenter;


    @Override
    protected Integer getLayoutId() {

        return R.layout.activity_active_code;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(true);
        setPageTitle("线下课");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CourseCityAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnCompatClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter position matches this list's index because both lists are filled
                // from the same getCity() result in updateCity.
                CourseListCityVo.CityBean cityBean = mCourseList.get(position);
                if (cityBean != null) {
                    int status = cityBean.getStatus();
                    // Status 1: builds the JSON object {"api_token": token}, encrypts its text,
                    // Base64-encodes the result and appends it to the web page address as the
                    // token query parameter.
                    if (status == 1) {
                        try {
                            JsonObject requestParams = new JsonObject();
                            requestParams.addProperty("api_token", UserUtils.readUserToken());
                            String entryStr = new Gson().toJson(requestParams);
                            String encrypt = EnDecryptUtils.encrypt(entryStr);
                            // NO_WRAP keeps the Base64 output on a single line so it can be
                            // appended to the address.
                            byte[] encode = Base64.encode(encrypt.getBytes("utf-8"), Base64.NO_WRAP);
                            String encryptToken = new String(encode);
                            Bundle bundle = new Bundle();
                            // Chooses the test page address in debug builds and the production one
                            // otherwise; both are fields declared below initView.
                            boolean debug = NetworkApi.isDebug();
                            if(debug){
                                bundle.putString("H5_URL", testUrl + "?token=" + encryptToken);
                            }else {
                                bundle.putString("H5_URL", httpurl + "?token=" + encryptToken);
                            }
                            ARouter.getInstance()
                                    .build("/sayxs/CourseDetailActivity")
                                    .with(bundle)
                                    .navigation();
                        } catch (Exception ex) {
                            // Any failure while encrypting or navigating is printed, and the tap
                            // then does nothing.
                            ex.printStackTrace();
                        }
                    } else if (status == 2) {
                        // Status 2: shows the apply dialog. Its commit callback sends the typed
                        // name, phone and address together with this row's city.
                        ActiveCodeFragment fragment = ActiveCodeFragment.newInstance()
                                .setCommitJoin(new ActiveCodeFragment.OnCommit() {
                                    @Override
                                    public void commit(String name, String phone, String address) {
                                        mPresenter.commit(cityBean.getCity(), name, phone, address);
                                    }
                                });
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        String simpleName = ActiveCodeFragment.class.getSimpleName();
                        fragment.show(supportFragmentManager, simpleName);
                        // The same dialog show is also reported to VdsAgent, using the same
                        // manager and tag.
                        VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
                    } else if(status == 3){
                        // Status 3: asks for confirmation using the text field, then cancels this
                        // row's application. Status 0, status 4 and any other code do nothing on
                        // tap.
                        ConfirmDeleteBankFragment fragment = ConfirmDeleteBankFragment.newInstance().setcontent(text)
                                .setOnConfirmListener(new ConfirmDeleteBankFragment.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.cancelJoin(cityBean.getCity());
                                    }
                                });
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        String simpleName = ConfirmDeleteBankFragment.class.getSimpleName();
                        fragment.show(supportFragmentManager, simpleName);
                        VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
                    }
                }
            }

        });


    }

    private String testUrl = "https://iapi.course.example/ticket/city_buy";
    private  String httpurl = "https://wap.course.example/ticket/city_buy";
    @Override
    protected void initData() {
        // The presenter gets this activity as its view and a new BaseModel for its requests.
        mPresenter = new CourseCityPresenter(this, new BaseModel());


    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Reloads on every resume, so returning from the course page or a dialog shows current
            // statuses.
            mPresenter.getCityList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void updateCity(CourseListCityVo cityLsit) {
        if (cityLsit != null){
            // Clearing before adding makes each load replace the rows instead of appending. addAll
            // throws if getCity() returns null, and the presenter's callback catches and prints
            // that.
            mCourseList.clear();
            mCourseList.addAll(cityLsit.getCity());
            mAdapter.notifyDataSetChanged(cityLsit.getCity());
            // The default banner image shows while the cover loads and also when loading fails.
            Glide.with(this).load(cityLsit.getCover()).placeholder(R.mipmap.default_common_adver).error(R.mipmap.default_common_adver).into(image_top);
        }
    }

    @Override
    public void commitSuccess() {
        // Reloads first so the row moves to its new status, then shows the success dialog.
        mPresenter.getCityList();
        CommitSuccessFragment fragment = CommitSuccessFragment.newInstance();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String simpleName = CommitSuccessFragment.class.getSimpleName();
        fragment.show(supportFragmentManager, simpleName);
        VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
    }

    @Override
    public void cancelSuccess() {
        // Reloads so the cancelled row shows its new status, then confirms with a toast.
        mPresenter.getCityList();
        ToastUtils.showToast("取消报名成功");
    }

    /**
     * Confirmation message for cancelling; the two '\n' characters split it into three lines.
     */
    private String text = "您确定取消" +'\n'+"该场次的线下课报名吗？"+'\n'+"取消后需要重新报名";
}

/*
 * Shows a page of six rows that each lead somewhere. ButterKnife binds the row views, initView
 * makes the fragment itself their click listener, and onClick chooses the action by view ID.
 */
package com.gd.logo.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.gd.logo.R;
import com.gd.logo.activty.AboutActivity;
import com.gd.logo.activty.FeedbackActivity;
import com.gd.logo.activty.MyZhiZuoActivity;
import com.gd.logo.activty.PrivacyActivity;
import com.gd.logo.base.BaseFragment;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.my_zhizuo)
    View my_zhizuo;
    @BindView(R.id.my_sc)
    View my_sc;
    @BindView(R.id.my_jy)
    View my_jy;
    @BindView(R.id.my_ys)
    View my_ys;
    @BindView(R.id.my_gy)
    View my_gy;
    @BindView(R.id.my_xy)
    View my_xy;

    /**
     * This dereferences the six bound fields, so the binding must have filled them first;
     * otherwise each call fails on a null view.
     */
    @Override
    protected void initView() {

        my_zhizuo.setOnClickListener(this);
        my_sc.setOnClickListener(this);
        my_jy.setOnClickListener(this);
        my_ys.setOnClickListener(this);
        my_gy.setOnClickListener(this);
        my_xy.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment;
    }


    @Override
    public void onClick(View view) {
        // Only clicks from the six rows reach here, since initView registers this listener on no
        // other view.
        switch (view.getId()) {
            case R.id.my_zhizuo:
                startActivity(new Intent(getActivity(), MyZhiZuoActivity.class));
                break;
            case R.id.my_sc:
                break;
            case R.id.my_jy:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.my_ys:
                // my_ys and my_xy both open PrivacyActivity, passing 0 and 1 respectively.
                PrivacyActivity.launch(getActivity(), 0);
                break;
            case R.id.my_gy:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.my_xy:
                PrivacyActivity.launch(getActivity(), 1);
                break;
        }
    }
}

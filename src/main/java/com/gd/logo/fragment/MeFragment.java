/*
 * Shows a settings-style page under a top bar with four rows, each opening another screen.
 * ButterKnife fills the top bar field and sends every row click to one handler, which picks the
 * destination by view ID.
 */
package com.gd.logo.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.logo.R;
import com.gd.logo.activty.AboutActivity;
import com.gd.logo.activty.FeedbackActivity;
import com.gd.logo.activty.PrivacyActivity;
import com.gd.logo.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MeFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_ui;
    }

    @Override
    protected void initView() {
        // The title is set here rather than in XML.
        topBar.setTitle("我的");
    }

    /**
     * Only the four listed IDs are wired to this handler by the binding, so the default branch is
     * not reached through it.
     */
    @OnClick({R.id.feedback,R.id.policy,R.id.userRule,R.id.about})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.feedback: {
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            }
            case R.id.policy: {
                // The policy and user-rule rows both open PrivacyActivity and differ only in the
                // int passed: 0 here and 1 below.
                PrivacyActivity.launch(getActivity(), 0);
                break;
            }
            case R.id.userRule: {
                PrivacyActivity.launch(getActivity(), 1);
                break;
            }
            case R.id.about: {
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            }
            default:{
                break;
            }
        }
    }
}

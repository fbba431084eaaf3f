/*
 * Profile screen that shows the signed-in user's name and membership status from the Bmob cached
 * user and offers password change, membership renewal and logout. Setup fills the name fields and
 * calls refreshVipState, which reads vipDeadline and vipType from the cached user. Renewal starts
 * VipActivity for result with request code 100. When that returns RESULT_OK, reloadUserInfo
 * fetches the user from the server and reruns the same two view updates so the screen reflects the
 * purchase.
 */
package com.gd.logo.loginAndVip;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Date;

public class UserActivity extends BaseActivity{

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.vipState)
    TextView vipState;
    @BindView(R.id.vipType)
    TextView vipType;
    @BindView(R.id.vipAvailableDays)
    TextView vipAvailableDays;
    @BindView(R.id.continueVip)
    TextView continueVip;

    @Override
    protected void initTopBar() {
        topBar.setTitle("个人中心");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> {
            finish();
        });

        bindUsername();
        refreshVipState();
    }

    /**
     * Both the username and nick views show the account's username. The cached current user is
     * read, so no network call happens here.
     */
    private void bindUsername() {
        BmobUser bmobUser = BmobUser.getCurrentUser(BmobUser.class);
        username.setText(bmobUser.getUsername());
        nick.setText(bmobUser.getUsername());
    }

    @OnClick({R.id.changePassword, R.id.continueVip, R.id.loginOut})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.changePassword: {
                startActivity(new Intent(this, ChangePasswordActivity.class));
            }
                break;
            case R.id.continueVip: {
                // Request code 100 must match the check in onActivityResult, or a successful
                // purchase would not trigger a reload.
                startActivityForResult(new Intent(this, VipActivity.class), 100);
            }
                break;
            case R.id.loginOut: {
                BmobUser.logOut();
                // The toast still appears although it is shown after finish, because finish only
                // schedules the activity to close.
                finish();
                Toast.makeText(this, "退出登录成功", Toast.LENGTH_SHORT).show();
            }
                break;
        }

    }

    /**
     * Maps vipDeadline to the labels: -1 means permanent membership, 0 means an ordinary user, and
     * any other value is a deadline in epoch milliseconds compared with the current time. When
     * vipType is absent the method returns before touching any view, so the views keep the text
     * they already show.
     */
    private void refreshVipState() {
        Object v = BmobUser.getObjectByKey("vipDeadline");

        Object vt = BmobUser.getObjectByKey("vipType");
        if (vt == null) {
            return;
        }

        // The deadline may arrive as either Integer or Long. Both widen to long, so the
        // comparisons below work the same way.
        long vipDeadline;
        if (v instanceof Integer) {
            vipDeadline = (Integer) v;
        } else {
            vipDeadline = (Long) v;
        }

        if (vipDeadline == -1) {
            //表示永久vip
            vipType.setText("永久会员");
            vipState.setText("已开通会员");
            vipAvailableDays.setText("长期");
            continueVip.setVisibility(View.GONE);
        } else if (vipDeadline == 0) {
            //表示普通用户
            vipType.setText("普通用户");
            vipState.setText("未开通会员");
            vipAvailableDays.setText("0");
            continueVip.setVisibility(View.VISIBLE);
        } else {
            //表示有到期时间的vip
            long currentime = new Date().getTime();
            // An expired deadline is shown exactly like an ordinary user, and the renew button
            // becomes visible again.
            if (currentime > vipDeadline) {
                //到期了，按普通用户显示
                vipType.setText("普通用户");
                vipState.setText("未开通会员");
                vipAvailableDays.setText("0");
                continueVip.setVisibility(View.VISIBLE);
            } else {
                continueVip.setVisibility(View.GONE);
                vipState.setText("已开通会员");
                String type = (String) vt;
                // Only the exact string "month" shows the monthly label; any other type value is
                // shown as yearly.
                if (type.equals("month")) {
                    vipType.setText("月度会员");
                } else {
                    vipType.setText("年度会员");
                }
                // Remaining days round up. With 1.5 days left, 129,600,000 ms / 86,400,000 = 1.5,
                // which shows 2, and 1 ms left shows 1. A deadline equal to the current
                // millisecond reaches this branch and shows 0.
                int differ =  (int) Math.ceil((vipDeadline - currentime) * 1.0 / (24 * 1000 * 3600));
                vipAvailableDays.setText(String.valueOf(differ));
            }
        }
    }

    /**
     * 从会员页成功返回后，刷新界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the VipActivity request triggers a reload. A cancelled
        // result or any other request code leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                reloadUserInfo();
            }
        }
    }

    /**
     * 重新读取服务端用户信息
     */
    private void reloadUserInfo() {
        showLoading("请稍后...");
        // Fetching replaces the cached user with the server copy. That is why the view updates run
        // inside the callback and not right after this call.
        BmobUser.fetchUserInfo(new FetchUserInfoListener<BmobUser>() {
            @Override
            public void done(BmobUser s, BmobException e) {
                hideLoading();
                if (e == null) {
                    //刷新界面
                    refreshVipState();
                    bindUsername();

                    //重置vip标识
                    UserSession.resetVipFlag();
                } else {
                    // Errors are anchored to the top bar because this path has no tapped view.
                    showFailure(topBar, e.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_userinfoactivity;
    }
}

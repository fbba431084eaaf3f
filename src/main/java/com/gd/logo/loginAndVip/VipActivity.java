/*
 * Each tier becomes a radio button tagged with its goods model, the first is checked at start, and
 * buy reads the tag of the checked button. Buying needs a signed-in user, then waits for the
 * payment callback, then writes the membership fields and saves the user. The loading dialog spans
 * both steps and is hidden on each way out.
 */
package com.gd.logo.loginAndVip;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.gd.logo.R;
import com.gd.logo.activty.PrivacyActivity;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.loginAndVip.model.VipGoodsModel;
import com.pay.PayService;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Membership purchase: the month, year and permanent tiers, the purchase notice, and a buy button
 * that pays through the payment service; once paid, the membership is stored on the signed-in user
 * (vipType, and vipDeadline -1 for good or the expiry time) and the screen returns RESULT_OK.
 */
public class VipActivity extends BaseActivity {

    /**
     * The L suffix makes the later products long: 365 days come to 31,536,000,000 ms, beyond int
     * range.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * The keys month, year and forever are what buy compares to pick the term, and the chosen key
     * is stored as vipType.
     */
    private final List<VipGoodsModel> goods = Arrays.asList(
            goods("month", VipGoodsModel.MONTH_VIP, "18"),
            goods("year", VipGoodsModel.YEAR_VIP, "68"),
            goods("forever", VipGoodsModel.FOREVER_VIP, "128"));
    RadioGroup goodsGroup;

    private static VipGoodsModel goods(String key, String name, String price) {
        VipGoodsModel model = new VipGoodsModel();
        model.setProductKey(key);
        model.setProductName(name);
        model.setProductPrice(price);
        return model;
    }

    @Override
    protected void initTopBar() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("开通会员");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        goodsGroup = findViewById(R.id.vipGoods);
        for (int i = 0; i < goods.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(goods.get(i).getProductName() + "  ¥" + goods.get(i).getProductPrice());
            button.setTag(goods.get(i));
            goodsGroup.addView(button);
        }
        // Checks the first tier, so buy always finds a checked button to read.
        goodsGroup.check(goodsGroup.getChildAt(0).getId());
        findViewById(R.id.vipNotice).setOnClickListener(v -> PrivacyActivity.launch(this, 2));
        findViewById(R.id.buy).setOnClickListener(this::buy);
    }

    private void buy(View view) {
        BmobUser user = BmobUser.getCurrentUser(BmobUser.class);
        if (user == null) {
            showTip(view, "请先登录");
            return;
        }
        // The tier travels on the button's tag, which was set when the buttons were built.
        VipGoodsModel model = (VipGoodsModel) findViewById(goodsGroup.getCheckedRadioButtonId()).getTag();
        showLoading("正在支付...");
        PayService.pay(model.getProductName(), (paid, msg) -> {
            if (!paid) {
                hideLoading();
                showFailure(view, msg);
                return;
            }
            // Month gives 30 days and every other key 365, while forever ignores this and stores
            // -1. Example: a year bought at time t gets t + 365 × 86,400,000 ms.
            long days = "month".equals(model.getProductKey()) ? 30 : 365;
            user.setValue("vipType", model.getProductKey());
            user.setValue("vipDeadline", "forever".equals(model.getProductKey()) ? -1 : System.currentTimeMillis() + days * DAY);
            // The membership is saved on the account; the local membership cache is not touched
            // here.
            user.update(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    hideLoading();
                    if (e == null) {
                        Toast.makeText(VipActivity.this, "开通会员成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the caller that the membership was stored, not only
                        // paid.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // If payment went through but saving failed, the error is shown and the
                        // screen stays open.
                        showFailure(view, e.getMessage());
                    }
                }
            });
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_vipactivity;
    }
}

/*
 * Logo editing screen: a background image with stickers drawn on top, inside a container that is
 * saved as a PNG. Backgrounds and image stickers arrive through a broadcast receiver that init
 * registers and onDestroy removes. Text stickers come back from AddTextActivity through
 * onActivityResult. Saving runs as a chain: Done, then an ad or a direct onAdClosed, then a posted
 * storage permission request, then onSaveRequested and save. Save captures the container, writes
 * the file, records its path in the database and closes the screen.
 */
package com.gd.logo.activty;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.logo.R;
import com.gd.logo.ad.AdActivity;
import com.gd.logo.ads.AdConfig;
import com.gd.logo.tools.ImageUtils;
import com.gd.logo.util.db.LogoDatabase;
import com.gd.logo.util.db.LogoModel;
import com.gd.logo.view.sticker.ImageSticker;
import com.gd.logo.view.sticker.StickerHolderView;
import com.gd.logo.view.sticker.TextSticker;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class DesignActivity extends AdActivity implements StickerHolderView.TextStickerSelectionCallback {

    private ActionReceiver receiver;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.bg)
    ImageView bg;

    @BindView(R.id.stickerView)
    StickerHolderView stickerView;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_design_ui;
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // 权限申请
        topBar.post(() -> {
            requestStoragePermission();
        });
    }

    // 权限申请
    private void requestStoragePermission() {
        XXPermissions permissionsRequester = XXPermissions.with(this);
        permissionsRequester.permission(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The callback's permission list and granted flag pass through onSaveRequested to save.
        permissionsRequester.request((permissions, granted) -> onSaveRequested(permissions, granted));

    }

    private void onBackClick(View view) {
        finish();
    }

    private void save(List storagePermissions, boolean granted) {
        if (granted) {
            // Called with false before the container is drawn, so the capture is taken in that
            // state.
            stickerView.setControlsVisible(false);
            Bitmap bitmap = captureView(container);
            // The name is a millisecond count plus a suffix; for example, 1234 gives
            // "1234csxs.png". The database stores ImageUtils.savePath followed by that name.
            String name = System.currentTimeMillis() + "csxs.png";
            // A null bitmap or a false return from saveBitmap both take the failure branch, and
            // the screen stays open.
            if (bitmap != null && ImageUtils.saveBitmap(bitmap, name, this)) {
                LogoModel logo = new LogoModel();
                logo.setPath(ImageUtils.savePath + name);
                LogoDatabase.getInstance().getLogoDao().insert(logo);
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            showTip(topBar, "无法访问本地存储权限！");
        }
    }


    public Bitmap captureView(View view) {
        // An ImageView backed by a BitmapDrawable returns that drawable's bitmap, with no white
        // fill. save passes a FrameLayout, so it takes the drawing path below.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        // The bitmap takes the view's current size. An unmeasured view has width or height 0, and
        // createBitmap then throws IllegalArgumentException. The white fill shows through any
        // transparent areas of the view.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (null != bitmap) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, DesignActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void onImageStickerSelected(ImageSticker sticker, boolean isTextSticker) {

    }

    @Override
    public void onTextStickerSelected(TextSticker textSticker, boolean isTextSticker) {

    }

    @Override
    public void onStickerUnselected() {

    }

    public void onSaveRequested(List storagePermissions, boolean granted) {
        save(storagePermissions, granted);
    }

    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent != null ? intent.getStringExtra("type") : null;
            // The "type" extra picks the action. "int" adds an image sticker from the resource id
            // in "obj". "str" and "str2" decode "obj" as a file path for the background, and
            // "int2" decodes it as a resource id. Any other type, or a missing one, is ignored.
            if ("int".equals(type)) {
                stickerView.addImageSticker(new ImageSticker(R.string.app_name, R.drawable.sticker_rotate, intent.getIntExtra("obj", 0)));
            } else {
                Bitmap background;

                if ("str".equals(type) || "str2".equals(type)) {
                    // decodeFile returns null when the path cannot be decoded, and
                    // setImageBitmap(null) then clears the background.
                    background = BitmapFactory.decodeFile(intent.getStringExtra("obj"));
                } else if ("int2".equals(type)) {
                    background = BitmapFactory.decodeResource(getResources(), intent.getIntExtra("obj", 0));
                } else return;
                bg.setImageBitmap(background);
            }

        }

    }

    @Override
    protected void init() {
        String path = getIntent().getStringExtra("path");
        // The path comes from start; without one, the layout's own background stays.
        if (!TextUtils.isEmpty(path)) {
            bg.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        topBar.setTitle("Logo设计");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter("com.cb.log_sheji");
        /**绑定接收器*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        topBar.addRightTextButton("完成", R.id.topbar_right_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With ads disabled, this calls onAdClosed directly, the same entry into the save
                // chain that an ad close uses.
                if (AdConfig.adDisabled) {
                    DesignActivity.this.onAdClosed();
                } else {
                    DesignActivity.this.showAd();
                }

            }
        });

        stickerView.setTextStickerSelectionCallback(this);

        showBanner(bannerView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only AddTextActivity's request code with RESULT_OK adds a sticker. White is used only
        // when the "color" extra is absent.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String text = data.getStringExtra("text");
            int color = data.getIntExtra("color", Color.WHITE);
            stickerView.addTextSticker(new TextSticker(text, Paint.Align.LEFT, null, color, 0));
        }
    }

    @OnClick
    public void onClick(View view) {
        Intent intent;
        // The text button returns early because AddTextActivity.start has already launched the
        // screen for a result. The default return keeps the unassigned intent from being used.
        switch (view.getId()) {
            case R.id.log_bj:
                intent = new Intent(this, BeiJingActivity.class);

                break;
            case R.id.log_sucai:
                intent = new Intent(this, SuCaiActivity.class);
                break;
            case R.id.log_wz:
                AddTextActivity.start(this);
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field makes a repeated pass skip unregisterReceiver, which throws for a
        // receiver that is not registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

}

/*
 * Logo editing screen. It places a base bitmap in a full-size PhotoPaintView inside the container;
 * the bitmap is a bundled background, or the image at the intent's "path" extra. The user can add
 * text or open the material and background screens. A non-exported receiver for action
 * "com.cb.log_sheji" reads a "type" extra and either adds an image layer or replaces the whole
 * canvas. Saving reads the canvas bitmap on a worker thread, then writes a PNG and records its
 * path through the VideoParse DAO on the UI thread; MyZhiZuoActivity lists those rows.
 */
package com.gd.logo.activty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.init.PictureFileUtils;
import com.gd.logo.logsheji.PhotoPaintView;
import com.gd.logo.util.db.DbManager;
import com.gd.logo.util.db.VideoParse;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LogSheJiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Registered at the end of initView and unregistered in onDestroy.
     */
    PaintBroadcastReceiver receiver;
    FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.log_activity;
    }

    View sucaiView;
    View bjView;
    View wzView;
    /**
     * The current canvas. The receiver's "str2" and "int2" cases reassign it, so text, stickers
     * and saving then act on the new view.
     */
    private PhotoPaintView paintView;

    private void onBackClicked(View btn) {
        finish();
    }

    @Override
    protected void initView() {
        container = findViewById(R.id.container);

        sucaiView = findViewById(R.id.log_sucai);

        bjView = findViewById(R.id.log_bj);

        wzView = findViewById(R.id.log_wz);

        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("Log设计");
        // The "完成" text button saves the canvas the same way the log_sumbit case does.
        topbar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClicked(v));
        topbar.addRightTextButton("完成", R.id.topbar_right_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCanvas();
            }
        });

        sucaiView.setOnClickListener(this);

        bjView.setOnClickListener(this);

        wzView.setOnClickListener(this);

        Intent intent = getIntent();
        // The bundled background is decoded first as the fallback; a non-null, non-empty "path"
        // extra replaces it with the decoded file.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.log_bg2);
        if (intent.getStringExtra("path") != null && !intent.getStringExtra("path").equals("")) {
            try {
                bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // setupCanvas runs only after the view is in the container at match-parent size. The third
        // constructor argument is 0 here and in both canvas replacements.
        paintView = new PhotoPaintView(this, bitmap, 0);
        container.addView(paintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paintView.setupCanvas();
        receiver = new PaintBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cb.log_sheji");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Registration comes
        // after paintView exists, so the receiver always has a canvas to work on.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.log_back:
                finish();
                break;


            case R.id.log_bj:
                startActivity(new Intent(this, BeiJingActivity.class));
                break;


            case R.id.log_sucai:
                startActivity(new Intent(this, SuCaiActivity.class));
                break;


            case R.id.log_sumbit:
                saveCanvas();
                break;

            case R.id.log_wz:
                paintView.addText();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered after super.onDestroy. A failure in release is printed
        // rather than thrown, so teardown completes.
        super.onDestroy();
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        try {
            paintView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on the "type" extra. "int" and "str" add an image decoded from a resource id or a
     * file path to the current canvas. "str2" and "int2" build a new canvas on an image from a
     * file path or a resource id. A null intent or an unknown type does nothing.
     */
    class PaintBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "int".equals(intent.getStringExtra("type"))) {

                try {

                    // The resource id defaults to 0 when "obj" is absent. A failure while decoding
                    // or adding shows an error toast instead of crashing.
                    paintView.addImage(null, BitmapFactory.decodeResource(getResources(), intent.getIntExtra("obj", 0)));
                } catch (Exception e) {
                    Toast.makeText(LogSheJiActivity.this, "错误", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (intent != null && "str".equals(intent.getStringExtra("type"))) {
                try {
                    paintView.addImage(null, BitmapFactory.decodeFile(intent.getStringExtra("obj")));
                } catch (Exception e) {
                    Toast.makeText(LogSheJiActivity.this, "错误", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (intent != null && "str2".equals(intent.getStringExtra("type"))) {

                String path = intent.getStringExtra("obj");

                // The new view replaces all of the container's children. setBitmap and then
                // setupCanvas run on it, in the same order as in initView.
                paintView = new PhotoPaintView(LogSheJiActivity.this, BitmapFactory.decodeFile(path), 0);
                try {
                    container.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                container.addView(paintView);
                paintView.setBitmap(BitmapFactory.decodeFile(path));
                paintView.setupCanvas();
            } else if (intent != null && "int2".equals(intent.getStringExtra("type"))) {

                // The resource is decoded once, and the same bitmap goes to both the constructor
                // and setBitmap.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), intent.getIntExtra("obj", 0));

                paintView = new PhotoPaintView(LogSheJiActivity.this, bitmap, 0);
                try {
                    container.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                container.addView(paintView);
                paintView.setBitmap(bitmap);
                paintView.setupCanvas();
            }
        }
    }


    /**
     * The current item is cleared and the brush is set to 0 on the calling thread before the
     * bitmap is read on a new thread.
     */
    public void saveCanvas() {
        paintView.setCurrentItem(null);
        paintView.setBrush(0);
        Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = paintView.getBitmap();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The name is the current millisecond time followed by "csxs.png"; for
                        // example, time 1234 gives "1234csxs.png".
                        String fileName = System.currentTimeMillis() + "csxs.png";
                        if (bitmap != null) {
                            // Only a successful write inserts a VideoParse row holding logoDir
                            // plus the name, then closes the screen. A failed write or a null
                            // bitmap shows a failure toast and leaves the screen open.
                            if (PictureFileUtils.saveBitmap(bitmap, fileName, LogSheJiActivity.this)) {
                                VideoParse work = new VideoParse();
                                work.setVideoPath(PictureFileUtils.logoDir + fileName);
                                DbManager.getInstance().getVideoParseDao().insert(work);
                                Toast.makeText(LogSheJiActivity.this, "保存相册成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(LogSheJiActivity.this, "保存相册失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(LogSheJiActivity.this, "保存相册失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
        new Thread(saveTask).start();
    }
}

/*
 * Gallery of saved works. On a worker thread it reads every VideoParse row ordered by id, keeps
 * rows whose file still exists and deletes the rest from the database. The survivors are shown in
 * a grid. Tapping a cell opens a menu that shares the file or reopens it in LogSheJiActivity for
 * editing.
 */
package com.gd.logo.activty;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.gd.logo.R;
import com.gd.logo.adapter.WorkAdapter;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.init.PictureFileUtils;
import com.gd.logo.util.db.DbManager;
import com.gd.logo.util.db.VideoParse;
import com.gd.logo.util.db.VideoParseDao;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyZhiZuoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.log_back)
    ImageView log_back;
    @BindView(R.id.my_zhizuo)
    GridView my_zhizuo;
    WorkAdapter adapter;
    /**
     * Rebuilt on each loadItems run and read by the item menu; a grid position indexes straight
     * into it because the adapter is built from the same list.
     */
    private ArrayList<VideoParse> items;

    @Override
    protected int getLayoutId() {
        return R.layout.my_zhizuo;
    }
    @Override
    protected void initView() {
        log_back.setOnClickListener(this);
        my_zhizuo.setOnItemClickListener(this);
        loadItems();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.log_back:
                finish();
                break;
        }
    }
    private void showItemMenu(int position) {
        String[] menuItems = {"分享", "查看"};

        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItems(menuItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choice 0 shares the file. Any other choice passes its path as the "path" extra,
                // which LogSheJiActivity loads as its base image.
                if (which == 0) {
                    PictureFileUtils.shareFile(context, items.get(position).getVideoPath());
                } else {
                    Intent intent = new Intent(context, LogSheJiActivity.class);
                    intent.putExtra("path", items.get(position).getVideoPath());
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        showItemMenu(position);
    }

    public void loadItems() {
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // The query and the file checks run off the UI thread; only the adapter update is
                // posted back.
                QueryBuilder<VideoParse> qb = DbManager.getInstance().getVideoParseDao().queryBuilder();
                qb.orderAsc(VideoParseDao.Properties.Id);
                List<VideoParse> list = qb.list();
                items = new ArrayList<>();
                if (list != null & list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        File file = new File(list.get(i).getVideoPath());
                        // Rows whose file no longer exists are deleted from the table while
                        // loading, so later loads skip them.
                        if (file.exists()) {
                            items.add(list.get(i));
                        } else {
                            DbManager.getInstance().getVideoParseDao().delete(list.get(i));
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no surviving rows no adapter is set, so the grid stays blank.
                        if (items != null && items.size() != 0) {
                            adapter = new WorkAdapter(MyZhiZuoActivity.this, items);
                            my_zhizuo.setAdapter(adapter);
                            my_zhizuo.setOnItemClickListener(MyZhiZuoActivity.this);
                        }
                    }
                });
            }
        };
        new Thread(loadTask).start();
    }
}

/*
 * Builds the home screen: two auto-playing banners from bundled images and two horizontal rows of
 * tutorial videos listed from an OSS folder. loadItems configures and starts both banners, then
 * calls loadVideoLists. The listing result is stored in videoList, which the banner2 click handler
 * and both rows share. Row one uses videos 0 to 4 and row two uses videos 5 to 9, and each row is
 * built in its own try block. A tap on a row item or on banner2 turns the video's key into a
 * signed URL and launches SimplePlayer with it.
 */
package com.gd.logo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.gd.logo.R;
import com.gd.logo.activty.SimplePlayer;
import com.gd.logo.adapter.HouseListAdapter;
import com.gd.logo.base.BaseFragment;
import com.gd.logo.entity.HouseEntity;
import com.gd.logo.media.oss.ListCallback;
import com.gd.logo.media.oss.OssFile;
import com.gd.logo.media.oss.OssManager;
import com.gd.logo.view.HorizontalListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HouseFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner2)
    Banner banner2;
    @BindView(R.id.horlistview_one)
    HorizontalListView horlistview_one;
    @BindView(R.id.horlistview_two)
    HorizontalListView horlistview_two;

    /**
     * Null until the OSS listing returns, and assigned on the UI thread. The banner2 handler
     * checks it, so taps before then do nothing.
     */
    List<OssFile> videoList;

    @Override
    protected int getLayoutId() {
        return R.layout.house_activity;
    }

    @Override
    protected void loadItems() {
        // Holds drawable resource ids as boxed Integers, which BannerImageLoader turns back into
        // ints.
        ArrayList<Object> images = new ArrayList<Object>();
        images.add(R.mipmap.banner);
        images.add(R.mipmap.banner1);
        // One empty title per image keeps the title list the same length as the image list.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("");
        titles.add("");
        banner.setImages(images);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerTitles(titles);
        // Each banner is configured fully before start() starts it.
        banner.setDelayTime(5000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerStyle(0);
        banner.start();

        /***
         * 第二个
         */
        ArrayList<Object> images2 = new ArrayList<Object>();
        images2.add(R.mipmap.banner_two);
        ArrayList<String> titles2 = new ArrayList<String>();
        titles2.add("");
        banner2.setImages(images2);
        banner2.setImageLoader(new BannerImageLoader());
        banner2.setBannerTitles(titles2);
        banner2.setDelayTime(5000);
        banner2.isAutoPlay(true);
        banner2.setIndicatorGravity(6);
        banner2.setBannerAnimation(Transformer.Default);
        banner2.setBannerStyle(0);
        banner2.start();
        // The banner position is used as an index into videoList. banner2 has one image, so only
        // video 0 is played.
        banner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (videoList != null) {
                    // getSignedUrl turns the stored file key into a URL string, and the file name
                    // without its suffix becomes the player title.
                    String url = OssManager.getInstance().getSignedUrl(videoList.get(position).getKey());
                    SimplePlayer.launch(getActivity(), videoList.get(position).getFileNameWithoutSuffix(), url);
                }
            }
        });

        // Starts after both banners are running. The listing completes later through its callback.
        loadVideoLists();
    }

    private void loadVideoLists() {
        // Lists the files under this folder path. The callback receives the result as a plain
        // Object.
        OssManager.getInstance().listFiles("video/logo设计教程", new ListCallback() {
            @Override
            public void onResult(final Object result) {
                // The callback may come off the main thread, so list views are updated on the UI
                // thread. A fragment detached meanwhile drops the result.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result leaves videoList unchanged, so banner2 stays inert if it
                        // was still null.
                        if (result == null) {
                            return;
                        }
                        // Unchecked cast: the result is taken to be a List of OssFile, and
                        // videoList is replaced even when that list is empty.
                        videoList = (List<OssFile>) result;
                        if (videoList == null || videoList.size() == 0) {
                            return;
                        }

                        // First row: videos 0 to 4
                        try {
                            final List<HouseEntity> entities = new ArrayList<>();

                            // Needs at least five videos. With only three, videoList.get(3)
                            // throws, the catch below swallows it, and row one never gets an
                            // adapter.
                            for (int i = 0; i < 5; i++) {
                                HouseEntity entity = new HouseEntity();
                                if (i == 0) {
                                    entity.logo = R.mipmap.house_item_1;
                                } else if (i == 1) {
                                    entity.logo = R.mipmap.house_item_2;
                                } else if (i == 2) {
                                    entity.logo = R.mipmap.house_item_3;
                                } else if (i == 3) {
                                    entity.logo = R.mipmap.banner4;
                                } else if (i == 4) {
                                    entity.logo = R.mipmap.house_item_5;
                                }
                                // The title is shown in the row and passed to SimplePlayer. The
                                // key stored in id is turned into a URL only on tap.
                                entity.title = videoList.get(i).getFileNameWithoutSuffix();
                                entity.content = "基础教程";
                                entity.id = videoList.get(i).getKey();

                                entities.add(entity);

                            }

                            // entities is final so the click listener can read it, and list
                            // position equals row position.
                            HouseListAdapter adapter = new HouseListAdapter(getActivity(), entities);
                            horlistview_one.setAdapter(adapter);
                            horlistview_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The position picks the entity, whose id holds the file key.
                                    String url = OssManager.getInstance().getSignedUrl(entities.get(position).getId());
                                    SimplePlayer.launch(getActivity(), entities.get(position).getTitle(), url);
                                }
                            });


                        } catch (Exception e) {
                            // A failure here is only logged, so row two is still attempted.
                            e.printStackTrace();
                        }

                        // Second row: videos 5 to 9
                        try {
                            final List<HouseEntity> entities = new ArrayList<>();

                            // Needs at least ten videos. With seven, get(7) throws and only row
                            // two stays empty, since row one was built in its own block. Videos
                            // past index 9 are not shown.
                            for (int i = 5; i < 10; i++) {
                                HouseEntity entity = new HouseEntity();
                                if (i == 5) {
                                    entity.logo = R.mipmap.house_item_6;
                                } else if (i == 6) {
                                    entity.logo = R.mipmap.house_item_7;
                                } else if (i == 7) {
                                    entity.logo = R.mipmap.house_item_8;
                                } else if (i == 8) {
                                    entity.logo = R.mipmap.house_item_9;
                                } else if (i == 9) {
                                    // Reuses house_item_1 for the last entry, the same image as
                                    // the first entry of row one.
                                    entity.logo = R.mipmap.house_item_1;
                                }
                                entity.title = videoList.get(i).getFileNameWithoutSuffix();
                                entity.content = "进阶教程";
                                entity.id = videoList.get(i).getKey();

                                entities.add(entity);

                            }

                            HouseListAdapter adapter = new HouseListAdapter(getActivity(), entities);
                            horlistview_two.setAdapter(adapter);
                            horlistview_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    String url = OssManager.getInstance().getSignedUrl(entities.get(position).getId());
                                    SimplePlayer.launch(getActivity(), entities.get(position).getTitle(), url);
                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        });
    }

    // Shows banner items given as drawable resource ids
    class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Works only for numeric paths. Both banner lists hold Integer resource ids, whose
            // toString parses back, and any other path would throw NumberFormatException.
            imageView.setImageResource(Integer.parseInt(path.toString()));
        }
    }
}

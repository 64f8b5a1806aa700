/*
 * Runs once per process before any activity starts, and sets up the app-wide singletons in the
 * order written here. It also hands the album library a loader, so album pictures are drawn by the
 * app's own ImageLoader. No state is kept in this class itself.
 */
package com.ralvolor.cn;

import android.app.Application;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.common.ImManager;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.AppManager;
import com.ralvolor.cn.util.ImageLoader;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Starts what the screens expect started: the context holder, the activity stack, the router,
 * the IM SDK and the album's image loader.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        // The Application base class must run its own onCreate before the app's setup.
        super.onCreate();
        AppContext.init(this);
        AppManager.getInstance().init(this);
        ARouter.init(this);
        ImManager.getInstance().init(this);
        // The built config gives the album library the loader defined just below.
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new AlbumLoader() {
                    @Override
                    public void load(ImageView imageView, AlbumFile albumFile) {
                        // Passes the file's local path to the String overload, so file and URL
                        // loads share one path.
                        load(imageView, albumFile.getPath());
                    }

                    @Override
                    public void load(ImageView imageView, String url) {
                        // Each album image reaching this loader, whether a file or a URL, is drawn
                        // here by ImageLoader.
                        ImageLoader.loadImage(imageView, url);
                    }
                }).build());
    }
}

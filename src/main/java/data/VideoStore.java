package data;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvavo.mojjvideostatusapp.Activities.ShortmodActivity;
import com.welvavo.mojjvideostatusapp.R;

import config.AppConstants;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;

/**
 * The loaded videos of the chosen category (page by page from the video server), the liked
 * videos (kept as JSON under "MyObject" in the default preferences) and the download dialog.
 */
public class VideoStore {
    public interface LoadListener {
        void onLoaded(boolean success);
    }

    public static ArrayList<VideoItem> videos = new ArrayList<>();
    public static ArrayList<VideoItem> likedVideos = new ArrayList<>();
    public static boolean firstLoad = true;
    public static int page = 0;
    /**
     * Set while a page is asked for, and kept after an empty or failed answer, so that the store
     * asks again only once the paging is reset (firstLoad).
     */
    public static boolean waiting;
    public static VideoStore instance;

    public Activity activity;
    public Dialog progressDialog;
    public TextView progressText;

    public static VideoStore getInstance() {
        if (instance == null) {
            instance = new VideoStore();
        }
        return instance;
    }

    public static void init(Activity activity) {
        getInstance().activity = activity;
    }

    /**
     * Fetches page `page` of the category's folder; on success the items are added (replacing
     * the list on the first load) and page advances. Asks nothing while waiting.
     */
    public static void loadVideos(final LoadListener listener) {
        if (waiting && !firstLoad) {
            return;
        }
        waiting = true;
        final String url = AppConstants.videoServer + "videos/" + ShortmodActivity.category.toLowerCase().replace(" ", "") + "/list?page=" + page;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<VideoItem> items = null;
                try (Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                    items = new Gson().fromJson(reader, new VideoListTypeToken().getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ArrayList<VideoItem> loaded = items;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            if (firstLoad) {
                                videos.clear();
                            }
                            videos.addAll(loaded);
                            firstLoad = false;
                            page++;
                        }
                        waiting = loaded == null || loaded.isEmpty();
                        listener.onLoaded(loaded != null);
                    }
                });
            }
        }).start();
    }

    public boolean isLiked(VideoItem item) {
        for (VideoItem liked : likedVideos) {
            if (liked.videoUrl.equals(item.videoUrl)) {
                return true;
            }
        }
        return false;
    }

    /** Likes or unlikes the item, saves the liked list and returns the new state. */
    public boolean toggleLike(VideoItem item, Activity activity) {
        boolean liked = !isLiked(item);
        if (liked) {
            likedVideos.add(item);
        } else {
            for (int i = likedVideos.size() - 1; i >= 0; i--) {
                if (likedVideos.get(i).videoUrl.equals(item.videoUrl)) {
                    likedVideos.remove(i);
                }
            }
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("MyObject", new Gson().toJson(likedVideos)).apply();
        return liked;
    }

    public void showProgressDialog(Activity activity) {
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.video_progress_dialog);
        progressDialog.setCancelable(false);
        progressText = progressDialog.findViewById(R.id.video_progress_text);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }
}

/*
 * A vertical, one-page-at-a-time video player over a list held by VideoStore: the liked list when
 * the "islikevideo" extra is present, otherwise the general list. initViews pairs the RecyclerView
 * with ViewPagerLayoutManager and VideoAdapter, and hands page changes, like, shuffle and share
 * clicks to listener classes that each receive this activity. setupVideoControls takes the
 * VideoView of the first attached child and binds the action buttons; onPause and onResume then
 * act on that VideoView. Saving and sharing go through startDownload, which runs DownloadTask in
 * the background and stores the result in savedFile. The task then either reports the saved path
 * or opens a share chooser, and shareVideo aims that chooser at one app package.
 */
package com.welvavo.mojjvideostatusapp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.player.listeners.ShortFacebookShareListener;
import app.player.listeners.ShortInfoListener;
import app.player.listeners.ShortInstagramShareListener;
import app.player.listeners.ShortLikeToggleListener;
import app.player.listeners.ShortPagerListener;
import app.player.listeners.ShortPreparedListener;
import app.player.listeners.ShortRefreshListener;
import app.player.listeners.ShortReshuffleListener;
import app.player.listeners.ShortSaveListener;
import app.player.listeners.ShortScanCompletedListener;
import app.player.listeners.ShortShareListener;
import app.player.listeners.ShortShuffleListener;
import app.player.listeners.ShortTogglePlayListener;
import app.player.listeners.ShortWhatsAppShareListener;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.Interface.ViewPagerLayoutManager;
import com.welvavo.mojjvideostatusapp.R;

import data.VideoItem;
import data.VideoStore;

import ads.AdHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SerchatShortPlayerActivity extends BaseGuideActivity {
    public ImageView shareButton, downloadButton, whatsappButton, facebookButton, instagramButton, likeImage;
    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;
    public VideoView videoView;
    public ViewPagerLayoutManager layoutManager;
    public VideoAdapter adapter;
    /**
     * Starting page, read from the "position" extra in initViews; 0 when the extra is absent.
     */
    public int position = 0;
    /**
     * Written by DownloadTask.doInBackground and read by onPostExecute and shareVideo, so sharing
     * works only after a download has set it.
     */
    public File savedFile;
    public LinearLayout trendLayout, popularLayout;
    public Intent intent;
    /**
     * Set to this at the start of initViews, so the adapter, the click handlers and the download
     * task all depend on initViews having run.
     */
    public Activity activity;
    /**
     * After initViews this refers to the VideoStore list itself, not to a copy, so items
     * VideoStore adds to that list change getItemCount.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();



    @Override
    public void onPause() {
        super.onPause();
        // videoView is only assigned once a page is selected, so it can still be null here;
        // the catch keeps pause from crashing.
        try {
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress overlay before restarting playback; if initViews or setupVideoControls
     * has not yet assigned these fields, the null access lands in the catch and is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            progressLayout.setVisibility(View.VISIBLE);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.serchatactivity_viewpager;
    }



    @Override
    public void initViews() {
        activity = this;
        AdHelper.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.banner_container), AdHelper.googleBannerId, AdHelper.facebookBannerId);
        LinearLayout Btnlikelayout = findViewById(R.id.btn_likevideo);
        LinearLayout llbottom = findViewById(R.id.Llbottom);
        likeImage = findViewById(R.id.img_like);
        trendLayout = findViewById(R.id.trend);
        popularLayout = findViewById(R.id.popular);
        intent = getIntent();
        // In liked mode the like button, the heart and the bottom bar are hidden, so this screen
        // cannot start another liked-mode screen from itself.
        if (intent.hasExtra("islikevideo")) {
            videoList = VideoStore.likedVideos;
            Btnlikelayout.setVisibility(View.GONE);
            likeImage.setVisibility(View.GONE);
            llbottom.setVisibility(View.GONE);
        } else {
            videoList = VideoStore.videos;
        }


        Btnlikelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new instance of this activity in liked mode only when there is at least
                // one liked video, because the adapter and the heart lookup index into that list.
                if (VideoStore.likedVideos.size() > 0) {
                    startActivity(new Intent(activity, SerchatShortPlayerActivity.class).putExtra("islikevideo", ""));
                } else
                    Toast.makeText(SerchatShortPlayerActivity.this, "No Videos found", Toast.LENGTH_SHORT).show();

            }
        });
        VideoStore.init(activity);
        recyclerView = findViewById(R.id.recycler);
        layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        adapter = new VideoAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        progressLayout = findViewById(R.id.progress);
        shareButton = findViewById(R.id.img_Share);
        downloadButton = findViewById(R.id.img_Download);
        whatsappButton = findViewById(R.id.img_Whatsapp);
        facebookButton = findViewById(R.id.img_Facebook);
        instagramButton = findViewById(R.id.img_Instagram);
        likeImage.setOnClickListener(new ShortLikeToggleListener(this));
        trendLayout.setOnClickListener(new ShortShuffleListener(this));
        popularLayout.setOnClickListener(new ShortReshuffleListener(this));
        // Each page change goes to ShortPagerListener, which receives this activity and can
        // therefore reach its fields.
        layoutManager.pageSelectedListener = new ShortPagerListener(this);
        try {
            // The start page comes from the "position" extra, defaulting to 0, and is the selected
            // page from the start, heart included; an exception here is only logged.
            position = getIntent().getIntExtra("position", 0);
            recyclerView.scrollToPosition(position);
            likeImage.setImageResource(VideoStore.getInstance().isLiked(videoList.get(position)) ? R.drawable.ic_like : R.drawable.ic_unlike);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One page per entry of videoList. Each holder keeps its own VideoView.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
        @Override
        public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return
                    new VideoAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.serchatitem_view_pager, parent, false));
        }
        @Override
        public void onBindViewHolder(VideoAdapter.ViewHolder holder, int position) {
            // Every page shows its thumbnail through Glide and gets its own video URI; playback
            // itself starts elsewhere, in setupVideoControls.
            Glide.with(activity).load(videoList.get(position).thumbnailUrl).into(holder.thumbnail);
            holder.videoView.setVideoURI(Uri.parse(videoList.get(position).videoUrl));
            try {
                // Paging: binding the last item requests more videos, so with 10 items, binding
                // position 9 calls loadVideos. Liked mode never pages because its list is fixed.
                if (!intent.hasExtra("islikevideo")) {
                    if (position == getItemCount() - 1) {
                        VideoStore.loadVideos(new ShortRefreshListener(SerchatShortPlayerActivity.this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public VideoView videoView;
            public ViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.img_thumb);
                videoView = view.findViewById(R.id.video_view);
                ImageView playerImage = view.findViewById(R.id.img_play);
                RelativeLayout rootLayout = view.findViewById(R.id.root_view);
            }
        }
    }



    /**
     * mode travels to the task as a string: "0" only saves and shows the path, "1" shares. An
     * empty packageName means a generic chooser. The progress dialog opened here is closed in
     * onPostExecute.
     */
    public void startDownload(String url, int mode, String packageName, String appName) {
        VideoStore.getInstance().showProgressDialog(this);
        new DownloadTask().execute(url, String.valueOf(mode), packageName, appName);
    }

    /**
     * Takes its arguments in the order url, mode, package, app name, which matches the order
     * startDownload passes them.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        public String mode, sharePackage, shareAppName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns the saved file's path, or null when the download failed.
         */
        @Override
        public String doInBackground(String... url) {
            int count;
            try {
                URL Url = new URL(url[0]);
                // Keeps the remaining arguments in fields because onPostExecute reads them after
                // the background work ends.
                mode = url[1];
                sharePackage = url[2];
                shareAppName = url[3];
                URLConnection conection = Url.openConnection();
                conection.connect();
                // The content length can be -1 when the server does not send it; progress is
                // published only for a positive length.
                int lenghtOfFile = conection.getContentLength();
                // The file name comes from the current time to the second, so two saves in the
                // same second produce the same name.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                InputStream input = new BufferedInputStream(Url.openStream());
                File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Funny" +
                        " video" + File.separator);
                // The result of mkdirs is ignored; if the folder cannot be created, the
                // FileOutputStream below throws and the method returns null.
                directory.mkdirs();
                savedFile = new File(directory, timestamp + ".mp4");
                OutputStream output = new FileOutputStream(savedFile);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of bytes copied so far; for example, 512000 of 1024000 bytes gives
                    // (512000*100)/1024000 = 50.
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure during the connection or the copy becomes null, which onPostExecute
                // shows as "Download failed".
                return null;
            }
            return savedFile.getAbsolutePath();
        }

        @Override
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Shows the published percentage, such as "50 %", in the progress dialog's text view
            // held by VideoStore.
            VideoStore.getInstance().progressText.setText(String.valueOf(Integer.parseInt(progress[0])) + " %");
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            VideoStore.getInstance().dismissProgressDialog();
            if (result == null) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Scans the new file with the media scanner so that gallery apps can list it;
                // ShortScanCompletedListener receives this task.
                MediaScannerConnection.scanFile(activity, new String[]{savedFile.getAbsolutePath()},
                        null, new ShortScanCompletedListener(this));
                if (mode.equals("0")) {
                    Toast.makeText(activity, "Image save at:" + savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } else if (mode.equals("1")) {
                    // An empty package opens a generic chooser. The file goes out as a
                    // FileProvider URI with the authority packageName + ".provider", along with a
                    // text link to this app's store page.
                    if (sharePackage.equals("")) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/mp4");
                        Uri photoURI = FileProvider.getUriForFile(activity, getPackageName() + ".provider",
                                new File(savedFile.getAbsolutePath()));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Video"));
                    } else {
                        shareVideo(sharePackage, shareAppName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same send intent as the generic share, but shows it only when the target package
     * is found, with the chooser limited to that package; otherwise it asks the user to install
     * appName.
     */
    public void shareVideo(String packName, String appName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri photoURI = FileProvider.getUriForFile(activity,
                getPackageName() + ".provider", new File(savedFile.getAbsolutePath()));
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        shareIntent.setType("video/mp4");
        // The target app counts as installed when its package info can be found
        boolean isAppInstalled;
        try {
            PackageManager packageManager = this.activity.getPackageManager();
            // Set to true before the lookup; the NameNotFoundException from getPackageInfo is the
            // only path that makes it false.
            isAppInstalled = true;
            packageManager.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        if (isAppInstalled) {
            shareIntent.setPackage(packName);
            startActivity(Intent.createChooser(shareIntent, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works on child 0 of the RecyclerView, so it fails if no child is attached yet. Its VideoView
     * becomes the one that pause and resume act on.
     */
    public void setupVideoControls() {
        View viewItem = recyclerView.getChildAt(0);
        videoView = viewItem.findViewById(R.id.video_view);
        ImageView play = viewItem.findViewById(R.id.img_play);
        ImageView thumb = viewItem.findViewById(R.id.img_thumb);
        RelativeLayout rootLayout = viewItem.findViewById(R.id.root_view);
        // A one-element array passed to ShortInfoListener, so that listener gets a single mutable
        // slot shared through this reference.
        MediaPlayer[] mediaPlayer = new MediaPlayer[1];
        // Playback is started before the prepared and info listeners are attached.
        videoView.start();
        videoView.setOnPreparedListener(new ShortPreparedListener(this));
        videoView.setOnInfoListener(new ShortInfoListener(this, mediaPlayer, thumb));
        play.setOnClickListener(new ShortTogglePlayListener(this, videoView, play));
        // The shared action buttons are rebound every time this runs; each listener receives this
        // activity and so works with the current savedFile and fields.
        downloadButton.setOnClickListener(new ShortSaveListener(this));
        shareButton.setOnClickListener(new ShortShareListener(this));
        whatsappButton.setOnClickListener(new ShortWhatsAppShareListener(this));
        facebookButton.setOnClickListener(new ShortFacebookShareListener(this));
        instagramButton.setOnClickListener(new ShortInstagramShareListener(this));
    }

}

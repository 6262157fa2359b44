/*
 * Plays a vertically paged list of videos, one per page, and lets the user like, shuffle, save and
 * share the video on screen. initViews picks the list: VideoStore.likedVideos when the intent
 * carries "islikevideo", otherwise VideoStore.videos. It then wires a RecyclerView with
 * ViewPagerLayoutManager and FunnyVideoAdapter, which binds each page's thumbnail and video URI
 * from that list. setupPlayerListeners takes the first attached page, stores its VideoView in the
 * field that onPause and onResume act on, and rebinds the play, save and share buttons.
 * downloadVideo shows VideoStore's progress dialog and runs SaveVideoTask, which writes the video
 * to a timestamped .mp4, reports percent, then scans the file and either toasts its path or shares
 * it. savedFile is shared by the task and shareToApp, so sharing needs a finished download first.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import app.player.listeners.FunnyFacebookShareListener;
import app.player.listeners.FunnyInfoListener;
import app.player.listeners.FunnyInstagramShareListener;
import app.player.listeners.FunnyLikeToggleListener;
import app.player.listeners.FunnyMediaScanListener;
import app.player.listeners.FunnyPagerListener;
import app.player.listeners.FunnyPreparedListener;
import app.player.listeners.FunnyReshuffleListener;
import app.player.listeners.FunnySaveListener;
import app.player.listeners.FunnyShareListener;
import app.player.listeners.FunnyShuffleListener;
import app.player.listeners.FunnyTogglePlayListener;
import app.player.listeners.FunnyWhatsAppShareListener;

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
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SerchatFunnyPlayerActivity extends BaseGuideActivity {
    public ImageView whatsappshare, shareToFacebook;
    public ImageView insta;
    public ImageView share, downloadButton;
    public Activity activity;
    public FunnyVideoAdapter adapter;
    public LinearLayout trendLayout, popularLayout;
    public ImageView imgLiked;
    public ViewPagerLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;
    public VideoView videoView;
    public int currentIndex = 0;
    /**
     * Set by SaveVideoTask before any bytes are written, and read by onPostExecute and shareToApp,
     * so it names the most recent download.
     */
    public File savedFile;

    /**
     * initViews replaces this with one of VideoStore's lists by reference, not a copy, so the
     * adapter reads that shared list directly.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.serchatactivity_viewpager;
    }

    /**
     * Before setupPlayerListeners has run, videoView is null and pause() throws; the catch only
     * logs it, as in onResume.
     */
    public void onPause() {
        super.onPause();
        try {
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * progressLayout is shown again on every resume. videoView only gets a value once a page is
     * selected, so the catch covers an early resume where it is still null.
     */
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
    public void initViews() {
        activity = this;

        LinearLayout btnLike = findViewById(R.id.btn_likevideo);
        LinearLayout llboton = findViewById(R.id.Llbottom);
        imgLiked = findViewById(R.id.img_like);
        trendLayout = findViewById(R.id.trend);
        popularLayout = findViewById(R.id.popular);

        // Only the extra's presence is checked; the like button passes an empty value. Liked mode
        // hides the like controls and the bottom bar.
        if (getIntent().hasExtra("islikevideo")) {
            videos = VideoStore.likedVideos;
            btnLike.setVisibility(View.GONE);
            imgLiked.setVisibility(View.GONE);
            llboton.setVisibility(View.GONE);
        } else {
            videos = VideoStore.videos;
        }

        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The liked-videos screen is opened only when at least one video is liked; with
                // none, a toast is shown instead.
                if (VideoStore.likedVideos.size() > 0) {
                    startActivity(new Intent(activity, SerchatFunnyPlayerActivity.class).putExtra("islikevideo", ""));
                } else {
                    Toast.makeText(SerchatFunnyPlayerActivity.this, "No Videos found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        VideoStore.init(activity);
        AdHelper.getInstance(this).showBannerAd(findViewById(R.id.banner_container), AdHelper.googleBannerId, AdHelper.facebookBannerId);
        recyclerView = findViewById(R.id.recycler);
        layoutManager = new ViewPagerLayoutManager(this, LinearLayoutManager.VERTICAL);
        adapter = new FunnyVideoAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        progressLayout = findViewById(R.id.progress);

        share = findViewById(R.id.img_Share);
        downloadButton = findViewById(R.id.img_Download);
        whatsappshare = findViewById(R.id.img_Whatsapp);
        shareToFacebook = findViewById(R.id.img_Facebook);
        insta = findViewById(R.id.img_Instagram);

        imgLiked.setOnClickListener(new FunnyLikeToggleListener(this));
        trendLayout.setOnClickListener(new FunnyShuffleListener(this));
        popularLayout.setOnClickListener(new FunnyReshuffleListener(this));
        // The page listener is assigned as a field on the layout manager, not through a setter.
        layoutManager.pageSelectedListener=new FunnyPagerListener(this);

        try {
            // Jumps to the "position" extra, or to page 0 when the intent has none; any failure is
            // only logged.
            recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Item count and bound data both come from the outer videos field, so the pager has exactly
     * one page per list entry.
     */
    public class FunnyVideoAdapter extends RecyclerView.Adapter<FunnyVideoAdapter.ThumbViewHolder> {

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ThumbViewHolder holder, final int position) {
            Glide.with(activity).load(videos.get(position).thumbnailUrl).into(holder.thumbnail);
            // Only the URI is set here; playback starts when setupPlayerListeners calls start on
            // the current page's VideoView.
            holder.videoView.setVideoURI(Uri.parse(videos.get(position).videoUrl));
        }

        @NonNull

        @Override
        public ThumbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThumbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.serchatitem_view_pager, parent, false));
        }

        public class ThumbViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public VideoView videoView;

            public ThumbViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.img_thumb);
                // Each holder keeps its own VideoView, which onBindViewHolder loads.
                videoView = itemView.findViewById(R.id.video_view);
                ImageView play = itemView.findViewById(R.id.img_play);
                RelativeLayout rootView = itemView.findViewById(R.id.root_view);
            }
        }
    }

    /**
     * shareVal picks the outcome: 0 saves and toasts the path, and 1 shares. With 1 and an empty
     * packagename a generic chooser opens; otherwise shareToApp targets that package and uses name
     * in the "Please Install" toast.
     */
    public void downloadVideo(String downurl, int shareVal, String packagename, String name) {
        VideoStore.getInstance().showProgressDialog(SerchatFunnyPlayerActivity.this);
        new SaveVideoTask().execute(new String[]{downurl, String.valueOf(shareVal), packagename, name});
    }


    /**
     * The task is a raw AsyncTask, so parameters arrive as Object[]. downloadVideo passes a
     * String[] in the order url, share mode, package, display name, which the casts below rely on.
     */
    public class SaveVideoTask extends AsyncTask {
        public String str;
        public String packagename, name;

        @Override
        public Object doInBackground(Object[] urls) {
            try {
                URL url = new URL(((String[]) urls)[0]);
                str = ((String[]) urls)[1];
                packagename = ((String[]) urls)[2];
                name = ((String[]) urls)[3];
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length

                int len = conection.getContentLength();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Date date = new Date();
                String strdate = formatter.format(date);

                // input stream to read file
                InputStream input = new BufferedInputStream(url.openStream());

                // Files go in a "Funny video" folder under external storage, named by date and
                // time to the second.
                String fileDir = Environment.getExternalStorageDirectory() + File.separator + "Funny video" + File.separator;
                File dir = new File(fileDir);
                // The result of mkdirs is not checked. If the folder cannot be made, the
                // FileOutputStream below throws and the task returns null.
                dir.mkdirs();
                savedFile = new File(dir, strdate + ".mp4");

                FileOutputStream outputStream = new FileOutputStream(savedFile);

                byte[] data = new byte[1024];
                long total = 0;
                int count;


                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (len > 0)
                        publishProgress(new String[]{"" + (int) ((total * 100) / len)});
                    outputStream.write(data, 0, count);
                }

                outputStream.flush();
                // closing streams
                outputStream.close();
                input.close();

            } catch (Exception e) {
                // Any exception, such as a bad URL, a refused connection or a write failure, ends
                // the task with null.
                return null;
            }
            // null tells onPostExecute that the download failed.
            return savedFile;
        }

        public void onPreExecute() {
            super.onPreExecute();


        }

        public void onProgressUpdate(Object[] progress) {
            // setting progress percentage
            super.onProgressUpdate(new String[]{String.valueOf((String[]) progress)});
            // The first array element holds the percent string that doInBackground published.
            VideoStore.getInstance().progressText.setText(String.valueOf(Integer.parseInt(((String[]) progress)[0])) + " %");
        }

        public void onPostExecute(Object file_url) {
            super.onPostExecute(String.valueOf(file_url));
            VideoStore.getInstance().dismissProgressDialog();
            if (file_url == null) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }

            // A failure in the scan or share steps below is only logged.
            try {
                MediaScannerConnection.scanFile(activity, new String[]{savedFile.getAbsolutePath()}, null, new FunnyMediaScanListener(this));
                // Only "0" and "1" are handled; any other mode just scans the file.
                if (str.equals("0")) {
                    Toast.makeText(activity, "Image save at:" + savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } else if (str.equals("1")) {
                    if (packagename.equals("")) {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/mp4");
                        // The authority is the app's package name plus ".provider", which must
                        // match the FileProvider declared for this app or getUriForFile throws.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getPackageName() + ".provider", new File(savedFile.getAbsolutePath())));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Video"));
                    } else {
                        shareToApp(packagename, name);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called to set up the page now on screen; each call replaces videoView and the activity-level
     * button listeners.
     */
    public void setupPlayerListeners() {
        // Uses the first attached child of the RecyclerView as the current page; with no children
        // attached, v is null and this throws. Its VideoView is the one pause and resume act on.
        View v = recyclerView.getChildAt(0);
        videoView = v.findViewById(R.id.video_view);
        ImageView play = v.findViewById(R.id.img_play);
        ImageView img_thumb = v.findViewById(R.id.img_thumb);
        RelativeLayout rootView = v.findViewById(R.id.root_view);

        // A one-element holder passed to FunnyInfoListener; it starts empty here.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];
        videoView.start();
        videoView.setOnPreparedListener(new FunnyPreparedListener(this));

        videoView.setOnInfoListener(new FunnyInfoListener(this, mediaPlayer, img_thumb));

        play.setOnClickListener(new FunnyTogglePlayListener(this, videoView, play));

        // These buttons belong to the activity layout, not to a page, so each call replaces their
        // previous listeners.
        downloadButton.setOnClickListener(new FunnySaveListener(this));


        share.setOnClickListener(new FunnyShareListener(this));

        whatsappshare.setOnClickListener(new FunnyWhatsAppShareListener(this));

        shareToFacebook.setOnClickListener(new FunnyFacebookShareListener(this));

        insta.setOnClickListener(new FunnyInstagramShareListener(this));
    }

    /**
     * Needs savedFile to be set by a finished SaveVideoTask; otherwise savedFile.getAbsolutePath()
     * throws.
     */
    public void shareToApp(final String packagename, String name) {
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        Uri videoUri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", new File(savedFile.getAbsolutePath()));

        sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        sharingIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        sharingIntent.setType("video/mp4");

        // checks whether the target app is installed
        boolean is_app_installed;
        try {
            // Only whether this throws NameNotFoundException matters; the returned package info is
            // discarded.
            activity.getPackageManager().getPackageInfo(packagename, 1);
            is_app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            is_app_installed = false;
        }
        if (is_app_installed) {

            // setPackage limits the send to the target app, while the chooser is still shown.
            sharingIntent.setPackage(packagename);
            startActivity(Intent.createChooser(sharingIntent, "Share Video"));

        } else {

            Toast.makeText(this.getApplicationContext(), "Please Install " + name, Toast.LENGTH_SHORT).show();
        }
    }
}

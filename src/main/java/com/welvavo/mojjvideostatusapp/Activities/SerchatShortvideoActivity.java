/*
 * A category grid screen. initViews sets the title from ShortmodActivity.category and restores the
 * liked videos saved as JSON under "MyObject" in the default SharedPreferences into
 * VideoStore.likedVideos. It shows VideoStore.videos in a two-column grid after a 500 ms delay. It
 * also starts a VideoStore load right away, which reports to ShortvideoRefreshListener.
 */
package com.welvavo.mojjvideostatusapp.Activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.R;

import data.VideoListTypeToken;
import data.VideoStore;

import ads.AdHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import app.player.listeners.ShortvideoRefreshListener;

import adapters.VideoListAdapter;

public class SerchatShortvideoActivity extends BaseGuideActivity {
    public RecyclerView recyclerView;
    public Activity activity;
    public VideoListAdapter adapter;
    public VideoListAdapter.ItemListener adapterListener;
    public ProgressBar progressBar;



    @Override
    public int getLayoutId() {
        return R.layout.serchatactivity_videolist;
    }


    @Override
    public void initViews() {
        AdHelper.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.banner_container), AdHelper.googleBannerId, AdHelper.facebookBannerId);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.RcvideoList);
        TextView titlename = findViewById(R.id.txtTitle);
        progressBar = findViewById(R.id.progress);
        titlename.setText(ShortmodActivity.category);
        activity = this;
        // Cleared first, so with nothing saved the liked list is empty; when saved JSON exists,
        // the list is replaced by the parsed one rather than added to.
        VideoStore.likedVideos.clear();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("MyObject", "");
        Type type = new VideoListTypeToken().getType();
        // Follows the Gson read sequence: lenient mode during the read, a peek to detect an empty
        // document, then a check that nothing follows the value.
        if (!json.equals("")) {
            // Parse the saved liked videos list; an empty document gives null
            Object obj = null;
            StringReader stringReader = new StringReader(json);
            JsonReader jsonReader = new JsonReader(stringReader);
            boolean lenient = jsonReader.isLenient();
            jsonReader.setLenient(lenient);
            boolean isEmpty = true;
            jsonReader.setLenient(true);
            try {
                // On a document with no value, peek throws EOFException while isEmpty is still
                // true, so obj stays null; an EOF after that point is a syntax error.
                jsonReader.peek();
                isEmpty = false;
                obj = gson.getAdapter(TypeToken.get(type)).read(jsonReader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Restores the reader's original leniency whether or not the read succeeded.
                jsonReader.setLenient(lenient);
            }
            if (obj != null) {
                try {
                    // Trailing content after the value, such as "[] x", raises JsonIOException and
                    // stops initViews.
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
            // When the saved text held no value, obj is null and likedVideos is set to null.
            VideoStore.likedVideos = (ArrayList) obj;
        }
        adapterListener = new VideoListAdapter.ItemListener() {};
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares VideoStore.videos itself, so videos that the load below adds to that
        // list reach this adapter.
        final VideoListAdapter listAdapter = adapter = new VideoListAdapter(this, adapterListener, VideoStore.videos);
        // The progress bar stays up for 500 ms on the main thread's Handler; only then is the
        // adapter attached to the grid.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                recyclerView.setAdapter(listAdapter);
            }
        }, 500);
        // The load starts right away and runs separately from the 500 ms delay above.
        VideoStore.loadVideos(new ShortvideoRefreshListener(this));
    }

}

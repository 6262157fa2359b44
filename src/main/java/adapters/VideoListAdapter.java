/*
 * Shows one thumbnail per VideoItem, loading each thumbnailUrl with Glide, and opens
 * SerchatShortPlayerActivity with the tapped cell's index as the "position" extra. The adapter
 * keeps the caller's list object, not a copy, so counts and binds read whatever that list holds at
 * the time.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;
import com.welvavo.mojjvideostatusapp.R;

import data.VideoItem;

import java.util.ArrayList;

/**
 * Grid of video thumbnails; a tap opens the player at that position.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    public interface ItemListener {
    }

    public Activity activity;
    public ItemListener listener;
    public ArrayList<VideoItem> items;

    public VideoListAdapter(Activity activity, ItemListener listener, ArrayList<VideoItem> items) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so the layout params resolve against it.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Glide.with(activity).load(items.get(position).thumbnailUrl).into(holder.thumbnail);
        // Views are recycled for other items, so the listener is set again on every bind and
        // replaces the previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, so it stays right
                // if items move; tapping grid cell 2 opens the player at position 2.
                activity.startActivity(new Intent(activity, SerchatShortPlayerActivity.class).putExtra("position", holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumb);
        }
    }
}

/*
 * Builds ViewPager pages from PageItem entries. Each page shows the entry's image, an optional
 * caption and a text view the user can drag. instantiateItem fills the caption and records the
 * page's layout, image view and drag text in the activity's arrays at the page index. It then
 * starts a Glide load into imageView2, writes the image view's drawing cache to a JPEG file and
 * adds the page. destroyItem removes that same view, which isViewFromObject identifies by
 * equality.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Wishmasteractivity.Wallpaper_activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import model.PageItem;

public class WallpaperAdapter extends PagerAdapter implements View.OnTouchListener {
    public Wallpaper_activity activity;
    public ArrayList<PageItem> items;
    /**
     * Added to 13 to give the drag text's size in sp, so at the default 1.0 a new page starts at
     * 14sp. It is read only when a page is created, so a change affects only pages built
     * afterwards.
     */
    public float textScale = 1.0f;

    public WallpaperAdapter(Wallpaper_activity activity2, ArrayList<PageItem> arrayList) {
        this.items = arrayList;
        this.activity = activity2;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    /**
     * Returns false, leaving any event passed here unhandled.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.serchatadapter_wallpaper, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView2);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imageView);
        final TextView textView2 = (TextView) inflate.findViewById(R.id.addtext);
        final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll);
        // An empty text hides the whole caption row. Because equals is called on the text, a null
        // text throws here.
        if (this.items.get(i).text.equals("")) {
            linearLayout.setVisibility(View.GONE);
        } else {
            textView.setText(this.items.get(i).text);
            linearLayout.setVisibility(View.VISIBLE);
        }
        // Each new page starts with an empty drag text view.
        textView2.setText(null);
        textView2.setTextSize(this.textScale + 13.0f);
        Wallpaper_activity wallpaper_activity = this.activity;
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.relativelayout);
        // Writes to the activity's arrays at index i, so each array must be at least getCount()
        // long. A page created again at the same position overwrites the earlier entry.
        wallpaper_activity.pageLayouts[i] = relativeLayout;
        wallpaper_activity.pageImages[i] = imageView2;
        wallpaper_activity.textViews[i] = textView2;
        // Lets the user drag the added text around the wallpaper
        textView2.setOnTouchListener(new View.OnTouchListener() {
            // Touch point inside the view, recorded on ACTION_DOWN and kept for the rest of the
            // drag.
            public float startY = 0.0f;
            public float startX = 0.0f;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    this.startX = motionEvent.getX();
                    this.startY = motionEvent.getY();
                } else if (action != MotionEvent.ACTION_MOVE) {
                    return true;
                } else {
                    // Event coordinates are relative to the view, so adding the offset from the
                    // grab point moves the view with the finger. For example, grabbed at x=40 with
                    // the view at x=100, a move event at x=55 gives setX(115).
                    float x = view.getX();
                    view.setX(motionEvent.getX() - this.startX + x);
                    float y = view.getY();
                    view.setY(motionEvent.getY() - this.startY + y);
                }
                // Returning true on ACTION_DOWN claims the gesture, so the later move events reach
                // this listener.
                return true;
            }
        });
        final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        // The spinner stays visible until the image arrives or fails to load.
        progressBar.setVisibility(View.VISIBLE);
        // Decodes at 720 by 1280 pixels and caches both the source and the resized data on disk.
        // The load runs asynchronously once into() is called.
        RequestBuilder request = Glide.with(this.activity).load(this.items.get(i).imageUrl).override(720, 1280).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Returning false from both callbacks lets Glide still set the image or error drawable on
        // the target.
        request.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException error, Object obj, Target target, boolean first) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object obj, Target target, DataSource source, boolean first) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });
        request.into(imageView);
        // Saves the image view's drawing cache as a quality-100 JPEG. The path is the external
        // storage path joined directly to a fixed string, with no separator. createNewFile leaves
        // an existing file in place, and the stream then overwrites it.
        imageView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = imageView.getDrawingCache();
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(absolutePath + "2131755038");
        try {
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Index 0 puts the page first in the container; the same view is returned for
        // isViewFromObject() to match.
        viewGroup.addView(inflate, 0);
        return inflate;
    }
}

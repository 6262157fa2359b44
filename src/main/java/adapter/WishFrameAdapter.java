/*
 * Builds ViewPager pages from WishFrameItem entries. Each page shows the entry's image in
 * imageView2 with a progress spinner and an optional caption. instantiateItem records the page's
 * imageView and relativelayout in the activity's arrays and fills the caption. It then starts the
 * Glide load, writes imageView2's drawing cache to a JPEG file and adds the page. destroyItem and
 * isViewFromObject both rely on the page view itself being the key.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishFrame_activity;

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

import model.WishFrameItem;

/**
 * Pages are built from serchatitem_frame; each position's image view and layout are stored in the
 * activity's arrays, which must cover every index below getCount().
 */
public class WishFrameAdapter extends PagerAdapter {

    public WishFrame_activity activity;
    public ArrayList<WishFrameItem> items;

    public WishFrameAdapter(WishFrame_activity activity2, ArrayList<WishFrameItem> arrayList) {
        this.activity = activity2;
        this.items = arrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.serchatitem_frame, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView2);
        WishFrame_activity wishFrame_activity = this.activity;
        final ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imageView);
        final RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.relativelayout);
        // Stores the view with id imageView, not imageView2, which receives the loaded image. A
        // page created again at the same index replaces these entries.
        wishFrame_activity.imageViews[i] = imageView2;
        wishFrame_activity.frameLayouts[i] = relativeLayout;
        final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll);
        // An empty text hides the caption row. A null text would make equals throw.
        if (this.items.get(i).text.equals("")) {
            linearLayout.setVisibility(View.GONE);
        } else {
            textView.setText(this.items.get(i).text);
            linearLayout.setVisibility(View.VISIBLE);
        }
        // The spinner is hidden when the image arrives or fails to load.
        progressBar.setVisibility(View.VISIBLE);
        // Requested at 720 by 1280 pixels with full disk caching. Loading is asynchronous once
        // into() runs.
        RequestBuilder request = Glide.with(this.activity).load(this.items.get(i).image).override(720, 1280).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Returning false from either callback leaves Glide to set the image or error drawable
        // itself.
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
        // Copies imageView2's drawing cache to a quality-100 JPEG. The path is the external
        // storage path joined directly to a fixed string, and the file is overwritten each time a
        // page is created.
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
        // Inserted at index 0; the returned view is what isViewFromObject() compares by equality.
        viewGroup.addView(inflate, 0);
        return inflate;
    }
}

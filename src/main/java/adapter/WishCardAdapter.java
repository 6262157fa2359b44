/*
 * Builds ViewPager pages from WishCardItem entries. Each page shows the entry's image with a
 * progress spinner, an optional caption and an overlay text view the user can drag.
 * instantiateItem fills the page and starts a Glide load of the entry's image. It then records the
 * page's layout and overlay text in the activity's arrays at the page index, writes the image
 * view's drawing cache to a JPEG file and adds the page. destroyItem removes the view that
 * isViewFromObject matched by equality.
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
import com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCard_activity;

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

import model.WishCardItem;

public class WishCardAdapter extends PagerAdapter {

    public WishCard_activity activity;
    public ArrayList<WishCardItem> items;

    public WishCardAdapter(WishCard_activity activity2, ArrayList<WishCardItem> arrayList) {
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
        // With attachToRoot false, the page stays detached until the addView call at the end.
        View inflate = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.serchatitem_card, viewGroup, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        final TextView textView = (TextView) inflate.findViewById(R.id.tvv);
        final RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rly);
        final TextView textView2 = (TextView) inflate.findViewById(R.id.tv);
        // The overlay text starts empty on each new page.
        textView2.setText(null);
        final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll);
        // An empty text hides the caption row. A null text would make equals throw.
        if (this.items.get(i).text.equals("")) {
            linearLayout.setVisibility(View.GONE);
        } else {
            textView.setText(this.items.get(i).text);
            linearLayout.setVisibility(View.VISIBLE);
        }
        // The spinner stays up until the image arrives or fails to load.
        progressBar.setVisibility(View.VISIBLE);
        // Requests a 720 by 1280 pixel decode with full disk caching. The request starts when
        // into() is called.
        RequestBuilder request = Glide.with(this.activity).load(this.items.get(i).image).override(720, 1280).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Both callbacks return false, so Glide still applies the image or error drawable to the
        // image view.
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
        // Lets the user drag the overlay text around the card
        textView2.setOnTouchListener(new View.OnTouchListener() {
            public float startY = 0.0f;
            // Grab point inside the view, recorded on ACTION_DOWN.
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
                    // Event coordinates are relative to the view, so the new position is the old
                    // one plus the touch point minus the grab point. For example, grabbed at y=20
                    // with the view at y=300, a move event at y=35 gives setY(315).
                    float x = view.getX();
                    view.setX(motionEvent.getX() - this.startX + x);
                    float y = view.getY();
                    view.setY(motionEvent.getY() - this.startY + y);
                }
                // Returning true on ACTION_DOWN keeps the following move events coming to this
                // listener.
                return true;
            }
        });
        // Slots are replaced when a position is created again.
        this.activity.relativeLayouts[i] = relativeLayout;
        this.activity.textViews[i] = textView2;
        // Saves the image view's drawing cache as a quality-100 JPEG. The path is the external
        // storage directory path with a fixed string appended and no separator, and an existing
        // file there is overwritten.
        imageView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = imageView.getDrawingCache();
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(absolutePath + "2131755038");
        try {
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Index 0 puts the page first in the container; the same view is returned so
        // isViewFromObject() can match it by equality.
        viewGroup.addView(inflate, 0);
        return inflate;
    }

}

package adapter;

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

import n3.h_2;

import q2.g_2;

import w2.k_2;
import w2.r_2;

import model.WishFrameItem;

/**
 * Pages are built from serchatitem_frame; each position's image view and layout are stored in the
 * activity's arrays, which must cover every index below b().
 */
public class WishFrameAdapter extends k1.a {

    public WishFrame_activity activity;
    public ArrayList<WishFrameItem> items;

    public WishFrameAdapter(WishFrame_activity activity2, ArrayList<WishFrameItem> arrayList) {
        this.activity = activity2;
        this.items = arrayList;
    }

    @Override
    public int b() {
        return this.items.size();
    }

    @Override
    public boolean d(View view, Object obj) {
        return view.equals(obj);
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public Object c(ViewGroup viewGroup, int i) {
        View inflate = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.serchatitem_frame, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView2);
        WishFrame_activity wishFrame_activity = this.activity;
        final ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imageView);
        final RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.relativelayout);
        // The stored view is R.id.imageView, while the picture below loads into R.id.imageView2.
        // Slot i is replaced each time its page is created again.
        wishFrame_activity.imageViews[i] = imageView2;
        wishFrame_activity.frameLayouts[i] = relativeLayout;
        final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll);
        // A null caption throws; an empty one hides the caption row.
        if (this.items.get(i).caption.equals("")) {
            linearLayout.setVisibility(8);
        } else {
            textView.setText(this.items.get(i).caption);
            linearLayout.setVisibility(0);
        }
        // The spinner is hidden only when the image arrives; the error callback leaves it visible.
        progressBar.setVisibility(0);
        g_2 request = (g_2) ((g_2) q2.b.f(this.activity).j(this.items.get(i).image).h(720, 1280)).d(k_2.a_4);
        request.x(new m3.d() {
            @Override
            public boolean b(r_2 error, Object obj, h_2 target, boolean first) {
                return false;
            }

            @Override
            public boolean a(Object resource, Object obj, h_2 target, t2.a source, boolean first) {
                progressBar.setVisibility(8);
                return false;
            }
        });
        request.w(imageView);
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
        // Inserted at index 0; the returned view is what d() compares by equality.
        viewGroup.addView(inflate, 0);
        return inflate;
    }
}

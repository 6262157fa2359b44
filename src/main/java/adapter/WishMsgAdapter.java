/*
 * Builds ViewPager pages from WishMsgItem entries. Each page shows the entry's content as its main
 * text and, optionally, a caption from its text field. instantiateItem records the page's layout
 * and content text view in the activity's arrays at the page index. It then writes the image
 * view's drawing cache to a JPEG file and adds the page. destroyItem removes the same view that
 * isViewFromObject matched by equality.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishMsg_activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.WishMsgItem;

public class WishMsgAdapter extends PagerAdapter {

    public WishMsg_activity activity;
    public ArrayList<WishMsgItem> items;

    public WishMsgAdapter(WishMsg_activity activity2, ArrayList<WishMsgItem> arrayList) {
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
        View inflate = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.serchatadapter_msg, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        Glide.with(this.activity).load((Object) null).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        TextView textView = (TextView) inflate.findViewById(R.id.tv);
        textView.setText(this.items.get(i).content);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tvv);
        WishMsg_activity wishMsg_activity = this.activity;
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rlmesg);
        // The arrays need a length of at least getCount(), and recreating a position overwrites
        // its slot. The stored text view is the one showing content, not the caption.
        wishMsg_activity.pageLayouts[i] = relativeLayout;
        wishMsg_activity.textViews[i] = textView;
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll);
        // An empty text hides the caption row. A null text makes equals throw.
        if (this.items.get(i).text.equals("")) {
            linearLayout.setVisibility(View.GONE);
        } else {
            textView2.setText(this.items.get(i).text);
            linearLayout.setVisibility(View.VISIBLE);
        }
        // Saves iv's drawing cache as a quality-100 JPEG to the external storage path joined
        // directly with a fixed string, overwriting any earlier file there.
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
        // Inserted at index 0 and returned so isViewFromObject() can match the page by equality.
        viewGroup.addView(inflate, 0);
        return inflate;
    }
}

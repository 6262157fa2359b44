/*
 * Supplies list rows from a list of MainListItem entries, one row per entry. getView inflates a
 * fresh row, shows its progress bar and starts a Glide load of the entry's imageUrl into the row's
 * image view. The load's listener hides the bar once the image is ready.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvavo.mojjvideostatusapp.R;

import java.util.ArrayList;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import model.MainListItem;

public class MainListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so getCount reads the caller's list at its current size on
     * each call.
     */
    public ArrayList<MainListItem> items;

    public MainListAdapter(ArrayList<MainListItem> arrayList, Context context2) {
        this.items = arrayList;
        this.context = context2;
        this.inflater = (LayoutInflater) context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns the position boxed as an Integer, not the MainListItem, so callers that need the
     * entry must index items themselves.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * The recycled view argument is not used, so every call inflates a new row.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.serchatitem_main_list, viewGroup, false);
        final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        RequestBuilder request = Glide.with(this.context).load(this.items.get(i).imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Both callbacks return false, so Glide still sets the result or error drawable on the
        // target. Only onResourceReady hides the progress bar.
        request.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException error, Object obj, Target target, boolean first) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object obj, Target target, DataSource source, boolean first) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });
        request.into((ImageView) inflate.findViewById(R.id.iv));
        return inflate;
    }
}

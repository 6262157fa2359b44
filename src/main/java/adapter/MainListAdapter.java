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

import n3.h_2;

import q2.g_2;

import w2.k_2;
import w2.r_2;

import model.MainListItem;

/**
 * One image row per MainListItem, each with a spinner that is hidden when its image arrives.
 */
public class MainListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<MainListItem> items;

    public MainListAdapter(ArrayList<MainListItem> arrayList, Context context2) {
        this.items = arrayList;
        this.context = context2;
        this.inflater = (LayoutInflater) context2.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns the position, not the item, and the id equals the position, so callers must read
     * items themselves.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // The passed-in view is never used; every call inflates a new row.
        View inflate = this.inflater.inflate(R.layout.serchatitem_main_list, viewGroup, false);
        final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        // If the load fails, the error callback leaves the spinner visible.
        progressBar.setVisibility(0);
        g_2 request = (g_2) q2.b.e(this.context).j(this.items.get(i).image).d(k_2.a_4);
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
        request.w((ImageView) inflate.findViewById(R.id.iv));
        return inflate;
    }
}

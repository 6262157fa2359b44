/*
 * Adapts a list of Mesg_listitem entries to list rows: each row is a freshly inflated layout whose
 * text view shows the entry's message.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavo.mojjvideostatusapp.ModelItem.Mesg_listitem;
import com.welvavo.mojjvideostatusapp.R;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
    public ArrayList<Mesg_listitem> arrayList;
    public LayoutInflater inflater;

    public MessageListAdapter(ArrayList<Mesg_listitem> messageItemArrayList, Context context) {
        this.arrayList = messageItemArrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.arrayList.size();
    }

    /**
     * Returns the position boxed, not the Mesg_listitem at that position.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * The recycled view is ignored, so a new row is inflated on every call.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.serchatmsg_lititem, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.tv)).setText(this.arrayList.get(i).message);
        return inflate;
    }
}

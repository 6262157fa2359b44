/*
 * Builds its message list once, when BaseGuideActivity.onCreate calls initViews, by scanning
 * WishData.offlineItems, and hands that same list to MessageListAdapter so list positions index it
 * directly.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.ModelItem.Mesg_listitem;
import com.welvavo.mojjvideostatusapp.R;

import java.util.ArrayList;

import adapter.MessageListAdapter;
import data.WishData;
import model.WishItem;

/**
 * Lists the bundled text messages (typeId "2") of the category given as "id"; a tap returns the
 * text as "seltext".
 */
public class WishMsg_list_activity extends BaseGuideActivity {

    public ArrayList<Mesg_listitem> messages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.wishactivity_msg_list;
    }

    @Override
    public void initViews() {
        // A missing extra yields null; equals(null) is false, so no item matches and the list
        // stays empty.
        String id = getIntent().getStringExtra("id");
        for (WishItem item : WishData.offlineItems) {
            // Every offline item needs non-null categoryId and typeId, since equals is called on
            // them.
            if (item.categoryId.equals(id) && item.typeId.equals("2")) {
                Mesg_listitem message = new Mesg_listitem();
                message.message = item.text;
                messages.add(message);
            }
        }
        ListView listView = findViewById(R.id.lvmsg);
        listView.setAdapter(new MessageListAdapter(messages, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The caller receives the text only if it started this screen for a result.
                setResult(RESULT_OK, new Intent().putExtra("seltext", messages.get(position).message));
                finish();
            }
        });
    }
}

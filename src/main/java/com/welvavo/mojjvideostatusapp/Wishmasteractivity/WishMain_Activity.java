/*
 * Builds the wish-category screen. It shows banner and native ads, puts a fixed set of sixteen
 * bundled wishes into WishData.offlineItems, and asks for storage permission. When a network is up
 * it posts two Volley requests. The first fills the banner list shown in the ListView and then
 * sets the list, cancel and enter handlers. The second fills WishData.onlineImages for the message
 * screen. When offline, or when the first request fails, loadDefaultBanners shows two bundled
 * banners instead. Tapping a banner stores its id and opens a text dialog, and its enter button
 * passes that id and the typed text to the next screen.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.R;

import data.WishData;

import adapter.MainListAdapter;

import mainscreen.BannerClickListener;
import mainscreen.CancelClickListener;
import mainscreen.EnterClickListener;
import mainscreen.ShowListTask;

import ads.AdHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.StringRequest;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import model.CategoryItem;
import model.MainListItem;
import model.WishEntry;
import model.WishItem;

public class WishMain_Activity extends BaseGuideActivity {

    public ListView listView;
    public EditText editText;
    public Button enterButton;
    /**
     * Rows of the main list. The first server response replaces this list, loadDefaultBanners
     * appends to it, and taps index it by list position.
     */
    public ArrayList<MainListItem> banners = new ArrayList<>();
    /**
     * The bundled wishes; this same list object is published as WishData.offlineItems.
     */
    public ArrayList<WishItem> messages = new ArrayList<>();
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Grows with each parsed entry of the second request and is published as
     * WishData.onlineImages.
     */
    public ArrayList<WishEntry> images = new ArrayList<>();
    /**
     * One text-entry dialog, built in initViews and shown again on every banner tap.
     */
    public Dialog dialog;

    /**
     * selectedId is set by a banner tap and read by the enter button; enteredText is the trimmed
     * dialog input.
     */
    public String selectedId, enteredText;
    public Button cancelButton;

    public ProgressBar progressBar;


    /**
     * Order matters here: the dialog and its buttons are created before the network branch. The
     * offline path calls loadDefaultBanners synchronously, and that method sets listeners on
     * cancelButton and enterButton.
     */
    @Override
    public void initViews() {

        AdHelper.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.banner_container), AdHelper.googleBannerId, AdHelper.facebookBannerId);
        AdHelper.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdHelper.googleNativeId, AdHelper.facebookNativeId);

        findViewById(R.id.img_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

        listView = findViewById(R.id.lvlist);
        progressBar = findViewById(R.id.lvprogressbar);

        // Add data to the messages list

        WishItem message1 = new WishItem();
        // Each wish has a categoryId of "1" or "2" and a typeId from "1" to "4", with two entries
        // per pair. Types 1, 3 and 4 set an asset imagePath, while type 2 sets text instead.
        message1.categoryId = "1";
        message1.typeId = "1";
        message1.imagePath = "file:///android_asset/gmc1.jpg";
        messages.add(message1);

        WishItem message2 = new WishItem();
        message2.categoryId = "1";
        message2.typeId = "1";
        message2.imagePath = "file:///android_asset/gmc2.jpg";
        messages.add(message2);

        WishItem message3 = new WishItem();
        message3.categoryId = "1";
        message3.typeId = "2";
        message3.text = "\u0939\u0930 \u0928\u0908 \u0938\u0941\u092c\u0939 \u0915\u093e \u0928\u092f\u093e \u0928\u091c\u093c\u093e\u0930\u093e,\n" +
                "\u0920\u0902\u0921\u0940 \u0939\u0935\u093e \u0932\u0947\u0915\u0947 \u0906\u0908 \u092a\u0948\u0917\u093e\u092e \u0939\u092e\u093e\u0930\u093e,\n" +
                "\u091c\u093e\u0917\u094b, \u0909\u0920\u094b, \u0924\u0948\u092f\u093e\u0930 \u0939\u094b \u091c\u093e\u0913,\n" +
                "\u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0938\u0947 \u092d\u0930\u093e \u0930\u0939\u0947 \u0906\u091c \u0915\u093e \u0926\u093f\u0928 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u093e\u0964";
        messages.add(message3);

        WishItem message4 = new WishItem();
        message4.categoryId = "1";
        message4.typeId = "2";
        message4.text = "\u092c\u0940\u0924 \u0917\u0908 \u0924\u093e\u0930\u094b\u0902 \u0935\u093e\u0932\u0940 \u0938\u0941\u0928\u0939\u0930\u0940 \u0930\u093e\u0924\n" +
                "\u092f\u093e\u0926 \u0906\u0908 \u092b\u093f\u0930 \u0935\u0939\u0940 \u092a\u094d\u092f\u093e\u0930\u0940 \u0938\u0940 \u092c\u093e\u0924\n" +
                "\u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0938\u0947 \u0939\u0930 \u092a\u0932 \u0939\u094b \u0906\u092a\u0915\u0940 \u092e\u0941\u0932\u093e\u0915\u093e\u0924\n" +
                "\u0907\u0938\u0932\u093f\u090f \u092e\u0941\u0938\u094d\u0915\u0941\u0930\u093e \u0915\u0947 \u0915\u0930\u0928\u093e \u0926\u093f\u0928 \u0915\u0940 \u0936\u0941\u0930\u0941\u0906\u0924\n\n";
        messages.add(message4);

        WishItem message5 = new WishItem();
        message5.categoryId = "1";
        message5.typeId = "3";
        message5.imagePath = "file:///android_asset/gmfram.png";
        messages.add(message5);

        WishItem message6 = new WishItem();
        message6.categoryId = "1";
        message6.typeId = "3";
        message6.imagePath = "file:///android_asset/gmframe1.png";
        messages.add(message6);

        WishItem message7 = new WishItem();
        message7.categoryId = "1";
        message7.typeId = "4";
        message7.imagePath = "file:///android_asset/gmw1.jpg";
        messages.add(message7);

        WishItem message8 = new WishItem();
        message8.categoryId = "1";
        message8.typeId = "4";
        message8.imagePath = "file:///android_asset/gmw2.jpg";
        messages.add(message8);

        WishItem message9 = new WishItem();
        message9.categoryId = "2";
        message9.typeId = "1";
        message9.imagePath = "file:///android_asset/gnc2.jpg";
        messages.add(message9);

        WishItem message10 = new WishItem();
        message10.categoryId = "2";
        message10.typeId = "1";
        message10.imagePath = "file:///android_asset/gnc1.jpg";
        messages.add(message10);

        WishItem message11 = new WishItem();
        message11.categoryId = "2";
        message11.typeId = "2";
        message11.text = "\u0924\u0947\u0930\u0947 \u092c\u093f\u0928\u093e \u0915\u0948\u0938\u0947 \u0917\u0941\u095b\u0930\u0947\u0902\u0917\u0940 \u092f\u0947 \u0930\u093e\u0924\u0947\u0902\n" +
                "\u0924\u0928\u094d\u0939\u093e\u0908 \u0915\u093e \u095a\u092e \u0915\u0948\u0938\u0947 \u0938\u0939\u0947\u0902\u0917\u0940 \u092f\u0947 \u0930\u093e\u0924\u0947\u0902\n" +
                "\u092c\u0939\u0941\u0924 \u0932\u092e\u094d\u092c\u0940 \u0939\u0948 \u0918\u095c\u093f\u092f\u093e\u0902 \u0907\u0902\u0924\u095b\u093e\u0930 \u0915\u0940\n" +
                "\u0915\u0930\u0935\u091f \u092c\u0926\u0932 \u092c\u0926\u0932 \u0915\u0930 \u0915\u091f\u0947\u0902\u0917\u0940 \u092f\u0947 \u0930\u093e\u0924\u0947\u0902\n" +
                "\u0936\u0941\u092d \u0930\u093e\u0924\u094d\u0930\u093f";
        messages.add(message11);

        WishItem message12 = new WishItem();
        message12.categoryId = "2";
        message12.typeId = "2";
        message12.text = "\u091c\u093e\u0928\u0947 \u0909\u0938 \u0936\u0916\u094d\u0938 \u0915\u094b \u0915\u0948\u0938\u0947 \u092f\u0947 \u0939\u0941\u0928\u0930 \u0906\u0924\u093e \u0939\u0948\n" +
                "\u0930\u093e\u0924 \u0939\u094b\u0924\u0940 \u0939\u0948 \u0924\u094b \u0906\u0901\u0916\u094b\u0902 \u092e\u0947\u0902 \u0909\u0924\u0930 \u0906\u0924\u093e \u0939\u0948\n" +
                "\u092e\u0948\u0902 \u0909\u0938 \u0915\u0947 \u0916\u092f\u093e\u0932\u094b \u0938\u0947 \u092c\u091a \u0915\u0947 \u0915\u0939\u093e\u0901 \u091c\u093e\u090a\u0902\n" +
                "\u0935\u094b \u092e\u0947\u0930\u0940 \u0938\u094b\u091a \u0915\u0947 \u0939\u0930 \u0930\u0938\u094d\u0924\u0947 \u092a\u0947 \u0928\u091c\u0930 \u0906\u0924\u093e \u0939\u0948\n" +
                "\u0917\u0941\u0921 \u0928\u093e\u0908\u091f";
        messages.add(message12);

        WishItem message13 = new WishItem();
        message13.categoryId = "2";
        message13.typeId = "3";
        message13.imagePath = "file:///android_asset/gnframe.png";
        messages.add(message13);

        WishItem message14 = new WishItem();
        message14.categoryId = "2";
        message14.typeId = "3";
        message14.imagePath = "file:///android_asset/gnframe1.png";
        messages.add(message14);

        WishItem message15 = new WishItem();
        message15.categoryId = "2";
        message15.typeId = "4";
        message15.imagePath = "file:///android_asset/gnwall1.jpg";
        messages.add(message15);

        WishItem message16 = new WishItem();
        message16.categoryId = "2";
        message16.typeId = "4";
        message16.imagePath = "file:///android_asset/gnwall2.jpg";
        messages.add(message16);

        // Published before any request, so the message screen has the bundled set even without a
        // network. Only the reference is assigned, so both names point at one list.
        WishData.offlineItems = messages;

        dialog = new Dialog(this);
        // A transparent window background means only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View dialogView = getLayoutInflater().inflate(R.layout.serchatdialog_text, null);
        dialog.setContentView(dialogView);
        editText = dialogView.findViewById(R.id.edittext);
        enterButton = dialogView.findViewById(R.id.enter);
        cancelButton = dialogView.findViewById(R.id.cancel);
        // Storage permissions are requested at run time from API 23 onward. The request is made
        // when either permission is missing, with request code 0, and loading goes on without
        // waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(WishMain_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(WishMain_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(WishMain_Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        }


        // The first request fills the banners; it only runs when isNetworkAvailable reports a
        // connected network.
        if (isNetworkAvailable(this)) {

            Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST,
                    "http://content.example/api/cat.php", new Response.Listener() {
                @Override
                public void onResponse(Object result) {
                    // The raw Listener hands over an Object; for a StringRequest it is the
                    // response body as a String.
                    String response = (String) result;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonarray = jsonObject.getJSONArray("message");

                        // A fresh list replaces the old one, so on success the rows come only from
                        // this response.
                        banners = new ArrayList<>();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonObject1 = jsonarray.getJSONObject(i);

                            // getString throws JSONException when a key is missing. That ends the
                            // whole loop, leaving banners with the entries parsed before it.
                            String cid = jsonObject1.getString("cid");
                            String main_img = jsonObject1.getString("main_img");
                            // back_img is required in each entry but not used
                            jsonObject1.getString("back_img");

                            MainListItem banner = new MainListItem();
                            banner.id = cid;
                            banner.imageUrl = main_img;
                            banners.add(banner);

                            CategoryItem category = new CategoryItem();

                            categories.add(category);
                        }
                        // WishData.dataLoaded is also written by the second request, so its final
                        // value comes from whichever response arrives last.
                        WishData.dataLoaded = true;
                    } catch (JSONException e) {
                        WishData.dataLoaded = false;
                        e.printStackTrace();
                    }
                    // The list is still shown after 500 ms when parsing failed, with whatever
                    // banners holds at that point.
                    new Handler().postDelayed(new ShowListTask(WishMain_Activity.this), 500);

                    // The row, cancel and enter handlers are only set once this response arrives;
                    // before that, taps on them do nothing here.
                    listView.setOnItemClickListener(new BannerClickListener(WishMain_Activity.this));

                    cancelButton.setOnClickListener(new CancelClickListener(WishMain_Activity.this));

                    enterButton.setOnClickListener(new EnterClickListener(WishMain_Activity.this));

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error, two bundled banners are appended and the list
                    // is shown from them.
                    WishData.dataLoaded = false;
                    loadDefaultBanners();

                }
            }) {
                // Both requests supply the same single "pkg" entry through getParams().
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("pkg", "com.example.greetings");
                    return params;
                }
            });

        } else {
            // With no network, both requests are skipped, because the second request checks
            // connectivity again on its own.
            loadDefaultBanners();
            Toast.makeText(this, "NO INTERNET", Toast.LENGTH_SHORT).show();
        }

        // Connectivity is checked again here, so this request can be skipped even when the first
        // one was sent.
        if (isNetworkAvailable(this)) {

            Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST,
                    "http://content.example/api/imgs.php", new Response.Listener() {
                @Override
                public void onResponse(Object result) {
                    String response = (String) result;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonarray = jsonObject.getJSONArray("message");

                        // An empty "message" array adds nothing and leaves WishData.onlineImages
                        // as it was. Even so, dataLoaded is set to true.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonObject1 = jsonarray.getJSONObject(i);

                            String cid = jsonObject1.getString("cid");
                            String sid = jsonObject1.getString("sid");
                            // id is required in each entry but not used
                            jsonObject1.getString("id");
                            String img = jsonObject1.getString("img");

                            WishEntry image = new WishEntry();
                            image.categoryId = cid;
                            image.subId = sid;
                            image.imageUrl = img;
                            images.add(image);
                            // Reassigned on each pass to the same list object, so after the loop
                            // it holds every parsed entry. After a parse error it holds the
                            // entries read before that error.
                            WishData.onlineImages = images;
                        }
                        WishData.dataLoaded = true;
                    } catch (JSONException e) {
                        WishData.dataLoaded = false;
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failure marks the data as not loaded, which sends the message screen to
                    // the bundled offline items.
                    WishData.dataLoaded = false;
                }
            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("pkg", "com.example.greetings");
                    return params;
                }
            });

        }

    }

    /**
     * Returns false when there is no active network or when it is not connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // Shows the bundled banners when the server list is not available
    public void loadDefaultBanners() {
        // Initialize banner1
        MainListItem banner1 = new MainListItem();
        // Entries are appended rather than replacing the list. Their ids "1" and "2" match the
        // categoryId values used in the bundled wishes.
        banner1.imageUrl = "file:///android_asset/bannergm.jpg";
        banner1.id = "1";
        banners.add(banner1);

        // Initialize banner2
        MainListItem banner2 = new MainListItem();
        banner2.imageUrl = "file:///android_asset/bannergn.jpg";
        banner2.id = "2";
        banners.add(banner2);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes banners directly, so the adapter rows must keep the
                // same order as banners.
                selectedId = banners.get(position).id;
                dialog.show();
            }
        });


        // The adapter is set after the same 500 ms delay as on the online path, and the progress
        // bar is hidden at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                listView.setAdapter(new MainListAdapter(banners, WishMain_Activity.this));
            }
        }, 500);

        Toast.makeText(this, "JJJJ" + banners.size(), Toast.LENGTH_SHORT).show();


        Log.e("TAG", "dataloadmain: " + banners.size());

        // Cancel uses the same listener class as the online path; the enter behaviour is defined
        // inline below.
        cancelButton.setOnClickListener(new CancelClickListener(this));

        enterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Input is trimmed, so blank input is passed on as an empty string.
                enteredText = editText.getText().toString().trim();

                Intent intent2 = new Intent(WishMain_Activity.this, WishChoose_activity.class);
                intent2.putExtra("id", selectedId);
                intent2.putExtra("text1", enteredText);
                // The "name" extra is always sent, as null, on this path.
                intent2.putExtra("name", (String) null);
                startActivity(intent2);
                // The dialog is closed after the next activity is started, so it does not stay
                // open on return.
                dialog.dismiss();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.serchatactivity_main;
    }
}

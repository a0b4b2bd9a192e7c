/*
 * Shows one row per entry of the given list with that entry's title and text, and wires four icon
 * buttons on each row that act on the text shown. Three buttons copy the text to the clipboard and
 * then start an installed app found by package name; when that app has no launch intent, they open
 * its store page instead. The fourth button only copies. Every button first compares the row's
 * text with defulattag and stops with a toast on a match. The SQLitehalper and its readable
 * database are created once, on the first getView call, and kept in fields.
 */
package com.pelvatec.giftcards.festival.hashtag.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.pelvatec.giftcards.R;

import java.util.ArrayList;

public class PopUpListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Text that blocks all four buttons when a row shows exactly this value; it is also used as
     * the label of every clip written to the clipboard.
     */
    private String defulattag = "#HashTag";

    /**
     * Views of a single row; getView makes a new one per call and that row's listeners capture it,
     * so each listener reads its own row's text.
     */
    public class Holder {
        public TextView tvtitle, tvtext;
        public ImageView options_insta, options_wp, options_fb, options_copy;
    }

    private ArrayList<Help> data;
    /**
     * Static, so it is shared by every instance; each constructor call overwrites it with the
     * inflater of its own context.
     */
    private static LayoutInflater inflater = null;
    private SQLitehalper sqlitehelper;
    private SQLiteDatabase db;

    /**
     * The context is used later for toasts, the clipboard, the package manager and startActivity;
     * data is kept by reference, so getCount and getView read the caller's list as it stands at
     * each call.
     */
    public PopUpListViewAdapter(FragmentActivity mainActivity, ArrayList<Help> data) {
        context = mainActivity;
        this.data = data;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the entry; callers that need the entry must index data
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a fresh row and builds a fresh Holder, and
        // no state from an earlier row carries over.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.popuplist, null);
        // Runs only on the first getView call for this adapter; later calls reuse the same helper
        // and database handle.
        if (sqlitehelper == null) {
            sqlitehelper = new SQLitehalper(context);
            db = sqlitehelper.getReadableDatabase();
        }
        holder.tvtitle = (TextView) rowView.findViewById(R.id.tvtitle);
        holder.tvtext = (TextView) rowView.findViewById(R.id.tvtext);
        holder.options_insta = (ImageView) rowView.findViewById(R.id.options_insta);
        holder.options_wp = (ImageView) rowView.findViewById(R.id.options_wp);
        holder.options_fb = (ImageView) rowView.findViewById(R.id.options_fb);
        holder.options_copy = (ImageView) rowView.findViewById(R.id.options_copy);
        // position must lie in 0..getCount()-1 of the current list, or get throws
        // IndexOutOfBoundsException.
        holder.tvtitle.setText(data.get((int) (position)).getTitle());
        holder.tvtext.setText(data.get((int) (position)).getText());
        holder.options_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Compares characters with the text currently shown: a row showing "#HashTag" only
                // gets the toast, while a row showing "#love #fun" continues to the launch.
                if (defulattag.contentEquals(holder.tvtext.getText())) {
                    Toast.makeText(context, "First select some Tags", Toast.LENGTH_SHORT).show();
                } else {
                    String instapackage = "com.instagram.android";
                    // Returns null when the package is not installed or has no launcher activity;
                    // null takes the else branch to the store page.
                    Intent instaIntent = context.getPackageManager().getLaunchIntentForPackage(instapackage);
                    if (instaIntent != null) {
                        try {
                            // The clipboard is written before the app starts, so the text is ready
                            // to paste there; the toast is shown before the launch.
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(defulattag, holder.tvtext.getText().toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Tags Copied to Clipboard", Toast.LENGTH_SHORT).show();
                            context.startActivity(instaIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "Download the Instagram First!", Toast.LENGTH_SHORT).show();
                        // This store-page start sits outside any try, so if no activity can handle
                        // the URL, the exception is not caught in this method.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                    }
                }

            }
        });
        // Follows the same steps as the first button but with a different package and store URL.
        holder.options_wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (defulattag.contentEquals(holder.tvtext.getText())) {
                    Toast.makeText(context, "First select some Tags", Toast.LENGTH_SHORT).show();
                } else {
                    String twisPackage = "com.whatsapp";
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(twisPackage);
                    if (intent != null) {
                        try {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(defulattag, holder.tvtext.getText().toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Tags Copied to Clipboard", Toast.LENGTH_SHORT).show();
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "Download the WhatsApp First!", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                    }
                }
            }
        });
        // Same steps again, but this catch takes any Exception thrown while copying or launching,
        // not only a missing activity.
        holder.options_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (defulattag.contentEquals(holder.tvtext.getText())) {
                    Toast.makeText(context, "First select some Tags", Toast.LENGTH_SHORT).show();
                } else {
                    String redditPackage = "com.facebook.katana";
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(redditPackage);
                    if (intent != null) {
                        try {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(defulattag, holder.tvtext.getText().toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Tags Copied to Clipboard", Toast.LENGTH_SHORT).show();
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "Download the Facebook First!", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")));
                    }
                }
            }
        });
        // Copies without launching anything and shows a differently worded toast.
        holder.options_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (defulattag.contentEquals(holder.tvtext.getText())) {
                    Toast.makeText(context, "First select some Tags", Toast.LENGTH_SHORT).show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(defulattag, holder.tvtext.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Tags has been Copied to Clipboard", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A newly inflated row is returned on every call.
        return rowView;
    }
}

/*
 * Feeds a list of Help items into rows that show a title and text, each row with four buttons that
 * act on its text. Three buttons copy the text to the clipboard and then open another installed
 * app by package name. When that app has no launch intent, they open a store page through
 * ACTION_VIEW instead. The fourth button only copies. Every button first checks the text against
 * the placeholder tag and shows a toast when they match.
 */
package com.pelvatec.giftcards.festival.hashtag.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

public class ListViewAdapter extends BaseAdapter {
	Context context;
	ArrayList<Help> data;
	/**
	 * Static, so each new adapter replaces the inflater that all instances share.
	 */
	private static LayoutInflater inflater = null;
	SQLitehalper sqlitehelper;
	SQLiteDatabase db;
	String defulattag = "#HashTag";
	

	public ListViewAdapter(FragmentActivity context,
						   ArrayList<Help> data) {
		super();


		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Help object; code that needs the data must index
		// data directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class Holder {
		public TextView tvtitle;

		public TextView tvtext;
		public ImageView options_insta;
		public ImageView options_wp;
		public ImageView options_fb;
		public ImageView options_copy;
	}

	/**
	 * Every call inflates a fresh row and ignores convertView, and the first call also creates a helper
	 * and opens a readable database.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the four click listeners can capture it and read this row's text at click time.
		final Holder holder = new Holder();
		View rowView;

		rowView = inflater.inflate(R.layout.customtaglist, null);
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

		holder.tvtitle.setText(data.get(position).getTitle());
		holder.tvtext.setText(data.get(position).getText());

		// Copies before launching so the text is already on the clipboard when the other app
		// opens. A null launch intent means the package is not installed or has no launcher entry,
		// so the store page opens instead.
		holder.options_insta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.tvtext.getText() == defulattag) {
					Toast.makeText(context, "First select some Tags", Toast.LENGTH_SHORT).show();
				}
				else{
					PackageManager packMan = context.getPackageManager();
					Intent instaintent = packMan.getLaunchIntentForPackage("com.instagram.android");
					if (instaintent != null) {
						try {
							ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
							// The placeholder string serves only as the clip's label; the clip
							// content is the row's text.
							ClipData clip = ClipData.newPlainText(defulattag, holder.tvtext.getText().toString());
							clipboard.setPrimaryClip(clip);
							Toast.makeText(context, "Tags Copied to Clipboard", Toast.LENGTH_SHORT).show();
							context.startActivity(instaintent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
					else {
						Toast.makeText(context, "Download the Instagram First!", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
						context.startActivity(intent);
					}
				}
			}
		});

		// Same flow as the first button, with a different package name.
		holder.options_wp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.tvtext.getText() == defulattag) {
					Toast.makeText(context, "First select some Tags", Toast.LENGTH_SHORT).show();
				}
				else{
					PackageManager packMan = context.getPackageManager();
					Intent wpintent = packMan.getLaunchIntentForPackage("com.whatsapp");
					if (wpintent != null) {
						try {
							ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
							ClipData clip = ClipData.newPlainText(defulattag, holder.tvtext.getText().toString());
							clipboard.setPrimaryClip(clip);
							Toast.makeText(context, "Tags Copied to Clipboard", Toast.LENGTH_SHORT).show();
							context.startActivity(wpintent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
					else {
						Toast.makeText(context, "Download the Twitter First!", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
						context.startActivity(intent);
					}
				}
			}
		});

		holder.options_fb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.tvtext.getText() == defulattag) {
					Toast.makeText(context, "First select some Tags", Toast.LENGTH_SHORT).show();
				}
				else{
					PackageManager packMan = context.getPackageManager();
					Intent fbintent = packMan.getLaunchIntentForPackage("com.facebook.katana");
					if (fbintent != null) {
						try {
							ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
							ClipData clip = ClipData.newPlainText(defulattag, holder.tvtext.getText().toString());
							clipboard.setPrimaryClip(clip);
							Toast.makeText(context, "Tags Copied to Clipboard", Toast.LENGTH_SHORT).show();
							context.startActivity(fbintent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else {
						Toast.makeText(context, "Download the Facebook First!", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
						context.startActivity(intent);
					}
				}
			}
		});

		// Copies the row text without launching anything.
		holder.options_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.tvtext.getText() == defulattag) {
					Toast.makeText(context, "First select some Tags", Toast.LENGTH_SHORT).show();
				} else{
					ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(defulattag, holder.tvtext.getText().toString());
					clipboard.setPrimaryClip(clip);
					Toast.makeText(context, "Tags has been Copied to Clipboard", Toast.LENGTH_SHORT).show();
				}
			}
		});




		return rowView;
	}

	}

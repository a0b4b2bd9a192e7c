/*
 * Builds a greeting image from a background bitmap in gpuImageView plus text overlays
 * (AutofitTextRel) and image stickers (ResizableStickerView), which are stacked as children of
 * txt_stkr_rel. It renders frame_savelay to a PNG on external storage and then moves to the share
 * screen. onCreate wires the bottom buttons, and each button toggles one of three panels
 * (background list, sticker list, text-edit panel) and swaps the button icons. Selection lives in
 * each child's border visibility: color, font and alpha changes apply only to children whose
 * border is shown. Text comes from WishListActivity and gallery images from the system picker,
 * both through onActivityResult. Banner and interstitial ads are throttled by click times kept in
 * SharedPreferences.
 */
package com.pelvatec.giftcards.festival.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.adapter.BackgroundAdapter;
import com.pelvatec.giftcards.festival.adapter.StickerAdapter;
import com.pelvatec.giftcards.festival.help.RecyclerItemClickListener;
import com.pelvatec.giftcards.festival.model.Frame;
import com.pelvatec.giftcards.festival.model.FrameData;
import com.pelvatec.giftcards.festival.model.Sticker;
import com.pelvatec.giftcards.festival.stickers.ResizableStickerView;
import com.pelvatec.giftcards.festival.text.AutofitTextRel;
import com.pelvatec.giftcards.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class CustomGreetingActivity extends AppCompatActivity implements ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener
{
    /**
     * Most recent text overlay created in onActivityResult for request 100. btn_text uses its
     * nullness to decide whether any text has been added yet.
     */
    AutofitTextRel autofitTextRel;
    BackgroundAdapter backgroundAdapter;
    ImageView btn_album;
    ImageView btn_background;
    ImageView btn_addshayari;
    ImageView btn_sticker;
    ImageView btn_text;
    ImageView btn_save;
    /**
     * Target file for a copied gallery image. file_environment sets it before the picker is
     * launched, and onActivityResult writes the picked image into it.
     */
    private File con_file;
    /**
     * Full path of the last PNG written by the save task, for example <external root>/Make
     * Money/iDiwaliCard_<millis>.png.
     */
    String filename;
    RelativeLayout finalsave_layout;
    /**
     * Last overlay child that reported a touch down or an edit. visibleIs checks its type to
     * decide whether the text panel should be shown.
     */
    private View focusedView;

    ImageView gpuImageView;
    /**
     * Bitmap currently shown as the background. It is replaced whenever a background item is
     * picked.
     */
    Bitmap imgbm;
    private Intent intent;
    private InterstitialAd interstitial;
    private LineColorPicker horizontalPicker;
    LinearLayout lay_textEdit;

    /**
     * Stays 0 until a save succeeds, and only then is set to 1. replaceScreen acts only on 1, so
     * closing an interstitial before any save leaves the editor open.
     */
    int whichActivitytoStart = 0;
    RelativeLayout frame_savelay;
    RecyclerView greeting_bgview;

    RecyclerView greeting_stickerview;
    StickerAdapter stickerAdapter;
    RelativeLayout txt_stkr_rel;
    /**
     * Static, so the last rendered composition can be reached without this instance. The save task
     * assigns it on its background thread.
     */
    public static Bitmap savebitmap;
    /**
     * Background frames from FrameData. Adapter positions index straight into this list.
     */
    ArrayList<Frame> bglist = new ArrayList();
    /**
     * Sticker entries from FrameData. A click at position p adds stickerlist.get(p) as a new
     * overlay.
     */
    ArrayList<Sticker> stickerlist = new ArrayList();

    /**
     * Walks every overlay child and recolors only the selected ones (border visible). Text
     * overlays get a text color and stickers get setColor, so one picker drives both kinds.
     */
    private void updateColor(int color) {
        int childCount = this.txt_stkr_rel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.txt_stkr_rel.getChildAt(i);
            if (childAt instanceof AutofitTextRel) {
                AutofitTextRel numberPickerButton = (AutofitTextRel) childAt;
                if (numberPickerButton.getBorderVisibility()) {
                    numberPickerButton.setTextColor(color);
                }
            }
            if (childAt instanceof ResizableStickerView) {
                ResizableStickerView resizableStickerView = (ResizableStickerView) childAt;
                if (resizableStickerView.getBorderVisbilty()) {
                    resizableStickerView.setColor(color);
                }
            }
        }
    }

    /**
     * Alpha slider for text overlays. onCreate registers this activity as its listener, and
     * onProgressChanged matches it by id.
     */
    private SeekBar verticalSeekBar = null;


    /**
     * Thirty hex colors that onCreate parses with Color.parseColor into the picker's palette.
     * Index 0, white, becomes the initial selection. An entry that does not parse would throw
     * during onCreate.
     */
    private String[] pallete = new String[]{"#ffffff","#cccccc","#999999","#666666","#333333","#000000","#37474F","#4E342E","#EF6C00","#F9A825",
            "#558B2F","#00695C","#0277BD","#283593","#6A1B9A","#c62828","#78909C","#8D6E63","#FFA726","#FFEE58","#9CCC65","#26A69A","#29B6F6",
            "#5C6BC0","#AB47BC","#96259e","#25819e","#ed89b4","#ea9815","#151cef"};
    /**
     * Holds the 51 font labels txt1 to txt52; there is no txt19. init_ fills every slot, and
     * setSelected reads every slot, so init_ must run before any font click.
     */
    private TextView[] layArr = new TextView[51];

    /**
     * Name of the preferences file that stores the last banner and interstitial click times used
     * for throttling.
     */
    public static final String mypreference = "myprefadmob";
    /**
     * Static path of the most recent save target. It is assigned before the file is written.
     */
    public static String urlForShareImage;
    SharedPreferences sharedpreferences;

    AdView mAdView;
    /**
     * Set to true in onPause, onStop and onDestroy, and back to false in onResume. The post-save
     * handler reads it so the interstitial is shown only while this screen is in the foreground.
     */
    boolean isActivityLeft;

    /**
     * Appended to the external storage root. The leading slash is needed because the root's string
     * form has no trailing separator.
     */
    String NameOfFolder = "/Make Money";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView must come before every findViewById below, including those inside init_.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customgreeting);
        // 1 is the platform's portrait orientation constant, so the editor stays portrait and
        // keeps its overlay layout.
        setRequestedOrientation(1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Routes the toolbar's up arrow to onBackPressed, so it behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must be read before the ad loaders below, because both of them look up their last-click
        // timestamps here.
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;


        // Utils provides the ad unit ids, bId for the banner here and fId for the interstitial
        // later.
        Utils util = new Utils(this);

        String banner_ad_id = util.bId();
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        // The AdView is added to its container even when there is no id. With an empty id the
        // container is hidden and no banner request is made.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_ad_id);
        adContainer.addView(mAdView);
        if(TextUtils.isEmpty(banner_ad_id)){
            adContainer.setVisibility(LinearLayout.GONE);
        }else{
            adContainer.setVisibility(LinearLayout.VISIBLE);
            loadAndDisplayBanner();
        }

        // The interstitial load is tried whether or not a banner id exists; its own time check
        // decides whether a request goes out.
        loadAndDisplayInterstial();


        gpuImageView = (ImageView) findViewById(R.id.gpuImageView);
        greeting_bgview = (RecyclerView) findViewById(R.id.greeting_bgview);

        btn_background = (ImageView) findViewById(R.id.btn_background);
        txt_stkr_rel = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        btn_album = (ImageView) findViewById(R.id.btn_album);
        btn_text = (ImageView) findViewById(R.id.btn_text);
        btn_sticker = (ImageView) findViewById(R.id.btn_sticker);
        greeting_stickerview = (RecyclerView) findViewById(R.id.greeting_stickerview);
        btn_addshayari = (ImageView) findViewById(R.id.btn_addshayari);
        btn_save = (ImageView) findViewById(R.id.btn_save);

        finalsave_layout = (RelativeLayout) findViewById(R.id.finalsave_layout);
        frame_savelay = (RelativeLayout) findViewById(R.id.frame_savelay);


        // Initial icons mark the background button as the active tool.
        btn_background.setImageResource(R.drawable.icon_background_select);
        btn_album.setImageResource(R.drawable.icon_album);
        btn_text.setImageResource(R.drawable.icon_text);
        btn_sticker.setImageResource(R.drawable.icon_sticker);
        btn_addshayari.setImageResource(R.drawable.icon_wish);
        lay_textEdit = (LinearLayout) findViewById(R.id.lay_textEdit);
        this.horizontalPicker = (LineColorPicker) findViewById(R.id.picker);
        // Caches the font labels and previews each label in its own font. It has to run before the
        // font panel can be clicked.
        init_();
        // Tapping the canvas outside any overlay deselects everything, collapses all three panels
        // and resets every icon to its unselected form.
        finalsave_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                removeImageViewControll();
                greeting_bgview.setVisibility(View.GONE);
                greeting_stickerview.setVisibility(View.GONE);
                lay_textEdit.setVisibility(View.GONE);
                btn_background.setImageResource(R.drawable.icon_background);
                btn_album.setImageResource(R.drawable.icon_album);
                btn_text.setImageResource(R.drawable.icon_text);
                btn_sticker.setImageResource(R.drawable.icon_sticker);
                btn_addshayari.setImageResource(R.drawable.icon_wish);
            }
        });

        //set click listener for selecting background frame
        btn_background.setOnClickListener(new View.OnClickListener()
        {
            // Toggles the background list. Opening it hides the other panels and marks only the
            // background icon as selected; closing it resets all icons.
            public void onClick(View view)
            {
                // Clears overlay selection first, so later color or font changes don't hit a stale
                // overlay.
                removeImageViewControll();
                if (greeting_bgview.getVisibility() == View.GONE)
                {
                    greeting_bgview.setVisibility(View.VISIBLE);
                    greeting_stickerview.setVisibility(View.GONE);
                    lay_textEdit.setVisibility(View.GONE);
                    btn_background.setImageResource(R.drawable.icon_background_select);
                    btn_album.setImageResource(R.drawable.icon_album);
                    btn_text.setImageResource(R.drawable.icon_text);
                    btn_sticker.setImageResource(R.drawable.icon_sticker);
                    btn_addshayari.setImageResource(R.drawable.icon_wish);
                }
                else
                {
                    greeting_bgview.setVisibility(View.GONE);
                    greeting_stickerview.setVisibility(View.GONE);
                    lay_textEdit.setVisibility(View.GONE);
                    btn_background.setImageResource(R.drawable.icon_background);
                    btn_album.setImageResource(R.drawable.icon_album);
                    btn_text.setImageResource(R.drawable.icon_text);
                    btn_sticker.setImageResource(R.drawable.icon_sticker);
                    btn_addshayari.setImageResource(R.drawable.icon_wish);
                }
            }
        });

        //set click listener for seleting image from album
        btn_album.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Collapses all panels and marks the album icon. file_environment must run before
                // the picker starts, because onActivityResult writes into con_file.
                greeting_bgview.setVisibility(View.GONE);
                greeting_stickerview.setVisibility(View.GONE);
                lay_textEdit.setVisibility(View.GONE);
                btn_background.setImageResource(R.drawable.icon_background);
                btn_album.setImageResource(R.drawable.icon_album_select);
                btn_text.setImageResource(R.drawable.icon_text);
                btn_sticker.setImageResource(R.drawable.icon_sticker);
                btn_addshayari.setImageResource(R.drawable.icon_wish);
                removeImageViewControll();
                file_environment();
                intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });

        //set click listener for text edit
        btn_text.setOnClickListener(new View.OnClickListener()
        {


            @Override
            public void onClick(View v)
            {
                removeImageViewControll();
                // The text panel needs at least one text overlay, and those are only created from
                // the wish list result.
                if (autofitTextRel == null)
                {
                    Toast.makeText(CustomGreetingActivity.this, "Please Add Some Text", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Inside this else autofitTextRel is non-null, so only the panel's visibility
                    // matters. The branch acts as a toggle: an open panel closes, a closed one
                    // opens.
                    if (autofitTextRel == null || lay_textEdit.getVisibility() != View.GONE)
                    {
                        greeting_bgview.setVisibility(View.GONE);
                        greeting_stickerview.setVisibility(View.GONE);
                        lay_textEdit.setVisibility(View.GONE);
                        btn_background.setImageResource(R.drawable.icon_background);
                        btn_album.setImageResource(R.drawable.icon_album);
                        btn_text.setImageResource(R.drawable.icon_text);
                        btn_sticker.setImageResource(R.drawable.icon_sticker);
                        btn_addshayari.setImageResource(R.drawable.icon_wish);
                    }
                    else if (autofitTextRel != null)
                    {
                        lay_textEdit.setVisibility(View.VISIBLE);
                        greeting_bgview.setVisibility(View.GONE);
                        greeting_stickerview.setVisibility(View.GONE);
                        btn_background.setImageResource(R.drawable.icon_background);
                        btn_album.setImageResource(R.drawable.icon_album);
                        btn_text.setImageResource(R.drawable.icon_text_select);
                        btn_sticker.setImageResource(R.drawable.icon_sticker);
                        btn_addshayari.setImageResource(R.drawable.icon_wish);
                        // On opening, only the child at index 0 is selected, and only if it is a
                        // text overlay. That child is the earliest added one, not necessarily
                        // autofitTextRel.
                        View childAt = txt_stkr_rel.getChildAt(0);
                        if (childAt instanceof AutofitTextRel)
                        {
                            AutofitTextRel textRel = (AutofitTextRel) childAt;
                            textRel.setBorderVisibility(true);
                        }
                    }
                }
            }
        });

        // Converts the hex palette into color ints once. The selected color is pushed through
        // updateColor right away, and again on every picker change.
        int[] colors = new int[pallete.length];

        for(int i=0; i<colors.length; i++){
            colors[i] = Color.parseColor(pallete[i]);
        }

        horizontalPicker.setColors(colors);
        horizontalPicker.setSelectedColor(colors[0]);
        updateColor(horizontalPicker.getColor());
        horizontalPicker.setOnColorChangedListener(new OnColorChangedListener()
        {
            @Override
            public void onColorChanged(int c)
            {
                updateColor(c);
            }
        });

        // seekBar2 is the id that onProgressChanged switches on; other SeekBars fall through its
        // switch unchanged.
        verticalSeekBar = (SeekBar)findViewById(R.id.seekBar2);
        verticalSeekBar.setOnSeekBarChangeListener(this);

        btn_sticker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same toggle pattern as the background button, applied to the sticker list.
                removeImageViewControll();
                if (greeting_stickerview.getVisibility() == View.GONE)
                {
                    greeting_bgview.setVisibility(View.GONE);
                    greeting_stickerview.setVisibility(View.VISIBLE);
                    lay_textEdit.setVisibility(View.GONE);
                    btn_background.setImageResource(R.drawable.icon_background);
                    btn_album.setImageResource(R.drawable.icon_album);
                    btn_text.setImageResource(R.drawable.icon_text);
                    btn_sticker.setImageResource(R.drawable.icon_sticker_select);
                    btn_addshayari.setImageResource(R.drawable.icon_wish);
                }
                else
                {
                    greeting_bgview.setVisibility(View.GONE);
                    greeting_stickerview.setVisibility(View.GONE);
                    lay_textEdit.setVisibility(View.GONE);
                    btn_background.setImageResource(R.drawable.icon_background);
                    btn_album.setImageResource(R.drawable.icon_album);
                    btn_text.setImageResource(R.drawable.icon_text);
                    btn_sticker.setImageResource(R.drawable.icon_sticker);
                    btn_addshayari.setImageResource(R.drawable.icon_wish);
                }
            }
        });

        btn_addshayari.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unlike the other buttons, this one leaves the panels as they are. It only swaps
                // icons and opens the wish list with request code 100.
                removeImageViewControll();
                btn_background.setImageResource(R.drawable.icon_background);
                btn_album.setImageResource(R.drawable.icon_album);
                btn_text.setImageResource(R.drawable.icon_text);
                btn_sticker.setImageResource(R.drawable.icon_sticker);
                btn_addshayari.setImageResource(R.drawable.icon_wish_select);
                startActivityForResult(new Intent(CustomGreetingActivity.this, WishListActivity.class), 100);
            }
        });

        // Both lists must be filled before the adapters are built, since the adapters are
        // constructed from them.
        stickerlist = FrameData.fetchgreetingsticker();
        bglist = FrameData.fetchgreetingbg();

        // bg3 is the default background until a list item is chosen.
        imgbm = BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
        gpuImageView.setImageBitmap(imgbm);

        greeting_bgview.setLayoutManager(new LinearLayoutManager(CustomGreetingActivity.this, LinearLayoutManager.HORIZONTAL, false));
        backgroundAdapter = new BackgroundAdapter(CustomGreetingActivity.this, bglist);
        greeting_bgview.setAdapter(backgroundAdapter);
        greeting_bgview.addOnItemTouchListener(new RecyclerItemClickListener(CustomGreetingActivity.this, new RecyclerItemClickListener.OnItemClickListener()
        {

            @Override
            public void onItemClick(View view, int position)
            {
                // Position 0 always shows bg3, whatever image bglist holds at index 0. Any other
                // position decodes that frame's drawable resource.
                if (position == 0)
                {
                    imgbm = BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
                    gpuImageView.setImageBitmap(imgbm);
                }
                else
                {
                    imgbm = BitmapFactory.decodeResource(getResources(),bglist.get(position).getImage());
                    gpuImageView.setImageBitmap(imgbm);
                }
                // The adapter receives the position as a string to mark the chosen item.
                // notifyDataSetChanged then redraws every cell so the old highlight goes away.
                backgroundAdapter.selection(String.valueOf(position));
                backgroundAdapter.notifyDataSetChanged();
            }
        }));

        greeting_stickerview.setLayoutManager(new LinearLayoutManager(CustomGreetingActivity.this, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerAdapter(CustomGreetingActivity.this, stickerlist);
        greeting_stickerview.setAdapter(stickerAdapter);
        greeting_stickerview.addOnItemTouchListener(new RecyclerItemClickListener(CustomGreetingActivity.this, new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Turns the bundled drawable id into an android.resource URI, so bundled stickers
                // and gallery images both reach addSticker as a Uri. A Throwable is swallowed, and
                // a failed sticker is simply not added.
                String selectedsticker = getURLForResource(stickerlist.get(position).getImage());
                try
                {
                    addSticker(Uri.parse(selectedsticker));
                } catch (Throwable e)
                {
                }
            }
        }));

        btn_save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SuppressLint({"StaticFieldLeak"})
            public void onClick(View view)
            {
                // Borders are hidden before capture so selection frames don't end up in the saved
                // image.
                removeImageViewControll();
                new AsyncTask<Void, Void, Void>()
                {

                    ProgressDialog progressDialog;
                    boolean saved;

                    protected void onPreExecute()
                    {
                        // Runs on the UI thread before the background work. The dialog stays up
                        // until the delayed runnable in onPostExecute dismisses it.
                        progressDialog = ProgressDialog.show(CustomGreetingActivity.this, "Loading...", "Save Image...");
                    }


                    protected Void doInBackground(Void... params)
                    {
                        try
                        {
                            // Renders the whole save frame, background and all overlays, into a
                            // fresh bitmap on the worker thread.
                            savebitmap = viewToBitmap(frame_savelay);
                            // mComport is always true here, so the extension is always .png, which
                            // matches the PNG format used by compress below.
                            Boolean mComport = true;
                            try
                            {
                                File myDir = new File(Environment.getExternalStorageDirectory().toString() + NameOfFolder);
                                // Writing goes ahead only if the folder already exists or was just
                                // created. Otherwise saved stays false and onPostExecute reports
                                // the failure.
                                if (myDir.exists() || myDir.mkdirs())
                                {
                                    // The millisecond timestamp gives each save its own name, for
                                    // example iDiwaliCard_<millis>.png, so earlier cards are not
                                    // overwritten.
                                    String name = "iDiwaliCard_"  + System.currentTimeMillis();
                                    filename = myDir.getPath() + File.separator + (mComport ? (name + ".png") : ( name + ".jpg"));
                                    File file = new File(filename);
                                    urlForShareImage = String.valueOf(file);
                                    try
                                    {
                                        if (!file.exists())
                                            file.createNewFile();
                                        FileOutputStream ostream = new FileOutputStream(file);

                                        // PNG is lossless, so the quality value of 100 has no
                                        // effect on the output.
                                        savebitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                                        ostream.flush();
                                        ostream.close();
                                        // saved becomes true only after compress, flush and close
                                        // all return without throwing. It is the only signal
                                        // onPostExecute uses to decide between error and success.
                                        saved = true;
                                        // Asks the media scanner to index the new file, so it
                                        // appears in gallery apps.
                                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_LONG).show();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                            finish();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // Closes the dialog after a fixed 3000 ms delay. A failed write shows an
                        // error and stays here. Otherwise whichActivitytoStart is set to 1 first
                        // so that replaceScreen, called directly or from the ad's onAdClosed,
                        // opens the share screen. The ad is shown only when it is loaded and the
                        // activity is still in the foreground.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (!saved) {
                                    Toast.makeText(getApplicationContext(), "Can't save image.", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                Toast.makeText(getApplicationContext(), "File saved to 'Make Money' folder!", Toast.LENGTH_SHORT).show();
                                whichActivitytoStart = 1;
                                if(interstitial!=null){
                                    if(interstitial.isLoaded()){
                                        if(!isActivityLeft){
                                            interstitial.show();
                                        }else{
                                            replaceScreen();
                                        }
                                    }else{
                                        replaceScreen();
                                    }
                                }else{
                                    replaceScreen();
                                }
                            }
                        },3000);
                    }
                }.execute();

            }
        });
    }



    /**
     * Draws the view and all of its children into a new ARGB_8888 bitmap at the view's current
     * size. That costs 4 bytes per pixel; for example, 1080×1080 gives 4,665,600 bytes. A view
     * that has not been laid out has width or height 0, and createBitmap throws on that.
     */
    private Bitmap viewToBitmap(View view)
    {
        Bitmap bmp = null;
        try
        {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            view.draw(canvas);
        }
        finally
        {
            // Runs in finally, so it executes even when bitmap creation or drawing throws.
            view.destroyDrawingCache();
        }
        return bmp;
    }

    /**
     * Applies the font asset only to text overlays whose border is shown, so choosing a font
     * changes the selected text only.
     */
    private void setTextFonts(String fontName)
    {
        int count = txt_stkr_rel.getChildCount();
        for (int i = 0; i < count; i++)
        {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel)
            {
                AutofitTextRel autofitTextRel = (AutofitTextRel) view;
                if (autofitTextRel.getBorderVisibility())
                {
                    autofitTextRel.setTextFont(fontName);
                }
            }
        }
    }

    /**
     * Colors the label with the matching id in colorPrimary and every other label white, so
     * exactly one font label looks active. Every layArr slot must already be set, or this throws.
     */
    public void setSelected(int id)
    {
        for (int i = 0; i < this.layArr.length; i++)
        {
            if (this.layArr[i].getId() == id)
            {
                this.layArr[i].setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            else
            {
                this.layArr[i].setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Click dispatcher for the font labels. Each case highlights its label and applies the same
     * asset name that init_ used for that label's preview; note that some fonts are .otf. There is
     * no txt19 case, and unknown ids fall through to default and do nothing.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txt1:
                setSelected(R.id.txt1);
                setTextFonts("ffont1.ttf");
                return;
            case R.id.txt10:
                setSelected(R.id.txt10);
                setTextFonts("ffont10.ttf");
                return;
            case R.id.txt11:
                setSelected(R.id.txt11);
                setTextFonts("ffont11.ttf");
                return;
            case R.id.txt12:
                setSelected(R.id.txt12);
                setTextFonts("ffont12.ttf");
                return;
            case R.id.txt13:
                setSelected(R.id.txt13);
                setTextFonts("ffont13.ttf");
                return;
            case R.id.txt14:
                setSelected(R.id.txt14);
                setTextFonts("ffont14.ttf");
                return;
            case R.id.txt15:
                setSelected(R.id.txt15);
                setTextFonts("ffont15.ttf");
                return;
            case R.id.txt16:
                setSelected(R.id.txt16);
                setTextFonts("ffont16.ttf");
                return;
            case R.id.txt17:
                setSelected(R.id.txt17);
                setTextFonts("ffont17.ttf");
                return;
            case R.id.txt18:
                setSelected(R.id.txt18);
                setTextFonts("ffont18.otf");
                return;
            case R.id.txt2:
                setSelected(R.id.txt2);
                setTextFonts("ffont2.ttf");
                return;

            case R.id.txt20:
                setSelected(R.id.txt20);
                setTextFonts("ffont20.ttf");
                return;
            case R.id.txt21:
                setSelected(R.id.txt21);
                setTextFonts("ffont21.ttf");
                return;
            case R.id.txt22:
                setSelected(R.id.txt22);
                setTextFonts("ffont22.ttf");
                return;
            case R.id.txt23:
                setSelected(R.id.txt23);
                setTextFonts("ffont23.ttf");
                return;
            case R.id.txt24:
                setSelected(R.id.txt24);
                setTextFonts("ffont24.ttf");
                return;
            case R.id.txt25:
                setSelected(R.id.txt25);
                setTextFonts("ffont25.ttf");
                return;
            case R.id.txt26:
                setSelected(R.id.txt26);
                setTextFonts("ffont26.ttf");
                return;
            case R.id.txt27:
                setSelected(R.id.txt27);
                setTextFonts("ffont27.ttf");
                return;
            case R.id.txt28:
                setSelected(R.id.txt28);
                setTextFonts("ffont28.ttf");
                return;
            case R.id.txt29:
                setSelected(R.id.txt29);
                setTextFonts("ffont29.ttf");
                return;
            case R.id.txt3:
                setSelected(R.id.txt3);
                setTextFonts("ffont3.ttf");
                return;
            case R.id.txt30:
                setSelected(R.id.txt30);
                setTextFonts("ffont30.ttf");
                return;
            case R.id.txt31:
                setSelected(R.id.txt31);
                setTextFonts("ffont31.ttf");
                return;
            case R.id.txt32:
                setSelected(R.id.txt32);
                setTextFonts("ffont32.ttf");
                return;
            case R.id.txt33:
                setSelected(R.id.txt33);
                setTextFonts("ffont33.ttf");
                return;
            case R.id.txt34:
                setSelected(R.id.txt34);
                setTextFonts("ffont34.ttf");
                return;
            case R.id.txt35:
                setSelected(R.id.txt35);
                setTextFonts("ffont35.ttf");
                return;
            case R.id.txt36:
                setSelected(R.id.txt36);
                setTextFonts("ffont36.ttf");
                return;
            case R.id.txt37:
                setSelected(R.id.txt37);
                setTextFonts("ffont37.ttf");
                return;
            case R.id.txt38:
                setSelected(R.id.txt38);
                setTextFonts("ffont38.ttf");
                return;
            case R.id.txt39:
                setSelected(R.id.txt39);
                setTextFonts("ffont39.otf");
                return;
            case R.id.txt4:
                setSelected(R.id.txt4);
                setTextFonts("ffont4.ttf");
                return;
            case R.id.txt40:
                setSelected(R.id.txt40);
                setTextFonts("ffont40.ttf");
                return;
            case R.id.txt41:
                setSelected(R.id.txt41);
                setTextFonts("ffont41.otf");
                return;
            case R.id.txt42:
                setSelected(R.id.txt42);
                setTextFonts("ffont42.ttf");
                return;
            case R.id.txt43:
                setSelected(R.id.txt43);
                setTextFonts("ffont43.ttf");
                return;
            case R.id.txt44:
                setSelected(R.id.txt44);
                setTextFonts("ffont44.ttf");
                return;
            case R.id.txt45:
                setSelected(R.id.txt45);
                setTextFonts("ffont45.ttf");
                return;
            case R.id.txt46:
                setSelected(R.id.txt46);
                setTextFonts("ffont46.otf");
                return;
            case R.id.txt47:
                setSelected(R.id.txt47);
                setTextFonts("ffont47.ttf");
                return;
            case R.id.txt48:
                setSelected(R.id.txt48);
                setTextFonts("ffont48.ttf");
                return;
            case R.id.txt49:
                setSelected(R.id.txt49);
                setTextFonts("ffont49.ttf");
                return;
            case R.id.txt5:
                setSelected(R.id.txt5);
                setTextFonts("ffont5.ttf");
                return;
            case R.id.txt50:
                setSelected(R.id.txt50);
                setTextFonts("ffont50.ttf");
                return;
            case R.id.txt51:
                setSelected(R.id.txt51);
                setTextFonts("ffont51.ttf");
                return;
            case R.id.txt52:
                setSelected(R.id.txt52);
                setTextFonts("ffont52.ttf");
                return;
            case R.id.txt6:
                setSelected(R.id.txt6);
                setTextFonts("ffont6.ttf");
                return;
            case R.id.txt7:
                setSelected(R.id.txt7);
                setTextFonts("ffont7.otf");
                return;
            case R.id.txt8:
                setSelected(R.id.txt8);
                setTextFonts("ffont8.otf");
                return;
            case R.id.txt9:
                setSelected(R.id.txt9);
                setTextFonts("ffont9.ttf");
                return;
            default:
                return;
        }

    }

    /**
     * Fills layArr in label order. Index is number minus 1 up to txt18 and number minus 2 from
     * txt20 on, for example txt20 at 18 and txt52 at 50. Then each label gets its own font, so the
     * list previews exactly what clicking applies.
     */
    private void init_()
    {
        this.layArr[0] = (TextView) findViewById(R.id.txt1);
        this.layArr[1] = (TextView) findViewById(R.id.txt2);
        this.layArr[2] = (TextView) findViewById(R.id.txt3);
        this.layArr[3] = (TextView) findViewById(R.id.txt4);
        this.layArr[4] = (TextView) findViewById(R.id.txt5);
        this.layArr[5] = (TextView) findViewById(R.id.txt6);
        this.layArr[6] = (TextView) findViewById(R.id.txt7);
        this.layArr[7] = (TextView) findViewById(R.id.txt8);
        this.layArr[8] = (TextView) findViewById(R.id.txt9);
        this.layArr[9] = (TextView) findViewById(R.id.txt10);
        this.layArr[10] = (TextView) findViewById(R.id.txt11);
        this.layArr[11] = (TextView) findViewById(R.id.txt12);
        this.layArr[12] = (TextView) findViewById(R.id.txt13);
        this.layArr[13] = (TextView) findViewById(R.id.txt14);
        this.layArr[14] = (TextView) findViewById(R.id.txt15);
        this.layArr[15] = (TextView) findViewById(R.id.txt16);
        this.layArr[16] = (TextView) findViewById(R.id.txt17);
        this.layArr[17] = (TextView) findViewById(R.id.txt18);
        this.layArr[18] = (TextView) findViewById(R.id.txt20);
        this.layArr[19] = (TextView) findViewById(R.id.txt21);
        this.layArr[20] = (TextView) findViewById(R.id.txt22);
        this.layArr[21] = (TextView) findViewById(R.id.txt23);
        this.layArr[22] = (TextView) findViewById(R.id.txt24);
        this.layArr[23] = (TextView) findViewById(R.id.txt25);
        this.layArr[24] = (TextView) findViewById(R.id.txt26);
        this.layArr[25] = (TextView) findViewById(R.id.txt27);
        this.layArr[26] = (TextView) findViewById(R.id.txt28);
        this.layArr[27] = (TextView) findViewById(R.id.txt29);
        this.layArr[28] = (TextView) findViewById(R.id.txt30);
        this.layArr[29] = (TextView) findViewById(R.id.txt31);
        this.layArr[30] = (TextView) findViewById(R.id.txt32);
        this.layArr[31] = (TextView) findViewById(R.id.txt33);
        this.layArr[32] = (TextView) findViewById(R.id.txt34);
        this.layArr[33] = (TextView) findViewById(R.id.txt35);
        this.layArr[34] = (TextView) findViewById(R.id.txt36);
        this.layArr[35] = (TextView) findViewById(R.id.txt37);
        this.layArr[36] = (TextView) findViewById(R.id.txt38);
        this.layArr[37] = (TextView) findViewById(R.id.txt39);
        this.layArr[38] = (TextView) findViewById(R.id.txt40);
        this.layArr[39] = (TextView) findViewById(R.id.txt41);
        this.layArr[40] = (TextView) findViewById(R.id.txt42);
        this.layArr[41] = (TextView) findViewById(R.id.txt43);
        this.layArr[42] = (TextView) findViewById(R.id.txt44);
        this.layArr[43] = (TextView) findViewById(R.id.txt45);
        this.layArr[44] = (TextView) findViewById(R.id.txt46);
        this.layArr[45] = (TextView) findViewById(R.id.txt47);
        this.layArr[46] = (TextView) findViewById(R.id.txt48);
        this.layArr[47] = (TextView) findViewById(R.id.txt49);
        this.layArr[48] = (TextView) findViewById(R.id.txt50);
        this.layArr[49] = (TextView) findViewById(R.id.txt51);
        this.layArr[50] = (TextView) findViewById(R.id.txt52);
        ((TextView) findViewById(R.id.txt1)).setTypeface(getTextTypefaceFont(this, "ffont1.ttf"));
        ((TextView) findViewById(R.id.txt2)).setTypeface(getTextTypefaceFont(this, "ffont2.ttf"));
        ((TextView) findViewById(R.id.txt3)).setTypeface(getTextTypefaceFont(this, "ffont3.ttf"));
        ((TextView) findViewById(R.id.txt4)).setTypeface(getTextTypefaceFont(this, "ffont4.ttf"));
        ((TextView) findViewById(R.id.txt5)).setTypeface(getTextTypefaceFont(this, "ffont5.ttf"));
        ((TextView) findViewById(R.id.txt6)).setTypeface(getTextTypefaceFont(this, "ffont6.ttf"));
        ((TextView) findViewById(R.id.txt7)).setTypeface(getTextTypefaceFont(this, "ffont7.otf"));
        ((TextView) findViewById(R.id.txt8)).setTypeface(getTextTypefaceFont(this, "ffont8.otf"));
        ((TextView) findViewById(R.id.txt9)).setTypeface(getTextTypefaceFont(this, "ffont9.ttf"));
        ((TextView) findViewById(R.id.txt10)).setTypeface(getTextTypefaceFont(this, "ffont10.ttf"));
        ((TextView) findViewById(R.id.txt11)).setTypeface(getTextTypefaceFont(this, "ffont11.ttf"));
        ((TextView) findViewById(R.id.txt12)).setTypeface(getTextTypefaceFont(this, "ffont12.ttf"));
        ((TextView) findViewById(R.id.txt13)).setTypeface(getTextTypefaceFont(this, "ffont13.ttf"));
        ((TextView) findViewById(R.id.txt14)).setTypeface(getTextTypefaceFont(this, "ffont14.ttf"));
        ((TextView) findViewById(R.id.txt15)).setTypeface(getTextTypefaceFont(this, "ffont15.ttf"));
        ((TextView) findViewById(R.id.txt16)).setTypeface(getTextTypefaceFont(this, "ffont16.ttf"));
        ((TextView) findViewById(R.id.txt17)).setTypeface(getTextTypefaceFont(this, "ffont17.ttf"));
        ((TextView) findViewById(R.id.txt18)).setTypeface(getTextTypefaceFont(this, "ffont18.otf"));
        ((TextView) findViewById(R.id.txt20)).setTypeface(getTextTypefaceFont(this, "ffont20.ttf"));
        ((TextView) findViewById(R.id.txt21)).setTypeface(getTextTypefaceFont(this, "ffont21.ttf"));
        ((TextView) findViewById(R.id.txt22)).setTypeface(getTextTypefaceFont(this, "ffont22.ttf"));
        ((TextView) findViewById(R.id.txt23)).setTypeface(getTextTypefaceFont(this, "ffont23.ttf"));
        ((TextView) findViewById(R.id.txt24)).setTypeface(getTextTypefaceFont(this, "ffont24.ttf"));
        ((TextView) findViewById(R.id.txt25)).setTypeface(getTextTypefaceFont(this, "ffont25.ttf"));
        ((TextView) findViewById(R.id.txt26)).setTypeface(getTextTypefaceFont(this, "ffont26.ttf"));
        ((TextView) findViewById(R.id.txt27)).setTypeface(getTextTypefaceFont(this, "ffont27.ttf"));
        ((TextView) findViewById(R.id.txt28)).setTypeface(getTextTypefaceFont(this, "ffont28.ttf"));
        ((TextView) findViewById(R.id.txt29)).setTypeface(getTextTypefaceFont(this, "ffont29.ttf"));
        ((TextView) findViewById(R.id.txt30)).setTypeface(getTextTypefaceFont(this, "ffont30.ttf"));
        ((TextView) findViewById(R.id.txt31)).setTypeface(getTextTypefaceFont(this, "ffont31.ttf"));
        ((TextView) findViewById(R.id.txt32)).setTypeface(getTextTypefaceFont(this, "ffont32.ttf"));
        ((TextView) findViewById(R.id.txt33)).setTypeface(getTextTypefaceFont(this, "ffont33.ttf"));
        ((TextView) findViewById(R.id.txt34)).setTypeface(getTextTypefaceFont(this, "ffont34.ttf"));
        ((TextView) findViewById(R.id.txt35)).setTypeface(getTextTypefaceFont(this, "ffont35.ttf"));
        ((TextView) findViewById(R.id.txt36)).setTypeface(getTextTypefaceFont(this, "ffont36.ttf"));
        ((TextView) findViewById(R.id.txt37)).setTypeface(getTextTypefaceFont(this, "ffont37.ttf"));
        ((TextView) findViewById(R.id.txt38)).setTypeface(getTextTypefaceFont(this, "ffont38.ttf"));
        ((TextView) findViewById(R.id.txt39)).setTypeface(getTextTypefaceFont(this, "ffont39.otf"));
        ((TextView) findViewById(R.id.txt40)).setTypeface(getTextTypefaceFont(this, "ffont40.ttf"));
        ((TextView) findViewById(R.id.txt41)).setTypeface(getTextTypefaceFont(this, "ffont41.otf"));
        ((TextView) findViewById(R.id.txt42)).setTypeface(getTextTypefaceFont(this, "ffont42.ttf"));
        ((TextView) findViewById(R.id.txt43)).setTypeface(getTextTypefaceFont(this, "ffont43.ttf"));
        ((TextView) findViewById(R.id.txt44)).setTypeface(getTextTypefaceFont(this, "ffont44.ttf"));
        ((TextView) findViewById(R.id.txt45)).setTypeface(getTextTypefaceFont(this, "ffont45.ttf"));
        ((TextView) findViewById(R.id.txt46)).setTypeface(getTextTypefaceFont(this, "ffont46.otf"));
        ((TextView) findViewById(R.id.txt47)).setTypeface(getTextTypefaceFont(this, "ffont47.ttf"));
        ((TextView) findViewById(R.id.txt48)).setTypeface(getTextTypefaceFont(this, "ffont48.ttf"));
        ((TextView) findViewById(R.id.txt49)).setTypeface(getTextTypefaceFont(this, "ffont49.ttf"));
        ((TextView) findViewById(R.id.txt50)).setTypeface(getTextTypefaceFont(this, "ffont50.ttf"));
        ((TextView) findViewById(R.id.txt51)).setTypeface(getTextTypefaceFont(this, "ffont51.ttf"));
        ((TextView) findViewById(R.id.txt52)).setTypeface(getTextTypefaceFont(this, "ffont52.ttf"));
    }

    /**
     * Loads a typeface from the app's assets by file name. A new Typeface is created on every
     * call; nothing is cached here.
     */
    public static Typeface getTextTypefaceFont(Activity activity, String fontName)
    {
        return Typeface.createFromAsset(activity.getAssets(), fontName);
    }

    public String getURLForResource(int resourceId) {
        return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" + resourceId).toString();
    }

    /**
     * Creates <external root>/<app_name>/temp. When external storage is mounted, con_file is
     * Wedding_dress.jpg in that folder; otherwise it is the same name in the app's private files
     * directory. The name is fixed, so each gallery pick overwrites the previous copy.
     */
    private void file_environment() {
        String extr = Environment.getExternalStorageDirectory().toString();
        new File(new StringBuilder(String.valueOf(extr)).append("/").append(getString(R.string.app_name)).append("/temp").toString()).mkdirs();
        if ("mounted".equals(Environment.getExternalStorageState())) {
            con_file = new File(new StringBuilder(String.valueOf(extr)).append("/").append(getString(R.string.app_name)).append("/temp/").toString(), "Wedding_dress.jpg");
        } else {
            con_file = new File(getFilesDir(), "Wedding_dress.jpg");
        }
    }

    /**
     * -1 is Activity.RESULT_OK, so canceled or failed results are ignored entirely. Request 100
     * turns the returned "result" text into a new white, selected text overlay. Request 1 copies
     * the picked image into con_file and adds it as a sticker.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        if (resultCode == -1) {
            if (requestCode != 1) {
                if (requestCode == 100) {
                    String s1 = imageReturnedIntent.getStringExtra("result");
                    // Each wish result creates a new overlay, and autofitTextRel moves to point at
                    // the newest one.
                    autofitTextRel = new AutofitTextRel(this);
                    txt_stkr_rel.addView(autofitTextRel);
                    autofitTextRel.setText(s1);
                    autofitTextRel.setTextColor(Color.WHITE);
                    // Registering this activity lets the overlay report touch, edit and delete
                    // events back to onTouchDown, onEdit and onDelete.
                    autofitTextRel.setOnTouchCallbackListener(this);
                    autofitTextRel.setBorderVisibility(true);
                }
            } else {
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = getContentResolver().openInputStream(imageReturnedIntent.getData());
                    // Copying into the app-owned file gives the sticker a plain file path instead
                    // of the picker's content URI.
                    os = new FileOutputStream(this.con_file);
                    open_filestream(is, os);
                    os.close();
                    is.close();
                    // Parsing an absolute path gives a Uri with no scheme, which is passed as it
                    // stands to the sticker view. Any Throwable during the copy is swallowed, and
                    // then no sticker is added.
                    addSticker(Uri.parse(con_file.getAbsolutePath()));
                } catch (Throwable th) {
                }
            }
            super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        }
    }

    /**
     * Copies until read returns -1, writing only the count actually read each time. For example, a
     * 2,500-byte stream read 1,002 bytes at a time gives 1,002, 1,002 and 496, then -1. It does
     * not close either stream; the caller does.
     */
    private static void open_filestream(InputStream is, OutputStream os) throws IOException {
        byte[] bytes = new byte[1002];
        while (true) {
            int count = is.read(bytes);
            if (count == -1) {
                return;
            }
            os.write(bytes, 0, count);
        }
    }

    /**
     * Hides the border on every text and sticker child. Since every edit path checks border
     * visibility, this deselects everything.
     */
    public void removeImageViewControll() {
        int  count = txt_stkr_rel.getChildCount();
        for (int i = 0; i < count; i++)
        {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel)
            {
                ((AutofitTextRel) view).setBorderVisibility(false);
            }
            if (view instanceof ResizableStickerView)
            {
                ((ResizableStickerView) view).setBorderVisibility(false);
            }
        }
    }

    /**
     * The new sticker is added last, so it draws above the existing overlays, and it starts
     * selected. Other children keep whatever selection they already had.
     */
    private void addSticker(Uri u) {
        ResizableStickerView m_CustomView = new ResizableStickerView(this);
        m_CustomView.setMainImageUri(u);
        txt_stkr_rel.addView(m_CustomView);
        m_CustomView.setOnTouchCallbackListener(this);
        m_CustomView.setBorderVisibility(true);
    }

    /**
     * Callback from an overlay's delete action; it only hides the text panel.
     */
    public void onDelete() {
        lay_textEdit.setVisibility(View.GONE);
    }

    /**
     * For status "gone", v becomes the focused view, and a focused sticker hides the text panel.
     * Any other status reopens the matching panel through visibleIs. status must be non-null.
     */
    public void onEdit(View v, String status) {
        if (status.equals("gone")) {
            if (v != focusedView) {
                focusedView = v;
            }

            if (focusedView instanceof ResizableStickerView) {
                lay_textEdit.setVisibility(View.GONE);
            }
        }else{
            visibleIs();
        }

    }

    /**
     * Touching a different child first clears every border, so selection doesn't spread across
     * overlays. Touching the already-focused child leaves selection as it is.
     */
    public void onTouchDown(View v) {
        if (v != focusedView) {
            removeImageViewControll();
            focusedView = v;

        }
        if (focusedView instanceof ResizableStickerView) {
            lay_textEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Last alpha set through seekBar2. visibleIs restores it when a text overlay regains focus,
     * but treats 0 as "never set" and skips it.
     */
    private int processs;
    /**
     * Applies the slider value as alpha to the selected text overlays and remembers it in
     * processs. The fromUser flag is ignored, so a setProgress call in visibleIs also lands here.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        switch (seekBar.getId()) {
            case R.id.seekBar2:
                processs = progress;
                int count = txt_stkr_rel.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextRel = (AutofitTextRel) view;
                        if (autofitTextRel.getBorderVisibility()) {
                            autofitTextRel.setTextAlpha(progress);
                        }
                    }
                }
                break;
        }

    }

    /**
     * Required by the SeekBar listener interface; alpha is already applied on every change in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * No work is needed when dragging ends, for the same reason.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Double taps on overlays are accepted but do nothing here.
     */
    @Override
    public void onDoubleTap() {

    }


    /**
     * After a touch ends, the panels are adjusted to match the focused overlay's type.
     */
    public void onTouchUp(View v) {
        visibleIs();
    }

    /**
     * A focused text overlay restores the last nonzero alpha and opens the text panel, closing the
     * others, if it was closed. A focused sticker hides the text panel. With no focus, nothing
     * changes.
     */
    private void visibleIs(){
        if (focusedView instanceof AutofitTextRel) {
            if(processs!=0){
                verticalSeekBar.setProgress(processs);
            }
            if (lay_textEdit.getVisibility() == View.GONE) {
                lay_textEdit.setVisibility(View.VISIBLE);
                greeting_bgview.setVisibility(View.GONE);
                greeting_stickerview.setVisibility(View.GONE);
                btn_background.setImageResource(R.drawable.icon_background);
                btn_album.setImageResource(R.drawable.icon_album);
                btn_text.setImageResource(R.drawable.icon_text_select);
                btn_sticker.setImageResource(R.drawable.icon_sticker);
                btn_addshayari.setImageResource(R.drawable.icon_wish);
            }
        } else if (focusedView instanceof ResizableStickerView) {
            lay_textEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the last banner click time, stored as a decimal string with "0" meaning never clicked.
     * For example, a click 60,000 ms ago gives 60,000 ≤ 100,000, so true is passed; a click
     * 150,000 ms ago passes false.
     */
    private void loadAndDisplayBanner(){
        long last_interstial_timing = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));

        long current_timing = System.currentTimeMillis();

        // within 100 seconds of the last banner click
        if (current_timing - last_interstial_timing <= 100000 && last_interstial_timing != 0) {
            addBannerLoding(true);
        }else{
            addBannerLoding(false);
        }
    }

    /**
     * Loads only when the last click is more than 100,000 ms old or there has been none. For
     * example, a click 50 s ago skips the load. onResume calls this again, so a later resume loads
     * once the window has passed.
     */
    private void loadAndDisplayInterstial(){
        long last_interstial_timing = Long.valueOf(sharedpreferences.getString("last_interstial_timing", "0"));

        long current_timing = System.currentTimeMillis();

        // load only when more than 100 seconds passed since the last click, or never clicked
        if (current_timing - last_interstial_timing > 100000 || last_interstial_timing == 0) {
            Utils utils = new Utils(this);
            String interstitial_id = utils.fId();

            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(interstitial_id);

            // Test device ids make requests from those devices return test ads.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("")
                    .build();
            interstitial.loadAd(adRequest);

            // The listener ties the ad to this screen: a click records its time for throttling,
            // and closing the ad continues to replaceScreen.
            interstitial.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdLeftApplication() {
                    // Stores the click time under last_interstial_timing, which the next throttle
                    // check reads, and also calls Utils.setLastTime.
                    String timing = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("last_interstial_timing", timing);
                    editor.commit();
                    Utils utils = new Utils(CustomGreetingActivity.this);
                    utils.setLastTime();
                }


                @Override
                public void onAdClosed()
                {
                    super.onAdClosed();
                    // If a save has already succeeded, closing the ad opens the share screen;
                    // otherwise the editor stays open.
                    replaceScreen();
                }
            });
        }

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Blocks the post-save runnable from showing the interstitial while the screen is not
        // visible; it goes straight to replaceScreen instead.
        isActivityLeft = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears the flag, then retries the interstitial if none exists or the earlier one never
        // loaded, still subject to the 100-second throttle.
        isActivityLeft = false;
        if(interstitial==null){
            loadAndDisplayInterstial();
        }else{
            if(!interstitial.isLoaded()){
                loadAndDisplayInterstial();
            }
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Also set here, so the flag stays true once the screen has stopped.
        isActivityLeft = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also set here, so a delayed save runnable that fires after teardown won't try to show
        // the ad.
        isActivityLeft = true;
    }
    /**
     * Requests a banner into mAdView. The listener stores the click time under last_banner_timing,
     * which loadAndDisplayBanner reads next time.
     */
    public void addBannerLoding(boolean cache)
    {
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String timing = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", timing);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(final int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }


    /**
     * Does nothing unless a save has succeeded. Otherwise it opens CustomShareActivity and
     * finishes this one, so back from the share screen does not return to the editor.
     */
    private void replaceScreen(){
        if(whichActivitytoStart == 1){
            Intent i = new Intent(this, CustomShareActivity.class);
            startActivity(i);
            finish();
        }
    }
}

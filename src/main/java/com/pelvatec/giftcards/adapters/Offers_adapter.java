/*
 * Fills a RecyclerView of offers, picking each row's look from the offer's type. Types 1 and 3
 * show an app card with install and open buttons, and type 2 shows a visit card. Text comes from
 * string resources chosen by the language_index preference, and install state is checked through
 * PackageManager both when a row is bound and again on each click. Install clicks go through
 * showHeaderDialog, which reads the s1 and s2 fields set by the latest bind; open clicks start
 * OpenAppActivity with extras; visit clicks either start VisitActivity or show a wait message
 * through showDialog. Whether a visit opens depends on the isVisit flag and on comparing each
 * offer's index with the id list given to the constructor.
 */
package com.pelvatec.giftcards.adapters;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.OpenAppActivity;
import com.pelvatec.giftcards.activities.VisitActivity;
import com.pelvatec.giftcards.model.Offers;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.GlideApp;

import java.util.ArrayList;

public class Offers_adapter extends RecyclerView.Adapter<Offers_adapter.MyViewHolder> {
    private ArrayList<Offers> data;
    private static LayoutInflater inflater;
    private AppCompatActivity activity;
    String pref_name= Common.pref_name;
    SharedPreferences sharedPreferences;
    String s1,s2;
    /**
     * Each bound offer's getIndexcheck value is compared against every entry here, both in
     * ShowMessage and in the type-2 time label. The constructor replaces this empty default with
     * the caller's list.
     */
    ArrayList<Integer> visit_offers_id_arrayList=new ArrayList<>();


    /**
     * Both lists are stored by reference, not copied. A caller that later changes data or the id
     * list must still notify the adapter before rows redraw. The preferences file named by
     * Common.pref_name is opened once here and then read on every bind and click.
     */
    public Offers_adapter(AppCompatActivity activity, ArrayList<Offers> data, ArrayList<Integer> visit_offers_id_arrayList) {
        this.activity = activity;
        this.data = data;
        this.visit_offers_id_arrayList=visit_offers_id_arrayList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedPreferences=activity.getSharedPreferences(pref_name, Context.MODE_PRIVATE);

    }

    /**
     * Holds the views of raw_install_open, which contains both the install/open block and the
     * visit block. onBindViewHolder shows one of them and hides the other.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView appIconImageview;
        private TextView appNameTextview,installButton,openButton;
        private LinearLayout installOpenLayout;
        private LinearLayout visitLayout;
        private TextView taskTitle;
        private TextView taskTime,price_text;

        public MyViewHolder(View view) {
            super(view);
            installOpenLayout=view.findViewById(R.id.install_open_layout);

            appIconImageview = view.findViewById(R.id.app_icon_imageview);
            appNameTextview = view.findViewById(R.id.app_name_textview);

            installButton = view.findViewById(R.id.install_button);
            openButton = view.findViewById(R.id.open_button);


            visitLayout=view.findViewById(R.id.visit_layout);
            taskTitle = view.findViewById(R.id.task_title);
            taskTime = view.findViewById(R.id.task_time);
            price_text=view.findViewById(R.id.price_text);
        }
    }




    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed only so the layout params resolve.
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_install_open,viewGroup,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Reads the holder's current adapter position rather than the position argument, and uses
        // it to index data.
        int adapterPosition=holder.getAdapterPosition();
        Offers offers=data.get(adapterPosition) ;


        // language_index 2 selects the H-prefixed resources. Index 1, a missing key (default 1)
        // and any other value all use the plain ones. The price replaces each mmm token in the
        // template, so a price of 50 appears as 50 where mmm stood.
        if(sharedPreferences.getInt("language_index",1)==1) {
            holder.price_text.setText(activity.getString(R.string.colet_inst).replace("mmm",String.valueOf(offers.getPrice())));
            holder.openButton.setText(activity.getString(R.string.open));
            holder.taskTitle.setText(activity.getString(R.string.open_offer_and_install));
        }
        else if(sharedPreferences.getInt("language_index",1)==2) {
            holder.price_text.setText(activity.getString(R.string.Hcolet_inst).replace("mmm",String.valueOf(offers.getPrice())));
            holder.openButton.setText(activity.getString(R.string.Hopen));
            holder.taskTitle.setText(activity.getString(R.string.Hopen_offer_and_install));
        }
        else{
            holder.price_text.setText(activity.getString(R.string.colet_inst).replace("mmm",String.valueOf(offers.getPrice())));
            holder.openButton.setText(activity.getString(R.string.open));
            holder.taskTitle.setText(activity.getString(R.string.open_offer_and_install));

        }



        // Only types 1, 2 and 3 are handled. For any other type, the holder keeps whatever
        // visibility, text and listeners it had from its last bind.
        if(offers.getType()==1)
        {
            holder.installOpenLayout.setVisibility(View.VISIBLE);
            holder.visitLayout.setVisibility(View.GONE);


            // Declared final so the click lambdas below can capture it.
            final String packagename=offers.getPackageName();

            // Glide shows the launcher icon until the remote icon loads, and again if the load
            // fails.
            GlideApp.with(activity).load(offers.getIcon())
                    .placeholder(R.mipmap.ic_launcher).into(holder.appIconImageview);

            holder.appNameTextview.setText(offers.getTitle());



            // This check only sets the row's appearance at bind time. Both listeners below repeat
            // the check when clicked, so an app installed or removed after binding is still
            // handled by its real state.
            if (appInstalledOrNot(packagename)) {
                // A zero resource id removes the background, so the installed label reads as plain
                // underlined text instead of a button.
                holder.installButton.setBackgroundResource(0);
                if(sharedPreferences.getInt("language_index",1)==1) {
                    holder.installButton.setText(activity.getString(R.string.installed));
                }
                else if(sharedPreferences.getInt("language_index",1)==2) {
                    holder.installButton.setText(activity.getString(R.string.Hinstalled));
                }
                else{
                    holder.installButton.setText(activity.getString(R.string.installed));
                }
                holder.installButton.setPaintFlags(holder.installButton.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
                holder.installButton.setTextColor(activity.getResources().getColor(R.color.darkFont));
                holder.openButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                holder.openButton.setBackgroundResource(R.drawable.signup_button);
            } else {
                if(sharedPreferences.getInt("language_index",1)==1) {
                    holder.installButton.setText(activity.getString(R.string.install));
                    // s1 and s2 are adapter fields, not per-row values. showHeaderDialog reads
                    // whatever the most recently bound uninstalled type-1 or type-3 row left
                    // here. They stay null until such a row has been bound.
                    s1=activity.getString(R.string.install_predilogmessaeg);
                    s2=activity.getString(R.string.downloa_now);
                }
                else if(sharedPreferences.getInt("language_index",1)==2) {
                    holder.installButton.setText(activity.getString(R.string.Hinstall));
                    s1=activity.getString(R.string.Hinstall_predilogmessaeg);
                    s2=activity.getString(R.string.Hdownloa_now);

                }
                else{
                    holder.installButton.setText(activity.getString(R.string.install));
                    s1=activity.getString(R.string.install_predilogmessaeg);
                    s2=activity.getString(R.string.downloa_now);
                }
                holder.installButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                holder.openButton.setTextColor(activity.getResources().getColor(R.color.darkFont));
                holder.installButton.setBackgroundResource(R.drawable.signup_button);
                holder.openButton.setBackgroundResource(R.drawable.regular_button);

            }


            // For an app that is already installed, a click does nothing; otherwise it opens the
            // install prompt.
            holder.installButton.setOnClickListener(view -> {
                if (!appInstalledOrNot(packagename)) {
                    showHeaderDialog(packagename);
                }
            });

            holder.openButton.setOnClickListener(view -> {
                if (appInstalledOrNot(packagename)) {
                    // OpenAppActivity receives the package name, the offer id, type 1 and the
                    // price as a string. Type-3 rows below send type 2 and no offerId.
                    Intent launchIntent = new Intent(activity, OpenAppActivity.class);//Explicit intent
                    launchIntent.putExtra("packageName",packagename);
                    launchIntent.putExtra("offerId",offers.getOfferId());
                    launchIntent.putExtra("type",1);
                    launchIntent.putExtra("price",String.valueOf(offers.getPrice()));

                    activity.startActivity(launchIntent);


            } else {
                // Reached when the app was removed after the row was bound, or was never
                // installed.
                showDialog(activity.getString(R.string.app_not_install));
            }


        });
        }
        else if(offers.getType()==2)
        {
            // Visit rows hide the app block. Their time label shows either the "now" text or the
            // offer's date.
            holder.installOpenLayout.setVisibility(View.GONE);
            holder.visitLayout.setVisibility(View.VISIBLE);

            // isVisit defaults to false, so until it is stored the label shows the offer's date
            // and any click only shows the wait message.
            if(sharedPreferences.getBoolean("isVisit",false))
            {

                if(sharedPreferences.getInt("language_index",1)==1) {
                    holder.taskTime.setText(activity.getResources().getString(R.string.now));
                }
                else if(sharedPreferences.getInt("language_index",1)==2) {
                    holder.taskTime.setText(activity.getResources().getString(R.string.Hnow));
                }
                else{
                    holder.taskTime.setText(activity.getResources().getString(R.string.now));
                }


                // With visits allowed, no listed id below this offer's index, and isRedirectv set,
                // binding the row itself starts VisitActivity with no transition animation.
                // Nothing is clicked, and it happens on each such bind.
                if(!ShowMessage(offers)) {
                    if(sharedPreferences.getBoolean("isRedirectv",false)==true){
                        Intent intent1 = new Intent(activity, VisitActivity.class);
                        activity.startActivity(intent1);
                        activity.overridePendingTransition(0,0);
                    }
                }

            }
            else
            {
                holder.taskTime.setText(offers.getDate());
            }
            // The loop gives the same result as ShowMessage(offers) combined with isVisit. If any
            // listed id is below this offer's index, the "now" text set above is replaced by the
            // date again. With ids [3, 7] and an index of 5, 5 > 3 matches, so the date is shown.
            if(visit_offers_id_arrayList.size()>0){
                for(Integer i:visit_offers_id_arrayList ){
                    if(offers.getIndexcheck()>i&&sharedPreferences.getBoolean("isVisit",false)){
                        holder.taskTime.setText(offers.getDate());
                    }
                }

            }

            // Resolved once per bind and captured by the click lambda, so a language change only
            // takes effect after the row is bound again.
            String s4;
            if(sharedPreferences.getInt("language_index",1)==1) {
                s4=activity.getString(R.string.wait);
            }
            else if(sharedPreferences.getInt("language_index",1)==2) {
                s4=activity.getString(R.string.Hwait);
            }
            else{
                s4=activity.getString(R.string.wait);
            }
            holder.visitLayout.setOnClickListener(view -> {
                // Click listeners already run on the main thread, so runOnUiThread runs this block
                // at once rather than posting it.
                activity.runOnUiThread(() -> {
                    if(sharedPreferences.getBoolean("isVisit",false)) {
                        if(ShowMessage(offers)){
                            showDialog(s4);
                        }
                        else {
                            Intent intent1 = new Intent(activity, VisitActivity.class);
                            activity.startActivity(intent1);
                            activity.overridePendingTransition(0, 0);
                        }
                    }
                    else
                    {
                        showDialog(s4);

                    }
                });


            });



        }
        else if(offers.getType()==3)
        {
            // Type 3 uses the same app card as type 1. The icon comes from the installed package
            // instead of a loaded URL, and the open intent differs.
            holder.installOpenLayout.setVisibility(View.VISIBLE);
            holder.visitLayout.setVisibility(View.GONE);



            final String packagename=offers.getPackageName();
            try {
                // getApplicationIcon throws NameNotFoundException when the package is not
                // installed, which is the usual case before installing, so the fallback image is
                // shown.
                Drawable icon = activity.getPackageManager().getApplicationIcon(offers.getPackageName());
                holder.appIconImageview.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {

                holder.appIconImageview.setImageResource(R.drawable.noimageavailable);
            }
            holder.appNameTextview.setText(offers.getTitle());

            holder.openButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.openButton.setBackgroundResource(R.drawable.signup_button);

            // Same styling rules as type 1: installed shows an underlined label and highlights
            // Open, while not installed highlights Install and stores the s1/s2 dialog text.
            if (appInstalledOrNot(packagename)) {
                holder.installButton.setBackgroundResource(0);

                SpannableString content = new SpannableString(activity.getResources().getString(R.string.installed));
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);



                if(sharedPreferences.getInt("language_index",1)==1) {
                    holder.installButton.setText(activity.getString(R.string.installed));
                }
                else if(sharedPreferences.getInt("language_index",1)==2) {
                    holder.installButton.setText(activity.getString(R.string.Hinstalled));
                }
                else{
                    holder.installButton.setText(activity.getString(R.string.installed));
                }
                holder.installButton.setPaintFlags(holder.installButton.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
                holder.installButton.setTextColor(activity.getResources().getColor(R.color.darkFont));
                holder.openButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                holder.openButton.setBackgroundResource(R.drawable.signup_button);


            } else {
                if(sharedPreferences.getInt("language_index",1)==1) {
                    holder.installButton.setText(activity.getString(R.string.install));
                    s1=activity.getString(R.string.install_predilogmessaeg);
                    s2=activity.getString(R.string.downloa_now);
                }
                else if(sharedPreferences.getInt("language_index",1)==2) {
                    holder.installButton.setText(activity.getString(R.string.Hinstall));
                    s1=activity.getString(R.string.Hinstall_predilogmessaeg);
                    s2=activity.getString(R.string.Hdownloa_now);
                }
                else{
                    holder.installButton.setText(activity.getString(R.string.install));
                    s1=activity.getString(R.string.install_predilogmessaeg);
                    s2=activity.getString(R.string.downloa_now);
                }
                holder.installButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                holder.openButton.setTextColor(activity.getResources().getColor(R.color.darkFont));
                holder.installButton.setBackgroundResource(R.drawable.signup_button);
                holder.openButton.setBackgroundResource(R.drawable.regular_button);

            }



            // Same rule as type 1: the prompt only opens while the package is still missing.
            holder.installButton.setOnClickListener(view -> {
                if (!appInstalledOrNot(packagename)) {
                    showHeaderDialog(packagename);
                }
            });

            holder.openButton.setOnClickListener(view -> {
                if (appInstalledOrNot(packagename)) {
                    Intent launchIntent = new Intent(activity, OpenAppActivity.class);//Explicit intent
                    launchIntent.putExtra("packageName",packagename);
                    // Type-3 offers are reported to OpenAppActivity as type 2, and no offerId
                    // extra is added.
                    launchIntent.putExtra("type",2);
                    launchIntent.putExtra("price",String.valueOf(offers.getPrice()));
                    activity.startActivity(launchIntent);


                } else {
                    showDialog(activity.getString(R.string.app_not_install));
                }


            });

        }


    }

    /**
     * Returns true when at least one id in the list is smaller than this offer's getIndexcheck
     * value. Loop order does not matter, since the flag is only ever set to true. With ids [3, 7],
     * an index of 2 gives false and an index of 8 gives true; an empty list always gives false.
     */
    private boolean ShowMessage(Offers offers) {
        boolean isShow=false;
        if(visit_offers_id_arrayList.size()>0){
            for(Integer i:visit_offers_id_arrayList ){
                if(offers.getIndexcheck()>i){
                    isShow=true;
                }
            }

        }
        return isShow;
    }

    @Override
    public int getItemCount() {
        // One row per offer; the list is read live, so its size at each layout pass decides the
        // row count.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.size();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the PackageManager cannot see.
     * Reaching the next line therefore means it was found, and the flag is set only then.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Shows s in the dialogpic layout with a single OK button that dismisses it. It serves both
     * the app-not-installed message and the visit wait message.
     */
    public void showDialog(String s){
        final Dialog dialog= new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps its other settings, so only the width,
        // height and gravity set below change; the dialog spans the screen width and is centred.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        // Writes the animation style straight into the window's live attributes object returned by
        // getAttributes.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background lets the shape drawn by the layout itself show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt,title,txt_cancle,txt_okay;
        txt=dialog.findViewById(R.id.txt);
        title=dialog.findViewById(R.id.title);
        txt_cancle=dialog.findViewById(R.id.txt_cancle);
        txt_okay=dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(activity.getString(R.string.ok));


        txt.setText(s);



        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Builds the same dialog as showDialog, but its body and button text come from the s1 and s2
     * fields, and the confirm button tries to launch or find the app.
     */
    public void showHeaderDialog(final String packagename){
        Dialog dialog= new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt,title,txt_cancle,txt_okay;
        txt=dialog.findViewById(R.id.txt);
        title=dialog.findViewById(R.id.title);
        txt_cancle=dialog.findViewById(R.id.txt_cancle);
        txt_okay=dialog.findViewById(R.id.txt_okay);


        title.setText(activity.getString(R.string.install));
        // Concatenating with an empty string turns the fields into text at the moment the dialog
        // opens, not when the row was bound.
        txt_okay.setText(""+s2);
        txt.setText(""+s1);



        txt_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null launch intent means the package is installed and has a launcher
                // entry, so it is opened directly. A null intent sends the user to the store
                // listing.
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packagename);
                if (intent != null) {

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }

                else {
                    try {
                        //open the app's page in the market app
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packagename)));
                    } catch (ActivityNotFoundException e) {
                        //no market app on the device, open the Play Store web page instead
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
                    }
                }
                // Dismissal comes after the start attempt, so the dialog closes once the launch or
                // store intent has been sent.
                dialog.dismiss();
            }
        });





    }

}

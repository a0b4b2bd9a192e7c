/*
 * Shows three tappable rows, each of which opens a dialog that renders HTML text under a bold
 * heading. Row one shows a list of changes, and rows two and three both show the same short fixed
 * text. The dialog only dismisses itself, so the screen stays open after OK.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatec.giftcards.R;

public class WhatsNewActivity extends AppCompatActivity {

    /**
     * Holds this activity and serves as the context for each dialog built in showDialogH.
     */
    AppCompatActivity activity;
    private RelativeLayout one, two, three;
    private TextView whatsanewwOne, whatsanewwTwo, whatsanewwThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);

        activity = WhatsNewActivity.this;

        initView();

    }

    private void initView() {

        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        whatsanewwTwo = findViewById(R.id.whatsaneww_two);
        whatsanewwOne = findViewById(R.id.whatsaneww_one);
        three = findViewById(R.id.three);
        whatsanewwThree = findViewById(R.id.whatsaneww_three);

        setClicks();
    }

    /**
     * The texts use <br/> tags because showDialogH renders them through Html.fromHtml, where plain
     * newlines would be collapsed.
     */
    private void setClicks() {
        one.setOnClickListener(v -> {
            showDialogH("1. Coins for \"Install & Open\", \"Watch Video\" offer is increased. <br/><br/>2. New withdraw option added.<br/><br/>3. Install time reduced to 2 days from 5 days. So now need to keep app installed only 2 days.<br/><br/>4. Offer unlock time reduced to 04:00 hours from 08:00 hours. (Install & Open)<br/><br/>5. Payment in 24 hours for Regular  account type.<br/><br/>6. Find difference task is unlocked now.<br/><br/>7. Refferal bonus is added. If your team member earn 1000 coins, you will receive 2000 coins<br/><br/>8. Joining bonus policy change.");
        });
        two.setOnClickListener(v -> {
            showDialogH("baki");
        });
        three.setOnClickListener(v -> {
            showDialogH("baki");
        });
    }

    /**
     * Uses the same dialogpic layout and window setup as the dialog in VisitActivity, but sets a
     * bold title and renders the body as HTML. A new dialog is built on each tap.
     */
    public void showDialogH(String text) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        final AppCompatTextView txt_ = dialog.findViewById(R.id.txt);
        final AppCompatTextView title = dialog.findViewById(R.id.title);
        final AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);

        txt_okay.setText(getString(R.string.ok));
        // The title is markup, so it is parsed with Html.fromHtml like the body.
        title.setText(Html.fromHtml("<b>What's New in this version: </b>"));
        txt_.setText(Html.fromHtml(text));

        // OK only dismisses the dialog, so the user can open another row afterwards.
        txt_okay.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

}

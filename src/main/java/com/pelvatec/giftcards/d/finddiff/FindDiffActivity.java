/*
 * Builds the puzzle in onCreate: makePuzzle fills two 600×400 bitmaps from one drawable, paints
 * DIFF_COUNT random blots into the second and stores each blot as a DifferencePoint. Both
 * TouchImage views share onImageTouch, which scales a touch into bitmap pixels and passes it to
 * checkPoint. checkPoint marks at most one hit point and calls addCoins when the last point is
 * found. addCoins posts the encrypted ids and shows the reply's message, or an error, in a dialog
 * whose OK ends the activity. While that request runs, the wait flag blocks the back button.
 */
package com.pelvatec.giftcards.d.finddiff;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

import java.util.ArrayList;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Find the difference: the same picture twice, the second with a few changed spots. A tap on a
 * spot in either picture marks it on both; once every spot is found the coins are claimed.
 */
public class FindDiffActivity extends AppCompatActivity {
    /**
     * Size of both puzzle bitmaps. All difference coordinates and touch scaling are in these
     * pixels, not view pixels.
     */
    private static final int WIDTH = 600;
    private static final int HEIGHT = 400;
    private static final int DIFF_COUNT = 5;
    /**
     * Hit radius of each difference. The painted blot is two thirds of it (20 px), so a tap still
     * counts up to 10 px beyond the blot's edge.
     */
    private static final int RADIUS = 30;
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    ConnectionDetector cd;
    Call<String> call;
    /**
     * True while the claim request runs; onBackPressed ignores the back button during that time.
     */
    Boolean wait = false;
    /**
     * Filled once by makePuzzle in placement order, with IDs counting from 0.
     */
    ArrayList<DifferencePoint> differencePoints = new ArrayList<>();
    private ApiInterface mAPIService;
    private TextView foundText;
    private TouchImage originalImage;
    private TouchImage changedImage;
    private Bitmap originalBitmap;
    private Bitmap changedBitmap;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_diff);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);

        foundText = findViewById(R.id.found_text);
        originalImage = findViewById(R.id.original_image);
        changedImage = findViewById(R.id.changed_image);

        // Must run before the bitmaps are handed to the views, since it creates them.
        makePuzzle();
        originalImage.setImageBitmap(originalBitmap);
        changedImage.setImageBitmap(changedBitmap);
        originalImage.setOnTouchListener(this::onImageTouch);
        changedImage.setOnTouchListener(this::onImageTouch);
        updateFound();
    }

    /**
     * Draws the picture into two bitmaps and paints the differences, at random spots that do not
     * overlap, into the second one.
     */
    private void makePuzzle() {
        originalBitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);
        // The drawable is stretched to 600×400 whatever its own size.
        Bitmap picture = BitmapFactory.decodeResource(getResources(), R.drawable.bg10);
        canvas.drawBitmap(picture, null, new Rect(0, 0, WIDTH, HEIGHT), null);
        // A mutable copy, so the blots go only into the second picture while both start out
        // identical.
        changedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas changed = new Canvas(changedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Random random = new Random();
        int id = 0;
        // Loops until DIFF_COUNT spots are accepted. A rejected draw just tries again, and only
        // accepted spots take an ID and a paint color.
        while (differencePoints.size() < DIFF_COUNT) {
            // Centers stay at least RADIUS from every edge: x runs 30 to 569 and y 30 to 369, so a
            // hit circle never leaves the picture.
            int x = RADIUS + random.nextInt(WIDTH - 2 * RADIUS);
            int y = RADIUS + random.nextInt(HEIGHT - 2 * RADIUS);
            boolean free = true;
            for (DifferencePoint point : differencePoints) {
                // Rejects a spot whose center is under 90 px (3 × RADIUS) from one already placed.
                // Two 30 px hit circles need 60 px to touch, so hit areas never overlap and a tap
                // matches at most one point.
                if (Math.hypot(point.getPosX() - x, point.getPosY() - y) < 3 * RADIUS) {
                    free = false;
                }
            }
            if (free) {
                DifferencePoint point = new DifferencePoint();
                point.setID(id++);
                point.setPosX(String.valueOf(x));
                point.setPosY(String.valueOf(y));
                point.setRadius(String.valueOf(RADIUS));
                differencePoints.add(point);
                paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
                changed.drawCircle(x, y, RADIUS * 2 / 3f, paint);
            }
        }
    }

    private boolean onImageTouch(View v, MotionEvent event) {
        // Only the first touch of a gesture is used; the size check avoids dividing by zero before
        // the view is laid out.
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getWidth() > 0 && v.getHeight() > 0) {
            // Scales view coordinates to bitmap pixels: in a 1200 px wide view, a tap at x 300
            // becomes 300 × 600 / 1200 = 150.
            float x = event.getX() * WIDTH / v.getWidth();
            float y = event.getY() * HEIGHT / v.getHeight();
            checkPoint(x, y);
        }
        // Returning false leaves the DOWN event unconsumed, so the rest of that gesture is not
        // delivered to this listener.
        return false;
    }

    /**
     * Marks the undetected difference at (x, y), in picture pixels, on both pictures.
     */
    void checkPoint(float x, float y) {
        for (DifferencePoint point : differencePoints) {
            // Already-found points are skipped, so tapping a found spot again does nothing and
            // each point counts once.
            if (!point.isDetected() && Math.hypot(point.getPosX() - x, point.getPosY() - y) <= point.getRadius()) {
                point.setDetected(true);
                Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
                ring.setColor(Color.RED);
                ring.setStyle(Paint.Style.STROKE);
                ring.setStrokeWidth(5);
                // The ring is drawn into both bitmaps in place, so both views must be invalidated
                // to show it.
                new Canvas(originalBitmap).drawCircle(point.getPosX(), point.getPosY(), point.getRadius(), ring);
                new Canvas(changedBitmap).drawCircle(point.getPosX(), point.getPosY(), point.getRadius(), ring);
                originalImage.invalidate();
                changedImage.invalidate();
                updateFound();
                // Each point can be found only once, so the count equals the total only on the
                // last new find and addCoins runs once per puzzle.
                if (foundCount() == differencePoints.size()) {
                    addCoins();
                }
                // Stops after the first match; the spacing rule means there cannot be a second.
                return;
            }
        }
    }

    private int foundCount() {
        int found = 0;
        for (DifferencePoint point : differencePoints) {
            if (point.isDetected()) {
                found++;
            }
        }
        return found;
    }

    private void updateFound() {
        foundText.setText(getString(R.string.diff_found, foundCount(), differencePoints.size()));
    }

    private void addCoins() {
        // The progress dialog shows before the connection check and is hidden again on every path
        // below.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonBody.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON is encrypted with Crypto and sent as plain text; onResponse decrypts the
            // reply body the same way.
            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(jsonBody.toString(), activity));
            } catch (Exception e) {
            }

            call = mAPIService.getDiffInfo(body);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideprogressbar();
                    // A success code needs a decryptable body holding the message field for the
                    // chosen language. A failure there, a 404 code or an unreadable error body all
                    // fall back to common_error.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        try {
                            JSONObject object = new JSONObject(Crypto.Decrypt(response.body(), activity));
                            if (sharedPreferences.getInt("language_index", 1) == 2) {
                                showDialog(object.getString("messageHindi"));
                            } else {
                                showDialog(object.getString("message"));
                            }
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        showDialog(getString(R.string.common_error));
                    } else {
                        // Other codes read the message from the plain JSON error body, which is
                        // neither decrypted nor localized.
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the claim request, if it was sent, when the screen stops.
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!wait) {
            super.onBackPressed();
        }
    }

    public void showProgressbar() {
        wait = true;
        // Created once and reused. The user cannot cancel it, so only hideprogressbar dismisses
        // it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    public void hideprogressbar() {
        wait = false;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The game is over once the claim is answered, so OK closes the screen.
     */
    public void showDialog(String error) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        // Back and outside taps are ignored, so the OK button is the only way to leave the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        final AppCompatTextView msg = dialog.findViewById(R.id.txt);
        final AppCompatTextView okay = dialog.findViewById(R.id.txt_okay);
        okay.setText(getString(R.string.ok));
        msg.setText(error);
        okay.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }
}

package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Changes the user's country from the profile through the country picker and checks the result on
 * the profile, in the preferences and on the server.
 */
public class ChangeCountryActivityTest extends DashboardTestBase {

    @Test
    public void picksACountryAndReturnsToTheProfile() throws Exception {
        signedIn("9876500001");
        ProfilActivity profil = fromDashboard(R.id.myAccount_layout, ProfilActivity.class);
        // The profile's wait flag is cleared once its data has loaded; the test waits for it
        // before each click.
        waitFor(() -> !profil.wait);
        profil.findViewById(R.id.change_country).performClick();
        ChangeCountryActivity change = follow(profil, ChangeCountryActivity.class);

        CountryCodePicker picker = change.findViewById(R.id.country_picker);
        // Opens the picker's own search dialog; typing Germany filters its list so that the first
        // row is that country.
        picker.launchCountrySelectionDialog();
        android.app.Dialog list = ShadowDialog.getLatestDialog();
        ((EditText) list.findViewById(com.hbb20.R.id.editText_search)).setText("Germany");
        // The rows are laid out on the main looper, so the wait idles it until at least one row
        // exists.
        waitFor(() -> ((RecyclerView) list.findViewById(com.hbb20.R.id.recycler_countryDialog)).getChildCount() > 0);
        ((RecyclerView) list.findViewById(com.hbb20.R.id.recycler_countryDialog)).getChildAt(0).performClick();
        change.findViewById(R.id.chnage_country).performClick();
        waitFor(() -> !change.wait);
        assertTrue(dialogTexts().contains("Country changed."));
        ok();
        // After OK, the change screen starts the profile again, and the new profile shows DE as
        // the country.
        ProfilActivity again = follow(change, ProfilActivity.class);
        waitFor(() -> !again.wait);
        assertTrue(texts(again.getWindow().getDecorView()).contains("DE"));
        assertEquals("DE", prefs().getString("country", null));
        assertEquals("DE", server.account("9876500001").country);
    }
}

package com.portfolio.tsniveda.portfolioapp.portfoliofragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.portfolio.tsniveda.portfolioapp.AppScreens;
import com.portfolio.tsniveda.portfolioapp.R;

import elraTec.PortfolioDBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReviewsFragmentTest extends AppScreens {

    private void holdReview(String rName, String pName, String rText) {
        Map<String, String> review = new HashMap<>();
        review.put("r_id", String.valueOf(portfolioServer.reviews.size() + 1));
        review.put("r_name", rName);
        review.put("p_name", pName);
        review.put("r_text", rText);
        portfolioServer.reviews.add(review);
    }

    private ListView reviewsList() {
        return main().findViewById(R.id.lv_reviews_list);
    }

    private String[] row(int position) {
        View row = reviewsList().getAdapter().getView(position, null, reviewsList());
        return new String[]{((TextView) row.findViewById(R.id.tv_r_name)).getText().toString(),
                ((TextView) row.findViewById(R.id.tv_p_name)).getText().toString(),
                ((TextView) row.findViewById(R.id.tv_r_text)).getText().toString()};
    }

    private void openWriteReview() throws InterruptedException {
        select(R.id.action_review);
        waitFor(() -> shows(R.id.bt_write_review));
        click(R.id.bt_write_review);
        assertTrue(shownScreen() instanceof WriteReviewFragment);
    }

    private void enterReview(String name, String review) {
        ((EditText) main().findViewById(R.id.et_review_name)).setText(name);
        ((EditText) main().findViewById(R.id.et_review)).setText(review);
        click(R.id.bt_submit_review);
    }

    @Test
    public void reviewsLoadBehindAProgressDialogAndListWhatTheServerHolds() throws InterruptedException {
        holdReview("Ann", "Portfolio", "Clear and simple.");
        holdReview("Bob", "Weather", "Useful every morning.");
        launch();
        select(R.id.action_review);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);

        waitFor(() -> shows(R.id.bt_write_review));
        assertFalse(progress.isShowing());
        assertEquals(2, reviewsList().getAdapter().getCount());
        assertEquals("Ann|Portfolio|Clear and simple.", String.join("|", row(0)));
        assertEquals("Bob|Weather|Useful every morning.", String.join("|", row(1)));
        assertFalse(shows(R.id.tv_connect_to_internet));
    }

    @Test
    public void offlineReviewsShowTheConnectText() {
        goOffline();
        launch();
        select(R.id.action_review);
        assertTrue(shows(R.id.tv_connect_to_internet));
        assertFalse(shows(R.id.lv_reviews_list));
        assertFalse(shows(R.id.bt_write_review));
    }

    @Test
    public void aWrittenReviewIsCheckedSentAndListed() throws InterruptedException {
        launch();
        openWriteReview();
        Spinner projects = main().findViewById(R.id.spinner_review_project);
        assertEquals(1, projects.getCount());
        assertEquals("Portfolio", projects.getSelectedItem());

        enterReview("", "");
        assertTrue(shows(R.id.tv_error_name));
        assertTrue(shows(R.id.tv_error_review_text));
        enterReview("Ann", "");
        assertFalse(shows(R.id.tv_error_name));
        assertTrue(shows(R.id.tv_error_review_text));
        assertTrue(portfolioServer.reviews.isEmpty());

        enterReview("Ann", "Fast & \"clear\", 100%");
        waitFor(() -> shownScreen() instanceof ReviewsFragment && shows(R.id.bt_write_review));
        assertEquals("Your review was successfully submitted.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, reviewsList().getAdapter().getCount());
        assertEquals("Ann|Portfolio|Fast & \"clear\", 100%", String.join("|", row(0)));
    }

    @Test
    public void aRefusedOrOfflineReviewSaysSo() throws InterruptedException {
        launch();
        openWriteReview();
        portfolioServer.server.removeContext("/portfolio_app/");
        enterReview("Ann", "Clear and simple.");
        waitFor(() -> "Your review was not submitted. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shownScreen() instanceof WriteReviewFragment);

        goOffline();
        click(R.id.bt_submit_review);
        assertTrue(shows(R.id.tv_error_internet));
    }

    @Test
    public void aReviewIsNotSentWhenNoProjectIsStored() throws InterruptedException {
        launch();
        PortfolioDBHandler dbHandler = new PortfolioDBHandler(main());
        dbHandler.deleteProject(dbHandler.getAllProjects().get(0));
        openWriteReview();
        enterReview("Ann", "Clear and simple.");
        assertTrue(shownScreen() instanceof WriteReviewFragment);
        assertTrue(portfolioServer.reviews.isEmpty());
    }
}

package com.portfolio.tsniveda.portfolioapp.portfoliofragments;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.portfolio.tsniveda.portfolioapp.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import elraTec.PortfolioDBHandler;

import veltenix.JSONParser;

import static veltenix.Tags.TAG_PNAME;
import static veltenix.Tags.TAG_RNAME;
import static veltenix.Tags.TAG_RTEXT;
import static veltenix.Tags.TAG_SUCCESS;

public class WriteReviewFragment extends Fragment {
    JSONParser jParser = new JSONParser();
    Spinner projectSpinner;
    Button submitreviewButton;
    EditText reviewerName;
    EditText reviewText;
    TextView nameError;
    TextView reviewError;
    TextView internetError;
    private static String url_insert_review = "http://portfolio.example/portfolio_app/insert_review.php";

    public WriteReviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_write_review, container, false);
        // Get a reference to the database handler class
        PortfolioDBHandler dbHandler = new PortfolioDBHandler(getContext());
        // Get the reference of the Spinner which holds the names of all the projects
        projectSpinner = (Spinner) v.findViewById(R.id.spinner_review_project);
        // Get the reference of the button for submitting the review
        submitreviewButton = (Button) v.findViewById(R.id.bt_submit_review);
        // Get the reference of the EditText for entering reviewer name
        reviewerName = (EditText) v.findViewById(R.id.et_review_name);
        // Get the reference of the EditText for entering the review text
        reviewText = (EditText) v.findViewById(R.id.et_review);
        // Get the reference of the TextView for name error
        nameError = (TextView) v.findViewById(R.id.tv_error_name);
        // Get the reference of the TextView for review text error
        reviewError = (TextView) v.findViewById(R.id.tv_error_review_text);
        // Get the reference of the TextView for internet error
        internetError = (TextView) v.findViewById(R.id.tv_error_internet);
        // Get all the names of the projects from the database
        // which the user will get to choose from a spinner
        List<String> pNames = dbHandler.getAllProjectNames();
        // Create the ArrayAdapter using the list of names just
        // obtained from the database
        ArrayAdapter<String> projectSpinnerAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, pNames);
        // Specify the layout to use when the list of choices appears
        projectSpinnerAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        projectSpinner.setAdapter(projectSpinnerAdapter);
        // Make the button for submitting the review do something
        // when it is clicked
        submitreviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get the reviewers name, the review text and the project name
                String name = reviewerName.getText().toString();
                String review = reviewText.getText().toString();
                // The spinner has no selected item when no project is stored
                Object project = projectSpinner.getSelectedItem();
                // Check the values for errors
                boolean valuesAvailable = checkValues(name, review);
                // If there is an internet connection, then
                if (isOnline(getActivity().getApplicationContext())) {
                    // If the values are okay, then send the review to the server
                    if (valuesAvailable && project != null) {
                        InsertReview task = new InsertReview(getActivity());
                        // The argument order name, review, project must match the indexes args[0],
                        // args[1] and args[2] read in InsertReview.doInBackground.
                        task.execute(name, review, project.toString());
                    }
                } else {
                    // If no internet connection
                    // display an error message
                    internetError.setVisibility(View.VISIBLE);
                }
            }
        });
        return v;
    }

    // method: this method checks if there is an internet connection
    // input: a reference to the context
    // output: a boolean value specifying if there is an internet connection
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // first.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network counts as online only when it is both available and connected.
        return (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
    }

    // method: this method checks if the name and review text arguments are valid
    // input: name - String variable which holds the reviewers name
    //        reviewMessage - String variable containing the review text
    // output: boolean variable indicating whether or not the inputted values are valid
    private boolean checkValues(String name, String reviewMessage) {
        // Both fields are always checked rather than stopping at the first failure, so each error
        // label is updated on every call.
        boolean retVal = true;
        // Check if the name is valid or not
        if (name == null || name.isEmpty()) {
            nameError.setVisibility(View.VISIBLE);
            retVal = false;
        } else nameError.setVisibility(View.GONE);
        // Check if the review message is valid or not
        if (reviewMessage == null || reviewMessage.isEmpty()) {
            reviewError.setVisibility(View.VISIBLE);
            retVal = false;
        } else reviewError.setVisibility(View.GONE);
        return retVal;
    }

    // class: InsertReview - AsyncTask to insert the review made by the user to the server
    class InsertReview extends AsyncTask<String, Boolean, String> {

        /**
         * As an inner class this task uses the fragment's jParser and getActivity(). _success
         * carries the server result from the background thread to onPostExecute and starts at 0.
         */
        Context _context;
        int _success;

        // method: InsertReview - constructor for the class InsertReview
        // input: a reference to the context so that the Toast can be accessed
        public InsertReview(Context context) {
            _context = context;
        }

        @Override
        protected String doInBackground(String... args) {
            ContentValues params = new ContentValues();
            params.put(TAG_RNAME, args[0]);
            params.put(TAG_RTEXT, args[1]);
            params.put(TAG_PNAME, args[2]);
            // The review fields travel as query parameters of a GET request, keyed by the names in
            // Tags.
            JSONObject json = jParser.makeHttpRequest(url_insert_review, "GET", params);
            Log.d("ReviewsInsert", json.toString());
            try {
                // If the response has no integer success field, _success keeps its default of 0
                // and the failure toast is shown.
                _success = json.getInt(TAG_SUCCESS);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The return value is unused; onPostExecute reads _success instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // If submitting the review was a success, then display a toast
            // then move to the reviews screen
            if (_success == 1) {
                Toast.makeText(_context, "Your review was successfully submitted.", Toast.LENGTH_SHORT).show();
                FragmentManager fManager = getActivity().getSupportFragmentManager();
                Fragment reviewsFragment = new ReviewsFragment();
                // The reviews list replaces this form inside main_screen_container, and the
                // transaction is not added to the back stack.
                fManager.beginTransaction().replace(R.id.main_screen_container, reviewsFragment).commit();
            }
            // If sending the review was not successful
            // display a message that the review was not submitted
            else
                Toast.makeText(_context, "Your review was not submitted. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}

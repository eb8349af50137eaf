/*
 * Fetches reviews from a remote endpoint and shows them in a list, or shows a connect-to-internet
 * message when offline. When online, onCreateView starts LoadAllReviews. That task shows a
 * progress dialog, parses the JSON reply on a background thread into reviewsList, then binds the
 * list through a SimpleAdapter on the UI thread and reveals the write review button. Tapping that
 * button replaces this screen in the main container with WriteReviewFragment. reviewsList is
 * created per view, filled by the task, and read only after the task finishes.
 */
package com.portfolio.tsniveda.portfolioapp.portfoliofragments;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.portfolio.tsniveda.portfolioapp.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import veltenix.JSONParser;

public class ReviewsFragment extends Fragment {
    /**
     * Created in onPreExecute and dismissed in onPostExecute of the same task.
     */
    private ProgressDialog rDialog;

    ListView reviewsListView;
    /**
     * Holds one map per review, keyed r_name, p_name and r_text. These keys must match the from
     * array given to SimpleAdapter.
     */
    ArrayList<HashMap<String, String>> reviewsList;
    FloatingActionButton writeReviewButton;
    TextView connectToInternet;

    // url to load reviews
    private static String url_all_reviews = "http://portfolio.example/portfolio_app/get_all_reviews.php";

    JSONParser jParser = new JSONParser();
    JSONArray reviews = null;

    private static ConnectivityManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reviews, container, false);
        reviewsListView = (ListView) v.findViewById(R.id.lv_reviews_list);
        // A new empty list is made per created view, so a later load does not add to entries from
        // an earlier one.
        reviewsList = new ArrayList<HashMap<String, String>>();
        writeReviewButton = (FloatingActionButton) v.findViewById(R.id.bt_write_review);
        connectToInternet = (TextView) v.findViewById(R.id.tv_connect_to_internet);

        // Call to method that fetches reviews
        if (isOnline(getActivity().getApplicationContext())) {
            // The list is made visible straight away and filled once the task ends.
            new LoadAllReviews().execute();
            reviewsListView.setVisibility(View.VISIBLE);
            connectToInternet.setVisibility(View.GONE);
        } else {
            // When offline no task runs, so the adapter is never set and nothing here reveals the
            // write review button.
            reviewsListView.setVisibility(View.GONE);
            connectToInternet.setVisibility(View.VISIBLE);

        }

        writeReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fManager = getActivity().getSupportFragmentManager();
                Fragment mainScreenFragment = new WriteReviewFragment();
                // There is no addToBackStack call, so the fragment manager has no entry to reverse
                // this swap on back navigation.
                fManager.beginTransaction().replace(R.id.main_screen_container, mainScreenFragment).commit();
            }
        });
        return v;
    }


    /**
     * Same test as the contact screen: an active network that is both available and connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Background Async Task to Load all reviews from server
     * */
    class LoadAllReviews extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
            rDialog = new ProgressDialog(getContext());
            rDialog.setMessage("Loading reviews. Please wait...");
            rDialog.setIndeterminate(false);
            rDialog.setCancelable(false);
            rDialog.show();
        }

        /**
         * getting All reviews from url
         * */
        protected String doInBackground(String... args) {
            // Building Parameters
            ContentValues params = new ContentValues();

            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_reviews, "GET", params);

            // Check your log cat for JSON response
            Log.d("ReviewsListAll", json.toString());

            // A success value other than 1 leaves reviewsList empty, which gives an empty list
            // view.
            try {
                // Checking for SUCCESS TAG
                int _success = json.getInt("success");

                if (_success == 1) {
                    // reviews found
                    // Getting Array of Reviews
                    reviews = json.getJSONArray("reviews");

                    // looping through All Reviews
                    for (int i = 0; i < reviews.length(); i++) {
                        // Each element must carry all three string keys, because getString throws
                        // on a missing one. The exception ends the loop and keeps the reviews
                        // already added. For example, if element 2 of 5 lacks p_name, only
                        // elements 0 and 1 are shown.
                        JSONObject c = reviews.getJSONObject(i);

                        // Storing each json item in variable
                        String r_name = c.getString("r_name");
                        String p_name = c.getString("p_name");
                        String r_text = c.getString("r_text");

                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();

                        // adding each child node to HashMap key => value
                        map.put("r_name", r_name);
                        map.put("p_name", p_name);
                        map.put("r_text", r_text);

                        // adding HashList to ArrayList
                        reviewsList.add(map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        protected void onPostExecute(String result) {
            // dismiss the progress dialog after getting all reviews
            rDialog.dismiss();
            // Binds the parsed maps by position in the two arrays: r_name fills tv_r_name, p_name
            // fills tv_p_name, and r_text fills tv_r_text.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    /**
                     * Updating parsed JSON data into ListView
                     * */
                    ListAdapter reviewsAdapter = new SimpleAdapter(
                            getContext(), reviewsList,
                            R.layout.lv_reviews_item_layout,
                            new String[]{"r_name", "p_name",
                                    "r_text"},
                            new int[]{R.id.tv_r_name,
                                    R.id.tv_p_name, R.id.tv_r_text});
                    // updating listview
                    reviewsListView.setAdapter(reviewsAdapter);
                    // The write review button appears once a load attempt finishes, whatever its
                    // result.
                    writeReviewButton.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}

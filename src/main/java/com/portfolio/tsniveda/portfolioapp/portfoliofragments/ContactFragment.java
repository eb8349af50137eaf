/*
 * Collects a name, email address and message from the contact form and posts them to a remote
 * endpoint, or opens an email app addressed to a fixed contact. On submit, checkValues validates
 * the three fields and marks empty ones before connectivity is checked. Only when the device is
 * online and every field is filled does an InsertMessage task send the values in the background.
 * The task reads the success value from the JSON reply, then shows a toast on the UI thread and
 * clears the form on success. The click handlers and the task share the form views held in fields.
 */
package com.portfolio.tsniveda.portfolioapp.portfoliofragments;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.portfolio.tsniveda.portfolioapp.R;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.JSONParser;

public class ContactFragment extends Fragment {
    JSONParser jParser = new JSONParser();
    EditText etName, etEmail, etMessage;
    Button btSubmit;
    ImageButton imgbtEmail;
    TextView tvErrorMsg, internetError;
    /**
     * Endpoint that receives the three form values as request parameters.
     */
    private static String url_insert_message = "http://portfolio.example/portfolio_app/insert_message.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_contact, container, false);
        etName = (EditText) v.findViewById(R.id.et_contact_name);
        etEmail = (EditText) v.findViewById(R.id.et_contact_mail);
        etMessage = (EditText) v.findViewById(R.id.et_contact_message);
        btSubmit = (Button) v.findViewById(R.id.bt_post_message);
        imgbtEmail = (ImageButton) v.findViewById(R.id.imgbt_email);
        tvErrorMsg = (TextView) v.findViewById(R.id.tv_contact_error_text);
        internetError = (TextView) v.findViewById(R.id.tv_contact_error_internet);

        imgbtEmail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_email));

        imgbtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recipient and subject are pre-filled; the user writes the body in the chosen
                // email app.
                composeEmail(new String[]{"contact@portfolio.example"}, "Message via Portfolio app");
            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                String email = etEmail.getText().toString();
                String message = etMessage.getText().toString();
                // Validation runs before the connectivity check, so empty fields are marked even
                // when the device is offline.
                boolean valuesAvailable = checkValues(name, email, message);
                if (isOnline(getActivity().getApplicationContext())) {
                    if (valuesAvailable) {
                        // creating new Async Task
                        InsertMessage task = new InsertMessage(getActivity());
                        task.execute(name, email, message);
                    }
                } else {
                    // When offline nothing is sent. The internet error text is shown and is hidden
                    // again only by clearValues.
                    internetError.setVisibility(View.VISIBLE);
                }
            }
        });

        return v;
    }

    /**
     * Runs only after a successful post. It empties every field and hides both error texts.
     */
    private void clearValues() {
        etName.getText().clear();
        etEmail.getText().clear();
        etMessage.getText().clear();
        tvErrorMsg.setVisibility(View.GONE);
        internetError.setVisibility(View.GONE);
    }

    public void composeEmail(String[] addresses, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto URI restricts the choice to apps that handle email
        // addresses. The recipients and subject travel as extras.
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // resolveActivity returns null when no app can handle the intent. In that case the tap
        // does nothing, and startActivity is not called, since it would throw.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Counts the device as online only when an active network exists and is both available and
     * connected. A null from getActiveNetworkInfo counts as offline.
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
     * Checks all three fields without stopping at the first failure, so each empty field gets the
     * error border and each filled one gets the normal border back. For example, if the name and
     * message are filled and the email is empty, only the email is marked, the error text is
     * shown, and the method returns false. Input made only of spaces counts as filled, since only
     * isEmpty is tested.
     */
    private boolean checkValues(String name, String email, String message) {
        boolean result = true;
        if ((name == null) || (name.isEmpty())) {
            etName.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_error));
            result = false;
        } else {
            etName.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_edit_text));
        }
        if ((email == null) || (email.isEmpty())) {
            etEmail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_error));
            result = false;
        } else {
            etEmail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_edit_text));
        }
        if ((message == null) || (message.isEmpty())) {
            etMessage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_error));
            result = false;
        } else {
            etMessage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_edit_text));
        }
        if (!result) {
            tvErrorMsg.setVisibility(View.VISIBLE);
        } else {
            tvErrorMsg.setVisibility(View.GONE);
        }
        return result;
    }

    /**
     * Background Async Task to Create new Message
     */
    class InsertMessage extends AsyncTask<String, Boolean, String> {
        /**
         * Stays 0 unless the reply holds an integer success value, so a missing key reads as a
         * failure.
         */
        int _success;
        /**
         * The hosting activity, passed in so the toasts have a context.
         */
        Context _context;

        public InsertMessage(Context context) {
            this._context = context;
        }

        /**
         * Posting the message
         */
        protected String doInBackground(String... args) {
            // Building Parameters
            ContentValues params = new ContentValues();
            // The argument order must match the execute call: name, then email, then message.
            params.put("m_name", args[0]);
            params.put("m_email", args[1]);
            params.put("m_message", args[2]);

            // getting JSON Object
            JSONObject json = jParser.makeHttpRequest(url_insert_message,
                    "GET", params);

            // check log cat for response
            Log.d("MessageInsert", json.toString());

            // check for success tag
            try {
                // Written on the background thread and read in onPostExecute, which runs on the UI
                // thread after doInBackground returns.
                _success = json.getInt("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After completing background task
         **/
        protected void onPostExecute(String result) {
            // check for success value
            if (_success == 1) {
                // Only an exact success value of 1 counts as posted. The form is then emptied.
                Toast.makeText(_context, "Your message was successfully posted. I will get back to you within 24 hours.", Toast.LENGTH_SHORT).show();
                clearValues();
            } else {
                // Any other value, including the default 0 left by a failed parse, keeps the
                // entered text in place for another try.
                Toast.makeText(_context, "Your message was not posted. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}

package veltenix;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class JSONParser {

    public JSONParser() {
    }

    // Method: makeHttpRequest - sends the request to the url and parses the answer
    // Input: url, the request method ("GET") and the parameters, URL-encoded into the query
    // Output: the answer as a JSONObject; an empty one when the request fails or the answer
    //         isn't JSON, so the caller reads no success value and shows its failure message
    public JSONObject makeHttpRequest(String url, String method, ContentValues params) {
        StringBuilder query = new StringBuilder();
        HttpURLConnection connection = null;
        try {
            for (Map.Entry<String, Object> param : params.valueSet()) {
                query.append(query.length() == 0 ? "?" : "&")
                        .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url + query).openConnection();
            connection.setRequestMethod(method);
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(body.toString());
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", "Request to " + url + " failed: " + e);
            return new JSONObject();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

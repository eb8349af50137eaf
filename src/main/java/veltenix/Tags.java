/*
 * Defines the string keys used as request parameter names and JSON response fields for the review
 * server.
 */
package veltenix;

public class Tags {
    /**
     * The fragment reads this reply field and treats the value 1 as a stored review.
     */
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_REVIEWS = "reviews";
    public static final String TAG_RNAME = "r_name";
    public static final String TAG_RTEXT = "r_text";
    public static final String TAG_RID = "r_id";
    public static final String TAG_PNAME = "p_name";
}

package com.portfolio.tsniveda.portfolioapp.portfoliofragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import com.portfolio.tsniveda.portfolioapp.AppScreens;
import com.portfolio.tsniveda.portfolioapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest extends AppScreens {
    private final int[] fields = {R.id.et_contact_name, R.id.et_contact_mail, R.id.et_contact_message};

    @Before
    public void openContact() {
        launch();
        select(R.id.action_contact);
    }

    private EditText field(int id) {
        return main().findViewById(id);
    }

    private void enterMessage(String name, String email, String message) {
        field(R.id.et_contact_name).setText(name);
        field(R.id.et_contact_mail).setText(email);
        field(R.id.et_contact_message).setText(message);
        click(R.id.bt_post_message);
    }

    private boolean hasBorder(int fieldId, int borderId) {
        return field(fieldId).getBackground().getConstantState()
                == ContextCompat.getDrawable(main(), borderId).getConstantState();
    }

    @Test
    public void emptyFieldsAreFlaggedThenAGoodMessageIsSentAndCleared() throws InterruptedException {
        enterMessage("", "ann@example.org", "");
        assertTrue(hasBorder(R.id.et_contact_name, R.drawable.border_error));
        assertTrue(hasBorder(R.id.et_contact_mail, R.drawable.border_edit_text));
        assertTrue(hasBorder(R.id.et_contact_message, R.drawable.border_error));
        assertTrue(shows(R.id.tv_contact_error_text));
        assertTrue(portfolioServer.messages.isEmpty());

        enterMessage("Ann", "ann@example.org", "Hello & welcome");
        waitFor(() -> !portfolioServer.messages.isEmpty() && field(R.id.et_contact_name).length() == 0);
        assertEquals("Your message was successfully posted. I will get back to you within 24 hours.",
                ShadowToast.getTextOfLatestToast());
        Map<String, String> message = portfolioServer.messages.get(0);
        assertEquals("Ann|ann@example.org|Hello & welcome",
                message.get("m_name") + "|" + message.get("m_email") + "|" + message.get("m_message"));
        for (int id : fields) {
            assertEquals("", field(id).getText().toString());
            assertTrue(hasBorder(id, R.drawable.border_edit_text));
        }
        assertFalse(shows(R.id.tv_contact_error_text));
    }

    @Test
    public void aRefusedOrOfflineMessageSaysSo() throws InterruptedException {
        portfolioServer.server.removeContext("/portfolio_app/");
        enterMessage("Ann", "ann@example.org", "Hello");
        waitFor(() -> "Your message was not posted. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ann", field(R.id.et_contact_name).getText().toString());

        goOffline();
        click(R.id.bt_post_message);
        assertTrue(shows(R.id.tv_contact_error_internet));
    }

    @Test
    public void theEmailButtonOpensAMailAppWhenOneIsInstalled() {
        click(R.id.imgbt_email);
        assertNull(shadowOf(main()).getNextStartedActivity());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        shadowOf(main().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        click(R.id.imgbt_email);
        Intent mail = shadowOf(main()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[]{"contact@portfolio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Message via Portfolio app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}

/*
 * Robolectric tests of WebviewScreen, whose mode comes from the "titles" extra. Robolectric loads
 * no pages, so the web modes are checked by calling the captured WebViewClient's callbacks by
 * hand. Send Query runs against a PortalStandIn, which only those tests start. They fill the four
 * form fields, click qrybtn, wait for the toast and read queries.tsv on the server.
 */
package mibedor.com.mibedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** WebviewScreen's four modes: Book Now, Send Query, Live Chat and Video. */
@RunWith(RobolectricTestRunner.class)
public class WebviewScreenTest {
    @Rule public PortalStandIn portal = new PortalStandIn();

    static WebviewScreen open(CharSequence title) {
        return Robolectric.buildActivity(WebviewScreen.class,
                new Intent().putExtra("titles", title)).setup().get();
    }

    /**
     * The page loads url and shows only when that finishes (not when other, another mode's page,
     * does), as a phone's WebView reports it.
     */
    static void assertShownWhenFinished(WebviewScreen screen, String url, String other) {
        WebViewClient client = shadowOf(screen.wv).getWebViewClient();
        // The screen must have asked the WebView for url; the shadow records the last loadUrl
        // call.
        assertEquals(url, shadowOf(screen.wv).getLastLoadedUrl());
        // A finish event for another URL must leave the WebView INVISIBLE; only the matching URL
        // makes it visible and hides rrv.
        client.onPageFinished(screen.wv, other);
        assertEquals(View.INVISIBLE, screen.wv.getVisibility());
        client.onPageFinished(screen.wv, url);
        assertEquals(View.VISIBLE, screen.wv.getVisibility());
        assertEquals(View.INVISIBLE, screen.rrv.getVisibility());
    }

    @Test
    public void bookNowShowsThePaymentPageAndALoadErrorCloses() {
        Tent1 tent = Robolectric.buildActivity(Tent1.class,
                new Intent().putExtra("t", "1").putExtra("title", "1 Night / 2 Days Package")).setup().get();
        Intent book = ScreensTest.click(tent, R.id.booknow);
        WebviewScreen screen = Robolectric.buildActivity(WebviewScreen.class, book).setup().get();
        assertShownWhenFinished(screen, new CommonUrls().booknow_url, new CommonUrls().chat_url);

        // Null request and error are enough here: the callback is only expected to show the
        // connection toast and finish the screen.
        shadowOf(screen.wv).getWebViewClient().onReceivedError(screen.wv, null, null);
        assertEquals("Error : Connection Problem", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void liveChatAndVideoShowTheirPages() {
        Contact contact = Robolectric.buildActivity(Contact.class).setup().get();
        WebviewScreen chat = Robolectric.buildActivity(WebviewScreen.class,
                ScreensTest.click(contact, R.id.livechat)).setup().get();
        assertShownWhenFinished(chat, new CommonUrls().chat_url, new CommonUrls().booknow_url);
        assertShownWhenFinished(open("Video"), new CommonUrls().video_url, new CommonUrls().chat_url);
    }

    static void fill(WebviewScreen screen, String name, String email, String sub, String msg) {
        screen.name.setText(name);
        screen.email.setText(email);
        screen.sub.setText(sub);
        screen.msg.setText(msg);
    }

    @Test
    public void sendQueryPostsAValidFormToThePortal() throws Exception {
        portal.start();
        Contact contact = Robolectric.buildActivity(Contact.class).setup().get();
        WebviewScreen screen = Robolectric.buildActivity(WebviewScreen.class,
                ScreensTest.click(contact, R.id.query)).setup().get();
        // The query form starts GONE and must appear within two seconds of looper time.
        assertEquals(View.GONE, screen.qryll.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, screen.qryll.getVisibility());

        fill(screen, "Asha Rao", "asha@example.com", "Tents", "Is the island open?");
        screen.qrybtn.performClick();
        // waitFor gives the background post time to finish and its reply time to run on the main
        // looper. The form is then expected to be cleared, and the server to have written one
        // tab-separated line in field order.
        PortalStandIn.waitFor(() -> "Your Query has been sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.name.getText().toString());
        assertEquals(List.of("Asha Rao\tasha@example.com\tTents\tIs the island open?"),
                Files.readAllLines(portal.data.resolve("queries.tsv")));
    }

    @Test
    public void eachBadFieldGetsItsOwnErrorAndNothingIsSent() throws Exception {
        portal.start();
        // Form number bad has exactly one invalid field, at index bad. They are, in order: an
        // empty name, an email with no dot in its domain, a subject that is one character padded
        // with spaces, and a query that is one character padded with spaces.
        String[][] forms = {
                {"", "asha@example.com", "Tents", "Open?"},
                {"Asha", "asha@example", "Tents", "Open?"},
                {"Asha", "asha@example.com", " T ", "Open?"},
                {"Asha", "asha@example.com", "Tents", "  ? "},
        };
        String[] toasts = {"Enter Proper Name", "Enter Proper Email", "Enter Proper Subject", "Enter Proper Query"};
        for (int bad = 0; bad < forms.length; bad++) {
            WebviewScreen screen = open("Send Query");
            EditText[] fields = {screen.name, screen.email, screen.sub, screen.msg};
            fill(screen, forms[bad][0], forms[bad][1], forms[bad][2], forms[bad][3]);
            // With toasts reset for each form, this click must show exactly one toast, the message
            // for the bad field, and only that field may have an error set.
            ShadowToast.reset();
            screen.qrybtn.performClick();
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(toasts[bad], ShadowToast.getTextOfLatestToast());
            for (int i = 0; i < fields.length; i++) {
                assertEquals(i == bad, fields[i].getError() != null);
            }
        }
        // The sleep and idle give any stray request time to reach the server, so a missing
        // queries.tsv shows that no form was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!portal.data.resolve("queries.tsv").toFile().exists());
    }

    @Test
    public void sendQueryWithThePortalDownReportsAConnectionProblem() throws Exception {
        portal.start();
        // Starting and then stopping leaves "portal.server" pointing at a closed port, so the post
        // fails to connect and the form must keep what was typed.
        portal.stop();
        WebviewScreen screen = open("Send Query");
        fill(screen, "Asha Rao", "asha@example.com", "Tents", "Is the island open?");
        screen.qrybtn.performClick();
        PortalStandIn.waitFor(() -> "Error : Connection Problem".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Asha Rao", screen.name.getText().toString());
    }
}

/*
 * Tests the "me" screen with a logged-in user. It shows the stored phone number and opens the
 * feedback and about screens. Logout asks through a dialog before it ends the login. Feedback is
 * checked for length before it is sent. openMe gives the test server a token for the phone and
 * stores the same token in prefs, so requests carry a login the server knows. The logout test
 * registers this class on EventBus, so onFlag can collect the PayFlagEvents that are posted.
 */
package com.bj58.quicktohire.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.model.pay.PayFlagEvent;
import com.five.zztt.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyActivityTest extends AppTestBase {

    /**
     * Filled only while the test is registered on the default EventBus, which happens in the
     * logout test alone.
     */
    private final List<PayFlagEvent> flags = new ArrayList<>();

    /**
     * EventBus finds handlers by this annotation on public methods.
     */
    @Subscribe
    public void onFlag(PayFlagEvent event) {
        flags.add(event);
    }

    private MyActivity openMe() {
        prefs().setUserPhone("13800138000");
        // The server maps the token to the phone. aRefusedFeedbackKeepsTheText skips this step and
        // so sends no known token.
        server.tokens.put("token-1", "13800138000");
        prefs().setLoginToken("token-1");
        return launch(MyActivity.class, null);
    }

    @Test
    public void meShowsThePhoneAndOpensFeedbackAndAbout() throws Exception {
        MyActivity me = openMe();
        assertTrue(visibleTexts(me.getWindow().getDecorView()).contains("13800138000"));
        me.findViewById(R.id.rl_feedback).performClick();
        // For feedback, only the started intent's target class is checked; that screen is not
        // followed.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.rl_about).performClick();
        AboutActivity about = (AboutActivity) follow(me);
        List<String> texts = visibleTexts(about.getWindow().getDecorView());
        assertTrue(texts.contains("走走听听"));
        assertTrue(texts.contains("版本 1"));
        about.findViewById(R.id.ivLeft).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void logoutAsksFirstAndCancelKeepsTheLogin() throws Exception {
        EventBus.getDefault().register(this);
        MyActivity me = openMe();
        me.findViewById(R.id.btn_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The cancel must change nothing: the login and the activity both stay.
        advance(0);
        assertTrue(prefs().isLoggedIn());
        assertFalse(me.isFinishing());

        me.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        assertFalse(prefs().isLoggedIn());
        // Exactly one PayFlagEvent arrives, from the confirmed logout; the cancelled one posted
        // none.
        assertEquals(1, flags.size());
        assertTrue(me.isFinishing());
    }

    @Test
    public void feedbackIsCheckedThenKeptByTheServer() throws Exception {
        openMe();
        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        EditText text = (EditText) feedback.findViewById(R.id.et_feedback);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("反馈必须要有内容哦~", lastToast());
        // "太短了" has 3 characters, which is under the 10-character floor named in the toast. The
        // later text has 13 and passes.
        text.setText("太短了");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("字数不能少于10个字哦~", lastToast());
        text.setText("讲解很好听，希望多一些景点");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The submit answer comes back asynchronously, and finishing the screen marks success, so
        // the test waits for it before reading the toast.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", lastToast());
        // Each stored feedback row holds the token first and the text second.
        assertEquals("token-1", server.feedback.get(0)[0]);
        assertEquals("讲解很好听，希望多一些景点", server.feedback.get(0)[1]);
    }

    @Test
    public void aRefusedFeedbackKeepsTheText() throws Exception {
        // No openMe here, so no login token is stored and the server refuses. The activity then
        // keeps the text and stays open.
        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        EditText text = (EditText) feedback.findViewById(R.id.et_feedback);
        text.setText("没有登录也想反馈一下意见");
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "反馈失败，请重试".equals(lastToast()));
        assertEquals("没有登录也想反馈一下意见", text.getText().toString());
        assertFalse(feedback.isFinishing());
    }
}

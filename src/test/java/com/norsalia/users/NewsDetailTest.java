/*
 * Exercises the news detail activity against the backend rule. Each test opens an item by id
 * through open(), which waits until the title and body have text, then clicks controls and checks
 * views, toasts, started intents and the requests the backend recorded. The comment, reply and
 * vote flows depend on the static ContactUtils.USERKEY: unset, sending or voting routes to login;
 * set, requests go out carrying it. send() types into the shared comment box and presses send, so
 * what a send targets depends on which reply control was clicked before it. The web view and video
 * player activities and EmptyUtils.filterHtmlFlag are checked on their own at the end.
 */
package com.norsalia.users;

import static com.norsalia.users.BackendRule.nextStarted;
import static com.norsalia.users.BackendRule.row;
import static com.norsalia.users.BackendRule.text;
import static com.norsalia.users.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norsalia.users.activitys.LoginByCodeAct;
import com.norsalia.users.activitys.NewsDetailAct;
import com.norsalia.users.activitys.WebViewAct;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.tools.EmptyUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.videoview.VideoPlayAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The news detail: content, video, comments, replies and votes; and the web and video screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static NewsDetailAct open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailAct.class).putExtra("id", id);
        NewsDetailAct act = Robolectric.buildActivity(NewsDetailAct.class, intent).setup().get();
        // Waits on both views, so a test can read either one as soon as open returns.
        waitUntil(() -> shown(act, R.id.tvNewsTitle).length() > 0 && shown(act, R.id.tvContent).length() > 0);
        return act;
    }

    /**
     * Looks the id up from the window's decor view, then reads its text through BackendRule.text.
     */
    private static String shown(android.app.Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    private static RecyclerView comments(NewsDetailAct act, int count) {
        // Hands the comment list to BackendRule.loaded with the expected row count and returns
        // that list.
        return BackendRule.loaded(act.findViewById(R.id.rlvComment), count);
    }

    private static void send(NewsDetailAct act, String content) {
        ((EditText) act.findViewById(R.id.appriseEdit)).setText(content);
        // The text is set before the click, so the send reads the new content.
        act.findViewById(R.id.tvSend).performClick();
    }

    @Test
    public void showsTheItemWithItsVideo() {
        NewsDetailAct act = open("n1");
        assertEquals("古城灯会开幕", shown(act, R.id.tvNewsTitle));
        assertEquals("2026-11-25 08:00", shown(act, R.id.tvNewsDate));
        // Compared after trim, so whitespace around the rendered body is ignored.
        assertEquals("古城灯会开幕", shown(act, R.id.tvContent).trim());
        // Item n1 has no vote, so the vote block stays hidden.
        assertEquals(View.GONE, act.findViewById(R.id.llcVote).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.flVideo).getVisibility());
        // Clicking the video area starts the player screen with the item's video URL.
        act.findViewById(R.id.flVideo).performClick();
        Intent video = nextStarted();
        assertEquals(VideoPlayAct.class.getName(), video.getComponent().getClassName());
        assertEquals("http://video.example/v/n1.mp4", video.getStringExtra("videoUrl"));
    }

    @Test
    public void contentImagesAreFetchedAndScaledToTheScreen() {
        NewsDetailAct act = open("n3");
        assertEquals(View.GONE, act.findViewById(R.id.flVideo).getVisibility());
        // The body is rendered as a Spanned, with each image carried as an ImageSpan.
        Spanned content = (Spanned) ((TextView) act.findViewById(R.id.tvContent)).getText();
        ImageSpan[] images = content.getSpans(0, content.length(), ImageSpan.class);
        assertEquals(1, images.length);
        // The expected width is the screen width minus 20dp in pixels; if dip2px gives 30 for
        // 20dp, a 480px screen leaves 450.
        int width = Tools.getScreenWidth(act) - Tools.dip2px(act, 20);
        assertEquals(width, images[0].getDrawable().getBounds().width());
    }

    @Test
    public void showsCommentsWithTheirReplies() {
        NewsDetailAct act = open("n1");
        RecyclerView list = comments(act, 2);
        // The header joins the label and the count with two spaces.
        assertEquals("评论  2", shown(act, R.id.tvCommentListCount));
        assertEquals("李四", text(row(list, 0), R.id.tvUserName));
        // In each reply row, a reply to another user reads as name, 回复, target, then the text; a
        // reply without a target shows only name and text.
        RecyclerView replies = row(list, 1).findViewById(R.id.rlvChildReply);
        assertEquals("李四 回复 张三:同感", text(row(replies, 0), R.id.tv_child_reply_content));
        assertEquals("张三:谢谢", text(row(replies, 1), R.id.tv_child_reply_content));
    }

    @Test
    public void sendingNeedsLoginThenContent() {
        NewsDetailAct act = open("n1");
        send(act, "好看");
        // Without a user key, one click both shows the toast and starts login.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = nextStarted();
        assertEquals(LoginByCodeAct.class.getName(), login.getComponent().getClassName());

        // Drives the login screen from the very intent that was started; only a phone number is
        // needed here.
        LoginByCodeAct loginAct = Robolectric.buildActivity(LoginByCodeAct.class, login).setup().get();
        // With no phone entered, the click only shows a toast.
        loginAct.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) loginAct.findViewById(R.id.et_phone)).setText("13800000000");
        loginAct.findViewById(R.id.tv_login).performClick();
        // A successful login stores the phone as the static user key and finishes the login
        // screen.
        assertEquals("13800000000", ContactUtils.USERKEY);
        assertTrue(loginAct.isFinishing());

        // Once logged in, whitespace-only content is rejected in the same way as empty content.
        send(act, "  ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentIsSentAndListed() {
        ContactUtils.USERKEY = "13800000000";
        NewsDetailAct act = open("n1");
        // Waits for the initial two comments, so the later count of 3 shows the new one was added.
        comments(act, 2);
        send(act, "好看");
        RecyclerView list = comments(act, 3);
        // last() gives the parameters of the most recent request to that endpoint.
        Map<String, String> sent = backend.last("replyJournalism");
        // replyType 1 marks a top-level comment; replies use 2.
        assertEquals("1", sent.get("replyType"));
        assertEquals("n1", sent.get("journalismId"));
        assertEquals("13800000000", sent.get("userKey"));
        // The input box is emptied after a successful send.
        assertEquals("", shown(act, R.id.appriseEdit));
        // The new comment is listed first, with a user name built from the user key.
        assertEquals("好看", text(row(list, 0), R.id.tvCommentContent));
        assertEquals("用户13800000000", text(row(list, 0), R.id.tvUserName));
    }

    @Test
    public void repliesGoUnderTheirComment() {
        ContactUtils.USERKEY = "13800000000";
        NewsDetailAct act = open("n1");
        RecyclerView list = comments(act, 2);
        // Clicking reply on the first row, comment c2, makes the next send a reply to it.
        row(list, 0).findViewById(R.id.tvReply).performClick();
        // The tags are stripped before display, as the reply row later shows plain text.
        send(act, "<p>是的</p>");
        waitUntil(() -> backend.count("replyJournalism") == 1);
        Map<String, String> sent = backend.last("replyJournalism");
        assertEquals("2", sent.get("replyType"));
        assertEquals("c2", sent.get("commentId"));
        // Replying to a comment itself sends that comment's id as both commentId and replyId.
        assertEquals("c2", sent.get("replyId"));
        // The reply list is rebuilt after the send, so it is looked up again instead of reusing an
        // earlier reference.
        waitUntil(() -> ((RecyclerView) row(list, 0).findViewById(R.id.rlvChildReply)).getAdapter() != null);
        RecyclerView replies = row(list, 0).findViewById(R.id.rlvChildReply);
        assertEquals("用户13800000000 回复 李四:是的", text(row(replies, 0), R.id.tv_child_reply_content));

        RecyclerView firstReplies = row(list, 1).findViewById(R.id.rlvChildReply);
        // Clicking an existing reply targets it: commentId becomes the parent comment c1 and
        // replyId the reply c3.
        row(firstReplies, 0).performClick();
        send(act, "好");
        waitUntil(() -> backend.count("replyJournalism") == 2);
        assertEquals("c1", backend.last("replyJournalism").get("commentId"));
        assertEquals("c3", backend.last("replyJournalism").get("replyId"));
    }

    @Test
    public void voteNeedsAChoiceThenCounts() {
        NewsDetailAct act = open("n2");
        // Item n2 carries a vote with three options and a clause text.
        assertEquals(View.VISIBLE, act.findViewById(R.id.llcVote).getVisibility());
        assertEquals("每人限投一次", shown(act, R.id.voteClause));
        RecyclerView options = act.findViewById(R.id.rlvVote);
        assertEquals(3, options.getAdapter().getItemCount());

        // Not logged in, the vote button starts login.
        act.findViewById(R.id.tvSendVote).performClick();
        assertEquals(LoginByCodeAct.class.getName(), nextStarted().getComponent().getClassName());

        ContactUtils.USERKEY = "13800000000";
        act.findViewById(R.id.tvSendVote).performClick();
        // Logged in but with no option chosen, the button only shows a toast.
        assertEquals("请先选择投票选项", ShadowToast.getTextOfLatestToast());

        // Selecting row 1 marks only that row's text view as selected.
        row(options, 1).performClick();
        assertTrue(row(options, 1).findViewById(R.id.tvContent).isSelected());
        assertTrue(!row(options, 0).findViewById(R.id.tvContent).isSelected());
        // Detail loads are counted before voting, because a successful vote reloads the detail
        // once.
        int detailLoads = backend.count("queryJournalismInfo");
        act.findViewById(R.id.tvSendVote).performClick();
        waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the vote, the backend's tally holds one vote for v2.
        assertEquals(Integer.valueOf(1), backend.server.votes.get("v2"));
        waitUntil(() -> backend.count("queryJournalismInfo") == detailLoads + 1);
    }

    @Test
    public void backButtonAndKeyClose() {
        NewsDetailAct act = open("n3");
        // The back icon and the system back each finish the screen; each is tested on its own
        // instance, since the first one is already finishing.
        act.findViewById(R.id.back_iv).performClick();
        assertTrue(act.isFinishing());
        NewsDetailAct other = open("n3");
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void filterHtmlFlagStripsTagsAndKeepsLen() {
        // Tags are removed and the text is cut to the given length: <p>人很多</p> with 2 keeps 人很,
        // and null gives an empty string.
        assertEquals("人很多", EmptyUtils.filterHtmlFlag("<b>人很多</b>", 20));
        assertEquals("人很", EmptyUtils.filterHtmlFlag("<p>人很多</p>", 2));
        assertEquals("", EmptyUtils.filterHtmlFlag(null, 5));
    }

    @Test
    public void webViewShowsTheUrlUnderTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAct.class)
                .putExtra("title", "网页").putExtra("url", "http://www.example.com/topic/1");
        WebViewAct act = Robolectric.buildActivity(WebViewAct.class, intent).setup().get();
        assertEquals("网页", shown(act, R.id.title_tv));
        // The shadow reports the last URL passed to loadUrl, which shows the url extra was loaded.
        assertEquals("http://www.example.com/topic/1", shadowOf((android.webkit.WebView) act.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void videoPlayStartsTheVideoAndReleasesItOnPause() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayAct.class)
                .putExtra("videoUrl", "http://video.example/v/n1.mp4");
        ActivityController<VideoPlayAct> controller = Robolectric.buildActivity(VideoPlayAct.class, intent).setup();
        JCVideoPlayerStandard player = controller.get().findViewById(R.id.vv);
        assertEquals("http://video.example/v/n1.mp4", player.url);
        // Starting the screen sets both the player's url field and the static current-playing URL
        // in the media manager.
        assertEquals("http://video.example/v/n1.mp4", JCMediaManager.CURRENT_PLAYING_URL);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // Pausing the activity returns the player from preparing to its normal state.
        controller.pause();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }
}

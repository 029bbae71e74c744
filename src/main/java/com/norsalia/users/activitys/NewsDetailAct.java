/*
 * Shows one news item, looked up by the id passed in the launching bundle: title, date, an HTML
 * body whose inline images are downloaded, an optional video, an optional vote and a comment
 * thread with nested replies. initParms stores the id, initView wires the send, vote and back
 * buttons, and doBusiness builds the picture, vote and comment adapters before it fires the detail
 * and reply-list requests, whose callbacks refill the shared lists and notify those adapters. Who
 * a new comment answers is kept in currentCommentId and currentReplyId, which reply taps set and a
 * successful sendComment clears. The chosen vote option is kept in currentCheckVoteId, which
 * sendVote posts, and the detail is then reloaded.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.adapters.OneAdapter;
import com.norsalia.users.adapters.OneTemplate;
import com.norsalia.users.adapters.OneViewHolder;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.NewsDetailResult;
import com.norsalia.users.beans.NewsListBean;
import com.norsalia.users.beans.NewsReplyBean;
import com.norsalia.users.beans.NewsReplyListResult;
import com.norsalia.users.beans.VoteBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.EmptyUtils;
import com.norsalia.users.tools.TaskService;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.GridSpacingItemDecoration;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.videoview.VideoPlayAct;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsDetailAct extends BaseActivity {


    EditText appriseEdit;
    TextView tvSend;
    RecyclerView rlvComment;
    RecyclerView rlvPic;
    TextView tvNewsTitle;
    TextView tvNewsDate;
    TextView tvJob;

    /**
     * News id taken from the "id" extra; every request sends it as journalismId.
     */
    private String id;
    TextView titleTv;
    TextView backTv;
    ImageView backIv;
    TextView tvContent;
    RecyclerView rlvVote;
    TextView tvSendVote;
    LinearLayout llcVote;
    TextView voteClause;
    /**
     * contentId of the vote option the user last tapped; null until a tap, and it decides which
     * vote row is drawn as selected.
     */
    private String currentCheckVoteId;

    TextView tvCommentListCount;


    JCVideoPlayerStandard vv;
    FrameLayout flVideo;

    private OneAdapter picAdapter;
    private List<String> imgUrls = new ArrayList<>();

    /**
     * Last detail loaded, set only by setNewsDetail; the video click reads its URL, so it stays
     * null until the detail request succeeds.
     */
    private NewsListBean mDetailBean;

    private OneAdapter replyAdapter;
    /**
     * Top-level comments, cleared and refilled on every reply-list response.
     */
    private List<NewsReplyBean> replyDatas = new ArrayList<>();

    private OneAdapter voteAdapter;
    /**
     * Vote options, replaced from the detail's content list each time the detail loads.
     */
    private List<VoteBean> voteDatas = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.act_news_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // The bundle must carry the id; it is read once here and reused for detail, list, comment
        // and vote calls.
        id = parms.getString("id");

    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        //禁止嵌套滑动
        rlvPic.setNestedScrollingEnabled(false);
        rlvComment.setNestedScrollingEnabled(false);
        titleTv.setText("详情");
        // The text back button is hidden, so the image button is the visible way back, though both
        // finish the activity.
        backTv.setVisibility(View.GONE);
        tvSendVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty key or the string "0" counts as signed out: the user is sent to
                // LoginByCodeAct and no vote is posted.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                    return;
                }
                sendVote();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sign-in check as the vote button, guarding the comment post.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                    return;
                }
                sendComment();
            }
        });

    }

    /**
     * 发表评论
     */
    private void sendComment() {
        // Spaces are stripped only for this emptiness test; the text is sent as typed, and only
        // plain spaces are removed, so tabs or line breaks alone pass the check.
        if (TextUtils.isEmpty(appriseEdit.getText().toString().replaceAll(" ", ""))) {
            toast("请输入评论内容");
            return;
        }
        //replyType  1:评论   2:回复
        HashMap<String, String> params = new HashMap<>();
        params.put("journalismId", id);
        params.put("content", appriseEdit.getText().toString());

        // The reply target chooses the request type: no currentReplyId gives replyType 1, a new
        // comment; otherwise replyType 2 with both ids. Tapping "reply" on comment c7 sends
        // commentId c7 and replyId c7, while tapping child reply r9 under c7 sends commentId c7
        // and replyId r9.
        if (TextUtils.isEmpty(currentReplyId)) {
            params.put("replyType", "1");
        } else {
            params.put("replyType", "2");
            params.put("commentId", currentCommentId);
            params.put("replyId", currentReplyId);
        }

        // Posts to the write service with a group and a command name; start and end wrap the
        // request in the loading indicator.
        OkHttpUtils.getInstance().doPost("http://write.service.example/write_interface/cmd/", "writeJournalism", "replyJournalism", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String response) {
                // Only on success are the input and both target ids cleared, so the next send
                // starts a fresh comment; on failure the text and target stay for a retry.
                appriseEdit.setText("");
                currentReplyId = "";
                currentCommentId = "";

                // Reloads the whole comment list so the new entry and updated count appear.
                getReplyList();
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 投票
     */
    private void sendVote() {
        // Posting needs a tapped option; without one the user only gets a prompt.
        if (TextUtils.isEmpty(currentCheckVoteId)) {
            toast("请先选择投票选项");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("journalismId", id);
        params.put("contentId", currentCheckVoteId);

        OkHttpUtils.getInstance().doPost("http://write.service.example/write_interface/cmd/", "writeJournalism", "vote", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String response) {
                toast("投票成功");
                // Reloads the detail so the vote block shows the server's current options;
                // currentCheckVoteId is left as it was.
                getNewsDetail();
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The adapters must exist before the requests below, because the response callbacks call
        // setData on them.
        initPicList();        //初始化图片列表
        initVoteList();       //初始化投票列表
        initReplyList();        //初始化评论列表


        // The two requests run independently and each shows and hides the loading indicator on its
        // own.
        getNewsDetail();
        getReplyList();

        // Returning false leaves the keyboard action to its default handling; comments are sent
        // only through tvSend.
        appriseEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //默认返回false
                return false;
            }
        });
        // Opens VideoPlayAct with the current detail's video URL under the key "videoUrl"; the
        // frame is visible only once a detail with a video has loaded.
        flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("videoUrl", mDetailBean.getVideoUrl());
                startActivity(VideoPlayAct.class, bundle);
            }
        });
    }

    /**
     * 初始化图片列表
     */
    private void initPicList() {
        rlvPic.setNestedScrollingEnabled(false);
        //3列
        rlvPic.setLayoutManager(new GridLayoutManager(this, 3));
        //设置item之间的间隔
        rlvPic.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dp2px(this, 6), false));
        // The grid's single template binds each URL string to an 80dp image cell.
        picAdapter = new OneAdapter().register(imgTemplate(imgUrls));
        picAdapter.setData(imgUrls);
        picAdapter.notifyDataSetChanged();
        rlvPic.setAdapter(picAdapter);
    }

    /**
     * 评论列表
     */
    private void initReplyList() {
        // One transparent 2dp spacer shared by every nested reply list built in the rows below.
        ItemDecoration itemDecoration = new ItemDecoration(RecyclerView.VERTICAL,
                ContextCompat.getColor(this, R.color.transparent), Tools.dip2px(this, 2));
        rlvComment.setLayoutManager(new LinearLayoutManager(this));
        // The top-level list gets a 1dp grey divider between comments.
        rlvComment.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL,
                ContextCompat.getColor(this, R.color.color_f1f1f1), Tools.dip2px(this, 1)));
        replyAdapter = new OneAdapter().register(new OneTemplate() {
            @Override
            public OneViewHolder getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsReplyBean>(parent, R.layout.item_news_reply) {
                    @Override
                    protected void bindViewCasted(int position, NewsReplyBean commentBean) {
                        final ImageView view = itemView.findViewById(R.id.ivHead);
                        TextView tvUserName = itemView.findViewById(R.id.tvUserName);
                        TextView tvCommentContent = itemView.findViewById(R.id.tvCommentContent);
                        TextView tvDate = itemView.findViewById(R.id.tvDate);
                        TextView tvReply = itemView.findViewById(R.id.tvReply);
                        RecyclerView rlvChildReply = itemView.findViewById(R.id.rlvChildReply);
                        Tools.loadImgWithRoundCorners(NewsDetailAct.this, commentBean.getHeadPortrait(), view, Tools.dip2px(NewsDetailAct.this, 2));
                        tvUserName.setText(commentBean.getUserName());
                        tvCommentContent.setText(commentBean.getContent());
                        tvDate.setText(commentBean.getAddTime());
                        // Rows are recycled, so the else branch must hide a nested list left over
                        // from an earlier comment that had replies.
                        if (commentBean.getReplyList() != null && commentBean.getReplyList().size() > 0) {
                            rlvChildReply.setVisibility(View.VISIBLE);
                            // Removing before adding keeps a recycled row from piling up another
                            // copy of the shared spacer on each rebind.
                            rlvChildReply.removeItemDecoration(itemDecoration);
                            rlvChildReply.setLayoutManager(new LinearLayoutManager(NewsDetailAct.this));
                            rlvChildReply.addItemDecoration(itemDecoration);
                            // A new child adapter is made per bind, and its template keeps the
                            // parent comment so a tap on a child reply knows which thread it
                            // belongs to.
                            OneAdapter childCommentOneAdapter = new OneAdapter().register(childReplyTemplate(commentBean));
                            rlvChildReply.setAdapter(childCommentOneAdapter);
                            childCommentOneAdapter.setData(commentBean.getReplyList());
                            childCommentOneAdapter.notifyDataSetChanged();
                        } else {
                            rlvChildReply.setVisibility(View.GONE);
                        }

                        tvReply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both ids get the comment's own replyId, so the next send goes
                                // out as replyType 2 aimed at this top-level comment.
                                currentCommentId = commentBean.getReplyId();
                                currentReplyId = commentBean.getReplyId();

                                showKeyInput(appriseEdit);
                            }
                        });
                    }
                };
            }

            @Override
            public boolean isMatch(int position, Object itemData) {
                // isMatch always returns true, so this list has one view type.
                return true;
            }
        });
        rlvComment.setAdapter(replyAdapter);
    }

    /**
     * 投票列表
     */
    private void initVoteList() {
        rlvVote.setLayoutManager(new LinearLayoutManager(this));
        rlvVote.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL,
                ContextCompat.getColor(this, R.color.color_f1f1f1), Tools.dip2px(this, 1)));
        voteAdapter = new OneAdapter().register(new OneTemplate() {
            @Override
            public OneViewHolder getViewHolder(ViewGroup parent) {
                return new OneViewHolder<VoteBean>(parent, R.layout.item_vote) {
                    @Override
                    protected void bindViewCasted(int position, VoteBean itemData) {
                        TextView tvContent = itemView.findViewById(R.id.tvContent);

                        tvContent.setText(itemData.getContent());
                        // Selection is worked out from currentCheckVoteId at bind time, not stored
                        // per row.
                        tvContent.setSelected(EmptyUtils.isNotEmpty(currentCheckVoteId) && currentCheckVoteId.equals(itemData.getContentId()));

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After storing the tapped id, a full refresh rebinds every row,
                                // so only the matching one stays selected.
                                currentCheckVoteId = itemData.getContentId();
                                voteAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                };
            }

            @Override
            public boolean isMatch(int position, Object itemData) {
                return true;
            }
        });
        rlvVote.setAdapter(voteAdapter);
    }


    /**
     * Parent comment of the reply being written; null or empty while writing a plain comment.
     */
    private String currentCommentId;
    /**
     * Exact comment or reply being answered; its emptiness alone decides replyType in sendComment.
     */
    private String currentReplyId;

    /**
     * Builds the row template for one comment's nested replies, keeping that parent comment so
     * child taps can set both target ids.
     */
    private OneTemplate childReplyTemplate(final NewsReplyBean commentBean) {
        return new OneTemplate() {
            @Override
            public OneViewHolder getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsReplyBean>(parent, R.layout.item_child_reply) {
                    @Override
                    protected void bindViewCasted(int position, final NewsReplyBean childReplyBean) {
                        TextView view = itemView.findViewById(R.id.tv_child_reply_content);
                        String replyUserName = childReplyBean.getBereplyUserName();
                        String userName = childReplyBean.getUserName();
                        // With no addressee, or a user answering themselves, the line reads
                        // "user:content"; otherwise "user 回复 addressee:content". The content goes
                        // through filterHtmlFlag with its full length as the limit.
                        if (EmptyUtils.isEmpty(replyUserName) || replyUserName.equals(userName)) {
                            view.setText(userName + ":" + EmptyUtils.filterHtmlFlag(childReplyBean.getContent(), childReplyBean.getContent().length()));
                        } else {
                            view.setText(userName + " 回复 " + replyUserName + ":" + EmptyUtils.filterHtmlFlag(childReplyBean.getContent(), childReplyBean.getContent().length()));
                        }
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Parent comment id plus this child's own id, so the server can
                                // place the answer inside the thread.
                                currentCommentId = commentBean.getReplyId();
                                currentReplyId = childReplyBean.getReplyId();
                                showKeyInput(appriseEdit);
                            }
                        });
                    }
                };
            }

            @Override
            public boolean isMatch(int position, Object itemData) {
                return true;
            }
        };
    }


    /**
     * Template for the picture grid: each cell is forced to 80dp high and filled from its URL.
     */
    private OneTemplate imgTemplate(List<String> imgUrls) {
        return new OneTemplate() {
            @Override
            public OneViewHolder getViewHolder(ViewGroup parent) {
                return new OneViewHolder<String>(parent, R.layout.item_comment_pic) {
                    @Override
                    protected void bindViewCasted(int position, String itemData) {
                        ImageView view = itemView.findViewById(R.id.ivImg);
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Height is set on every bind, while width comes from the three-column
                        // grid.
                        layoutParams.height = Tools.dip2px(NewsDetailAct.this, 80);
                        view.setLayoutParams(layoutParams);
                        Tools.loadImg(mContext, itemData, view);
                    }
                };
            }

            @Override
            public boolean isMatch(int position, Object itemData) {
                return true;
            }
        };
    }


    /**
     * 获取详情
     */
    private void getNewsDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("journalismId", id);
        // Reads the detail from the read service, then hands the parsed result to setNewsDetail.
        OkHttpUtils.getInstance().doPost("http://read.service.example/read_interface/cmd/", "readJournalism", "queryJournalismInfo", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String response) {
                // An empty body is ignored without a message; a body that parses to no result
                // shows a failure toast.
                if (!TextUtils.isEmpty(response)) {
                    NewsDetailResult newsDetailResult = JSON.parseObject(response, NewsDetailResult.class);
                    if (newsDetailResult != null && newsDetailResult.getResult() != null) {
                        setNewsDetail(newsDetailResult.getResult());
                    } else {
                        toast("数据获取失败");
                    }
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Fills the page from one detail: video, title, date, HTML body and vote block, and keeps the
     * detail for the video click.
     */
    private void setNewsDetail(final NewsListBean newsDetail) {
        mDetailBean = newsDetail;
        // The video frame shows only with a URL: the player gets it in normal screen layout with
        // an empty title, and the cover picture is loaded into its thumbnail.
        if (EmptyUtils.isNotEmpty(newsDetail.getVideoUrl())) {
            flVideo.setVisibility(View.VISIBLE);
            vv.setUp(newsDetail.getVideoUrl(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
            Tools.loadImg(this, newsDetail.getVideoPicture(), vv.thumbImageView);
        } else {
            flVideo.setVisibility(View.GONE);
        }

        tvNewsTitle.setText(newsDetail.getTitle());
        tvNewsDate.setText(newsDetail.getAddTime());
        // Html.fromHtml calls imageGetter, which downloads each image on the calling thread, so
        // parsing runs inside the task given to TaskService, and the text is posted back with
        // runOnUiThread because views may only change on the UI thread.
        TaskService.getInstance().doBackTask(new Runnable() {
            @Override
            public void run() {
                final Spanned spanned = Html.fromHtml(newsDetail.getContent(), imageGetter(), null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvContent.setText(spanned);
                    }
                });
            }
        });

        // The picture grid is hidden every time a detail is applied.
        rlvPic.setVisibility(View.GONE);

        //设置投票
        if (newsDetail.getContentList() != null && newsDetail.getContentList().size() > 0) {
            llcVote.setVisibility(View.VISIBLE);
            voteDatas.clear();
            voteDatas.addAll(newsDetail.getContentList());
            voteAdapter.setData(voteDatas);
            voteAdapter.notifyDataSetChanged();
            // The vote note line shows only when the detail carries text for it.
            if (EmptyUtils.isNotEmpty(newsDetail.getVoteClause())) {
                voteClause.setVisibility(View.VISIBLE);
                voteClause.setText(newsDetail.getVoteClause());
            } else {
                voteClause.setVisibility(View.GONE);
            }
        } else {
            llcVote.setVisibility(View.GONE);
        }
    }


    //内容里的图片
    public Html.ImageGetter imageGetter() {

        // Called once per img tag while the HTML is parsed; it blocks on the download, so it must
        // run off the UI thread.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                URL url;
                Log.i("RG", "source---?>>>" + source);
                try {
                    url = new URL(source);
                    Log.i("RG", "url---?>>>" + url);
                    // try-with-resources closes the stream even when decoding throws.
                    try (InputStream in = url.openStream()) {
                        drawable = Drawable.createFromStream(in, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                if (drawable == null) {
                    return null;
                }
                //屏幕宽度减去20dp
                int width = Tools.getScreenWidth(NewsDetailAct.this) - Tools.dip2px(NewsDetailAct.this, 20);
                //获取当前图片的宽度
                int currWidth = drawable.getIntrinsicWidth();
                //按比例算出新的高度
                int height = currWidth > 0 ? drawable.getIntrinsicHeight() * width / currWidth : drawable.getIntrinsicHeight();
                // Html draws the drawable inside these bounds, so they set its displayed size.
                drawable.setBounds(0, 0, width, height);
                Log.i("RG", "url---?>>>" + url);

                return drawable;
            }
        };
        return imgGetter;
    }

    /**
     * The view is made focusable first, because the soft keyboard is shown only for a view that
     * holds focus.
     */
    private void showKeyInput(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    /**
     * 获取评论列表
     */
    private void getReplyList() {
        // Reads the comment list; the response fills replyDatas and the comment count label.
        HashMap<String, String> params = new HashMap<>();
        params.put("journalismId", id);
        OkHttpUtils.getInstance().doPost("http://read.service.example/read_interface/cmd/", "readJournalism", "queryReplyList", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String response) {
                if (!TextUtils.isEmpty(response)) {
                    NewsReplyListResult newsReplyListResult = JSON.parseObject(response, NewsReplyListResult.class);
                    // The list is cleared before the null checks, so a response with no list
                    // empties it; the count label changes only when a list arrives.
                    replyDatas.clear();
                    if (newsReplyListResult != null && newsReplyListResult.getResult() != null && newsReplyListResult.getResult().getList() != null) {
                        tvCommentListCount.setText("评论  " + newsReplyListResult.getResult().getCount());
                        replyDatas.addAll(newsReplyListResult.getResult().getList());
                    }
                    // The same replyDatas list is passed every time, then the adapter is told to
                    // redraw.
                    replyAdapter.setData(replyDatas);
                    replyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // If the player consumes the back press, such as by leaving full screen, the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the page goes to the background or is
        // left.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void widgetClick(View v) {

    }
}

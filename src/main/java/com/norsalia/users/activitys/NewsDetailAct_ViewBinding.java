/*
 * Connects each view of the news detail layout to the matching field of a NewsDetailAct, and
 * clears those fields again on unbind. Each view is looked up by id and cast to its declared type
 * through ButterKnife's Utils.
 */
package com.norsalia.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Holds the bound activity in target from construction until unbind. A non-null target means the
 * view fields are still bound.
 */
public class NewsDetailAct_ViewBinding<T extends NewsDetailAct> implements Unbinder {
  protected T target;

  /**
   * Each lookup searches source for the id and casts the view. findRequiredViewAsType throws when
   * the view is missing or has another type, and names the field in its message, so the layout
   * must contain all eighteen ids.
   */
  public NewsDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
    target.vv = Utils.findRequiredViewAsType(source, R.id.vv, "field 'vv'", JCVideoPlayerStandard.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvNewsDate = Utils.findRequiredViewAsType(source, R.id.tvNewsDate, "field 'tvNewsDate'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsTitle, "field 'tvNewsTitle'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.voteClause = Utils.findRequiredViewAsType(source, R.id.voteClause, "field 'voteClause'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.rlvPic = Utils.findRequiredViewAsType(source, R.id.rlvPic, "field 'rlvPic'", RecyclerView.class);
    target.rlvComment = Utils.findRequiredViewAsType(source, R.id.rlvComment, "field 'rlvComment'", RecyclerView.class);
    target.appriseEdit = Utils.findRequiredViewAsType(source, R.id.appriseEdit, "field 'appriseEdit'", EditText.class);
    target.tvCommentListCount = Utils.findRequiredViewAsType(source, R.id.tvCommentListCount, "field 'tvCommentListCount'", TextView.class);
    target.llcVote = Utils.findRequiredViewAsType(source, R.id.llcVote, "field 'llcVote'", LinearLayout.class);
    target.rlvVote = Utils.findRequiredViewAsType(source, R.id.rlvVote, "field 'rlvVote'", RecyclerView.class);
    target.tvSendVote = Utils.findRequiredViewAsType(source, R.id.tvSendVote, "field 'tvSendVote'", TextView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds view references. It can succeed only
   * once per binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flVideo = null;
    target.vv = null;
    target.tvContent = null;
    target.tvNewsDate = null;
    target.tvJob = null;
    target.tvNewsTitle = null;
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.voteClause = null;
    target.tvSend = null;
    target.rlvPic = null;
    target.rlvComment = null;
    target.appriseEdit = null;
    target.tvCommentListCount = null;
    target.llcVote = null;
    target.rlvVote = null;
    target.tvSendVote = null;

    // Dropping the reference marks the binding as cleared, which the check above relies on.
    this.target = null;
  }
}

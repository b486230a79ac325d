package com.selsavex.zxpt.user.ui.fragment.complain;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the rating bar and comment text of the fragment; unbind() clears them so the fragment
 * holds no views after teardown.
 */
public class ComplaintEvaluationViewFragment_ViewBinding implements Unbinder {
  private ComplaintEvaluationViewFragment target;

  public ComplaintEvaluationViewFragment_ViewBinding(ComplaintEvaluationViewFragment target, View source) {
    this.target = target;

    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingBar'", RatingBar.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintEvaluationViewFragment target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a retry after a failure still reports the bindings as cleared.
    this.target = null;

    target.mRatingBar = null;
    target.mTvComment = null;
  }
}

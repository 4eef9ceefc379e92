/*
 * Binds QuestionChallengeIndexActivity to its layout by finding three summary TextViews and four
 * clickable views under a root view. It stores the text views in the activity's fields and routes
 * every click to the activity's single onClick. The clickable views are kept in fields so that
 * unbind can detach their listeners later. unbind can run only once after construction.
 */
package com.weltario.rrquestion.activity.challenge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class QuestionChallengeIndexActivity_ViewBinding implements Unbinder {
  private QuestionChallengeIndexActivity target;

  private View backView;

  private View startView;

  private View rankingView;

  private View shareView;

  public QuestionChallengeIndexActivity_ViewBinding(QuestionChallengeIndexActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionChallengeIndexActivity_ViewBinding(final QuestionChallengeIndexActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.tvChangCi = Utils.findRequiredViewAsType(source, R.id.activity_question_challenge_tv_changCi, "field 'tvChangCi'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.activity_question_challenge_tv_level, "field 'tvLevel'", TextView.class);
    target.tvMaxCheckPoint = Utils.findRequiredViewAsType(source, R.id.activity_question_challenge_tv_maxCheckPoint, "field 'tvMaxCheckPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_question_challenge_index_ivBack, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not act twice,
    // for example by opening two challenge screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_question_challenge_index_ivStart, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_question_challenge_index_tvRanking, "method 'onClick'");
    rankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_question_challenge_index_ivShare, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionChallengeIndexActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangCi = null;
    target.tvLevel = null;
    target.tvMaxCheckPoint = null;

    // Each listener is removed before its view reference is dropped, so the view no longer reaches
    // the activity through the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
    rankingView.setOnClickListener(null);
    rankingView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

/*
 * Hosts program details in a title-less dialog whose right pane switches between a details view
 * and a scrolled critic review. showCriticReview and showProgramView toggle the two panes and a
 * review-mode flag together. Back while in review mode returns to details instead of closing, and
 * the close button cancels the dialog and then resets it to details scrolled to the top, so the
 * next showing starts from a clean state.
 */
package com.garvotro.epg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.view.ProgramView;

public class EPGTabProgramViewDialog extends Dialog implements View.OnClickListener {

	private TextView mTopBarTitle;
	private View mTopView;
	
	private View mProgView;
	private ScrollView mCriticReviewView;
	
	/**
	 * True exactly while the review pane is shown; set only by showCriticReview and
	 * showProgramView.
	 */
	private boolean mReviewMode;
	
	private Button mClose;
	
	private TextView mReview;
	
	private ProgramView mProgramView;
	
	public EPGTabProgramViewDialog(Context context) {
		super(context, R.style.garvotroDialog);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.tab_program_view_dialog);
		
		mTopView = findViewById(R.id.tab_prog_view);
		mTopBarTitle = (TextView) findViewById(R.id.topbar_program_name);

		mProgView = findViewById(R.id.right);
		mCriticReviewView = (ScrollView) findViewById(R.id.right_review);
		
		mReview = (TextView) findViewById(R.id.review_view_text);
		
		mClose = (Button) findViewById(R.id.close);

		mClose.setOnClickListener(this);		
	}

	public View getTopView() {
		return mTopView;
	}
	
	public void initialize(ProgramView programView) {
		mProgramView = programView;
	}
	
	public void setTopBarTitle(String title) {
		mTopBarTitle.setText(title);		
	}
	
	public void showCriticReview(String reviewText) {
		mProgView.setVisibility(View.GONE);
		mCriticReviewView.setVisibility(View.VISIBLE);
		
		mReview.setText(reviewText);
		
		mReviewMode = true;
	}
	
	public void showProgramView() {
		mProgView.setVisibility(View.VISIBLE);
		mCriticReviewView.setVisibility(View.GONE);
		
		mReviewMode = false;
	}
	
	public boolean inReviewMode() {
		return mReviewMode;		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In review mode Back is consumed after switching to details; otherwise the event falls
		// through to default handling, which closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (inReviewMode()) {
				showProgramView();
				// Scrolling back to the top means the next review opens at its start.
				mCriticReviewView.fullScroll(View.FOCUS_UP);
				return true;
			} else {
				mCriticReviewView.fullScroll(View.FOCUS_UP);
			}
		}
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onClick(View v) {
		cancel();
		// The reset is posted with a 100 ms delay rather than run at once, so it happens after
		// cancel has started closing the dialog.
		mProgView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mCriticReviewView.fullScroll(View.FOCUS_UP);
				showProgramView();
			}
		}, 100);		
	}
}

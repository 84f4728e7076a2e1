/*
 * Collects app feedback and posts it. The user picks one of four rating buttons, a customer type
 * and a comment; doSubmitFeedback then checks connectivity and a non-empty comment, shows a
 * loading layout, builds a Feedback and sends it through HttpClientHelper. The response callback
 * returns to the UI thread and either replaces the form with an inflated success view whose button
 * restarts MainActivity, or hides the loading layout and shows an error toast. Views are bound in
 * onCreate and released in onDestroy through the kept Unbinder.
 */
package com.garvotro.epg.ui.helpandsupport.feedback;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a.a.m;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.helpandsupport.feedback.dto.Feedback;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.utils.NetworkUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackActivity extends BaseAppCompatActivity {

    /**
     * selectedPosition indexes this list, in the order upset, sad, smile, happy, when the earlier
     * choice is deselected.
     */
    @BindViews({ R.id.feedback_upset, R.id.feedback_sad, R.id.feedback_smile, R.id.feedback_happy })
    List<ImageButton> ratingTypes;

    @BindView(R.id.customer_type)
    RadioGroup radioCustomerType;

    @BindView(R.id.submit_feedback)
    Button buttonSubmitFeedback;

    @BindView(R.id.feedback_comment)
    EditText editTextFeedbackComment;

    @BindView(R.id.tv_how_do_you)
    TextView tvHowDoYou;

    @BindView(R.id.tv_what_customer)
    TextView tvWhatCustomer;

    @BindView(R.id.tv_feedback_comments)
    TextView tvComment;

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;

    /**
     * Zero-based index of the chosen rating button; it starts at 0, so a submission made without
     * any tap sends rating 1.
     */
    private int selectedPosition = 0;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setupActionBar(getString(R.string.feedback_activity_title));

        // The returned Unbinder is kept so onDestroy can clear the bindings.
        unbinder = ButterKnife.a(this);
    }

    @Override
    public void onDestroy() {

        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        m.a();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        m.a(this,null);
    }

    @OnClick({ R.id.feedback_upset, R.id.feedback_sad, R.id.feedback_smile, R.id.feedback_happy })
    public void ratingButtonClick(ImageButton sender) {

        // deselect previoulsy selected
        ratingTypes.get(selectedPosition).setSelected(false);
        // The earlier button was cleared just above, so tapping the same button again clears it
        // and then toggles it back, and it stays selected.
        sender.setSelected(!sender.isSelected());
        // The tag is read as a 1-based rating, so a tag of 3 gives selectedPosition 2; a tag that
        // is not a number throws NumberFormatException.
        selectedPosition = Integer.parseInt(sender.getTag().toString()) - 1;
        bounceAnimation(sender);

    }

    /**
     * Action that hides each rating button by setting it GONE, which also removes it from the
     * layout.
     */
    static final ButterKnife.Action<View> HIDE_RATINGS = new ButterKnife.Action<View>() {
        @Override public void apply(View view, int index) {
            view.setVisibility(View.GONE);
        }
    };

    public void bounceAnimation(ImageButton sender) {
        // The button starts 50 pixels above its place and bounces down to rest over one second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sender, "translationY", -50f, 0);
        animator.setDuration(1000);
        animator.setInterpolator(new BounceInterpolator());
        animator.setRepeatCount(0);
        animator.start();
    }

    /**
     * Passing true shows the form fields and false hides them. The rating buttons are hidden
     * whichever value is passed.
     */
    private void setFeedbackFormVisible(final boolean visible) {

        buttonSubmitFeedback.setVisibility(visible ? View.VISIBLE : View.GONE);
        editTextFeedbackComment.setVisibility(visible ? View.VISIBLE : View.GONE);
        radioCustomerType.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvHowDoYou.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvWhatCustomer.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvComment.setVisibility(visible ? View.VISIBLE : View.GONE);

        ButterKnife.a(ratingTypes, HIDE_RATINGS);
    }

    private void showSubmitSuccessMessage() {
        // The HTTP callback may run off the main thread, so all view changes are posted with
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mLayoutLoading != null) {
                    mLayoutLoading.setVisibility(View.GONE);
                }


                setFeedbackFormVisible(false);

                // A ViewStub inflates only once and is then replaced in the hierarchy, so a later
                // lookup finds null and the success view is not inflated twice.
                ViewStub stub = findViewById(R.id.feedback_message_success_view);
                if (stub != null) {
                    View inflated = stub.inflate();

                    if (inflated != null) {
                        Button button = inflated.findViewById(R.id.back_to_home_button);

                            button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                finish();
                                Intent intent = new Intent(FeedbackActivity.this, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK discards the existing task, so
                                // MainActivity starts as the only activity and back does not
                                // return to this screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                startActivity(intent);
                                finish();
                            }
                        });


                    }

                }
            }
        });
    }

    private void showSubmitFailureMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLayoutLoading != null) {
                    mLayoutLoading.setVisibility(View.GONE);
                }
                // Only the loading layout is hidden and the form stays visible, so the user can
                // submit again.
                Toast.makeText(FeedbackActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.submit_feedback)
    public void doSubmitFeedback(Button sender) {

        if (NetworkUtil.isConnected(this)) {

            // TextUtils.isEmpty treats null and zero length as empty, so a comment made only of
            // spaces still passes.
            if (TextUtils.isEmpty(editTextFeedbackComment.getText())) {

                editTextFeedbackComment.setError(this.getString(R.string.feedback_comments_required));

            } else {

                if (mLayoutLoading.getVisibility() != View.VISIBLE) {
                    mLayoutLoading.setVisibility(View.VISIBLE);
                }

                // Clears any earlier empty-comment error before sending.
                editTextFeedbackComment.setError(null);

                Feedback feedback = new Feedback(this);
                feedback.setComment(editTextFeedbackComment.getText().toString());
                // Converts back to the 1-based rating, so selectedPosition 3 sends 4.
                feedback.setRatingNumber(selectedPosition + 1);
                feedback.setCustomerType(getCustomerType());

                HttpClientHelper.submitAppFeedback(feedback, new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        showSubmitFailureMessage();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                showSubmitSuccessMessage();
                            } else {
                                showSubmitFailureMessage();
                            }
                        } finally {
                            // The body is closed in finally, so the connection is released whether
                            // the response succeeded or not, and even if showing the message
                            // throws.
                            if (response.body() != null) {
                                response.body().close();
                            }
                        }
                    }
                });

            }
        } else {

            // With no connection nothing is checked or sent, and only this toast appears.
            Toast.makeText(this, this.getString(R.string.error_login_for_connection_error), Toast.LENGTH_LONG).show();
        }
    }


    private String getCustomerType() {
        // Maps the checked radio id to its child index and reads that button's label, so the
        // customer type sent is the visible text of the chosen option.
        int radioButtonID = radioCustomerType.getCheckedRadioButtonId();
        View radioButton = radioCustomerType.findViewById(radioButtonID);
        int idx = radioCustomerType.indexOfChild(radioButton);

        RadioButton r = (RadioButton) radioCustomerType.getChildAt(idx);
        String selectedCustomerType = r.getText().toString();

        return selectedCustomerType;
    }
}

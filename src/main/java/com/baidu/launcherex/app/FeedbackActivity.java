/*
 * Shows a feedback form. onCreate binds the two inputs, fills the contact field from the
 * "user_contact_info" preferences and hides the progress views. It also sets up the title bar with
 * a close button and a submit button that starts disabled. The static accessors and setters let
 * separate listener classes reach the views and set the feedback and contact text that
 * submitFeedback sends.
 */
package com.baidu.launcherex.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.launcherex.view.TitleBar;
import com.baidu.launcherin.R;

import unnamed.BaseActivity;
import unnamed.CloseFeedbackListener;
import unnamed.ConfirmButtonWatcher;
import unnamed.ContentLengthFilter;
import unnamed.SaveContactOkListener;
import unnamed.ShortContentLengthFilter;
import unnamed.SubmitFeedbackListener;
import unnamed.SubmitResult;
import unnamed.ThemeUrls;

public class FeedbackActivity extends BaseActivity {
    private EditText feedbackInput;
    private EditText contactInput;
    private SharedPreferences contactPrefs;
    private TextView submittingText;
    private ProgressBar progressBar;
    private TitleBar titleBar;
    /**
     * Set only through setContactInfo; submitFeedback sends whatever value it holds, null if it
     * was never set.
     */
    private String contactInfo;
    private String feedbackContent;
    private AlertDialog.Builder dialogBuilder;
    private DialogInterface.OnClickListener dialogClickListener;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings_feedback_view);
        dialogBuilder = new AlertDialog.Builder(this);
        // Private preferences file from which the contact field is pre-filled; getContactPrefs
        // exposes it to the listeners.
        contactPrefs = getSharedPreferences("user_contact_info",MODE_PRIVATE);
        feedbackInput = (EditText)findViewById(R.id.settings_feedback_edittext_feedback);
        contactInput = (EditText)findViewById(R.id.settings_feedback_edittext_contact);
        // Uses an empty string when no contact has been saved.
        contactInput.setText(contactPrefs.getString("user_contact",""));
        submittingText = (TextView)findViewById(R.id.settings_feedback_text_submitting);
        // The submitting text and the progress bar both start hidden.
        submittingText.setVisibility(View.GONE);
        progressBar = (ProgressBar)findViewById(R.id.settings_feedback_progressBar);
        progressBar.setVisibility(View.GONE);
        titleBar = (TitleBar)findViewById(R.id.settings_feedback_titleBar);
        titleBar.setType(TitleBar.TYPE_SETTINGS);
        titleBar.initView();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(this.getText(R.string.settings_feedback_title).toString());
        titleBar.showIconButtons();
        titleBar.setIconButtonOnClicker(new CloseFeedbackListener(this));
        titleBar.showConfirmButtons();
        // Submit starts disabled; a text watcher is added to the feedback input below.
        titleBar.setConfirmButtonEnabled(false);
        titleBar.setConfirmButton(this.getString(R.string.submit), new SubmitFeedbackListener(this));
        // Each setFilters call replaces any filters the field already had with a single length
        // filter.
        feedbackInput.setFilters( new InputFilter[]{new ContentLengthFilter(this)});
        feedbackInput.addTextChangedListener(new ConfirmButtonWatcher(this));
        contactInput.setFilters( new InputFilter[]{new ShortContentLengthFilter(this)});
        feedbackInput.setCursorVisible(true);
        // Created once here and handed out through getDialogClickListener.
        dialogClickListener = new SaveContactOkListener(this);
    }
    
    public final SubmitResult submitFeedback() {
        // Starts as Fail; only a "retcode" of "0" in the response changes it to Success.
        SubmitResult result = SubmitResult.Fail;
        try {
            // Posts the stored feedback and contact under the app name "launcherin" on the calling
            // thread.
            if (ThemeUrls.postFeedback(this, "launcherin", feedbackContent, contactInfo).getString("retcode").equals("0")) {
                result = SubmitResult.Success;
            }
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    public static EditText getFeedbackInput(FeedbackActivity activity) {
        return activity.feedbackInput;
    }
    
    public static EditText getContactInput(FeedbackActivity activity) {
        return activity.contactInput;
    }
    
    public static TextView getSubmittingText(FeedbackActivity activity) {
        return activity.submittingText;
    }
    
    public static ProgressBar getProgressBar(FeedbackActivity activity) {
        return activity.progressBar;
    }
    
    public static TitleBar getTitleBar(FeedbackActivity activity) {
        return activity.titleBar;
    }
    
    /**
     * Must be called before submitFeedback, which reads this field.
     */
    public static void setFeedbackContent(FeedbackActivity activity, String feedbackContent) {
        activity.feedbackContent = feedbackContent;
    }
    
    public static void setContactInfo(FeedbackActivity activity, String contactInfo) {
        activity.contactInfo = contactInfo;
    }
    
    public static AlertDialog.Builder getDialogBuilder(FeedbackActivity activity) {
        return activity.dialogBuilder;
    }
    
    public static DialogInterface.OnClickListener getDialogClickListener(FeedbackActivity activity) {
        return activity.dialogClickListener;
    }
    
    public static SharedPreferences getContactPrefs(FeedbackActivity activity) {
        return activity.contactPrefs;
    }
}

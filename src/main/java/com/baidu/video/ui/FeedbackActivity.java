/*
 * Collects feedback text and an optional contact, sends them as one FeedbackRequest through the
 * shared request queue, and reports the outcome with a toast. send checks the text, the anonymous
 * listener passes success or failure to sent, and sent switches to the UI thread before it touches
 * the screen. Only a success closes the form, so a failed send keeps what the user typed.
 */
package com.baidu.video.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.net.HttpCallBack;

import unnamed.BaseLifecycleActivity;
import unnamed.ConfigInfo;
import unnamed.FeedbackRequest;
import unnamed.RequestQueueFactory;
import unnamed.TaskListener;

/**
 * The feedback form: what the user has to say and how to reach them.
 */
public class FeedbackActivity extends BaseLifecycleActivity implements View.OnClickListener {
	private EditText contentEdit;
	private EditText contactEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		contentEdit = (EditText) findViewById(R.id.feedback_content);
		contactEdit = (EditText) findViewById(R.id.feedback_contact);
		findViewById(R.id.feedback_back).setOnClickListener(this);
		findViewById(R.id.feedback_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.feedback_back:
			onBackPressed();
			break;
		case R.id.feedback_send:
			send();
			break;
		default:
			break;
		}
	}

	/**
	 * Leaves with the slide-out animation, and the layout's back button comes through here as
	 * well.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	private void send() {
		String content = contentEdit.getText().toString().trim();
		// Text made only of spaces trims to empty and is refused, while an empty contact is still
		// sent.
		if (content.length() == 0) {
			Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		ConfigInfo info = new ConfigInfo(this);
		// ConfigInfo carries the feedback text in label and the contact in value.
		info.label = content;
		info.value = contactEdit.getText().toString().trim();
		RequestQueueFactory.getInstance(this).add(new FeedbackRequest(new TaskListener() {
			@Override
			public void onSuccess() {
				sent(true);
			}

			@Override
			public void onFailure(HttpCallBack.EXCEPTION_TYPE type) {
				sent(false);
			}
		}, info));
	}

	/** Tells the user how sending went (the queue reports on a worker thread); a sent form closes. */
	private void sent(final boolean ok) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(FeedbackActivity.this, ok ? R.string.feedback_sent : R.string.feedback_failed,
						Toast.LENGTH_SHORT).show();
				if (ok) {
					finish();
					overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				}
			}
		});
	}
}

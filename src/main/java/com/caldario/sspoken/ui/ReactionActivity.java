/*
 * Feedback form with a message, a contact, a captcha and a radio group whose changes go to
 * ReactionCheckListener. initListeners starts CaptchaLoader on a new thread, and the change text
 * is wired to ReactionClickListener. onClick validates the fields in a fixed order before
 * submitReport builds the post, which carries the cookie field as a header and reports to
 * ReportCallback. onDestroy marks the activity as destroyed and cancels any pending post.
 */
package com.caldario.sspoken.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.datetime.CommonUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ReactionActivity extends CWBaseActivity implements View.OnClickListener {

	private RadioGroup paragraphGroup;
	private EditText messageEdit;
	private EditText contactEdit;
	Button submitButton;
	ImageView imageView;
	private TextView changeTextView;
	EditText verifyEdit;
	AsyncHttpRequest feedbackRequest;
	/**
	 * Read at submit time and sent as the cookie header.
	 */
	String cookie;
	/**
	 * Set once the activity is destroyed; it is package-visible so that helper classes in this
	 * package can read it.
	 */
	boolean destroyed;

	@Override
	public void beforeCreate() {
		super.beforeCreate();
		setTitleText(getString(StringResources.reaction_text));
		setSkipTitleBar(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case IdResources.reaction_sub_but:
			// Checks stop at the first failure, which shows its toast and focuses that field. The
			// order is: empty message, empty contact, contact rejected by isValidContact, then
			// empty captcha. submitReport runs only when all checks pass.
			if (messageEdit.getText().length() <= 0) {
				CommonUtils.showToastById(this,
						StringResources.problem_content_cannt_null);
				messageEdit.requestFocus();
			} else if (contactEdit.getText().length() <= 0) {
				CommonUtils.showToastById(this,
						StringResources.problem_content_contract_cannt_null);
				contactEdit.requestFocus();
			} else if (!CommonUtils.isValidContact(contactEdit.getText()
					.toString())) {
				CommonUtils.showToastById(this,
						StringResources.problem_content_contract_cannt_error);
				contactEdit.requestFocus();
			} else if (verifyEdit.getText().length() <= 0) {
				CommonUtils.showToastById(this,
						StringResources.problem_vertify_cannt_null);
				verifyEdit.requestFocus();
			} else {
				// Any exception from building the post is printed and the click ends without
				// further feedback.
				try {
					submitReport();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutResId() {
		return LayoutResources.reaction_main;
	}

	@Override
	protected void initViews() {
		paragraphGroup = (RadioGroup) findViewById(IdResources.radio_paragraph);
		messageEdit = (EditText) findViewById(IdResources.reaction_messgae);
		contactEdit = (EditText) findViewById(IdResources.reaction_contact);
		submitButton = (Button) findViewById(IdResources.reaction_sub_but);
		imageView = (ImageView) findViewById(IdResources.reaction_imgae);
		changeTextView = (TextView) findViewById(IdResources.change_text);
		verifyEdit = (EditText) findViewById(IdResources.reaction_viey);

	}

	@Override
	protected void initData() {
		changeTextView.setOnClickListener(new ReactionClickListener(this));
		submitButton.setOnClickListener(this);
		paragraphGroup.setOnCheckedChangeListener(new ReactionCheckListener(
				this));
	}

	@Override
	protected void initListeners() {
		loadCaptcha();
	}

	@Override
	protected void initFinish() {
	}

	/**
	 * Runs CaptchaLoader off the main thread; each call starts a new thread.
	 */
	final void loadCaptcha() {
		new Thread(new CaptchaLoader(this)).start();

	}

	private void submitReport() {
		// A request already held blocks another submit, so repeated taps send a single post.
		if (feedbackRequest != null) {
			return;
		}
		submitButton.setText(getString(StringResources.commiting));
		Map<String, String> params = new HashMap<String, String>();
		// Without a user, no request is built.
		if (getUserInfo() != null) {
			params.put("typeId", "27");
			params.put("typeName", getString(StringResources.app_name));
			params.put("uin", getUserInfo().getUserId() + "");
			// The name and message are URL-encoded here; the captcha and contact are sent as
			// typed.
			params.put("uname", URLEncoder.encode(getUserInfo().getUserName()));
			params.put("content",
					URLEncoder.encode(messageEdit.getText().toString()));
			params.put("ValidNumber", verifyEdit.getText().toString());
			params.put("contact", contactEdit.getText().toString());
			// url.xml position 6 names the feedback URL; the built-in one is the fallback.
			String feedbackUrl = com.caldario.storage.UrlConfig.getUrlPath(6);
			feedbackRequest = new AsyncHttpRequest(
					null == feedbackUrl || "".equals(feedbackUrl) ? "https://www.feedback.example/About/ReportFeedback" : feedbackUrl,
					new ReportCallback(this));
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("cookie", cookie);
			feedbackRequest.setHeaders(headers);
			feedbackRequest.setParams(params);
			feedbackRequest.setResponseMode(1);
			feedbackRequest.showLoading();
			feedbackRequest.setMethod(2);
			feedbackRequest.execute();

		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Any pending feedback post is cancelled along with the screen.
		if (feedbackRequest != null) {
			feedbackRequest.cancel(true);
		}

	}

}

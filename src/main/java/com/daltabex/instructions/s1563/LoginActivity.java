/*
 * Checks that a phone and a password were typed, then posts both with AsyncHttpClient to the
 * address ConsRemove gives for "login" and reads the reply as a Result holding a User. A state of
 * 1 stores that User through DataUtils and closes the screen. Any other state shows the server's
 * own message, and a failed request shows the network error.
 */
package com.daltabex.instructions.s1563;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltabex.common.ConsRemove;
import com.daltabex.common.util.DataUtils;
import com.daltabex.common.util.HttpUtils;
import com.daltabex.common.util.JsonUtils;
import com.daltabex.common.util.StringUtils;
import com.daltabex.instructions.base.BaseActivity;
import com.daltabex.instructions.model.Result;
import com.daltabex.instructions.model.User;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Logs in with a phone and a password; the server registers a phone at its first login.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ins_page_login);
		((TextView) findViewById(R.id.page_title_text)).setText(R.string.ins_login_title);
		phoneEdit = (EditText) findViewById(R.id.phone);
		passwordEdit = (EditText) findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the phone is trimmed; the password is sent exactly as typed, spaces included.
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// Both fields are checked before the connection test, so an empty form never reaches
		// HttpUtils.
		if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
			showTips(R.string.ins_error_login);
			return;
		}
		// With no connection the tap ends here and no request is made.
		if (!HttpUtils.isConnectInternet(this)) {
			return;
		}
		Map<String, String> data = new HashMap<String, String>();
		data.put("phone", phone);
		data.put("password", password);
		new AsyncHttpClient().post(ConsRemove.get("login"), HttpUtils.generate(data), new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Result result = JsonUtils.getResult(responseString, User.class);
				if (result.getState() == 1) {
					DataUtils.setUser((User) result.getValue());
					finish();
				} else {
					showTips(result.getMsg());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Every failure gives the same network message, whatever the status code or body.
				showTips(R.string.failed_network);
			}
		});
	}
}

/*
 * Subclasses Gson's TypeToken so the generic type List<LoginInfo> is available at run time for
 * parsing.
 */
package com.caldario.sspoken.ui;

import com.caldario.sspoken.bean.LoginInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LoginInfoListToken extends TypeToken<List<LoginInfo>> {
    final LoginActivity activity;

	LoginInfoListToken(LoginActivity activity) {
		this.activity = activity;
	}

}

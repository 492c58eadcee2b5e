package com.caldario.sspoken.teacher.ui;

/**
 * 重新登录界面
 */
public class ReLoginActivity extends LoginActivity {

}

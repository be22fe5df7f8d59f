package com.bralatix.login;

import com.bralatix.MyInformation.WebViewActivity;

/**
 * The user agreement page of the register screen, given as the extras "title" and "url".
 */
public class RegisterWebViewActivity extends WebViewActivity {
}

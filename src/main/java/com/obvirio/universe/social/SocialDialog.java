/*
 * Full-screen translucent dialog that hosts a WebView showing either a Facebook feed dialog or a
 * VKontakte share page. Both URLs are built in the constructor from URL-encoded string resources.
 * getModeUrl picks one from mode during onCreate: 6 gives Facebook, 7 gives VKontakte, and any
 * other value gives no link. The web client closes the dialog when it detects a Facebook success
 * redirect, a VKontakte success resource, or any load or SSL error. isAttached, set in show and
 * cleared in dismiss, lets the close button and web callbacks each call dismiss without passing to
 * super more than once.
 */
package com.obvirio.universe.social;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.se.phai.hoc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SocialDialog extends Dialog {
	
	public static final String TAG = SocialDialog.class.getName(); 
    private static final String SUCCESS_FACEBOOK = "fbconnect://success";
    /**
     * The redirect counts as a real post only if it carries a numeric post_id; otherwise it is
     * treated as a cancel.
     */
    private static final String SUCCESS_FACEBOOK_REALLY_REGEXP = ".*post_id=\\d+.*";
    private static final String SUCCESS_VKONTAKTE = "vk.com/share.php?act=success";
	
    private WebView webView;
    
    private int mode;
	
	private String linkFacebook, linkVkontakte;
	
	/**
	 * Also gates the progress wheel lookup in onPageFinished so it is skipped after dismissal.
	 */
	private boolean isAttached = false;
	
	public SocialDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		Resources res = context.getResources();
		String idApp = res.getString(R.string.facebook_app_id);
		String title = res.getString(R.string.share_title);
		String desc = res.getString(R.string.share_description);
		String image = res.getString(R.string.share_image);
		String link = res.getString(R.string.share_link);

		// Encoded before concatenation so spaces, ampersands and the like in resources cannot
		// break the query strings; the app id is used raw.
		title = encodeString(title); 
		desc = encodeString(desc); 
		image = encodeString(image); 
		link = encodeString(link); 
		
		// redirect_uri is the SUCCESS_FACEBOOK constant that shouldOverrideUrlLoading looks for.
		linkFacebook = "https://m.facebook.com/dialog/feed?app_id=" + idApp
				+ "&name=" + title + "&description=" + desc
				+ "&link=" + link + "&picture=" + image
				+ "&display=touch&redirect_uri=" + SUCCESS_FACEBOOK;
		
		linkVkontakte = "http://vk.com/share.php?title=" + title + "&description=" + desc
				+ "&url=" + link + "&image=" + image;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	View v = getLayoutInflater().inflate(R.layout.dialog_share, null, false);

    	webView = (WebView) v.findViewById(R.id.share_webview);
		ShareDialogWebViewClient wvc = new ShareDialogWebViewClient();
		webView.setWebViewClient(wvc);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		
		// Reads mode now, so setMode must be called before the first show, which runs onCreate.
		webView.loadUrl(getModeUrl());
		webView.requestFocus(View.FOCUS_DOWN);

		// Gives the WebView focus on press or release so fields in the page can take input;
		// returning false leaves the event to the WebView.
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			} 
		});
		
		v.findViewById(R.id.progress_loading_wheel).setVisibility(View.VISIBLE);
		v.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setCancelable(true);
    	setContentView(v);
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	@Override
	public void dismiss() {
		// webView is null until onCreate has run.
		if (webView != null) {
			webView.stopLoading();
		}
		if (isAttached) {
			isAttached = false;
			super.dismiss();
		}
	}
	
	private void sendSuccess() {
		dismiss();
	}
	
	private void sendCancel() {
		dismiss();
	}
	
	private void sendFail() {
		dismiss();
	}
	
	private class ShareDialogWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// True only for the Facebook redirect, telling the WebView not to load it; every other
			// URL loads normally.
			boolean result = false;
			// mode 6: Facebook share
			if (mode == 6) {
				if (url.contains(SUCCESS_FACEBOOK)) {
					result = true;
					if (url.matches(SUCCESS_FACEBOOK_REALLY_REGEXP)) {
						sendSuccess();
					} else {
						sendCancel();
					} 
				}
			}
			return result;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any page load error closes the dialog.
			sendFail();
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The base implementation cancels the handler, so the page does not proceed before the
			// dialog closes.
			super.onReceivedSslError(view, handler, error);
			sendFail();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Skipped once dismissed, so the wheel is hidden only while the dialog is showing.
			if (isAttached) {
				findViewById(R.id.progress_loading_wheel).setVisibility(View.GONE);
			}
			
			webView.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			// mode 7: VKontakte share
			if (mode == 7) {
				if (url.contains(SUCCESS_VKONTAKTE)) {
					sendSuccess();
				} 
			}
		}
	}
	
	private String getModeUrl() {
		// With a mode other than 6 or 7 this is what gets loaded.
		String result = "";
		if (mode == 6) {
			result = linkFacebook;
		} else if (mode == 7) {
			result = linkVkontakte;
		}
		return result;
	}
	
	private String encodeString(String string) {
		try {
			string = URLEncoder.encode(string, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so on failure the unencoded string is returned as is.
			e.printStackTrace();
		}
		return string;
	}
	
	@Override
	public void show() {
		super.show();
		// Marks the dialog as shown so the next dismiss passes through to super.
		isAttached = true;
	}
}

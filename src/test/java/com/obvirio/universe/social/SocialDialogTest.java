/*
 * Robolectric tests that open SocialDialog in a given mode and drive its WebViewClient by hand.
 * They call the URL-loading, resource-loading and error callbacks as the WebView would, then check
 * whether the dialog is still showing. Mode 6 opens the Facebook page and mode 7 the VKontakte
 * one.
 */
package com.obvirio.universe.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.se.phai.hoc.GameActivity;
import com.se.phai.hoc.GameStarter;
import com.se.phai.hoc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The share dialog closes when the share succeeds, is cancelled or fails, and stays open while
 * the share page is in use.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialDialogTest {

	private GameActivity activity;

	@Before
	public void start() {
		activity = GameStarter.start();
	}

	private SocialDialog show(int mode) {
		SocialDialog dialog = new SocialDialog(activity);
		dialog.setMode(mode);
		dialog.show();
		return dialog;
	}

	private static WebView webView(SocialDialog dialog) {
		return (WebView) dialog.findViewById(R.id.share_webview);
	}

	private static WebViewClient client(SocialDialog dialog) {
		// The shadow exposes the client the dialog installed on its WebView, so the test can call
		// that client's callbacks directly.
		return shadowOf(webView(dialog)).getWebViewClient();
	}

	@Test
	public void facebookClosesOnSuccessAndOnCancel() {
		SocialDialog dialog = show(6);
		// A login page is not intercepted: false lets the WebView load it, and the dialog stays
		// open.
		assertFalse(client(dialog).shouldOverrideUrlLoading(webView(dialog), "https://m.facebook.com/login"));
		assertTrue(dialog.isShowing());
		// The fbconnect success URL is consumed and closes the dialog, with a post id here and
		// without one below.
		assertTrue(client(dialog).shouldOverrideUrlLoading(webView(dialog), "fbconnect://success?post_id=123_456"));
		assertFalse(dialog.isShowing());

		dialog = show(6);
		assertTrue(client(dialog).shouldOverrideUrlLoading(webView(dialog), "fbconnect://success"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void vkontakteClosesOnSuccessAndAnyDialogOnError() {
		SocialDialog dialog = show(7);
		// A share page load without act=success in the URL leaves the dialog open.
		client(dialog).onLoadResource(webView(dialog), "http://vk.com/share.php?title=x");
		assertTrue(dialog.isShowing());
		client(dialog).onLoadResource(webView(dialog), "http://vk.com/share.php?act=success");
		assertFalse(dialog.isShowing());

		dialog = show(6);
		// Any load error closes the dialog, shown here on a Facebook dialog.
		client(dialog).onReceivedError(webView(dialog), -2, "no network", "https://m.facebook.com/");
		assertFalse(dialog.isShowing());
	}
}

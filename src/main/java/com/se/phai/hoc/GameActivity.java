/*
 * Android entry point that hosts the game view in a full-screen layout and hands the activity and
 * layout to the game through an AndroidManager. It also hooks the multiplayer client so that its
 * connect request opens an address dialog. The window flags keep the screen on and dismiss the
 * keyguard while the game runs.
 */
package com.se.phai.hoc;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.exampllad.ads.AdBannerLoader;
import com.exampllad.atools.MyScheRcv;
import com.google.ads.AdView;
import com.se.phai.hoc.multiplayer.network.Clientimpl;

public class GameActivity extends AndroidApplication {
    AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout layout = new RelativeLayout(this);
        // Android requires window features to be requested before setContentView, which is called
        // further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL20 = true;
        DrGame game = new DrGame();

        View gameView = initializeForView(game, cfg);
        layout.addView(gameView);
        setContentView(layout);
        game.osManager = new AndroidManager(this, layout);

        // the multiplayer client asks for the server address through a dialog on the UI thread
        Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Clientimpl clientimpl = DrGame.instance.client;
				// The code that runs this connector may not be on the UI thread, so it posts the
				// dialog through runOnUiThread, where Android requires dialogs to be built.
				clientimpl.connector = new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ClientIpDialog clientIpDialog = new ClientIpDialog(GameActivity.this);
								clientIpDialog.show();
							}
						});
					}
				};
			}
		});

        MyScheRcv.d(getBaseContext());

		regOpenAds();
    }
	private void regOpenAds(){
		new AdBannerLoader().start(this,"0","0");
	}
}

/*
 * Simulates a blood-pressure scan: holding a finger on the device image for about three seconds
 * produces random readings, while lifting it earlier cancels the scan. onCreate may first show a
 * rating dialog. It then shows and loads a StartApp ad, sets the reading fields in a digital font
 * and starts the idle device animation. A touch listener then drives everything. A press starts a
 * Timer and the scan animations, and the Timer's task moves back to the UI thread to reveal the
 * numbers. A release cancels the Timer and, if a reading was already shown, requests an AdMob
 * interstitial. State shared between press and release lives in fields of the listener itself.
 */
package com.minemex.bpprank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.minemex.bpprank.ads.ConnectionDetector;
import com.minemex.bpprank.ads.SavePreference;
import com.startapp.android.publish.StartAppAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BpScanning_Result extends Activity {
	SavePreference mPreference;
	 ConnectionDetector detect_connection; 
	 Dialog raterequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bpscanning_result);
		new StartAppAd(this);
		mPreference = new SavePreference(this);
		detect_connection = new ConnectionDetector(this);
		// The rating dialog appears only with a connection and while the saved rating flag is
		// still set. Tapping rate clears the flag, so later launches skip the dialog; cancel
		// leaves it set, so the dialog returns next time.
		if (detect_connection.isConnectingToInternet()&& mPreference.getRatingRequest()) {
			raterequest = new Dialog(this);
			raterequest.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// The title feature has to be requested before setContentView below, since a window
			// rejects feature requests once its content is set.
			raterequest.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			raterequest.setContentView(R.layout.alert);
			ImageView rate = raterequest.findViewById(R.id.imageView2);
			ImageView cancel = raterequest.findViewById(R.id.imageView3);
		
			rate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.minemex.bpprank"));
					startActivity(browserIntent);
					// Don't ask for a rating again
					mPreference.SaveRatingRequest(false);
					raterequest.dismiss();
				}
				});

			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					raterequest.dismiss();
				}
				});
			
			// Because the dialog cannot be cancelled, back and outside taps don't close it, and
			// only the two images dismiss it.
			raterequest.setCancelable(false);
			raterequest.show();
			}
		
		final TextView bphigh = findViewById(R.id.textView1);
		final TextView bplow = findViewById(R.id.textView2);
		final TextView pulse = findViewById(R.id.textView3);
		final TextView bpnormal = findViewById(R.id.textView4);
		final ImageView pipe= findViewById(R.id.imageView3);
		final ImageView tryagain= findViewById(R.id.imageView6);
		final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		Typeface mTypeface = Typeface.createFromAsset(getAssets(), "digital.TTF");
		bphigh.setTypeface(mTypeface, Typeface.BOLD);
		bplow.setTypeface(mTypeface, Typeface.BOLD);
		pulse.setTypeface(mTypeface, Typeface.BOLD);
	
	StartAppAd startad=new StartAppAd(this);
	startad.showAd();
	startad.loadAd();
	
final ImageView imageView = findViewById(R.id.imageView4);
	
  // Assigning the background creates a new AnimationDrawable, which is why getBackground is cast
  // and kept right after.
  imageView.setBackgroundResource(R.anim.frameanimation);
	final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
	final ImageView prompt = findViewById(R.id.imageView2);
	
	// Animation of device
	
	 frameAnimation.start();
	final ImageView monitor = findViewById(R.id.imageView1);
  
	tryagain.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Opens MainActivity on top of this screen without finishing it.
			Intent i =new Intent(BpScanning_Result.this, MainActivity.class);
			startActivity(i);
		}
	});
  // ON Touch of the layout
  
 imageView.setOnTouchListener(new OnTouchListener() {
		// This field shadows the outer frameAnimation, so everything inside this listener,
		// including the delayed task, works on this field, which is only filled at the first
		// press.
		AnimationDrawable frameAnimation;
		private Timer readingTimer;
		private AnimationDrawable monitorAnimation;
		// Nothing resets this flag once a reading has been shown, so every later release goes down
		// the ad path.
		boolean isCompleted = false;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				vibe.vibrate(200);
				
				// first we have to stop existing timer
				if (readingTimer != null) {
					// Without this, a repeated press would leave an older reading task still
					// pending.
					readingTimer.cancel();
					readingTimer = null;
				}

				// Timer to get the value of blood presure;

				readingTimer = new Timer();
				TimerTask showReading = new TimerTask() {

					@Override
					public void run() {
						// A TimerTask runs on the Timer's own thread, so view changes are posted
						// to the UI thread.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								vibe.vibrate(500);
								prompt.setImageResource(R.drawable.completed);
								tryagain.setVisibility(View.VISIBLE);
								imageView.setVisibility(View.INVISIBLE);
								pipe.setVisibility(View.INVISIBLE);
								bpnormal.setVisibility(View.VISIBLE);
								if (frameAnimation.isRunning())
					                  frameAnimation.stop();
								
								isCompleted = true;
								// nextInt(n) gives 0 to n-1, so systolic falls in 110–139,
								// diastolic in 80–89 and pulse in 60–89; for example nextInt(30)
								// returning 12 shows 122.
								bphigh.setText("" +( new Random().nextInt(30)+110 ));
								bplow.setText("" +( new Random().nextInt(10)+80 ));
								pulse.setText("" +( new Random().nextInt(30)+60 ));
							}
						});
					}
				};
				monitor.setBackgroundResource(R.anim.monitor_anim);
				 monitorAnimation = (AnimationDrawable) monitor.getBackground();
					  // Stop the animation if it is running, otherwise restart it
						if (monitorAnimation.isRunning())
			                  monitorAnimation.stop();
						else
						{
							// Right after setBackgroundResource the drawable is new and not
							// running, which is why this else branch is the one that starts the
							// monitor animation.
							monitorAnimation.stop();
							  monitorAnimation.start();
						}
				// With a delay of 3060 ms, the reading only appears if the finger stays down that
				// long, because ACTION_UP cancels the Timer first.
				readingTimer.schedule(showReading, 3060);
				
				
				// Switches the device image to the scanning animation and points the listener's
				// frameAnimation at it, which the delayed task later stops.
				imageView.setBackgroundResource(R.anim.test);
				prompt.setImageResource(R.drawable.tap);
				frameAnimation = (AnimationDrawable) imageView.getBackground();
				// Stop the animation if it is running, otherwise restart it
				if (frameAnimation.isRunning())
	                  frameAnimation.stop();
				else
				{
					frameAnimation.stop();
					  frameAnimation.start();
				}
				
				break;
			case MotionEvent.ACTION_UP:
				
				vibe.vibrate(500);
				
				// Cancelling here is what aborts a scan released before 3060 ms, so the result
				// views stay hidden.
				if (readingTimer != null) {
					readingTimer.cancel();
					readingTimer = null;
				}
				
				if (frameAnimation.isRunning()) {
	                  frameAnimation.stop();	                  
				 frameAnimation = null;
				}
				 
				 if (monitorAnimation.isRunning())
		                  monitorAnimation.stop();
					else
					{
						monitorAnimation.stop();
					}
				 	
				// Only after a shown reading does a release drop the animation references, request
				// an interstitial and put back the idle background; otherwise the tap prompt is
				// restored.
				if(isCompleted)
				{	
					if (frameAnimation.isRunning())
		                  frameAnimation.stop();
					
					 frameAnimation = null;
					 monitorAnimation = null;
					//calling the ads on the screen
					final InterstitialAd mInterstitial = new InterstitialAd(BpScanning_Result.this);
					mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
					mInterstitial.setAdListener(new AdListener(){
							// Called when an ad is loaded.
					          @Override
					          public void onAdLoaded() {
					            super.onAdLoaded();
					            // The ad is shown as soon as it has loaded; a failed load only
					            // calls super, so nothing appears.
					            if(mInterstitial.isLoaded())
					            	mInterstitial.show();
	        
					          }

					          // Called when an ad request failed.
					          @Override
					          public void onAdFailedToLoad(int errorCode) {
					            super.onAdFailedToLoad(errorCode);
					          }
					          
					     });
					     
					     mInterstitial.loadAd(new AdRequest.Builder().build());						 
						imageView.clearAnimation();
						monitor.clearAnimation();
						// Puts back the idle background, though its animation is not started here.
						imageView.setBackgroundResource(R.anim.frameanimation);
				}
				else
				{
					prompt.setImageResource(R.drawable.tap);
				}
			default:
				break;
			}
			return true;
		}
	});
	}
}

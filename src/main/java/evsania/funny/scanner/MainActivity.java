/*
 * Runs a pretend thumb scanner screen that shows ads. Holding a finger on the finger image makes
 * the phone vibrate, loops a scan sound and sends a scan bar through four chained one-second
 * slides. Releasing the finger measures the hold time. A hold under 500 ms asks for a rescan, and
 * the click that follows the release shows a random result image after a hold of at least 1500 ms,
 * or an aborted image otherwise. The MediaPlayer, the hold time and the touch-down date are shared
 * by the touch handler, the animation listeners and the click handler.
 */
package evsania.funny.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Date;
import java.util.Random;

public class MainActivity extends Activity {
	
	/**
	 * Candidate result images; getRandomImage picks one of these six at random.
	 */
	int[] anim_img={R.drawable.ran1,R.drawable.ran2,R.drawable.ran3,R.drawable.ran4,R.drawable.ran5,R.drawable.ran6};
	int countup=0;	
	boolean isDown=false;
	boolean isUp=false;
	static boolean first=false;
	static boolean second=false;
    
	ImageView finger_touch;
    private float screenHeight; 
    private float screenWidth;
    ImageView imageScanBar;
    private MediaPlayer mp;
    private TranslateAnimation slide;
    private TranslateAnimation slide2;
    private TranslateAnimation slideDown;
    private TranslateAnimation slideDown2;
    /**
     * Hold time in milliseconds, measured from touchDownDate. It is written by scanTouch and by
     * the last slide's end listener, and read by the click handler to choose the result image.
     */
    private Long animationTime;
    private Date touchDownDate;
    Vibrator vibrator;
    ImageView scaning,scaning_progress,scann;
    Random r;
    int i,j;
    long totaltime,t1,t2;
    
   
    // Asks the user to scan again, hides the scan bar and reloads the scan sound.
    void askForRescan() {
    	CharSequence text = "Please Rescan Your Thumb.";
    	int duration = Toast.LENGTH_SHORT;

    	Toast toast = Toast.makeText(MainActivity.this, text, duration);
    	toast.show(); 

    	imageScanBar.setVisibility(View.GONE);

    	imageScanBar.setAlpha(0);      
    	// A stopped MediaPlayer cannot be started again without preparing it, so the old player is
    	// released and a fresh one is created for the next scan.
    	mp.release();
    	mp = MediaPlayer.create(MainActivity.this, R.raw.scan);
    }
    
    @SuppressLint("NewApi") @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
        startAppAd = new StartAppAd(this);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this, "108368247", "208705280", true);
        StartAppAd.showSplash(this, savedInstanceState);
        setContentView(R.layout.activity_main);
        StartAppAd.showSlider(this);
        scaning_progress=findViewById(R.id.scanplz);
        scann=findViewById(R.id.button1);
        finger_touch=findViewById(R.id.finger);
        imageScanBar=findViewById(R.id.scalline);
        vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
       
        
        
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
      
        mp = MediaPlayer.create(MainActivity.this, R.raw.scan);
        System.out.println(screenHeight+"   "+screenWidth);
        // Offsets are in pixels, relative to the bar's layout position. On a 1920 px tall screen,
        // the bar moves up from +320 to -480, and slideDown moves it back.
        slide = new TranslateAnimation( 0, 0, screenHeight/6, -screenHeight/4);
        slideDown = new TranslateAnimation( 0, 0, -screenHeight/4, screenHeight/6);
        slide2 = new TranslateAnimation( 0, 0, screenHeight/6, -screenHeight/4);
        slideDown2 = new TranslateAnimation( 0, 0, -screenHeight/4, screenHeight/6);
      finger_touch.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
	    
			
				// On release, the touch listener runs before the view's own click handling, so
				// this reads the hold time set on ACTION_UP. A 1600 ms hold picks a random image,
				// and a 1200 ms hold shows the aborted image.
				if(animationTime>=1500)
				{
					 scaning_progress.setVisibility(View.VISIBLE);
					 scann.setVisibility(View.GONE);
					 scaning_progress.setBackgroundResource(getRandomImage());
			
			
				}
				else
				{
					scaning_progress.setVisibility(View.VISIBLE);
					 scann.setVisibility(View.GONE);
					 scaning_progress.setBackgroundResource(R.drawable.aborted);
			
			
				}
				
				
				
			}
		});
       
        finger_touch.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				scann.setVisibility(View.VISIBLE);
				scaning_progress.setVisibility(View.GONE);
				// This runs for every touch event, moves included, not only for the first press.
				vibrator.vibrate(150);
				scanTouch(event);
				// Returning false lets the view handle the event itself, so the click listener
				// above still fires after ACTION_UP.
				return false;
			}
		});
        
      }
    private int getRandomImage()
    {
        r=new Random();

        // nextInt(6) yields an index from 0 to 5, so every entry can be chosen.
        int select=r.nextInt(anim_img.length);

     return (anim_img[select]);

    }   

    // Runs the scan bar animation and measures how long the finger was held.
    public void scanTouch(MotionEvent me) {

		// The int overload of setAlpha runs from 0, fully transparent, to 255, fully opaque. The
		// other paths hide the bar by setting 0.
		imageScanBar.setAlpha(255);
		imageScanBar.bringToFront();
    
		int action = me.getAction();    
    
		if (action == MotionEvent.ACTION_DOWN) {
    	
    		isDown = true;
			isUp = false;            
    		imageScanBar.setVisibility(View.VISIBLE);           
    		imageScanBar.setFocusable(true);            
    		slide.setDuration(1000);
    		slide.setFillAfter(true);
    		imageScanBar.startAnimation(slide);    
            
    		touchDownDate = new Date();
            
    		
    		// The sound loops until ACTION_UP or the end of the last slide stops it.
    		mp.start();
            mp.setLooping(true);
            
	    	System.out.println("For_test.onTouch()  Animation END here");
	    	// The bar is hidden straight after its first slide starts. Each end listener below
	    	// makes it visible again.
	    	imageScanBar.setVisibility(View.INVISIBLE);
    	System.out.println("Action Down");
    	
    	// This is measured just after touchDownDate is set, so it stays near zero until ACTION_UP
    	// replaces it.
    	animationTime = new Date().getTime() - touchDownDate.getTime();            
	} 
    
    else if (action == MotionEvent.ACTION_UP) {
		isUp = true;   
        mp.stop();

        System.out.println("Action Up");
        imageScanBar.setAlpha(0);
       	        
		animationTime = new Date().getTime() - touchDownDate.getTime();

        System.out.println(animationTime);
        imageScanBar.setVisibility(View.INVISIBLE);
       
        if (mp.isPlaying()){
        	 mp.stop();
       		}
        // For example, a 300 ms hold triggers the rescan toast, while a 700 ms hold only resets
        // the bar and the player.
        if(animationTime <500){
        	
        	askForRescan(); 
        }            
        
        else{
           imageScanBar.setAlpha(0); 
           // The player was stopped above, so it is replaced with a freshly created one for the
           // next scan.
           mp.release();
           mp = MediaPlayer.create(MainActivity.this, R.raw.scan);
        }            
     }    
	    // Each end listener starts the next slide, so the chain runs slide, slideDown, slide2,
	    // slideDown2, 1000 ms each. The listeners are attached again on every touch event.
	    slide.setAnimationListener(new Animation.AnimationListener() {        	
			@Override
			public void onAnimationStart(Animation animation) {            				    
			}
			@Override
			public void onAnimationRepeat(Animation animation) { 				
			}
			@Override
			public void onAnimationEnd(Animation animation) {

				imageScanBar.setVisibility(View.VISIBLE);
				slideDown.setDuration(1000);
        		slideDown.setFillAfter(true);

				imageScanBar.startAnimation(slideDown);
					}   		 
    	});


    	slideDown.setAnimationListener(new Animation.AnimationListener() {
    		@Override
			public void onAnimationStart(Animation animation) {            				    		        		
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				imageScanBar.setVisibility(View.VISIBLE);
				imageScanBar.setFocusable(true);
				slide2.setDuration(1000);
        		slide2.setFillAfter(true);
				imageScanBar.startAnimation(slide2);    		
			}  		 
    	});



		slide2.setAnimationListener(new Animation.AnimationListener() {        	
			@Override
			public void onAnimationStart(Animation animation) {            				    
			}
			@Override
			public void onAnimationRepeat(Animation animation) { 				
			}
			@Override
			public void onAnimationEnd(Animation animation) {

				imageScanBar.setVisibility(View.VISIBLE);
				imageScanBar.setFocusable(true);
				slideDown2.setDuration(1000);
        		slideDown2.setFillAfter(true);
				imageScanBar.startAnimation(slideDown2);
					}   		 
    	});
		

		slideDown2.setAnimationListener(new Animation.AnimationListener() {

    		@Override
			public void onAnimationStart(Animation animation) {            				    		        		
			}

			@Override
			public void onAnimationRepeat(Animation animation) {				
			}

    		@Override
    		public void onAnimationEnd(Animation animation) {
			
    			imageScanBar.setAlpha(0);
    			
    		if (mp.isPlaying()){
           	 				mp.stop();
    		}           		
    	 
    		// The chain ends about 4000 ms after touch down, so this result falls under 3500 only
    		// if a later touch reset touchDownDate.
    		animationTime = new Date().getTime() - touchDownDate.getTime();
            
    		if(animationTime <3500){       		
    			askForRescan();
    		}            
            else{
                imageScanBar.setAlpha(0);
            }
    	}
    });     
}

    /**
     * This is created in onCreate and receives the activity's back, resume and pause calls.
     */
    private StartAppAd startAppAd;

    
    @Override
    public void onBackPressed() {
    	startAppAd.onBackPressed();
		super.onBackPressed();
	}
    
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the current player, which scanTouch and askForRescan replace over the activity's
		// life.
		mp.release();
	}


}

/*
 * Loads a set of animation resources into static fields when constructed and offers helpers to
 * restart or stop an animation on a view. Because the animations are static, every instance shares
 * them and each new AnimationManager replaces the ones loaded before it. Two rotations are built
 * in code rather than loaded from resources. The flash-loop helpers share two flags so that
 * repeated start or stop calls take effect only once until the opposite call is made.
 */
package com.sollerel.librarymanager;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationManager {
	/**
	 * Static animations shared by every instance; each is null until the first constructor call
	 * loads it.
	 */
	public static Animation quick_fade_anim = null;
	public static Animation fade_out_anim = null;
	public static Animation fade_in_anim = null;
	public static Animation push_down_from_out_of_screen_anim = null;
	public static Animation push_down_from_center_of_screen_anim = null;
	public static Animation push_up_from_out_of_screen_anim = null;
	public static Animation push_up_from_center_of_screen_anim = null;
	public static Animation push_left_from_out_of_screen_anim = null;
	public static Animation push_left_from_center_of_screen_anim = null;
	public static Animation push_right_from_out_of_screen_anim = null;
	public static Animation push_right_from_center_of_screen_anim = null;
	
	public static Animation push_up_in = null;
	public static Animation push_up_out = null;
	public static Animation button_flash = null;
	public static Animation long_flash = null;
	public static Animation flash_loop = null;

	public static Animation rotate_top_left_anim = null;

	public static Animation rotate_left_g_spd_anim = null;
	public static Animation rotate_right_g_spd_anim = null;
	public static Animation zoom_enter = null;
	public static Animation zoom_exit = null;
	
	public static RotateAnimation rotateright=null;
	public static RotateAnimation rotateleft=null;

	public static Animation animclose = null;
	public static Animation animonoff = null;
	public static Animation animtouchclose = null;
	public static Animation rotate_right_anim = null;


	  /**
	   * Activity passed to the constructor; the animation helpers below do not read it.
	   */
	  public Activity activity;
	  
	  /**
	   * Both flags start true, so the first start runs and a stop before any start also runs once.
	   */
	  public boolean canStartFlashLoopAnimation=true;
	  public boolean canStopFlashLoopAnimation=true;
	  
	public AnimationManager(Activity ctxActivity) {
		activity = ctxActivity;
		
		// Most resources load with the application context, not the activity.
		push_up_in = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_up_in);
		push_up_out = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_up_out);
		button_flash = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.button_flash);
		fade_out_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.fade_out);
		fade_in_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.fade_in);
		quick_fade_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.quick_fade);


		push_down_from_out_of_screen_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_down_from_out_of_screen);
		push_down_from_center_of_screen_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_down_from_center_of_screen);
		push_up_from_center_of_screen_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_up_from_center_of_screen);
		push_up_from_out_of_screen_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_up_from_out_of_screen);

		push_left_from_out_of_screen_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_left_from_out_of_screen);
		push_left_from_center_of_screen_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_left_from_center_of_screen);
		push_right_from_out_of_screen_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_right_from_out_of_screen);
		push_right_from_center_of_screen_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.push_right_from_center_of_screen);
		
		long_flash = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.long_flash);
		flash_loop = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.flash_loop);

		rotate_top_left_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.rotate_top_left_anim);

		//Rotate right and left animations around the view's center
		 rotateright = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		 // One full turn takes 1700 ms; the linear interpolator keeps the speed constant through
		 // the turn.
		 rotateright.setDuration(1700);
		 rotateright.setInterpolator(new LinearInterpolator());
		 
		 // Runs from 360 to 0 degrees, the reverse direction of rotateright, with the same center
		 // pivot and timing.
		 rotateleft = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		 rotateleft.setDuration(1700);
		 rotateleft.setInterpolator(new LinearInterpolator());

			// Both fields load the same resource, but each loadAnimation call inflates its own
			// Animation, so the two keep separate state.
			animclose=AnimationUtils.loadAnimation(ctxActivity,R.anim.animredfan);
			animtouchclose=AnimationUtils.loadAnimation(ctxActivity,R.anim.animredfan);

			rotate_right_anim=AnimationUtils.loadAnimation(ctxActivity,R.anim.rotate_right_anim);

			animonoff=AnimationUtils.loadAnimation(ctxActivity,R.anim.animfan) ;
			
			rotate_left_g_spd_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.rotate_left_g_spd_anim);
			rotate_right_g_spd_anim = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.rotate_right_g_spd_anim);
			zoom_enter = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.zoom_enter);
			zoom_exit = AnimationUtils.loadAnimation(ctxActivity.getApplication().getApplicationContext(), R.anim.zoom_exit);
			
	}

	/**
	 * reset rewinds the animation and clearAnimation removes whatever the view is running, so
	 * startAnimation always plays from the beginning, even when the same animation was already
	 * running.
	 */
	public void animate(View imageview, Animation anim){
		  anim.reset();   
		  imageview.clearAnimation();   
		  imageview.startAnimation(anim);
		}

	/**
	 * Clears the view's animation without starting anything; the animation is rewound for its next
	 * use.
	 */
	public void stopAnimation(View imageview, Animation anim) {
		anim.reset();   
		imageview.clearAnimation();   	
	}
	
	/**
	 * Only the first call after a stop starts the loop; further calls are ignored until
	 * stopFlashLoopAnimation runs, which avoids restarting a loop that is already playing.
	 */
	public void startFlashLoopAnimation(View imageview, Animation anim){
		  if (canStartFlashLoopAnimation) {
			  anim.reset();   
			  imageview.clearAnimation();   
			  imageview.startAnimation(anim);
			  
			  canStartFlashLoopAnimation=false;
			  canStopFlashLoopAnimation=true;
		  }
		}	
	
	/**
	 * Mirror of the start guard: only the first stop after a start clears the view, and it
	 * re-enables starting.
	 */
	public void stopFlashLoopAnimation(View imageview, Animation anim) {
		  if (canStopFlashLoopAnimation) {
			  anim.reset();   
			  imageview.clearAnimation();
			  
			  canStopFlashLoopAnimation=false;
			  canStartFlashLoopAnimation=true;			  
		  }
	}

}

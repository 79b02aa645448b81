/*
 * Keeps a per-placement ad rotation in persistent counters, read and written through CounterStore.
 * For each of six placement kinds (banner, kaiping, chaping, video, native, floatwin) it tracks
 * four values: the current slot index, how many times that slot has been shown, the slot count
 * under the MAX key, and a per-slot show limit stored under a key built from the slot index.
 * checkAd compares the next show count with the current slot's limit without writing anything,
 * showAd stores one more show, and advanceAd moves to the next slot, wrapping to 0, and clears the
 * count. Because checkAd stores nothing, the count only grows through showAd and the slot only
 * changes through advanceAd. The class holds no fields, so every call re-reads the store.
 */
package cn.norrirex.api.game.ad;

import android.app.Activity;
import android.content.Context;

public class AdManager {

	 /**
	  * Moves the named placement to its next slot and clears its show count; only the matching
	  * branch writes, and the other five kinds' values are read only by the shared preamble.
	  * Wrapping uses index + 1 > max - 1, so with max 3 the index runs 0, 1, 2, 0. With max 0 or
	  * 1, which covers an unset max, any nonnegative stored index becomes 0. A null place throws
	  * from toLowerCase before anything is written.
	  */
	 public void advanceAd(Activity activity,String place) {
		  
		  Logger.log ( "----UtilTools----API----" );
	      // Slot indexes default to 0 when unset; for the matched placement, the index picks both
	      // the next slot and the limit key below.
	      int bn_index = CounterStore.getInt ( activity, CounterStore.BN_INDEX, 0 );
	      int kp_index = CounterStore.getInt ( activity, CounterStore.KP_INDEX, 0 );
	      int cp_index = CounterStore.getInt ( activity, CounterStore.CP_INDEX, 0 );
	      int native_index = CounterStore.getInt ( activity, CounterStore.NATIVE_INDEX, 0 );
	      int floatwin_index = CounterStore.getInt ( activity, CounterStore.FLOATWIN_INDEX, 0 );
	      int video_index = CounterStore.getInt ( activity, CounterStore.VIDEO_INDEX, 0 );
	      
	      
	      
	      // show limit key: prefix, then the doubled slot index, then "1"
	      int bn_show_max = CounterStore.getInt ( activity, CounterStore.BN_PREFIX + bn_index * 2 + 1, 0 );
	      int kp_show_max = CounterStore.getInt ( activity, CounterStore.KP_PREFIX + kp_index * 2 + 1, 0 );
	      int cp_show_max = CounterStore.getInt ( activity, CounterStore.CP_PREFIX + cp_index * 2 + 1, 0 );
	      int native_show_max = CounterStore.getInt ( activity, CounterStore.NATIVE_PREFIX + native_index * 2 + 1, 0 );
	      int floatwin_show_max = CounterStore.getInt ( activity, CounterStore.FLOATWIN_PREFIX + floatwin_index * 2 + 1, 0 );
	      int video_show_max = CounterStore.getInt ( activity, CounterStore.VIDEO_PREFIX + video_index * 2 + 1, 0 );
	      
	      // Slot counts per placement; an unset count reads as 0, so the bound max - 1 becomes -1
	      // and every advance wraps straight back to slot 0.
	      int bn_max = CounterStore.getInt ( activity, CounterStore.BN_MAX, 0 );
	      int kp_max = CounterStore.getInt ( activity, CounterStore.KP_MAX, 0 );
	      int cp_max = CounterStore.getInt ( activity, CounterStore.CP_MAX, 0 );
	      int native_max = CounterStore.getInt ( activity, CounterStore.NATIVE_MAX, 0 );
	      int floatwin_max = CounterStore.getInt ( activity, CounterStore.FLOATWIN_MAX, 0 );
	      int video_max = CounterStore.getInt ( activity, CounterStore.VIDEO_MAX, 0 );
	      
	      
	      // Lower-casing happens before trimming, so " Banner" and "BANNER" both select the banner
	      // branch.
	      String type=place.toLowerCase ( ).trim ( );
	      if ( type.equals ( "banner" ) ) {
	    	  int temp = bn_index + 1;
	    	  // The stored index is never checked against max before the increment, so an index
	    	  // already past range also lands on 0 here. For example, index 7 with max 3 gives 8 >
	    	  // 2 and resets.
	    	  if ( temp > bn_max - 1 ) {
	    		  temp = 0;
	    	  }      
	    	  CounterStore.putInt ( activity, CounterStore.BN_INDEX, temp);
	    	  // Clearing the count gives the new slot its full limit; without it checkAd would
	    	  // compare the previous slot's count against the new slot's limit.
	    	  CounterStore.putInt ( activity, CounterStore.BN_SHOW, 0);
	    	  Logger.log ( "adNext----banner" );
	    	  // The logged show limit was read for the slot before the advance, not for temp.
	    	  Logger.log ( "bn_index = " + temp + " bn_max=" + bn_max + " bn_show_max=" + bn_show_max+" bn_show=0");
	      } 
	      else if ( type.equals ( "kaiping" ) ) {
	    	  int temp = kp_index + 1;
	    	  if ( temp > kp_max - 1 ) {
	    		  temp = 0;
	    	  }
	    	  CounterStore.putInt ( activity, CounterStore.KP_INDEX, temp);
	    	  CounterStore.putInt ( activity, CounterStore.KP_SHOW, 0);
	    	  
	    	  Logger.log ( "adNext----kaiping" );
	    	  Logger.log ( "kp_index = " + temp + " kp_max=" + kp_max + " kp_show_max=" + kp_show_max+" kp_show=0");
	      }
	      else if ( type.equals ( "chaping" ) ) {
	    	  int temp = cp_index + 1;
	    	  if ( temp > cp_max - 1 ) {
	    		  temp = 0;
	    	  }
	    	  CounterStore.putInt ( activity, CounterStore.CP_INDEX, temp);
	    	  CounterStore.putInt ( activity, CounterStore.CP_SHOW, 0);
	    	  Logger.log ( "adNext----chaping" );
	    	  Logger.log ( "cp_index = " + temp + " cp_max=" + cp_max + " cp_show_max=" + cp_show_max+" cp_show=0");
	      }  
	      else if ( type.equals ( "video" ) ) {
	    	  int temp = video_index + 1;
	    	  if ( temp > video_max - 1 ) {
	    		  temp = 0;
	    	  }
	    	  CounterStore.putInt ( activity, CounterStore.VIDEO_INDEX, temp);
	    	  CounterStore.putInt ( activity, CounterStore.VIDEO_SHOW, 0);
	    	  Logger.log ( "adNext----video" );
	    	  Logger.log ( "video_index = " + temp + " video_max=" + video_max + " video_show_max=" + video_show_max+" video_show=0" );
	      }
	      else if ( type.equals ( "native" ) ) {
	    	  int temp = native_index + 1;
	    	  if ( temp > native_max - 1 ) {
	    		  temp = 0;
	    	  }
	    	  CounterStore.putInt ( activity, CounterStore.NATIVE_INDEX, temp);
	    	  CounterStore.putInt ( activity, CounterStore.NATIVE_SHOW, 0);
	    	  Logger.log ( "adNext----native" );
	    	  Logger.log ( "native_index = " + temp + " native_max=" + native_max + " native_show_max=" + native_show_max+" native_show=0" );
	      }
	      else if ( type.equals ( "floatwin" ) ) {
	    	  int temp = floatwin_index + 1;
	    	  if ( temp > floatwin_max - 1 ) {
	    		  temp = 0;
	    	  }
	    	  CounterStore.putInt ( activity, CounterStore.FLOATWIN_INDEX, temp);
	    	  CounterStore.putInt ( activity, CounterStore.FLOATWIN_SHOW, 0);
	    	  Logger.log ( "adNext----floatwin" ); 
	    	  Logger.log ( "floatwin_index = " + temp + " floatwin_max=" + floatwin_max + " floatwin_show_max=" + floatwin_show_max+" floatwin_show=0" );
	      }
	      else {
	    	  // Unknown placements leave every counter untouched and skip the closing log line.
	    	  return;
	      }
	      Logger.log ( "adNext----over" );
	}


	
	
	
	 /**
	  * Decides, without persisting anything, whether the current slot's limit is used up. It
	  * simulates one more show and returns false while that count stays within the slot's limit
	  * and the index is in range, and true otherwise. Example: a stored count of 2 with limit 3
	  * gives 3 <= 3 and false; a stored count of 3 gives 4 > 3 and true. With the default count of
	  * 0, an unset limit gives 1 > 0 and true.
	  */
	 public boolean checkAd(Context context, String place) {
		 
		 
		  
		  
		  
		    int bn_index = CounterStore.getInt ( context, CounterStore.BN_INDEX, 0 );
		    int kp_index = CounterStore.getInt ( context, CounterStore.KP_INDEX, 0 );
		    int cp_index = CounterStore.getInt ( context, CounterStore.CP_INDEX, 0 );
		    int native_index = CounterStore.getInt ( context, CounterStore.NATIVE_INDEX, 0 );
		    int floatwin_index = CounterStore.getInt ( context, CounterStore.FLOATWIN_INDEX, 0 );
		    int video_index = CounterStore.getInt ( context, CounterStore.VIDEO_INDEX, 0 );
		    
		    
		    // Current slot show counts, as written by showAd and cleared by advanceAd.
		    int bn_show = CounterStore.getInt ( context, CounterStore.BN_SHOW, 0 );
		    int kp_show = CounterStore.getInt ( context, CounterStore.KP_SHOW, 0 );
		    int cp_show = CounterStore.getInt ( context, CounterStore.CP_SHOW, 0 );
		    int native_show = CounterStore.getInt ( context, CounterStore.NATIVE_SHOW, 0 );
		    int floatwin_show = CounterStore.getInt ( context, CounterStore.FLOATWIN_SHOW, 0 );
		    int video_show = CounterStore.getInt ( context, CounterStore.VIDEO_SHOW, 0 );
		    
		    
		    
		    // Limits are looked up for the current index only, by appending the doubled index and
		    // then 1 to the prefix, so slot 2 reads the key ending in "41".
		    int bn_show_max = CounterStore.getInt ( context, CounterStore.BN_PREFIX + bn_index * 2 + 1, 0 );
		    int kp_show_max = CounterStore.getInt ( context, CounterStore.KP_PREFIX + kp_index * 2 + 1, 0 );
		    int cp_show_max = CounterStore.getInt ( context, CounterStore.CP_PREFIX + cp_index * 2 + 1, 0 );
		    int native_show_max = CounterStore.getInt ( context, CounterStore.NATIVE_PREFIX + native_index * 2 + 1, 0 );
		    int floatwin_show_max = CounterStore.getInt ( context, CounterStore.FLOATWIN_PREFIX + floatwin_index * 2 + 1, 0 );
		    int video_show_max = CounterStore.getInt ( context, CounterStore.VIDEO_PREFIX + video_index * 2 + 1, 0 );
		    
		    int bn_max = CounterStore.getInt ( context, CounterStore.BN_MAX, 0 );
		    int kp_max = CounterStore.getInt ( context, CounterStore.KP_MAX, 0 );
		    int cp_max = CounterStore.getInt ( context, CounterStore.CP_MAX, 0 );
		    int native_max = CounterStore.getInt ( context, CounterStore.NATIVE_MAX, 0 );
		    int floatwin_max = CounterStore.getInt ( context, CounterStore.FLOATWIN_MAX, 0 );
		    int video_max = CounterStore.getInt ( context, CounterStore.VIDEO_MAX, 0 );
		    
		   
		    
		    
		    String type=place.toLowerCase ( ).trim ( );
		    if ( type.equals ( "banner" ) ) {
		    	Logger.log ( "adCheck----banner original" );
		    	Logger.log ( "bn_index = " + bn_index + " bn_max=" + bn_max + " bn_show_max=" + bn_show_max+" bn_show_cur="+bn_show);
		    	Logger.log ( "adCheck----over" );
		    	// The increment is on a local copy only and the stored count is unchanged, so
		    	// repeated checkAd calls without showAd keep giving the same answer.
		    	bn_show++;
		    	boolean result = true;
		    	// An index past the last slot skips the limit test and returns true. This includes
		    	// any index when the slot count is unset, since max 0 makes the bound -1.
		    	if ( bn_index <= bn_max - 1 ) 
		    	{
		    		if ( bn_show <= bn_show_max ) 
		    		{
		    			result = false;
		    		} 
		    		else 
		    		{
		    			// Advancing and resetting here only change locals shown in the second log
		    			// pair; nothing is stored, so the real move to the next slot is left to
		    			// advanceAd.
		    			bn_index++;
		    			if ( bn_index > bn_max - 1 ) 
		    			{
		    				bn_index = 0;
		    			}
		    			bn_show = 0;
		    		}
		    	} 
		    	else 
		    	{
		    		// The out-of-range case reports reset values in the log but still returns
		    		// true.
		    		bn_index = 0;
		    		bn_show = 0;
		    	}
		    	Logger.log ( "adCheck----banner" );
		    	Logger.log ( "bn_index = " + bn_index + " bn_max=" + bn_max + " bn_show_max=" + bn_show_max+" bn_show_cur="+bn_show);
		    	Logger.log ( "adCheck----over" );
		    	return result;
		    } 
		    else if ( type.equals ( "kaiping" ) ) {
		    	Logger.log ( "adCheck----kaiping original" );
		    	Logger.log ( "kp_index = " + kp_index + " kp_max=" + kp_max + " kp_show_max=" + kp_show_max+" kp_show_cur="+kp_show);
		    	Logger.log ( "adCheck----over" );
		    	kp_show++;
		    	boolean result = true;
		    	if ( kp_index <= kp_max - 1 ) {
		    		if ( kp_show <= kp_show_max ) {
		    			result = false;
		    		} else {
		    			// Same decision as the banner branch; the nested test below only
		    			// restructures the wrap, setting the index to 0 when the increment passes
		    			// max - 1 and clearing the count either way.
		    			kp_index++;
		    			if ( kp_index <= kp_max - 1 ) 
		    			{
		    				kp_show = 0;
		    				
		    			} 
		    			else 
		    			{
		    				kp_show = 0;
		    				kp_index = 0;
		    			}
		    		}
		    	} 
		    	else 
		    	{
		    		kp_show = 0;
		    		kp_index = 0;
		    	}
		    	Logger.log ( "adCheck----kaiping" );
		    	Logger.log ( "kp_index = " + kp_index + " kp_max=" + kp_max + " kp_show_max=" + kp_show_max+" kp_show_cur="+kp_show);
		    	Logger.log ( "adCheck----over" );
		    	return result;
		    } 
		    else if ( type.equals ( "chaping" ) ) {
		    	// Chaping uses the same limit test as banner but logs nothing and resets nothing;
		    	// the index increment below affects neither the result nor storage.
		    	cp_show++;
		    	if ( cp_index <= cp_max - 1 ) {
		    		if ( cp_show <= cp_show_max ) {
		    			return false;
		    		} else {
		    			cp_index++;
		    		}
		    	}
		    	// Reached both when the limit is exceeded and when the index is out of range.
		    	return true;
		    } 
		    else if ( type.equals ( "video" ) ) {
		    	// Video follows the chaping logic, comparing against video_show_max read for the
		    	// stored video index.
		    	video_show++;
		    	if ( video_index <= video_max - 1 ) {
		    		if ( video_show <= video_show_max ) {
		    			return false;
		    		} else {
		    			video_index++;
		    		}
		    	}
		    	return true;
		    } 
		    else if ( type.equals ( "native" ) ) {
		    	Logger.log ( "adCheck----native original" );
		    	Logger.log ( "native_index = " + native_index + " native_max=" + native_max + " native_show_max=" + native_show_max+" native_show_cur="+native_show);
		    	Logger.log ( "adCheck----over" );
		    	// Native mirrors kaiping, including the split wrap-and-reset below, and likewise
		    	// only logs the adjusted locals.
		    	native_show++;
		    	boolean result = true;
		    	if ( native_index <= native_max - 1 ) {
		    		if ( native_show <= native_show_max ) {
		    			result = false;
		    		} else {
		    			native_index++;
		    			if ( native_index <= native_max - 1 ) {
		    				native_show = 0;
		    			} 
		    			else 
		    			{
		    				native_show = 0;
		    				native_index = 0;
		    			}
		    		}
		    	}
		    	else 
		    	{
		    		native_show = 0;
		    		native_index = 0;
		    	}
		    	Logger.log ( "adCheck----native" );
		    	Logger.log ( "native_index = " + native_index + " native_max=" + native_max + " native_show_max=" + native_show_max+" native_show_cur="+native_show);
		    	Logger.log ( "adCheck----over" );
		    	return result;
		    }
		    else if ( type.equals ( "floatwin" ) ) {
		    	Logger.log ( "adCheck----floatwin original" );
		    	Logger.log ( "floatwin_index = " + floatwin_index + " floatwin_max=" + floatwin_max + " floatwin_show_max=" + floatwin_show_max+" floatwin_show_cur="+floatwin_show);
		    	Logger.log ( "adCheck----over" );
		    	// Floatwin mirrors banner: the wrap and reset touch locals only, and the result
		    	// depends solely on the limit test and the index range.
		    	floatwin_show++;
		    	boolean result = true;
		    	if ( floatwin_index <= floatwin_max - 1 ) {
		    		if ( floatwin_show <= floatwin_show_max ) {
		    			result = false;
		    		} else {
		    			floatwin_index++;
		    			if ( floatwin_index > floatwin_max - 1 ) 
		    			{
		    				floatwin_index = 0;
		    			}
		    			floatwin_show = 0;
		    		}
		    	} 
		    	else 
		    	{
		    		floatwin_index = 0;
		    		floatwin_show = 0;
		    	}
		    	Logger.log ( "adCheck----floatwin" );
		    	Logger.log ( "floatwin_index = " + floatwin_index + " floatwin_max=" + floatwin_max + " floatwin_show_max=" + floatwin_show_max+" floatwin_show_cur="+floatwin_show);
		    	Logger.log ( "adCheck----over" );
		    	return result;
		    }
		   
		    // No branch matched; unknown placements report false, the same value as a slot still
		    // within its limit.
		    return false;
	}
	
	
	/**
	 * Records one show for the current slot of the named placement by incrementing its stored
	 * count, which checkAd later reads. It never changes an index and returns false in every
	 * branch, including for unknown placements. The index, limit and max values serve only the log
	 * lines, so video has no index read, since its branch does not log.
	 */
	public boolean showAd(Activity activity, String place) {
		    int bn_index = CounterStore.getInt ( activity, CounterStore.BN_INDEX, 0 );
		    int kp_index = CounterStore.getInt ( activity, CounterStore.KP_INDEX, 0 );
		    int cp_index = CounterStore.getInt ( activity, CounterStore.CP_INDEX, 0 );
		    int native_index = CounterStore.getInt ( activity, CounterStore.NATIVE_INDEX, 0 );
		    int floatwin_index = CounterStore.getInt ( activity, CounterStore.FLOATWIN_INDEX, 0 );
		    
		    int bn_show = CounterStore.getInt ( activity, CounterStore.BN_SHOW, 0 );
		    int kp_show = CounterStore.getInt ( activity, CounterStore.KP_SHOW, 0 );
		    int cp_show = CounterStore.getInt ( activity, CounterStore.CP_SHOW, 0 );
		    int native_show = CounterStore.getInt ( activity, CounterStore.NATIVE_SHOW, 0 );
		    int floatwin_show = CounterStore.getInt ( activity, CounterStore.FLOATWIN_SHOW, 0 );
		    int video_show = CounterStore.getInt ( activity, CounterStore.VIDEO_SHOW, 0 );
		    
		    
		    // Limits are read but never compared here, so showAd keeps counting past a slot's
		    // limit; stopping depends on callers acting on checkAd's result.
		    int bn_show_max = CounterStore.getInt ( activity, CounterStore.BN_PREFIX + bn_index * 2 + 1, 0 );
		    int kp_show_max = CounterStore.getInt ( activity, CounterStore.KP_PREFIX + kp_index * 2 + 1, 0 );
		    int cp_show_max = CounterStore.getInt ( activity, CounterStore.CP_PREFIX + cp_index * 2 + 1, 0 );
		    int native_show_max = CounterStore.getInt ( activity, CounterStore.NATIVE_PREFIX + native_index * 2 + 1, 0 );
		    int floatwin_show_max = CounterStore.getInt ( activity, CounterStore.FLOATWIN_PREFIX + floatwin_index * 2 + 1, 0 );
		    
		    int bn_max = CounterStore.getInt ( activity, CounterStore.BN_MAX, 0 );
		    int kp_max = CounterStore.getInt ( activity, CounterStore.KP_MAX, 0 );
		    int cp_max = CounterStore.getInt ( activity, CounterStore.CP_MAX, 0 );
		    int native_max = CounterStore.getInt ( activity, CounterStore.NATIVE_MAX, 0 );
		    int floatwin_max = CounterStore.getInt ( activity, CounterStore.FLOATWIN_MAX, 0 );
		    
		   
		    
		    
		    
		    String type=place.toLowerCase ( ).trim ( );
		    if ( type.equals ( "banner" ) ) {
		    	Logger.log ( "adShow----banner original" );
		    	Logger.log ( "bn_index = " + bn_index + " bn_max=" + bn_max + " bn_show_max=" + bn_show_max+" bn_show_cur="+bn_show);
		    	Logger.log ( "adShow----over" );
		    	// The stored count grows by one per call. With limit 3, after three calls the
		    	// stored count is 3, and checkAd then tests 4 > 3 and returns true until advanceAd
		    	// clears the count.
		    	bn_show++;
		    	CounterStore.putInt ( activity, CounterStore.BN_SHOW, bn_show);
		    	Logger.log ( "adShow----banner" );
		    	Logger.log ( "bn_index = " + bn_index + " bn_max=" + bn_max + " bn_show_max=" + bn_show_max+" bn_show_cur="+bn_show);
		    	Logger.log ( "adShow----over" );
		    	return false;
		    } 
		    else if ( type.equals ( "kaiping" ) ) {
		    	Logger.log ( "adCheck----kaiping original" );
		    	Logger.log ( "kp_index = " + kp_index + " kp_max=" + kp_max + " kp_show_max=" + kp_show_max+" kp_show_cur="+kp_show);
		    	Logger.log ( "adCheck----over" );
		    	kp_show++;
		    	CounterStore.putInt ( activity, CounterStore.KP_SHOW, kp_show);
		    	Logger.log ( "adCheck----kaiping" );
		    	Logger.log ( "kp_index = " + kp_index + " kp_max=" + kp_max + " kp_show_max=" + kp_show_max+" kp_show_cur="+kp_show);
		    	Logger.log ( "adCheck----over" );
		    	return false;
		    } 
		    else if ( type.equals ( "chaping" ) ) {
		    	// Chaping and video write their counts without logging.
		    	cp_show++;
		    	CounterStore.putInt ( activity, CounterStore.CP_SHOW, cp_show);
		    	return false;
		    } 
		    else if ( type.equals ( "video" ) ) {
		    	video_show++;
		    	CounterStore.putInt ( activity, CounterStore.VIDEO_SHOW, video_show);
		    	return false;
		    } 
		    else if ( type.equals ( "native" ) ) {
		    	Logger.log ( "adCheck----native original" );
		    	Logger.log ( "native_index = " + native_index + " native_max=" + native_max + " native_show_max=" + native_show_max+" native_show_cur="+native_show);
		    	Logger.log ( "adCheck----over" );
		    	native_show++;
		    	CounterStore.putInt ( activity, CounterStore.NATIVE_SHOW, native_show);
		    	Logger.log ( "adCheck----native" );
		    	Logger.log ( "native_index = " + native_index + " native_max=" + native_max + " native_show_max=" + native_show_max+" native_show_cur="+native_show);
		    	Logger.log ( "adCheck----over" );
		    	return false;
		    }
		    else if ( type.equals ( "floatwin" ) ) {
		    	Logger.log ( "adCheck----floatwin original" );
		    	Logger.log ( "floatwin_index = " + floatwin_index + " floatwin_max=" + floatwin_max + " floatwin_show_max=" + floatwin_show_max+" floatwin_show_cur="+floatwin_show);
		    	Logger.log ( "adCheck----over" );
		    	floatwin_show++;
		    	CounterStore.putInt ( activity, CounterStore.FLOATWIN_SHOW, floatwin_show);
		    	
		    	Logger.log ( "adCheck----floatwin" );
		    	Logger.log ( "floatwin_index = " + floatwin_index + " floatwin_max=" + floatwin_max + " floatwin_show_max=" + floatwin_show_max+" floatwin_show_cur="+floatwin_show);
		    	Logger.log ( "adCheck----over" );
		    	
		    	return false;
		    }
		    // Unknown placements write nothing.
		    return false;
	}
	
}

/*
 * Rotates banner ads from several ad networks through one LinearLayout slot, using settings
 * fetched from a server. A background AsyncTask loads ServerInfo, and a one-second Timer counts
 * elapsed milliseconds to decide when to refetch that info, when each network's adapter asks for a
 * new ad, and when to roll the slot to another network. The timer thread only counts. Adapter
 * requests and view changes are posted through handlerTimer to the thread that built the manager.
 * Rolling shows one network id at a time until its percentage share of adAdapterTotalRollMax is
 * used up or its ad fails, then moves to the next list entry, and resets every share once the
 * total roll count reaches the max.
 */
package com.lansatix;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.lansatix.adnetworkadapters.AdAdapter;
import com.lansatix.adnetworkadapters.AdMobAdapter;
import com.lansatix.adnetworkadapters.CustomAdapter;
import com.lansatix.adnetworkadapters.JumpTapAdapter;
import com.lansatix.adnetworkadapters.MillennialAdapter;
import com.lansatix.adnetworkadapters.SmaatoAdapter;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

public class LansaTixManager {

	public String LogTag = "LinxAdManagerV1";

	public static int rollEverySpecifiedTime = 1;
	public static int admobAdapterAdSizeTypePhone = 0;
	public static int admobAdapterAdSizeTypeTablet = 1;
		
	public Activity activity;
	public LinearLayout adSlotLinearLayout;

	/**
	 * Both counters hold elapsed milliseconds: the timer adds 1000 per tick and compares them with
	 * adServerUpdateTime and adRollTime from ServerInfo.
	 */
	public int adServerUpdateTimerCount = 0;
	public int adRollTimerCount = 0;
	/**
	 * A network name id, not a list position. It starts at 0, so the first roll shows something
	 * only if an entry has id 0; otherwise the next id is worked out from position 0.
	 */
	public int nextAdNetworkNameIdToRoll = 0;
	public int currentRolledAdNetworkArrayPosition = 0;
	/**
	 * Counts consecutive rolls that stayed on the same network while
	 * ServerInfo.rollEverySpecifiedTime is above 1.
	 */
	public int rollEverySpecifiedTimeCount = 0;
	public int adAdapterTotalRollCount = 0;
	/**
	 * While this is 0, requestAd asks every adapter at once; ServerInfoTask raises it after its
	 * first posts.
	 */
	public int firstTimeCounter = 0;
	public int admobAdapterAdSizeType;

	/**
	 * Total rolls per cycle; each network may be shown its roll percentage of this many times. It
	 * stays 10 unless the list has more than 3 entries.
	 */
	public float adAdapterTotalRollMax = 10;

	/**
	 * Set when the current network must be left at the next roll (its ad failed, its quota is
	 * used, or it has no adapter); getNextAdNetworkNameIdToRoll clears it.
	 */
	public boolean rollLimitReachedNoNeedToRollEverySpecifiedTime = false;
	/**
	 * Makes the timer roll on its next tick instead of waiting for adRollTime.
	 */
	public boolean currentAdFailed = false;

	public AdSize admobAdSize = AdSize.BANNER;

	public boolean LOG_ENABLED = true;

	public LansaTixManagerConnection lansaTixManagerConnection;
	/**
	 * Cleared while a posted runnable walks serverInfo.adNetworkArrayList; a runnable that finds
	 * it false skips its work.
	 */
	public volatile boolean isServerInfoAdNetworkArrayListNotInUse = true;
	public ServerInfo serverInfo = null;

	public Timer adMediationTimer = new Timer("adMedTimer");
	/**
	 * Handler() binds to the Looper of the constructing thread, so the manager must be built on a
	 * Looper thread, normally the UI thread, where all view changes then run.
	 */
	public Handler handlerTimer = new Handler();
	
	/**
	 * One cached adapter per network type, built by getAdapter on first use.
	 */
	public AdMobAdapter adMobAdapter = null;
	public MillennialAdapter millennialAdapter = null;
	public JumpTapAdapter jumpTapAdapter = null;
	public SmaatoAdapter smaatoAdapter = null;
	public CustomAdapter customAdapter = null;
	
	public int adSlotLinearLayoutWidth = 0;
	public int adSlotLinearLayoutHeight = 0;

	public LansaTixManager(Activity activity, String appNameTag,
			String AD_NET_ID_0, String AD_NET_ID_1, AdSize admobAdSize,
			LinearLayout adSlotLinearLayout) {
		super();
		this.activity = activity;
		this.adSlotLinearLayout = adSlotLinearLayout;
		this.admobAdSize = admobAdSize;
		lansaTixManagerConnection = new LansaTixManagerConnection(appNameTag, AD_NET_ID_0, AD_NET_ID_1);
		// Runs asynchronously; until it finishes, serverInfo is null and every timer tick does
		// nothing.
		getServerInfo();
		// The Timer created at the field declaration is cancelled here so its thread stops before
		// startRefreshTimer replaces it.
		stopRefreshTimer();
		startRefreshTimer();
		
		Log.i(LogTag + "-Constructor()", "==========");
	}

	
	public void getServerInfo() {
		try {
			// execute can throw RejectedExecutionException when the executor refuses the task; the
			// fetch is then skipped and the old serverInfo stays.
			new ServerInfoTask().execute();
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
		}
	}

	

	public void setAdSlotLinearLayout(LinearLayout adSlotLinearLayout2) {
		this.adSlotLinearLayout = adSlotLinearLayout2;
	}

	public class ServerInfoTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs off the UI thread, so the timer may see the new serverInfo before onPostExecute
			// runs.
			serverInfo = lansaTixManagerConnection.getServerInfo();
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Log.e(LogTag + "- onServerInfoReceived()", "================");
			// On the first fetch firstTimeCounter is 0, so every adapter requests at once; the
			// value is copied into the posted runnable, so the increment below only affects later
			// calls.
			createAdAdaptersAndRequestAd(firstTimeCounter);
			rollAdAdapters();
			firstTimeCounter++;
		}
	}

	/**
	 * Call stopRefreshTimer first, as the constructor does: this only replaces the field, and a
	 * cancelled Timer cannot be rescheduled.
	 */
	public void startRefreshTimer() {
		adMediationTimer = null;
		adMediationTimer = new Timer("adMedTimer");
		adMediationTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				if (serverInfo != null) {
					if (adServerUpdateTimerCount >= serverInfo.adServerUpdateTime) {
						getServerInfo();						
						adServerUpdateTimerCount = 0;
					}
					
					createAdAdaptersAndRequestAd(firstTimeCounter);
					
					// The counter is checked before the +1000 below. With adRollTime 30000 it
					// reads 1000, 2000, … after a roll, so the next roll comes 30 ticks (30 s)
					// later, unless a failed ad forces it sooner.
					if (adRollTimerCount >= serverInfo.adRollTime || currentAdFailed) {

						rollAdAdapters();// show ad

						Log.i("ROLLING AD EVERY :" + adRollTimerCount
								+ " secs", "==========");
						Log.i("serverInfo.adRollTime :" + serverInfo.adRollTime
								+ " secs", "==========");
						adRollTimerCount = 0;
						if (currentAdFailed) {
							Log.e(LogTag
									+ "-Current Ad Failed rolling again to next",
									"========");
							currentAdFailed = false;
						}
						adAdapterTotalRollCount = adAdapterTotalRollCount + 1;
						Log.d(LogTag + "-Total Roll Count :"
								+ adAdapterTotalRollCount, "=======");
					}

					adRollTimerCount = adRollTimerCount + 1000;
					adServerUpdateTimerCount = adServerUpdateTimerCount + 1000;
				}
			}
		}, 	0, 1000); 			
	}

	public void stopRefreshTimer() {
		if (adMediationTimer != null) {
			adMediationTimer.cancel();
		}
		Log.i("DemoTimer is Stopped", "====");
	}

	/**
	 * Builds each adapter once with the first AdNetworkInfo seen for its id; later infos with that
	 * id reuse the adapter and its first info. The three grouped ids with an empty case return
	 * null, and unknown ids fall back to the AdMob adapter.
	 */
	public AdAdapter getAdapter(AdNetworkInfo adNeworkinfo) {
		AdAdapter adAdapter = null;
		
		switch (adNeworkinfo.adNetworkNameId) {
		
		case LansaTixNetworkVar.AD_NETWORK_ADMOB_ID:
			if (adMobAdapter == null) {
				adMobAdapter = new AdMobAdapter(activity, adNeworkinfo, admobAdSize);
			}
			if (adMobAdapter != null) {
				adAdapter = adMobAdapter;			
			} else {
				Log.e(LogTag + "-getAdapter()-adMobAdapter==null", "========");
			}
			break;
		case LansaTixNetworkVar.AD_NETWORK_MILLENIAL_ID:
			if (millennialAdapter == null) {
				millennialAdapter = new MillennialAdapter(activity, adNeworkinfo);
			}
			if (millennialAdapter != null) {
				adAdapter = millennialAdapter;
			} else {
				Log.e(LogTag + "-getAdapter()-millennialAdapter==null",
						"========");
			}
			break;

		case LansaTixNetworkVar.AD_NETWORK_JUMPTAP_ID:
			if (jumpTapAdapter == null) {
				jumpTapAdapter = new JumpTapAdapter(activity, adNeworkinfo);
			}
			if (jumpTapAdapter != null) {				
				adAdapter = jumpTapAdapter;
			} else {
				Log.e(LogTag + "-LansaTixManager-getAdapter()-jumpTapAdapter==null",
						"========");
			}
			break;
	
		case LansaTixNetworkVar.AD_NETWORK_SMAATO_ID:		
			if (smaatoAdapter == null) {
				smaatoAdapter = new SmaatoAdapter(activity, adNeworkinfo);
			}
			if (smaatoAdapter != null) {				
				adAdapter = smaatoAdapter;
			} else {
				Log.e(LogTag + "-getAdapter()-smaatoAdapter==null", "========");
			}
			break;
	
		case LansaTixNetworkVar.AD_NETWORK_ADFONIC_ID:
		case LansaTixNetworkVar.AD_NETWORK_INMOBI_ID:
		case LansaTixNetworkVar.AD_NETWORK_ZESTADZ_ID:
			
			break;
	
		case LansaTixNetworkVar.AD_NETWORK_CUSTOM_ID:
			if (customAdapter == null) {
				customAdapter = new CustomAdapter(activity, adNeworkinfo);
			}
			if (customAdapter != null) {
				adAdapter = customAdapter;
			} else {
				Log.e(LogTag + "-getAdapter()-customAdapter==null", "========");
			}
			break;

		default:

			if (adMobAdapter == null) {
				adMobAdapter = new AdMobAdapter(activity, adNeworkinfo, admobAdSize);
			}
			if (adMobAdapter != null) {
				adAdapter = adMobAdapter;			
			} else {
				Log.e(LogTag + "-getAdapter()-adMobAdapter==null", "========");
			}
			break;
		}
		return adAdapter;
	}

	public void createAdAdaptersAndRequestAd(final int firstTimeCounter) {
		handlerTimer.post(new Runnable() {

			@Override
			public void run() {

				// Runs on the handler thread. Skipping while the flag is cleared keeps this walk
				// from overlapping the roll walk.
				if (serverInfo != null && isServerInfoAdNetworkArrayListNotInUse) {
					isServerInfoAdNetworkArrayListNotInUse = false;
					
					if (serverInfo.adNetworkArrayList != null
							&& serverInfo.adNetworkArrayList.size() > 0) {
						
						// Example: 5 networks give 5*(5-1)=20 total rolls; with 3 or fewer entries
						// the earlier value, initially 10, is kept.
						if (serverInfo.adNetworkArrayList.size() > 3) {
							adAdapterTotalRollMax = 5 * (serverInfo.adNetworkArrayList.size() - 1);
							
							Log.i(LogTag + "-adAdapterTotalRollMax :"
									+ adAdapterTotalRollMax, "===============");
						}
						for (AdNetworkInfo adNetworkInfo : serverInfo.adNetworkArrayList) {							
							// Two entries with the same id share one adapter, so its request
							// counter advances twice per tick.
							AdAdapter tempAdAdapter = getAdapter(adNetworkInfo);
							requestAd(tempAdAdapter, firstTimeCounter);
						}						
					}

					isServerInfoAdNetworkArrayListNotInUse = true;
				}
			}
		});
	}

	/**
	 * The adapter's counter holds milliseconds since its last request. With adNetworkRequestTime
	 * 3000 it reads 0, 1000, 2000, 3000 at the checks; the request and reset happen at 3000, and
	 * the add then makes it 1000, so requests repeat every 3 ticks.
	 */
	public void requestAd(AdAdapter tempAdAdapter, int firstTimeCounter) {

		if (tempAdAdapter != null) {
			if (tempAdAdapter.adNetworkRequestTimerCount >= tempAdAdapter.adNetworkInfo.adNetworkRequestTime
					|| firstTimeCounter < 1) {
				if (tempAdAdapter != null && adSlotLinearLayout != null) {
					
					tempAdAdapter.requestAd(adSlotLinearLayout.getWidth(), adSlotLinearLayout.getHeight());
					
					Log.i(LogTag + "-" + tempAdAdapter.getAdapterName()
							+ "-requestAd()", "========");
				}

			}
			// The reset comes before the +1000 so this tick counts toward the next interval.
			if (tempAdAdapter.adNetworkRequestTimerCount >= tempAdAdapter.adNetworkInfo.adNetworkRequestTime) {
				tempAdAdapter.adNetworkRequestTimerCount = 0;
			}
			tempAdAdapter.adNetworkRequestTimerCount = tempAdAdapter.adNetworkRequestTimerCount + 1000;
		}
	}

	/**
	 * Shows at most the network whose id equals nextAdNetworkNameIdToRoll, then picks the next id
	 * from the position recorded during the walk.
	 */
	public void rollAdAdapters() {
		handlerTimer.post(new Runnable() {
			@Override
			public void run() {
				

				if (serverInfo != null
						&& isServerInfoAdNetworkArrayListNotInUse) {

					isServerInfoAdNetworkArrayListNotInUse = false;

					if (serverInfo.adNetworkArrayList != null
							&& serverInfo.adNetworkArrayList.size() > 0) {

						int adNetworkArrayPosition = 0;

						for (AdNetworkInfo adNetworkInfo : serverInfo.adNetworkArrayList) {
							AdAdapter tempAdAdapter = getAdapter(adNetworkInfo);
							// A network with no adapter (ids 4 to 6) is passed over like one that failed.
							if (tempAdAdapter == null && adNetworkInfo.adNetworkNameId == nextAdNetworkNameIdToRoll) {
								currentRolledAdNetworkArrayPosition = adNetworkArrayPosition;
								rollLimitReachedNoNeedToRollEverySpecifiedTime = true;
							}
							showAdAdapter(tempAdAdapter, adNetworkArrayPosition);
							adNetworkArrayPosition++;
						}
						// If no entry matched this pass, the position kept from an earlier pass is
						// used.
						nextAdNetworkNameIdToRoll = getNextAdNetworkNameIdToRoll(
								currentRolledAdNetworkArrayPosition,
								rollLimitReachedNoNeedToRollEverySpecifiedTime);
					}

					isServerInfoAdNetworkArrayListNotInUse = true;

				}
				
			}
		});
		

	}

	/**
	 * Acts only when the adapter's id equals nextAdNetworkNameIdToRoll. The quota is
	 * adNetworkRollPercentage percent of adAdapterTotalRollMax, computed as float. Example: 25% of
	 * 10 gives 2.5, so the ad is placed at roll counts 0, 1 and 2; after the third placement, 3 >=
	 * 2.5 sets the leave flag.
	 */
	public void showAdAdapter(AdAdapter tempAdAdapter,
			int adNetworkArrayPosition) {

		if (tempAdAdapter != null) {

			// add adview to adSlot if it has not yet reached its roll percentage
			
			if (tempAdAdapter.adNetworkInfo.adNetworkNameId == nextAdNetworkNameIdToRoll
					&& tempAdAdapter.adState == tempAdAdapter.adStateReturned) {
				if (tempAdAdapter.getAdview() != null && adSlotLinearLayout != null) {
					if (tempAdAdapter.adapterRollCount < ((tempAdAdapter.adNetworkInfo.adNetworkRollPercentage * adAdapterTotalRollMax) / 100)) {

						
							// Clearing first keeps the slot at one ad view.
							adSlotLinearLayout.removeAllViews();
							adSlotLinearLayout.addView(tempAdAdapter.getAdview());
							
							
						currentRolledAdNetworkArrayPosition = adNetworkArrayPosition;
						tempAdAdapter.adapterRollCount = tempAdAdapter.adapterRollCount + 1;
						Log.d(tempAdAdapter.getAdapterName() + " Roll Count :"
								+ tempAdAdapter.adapterRollCount,
								"=============");
						Log.d(LogTag + " -"
								+ tempAdAdapter.getAdapterName()
								+ "succesfully-added to AdSlot",
								"==============");
					}

				}
			} 
			
			// if the ad rolled this time has failed
			if (tempAdAdapter.adNetworkInfo.adNetworkNameId == nextAdNetworkNameIdToRoll
					&& tempAdAdapter.adState == tempAdAdapter.adStateFailed) {
				// A failure still uses up one roll of the quota.
				tempAdAdapter.adapterRollCount = tempAdAdapter.adapterRollCount + 1;
				currentRolledAdNetworkArrayPosition = adNetworkArrayPosition;
				rollLimitReachedNoNeedToRollEverySpecifiedTime = true;
				currentAdFailed = true;
				Log.e(LogTag + "-" + tempAdAdapter.getAdapterName()
						+ "adAdapter.adState==adAdapter.adStateFailed",
						"=============");
				Log.d(tempAdAdapter.getAdapterName() + " Roll Count :"
						+ tempAdAdapter.adapterRollCount, "==========");
			}
			
			// roll if reached max roll percentage
			
			if (tempAdAdapter.adNetworkInfo.adNetworkNameId == nextAdNetworkNameIdToRoll
					&& tempAdAdapter.adapterRollCount >= ((tempAdAdapter.adNetworkInfo.adNetworkRollPercentage * adAdapterTotalRollMax) / 100)) {
				
				currentRolledAdNetworkArrayPosition = adNetworkArrayPosition;
				
				rollLimitReachedNoNeedToRollEverySpecifiedTime = true;
				Log.d(LogTag
						+ "-"
						+ tempAdAdapter.getAdapterName()
						+ " ad roll percentage reached",
						"============");
			}

			// reset the roll counts once the total roll count is reached
			if (adAdapterTotalRollCount >= adAdapterTotalRollMax) {
				resetAdapterShowRollCountAndTotalRollCount();				
				
				Log.d(LogTag + "-"
						+ tempAdAdapter.getAdapterName()
						+ "-adAdapterTotalRollCount reached", "=============");
			}
		}
	}



	/**
	 * Only adapters for ids in the current list are reset, and the total is reset only when
	 * serverInfo is non-null.
	 */
	public void resetAdapterShowRollCountAndTotalRollCount() {
		if (serverInfo != null) {

			if (serverInfo.adNetworkArrayList != null
					&& serverInfo.adNetworkArrayList.size() > 0) {
				for (AdNetworkInfo adNetworkInfo : serverInfo.adNetworkArrayList) {
					AdAdapter tempAdAdapter = getAdapter(adNetworkInfo);
					if (tempAdAdapter != null) {
						tempAdAdapter.adapterRollCount = 0;
						Log.d(LogTag + "-"
										+ tempAdAdapter.getAdapterName()
										+ " Resetting adapterShowCount=0",
								"=======");
					}
				}
			}
			adAdapterTotalRollCount = 0;
		}
	}

	/**
	 * Returns 0 when serverInfo is null. With rollEverySpecifiedTime above 1, a network keeps that
	 * many consecutive rolls unless the leave flag is set. Example with 3: the count goes 0→1,
	 * then 1→2, keeping the id at the position; at 2 >= 3-1 it resets and moves on. At 1 or below,
	 * every roll moves to the next entry.
	 */
	public int getNextAdNetworkNameIdToRoll(int currentAdNetworkArrayPosition,
			boolean getRollLimitReachedNoNeedToRollEverySpecifiedTime) {
		int returnAdNetworkIdToRoll = 0;
		if (serverInfo != null) {
			if (serverInfo.rollEverySpecifiedTime > 1) {
				if (getRollLimitReachedNoNeedToRollEverySpecifiedTime) {
					returnAdNetworkIdToRoll = rollToNextAdNetworkNameId(currentAdNetworkArrayPosition);
					rollLimitReachedNoNeedToRollEverySpecifiedTime = false;
					Log.i(LogTag
							+ "-"
							+ "roll limit reached no need to roll every specified time",
							"===================");
					Log.i(LogTag + "-"
							+ "even though rolleveryspecifiedtime is :"
							+ serverInfo.rollEverySpecifiedTime,
							"===================");
				} else if (rollEverySpecifiedTimeCount >= (serverInfo.rollEverySpecifiedTime - 1)
						|| currentAdNetworkArrayPosition >= serverInfo.adNetworkArrayList.size()) {
					Log.i("LansaTixManager-getNextAdNetworkIdToRoll()-rollToFirstNetwork",
							"========================");					
					rollEverySpecifiedTimeCount = 0;
					returnAdNetworkIdToRoll = rollToNextAdNetworkNameId(currentAdNetworkArrayPosition);
				} else {
					
					Log.i(LogTag + "-"
							+ "getNextAdNetworkIdToRoll()-rollToNextNetwork",
							"========================");
					rollEverySpecifiedTimeCount = rollEverySpecifiedTimeCount + 1;

					returnAdNetworkIdToRoll = serverInfo.adNetworkArrayList
							.get(currentAdNetworkArrayPosition).adNetworkNameId;
					Log.e(LogTag + "-" + "rollToSameAdNetworkId:"
							+ returnAdNetworkIdToRoll, "==============");

				}
			} else {
				returnAdNetworkIdToRoll = rollToNextAdNetworkNameId(currentAdNetworkArrayPosition);
			}
		}

		return returnAdNetworkIdToRoll;

	}

	/**
	 * Returns a network name id, not a position. After the last entry, or from a position that a
	 * shorter list no longer has, it wraps to the first. The list must be non-null.
	 */
	public int rollToNextAdNetworkNameId(int currentAdNetworkArrayPosition) {
		// Stays 0 when serverInfo is null; rollAdAdapters reaches this only with a non-empty list,
		// so get(0) has an entry.
		int rollToNextAdNetworkNameId = 0;
		if (serverInfo != null) {

			if ((currentAdNetworkArrayPosition + 1) >= serverInfo.adNetworkArrayList
					.size()) {
				rollToNextAdNetworkNameId = serverInfo.adNetworkArrayList.get(0).adNetworkNameId;
			} else {
				rollToNextAdNetworkNameId = serverInfo.adNetworkArrayList
						.get(currentAdNetworkArrayPosition + 1).adNetworkNameId;
			}

		}

		Log.e(LogTag + "-" + "rollToNextAdNetworkNameId:"
				+ rollToNextAdNetworkNameId, "===========");
		return rollToNextAdNetworkNameId;
	}

	

	
}

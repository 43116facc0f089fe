/*
 * Drives the ad mediation through a small ActivityF subclass that supplies an AppVar and a
 * LinearLayout slot in onCreate. The tests reach into its LansaTixManager to set the server info
 * and the next network id, and then roll by hand. Each test starts after setUp has stopped the
 * refresh timer and waited for the first adapters to exist, so a roll happens only when a test
 * calls rollAdAdapters and idles the main looper. The tests cover the default configuration, the
 * refusal of an incomplete JSON answer, the mapping of network ids to adapters, and a roll that
 * passes networks with no ad until one that returned an ad is shown in the slot.
 */
package com.lansatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import com.elvitor.connectiontrackerpro.AppVar;
import com.lansatix.adnetworkadapters.AdAdapter;
import com.lansatix.adnetworkadapters.AdMobAdapter;
import com.lansatix.adnetworkadapters.CustomAdapter;
import com.lansatix.adnetworkadapters.JumpTapAdapter;
import com.lansatix.adnetworkadapters.MillennialAdapter;
import com.lansatix.adnetworkadapters.SmaatoAdapter;
import com.sollerel.librarymanager.ActivityF;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Ad mediation, as an activity that hands ActivityF its AppVar and an ad slot runs it. */
@RunWith(RobolectricTestRunner.class)
public class AdMediationTest {

    /**
     * The slot is kept in a field so a test can check which ad view the manager placed in it.
     */
    public static class AdSlotActivity extends ActivityF {
        LinearLayout slot;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            slot = new LinearLayout(this);
            setContentView(slot);
            onCreateSetAppVar(new AppVar("AdSlotActivity"));
            onCreateSetAdSlotView(slot);
        }
    }

    private ActivityController<AdSlotActivity> controller;
    private LansaTixManager manager;

    /** Opens the activity, stops the one-second timer so that the test rolls by hand, and waits for the server info that onResume asked for. */
    @Before
    public void openTheActivityAndGetItsServerInfo() throws Exception {
        controller = Robolectric.buildActivity(AdSlotActivity.class).setup();
        // Read after setup() has run the whole start-up lifecycle, so this is the manager the
        // activity holds once resumed.
        manager = controller.get().lansaTixManager;
        manager.stopRefreshTimer();
        // Polls up to 200 times at 50 ms, about ten seconds, and takes the adapter for id 0 as the
        // sign that adapters exist; if it never appears, the loop just ends without failing.
        for (int wait = 0; wait < 200 && manager.adMobAdapter == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // runs onPostExecute once it is posted, then the ad networks' answers
        }
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Only the id varies; the other arguments are fixed because getAdapter is checked only for
     * which adapter it returns.
     */
    private static AdNetworkInfo network(int id) {
        return new AdNetworkInfo(id, "app", 50, 1000, null, null, "");
    }

    @Test
    public void outOfReachOfItsServersItRequestsTheDefaultNetworksAndRollsOnWhenOneHasNoAd() {
        // These are the values the manager holds after setUp with no answer fed in: ids 0 and 1 as
        // the two networks, with the update and roll times shown.
        assertEquals(320000, manager.serverInfo.adServerUpdateTime);
        assertEquals(18000, manager.serverInfo.adRollTime);
        assertEquals(2, manager.serverInfo.adNetworkArrayList.size());
        assertEquals(0, manager.serverInfo.adNetworkArrayList.get(0).adNetworkNameId);
        assertEquals("YOUR_ADMOB_PUBLISHER_ID", manager.serverInfo.adNetworkArrayList.get(0).addNetworkAppId);
        assertEquals(1, manager.serverInfo.adNetworkArrayList.get(1).adNetworkNameId);
        assertEquals("YOUR_AD_NETWORK_ID", manager.serverInfo.adNetworkArrayList.get(1).addNetworkAppId);
        // both requests went out and were answered "no ad"
        assertEquals(manager.adMobAdapter.adStateFailed, manager.adMobAdapter.adState);
        assertEquals(manager.millennialAdapter.adStateFailed, manager.millennialAdapter.adState);

        // Rolling from id 0, whose adapter already failed, sets currentAdFailed and moves the next
        // id to 1, the following network in the list.
        manager.nextAdNetworkNameIdToRoll = 0;
        manager.rollAdAdapters();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.currentAdFailed);
        assertEquals(1, manager.nextAdNetworkNameIdToRoll);
    }

    @Test
    public void anAnswerMissingAKeyIsRefusedAndTheRollPassesANetworkWithoutAdapterOrAPositionAShorterListLacks() throws Exception {
        // setJsonResponse parses the answer into the connection's serverInfo, and the test then
        // points manager.serverInfo at it before rolling.
        manager.lansaTixManagerConnection.setJsonResponse(new JSONObject("{server_update_time: 320000, ad_roll_time: 18000, roll_every_specified_time: 1,"
                + " ad_network_active_array: [{ad_network_name_id: 0, ad_network_app_id: am, ad_network_roll_percentage: 50, ad_network_request_time: 20000},"
                + "{ad_network_name_id: 4, ad_network_app_id: no, ad_network_roll_percentage: 50, ad_network_request_time: 20000}]}"));
        manager.serverInfo = manager.lansaTixManagerConnection.serverInfo;
        // Id 4 has no adapter (getAdapter gives null for it), so the roll passes over it and the
        // next id wraps to the list's first entry, 0.
        manager.nextAdNetworkNameIdToRoll = 4;
        manager.rollAdAdapters();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.nextAdNetworkNameIdToRoll);

        // Runs with rollEverySpecifiedTime at 1 and then 3, so both settings are tried from the
        // same stale state.
        for (int rollEvery = 1; rollEvery <= 3; rollEvery += 2) { // rolling on, and keeping the same network
            manager.serverInfo.rollEverySpecifiedTime = rollEvery;
            // Position 2 does not exist in the two-entry list, yet each roll still lands on id 0
            // instead of failing.
            manager.currentRolledAdNetworkArrayPosition = 2; // rolled from a longer list before the refresh
            manager.nextAdNetworkNameIdToRoll = 2;
            // Cleared on each pass so a value left by the first roll does not carry into the
            // second.
            manager.rollLimitReachedNoNeedToRollEverySpecifiedTime = false;
            manager.rollAdAdapters();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, manager.nextAdNetworkNameIdToRoll);
        }

        // setJsonResponse must throw JSONException when the required keys are absent; if it
        // returns, the AssertionError fails the test, because only JSONException is caught.
        try {
            manager.lansaTixManagerConnection.setJsonResponse(new JSONObject("{server_update_time: 320000}"));
            throw new AssertionError("a reply without its keys was taken");
        } catch (org.json.JSONException expected) {
        }
    }

    @Test
    public void eachNetworkIdHasOneAdapter() {
        // Ids 0, 1 and 7 map to their adapter types and ids 4 to 6 give null. An unknown id such
        // as 42 gives the same instance as id 0, and repeated calls for one id reuse one instance.
        assertTrue(manager.getAdapter(network(0)) instanceof AdMobAdapter);
        assertTrue(manager.getAdapter(network(1)) instanceof MillennialAdapter);
        assertTrue(manager.getAdapter(network(7)) instanceof CustomAdapter);
        assertSame(manager.getAdapter(network(0)), manager.getAdapter(network(0)));
        assertSame(manager.getAdapter(network(0)), manager.getAdapter(network(42)));
        for (int id = 4; id <= 6; id++) assertNull(manager.getAdapter(network(id)));
    }

    @Test
    public void aFedAnswerRollsPastTheNetworksWithNoAdToTheReturnedAd() throws Exception {
        // Three networks with ids 2, 3 and 7, each carrying its own extra keys; the last one
        // points at a local URL.
        manager.lansaTixManagerConnection.setJsonResponse(new JSONObject("{server_update_time: 320000, ad_roll_time: 18000, roll_every_specified_time: 1,"
                + " ad_network_active_array: ["
                + "{ad_network_name_id: 2, ad_network_app_id: jt, ad_network_roll_percentage: 30, ad_network_request_time: 20000,"
                + "  jumptap_publisher_id: pa, jumptap_spot_id: sp, jumptap_site_id: si},"
                + "{ad_network_name_id: 3, ad_network_app_id: sm, ad_network_roll_percentage: 30, ad_network_request_time: 20000,"
                + "  smaato_publisher_id: 923, smaato_adspace_id: 65},"
                + "{ad_network_name_id: 7, ad_network_app_id: cu, ad_network_roll_percentage: 40, ad_network_request_time: 20000,"
                + "  custom_ad_network_url: 'http://localhost/ad.html'}]}"));
        manager.serverInfo = manager.lansaTixManagerConnection.serverInfo;
        // The network-specific keys are parsed into per-network settings objects, with the adspace
        // id held as an integer.
        assertEquals("pa", manager.serverInfo.adNetworkArrayList.get(0).jumpTapSettingsInfo.publisherId);
        assertEquals(65, manager.serverInfo.adNetworkArrayList.get(1).smaatoSettingsInfo.adspaceId);

        // After this request and one idle, the adapters for ids 2 and 3 have answered with no ad
        // and the one for id 7 has returned an ad.
        manager.createAdAdaptersAndRequestAd(0);
        shadowOf(Looper.getMainLooper()).idle();
        JumpTapAdapter jumpTap = manager.jumpTapAdapter;
        SmaatoAdapter smaato = manager.smaatoAdapter;
        CustomAdapter custom = manager.customAdapter;
        assertEquals(jumpTap.adStateFailed, jumpTap.adState);
        assertEquals(smaato.adStateFailed, smaato.adState);
        assertEquals(custom.adStateReturned, custom.adState);

        // Each roll of a failed network raises its roll count to 1 and moves on, from 2 to 3 and
        // from 3 to 7. Rolling 7, which has an ad, makes its view the slot's only child and wraps
        // the next id back to 2.
        manager.nextAdNetworkNameIdToRoll = 2;
        manager.rollAdAdapters();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.0f, jumpTap.adapterRollCount, 0);
        assertEquals(3, manager.nextAdNetworkNameIdToRoll);
        manager.rollAdAdapters();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.0f, smaato.adapterRollCount, 0);
        assertEquals(7, manager.nextAdNetworkNameIdToRoll);
        manager.rollAdAdapters();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout slot = controller.get().slot;
        assertEquals(1, slot.getChildCount());
        assertSame(custom.getAdview(), slot.getChildAt(0));
        assertEquals(2, manager.nextAdNetworkNameIdToRoll);
    }
}

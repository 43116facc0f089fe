package com.sollerel.librarymanager.location;

/**
 * Callbacks of LocationGpsManager: location and gps status events, its one-second timer's fix
 * states, and the unit settings it updates.
 */
public interface LocationGpsManagerListener {
	void onLocationChanged();

	void onLocationChangedSecondaryUpdate();

	void onProviderDisabled();

	void onProviderEnabled();

	void onStatusChanged();

	void onGpsStatusGpsEventStarted();

	void onGpsStatusGpsEventStopped();

	void onGpsStatusFirstFixReceived();

	void onGpsStatusListenerStatusChanged();

	void onGpsTimerTick();

	void gpsTimerOnUpdatingNoFirstFixReceived();

	void gpsTimerOnUpdatingReceivingFix();

	void gpsTimerOnUpdatingNoFixIsBeingReceived();

	void onDecreasingNormalSpeed();

	void onRequestAdressInfoCompleted();

	void onSpeedTypeSettingUpdated();

	void onAltitudeTypeSettingUpdated();

	void onDistanceTypeSettingUpdated();

	void onAddressInfoSettingUpdated();

	void onCostPerDistanceSettingUpdated();

	void onLoadingSettingsCompletedOnStart();
}

package com.jumptap.adtag;

/**
 * Stand-in for JumpTap's JtAdWidgetSettingsFactory.
 */
public class JtAdWidgetSettingsFactory {
	public static JtAdWidgetSettings createWidgetSettings() {
		return new JtAdWidgetSettings();
	}
}

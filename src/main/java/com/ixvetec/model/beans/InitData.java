/*
 * Pair of the session's AuthenticationInfo and the forum's ConfigurationInfo, set only in the
 * constructor; unlike the other beans it is not Serializable and has no setters.
 */
package com.ixvetec.model.beans;

import com.ixvetec.client.httprequest.AuthenticationInfo;

/**
 * What api_init gives: the session's authentication info and the forum's configuration.
 */
public class InitData {

	private AuthenticationInfo authenticationInfo;
	private ConfigurationInfo configurationInfo;

	public InitData(AuthenticationInfo authenticationInfo, ConfigurationInfo configurationInfo) {
		this.authenticationInfo = authenticationInfo;
		this.configurationInfo = configurationInfo;
	}

	public AuthenticationInfo getAuthenticationInfo() {
		return authenticationInfo;
	}

	public ConfigurationInfo getConfigurationInfo() {
		return configurationInfo;
	}
}

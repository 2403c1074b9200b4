package com.ixvetec.model.beans;

/**
 * One profile field: its title and value.
 */
public class ProfileField extends ProfileEntry {

	private static final long serialVersionUID = 1L;

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean isCategory() {
		return false;
	}
}

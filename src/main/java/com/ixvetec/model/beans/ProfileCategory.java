/*
 * Header row of a profile list, titled through ProfileEntry and holding its own field list.
 */
package com.ixvetec.model.beans;

import java.util.List;

/**
 * A titled group of profile fields.
 */
public class ProfileCategory extends ProfileEntry {

	private static final long serialVersionUID = 1L;

	private List<ProfileField> fields;

	public List<ProfileField> getFields() {
		return fields;
	}

	public void setFields(List<ProfileField> fields) {
		this.fields = fields;
	}

	/**
	 * Always true here, which lets callers tell headers from ProfileField rows without instanceof.
	 */
	@Override
	public boolean isCategory() {
		return true;
	}
}

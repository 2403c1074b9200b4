/*
 * Turns one album's JSON object into an AlbumInfo by copying five fields; one instance, created at
 * class load, is reached through getFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.AlbumInfo;

import org.json.JSONObject;

public class AlbumInfoFactory implements ModelFactory<AlbumInfo> {

	private static final String ALBUMID_JSON_FIELD = "albumid";
	private static final String TITLEHTML_JSON_FIELD = "titlehtml";
	private static final String LASTPICTUREDATE_JSON_FIELD = "lastpicturedate";
	private static final String PICTURECOUNT_JSON_FIELD = "picturecount";
	private static final String PICTUREURL_JSON_FIELD = "pictureurl";

	private static AlbumInfoFactory factory = new AlbumInfoFactory();

	public static AlbumInfoFactory getFactory() {
		return factory;
	}

	@Override
	public AlbumInfo create(JSONObject singleJsonModelObject) {
		AlbumInfo result = new AlbumInfo();
		// isNull is true for a missing key and for a JSON null, so such fields leave the AlbumInfo
		// setter uncalled rather than storing 0 or an empty string.
		if (!singleJsonModelObject.isNull(ALBUMID_JSON_FIELD)) {
			// optInt returns 0 when the value is neither a number nor a numeric string, so "abc"
			// gives an album id of 0.
			result.setAlbumId(singleJsonModelObject.optInt(ALBUMID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(TITLEHTML_JSON_FIELD)) {
			result.setTitleHtml(singleJsonModelObject.optString(TITLEHTML_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(LASTPICTUREDATE_JSON_FIELD)) {
			result.setLastPictureDate(singleJsonModelObject.optLong(LASTPICTUREDATE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(PICTURECOUNT_JSON_FIELD)) {
			result.setPictureCount(singleJsonModelObject.optInt(PICTURECOUNT_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(PICTUREURL_JSON_FIELD)) {
			result.setPictureurl(singleJsonModelObject.optString(PICTUREURL_JSON_FIELD));
		}
		return result;
	}

}

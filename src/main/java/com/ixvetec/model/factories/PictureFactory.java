/*
 * Copies a picture's album id, attachment id, title and URL into a Picture, skipping each key that
 * is absent or JSON null.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.Picture;

import org.json.JSONObject;

public class PictureFactory implements ModelFactory<Picture> {

	private static final String ALBUMID_JSON_FIELD = "albumid";
	private static final String ATTACHMENTID_JSON_FIELD = "attachmentid";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String PICTUREURL_JSON_FIELD = "pictureurl";

	private static PictureFactory factory = new PictureFactory();

	public static PictureFactory getFactory() {
		return factory;
	}

	@Override
	public Picture create(JSONObject singleJsonModelObject) {
		Picture result = new Picture();
		if (!singleJsonModelObject.isNull(ALBUMID_JSON_FIELD)) {
			// Unlike the string ids read by the other factories, both ids here are ints: "12" is
			// parsed to 12, and a non-numeric value gives 0.
			result.setAlbumid(singleJsonModelObject.optInt(ALBUMID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(ATTACHMENTID_JSON_FIELD)) {
			result.setAttachmentid(singleJsonModelObject.optInt(ATTACHMENTID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(TITLE_JSON_FIELD)) {
			result.setTitle(singleJsonModelObject.optString(TITLE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(PICTUREURL_JSON_FIELD)) {
			// pictureurl is copied as given, with no check of its form.
			result.setPictureUrl(singleJsonModelObject.optString(PICTUREURL_JSON_FIELD));
		}
		return result;
	}

}

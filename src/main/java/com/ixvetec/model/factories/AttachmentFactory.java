/*
 * Maps one attachment's JSON object onto an Attachment, field by field, through one instance
 * created at class load and reached with getFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.Attachment;

import org.json.JSONObject;

public class AttachmentFactory implements ModelFactory<Attachment> {

	private static final String ATTACHMENTID_JSON_FIELD = "attachmentid";
	private static final String FILENAME_JSON_FIELD = "filename";
	private static final String ATTACHMENTEXTENSION_JSON_FIELD = "attachmentextension";
	private static final String URL_JSON_FIELD = "url";
	private static final String PICTUREURL_JSON_FIELD = "pictureurl";

	private static AttachmentFactory factory = new AttachmentFactory();

	public static AttachmentFactory getFactory() {
		return factory;
	}

	@Override
	public Attachment create(JSONObject singleJsonModelObject) {
		Attachment result = new Attachment();
		// Each field is copied only when present and not JSON null, leaving the bean's field null
		// otherwise; optString alone would turn a missing key into an empty string.
		if (!singleJsonModelObject.isNull(ATTACHMENTID_JSON_FIELD)) {
			// optString converts a non-string value to text, so a numeric id 42 is stored as "42".
			result.setAttachmentid(singleJsonModelObject.optString(ATTACHMENTID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(FILENAME_JSON_FIELD)) {
			result.setFilename(singleJsonModelObject.optString(FILENAME_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(ATTACHMENTEXTENSION_JSON_FIELD)) {
			result.setAttachmentextension(singleJsonModelObject.optString(ATTACHMENTEXTENSION_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(URL_JSON_FIELD)) {
			result.setUrl(singleJsonModelObject.optString(URL_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(PICTUREURL_JSON_FIELD)) {
			// Only set when the JSON carries it, so a null here marks an attachment without a
			// picture address.
			result.setPictureurl(singleJsonModelObject.optString(PICTUREURL_JSON_FIELD));
		}
		return result;
	}

}

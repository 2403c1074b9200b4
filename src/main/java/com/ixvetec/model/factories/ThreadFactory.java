/*
 * Maps one thread JSON object onto a Thread bean, field by field. It accepts the thread data
 * either nested under a "thread" key or as the object itself. Each setter runs only when its key
 * is present and non-null, so an absent key leaves the bean's default untouched. Later checks can
 * overwrite earlier ones: "title" overrides "threadtitle", and when the object has "keywords", its
 * own top-level "threadid" and "title" override both.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.Thread;

import org.json.JSONObject;

public class ThreadFactory implements ModelFactory<Thread> {
	
	private static final String THREAD_JSON_FIELD = "thread";
	
	/**
	 * The Java names do not always match the JSON keys. For example, approval is read from
	 * "moderated", deletion from "del_userid" and replied from "dot".
	 */
	private static final String APPROVED_JSON_FIELD = "moderated";
	private static final String DELETED_JSON_FIELD = "del_userid";
	private static final String SUBSCRIBED_JSON_FIELD = "issubscribed";
	private static final String LASTPOSTTIME_JSON_FIELD = "lastposttime";
	private static final String POSTUSERID_JSON_FIELD = "postuserid";
	private static final String POSTUSERNAME_JSON_FIELD = "postusername";
	private static final String PREVIEW_JSON_FIELD = "preview";
	private static final String RATING_JSON_FIELD = "rating";
	private static final String REALTHREADID_JSON_FIELD = "realthreadid";
	private static final String REPLYCOUNT_JSON_FIELD = "replycount";
	private static final String STATUS_JSON_FIELD = "status";
	private static final String REPLIED_JSON_FIELD = "dot";
	private static final String MOVED_JSON_FIELD = "moved";
	private static final String NEW_JSON_FIELD = "new";
	private static final String HOT_JSON_FIELD = "hot";
	private static final String CLOSED_JSON_FIELD = "lock";
	private static final String STICKY_JSON_FIELD = "sticky";
	private static final String THREADID_JSON_FIELD = "threadid";
	private static final String THREADTITLE_JSON_FIELD = "threadtitle";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String VIEWS_JSON_FIELD = "views";
	
	private static final String KEYWORDS_JSON_FIELD = "keywords";
	
	private static final String SHOW_JSON_FIELD = "show";
	
	private static final String TAG = ThreadFactory.class.getSimpleName();
	
	/**
	 * Shared single instance, reached through getFactory().
	 */
	private static ThreadFactory factory = new ThreadFactory();
	
	public static ThreadFactory getFactory() {
		return factory;
	}
	
	@Override
	public Thread create(JSONObject singleJsonModelObject) {
		Thread result = new Thread();
		// Approval is set only when a "show" object exists. Without "show", setApproved is never
		// called.
		if (!singleJsonModelObject.isNull(SHOW_JSON_FIELD)) {
			JSONObject show = singleJsonModelObject.optJSONObject(SHOW_JSON_FIELD);
			if (!show.isNull(APPROVED_JSON_FIELD)) {
				// Approval is the inverse of the moderated flag, so a true "moderated" makes the
				// thread unapproved.
				result.setApproved(!JsonUtil.optBoolean(show, APPROVED_JSON_FIELD));
			} else {
				// A "show" object without "moderated" counts as approved.
				result.setApproved(true);
			}
		}
		JSONObject threadJson = null;
		if (!singleJsonModelObject.isNull(THREAD_JSON_FIELD)) {
			threadJson = singleJsonModelObject.optJSONObject(THREAD_JSON_FIELD);
		} else {
			// Without a nested "thread" object, the thread fields are read from the top-level
			// object itself.
			threadJson = singleJsonModelObject;
		}
		// Any non-null value of "del_userid" marks the thread deleted, whatever the value is.
		if (!threadJson.isNull(DELETED_JSON_FIELD)) {
			result.setDeleted(true);
		}
		if (!threadJson.isNull(SUBSCRIBED_JSON_FIELD)) {
			result.setSubscribed(JsonUtil.optBoolean(threadJson, SUBSCRIBED_JSON_FIELD));
		}
		if (!threadJson.isNull(LASTPOSTTIME_JSON_FIELD)) {
			result.setLastposttime(threadJson.optLong(LASTPOSTTIME_JSON_FIELD));
		}
		if (!threadJson.isNull(POSTUSERID_JSON_FIELD)) {
			result.setPostuserid(threadJson.optString(POSTUSERID_JSON_FIELD));
		}
		if (!threadJson.isNull(POSTUSERNAME_JSON_FIELD)) {
			result.setPostusername(threadJson.optString(POSTUSERNAME_JSON_FIELD));
		} 
		if (!threadJson.isNull(PREVIEW_JSON_FIELD)) {
			result.setPreview(threadJson.optString(PREVIEW_JSON_FIELD));
		}
		if (!threadJson.isNull(RATING_JSON_FIELD)) {
			result.setRating(threadJson.optInt(RATING_JSON_FIELD));
		}
		if (!threadJson.isNull(REALTHREADID_JSON_FIELD)) {
			result.setRealthreadid(threadJson.optString(REALTHREADID_JSON_FIELD));
		}
		if (!threadJson.isNull(REPLYCOUNT_JSON_FIELD)) {
			result.setReplycount(threadJson.optInt(REPLYCOUNT_JSON_FIELD));
		}
		if (!threadJson.isNull(STATUS_JSON_FIELD)) {
			JSONObject status = threadJson.optJSONObject(STATUS_JSON_FIELD);
			if (status != null) {
				// Inside "status", a key's mere presence sets replied, moved, hot and closed to
				// true. Only "new" is read for its boolean value.
				if (!status.isNull(REPLIED_JSON_FIELD)) {
					result.setReplied(true);
				}
				if (!status.isNull(MOVED_JSON_FIELD)) {
					result.setMoved(true);
				}
				if (!status.isNull(NEW_JSON_FIELD)) {
					result.setNew(JsonUtil.optBoolean(status, NEW_JSON_FIELD));
				}
				if (!status.isNull(HOT_JSON_FIELD)) {
					result.setHot(true);
				}
				if (!status.isNull(CLOSED_JSON_FIELD)) {
					result.setClosed(true);
				}
			}
		}
		if (!threadJson.isNull(STICKY_JSON_FIELD)) {
			result.setSticky(JsonUtil.optBoolean(threadJson, STICKY_JSON_FIELD));
		}
		if (!threadJson.isNull(THREADID_JSON_FIELD)) {
			result.setThreadid(threadJson.optString(THREADID_JSON_FIELD));
		}
		if (!threadJson.isNull(THREADTITLE_JSON_FIELD)) {
			result.setThreadtitle(threadJson.optString(THREADTITLE_JSON_FIELD));
		}
		// Runs after "threadtitle", so "title" wins when both are present.
		if (!threadJson.isNull(TITLE_JSON_FIELD)) {
			result.setThreadtitle(threadJson.optString(TITLE_JSON_FIELD));
		}
		if (!threadJson.isNull(VIEWS_JSON_FIELD)) {
			result.setViews(threadJson.optInt(VIEWS_JSON_FIELD));
		}
		// For objects with "keywords", the top-level "threadid" and "title" are applied last. For
		// example, {"thread":{"title":"A"},"keywords":"x","title":"B"} ends with the title "B".
		if (!singleJsonModelObject.isNull(KEYWORDS_JSON_FIELD)) {
			if (!singleJsonModelObject.isNull(THREADID_JSON_FIELD)) {
				result.setThreadid(singleJsonModelObject.optString(THREADID_JSON_FIELD));
			}
			if (!singleJsonModelObject.isNull(TITLE_JSON_FIELD)) {
				result.setThreadtitle(singleJsonModelObject.optString(TITLE_JSON_FIELD));
			}
		}
		return result;
	}

}

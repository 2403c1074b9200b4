/*
 * Fans out the tag callbacks that Html delivers to one TagHandler across several handlers kept in
 * three pools: one handler per explicit tag name, a list run for every tag, and a list run only
 * when a tag has no explicit handler. The constructor and addHandler sort handlers into pools by
 * key, and handleTag reads from the pools on each callback. getDefault builds one shared instance
 * on first use and returns it on every later call.
 */
package com.ixvetec.util.bbcode;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class CompositeHtmlTagHandler implements Html.TagHandler {

	private static final String TAG = CompositeHtmlTagHandler.class.getSimpleName();

	private static CompositeHtmlTagHandler defaultHandler = null;

	/**
	 * Registration keys for the two list pools. They are built from the class name so that they
	 * act as keys rather than as markup tags.
	 */
	public static final String ALLTAGS_TAG = CompositeHtmlTagHandler.class.getCanonicalName() + "alltags_tag";
	public static final String UNHANDLEDTAGS_TAG = CompositeHtmlTagHandler.class.getCanonicalName() + "unhandledtags_tag";

	private HashMap<String, Html.TagHandler> explicitHandlers = new HashMap<String, Html.TagHandler>();

	private ArrayList<Html.TagHandler> allTagsHandlers = new ArrayList<Html.TagHandler>();
	private ArrayList<Html.TagHandler> unhandledTagsHandlers = new ArrayList<Html.TagHandler>();

	// Arguments are tag names each followed by the handlers registered for that tag.
	public CompositeHtmlTagHandler(Object... objs) {
		// Each String sets the target for the handlers that follow it. For example, ("quote", q,
		// UNHANDLEDTAGS_TAG, s1, s2) maps quote to q and queues s1 then s2. Handlers that come
		// before any String are dropped, and so are handlers that follow any argument that is
		// neither a String nor a handler.
		String lastTag = null;

		for (Object o : objs) {
			if (o instanceof String) {
				lastTag = (String) o;

			} else if (o instanceof Html.TagHandler) {
				if (lastTag != null) {

					if (lastTag.equals(ALLTAGS_TAG)) {
						allTagsHandlers.add((Html.TagHandler) o);

					} else if (lastTag.equals(UNHANDLEDTAGS_TAG)) {
						unhandledTagsHandlers.add((Html.TagHandler) o);

					} else {
						// A repeated tag keeps only its last handler.
						explicitHandlers.put(lastTag, (Html.TagHandler) o);
					}

				}
			} else {
				lastTag = null;
			}
		}
	}

	public static CompositeHtmlTagHandler getDefault(Context context) {
		if (defaultHandler == null) {
			QuoteTagHandler quoteHandler = new QuoteTagHandler(context.getResources().getColor(android.R.color.darker_gray));
			SmileyTagHandler smilieTagHandler = new SmileyTagHandler(context);

			defaultHandler = new CompositeHtmlTagHandler(quoteHandler.getHandledTag(), quoteHandler, smilieTagHandler.getHandledTag(),
					smilieTagHandler);

		}

		return defaultHandler;
	}

	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

		// An explicit handler replaces the unhandled-tag list for that tag. The all-tags handlers
		// below run afterwards in both cases.
		if (explicitHandlers.get(tag) != null) {
			explicitHandlers.get(tag).handleTag(opening, tag, output, xmlReader);

		} else {
			for (Html.TagHandler handler : unhandledTagsHandlers) {
				handler.handleTag(opening, tag, output, xmlReader);
			}
		}

		for (Html.TagHandler handler : allTagsHandlers) {
			handler.handleTag(opening, tag, output, xmlReader);
		}

	}

	public void addHandler(String tag, Html.TagHandler handler) {
		if (tag.equals(ALLTAGS_TAG)) {
			allTagsHandlers.add(handler);

		} else if (tag.equals(UNHANDLEDTAGS_TAG)) {
			unhandledTagsHandlers.add(handler);

		} else {
			explicitHandlers.put(tag, handler);
		}
	}

	public void removeHandler(String tag, Html.TagHandler handler) {
		if (tag.equals(ALLTAGS_TAG)) {
			allTagsHandlers.remove(handler);

		} else if (tag.equals(UNHANDLEDTAGS_TAG)) {
			unhandledTagsHandlers.remove(handler);

		} else {
			explicitHandlers.remove(tag);
		}
	}

}

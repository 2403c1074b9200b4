/*
 * Colours quoted text. An opening quote tag leaves a zero-width marker span at the current end of
 * the output, and the closing tag turns the stretch from the latest marker to the end into a
 * colour span. Any other tag is ignored.
 */
package com.ixvetec.util.bbcode;

import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Shows the text inside a quote tag in the given colour.
 */
public class QuoteTagHandler extends BaseTagHandler {

	private static final String QUOTE_TAG = "quote";

	private int color;

	public QuoteTagHandler(int color) {
		this.color = color;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		if (!QUOTE_TAG.equalsIgnoreCase(tag)) {
			return;
		}
		int len = output.length();
		if (opening) {
			output.setSpan(new QuoteStart(), len, len, Spannable.SPAN_MARK_MARK);
		} else {
			QuoteStart start = getLast(output, QuoteStart.class);
			if (start != null) {
				int where = output.getSpanStart(start);
				output.removeSpan(start);
				// A quote with nothing between its tags gets no span, and a closing tag without a
				// marker before it is ignored.
				if (where != len) {
					output.setSpan(new ForegroundColorSpan(color), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}

	@Override
	public String getHandledTag() {
		return QUOTE_TAG;
	}

	/**
	 * Marks where an open quote began.
	 */
	private static class QuoteStart {
	}

}

/*
 * Turns smiley pseudo-tags into ImageSpans that show drawables. The opening callback leaves a
 * zero-width mark at the current end of output. The closing callback removes the last ImageSpan
 * found and, if text was appended in between, spans that text with a fresh ImageSpan so the text
 * renders as the image.
 */
package com.ixvetec.util.bbcode;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import org.xml.sax.XMLReader;

public class SmileyTagHandler extends BaseTagHandler {

	private Context context;

	public SmileyTagHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

		ImageSpan span = null;
		if (tag.equals("happysmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.smile);
		} else if (tag.equals("sadsmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.frown);
		} else if (tag.equals("winksmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.wink);
		} else if (tag.equals("grinsmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.biggrin);
		} else if (tag.equals("embarrassedsmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.redface);
		} else if (tag.equals("tonguesmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.tongue);
		} else if (tag.equals("eeksmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.eek);
		} else if (tag.equals("rolleyessmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.rolleyes);
		} else if (tag.equals("confusedsmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.confused);
		} else if (tag.equals("coolsmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.cool);
		} else if (tag.equals("madsmiley")) {
			span = new ImageSpan(context, com.ixvetec.build_434.R.drawable.mad);
		}

		// Tags outside the list leave span null and are ignored. This matters because the handler
		// is registered for every tag that lacks an explicit handler.
		if (span != null) {
			int len = output.length();
			if (opening) {
				output.setSpan(span, len, len, Spannable.SPAN_MARK_MARK);

			} else {
				Object lastSpan = getLast(output, ImageSpan.class);
				int where = output.getSpanStart(lastSpan);
				output.removeSpan(lastSpan);

				// An empty element, such as one where opening and closing both happen at length
				// 10, gets no image because there is no text to cover.
				if (where != len) {
					output.setSpan(span, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}

	}

	@Override
	public String getHandledTag() {
		// This key places the handler in the composite's unhandled-tags pool.
		return CompositeHtmlTagHandler.UNHANDLEDTAGS_TAG;
	}

}

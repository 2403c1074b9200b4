package com.ixvetec.util.bbcode;

import android.text.Editable;
import android.text.Html;

/**
 * A tag handler that says which tag it registers under in CompositeHtmlTagHandler.
 */
public abstract class BaseTagHandler implements Html.TagHandler {

	public abstract String getHandledTag();

	/**
	 * The span of that kind set last on the text, or null when there is none. Opening tags leave a
	 * marker span, so the closing tag finds its own opening this way.
	 */
	protected <S> S getLast(Editable text, Class<S> kind) {
		S[] spans = text.getSpans(0, text.length(), kind);
		return (spans.length == 0) ? null : spans[spans.length - 1];
	}

}

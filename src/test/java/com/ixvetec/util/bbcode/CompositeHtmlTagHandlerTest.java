/*
 * Checks that the default composite tag handler, given to Html.fromHtml, drops the quote and
 * smiley tags but keeps their inner text. The quote is expected to get one dark-grey
 * ForegroundColorSpan and the smiley one ImageSpan made from R.drawable.smile, each covering
 * exactly that inner text. The same quote colouring is then checked through a
 * VisitorMessageViewAdapter row.
 */
package com.ixvetec.util.bbcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.model.beans.VisitorMessage;
import com.ixvetec.view.VisitorMessageViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompositeHtmlTagHandlerTest {

	/**
	 * Returns the characters a span covers, found from the span's start and end offsets in the
	 * same text.
	 */
	private static String covered(Spanned text, Object span) {
		return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
	}

	@Test
	public void aQuoteIsColouredAndASmileyBecomesItsImageWhereverTheyStand() {
		// A set-up Activity supplies the resources and context that the handler and the adapter
		// need.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Spanned text = Html.fromHtml("He wrote <quote>see you</quote> then <happysmiley>:)</happysmiley>.", null,
				CompositeHtmlTagHandler.getDefault(activity));
		assertEquals("He wrote see you then :).", text.toString());

		ForegroundColorSpan[] quotes = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, quotes.length);
		assertEquals("see you", covered(text, quotes[0]));
		assertEquals(activity.getResources().getColor(android.R.color.darker_gray), quotes[0].getForegroundColor());

		ImageSpan[] smileys = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(1, smileys.length);
		assertEquals(":)", covered(text, smileys[0]));
		// The drawable's shadow reports the resource id it was created from, which ties the span
		// to the smile drawable.
		assertEquals(R.drawable.smile, shadowOf(smileys[0].getDrawable()).getCreatedFromResId());

		// A message row whose text begins with a quote colours the quote alone
		VisitorMessage message = new VisitorMessage();
		message.setMessage("<quote>Leo said</quote> after that, nothing");
		// A null convertView makes the adapter inflate a fresh row. The later cast to Spanned
		// expects the message to be shown as styled text.
		View row = new VisitorMessageViewAdapter(activity, null, null).getView(message, null, new FrameLayout(activity));
		text = (Spanned) ((TextView) row.findViewById(R.id.message_text)).getText();
		// Only the first colour span is checked; it must cover exactly the quoted words at the
		// start of the message.
		assertEquals("Leo said", covered(text, text.getSpans(0, text.length(), ForegroundColorSpan.class)[0]));
	}
}

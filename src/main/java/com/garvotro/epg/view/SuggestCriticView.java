/*
 * Shows a critic's review beside a poster image in a WebView. setData builds a small HTML page on
 * a dark background, with the poster floated right and the review text, and loads it with no base
 * URL. A missing review is replaced by a fixed notice.
 */
package com.garvotro.epg.view;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.garvotro.epg.R;
import com.garvotro.epg.soap.model.isuggest.SuggestItem;

public class SuggestCriticView {

	private View mParentView;

	private WebView mWebView;

	public SuggestCriticView(final View parentView) {
		// With a null parent, both fields stay null, so setData needs a view built from a non-null
		// parent.
		if (parentView != null) {
			mParentView = parentView;

			mWebView = (WebView) parentView.findViewById(R.id.webview);

			// Dark background behind the page
			mWebView.setBackgroundResource(R.color.garvotroDarkGrey);
		}
	}

	public void setData(final SuggestItem item) {

		String imageUrl;

		final String posterLocation = item.getPosterlocation();

		// Swap the 4-character extension for the tablet-sized poster
		final String fileType = "_tab.jpg";
		// The last four characters, the extension with its dot, are replaced: "x/poster.jpg"
		// becomes "x/poster_tab.jpg". The poster location must therefore be at least four
		// characters long.
		imageUrl = posterLocation.substring(0, posterLocation.length() - 4);
		imageUrl += fileType;

		String review = item.getReview();

		if (review == null) {
			review = "Critic's review not available";
		}

		final String style = "<body bgcolor=\"#101010\"><div style=\"color:white;\">";
		// Only the image URL is HTML-encoded; the review text is inserted as it is.
		final String htmlString = style + "<img id=\"myImage\" style=\"float: right;\" src=\"" + TextUtils.htmlEncode(imageUrl) + "\" />" + review + "</div></body>";

		mWebView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
	}
}

/*
 * Draws one row of the guide's channel column and posts a selection event when the row is tapped.
 * The first instance fills the static paints, padding and text width that all rows share. draw
 * paints the row background, using the pressed paint when this row is the pressed item, then top
 * and bottom lines. It then shows the channel icon or, when none is available, the channel name
 * wrapped into centred lines that formatText builds once and caches.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.garvotro.epg.R;
import com.garvotro.epg.data.event.ChannelEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import com.garvotro.epg.utils.ChannelIconUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelWrapper extends GridClickable {
	private static final String TAG = "ChannelWrapper";
	
	private static Paint sPaintChannelSection;
	private static Paint sPaintChannelSectionPressed;
	private static Paint sTitlePaint;
	
	/**
	 * Shared by every instance and reused for each icon's bounds.
	 */
	private static Rect sScratchRect = new Rect();
	private static int sPadding;
	/**
	 * Item width minus padding on both sides; a 100 px item with 8 px padding leaves 84 px for
	 * text.
	 */
	private static int sTextAvailableWidth;
	
	private List<String> mTitleText;

	private final Channel mChannel;

	public ChannelWrapper(Context context, Channel channel) {
		mChannel = channel;

		if (sPaintChannelSection == null) {
			synchronized(ChannelWrapper.class) {
				sPaintChannelSection = new Paint();
				sPaintChannelSection.setColor(context.getResources().getColor(R.color.grey_6));
				sPaintChannelSectionPressed = new Paint();
				sPaintChannelSectionPressed.setColor(context.getResources().getColor(R.color.grid_channel_view_background_pressed));
	
				sTitlePaint = new GridUtil.PaintBuilder(context, false).
						colour(R.color.grid_channel_view_text).
						textSize(R.dimen.grid_channel_title_text_size).
						typeface(BetterTextViewUtil.BetterTextStyle.NORMAL).
						getPaint();
				
				Resources res = context.getResources();
				sPadding = res.getDimensionPixelSize(R.dimen.grid_channel_title_text_padding);
				sTextAvailableWidth = res.getDimensionPixelSize(R.dimen.grid_channel_item_width) - (sPadding * 2);
			}
		}
	}
	
	private boolean breakTest(char c) {
		return Character.isWhitespace(c) || c == '/';
	}

	private void formatText() {
		mTitleText = new ArrayList<String>();

		String text = mChannel.getChannelName();
		
		float[] widths = new float[1];
		int length = text.length();
		for (int start = 0; start < length;) {
			// breakText counts how many characters from start fit in the available width, so end
			// is the absolute index just past the fitted run.
			int end = start + sTitlePaint.breakText(text, start, length, true, sTextAvailableWidth, widths);

			if (end == length) {
				mTitleText.add(text.substring(start, end));
				break;
			}
			
			// Back up to a word break
			int breakPoint = end;
			// Only a cut between two non-break characters splits a word, and then breakPoint backs
			// up to the last space or slash after start. For "BBC One HD" with end 6 ("BBC On"),
			// it stops at the space at index 3.
			if (!breakTest(text.charAt(end-1)) && !breakTest(text.charAt(end))) {
				while (--breakPoint > start && !breakTest(text.charAt(breakPoint)));
			}
			
			// If one word is so long it doesn't fit on one row, then just give up on word 
			// boundaries and truncate it
			if (breakPoint == start) {
				// No break character lies after start, so the whole fitted run becomes a line and
				// the word is split.
				mTitleText.add(text.substring(start, end));
				breakPoint = end;
			} else { 
				end = breakPoint;
				// Trailing spaces and slashes are dropped from the line, so the example yields
				// "BBC".
				while (breakTest(text.charAt(end-1))) {
					end--;
				}
				String substring = text.substring(start, end);
				mTitleText.add(substring);
				breakPoint = end;
			}
			
			// Skips the break characters after the cut so the next line starts with a non-break
			// character; in the example, start becomes 4.
			while (breakPoint < length && breakTest(text.charAt(breakPoint))) {
				breakPoint++;
			}
			
			start = breakPoint;
		}
	}
	
	public void draw(GridContext gridContext, Canvas canvas, int position, Context context, GridClickable pressed) {
		// Row top in pixels; position 3 with 120 px rows gives 360.
		int yPosition = position * gridContext.mVertItemPixelHeight;
		Paint p = (this == pressed) ? sPaintChannelSectionPressed : sPaintChannelSection;

		// Draw the channel selection box
		canvas.drawRect(
				0, 
				yPosition, 
				GridContext.sChannelSectionWidth, 
				yPosition + gridContext.mVertItemPixelHeight, 
				p
				);
		
		// Draw top line
		canvas.drawRect(
				0, 
				yPosition, 
				GridContext.sChannelSectionWidth, 
				yPosition + EventViewWrapper.sCellLineWidth, 
				EventViewWrapper.sCellTop
				);
		
		// Draw bottom line
		canvas.drawRect(
				0, 
				yPosition + gridContext.mVertItemPixelHeight - EventViewWrapper.sCellLineWidth, 
				GridContext.sChannelSectionWidth, 
				yPosition + gridContext.mVertItemPixelHeight, 
				EventViewWrapper.sCellBottom
				);
		
		// Without a channel there is nothing more to draw
		if (mChannel == null) {
			return;
		}

		Drawable icon = null;
		// Any exception while fetching leaves icon null, so the name is drawn instead.
		try {
			icon = ChannelIconUtil.fetchChannelIcon(null, mChannel);
		} catch (Exception e) {
		}

		// Get logo location
		if (icon != null) {
			// The icon is scaled to width sChannelIconMaxDimension, keeping its aspect ratio, and
			// centred in the row; a 200x100 icon drawn 80 wide gets height 40.
			float ratio = (float) icon.getIntrinsicHeight() / (float) icon.getIntrinsicWidth();
			int width = GridContext.sChannelIconMaxDimension;
			int height = (int) (width * ratio);
			int left = GridContext.sChannelSectionWidth / 2 - width / 2;
			int top = position * gridContext.mVertItemPixelHeight + gridContext.mVertItemPixelHeight / 2 - height / 2;
			sScratchRect.set(left, top, left + width, top + height);
			icon.setBounds(sScratchRect);
			icon.draw(canvas);
		} else {
			if (mTitleText == null) {
				formatText();
			}
			
			float textHeight = mTitleText.size() * GridUtil.fontHeight(sTitlePaint);
			// First baseline: row centre minus half the text block, minus ascent, which Paint
			// reports as negative. Row top 360, height 120, two 30 px lines and ascent -24 give
			// 360 + 60 - 30 + 24 = 414.
			float startY = position * gridContext.mVertItemPixelHeight + gridContext.mVertItemPixelHeight / 2 - textHeight / 2 - sTitlePaint.ascent();
			float lineH = GridUtil.fontHeight(sTitlePaint);
			for (String line : mTitleText) {
				float lineW = sTitlePaint.measureText(line);
				canvas.drawText(line, GridContext.sChannelSectionWidth / 2 - lineW / 2, startY, sTitlePaint);
				startY += lineH;
			}
		}
	}
	
	@Override
	public void onClick(MotionEvent event) {
		mChannel.getChannelName();

		// The selection is announced on the event bus with this row's channel.
		EPGEventBus.post(new ChannelEvents.ItemSelected(mChannel));
	}

	public Channel getChannel() {
		return mChannel;
	}

	@Override
	public Event getEvent() {
		return null;
	}

	@Override
	public boolean onLongClick(MotionEvent event) {
		// Always returns false for channel rows.
		return false;
	}

}

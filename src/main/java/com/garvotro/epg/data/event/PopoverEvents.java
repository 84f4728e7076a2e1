/*
 * Defines payloads for popovers and the date bar: a marker for the power popover closing, and a
 * request to open it for an Event at float coordinates. It also has menu popover visibility and
 * open requests, the date bar's pressed state, and a date being scrolled on the date bar. Every
 * field is final, so each payload is fixed once built.
 */
package com.garvotro.epg.data.event;

import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.customview.MenuPopover;

import java.util.Calendar;

public final class PopoverEvents {

    private PopoverEvents() {
    }

    public static class PowerPopoverClosed {
    }

    /**
     * For opening the power popover
     */
    public static class PowerPopoverOpenEventAtLocation {

        private final Event mEvent;
        private final float mPosX;
        private final float mPosY;

        public PowerPopoverOpenEventAtLocation(Event event, float posX, float posY) {
            mEvent = event;
            mPosX = posX;
            mPosY = posY;
        }

        public Event getEvent() {
            return mEvent;
        }

        public float getPosX() {
            return mPosX;
        }

        public float getPosY() {
            return mPosY;
        }

    }

    public static class MenuPopoverVisibilityChanged {
        /**
         * Carries the popover instance itself, so a receiver can check which menu popover changed.
         */
        private final MenuPopover mMenuPopover;
        private final boolean mVisible;

        public MenuPopoverVisibilityChanged(MenuPopover menuPopover, boolean visible) {
            mMenuPopover = menuPopover;
            mVisible = visible;
        }

        public MenuPopover getMenuPopover() {
            return mMenuPopover;
        }

        public boolean isVisible() {
            return mVisible;
        }
    }

    public static class MenuPopoverOpenAtLocation {
        /**
         * Int coordinates, unlike the float coordinates of PowerPopoverOpenEventAtLocation.
         */
        private final int mPosX;
        private final int mPosY;
        /**
         * Passed through to the receiver as an opaque Object; this class never reads it.
         */
        private final Object mTag;
        private final boolean mVisible;
        private final boolean mPositionFromLeftSide;

        /**
         * This shorter form sets visible to true and positionFromLeftSide to false. To hide the
         * popover or anchor it from the left, use the five-argument constructor.
         */
        public MenuPopoverOpenAtLocation(int posX, int posY, Object tag) {
            mPosX = posX;
            mPosY = posY;
            mTag = tag;
            mVisible = true;
            mPositionFromLeftSide = false;
        }

        public int getPosX() {
            return mPosX;
        }

        public int getPosY() {
            return mPosY;
        }

        public Object getTag() {
            return mTag;
        }

        public boolean isPositionFromLeftSide() {
            return mPositionFromLeftSide;
        }

        public boolean isVisible() {
            return mVisible;
        }

        public MenuPopoverOpenAtLocation(int posX, int posY, Object tag, boolean visible, boolean positionFromLeftSide) {
            mPosX = posX;
            mPosY = posY;
            mTag = tag;
            mVisible = visible;
            mPositionFromLeftSide = positionFromLeftSide;
        }
    }

    public static class DatebarPopoverPressedStateChanged {
        private final boolean mNowPressed;

        public DatebarPopoverPressedStateChanged(boolean nowPressed) {
            mNowPressed = nowPressed;
        }

        public boolean isNowPressed() {
            return mNowPressed;
        }
    }

    public static class DateBarScrollingDate {
        /**
         * Stores the Calendar reference as given, so a later change to that object by the sender
         * shows up here.
         */
        private final Calendar mCalendar;

        public DateBarScrollingDate(Calendar calendar) {
            mCalendar = calendar;
        }

        public Calendar getCalendar() {
            return mCalendar;
        }

    }


}

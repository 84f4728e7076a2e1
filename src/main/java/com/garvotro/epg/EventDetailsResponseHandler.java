/*
 * Receives the event-details SOAP reply for one program and shows it in the EPGProgramView given
 * at construction. Both callbacks do nothing once the requester is no longer alive, and all view
 * work is posted to the requester's UI thread.
 */
package com.garvotro.epg;

import com.garvotro.epg.soap.EPGResponseHandler;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.soap.model.EventDetail;
import com.garvotro.epg.soap.model.ListOfEventDetails;
import com.garvotro.epg.view.EPGProgramView;
import com.zallevo.soap.command.Command;

public class EventDetailsResponseHandler extends EPGResponseHandler<ListOfEventDetails> {

	private EPGProgramView mProgramView;

	public EventDetailsResponseHandler( SoapRequester activity, EPGProgramView programView ) {
		super( activity );
		mProgramView = programView;
	}

	@Override
	public void onEpgSuccess( final ListOfEventDetails response, final SoapRequester requester ) {
		if ( requester.isAlive() ) {
			// Only the first detail is used; the list must hold at least one entry or get(0)
			// throws IndexOutOfBoundsException.
			final EventDetail eventDetail = response.getEventDetail().get( 0 );
			requester.getActivity().runOnUiThread( new Runnable() {

				@Override
				public void run() {
					mProgramView.setData( eventDetail );
				}
			} );
		}
	}

	@Override
	public void onEpgFailure( final Throwable t, final Command<?> command, final SoapRequester requester ) {
		if ( requester.isAlive() ) {
			requester.getActivity().runOnUiThread( new Runnable() {
				@Override
				public void run() {
					// Shows a server-error dialog whose Retry resends the same failed command.
					EPGErrorHandler.getInstance().showDialog( R.string.server_error, R.string.program_details_error,
							command, requester );
				}
			} );
		}
	}

}

package com.garvotro.epg;

import com.zallevo.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each listener list is guarded by synchronising on the list itself. Callbacks run while that lock
 * is held, so a listener must not register or unregister from inside its callback, or the loop
 * throws ConcurrentModificationException.
 */
public final class EPGEventHandler {

	private List<EPGDataObserver> mObservers = new ArrayList<EPGDataObserver>();

	private List<EPGProgressListener> mProgressListeners = new ArrayList<EPGProgressListener>();

	private List<EPGUserStateListener> mUserListeners = new ArrayList<EPGUserStateListener>();

	private List<TabEventListener> mTabChangeListeners = new ArrayList<TabEventListener>();

	private int mCurrentProgressId;

	private EPGController mEpgController;

	/**
	 * Package-private: only the controller creates this handler.
	 */
	EPGEventHandler( EPGController epgController ) {
		mEpgController = epgController;
	}

	/**
	 * Tab change listeners are not cleared here.
	 */
	void clearAll() {
		synchronized ( mProgressListeners ) {
			mProgressListeners.clear();
		}
		synchronized ( mObservers ) {
			mObservers.clear();
		}
		synchronized ( mUserListeners ) {
			mUserListeners.clear();
		}
	}

	/**
	 * Registers an observer to be notified by controller events, e.g. new data
	 * Note, the method might be called immediately after registering, if new data is available
	 *
	 * @param observer
	 */
	public void registerDataObserver( EPGDataObserver observer ) {
		synchronized ( mObservers ) {
			mObservers.add( observer );

			// This runs under the lock, so the new observer gets its first callback on the
			// caller's thread before register returns.
			if ( mEpgController.isInitialized() ) {
				// Notify immediately because initialized
				observer.onNewEpgData();
			}
		}
	}

	public void removeDataObserver( EPGDataObserver observer ) {
		synchronized ( mObservers ) {
			mObservers.remove( observer );
		}
	}

	void onNewEpgData() {
		synchronized ( mObservers ) {
			for ( EPGDataObserver observer : mObservers ) {
				Logger.log( this.getClass(), "New epg data to: " + observer );
				observer.onNewEpgData();
			}
		}
	}

	void onEpgDataInvalidated() {
		synchronized ( mObservers ) {
			for ( EPGDataObserver observer : mObservers ) {
				observer.onEpgDataInvalidated();
			}
		}
	}

	/**
	 * Registers as listener for progress changes when EPG data is loaded
	 * The listener is notified immediately after registering, if the data is
	 * loaded already
	 *
	 * @param listener
	 */
	public void registerProgressListener( EPGProgressListener listener ) {
		synchronized ( mProgressListeners ) {
			mProgressListeners.add( listener );

			if ( mEpgController.isInitialized() ) {
				// Listener called immediately because epg initiated
				listener.onProgressDone();
			}
			else if ( mCurrentProgressId != 0 ) {
				// Loading in progress -> report the current progress to the new listener
				listener.onProgressUpdate( mCurrentProgressId );
			}
		}
	}

	/**
	 * Unregisters a registered progress listener
	 *
	 * @param progressListener
	 */
	public void removeProgressListener( EPGProgressListener progressListener ) {
		synchronized ( mProgressListeners ) {
			mProgressListeners.remove( progressListener );
		}
	}

	/**
	 * Notifies listeners about progress in epg loading
	 *
	 * @param resId
	 */
	synchronized void onProgressUpdate( int resId ) {
		// Stored before notifying so that listeners registering later are replayed the latest
		// step.
		mCurrentProgressId = resId;
		synchronized ( mProgressListeners ) {
			for ( EPGProgressListener listener : mProgressListeners ) {
				Logger.log( this.getClass(), "Progress update to: " + listener );
				listener.onProgressUpdate( resId );
			}
		}
	}

	/**
	 * Notifies listeners about EPG being loaded
	 */
	synchronized void onProgressDone() {
		synchronized ( mProgressListeners ) {
			for ( EPGProgressListener listener : mProgressListeners ) {
				Logger.log( this.getClass(), "Progress done to: " + listener );
				listener.onProgressDone();
			}
		}
	}

	public void registerTabChangedListener( TabEventListener listener ) {
		synchronized ( mTabChangeListeners ) {
			mTabChangeListeners.add( listener );
		}
	}

	public void removeTabChangedListener( TabEventListener listener ) {
		synchronized ( mTabChangeListeners ) {
			mTabChangeListeners.remove( listener );
		}
	}

	public void onTabChanged( int tabId ) {
		synchronized ( mTabChangeListeners ) {
			for ( TabEventListener listener : mTabChangeListeners ) {
				listener.onTabChanged( tabId );
			}
		}
	}

	public void onResetTabs() {
		synchronized ( mTabChangeListeners ) {
			for ( TabEventListener listener : mTabChangeListeners ) {
				listener.onResetTab();
			}
		}
	}

	/**
	 * Registers as user state changed listener
	 *
	 * @param listener
	 */
	public void registerUserStateListener( EPGUserStateListener listener ) {
		synchronized ( mUserListeners ) {
			mUserListeners.add( listener );
		}
	}

	/**
	 * Unregisters as user state changed listener
	 *
	 * @param listener
	 */
	public void removeUserStateListener( EPGUserStateListener listener ) {
		synchronized ( mUserListeners ) {
			// Matches by identity and removes every occurrence. The other remove methods drop only
			// the first equals() match.
			for ( Iterator<EPGUserStateListener> it = mUserListeners.iterator(); it.hasNext(); ) {
				EPGUserStateListener uslist = it.next();
				if ( uslist == listener )
					it.remove();
			}
		}
	}

	/**
	 * When user has successfully logged into the EPG service
	 */
	void onUserLoggedIn() {
		synchronized ( mUserListeners ) {
			for ( EPGUserStateListener l : mUserListeners ) {
				l.onUserLoggedIn();
			}
		}
	}

	/**
	 * When a user has logged out of the EPG service
	 */
	void onUserLoggedOut() {
		synchronized ( mUserListeners ) {
			for ( EPGUserStateListener l : mUserListeners ) {
				l.onUserLoggedOut();
			}
		}
	}

}

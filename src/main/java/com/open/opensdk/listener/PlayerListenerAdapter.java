/*
 * Forwards playback-engine callbacks, each tagged with a context string, to one IPlayerListener as
 * events keyed by a window index. Each callback looks up the play window through a weak reference
 * and compares the incoming context with the window's getCustomContext() and getCustomBroContext()
 * values. A match on the first reports under mIndex, a match on the second under mBroIndex, and
 * anything else is dropped. Delivery takes one of four routes: a direct call on the caller's
 * thread inside a lock on the adapter, a post to a lazily started play-callback HandlerThread, a
 * post to a separate stream-callback HandlerThread, or the main thread for onPlayerResult. The
 * owner calls the release methods to stop the two handler threads.
 */
package com.open.opensdk.listener;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.open.common.log.Logger;
import com.open.common.login.LoginManager;
import com.open.common.play.IPlayListener;
import com.open.common.play.PlayFrameInfo;
import com.open.opensdk.LCOpenSDK_PlayWindow;
import com.open.opensdk.media.IPlayerListener;
import com.open.opensdk.media.MainThreadScheduler;

import java.lang.ref.WeakReference;

/**
 * Holds no strong reference to the play window, so the window can be collected while the engine
 * still holds this adapter; every callback then returns without reporting.
 */
public class PlayerListenerAdapter implements IPlayListener {
    /**
     * Volatile because callbacks read it from engine threads and from the two handler threads
     * while setEventListener may run on another thread; posted runnables read it when they run,
     * not when they are built.
     */
    private volatile IPlayerListener mEventListener;
    /**
     * Cleared once the window is collected, so each callback calls get() again rather than caching
     * the window.
     */
    private WeakReference<LCOpenSDK_PlayWindow> weakPlayWindow ;
    /**
     * Index reported for events whose context equals the window's getCustomContext(); it also
     * names the handler threads when they are first created.
     */
    private int mIndex;
    /**
     * Starts as the empty string, so the session info and frame-timeout report carry "" until
     * setRequestId is called.
     */
    private String mRequestId = "";
    /**
     * Index reported for events whose context equals the window's getCustomBroContext(); it is set
     * through setBaseIndex.
     */
    private int mBroIndex;

    public IPlayerListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(IPlayerListener listener) {
        mEventListener = listener;
    }

    /**
     * Read later by onConnectInfoConfig's posted runnable and by onIPFrameTimeOver, so a change
     * applies to events handled after it.
     */
    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public PlayerListenerAdapter(LCOpenSDK_PlayWindow playWindow) {
        weakPlayWindow = new WeakReference<LCOpenSDK_PlayWindow>(playWindow);
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    /**
     * Returns the index used for the primary context, the one set by setIndex.
     */
    public int getIndext() {
        return mIndex;
    }

    /**
     * Sets mBroIndex, the index every second-context branch reports.
     */
    public void setBaseIndex(int index) {
        mBroIndex = index;
    }

    /**
     * Carries a result to the main thread for onPlayerResult. Unlike the anonymous runnables
     * below, it fixes the index when it is constructed, so a later setIndex or setBaseIndex does
     * not change a result that is already queued.
     */
    public class PlayerResultRunnable implements Runnable {

        public int index;
        public String code;
        public int resultSource;

        /**
         * index is whichever of mIndex or mBroIndex onPlayerResult picked from the context match;
         * code and resultSource pass through unchanged.
         */
        public PlayerResultRunnable(int index, String code, int resultSource) {
            this.index = index;
            this.code = code;
            this.resultSource = resultSource;
        }

        @Override
        public void run() {
            // this here is the runnable instance, so the lock is per result object and does not
            // share the adapter monitor taken by the synchronous callbacks.
            synchronized (this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onPlayerResult listener==null");
                } else {
                    // 检查 playWindow 是否已 destroy
                    LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
                    // The window is checked again at run time because it may be collected between
                    // posting on the engine thread and running on the main thread.
                    if (playWindow == null) {
                        Logger.e("PlayerListenerAdapter", "onPlayerResult playWindow==null, skip callback");
                        return;
                    }
                    // mEventListener is read twice here without a local copy, so it is the
                    // volatile field as seen on the main thread at this moment.
                    mEventListener.onPlayerResult(index, code, resultSource);
                }
            }
        }
    }

    /**
     * Raw stream data goes to the stream-callback thread so the engine's calling thread is not
     * held by listener work. The byte array is handed on by reference, not copied here.
     */
    @Override
    public void onStreamCallback(String  context, byte[] data, int len) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
            return;
        }
        // Stays null on a context mismatch; that branch returns before posting, so
        // runOnStreamCallbackThread never receives null.
        Runnable r = null;
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            r = new Runnable() {
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.e("PlayerListenerAdapter", "onStreamCallback listener==null");
                    } else {
                        // mIndex is read when the runnable runs, so a setIndex call between
                        // posting and running changes the reported index.
                        listener.onStreamCallback(mIndex, data, len);
                    }
                }

            };

        } else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            // Same as the primary branch, except the event is reported under mBroIndex.
            r = new Runnable() {
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.e("PlayerListenerAdapter", "onStreamCallback listener==null");
                    } else {
                        listener.onStreamCallback(mBroIndex, data, len);
                    }
                }

            };

        } else {
            // A context matching neither string belongs to no stream of this window and is
            // discarded silently.
            return;
        }
        // Stream data and onReceiveData share this thread, so their relative order is kept;
        // play-timing events use the other thread and have no order with these.
        runOnStreamCallbackThread(r);
    }

    /**
     * Reported synchronously on the engine's thread, under the adapter monitor that the other
     * direct callbacks also take.
     */
    @Override
    public void onFileTime(String context, long pos, long duration) {

        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

        // Fast exit without locking. The check is repeated inside the lock because the volatile
        // listener can be cleared in between.
        if (mEventListener == null||playWindow==null) {
            return ;
        }

        // The primary context is tested first, so if both context strings were equal the event
        // would only ever be reported under mIndex.
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                IPlayerListener listener = mEventListener;
                if (listener == null) {
                    Logger.e("PlayerListenerAdapter", "onFileTime listener==null");
                } else {
                    listener.onFileTime(mIndex, pos, duration);
                }
            }

        } else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                IPlayerListener listener = mEventListener;
                if (listener == null) {
                    Logger.e("PlayerListenerAdapter", "onFileTime listener==null");
                } else {
                    listener.onFileTime(mBroIndex, pos, duration);
                }
            }
        }

    }


    /**
     * Direct, locked delivery like onFileTime; unmatched contexts produce no log and no call.
     */
    @Override
    public void onNetworkDisconnected(String context) {
         LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
         if (mEventListener == null||playWindow==null) {
             return ;
         }
        // Inside the lock the field is read afresh for both the null check and the call instead of
        // using a local copy.
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onNetworkDisconnected listener==null");
                } else {
                    mEventListener.onNetworkDisconnected(mIndex);
                }
            }
        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onNetworkDisconnected listener==null");
                } else {
                    mEventListener.onNetworkDisconnected(mBroIndex);
                }
            }
        }


    }

    /**
     * Forwards the engine's status text unchanged; onIPFrameTimeOver also sends its built report
     * through the listener's onProgressStatus.
     */
    @Override
    public void onProgressStatus(String context, String jsonStatus) {
         LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if(mEventListener==null||playWindow==null){
            return;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onProgressStatus listener==null");
                } else {
                    mEventListener.onProgressStatus(mIndex, jsonStatus);
                }
            }
        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onProgressStatus listener==null");
                } else {
                    mEventListener.onProgressStatus(mBroIndex, jsonStatus);
                }
            }
        }

    }

    /**
     * Direct, locked delivery of playback start for whichever of the two contexts matches.
     */
    @Override
    public void onPlayBegan(String context) {
         LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (mEventListener == null||playWindow==null) {
            return ;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
             synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onPlayBegan listener==null");
                } else {
                    mEventListener.onPlayBegan(mIndex);
                }
            }
        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onPlayBegan listener==null");
                } else {
                    mEventListener.onPlayBegan(mBroIndex);
                }
            }
        }

    }

    /**
     * Same routing as onPlayBegan, reported when the engine signals the end of playback.
     */
    @Override
    public void onPlayFinished(String context) {

        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

        if (mEventListener == null||playWindow==null) {
            return ;
        }

        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
             synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onPlayFinished listener==null");
                } else {
                    mEventListener.onPlayFinished(mIndex);
                }
            }

        } else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onPlayFinished listener==null");
                } else {
                    mEventListener.onPlayFinished(mBroIndex);
                }
            }
        }

    }

    /**
     * Direct, locked delivery; the event carries only the index.
     */
    @Override
    public void onBadFile(String context) {
         LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (mEventListener == null||playWindow==null) {
            return;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
           synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onBadFile listener==null");
                } else {
                    mEventListener.onBadFile(mIndex);
                }
            }
        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onBadFile listener==null");
                } else {
                    mEventListener.onBadFile(mBroIndex);
                }
            }
        }

    }

    /**
     * The only callback delivered on the main thread, through MainThreadScheduler rather than the
     * adapter's own handler threads.
     */
    @Override
    public void onPlayerResult(String context, String code,final int resultSource) {

        final LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

        // A null listener here suppresses the post; the runnable still checks again when it runs.
        if (mEventListener == null||playWindow==null) {
            return ;
        }

        // Built with the index value at call time; see PlayerResultRunnable for why that differs
        // from the other posted events.
        PlayerResultRunnable r;
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            r = new PlayerResultRunnable(mIndex, code, resultSource);
        } else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            r = new PlayerResultRunnable(mBroIndex, code, resultSource);
        } else {
            return;
        }
        // Posting means the engine thread returns before the listener sees the result.
        MainThreadScheduler.runOnMainThread(r);
    }

    /**
     * Direct, locked delivery of the new file name for either context.
     */
    @Override
    public void onPlaybackFileChanged(String context, String newFileName) {

        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

        if (mEventListener == null||playWindow==null) {
            return ;
        }

        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onPlaybackFileChanged listener==null");
                } else {
                    mEventListener.onPlaybackFileChanged(mIndex, newFileName);
                }
            }
        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onPlaybackFileChanged listener==null");
                } else {
                    mEventListener.onPlaybackFileChanged(mBroIndex, newFileName);
                }
            }
        }

    }

    /**
     * The only callback that returns a value to the engine. The answer comes synchronously from
     * the listener, so the engine thread waits for it.
     */
    @Override
    public String onRequest(String context, String jsonRequest, int jsonRequestType) {

        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

        // The empty string is the fallback reply in every case where no listener answers.
        if (playWindow==null) {
            return "";
        }
        // Only the primary context is served; a second-context request falls through to the empty
        // reply.
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onRequest listener==null");
                } else {
                    return mEventListener.onRequest(mIndex, jsonRequest, jsonRequestType);
                }
            }
        }
        // Reached when the context does not match or the listener is null inside the lock.
        return "";
    }

    /**
     * Direct, locked delivery of the new video size as width and height for either context.
     */
    @Override
    public void onResolutionChanged(String context, final int videoWidth, final int videoHeight) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (mEventListener == null||playWindow==null) {
            return ;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onResolutionChanged listener==null");
                } else {
                    mEventListener.onResolutionChanged(mIndex, videoWidth, videoHeight);
                }
            }
        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onResolutionChanged listener==null");
                } else {
                    mEventListener.onResolutionChanged(mBroIndex, videoWidth, videoHeight);
                }
            }
        }

	}

	 /**
	  * Posted to the play-callback thread so it shares ordering with the other timing events
	  * routed there.
	  */
	 @Override
	public void onPlayerFormatTime(String context,final String formatTime) {
		 LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
            return;
        }
        Runnable r = null;
		 // Logs identity details of this adapter at debug level on every call, before the context
		 // is checked.
		 Logger.d("PlayerListenerAdapter", "this obj = " + toString() + " , obj = " + hashCode() + ",obj = " + String.valueOf(this.getClass()));
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            r = new Runnable() {
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.d("PlayerListenerAdapter", "onPlayerFormatTime listener==null");
                    } else {
                        listener.onPlayerFormatTime(mIndex, formatTime);
                    }
                }
            };

        } else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            r = new Runnable() {
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                         Logger.d("PlayerListenerAdapter", "onPlayerFormatTime listener==null");
                    } else {
                        listener.onPlayerFormatTime(mBroIndex, formatTime);
                    }
                }
            };
        } else {
            return;
        }
		// r is non-null here because the unmatched branch has already returned.
		runOnPlayCallbackThread(r);
	 }


	/**
	 * Posts directly inside each branch instead of through a shared variable. An unmatched context
	 * falls out of the if chain without posting.
	 */
	@Override
	public void onPlayerTimeAndStamp(String context, final long time,
			final long stamp) {

        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

        if (playWindow==null) {
             return;
        }

         // The context string is captured and passed on to the listener along with the index.
         if (TextUtils.equals(playWindow.getCustomContext(), context)) {
             runOnPlayCallbackThread(new Runnable() {
                 @Override
                 public void run() {
                     IPlayerListener listener = mEventListener;
                     if (listener == null) {
                         Logger.d("PlayerListenerAdapter", "onPlayerTimeAndStamp listener==null");
                     } else {
                         // This and the audio variant are the timing callbacks that hand the raw
                         // context to the listener as well as the index.
                         listener.onPlayerTimeAndStamp(mIndex, context, time, stamp);
                     }
                 }
             });
	
		}else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {		
			runOnPlayCallbackThread(new Runnable() {
				@Override
				public void run() {
					IPlayerListener listener = mEventListener;
					if (listener == null) {
                         Logger.d("PlayerListenerAdapter", "onPlayerTimeAndStamp listener==null");
					} else {
						listener.onPlayerTimeAndStamp(mBroIndex, context, time, stamp);
					}
				}
			});		
			
		}
	}

	/**
	 * Same pattern as onPlayerFormatTime but carries a numeric time, including the per-call debug
	 * log of this object's identity.
	 */
	@Override
	public void onPlayerTime(String context, final long time) {
		  LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
         if (playWindow == null) {
            return;
        }
        Runnable r = null;
		 Logger.d("PlayerListenerAdapter", "this obj = " + toString() + " , obj = " + hashCode() + ",obj = " + String.valueOf(this.getClass()));
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
             r = new Runnable() {
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.d("PlayerListenerAdapter", "onPlayerTime listener==null");
                    } else {
                        listener.onPlayerTime(mIndex, time);
                    }
                }
            };

        } else if (TextUtils.equals( playWindow.getCustomBroContext(), context)) {
            r = new Runnable() {
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.d("PlayerListenerAdapter", "onPlayerTime listener==null");
                    } else {
                        listener.onPlayerTime(mBroIndex, time);
                    }
                }
            };

        } else {
            return;
        }
		 runOnPlayCallbackThread(r);
	}

	/**
	 * Frame details go to the play-callback thread. The PlayFrameInfo object is handed on as
	 * received.
	 */
	@Override
	public void onPlayerFrameInfo(String context,final PlayFrameInfo frameInfo) {

		 LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

         if (playWindow == null) {
              return;
         }

         Runnable r = null;

         if (TextUtils.equals(playWindow.getCustomContext(), context)) {
             r = new Runnable() {
                 public void run() {
                     IPlayerListener listener = mEventListener;
                     if (listener == null) {
                          Logger.d("PlayerListenerAdapter", "onPlayerFrameInfo listener==null");
                     } else {
                         // Index read at run time, as with every anonymous runnable in this class.
                         listener.onPlayerFrameInfo(mIndex, frameInfo);
                     }
                 }
             };

         } else if (TextUtils.equals( playWindow.getCustomBroContext(), context)) {
             r = new Runnable() {
                 public void run() {
                     IPlayerListener listener = mEventListener;
                     if (listener == null) {
                         Logger.d("PlayerListenerAdapter", "onPlayerFrameInfo listener==null");
                     } else {
                         listener.onPlayerFrameInfo(mBroIndex, frameInfo);
                     }
                 }
             };

         } else {
			return;
		}
		 
		 runOnPlayCallbackThread(r);
	}
	
	/**
	 * Received-data counts go to the stream-callback thread, so they stay in order with
	 * onStreamCallback data for this adapter.
	 */
	@Override
	public void onReceiveData(String context,final int len) {

		 LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

         if (playWindow == null) {
             return;
         }

         Runnable r = null;

         if (TextUtils.equals(playWindow.getCustomContext(), context)) {
             r = new Runnable() {
                 public void run() {
                     IPlayerListener listener = mEventListener;
                     if (listener == null) {
                         Logger.e("PlayerListenerAdapter", "onReceiveData listener==null");
                     } else {
                         listener.onReceiveData(mIndex, len);
                     }
                 }
             };

         } else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
             r = new Runnable() {
                 public void run() {
                     IPlayerListener listener = mEventListener;
                     if (listener == null) {
                          Logger.e("PlayerListenerAdapter", "onReceiveData listener==null");
                     } else {
                         listener.onReceiveData(mBroIndex, len);
                     }
                 }
             };

         } else {
			return ;
		}
		 // Reached only after a context match, so r is set.
		 runOnStreamCallbackThread(r);
	}
	
	/**
	 * Stream log text is routed to the stream-callback thread, not the play thread.
	 */
	@Override
	public void onStreamLogInfo(String context,final String info) {

		 LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
         if (playWindow == null) {
             return;
         }
         Runnable r = null;

         if (TextUtils.equals(playWindow.getCustomContext(), context)) {
             r = new Runnable() {
                 public void run() {
                     IPlayerListener listener = mEventListener;
                     if (listener == null) {
                         Logger.e("PlayerListenerAdapter", "onStreamLogInfo listener==null");
                     } else {
                         listener.onStreamLogInfo(mIndex, info);
                     }
                 }
             };

         } else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
             r = new Runnable() {
                 public void run() {
                     IPlayerListener listener = mEventListener;
                     if (listener == null) {
                         Logger.e("PlayerListenerAdapter", "onStreamLogInfo listener==null");
                     } else {
                         listener.onStreamLogInfo(mBroIndex, info);
                     }
                 }
             };

         } else {
			return ;
		}
		 runOnStreamCallbackThread(r);
	}

	/**
	 * Handles only the primary context and reports on the engine's thread under the adapter lock.
	 */
	@Override
	public void onSetMediaStreamFinish(String context,String uuid) {

		 LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (playWindow == null) {
             return ;
		}
        // Logged before matching, so a mismatched context still appears in the log next to the
        // window's primary context for comparison.
        Logger.e("PlayerListenerAdapter", "onSetMediaStreamFinish  context:[" + context + "],customContext:[" + playWindow.getCustomContext() + "].\r\n");

        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onSetMediaStreamFinish listener == null.\r\n");
                } else {
                    mEventListener.onSetMediaStreamFinish(mIndex, uuid);
                }
            }
        }
	}
	/**
	 * Direct, locked delivery of a frame-loss notice for either context.
	 */
	@Override
	public void onFrameLost(String context) {

		 LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
         if (mEventListener == null||playWindow==null) {
             return ;
         }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onFrameLost listener==null");
                } else {
                    mEventListener.onFrameLost(mIndex);
                }
            }

        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onFrameLost listener==null");
                } else {
                    mEventListener.onFrameLost(mBroIndex);
                }
            }
        }

	}

	/**
	 * Unlike most direct callbacks it does not pre-check the listener, so a null listener is only
	 * logged inside the lock.
	 */
	@Override
	public void onPlayerCreateFinish(String context) {
		 LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
            return ;
        }

        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
		    synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onPlayerCreateFinish listener == null.\r\n");
                } else {
                    mEventListener.onPlayerCreateFinish(mIndex);
                }
            }

        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onPlayerCreateFinish  listener == null.\r\n");
                } else {
                    mEventListener.onPlayerCreateFinish(mBroIndex);
                }
            }
        }
    }

	/**
	 * Primary context only; the operator id is delivered on the stream-callback thread.
	 */
	@Override
	public void onRecvOperatorID(String context, int operatorID) {
		 LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
         if (playWindow == null) {
             return;
         }
         // A second-context or unmatched event is ignored without a log.
         if (TextUtils.equals(playWindow.getCustomContext(), context)) {
             runOnStreamCallbackThread(new Runnable() {
                 @Override
                 public void run() {
                     IPlayerListener listener = mEventListener;
                     if (listener == null) {
                         Logger.e("PlayerListenerAdapter", "onRecvOperatorID listener == null.\r\n");
                     } else {
                         listener.onRecvOperatorID(mIndex, operatorID);
                     }
                 }
             });

		}
	}

    /**
     * Primary context only, delivered synchronously; the three integers pass through unchanged.
     */
    @Override
    public void onStreamTypeChange(String context, final int streamType, final int recordFlag, final int dataType) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
             return;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onStreamTypeChange listener == null.\r\n");
                } else {
                    mEventListener.onStreamTypeChange(mIndex, streamType, recordFlag, dataType);
                }
            }
        }
    }

    /**
     * Primary context only, delivered synchronously with the URL string and protocol value as
     * received.
     */
    @Override
    public void onStreamUrl(String context, final String url, final int protocol) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
             return ;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onStreamUrl listener==null");
                } else {
                    mEventListener.onStreamUrl(mIndex, url, protocol);
                }
            }
        }
	}

    /**
     * Direct, locked delivery of the record-stop result for either context.
     */
    @Override
    public void onRecordStop(String context, int result) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (mEventListener == null||playWindow==null) {
            return ;
        }

        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onRecordStop listener==null");
                } else {
                    mEventListener.onRecordStop(mIndex, result);
                }
            }
        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onRecordStop listener==null");
                } else {
                    mEventListener.onRecordStop(mBroIndex, result);
                }
            }
        }
	}


    /**
     * Direct, locked delivery of the auto-track flag for either context.
     */
    @Override
    public void onAutoTrackStatus(String context, boolean isAutotrack) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (mEventListener == null||playWindow==null) {
             return ;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onAutoTrackStatus listener==null");
                } else {
                    mEventListener.onAutoTrackStatus(mIndex, isAutotrack);
                }
            }
        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onAutoTrackStatus listener==null");
                } else {
                    mEventListener.onAutoTrackStatus(mBroIndex, isAutotrack);
                }
            }
        }
    }

    /**
     * Mirrors onPlayerTimeAndStamp on the play-callback thread, so audio and video timing share
     * one ordered queue.
     */
    @Override
    public void onAudioTimeAndStamp(String context, final long time,
                                   final long stamp) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
            return ;
        }

        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            runOnPlayCallbackThread(new Runnable() {
                @Override
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.e("PlayerListenerAdapter", "onAudioTimeAndStamp listener==null");
                    } else {
                        listener.onAudioTimeAndStamp(mIndex, context, time, stamp);
                    }
                }
            });

        }else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            runOnPlayCallbackThread(new Runnable() {
                @Override
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.e("PlayerListenerAdapter", "onAudioTimeAndStamp listener==null");
                    } else {
                        listener.onAudioTimeAndStamp(mBroIndex, context, time, stamp);
                    }
                }
            });

        }
    }

    /**
     * Posted to the play-callback thread with start and end passed through unchanged; the
     * null-listener case logs at debug level.
     */
    @Override
    public void onHistoricalTimeInfo(String context,final long startTime, final long endTime) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
            return;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            runOnPlayCallbackThread(new Runnable() {
                @Override
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.d("PlayerListenerAdapter", "onHistoricalTimeInfo listener==null");
                    } else {
                        listener.onHistoricalTimeInfo(mIndex, startTime, endTime);
                    }
                }
            });

        } else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            runOnPlayCallbackThread(new Runnable() {
                @Override
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.d("PlayerListenerAdapter", "onHistoricalTimeInfo listener==null");
                    } else {
                        listener.onHistoricalTimeInfo(mBroIndex, startTime, endTime);
                    }
                }
            });

        }
    }

    /**
     * Does not need a listener: it records connection details in the LoginManager singleton on the
     * stream-callback thread, for the primary context only.
     */
    @Override
    public void onConnectInfoConfig(String context, final String hostIp, final int localPort, final int remotePort, final String deviceId) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
            return;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            runOnStreamCallbackThread(new Runnable() {
                @Override
                public void run() {
                    // mRequestId is read when this runs, so a setRequestId call made before the
                    // post runs changes what is stored.
                    LoginManager.getInstance().setSessionInfo(localPort, hostIp, remotePort, mRequestId, deviceId);
                }
            });

        }
    }

    /**
     * Analysis data goes to the play-callback thread; the buffer and its length values are passed
     * on as received.
     */
    @Override
    public void onIVSInfo(String context, final byte[] buf, final long type, final long len, final long reallen) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
            return;
        }
        // Stays null only on the mismatch path, which returns before posting.
        Runnable r = null;
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            r = new Runnable() {
                @Override
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.e("PlayerListenerAdapter", "onIVSInfo listener==null");
                    } else {
                        listener.onIVSInfo(mIndex, context, buf, type, len, reallen);
                    }
                }
            };
        } else if (TextUtils.equals(playWindow.getCustomBroContext(), context)) {
            r = new Runnable() {
                @Override
                public void run() {
                    IPlayerListener listener = mEventListener;
                    if (listener == null) {
                        Logger.e("PlayerListenerAdapter", "onIVSInfo listener==null");
                    } else {
                        listener.onIVSInfo(mBroIndex, context, buf, type, len, reallen);
                    }
                }
            };
        }else {
            return;
        }
        runOnPlayCallbackThread(r);

    }

    /**
     * Primary context only, delivered synchronously to onTransportDetectInfo.
     */
    @Override
    public void onTransportDetectInfo(String context, final int transport, final int detectResult) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
            return;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onStreamTypeChange listener == null.\r\n");
                } else {
                    mEventListener.onTransportDetectInfo(mIndex, transport, detectResult);
                }
            }
        }
    }
    /**
     * Primary context only; forwards the numeric uuid synchronously under the adapter lock.
     */
    @Override
    public void onMediaStreamCreateFinish(String context, final long uuid) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (playWindow == null) {
            return ;
        }

        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onMediaStreamHandler listener == null.\r\n");
                } else {
                    mEventListener.onMediaStreamCreateFinish(mIndex, uuid);
                }
            }
        }
    }

    /**
     * Turns a frame-timeout notice into a status text for the primary context and delivers it
     * through the listener's onProgressStatus rather than a dedicated method.
     */
    @Override
    public void onIPFrameTimeOver(String context, final long time) {
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
        if (mEventListener == null||playWindow==null) {
            return ;
        }
        if (TextUtils.equals(playWindow.getCustomContext(), context)) {
            // Built by plain concatenation with no escaping. For request id r1 and time 3000 the
            // result is
            // {"type":"LCOpenSDKIPFrameTimeOver","log":"{"requestid":r1,"timeInerval":3000}}, with
            // the id appended without quotes.
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("{");
            logBuilder.append("\"type\":\"LCOpenSDKIPFrameTimeOver\"");
            logBuilder.append(",");
            logBuilder.append("\"log\":\"{");
            logBuilder.append("\"requestid\":");
            logBuilder.append(mRequestId);
            logBuilder.append(",");
            logBuilder.append("\"timeInerval\":");
            logBuilder.append(time);
            logBuilder.append("}");
            logBuilder.append("}");

            // The text is built outside the lock, so the lock covers only the listener read and
            // call.
            synchronized (PlayerListenerAdapter.this) {
                if (mEventListener == null) {
                    Logger.e("PlayerListenerAdapter", "onIPFrameTimeOver listener==null");
                } else {
                    mEventListener.onProgressStatus(mIndex, logBuilder.toString());
                }
            }
        }
    }

    /**
     * Created on first use by ensureStreamCallbackThread and cleared by
     * releaseStreamCallbackThread. It is volatile so the unlocked null check in the ensure method
     * sees a fully published value.
     */
    private volatile Handler mStreamCallbackHandler;
    private volatile HandlerThread mStreamCallbackThread;
    private final Object mStreamThreadLock = new Object();

    /**
     * Play-thread counterpart of the stream fields, guarded by mPlayThreadLock and cleared by
     * releasePlayCallbackThread.
     */
    private volatile Handler mPlayCallbackHandler;
    private volatile HandlerThread mPlayCallbackThread;
    private final Object mPlayThreadLock = new Object();


    /**
     * Double-checked creation: the unlocked test skips the lock once the handler exists, and the
     * locked test stops two racing callers from starting two threads.
     */
    private void ensureStreamCallbackThread() {
        if (mStreamCallbackHandler == null) {
            synchronized (mStreamThreadLock) {
                if (mStreamCallbackHandler == null) {
                    // The name uses mIndex as it is when the thread is first created; for index 2
                    // the thread is StreamCallback-2. Later setIndex calls do not rename it.
                    mStreamCallbackThread = new HandlerThread("StreamCallback-" + mIndex);
                    mStreamCallbackThread.start();
                    mStreamCallbackHandler = new Handler(mStreamCallbackThread.getLooper());
                }
            }
        }
    }


    /**
     * Same double-checked creation as the stream thread, on its own lock, so the two threads start
     * independently.
     */
    private void ensurePlayCallbackThread() {
        if (mPlayCallbackHandler == null) {
            synchronized (mPlayThreadLock) {
                if (mPlayCallbackHandler == null) {
                    mPlayCallbackThread = new HandlerThread("PlaySdkCallback-" + mIndex);
                    mPlayCallbackThread.start();
                    mPlayCallbackHandler = new Handler(mPlayCallbackThread.getLooper());
                }
            }
        }
    }

    /**
     * Runs inline when already on the play-callback thread. This avoids a re-post from inside a
     * callback and keeps that work ahead of later queued items.
     */
    private void runOnPlayCallbackThread(Runnable runnable) {
        // The thread field is read twice without the lock; if a release nulls it in between, the
        // second read throws a NullPointerException.
        if (mPlayCallbackThread != null && Thread.currentThread().getId() == mPlayCallbackThread.getId()) {
            runnable.run();
        } else {
            ensurePlayCallbackThread();
            synchronized (mPlayThreadLock) {
                // Checked under the lock because a release can run between
                // ensurePlayCallbackThread and this point; in that case the runnable is dropped
                // without running.
                if (mPlayCallbackHandler != null) {
                    mPlayCallbackHandler.post(runnable);
                }
            }
        }
    }

    /**
     * Stream counterpart of runOnPlayCallbackThread, with the same inline shortcut and the same
     * drop when a release intervenes.
     */
    private void runOnStreamCallbackThread(Runnable runnable) {
        if (mStreamCallbackThread != null && Thread.currentThread().getId() == mStreamCallbackThread.getId()) {
            runnable.run();
        } else {
            ensureStreamCallbackThread();
            synchronized (mStreamThreadLock) {
                if (mStreamCallbackHandler != null) {
                    mStreamCallbackHandler.post(runnable);
                }
            }
        }

    }

    /**
     * Stops the stream thread. A later stream-routed callback finds the handler null and starts a
     * new thread, so releasing is not final.
     */
    public void releaseStreamCallbackThread() {
        synchronized (mStreamThreadLock) {
            if (mStreamCallbackHandler != null) {
                // Discards every queued runnable first, so no pending stream events are delivered
                // after the release.
                mStreamCallbackHandler.removeCallbacksAndMessages(null);
                mStreamCallbackHandler = null;
            }
            if (mStreamCallbackThread != null) {
                // quitSafely lets the looper finish the message it is handling; the queue is
                // already emptied by the line above.
                mStreamCallbackThread.quitSafely();
                mStreamCallbackThread = null;
            }
        }
    }

    /**
     * Play-thread counterpart of releaseStreamCallbackThread; likewise a later play-routed
     * callback recreates the thread.
     */
    public void releasePlayCallbackThread() {
        synchronized (mPlayThreadLock) {
            if (mPlayCallbackHandler != null) {
                mPlayCallbackHandler.removeCallbacksAndMessages(null);
                mPlayCallbackHandler = null;
            }
            if (mPlayCallbackThread != null) {
                mPlayCallbackThread.quitSafely();
                mPlayCallbackThread = null;
            }
        }

    }
}

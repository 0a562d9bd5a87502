/*
 * Runs a newline-delimited JSON message protocol over a LocalSocket on its own thread, and can
 * take either end of the handshake. The constructor wraps the socket streams. connect() sends a
 * connect packet from this side. run() reads one line at a time, parses it into an IpcPacket and
 * dispatches on its type. It answers a peer's CONNECT with a CONNACK, records the version from a
 * CONNACK and passes PUBLISH and PUBACK packets to the listener. Outgoing publish and replyPubAck
 * calls are dropped silently until mState reaches STATE_CONNECTED. When the loop ends, run()
 * closes the socket, resets the state and reports onDisconnect.
 */
package com.garrafen.support.jdbase;

import android.net.LocalSocket;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garrafen.support.jdbase.datas.IpcConnAck;
import com.garrafen.support.jdbase.datas.IpcConnect;
import com.garrafen.support.jdbase.datas.IpcPacket;
import com.garrafen.support.jdbase.datas.IpcPubAck;
import com.garrafen.support.jdbase.datas.IpcPublish;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class IpcClient extends Thread {
	/**
	 * Not final, so setTag can replace it and logs from several instances can be told apart.
	 */
	private String TAG = "IpcClient";
	private static final int STATE_IDLE = 0;
	private static final int STATE_CONNECTED = 1;
	
	/**
	 * Checked only at the top of each loop pass, so setting it ends the loop after the packet
	 * being handled.
	 */
	private volatile boolean mExit = false;
	/**
	 * Written by connect() and run(), and read by the publish and reply methods, which may run on
	 * other threads.
	 */
	private volatile int mState = STATE_IDLE;
	/**
	 * Holds i0 from an OK CONNACK and stays 0 until one arrives.
	 */
	private int mServerVersion = 0;
	
	private LocalSocket mSocket;
	private BufferedReader mInput;
	private OutputStreamWriter mOutput;

	private IJSSSClientListener mListener;
	private String mId;
	
	
	/**
	 * The reader and writer use the platform default charset; if opening a stream throws, the
	 * error is only logged.
	 */
	public IpcClient(LocalSocket client, String id) {
		mSocket = client;
		mId = id;
		
		try {
			InputStreamReader in = new InputStreamReader(mSocket.getInputStream());
			mOutput = new OutputStreamWriter(mSocket.getOutputStream());
			mInput = new BufferedReader(in);
		} catch (IOException e) {
			Log.d(TAG, "IpcClient: " + e.getMessage());
		}
	}
	
	public void setTag(String tag) {
		TAG = tag;
	}

	/**
	 * Marks the connection as up as soon as the packet is written, without waiting for the
	 * CONNACK, so publish works at once; onConnect fires later from run(), which must already be
	 * started to read the reply.
	 */
	public void connect() {
		IpcConnect pack = new IpcConnect(240);
		write(pack.toString());
		mState = STATE_CONNECTED;
	}
	
	/**
	 * Only closes the socket; mState and mExit are left for run() to settle.
	 */
	public void close() {
		try {
			mSocket.close();
		} catch (IOException e) {
			Log.d(TAG, "IOException:" + e.getMessage());
		}
	}

	public void setListener(IJSSSClientListener listener) {
		mListener = listener;
	}
	
	public int getServerVersion() {
		return mServerVersion;
	}
	
	public String getClientId() {
		return mId;
	}
	
	/**
	 * The newline ends each message because the reading side splits on readLine; flush sends it at
	 * once, and an IOException is only printed, so callers never learn of a failed write.
	 */
	private void write(String data) {
		Log.d(TAG, "<<<< write: " + data);
		try {
			mOutput.write(data + "\n");
			Log.v(TAG, "<<<< write: dbg 2");
			mOutput.flush();
			Log.v(TAG, "<<<< write: dbg 3");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends an ack of type 0 with no data; like the other overloads, it does nothing before the
	 * connection is up.
	 */
	public void replyPubAck(int pubMessageId, int result, String errDesc) {
		if (mState < STATE_CONNECTED) {
			return;
		}
		
		IpcPubAck ack = new IpcPubAck(pubMessageId, result, 0, errDesc, null);
		write(ack.toString());
	}

	public void replyPubAck(int pubMessageId, int result, int type, String errDesc, final String data) {
		if (mState < STATE_CONNECTED) {
			return;
		}

		IpcPubAck ack = new IpcPubAck(pubMessageId, result, type, errDesc, data);
		write(ack.toString());
	}

	public void replyPubAck(int pubMessageId, int result) {
		if (mState < STATE_CONNECTED) {
			return;
		}
		
		IpcPubAck ack = new IpcPubAck(pubMessageId, result);
		write(ack.toString());
	}
	
	/**
	 * Differs from the next overload only in passing a duration instead of a tag to IpcPublish.
	 */
	public void publish(int seq, int cmd, String payload, int duration) {
        if (mState < STATE_CONNECTED) {
            return;
        }

        IpcPublish msg = new IpcPublish(seq, cmd, payload, duration);
        write(msg.toString());
    }
	
	public void publish(int seq, int cmd, String payload, String tag) {
		if (mState < STATE_CONNECTED) {
			return;
		}
		
		IpcPublish msg = new IpcPublish(seq, cmd, payload, tag);
		write(msg.toString());
	}
	
    @Override
    public void run() {
		IpcPacket inPack;
		Log.d(TAG, "dbg2 run start id=" + mId);
        while (!mExit) {
        	try {
        		String msg = mInput.readLine();
        		
        		Log.d(TAG, ">>>> receive id=" + mId + " msg=" + msg);
				// A null line means the peer closed its end, so the loop ends and the disconnect
				// path runs.
				if (null == msg) {
					Log.w(TAG, "run: read null!");
					break;
				}
				
				// A line of zero or one character, such as an empty line, is skipped without
				// parsing.
				if (msg.length() <= 1) {
					Log.w(TAG, "run: continue");
					continue;
				}

        		inPack = JSON.parseObject(msg, IpcPacket.class);
				Log.d(TAG, "id=" + mId + " inPack.getType=" + inPack.getType());
        		switch (inPack.getType()) {
        		case IpcConstant.CONNECT:
        			// A CONNECT with a non-zero i0 gets an OK CONNACK; a zero one gets a FAIL
        			// reply, and the loop then stops.
        			if (inPack.getI0() != 0) {
						Log.d(TAG, "CONNECT id=" + mId);
        				write(new IpcConnAck(IpcConstant.OK, "OK").toString());
        				mState = STATE_CONNECTED;
        			} else {
        				Log.e(TAG, "version error");
        				write(new IpcConnAck(IpcConstant.FAIL, "version error").toString());
        				mExit = true;
        			}
        			break;
        		case IpcConstant.CONNACK:
        			// OK is 0, so an i1 of 0 means the peer accepted; i0 carries the peer's
        			// version.
        			if (inPack.getI1() == IpcConstant.OK) {
        				mState = STATE_CONNECTED;
        				mServerVersion = inPack.getI0();
        				if (mListener != null) {
        					mListener.onConnect(this, mServerVersion);
        				}
        			} else {
        				if (mListener != null) {
        					mListener.onConnectFail(this, "connect fail: " + inPack.getS0());
        				}
        			}
        			break;
        		// PUBACK and PUBLISH reach the same callback, so the listener has to tell them
        		// apart by the packet type.
        		case IpcConstant.PUBACK:
        			if (mListener != null) {
        				mListener.onMessageArrived(this, inPack);
        			}
        			break;
        		case IpcConstant.DISCONNECT:
        			mExit = true;
        			break;
        		case IpcConstant.PUBLISH:
        			if (mListener != null) {
        				mListener.onMessageArrived(this, inPack);
        			}
        			break;
        		// Every other type, PINGREQ and PINGRESP included, is ignored.
        		default:
        			break;
        		}
        	} catch (IOException | RuntimeException e) {
        		Log.d(TAG, "run: " + e.getMessage());
        		break;
        	}
        }

        Log.d(TAG, "run end id=" + mId);

        // close socket
		try {
			mSocket.close();
		} catch (IOException e) {
			Log.d(TAG, "IOException:" + e.getMessage());
		}
        // Reset after the socket is closed and before onDisconnect, so the listener sees an idle
        // client whose sends are dropped.
        mState = STATE_IDLE;
        if (mListener != null) {
        	mListener.onDisconnect(this);
        }
    }
    
	/**
	 * All of these callbacks run on the IpcClient thread inside run().
	 */
	public interface IJSSSClientListener {
		public void onConnect(IpcClient client, int serverVersion);

	    public void onConnectFail(IpcClient client, String errMsg);
		
	    public void onDisconnect(IpcClient client);
	    
	    public void onMessageArrived(IpcClient client, IpcPacket packet);
	}
}

package com.eldatec.libs.pomelo.socket;

import com.eldatec.libs.core.Logger;
import com.eldatec.libs.pomelo.client.PomeloClient;
import com.eldatec.libs.pomelo.protocol.RUDPPacket;
import com.eldatec.libs.pomelo.protocol.RUDPPacket.Type;
import com.eldatec.libs.pomelo.protocol.RUDPPacketResponse;

import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reliable UDP socket client, overriding to call events on PomeloClient
 * 
 * @see com.eldatec.libs.pomelo.socket.PomeloWebSocketClient
 */
public class PomeloRUDPSocketClient extends UDPSocket implements PomeloSocketClient{
		
	private PomeloClient client;
	private Timer protocolLoopTimer;
	private int loopInterval = 200;
	private int maxMessageLen = 1300;
	private final int maxSeq = 65536;
	
	// Sequence numbers
	private int currentSeq = -1;
	/**
	 * Highest seq the peer has acknowledged. Packets up to it are dropped from outBuffer and never
	 * resent. -1 means nothing has been acknowledged yet.
	 */
	private int lastAckReceived = -1;
	private int lastSeqProcessed = -1; // Last seq received
	/**
	 * Highest seq we have acknowledged with an immediate ACK. It keeps the same ACK from being
	 * sent again for datagrams that bring nothing new.
	 */
	private int lastAckSent = -1;
	
	private boolean running = false;
	
	// Timer lock
	private Object timerLock = new Object();
	
	private ResponsivenessState		responsivenessState = ResponsivenessState.NOT_RESPONDING;
	/**
	 * Holds sent MESSAGE packets by seq until the peer acknowledges them. Its monitor also guards
	 * the sequence counters.
	 */
	private HashMap<Integer, RUDPPacket> outBuffer;
	
	public PomeloRUDPSocketClient(URI uri, int maxMessageLen, double loopIntervalSeconds) {
		super(new InetSocketAddress(uri.getHost(), uri.getPort()));
		this.maxMessageLen = maxMessageLen;
		// The interval is given in seconds and stored in milliseconds, so 0.2 becomes 200.
		// Anything below a millisecond is truncated.
		this.loopInterval = (int)(loopIntervalSeconds * 1000);
		outBuffer = new HashMap<Integer, RUDPPacket>(32);
	}
	
	public void setClient (PomeloClient client) {
		this.client = client;
	}
	
	@Override
	public void connect () {
		Logger.log (this, "Opening connection.");
		// Reset before opening so the new connection numbers its messages from 0. running stays
		// false until onOpen.
		resetState();
		try {
			super.connect();
		} catch (SocketException e) {
			// setClient must be called before connect, because every event is forwarded to client.
			client.onError (e);
		}
	}
	
	private void resetState () {
		// TODO: Also empty receive queue?
		synchronized (outBuffer) {
			outBuffer.clear();
			currentSeq = -1;
			lastAckReceived = -1;
			lastSeqProcessed = -1;
			lastAckSent = -1;
			running = false;
		}
	}
		
	/**
	 * Called when a message is sent, or ack is received.
	 */
	private void protocolLoop () {
		long start = System.currentTimeMillis();
		// Once running is false the loop stops rescheduling itself and dies out.
		if (!running) {
			//shutdown
			return;
		}
		
		// Send unacked messages
		sendUnackedMessages();
		
		// Reschedule the loop, replacing any pending timer
		synchronized (timerLock) {
			// Cancel the old Timer so only one loop chain runs. Each Timer owns its own thread,
			// and cancelling ends it.
			if (protocolLoopTimer != null)
				protocolLoopTimer.cancel();
			protocolLoopTimer = new Timer();
			try {
				protocolLoopTimer.schedule(new TimerTask () {
					
					@Override
					public void run () {
						protocolLoop();
					}
				}, loopInterval);
			} catch (IllegalStateException e) {
				Logger.log (this, "ProtocolLoop timer already cancelled.");
			}
		}
	}
	
	private void sendUnackedMessages () {
		// Send any messages starting from lastAckReceived
				
		synchronized (outBuffer) {
			// currentSeq of -1 means nothing has been sent, so even a pending ACK is not sent from
			// here.
			if (currentSeq < 0)	// Nothing to send
				return;
			int messageSize = 0;
			List<RUDPPacket> messages = new ArrayList<RUDPPacket> ();
			// Resends every unacknowledged message, oldest first, and skips seqs already removed.
			// The size check runs after adding, so a batch can exceed maxMessageLen by one packet:
			// with a limit of 1300, packets of 800 and 700 both go out (1500).
			for (int i = lastAckReceived + 1; i < currentSeq + 1; i++) {
				if (outBuffer.get(i) == null)
					continue;
				
				messages.add (outBuffer.get(i));
				messageSize += outBuffer.get(i).getLength();
				
				// Stop if messages to send exceed max length
				if (messageSize > maxMessageLen)
					break;
			}
			
			// Append ACK message at end
			if (lastSeqProcessed >= 0)
				messages.add (new RUDPPacket(Type.ACK, lastSeqProcessed));
			super.send (RUDPPacket.encodeMany (messages));
		}
		
	}
	
	@Override
	public void close() {
		Logger.log (this, "Closing connection.");
		responsivenessState = ResponsivenessState.NOT_RESPONDING;
		// The protocol loop ends with the connection; onOpen starts it again on the next connect.
		running = false;
		synchronized (timerLock) {
			if (protocolLoopTimer != null)
				protocolLoopTimer.cancel();
		}
		super.close();
	}
	
	@Override 
	public void send(byte[] buf) {
		// Messages sent before onOpen or after a reset are dropped, not queued.
		if (!running)
			return;
		
		RUDPPacket message;
		synchronized (outBuffer) {
			Logger.log (this, "Sending message, length: %d", buf.length);
			// The seq is assigned under the outBuffer lock so concurrent senders get distinct,
			// consecutive numbers.
			message = new RUDPPacket(Type.MESSAGE, currentSeq + 1, ByteBuffer.wrap (buf));
			currentSeq = currentSeq + 1;
			outBuffer.put (currentSeq, message);
		}
		
		// Run the protocol loop now, replacing any pending timer
		synchronized (timerLock) {
			if (protocolLoopTimer != null)
				protocolLoopTimer.cancel();
			// A delay of 0 sends the new message at once instead of waiting up to loopInterval.
			protocolLoopTimer = new Timer();
			try {
				protocolLoopTimer.schedule(new TimerTask () {
					
					@Override
					public void run () {
						protocolLoop();
					}
				}, 0);
			} catch (IllegalStateException e) {
				Logger.log (this, "ProtocolLoop timer already cancelled.");
			}
		}
		
	}
	
	/** Send our packet out without waiting for next timer cycle
	 * Used only for ACKs that dont happen automatically as part of the protocol loop
	 */
	public void sendImmediately (RUDPPacket message) {
		super.send (RUDPPacket.encodeMany(Arrays.asList(message)));
	}
	
	@Override
	public ResponsivenessState getResponsivenessState() {
		return responsivenessState;
	}
	
	@Override
	protected void onOpen() {
		Logger.log(this, "Opened connection");
		
		responsivenessState = ResponsivenessState.RESPONDING;
		// running must be true before the loop is scheduled, or protocolLoop returns immediately.
		running = true;
		client.onOpen();
		protocolLoopTimer = new Timer();
		try {
			protocolLoopTimer.schedule(new TimerTask () {
				@Override
				public void run () {
					protocolLoop();
				}
			}, 0);
		} catch (IllegalStateException e) {
			Logger.log (this, "ProtocolLoop timer already cancelled.");
		}
	} 
	
	@Override
	protected void onMessage(ByteBuffer buf) {
			
		socketResponded();
		
		RUDPPacketResponse response = RUDPPacket.decode(buf);
		// Read all packets in message
		for (RUDPPacket packet : response.getPackets()) {
			// A seq travels as 16 bits: it is read as the seq nearest to the last one processed
			int seq = lastSeqProcessed + (short) (packet.getSeq() - lastSeqProcessed);
			
			// Discard packets already processed, and those after a gap: they come again, in order
			if (seq != lastSeqProcessed + 1)	
				continue;
			
			if (packet.getType() == Type.MESSAGE) {
				client.onMessage (packet.getBuf());
				lastSeqProcessed = Math.max (seq, lastSeqProcessed);
			}
		}
		
		// ACK if seq processed, and we have something new
		if (response.getLastSeq () >= 0 && lastSeqProcessed > lastAckSent) {
			sendImmediately (new RUDPPacket (Type.ACK, lastSeqProcessed));
			lastAckSent = Math.max (lastSeqProcessed, lastAckSent);
		}
				
		// The 16-bit ACK is read as the seq nearest to the last one acknowledged
		int lastAck = lastAckReceived + (short) (response.getLastAck () - lastAckReceived);
		if (response.getLastAck () >= 0 && lastAck > lastAckReceived) {
			// Clear out acknowledged packets
			synchronized (outBuffer) {
				// ACKs are cumulative, so every seq up to the acknowledged one is removed. With
				// lastAckReceived 3 and an ACK of 6, seqs 3 to 6 go.
				for (int i = Math.max (0, lastAckReceived); i <= lastAck; i = i+ 1) {
					outBuffer.remove (i);
				}
				lastAckReceived = Math.max (lastAckReceived, lastAck);
			}
		}
	} 
	
	@Override
	protected void onClose() {
		// TODO:  remote or local (or protocol timed out?)
		boolean remote = false;
		int code = 0;
		Logger.log(this, "Connection closed by %s, code %d.", (remote ? "remote peer" : "client"), code);
		client.onClose (code, "Socket closed", remote);
	} 
	
	private void onResponded() {
		client.onResponded();
	}
	@Override
	public void socketResponded() {
		// After NOT_RESPONDING, two responses are needed before onResponded fires. The first only
		// moves the state to RECOVERING.
		if (responsivenessState == ResponsivenessState.NOT_RESPONDING) {
			responsivenessState	=	ResponsivenessState.RECOVERING;
		}
		else	if (responsivenessState == ResponsivenessState.RECOVERING) {
			responsivenessState = ResponsivenessState.RESPONDING;  
			onResponded();
		}
	}
	
	private void onNotResponding() {
		client.onNotResponding(); 
	}
	@Override
	public void socketNotResponding() {
		// The event fires only when leaving RESPONDING. From RECOVERING the state drops back
		// silently.
		boolean sendEvent = responsivenessState == ResponsivenessState.RESPONDING;
		responsivenessState = ResponsivenessState.NOT_RESPONDING;
		if (sendEvent)
			onNotResponding();
	}
}

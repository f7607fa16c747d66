package com.eldatec.libs.pomelo.socket;

import com.eldatec.libs.core.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A simple UDP socket implementation, using a DatagramSocket
 */
public abstract class UDPSocket implements Runnable {

	private DatagramSocket socket;
	private volatile boolean running = false;
	private Thread readThread;
	private Thread writeThread;
	private InetSocketAddress address;
	protected boolean errored = false;
	/**
	 * Outgoing datagrams wait here for the write thread, so send never blocks on the socket.
	 */
	private BlockingQueue<ByteBuffer> messageQueue;

	public UDPSocket(InetSocketAddress address) {
		this.address = address;
	}

	/**
	 * Connect to the internet address given to the constructor
	 * @throws SocketException
	 */
	public void connect() throws SocketException {
		// A new queue on each connect means data left from a previous connection is not sent.
		messageQueue = new LinkedBlockingQueue<ByteBuffer>();
		socket = new DatagramSocket();
		readThread = new Thread(this);
		readThread.start();
	}
	
	/**
	 * Close UDP socket immediately.
	 */
	public void close() {
		// Socket close will trigger thread to fire close event
		socket.close();
	}

	public void run() {

		try {
			// Connect runs on the read thread. If it fails, the socket is closed and onClose is
			// called without onOpen.
			socket.connect(address);
		} catch (SocketException e) {
			e.printStackTrace();
			socket.close();
			onClose();
			return;
		}
		// Set before the write thread starts, whose loop ends (and closes the socket) when it is false.
		running = true;
		writeThread = new Thread(new UDPSocketWriteThread());
		writeThread.start();

		onOpen();

		try {
			// Set socket timeout so the loop checks its exit conditions periodically
			socket.setSoTimeout(1000);
		} catch (SocketException e2) {
			Logger.warn(this, "Error setting timeout");
			e2.printStackTrace();
		}
		
		while (running && !socket.isClosed() && socket.isConnected()) {
			// A fresh buffer each time, because onMessage receives a view that shares this array.
			// Datagrams longer than 16384 bytes are truncated.
			byte[] buffer = new byte[16384];
			DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(receivePacket);
				Logger.log(this, "Received message, length: %d", receivePacket.getLength());
				onMessage(ByteBuffer.wrap(buffer, 0, receivePacket.getLength()));
			} catch (SocketTimeoutException e) {
				// Timeout only wakes the loop up to recheck its conditions
			} catch (IOException e) {
				Logger.warn(this, "IOException listening on socket");
				errored = true;
				e.printStackTrace();
				break;
			}
		}
		
		// The interrupt wakes the write thread from take() so it exits.
		writeThread.interrupt();
		
		socket.close();
		running = false;
		onClose();
	}

	public void send(byte[] buf) {
		// Data sent before the read thread is running, or after close, is dropped.
		if (!running || socket.isClosed()) {
			Logger.log(this, "Socket closed or not running");
			return;
		}

		// Put message in queue for sending in write thread
		try {
			messageQueue.put(ByteBuffer.wrap(buf));
		} catch (InterruptedException e) {
			Logger.warn(this, "Interrupted exception");
			e.printStackTrace();
		}
	}

	/**
	 * Used to send the writing to a separate thread
	 */
	private class UDPSocketWriteThread implements Runnable {

		public void run() {
			Thread.currentThread ().setName ("UDPSocketWriteThread");
			// Simple loop that just takes to stuff off the queue
			try {
				while (running && !Thread.interrupted()) {
					ByteBuffer buf = messageQueue.take();
					// A buffer wrapped from a whole array has capacity equal to the array length,
					// so the entire array is sent.
					byte[] bytes = new byte[buf.capacity()];
					buf.get(bytes);
					// TODO: do some packet grouping here
					DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address);
					socket.send(packet);
				}
			} catch (IOException e) {
				Logger.warn(this, "IOException sending message");
				errored = true;
			} catch (InterruptedException e) {
				Logger.warn(this, "InterruptedException sending message");
			}
			// Either thread ending stops the other. The read loop sees running false within its 1
			// second timeout.
			running = false;
			socket.close();
		}
	}

	protected abstract void onOpen();
	protected abstract void onMessage(ByteBuffer buf);
	protected abstract void onClose();
}

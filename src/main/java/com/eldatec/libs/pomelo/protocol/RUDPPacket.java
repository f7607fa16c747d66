/*
 * Converts reliable-UDP packets to bytes and back. Each packet starts with a type byte and a
 * big-endian 16-bit sequence number; an ACK ends there, while other types add a 16-bit payload
 * length and the payload. encodeMany joins several packets into one array, and decode walks such
 * an array into an RUDPPacketResponse.
 */
package com.eldatec.libs.pomelo.protocol;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class RUDPPacket {

    private static final int PACKET_TYPE_LEN = 1;
    private static final int PACKET_SEQ_LEN = 2;
    private static final int PACKET_LEN_LEN = 2;
    private static final int PACKET_ACK_LEN = 3;
    /**
     * Header size of a non-ACK packet: 1 + 2 + 2 = 5 bytes; an ACK uses only the first 3.
     */
    private static final int PACKET_LEN = PACKET_TYPE_LEN + PACKET_SEQ_LEN + PACKET_LEN_LEN;

    private ByteBuffer buf;
    private Type type;
    /**
     * Stays -1 when the constructor takes no seq, and is then encoded as 0xFF 0xFF.
     */
    private int seq = -1;

    public RUDPPacket(Type type, int seq, ByteBuffer buf) {
        this.buf = buf;
        this.type = type;
        this.seq = seq;
    }



    public RUDPPacket(Type type, ByteBuffer buf) {
        this.buf = buf;
        this.type = type;
    }

    public RUDPPacket(Type type, int seq) {
        this.type = type;
        this.seq = seq;
        this.buf = ByteBuffer.allocate(0);
    }

    public ByteBuffer getBuf() {
        return buf;
    }

    public void setBuf(ByteBuffer buf) {
        this.buf = buf;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * Bytes the encoded packet takes, e.g. a payload limit of 10 gives 15; an ACK is always 3
     * whatever its buffer holds.
     */
    public int getLength() {
        if (type == Type.ACK) {
            return PACKET_ACK_LEN;
        }

        return buf.limit() + PACKET_LEN;
    }

    /**
     * The output is sized from getLength first, so each encode result must be exactly that long
     * for the copies to line up.
     */
    public static byte[] encodeMany(List<RUDPPacket> packets) {
        int size = 0;
        for (RUDPPacket p : packets) {
            size += p.getLength();
        }

        byte[] aggregate = new byte[size];
        int pos = 0;

        for (RUDPPacket p : packets) {
            byte[] packet = encode(p);
            System.arraycopy(packet, 0, aggregate, pos, packet.length);
            pos += packet.length;
        }

        return aggregate;
    }

    private static byte[] encode(RUDPPacket packet) {
        Type type = packet.getType();
        int seq = packet.getSeq();
        // The duplicate has its own position, so reading the payload leaves the packet's buffer
        // position untouched.
        ByteBuffer buffer = packet.getBuf().duplicate();

        byte[] encoded = new byte[packet.getLength()];
        int index = 0;
        encoded[index++] = (byte)type.getCode();
        // Only the low 16 bits of seq are written, high byte first.
        encoded[index++] = (byte)(seq >>> 8 );
        encoded[index++] = (byte)(seq);

        if (type == Type.ACK) {
            return encoded;
        }

        int payloadLength = buffer.limit();
        encoded[index++] = (byte)(payloadLength >>> 8);
        encoded[index++] = (byte)(payloadLength);

        for (int j = 0;j<buffer.limit();j++) {
            encoded[index+j] = buffer.get();
        }

        return encoded;
    }

    /**
     * Reads from the buffer's current position up to its limit and advances it. A truncated packet
     * makes a relative get throw BufferUnderflowException.
     */
    public static RUDPPacketResponse decode(ByteBuffer packetsBuffer) {
        List<RUDPPacket> packets = new ArrayList<>();
        int lastAck = -1;
        int lastSeq = -1;
        while (packetsBuffer.position() < packetsBuffer.limit()) {
            Type type = Type.getByCode(packetsBuffer.get());

            int seq = packetsBuffer.getShort();
            // getShort is signed, so 0xFFFF reads as -1 and becomes 65535 here.
            seq = seq < 0 ? seq + 65536 : seq;

            // An ACK has no length or payload and is not added to the list; only the largest ACK
            // number is kept.
            if (type == Type.ACK) {
                if (seq > lastAck) {
                    lastAck = seq;
                }
                continue;
            } else if (seq > lastSeq) {
                lastSeq = seq;
            }

            int payloadLength = packetsBuffer.getShort();
            payloadLength = payloadLength < 0 ? payloadLength+65536 : payloadLength;

            byte[] data = new byte[payloadLength];
            packetsBuffer.get(data, 0, payloadLength);
            packets.add(new RUDPPacket(type, seq, ByteBuffer.wrap(data)));
        }

        return new RUDPPacketResponse(packets, lastAck, lastSeq);
    }

    public enum Type {
        HANDSHAKE( 0x1 ),
        HEARTBEAT( 0x2 ),
        MESSAGE( 0x3 ),
        ACK( 0x4 );

        private int code;

        Type(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static Type getByCode(int packageCode) {
            for (Type t: values()) {
                if (t.code == packageCode) {
                    return t;
                }
            }
            // Any code outside the four known values is treated as MESSAGE.
            return MESSAGE;
        }
    }
}

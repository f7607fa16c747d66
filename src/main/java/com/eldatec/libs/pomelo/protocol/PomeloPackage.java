package com.eldatec.libs.pomelo.protocol;

import com.eldatec.libs.pomelo.exception.PomeloException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * A class representing one Pomelo protocol package. A package header consists of four bytes - one
 * for package type and three for package body length.
 */
public class PomeloPackage {

    /**
     * Package type enumeration. Used for determining what type of information is this package holding
     * and how the connection should treat it, since communication is implemented in stages
     * handshake, handshake ACK, heartbeat etc...
     */
    public enum Type {
        HANDSHAKE(0x1),
        HANDSHAKE_ACK(0x2),
        HEARTBEAT(0x3),
        DATA(0x4),
        KICK(0x5),
        UNKNOWN( -1 );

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
            return UNKNOWN;
        }
    }

    // 4 bytes - one for package type and three for package body length
    public static final int PKG_HEAD_BYTES = 0x4;
    
    private Type m_type;
    private byte[] m_body;
    
    public PomeloPackage(Type type, byte[] body) {
        m_type = type;
        m_body = body;
    }

    public Type getType() {
        return m_type;
    }

    public void setType(Type type) {
        this.m_type = type;
    }

    public byte[] getBody() {
        return m_body;
    }

    public void setBody(byte[] body) {
        this.m_body = body;
    }

    @Override
    public String toString() {
        String packageString = "Type: " + m_type.name() + "\n";
        packageString += "Body: " + new String(m_body);
        return packageString;
    }

    /**
     * Encodes string to bytes using UTF-8 encoding
     * @param msg The message string
     * @return The bytes representing the message string.
     */
    public static byte[] strencode(String msg) {
        int len = msg.length();
        int size = 0;
        int pos = 0;
        byte[] arr = new byte[len * 3];


        // possible char cases
        for (int i=0;i < len; i++) {
            int code = msg.codePointAt(i);
            int[] bytes = new int[4];
            if (code <= 0x7f) {
                bytes[0] = code;
                size = 1;
                // 128-2047 =
                // 128 = 1000 0000
                // mask 1100 0000 ~ 1101 1111   C0 ~ DF
            } else if (code <= 0x7ff) {
                bytes[0] = 0xC0 | (code >> 6);
                bytes[1] = 0x80 | (code & 0x3f);
                size = 2;
            } else if (code <= 0xffff) {
                bytes[0] = 0xE0 | (code >> 12);
                bytes[1] = 0x80 | ((code & 0xFC0) >> 6);
                bytes[2] = 0x80 | (code & 0x3f);
                size = 3;
            } else {
                // a code point outside the BMP takes four bytes and both chars of its surrogate pair
                bytes[0] = 0xF0 | (code >> 18);
                bytes[1] = 0x80 | ((code >> 12) & 0x3f);
                bytes[2] = 0x80 | ((code >> 6) & 0x3f);
                bytes[3] = 0x80 | (code & 0x3f);
                size = 4;
                i++;
            }

            for (int j = 0; j < size; j++) {
                arr[pos] = (byte)bytes[j];
                pos++;
            }
        }

        return Arrays.copyOfRange(arr, 0, pos);
    }

    /**
     * Decodes bytes to a string using UTF-8 encoding.
     * @return The decoded string.
     */
    public static String strdecode(byte[] bytes) throws PomeloException {
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new PomeloException("Failed to decode message to string. ", e);
        }
    }

    /**
     * Encodes Pomelo client package into a byte array that is ready to be sent
     * over the network to Pomelo server.
     * @param type The package type.
     * @param body The package data.
     * @return The encoded package data.
     */
    public static byte[] encode(PomeloPackage.Type type, byte[] body) {
        int length = body != null ? body.length : 0;

        byte[] buffer = new byte[PKG_HEAD_BYTES + length];
        int index = 0;
        buffer[index++] = (byte)type.getCode();
        buffer[index++] = (byte)(length >> 16);
        buffer[index++] = (byte)(length >> 8);
        buffer[index++] = (byte)length;

        if (body != null) {
            for (int j=0; j < body.length; j++) {
                buffer[j+PKG_HEAD_BYTES] = body[j];
            }
        }

        return buffer;
    }

    /**
     * Decodes a package that was received from Pomelo server. The
     * decoded package is initialized into a PomeloPackage object.
     * @param wsBody The network transmission data.
     * @return The initialized PomeloPackage object.
     */
    public static PomeloPackage decode(byte[] wsBody) {
        if (wsBody.length < PKG_HEAD_BYTES) {
            throw new IllegalArgumentException("Package is shorter than its header.");
        }
        byte[] binary = Arrays.copyOf(wsBody, wsBody.length);

        int index = 0;
        byte type = binary[index++];
        int length = byteArrayToInt(binary[index + 2], binary[index + 1], binary[index]);
        index = index + 3;
        if (length > binary.length - index) {
            throw new IllegalArgumentException("Package body length exceeds the received data.");
        }
        byte[] body;
        if (length > 0) {
            body = new byte[length];
        } else {
            body = new byte[0];
        }

        for (int i=0; i < body.length;i++) {
            body[i] = binary[i+index];
        }

        return new PomeloPackage(Type.getByCode(type), body);
    }

    // the first argument is the lowest byte, the last one the highest
    private static int byteArrayToInt(byte b3, byte b2, byte b1) {
        return b3 & 0xFF |
                (b2 & 0xFF) << 8 |
                (b1 & 0xFF) << 16;
    }
}

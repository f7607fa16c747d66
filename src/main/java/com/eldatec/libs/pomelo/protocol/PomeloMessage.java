/*
 * Builds and parses the byte layout of a single Pomelo message. The static encode writes flag, id,
 * route and body straight into bytes. The static decode reads the same layout back into an
 * instance whose id, route and body have getters, and whose route and body can be replaced through
 * setters afterwards. Which parts are present depends only on the type, and hasId and hasRoute
 * decide it the same way on both paths. Short or malformed input ends in a PomeloException.
 */
package com.eldatec.libs.pomelo.protocol;

import com.eldatec.libs.pomelo.exception.PomeloException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One Pomelo message, the body of a DATA package: a flag byte ((type << 1) | compressRoute), a
 * base-128 id for requests and responses, a route for requests, notifications and pushes (a
 * 2-byte code when compressed, else a length byte and UTF-8), then the body.
 */
public class PomeloMessage {

    /**
     * Types 0 to 3, as they sit in bits 1 to 3 of the flag byte.
     */
    private static final int TYPE_REQUEST = 0;
    private static final int TYPE_NOTIFY = 1;
    private static final int TYPE_RESPONSE = 2;
    private static final int TYPE_PUSH = 3;

    private int id;
    private int type;
    private int compressRoute;
    private String route;
    private byte[] body;

    private PomeloMessage(int id, int type, int compressRoute, String route, byte[] body) {
        this.id = id;
        this.type = type;
        this.compressRoute = compressRoute;
        this.route = route;
        this.body = body;
    }

    public int getId() {
        return id;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public int getCompressRoute() {
        return compressRoute;
    }

    private static boolean hasId(int type) {
        return type == TYPE_REQUEST || type == TYPE_RESPONSE;
    }

    private static boolean hasRoute(int type) {
        return type == TYPE_REQUEST || type == TYPE_NOTIFY || type == TYPE_PUSH;
    }

    /**
     * Encodes a message. A compressed route is the route's code as a decimal string.
     */
    public static byte[] encode(int id, int type, int compressRoute, String route, byte[] body) throws PomeloException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A request (0) with a compressed route gives flag 0x01; a push (3) with a plain route
        // gives 0x06.
        out.write((type << 1) | (compressRoute > 0 ? 1 : 0));
        if (hasId(type)) {
            // Base-128, low seven bits first: id 300 is written AC 02. The >>> shift lets even a
            // negative id end.
            int rest = id;
            do {
                int low = rest & 0x7F;
                rest >>>= 7;
                out.write(rest != 0 ? low | 0x80 : low);
            } while (rest != 0);
        }
        if (hasRoute(type)) {
            if (compressRoute > 0) {
                int code;
                try {
                    code = Integer.parseInt(route);
                } catch (NumberFormatException e) {
                    throw new PomeloException("Compressed route is not a code: " + route, e);
                }
                // Big-endian: code 513 is written 02 01.
                out.write(code >> 8);
                out.write(code);
            } else {
                // A null route is written as a route of length zero.
                byte[] routeBytes = route != null ? route.getBytes(StandardCharsets.UTF_8) : new byte[0];
                // The length goes in a single byte, so 255 is the longest route it can describe.
                if (routeBytes.length > 255) {
                    throw new PomeloException("Route is longer than 255 bytes: " + route);
                }
                out.write(routeBytes.length);
                out.write(routeBytes, 0, routeBytes.length);
            }
        }
        if (body != null) {
            out.write(body, 0, body.length);
        }
        return out.toByteArray();
    }

    /**
     * Decodes a message. A compressed route comes back as its code in decimal, a response has no
     * route.
     */
    public static PomeloMessage decode(byte[] data) throws PomeloException {
        try {
            int offset = 0;
            int flag = data[offset++] & 0xFF;
            int compressRoute = flag & 0x1;
            // Three type bits are kept. Types 4 to 7 carry neither id nor route, so their body
            // starts right after the flag.
            int type = (flag >> 1) & 0x7;
            // Notifications and pushes carry no id and report 0.
            int id = 0;
            if (hasId(type)) {
                int shift = 0;
                int b;
                do {
                    b = data[offset++] & 0xFF;
                    id |= (b & 0x7F) << shift;
                    shift += 7;
                } while (b >= 0x80);
            }
            String route = null;
            if (hasRoute(type)) {
                if (compressRoute == 1) {
                    route = String.valueOf(((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
                    offset += 2;
                } else {
                    int length = data[offset++] & 0xFF;
                    // Checked here because new String with bad bounds throws an exception the
                    // ArrayIndexOutOfBoundsException catch below would not cover.
                    if (offset + length > data.length) {
                        throw new PomeloException("Message route exceeds the received data.");
                    }
                    route = new String(data, offset, length, StandardCharsets.UTF_8);
                    offset += length;
                }
            }
            // The body is a copy of the remaining bytes, and is empty when the header fills all of
            // data.
            return new PomeloMessage(id, type, compressRoute, route, Arrays.copyOfRange(data, offset, data.length));
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new PomeloException("Message is shorter than its header.", e);
        }
    }
}

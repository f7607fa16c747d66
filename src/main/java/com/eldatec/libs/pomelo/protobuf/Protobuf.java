/*
 * Turns JSON strings into Pomelo protobuf bytes and back, following the field tables handed to
 * load. encode walks a JSON object through encodeMessage and encodeValue, which recurse into
 * nested message types found by messageProtos and write keys and numbers with writeVarint and
 * writeLittleEndian. decode runs the reverse path through decodeMessage, fieldName, decodeValue
 * and readVarint. The two proto tables are the only state, and load replaces both. A JSON or
 * runtime error on either path, such as a route missing from the tables or a truncated body,
 * surfaces as a PomeloException naming the route.
 */
package com.eldatec.libs.pomelo.protobuf;

import com.eldatec.libs.pomelo.exception.PomeloException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Pomelo protobuf codec. The handshake's protos map a route to its fields,
 * {"name": {"option": "required|optional|repeated", "type": ..., "tag": n}}, with nested types
 * under "__messages" (or at the root as "message Type"). Keys are (tag << 3) | wire type; uInt32 is
 * a varint, int32 and sInt32 zigzag varints, float and double little-endian, strings and messages
 * carry a varint length. Repeated simple types are one key, a varint count and the values;
 * repeated strings and messages repeat the key. Requests are encoded with the client protos,
 * answers and pushes decoded with the server protos.
 */
public class Protobuf {

    /**
     * Empty until load, so canEncode and canDecode report false for every route before it.
     */
    private JSONObject clientProtos = new JSONObject();
    private JSONObject serverProtos = new JSONObject();

    public void load(JSONObject clientProtos, JSONObject serverProtos) {
        // A null table becomes an empty one rather than null, so the optJSONObject lookups below
        // need no null check.
        this.clientProtos = clientProtos != null ? clientProtos : new JSONObject();
        this.serverProtos = serverProtos != null ? serverProtos : new JSONObject();
    }

    public boolean canEncode(String route) {
        return route != null && clientProtos.optJSONObject(route) != null;
    }

    public boolean canDecode(String route) {
        return route != null && serverProtos.optJSONObject(route) != null;
    }

    public byte[] encode(String route, String json) throws PomeloException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // getJSONObject throws for a route with no table, so callers check canEncode first;
            // the client table is also passed as root for nested type lookups.
            encodeMessage(out, clientProtos, clientProtos.getJSONObject(route), new JSONObject(json));
            return out.toByteArray();
        } catch (JSONException | RuntimeException e) {
            throw new PomeloException("Failed to encode message of route " + route + ".", e);
        }
    }

    public String decode(String route, byte[] body) throws PomeloException {
        try {
            // Little-endian order is what getFloat and getDouble in decodeValue rely on; the whole
            // body length marks the end of the top-level message.
            ByteBuffer in = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
            return decodeMessage(in, serverProtos, serverProtos.getJSONObject(route), body.length).toString();
        } catch (JSONException | RuntimeException e) {
            throw new PomeloException("Failed to decode message of route " + route + ".", e);
        }
    }

    private static boolean isSimple(String type) {
        switch (type) {
            case "uInt32": case "sInt32": case "int32": case "float": case "double":
                return true;
            default:
                return false;
        }
    }

    /**
     * A string field with tag 1 gets key (1 << 3) | 2 = 10; any type not listed, message types
     * included, is length-delimited (2).
     */
    private static int wireType(String type) {
        switch (type) {
            case "uInt32": case "sInt32": case "int32":
                return 0;
            case "double":
                return 1;
            case "float":
                return 5;
            default:
                return 2;
        }
    }

    /**
     * A nested type is looked up first in the current table's "__messages", then at the root under
     * "message " plus the type name.
     */
    private static JSONObject messageProtos(JSONObject root, JSONObject protos, String type) throws PomeloException {
        JSONObject messages = protos.optJSONObject("__messages");
        JSONObject message = messages != null ? messages.optJSONObject(type) : null;
        if (message == null) message = root.optJSONObject("message " + type);
        if (message == null) throw new PomeloException("Unknown message type " + type + ".");
        return message;
    }

    private static void encodeMessage(ByteArrayOutputStream out, JSONObject root, JSONObject protos, JSONObject msg) throws JSONException, PomeloException {
        Iterator<String> names = protos.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONObject field = protos.optJSONObject(name);
            // Required fields are all checked before anything is written, so a missing one fails
            // without partial output.
            if (!name.startsWith("__") && field != null && "required".equals(field.optString("option")) && !msg.has(name)) {
                throw new PomeloException("Missing required field " + name + ".");
            }
        }
        Iterator<String> keys = msg.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            // Keys of the message that the table does not know, and "__" keys, are skipped without
            // error.
            JSONObject field = name.startsWith("__") ? null : protos.optJSONObject(name);
            if (field == null) continue;
            String type = field.getString("type");
            int key = (field.getInt("tag") << 3) | wireType(type);
            if ("repeated".equals(field.optString("option"))) {
                JSONArray values = msg.getJSONArray(name);
                // An empty repeated array writes nothing, not even the key, so decoding it back
                // yields no field rather than an empty array.
                if (values.length() == 0) continue;
                if (isSimple(type)) {
                    writeVarint(out, key);
                    writeVarint(out, values.length());
                    for (int i = 0; i < values.length(); i++) encodeValue(out, root, protos, type, values.get(i));
                } else {
                    for (int i = 0; i < values.length(); i++) {
                        writeVarint(out, key);
                        encodeValue(out, root, protos, type, values.get(i));
                    }
                }
            } else {
                writeVarint(out, key);
                encodeValue(out, root, protos, type, msg.get(name));
            }
        }
    }

    private static void encodeValue(ByteArrayOutputStream out, JSONObject root, JSONObject protos, String type, Object value) throws JSONException, PomeloException {
        switch (type) {
            case "uInt32":
                writeVarint(out, ((Number) value).longValue());
                break;
            case "sInt32":
            case "int32":
                long n = ((Number) value).longValue();
                // Zigzag folds the sign into the low bit: -1 becomes 1, 1 becomes 2, -2 becomes 3.
                writeVarint(out, (n << 1) ^ (n >> 63));
                break;
            case "float":
                // Each float takes 4 bytes, low byte first: 1.0f, with bits 0x3F800000, is written
                // as 00 00 80 3F.
                writeLittleEndian(out, Float.floatToIntBits(((Number) value).floatValue()), 4);
                break;
            case "double":
                writeLittleEndian(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
                break;
            case "string":
                byte[] bytes = String.valueOf(value).getBytes(StandardCharsets.UTF_8);
                writeVarint(out, bytes.length);
                out.write(bytes, 0, bytes.length);
                break;
            default:
                // A nested message is built in its own buffer first, because its varint length has
                // to precede its bytes.
                ByteArrayOutputStream nested = new ByteArrayOutputStream();
                encodeMessage(nested, root, messageProtos(root, protos, type), (JSONObject) value);
                writeVarint(out, nested.size());
                out.write(nested.toByteArray(), 0, nested.size());
                break;
        }
    }

    private static JSONObject decodeMessage(ByteBuffer in, JSONObject root, JSONObject protos, int end) throws JSONException, PomeloException {
        JSONObject msg = new JSONObject();
        // end is an absolute buffer position, so a nested call stops at the end of its own
        // length-delimited bytes.
        while (in.position() < end) {
            int tag = (int) (readVarint(in) >>> 3);
            String name = fieldName(protos, tag);
            JSONObject field = protos.getJSONObject(name);
            String type = field.getString("type");
            if ("repeated".equals(field.optString("option"))) {
                // The existing array is reused so that repeated strings and messages, each
                // arriving with its own key, accumulate into one array.
                JSONArray values = msg.optJSONArray(name);
                if (values == null) {
                    values = new JSONArray();
                    msg.put(name, values);
                }
                // Repeated simple values carry a count after the key; other repeated types come
                // one value per key.
                long count = isSimple(type) ? readVarint(in) : 1;
                for (long i = 0; i < count; i++) values.put(decodeValue(in, root, protos, type));
            } else {
                msg.put(name, decodeValue(in, root, protos, type));
            }
        }
        return msg;
    }

    /**
     * Linear search of the table for the field whose tag matches; "__messages" and other "__" keys
     * are not fields.
     */
    private static String fieldName(JSONObject protos, int tag) throws PomeloException {
        Iterator<String> names = protos.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONObject field = protos.optJSONObject(name);
            if (!name.startsWith("__") && field != null && field.optInt("tag", -1) == tag) return name;
        }
        throw new PomeloException("Unknown tag " + tag + ".");
    }

    private static Object decodeValue(ByteBuffer in, JSONObject root, JSONObject protos, String type) throws JSONException, PomeloException {
        switch (type) {
            case "uInt32":
                return readVarint(in);
            case "sInt32":
            case "int32":
                long n = readVarint(in);
                // Reverses the zigzag: 3 becomes -2, 2 becomes 1.
                return (n >>> 1) ^ -(n & 1);
            case "float":
                // Widened to double, since JSON has no separate float type.
                return (double) in.getFloat();
            case "double":
                return in.getDouble();
            case "string":
                // Reading past the end of the buffer throws BufferUnderflowException, which decode
                // wraps.
                byte[] bytes = new byte[(int) readVarint(in)];
                in.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            default:
                JSONObject message = messageProtos(root, protos, type);
                int length = (int) readVarint(in);
                // The nested type's own table is passed on, so its field tags resolve against it
                // and not against the parent.
                return decodeMessage(in, root, message, in.position() + length);
        }
    }

    /**
     * Seven bits per byte, low bits first, high bit set on every byte but the last: 300 becomes AC
     * 02. Because of >>>, a negative value still ends, after ten bytes.
     */
    private static void writeVarint(ByteArrayOutputStream out, long value) {
        do {
            int low = (int) (value & 0x7F);
            value >>>= 7;
            out.write(value != 0 ? low | 0x80 : low);
        } while (value != 0);
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, long bits, int size) {
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits of each shifted value.
        for (int i = 0; i < size; i++) out.write((int) (bits >>> (8 * i)));
    }

    private static long readVarint(ByteBuffer in) {
        long value = 0;
        int shift = 0;
        int b;
        do {
            b = in.get() & 0xFF;
            // Reverses writeVarint: AC 02 gives 0x2C | (2 << 7) = 300.
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while (b >= 0x80);
        return value;
    }
}

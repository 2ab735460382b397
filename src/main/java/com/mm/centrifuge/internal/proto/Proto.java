/*
 * Writer appends fields as a tag varint followed by the value; command wraps one Command and
 * prefixes its length, split cuts an incoming frame back into messages, and parse maps each field
 * number to a Long or a byte[]. num, bytes and str give 0, an empty array or an empty string for
 * absent fields, so callers never handle null. Fixed-width fields are skipped, and a repeated
 * field keeps only its last value.
 */
package com.mm.centrifuge.internal.proto;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Protobuf wire format of the Centrifugo client protocol (format=protobuf): Command, Reply, Push
 * and the request/result messages the client uses, written and read field by field. Frames carry
 * one or more messages, each preceded by its varint length.
 */
public final class Proto {

    // Command.method values
    public static final int CONNECT = 0;
    public static final int SUBSCRIBE = 1;
    public static final int UNSUBSCRIBE = 2;

    // Push.type values
    public static final int PUSH_PUBLICATION = 0;
    public static final int PUSH_UNSUB = 3;

    private Proto() {
    }

    /** A message being written: fields appended in order. */
    public static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Writer varint(int field, long value) {
            // Zero is not written; readers take a missing varint as 0, so num() returns the same
            // value.
            if (value == 0) return this;
            tag(field, 0);
            writeVarint(out, value);
            return this;
        }

        public Writer bytes(int field, byte[] value) {
            // Null or empty values are left out, so an empty string is never written.
            if (value == null || value.length == 0) return this;
            tag(field, 2);
            writeVarint(out, value.length);
            out.write(value, 0, value.length);
            return this;
        }

        public Writer string(int field, String value) {
            return value == null ? this : bytes(field, value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        public byte[] toBytes() {
            return out.toByteArray();
        }

        private void tag(int field, int wireType) {
            // The field number is shifted left 3 with the wire type in the low bits; for example,
            // field 1 with type 2 gives 0x0A.
            writeVarint(out, ((long) field << 3) | wireType);
        }
    }

    /** Command{id=1, method=2, params=3}, prefixed by its length for the frame. */
    public static byte[] command(int id, int method, byte[] params) {
        // For id 1, method SUBSCRIBE and params p this is 0x08 0x01 0x10 0x01 0x1A, then the
        // length, then p; CONNECT is 0, so its method field is left out entirely.
        byte[] cmd = new Writer().varint(1, id).varint(2, method).bytes(3, params).toBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, cmd.length);
        out.write(cmd, 0, cmd.length);
        return out.toByteArray();
    }

    /** Splits a frame into its length-prefixed messages. */
    public static List<byte[]> split(byte[] frame) {
        List<byte[]> list = new ArrayList<>();
        // A one-element array lets readVarint advance the position in place.
        int[] pos = {0};
        while (pos[0] < frame.length) {
            // Each message is a length varint then that many bytes; a length past the frame end
            // makes arraycopy throw.
            int len = (int) readVarint(frame, pos);
            byte[] msg = new byte[len];
            System.arraycopy(frame, pos[0], msg, 0, len);
            pos[0] += len;
            list.add(msg);
        }
        return list;
    }

    /** Reads a message's fields: varints as Long, length-delimited fields as byte[]. */
    public static Map<Integer, Object> parse(byte[] msg) {
        Map<Integer, Object> fields = new HashMap<>();
        // Null gives an empty map, so the readers then return their defaults.
        if (msg == null) return fields;
        int[] pos = {0};
        while (pos[0] < msg.length) {
            long tag = readVarint(msg, pos);
            int field = (int) (tag >>> 3);
            // Wire types 0 and 2 are stored, 1 and 5 are skipped by 8 and 4 bytes, and any other
            // type throws.
            switch ((int) (tag & 7)) {
                case 0:
                    fields.put(field, readVarint(msg, pos));
                    break;
                case 1:
                    pos[0] += 8;
                    break;
                case 2:
                    int len = (int) readVarint(msg, pos);
                    byte[] value = new byte[len];
                    System.arraycopy(msg, pos[0], value, 0, len);
                    pos[0] += len;
                    // A field seen twice keeps the later value.
                    fields.put(field, value);
                    break;
                case 5:
                    pos[0] += 4;
                    break;
                default:
                    throw new IllegalArgumentException("wire type " + (tag & 7));
            }
        }
        return fields;
    }

    public static long num(Map<Integer, Object> fields, int field) {
        Object v = fields.get(field);
        return v instanceof Long ? (Long) v : 0;
    }

    public static byte[] bytes(Map<Integer, Object> fields, int field) {
        Object v = fields.get(field);
        return v instanceof byte[] ? (byte[]) v : new byte[0];
    }

    public static String str(Map<Integer, Object> fields, int field) {
        return new String(bytes(fields, field), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Writes seven bits per byte, low bits first, with the high bit set on every byte but the
        // last, so 300 becomes 0xAC 0x02; negative values take ten bytes because the shift is
        // unsigned.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static long readVarint(byte[] buf, int[] pos) {
        long result = 0;
        // At most ten bytes are read; running off the buffer throws
        // ArrayIndexOutOfBoundsException, and a longer run of continuation bytes throws
        // IllegalArgumentException.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = buf[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new IllegalArgumentException("malformed varint");
    }
}

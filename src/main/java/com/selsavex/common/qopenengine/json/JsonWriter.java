/*
 * Streams JSON text token by token: begin and end calls push and pop a nesting depth, name writes
 * a quoted key and colon, and the value methods write literals. Commas come from hasMember, one
 * flag per depth level, and afterName lets the value right after a name skip that step. Callers
 * must keep the order themselves, since nothing checks that names appear only in objects or that
 * ends match begins. At most 63 nested containers fit, because depth indexes the 64-slot array
 * from 1.
 */
package com.selsavex.common.qopenengine.json;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Writes JSON to a Writer (a StringWriter unless one is given), one call a token, each call
 * returning the writer so calls chain.
 */
public class JsonWriter {
    private final Writer writer;
    /** true where the current object or array has had a member */
    private final boolean[] hasMember = new boolean[64];
    /**
     * Current nesting level; 0 is the top level, where no comma is ever written.
     */
    private int depth = 0;
    /**
     * Set by name so the very next value is written straight after the colon without a comma.
     */
    private boolean afterName = false;

    public JsonWriter() {
        this(new StringWriter());
    }

    public JsonWriter(Writer writer) {
        this.writer = writer;
    }

    public Writer getWriter() {
        return writer;
    }

    public JsonWriter beginObject() throws IOException {
        beforeValue();
        writer.write('{');
        // Pre-increment: the new level starts with no members, so the first value inside gets no
        // comma.
        hasMember[++depth] = false;
        return this;
    }

    public JsonWriter endObject() throws IOException {
        writer.write('}');
        // No comma bookkeeping is needed on close; the parent's hasMember was already set when
        // this container began as its value.
        depth--;
        return this;
    }

    public JsonWriter beginArray() throws IOException {
        beforeValue();
        writer.write('[');
        hasMember[++depth] = false;
        return this;
    }

    public JsonWriter endArray() throws IOException {
        writer.write(']');
        depth--;
        return this;
    }

    public JsonWriter name(String name) throws IOException {
        // In objects the name carries the comma, and the value that follows skips it through
        // afterName; e.g. {"a":1,"b":2} gets its comma just before "b".
        if (hasMember[depth]) {
            writer.write(',');
        }
        hasMember[depth] = true;
        string(name);
        writer.write(':');
        afterName = true;
        return this;
    }

    public JsonWriter value(String value) throws IOException {
        beforeValue();
        if (value == null) {
            writer.write("null");
        } else {
            string(value);
        }
        return this;
    }

    public JsonWriter value(long value) throws IOException {
        beforeValue();
        writer.write(Long.toString(value));
        return this;
    }

    public JsonWriter value(double value) throws IOException {
        beforeValue();
        writer.write(Double.toString(value));
        return this;
    }

    public JsonWriter value(boolean value) throws IOException {
        beforeValue();
        writer.write(value ? "true" : "false");
        return this;
    }

    private void beforeValue() throws IOException {
        // After a name the comma and hasMember were already handled, so only the flag is cleared.
        if (afterName) {
            afterName = false;
            return;
        }
        // At depth 0 values stand alone with no separator; inside an array every value after the
        // first gets a comma.
        if (depth > 0) {
            if (hasMember[depth]) {
                writer.write(',');
            }
            hasMember[depth] = true;
        }
    }

    private void string(String s) throws IOException {
        writer.write('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': writer.write("\\\""); break;
                case '\\': writer.write("\\\\"); break;
                case '\n': writer.write("\\n"); break;
                case '\r': writer.write("\\r"); break;
                case '\t': writer.write("\\t"); break;
                default:
                    if (c < 0x20) {
                        writer.write(String.format("\\u%04x", (int) c));
                    } else {
                        writer.write(c);
                    }
            }
        }
        writer.write('"');
    }
}

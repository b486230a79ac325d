package com.selsavex.common.qopenengine.json;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONObject;

/**
 * Writes one JSON object in a chain: beginObject().name("a").value(1)...endObject(), then
 * getWriter().toString() gives the text. Strings are quoted and escaped; a null value is written
 * as null.
 */
public class JsonWriter {
    private final Writer writer;
    private boolean first = true;

    public JsonWriter() {
        this(new StringWriter());
    }

    public JsonWriter(Writer writer) {
        this.writer = writer;
    }

    public JsonWriter beginObject() throws IOException {
        writer.write('{');
        first = true;
        return this;
    }

    public JsonWriter endObject() throws IOException {
        writer.write('}');
        return this;
    }

    public JsonWriter name(String name) throws IOException {
        if (!first) {
            writer.write(',');
        }
        first = false;
        writer.write(JSONObject.quote(name));
        writer.write(':');
        return this;
    }

    public JsonWriter value(String value) throws IOException {
        writer.write(value == null ? "null" : JSONObject.quote(value));
        return this;
    }

    public JsonWriter value(long value) throws IOException {
        writer.write(Long.toString(value));
        return this;
    }

    public JsonWriter value(boolean value) throws IOException {
        writer.write(value ? "true" : "false");
        return this;
    }

    public Writer getWriter() {
        return writer;
    }
}
